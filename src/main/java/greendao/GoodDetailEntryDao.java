/*
 * Maps GoodDetailEntry objects to GOOD_DETAIL_ENTRY for greenDAO. bindValues copies id, goods_id,
 * data and goods_sn into statement positions 1 to 4. readKey and both readEntity methods read
 * these fields back from cursor columns offset to offset + 3, turning NULL into null. The
 * Properties ordinals, DDL column order, bind positions and cursor offsets follow one order and
 * must be kept in step.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import entitiy.GoodDetailEntry;

/**
 * DAO for table "GOOD_DETAIL_ENTRY".
*/
public class GoodDetailEntryDao extends AbstractDao<GoodDetailEntry, Long> {

    public static final String TABLENAME = "GOOD_DETAIL_ENTRY";

    /**
     * Properties of entity GoodDetailEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Goods_id = new Property(1, String.class, "goods_id", false, "GOODS_ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Goods_sn = new Property(3, String.class, "goods_sn", false, "GOODS_SN");
    };

    public GoodDetailEntryDao(DaoConfig config) {
        super(config);
    }

    public GoodDetailEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only GOODS_ID is UNIQUE, so two rows may share a goods_sn. Saving an entry through
        // insertOrReplace with a goods_id that is already stored deletes the old row, and the new
        // row may get a different _id.
        db.execSQL("CREATE TABLE " + constraint + "\"GOOD_DETAIL_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GOODS_ID\" TEXT UNIQUE ," + // 1: goods_id
                "\"DATA\" TEXT," + // 2: data
                "\"GOODS_SN\" TEXT);"); // 3: goods_sn
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOOD_DETAIL_ENTRY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GoodDetailEntry entity) {
        // The compiled statement is reused, so without this a null field would keep the previous
        // entity's value.
        stmt.clearBindings();

        // Skipping a null id leaves position 1 NULL, so SQLite assigns the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(2, goods_id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        String goods_sn = entity.getGoods_sn();
        if (goods_sn != null) {
            stmt.bindString(4, goods_sn);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GoodDetailEntry readEntity(Cursor cursor, int offset) {
        GoodDetailEntry entity = new GoodDetailEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // goods_sn
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodDetailEntry entity, int offset) {
        // Updates an existing instance in place, writing null for NULL columns so no earlier value
        // remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoods_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoods_sn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GoodDetailEntry entity, long rowId) {
        // For a new entry with a null id, rowId is the key SQLite assigned, for example 12, and it
        // becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GoodDetailEntry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true because every column has a setter, which the in-place readEntity above relies on.
        return true;
    }

}
