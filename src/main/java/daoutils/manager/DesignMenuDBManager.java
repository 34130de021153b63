/*
 * Singleton manager for design menu rows. It keeps the menu DAO and one query builder, both
 * created in its private constructor from the inherited daoSession. It defines no query methods of
 * its own.
 */
package daoutils.manager;

import de.greenrobot.dao.query.QueryBuilder;

import entitiy.DesignMenuEntity;

import greendao.DesignMenuEntityDao;

public class DesignMenuDBManager extends BaseDao<DesignMenuEntity>{

    private QueryBuilder queryBuilder ;
    private DesignMenuEntityDao designMenuDao;
    private static DesignMenuDBManager instance = null;
    private static final Object syncObj = new Object();

    public static DesignMenuDBManager getInstance(){
        if (instance == null) {
            synchronized (syncObj){
                instance = new DesignMenuDBManager();
            }
            return instance;
        }
        return instance;
    }

    private DesignMenuDBManager()
    {
        designMenuDao = daoSession.getDesignMenuEntityDao();
        // Built once and kept, so any condition added to it later stays on it for every later
        // query.
        queryBuilder = designMenuDao.queryBuilder();
    }
}
