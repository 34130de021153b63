/*
 * Shows a filterable grid of plans under two title tabs and opens a detail activity for a tapped
 * cell. The fragment keeps the filter state (tab in currentPage, category in spaceCate, style in
 * spaceStyle) and passes it to the shared FanganModel singleton. Each loadData call shows a
 * blocking spinner, and the model answers through loadSpaceDataback, which hides the spinner and
 * refills the grid. Menus take the same route: initView asks for them, and loadSpaceMenuDataback
 * fills the side list with categories and the drop-down popup with styles. The view tree is built
 * once and reused across onCreateView calls.
 */
package com.welreno.hn_android_pad.fragment.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.activity.downloadList.DownloadListActivity;
import com.welreno.hn_android_pad.adapter.fangan.FanganPopView;
import com.welreno.hn_android_pad.adapter.fangan.GridViewAdapter;
import com.welreno.hn_android_pad.adapter.fangan.ListViewAdapter;
import com.welreno.hn_android_pad.commonui.TitleLayout;
import com.welreno.hn_android_pad.models.fangan.FanganListData;
import com.welreno.hn_android_pad.models.fangan.FanganModel;
import com.welreno.hn_android_pad.models.fangan.MenuListData;
import com.welreno.hn_android_pad.space.SpaceActivity;
import com.welreno.hn_android_pad.space.WholeHouseActivity;

import java.util.List;

public class FanganFragment extends Fragment implements AdapterView.OnItemClickListener, TitleLayout.TitleActionCallback, FanganModel.LoadSpaceDataCallback {

    private ListView listView;
    private ListViewAdapter listViewAdapter;
    private GridView gridView;
    private GridViewAdapter gridViewAdapter;
    private TitleLayout titleLayout;
    private ProgressDialog waitDialog;
    /**
     * 0 selects the left tab and any other value the right; it picks both the model call in
     * loadData and the activity opened from the grid, and starts at 0.
     */
    private int currentPage;
    private View rootView;
    private String spaceCate;
    private String spaceStyle;
    /**
     * Static, so one selected row index is shared by every instance; it starts at 0, so a first
     * tap on row 0 triggers no reload.
     */
    public static int mPosition;
    private FanganPopView<String> mFanganPopView;
    private TextView tvValue;

    private FanganModel fanganModel = FanganModel.getInstance();

