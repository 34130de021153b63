/*
 * Loads menu categories and styles, plus list items for spaces and packages, and passes each
 * result to one registered callback. Menu data is posted as JSON to the API URL. A non-empty data
 * string is parsed with Gson into the two shared menu lists and stored as database row 0; a
 * network error falls back to that row. Space and package lists come only from the local download
 * tables, filtered by category and style, and each stored record becomes a FanganListData in the
 * shared dataList. Without setLoadDataCallback no callback fires, though the fields still change.
 */
package com.welreno.hn_android_pad.models.fangan;

import com.google.gson.Gson;
import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.HNUtils;
import com.welreno.hn_android_pad.Tools.LogUtil;
import com.welreno.hn_android_pad.base.MyApplication;
import com.welreno.hn_android_pad.models.downloadList.PackageEntry;
import com.welreno.hn_android_pad.models.downloadList.SpaceEntry;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import daoutils.DaoUtils;
import daoutils.manager.PackageDownloadDBManager;
import daoutils.manager.SpaceDownloadDBManager;
import daoutils.manager.SpaceMenuDBManager;

import entitiy.PackageDownloadEntry;
import entitiy.SpaceDownloadEntry;
import entitiy.SpaceMenuEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class FanganModel
{
    /**
     * The boolean is false when nothing was loaded. The lists passed are this model's own fields,
     * not copies. Space loads and package loads both report through loadSpaceDataback.
     */
    public interface LoadSpaceDataCallback
    {
        void loadSpaceDataback(boolean isCompleted, List<FanganListData> items);
        void loadSpaceMenuDataback(boolean isCompleted, List<MenuListData> cate, List<MenuListData> style);
    }

    /**
     * Holds one listener only; a later setLoadDataCallback replaces the earlier one.
     */
    private LoadSpaceDataCallback mCallback;
    /**
     * Created on the first getInstance call together with the Gson parser and the three database
     * managers below; until then those statics are null.
     */
    private static FanganModel instance;
    private static Gson gson;
    private static SpaceDownloadDBManager spaceDownloadDBManager;
    private static PackageDownloadDBManager packageDownloadDBManager;
    private static SpaceMenuDBManager spaceMenuDBManager;

    //暂存的数据源
    public List<FanganListData> dataList = new ArrayList<FanganListData>();

    //菜单栏数据
    public List<MenuListData> spaceCateMenuList = new ArrayList<>();
    /**
     * makeMenuData clears and refills both menu lists in place, so any holder of these references
     * sees each new load.
     */
    public List<MenuListData> spaceStyleMenuList = new ArrayList<>();

    /**
     * The managers are fetched from DaoUtils here, so DaoUtils must be ready before the first
     * call. Later calls return the same instance.
     */
    public static FanganModel getInstance()
    {
        if (instance == null)
        {
            synchronized (syncObj)
            {
                instance = new FanganModel();
                gson = new Gson();
                spaceDownloadDBManager = DaoUtils.getSpaceDownloadDBManager();
                packageDownloadDBManager = DaoUtils.getPackageDownloadDBManager();
                spaceMenuDBManager = DaoUtils.getSpaceMenuDBManager();
            }
        }
        return instance;
    }

    /**
     * Set when the class is initialised, so it already exists when getInstance locks on it, even
     * though it is declared later.
     */
    private static final Object syncObj = new Object();

    public void setLoadDataCallback(LoadSpaceDataCallback callback)
    {
        mCallback = callback;
    }

    /**
     * Starts an asynchronous request; the result arrives later through loadSpaceMenuDataback, not
     * as a return value.
     */
    public void getSpaceMenuDataList()
    {
        loadSpaceMenuData();
    }
    private void loadSpaceMenuData()
    {

        //数据请求地址
        String url = MyApplication.getContext().getString(R.string.hn_api_url);
        //构建请求菜单数据的通信参数
        String jsonData = "{\"func\":\"getSpaceMenuList\"}";
        LogUtil.d(Constant.SPACELISTLOGTAG, jsonData);
        // Posts the body as JSON; GetMenuListCallback handles both the reply and a failed call.
        OkHttpUtils.postString()
                .url(url)
                .content(jsonData)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new GetMenuListCallback());
    }

    /**
     * Turns the menu reply into lists and reports success or failure to the registered callback.
     */
    private class GetMenuListCallback extends StringCallback
    {
        /**
         * Falls back to the cached row. The callback reports true only if that row exists and
         * holds non-empty data.
         */
        @Override
        public void onError(Call call, Exception ex, int id)
        {
            //网络异常时，尝试使用本地的菜单栏数据
            loadMenuDataComplete(loadLocalMenuData());
        }

        @Override
        public void onResponse(String jsonString, int id)
        {
            try
            {
                //先从接口返回数据结构中，取出data中存储的真实数据
                JSONObject respJson = new JSONObject(jsonString);
                // getString throws if the reply has no data key, and the catch below turns that
                // into a false result.
                String dataStr = respJson.getString("data");

                // An empty data string reports false without touching the menu lists, so they keep
                // whatever an earlier load put there.
                if (dataStr.length() > 0)
                {
                    //解析json数据
                    makeMenuData(dataStr);
                    LogUtil.v(Constant.SPACELISTLOGTAG,"网络请求菜单数据成功");
                    //存本地
                    saveData(dataStr);
                    loadMenuDataComplete(true);
                }
                else
                {
                    loadMenuDataComplete(false);
                }
            }catch (Exception e){
                LogUtil.v(Constant.SPACELISTLOGTAG,"处理数据异常");
                loadMenuDataComplete(false);
            }
        }
    }

    //本地加载菜单数据
    private boolean loadLocalMenuData(){
        boolean res = false;
        LogUtil.v(Constant.SPACELISTLOGTAG,"开始请求本地的菜单数据");
        // Reads row 0, the only key saveData writes.
        SpaceMenuEntity spaceMenuEntity = (SpaceMenuEntity)getLocalData();
        if(spaceMenuEntity != null){
            String dataStr = spaceMenuEntity.getData();
            if(dataStr.length()>0){
                //解析json数据
                makeMenuData(dataStr);
                res = true;
            }
        }
        return res;
    }

    /**
     * Gson parses before the lists are cleared, so a malformed string throws before the old lists
     * are touched. Example: two categories and three styles give a cate list of two entries and a
     * style list of three, each MenuListData built from an id and a name.
     */
    private void makeMenuData(String dataStr){
        SpaceMenuModel spaceMenuModel = gson.fromJson(dataStr,SpaceMenuModel.class);
        spaceCateMenuList.clear();
        spaceStyleMenuList.clear();

        List<SpaceMenuModel.SpaceCateBean> spaceCate = spaceMenuModel.getSpace_cate();
        for(SpaceMenuModel.SpaceCateBean spaceCateBean:spaceCate){
            MenuListData spaceMunuListData = new MenuListData(spaceCateBean.getCate_id(),spaceCateBean.getName());
            spaceCateMenuList.add(spaceMunuListData);
        }

        List<SpaceMenuModel.SpaceStyleBean> spaceStyle = spaceMenuModel.getSpace_style();
        for(SpaceMenuModel.SpaceStyleBean spaceStyleBean:spaceStyle){
            MenuListData spaceMunuListData = new MenuListData(spaceStyleBean.getStyle_id(),spaceStyleBean.getName());
            spaceStyleMenuList.add(spaceMunuListData);
        }

    }

    private Object getLocalData(){
        // The id is passed as a long, matching the key type the manager expects.
        return spaceMenuDBManager.QueryById((long)0,SpaceMenuEntity.class);
    }

    private void saveData(String dataStr){
        // Always uses id 0, so every save targets the same row that getLocalData reads.
        SpaceMenuEntity spaceMenuEntity = new SpaceMenuEntity(0,dataStr);
        spaceMenuDBManager.insertObject(spaceMenuEntity);
    }

    private void loadMenuDataComplete(boolean result){
        //通过回调函数把获取的数据源更新到主线程
        if(mCallback != null){
            mCallback.loadSpaceMenuDataback(result,spaceCateMenuList,spaceStyleMenuList);
        }
    }

    /**
     * Reads only the local download table. The callback fires before this method returns.
     */
    public void getSpaceDataList(String space_cate,String space_style)
    {
        loadLocalSpaceData(space_cate,space_style);
    }

    private void loadLocalSpaceData(String space_cate,String space_style){
        LogUtil.v(Constant.SPACELISTLOGTAG,"开始请求本地数据");
        List<SpaceDownloadEntry> spaceDownloadStyleList = spaceDownloadDBManager.getDownloadedSpaceData(space_cate,space_style);
        // When no rows match, dataList is cleared in place and false is reported, so a holder of
        // the old list reference sees it empty.
        if(HNUtils.isEmpty(spaceDownloadStyleList)){
            dataList.clear();
            loadSpaceDataComplete(false);
            return;
        }
        else
        {
            ArrayList<FanganListData> localSpaceList = new ArrayList<FanganListData>();

            for (int i = 0; i < spaceDownloadStyleList.size(); i++) {
                SpaceDownloadEntry spaceDownloadEntry = spaceDownloadStyleList.get(i);
                //解析方案.json文件 - data
                String dataStr = spaceDownloadEntry.getData();

                //通过GSON去解析所有数据字段
                SpaceEntry spaceEntriy = gson.fromJson(dataStr, SpaceEntry.class);

                // Each stored JSON record maps to one item: space name, cover and design id.
                FanganListData fanganListData = new FanganListData(spaceEntriy.getSpace_name(),
                        spaceEntriy.getSpace_cover(), spaceEntriy.getDesign_id());
                localSpaceList.add(fanganListData);
            }

            //判断下是否从本地获取到数据
            if (localSpaceList.size() > 0) {
                LogUtil.v(Constant.SPACELISTLOGTAG,"请求本地数据成功");
                // Replaces the reference rather than copying, so earlier holders of dataList keep
                // the previous list.
                dataList = localSpaceList;
                loadSpaceDataComplete(true);
            } else {
                loadSpaceDataComplete(false);
            }
        }
    }

    private void loadSpaceDataComplete(boolean result)
    {
        //通过回调函数把获取的数据源更新到主线程
        if(mCallback != null)
        {
            mCallback.loadSpaceDataback(result,dataList);
        }
    }

    /**
     * Follows the same flow as getSpaceDataList but over package downloads. It also fills dataList
     * and reports through loadSpaceDataback, so space results and package results overwrite each
     * other.
     */
    public void getPackageDataList(String space_cate,String space_style)
    {
        loadLocalPackageData(space_cate,space_style);
    }

    private void loadLocalPackageData(String space_cate,String space_style){
        LogUtil.v(Constant.SPACELISTLOGTAG,"开始请求本地数据");
        List<PackageDownloadEntry> packageDownloadEntryList = packageDownloadDBManager.getDownloadedPackageData(space_cate,space_style);
        if(HNUtils.isEmpty(packageDownloadEntryList)){
            dataList.clear();
            loadPackageDataComplete(false);
            return ;
        }
        else
        {
            ArrayList<FanganListData> localPackageList = new ArrayList<FanganListData>();
            for (int i = 0; i < packageDownloadEntryList.size(); i++) {
                PackageDownloadEntry packageDownloadEntry = packageDownloadEntryList.get(i);
                String dataStr = packageDownloadEntry.getData();

                //通过GSON去解析所有数据字段
                PackageEntry packageEntry = gson.fromJson(dataStr, PackageEntry.class);

                // Each record maps to package name, cover image and package id.
                FanganListData fanganListData = new FanganListData(packageEntry.getPackage_name(),
                        packageEntry.getImg_cover(), packageEntry.getPackage_id());
                localPackageList.add(fanganListData);
            }

            //判断下是否从本地获取到数据
            if (localPackageList.size() > 0){
                LogUtil.v(Constant.SPACELISTLOGTAG,"请求本地数据成功");
                dataList = localPackageList;
                loadPackageDataComplete(true);
            }
            else
            {
                loadPackageDataComplete(false);
            }
        }

    }

    /**
     * Uses the same callback method as space loads, so the receiver cannot tell the two apart by
     * method.
     */
    private void loadPackageDataComplete(boolean result)
    {
        //通过回调函数把获取的数据源更新到主线程
        if(mCallback != null){
            mCallback.loadSpaceDataback(result,dataList);
        }
    }
}
