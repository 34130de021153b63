/*
 * Plain data holder for the brand list. Each BrandBean carries id, name, logo and type as strings,
 * plus a selection flag that belongs only to this app. Fields are private and reached through
 * getters and setters with no checks; object fields stay null until set.
 */
package com.welreno.hn_android_pad.models.brand;

import java.util.List;

/**
 * get_brand 接口 data 的数据结构，字段名与接口返回的 key 一致
 */
public class BrandModel {

    private List<BrandBean> brand;

    public List<BrandBean> getBrand() {
        return brand;
    }

    public void setBrand(List<BrandBean> brand) {
        this.brand = brand;
    }

    /**
     * Static so it can be created on its own, without a BrandModel instance, which lets a mapper
     * build each list entry directly.
     */
    public static class BrandBean {

        /**
         * The id is kept as text; compare ids with equals rather than as numbers.
         */
        private String brand_id;
        private String name;
        private String logo;
        private String type;
        /**
         * Not sent by the server. It is set from the stored selection, so it starts false.
         */
        private boolean isSelected;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Getter and setter have different stems, getIsSelected and setSelected, so callers must
         * use these exact names.
         */
        public boolean getIsSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }
    }
}
