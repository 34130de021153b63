/*
 * Lists space download entries with the same tabs and bulk actions as the package screen. Its data
 * comes from the space model and its adapter. The "all" tab fetches from the model behind a
 * blocking dialog, and it is also pressed automatically when the base builds the view. The load
 * callback stores the list and resets the view to "all". The other tabs filter that stored list in
 * memory, and refreshData pushes each result, with the current filter, to the adapter.
 * Download-all, update-all and clear are handed to the adapter as they are.
 */
package com.welreno.hn_android_pad.fragment.downloadList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.LogUtil;
import com.welreno.hn_android_pad.adapter.downloadList.SpaceDownloadRecylerAddapter;
import com.welreno.hn_android_pad.models.downloadList.SpaceDownloadModel;
import com.welreno.hn_android_pad.models.downloadList.SpaceEntry;

import entitiy.SpaceDownloadEntry;

import java.util.ArrayList;
import java.util.List;

public class SpaceDownloadFragment extends DownloadFragment{

    private SpaceDownloadModel spaceDownloadModel;
    /**
     * Holds the result of the last successful load. It is null before any success and is not
     * replaced when a load fails.
     */
    private List<SpaceEntry> spaceList;

    private SpaceDownloadRecylerAddapter recyclerAddapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "创建空间下载fragment");
        // Obtained through getInstance when the fragment is created, then reused for every fetch.
        spaceDownloadModel = SpaceDownloadModel.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Building the base view can already run onClick for the "all" tab, which starts a fetch
        // from the model.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The adapter is recreated on every onCreateView, even when the base reuses its kept view,
        // and is bound to that view's RecyclerView.
        recyclerAddapter = new SpaceDownloadRecylerAddapter(getActivity(), tipsTextView);
        recyclerAddapter.setRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(recyclerAddapter);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Unlike the other tabs, "all" always fetches again, even when it is already the
            // active tab.
            case R.id.download_button_all:
                loadSpaceDownloadData();
                break;
            case R.id.download_button_downloaded:
                // The guard skips work when the tab is already active. The type must be assigned
                // before refreshData, which filters by it.
                if (currentDownloadShowUIType != Constant.DownloadShowUIType.DownloadShowUIType_Downloaded){
                    setCurrentButton(buttonDownloaded);
                    currentDownloadShowUIType = Constant.DownloadShowUIType.DownloadShowUIType_Downloaded;
                    refreshData();
                }
                break;
            case R.id.download_button_nodownload:
                if (currentDownloadShowUIType != Constant.DownloadShowUIType.DownloadShowUIType_NoDownload){
                    setCurrentButton(buttonNoDownload);
                    currentDownloadShowUIType = Constant.DownloadShowUIType.DownloadShowUIType_NoDownload;
                    refreshData();
                }
                break;
            case R.id.download_button_haveupate:
                if (currentDownloadShowUIType != Constant.DownloadShowUIType.DownloadShowUIType_HaveUpdate){
                    setCurrentButton(buttonHaveUpdate);
                    currentDownloadShowUIType = Constant.DownloadShowUIType.DownloadShowUIType_HaveUpdate;
                    refreshData();
                }
                break;
            case R.id.download_button_downloadlist:
                if (currentDownloadShowUIType != Constant.DownloadShowUIType.DownloadShowUIType_DownloadList){
                    setCurrentButton(buttonDownloadList);
                    currentDownloadShowUIType = Constant.DownloadShowUIType.DownloadShowUIType_DownloadList;
                    refreshData();
                }
                break;

            // These buttons act on the adapter's current contents. Which of them are visible
            // depends on the checked tab.
            case R.id.download_button_download_all:
                recyclerAddapter.downloadAll();
                break;

            case R.id.download_button_update_all:
                recyclerAddapter.updateAll();
                break;

            case R.id.download_button_clear:
                recyclerAddapter.clearDoanloadList();
                break;
        }
    }

    /**
     * Returns an empty list until data exists; for "all" it returns the stored list itself.
     * Example: with four entries, one of which has its delete type equal to Is_In, the
     * download-list tab shows one entry, whatever the download styles.
     */
    List<SpaceEntry> getCurrentData(){
        List<SpaceEntry> currentList = new ArrayList<>();
        if (spaceList != null){
            switch (currentDownloadShowUIType){
                case DownloadShowUIType_All:
                    currentList = spaceList;
                    break;
                case DownloadShowUIType_Downloaded:
                {
                    // The comparison starts from the constant's string, so a null style on an
                    // entry never matches and never throws.
                    String marryStr = Constant.DownloadDataType.DownloadDataTypeHasDownloaded.toString();
                    SpaceDownloadEntry spaceDownloadEntry;
                    for (SpaceEntry spaceEntriy : spaceList) {
                        spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
                        if (marryStr.equals(spaceDownloadEntry.getDataDownloadStyle())){
                            currentList.add(spaceEntriy);
                        }
                    }
                }
                break;
                case DownloadShowUIType_NoDownload:
                {
                    String marryStr = Constant.DownloadDataType.DownloadDataTypeNoDownload.toString();
                    SpaceDownloadEntry spaceDownloadEntry;
                    for (SpaceEntry spaceEntriy : spaceList) {
                        spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
                        if (marryStr.equals(spaceDownloadEntry.getDataDownloadStyle())){
                            currentList.add(spaceEntriy);
                        }
                    }
                }
                break;
                case DownloadShowUIType_HaveUpdate:
                {
                    String marryStr = Constant.DownloadDataType.DownloadDataTypeHaveUpdate.toString();
                    SpaceDownloadEntry spaceDownloadEntry;
                    for (SpaceEntry spaceEntriy : spaceList) {
                        spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
                        if (marryStr.equals(spaceDownloadEntry.getDataDownloadStyle())){
                            currentList.add(spaceEntriy);
                        }
                    }
                }
                break;
                case DownloadShowUIType_DownloadList:
                {
                    // Membership in the download list is decided by the delete type field, not by
                    // the download style used by the other three filters.
                    String is_in = Constant.DownloadListInStyle.Is_In.toString();
                    SpaceDownloadEntry spaceDownloadEntry;
                    for (SpaceEntry spaceEntriy : spaceList) {
                        spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
                        if (is_in.equals(spaceDownloadEntry.getDeleteType())){
                            currentList.add(spaceEntriy);
                        }
                    }
                }
                break;

            }
        }
        return currentList;
    }

    private void loadSpaceDownloadData(){
        waitDialog.show();
        spaceDownloadModel.getSpaceDataList(new SpaceDownloadModel.DownloadDataCallback() {
            @Override
            public void loadSpaceListDataback(boolean isSucc, List<SpaceEntry> dataList) {
                // Whether or not the load succeeded, the dialog closes, the "all" tab is checked
                // and the list is redrawn. After a failure this shows the earlier list, or an
                // empty one.
                waitDialog.dismiss();
                if (isSucc){
                    spaceList = dataList;
                }
                //更新UI
                setCurrentButton(buttonAll);
                currentDownloadShowUIType = Constant.DownloadShowUIType.DownloadShowUIType_All;
                refreshData();
            }
        });
    }

    /**
     * Refilters the stored list for the current tab and passes it with the filter type to the
     * adapter, without a new fetch.
     */
    public void refreshData(){
        List<SpaceEntry> currentDataList = getCurrentData();
        recyclerAddapter.refreshData(currentDataList, currentDownloadShowUIType);
    }
}
