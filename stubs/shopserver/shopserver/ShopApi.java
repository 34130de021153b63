package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for the shop's server (not the real one): computes the "data" of the
 * reply to every func the app sends, from the catalogue at request time. "0" as a filter means
 * all; lists are paged by "start" with the catalogue's page_size; an unknown id or func gives "".
 */
final class ShopApi {
    private static final String[] SPACE_FIELDS = {"design_id", "space_style", "house_style", "space_cate", "space_cover",
            "space_name", "space_load", "space_hot", "space_add_time", "last_update", "space_component"};

    private ShopApi() {
    }

    static JsonElement answer(JsonObject cat, JsonObject request) {
        String func = request.get("func").getAsString();
        JsonObject param = request.has("param") ? request.getAsJsonObject("param") : new JsonObject();
        switch (func) {
            case "getSpaceMenuList":
                return cat.get("space_menu").deepCopy();
            case "getSpaceDataList":
                return spaceList(cat, param);
            case "designUpdate":
                return designUpdate(cat, param);
            case "spaceDetail":
                return spaceDetail(cat, str(param, "id"));
            case "goods_detail":
                return goodsDetail(cat, param.getAsJsonArray("goods_id"));
            case "getSpacePackageList":
                return packageList(cat, param);
            case "packageUpdate":
                return packageUpdate(cat, param);
            case "getDesignMenuList":
                return cat.get("design_menu").deepCopy();
            case "getDesignList":
                return designList(cat, param);
            case "getPictureList":
                return pictureList(cat, param);
            case "getDecorate":
                return decorate(cat, param.getAsJsonArray("ids"));
            case "get_brand":
                JsonObject brands = new JsonObject();
                brands.add("brand", cat.get("brands").deepCopy());
                return brands;
            default:
                return new JsonPrimitive("");
        }
    }

    // 空间列表：按分类和风格筛选
    private static JsonElement spaceList(JsonObject cat, JsonObject param) {
        JsonArray out = new JsonArray();
        for (JsonObject space : list(cat, "spaces")) {
            if (matches(space, "space_cate", str(param, "space_cate")) && matches(space, "space_style", str(param, "space_style"))) {
                JsonObject entry = new JsonObject();
                for (String field : SPACE_FIELDS) {
                    if (space.has(field)) {
                        entry.add(field, space.get(field).deepCopy());
                    }
                }
                out.add(entry);
            }
        }
        return out;
    }

    // param {design_id: last_update} -> {design_id: 新的空间详情}，都不更新时为 ""
    private static JsonElement designUpdate(JsonObject cat, JsonObject param) {
        JsonObject out = new JsonObject();
        for (String id : param.keySet()) {
            JsonObject space = find(cat, "spaces", "design_id", id);
            if (space != null && newer(space, param.get(id).getAsString())) {
                out.add(id, spaceDetail(cat, id));
            }
        }
        return out.size() == 0 ? new JsonPrimitive("") : out;
    }

    private static JsonElement spaceDetail(JsonObject cat, String id) {
        JsonObject space = find(cat, "spaces", "design_id", id);
        if (space == null) {
            return new JsonPrimitive("");
        }
        JsonObject baseInfo = new JsonObject();
        baseInfo.addProperty("design_id", id);
        baseInfo.addProperty("img_background", str(space, "img_background"));
        JsonObject out = new JsonObject();
        out.add("base_info", baseInfo);
        out.add("default_object", space.get("default_object").deepCopy());
        out.add("select_object", space.get("select_object").deepCopy());
        return out;
    }

    // goods_id 数组（可为未加引号的数字）-> {goods_id: 商品详情}，brand_name 取自品牌表
    private static JsonElement goodsDetail(JsonObject cat, JsonArray ids) {
        JsonObject out = new JsonObject();
        for (JsonElement id : ids) {
            JsonObject goods = find(cat, "goods", "goods_id", id.getAsString());
            if (goods != null) {
                JsonObject detail = goods.deepCopy();
                JsonObject brand = find(cat, "brands", "brand_id", str(goods, "brand_id"));
                detail.addProperty("brand_name", brand == null ? "" : str(brand, "name"));
                out.add(id.getAsString(), detail);
            }
        }
        return out;
    }

