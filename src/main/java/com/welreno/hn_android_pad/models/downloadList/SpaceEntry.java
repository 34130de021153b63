/*
 * Plain data holder for one design space as listed by the server. Every listing field is kept as a
 * string and exposed through matching getters and setters. Alongside those fields it holds the
 * SpaceDownloadEntry that records the space's download status and sizes. SpaceDownloadSingle reads
 * design_id to build its detail request and reads and writes the attached entry as the download
 * progresses. It also posts this object to the UI handler and locks on it while counting finished
 * images.
 */
package com.welreno.hn_android_pad.models.downloadList;

import entitiy.SpaceDownloadEntry;

public class SpaceEntry {
    /**
     * Sent as the id parameter of the spaceDetail request when this space is downloaded.
     */
    private String design_id;
    private String space_style;
    private String house_style;
    private String space_cate;
    private String space_cover;
    private String space_name;
    private String space_load;
    private String space_hot;
    private String space_add_time;
    private String last_update;
    private String space_component;//空间涉及的商品组件


    /**
     * Holds the download status, data state, operation type, sizes and detail text for this space.
     * It must be set before a download starts, because SpaceDownloadSingle uses it without a null
     * check.
     */
    private SpaceDownloadEntry spaceDownloadEntry;

    public SpaceDownloadEntry getSpaceDownloadEntry() {
        return spaceDownloadEntry;
    }

    public void setSpaceDownloadEntry(SpaceDownloadEntry spaceDownloadEntry) {
        this.spaceDownloadEntry = spaceDownloadEntry;
    }

    public String getDesign_id() {
        return design_id;
    }

    public void setDesign_id(String design_id) {
        this.design_id = design_id;
    }

    public String getSpace_style() {
        return space_style;
    }

    public void setSpace_style(String space_style) {
        this.space_style = space_style;
    }

    public String getHouse_style() {
        return house_style;
    }

    public void setHouse_style(String house_style) {
        this.house_style = house_style;
    }

    public String getSpace_cate() {
        return space_cate;
    }

    public void setSpace_cate(String space_cate) {
        this.space_cate = space_cate;
    }

    public String getSpace_cover() {
        return space_cover;
    }

    public void setSpace_cover(String space_cover) {
        this.space_cover = space_cover;
    }

    public String getSpace_name() {
        return space_name;
    }

    public void setSpace_name(String space_name) {
        this.space_name = space_name;
    }

    public String getSpace_load() {
        return space_load;
    }

    public void setSpace_load(String space_load) {
        this.space_load = space_load;
    }

    public String getSpace_hot() {
        return space_hot;
    }

    public void setSpace_hot(String space_hot) {
        this.space_hot = space_hot;
    }

    public String getSpace_add_time() {
        return space_add_time;
    }

    public void setSpace_add_time(String space_add_time) {
        this.space_add_time = space_add_time;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public String getSpace_component() {
        return space_component;
    }

    public void setSpace_component(String space_component) {
        this.space_component = space_component;
    }
}
