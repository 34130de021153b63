/*
 * Supplies more images on request and hears the index shown on leaving.
 */
package com.welreno.hn_android_pad.activity.tuce;

public interface LoadMoreListerner {
    void loadMore(LoadImageCallback loadImageCallback);
    void comeBackAtIndex(int position);
}
