/*
 * One grid entry: display name, cover image path without DOMAIN, and the set or picture id.
 */
package com.welreno.hn_android_pad.models.meitu;

public class MeituListData
{
    public String name;
    public String coverUrl;
    public String ID;

    public MeituListData(String name, String coverUrl, String id)
    {
        this.name = name;
        this.coverUrl = coverUrl;
        ID = id;
    }
}
