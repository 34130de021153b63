/*
 * Lists package download entries and filters them by download state. Pressing the "all" tab shows
 * the wait dialog and asks the package model for the list; that press also happens automatically
 * during view setup. The callback stores the list, checks the "all" tab and pushes the data to the
 * adapter. The other tabs filter the stored list in memory through getCurrentData, and refreshData
 * passes the result with the active filter to the adapter. The bulk-action buttons go straight to
 * the adapter.
 */
package com.welreno.hn_android_pad.fragment.downloadList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.LogUtil;
import com.welreno.hn_android_pad.adapter.downloadList.PackageDownloadRecylerAddapter;
import com.welreno.hn_android_pad.models.downloadList.PackageDownloadModel;
import com.welreno.hn_android_pad.models.downloadList.PackageEntry;

import entitiy.PackageDownloadEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 套间下载
 */
public class PackageDownloadFragment extends DownloadFragment{

    private PackageDownloadModel packageDownloadModel;
    /**
     * Last list delivered by a successful load. It is null before the first success and stays
     * unchanged when a later load fails.
     */
    private List<PackageEntry> packageList;

    private PackageDownloadRecylerAddapter recyclerAddapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG, "创建套间下载fragment");

        // The model is fetched through getInstance once per fragment creation and used for every
        // reload.
        packageDownloadModel = PackageDownloadModel.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call may already start the first load through its automatic click on the "all"
        // tab.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A new adapter is built on each onCreateView, given the tips view and the list, and
        // attached to the kept RecyclerView.
        recyclerAddapter = new PackageDownloadRecylerAddapter(getActivity(), tipsTextView);
        recyclerAddapter.setRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(recyclerAddapter);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // This tab has no same-filter check, so every press fetches the data again from the
            // model.
            case R.id.download_button_all:
                loadPackageDownloadData();
                break;
            case R.id.download_button_downloaded:
                // A filter tab acts only when the filter changes, and pressing the active tab
                // again does nothing. The type is set before refreshData because getCurrentData
                // reads it.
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

            // Bulk actions work on whatever the adapter currently holds. The base only makes the
            // button that fits the tab visible.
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
     * Builds the list for the active filter and returns an empty list when nothing has been
     * loaded. For "all" it returns the stored list itself, not a copy. Example: three entries
     * whose styles are HasDownloaded, NoDownload and HasDownloaded give two entries under
     * "downloaded", one under "not downloaded" and none under "has update".
     */
    List<PackageEntry> getCurrentData(){
        List<PackageEntry> currentList = new ArrayList<>();
        if (packageList != null){
            switch (currentDownloadShowUIType){
                case DownloadShowUIType_All:
                    currentList = packageList;
                    break;
                case DownloadShowUIType_Downloaded:
                {
                    // An entry matches when its style string equals this constant's toString().
                    // Because equals is called on the constant, an entry with a null style is
                    // simply left out.
                    String marryStr = Constant.DownloadDataType.DownloadDataTypeHasDownloaded.toString();
                    PackageDownloadEntry packageDownloadEntry;
                    for (PackageEntry packageEntriy : packageList) {
                        packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
                        if (marryStr.equals(packageDownloadEntry.getDataDownloadStyle())){
                            currentList.add(packageEntriy);
                        }
                    }
                }
                    break;
                case DownloadShowUIType_NoDownload:
                {
                    String marryStr = Constant.DownloadDataType.DownloadDataTypeNoDownload.toString();
                    PackageDownloadEntry packageDownloadEntry;
                    for (PackageEntry packageEntriy : packageList) {
                        packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
                        if (marryStr.equals(packageDownloadEntry.getDataDownloadStyle())){
                            currentList.add(packageEntriy);
                        }
                    }
                }
                    break;
                case DownloadShowUIType_HaveUpdate:
                {
                    String marryStr = Constant.DownloadDataType.DownloadDataTypeHaveUpdate.toString();
                    PackageDownloadEntry packageDownloadEntry;
                    for (PackageEntry packageEntriy : packageList) {
                        packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
                        if (marryStr.equals(packageDownloadEntry.getDataDownloadStyle())){
                            currentList.add(packageEntriy);
                        }
                    }
                }
                    break;
                case DownloadShowUIType_DownloadList:
                {
                    // The download-list tab tests a different field: it keeps entries whose delete
                    // type equals the Is_In constant's string, whatever their download style.
                    String is_in = Constant.DownloadListInStyle.Is_In.toString();
                    PackageDownloadEntry packageDownloadEntry;
                    for (PackageEntry packageEntriy : packageList) {
                        packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
                        if (is_in.equals(packageDownloadEntry.getDeleteType())){
                            currentList.add(packageEntriy);
                        }
                    }
                }
                    break;

            }
        }
        return currentList;
    }

    private void loadPackageDownloadData(){
        waitDialog.show();
        packageDownloadModel.getPackageDataList(new PackageDownloadModel.DownloadDataCallback() {
            @Override
            public void loadPackageListDataback(boolean isSucc, List<PackageEntry> dataList) {
                // The dialog is dismissed first, so it closes on both success and failure. After
                // any load the view returns to the "all" tab and redraws. A failed load therefore
                // shows the previous list, or an empty one if no load has ever succeeded.
                waitDialog.dismiss();
                if (isSucc){
                    packageList = dataList;
                }
                //更新UI
                setCurrentButton(buttonAll);
                currentDownloadShowUIType = Constant.DownloadShowUIType.DownloadShowUIType_All;
                refreshData();
            }
        });
    }

    /**
     * Recomputes the filtered list from the stored data and hands it to the adapter together with
     * the filter, without fetching from the model again.
     */
    public void refreshData(){
        List<PackageEntry> currentDataList = getCurrentData();
        recyclerAddapter.refreshData(currentDataList, currentDownloadShowUIType);
    }
}
