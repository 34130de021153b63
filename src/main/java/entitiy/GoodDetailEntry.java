/*
 * Holds one GOOD_DETAIL_ENTRY row, which GoodDetailEntryDao reads and writes through the
 * four-argument constructor and the setters. The id is left null for new rows so SQLite assigns
 * it. goods_id is the UNIQUE column, so insertOrReplace with an existing goods_id replaces the
 * stored row, while goods_sn has no constraint.
 */
package entitiy;

/**
 * 商品详情数据，data 为 goods_detail 接口返回的单个商品 json
 */
public class GoodDetailEntry {
    private Long id;
    private String goods_id;
    private String data;
    private String goods_sn;

    public GoodDetailEntry(Long id) {
        this.id = id;
    }

    public GoodDetailEntry(Long id, String goods_id, String data, String goods_sn) {
        this.id = id;
        this.goods_id = goods_id;
        this.data = data;
        this.goods_sn = goods_sn;
    }

    public GoodDetailEntry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGoods_id() {
        return this.goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getGoods_sn() {
        return this.goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }
}
