/*
 * Describes one space scene. base_info gives the design id and background image path,
 * default_object the goods placed on it, and select_object groups of goods ids that can swap for
 * one another. Every value arrives as a string, including positions and layer order, so callers
 * parse numbers themselves. There are no checks, and the lists are null until set.
 */
package com.welreno.hn_android_pad.models.space;

import java.util.List;

/**
 * spaceDetail 接口 data 的数据结构：背景图、默认摆放的商品和可替换的商品组
 */
public class SpaceDefaultObject {

    private BaseInfoBean base_info;
    private List<DefaultObjectBean> default_object;
    private List<SelectObjectBean> select_object;

    public BaseInfoBean getBase_info() {
        return base_info;
    }

    public void setBase_info(BaseInfoBean base_info) {
        this.base_info = base_info;
    }

    public List<DefaultObjectBean> getDefault_object() {
        return default_object;
    }

    public void setDefault_object(List<DefaultObjectBean> default_object) {
        this.default_object = default_object;
    }

    public List<SelectObjectBean> getSelect_object() {
        return select_object;
    }

    public void setSelect_object(List<SelectObjectBean> select_object) {
        this.select_object = select_object;
    }

    public static class BaseInfoBean {

        private String design_id;
        /**
         * Stored as received, with no prefix added here.
         */
        private String img_background;

        public String getDesign_id() {
            return design_id;
        }

        public void setDesign_id(String design_id) {
            this.design_id = design_id;
        }

        public String getImg_background() {
            return img_background;
        }

        public void setImg_background(String img_background) {
            this.img_background = img_background;
        }
    }

    /**
     * One item placed in the space. level, from_top and from_left are numbers sent as text, and
     * onekey_hide is "1" for items the clear button hides.
     */
    public static class DefaultObjectBean {

        private String goods_id;
        /**
         * Layer order as text; parse it before comparing, because text order puts "10" before "9".
         */
        private String level;
        /**
         * Offsets are text too; they must be parsed to numbers before layout, and a non-numeric
         * value fails that parse.
         */
        private String from_top;
        private String from_left;
        private String onekey_hide;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getFrom_top() {
            return from_top;
        }

        public void setFrom_top(String from_top) {
            this.from_top = from_top;
        }

        public String getFrom_left() {
            return from_left;
        }

        public void setFrom_left(String from_left) {
            this.from_left = from_left;
        }

        public String getOnekey_hide() {
            return onekey_hide;
        }

        public void setOnekey_hide(String onekey_hide) {
            this.onekey_hide = onekey_hide;
        }
    }

    /**
     * A group of goods that can replace one another.
     */
    public static class SelectObjectBean {

        /**
         * Goods ids in this group as strings; null until set.
         */
        private List<String> goods;

        public List<String> getGoods() {
            return goods;
        }

        public void setGoods(List<String> goods) {
            this.goods = goods;
        }
    }
}
