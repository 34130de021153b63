/*
 * Holds one package as it arrives from the network, together with the PackageDownloadEntry
 * database object that PackageDownloadSingle reads and writes for status and progress. Apart from
 * getters and setters it has no logic, and the getters return the stored objects themselves rather
 * than copies.
 */
package com.welreno.hn_android_pad.models.downloadList;

import entitiy.PackageDownloadEntry;

import java.util.HashMap;

/**
 * PackageDownloadSingle locks on this object in downloadNext, so image threads that finish at the
 * same time update progress one at a time.
 */
public class PackageEntry {
    /**
     * Must be set before a download starts: the downloader reads its downloading and operation
     * styles and writes sizes and status into it.
     */
    private PackageDownloadEntry packageDownloadEntry; // 数据库对象

    private String package_id;

    private String package_name;

    private String room_type;

    private String package_style;

    private String house_type_code;

    private String house_type;

    private String package_area;

    private String package_idea;

    private String img_cover;

    private String img_cover_thumb;

    /**
     * The downloader queues this image unless it is empty or "0"; a null value throws
     * NullPointerException.
     */
    private String img_airview;

    private String img_airview_thumb;

    /**
     * A raw map whose keys the downloader casts to String and sends as space ids. The downloader
     * does not read its values, and an empty map means no space request is sent.
     */
    private HashMap airview_coord;// key是design_id

    private String last_update;

    public PackageDownloadEntry getPackageDownloadEntry() {
        return packageDownloadEntry;
    }

    public void setPackageDownloadEntry(PackageDownloadEntry packageDownloadEntry) {
        this.packageDownloadEntry = packageDownloadEntry;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getPackage_style() {
        return package_style;
    }

    public void setPackage_style(String package_style) {
        this.package_style = package_style;
    }

    public String getHouse_type_code() {
        return house_type_code;
    }

    public void setHouse_type_code(String house_type_code) {
        this.house_type_code = house_type_code;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getPackage_area() {
        return package_area;
    }

    public void setPackage_area(String package_area) {
        this.package_area = package_area;
    }

    public String getPackage_idea() {
        return package_idea;
    }

    public void setPackage_idea(String package_idea) {
        this.package_idea = package_idea;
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

    public HashMap getAirview_coord() {
        return airview_coord;
    }

    public void setAirview_coord(HashMap airview_coord) {
        this.airview_coord = airview_coord;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

}
