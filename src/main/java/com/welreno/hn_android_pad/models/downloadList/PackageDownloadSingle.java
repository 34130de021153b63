/*
 * Downloads everything one package needs: its space details, its goods details and all their
 * images, and reports progress through a Handler. downloadPackageData queues the package's
 * overview image and sends one spaceDetail request for each key of airview_coord. Each answer is
 * stored and yields a background image and goods ids, and when the last space arrives the
 * collected ids go out in one goods_detail request. That answer queues each product's images,
 * saves the details to the database and starts up to five image threads, each of which takes the
 * next queued url when it finishes. Status, sizes and the final result are written into the
 * package's PackageDownloadEntry and posted as messages that carry the PackageEntry.
 */
package com.welreno.hn_android_pad.models.downloadList;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.HNUtils;
import com.welreno.hn_android_pad.Tools.LogUtil;
import com.welreno.hn_android_pad.base.MyApplication;
import com.welreno.hn_android_pad.models.space.GoodsDetail;
import com.welreno.hn_android_pad.models.space.SpaceDefaultObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import daoutils.DaoUtils;

import entitiy.GoodDetailEntry;
import entitiy.PackageDownloadEntry;
import entitiy.SpaceDetailEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 单个包下载器  主要是下载每个包的数据
 */

public class PackageDownloadSingle {

    /**
     * Receives a message whose obj is the PackageEntry each time update runs, whether it is called
     * from image threads or from network callbacks.
     */
    private Handler mHandler;

    private PackageEntry packageEntriy;// 每个包的网络数据

    private ArrayList<String> designIDList = new ArrayList<>();

    /**
     * designIDTotalSize counts the space requests sent and designIDCurrentSize counts the spaces
     * parsed; when the two become equal the goods request is sent.
     */
    private int designIDTotalSize = 0;
    private int designIDCurrentSize = 0;

    /**
     * Caps how many image threads may be in flight at once; a retry keeps its slot instead of
     * taking a new one.
     */
    private static final int maxDownloadCount = 5; // 同时下载的最大数量
    /**
     * Counts every url accepted by addToDownloadImageList, so it grows as the space and goods
     * answers are processed; downloadNext compares it with downloadSize to detect the end.
     */
    private int totalSize; // 要下载的总数量
    private int downloadSize; // 已下载完的数量

    private ArrayList<SpaceDetailEntry> spaceDetailList = new ArrayList<>(); // 每个包的空间详情数据  用来计算所有图片的url  最后更新数据库
    private ArrayList<String> downloadImageList = new ArrayList<>(); // 要下载的所有图片
    /**
     * Raw list of unique goods id strings, which is also the lock that calculateAllDownloadImages
     * holds.
     */
    private ArrayList goodsList = new ArrayList(); // 要下载的所有商品id

    /**
     * addToDownloadTask starts new threads only while this is true; the goods callback sets it and
     * stopAllDownloadTask clears it.
     */
    private boolean isWorking = false; // 是否在下载状态

    /**
     * Rises when a thread is started and falls in downloadNext, so at most maxDownloadCount urls
     * are in flight.
     */
    private int currentDownloadCount = 0; // 当前正在下载的数量

    private Gson gson = new Gson();

    /**
     * The entry's downloading style must already be Loading: the goods callback does nothing
     * otherwise, and downloadImageComplete ignores every call unless it is.
     */
    public void downloadPackageData(PackageEntry packageEntriy, Handler handler) {
        this.packageEntriy = packageEntriy;
        mHandler = handler;
        designIDCurrentSize = 0;
        designIDTotalSize = 0;
        loadPackageDetailData();
    }

    private void loadPackageDetailData() {
        // 先添加包的概况图片到下载列表中

        String img_airview = packageEntriy.getImg_airview();
        // A null overview url throws NullPointerException from addToDownloadImageList before any
        // request is sent.
        addToDownloadImageList(img_airview);

        // 再添加door_id  和空间的背景图片到下载列表中
        HashMap airviewCoord = packageEntriy.getAirview_coord();
        // Each key is cast to String and counted before its request goes out; with no keys nothing
        // is requested and the download goes no further.
        Iterator i = airviewCoord.keySet().iterator();
        while (i.hasNext()) {
            String design_id=(String)i.next();
            designIDTotalSize ++;
            loadSpaceDetailData(design_id);
        }
    }

