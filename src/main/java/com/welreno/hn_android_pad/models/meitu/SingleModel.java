/*
 * Gson target for one entry of the single-picture "picture" array. MeituDataModel shows name,
 * img_thumb and img_id in the grid. It stores attr_id_278 and attr_id_280 as the space and style
 * columns of each cached row, so offline queries filter on them. The other fields are parsed but
 * not read there.
 */
package com.welreno.hn_android_pad.models.meitu;

import java.util.List;

public class SingleModel {

    /**
     * Becomes the grid item id and the key of the cached row.
     */
    private String img_id;
    private String name;
    /**
     * Relative path; getPhotoUrlList prefixes DOMAIN to it.
     */
    private String img_thumb;
    private String img;
    private String attr_name_278;
    /**
     * Space attribute, matching filter key 278 and space_type.
     */
    private String attr_id_278;
    private String attr_name_280;
    /**
     * Style attribute, matching filter key 280 and style_type.
     */
    private String attr_id_280;
    private String csc_hot_number;
    private String last_update;
    /**
     * Parsed as a list of strings; MeituDataModel does not read it.
     */
    private List<String> d_id;

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public String getCsc_hot_number() {
        return csc_hot_number;
    }

    public void setCsc_hot_number(String csc_hot_number) {
        this.csc_hot_number = csc_hot_number;
    }

    public String getAttr_name_278() {
        return attr_name_278;
    }

    public void setAttr_name_278(String attr_name_278) {
        this.attr_name_278 = attr_name_278;
    }

    public String getAttr_id_278() {
        return attr_id_278;
    }

    public void setAttr_id_278(String attr_id_278) {
        this.attr_id_278 = attr_id_278;
    }

    public String getAttr_name_280() {
        return attr_name_280;
    }

    public void setAttr_name_280(String attr_name_280) {
        this.attr_name_280 = attr_name_280;
    }

    public String getAttr_id_280() {
        return attr_id_280;
    }

    public void setAttr_id_280(String attr_id_280) {
        this.attr_id_280 = attr_id_280;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_thumb() {
        return img_thumb;
    }

    public void setImg_thumb(String img_thumb) {
        this.img_thumb = img_thumb;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<String> getD_id() {
        return d_id;
    }

    public void setD_id(List<String> d_id) {
        this.d_id = d_id;
    }
}
