/*
 * Inflates the me page and wires its brand-manager entry to open the brand management screen.
 */
package com.welreno.hn_android_pad.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.brand.BrandMangerActivity;

/**
 * 我的页面，从这里进入品牌管理
 */
public class MeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);

        View brandButton = rootView.findViewById(R.id.me_brand_manager);
        brandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the screen from the hosting activity at the time of the click.
                BrandMangerActivity.actionStart(getActivity());
            }
        });

        return rootView;
    }
}
