/*
 * Shows a grid of pictures under two title tabs, filtered by a side list (the house menu on the
 * left tab, the space menu on the right) and a style popup. Filter and paging state live in the
 * MeituDataModel singleton: the fragment changes it through changeHouseIndex, changeStyleIndex and
 * direct field writes, then calls getDataList, and the model answers through loadMeituDataback and
 * loadMeituMenuDataback. The grid reloads on pull-to-refresh and asks for more when scrolled near
 * its end. Tapping a cell opens an image browser activity; the browser can ask for more through a
 * static listener registered here, and the next load result is handed back to it through
 * mLoadImageCallback.
 */
package com.welreno.hn_android_pad.fragment.main;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.LogUtil;
import com.welreno.hn_android_pad.activity.meitu.DesignImageBrowseActivity;
import com.welreno.hn_android_pad.activity.tuce.ImageBrowseActivity;
import com.welreno.hn_android_pad.activity.tuce.LoadImageCallback;
import com.welreno.hn_android_pad.activity.tuce.LoadMoreListerner;
import com.welreno.hn_android_pad.adapter.fangan.FanganPopView;
import com.welreno.hn_android_pad.adapter.fangan.ListViewAdapter;
import com.welreno.hn_android_pad.adapter.meitu.MeituGridAdapter;
import com.welreno.hn_android_pad.commonui.TitleLayout;
import com.welreno.hn_android_pad.models.fangan.MenuListData;
import com.welreno.hn_android_pad.models.meitu.MeituDataModel;
import com.welreno.hn_android_pad.models.meitu.MeituListData;

import java.util.List;

public class MeituFragment extends Fragment implements AdapterView.OnItemClickListener, TitleLayout.TitleActionCallback, MeituDataModel.LoadMeituDataCallback {

    private ListView listView;
    private ListViewAdapter listViewAdapter;
    /**
     * Static, so comeBackAtIndex in the browser listeners scrolls whichever grid was assigned
     * last.
     */
    private static RecyclerView recyclerView;
    private MeituGridAdapter mGridAdapter;
    private TitleLayout titleLayout;
    private ProgressDialog waitDialog;
    private MeituDataModel meituDataModel;
    private View rootView;
    /**
     * Static and separate from FanganFragment.mPosition; it holds the marked side-list row and
     * starts at 0.
     */
    public static int mPosition;
    private FanganPopView<String> stylePopView;
    private TextView styleTextView, spaceTextView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GridLayoutManager mLayoutManager;
    /**
     * Updated on every scroll and read when scrolling stops, to decide whether to load more.
     */
    private int lastVisibleItem;

    /**
     * Static; holds a browser's pending request from loadMore until loadMeituDataback answers and
     * clears it, and a second loadMore before that replaces the first.
     */
    private static LoadImageCallback mLoadImageCallback;

    /**
     * Style popup rows: the label shows the picked name, the model moves its style index to the
     * row, and the grid reloads without appending.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            stylePopView.dismiss();
            String menu = meituDataModel.styleMenuList.get(position).name;
            styleTextView.setText(menu);
            meituDataModel.changeStyleIndex(position);
            loadData(false);
        }
    };


    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // Whenever the popup closes, the style label's arrow is turned back to point down.
            setTextImage(R.drawable.icon_down);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.meitu_style_view:
                    // The popup takes the label's current width each time it opens, so it lines up
                    // under it.
                    stylePopView.setWidth(styleTextView.getWidth());
                    stylePopView.showAsDropDown(styleTextView);
                    setTextImage(R.drawable.icon_up);
                    break;
                default:
                    break;
            }
        }
    };


    private ItemTouchHelper itemTouchHelper;


    /**
     * Registers this fragment as the singleton model's callback before any view exists, so replies
     * reach the two callback methods at the end.
     */
    public MeituFragment() {
        meituDataModel = MeituDataModel.getInstance();
        meituDataModel.setLoadDataCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Only the first call inflates and builds the views; later calls reuse rootView with
            // its adapters and listeners.
            rootView = inflater.inflate(R.layout.fragment_meitu, container, false);
            initWaitDialog();
            initView(rootView);
        }

