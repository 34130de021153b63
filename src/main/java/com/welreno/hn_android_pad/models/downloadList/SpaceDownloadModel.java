/*
 * Builds the space list for the download screen by merging the server list with stored download
 * records. getSpaceDataList posts a getSpaceDataList request. On success, saveData merges and
 * saves the rows, then requestForUpdate sends one designUpdate request per downloaded space and
 * counts the replies. The callback fires once every reply, success or error, has been counted. If
 * the network request fails, stored rows marked Is_In are loaded instead. mCallback, spaceList and
 * the two counters are shared instance state, so one load should finish before another starts,
 * because a new load resets them.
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
import daoutils.manager.SpaceDownloadDBManager;

import entitiy.SpaceDownloadEntry;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class SpaceDownloadModel {

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static SpaceDownloadModel instance;

    private static final Object syncObj = new Object();

    private Gson gson;

    private SpaceDownloadDBManager spaceDownloadDBManager;

    /**
     * Passed to the callback even when the load fails, so it may be null or still hold the result
     * of an earlier load.
     */
    List<SpaceEntry> spaceList;

    public static SpaceDownloadModel getInstance() {
        if (instance == null) {
            synchronized (syncObj) {
                instance = new SpaceDownloadModel();
            }
        }
        return instance;
    }


    /**
     * Reports whether a list is available, together with the list itself.
     */
    public interface DownloadDataCallback {
        void loadSpaceListDataback(boolean isSucc, List<SpaceEntry> spaceList);
    }

    private DownloadDataCallback mCallback;

    /**
     * Gson and the DB manager are created here, so every later method depends on this call. Each
     * call replaces the stored callback.
     */
    public void getSpaceDataList(DownloadDataCallback callback) {
        mCallback = callback;
        gson = new Gson();
        spaceDownloadDBManager = DaoUtils.getSpaceDownloadDBManager();
        loadSpaceData();
    }

    private void loadSpaceData() {
        LogUtil.v(Constant.SPACEDOWNLOADLOGTAG, "查询空间列表数据");
        String url = MyApplication.getContext().getString(R.string.hn_api_url);
        //请求下载列表
        String request_str = "{\"func\":\"getSpaceDataList\",\"param\":{\"space_style\":\"0\",\"space_cate\":\"0\"}}";
        LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, request_str);
        OkHttpUtils
                .postString()
                .url(url)
                .content(request_str)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new getDownloadListCallback());
    }


    /**
     * Handles the list request. Each of its paths ends in loadDataComplete, either directly or
     * after the update checks.
     */
    private class getDownloadListCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            //加载本地数据
            boolean isHaveLocalData = loadLocalData();
            loadDataComplete(isHaveLocalData);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // If the response has no data key, getString throws and the catch below reports
                // failure.
                String dataStr = jsonObject.getString("data");
                boolean isSucc = false;
                // An empty data string or an empty list reports failure. A non-empty list reports
                // later, through requestForUpdate.
                if (dataStr.length() > 0) {
                    //加载数据成功
                    List<SpaceEntry> netSpaceList = gson.fromJson(dataStr, new TypeToken<ArrayList<SpaceEntry>>() {
                    }.getType());
                    if (netSpaceList.size() > 0) {
                        isSucc = true;
                        LogUtil.v(Constant.SPACEDOWNLOADLOGTAG, "请求网络数据成功");
                        //这里需要去更新本地数据
                        spaceList = saveData(netSpaceList);
                        //查询更新
                        requestForUpdate();
                    } else {
                        loadDataComplete(isSucc);
                    }
                } else {
                    loadDataComplete(isSucc);
                }
            } catch (Exception e) {
                LogUtil.v(Constant.SPACEDOWNLOADLOGTAG, "处理数据异常");
                // This also catches exceptions thrown by saveData or requestForUpdate, which
                // report failure.
                loadDataComplete(false);
            }
        }
    }

    /**
     * Each stored row keeps the server entry as JSON in data. That JSON is parsed back into a
     * SpaceEntry and linked to its row, which rebuilds the list without the network.
     */
    private boolean loadLocalData() {
        LogUtil.v(Constant.SPACEDOWNLOADLOGTAG, "开始请求本地数据");
        //请求本地数据
        List<SpaceDownloadEntry> spaceDownloadStyleList = getLocalData();
        if (HNUtils.isEmpty(spaceDownloadStyleList)) {
            return false;
        }
        List<SpaceEntry> localSpaceList = new ArrayList<SpaceEntry>();
        for (int i = 0; i < spaceDownloadStyleList.size(); i++) {
            SpaceDownloadEntry spaceDownloadEntry = spaceDownloadStyleList.get(i);
            String dataStr = spaceDownloadEntry.getData();
            SpaceEntry spaceEntriy = gson.fromJson(dataStr, SpaceEntry.class);
            spaceEntriy.setSpaceDownloadEntry(spaceDownloadEntry);
            localSpaceList.add(spaceEntriy);
        }
        if (localSpaceList.size() > 0) {
            LogUtil.v(Constant.SPACEDOWNLOADLOGTAG, "请求本地数据成功");
            spaceList = localSpaceList;
            return true;
        }
        return false;
    }

    //获取在空间列表中的本地记录
    private List getLocalData() {
        return spaceDownloadDBManager.getSpaceDownloadEntryInSpace(Constant.DownloadInStyle.Is_In.toString());
    }

    /**
     * 将网络数据与本地记录合并，保存新增或有变化的记录
     */
    private List<SpaceEntry> saveData(List<SpaceEntry> sList) {
        //获取当前本地在空间列表中的记录
        List<SpaceDownloadEntry> localSpaceDownloadStyleList = getLocalData();
        // Collects every row that needs writing: changed rows, new rows and rows no longer listed.
        List<SpaceDownloadEntry> newSpaceList = new ArrayList<SpaceDownloadEntry>();

        // instanceof is false for null, so this works as a null check on the query result.
        if (localSpaceDownloadStyleList instanceof List) {
            for (SpaceDownloadEntry spaceDownloadEntry : localSpaceDownloadStyleList) {
                // Each stored row starts as Not_In; the loop below restores Is_In for each
                // design_id the server still lists.
                spaceDownloadEntry.setIsInSpace(Constant.DownloadInStyle.Not_In.toString());
            }
        }

        for (SpaceEntry spaceEntriy : sList) {
            boolean isIn = false;
            // The whole entry is serialized, so a change in any field makes the stored and new
            // strings differ.
            String nowDataStr = gson.toJson(spaceEntriy);
            if (localSpaceDownloadStyleList instanceof List) {
                for (SpaceDownloadEntry spaceDownloadEntry : localSpaceDownloadStyleList) {
                    if (spaceEntriy.getDesign_id().equals(spaceDownloadEntry.getDesign_id())) {
                        isIn = true;
                        //去更新该数据
                        spaceDownloadEntry.setIsInSpace(Constant.DownloadInStyle.Is_In.toString());
                        String oldDataStr = spaceDownloadEntry.getData();
                        // Example: local rows A and B; the network returns A (changed) and C. A,
                        // the new C and B, now Not_In, are passed to insertMultObject.
                        if (!nowDataStr.equals(oldDataStr)) {
                            spaceDownloadEntry.setData(nowDataStr);
                            newSpaceList.add(spaceDownloadEntry);
                        }
                        // The stored row is linked even when unchanged, so download state survives
                        // the refresh.
                        spaceEntriy.setSpaceDownloadEntry(spaceDownloadEntry);
                    }
                }
            }

            // A space with no stored row gets a new row: Waiting, not yet downloaded, 0 of 100,
            // and Is_In.
            if (!isIn) {
                //这里创建新的数据
                SpaceDownloadEntry spaceDownloadEntry = new SpaceDownloadEntry();
                spaceDownloadEntry.setDesign_id(spaceEntriy.getDesign_id());
                spaceDownloadEntry.setData(nowDataStr);
                spaceDownloadEntry.setHouse_style(spaceEntriy.getHouse_style());
                spaceDownloadEntry.setSpace_style(spaceEntriy.getSpace_style());
                spaceDownloadEntry.setSpace_cate(spaceEntriy.getSpace_cate());

                spaceDownloadEntry.setLast_update(spaceEntriy.getLast_update());

                spaceDownloadEntry.setUpdateDetailDataStr("");

                //设置下载初始属性
                spaceDownloadEntry.setTotlaSize(100);
                spaceDownloadEntry.setDownloadSize(0);

                spaceDownloadEntry.setDataDownloadStyle(Constant.DownloadDataType.DownloadDataTypeNoDownload.toString());
                spaceDownloadEntry.setDataDownloadingStyle(Constant.DownloadingStyle.DownloadingStyleWaiting.toString());

                spaceDownloadEntry.setOperationStyle(Constant.DownloadOperationStyle.DownloadOperationStyleDownload.toString());

                spaceDownloadEntry.setDeleteType(Constant.DownloadListInStyle.Not_In.toString());
                spaceDownloadEntry.setIsInSpace(Constant.DownloadInStyle.Is_In.toString());
                spaceEntriy.setSpaceDownloadEntry(spaceDownloadEntry);
                newSpaceList.add(spaceDownloadEntry);
            }
        }
        // Stored rows the server no longer lists stay Not_In and are saved as such.
        if (localSpaceDownloadStyleList instanceof List) {
            for (SpaceDownloadEntry spaceDownloadEntry : localSpaceDownloadStyleList) {
                if (Constant.DownloadInStyle.Not_In.toString().equals(spaceDownloadEntry.getIsInSpace())) {
                    newSpaceList.add(spaceDownloadEntry);
                }
            }
        }
        //去保存本地数据
        if (newSpaceList.size() > 0) {
            spaceDownloadDBManager.insertMultObject(newSpaceList);
        }
        // Returns the server list itself; only its entries' links were changed.
        return sList;
    }


    //查询更新计数
    private int currentRequestUpdateCount;
    private int totalDownloadedCount;

    /**
     * Only entries whose stored state is HasDownloaded are checked. Each check starts its own
     * request and is counted in totalDownloadedCount.
     */
    private void requestForUpdate() {
        currentRequestUpdateCount = 0;
        totalDownloadedCount = 0;
        //遍历已下载数据，去查询是否有更新
        for (SpaceEntry spaceEntriy : spaceList) {
            SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
            String hasDownloadedStr = Constant.DownloadDataType.DownloadDataTypeHasDownloaded.toString();
            if (spaceDownloadEntry.getDataDownloadStyle().equals(hasDownloadedStr)) {
                checkSpaceUpdate(spaceDownloadEntry);
                totalDownloadedCount++;
            }
        }
        LogUtil.v(Constant.SPACEDOWNLOADLOGTAG, "统计已下载数据完毕");
        // With nothing downloaded, no replies will arrive, so the load completes here.
        if (totalDownloadedCount == 0) {
            loadDataComplete(true);
        }
    }

    /**
     * Example: design_id "5" with last_update "t" sends {"func":"designUpdate","param":{"5":"t"}};
     * the reply is read under the same key.
     */
    private void checkSpaceUpdate(SpaceDownloadEntry spaceDownloadEntry) {
        String design_id = spaceDownloadEntry.getDesign_id();
        String last_update = spaceDownloadEntry.getLast_update();
        String url = MyApplication.getContext().getString(R.string.hn_api_url);
        //查询该空间是否有更新
        String request_str = "{\"func\":\"designUpdate\",\"param\":{\"" + design_id + "\":\"" + last_update + "\"}}";
        LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, request_str);
        OkHttpUtils
                .postString()
                .url(url)
                .content(request_str)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors count as replies, so the total is still reached when a check
                        // fails.
                        checkUpdateDataBack();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String dataStr = jsonObject.getString("data");
                            // A non-empty data value is read as an object keyed by design_id. A
                            // missing key throws, and the catch still counts the reply.
                            if (dataStr.length() > 0) {
                                dataStr = jsonObject.getJSONObject("data").getString(design_id);
                                //这里需要更新model
                                refreshSpaceData(design_id, dataStr);
                            }
                            checkUpdateDataBack();
                        } catch (Exception e) {
                            checkUpdateDataBack();
                        }
                    }
                });

    }

    /**
     * Changes only the in-memory row, not the database. SpaceDownloadManager stores the detail
     * string as a SpaceDetailEntry once that space's download succeeds.
     */
    private void refreshSpaceData(String design_id, String dataStr) {
        for (SpaceEntry spaceEntriy : spaceList) {
            if (spaceEntriy.getDesign_id().equals(design_id)) {
                String hasUpdateStr = Constant.DownloadDataType.DownloadDataTypeHaveUpdate.toString();
                SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
                spaceDownloadEntry.setDataDownloadStyle(hasUpdateStr);
                spaceDownloadEntry.setUpdateDetailDataStr(dataStr);
            }
        }
    }


    //查询更新回调
    private void checkUpdateDataBack() {
        currentRequestUpdateCount++;
        LogUtil.v(Constant.SPACEDOWNLOADLOGTAG, totalDownloadedCount + "完成查询更新－－" + currentRequestUpdateCount);

        if (currentRequestUpdateCount == totalDownloadedCount) {
            LogUtil.v(Constant.SPACEDOWNLOADLOGTAG, "查询更新完毕");
            loadDataComplete(true);
        }
    }

    /**
     * mCallback is set in getSpaceDataList, so this is reached only after that call.
     */
    private void loadDataComplete(boolean isSucc) {
        mCallback.loadSpaceListDataback(isSucc, spaceList);
    }
}
