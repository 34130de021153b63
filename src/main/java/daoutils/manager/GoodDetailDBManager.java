/*
 * Singleton manager for goods-detail rows. It can return one stored row by Goods_id, or parse the
 * JSON data of several rows into GoodsDetail models. Both methods build a new query into the
 * shared queryBuilder field before running it.
 */
package daoutils.manager;

import com.google.gson.Gson;
import com.welreno.hn_android_pad.models.space.GoodsDetail;

import de.greenrobot.dao.query.QueryBuilder;

import entitiy.GoodDetailEntry;

import greendao.GoodDetailEntryDao;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailDBManager extends BaseDao<GoodDetailEntry> {
    private QueryBuilder queryBuilder;
    private GoodDetailEntryDao goodDetailDao;
    private static GoodDetailDBManager instance = null;
    private static final Object syncObj = new Object();

    public static GoodDetailDBManager getInstance(){
        if (instance == null) {
            synchronized (syncObj){
                instance = new GoodDetailDBManager();
            }
            return instance;
        }
        return instance;
    }

    private GoodDetailDBManager()
    {
        goodDetailDao = daoSession.getGoodDetailEntryDao();
    }

    /**
     * Looks up by Goods_id. Returns the first match or null.
     */
    public GoodDetailEntry getObjectByGoodsID(String good_id){

        queryBuilder = goodDetailDao.queryBuilder();
        queryBuilder.where(GoodDetailEntryDao.Properties.Goods_id.eq(good_id));
        int size = queryBuilder.list().size();
        if (size > 0) {
            return (GoodDetailEntry)queryBuilder.list().get(0);
        }

        return null;

    }

    /**
     * Matches every row whose Goods_id is in good_ids, turns each row's data JSON into a
     * GoodsDetail, and returns null rather than an empty list when none match. No order is
     * requested, so the results need not follow the order of good_ids. An id listed twice still
     * matches its row only once.
     */
    public List<GoodsDetail> getObjectByGoodsID(List good_ids){

        queryBuilder = goodDetailDao.queryBuilder();
        queryBuilder.where(GoodDetailEntryDao.Properties.Goods_id.in(good_ids));
        List goodsList = queryBuilder.list();
        List<GoodsDetail> goodDetailList = new ArrayList<>();
        if (goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                GoodDetailEntry goodDetailEntry = (GoodDetailEntry)goodsList.get(i);
                String dataStr = goodDetailEntry.getData();
                Gson gson = new Gson();
                // Data that is not valid JSON for GoodsDetail makes Gson throw, and the exception
                // leaves this method.
                GoodsDetail goodsDetail = gson.fromJson(dataStr, GoodsDetail.class);
                goodDetailList.add(goodsDetail);
            }
            return goodDetailList;
        }
        else
        {
            return null;
        }


    }

}
