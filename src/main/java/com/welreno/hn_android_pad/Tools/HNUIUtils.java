package com.welreno.hn_android_pad.Tools;

/**
 * 界面相关工具类
 */
public class HNUIUtils {

}
