/*
 * Holds a design's detail data as three string-keyed maps: decoration records, image records and
 * designer records. Each nested bean is a plain holder with getters and setters and no logic.
 * Counts and other numeric-looking values are kept as strings, apart from the boolean is_favorite.
 * The getters return the stored maps and lists themselves, so edits through them change this
 * model.
 */
package com.welreno.hn_android_pad.models.meitu;

import java.util.HashMap;
import java.util.List;

public class DesignDetailModel
{

    /**
     * Each map stays null until its setter runs, so callers must null-check before iterating. No
     * key format is checked here.
     */
    private HashMap<String, DecorateDataBean> decorate_data;
    private HashMap<String, ImgDataBean> img_data;
    private HashMap<String, DesignerDataBean> designer_data;

    /**
     * Returns the stored map, not a copy; putting or removing entries through it changes this
     * model.
     */
    public HashMap<String, DecorateDataBean> getDecorate_data() {
        return decorate_data;
    }

    public void setDecorate_data(HashMap<String, DecorateDataBean> decorate_data) {
        this.decorate_data = decorate_data;
    }

    public HashMap<String, ImgDataBean> getImg_data() {
        return img_data;
    }

    public void setImg_data(HashMap<String, ImgDataBean> img_data) {
        this.img_data = img_data;
    }

    public HashMap<String, DesignerDataBean> getDesigner_data() {
        return designer_data;
    }

    public void setDesigner_data(HashMap<String, DesignerDataBean> designer_data) {
        this.designer_data = designer_data;
    }


    /**
     * Every field is text except recommend. hot, work_time, des_num and order_num arrive as
     * strings, so sorting or arithmetic needs parsing and must handle null or non-numeric text.
     */
    public static class DesignerDataBean
    {
        private String name;
        private String style;
        private String des_title;
        private String des_position;
        private String hot;
        private String work_time;
        private String des_num;
        private String img;
        private String thumb;
        private String order_num;
        /**
         * Raw HashMap: keys and values are untyped Objects, so readers must cast each entry, and a
         * wrong cast fails only at run time with ClassCastException.
         */
        private HashMap recommend;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getDes_title() {
            return des_title;
        }

        public void setDes_title(String des_title) {
            this.des_title = des_title;
        }

        public String getDes_position() {
            return des_position;
        }

        public void setDes_position(String des_position) {
            this.des_position = des_position;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getWork_time() {
            return work_time;
        }

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }

        public String getDes_num() {
            return des_num;
        }

        public void setDes_num(String des_num) {
            this.des_num = des_num;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        /**
         * Returns the stored map itself, not a copy.
         */
        public HashMap getRecommend() {
            return recommend;
        }

        public void setRecommend(HashMap recommend) {
            this.recommend = recommend;
        }
    }

    /**
     * Holds one image entry: main and thumbnail URLs, description, category id, name, two counters
     * kept as text, and two untyped lists.
     */
    public static class ImgDataBean
    {
        private String url_main;
        private String url_thumb;
        private String img_desc;
        private String cat_id;
        private String img_name;
        /**
         * Both counters are strings, so comparing them as text orders "9" after "10"; parse them
         * before any arithmetic.
         */
        private String zan_count;
        private String cai_count;
        /**
         * Wildcard lists: through these references, elements can only be read as Object, and
         * nothing but null can be added.
         */
        private List<?> goods_id;
        private List<?> tags;

        public String getUrl_main() {
            return url_main;
        }

        public void setUrl_main(String url_main) {
            this.url_main = url_main;
        }

        public String getUrl_thumb() {
            return url_thumb;
        }

        public void setUrl_thumb(String url_thumb) {
            this.url_thumb = url_thumb;
        }

        public String getImg_desc() {
            return img_desc;
        }

        public void setImg_desc(String img_desc) {
            this.img_desc = img_desc;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getImg_name() {
            return img_name;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }

        public String getZan_count() {
            return zan_count;
        }

        public void setZan_count(String zan_count) {
            this.zan_count = zan_count;
        }

        public String getCai_count() {
            return cai_count;
        }

        public void setCai_count(String cai_count) {
            this.cai_count = cai_count;
        }

        public List<?> getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(List<?> goods_id) {
            this.goods_id = goods_id;
        }

        public List<?> getTags() {
            return tags;
        }

        public void setTags(List<?> tags) {
            this.tags = tags;
        }
    }

    /**
     * Holds a decoration's id, favourite flag, update stamp, cover, one designer id and a list of
     * image ids; nothing here resolves those ids.
     */
    public static class DecorateDataBean
    {
        private String decorate_id;
        /**
         * The only primitive field, so it reads false rather than null when never set.
         */
        private boolean is_favorite;
        private String last_update;
        private String cover;
        private String designer_id;
        /**
         * Null when unset, which callers must tell apart from an empty list.
         */
        private List<String> img_id;

        public String getDesigner_id() {
            return designer_id;
        }

        public void setDesigner_id(String designer_id) {
            this.designer_id = designer_id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getLast_update() {
            return last_update;
        }

        public void setLast_update(String last_update) {
            this.last_update = last_update;
        }

        /**
         * The accessor name keeps the field's is prefix, so renaming the field changes the method
         * callers use.
         */
        public boolean isIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(boolean is_favorite) {
            this.is_favorite = is_favorite;
        }

        /**
         * Returns the stored list itself, so changes made by the caller affect this bean.
         */
        public List<String> getImg_id() {
            return img_id;
        }

        public void setImg_id(List<String> img_id) {
            this.img_id = img_id;
        }

        public String getDecorate_id() {
            return decorate_id;
        }

        public void setDecorate_id(String decorate_id) {
            this.decorate_id = decorate_id;
        }

    }
}
