/*
 * Maps SingleListEntry objects to a five-column SQLite table through greenDAO's AbstractDao, keyed
 * by a nullable Long "_id". Properties, createTable, bindValues and both readEntity methods share
 * one field order: ordinal n is cursor column offset+n and statement parameter n+1. IMG_ID is
 * declared UNIQUE, so at most one row can hold any given non-null img_id.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import entitiy.SingleListEntry;

/**
 * DAO for table "SINGLE_LIST_ENTRY".
*/
public class SingleListEntryDao extends AbstractDao<SingleListEntry, Long> {

    /**
     * Repeated as literal text in the create and drop statements; the two must be kept in step by
     * hand.
     */
    public static final String TABLENAME = "SINGLE_LIST_ENTRY";

    /**
     * Properties of entity SingleListEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Backed by a UNIQUE column, so a plain insert with an img_id already in the table fails
         * with a constraint error, while any number of rows may have a null img_id.
         */
        public final static Property Img_id = new Property(1, String.class, "img_id", false, "IMG_ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Space_type = new Property(3, String.class, "space_type", false, "SPACE_TYPE");
        public final static Property Style_type = new Property(4, String.class, "style_type", false, "STYLE_TYPE");
    };

    public SingleListEntryDao(DaoConfig config) {
        super(config);
    }

    public SingleListEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY is the SQLite row id and is filled in automatically when an
        // insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_LIST_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMG_ID\" TEXT UNIQUE ," + // 1: img_id
                "\"DATA\" TEXT," + // 2: data
                "\"SPACE_TYPE\" TEXT," + // 3: space_type
                "\"STYLE_TYPE\" TEXT);"); // 4: style_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_LIST_ENTRY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SingleListEntry entity) {
        // Resets all five parameters to NULL, so a null field skipped below writes NULL rather
        // than a value left from the previous entity bound to this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String img_id = entity.getImg_id();
        if (img_id != null) {
            // Parameter 2 matches ordinal 1 because statement positions start at 1 while cursor
            // columns start at offset+0.
            stmt.bindString(2, img_id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        String space_type = entity.getSpace_type();
        if (space_type != null) {
            stmt.bindString(4, space_type);
        }

        String style_type = entity.getStyle_type();
        if (style_type != null) {
            stmt.bindString(5, style_type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL "_id" gives a null key; offset marks where this table's columns start in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SingleListEntry readEntity(Cursor cursor, int offset) {
        // With offset 0, style_type comes from column 4, and each isNull check keeps a NULL column
        // as null.
        SingleListEntry entity = new SingleListEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // img_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // space_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // style_type
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SingleListEntry entity, int offset) {
        // Overwrites all five fields of an existing instance, id included, with this row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImg_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSpace_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStyle_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SingleListEntry entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SingleListEntry entity) {
        // A null entity, or one never inserted, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Declares the entity mutable, as the setter calls in this DAO require.
        return true;
    }

}
