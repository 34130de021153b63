/*
 * Gives subclass activities a shared layout that has a TitleLayout header and a content container.
 * The back button finishes the activity, and the other title callbacks do nothing unless a
 * subclass overrides them.
 */
package com.welreno.hn_android_pad.base;

import android.os.Bundle;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.commonui.TitleLayout;

public class BaseTitleActivity extends BaseActivity implements TitleLayout.TitleActionCallback {

    protected TitleLayout titleLayout;
    protected int contentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.baseactivity_title_item);

        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        // Stores the container's id so that subclasses can place their own views inside it.
        contentId = R.id.base_content_layout;
    }


    @Override
    public void onLeftClick() {
        this.finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftTabClick() {

    }

    @Override
    public void onRightTabClick() {

    }
}
