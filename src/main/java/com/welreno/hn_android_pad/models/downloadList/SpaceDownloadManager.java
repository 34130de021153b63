/*
 * Queues space entries and downloads them one at a time, each on its own thread, through a
 * DownloadTask that hands the entry and singleSpaceHandler to SpaceDownloadSingle. startDownload
 * first resumes an entry already in the Loading state; if there is none, it takes the first
 * Waiting one. The isWorking flag stops a second task from starting while one runs. When
 * singleSpaceHandler sees the running entry leave Loading, it drops the entry, clears isWorking
 * and calls startDownload for the next one. Each state change is posted through update to the
 * handler given to setHandler, so that handler must be set before any entry is queued.
 */
package com.welreno.hn_android_pad.models.downloadList;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.LogUtil;

import daoutils.DaoUtils;

import entitiy.SpaceDetailEntry;
import entitiy.SpaceDownloadEntry;

import java.util.ArrayList;

public class SpaceDownloadManager {

    /**
     * Created lazily by getInstance and shared by every caller afterwards.
     */
    private static SpaceDownloadManager instance;

    private static final Object syncObj = new Object();

    private Handler mHandler;

    /**
     * The task started most recently; stopAllDownloadTask and stopDownloadTask stop a thread only
     * through this reference.
     */
    DownloadTask currentTask;

    /**
     * Queue in insertion order; entries leave it when they finish or when stopDownloadTask removes
     * them.
     */
    private ArrayList<SpaceEntry> spaceEntriyList = new ArrayList<>();

    /**
     * Tasks keyed by design_id parsed as an int, so stopDownloadTask can find the task for an
     * entry.
     */
    private SparseArray<DownloadTask> taskList = new SparseArray<DownloadTask>();

    /**
     * Set by stopAllDownloadTask so startDownload starts nothing; addToDownloadList clears it
     * again.
     */
    private boolean isStoping = false;

    /**
     * True while a task runs; singleSpaceHandler or stopDownloadTask clears it before calling
     * startDownload.
     */
    private boolean isWorking = false;

    private SpaceDownloadManager() {
    }

