/*
 * Holds one list item's display name, cover image URL and id, as FanganModel builds it from stored
 * records.
 */
package com.welreno.hn_android_pad.models.fangan;

/**
 * 该类是方案列表项的数据结构
 */

public class FanganListData
{
    public String fanganName;
    public String coverUrl;
    public String fanganID;

    public FanganListData(String name,String coverUrl, String id){
        this.fanganName = name;
        this.coverUrl = coverUrl;
        this.fanganID = id;
    }
}
