/*
 * Shows the atlas page layout, with no logic of its own.
 */
package com.welreno.hn_android_pad.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welreno.hn_android_pad.R;

/**
 * 图册页
 */
public class TuceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds this view to the container.
        return inflater.inflate(R.layout.fragment_tuce, container, false);
    }
}
