/*
 * Maps GetBrandEntry objects to GET_BRAND_ENTRY for greenDAO. createTable and dropTable hold the
 * DDL, bindValues fills insert and update statements, and readKey and readEntity rebuild entities
 * from cursor columns starting at an offset. Positions 0 to 4 (id, brand_id, data, type, selected)
 * are shared by Properties, the DDL, the bind indices one higher and the cursor reads, so they
 * must move together.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import entitiy.GetBrandEntry;

/**
 * DAO for table "GET_BRAND_ENTRY".
*/
public class GetBrandEntryDao extends AbstractDao<GetBrandEntry, Long> {

    public static final String TABLENAME = "GET_BRAND_ENTRY";

    /**
     * Properties of entity GetBrandEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Brand_id = new Property(1, String.class, "brand_id", false, "BRAND_ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * Declared as boolean.class while the column is INTEGER; bindValues and readEntity do the
         * conversion to and from 1 and 0.
         */
        public final static Property Selected = new Property(4, boolean.class, "selected", false, "SELECTED");
    };

    public GetBrandEntryDao(DaoConfig config) {
        super(config);
    }

    public GetBrandEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id gets a value from SQLite when left NULL. BRAND_ID is UNIQUE, so an INSERT OR REPLACE
        // with an existing brand_id drops the old row. SELECTED is NOT NULL, which the
        // unconditional bind of 1 or 0 always satisfies.
        db.execSQL("CREATE TABLE " + constraint + "\"GET_BRAND_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BRAND_ID\" TEXT UNIQUE ," + // 1: brand_id
                "\"DATA\" TEXT," + // 2: data
                "\"TYPE\" TEXT," + // 3: type
                "\"SELECTED\" INTEGER NOT NULL );"); // 4: selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GET_BRAND_ENTRY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GetBrandEntry entity) {
        // Clears bindings left from the previous entity on this reused statement, so null fields
        // go in as NULL rather than as the last value.
        stmt.clearBindings();

        // A null id stays unbound so SQLite chooses the key; position 1 is column offset 0 plus
        // one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String brand_id = entity.getBrand_id();
        if (brand_id != null) {
            stmt.bindString(2, brand_id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        // true is stored as 1 and false as 0, so an entry with selected set to true writes
        // SELECTED = 1.
        stmt.bindLong(5, entity.getSelected() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GetBrandEntry readEntity(Cursor cursor, int offset) {
        // selected is true for any non-zero stored value and false for 0. It needs no null check
        // because the column is NOT NULL.
        GetBrandEntry entity = new GetBrandEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brand_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.getShort(offset + 4) != 0 // selected
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GetBrandEntry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrand_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSelected(cursor.getShort(offset + 4) != 0);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GetBrandEntry entity, long rowId) {
        // Gives a newly inserted entry, whose id was null, the rowid that SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GetBrandEntry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
