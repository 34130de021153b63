/*
 * Keeps the brand list for the app. A singleton fetches brands from the server, merges in each
 * brand's saved selection from the local database, and reports the outcome through a registered
 * callback. A failed request falls back to the rows stored in the database. Callers register with
 * setLoadDataCallback before getBrandDataList, because the public lists are rebuilt only when a
 * callback is set. setDataSelected updates memory and the stored row together.
 */
package com.welreno.hn_android_pad.models.brand;

import android.util.Log;

import com.google.gson.Gson;
import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.LogUtil;
import com.welreno.hn_android_pad.base.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import daoutils.DaoUtils;
import daoutils.manager.GetBrandDBManager;

import entitiy.GetBrandEntry;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class BrandDataModel {
    private String HTTP=MyApplication.getContext().getString(R.string.hn_api_url);
    private String DOMAIN=MyApplication.getContext().getString(R.string.hn_img_site);
    private static final Object syncObj = new Object();
    private static BrandDataModel instance;
    private static Gson gson;
    private static GetBrandDBManager getBrandDBManager;
    /**
     * Replaced by makeBrandList: brandDataList holds every kept brand and selectecdBrandDataList
     * only the selected ones. Both stay null until the first rebuild.
     */
    public List<BrandListData> brandDataList;
    public List<BrandListData> selectecdBrandDataList;
    /**
     * Holds only types "2" and "3" once makeData or loadLocalBrandData fills it, and is the source
     * for both public lists.
     */
    private List<BrandModel.BrandBean> brandBeenList=new ArrayList<BrandModel.BrandBean>();
    public static BrandDataModel getInstance() {
        if (instance == null) {
            synchronized (syncObj) {
                instance = new BrandDataModel();
                gson=new Gson();
                getBrandDBManager= DaoUtils.getBrandDBManager();
            }
        }
        return instance;
    }
    //拿到完整品牌数据
    public List<BrandListData> getBrandList(){
        List<BrandListData> dataList=new ArrayList<BrandListData>();
        for (BrandModel.BrandBean brandBean:brandBeenList){
            String name=brandBean.getName();
            String img_logo=brandBean.getLogo();
            String brand_id=brandBean.getBrand_id();
            BrandListData brandListData=new BrandListData(name,img_logo,brand_id);
            dataList.add(brandListData);
        }
       return dataList;
    }

    /**
     * Reads the database rather than memory, so it includes selected brands of every type, even
     * ones filtered out of brandBeenList.
     */
    public List getSelectedBrandID(){
        List<GetBrandEntry> localBrandEntryList= getBrandDBManager.QueryAll(GetBrandEntry.class);
        List newDatalist=new ArrayList();
        for (GetBrandEntry getBrandEntry:localBrandEntryList){
            if (getBrandEntry.getSelected()){
                newDatalist.add(getBrandEntry.getBrand_id());
            }
        }
        return newDatalist;
    }


    /**
     * Only brands held in memory are touched, so an unknown id changes nothing.
     */
    public void setDataSelected(boolean selected,String brand_id){
        for (BrandModel.BrandBean brandBean:brandBeenList){
            if(brand_id.equals(brandBean.getBrand_id())){
                brandBean.setSelected(selected);
                makeBrandList();
                GetBrandEntry getBrandEntry=new GetBrandEntry();
                getBrandEntry.setBrand_id(brandBean.getBrand_id());
                getBrandEntry.setData(gson.toJson(brandBean));
                getBrandEntry.setType(brandBean.getType());
                getBrandEntry.setSelected(selected);
                // Stores the whole brand as JSON with its new flag, so makeData or
                // loadLocalBrandData restores the choice later.
                getBrandDBManager.insertObject(getBrandEntry);
            }
        }
    }

    /**
     * Builds both lists in one pass. For example, brands A (selected), B and C give brandDataList
     * [A,B,C] and selectecdBrandDataList [A]. The old lists are replaced rather than changed in
     * place.
     */
    private void makeBrandList(){
        ArrayList<BrandListData> dataList=new ArrayList<BrandListData>();
        ArrayList<BrandListData> selectedDataList=new ArrayList<BrandListData>();
        for(BrandModel.BrandBean brandBean:brandBeenList){
            String name=brandBean.getName();
            String img_logo=brandBean.getLogo();
            String brand_id=brandBean.getBrand_id();
            BrandListData brandListData=new BrandListData(name,img_logo,brand_id);
            brandListData.isSelected=brandBean.getIsSelected();
            if(brandListData.isSelected){
                selectedDataList.add(brandListData);
            }
            dataList.add(brandListData);
        }
        this.brandDataList=dataList;
        this.selectecdBrandDataList=selectedDataList;
    }

    public void getBrandDataList() {
        loadBrandData();
    }

    private void loadBrandData() {
        // The reply must carry a "data" string field holding the brand JSON.
        String json = "{\"func\":\"get_brand\"}";
        LogUtil.d(Constant.MeituTLOGTAG,json);
        OkHttpUtils.postString().url(HTTP)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new GetBrandListCallback());
    }


    private class GetBrandListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // On network failure the stored rows are used, and the result is true whenever the
            // query returns a list, even an empty one.
            loadBrandDataComplete(loadLocalBrandData());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject resultJson = new JSONObject(response);
                String dataStr = resultJson.getString("data");
                // An empty data string reports failure and leaves the brands in memory as they
                // were.
                if (dataStr.length() > 0) {
                    BrandModel brandModel = gson.fromJson(dataStr, BrandModel.class);
                    makeData(brandModel.getBrand());
                    loadBrandDataComplete(true);
                } else {
                    loadBrandDataComplete(false);
                }
            } catch (Exception e) {
                Log.v("ex", e.getMessage());
                // A parse error, such as a missing data field, is reported as failure rather than
                // escaping the callback.
                loadBrandDataComplete(false);
            }
        }
    }

    /**
     * Replaces the stored brands with the server list and carries each saved selection over by
     * brand_id. For example, stored id "7" marked selected and server id "7" give a new row with
     * selected true. Every brand is saved, but only types "2" and "3" are kept in memory.
     */
    private void makeData(List<BrandModel.BrandBean> list) {
        List<GetBrandEntry> localBrandEntryList=getBrandDBManager.QueryAll(GetBrandEntry.class);
        List<GetBrandEntry> newSaveDataList=new ArrayList<GetBrandEntry>();
        List<BrandModel.BrandBean> newDatalist=new ArrayList<BrandModel.BrandBean>();
        for (BrandModel.BrandBean brandBean:list) {
            GetBrandEntry getBrandEntry = new GetBrandEntry();
            getBrandEntry.setBrand_id(brandBean.getBrand_id());
            getBrandEntry.setData(gson.toJson(brandBean));
            getBrandEntry.setType(brandBean.getType());

            if(localBrandEntryList!=null){
                for (GetBrandEntry localBrandEntry:localBrandEntryList){
                    if(brandBean.getBrand_id().equals(localBrandEntry.getBrand_id())){
                        getBrandEntry.setSelected(localBrandEntry.getSelected());
                    }
                }
            }else {
                // With no stored list nothing is selected. If no stored id matches, the flag keeps
                // GetBrandEntry's default.
                getBrandEntry.setSelected(false);
            }
            newSaveDataList.add(getBrandEntry);
            if(brandBean.getType().equals("2") || brandBean.getType().equals("3")) {
                brandBean.setSelected(getBrandEntry.getSelected());
                newDatalist.add(brandBean);
            }
        }
        // Deleting before inserting drops brands the server no longer returns, together with their
        // selection.
        getBrandDBManager.deleteAll(GetBrandEntry.class);
        getBrandDBManager.insertMultObject(newSaveDataList);
        brandBeenList =newDatalist;
    }

    /**
     * Rebuilds memory from the stored JSON with the same type filter. It returns false only when
     * the query yields null.
     */
    private boolean loadLocalBrandData(){
        List<GetBrandEntry> localBrandEntryList=getBrandDBManager.QueryAll(GetBrandEntry.class);
        List<GetBrandEntry> newSaveDataList=new ArrayList<GetBrandEntry>();
        List<BrandModel.BrandBean> newDatalist=new ArrayList<BrandModel.BrandBean>();
        boolean result;
        if(localBrandEntryList!=null){
            for (GetBrandEntry getBrandEntry:localBrandEntryList) {
                if(getBrandEntry.getType().equals("2") || getBrandEntry.getType().equals("3")) {
                    String dataStr = getBrandEntry.getData();
                    Log.d("dsga", dataStr);
                    BrandModel.BrandBean brandBean = gson.fromJson(dataStr, BrandModel.BrandBean.class);
                    brandBean.setSelected(getBrandEntry.getSelected());
                    newDatalist.add(brandBean);
                }
            }
            this.brandBeenList=newDatalist;
            result=true;
        }else{
            result=false;
        }
        return result;
    }

    public  interface LoadBrandDataCallback {
        void loadBrandDataback(boolean isSucc);
    }

    private LoadBrandDataCallback mCallback;

    public void setLoadDataCallback(LoadBrandDataCallback callback){
        this.mCallback=callback;
    }

    /**
     * With no callback set, the lists are not rebuilt and the result is dropped.
     */
    private void loadBrandDataComplete(boolean isSucc) {
        if(this.mCallback!=null){
            makeBrandList();
            this.mCallback.loadBrandDataback(isSucc);
        }
    }
}
