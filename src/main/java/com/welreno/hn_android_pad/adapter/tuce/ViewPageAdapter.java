/*
 * Builds one full-page image view per URL for a ViewPager. instantiateItem creates a fresh
 * SimpleDraweeView, adds it to the container and returns the view itself as the page key. That is
 * why isViewFromObject compares by identity and why destroyItem removes the object it is given.
 * Nothing is reused between pages.
 */
package com.welreno.hn_android_pad.adapter.tuce;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 图片浏览的页面：每个URL一页，整页显示一张图片
 */
public class ViewPageAdapter extends PagerAdapter {

    private Context context;
    /**
     * URLs are loaded exactly as given, with no site prefix added here.
     */
    private List<String> datas;

    public ViewPageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself. Pages already built keep their image; new positions get theirs.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No pages until setDatas has supplied a list.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        // The whole picture is shown, not cropped.
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // The URL is read when the page is created, so the list must still hold this position at
        // that moment.
        imageView.setImageURI(Uri.parse(datas.get(position)));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
