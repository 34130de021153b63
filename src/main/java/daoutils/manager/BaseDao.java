/*
 * Wraps the DaoSession taken from MyApplication at construction, so callers can insert, update,
 * delete and load entities of any registered type through one object. The Class argument of
 * deleteAll, QueryAll and QueryById picks the DAO the session routes the call to.
 */
package daoutils.manager;

import com.welreno.hn_android_pad.base.MyApplication;

import greendao.DaoSession;

import java.util.List;

/**
 * Common operations over the application's DaoSession. Inserts replace the stored row that has the
 * same key or the same unique column.
 */
public class BaseDao<T> {

    protected DaoSession daoSession;

    public BaseDao() {
        daoSession = MyApplication.getDaoSession();
    }

    public void insertObject(T object) {
        daoSession.insertOrReplace(object);
    }

    public void insertMultObject(final List<T> objects) {
        // runInTx puts the whole loop in one transaction, so the list is committed together, and
        // an exception from any element rolls back the batch.
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (T object : objects) {
                    daoSession.insertOrReplace(object);
                }
            }
        });
    }

    public void updateObject(T object) {
        daoSession.update(object);
    }

    public void deleteAll(Class clss) {
        daoSession.deleteAll(clss);
    }

    public List<T> QueryAll(Class clss) {
        return daoSession.loadAll(clss);
    }

    public Object QueryById(long id, Class clss) {
        return daoSession.load(clss, id);
    }
}