    /**
     * The first call creates the instance; later calls return the same object.
     */
    public static SpaceDownloadManager getInstance() {
        if (instance == null) {
            synchronized (syncObj) {
                instance = new SpaceDownloadManager();
            }
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Entries are matched by design_id with equals, so a second add of a queued space returns
     * without touching the queue. Adding also clears isStoping, so a queue halted by
     * stopAllDownloadTask resumes here.
     */
    public void addToDownloadList(SpaceEntry spaceEntriy) {
        //防止添加重复
        for (SpaceEntry subSpaceEntry :
                spaceEntriyList) {
            if (subSpaceEntry.getDesign_id().equals(spaceEntriy.getDesign_id())) {
                return;
            }
        }

        spaceEntriyList.add(spaceEntriy);
        isStoping = false;
        startDownload();

    }

    /**
     * Example: with the queue [A Waiting, B Loading], B starts first even though A was queued
     * earlier; A waits until B's task ends and startDownload runs again.
     */
    public void startDownload() {
        if (isStoping) {
            return;
        }

        if (isWorking) {
            return;
        }
        //优先下载正在下载的
        for (SpaceEntry spaceEntriy :
                spaceEntriyList) {
            SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
            String downloadingStr = Constant.DownloadingStyle.DownloadingStyleLoading.toString();
            if (downloadingStr.equals(spaceDownloadEntry.getDataDownloadingStyle())) {
                // After one task starts in this pass, every later match is skipped, and the
                // Waiting loop below skips everything too.
                if (isWorking) {
                    continue;
                }
                isWorking = true;
                // design_id must hold an int, or parseInt throws NumberFormatException before the
                // task starts.
                int tag = Integer.parseInt(spaceEntriy.getDesign_id());
                currentTask = new DownloadTask(spaceEntriy);
                taskList.put(tag, currentTask);
                new Thread(currentTask).start();
            }
        }
        //加载等待下载的空间
        for (SpaceEntry spaceEntriy :
                spaceEntriyList) {
            SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
            String downloadingStr = Constant.DownloadingStyle.DownloadingStyleWaiting.toString();
            if (downloadingStr.equals(spaceDownloadEntry.getDataDownloadingStyle())) {
                if (isWorking) {
                    continue;
                }
                isWorking = true;
                downloadingStr = Constant.DownloadingStyle.DownloadingStyleLoading.toString();
                spaceDownloadEntry.setDataDownloadingStyle(downloadingStr);
                int tag = Integer.parseInt(spaceEntriy.getDesign_id());
                currentTask = new DownloadTask(spaceEntriy);
                taskList.put(tag, currentTask);
                new Thread(currentTask).start();
                // Only this branch posts an update, because it changes the state from Waiting to
                // Loading.
                update(spaceEntriy);
            }
        }
    }

    /**
     * The entry is dropped from the queue and the map either way. Its thread is stopped and the
     * next entry started only when it is the running task. Stopping a waiting entry just removes
     * it.
     */
    public void stopDownloadTask(SpaceEntry spaceEntriy) {
        int tag = Integer.parseInt(spaceEntriy.getDesign_id());
        DownloadTask task = taskList.get(tag);
        spaceEntriyList.remove(spaceEntriy);
        taskList.remove(tag);
        // The comparison is by reference, matching the exact object stored in currentTask.
        if (task != null && task == currentTask) {
            task.stopTask();
            isWorking = false;
            startDownload();
        }
    }


    /**
     * The queue is left intact, and isWorking is not changed here.
     */
    public void stopAllDownloadTask() {
        isStoping = true;
        if (currentTask != null) {
            currentTask.stopTask();
        }
    }


    /**
     * Created without a Looper, so it binds to the looper of the thread that first calls
     * getInstance. Any state other than Loading means the task ended; a progress message handled
     * after that reads the same state, so only the first one, while the entry is still queued,
     * ends the task. On Success the update detail is stored, then the next entry starts. Every
     * message is forwarded to mHandler.
     */
    private Handler singleSpaceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the SpaceEntry that SpaceDownloadSingle reports progress for.
            SpaceEntry bacKSpaceEntriy = (SpaceEntry) msg.obj;
            SpaceDownloadEntry spaceDownloadEntry = bacKSpaceEntriy.getSpaceDownloadEntry();

            String downloadingStr = Constant.DownloadingStyle.DownloadingStyleLoading.toString();
            LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "总" + spaceDownloadEntry.getTotlaSize() + "已下载" + spaceDownloadEntry.getDownloadSize());
            if (!spaceDownloadEntry.getDataDownloadingStyle().equals(downloadingStr) && spaceEntriyList.contains(bacKSpaceEntriy)) {
                LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "完成下载空间" + bacKSpaceEntriy.getDesign_id());
                //下载完成,保存到本地
                if (spaceDownloadEntry.getDataDownloadingStyle().equals(Constant.DownloadingStyle.DownloadingStyleSuccess.toString())) {
                    spaceDownloadEntry.setLast_update(bacKSpaceEntriy.getLast_update());
                    SpaceDetailEntry spaceDetailEntry = new SpaceDetailEntry();
                    spaceDetailEntry.setData(spaceDownloadEntry.getUpdateDetailDataStr());
                    spaceDetailEntry.setDesign_id(spaceDownloadEntry.getDesign_id());
                    DaoUtils.getSpaceDetailDBManager().insertObject(spaceDetailEntry);
                }

                spaceEntriyList.remove(bacKSpaceEntriy);
                isWorking = false;
                startDownload();
            }
            SpaceDownloadManager.this.update(bacKSpaceEntriy);
        }
    };


    /**
     * Posts the entry to mHandler on its thread. Both startDownload and singleSpaceHandler call
     * this.
     */
    public void update(SpaceEntry spaceEntriy) {
        Message msg = mHandler.obtainMessage();
        msg.obj = spaceEntriy;
        msg.sendToTarget();
    }


    /**
     * Binds one SpaceEntry to its own SpaceDownloadSingle, so stopping one task affects only that
     * download.
     */
    class DownloadTask implements Runnable {
        private SpaceEntry spaceEntriy;
        private SpaceDownloadSingle spaceDownloadSingle;

        public DownloadTask(SpaceEntry spaceEntriy) {
            this.spaceEntriy = spaceEntriy;
            spaceDownloadSingle = new SpaceDownloadSingle();
        }

        public void stopTask() {
            spaceDownloadSingle.stopAllDownloadTask();
        }

        @Override
        public void run() {
            // Runs on the thread created in startDownload; progress and the end state come back
            // through singleSpaceHandler.
            spaceDownloadSingle.downloadSpaceData(spaceEntriy, singleSpaceHandler);
            LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "开始下载空间" + spaceEntriy.getDesign_id());
        }
    }

}
