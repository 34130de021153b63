/*
 * Maps SpaceDetailEntry objects, a key plus design_id and data strings, to a three-column SQLite
 * table through greenDAO's AbstractDao. In every method, Properties ordinal n is cursor column
 * offset+n and statement parameter n+1. DESIGN_ID is UNIQUE, allowing only one row per non-null
 * design_id.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import entitiy.SpaceDetailEntry;

/**
 * DAO for table "SPACE_DETAIL_ENTRY".
*/
public class SpaceDetailEntryDao extends AbstractDao<SpaceDetailEntry, Long> {

    public static final String TABLENAME = "SPACE_DETAIL_ENTRY";

    /**
     * Properties of entity SpaceDetailEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Backed by a UNIQUE column, so inserting a second entry with the same design_id fails
         * unless the existing row is updated or replaced instead.
         */
        public final static Property Design_id = new Property(1, String.class, "design_id", false, "DESIGN_ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
    };

    public SpaceDetailEntryDao(DaoConfig config) {
        super(config);
    }

    public SpaceDetailEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A NULL "_id" on insert makes SQLite pick the row id, since the column is INTEGER PRIMARY
        // KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"SPACE_DETAIL_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DESIGN_ID\" TEXT UNIQUE ," + // 1: design_id
                "\"DATA\" TEXT);"); // 2: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPACE_DETAIL_ENTRY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SpaceDetailEntry entity) {
        // Clearing first means a null design_id or data is stored as NULL, never as the value
        // bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }

        String design_id = entity.getDesign_id();
        if (design_id != null) {
            stmt.bindString(2, design_id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset+0 is the key column; NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SpaceDetailEntry readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+2 in constructor order, keeping NULLs as null.
        SpaceDetailEntry entity = new SpaceDetailEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // design_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // data
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpaceDetailEntry entity, int offset) {
        // Refills an existing instance, overwriting all three fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDesign_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SpaceDetailEntry entity, long rowId) {
        // Stores the SQLite row id in the entity so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SpaceDetailEntry entity) {
        // A null entity, or one not yet inserted, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Declares the entity mutable, as the setter calls above require.
        return true;
    }

}
