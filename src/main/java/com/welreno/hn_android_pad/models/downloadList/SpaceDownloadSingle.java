/*
 * Downloads everything needed to show one design space offline. A space-detail request collects
 * the background image and the goods ids. A goods-detail request then saves each good to the
 * database and adds its five images. The images are fetched on separate threads, at most five at a
 * time, and each finished image starts the next one. The counters and the status stored on the
 * SpaceEntry's SpaceDownloadEntry are shared by all of these callbacks. Every progress change or
 * final result is posted to the caller's Handler, and the flow only moves forward while that
 * status reads Loading.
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
import entitiy.SpaceDownloadEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 空间数据单任务下载
 * Description:暂定同时并发处理5个下载任务，处理完成一个，接着下一个
 */
public class SpaceDownloadSingle {
    //处理空间数据的Handler
    private Handler mHandler;
    //图片下载集合
    private ArrayList<String> downloadImageList = new ArrayList<>();
    //商品集合
    private ArrayList goodsList = new ArrayList();
    /**
     * Images finished so far, either downloaded or already on disk; it only changes inside
     * downloadNext while holding the lock on spaceEntriy.
     */
    private int downloadSize;
    /**
     * Number of images queued by addToDownloadImageList. When downloadSize reaches this value, the
     * whole space counts as downloaded.
     */
    private int totalSize;
    private SpaceEntry spaceEntriy;
    /**
     * Set true only after the goods details have been saved, and cleared by stopAllDownloadTask;
     * addToDownloadTask refills slots only while this is true.
     */
    private boolean isWorking = false;
    /**
     * Image tasks currently running. It goes up when a task starts and down in downloadNext; a
     * retry reuses its slot without changing the count.
     */
    private int currentDownloadCount = 0;
    private static final int maxDownloadCount = 5;
    /**
     * Shared by both response callbacks to map JSON text onto SpaceDefaultObject and GoodsDetail.
     */
    private Gson gson = new Gson();

    /**
     * Entry point; the space must already carry a SpaceDownloadEntry whose status is Loading,
     * otherwise the goods step and every completion report do nothing.
     */
    public void downloadSpaceData(SpaceEntry space, Handler handler) {
        spaceEntriy = space;
        mHandler = handler;
        loadSpaceDetailData();
    }

