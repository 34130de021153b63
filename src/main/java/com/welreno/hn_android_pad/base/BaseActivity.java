/*
 * Base for activities that drop the window title bar when they are created.
 */
package com.welreno.hn_android_pad.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title request must come before any content is set, which subclasses do only after
        // this method returns.
        super.onCreate(savedInstanceState);
        //去除activity的标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
