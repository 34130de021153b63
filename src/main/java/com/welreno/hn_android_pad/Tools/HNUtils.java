/*
 * Static helpers for toasts, null-or-empty checks, network status, app file paths and bitmap
 * loading. The three network checks all go through GetConnectType, which turns the active network
 * into a Constant.NetworkStatus value. getLocalImgeUrl builds a path under getDefaultFilePath from
 * the last segment of a URL, getLoacalBitmap decodes a file at a given path, and getHttpBitmap
 * fetches and decodes an image over HTTP. Both bitmap loaders return null instead of throwing when
 * reading fails with an I/O error.
 */
package com.welreno.hn_android_pad.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import com.welreno.hn_android_pad.base.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class HNUtils {

	/**
	 * 土司
	 *
	 * @param context
	 * @param msg
	 */
	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static boolean isEmpty(List<?> list) {
		// Null counts as empty, so callers need no separate null check.
		return list == null || list.isEmpty();
	}

	public static boolean isEmpty(String[] list) {
		return list == null || list.length == 0;
	}

	/**
	 * 获取当前的网络状态：无网络、WIFI网络、手机网络
	 *
	 * @param context
	 * @return
	 */
	public static Constant.NetworkStatus GetConnectType(Context context) {

		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
		// No active network and an active network that is not yet connected both count as
		// DisConnect.
		if (activeInfo == null || !activeInfo.isConnected()) {
			return Constant.NetworkStatus.DisConnect;
		}
		if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return Constant.NetworkStatus.Wifi;
		}
		if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

			return Constant.NetworkStatus.Mobile;
		}
		// Any other connected type, such as ethernet, also reports DisConnect, so haveNetWork
		// returns false for it.
		return Constant.NetworkStatus.DisConnect;
	}

    /**
     * 是否是wifi
     *
     * @param context
     * @return
     */
    public static boolean isWiFi(Context context) {
        return GetConnectType(context) == Constant.NetworkStatus.Wifi;
    }

	/**
	 * True for any mobile connection.
	 */
	public static boolean isMobile(Context context) {
		return GetConnectType(context) == Constant.NetworkStatus.Mobile;
	}

	/**
	 * 是否有网络
	 *
	 * @param context
	 * @return
	 */

	public static boolean haveNetWork(Context context) {
		return GetConnectType(context) != Constant.NetworkStatus.DisConnect;
	}

	public static  String getDefaultFilePath()
	{
		String filePath;
		// Uses the app's external files directory when external storage is mounted, otherwise the
		// app's internal files directory.
		if (isExternalStorageWritable() == true) {
			filePath = MyApplication.getContext().getExternalFilesDir("").getPath();
		}
		else
		{
			filePath = MyApplication.getContext().getFilesDir().getPath();
		}

		return filePath;

	}
	/* Checks if external storage is available for read and write */
	public  static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; a read-only mount has a different state and returns false.
		if (state != null && Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			return true;
		}
		return false;
	}

	public static boolean fileIsExists(String strFile) {
		// Any exception while checking, such as a null path raising NullPointerException in the
		// File constructor, is reported as not existing.
		try {
			File f = new File(strFile);
			if (!f.exists()) {

				return false;
			}

		} catch (Exception e) {

			return false;
		}

		return true;
	}

    public static String getLocalImgeUrl(String url)
    {
        String paths = getDefaultFilePath() + "/";
        // The file name is the text after the last slash: images/a/b.png gives the default
        // directory plus /b.png. A string with no slash is used whole, and split drops trailing
        // empty parts, so a/b/ yields b.
        String[] strings = url.split("/");
        String fileName=strings[strings.length-1];
        return paths+fileName;

    }

    /**
     * 加载本地图片
     * @param url
     * @return
     */
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        // Try-with-resources closes the stream. A missing file raises FileNotFoundException, which
        // lands in the catch and returns null, and decodeStream itself returns null for data it
        // cannot decode.
        try (FileInputStream fis = new FileInputStream(url)) {
             bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;

        }
        return bitmap;

    }
    /**
     * 加载网络图片
     * @param imgUrl
     *            网络图片的完整地址
     * @return 加载到内存的图片
     */
    public static Bitmap getHttpBitmap(String imgUrl) {
        URL myFileURL;
        Bitmap bitmap = null;
        try {
            // Any failure, from a malformed URL to a connect timeout or an HTTP error status, is
            // caught and yields null.
            myFileURL = new URL(imgUrl);
            // 获得连接
            HttpURLConnection conn = (HttpURLConnection) myFileURL
                    .openConnection();
            // 设置超时时间为6000毫秒
            conn.setConnectTimeout(6000);
            // 连接设置获得数据流
            conn.setDoInput(true);
            // 不使用缓存
            conn.setUseCaches(false);
            // 得到数据流
            InputStream is = conn.getInputStream();
            // 解析得到图片
            bitmap = BitmapFactory.decodeStream(is);
            // 关闭数据流
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
