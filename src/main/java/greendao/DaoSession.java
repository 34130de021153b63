/*
 * Builds one DAO per table for a single session on a shared SQLiteDatabase. Each config from
 * DaoMaster's map is cloned and given its own identity scope, and the DAO is then created with
 * that config and this session. registerDao maps each entity class to its DAO, so generic session
 * calls such as insertOrReplace, update, load, loadAll and deleteAll, as used by BaseDao, find the
 * right table. Each getter hands out the same DAO instance every time.
 */
package greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import entitiy.SpaceDownloadEntry;
import entitiy.PackageDownloadEntry;
import entitiy.SpaceDetailEntry;
import entitiy.GoodDetailEntry;
import entitiy.DesignListEntry;
import entitiy.SingleListEntry;
import entitiy.GetBrandEntry;
import entitiy.SpaceMenuEntity;
import entitiy.DesignMenuEntity;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master configs; each carries its own identity scope, so
     * the caches of two sessions do not share objects.
     */
    private final DaoConfig spaceDownloadEntryDaoConfig;
    private final DaoConfig packageDownloadEntryDaoConfig;
    private final DaoConfig spaceDetailEntryDaoConfig;
    private final DaoConfig goodDetailEntryDaoConfig;
    private final DaoConfig designListEntryDaoConfig;
    private final DaoConfig singleListEntryDaoConfig;
    private final DaoConfig getBrandEntryDaoConfig;
    private final DaoConfig spaceMenuEntityDaoConfig;
    private final DaoConfig designMenuEntityDaoConfig;

    private final SpaceDownloadEntryDao spaceDownloadEntryDao;
    private final PackageDownloadEntryDao packageDownloadEntryDao;
    private final SpaceDetailEntryDao spaceDetailEntryDao;
    private final GoodDetailEntryDao goodDetailEntryDao;
    private final DesignListEntryDao designListEntryDao;
    private final SingleListEntryDao singleListEntryDao;
    private final GetBrandEntryDao getBrandEntryDao;
    private final SpaceMenuEntityDao spaceMenuEntityDao;
    private final DesignMenuEntityDao designMenuEntityDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. DaoMaster's constructor
     * registers all nine; a missing entry makes get return null, and the clone call then throws a
     * NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, so a later session created with a
        // different IdentityScopeType does not overwrite this session's scope.
        spaceDownloadEntryDaoConfig = daoConfigMap.get(SpaceDownloadEntryDao.class).clone();
        // IdentityScopeType.Session caches entities by key, so repeated loads return the same
        // instance; IdentityScopeType.None leaves caching off.
        spaceDownloadEntryDaoConfig.initIdentityScope(type);

        packageDownloadEntryDaoConfig = daoConfigMap.get(PackageDownloadEntryDao.class).clone();
        packageDownloadEntryDaoConfig.initIdentityScope(type);

        spaceDetailEntryDaoConfig = daoConfigMap.get(SpaceDetailEntryDao.class).clone();
        spaceDetailEntryDaoConfig.initIdentityScope(type);

        goodDetailEntryDaoConfig = daoConfigMap.get(GoodDetailEntryDao.class).clone();
        goodDetailEntryDaoConfig.initIdentityScope(type);

        designListEntryDaoConfig = daoConfigMap.get(DesignListEntryDao.class).clone();
        designListEntryDaoConfig.initIdentityScope(type);

        singleListEntryDaoConfig = daoConfigMap.get(SingleListEntryDao.class).clone();
        singleListEntryDaoConfig.initIdentityScope(type);

        getBrandEntryDaoConfig = daoConfigMap.get(GetBrandEntryDao.class).clone();
        getBrandEntryDaoConfig.initIdentityScope(type);

        spaceMenuEntityDaoConfig = daoConfigMap.get(SpaceMenuEntityDao.class).clone();
        spaceMenuEntityDaoConfig.initIdentityScope(type);

        designMenuEntityDaoConfig = daoConfigMap.get(DesignMenuEntityDao.class).clone();
        designMenuEntityDaoConfig.initIdentityScope(type);

        // Each DAO reads the identity scope from its config when it is constructed, so the configs
        // must be initialised above before any DAO is built; each DAO also holds this session.
        spaceDownloadEntryDao = new SpaceDownloadEntryDao(spaceDownloadEntryDaoConfig, this);
        packageDownloadEntryDao = new PackageDownloadEntryDao(packageDownloadEntryDaoConfig, this);
        spaceDetailEntryDao = new SpaceDetailEntryDao(spaceDetailEntryDaoConfig, this);
        goodDetailEntryDao = new GoodDetailEntryDao(goodDetailEntryDaoConfig, this);
        designListEntryDao = new DesignListEntryDao(designListEntryDaoConfig, this);
        singleListEntryDao = new SingleListEntryDao(singleListEntryDaoConfig, this);
        getBrandEntryDao = new GetBrandEntryDao(getBrandEntryDaoConfig, this);
        spaceMenuEntityDao = new SpaceMenuEntityDao(spaceMenuEntityDaoConfig, this);
        designMenuEntityDao = new DesignMenuEntityDao(designMenuEntityDaoConfig, this);

        // The map is keyed by entity class, and a generic call such as insertOrReplace(object)
        // looks up the object's class, so an entity type not registered here makes those calls
        // throw.
        registerDao(SpaceDownloadEntry.class, spaceDownloadEntryDao);
        registerDao(PackageDownloadEntry.class, packageDownloadEntryDao);
        registerDao(SpaceDetailEntry.class, spaceDetailEntryDao);
        registerDao(GoodDetailEntry.class, goodDetailEntryDao);
        registerDao(DesignListEntry.class, designListEntryDao);
        registerDao(SingleListEntry.class, singleListEntryDao);
        registerDao(GetBrandEntry.class, getBrandEntryDao);
        registerDao(SpaceMenuEntity.class, spaceMenuEntityDao);
        registerDao(DesignMenuEntity.class, designMenuEntityDao);
    }

    /**
     * Returns the session's single SpaceDownloadEntryDao; every getter below likewise returns the
     * instance built in the constructor, never a new one.
     */
    public SpaceDownloadEntryDao getSpaceDownloadEntryDao() {
        return spaceDownloadEntryDao;
    }

    public PackageDownloadEntryDao getPackageDownloadEntryDao() {
        return packageDownloadEntryDao;
    }

    public SpaceDetailEntryDao getSpaceDetailEntryDao() {
        return spaceDetailEntryDao;
    }

    public GoodDetailEntryDao getGoodDetailEntryDao() {
        return goodDetailEntryDao;
    }

    public DesignListEntryDao getDesignListEntryDao() {
        return designListEntryDao;
    }

    public SingleListEntryDao getSingleListEntryDao() {
        return singleListEntryDao;
    }

    public GetBrandEntryDao getGetBrandEntryDao() {
        return getBrandEntryDao;
    }

    public SpaceMenuEntityDao getSpaceMenuEntityDao() {
        return spaceMenuEntityDao;
    }

    public DesignMenuEntityDao getDesignMenuEntityDao() {
        return designMenuEntityDao;
    }

}
