/*
 * Singleton manager that looks up brand rows by Brand_id through greenDAO. It uses the daoSession
 * it inherits from BaseDao.
 */
package daoutils.manager;

import de.greenrobot.dao.query.QueryBuilder;

import entitiy.GetBrandEntry;

import greendao.GetBrandEntryDao;

public class GetBrandDBManager extends BaseDao<GetBrandEntry> {

    private QueryBuilder queryBuilder ;
    private GetBrandEntryDao brandDao ;
    private static GetBrandDBManager instance = null;
    private static final Object syncObj = new Object();

    public static GetBrandDBManager getInstance(){
        if (instance == null) {
            synchronized (syncObj){
                instance = new GetBrandDBManager();
            }
            return instance;
        }
        return instance;
    }

    private GetBrandDBManager()
    {
        brandDao = daoSession.getGetBrandEntryDao();
    }

    public GetBrandEntry getObjectByBrandID(String brand_id){

        // A fresh builder replaces the shared field on every call, so conditions from the previous
        // lookup do not carry over.
        queryBuilder = brandDao.queryBuilder();
        queryBuilder.where(GetBrandEntryDao.Properties.Brand_id.eq(brand_id));
        // Returns the first matching row, or null when no row has that id.
        int size = queryBuilder.list().size();
        if (size > 0) {
            return (GetBrandEntry)queryBuilder.list().get(0);
        }
        return null;

    }

}
