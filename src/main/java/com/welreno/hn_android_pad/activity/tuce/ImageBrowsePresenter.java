/*
 * Holds the image list and the current index for the single-image browser. loadImage pulls both
 * values out of the view's intent and hands them straight back to the view for display, and
 * setPosition lets the view record a later page change.
 */
package com.welreno.hn_android_pad.activity.tuce;

import android.content.Intent;

import java.util.List;

/*
 * 单图        观看图片的逻辑
 */

public class ImageBrowsePresenter {
    private ImageBrowseView view;
    private List<String> images;
    private int position;// 当前展示的图片的位置

    public ImageBrowsePresenter(ImageBrowseView view) {
        this.view = view;
    }

    /**
     * Reads the extras written by ImageBrowseActivity.actionStart. The position defaults to 0.
     */
    @SuppressWarnings("unchecked")
    public void loadImage() {
        Intent intent = view.getDataIntent();
        // The unchecked cast assumes the "img" extra holds a List of strings; when that extra is
        // absent the intent returns null, so images and the list passed to the view are null.
        images = (List<String>) intent.getSerializableExtra("img");
        position = intent.getIntExtra("position", 0);
        view.setImageBrowse(images, position);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
