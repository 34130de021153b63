/*
 * Lets a presenter read the launch intent and hand back a list and start position.
 */
package com.welreno.hn_android_pad.activity.tuce;

import android.content.Intent;

import java.util.List;

public interface ImageBrowseView {
    Intent getDataIntent();

    public void setImageBrowse(List<String> imgs, int position);

}
