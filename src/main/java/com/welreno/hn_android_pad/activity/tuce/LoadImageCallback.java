/*
 * Receives a load-more answer: whether more images came, and the list that then replaces what is
 * shown.
 */
package com.welreno.hn_android_pad.activity.tuce;

import java.util.List;

public abstract class LoadImageCallback {
    public abstract void onLoadMoreImageCallBack(boolean haveMore, List imgs);
}
