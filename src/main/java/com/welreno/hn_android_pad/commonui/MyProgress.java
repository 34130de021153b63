/*
 * A ProgressBar that takes the platform horizontal style whichever constructor is used.
 */
package com.welreno.hn_android_pad.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平下载进度条
 */
public class MyProgress extends ProgressBar {

    public MyProgress(Context context) {
        this(context, null);
    }

    public MyProgress(Context context, AttributeSet attrs) {
        // Passed as the default style attribute, so a style set in the layout still overrides it.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