    /**
     * 请求空间详情列表网络数据
     */
    private void loadSpaceDetailData( String design_id) {
        String url = MyApplication.getContext().getString(R.string.hn_api_url);
        // The id is pasted into the JSON text as it is, inside quotes, e.g. id 7 gives
        // {"func":"spaceDetail","param":{"id":"7"}}.
        String json = "{\"func\":\"spaceDetail\",\"param\":{\"id\":\"" + design_id+ "\"}}";
        LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG, json);
        OkHttpUtils.postString().url(url).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new getSpaceDetailListCallback());
    }

    /**
     * 请求商品详情列表网络数据
     */
    private void loadGoodDetailData() {
        String url = MyApplication.getContext().getString(R.string.hn_api_url);
        // goods_id takes ArrayList.toString, which joins the ids without quotes, e.g. ids "12" and
        // "34" give {"func":"goods_detail","param":{"goods_id":[12, 34]}}.
        String json = "{\"func\":\"goods_detail\",\"param\":{\"goods_id\":" + goodsList + "}}";
        LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG, json);
        OkHttpUtils.postString().url(url).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new getGoodDetailListCallback());
    }

    /**
     * Called once for each parsed space; it adds the space's background image and merges its goods
     * ids, and the call that completes the last space also stores the space list and sends the
     * goods request.
     */
    private void calculateAllDownloadImages(SpaceDefaultObject spaceDetail) {
        // Locked on goodsList because several space answers feed this method, so the counter, the
        // id list and the final check run as one step.
        synchronized (goodsList) {
            designIDCurrentSize ++;
            SpaceDefaultObject.BaseInfoBean baseInfoBean = spaceDetail.getBase_info();

            // 添加背景图片到下载列表中
            String BGimageUrl = baseInfoBean.getImg_background();
            addToDownloadImageList(BGimageUrl);

            // 取出所有的商品id 后面下载商品详情及图片用
            List<SpaceDefaultObject.DefaultObjectBean> defaultObjectBeanList = spaceDetail.getDefault_object();
            for (SpaceDefaultObject.DefaultObjectBean defaultObjectBean : defaultObjectBeanList) {
                String goodID = defaultObjectBean.getGoods_id();
                // contains keeps goodsList free of duplicates, so an id used by several spaces or
                // objects is requested only once.
                if (!goodsList.contains(goodID)) {
                    goodsList.add(goodID);
                }
            }

            List<SpaceDefaultObject.SelectObjectBean> selectObjectBeanList = spaceDetail.getSelect_object();
            for (SpaceDefaultObject.SelectObjectBean selectObjectBean : selectObjectBeanList) {
                List<String> goodIDs = selectObjectBean.getGoods();
                for (String goodID : goodIDs) {
                    if (!goodsList.contains(goodID)) {
                        goodsList.add(goodID);
                    }
                }
            }

            // Only the call that brings the count up to designIDTotalSize gets here; a space that
            // failed is never counted, so in that case the goods request is never sent.
            if(designIDCurrentSize == designIDTotalSize){
                // 更新包的详情数据
                PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
                // The list is complete at this point because each space callback adds its entry
                // before calling this method.
                String spaceDetailListStr = gson.toJson(spaceDetailList);
                packageDownloadEntry.setUpdateDetailDataStr(spaceDetailListStr);
                loadGoodDetailData();
            }


        }
    }

    /**
     * 添加到下载列表中
     *
     * @param url
     */
    private void addToDownloadImageList(String url) {
        // Empty urls and "0" are skipped, and a null url throws NullPointerException. Accepted
        // urls are prefixed with the hn_img_site string and counted in totalSize, e.g. three goods
        // with five non-empty images each add 15.
        if (url.length() > 0 && !url.equals("0")) {
            String domainStr = MyApplication.getContext().getString(R.string.hn_img_site);
            String imageUrl = domainStr + url;
            downloadImageList.add(imageUrl);
            totalSize++;
        }
    }

    /**
     * 添加到要下载的列表中
     * 先把第一次的最大次数添加到下载中
     */
    private void addToDownloadTask() {
        // With nothing to fetch, the package succeeds at once and records 100 of 100 as its sizes.
        if (totalSize == 0) {
            downloadImageComplete(true, 100, 100);
        } else {
            // Fills free slots up to maxDownloadCount, e.g. with 12 queued urls the first call
            // starts 5 threads and leaves 7; each finished image then frees one slot and the next
            // call starts one more. Nothing new starts once isWorking is false.
            while (downloadImageList.size() != 0 && isWorking && currentDownloadCount < maxDownloadCount) {
                currentDownloadCount++;
                String imageUrl = downloadImageList.remove(0);
                startDownload(imageUrl, 0);
            }
        }
    }

    /**
     * 开始下载
     *
     * @param imageUrl
     */
    public void startDownload(String imageUrl, int errorCount) {
        // Each attempt, retries included, runs in a new thread.
        DownloadImageTask task = new DownloadImageTask(imageUrl, errorCount);
        new Thread(task).start();
    }

    /**
     * 下载任务
     */
    class DownloadImageTask implements Runnable {

        private String imageUrl;
        private int errorCount;

        public DownloadImageTask(String url, int errorCount) {
            imageUrl = url;
            this.errorCount = errorCount;
        }

        @Override
        public void run() {
            // 先判断图片是否已经存在本地
            String path = HNUtils.getDefaultFilePath() + "/";
            // The local name is the last segment after '/', so a/b/x.jpg is saved as x.jpg under
            // the default path, and two urls that end in the same name share one file.
            String[] strings = imageUrl.split("/");
            String fileName = strings[strings.length - 1];
            // An image already on disk counts as done after a 500 ms pause; an interrupt during
            // the pause skips downloadNext.
            if (HNUtils.fileIsExists(path + fileName)) {
                LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG, "本地已存在图片" + imageUrl);

                try {
                    Thread.sleep(500);
                    downloadNext();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } else {
                LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG, "下载图片" + imageUrl);
                // The connect timeout is 10000 ms, and FileCallBack writes the response body to
                // path plus fileName.
                OkHttpUtils.get().tag(this).url(imageUrl).build().connTimeOut(10000).execute(new FileCallBack(path, fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 失败后重试  超过三次就按失败结束
                        if (errorCount < 3) {
                            // errorCount runs 0, 1, 2, 3, so an image gets four attempts before
                            // the package is failed; the retry keeps its slot in
                            // currentDownloadCount.
                            LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG, "下载失败重试" + errorCount + "次，错误信息：" + e + "imageurl==" + imageUrl);
                            startDownload(imageUrl, errorCount + 1);
                        } else {
                            LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG, "下载失败" + e + "imageurl==" + imageUrl);
                            // The sizes passed here are not used, because the failure branch of
                            // downloadImageComplete does not record them.
                            downloadImageComplete(false, totalSize, downloadSize);
                        }

                    }

                    @Override
                    public void onResponse(File response, int id) {
                        LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG, "下载成功" + imageUrl);
                        downloadNext();
                    }
                });
            }


        }


        /**
         * Runs after each image that succeeded or was already on disk; a failed image never
         * reaches it, so downloadSize then stays below totalSize.
         */
        private void downloadNext() {
            // Locked on packageEntriy so that threads finishing together each count once and only
            // one of them sees downloadSize reach totalSize.
            synchronized (packageEntriy) {
                downloadSize++;
                PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
                packageDownloadEntry.setDownloadSize(downloadSize);
                if (totalSize == downloadSize) {
                    LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG,"下载完成，更新数据");
                    downloadImageComplete(true, totalSize, downloadSize);
                } else {
                    // Progress is posted only while the entry is still Loading, so nothing is sent
                    // after the package has failed.
                    if (isLoading()) {
                        update();
                    }
                    // The slot is released only here, and only when images remain, just before the
                    // queue is drawn on again.
                    currentDownloadCount--;
                    addToDownloadTask();
                }
            }
        }
    }


    /**
     * 取消请求
     */
    public void stopAllDownloadTask() {
        // Clearing isWorking stops addToDownloadTask from starting threads; cancelTag cancels the
        // requests tagged with this downloader.
        isWorking = false;
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Acts only while the entry is Loading; the first call moves it to Success or Fail, so later
     * calls, e.g. from a second failed image, change nothing.
     */
    private void downloadImageComplete(boolean isSucc, int totalSize, int downloadSize) {
        PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
        if (isLoading()) {
            String loadingStyle;
            if (isSucc) {
                loadingStyle = Constant.DownloadingStyle.DownloadingStyleSuccess.toString();
                String dataStyle = Constant.DownloadDataType.DownloadDataTypeHasDownloaded.toString();
                packageDownloadEntry.setDataDownloadingStyle(loadingStyle);
                packageDownloadEntry.setDataDownloadStyle(dataStyle);
                packageDownloadEntry.setTotlaSize(totalSize);
                packageDownloadEntry.setDownloadSize(downloadSize);
            } else {
                loadingStyle = Constant.DownloadingStyle.DownloadingStyleFail.toString();
                String downloadOperation = Constant.DownloadOperationStyle.DownloadOperationStyleDownload.toString();
                String dataStyle;
                // On failure the data type depends on the operation: a first Download goes back to
                // NoDownload, and any other operation goes to HaveUpdate.
                if (packageDownloadEntry.getOperationStyle().equals(downloadOperation)) {
                    dataStyle = Constant.DownloadDataType.DownloadDataTypeNoDownload.toString();
                } else {
                    dataStyle = Constant.DownloadDataType.DownloadDataTypeHaveUpdate.toString();
                }
                packageDownloadEntry.setDataDownloadingStyle(loadingStyle);
                packageDownloadEntry.setDataDownloadStyle(dataStyle);
            }
            // New threads are stopped before the final status message is posted.
            stopAllDownloadTask();
            update();
        }

    }

    /**
     * True only when the stored downloading style equals Loading; a null style throws
     * NullPointerException.
     */
    private boolean isLoading() {
        PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
        String loadingStyle = Constant.DownloadingStyle.DownloadingStyleLoading.toString();
        if (packageDownloadEntry.getDataDownloadingStyle().equals(loadingStyle)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * obtainMessage and sendToTarget deliver the message on the handler's own thread, so image
     * threads may call this.
     */
    public void update() {
        Message msg = mHandler.obtainMessage();
        msg.obj = packageEntriy;
        msg.sendToTarget();
    }

    /**
     * 获取所有商品详情的回调
     */
    public class getGoodDetailListCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG, "请求商品详情数据出错");
            // The 100 and 0 are not recorded, because the failure branch ignores the sizes.
            downloadImageComplete(false, 100, 0);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject obj = new JSONObject(response);
                String dataStr = obj.getString("data");
                // An empty data string leaves the status unchanged and starts no download, and so
                // does a package cancelled while its details were loading (no longer loading).
                if (dataStr.length() > 0 && isLoading()) {
                    LogUtil.v(Constant.PACKAGEDOWNLOADLOGTAG, "请求网络数据成功");

                    obj = obj.getJSONObject("data");
                    ArrayList<GoodDetailEntry> goodsDetailList = new ArrayList<>();
                    // Each goods detail queues its cover, effect, detail, spec and gallery images,
                    // each one only if it is non-empty and not "0".
                    for (int i = 0; i < goodsList.size(); i++) {
                        String goodsID = (String) goodsList.get(i);
                        // Every requested goods id must be a key in data. If one is missing,
                        // getString throws, no image is queued, and the catch below fails the
                        // package.
                        String goodDetailStr = obj.getString(goodsID);
                        GoodsDetail goodsDetail = gson.fromJson(goodDetailStr, GoodsDetail.class);

                        addToDownloadImageList(goodsDetail.getImg_cover());
                        addToDownloadImageList(goodsDetail.getImg_effect());
                        addToDownloadImageList(goodsDetail.getImg_detail());
                        addToDownloadImageList(goodsDetail.getImg_spec());
                        addToDownloadImageList(goodsDetail.getImg_gallery());
                        GoodDetailEntry goodDetailEntry = new GoodDetailEntry();
                        goodDetailEntry.setGoods_id(goodsID);
                        goodDetailEntry.setData(goodDetailStr);
                        goodDetailEntry.setGoods_sn(goodsDetail.getGoods_sn());
                        goodsDetailList.add(goodDetailEntry);
                    }
                    // 添加商品详情到数据库中
                    DaoUtils.getGoodDetailDBManager().insertMultObject(goodsDetailList);
                    PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
                    String loadingStyle = Constant.DownloadingStyle.DownloadingStyleLoading.toString();
                    packageDownloadEntry.setDataDownloadingStyle(loadingStyle);
                    // totalSize now covers every queued image: the overview, the space backgrounds
                    // and the goods images.
                    packageDownloadEntry.setTotlaSize(totalSize);
                    // isWorking must be set before addToDownloadTask, whose loop starts nothing
                    // while it is false.
                    isWorking = true;
                    addToDownloadTask();
                }
            } catch (Exception e) {
                // Any parse error, missing goods id or database exception fails the whole package.
                downloadImageComplete(false, 100, 0);
            }
        }
    }


    /**
     * 获取空间详情列表的回调
     */
    public class getSpaceDetailListCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG, "请求空间详情数据出错");
            // One failed space request fails the whole package.
            downloadImageComplete(false, 100, 0);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject obj = new JSONObject(response);
                String dataStr = obj.getString("data");
                // An empty data string fails the package, and so does a parse error caught below.
                if (dataStr.length() > 0) {
                   LogUtil.v(Constant.PACKAGEDOWNLOADLOGTAG, "请求网络数据成功");
                    SpaceDefaultObject spaceDetail = gson.fromJson(dataStr, SpaceDefaultObject.class);

                    // The raw data string is kept for each design id; the list is serialized once
                    // every space has arrived.
                    SpaceDetailEntry spaceDetailEntry = new SpaceDetailEntry();
                    spaceDetailEntry.setDesign_id(spaceDetail.getBase_info().getDesign_id());
                    spaceDetailEntry.setData(dataStr);
                    spaceDetailList.add(spaceDetailEntry);
                    calculateAllDownloadImages(spaceDetail);
                } else {
                    downloadImageComplete(false, 100, 0);
                }

            } catch (Exception e) {
                downloadImageComplete(false, 100, 0);
            }

        }
    }
}
