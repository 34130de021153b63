/*
 * Singleton manager that returns the stored space-detail row for a design id. It uses the
 * daoSession it inherits from BaseDao and writes each new query into the shared builder field.
 */
package daoutils.manager;

import de.greenrobot.dao.query.QueryBuilder;

import entitiy.SpaceDetailEntry;

import greendao.SpaceDetailEntryDao;

public class SpaceDetailDBManager extends BaseDao<SpaceDetailEntry> {
    private QueryBuilder queryBuilder;
    private SpaceDetailEntryDao spaceDao;
    private static SpaceDetailDBManager instance = null;
    private static final Object syncObj = new Object();

    public static SpaceDetailDBManager getInstance(){
        if (instance == null) {
            synchronized (syncObj){
                instance = new SpaceDetailDBManager();
            }
            return instance;
        }
        return instance;
    }

    private SpaceDetailDBManager()
    {
        spaceDao = daoSession.getSpaceDetailEntryDao();
    }

    /**
     * Builds a new Design_id query on each call and returns the first matching row, or null when
     * none matches.
     */
    public SpaceDetailEntry getObjectByDesignID(String design_id){

        queryBuilder = spaceDao.queryBuilder();
        queryBuilder.where(SpaceDetailEntryDao.Properties.Design_id.eq(design_id));
        // The count and the returned row come from two separate runs of the same query.
        int size = queryBuilder.list().size();
        if (size > 0) {
            return (SpaceDetailEntry)queryBuilder.list().get(0);
        }

        return null;

    }

}
