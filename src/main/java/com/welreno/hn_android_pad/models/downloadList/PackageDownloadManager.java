/*
 * Runs queued package downloads one at a time. addToDownloadList queues an entry, and
 * startDownload runs the entry already marked loading, or else promotes the first waiting one, on
 * its own thread. Progress comes back as messages to singlePackageHandler. On a non-loading style
 * it removes the entry and starts the next, then forwards every message to the handler from
 * setHandler. isWorking keeps a single active task, and isStoping blocks new starts after
 * stopAllDownloadTask.
 */
package com.welreno.hn_android_pad.models.downloadList;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.LogUtil;

import daoutils.DaoUtils;

import entitiy.PackageDownloadEntry;
import entitiy.SpaceDetailEntry;

import java.util.ArrayList;
import java.util.List;

public class PackageDownloadManager {
    private static final Object syncObj = new Object();
    private static PackageDownloadManager instance;
    private Handler mHandler;
    /**
     * Kept in insertion order, with no two entries sharing a package id.
     */
    private ArrayList<PackageEntry> packageEntriyList=new ArrayList<PackageEntry>();


    /**
     * Keyed by numeric package id, so an id that does not parse as an integer throws
     * NumberFormatException here and in stopDownloadTask.
     */
    private SparseArray<DownloadTask> taskList = new SparseArray<DownloadTask>();
    private boolean isStoping=false;
    private boolean isWorking=false;
    /**
     * Holds the task that stopAllDownloadTask stops and that stopDownloadTask compares against.
     */
    DownloadTask currentTask;

    private PackageDownloadManager(){
    }

    public static PackageDownloadManager getInstance() {
        if (instance == null) {
            synchronized (syncObj) {
                instance = new PackageDownloadManager();
            }
        }
        return instance;
    }

    public void setHandler(Handler packageHandler){
        this.mHandler=packageHandler;
    }

    /**
     * A package id already queued makes this a no-op, so adding id "12" twice queues it once.
     * Adding also clears an earlier stop before trying to start.
     */
    public void addToDownloadList(PackageEntry packageEntriy){
        for (PackageEntry subPackageEntry:packageEntriyList){
            if(subPackageEntry.getPackage_id().equals(packageEntriy.getPackage_id())){
                return;
            }
        }
        packageEntriyList.add(packageEntriy);
        isStoping=false;
        startDownload();
    }

    public void startDownload(){
        if(isStoping || isWorking ){
            return;
        }
        // The first pass resumes an entry left in the loading style. isWorking is set on the first
        // match, so at most one task starts.
        for (PackageEntry packageEntriy:packageEntriyList) {
            PackageDownloadEntry packageDownloadEntry= packageEntriy.getPackageDownloadEntry();
            String loadingStyle= Constant.DownloadingStyle.DownloadingStyleLoading.toString();
            if(loadingStyle.equals(packageDownloadEntry.getDataDownloadingStyle()) && !isWorking){
                isWorking=true;
                int package_id = Integer.parseInt(packageEntriy.getPackage_id());
                currentTask = new DownloadTask(packageEntriy);
                taskList.put(package_id, currentTask);
                new Thread(currentTask).start();
            }
        }

        // This pass starts a task only if none is running yet. The first waiting entry is switched
        // to loading, and the change is published through update.
        for (PackageEntry packageEntriy:packageEntriyList) {
            PackageDownloadEntry packageDownloadEntry= packageEntriy.getPackageDownloadEntry();
            String loadingStyle= Constant.DownloadingStyle.DownloadingStyleWaiting.toString();
            if(loadingStyle.equals(packageDownloadEntry.getDataDownloadingStyle()) && !isWorking){
                isWorking=true;
                loadingStyle=Constant.DownloadingStyle.DownloadingStyleLoading.toString();
                packageDownloadEntry.setDataDownloadingStyle(loadingStyle);
                int package_id = Integer.parseInt(packageEntriy.getPackage_id());
                currentTask = new DownloadTask(packageEntriy);
                taskList.put(package_id, currentTask);
                new Thread(currentTask).start();
                update(packageEntriy);
            }
        }
    }

