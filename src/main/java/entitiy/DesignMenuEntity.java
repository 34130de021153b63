/*
 * Holds one DESIGN_MENU_ENTITY row: a primitive long key and a data string. Because the key is
 * primitive it can never be null, so DesignMenuEntityDao binds it without a check.
 */
package entitiy;

/**
 * 套图菜单数据，只存一行（id 为 0）
 */
public class DesignMenuEntity {
    private long id;
    private String data;

    public DesignMenuEntity(long id) {
        this.id = id;
    }

    public DesignMenuEntity(long id, String data) {
        this.id = id;
        this.data = data;
    }

    public DesignMenuEntity() {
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
