/*
 * Loads the package list from the HTTP API, merges it into the local database and reports the
 * result through a single callback, falling back to stored rows when the request fails.
 * getPackageDataList sets up the callback, Gson and DB manager, then the list request runs. On a
 * non-empty response saveData writes the differences to the database and links each entry to its
 * row. requestForUpdate then sends one update check per downloaded package. A shared counter waits
 * for every check to return before loadDataComplete fires. The shared packageList field carries
 * the result between these asynchronous steps.
 */
package com.welreno.hn_android_pad.models.downloadList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.HNUtils;
import com.welreno.hn_android_pad.Tools.LogUtil;
import com.welreno.hn_android_pad.base.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import daoutils.DaoUtils;
import daoutils.manager.PackageDownloadDBManager;

import entitiy.PackageDownloadEntry;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

public class PackageDownloadModel {
    private static PackageDownloadModel instance = null;
    private static final Object syncObj = new Object();

    private DownloadDataCallback mCallback;
    private PackageDownloadDBManager packageDownloadDBManager;
    private Gson gson;



    /**
     * Creates the shared instance on the first call and returns the same object afterwards; it
     * builds that instance while holding syncObj's lock.
     */
    public static PackageDownloadModel getInstance() {
        if (instance == null) {
            synchronized (syncObj) {
                instance = new PackageDownloadModel();
            }
        }
        return instance;
    }

    /**
     * Must be the entry point, because gson and packageDownloadDBManager are only assigned here
     * and every later step uses them. Each call replaces mCallback, so only the most recent caller
     * is notified.
     */
    public void getPackageDataList(DownloadDataCallback callback) {
        mCallback = callback;
        gson = new Gson();
        packageDownloadDBManager = DaoUtils.getPackageDownloadDBManager();

        loadPackageData();
    }

    public interface DownloadDataCallback {
        void loadPackageListDataback(boolean isSucc, List<PackageEntry> packageList);
    }

    private void loadPackageData() {
        String api_url = MyApplication.getContext().getString(R.string.hn_api_url);
        String temp_func = "getSpacePackageList";
        String start = "0";
        String length = "100";
        String sort_by = "last_update";
        String sort_type_desc = "DESC";

        // With the values above the body is
        // {"func":"getSpacePackageList","param":{"start":"0","length":"100","sort_by":"last_update","sort_type":"DESC"}},
        // asking for up to 100 packages sorted by last_update descending.
        String func = "{\"func\":\"" + temp_func + "\",\"param\":{\"start\":\"" + start + "\",\"length\":\"" +
                length + "\",\"sort_by\":\"" + sort_by + "\",\"sort_type\":\"" + sort_type_desc + "\"}}";

        LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG, func);

