/*
 * Describes one scene package as a map of floor-plan hotspot coordinates plus thirteen text
 * fields, each reachable only through a getter and setter pair. No constructor is declared, so
 * every field stays null until set. Only the coordinate map is a mutable object; because its
 * getter and setter pass the same reference in and out, this object shares that map with whoever
 * supplied or read it.
 */
package com.welreno.hn_android_pad.models.space;

import java.util.HashMap;
import java.util.List;

//场景方案
public class SpacePackageList {

    /**
     * Values are raw Lists, so their element types are not checked, and code reading an element
     * must cast it, which can throw ClassCastException if the stored data has a different shape.
     */
    private HashMap<String, List> airview_coord;//平面图热点坐标集合
    private String house_type;
    private String house_type_code;
    private String img_airview;
    private String img_airview_thumb;
    private String img_cover;
    private String img_cover_thumb;
    /**
     * Kept as plain text; nothing here parses it as a date.
     */
    private String last_update;
    /**
     * The area is text, so numeric use needs parsing by the caller, and null or non-numeric text
     * makes that parse fail.
     */
    private String package_area;//area 面积
    private String package_id;
    private String package_idea;
    private String package_name;
    private String package_style;//style 风格
    private String room_type;

    /**
     * Returns the stored map itself, not a copy, so adding or removing entries through the result
     * changes this object's coordinates directly.
     */
    public HashMap<String, List> getAirview_coord() {
        return airview_coord;
    }

    /**
     * Keeps the caller's map reference without copying or checking it, so later edits to that map
     * show up here and a null argument is stored as is.
     */
    public void setAirview_coord(HashMap<String, List> airview_coord) {
        this.airview_coord = airview_coord;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getHouse_type_code() {
        return house_type_code;
    }

    public void setHouse_type_code(String house_type_code) {
        this.house_type_code = house_type_code;
    }

    public String getImg_airview() {
        return img_airview;
    }

    public void setImg_airview(String img_airview) {
        this.img_airview = img_airview;
    }

    public String getImg_airview_thumb() {
        return img_airview_thumb;
    }

    public void setImg_airview_thumb(String img_airview_thumb) {
        this.img_airview_thumb = img_airview_thumb;
    }

    public String getImg_cover() {
        return img_cover;
    }

    public void setImg_cover(String img_cover) {
        this.img_cover = img_cover;
    }

    public String getImg_cover_thumb() {
        return img_cover_thumb;
    }

    public void setImg_cover_thumb(String img_cover_thumb) {
        this.img_cover_thumb = img_cover_thumb;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public String getPackage_area() {
        return package_area;
    }

    public void setPackage_area(String package_area) {
        this.package_area = package_area;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getPackage_idea() {
        return package_idea;
    }

    public void setPackage_idea(String package_idea) {
        this.package_idea = package_idea;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_style() {
        return package_style;
    }

    public void setPackage_style(String package_style) {
        this.package_style = package_style;
    }

    public String getRoom_type() {
        return room_type;
    }

    /**
     * Like every other setter here, this stores the value unchanged, so an empty string and null
     * both overwrite the previous room type.
     */
    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }
}
