/*
 * Reads SpaceDownloadEntry rows from the greenDAO table through one shared manager object.
 * getInstance creates the manager on its first call, and the constructor takes the entry DAO from
 * the daoSession that the class gets from BaseDao. Each query method builds a fresh query from
 * that DAO into the shared queryBuilder field, adds equality conditions, and runs it. The list
 * methods return null rather than an empty list when nothing matches, so callers must check for
 * null.
 */
package daoutils.manager;

import com.welreno.hn_android_pad.Tools.Constant;

import de.greenrobot.dao.query.QueryBuilder;

import entitiy.SpaceDownloadEntry;

import greendao.SpaceDownloadEntryDao;

import java.util.List;

//空间下载数据库管理
public class SpaceDownloadDBManager extends BaseDao<SpaceDownloadEntry> {

    private SpaceDownloadEntryDao spaceDao;

    /**
     * Raw-typed and shared by every query method; each call replaces it, so it only ever holds the
     * most recently built query.
     */
    private QueryBuilder queryBuilder;

    private static SpaceDownloadDBManager instance;

    private static final Object syncObj = new Object();

    /**
     * Creates the instance under syncObj when the stored one is null; later calls return the
     * stored instance.
     */
    public static SpaceDownloadDBManager getInstance() {

        if (null == instance) {
            synchronized (syncObj) {
                instance = new SpaceDownloadDBManager();
            }
            return instance;
        } else {
            return instance;
        }
    }

    private SpaceDownloadDBManager() {
        spaceDao = daoSession.getSpaceDownloadEntryDao();
    }

    public List<SpaceDownloadEntry> getSpaceDownloadEntryInSpace(String isInSpace) {
        queryBuilder = spaceDao.queryBuilder();
        queryBuilder.where(SpaceDownloadEntryDao.Properties.IsInSpace.eq((isInSpace)));
        // list() is called once for the size check and again for the result, so the query runs
        // twice; no matching rows gives null.
        return queryBuilder.list().size()>0?queryBuilder.list():null;
    }

    public boolean isExitObject(String design_id) {
        queryBuilder = spaceDao.queryBuilder();
        queryBuilder.where(SpaceDownloadEntryDao.Properties.Design_id.eq((design_id)));
        // True when at least one row has this design_id, including when there are duplicates.
        if (queryBuilder.list().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public SpaceDownloadEntry getObjectByDesignID(String design_id) {
        queryBuilder = spaceDao.queryBuilder();
        queryBuilder.where(SpaceDownloadEntryDao.Properties.Design_id.eq((design_id)));
        // The cast is needed because queryBuilder is raw. No order is set, so with duplicate
        // design_ids the row returned is whichever the query lists first.
        return queryBuilder.list().size() > 0 ? (SpaceDownloadEntry) queryBuilder.list().get(0) : null;
    }

    //已下载 且 在空间列表中；"0" 表示该条件不做筛选
    public List<SpaceDownloadEntry> getDownloadedSpaceData(String space_cate, String space_style) {
        // Both enum constants are turned into strings because the columns store text and are
        // compared with eq.
        String isInSpace = Constant.DownloadInStyle.Is_In.toString();
        String downloaded = Constant.DownloadDataType.DownloadDataTypeHasDownloaded.toString();
        queryBuilder = spaceDao.queryBuilder();
        // "0" for either argument drops that condition. For example, ("0", "3") filters on style
        // "3" only, and ("0", "0") keeps just the two fixed conditions. A null argument throws
        // NullPointerException here.
        if (space_cate.equals("0")) {
            if (space_style.equals("0")) {
                queryBuilder.where(SpaceDownloadEntryDao.Properties.IsInSpace.eq((isInSpace))
                        , SpaceDownloadEntryDao.Properties.DataDownloadStyle.eq((downloaded))
                );
            } else {
                //根据空间风格筛选
                queryBuilder.where(SpaceDownloadEntryDao.Properties.IsInSpace.eq((isInSpace))
                        , SpaceDownloadEntryDao.Properties.DataDownloadStyle.eq((downloaded))
                        , SpaceDownloadEntryDao.Properties.Space_style.eq((space_style))
                );
            }
        } else {
            if (space_style.equals("0")) {
                //根据空间分类筛选
                queryBuilder.where(SpaceDownloadEntryDao.Properties.IsInSpace.eq((isInSpace))
                        , SpaceDownloadEntryDao.Properties.DataDownloadStyle.eq((downloaded))
                        , SpaceDownloadEntryDao.Properties.Space_cate.eq((space_cate))

                );
            } else {
                //根据空间风格和分类筛选
                queryBuilder.where(SpaceDownloadEntryDao.Properties.IsInSpace.eq((isInSpace))
                        , SpaceDownloadEntryDao.Properties.DataDownloadStyle.eq((downloaded))
                        , SpaceDownloadEntryDao.Properties.Space_cate.eq((space_cate))
                        , SpaceDownloadEntryDao.Properties.Space_style.eq((space_style))
                );
            }
        }
        // Null, not an empty list, when no row passes the filters.
        return queryBuilder.list().size() > 0 ? queryBuilder.list() : null;
    }



}
