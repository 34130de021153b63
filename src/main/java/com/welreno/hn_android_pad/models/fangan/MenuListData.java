/*
 * Holds one menu entry's id and display name, built by FanganModel from parsed category and style
 * data.
 */
package com.welreno.hn_android_pad.models.fangan;

/**
 * 该类是菜单列表项的数据结构
 */

public class MenuListData
{
    public String id;
    public String name;

    public MenuListData(String id,String name){
        this.id = id;
        this.name = name;
    }
}
