/*
 * Plain data holder for a design list row: a Long id plus five string fields. Values come in
 * through the full constructor or the setters and are read back through getters. The one-argument
 * constructor sets only the id and leaves every string null, and the no-argument constructor
 * leaves all six fields null.
 */
package entitiy;

public class DesignListEntry {
    /**
     * A Long, so it may be null until it is set.
     */
    private Long id;
    private String decorate_id;
    private String data;
    private String detail;
    private String house_type;
    private String style_type;

    public DesignListEntry(Long id) {
        this.id = id;
    }

    /**
     * The five strings go in declared order after the id. Swapping two of them still compiles, so
     * the argument order must match the parameter list.
     */
    public DesignListEntry(Long id, String decorate_id, String data, String detail,
                           String house_type, String style_type) {
        this.id = id;
        this.decorate_id = decorate_id;
        this.data = data;
        this.detail = detail;
        this.house_type = house_type;
        this.style_type = style_type;
    }

    public DesignListEntry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDecorate_id() {
        return this.decorate_id;
    }

    public void setDecorate_id(String decorate_id) {
        this.decorate_id = decorate_id;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getHouse_type() {
        return this.house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getStyle_type() {
        return this.style_type;
    }

    public void setStyle_type(String style_type) {
        this.style_type = style_type;
    }
}
