/*
 * Plain data holder for a single list row: a Long id, an image id, a data string, and space and
 * style type strings. The fields are filled through the full constructor or the setters and read
 * back through getters. The one-argument and no-argument constructors leave the other fields null.
 */
package entitiy;

public class SingleListEntry {
    private Long id;
    private String img_id;
    private String data;
    private String space_type;
    private String style_type;

    public SingleListEntry(Long id) {
        this.id = id;
    }

    public SingleListEntry(Long id, String img_id, String data, String space_type,
                           String style_type) {
        // The four strings are stored in their declared order after the id, so their order must
        // match the parameter list.
        this.id = id;
        this.img_id = img_id;
        this.data = data;
        this.space_type = space_type;
        this.style_type = style_type;
    }

    public SingleListEntry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImg_id() {
        return this.img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSpace_type() {
        return this.space_type;
    }

    public void setSpace_type(String space_type) {
        this.space_type = space_type;
    }

    public String getStyle_type() {
        return this.style_type;
    }

    public void setStyle_type(String style_type) {
        this.style_type = style_type;
    }


}