        // A View may have only one parent, so the reused root is detached from the container it
        // was last added to before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void initView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.meitu_listview);
        listViewAdapter = new ListViewAdapter(getActivity());
        listView.setAdapter(listViewAdapter);
        listView.setOnItemClickListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.meitu_gridview);
        // Three columns, scrolling vertically, in normal order.
        mLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.grid_swipe_refresh);
        // The refresh spinner travels from the top to 24dp below it, converted to pixels, for
        // example 48 px at a display density of 2.0.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics()));

        mGridAdapter = new MeituGridAdapter(getActivity());
        recyclerView.setAdapter(mGridAdapter);

        mGridAdapter.setOnItemClickListener(new MeituGridAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The tapped cell's adapter position becomes the browser's start index, and the
                // model's whole list goes with it: decorate ids in design mode, photo URLs
                // otherwise.
                int position = recyclerView.getChildAdapterPosition(view);
                if (meituDataModel.isDesign()) {
                    DesignImageBrowseActivity.actionStart(getActivity(), position, meituDataModel.getDecorateIDList());
                } else {
                    ImageBrowseActivity.actionStart(getActivity(), position, meituDataModel.getPhotoUrlList());
                }
            }
        });

        setListener();

        spaceTextView = (TextView) rootView.findViewById(R.id.meitu_space_view);
        styleTextView = (TextView) rootView.findViewById(R.id.meitu_style_view);
        // stylePopView is null only on the first build, so the label's click listener and the
        // popup are created once.
        if (stylePopView == null) {
            styleTextView.setOnClickListener(clickListener);
            stylePopView = new FanganPopView<String>(getActivity(), itemClickListener);
            stylePopView.setOnDismissListener(dismissListener);
        }

        titleLayout = (TitleLayout) rootView.findViewById(R.id.meitu_title_layout);
        titleLayout.bindTab(this, "套图", "单图", Constant.SelectTabIndex.LEFT_TAB_INDEX);

        // The house, space and style menus requested here arrive in loadMeituMenuDataback.
        meituDataModel.getDesignMenuDataList();
    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh moves the model's paging offset back to 0 before a load that
                // does not append.
                meituDataModel.start = 0;
                loadData(false);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more each time scrolling stops with the last visible item within two of
                // the end: with 30 items, index 28 gives 30 >= 30 and loads, while index 27 gives
                // 29 and does not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 2 >= mLayoutManager.getItemCount()) {
                    loadData(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Grid layouts may drag in all four directions and other layouts not at all; the
                // swipe flags are 0, so no row can be swiped away.
                final int dragFlags;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager || recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = 0;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                viewHolder.getAdapterPosition();
                target.getAdapterPosition();
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });

        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Both browser activities get the same static listener: loadMore stores the browser's
        // callback and asks the model to append the next page, and comeBackAtIndex scrolls the
        // grid to the index it is given.
        ImageBrowseActivity.setOnLoadMoreListerner(new LoadMoreListerner() {
            @Override
            public void loadMore(LoadImageCallback loadImageCallback) {
                mLoadImageCallback = loadImageCallback;
                // This call goes straight to the model, so unlike loadData it does not show the
                // refresh spinner.
                meituDataModel.getDataList(true);
            }

            @Override
            public void comeBackAtIndex(int index) {
                recyclerView.scrollToPosition(index);
            }
        });

        DesignImageBrowseActivity.setOnLoadMoreListerner(new LoadMoreListerner() {
            @Override
            public void loadMore(LoadImageCallback loadImageCallback) {
                mLoadImageCallback = loadImageCallback;
                meituDataModel.getDataList(true);
            }

            @Override
            public void comeBackAtIndex(int index) {
                recyclerView.scrollToPosition(index);
            }
        });
    }

    private void initWaitDialog() {
        // A spinner dialog with a fixed message that the user cannot cancel; loadMeituDataback
        // dismisses it.
        waitDialog = new ProgressDialog(getActivity());
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitDialog.setTitle(null);
        waitDialog.setIcon(null);
        waitDialog.setMessage("正在加载数据...");
        waitDialog.setCancelable(false);
    }

    /**
     * 设置图片
     */
    private void setTextImage(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing without bounds, so the drawable gets its own minimum
        // size; it sits to the right of the style label's text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        styleTextView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Side list taps: the row is marked in the adapter, the model's house index moves to it, and
     * the grid reloads without appending.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the row already picked is ignored. initMenu sets mPosition back to row 0.
        if (mPosition != position) {
            mPosition = position;
            listViewAdapter.setmPosition(mPosition);
            listViewAdapter.notifyDataSetChanged();
            meituDataModel.changeHouseIndex(position);
            loadData(false);
        }
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftTabClick() {
        // currentPage is set before initMenu and loadData run, so the menu reset and the load both
        // see the new tab; the side label changes with it.
        meituDataModel.currentPage = 0;
        spaceTextView.setText("户型");
        initMenu();
        loadData(false);
    }

    @Override
    public void onRightTabClick() {
        meituDataModel.currentPage = 1;
        spaceTextView.setText("空间");
        initMenu();
        loadData(false);
    }


    /**
     * 初始化菜单
     */
    private void initMenu() {
        // The house, style and space filters all go back to "0", and the style label goes back to
        // its placeholder text.
        meituDataModel.house_type = "0";
        meituDataModel.style_type = "0";
        meituDataModel.space_type = "0";
        if (styleTextView != null) {
            styleTextView.setText("风格");
        }

        mPosition = 0;
        listViewAdapter.setmPosition(0);
        // The house menu on the 套图 tab, the space menu on the 单图 tab, as changeHouseIndex and
        // loadMeituMenuDataback read them.
        listViewAdapter.refreshData(meituDataModel.isDesign() ? meituDataModel.houseMenuList : meituDataModel.spaceMenuList);
        stylePopView.refreshData(meituDataModel.styleMenuList);
        // The grid jumps to its first row, so the new tab's results start at the top.
        recyclerView.scrollToPosition(0);
    }

    /**
     * 加载数据
     */
    private void loadData(boolean isLoadMore) {
        // The refresh spinner shows for every load, appending or not, until loadMeituDataback
        // clears it.
        swipeRefreshLayout.setRefreshing(true);
        meituDataModel.getDataList(isLoadMore);
    }

    @Override
    public void loadMeituDataback(boolean isSucc, List<MeituListData> photoList) {
        waitDialog.dismiss();
        // photoList must not be null, because its size is read for the log before the grid is
        // refreshed.
        LogUtil.v(Constant.MeituTLOGTAG, "返回数据条数为" + photoList.size());
        swipeRefreshLayout.setRefreshing(false);
        mGridAdapter.refreshData(photoList);
        // The browser callback gets the list its pager walks: decorate ids in design mode
        // (DesignImageBrowsePresenter.loadMoreDataCallback), photo URLs otherwise. It answers that
        // one load only, so later grid loads leave a closed browser alone.
        if (mLoadImageCallback != null) {
            mLoadImageCallback.onLoadMoreImageCallBack(isSucc, meituDataModel.isDesign()
                    ? meituDataModel.getDecorateIDList() : meituDataModel.getPhotoUrlList());
            mLoadImageCallback = null;
        }
    }

    @Override
    public void loadMeituMenuDataback(boolean isSucc, List<MenuListData> houseMenuList, List<MenuListData> spaceMenuList, List<MenuListData> styleMenuList) {
        if (meituDataModel.isDesign()) {
            listViewAdapter.refreshData(houseMenuList);
            stylePopView.refreshData(styleMenuList);
        } else {
            listViewAdapter.refreshData(spaceMenuList);
            stylePopView.refreshData(styleMenuList);
        }
    }
}
