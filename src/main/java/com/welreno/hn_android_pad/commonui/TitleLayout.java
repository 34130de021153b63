/*
 * A header bar made of an optional back button, a right button, a title text and a two-tab bar,
 * inflated from title_item into this layout. Every public bindTitle and bindTab overload funnels
 * into one private bindTab, which stores the callback and shows or hides each part depending on
 * whether its text is given. The bindTitle variants always hide the tab bar, and the tab variants
 * always hide the title text. Button and tab clicks go to the stored TitleActionCallback, so a
 * bind call must come before any click.
 */
package com.welreno.hn_android_pad.commonui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;

public class TitleLayout extends LinearLayout implements View.OnClickListener, TabActionBarView.ITabActionCallback {

    private Button mLeftButton;
    private Button mRightButton;
    private TextView titleTextView;
    public TabActionBarView tabActionBarView;
    private TitleActionCallback mCallback;

    /**
     * Only the two-argument constructor is public, and it is the one that XML inflation calls.
     */
    TitleLayout(Context context) {
        this(context, null, 0);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    TitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating with this as the root attaches title_item's views as children, and the find
        // calls below then search that tree.
        View view = LayoutInflater.from(context).inflate(R.layout.title_item, this);
        mLeftButton = (Button) view.findViewById(R.id.title_back);
        mRightButton = (Button) view.findViewById(R.id.title_edit);
        tabActionBarView = (TabActionBarView) view.findViewById(R.id.title_tabaction);
        titleTextView = (TextView) view.findViewById(R.id.title_text);
    }

    public void bindTitle(TitleActionCallback callback, String text) {
        bindTab(callback, text, null, null, null, null, null);
    }

    public void bindTitle(TitleActionCallback callback, String text, String leftBtnText) {
        bindTab(callback, text, leftBtnText, null, null, null, null);
    }

    public void bindTitle(TitleActionCallback callback, String text, String leftBtnText, String rightBtnText) {
        bindTab(callback, text, leftBtnText, rightBtnText, null, null, null);
    }

    /**
     * Here leftText and rightText are the tab labels. In the private bindTab they follow the three
     * button and title texts, so the arguments are reordered when passed on.
     */
    public void bindTab(TitleActionCallback callback, String leftText, String rightText, Constant.SelectTabIndex initSelectTabIndex) {
        bindTab(callback, null, null, null, leftText, rightText, initSelectTabIndex);
    }

    public void bindTab(TitleActionCallback callback, String leftText, String rightText, String leftBtnText, Constant.SelectTabIndex initSelectTabIndex) {
        // leftBtnText comes after the tab labels here but becomes the private method's third
        // argument, for example bindTab(cb, "A", "B", "", idx) shows tabs A and B plus the default
        // back icon.
        bindTab(callback, null, leftBtnText, null, leftText, rightText, initSelectTabIndex);
    }

    public void bindTab(TitleActionCallback callback, String leftText, String rightText, String leftBtnText,
                               String rightBtnText, Constant.SelectTabIndex initSelectTabIndex) {
        bindTab(callback, null, leftBtnText, rightBtnText, leftText, rightText, initSelectTabIndex);
    }

    private void bindTab(TitleActionCallback callback, String text, String leftBtnText,
                         String rightBtnText, String leftText, String rightText, Constant.SelectTabIndex initSelectTabIndex) {

        mCallback = callback;

        // null hides the back button, an empty string shows the default back icon
        if (leftBtnText == null) {
            mLeftButton.setVisibility(GONE);
        } else {
            mLeftButton.setVisibility(VISIBLE);
            mLeftButton.setOnClickListener(this);
            if (leftBtnText.length() == 0) {
                mLeftButton.setBackgroundResource(R.drawable.back);
                mLeftButton.setText("");
            } else {
                // In text mode the back drawable is replaced with no_color, so only the label
                // shows.
                mLeftButton.setBackgroundResource(R.color.no_color);
                mLeftButton.setText(leftBtnText);
            }
        }

        // Unlike the left button, an empty string hides the right button just as null does.
        if (TextUtils.isEmpty(rightBtnText)) {
            mRightButton.setVisibility(GONE);
        } else {
            mRightButton.setVisibility(VISIBLE);
            mRightButton.setText(rightBtnText);
            mRightButton.setOnClickListener(this);
        }

        if (TextUtils.isEmpty(text)) {
            titleTextView.setVisibility(GONE);
        } else {
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setText(text);
            // The title is given this listener, but onClick has no case for its id, so a tap on
            // the title reaches no callback.
            titleTextView.setOnClickListener(this);
        }

        // Whether the tab bar shows depends only on leftText; rightText and the initial index are
        // passed through without checks.
        if (TextUtils.isEmpty(leftText)) {
            tabActionBarView.setVisibility(GONE);
        } else {
            tabActionBarView.setVisibility(VISIBLE);
            tabActionBarView.bindTab(this, leftText, rightText, initSelectTabIndex);
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the view id to the callback stored by the last bindTab call.
        switch (v.getId()) {
            case R.id.title_back:
                mCallback.onLeftClick();
                break;
            case R.id.title_edit:
                mCallback.onRightClick();
                break;
        }
    }

    public void changeSelectIndex(Constant.SelectTabIndex selectTabIndex) {
        tabActionBarView.setMSelectTabIndex(selectTabIndex);
    }

    @Override
    public void onLeftTabClick() {
        // Tab clicks arrive from TabActionBarView, which received this layout as its callback in
        // bindTab, and are passed on unchanged.
        mCallback.onLeftTabClick();
    }

    @Override
    public void onRightTabClick() {
        mCallback.onRightTabClick();
    }

    public interface TitleActionCallback {
        void onLeftClick();

        void onRightClick();

        void onLeftTabClick();

        void onRightTabClick();
    }
}
