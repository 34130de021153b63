/*
 * Inflates two tab TextViews into this LinearLayout, colours the selected tab, and calls the
 * callback for it. Every selection, whether from bindTab, setMSelectTabIndex or a click, goes
 * through setMSelectTabIndex. That method recolours both tabs and then fires the callback. bindTab
 * must come before any selection or tap, because mCallback is used there without a null check.
 */
package com.welreno.hn_android_pad.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;

/**
 * 标题栏中的左右两个tab。选中的tab蓝底白字，未选中的白底蓝字；选中一个tab（bindTab、
 * setMSelectTabIndex或点击）都会回调对应的方法。
 */
public class TabActionBarView extends LinearLayout implements View.OnClickListener {

    private TextView leftTab;
    private TextView rightTab;
    private ITabActionCallback mCallback;
    private Constant.SelectTabIndex mSelectTabIndex;

    public TabActionBarView(Context context) {
        this(context, null);
    }

    public TabActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root adds the two tabs directly into this layout.
        LayoutInflater.from(context).inflate(R.layout.tab_action_bar, this);
        leftTab = (TextView) findViewById(R.id.tab_left);
        rightTab = (TextView) findViewById(R.id.tab_right);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
    }

    /**
     * Shows both texts, checks initSelectTabIndex and calls the callback for it, so the caller's
     * first page is loaded from here.
     */
    public void bindTab(ITabActionCallback callback, String leftText, String rightText, Constant.SelectTabIndex initSelectTabIndex) {
        mCallback = callback;
        leftTab.setText(leftText);
        rightTab.setText(rightText);
        setMSelectTabIndex(initSelectTabIndex);
    }

    /**
     * Checks the given tab and calls the callback for it, even if it was checked already.
     */
    public void setMSelectTabIndex(Constant.SelectTabIndex selectTabIndex) {
        mSelectTabIndex = selectTabIndex;
        // Any value other than LEFT_TAB_INDEX, including null, selects the right tab.
        if (mSelectTabIndex == Constant.SelectTabIndex.LEFT_TAB_INDEX) {
            setTabChecked(leftTab, true);
            setTabChecked(rightTab, false);
            // The colours are set before the callback runs, so the callback already sees the new
            // selected state.
            mCallback.onLeftTabClick();
        } else {
            setTabChecked(leftTab, false);
            setTabChecked(rightTab, true);
            mCallback.onRightTabClick();
        }
    }

    // 选中：蓝底白字；未选中：白底蓝字
    private void setTabChecked(TextView tab, boolean isChecked) {
        if (isChecked) {
            tab.setBackgroundColor(getResources().getColor(R.color.hn_blue));
            tab.setTextColor(getResources().getColor(R.color.white));
        } else {
            tab.setBackgroundColor(getResources().getColor(R.color.white));
            tab.setTextColor(getResources().getColor(R.color.hn_blue));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; tapping the tab that is already selected still fires its callback
        // again.
        switch (v.getId()) {
            case R.id.tab_left:
                setMSelectTabIndex(Constant.SelectTabIndex.LEFT_TAB_INDEX);
                break;
            case R.id.tab_right:
                setMSelectTabIndex(Constant.SelectTabIndex.RIGHT_TAB_INDEX);
                break;
            default:
                break;
        }
    }

    public interface ITabActionCallback {
        void onLeftTabClick();

        void onRightTabClick();
    }
}
