/*
 * Pairs a primitive long id with a data string. Because the id is primitive, it defaults to 0 when
 * the no-arg constructor is used, unlike the nullable Long ids of the detail entries.
 */
package entitiy;

/**
 * 空间菜单数据，只存一行（id 为 0）
 */
public class SpaceMenuEntity {
    private long id;
    private String data;

    public SpaceMenuEntity(long id) {
        this.id = id;
    }

    public SpaceMenuEntity(long id, String data) {
        this.id = id;
        this.data = data;
    }

    public SpaceMenuEntity() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