    /**
     * 获取空间详情数据
     */
    private void loadSpaceDetailData() {
        // The request body carries the space's design id; the reply goes to
        // getSpaceDetailListCallback, which continues the chain.
        String url = MyApplication.getContext().getString(R.string.hn_api_url);
        String design_id = spaceEntriy.getDesign_id();
        String json = "{\"func\":\"spaceDetail\",\"param\":{\"id\":\"" + design_id + "\"}}";
        LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, json);
        OkHttpUtils.postString().url(url).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new
                getSpaceDetailListCallback());
    }

    /**
     * 获取商品详情数据
     */
    private void loadGoodDetailData() {
        String url = MyApplication.getContext().getString(R.string.hn_api_url);
        // The id list is embedded in its list text form. The reply goes to
        // getGoodDetailListCallback, which starts the image downloads.
        String json = "{\"func\":\"goods_detail\",\"param\":{\"goods_id\":" + goodsList + "}}";
        LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, json);
        OkHttpUtils.postString().url(url).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new
                getGoodDetailListCallback());
    }

    /**
     * 计算图片列表和商品列表
     *
     * @param spaceDetail
     */
    private void calculateAllDownloadImages(SpaceDefaultObject spaceDetail) {
        // The background image is queued first. A null background URL throws here, and the calling
        // callback's catch turns that into a failure report.
        SpaceDefaultObject.BaseInfoBean baseInfoBean = spaceDetail.getBase_info();
        String BGimageUrl = baseInfoBean.getImg_background();
        addToDownloadImageList(BGimageUrl);
        List<SpaceDefaultObject.DefaultObjectBean> defaultObjectBeanList = spaceDetail.getDefault_object();
        // Ids from default objects and from every select object's goods list are merged. The
        // contains check keeps each id once, in first-seen order.
        for (SpaceDefaultObject.DefaultObjectBean defaultObjectBean : defaultObjectBeanList) {
            String goodID = defaultObjectBean.getGoods_id();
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
        // The goods request runs only after all ids are collected, because its body is built from
        // goodsList.
        loadGoodDetailData();
    }

    /**
     * 添加图片到下载列表
     *
     * @param url
     */
    private void addToDownloadImageList(String url) {
        // Empty URLs and the exact value "0" are skipped. Each kept path gets the image host
        // prefixed and adds one to totalSize, so totalSize always equals the number of queued
        // URLs.
        if (url.length() > 0 && !url.equals("0")) {
            String domainStr = MyApplication.getContext().getString(R.string.hn_img_site);
            String imageUrl = domainStr + url;
            downloadImageList.add(imageUrl);
            totalSize++;
        }
    }

    /**
     * 将图片添加到下载任务队列中
     */
    private void addToDownloadTask() {
        // With no images at all, success is reported at once with sizes 100/100, because no task
        // would ever reach downloadNext.
        if (totalSize == 0) {
            downloadImageComplete(true, 100, 100);
        } else {
            // Example: with 11 queued images, the first call starts 5 tasks, so
            // currentDownloadCount is 5. Each later call from downloadNext frees one slot and
            // starts one more, until the list is empty.
            while (downloadImageList.size() != 0 && isWorking && currentDownloadCount < maxDownloadCount) {
                currentDownloadCount++;
                String imageUrl = downloadImageList.remove(0);
                startDownload(imageUrl, 0);
            }
        }
    }

    /**
     * 在新线程中开始下载图片
     *
     * @param imageUrl
     */
    public void startDownload(String imageUrl, int errorCount) {
        // Each attempt runs on a new thread. errorCount records how many times this URL has
        // already failed.
        DownloadImageTask task = new DownloadImageTask(imageUrl, errorCount);
        Thread thread = new Thread(task);
        thread.start();
    }

    /**
     * 取消空间下载任务，
     */
    public void stopAllDownloadTask() {
        // Clearing isWorking stops addToDownloadTask from starting further images. Tasks already
        // running still finish and call back.
        isWorking = false;
        OkHttpUtils.getInstance().cancelTag(this); //取消该忙的所有请求
    }

    /**
     * 下载图片成功或失败处理
     *
     * @param isSucc       是否成功
     * @param totalSize    总的下载
     * @param downloadSize 已下载
     */
    private void downloadImageComplete(boolean isSucc, int totalSize, int downloadSize) {
        // Does nothing unless the status is still Loading, so only the first success or failure
        // takes effect. Later calls from tasks that are still running are ignored.
        SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
        if (isLoading()) {
            String loadingStyle;
            if (isSucc) {
                loadingStyle = Constant.DownloadingStyle.DownloadingStyleSuccess.toString(); //下载成功
                String dataStyle = Constant.DownloadDataType.DownloadDataTypeHasDownloaded.toString(); //表示已经下载
                spaceDownloadEntry.setDataDownloadingStyle(loadingStyle);
                spaceDownloadEntry.setDataDownloadStyle(dataStyle);
                // Sizes are stored only on success. On failure only the two status fields change,
                // so the size arguments are not used.
                spaceDownloadEntry.setTotlaSize(totalSize);
                spaceDownloadEntry.setDownloadSize(downloadSize);
            } else {
                loadingStyle = Constant.DownloadingStyle.DownloadingStyleFail.toString(); //下载失败
                String downloadOperation = Constant.DownloadOperationStyle.DownloadOperationStyleDownload.toString(); //这里需要把下载的状态还原
                String dataStyle;
                // On failure the data state goes back to what it was before: NoDownload for a
                // first download, HaveUpdate for any other operation.
                if (spaceDownloadEntry.getOperationStyle().equals(downloadOperation)) {
                    dataStyle = Constant.DownloadDataType.DownloadDataTypeNoDownload.toString();
                } else {
                    dataStyle = Constant.DownloadDataType.DownloadDataTypeHaveUpdate.toString();
                }
                spaceDownloadEntry.setDataDownloadingStyle(loadingStyle);
                spaceDownloadEntry.setDataDownloadStyle(dataStyle);

            }
            // Finishing either way stops the remaining work and sends one last update to the
            // handler.
            stopAllDownloadTask();
            update();
        }
    }

    /**
     * Compares the entry's current status with Loading. Both the progress updates and the
     * completion logic are gated on this check.
     */
    private boolean isLoading() {
        SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
        String loadingStyle = Constant.DownloadingStyle.DownloadingStyleLoading.toString(); //加载中
        return spaceDownloadEntry.getDataDownloadingStyle().equals(loadingStyle);
    }

    /***
     * 发送此条数据的更新信号
     */
    public void update() {
        // The message carries the SpaceEntry itself. The handler runs on its own thread, so it
        // sees the same object that the download threads keep changing.
        Message msg = mHandler.obtainMessage();
        msg.obj = spaceEntriy;
        msg.sendToTarget();
    }

    /**
     * One attempt to fetch one image into the default file directory. It either skips the download
     * because the file exists, retries on failure, or reports through downloadNext or
     * downloadImageComplete.
     */
    class DownloadImageTask implements Runnable {
        private String imageUrl;
        private int errorCount; //tryCount

        public DownloadImageTask(String url, int errorCount) {
            imageUrl = url;
            this.errorCount = errorCount;
        }

        @Override
        public void run() {
            final String path = HNUtils.getDefaultFilePath() + "/";
            // The local file name is the last path segment, for example "img/x/b.jpg" becomes
            // "b.jpg". Two URLs ending in the same name share one file, so the second one is
            // counted as already present.
            String[] strings = imageUrl.split("/");
            final String fileName = strings[strings.length - 1];
            if (!HNUtils.fileIsExists(path + fileName)) {
                LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "下载图片" + imageUrl);
                OkHttpUtils.get()//
                        .tag(this)//
                        .url(imageUrl)//
                        .build()//
                        .connTimeOut(10 * 1000)
                        .execute(new FileCallBack(path, fileName) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // errorCount values 0, 1 and 2 retry, so one URL gets at most four
                                // attempts before the whole space is marked failed.
                                if (errorCount < 3) {
                                    LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "下载失败重试" + errorCount + "次，" + "错误信息：" + e + "imageurl==" + imageUrl);
                                    startDownload(imageUrl, errorCount + 1);
                                } else {
                                    LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "下载失败" + e + "imageurl==" + imageUrl);
                                    downloadImageComplete(false, totalSize, downloadSize);
                                }
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "下载成功" + imageUrl);
                                downloadNext();
                            }
                        });
            } else {
                LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "本地已存在图片" + imageUrl);
                try {
                    // A file that already exists still counts as one finished image. The
                    // half-second pause comes before moving on.
                    Thread.sleep(500);
                    downloadNext();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 下载下一个
         */
        private void downloadNext() {
            // Image callbacks and skip paths run on different threads. Locking on spaceEntriy
            // makes the counter update, the completion check and the slot refill happen as one
            // step.
            synchronized (spaceEntriy) {
                downloadSize++;
                SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
                spaceDownloadEntry.setDownloadSize(downloadSize);
                // The last image to finish reports success. Every earlier image reports progress,
                // then frees its slot and starts the next one.
                if (totalSize == downloadSize) {
                    LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "下载完成，更新数据");
                    downloadImageComplete(true, totalSize, downloadSize);
                } else {
                    if (isLoading()) {
                        update(); //下载中就更新下载的进度
                    }
                    currentDownloadCount--; //每下载完成一个，当前下载数就要-1，然后判断是否下载完成
                    addToDownloadTask();//事实上-1，就是去下一个
                }
            }
        }
    }

    /**
     * 商品详情网络数据返回
     */
    public class getGoodDetailListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "请求商品详情数据出错");
            downloadImageComplete(false, 100, 0);
        }

        /**
         * Reads each collected goods id as a key under data. A missing key or a bad object throws,
         * and the catch reports failure.
         */
        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject obj = new JSONObject(response);
                String dataStr = obj.getString("data");
                // A space cancelled while its details were loading is no longer Loading, and
                // nothing more is fetched for it.
                if (dataStr.length() > 0 && isLoading()) {
                    LogUtil.v(Constant.SPACEDOWNLOADLOGTAG, "请求网络数据成功");
                    obj = obj.getJSONObject("data");
                    ArrayList<GoodDetailEntry> goodsDetailList = new ArrayList<>();
                    for (int i = 0; i < goodsList.size(); i++) {
                        String goodsID = (String) goodsList.get(i);
                        String goodDetailStr = obj.getString(goodsID);
                        GoodsDetail goodsDetail = gson.fromJson(goodDetailStr, GoodsDetail.class);
                        // Each good adds up to five images: cover, effect, detail, spec and
                        // gallery. Empty entries or the value "0" are skipped by
                        // addToDownloadImageList.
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
                    // All goods rows are saved in one call before any image starts, so the
                    // database already holds them even if an image fails later.
                    DaoUtils.getGoodDetailDBManager().insertMultObject(goodsDetailList); //保存下载数据
                    SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
                    String loadingStyle = Constant.DownloadingStyle.DownloadingStyleLoading.toString(); //表示加载中
                    spaceDownloadEntry.setDataDownloadingStyle(loadingStyle);
                    // totalSize is only final at this point, after every good's images have been
                    // queued, so it is stored now, just before downloading starts.
                    spaceDownloadEntry.setTotlaSize(totalSize); //保存数据
                    isWorking = true;
                    addToDownloadTask();
                }
            } catch (Exception ex) {
                downloadImageComplete(false, 100, 0);
            }
        }
    }

    /**
     * 请求详情数据返回
     */
    public class getSpaceDetailListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "请求空间详情数据出错");
            downloadImageComplete(false, 100, 0);
        }

        /**
         * A non-empty data string is parsed and walked to collect images and goods ids. That walk
         * also sends the goods request, and then the raw detail text is stored on the entry. An
         * empty data string or any parse error reports failure.
         */
        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject obj = new JSONObject(response);
                String dataStr = obj.getString("data");
                if (dataStr.length() > 0) {
                    LogUtil.v(Constant.SPACEDOWNLOADLOGTAG, "请求网络数据成功");
                    SpaceDefaultObject spaceDetail = gson.fromJson(dataStr, SpaceDefaultObject.class);
                    calculateAllDownloadImages(spaceDetail);
                    SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
                    spaceDownloadEntry.setUpdateDetailDataStr(dataStr);
                } else {
                    downloadImageComplete(false, 100, 0);
                }
            } catch (Exception e) {
                downloadImageComplete(false, 100, 0);
            }
        }
    }
}
