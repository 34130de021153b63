/*
 * Maps SpaceMenuEntity objects, a primitive long id plus a data string, to a two-column SQLite
 * table through greenDAO's AbstractDao. Unlike the other tables, "_id" is NOT NULL and is always
 * bound, so an insert stores the entity's own id instead of letting SQLite pick one.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import entitiy.SpaceMenuEntity;

/**
 * DAO for table "SPACE_MENU_ENTITY".
*/
public class SpaceMenuEntityDao extends AbstractDao<SpaceMenuEntity, Long> {

    public static final String TABLENAME = "SPACE_MENU_ENTITY";

    /**
     * Properties of entity SpaceMenuEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * long.class, not Long.class: the key is never null, which is why the methods below skip
         * isNull checks on column 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    };

    public SpaceMenuEntityDao(DaoConfig config) {
        super(config);
    }

    public SpaceMenuEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on the primary key matches the primitive id, which is always supplied.
        db.execSQL("CREATE TABLE " + constraint + "\"SPACE_MENU_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"DATA\" TEXT);"); // 1: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPACE_MENU_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SpaceMenuEntity entity) {
        stmt.clearBindings();
        // Bound with no null check, so whatever getId returns becomes "_id"; inserting two
        // entities with the same id violates the primary key.
        stmt.bindLong(1, entity.getId());

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed, because the NOT NULL column always holds a value at offset+0.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SpaceMenuEntity readEntity(Cursor cursor, int offset) {
        SpaceMenuEntity entity = new SpaceMenuEntity( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // data
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpaceMenuEntity entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SpaceMenuEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id equals the bound "_id", so this sets the id the
        // entity already had.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SpaceMenuEntity entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Declares the entity mutable, as the setters called above require.
        return true;
    }

}
