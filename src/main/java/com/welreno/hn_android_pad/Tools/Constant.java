/*
 * Holds shared constants: log tag strings for the list and download requests, and enums that name
 * tab positions, download states, download button actions, download list filters and network
 * status.
 */
package com.welreno.hn_android_pad.Tools;

public class Constant {


    // 美图列表请求日志
    public static final String MeituTLOGTAG = "list_meitu_request";
    //包下载请求日志
    public static final String PACKAGEDOWNLOADLOGTAG = "download_package_request";
    // 空间下载请求日志
    public static final String SPACEDOWNLOADLOGTAG = "download_space_request";
    // 空间列表请求日志
    public static final String SPACELISTLOGTAG = "list_space_request";


    /**
     * Names which of two tabs, left or right, is selected.
     */
    public enum SelectTabIndex {
        // 左侧tab索引
        LEFT_TAB_INDEX,
        // 右侧tab索引
        RIGHT_TAB_INDEX
    }

    /**
     * Download state of an item: downloaded, not downloaded, downloaded with an update available,
     * or in the middle of a first download or an update.
     */
    public enum DownloadDataType {
        DownloadDataTypeHasDownloaded,
        DownloadDataTypeNoDownload,
        DownloadDataTypeHaveUpdate,
        DownloadDataTypeLoading,
        DownloadDataTypeUpdating
    }

    public enum DownloadingStyle {
        DownloadingStyleSuccess,
        DownloadingStyleFail,
        DownloadingStyleWaiting,
        DownloadingStyleLoading,
    }

    public enum DownloadOperationStyle{
        DownloadOperationStyleDownload,
        DownloadOperationStyleUpdate
    }

    /**
     * This enum and the next carry the same two values, in list or not in list, as separate types,
     * so a value of one cannot be passed where the other is expected.
     */
    public enum DownloadInStyle{
        Is_In ,           //在列表
        Not_In            //不在列表
    }

    public enum DownloadListInStyle{
        Is_In ,           //在列表
        Not_In            //不在列表
    }

    //下载按钮响应
    public enum DownloadButtonClickType{
        DownloadButtonClickType_download,                 //下载
        DownloadButtonClickType_ReDownload,                 //重新下载
        DownloadButtonClickType_CancelDownload,             //取消下载
    }

    //下载UI响应
    public enum DownloadShowUIType{
        DownloadShowUIType_All,                 //所有
        DownloadShowUIType_Downloaded,          //已下载
        DownloadShowUIType_NoDownload,          //未下载
        DownloadShowUIType_HaveUpdate,          //有更新
        DownloadShowUIType_DownloadList,        //下载列表
    }

    /**
     * Returned by HNUtils.GetConnectType, which also reports DisConnect for a connected network
     * that is neither wifi nor mobile.
     */
    public enum NetworkStatus{
        DisConnect,                 //无网络
        Mobile,                     //手机网络
        Wifi,                       //wifi网络
    }
}
