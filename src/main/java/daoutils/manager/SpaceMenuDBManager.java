/*
 * Keeps one shared manager for the SpaceMenuEntity table: getInstance creates it on the first
 * call, and the constructor takes the DAO from the inherited daoSession.
 */
package daoutils.manager;

import de.greenrobot.dao.query.QueryBuilder;

import entitiy.SpaceMenuEntity;

import greendao.SpaceMenuEntityDao;

//空间目录菜单 数据库管理
public class SpaceMenuDBManager extends BaseDao<SpaceMenuEntity> {

    private SpaceMenuEntityDao spaceMenuDao;

    private static SpaceMenuDBManager instance;

    private static final Object syncObj = new Object();

    private QueryBuilder queryBuilder;

    public static SpaceMenuDBManager getInstance() {

        if (null == instance) {
            synchronized (syncObj) {
                instance = new SpaceMenuDBManager();
            }
            return instance;
        } else {
            return instance;
        }
    }

    private SpaceMenuDBManager() {
        spaceMenuDao = daoSession.getSpaceMenuEntityDao();
        // The builder is made once here, so it keeps any conditions later added to it.
        queryBuilder = spaceMenuDao.queryBuilder();
    }

}
