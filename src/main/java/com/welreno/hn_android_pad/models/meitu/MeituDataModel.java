/*
 * Loads the picture gallery in two modes, sets of pictures when currentPage is 0 and single
 * pictures otherwise. It also loads the filter menus and the detail of one set, by posting JSON to
 * one API with OkHttpUtils. getDataList, getDesignMenuDataList and loadDesignDetailData each send
 * one request. The matching callback parses the answer, updates the shared lists, writes the raw
 * JSON to the local database and then notifies the registered listener. On a network error the
 * same query is answered from the database instead, with the same filters, start and limit.
 * Callers set currentPage and the filter types on the shared singleton before loading.
 */
package com.welreno.hn_android_pad.models.meitu;

import com.google.gson.Gson;
import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.LogUtil;
import com.welreno.hn_android_pad.base.MyApplication;
import com.welreno.hn_android_pad.models.fangan.MenuListData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import daoutils.DaoUtils;
import daoutils.manager.DesignListDBManager;
import daoutils.manager.DesignMenuDBManager;
import daoutils.manager.SingleListDBManager;

import entitiy.DesignListEntry;
import entitiy.DesignMenuEntity;
import entitiy.SingleListEntry;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeituDataModel
{
    private static final Object syncObj = new Object();
    private static MeituDataModel instance;
    /**
     * Gson and the three DB managers are static but are assigned only in getInstance, together
     * with the instance, so the load methods rely on the singleton having been created there.
     */
    private static Gson gson;
    private static DesignListDBManager designListDBManager;
    private static DesignMenuDBManager designMenuDBManager;
    private static SingleListDBManager singleListDBManager;

    /**
     * Empty until a first load replaces it, so a first load that fails (offline, nothing stored)
     * leaves an empty grid. getPhotoList and the append paths iterate or add to whichever list the
     * current mode uses.
     */
    public List<DesignModel>            designList                 = new ArrayList<>();
    public List<SingleModel>            singleList                 = new ArrayList<>();
    public List<MenuListData>           houseMenuList              = new ArrayList<>();
    public List<MenuListData>           spaceMenuList              = new ArrayList<>();
    public List<MenuListData>           styleMenuList              = new ArrayList<>();
    /**
     * 0 selects set mode. isDesign and every load and read method branch on it, so set it before
     * calling getDataList.
     */
    public int                          currentPage                = 0;
    /**
     * Filter value sent under key 281 in set requests and used for local set queries. It starts as
     * "0" and changeHouseIndex replaces it.
     */
    public String                       house_type                 = "0";
    /**
     * Filter value sent under key 278 for single pictures only.
     */
    public String                       space_type                 = "0";
    /**
     * Filter value sent under key 280 in both modes.
     */
    public String                       style_type                 = "0";
    /**
     * Offset of the first requested item. getDataList sets it to 0 or to the current list size.
     */
    public int                          start                      = 0;
    /**
     * Page size for local database queries only; it is not part of any request JSON.
     */
    private int                         limit                      = 12;
    /**
     * Set by getDataList and read later by the async callbacks to choose between appending and
     * replacing. A second getDataList call before the first answer arrives therefore changes what
     * the first answer does.
     */
    private boolean                     loadMore                   = true;
    /**
     * Single listener that setLoadDataCallback replaces. While it is null, results are dropped.
     */
    private LoadMeituDataCallback       mCallback;
    /**
     * Replaced by every loadDesignDetailData call, so a late answer to an earlier request reaches
     * the latest listener. The decorate_id passed along tells the answers apart.
     */
    private LoadDesignDetailCallback    mLoadDesignDetailCallback;
    /**
     * Read from string resources when the singleton is created. DOMAIN is prefixed to relative
     * image paths in getPhotoUrlList.
     */
    private String HTTP          = MyApplication.getContext().getString(R.string.hn_api_url);
    private String DOMAIN        = MyApplication.getContext().getString(R.string.hn_img_site);

    /**
     * Creates the instance on first use, together with the Gson and DB managers its load methods
     * need.
     */
    public static MeituDataModel getInstance()
    {
        if (instance == null)
        {
            synchronized (syncObj)
            {
                instance = new MeituDataModel();
                gson = new Gson();
                designListDBManager = DaoUtils.getDesignListDBManager();
                singleListDBManager = DaoUtils.getSingleListDBManager();
                designMenuDBManager = DaoUtils.getDesignMenuDBManager();
            }
        }
        return instance;
    }

    public boolean isDesign()
    {
        return currentPage == 0;
    }

    /**
     * Builds a new list on each call from the list the mode selects. Sets give name, img_cover and
     * decorate_id; single pictures give name, img_thumb and img_id. Its size is also the paging
     * offset in getDataList.
     */
    public List<MeituListData> getPhotoList()
    {
        List<MeituListData> dataList = new ArrayList<>();
        if (isDesign())
        {
            for (DesignModel designModel : designList)
            {
                String name = designModel.getName();
                String img_cover = designModel.getImg_cover();
                String decorate_id = designModel.getDecorate_id();
                MeituListData meituListData = new MeituListData(name, img_cover, decorate_id);
                dataList.add(meituListData);
            }
        } else
        {
            for (SingleModel singleModel : singleList)
            {
                String name = singleModel.getName();
                String img_cover = singleModel.getImg_thumb();
                String img_id = singleModel.getImg_id();
                MeituListData meituListData = new MeituListData(name, img_cover, img_id);
                dataList.add(meituListData);
            }
        }
        return dataList;
    }

    /**
     * Same order as getPhotoList, with DOMAIN prepended: a DOMAIN of "X/" and a cover "a.jpg" give
     * "X/a.jpg".
     */
    public List<String> getPhotoUrlList()
    {
        List<String> dataList = new ArrayList<>();
        if (isDesign())
        {
            for (DesignModel designModel : designList)
            {
                dataList.add(DOMAIN + designModel.getImg_cover());
            }
        } else
        {
            for (SingleModel singleModel : singleList)
            {
                dataList.add(DOMAIN + singleModel.getImg_thumb());
            }
        }
        return dataList;
    }

    /**
     * Empty in single-picture mode. In set mode it lines up index by index with getPhotoList.
     */
    public List<String> getDecorateIDList()
    {
        List<String> dataList = new ArrayList<>();
        if (isDesign())
        {
            for (DesignModel designModel : designList)
            {
                dataList.add(designModel.getDecorate_id());
            }
        }
        return dataList;
    }

    /**
     * In set mode the house menu sets house_type; otherwise the space menu sets space_type. The id
     * is round-tripped through Integer, so "07" becomes "7" and a non-numeric id throws
     * NumberFormatException. An index at or past the size is ignored, but a negative index reaches
     * get and throws.
     */
    public void changeHouseIndex(int index)
    {
        if (isDesign())
        {
            if (index < houseMenuList.size())
            {
                house_type = String.valueOf(Integer.parseInt(houseMenuList.get(index).id));
            }
        } else
        {
            if (index < spaceMenuList.size())
            {
                space_type = String.valueOf(Integer.parseInt(spaceMenuList.get(index).id));
            }
        }
    }

    /**
     * Unlike changeHouseIndex, the id is stored as given, in both modes, with the same bounds
     * rule.
     */
    public void changeStyleIndex(int index)
    {
        if (index < styleMenuList.size())
        {
            style_type = styleMenuList.get(index).id;
        }
    }

    public void setLoadDataCallback(LoadMeituDataCallback callback)
    {
        mCallback = callback;
    }

    /**
     * Network first; GetMenuListCallback falls back to the stored copy on a network error.
     */
    public void getDesignMenuDataList()
    {
        loadDesignMenuData();
    }

    private void loadDesignMenuData()
    {
        String json = "{\"func\":\"getDesignMenuList\"}";
        LogUtil.d(Constant.MeituTLOGTAG, json);
        OkHttpUtils.postString().url(HTTP).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new GetMenuListCallback());
    }

    /**
     * Returns true only when the cached row with id 0 exists and holds non-empty text.
     * makeMenuData then refills the three menu lists from that text.
     */
    private boolean loadLocalMenuData()
    {
        boolean result = false;
        LogUtil.v(Constant.MeituTLOGTAG, "开始请求本地的菜单数据");
        DesignMenuEntity designMenuEntity = (DesignMenuEntity) getLocalMenuData();
        if (designMenuEntity != null)
        {
            String dataStr = designMenuEntity.getData();
            if (dataStr.length() > 0)
            {
                makeMenuData(dataStr);
                result = true;
            }
        }
        return result;
    }

    /**
     * Key 281 feeds houseMenuList, 278 feeds spaceMenuList and 280 feeds styleMenuList; 279 is not
     * used. Each of the three keys must be present with a list. Clearing each list first keeps a
     * reload from duplicating entries, and it changes the same list objects the listener was
     * handed.
     */
    private void makeMenuData(String dataStr)
    {
        MeituMenuModel meituMenuModel = gson.fromJson(dataStr, MeituMenuModel.class);
        houseMenuList.clear();
        MeituMenuModel.Bean houseBean = meituMenuModel.getValue281();
        for (MeituMenuModel.Bean.ListBean listBean : houseBean.getList())
        {
            MenuListData designMunuListData = new MenuListData(listBean.getDattr_id(), listBean.getName());
            houseMenuList.add(designMunuListData);
        }
        spaceMenuList.clear();
        MeituMenuModel.Bean spaceBean = meituMenuModel.getValue278();
        for (MeituMenuModel.Bean.ListBean listBean : spaceBean.getList())
        {
            MenuListData designMunuListData = new MenuListData(listBean.getDattr_id(), listBean.getName());
            spaceMenuList.add(designMunuListData);
        }
        styleMenuList.clear();
        MeituMenuModel.Bean styleBean = meituMenuModel.getValue280();
        for (MeituMenuModel.Bean.ListBean listBean : styleBean.getList())
        {
            MenuListData designMunuListData = new MenuListData(listBean.getDattr_id(), listBean.getName());
            styleMenuList.add(designMunuListData);
        }
    }

    /**
     * Menu data is kept as a single row with id 0, the same id saveMenuData writes.
     */
    private Object getLocalMenuData()
    {
        return designMenuDBManager.QueryById(0L, DesignMenuEntity.class);
    }

    private void saveMenuData(String dataStr)
    {
        DesignMenuEntity designMenuEntity = new DesignMenuEntity(0, dataStr);
        designMenuDBManager.insertObject(designMenuEntity);
    }

    /**
     * Passes the shared list objects themselves, not copies, so later loads change what the
     * listener holds.
     */
    private void loadMenuDataComplete(boolean isSucc)
    {
        if (mCallback != null)
        {
            mCallback.loadMeituMenuDataback(isSucc, houseMenuList, spaceMenuList, styleMenuList);
        }
    }

    /**
     * start is computed before the request. It is 0 for a fresh load, or the number of items
     * already held for the active mode when appending: 24 loaded items give start 24.
     */
    public void getDataList(boolean loadMore)
    {
        this.loadMore = loadMore;
        if (!loadMore)
        {
            start = 0;
        } else
        {
            start = getPhotoList().size();
        }
        if (isDesign())
        {
            loadDesignData();
        } else
        {
            loadSingleData();
        }
    }

    private void loadDesignData()
    {
        // Filter keys match the menu keys: 280 carries style_type and 281 carries house_type.
        // start is sent as a JSON string.
        String json = "{\"func\":\"getDesignList\",\"param\":{\"start\":\"" + start + "\",\"filterArr\":{\"280\":\"" + style_type + "\",\"281\":\"" + house_type + "\"}}}";
        LogUtil.d(Constant.MeituTLOGTAG, json);
        OkHttpUtils.postString().url(HTTP).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new GetDesignListCallback());
    }

    /**
     * Offline path with the same filters and paging. It returns true whenever the manager returns
     * a list, even an empty one, and then appends or replaces as loadMore says.
     */
    private boolean loadLocalDesignData()
    {
        boolean result = false;
        LogUtil.v(Constant.MeituTLOGTAG, "开始请求本地的套图数据");
        List<DesignListEntry> designListEntryList = designListDBManager.getDesignDataList(house_type, style_type, start, limit);
        if (designListEntryList != null)
        {
            List<DesignModel> localDesignList = new ArrayList<>();
            for (DesignListEntry designListEntry : designListEntryList)
            {
                String designStr = designListEntry.getData();
                DesignModel designModel = gson.fromJson(designStr, DesignModel.class);
                localDesignList.add(designModel);
            }
            if (loadMore)
            {
                designList.addAll(localDesignList);
            } else
            {
                designList = localDesignList;
            }
            result = true;
        }
        return result;
    }

    /**
     * Reports a freshly built getPhotoList, so the listener gets a new list rather than designList
     * itself.
     */
    private void loadDesignDataComplete(boolean isSucc)
    {
        if (mCallback != null)
        {
            mCallback.loadMeituDataback(isSucc, getPhotoList());
        }
    }

    private void loadSingleData()
    {
        // Single pictures filter on 280 for style and 278 for space instead of house.
        String json = "{\"func\":\"getPictureList\",\"param\":{\"start\":\"" + start + "\",\"filterArr\":{\"280\":\"" + style_type + "\",\"278\":\"" + space_type + "\"}}}";
        LogUtil.d(Constant.MeituTLOGTAG, json);
        OkHttpUtils.postString().url(HTTP).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new GetSingleListCallback());
    }

    /**
     * Mirrors loadLocalDesignData, using space_type in place of house_type.
     */
    private boolean loadLocalSingleData()
    {
        boolean result = false;
        LogUtil.v(Constant.MeituTLOGTAG, "开始请求本地的单图数据");
        List<SingleListEntry> singleListEntryList = singleListDBManager.getSingleDataList(space_type, style_type, start, limit);
        if (singleListEntryList != null)
        {
            List<SingleModel> localSingleList = new ArrayList<>();
            for (SingleListEntry singleListEntry : singleListEntryList)
            {
                String singleStr = singleListEntry.getData();
                SingleModel singleModel = gson.fromJson(singleStr, SingleModel.class);
                localSingleList.add(singleModel);
            }
            if (loadMore)
            {
                singleList.addAll(localSingleList);
            } else
            {
                singleList = localSingleList;
            }
            result = true;
        }
        return result;
    }

    private void loadSingleDataComplete(boolean isSucc)
    {
        if (mCallback != null)
        {
            mCallback.loadMeituDataback(isSucc, getPhotoList());
        }
    }

    /**
     * ids is formatted with List.toString, so decorate_id "15" yields "ids":[15], an array holding
     * the bare value. The id travels with GetDesignDetailListCallback, so each answer is reported
     * for the id it asked about.
     */
    public void loadDesignDetailData(String decorate_id, LoadDesignDetailCallback loadDesignDetailCallback)
    {
        mLoadDesignDetailCallback = loadDesignDetailCallback;
        List<String> ids = new ArrayList<>();
        ids.add(decorate_id);
        String json = "{\"func\":\"getDecorate\",\"param\":{\"ids\":" + ids + "}}";
        LogUtil.d(Constant.MeituTLOGTAG, json);
        OkHttpUtils.postString().url(HTTP).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new GetDesignDetailListCallback(decorate_id));
    }

    /**
     * Reads the detail text stored on the set row with that decorate_id. If no row exists, it
     * reports failure with a null model.
     */
    private void loadLocalDesignDetailData(String decorate_id)
    {
        LogUtil.v(Constant.MeituTLOGTAG, "开始请求本地的套图详情数据");
        DesignListEntry designListEntry = designListDBManager.getObjectByDecorateID(decorate_id);
        if (designListEntry != null)
        {
            String detailStr = designListEntry.getDetail();
            DesignDetailModel designDetailModel = gson.fromJson(detailStr, DesignDetailModel.class);
            loadDesignDetailDataComplete(true, designDetailModel, decorate_id);
        } else
        {
            loadDesignDetailDataComplete(false, null, decorate_id);
        }
    }

    private void loadDesignDetailDataComplete(boolean isSucc, DesignDetailModel designDetailModel, String decorate_id)
    {
        if (mLoadDesignDetailCallback != null)
        {
            mLoadDesignDetailCallback.onLoadDesignDetailCallback(isSucc, designDetailModel, decorate_id);
        }
    }

    public interface LoadDesignDetailCallback
    {
        void onLoadDesignDetailCallback(boolean isSucc, DesignDetailModel designDetailModel, String decorate_id);
    }

    /**
     * loadMeituDataback receives the item list for the current mode. loadMeituMenuDataback
     * receives the three shared menu lists in house, space, style order.
     */
    public interface LoadMeituDataCallback
    {
        void loadMeituDataback(boolean isSucc, List<MeituListData> dataList);

        void loadMeituMenuDataback(boolean isSucc, List<MenuListData> houseList, List<MenuListData> spaceList, List<MenuListData> styleList);
    }

    /**
     * Handles the answer to getDesignList. A network error falls back to loadLocalDesignData; a
     * usable answer is parsed, cached and reported.
     */
    private class GetDesignListCallback extends StringCallback
    {
        @Override
        public void onError(Call call, Exception e, int id)
        {
            //数据请求失败，读取本地
            loadDesignDataComplete(loadLocalDesignData());
        }

        @Override
        public void onResponse(String response, int id)
        {
            try
            {
                JSONObject obj = new JSONObject(response);
                // getString also returns the text of an array, so an empty array "[]" passes this
                // check and yields an empty page reported as success. Only an empty string fails
                // here.
                String dataStr = obj.getString("data");
                if (dataStr.length() > 0)
                {
                    //数据请求成功
                    LogUtil.v(Constant.MeituTLOGTAG, "网络请求套图数据成功");
                    JSONArray dataArr = obj.getJSONArray("data");
                    List<DesignModel> netDesignList = new ArrayList<>();
                    List<DesignListEntry> desingSaveList = new ArrayList<>();
                    for (int i = 0; i < dataArr.length(); i++)
                    {
                        String designStr = dataArr.getString(i);
                        DesignModel designModel = gson.fromJson(designStr, DesignModel.class);
                        netDesignList.add(designModel);
                        // Each row stores the raw item JSON with its decorate_id, attr_id_281 as
                        // house_type and attr_id_280 as style_type, the columns
                        // loadLocalDesignData filters on.
                        DesignListEntry designListEntry = new DesignListEntry();
                        designListEntry.setData(designStr);
                        designListEntry.setDecorate_id(designModel.getDecorate_id());
                        designListEntry.setHouse_type(designModel.getAttr_id_281());
                        designListEntry.setStyle_type(designModel.getAttr_id_280());
                        desingSaveList.add(designListEntry);
                    }
                    if (loadMore)
                    {
                        //加载更多
                        designList.addAll(netDesignList);
                    } else
                    {
                        designList = netDesignList;
                    }
                    //保存套图数据
                    designListDBManager.insertMultObject(desingSaveList);
                    loadDesignDataComplete(true);
                } else
                {
                    //数据请求成功但是无数据
                    loadDesignDataComplete(false);
                }
            } catch (Exception e)
            {
                // Any throw, including malformed JSON or a missing data key, is reported as
                // failure with no local fallback. A throw before the assignment leaves designList
                // unchanged.
                LogUtil.v(Constant.MeituTLOGTAG, "处理数据异常");
                loadDesignDataComplete(false);
            }
        }
    }

    private class GetSingleListCallback extends StringCallback
    {
        @Override
        public void onError(Call call, Exception e, int id)
        {
            //数据请求失败，读取本地
            loadSingleDataComplete(loadLocalSingleData());
        }

        @Override
        public void onResponse(String response, int id)
        {
            try
            {
                JSONObject obj = new JSONObject(response);
                String dataStr = obj.getString("data");
                if (dataStr.length() > 0)
                {
                    //数据请求成功
                    LogUtil.v(Constant.MeituTLOGTAG, "网络请求单图数据成功");
                    // For single pictures, data is an object whose picture array holds the items.
                    JSONArray dataArr = obj.getJSONObject("data").getJSONArray("picture");
                    List<SingleModel> netSingleList = new ArrayList<>();
                    List<SingleListEntry> singleSaveList = new ArrayList<>();
                    for (int i = 0; i < dataArr.length(); i++)
                    {
                        String singleStr = dataArr.getString(i);
                        SingleModel singleModel = gson.fromJson(singleStr, SingleModel.class);
                        netSingleList.add(singleModel);
                        // Rows keep img_id, with attr_id_278 as space_type and attr_id_280 as
                        // style_type, the columns loadLocalSingleData filters on.
                        SingleListEntry singleListentry = new SingleListEntry();
                        singleListentry.setData(singleStr);
                        singleListentry.setImg_id(singleModel.getImg_id());
                        singleListentry.setSpace_type(singleModel.getAttr_id_278());
                        singleListentry.setStyle_type(singleModel.getAttr_id_280());
                        singleSaveList.add(singleListentry);
                    }
                    if (loadMore)
                    {
                        //加载更多
                        singleList.addAll(netSingleList);
                    } else
                    {
                        singleList = netSingleList;
                    }
                    //保存单图数据
                    singleListDBManager.insertMultObject(singleSaveList);
                    loadSingleDataComplete(true);
                } else
                {
                    loadSingleDataComplete(false);
                }
            } catch (Exception e)
            {
                LogUtil.v(Constant.MeituTLOGTAG, "处理数据异常");
                loadSingleDataComplete(false);
            }
        }
    }

    private class GetMenuListCallback extends StringCallback
    {
        @Override
        public void onError(Call call, Exception e, int id)
        {
            // A missing or empty cache reports false and leaves the menu lists as they were.
            loadMenuDataComplete(loadLocalMenuData());
        }

        @Override
        public void onResponse(String response, int id)
        {
            try
            {
                JSONObject obj = new JSONObject(response);
                String dataStr = obj.getString("data");
                if (dataStr.length() > 0)
                {
                    // The raw text is parsed before it is cached, so text that makeMenuData cannot
                    // parse is never stored.
                    makeMenuData(dataStr);
                    LogUtil.v(Constant.MeituTLOGTAG, "网络请求菜单数据成功");
                    //保存菜单数据
                    saveMenuData(dataStr);
                    loadMenuDataComplete(true);
                } else
                {
                    loadMenuDataComplete(false);
                }
            } catch (Exception e)
            {
                LogUtil.v(Constant.MeituTLOGTAG, "处理数据异常");
                loadMenuDataComplete(false);
            }
        }
    }

    private class GetDesignDetailListCallback extends StringCallback
    {
        private String decorate_id;

        public GetDesignDetailListCallback(String decorate_id)
        {
            this.decorate_id = decorate_id;
        }

        @Override
        public void onError(Call call, Exception e, int id)
        {
            loadLocalDesignDetailData(decorate_id);
        }

        @Override
        public void onResponse(String response, int id)
        {
            try
            {
                JSONObject obj = new JSONObject(response);
                String dataStr = obj.getString("data");
                if (dataStr.length() > 0)
                {
                    LogUtil.v(Constant.MeituTLOGTAG, "网络请求套图详情数据成功");
                    // The whole data text is the detail model. The same text goes to
                    // updateObjectByDecorateID, and the offline path later reads it back with
                    // getDetail from the row for that decorate_id.
                    DesignDetailModel designDetailModel = gson.fromJson(dataStr, DesignDetailModel.class);
                    //更新数据
                    designListDBManager.updateObjectByDecorateID(decorate_id, dataStr);
                    loadDesignDetailDataComplete(true, designDetailModel, decorate_id);
                } else
                {
                    loadDesignDetailDataComplete(false, null, decorate_id);
                }
            } catch (Exception e)
            {
                LogUtil.v(Constant.MeituTLOGTAG, "处理数据异常");
                loadDesignDetailDataComplete(false, null, decorate_id);
            }
        }
    }
}
