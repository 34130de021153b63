/*
 * A text label with a coloured line along its bottom edge, styled as checked or unchecked from the
 * customAttrs XML attributes. The constructor builds both views and colours them for the initial
 * state. setChecked records the state and calls refreshDrawableState, so drawableStateChanged
 * colours the text and the line again.
 */
package com.welreno.hn_android_pad.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreno.hn_android_pad.R;

public class UnderLineBtn extends RelativeLayout {

    private int checkedColor;
    private int unCheckedColor;
    private int noColor;
    private boolean isChecked;
    private String mText;
    private TextView textView;
    private RelativeLayout.LayoutParams textViewParams;
    private float textSize;
    private float lineHeight;
    private float lineWidth;
    private View lineView;
    private RelativeLayout.LayoutParams lineViewParams;

    public UnderLineBtn(Context context) {
        this(context, null);

    }

    /**
     * The defStyle argument is ignored, and construction proceeds as if no style were given.
     */
    public UnderLineBtn(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public UnderLineBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        int mTextNormalColor = context.getResources().getColor(R.color.title_color);
        int mTextSelectedColor = context.getResources().getColor(R.color.hn_blue);
        noColor = context.getResources().getColor(R.color.no_color);
        int defaultTextSize = (int) context.getResources().getDimension(R.dimen.default_text_size);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.customAttrs);
        // The line height defaults to 1 px. The width defaults to the MATCH_PARENT constant, -1,
        // which is still -1 after the int cast at 648, so the line then spans the parent.
        lineHeight = array.getDimension(R.styleable.customAttrs_lineHeight, 1);
        lineWidth = array.getDimension(R.styleable.customAttrs_lineWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // The text size is read in pixels and goes straight to the Paint at 640, which bypasses sp
        // scaling.
        textSize = array.getDimensionPixelSize(R.styleable.customAttrs_textSize, defaultTextSize);
        unCheckedColor = array.getColor(R.styleable.customAttrs_unCheckedColor, mTextNormalColor);
        checkedColor = array.getColor(R.styleable.customAttrs_checkedColor, mTextSelectedColor);
        isChecked = array.getBoolean(R.styleable.customAttrs_isChecked, false);
        mText = array.getString(R.styleable.customAttrs_text);
        array.recycle();

        textView = new TextView(context);
        lineView = new View(context);

        if (isChecked) {
            textView.setTextColor(checkedColor);
            lineView.setBackgroundColor(checkedColor);
        } else {
            textView.setTextColor(unCheckedColor);
            lineView.setBackgroundColor(unCheckedColor);
        }
        textView.setText(mText);
        textView.getPaint().setTextSize(textSize);

        textViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text is centred in the parent, while the line is pinned separately to the bottom
        // edge.
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.addView(textView, textViewParams);

        // The float dimensions are truncated by the cast, so a 2.7 px height becomes 2 px.
        lineViewParams = new RelativeLayout.LayoutParams((int) lineWidth, (int) lineHeight);
        lineViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.addView(lineView, lineViewParams);
    }

    public void setChecked(boolean isChecked) {
        // The state is stored and a refresh is requested only when the value actually changes.
        if (this.isChecked != isChecked) {
            this.isChecked = isChecked;
            refreshDrawableState();
        }
    }


    public void setText(String text) {
        mText = text;
        textView.setText(mText);
    }


    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // In the unchecked case the line takes no_color, not unCheckedColor, whenever the drawable
        // state changes, including after setChecked(false).
        if (isChecked) {
            textView.setTextColor(checkedColor);
            lineView.setBackgroundColor(checkedColor);
        } else {
            textView.setTextColor(unCheckedColor);
            lineView.setBackgroundColor(noColor);
        }
    }
}
