/*
 * Looks up a view by id under a parent view or in an activity and sets one property on it, so
 * callers skip the find-and-cast step. Every setter goes through getView, whose result type is
 * taken from the variable it is assigned to.
 */
package com.welreno.hn_android_pad.Tools;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通过标识，找控件，设置属性的工具类
 */
public class HNUIHelper {
    /**
     * Unchecked cast: T is inferred from the assignment target, so a view of another class fails
     * with ClassCastException at the caller's assignment, not here; an id that is not found
     * returns null.
     */
    public static <T> T getView(View parentView, int id) {
        return (T) parentView.findViewById(id);
    }

    public static <T> T getView(Activity context, int id) {
        return (T) context.findViewById(id);
    }

    public static void setText(View parentView, int viewId, String text) {
        // The view must be a TextView or a subclass; an id that is not found gives null and a
        // NullPointerException on the next line.
        TextView tv = HNUIHelper.getView(parentView, viewId);
        tv.setText(text);
    }

    public static void setText(Activity context, int viewId, String text) {
        TextView tv = HNUIHelper.getView(context, viewId);
        tv.setText(text);
    }

    //设置背景色
    public static void setBackgroundColor(View parentView, int viewId, int color){
        View view = HNUIHelper.getView(parentView, viewId);
        view.setBackgroundColor(color);
    }
    //设置背景图
    public static void setBackgroundDrawable(Activity context, int viewId, int resourceId){
        View view = HNUIHelper.getView(context, viewId);
        // The drawable is loaded from the activity's resources and replaces the whole background.
        view.setBackgroundDrawable(context.getResources().getDrawable(resourceId));
    }

    public static void setText(View parentView, int viewId, Spanned text) {
        TextView tv = HNUIHelper.getView(parentView, viewId);
        tv.setText(text);
    }

    // 字体颜色
    public static void setTextColor(View parentView, int viewId, int textColor) {
        TextView view = HNUIHelper.getView(parentView, viewId);
        view.setTextColor(textColor);
    }

    /**
     * 设置图片的资源ID
     * @param parentView
     * @param viewId
     * @param resId
     */
    public static void setImageResource(View parentView, int viewId,
                                        int resId) {
        ImageView view = HNUIHelper.getView(parentView, viewId);
        view.setImageResource(resId);
    }

    /**
     * 设置图片的drawable资源
     * @param parentView
     * @param viewId
     * @param drawable
     */
    public static void setImageDrawable(View parentView, int viewId,
                                        Drawable drawable) {
        ImageView view = HNUIHelper.getView(parentView, viewId);
        view.setImageDrawable(drawable);
    }

    /**
     * 设置View隐藏和显示
     * @param parentView
     * @param viewId
     * @param visible
     */
    public static void setVisible(View parentView, int viewId, boolean visible) {
        View view = getView(parentView, viewId);
        // Hidden views use GONE, not INVISIBLE, so they also give up their layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
