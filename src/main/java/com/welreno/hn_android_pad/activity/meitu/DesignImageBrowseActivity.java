/*
 * Shows a swipeable pager of one design case's images together with a designer panel that can be
 * toggled, with the logic in DesignImageBrowsePresenter. actionStart passes a start position and
 * the list of case ids, and initView builds the views and asks the presenter to load. The
 * presenter answers through setImageBrowse with image URLs, the designer and the list of related
 * cases. Swiping past the end of a case reaches onScrollComplete, which moves the presenter to the
 * neighbouring case. When the presenter runs out of ids, it calls browserOnLoadMoreDesign, which
 * asks the static listener for more.
 */
package com.welreno.hn_android_pad.activity.meitu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.HNUtils;
import com.welreno.hn_android_pad.activity.tuce.LazyViewPager;
import com.welreno.hn_android_pad.activity.tuce.LoadImageCallback;
import com.welreno.hn_android_pad.activity.tuce.LoadMoreListerner;
import com.welreno.hn_android_pad.adapter.meitu.DesignDetailListViewAdapter;
import com.welreno.hn_android_pad.adapter.tuce.ViewPageAdapter;
import com.welreno.hn_android_pad.base.BaseActivity;
import com.welreno.hn_android_pad.base.MyApplication;
import com.welreno.hn_android_pad.commonui.HNRoundImageView;
import com.welreno.hn_android_pad.commonui.ListViewForScrollView;
import com.welreno.hn_android_pad.models.meitu.DesignDetailModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 设计方案     观看图片页面
 */

