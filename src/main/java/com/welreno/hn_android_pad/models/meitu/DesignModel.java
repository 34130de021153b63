/*
 * Holds one design's list-level fields as plain strings: update stamp, cover, decoration id,
 * img_flie, name, two numbered attribute id and name pairs, and a hot number. Each field has a
 * getter and setter and no logic, and each is null until set.
 */
package com.welreno.hn_android_pad.models.meitu;

public class DesignModel
{

    private String last_update;
    private String img_cover;
    private String decorate_id;
    private String img_flie;
    private String name;
    /**
     * The name and id of each numbered attribute are set independently, so nothing here keeps a
     * pair consistent.
     */
    private String attr_name_280;
    private String attr_id_280;
    private String attr_name_281;
    private String attr_id_281;
    /**
     * A string, so ordering by it needs parsing and handling of null or non-numeric text; compared
     * as text, "9" sorts after "10".
     */
    private String hot_number;

    public String getHot_number() {
        return hot_number;
    }

    public void setHot_number(String hot_number) {
        this.hot_number = hot_number;
    }
    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public String getImg_flie() {
        return img_flie;
    }

    public void setImg_flie(String img_flie) {
        this.img_flie = img_flie;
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

    public String getAttr_name_281() {
        return attr_name_281;
    }

    public void setAttr_name_281(String attr_name_281) {
        this.attr_name_281 = attr_name_281;
    }

    public String getAttr_id_281() {
        return attr_id_281;
    }

    public void setAttr_id_281(String attr_id_281) {
        this.attr_id_281 = attr_id_281;
    }

    public String getDecorate_id() {
        return decorate_id;
    }

    public void setDecorate_id(String decorate_id) {
        this.decorate_id = decorate_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_cover() {
        return img_cover;
    }

    public void setImg_cover(String img_cover) {
        this.img_cover = img_cover;
    }


}