    // 全屋列表：按 sort_by 排序（sort_type DESC 为降序），取 start 起 length 个
    private static JsonElement packageList(JsonObject cat, JsonObject param) {
        List<JsonObject> packages = list(cat, "packages");
        if (param.has("sort_by")) {
            String field = str(param, "sort_by");
            Comparator<JsonObject> order = (a, b) -> compare(str(a, field), str(b, field));
            packages.sort(str(param, "sort_type").equalsIgnoreCase("DESC") ? order.reversed() : order);
        }
        int start = Integer.parseInt(str(param, "start"));
        int end = param.has("length") ? start + Integer.parseInt(str(param, "length")) : packages.size();
        JsonArray out = new JsonArray();
        for (int i = start; i < Math.min(end, packages.size()); i++) {
            out.add(packages.get(i).deepCopy());
        }
        return out;
    }

    // param {package_id: last_update} -> 每个包一个元素：有更新时为新的包数据，否则为 ""
    private static JsonElement packageUpdate(JsonObject cat, JsonObject param) {
        JsonArray out = new JsonArray();
        for (String id : param.keySet()) {
            JsonObject pkg = find(cat, "packages", "package_id", id);
            if (pkg != null && newer(pkg, param.get(id).getAsString())) {
                out.add(pkg.deepCopy());
            } else {
                out.add("");
            }
        }
        return out;
    }

    // 套图列表：filterArr 280 风格、281 户型
    private static JsonElement designList(JsonObject cat, JsonObject param) {
        JsonArray out = new JsonArray();
        for (JsonObject design : newestFirstPage(cat, "designs", "decorate_id", param, "280", "281")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("decorate_id", str(design, "decorate_id"));
            entry.addProperty("name", str(design, "name"));
            entry.addProperty("img_cover", cover(cat, design));
            entry.addProperty("attr_id_280", str(design, "attr_id_280"));
            entry.addProperty("attr_name_280", menuName(cat, "280", str(design, "attr_id_280")));
            entry.addProperty("attr_id_281", str(design, "attr_id_281"));
            entry.addProperty("attr_name_281", menuName(cat, "281", str(design, "attr_id_281")));
            entry.addProperty("last_update", str(design, "last_update"));
            out.add(entry);
        }
        return out;
    }

    // 单图列表：filterArr 280 风格、278 空间；d_id 为含有该图的套图
    private static JsonElement pictureList(JsonObject cat, JsonObject param) {
        JsonArray pictures = new JsonArray();
        for (JsonObject picture : newestFirstPage(cat, "pictures", "img_id", param, "280", "278")) {
            String imgId = str(picture, "img_id");
            JsonObject entry = new JsonObject();
            entry.addProperty("img_id", imgId);
            entry.addProperty("name", str(picture, "name"));
            entry.addProperty("img_thumb", str(picture, "img"));
            entry.addProperty("img", str(picture, "img"));
            entry.addProperty("attr_id_278", str(picture, "attr_id_278"));
            entry.addProperty("attr_name_278", menuName(cat, "278", str(picture, "attr_id_278")));
            entry.addProperty("attr_id_280", str(picture, "attr_id_280"));
            entry.addProperty("attr_name_280", menuName(cat, "280", str(picture, "attr_id_280")));
            JsonArray designIds = new JsonArray();
            for (JsonObject design : list(cat, "designs")) {
                if (design.getAsJsonArray("img_id").contains(new JsonPrimitive(imgId))) {
                    designIds.add(str(design, "decorate_id"));
                }
            }
            entry.add("d_id", designIds);
            pictures.add(entry);
        }
        JsonObject out = new JsonObject();
        out.add("picture", pictures);
        return out;
    }

