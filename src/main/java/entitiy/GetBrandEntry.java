/*
 * Holds one GET_BRAND_ENTRY row, which GetBrandEntryDao maps column by column. The id is a
 * nullable Long, so an unsaved entry can get its key from SQLite on insert. brand_id is UNIQUE in
 * the table, so saving the same brand again through insertOrReplace overwrites the earlier row.
 */
package entitiy;

/**
 * 品牌数据，selected 记录用户是否选中该品牌
 */
public class GetBrandEntry {
    private Long id;
    private String brand_id;
    private String data;   //品牌数据（json）
    private String type;
    /**
     * Stays false for entries built with the no-arg or id-only constructor, and is stored as 1 or
     * 0 in a NOT NULL column.
     */
    private boolean selected = false;  //是否选中

    public GetBrandEntry(Long id) {
        this.id = id;
    }

    public GetBrandEntry(Long id, String brand_id, String data, String type, boolean selected) {
        this.id = id;
        this.brand_id = brand_id;
        this.data = data;
        this.type = type;
        this.selected = selected;
    }

    public GetBrandEntry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBrand_id() {
        return this.brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
