/*
 * Holds the two menus of the space filter, categories and styles. Each entry is an id string with
 * a display name. Both lists stay null until set, so readers must check them before iterating.
 */
package com.welreno.hn_android_pad.models.fangan;

import java.util.List;

/**
 * getSpaceMenuList 接口 data 的数据结构：空间分类和空间风格两个菜单
 */
public class SpaceMenuModel {

    private List<SpaceCateBean> space_cate;
    private List<SpaceStyleBean> space_style;

    public List<SpaceCateBean> getSpace_cate() {
        return space_cate;
    }

    public void setSpace_cate(List<SpaceCateBean> space_cate) {
        this.space_cate = space_cate;
    }

    public List<SpaceStyleBean> getSpace_style() {
        return space_style;
    }

    public void setSpace_style(List<SpaceStyleBean> space_style) {
        this.space_style = space_style;
    }

    /**
     * A static nested class, so each entry can be built without an outer instance.
     */
    public static class SpaceCateBean {

        /**
         * Id kept as text, so ids are matched with equals.
         */
        private String cate_id;
        private String name;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class SpaceStyleBean {

        /**
         * Style id as text, matched the same way as the category id.
         */
        private String style_id;
        private String name;

        public String getStyle_id() {
            return style_id;
        }

        public void setStyle_id(String style_id) {
            this.style_id = style_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
