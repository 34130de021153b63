/*
 * Maps DesignListEntry objects to the DESIGN_LIST_ENTRY table for greenDAO. createTable and
 * dropTable issue the DDL, and bindValues writes an entity's six fields into an insert or update
 * statement in column order. readKey and the two readEntity methods read the fields back from a
 * cursor, starting at a given column offset. The column order 0 to 5 is shared by Properties, the
 * CREATE TABLE statement, the bind positions (one higher) and the cursor offsets, so all four must
 * change together.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import entitiy.DesignListEntry;

/**
 * DAO for table "DESIGN_LIST_ENTRY".
*/
public class DesignListEntryDao extends AbstractDao<DesignListEntry, Long> {

    public static final String TABLENAME = "DESIGN_LIST_ENTRY";

    /**
     * Properties of entity DesignListEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property ordinal matches its cursor offset in readEntity; "_id" is the key column,
         * and every other column is the field name in upper case.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Decorate_id = new Property(1, String.class, "decorate_id", false, "DECORATE_ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Detail = new Property(3, String.class, "detail", false, "DETAIL");
        public final static Property House_type = new Property(4, String.class, "house_type", false, "HOUSE_TYPE");
        public final static Property Style_type = new Property(5, String.class, "style_type", false, "STYLE_TYPE");
    };

    public DesignListEntryDao(DaoConfig config) {
        super(config);
    }

    public DesignListEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists instead
        // of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns it when NULL is bound. DECORATE_ID is
        // UNIQUE, so an INSERT OR REPLACE with a decorate_id that is already stored deletes the
        // old row first.
        db.execSQL("CREATE TABLE " + constraint + "\"DESIGN_LIST_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DECORATE_ID\" TEXT UNIQUE ," + // 1: decorate_id
                "\"DATA\" TEXT," + // 2: data
                "\"DETAIL\" TEXT," + // 3: detail
                "\"HOUSE_TYPE\" TEXT," + // 4: house_type
                "\"STYLE_TYPE\" TEXT);"); // 5: style_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESIGN_LIST_ENTRY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DesignListEntry entity) {
        // The compiled statement is reused, so without clearing, a field that is null now but was
        // set on the previous entity would keep the old value instead of becoming NULL.
        stmt.clearBindings();

        // Bind positions start at 1, so column offset n binds at n + 1. A null id is left unbound,
        // which is NULL, so SQLite picks the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String decorate_id = entity.getDecorate_id();
        if (decorate_id != null) {
            stmt.bindString(2, decorate_id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(4, detail);
        }

        String house_type = entity.getHouse_type();
        if (house_type != null) {
            stmt.bindString(5, house_type);
        }

        String style_type = entity.getStyle_type();
        if (style_type != null) {
            stmt.bindString(6, style_type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL _id reads as null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DesignListEntry readEntity(Cursor cursor, int offset) {
        DesignListEntry entity = new DesignListEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // decorate_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // detail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // house_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // style_type
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DesignListEntry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDecorate_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHouse_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStyle_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DesignListEntry entity, long rowId) {
        // Called after an insert with the rowid SQLite returned. An entry inserted with a null id,
        // for example, comes back holding its new key, say 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DesignListEntry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true because every column has a setter, so the two-argument readEntity can refresh an
        // instance in place.
        return true;
    }

}