        OkHttpUtils.postString()
                .url(api_url)
                .content(func)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new getDownloadListCallback());


    }

    private class getDownloadListCallback extends StringCallback {
        /**
         * When the request itself fails, the stored rows are used instead, and whether any were
         * found becomes the success flag.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            //获取数据失败
            loadDataComplete(loadLocalData());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString returns the text of the data field, so an empty string is treated as
                // failure before Gson parses it.
                String data = jsonObject.getString("data");
                if (data.length() > 0) {
                    //成功
                    List<PackageEntry> sList = gson.fromJson(data, new TypeToken<ArrayList<PackageEntry>>() {
                    }.getType());
                    // An empty server list reports failure without changing the database.
                    if (sList.size() > 0) {
                        //有数据
                        LogUtil.v(Constant.PACKAGEDOWNLOADLOGTAG, "请求网络数据成功");
                        // saveData returns the same list after attaching a database row to each
                        // entry, which requestForUpdate reads next.
                        packageList=saveData(sList);
                        requestForUpdate();
                    } else {
                        //无数据
                        loadDataComplete(false);
                    }
                } else {
                    //失败
                    loadDataComplete(false);
                }
            } catch (Exception e) {
                //异常
                LogUtil.v(Constant.PACKAGEDOWNLOADLOGTAG, "处理数据异常");
                loadDataComplete(false);
            }
        }
    }

    private boolean loadLocalData() {
        LogUtil.v(Constant.PACKAGEDOWNLOADLOGTAG, "开始请求本地数据");
        boolean isHasData = false;
        List<PackageDownloadEntry> packageDownloadEntryList = getLocalData();
        // packageList is replaced only when at least one stored row exists; otherwise it keeps its
        // previous value.
        if (!HNUtils.isEmpty(packageDownloadEntryList)) {
            //有数据
            ArrayList<PackageEntry> localPackageList = new ArrayList<>();
            for (int i = 0; i < packageDownloadEntryList.size(); i++) {
                PackageDownloadEntry packageDownloadEntry = packageDownloadEntryList.get(i);
                String data = packageDownloadEntry.getData();
                // Each row's data column holds the Gson JSON of a PackageEntry, as written by
                // saveData, so it parses straight back.
                PackageEntry packageEntriy = gson.fromJson(data, PackageEntry.class);
                packageEntriy.setPackageDownloadEntry(packageDownloadEntry);
                localPackageList.add(packageEntriy);
            }
            if (localPackageList.size() > 0) {
                LogUtil.v(Constant.PACKAGEDOWNLOADLOGTAG, "请求本地数据成功");
                isHasData = true;
                packageList = localPackageList;
            }

        }
        return isHasData;
    }

    private List<PackageDownloadEntry> getLocalData() {
        // Only rows flagged Is_In are read, so rows that saveData marked Not_In are left out of
        // both the local fallback and the merge.
        return packageDownloadDBManager.getPackageDownloadEntryInPackage(Constant.DownloadInStyle.Is_In.toString());
    }

    //保存数据
    List<PackageEntry> packageList;
    /**
     * Merges the server list into the database rows. Each server entry is matched by package_id,
     * and only new, changed or no longer listed rows are written.
     */
    private List<PackageEntry> saveData(List<PackageEntry> sList) {
        //本地数据库data
        List<PackageDownloadEntry> localPackageDownloadEntryList = getLocalData();
        //非最新的数据
        ArrayList<PackageDownloadEntry> newPackageList = new ArrayList<>();
        //数据库中的数据都设置为不在package中
        if (localPackageDownloadEntryList instanceof List) {
            // Every stored row starts as Not_In, and the matching loop below sets it back to
            // Is_In. Whatever is still Not_In afterwards is no longer listed by the server.
            for (PackageDownloadEntry packageDownloadEntry : localPackageDownloadEntryList) {
                packageDownloadEntry.setIsInPackage(Constant.DownloadInStyle.Not_In.toString());
            }
        }

        // The server entry is serialized once and compared with each row's stored JSON.
        for (PackageEntry packageEntriy : sList) {
            boolean isIn = false;
            String nowData_str = gson.toJson(packageEntriy);
            // instanceof is false only for null, so this acts as a null guard on the database
            // result.
            if (localPackageDownloadEntryList instanceof List) {
                for (PackageDownloadEntry packageDownloadEntry : localPackageDownloadEntryList) {
                    // The loop does not stop at the first match, so if two rows share a
                    // package_id, both are updated and the entry ends up linked to the last one.
                    if (packageEntriy.getPackage_id().equals(packageDownloadEntry.getPackage_id())) {
                        //已在数据库中
                        isIn = true;
                        packageDownloadEntry.setIsInPackage(Constant.DownloadInStyle.Is_In.toString());
                        String old_data_str = packageDownloadEntry.getData();
                        // A row is queued for writing only when its serialized JSON differs. An
                        // entry that is unchanged since the last save is just re-flagged Is_In in
                        // memory.
                        if (!nowData_str.equals(old_data_str)) {
                            //数据不一样
                            packageDownloadEntry.setData(nowData_str);
                            newPackageList.add(packageDownloadEntry);
                        }
                        packageEntriy.setPackageDownloadEntry(packageDownloadEntry);
                    }
                }
            }
            if (!isIn) {
                //不在数据库中
                PackageDownloadEntry packageDownloadEntry = new PackageDownloadEntry();
                packageDownloadEntry.setPackage_id(packageEntriy.getPackage_id());
                packageDownloadEntry.setData(nowData_str);
                packageDownloadEntry.setRoom_style(packageEntriy.getRoom_type());
                packageDownloadEntry.setPackage_style(packageEntriy.getPackage_style());
                packageDownloadEntry.setHouse_type(packageEntriy.getHouse_type());
                packageDownloadEntry.setHouse_type_code(packageEntriy.getHouse_type_code());
                packageDownloadEntry.setLast_update(packageEntriy.getLast_update());
                // New rows start at 0 of 100, marked as not downloaded and waiting, with a
                // download operation and delete type Not_In.
                packageDownloadEntry.setTotlaSize(100);
                packageDownloadEntry.setDownloadSize(0);
                packageDownloadEntry.setUpdateDetailDataStr("");
                packageDownloadEntry.setDataDownloadStyle(Constant.DownloadDataType.DownloadDataTypeNoDownload.toString());
                packageDownloadEntry.setDataDownloadingStyle(Constant.DownloadingStyle.DownloadingStyleWaiting.toString());
                packageDownloadEntry.setOperationStyle(Constant.DownloadOperationStyle.DownloadOperationStyleDownload.toString());
                packageDownloadEntry.setDeleteType(Constant.DownloadListInStyle.Not_In.toString());
                packageDownloadEntry.setIsInPackage(Constant.DownloadInStyle.Is_In.toString());
                packageEntriy.setPackageDownloadEntry(packageDownloadEntry);
                newPackageList.add(packageDownloadEntry);
            }
        }

        // Stored rows the server no longer lists stay Not_In and are saved as such.
        if (localPackageDownloadEntryList instanceof List) {
            for (PackageDownloadEntry packageDownloadEntry : localPackageDownloadEntryList) {
                if (Constant.DownloadInStyle.Not_In.toString().equals(packageDownloadEntry.getIsInPackage())) {
                    newPackageList.add(packageDownloadEntry);
                }
            }
        }
        //更新或增加数据
        if (newPackageList.size() > 0) {
            // One batch call writes all queued rows: changed, new and unlisted. Nothing is written
            // when none are queued.
            packageDownloadDBManager.insertMultObject(newPackageList);
        }
        return sList;
    }

    private void requestForUpdate() {
        currentRequestUpdateCount=0;
        totalDownloadedCount=0;
        // Only packages already marked HasDownloaded are checked. For three such packages, three
        // requests go out and totalDownloadedCount ends at 3.
        for (PackageEntry packageEntriy : packageList) {
            PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
            String hasDownloadType = Constant.DownloadDataType.DownloadDataTypeHasDownloaded.toString();
            if (packageDownloadEntry.getDataDownloadStyle().equals(hasDownloadType)) {
                checkPackageUpdate(packageDownloadEntry);
                totalDownloadedCount++;
            }
        }
        LogUtil.v(Constant.PACKAGEDOWNLOADLOGTAG, "统计已下载数据完毕");
        // With no downloaded packages no check requests were sent, so no response would ever
        // complete the load.
        if (totalDownloadedCount == 0) {
            //已下载数据0 不需要等待更新；直接回调
            loadDataComplete(true);
        }
    }

    private void checkPackageUpdate(final PackageDownloadEntry packageDownloadEntry) {
        String package_id = packageDownloadEntry.getPackage_id();
        String last_update = packageDownloadEntry.getLast_update();
        String api_url = MyApplication.getContext().getString(R.string.hn_api_url);
        String temp_func = "packageUpdate";
        // For package id "p1" with last_update "t" the body is
        // {"func":"packageUpdate","param":{"p1":"t"}}.
        String all_func = "{\"func\":\"" + temp_func + "\",\"param\":{\"" + package_id + "\":\"" + last_update + "\"}}";

        LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG, all_func);

        OkHttpUtils.postString()
                .url(api_url)
                .content(all_func)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    // Errors, empty data and exceptions still call checkUpdateDataBack, so the
                    // count of returned checks reaches the total.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //获取数据失败
                        checkUpdateDataBack();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String data_str = jsonObject.getString("data");
                            if (data_str.length() > 0) {
                                //成功
                                JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                                // An empty array makes get(0) throw, and the catch below counts
                                // that check as returned.
                                data_str = dataJsonArray.get(0).toString();
                                if (data_str.length() > 0) {
                                    //有更新
                                    refreshPackageData(package_id, data_str);
                                    checkUpdateDataBack();
                                } else {
                                    //无更新
                                    checkUpdateDataBack();
                                }
                            } else {
                                //失败
                                checkUpdateDataBack();
                            }
                        } catch (Exception e) {
                            //异常
                            checkUpdateDataBack();
                        }
                    }
                });
    }

    /**
     * Only the in-memory row is set to HaveUpdate, so the callback's list shows it. Nothing in
     * this class writes that change to the database.
     */
    private void refreshPackageData(String package_id, String dataStr) {
        for (PackageEntry packageEntriy : packageList) {
            if (packageEntriy.getPackage_id().equals(package_id)) {
                String currentDownloadStyleStr = Constant.DownloadDataType.DownloadDataTypeHaveUpdate.toString();
                PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
                packageDownloadEntry.setDataDownloadStyle(currentDownloadStyleStr);
            }
        }
    }

    /**
     * totalDownloadedCount holds the number of check requests sent, and currentRequestUpdateCount
     * the number of responses or errors received. requestForUpdate resets both.
     */
    private int totalDownloadedCount;
    private int currentRequestUpdateCount;
    private void checkUpdateDataBack(){
        currentRequestUpdateCount++;
        LogUtil.v(Constant.PACKAGEDOWNLOADLOGTAG, totalDownloadedCount+"完成查询更新－－"+currentRequestUpdateCount);
        //所有更新查询都已返回
        if(currentRequestUpdateCount==totalDownloadedCount){
            LogUtil.v(Constant.PACKAGEDOWNLOADLOGTAG, "查询更新完毕");
            loadDataComplete(true);
        }
    }

    /**
     * Failure paths do not clear packageList, so the callback receives whatever list an earlier
     * step left there, or null if none was ever set.
     */
    private void loadDataComplete(boolean isSucc) {
        mCallback.loadPackageListDataback(isSucc, packageList);
    }
}
