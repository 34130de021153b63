/*
 * Data holder for a package download record. It keeps the package's list data, its layout and
 * style codes, the house type, update details, download state and sizes, and whether the package
 * is currently in the list. Every field is a String except id, a Long, and the two size fields,
 * which are Integers. All of them start as null unless set through the full constructor or a
 * setter. The class has no logic: getters and setters read and write the fields directly, with no
 * checks or conversions.
 */
package entitiy;

/**
 * 套餐搭配下载
 */
public class PackageDownloadEntry {

    /**
     * Null until it is set by the one-argument constructor, the full constructor or setId.
     */
    private Long id;
    private String package_id;
    private String data;   //方案列表数据
    private String room_style; //布局不同（style）
    private String package_style;// 方案风格
    private String house_type_code;//户型代码

    private String house_type;
    private String last_update;//最新跟新时间
    private String updateDetailDataStr;//跟新接口内容（json）
    private String dataDownloadStyle;  //数据下载类型
    private String dataDownloadingStyle;  //正在下载的数据类型
    private String operationStyle;  //下载状态
    /**
     * Integer, not int, so it can be null; unboxing it for arithmetic then throws
     * NullPointerException.
     */
    private Integer totlaSize;  //保存总数据大小
    /**
     * Also an Integer that starts as null. Any ratio against totlaSize must check both for null
     * and guard against a zero total.
     */
    private Integer downloadSize; //已下载数据大小
    private String deleteType; //删除类型
    private String isInPackage;  //当前是否在方案中

    /**
     * Sets only the id; all other fields stay null.
     */
    public PackageDownloadEntry(Long id) {
        this.id = id;
    }

    /**
     * Sixteen arguments are stored in the order they are listed. Most are Strings, so passing two
     * in the wrong order compiles and silently stores values in the wrong fields.
     */
    public PackageDownloadEntry(Long id, String package_id, String data,
            String room_style, String package_style, String house_type_code,
            String house_type, String last_update, String updateDetailDataStr,
            String dataDownloadStyle, String dataDownloadingStyle,
            String operationStyle, Integer totlaSize, Integer downloadSize,
            String deleteType, String isInPackage) {
        this.id = id;
        this.package_id = package_id;
        this.data = data;
        this.room_style = room_style;
        this.package_style = package_style;
        this.house_type_code = house_type_code;
        this.house_type = house_type;
        this.last_update = last_update;
        this.updateDetailDataStr = updateDetailDataStr;
        this.dataDownloadStyle = dataDownloadStyle;
        this.dataDownloadingStyle = dataDownloadingStyle;
        this.operationStyle = operationStyle;
        this.totlaSize = totlaSize;
        this.downloadSize = downloadSize;
        this.deleteType = deleteType;
        this.isInPackage = isInPackage;
    }

    /**
     * Leaves every field null.
     */
    public PackageDownloadEntry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackage_id() {
        return this.package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRoom_style() {
        return this.room_style;
    }

    public void setRoom_style(String room_style) {
        this.room_style = room_style;
    }

    public String getPackage_style() {
        return this.package_style;
    }

    public void setPackage_style(String package_style) {
        this.package_style = package_style;
    }

    public String getHouse_type_code() {
        return this.house_type_code;
    }

    public void setHouse_type_code(String house_type_code) {
        this.house_type_code = house_type_code;
    }

    public String getHouse_type() {
        return this.house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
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

    /**
     * Returns the stored Integer as is, so it may be null.
     */
    public Integer getTotlaSize() {
        return this.totlaSize;
    }

    public void setTotlaSize(Integer totlaSize) {
        this.totlaSize = totlaSize;
    }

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

    public String getIsInPackage() {
        return this.isInPackage;
    }

    public void setIsInPackage(String isInPackage) {
        this.isInPackage = isInPackage;
    }
}