    /**
     * Style popup rows: the tapped row's name becomes the label and its id the style filter, while
     * the category filter is kept, then the grid reloads.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mFanganPopView.dismiss();
            String menu = fanganModel.spaceStyleMenuList.get(position).name;
            tvValue.setText(menu);
            spaceStyle = fanganModel.spaceStyleMenuList.get(position).id;
            loadData();
        }
    };

    /**
     * Whenever the popup closes, the label's arrow is turned back to point down.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            setTextImage(R.drawable.icon_down);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_value:
                    // The popup takes the label's current width each time it opens, so it lines up
                    // under it.
                    mFanganPopView.setWidth(tvValue.getWidth());
                    mFanganPopView.showAsDropDown(tvValue);
                    setTextImage(R.drawable.icon_up);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Registers this fragment as the singleton model's load callback before any view exists, so
     * replies reach the two callback methods at the end.
     */
    public FanganFragment() {
        fanganModel.setLoadDataCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Only the first call inflates and builds the views; later calls reuse rootView with
            // its adapters and listeners.
            rootView = inflater.inflate(R.layout.fragment_fangan, container, false);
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
        listView = (ListView) rootView.findViewById(R.id.fangan_listview);
        listViewAdapter = new ListViewAdapter(getActivity());
        listView.setAdapter(listViewAdapter);
        listView.setOnItemClickListener(this);

        gridView = (GridView) rootView.findViewById(R.id.home_gridview_tuijian);
        gridViewAdapter = new GridViewAdapter(getActivity());
        gridView.setAdapter(gridViewAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the end of fanganModel.dataList have no plan and open the
                // download list for the current tab instead.
                if (position < fanganModel.dataList.size()) {
                    FanganListData fanganListData = fanganModel.dataList.get(position);
                    // The plan id goes to SpaceActivity on the left tab and to WholeHouseActivity
                    // on the right.
                    if (currentPage == 0) {
                        Intent intent = new Intent(getActivity(), SpaceActivity.class);
                        intent.putExtra("fanganID", fanganListData.fanganID);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), WholeHouseActivity.class);
                        intent.putExtra("fanganID", fanganListData.fanganID);
                        startActivity(intent);
                    }
                } else {
                    enterDownloadManager();
                }
            }
        });

        //初始化下拉菜单
        tvValue = (TextView) rootView.findViewById(R.id.tv_value);
        // mFanganPopView is null only on the first build, so the label's click listener and the
        // popup are created once.
        if (mFanganPopView == null) {
            tvValue.setOnClickListener(clickListener);
            mFanganPopView = new FanganPopView<String>(getActivity(), itemClickListener);
            mFanganPopView.setOnDismissListener(dismissListener);
        }

        titleLayout = (TitleLayout) rootView.findViewById(R.id.fangan_title_layout);
        titleLayout.bindTab(this, "空间", "全屋", Constant.SelectTabIndex.LEFT_TAB_INDEX);

        // The category and style menus requested here arrive in loadSpaceMenuDataback.
        fanganModel.getSpaceMenuDataList();
    }

    private void initWaitDialog() {
        waitDialog = new ProgressDialog(getActivity());
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitDialog.setTitle(null);
        waitDialog.setIcon(null);
        waitDialog.setMessage("正在加载数据...");
        waitDialog.setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Data reloads each time the fragment starts, using whatever filters it holds at that
        // moment.
        loadData();
    }

    /**
     * 设置图片
     */
    private void setTextImage(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing without bounds, so the drawable gets its own minimum
        // size; it sits in the right-hand slot, after the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvValue.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Comparing with mPosition skips a reload when the row already marked is tapped again.
        if (mPosition != position) {
            mPosition = position;
            listViewAdapter.setmPosition(mPosition);
            listViewAdapter.notifyDataSetChanged();
            // Parsing and re-printing normalises the id, for example "07" becomes "7"; an id that
            // is not an integer throws NumberFormatException.
            spaceCate = String.valueOf(Integer.parseInt(fanganModel.spaceCateMenuList.get(position).id));
            loadData();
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
        // A tab switch resets every filter before loading, so a category or style picked on one
        // tab does not carry over to the other.
        currentPage = 0;
        initMenu();
        loadData();
    }

    @Override
    public void onRightTabClick() {
        currentPage = 1;
        initMenu();
        loadData();
    }


    /**
     * 初始化菜单
     */
    private void initMenu() {
        // Both filters go back to "0", and the label goes back to its placeholder text.
        spaceCate = "0";
        spaceStyle = "0";
        if (tvValue != null) {
            tvValue.setText("风格");
        }

        mPosition = 0;
        listViewAdapter.setmPosition(0);
        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The dialog is not cancelable, so it stays up until loadSpaceDataback dismisses it.
        waitDialog.show();
        if (currentPage == 0) {
            fanganModel.getSpaceDataList(spaceCate, spaceStyle);
        } else {
            // The right tab always asks with "0" for both filters and overwrites the fields, so a
            // category or style chosen while on it is dropped at the next load.
            spaceCate = "0";
            spaceStyle = "0";
            fanganModel.getPackageDataList(spaceCate, spaceStyle);
        }
    }

    /**
     * 进入下载界面
     */
    void enterDownloadManager() {
        // Opens the download list with the current tab index.
        DownloadListActivity.actionStart(getActivity(),
                currentPage, true);
    }

    /**
     * Model reply for a grid load: the spinner is hidden and the grid gets the returned list
     * whether or not isSucc is true.
     */
    @Override
    public void loadSpaceDataback(boolean isSucc, List<FanganListData> dataList) {

        if (waitDialog != null) {
            waitDialog.dismiss();
        }

        if (gridViewAdapter != null) {
            gridViewAdapter.refreshData(dataList);
        }
    }

    @Override
    public void loadSpaceMenuDataback(boolean isSucc, List<MenuListData> spaceCateMenuList, List<MenuListData> spaceStyleMenuList) {
        // Categories fill the side list and styles fill the popup.
        listViewAdapter.refreshData(spaceCateMenuList);
        mFanganPopView.refreshData(spaceStyleMenuList);
    }
}
