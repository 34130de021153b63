/*
 * Holds a design_id with its json data under a nullable Long id. The three-argument constructor
 * sets every field at once, while the id-only and empty constructors leave the other fields null
 * until the setters fill them.
 */
package entitiy;

/**
 * 空间详情数据，data 为 spaceDetail 接口返回的 json
 */
public class SpaceDetailEntry {
    private Long id;
    private String design_id;
    private String data;

    public SpaceDetailEntry(Long id) {
        this.id = id;
    }

    public SpaceDetailEntry(Long id, String design_id, String data) {
        this.id = id;
        this.design_id = design_id;
        this.data = data;
    }

    public SpaceDetailEntry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDesign_id() {
        return this.design_id;
    }

    public void setDesign_id(String design_id) {
        this.design_id = design_id;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