public class DesignImageBrowseActivity extends BaseActivity implements LazyViewPager.OnPageChangeListener
        , DesignImageBrowsePresenter.ImageBrowseView
        , AdapterView.OnItemClickListener
        , View.OnClickListener {

    private TextView hint;
    private LazyViewPager vp;
    private ViewPageAdapter adapter;
    /**
     * URLs now in the pager; onPageSelected reads its size for the counter, so initView sets it to
     * an empty list and each accepted setImageBrowse replaces it.
     */
    private List<String> imgs;
    private TextView designerName;
    private TextView designerPosition;

    //下面是展示细节的视图
    private View detailView;
    private ScrollView detailScrollView;
    private HNRoundImageView designerImageView;
    /**
     * Written on the AsyncTask's background thread and read in onPostExecute on the main thread.
     */
    private Bitmap bitmap;
    private String url;
    private TextView detailDesignerName;
    private TextView detailDesignerPosition;
    private TextView designerWorkNumber;
    private TextView designerWorkTime;
    private TextView designerWorkStyle;
    private TextView designerWorkIdea;
    private ListViewForScrollView listViewForScrollView;
    private DesignDetailListViewAdapter designDetailListViewAdapter;

    private DesignImageBrowsePresenter presenter;
    /**
     * Static so a caller can register it with setOnLoadMoreListerner before launching; it is
     * shared by every instance until replaced.
     */
    private static LoadMoreListerner mloadMoreListerner;
    /**
     * Image host prefix from a string resource; the designer photo URL is this plus the relative
     * path from getImg().
     */
    private String DOMAIN = MyApplication.getContext().getString(R.string.hn_img_site);

    /**
     * The id list must be Serializable for the cast, and the presenter reads it back with
     * getStringArrayListExtra, so it is expected to hold Strings.
     */
    public static void actionStart(Context context, int position, List decorate_ids) {
        Intent intent = new Intent(context, DesignImageBrowseActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("decorate_ids", (Serializable) decorate_ids);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_image_browse);
        initView();
    }

    private void initView() {
        vp = (LazyViewPager) findViewById(R.id.view_pager);
        adapter = new ViewPageAdapter(this);
        vp.setAdapter(adapter);
        hint = (TextView) findViewById(R.id.hint);
        designerName = (TextView) findViewById(R.id.designer_name);
        designerPosition = (TextView) findViewById(R.id.designer_position);

        Button designButton = (Button) findViewById(R.id.design_button);
        designButton.setOnClickListener(this);
        detailView = findViewById(R.id.design_detail_view);
        // The area outside the detail panel; tapping it closes the panel through onClick.
        View noColorView = findViewById(R.id.design_no_color_view);
        noColorView.setOnClickListener(this);
        detailScrollView = (ScrollView) findViewById(R.id.design_Scroll_view);
        designerImageView = (HNRoundImageView) findViewById(R.id.designer_image);
        detailDesignerName = (TextView) findViewById(R.id.detail_designer_name);
        detailDesignerPosition = (TextView) findViewById(R.id.detail_designer_position);
        designerWorkNumber = (TextView) findViewById(R.id.detail_design_number);
        designerWorkTime = (TextView) findViewById(R.id.detail_designer_work_time);
        designerWorkStyle = (TextView) findViewById(R.id.detail_designer_style);
        designerWorkIdea = (TextView) findViewById(R.id.detail_designer_idea);
        listViewForScrollView = (ListViewForScrollView) findViewById(R.id.design_works_list_view);
        designDetailListViewAdapter = new DesignDetailListViewAdapter(this);
        listViewForScrollView.setAdapter(designDetailListViewAdapter);
        listViewForScrollView.setOnItemClickListener(this);
        // The presenter must exist and imgs must be non-null before loadImage, because results
        // come back through setImageBrowse and onPageSelected.
        initPresenter();
        imgs = new ArrayList<String>();
        presenter.loadImage();
    }

    public void initPresenter() {
        presenter = new DesignImageBrowsePresenter(this);
    }

    @Override
    public Intent getDataIntent() {
        return getIntent();
    }

    @Override
    public void setImageBrowse(List<String> images, int position,
                               final DesignDetailModel.DesignerDataBean designerDataBean,
                               final List<DesignDetailModel.DecorateDataBean> decorateList) {
        // Empty or null results leave the current pages untouched. Each accepted result installs a
        // fresh ViewPageAdapter rather than updating the old one, then jumps to position; for
        // position 0 of 5 images the counter reads 1/5.
        if (adapter != null && images != null && images.size() != 0) {
            adapter = new ViewPageAdapter(this);
            vp.setAdapter(adapter);
            // Re-enables the flag that browserOnLoadMore clears while more ids are loading.
            vp.setOk(true);
            adapter.setDatas(images);
            vp.setCurrentItem(position);
            vp.setOnPageChangeListener(this);
            hint.setText(position + 1 + "/" + images.size());
            imgs = images;

            // Downloads the designer photo off the main thread, then fills the header texts, the
            // photo, the detail panel and the related-case list together in onPostExecute.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    url = DOMAIN + designerDataBean.getImg();
                    bitmap = HNUtils.getHttpBitmap(url);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    String designer_name = designerDataBean.getName();
                    String designer_position = designerDataBean.getDes_position();
                    designerName.setText(designer_name);
                    designerPosition.setText(designer_position);
                    designerImageView.setImageBitmap(bitmap);
                    detailDesignerName.setText(designer_name);
                    // Adds a leading slash only when the title is non-empty, so "X" shows as "/X"
                    // and an empty title stays empty.
                    detailDesignerPosition.setText(designer_position.length() > 0 ? "/" + designer_position : designer_position);
                    designerWorkNumber.setText("作品：" + designerDataBean.getDes_num());
                    designerWorkTime.setText("设计经验：" + designerDataBean.getWork_time());
                    designerWorkStyle.setText("擅长的风格：" + designerDataBean.getStyle());
                    designerWorkIdea.setText(designerDataBean.getDes_title());
                    designDetailListViewAdapter.refreshData(decorateList);
                    super.onPostExecute(aVoid);
                }
            }.execute();
        }
    }

    @Override
    public void browserOnLoadMoreDesign() {
        browserOnLoadMore();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any page movement closes the detail panel so it never covers a new image.
        if (detailView.getVisibility() == View.VISIBLE)
            detailView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageSelected(int position) {
        // Converts the 0-based page index to a 1-based counter against the current image list.
        hint.setText((position + 1) + "/" + imgs.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onScrollComplete(boolean isNext) {
        // isNext tells the presenter to move to the following case (true) or the preceding one
        // (false).
        presenter.browserOnLoadMore(isNext);
    }

    public static void setOnLoadMoreListerner(LoadMoreListerner loadMoreListerner) {
        mloadMoreListerner = loadMoreListerner;
    }

    /**
     * Does nothing when no listener is registered. Paging stays off until the answer comes, so a
     * failed load leaves the designs browsable. The presenter is called only when the callback
     * reports success.
     */
    public void browserOnLoadMore() {
        if (mloadMoreListerner != null) {
            vp.setOk(false); //正在加载更多
            mloadMoreListerner.loadMore(new LoadImageCallback() {
                @Override
                public void onLoadMoreImageCallBack(boolean result, List decorateIds) {
                    vp.setOk(true);
                    if (result) {
                        presenter.loadMoreDataCallback(decorateIds);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (mloadMoreListerner != null) {
            // Reports the index of the case being viewed so the caller can return to it.
            mloadMoreListerner.comeBackAtIndex(presenter.getPosition());
        }
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Bounds-checks against the adapter's list, loads the tapped case by its id and closes the
        // panel. The presenter's position is not changed, so later swipes continue from the paged
        // index.
        if (pos < designDetailListViewAdapter.dataList.size()) {
            DesignDetailModel.DecorateDataBean decorateDataBean = designDetailListViewAdapter.dataList.get(pos);
            String decorate_id = decorateDataBean.getDecorate_id();
            presenter.loadDesignDetailByDecorate_id(decorate_id);
            if (detailView.getVisibility() == View.VISIBLE)
                detailView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.design_button:
                // The design button toggles the panel; opening it scrolls to the top so the panel
                // always starts at the designer header.
                if (detailView.getVisibility() == View.VISIBLE) {
                    detailView.setVisibility(View.INVISIBLE);
                } else {
                    detailView.setVisibility(View.VISIBLE);
                    detailScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                break;
            case R.id.design_no_color_view:
                if (detailView.getVisibility() == View.VISIBLE)
                    detailView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
