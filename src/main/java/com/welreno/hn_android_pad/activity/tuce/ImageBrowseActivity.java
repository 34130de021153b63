/*
 * Shows a swipeable pager of image addresses with a "current/total" counter, and fetches more
 * images when the user swipes past the last page. actionStart puts the start position and list
 * into the launch intent, which the presenter can reach through getDataIntent. setImageBrowse
 * fills the pager and counter; it is reached both through the view interface and from the
 * load-more callback. The load-more listener is static, so every instance shares it and it stays
 * set until replaced.
 */
package com.welreno.hn_android_pad.activity.tuce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.adapter.tuce.ViewPageAdapter;
import com.welreno.hn_android_pad.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends BaseActivity implements LazyViewPager.OnPageChangeListener, ImageBrowseView {
    private ViewPageAdapter adapter;
    private LazyViewPager vp;
    private TextView hint;
    private List<String> imgs;
    /**
     * Static so callers can register it before the activity exists; it is asked for more images
     * and, on back press, told which index was last shown.
     */
    private static LoadMoreListerner mloadMoreListerner;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        vp = (LazyViewPager) findViewById(R.id.view_pager);
        adapter = new ViewPageAdapter(this);
        vp.setAdapter(adapter);

        hint = (TextView) findViewById(R.id.hint);
        initPresenter();

        // Must come before loadImage: if loading calls setImageBrowse at once, setting imgs
        // afterwards would replace that list with this empty one.
        imgs = new ArrayList<>();
        presenter.loadImage();
    }

    /**
     * 打开页面
     */
    public static void actionStart(Context context, int position, List images) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtra("position", position);
        // The list must be Serializable at runtime, otherwise this cast throws ClassCastException.
        intent.putExtra("img", (Serializable) images);
        context.startActivity(intent);
    }

    /*
    * MVP模式调用
    * */
    private ImageBrowsePresenter presenter;

    public void initPresenter() {
        presenter = new ImageBrowsePresenter(this);
    }

    @Override
    public Intent getDataIntent() {
        return getIntent();
    }

    @Override
    public void setImageBrowse(List<String> images, int position) {
        // Null or empty lists are ignored, leaving the pager and counter as they were; for
        // position 0 of 5 images the counter reads "1/5".
        if (adapter != null && images != null && images.size() != 0) {
            adapter.setDatas(images);
            vp.setCurrentItem(position);
            vp.setOnPageChangeListener(this);
            hint.setText((position + 1) + "/" + images.size());
            imgs = images;
        }
    }

    /*
    * ViewPager 监听
    * */

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        presenter.setPosition(position);//给presenter设置position
        // imgs holds the list last passed to setImageBrowse, so the total follows loaded
        // additions.
        hint.setText((position + 1) + "/" + imgs.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /*
    * 滚动到尽头
    * */
    @Override
    public void onScrollComplete(boolean isNext) {
        // Only the forward end starts a load; reaching the first page does nothing.
        if (isNext) {
            browserOnLoadMore();
        }
    }

    /*
    * 加载更多
    * */
    public static void setOnLoadMoreListerner(LoadMoreListerner loadMoreListerner) {
        mloadMoreListerner = loadMoreListerner;
    }

    public void browserOnLoadMore() {
        if (mloadMoreListerner != null) {
            // setOk stays false while the load is pending. Any answer sets it back, so a load that
            // failed is tried again on the next swipe past the end.
            vp.setOk(false);
            mloadMoreListerner.loadMore(new LoadImageCallback() {
                @Override
                public void onLoadMoreImageCallBack(boolean haveMore, List images) {
                    vp.setOk(true);
                    if (haveMore) {
                        // Advances one page when the new list has room: at page 4 with 8 images it
                        // moves to 5, with 5 images it stays on 4.
                        int targetPosition = (images != null && ((vp.getCurrentItem() + 1) < images.size()))
                                ? vp.getCurrentItem() + 1 : vp.getCurrentItem();
                        setImageBrowse(images, targetPosition);
                    }
                }
            });
        }
    }

    /*
    * 返回前一个页面
    * */
    @Override
    public void onBackPressed() {
        // Reports the index shown when leaving, before the activity finishes.
        if (mloadMoreListerner != null) {
            mloadMoreListerner.comeBackAtIndex(vp.getCurrentItem());
        }
        super.onBackPressed();
    }
}
