/*
 * Data holder for one space download row. It holds the design id, the space data, style and
 * category codes, update details, download state, sizes, and whether the space is currently shown.
 * SpaceDownloadDBManager queries these rows by design_id and isInSpace. Its filtered query also
 * matches dataDownloadStyle, space_cate and space_style against string values, so those fields
 * must hold the same text the manager compares with. Every field is a String except the Long id
 * and the two Integer sizes. Any field not set through the full constructor or a setter stays
 * null.
 */
package entitiy;

public class SpaceDownloadEntry {
    private Long id;
    /**
     * The manager's existence check and its single-row lookup both match on this field.
     */
    private String design_id;
    private String data;               //空间数据
    /**
     * Matched by exact string equality in the manager's filtered query when a style other than "0"
     * is given.
     */
    private String space_style;        //空间风格
    private String house_style;
    /**
     * Matched by exact string equality in the manager's filtered query when a category other than
     * "0" is given.
     */
    private String space_cate;        //空间分类
    private String last_update;      //空间最新跟新时间
    private String updateDetailDataStr;  //空间跟新接口 返回的数据
    /**
     * The filtered query keeps only rows whose value equals the text of the has-downloaded
     * constant.
     */
    private String dataDownloadStyle;  //数据下载类型
    private String dataDownloadingStyle;  //正在下载的数据类型
    private String operationStyle;  //下载状态
    /**
     * Integer, so it is null until set, and unboxing it then throws NullPointerException.
     */
    private Integer totlaSize;  //保存总数据大小
    private Integer downloadSize; //已下载数据大小
    private String deleteType; //删除类型
    /**
     * Compared with the text of the in-list constant in the filtered query, and with the caller's
     * string in getSpaceDownloadEntryInSpace.
     */
    private String isInSpace;  //当前是否在空间中

    /**
     * Sets only the id; every other field stays null.
     */
    public SpaceDownloadEntry(Long id) {
        this.id = id;
    }

    /**
     * Fifteen arguments are stored in the order they are listed. Adjacent String parameters can be
     * swapped without a compile error, so callers must follow this order exactly.
     */
    public SpaceDownloadEntry(Long id, String design_id, String data,
            String space_style, String house_style, String space_cate,
            String last_update, String updateDetailDataStr,
            String dataDownloadStyle, String dataDownloadingStyle,
            String operationStyle, Integer totlaSize, Integer downloadSize,
            String deleteType, String isInSpace) {
        this.id = id;
        this.design_id = design_id;
        this.data = data;
        this.space_style = space_style;
        this.house_style = house_style;
        this.space_cate = space_cate;
        this.last_update = last_update;
        this.updateDetailDataStr = updateDetailDataStr;
        this.dataDownloadStyle = dataDownloadStyle;
        this.dataDownloadingStyle = dataDownloadingStyle;
        this.operationStyle = operationStyle;
        this.totlaSize = totlaSize;
        this.downloadSize = downloadSize;
        this.deleteType = deleteType;
        this.isInSpace = isInSpace;
    }

    /**
     * Leaves all fields null.
     */
    public SpaceDownloadEntry() {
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

    public String getSpace_style() {
        return this.space_style;
    }

    public void setSpace_style(String space_style) {
        this.space_style = space_style;
    }

    public String getHouse_style() {
        return this.house_style;
    }

    public void setHouse_style(String house_style) {
        this.house_style = house_style;
    }

    public String getSpace_cate() {
        return this.space_cate;
    }

    public void setSpace_cate(String space_cate) {
        this.space_cate = space_cate;
    }

    public String getLast_update() {
        return this.last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public String getUpdateDetailDataStr() {
        return this.updateDetailDataStr;
    }

    public void setUpdateDetailDataStr(String updateDetailDataStr) {
        this.updateDetailDataStr = updateDetailDataStr;
    }

    public String getDataDownloadStyle() {
        return this.dataDownloadStyle;
    }

    public void setDataDownloadStyle(String dataDownloadStyle) {
        this.dataDownloadStyle = dataDownloadStyle;
    }

    public String getDataDownloadingStyle() {
        return this.dataDownloadingStyle;
    }

    public void setDataDownloadingStyle(String dataDownloadingStyle) {
        this.dataDownloadingStyle = dataDownloadingStyle;
    }

    public String getOperationStyle() {
        return this.operationStyle;
    }

    public void setOperationStyle(String operationStyle) {
        this.operationStyle = operationStyle;
    }

    public Integer getTotlaSize() {
        return this.totlaSize;
    }

    public void setTotlaSize(Integer totlaSize) {
        this.totlaSize = totlaSize;
    }

    /**
     * Returns the stored Integer as is, so it may be null.
     */
    public Integer getDownloadSize() {
        return this.downloadSize;
    }

    public void setDownloadSize(Integer downloadSize) {
        this.downloadSize = downloadSize;
    }

    public String getDeleteType() {
        return this.deleteType;
    }

    public void setDeleteType(String deleteType) {
        this.deleteType = deleteType;
    }

    public String getIsInSpace() {
        return this.isInSpace;
    }

    public void setIsInSpace(String isInSpace) {
        this.isInSpace = isInSpace;
    }
}