    // 套图详情：所请求套图的设计师的全部作品（作品列表显示回复里的每个套图）、其图片和设计师
    private static JsonElement decorate(JsonObject cat, JsonArray ids) {
        Set<String> designerIds = new LinkedHashSet<>();
        for (JsonElement id : ids) {
            JsonObject design = find(cat, "designs", "decorate_id", id.getAsString());
            if (design != null) {
                designerIds.add(str(design, "designer_id"));
            }
        }
        if (designerIds.isEmpty()) {
            return new JsonPrimitive("");
        }
        JsonObject decorateData = new JsonObject();
        JsonObject imgData = new JsonObject();
        JsonObject designerData = new JsonObject();
        for (JsonObject design : list(cat, "designs")) {
            if (!designerIds.contains(str(design, "designer_id"))) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("decorate_id", str(design, "decorate_id"));
            entry.addProperty("is_favorite", false);
            entry.addProperty("last_update", str(design, "last_update"));
            entry.addProperty("cover", cover(cat, design));
            entry.addProperty("designer_id", str(design, "designer_id"));
            entry.add("img_id", design.get("img_id").deepCopy());
            decorateData.add(str(design, "decorate_id"), entry);
            for (JsonElement imgId : design.getAsJsonArray("img_id")) {
                JsonObject picture = find(cat, "pictures", "img_id", imgId.getAsString());
                JsonObject img = new JsonObject();
                img.addProperty("url_main", str(picture, "img"));
                img.addProperty("url_thumb", str(picture, "img"));
                img.addProperty("img_desc", "");
                img.addProperty("cat_id", str(picture, "attr_id_278"));
                img.addProperty("img_name", str(picture, "name"));
                img.addProperty("zan_count", "0");
                img.addProperty("cai_count", "0");
                img.add("goods_id", new JsonArray());
                img.add("tags", new JsonArray());
                imgData.add(imgId.getAsString(), img);
            }
        }
        for (String designerId : designerIds) {
            JsonObject designer = find(cat, "designers", "designer_id", designerId).deepCopy();
            int works = 0;
            for (JsonObject design : list(cat, "designs")) {
                if (designerId.equals(str(design, "designer_id"))) {
                    works++;
                }
            }
            designer.addProperty("des_num", String.valueOf(works));
            designer.addProperty("thumb", str(designer, "img"));
            designerData.add(designerId, designer);
        }
        JsonObject out = new JsonObject();
        out.add("decorate_data", decorateData);
        out.add("img_data", imgData);
        out.add("designer_data", designerData);
        return out;
    }

    static JsonObject find(JsonObject cat, String list, String idField, String id) {
        for (JsonObject entry : list(cat, list)) {
            if (id.equals(str(entry, idField))) {
                return entry;
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonObject cat, String name) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray(name)) {
            entries.add(e.getAsJsonObject());
        }
        return entries;
    }

    // 按 filterArr 的两个属性筛选，idField 数值降序（应用离线时读取存储的顺序），取 start 起一页
    private static List<JsonObject> newestFirstPage(JsonObject cat, String name, String idField, JsonObject param,
            String attrA, String attrB) {
        JsonObject filter = param.getAsJsonObject("filterArr");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : list(cat, name)) {
            if (matches(entry, "attr_id_" + attrA, str(filter, attrA)) && matches(entry, "attr_id_" + attrB, str(filter, attrB))) {
                found.add(entry);
            }
        }
        found.sort((a, b) -> compare(str(b, idField), str(a, idField)));
        return page(cat, found, str(param, "start"));
    }

    private static List<JsonObject> page(JsonObject cat, List<JsonObject> found, String start) {
        int from = Math.min(Integer.parseInt(start), found.size());
        int to = Math.min(from + cat.get("page_size").getAsInt(), found.size());
        return found.subList(from, to);
    }

    // 套图封面为其第一张图
    private static String cover(JsonObject cat, JsonObject design) {
        String firstImg = design.getAsJsonArray("img_id").get(0).getAsString();
        return str(find(cat, "pictures", "img_id", firstImg), "img");
    }

    private static String menuName(JsonObject cat, String group, String id) {
        for (JsonElement e : cat.getAsJsonObject("design_menu").getAsJsonObject(group).getAsJsonArray("list")) {
            if (id.equals(str(e.getAsJsonObject(), "dattr_id"))) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static boolean matches(JsonObject entry, String field, String wanted) {
        return wanted.equals("0") || wanted.equals(str(entry, field));
    }

    // last_update 为整数秒，数值大者为新
    private static boolean newer(JsonObject entry, String lastUpdate) {
        return Long.parseLong(str(entry, "last_update")) > Long.parseLong(lastUpdate);
    }

    private static int compare(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    // 缺少的键按 "0"（全部）处理
    private static String str(JsonObject obj, String key) {
        return obj.has(key) ? obj.get(key).getAsString() : "0";
    }
}
