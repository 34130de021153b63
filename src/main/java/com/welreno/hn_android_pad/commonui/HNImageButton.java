/*
 * A compound button that draws an image above a text label and has two looks, checked and
 * unchecked. Each look is an image plus a text colour read from the customAttrs XML attributes.
 * The constructor reads these attributes, builds both child views and applies the look for the
 * initial state. setChecked stores the new state and calls refreshDrawableState, which leads the
 * framework to call drawableStateChanged, where the look is applied again. No click handling
 * exists here, so the owner decides when to call setChecked.
 */
package com.welreno.hn_android_pad.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreno.hn_android_pad.R;

public class HNImageButton extends RelativeLayout {


    private Drawable checkedImage;
    private Drawable unCheckedImage;
    private int checkedColor;
    private int unCheckedColor;
    private boolean isChecked;
    private String mText;
    private ImageView imageView;
    private TextView textView;
    private RelativeLayout.LayoutParams imageViewParams;
    private RelativeLayout.LayoutParams textViewParams;
    private float textSize;

    public HNImageButton(Context context) {
        this(context, null);

    }

    /**
     * The defStyle argument is dropped, and construction proceeds as if no style were given.
     */
    public HNImageButton(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public HNImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These values are defaults for when the XML leaves out the colour or size attributes. The
        // images have no default and stay null when absent, which leaves the image view empty.
        int mTextNormalColor = context.getResources().getColor(R.color.bottomtab_normal);
        int mTextSelectedColor = context.getResources().getColor(R.color.hn_blue);
        int defaultTextSize = (int) context.getResources().getDimension(R.dimen.default_text_size);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.customAttrs);
        // getDimensionPixelSize returns pixels, and the value goes straight to the Paint at 382,
        // which bypasses TextView.setTextSize and its sp scaling.
        textSize = array.getDimensionPixelSize(R.styleable.customAttrs_textSize, defaultTextSize);
        unCheckedColor = array.getColor(R.styleable.customAttrs_unCheckedColor, mTextNormalColor);
        checkedColor = array.getColor(R.styleable.customAttrs_checkedColor, mTextSelectedColor);
        unCheckedImage = array.getDrawable(R.styleable.customAttrs_unCheckedImage);
        checkedImage = array.getDrawable(R.styleable.customAttrs_checkedImage);
        isChecked = array.getBoolean(R.styleable.customAttrs_isChecked, false);
        mText = array.getString(R.styleable.customAttrs_text);
        // The TypedArray is recycled only after every attribute has been read, and it must not be
        // touched after this call.
        array.recycle();

        imageView = new ImageView(context);
        textView = new TextView(context);

        if (isChecked) {
            imageView.setImageDrawable(checkedImage);
            textView.setTextColor(checkedColor);
        } else {
            imageView.setImageDrawable(unCheckedImage);
            textView.setTextColor(unCheckedColor);
        }
        textView.setText(mText);
        textView.getPaint().setTextSize(textSize);


        // The image fills the parent except for a 40 px bottom margin, which matches the 40 px
        // high label strip pinned to the bottom, so the two don't overlap. All of these margins
        // are raw pixels, not dp.
        imageViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageViewParams.setMargins(5, 5, 5, 40);
        this.addView(imageView, imageViewParams);

        textViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 40);
        textViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textViewParams.setMargins(5, 0, 5, 0);
        textView.setGravity(Gravity.CENTER);

        this.addView(textView, textViewParams);
    }

    public void setChecked(boolean isChecked) {
        // Only a real change triggers a refresh, so calling again with the same value does
        // nothing.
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

        // This also runs for other drawable-state changes, such as press or focus, and applies the
        // same look each time based only on isChecked.
        if (isChecked) {
            imageView.setImageDrawable(checkedImage);
            textView.setTextColor(checkedColor);
        } else {
            imageView.setImageDrawable(unCheckedImage);
            textView.setTextColor(unCheckedColor);
        }
    }
}
