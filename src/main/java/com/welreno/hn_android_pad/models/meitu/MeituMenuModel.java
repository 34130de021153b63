/*
 * Gson target for the menu JSON, an object keyed by numeric attribute ids. Each key holds a Bean
 * with the attribute's id, its name and a list of options. MeituDataModel.makeMenuData reads 281
 * as the house menu, 278 as the space menu and 280 as the style menu; 279 is parsed but not read
 * there.
 */
package com.welreno.hn_android_pad.models.meitu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeituMenuModel {

    /**
     * SerializedName maps the numeric JSON keys, which are not valid Java names, onto these
     * fields. A key absent from the JSON leaves its field null.
     */
    @SerializedName("280")
    private Bean value280;
    @SerializedName("281")
    private Bean value281;
    @SerializedName("278")
    private Bean value278;
    @SerializedName("279")
    private Bean value279;

    public Bean getValue280() {
        return value280;
    }

    public void setValue280(Bean value280) {
        this.value280 = value280;
    }

    public Bean getValue281() {
        return value281;
    }

    public void setValue281(Bean value281) {
        this.value281 = value281;
    }

    public Bean getValue278() {
        return value278;
    }

    public void setValue278(Bean value278) {
        this.value278 = value278;
    }

    public Bean getValue279() {
        return value279;
    }

    public void setValue279(Bean value279) {
        this.value279 = value279;
    }

    public static class Bean {

        private String attr_id;
        private String attr_name;
        private List<ListBean> list;

        public String getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One option. dattr_id becomes the MenuListData id and later the filter value sent under
         * the parent key.
         */
        public static class ListBean {

            private String dattr_id;
            private String name;

            public String getDattr_id() {
                return dattr_id;
            }

            public void setDattr_id(String dattr_id) {
                this.dattr_id = dattr_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
