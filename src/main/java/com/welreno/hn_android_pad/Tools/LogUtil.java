/*
 * Static wrappers that pass a tag and message straight to Android's Log at debug or verbose level.
 */
package com.welreno.hn_android_pad.Tools;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
