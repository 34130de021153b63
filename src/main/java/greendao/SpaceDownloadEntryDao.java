/*
 * Maps SpaceDownloadEntry objects to a fifteen-column SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long "_id". createTable and dropTable manage the schema, bindValues fills an
 * insert or update statement from the entity, and readKey and both readEntity methods rebuild
 * entity state from a cursor row. All of them follow the ordinals in Properties: ordinal n is
 * cursor column offset+n and statement parameter n+1, so a column change must be made in every
 * method. Unlike the detail table, DESIGN_ID here has no UNIQUE constraint, so several rows may
 * share a design_id.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import entitiy.SpaceDownloadEntry;

/**
 * DAO for table "SPACE_DOWNLOAD_ENTRY".
*/
public class SpaceDownloadEntryDao extends AbstractDao<SpaceDownloadEntry, Long> {

    /**
     * Repeated as literal text in createTable and dropTable, so renaming the table means editing
     * all three.
     */
    public static final String TABLENAME = "SPACE_DOWNLOAD_ENTRY";

    /**
     * Properties of entity SpaceDownloadEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property, ordinal 0, is the "_id" column that readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Design_id = new Property(1, String.class, "design_id", false, "DESIGN_ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Space_style = new Property(3, String.class, "space_style", false, "SPACE_STYLE");
        public final static Property House_style = new Property(4, String.class, "house_style", false, "HOUSE_STYLE");
        public final static Property Space_cate = new Property(5, String.class, "space_cate", false, "SPACE_CATE");
        public final static Property Last_update = new Property(6, String.class, "last_update", false, "LAST_UPDATE");
        public final static Property UpdateDetailDataStr = new Property(7, String.class, "updateDetailDataStr", false, "UPDATE_DETAIL_DATA_STR");
        public final static Property DataDownloadStyle = new Property(8, String.class, "dataDownloadStyle", false, "DATA_DOWNLOAD_STYLE");
        public final static Property DataDownloadingStyle = new Property(9, String.class, "dataDownloadingStyle", false, "DATA_DOWNLOADING_STYLE");
        public final static Property OperationStyle = new Property(10, String.class, "operationStyle", false, "OPERATION_STYLE");
        /**
         * The column name keeps the property name's spelling, TOTLA_SIZE, so queries must use that
         * name.
         */
        public final static Property TotlaSize = new Property(11, Integer.class, "totlaSize", false, "TOTLA_SIZE");
        public final static Property DownloadSize = new Property(12, Integer.class, "downloadSize", false, "DOWNLOAD_SIZE");
        public final static Property DeleteType = new Property(13, String.class, "deleteType", false, "DELETE_TYPE");
        public final static Property IsInSpace = new Property(14, String.class, "isInSpace", false, "IS_IN_SPACE");
    };

    /**
     * Builds the DAO without a session; the second constructor also passes a DaoSession to the
     * base class.
     */
    public SpaceDownloadEntryDao(DaoConfig config) {
        super(config);
    }

    public SpaceDownloadEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left alone; when it is false, SQLite
        // reports an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so SQLite uses it as the row id and fills it when an
        // insert gives NULL; the other fourteen columns are nullable with no default.
        db.execSQL("CREATE TABLE " + constraint + "\"SPACE_DOWNLOAD_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DESIGN_ID\" TEXT," + // 1: design_id
                "\"DATA\" TEXT," + // 2: data
                "\"SPACE_STYLE\" TEXT," + // 3: space_style
                "\"HOUSE_STYLE\" TEXT," + // 4: house_style
                "\"SPACE_CATE\" TEXT," + // 5: space_cate
                "\"LAST_UPDATE\" TEXT," + // 6: last_update
                "\"UPDATE_DETAIL_DATA_STR\" TEXT," + // 7: updateDetailDataStr
                "\"DATA_DOWNLOAD_STYLE\" TEXT," + // 8: dataDownloadStyle
                "\"DATA_DOWNLOADING_STYLE\" TEXT," + // 9: dataDownloadingStyle
                "\"OPERATION_STYLE\" TEXT," + // 10: operationStyle
                "\"TOTLA_SIZE\" INTEGER," + // 11: totlaSize
                "\"DOWNLOAD_SIZE\" INTEGER," + // 12: downloadSize
                "\"DELETE_TYPE\" TEXT," + // 13: deleteType
                "\"IS_IN_SPACE\" TEXT);"); // 14: isInSpace
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPACE_DOWNLOAD_ENTRY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SpaceDownloadEntry entity) {
        // All parameters start as NULL after this call, so each null field skipped below is stored
        // as NULL, not as a value left from an earlier entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the key on insert and
            // updateKeyAfterInsert copies it back.
            stmt.bindLong(1, id);
        }

        String design_id = entity.getDesign_id();
        if (design_id != null) {
            // Parameters are 1-based and ordinals 0-based, so design_id, ordinal 1, binds to
            // parameter 2.
            stmt.bindString(2, design_id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        String space_style = entity.getSpace_style();
        if (space_style != null) {
            stmt.bindString(4, space_style);
        }

        String house_style = entity.getHouse_style();
        if (house_style != null) {
            stmt.bindString(5, house_style);
        }

        String space_cate = entity.getSpace_cate();
        if (space_cate != null) {
            stmt.bindString(6, space_cate);
        }

        String last_update = entity.getLast_update();
        if (last_update != null) {
            stmt.bindString(7, last_update);
        }

        String updateDetailDataStr = entity.getUpdateDetailDataStr();
        if (updateDetailDataStr != null) {
            stmt.bindString(8, updateDetailDataStr);
        }

        String dataDownloadStyle = entity.getDataDownloadStyle();
        if (dataDownloadStyle != null) {
            stmt.bindString(9, dataDownloadStyle);
        }

        String dataDownloadingStyle = entity.getDataDownloadingStyle();
        if (dataDownloadingStyle != null) {
            stmt.bindString(10, dataDownloadingStyle);
        }

        String operationStyle = entity.getOperationStyle();
        if (operationStyle != null) {
            stmt.bindString(11, operationStyle);
        }

        Integer totlaSize = entity.getTotlaSize();
        if (totlaSize != null) {
            // The Integer is unboxed and widened to long for bindLong; readEntity reads it back
            // with getInt.
            stmt.bindLong(12, totlaSize);
        }

        Integer downloadSize = entity.getDownloadSize();
        if (downloadSize != null) {
            stmt.bindLong(13, downloadSize);
        }

        String deleteType = entity.getDeleteType();
        if (deleteType != null) {
            stmt.bindString(14, deleteType);
        }

        String isInSpace = entity.getIsInSpace();
        if (isInSpace != null) {
            // isInSpace, ordinal 14, is the last column and so takes parameter 15.
            stmt.bindString(15, isInSpace);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset+0, the first of this table's columns in the cursor row; NULL
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SpaceDownloadEntry readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, with isNull checks keeping NULL columns as
        // null. With offset 3, for instance, downloadSize comes from column 3+12 = 15.
        SpaceDownloadEntry entity = new SpaceDownloadEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // design_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // space_style
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // house_style
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // space_cate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // last_update
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateDetailDataStr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dataDownloadStyle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dataDownloadingStyle
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // operationStyle
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // totlaSize
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // downloadSize
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // deleteType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // isInSpace
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpaceDownloadEntry entity, int offset) {
        // Refills an existing instance: all fifteen setters run, so every field, id included,
        // takes this row's value or null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDesign_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSpace_style(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHouse_style(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSpace_cate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLast_update(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateDetailDataStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDataDownloadStyle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDataDownloadingStyle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOperationStyle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTotlaSize(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDownloadSize(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDeleteType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsInSpace(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SpaceDownloadEntry entity, long rowId) {
        // rowId is the row id SQLite assigned, which is also the "_id" value, stored so the entity
        // can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SpaceDownloadEntry entity) {
        // Gives null for a null entity instead of throwing, and also for an entity whose id is
        // still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Declares the entity mutable, which the setters used in updateKeyAfterInsert and
        // readEntity need.
        return true;
    }

}
