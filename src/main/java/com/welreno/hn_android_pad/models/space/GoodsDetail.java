/*
 * Holds one goods record as eighteen plain text fields, each read and written only through its own
 * getter and setter pair. No constructor is declared, so the implicit no-argument one leaves every
 * field null until a setter runs. The class has no validation, no parsing and no links between
 * fields, so callers decide what each value means and must check it themselves.
 */
package com.welreno.hn_android_pad.models.space;

public class GoodsDetail {

    /**
     * Every field starts out null, so callers must handle a missing value for any attribute they
     * read before it has been set.
     */
    private String goods_id;
    private String goods_name;
    /**
     * The price is kept as text rather than a number, so any arithmetic or comparison needs
     * parsing at the call site, and that parse fails on null or on non-numeric text.
     */
    private String goods_price;
    /**
     * Held as a separate string with nothing tying it to goods_price, so the two prices can
     * disagree and the class will not notice.
     */
    private String cz_price;
    private String brand_id;
    private String brand_name;
    private String goods_sn;
    /**
     * Stored as raw text with no date parsing, so its format is whatever the setter was given.
     */
    private String last_update;
    private String shop_goods_id;
    private String img_effect;
    private String img_cover;
    private String img_detail;
    private String img_spec;
    private String category_name;//商品类型
    private String detail_desc;//商品描述
    private String detail_url;
    private String img_gallery;
    /**
     * A string, not a boolean, so callers test it by text comparison and must handle null as well.
     */
    private String is_sale;


    public String getGoods_id() {
        return goods_id;
    }

    /**
     * Each setter stores its argument as given, with no null check, trimming or format check, so
     * an empty or null value simply replaces the old one.
     */
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getCz_price() {
        return cz_price;
    }

    public void setCz_price(String cz_price) {
        this.cz_price = cz_price;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public String getShop_goods_id() {
        return shop_goods_id;
    }

    public void setShop_goods_id(String shop_goods_id) {
        this.shop_goods_id = shop_goods_id;
    }

    public String getImg_effect() {
        return img_effect;
    }

    public void setImg_effect(String img_effect) {
        this.img_effect = img_effect;
    }

    public String getImg_cover() {
        return img_cover;
    }

    public void setImg_cover(String img_cover) {
        this.img_cover = img_cover;
    }

    public String getImg_detail() {
        return img_detail;
    }

    public void setImg_detail(String img_detail) {
        this.img_detail = img_detail;
    }

    public String getImg_spec() {
        return img_spec;
    }

    public void setImg_spec(String img_spec) {
        this.img_spec = img_spec;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getDetail_desc() {
        return detail_desc;
    }

    public void setDetail_desc(String detail_desc) {
        this.detail_desc = detail_desc;
    }

    public String getIs_sale() {
        return is_sale;
    }

    public void setIs_sale(String is_sale) {
        this.is_sale = is_sale;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getImg_gallery() {
        return img_gallery;
    }

    public void setImg_gallery(String img_gallery) {
        this.img_gallery = img_gallery;
    }
}