    /**
     * The queue advances only when this id's task is the running one. Removing an entry that has
     * not started, or has finished, starts nothing.
     */
    public void stopDownloadTask(PackageEntry packageEntriy){
        int package_id=Integer.parseInt(packageEntriy.getPackage_id());
        DownloadTask task= taskList.get(package_id);
        packageEntriyList.remove(packageEntriy);
        taskList.remove(package_id);
        if (task != null && task == currentTask){
           task.stopTask();
           isWorking=false;
           startDownload();
        }
    }

    /**
     * Blocks startDownload until addToDownloadList is called again, and entries stay queued.
     * Before any download has started there is no task to stop.
     */
    public void stopAllDownloadTask(){
        isStoping=true;
        if(currentTask != null){
            currentTask.stopTask();
        }
    }

    class DownloadTask implements Runnable{
        private  PackageEntry packageEntriy;
        private PackageDownloadSingle packageDownloadSingle;

        public DownloadTask(PackageEntry packageEntriy){
            this.packageEntriy=packageEntriy;
            packageDownloadSingle=new PackageDownloadSingle();
        }

        public void stopTask(){
            this.packageDownloadSingle.stopAllDownloadTask();
        }

        @Override
        public void run() {
            // Reports go to singlePackageHandler, so they are handled on that handler's looper,
            // not on the download thread.
            this.packageDownloadSingle.downloadPackageData(packageEntriy,singlePackageHandler);
            LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG,"开始下载套间"+packageEntriy.getPackage_id());
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this manager, so that
     * thread must have one.
     */
    private Handler singlePackageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            PackageEntry bacKPackageEntriy=(PackageEntry)msg.obj;
            PackageDownloadEntry packageDownloadEntry=bacKPackageEntriy.getPackageDownloadEntry();
            String loadingStyle= Constant.DownloadingStyle.DownloadingStyleLoading.toString();
            LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG,"总"+packageDownloadEntry.getTotlaSize()+"已下载"+packageDownloadEntry.getDownloadSize());
            // Any style other than loading counts as finished, failures included, and frees the
            // slot for the next entry. A progress message handled after that reads the same
            // style, so only the first one, while the entry is still queued, counts.
            if(!packageDownloadEntry.getDataDownloadingStyle().equals(loadingStyle) && packageEntriyList.contains(bacKPackageEntriy)){
                LogUtil.d(Constant.PACKAGEDOWNLOADLOGTAG,"完成下载套间"+bacKPackageEntriy.getPackage_id());
                // Only a success copies last_update and saves the space details parsed from the
                // JSON list the entry carries.
                if(packageDownloadEntry.getDataDownloadingStyle().equals(Constant.DownloadingStyle.DownloadingStyleSuccess.toString())){
                    packageDownloadEntry.setLast_update(bacKPackageEntriy.getLast_update());
                    String spaceDetailStr= packageDownloadEntry.getUpdateDetailDataStr();
                    Gson gson=new Gson();
                    List<SpaceDetailEntry> spaceDetailEntryList= gson.fromJson(spaceDetailStr,new TypeToken<ArrayList<SpaceDetailEntry>>(){}.getType());
                    DaoUtils.getSpaceDetailDBManager().insertMultObject(spaceDetailEntryList);
                }
                packageEntriyList.remove(bacKPackageEntriy);
                isWorking=false;
                startDownload();
            }
            // Every message is forwarded, finished or not, so the listener sees progress as well
            // as the final style.
            update(bacKPackageEntriy);
        }
    };

    /**
     * Sends the entry to the handler from setHandler, which must be set before a download is
     * promoted or reports back.
     */
    public void update(PackageEntry packageEntriy){
        Message msg=mHandler.obtainMessage();
        msg.obj=packageEntriy;
        msg.sendToTarget();
    }
}
