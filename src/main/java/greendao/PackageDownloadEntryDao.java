/*
 * Maps PackageDownloadEntry objects to rows of a sixteen-column SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long in the "_id" column. createTable and dropTable manage the
 * schema, bindValues copies entity fields into an insert or update statement, and readKey and the
 * two readEntity methods copy a cursor row back out. Every method relies on one column order, the
 * ordinals in Properties: ordinal n is cursor column offset+n and statement parameter n+1. Adding
 * or moving a column therefore means changing all of them together. After an insert,
 * updateKeyAfterInsert writes the row id SQLite chose back into the entity.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import entitiy.PackageDownloadEntry;

/**
 * DAO for table "PACKAGE_DOWNLOAD_ENTRY".
*/
public class PackageDownloadEntryDao extends AbstractDao<PackageDownloadEntry, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out as literal
     * text instead of using this constant.
     */
    public static final String TABLENAME = "PACKAGE_DOWNLOAD_ENTRY";

    /**
     * Properties of entity PackageDownloadEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks the column readKey reads; its name "_id" is
         * the only one not in upper case.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Package_id = new Property(1, String.class, "package_id", false, "PACKAGE_ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Room_style = new Property(3, String.class, "room_style", false, "ROOM_STYLE");
        public final static Property Package_style = new Property(4, String.class, "package_style", false, "PACKAGE_STYLE");
        public final static Property House_type_code = new Property(5, String.class, "house_type_code", false, "HOUSE_TYPE_CODE");
        public final static Property House_type = new Property(6, String.class, "house_type", false, "HOUSE_TYPE");
        public final static Property Last_update = new Property(7, String.class, "last_update", false, "LAST_UPDATE");
        public final static Property UpdateDetailDataStr = new Property(8, String.class, "updateDetailDataStr", false, "UPDATE_DETAIL_DATA_STR");
        public final static Property DataDownloadStyle = new Property(9, String.class, "dataDownloadStyle", false, "DATA_DOWNLOAD_STYLE");
        public final static Property DataDownloadingStyle = new Property(10, String.class, "dataDownloadingStyle", false, "DATA_DOWNLOADING_STYLE");
        public final static Property OperationStyle = new Property(11, String.class, "operationStyle", false, "OPERATION_STYLE");
        public final static Property TotlaSize = new Property(12, Integer.class, "totlaSize", false, "TOTLA_SIZE");
        public final static Property DownloadSize = new Property(13, Integer.class, "downloadSize", false, "DOWNLOAD_SIZE");
        public final static Property DeleteType = new Property(14, String.class, "deleteType", false, "DELETE_TYPE");
        public final static Property IsInPackage = new Property(15, String.class, "isInPackage", false, "IS_IN_PACKAGE");
    };

    /**
     * Builds the DAO without a session; the other constructor also hands a DaoSession to the base
     * class.
     */
    public PackageDownloadEntryDao(DaoConfig config) {
        super(config);
    }

    public PackageDownloadEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS and does
        // nothing if the table is already there; when it is false, SQLite raises an error in that
        // case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so SQLite treats it as the row id and assigns one when an
        // insert leaves it NULL; every other column is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"PACKAGE_DOWNLOAD_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PACKAGE_ID\" TEXT," + // 1: package_id
                "\"DATA\" TEXT," + // 2: data
                "\"ROOM_STYLE\" TEXT," + // 3: room_style
                "\"PACKAGE_STYLE\" TEXT," + // 4: package_style
                "\"HOUSE_TYPE_CODE\" TEXT," + // 5: house_type_code
                "\"HOUSE_TYPE\" TEXT," + // 6: house_type
                "\"LAST_UPDATE\" TEXT," + // 7: last_update
                "\"UPDATE_DETAIL_DATA_STR\" TEXT," + // 8: updateDetailDataStr
                "\"DATA_DOWNLOAD_STYLE\" TEXT," + // 9: dataDownloadStyle
                "\"DATA_DOWNLOADING_STYLE\" TEXT," + // 10: dataDownloadingStyle
                "\"OPERATION_STYLE\" TEXT," + // 11: operationStyle
                "\"TOTLA_SIZE\" INTEGER," + // 12: totlaSize
                "\"DOWNLOAD_SIZE\" INTEGER," + // 13: downloadSize
                "\"DELETE_TYPE\" TEXT," + // 14: deleteType
                "\"IS_IN_PACKAGE\" TEXT);"); // 15: isInPackage
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; without it, dropping a missing table is
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACKAGE_DOWNLOAD_ENTRY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PackageDownloadEntry entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is written
        // as NULL and never keeps a value bound for an earlier entity on the same reused
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a new row id, which
        // updateKeyAfterInsert then copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String package_id = entity.getPackage_id();
        if (package_id != null) {
            // Statement parameters count from 1, while Properties ordinals and cursor columns
            // count from 0, so package_id, ordinal 1, goes to parameter 2.
            stmt.bindString(2, package_id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        String room_style = entity.getRoom_style();
        if (room_style != null) {
            stmt.bindString(4, room_style);
        }

        String package_style = entity.getPackage_style();
        if (package_style != null) {
            stmt.bindString(5, package_style);
        }

        String house_type_code = entity.getHouse_type_code();
        if (house_type_code != null) {
            stmt.bindString(6, house_type_code);
        }

        String house_type = entity.getHouse_type();
        if (house_type != null) {
            stmt.bindString(7, house_type);
        }

        String last_update = entity.getLast_update();
        if (last_update != null) {
            stmt.bindString(8, last_update);
        }

        String updateDetailDataStr = entity.getUpdateDetailDataStr();
        if (updateDetailDataStr != null) {
            stmt.bindString(9, updateDetailDataStr);
        }

        String dataDownloadStyle = entity.getDataDownloadStyle();
        if (dataDownloadStyle != null) {
            stmt.bindString(10, dataDownloadStyle);
        }

        String dataDownloadingStyle = entity.getDataDownloadingStyle();
        if (dataDownloadingStyle != null) {
            stmt.bindString(11, dataDownloadingStyle);
        }

        String operationStyle = entity.getOperationStyle();
        if (operationStyle != null) {
            stmt.bindString(12, operationStyle);
        }

        // The Integer is unboxed and widened to long for bindLong; both readEntity methods read
        // the column back with getInt.
        Integer totlaSize = entity.getTotlaSize();
        if (totlaSize != null) {
            stmt.bindLong(13, totlaSize);
        }

        Integer downloadSize = entity.getDownloadSize();
        if (downloadSize != null) {
            stmt.bindLong(14, downloadSize);
        }

        String deleteType = entity.getDeleteType();
        if (deleteType != null) {
            stmt.bindString(15, deleteType);
        }

        String isInPackage = entity.getIsInPackage();
        if (isInPackage != null) {
            // isInPackage, ordinal 15, is the last column and so binds to the highest parameter,
            // 16.
            stmt.bindString(16, isInPackage);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column within the cursor row, so the key sits
        // at offset+0; a NULL "_id" comes back as null, not as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PackageDownloadEntry readEntity(Cursor cursor, int offset) {
        // Values go to the constructor in column order, and each isNull check keeps a NULL column
        // as null for the Long and Integer fields as well as the strings. With offset 2, for
        // example, totlaSize is read from column 2+12 = 14.
        PackageDownloadEntry entity = new PackageDownloadEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // package_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // room_style
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // package_style
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // house_type_code
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // house_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // last_update
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateDetailDataStr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dataDownloadStyle
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dataDownloadingStyle
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // operationStyle
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // totlaSize
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // downloadSize
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // deleteType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // isInPackage
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PackageDownloadEntry entity, int offset) {
        // Refills an existing instance in the same column order, so every one of the sixteen
        // fields, id included, is overwritten by this row, with null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackage_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoom_style(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPackage_style(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHouse_type_code(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHouse_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLast_update(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateDetailDataStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDataDownloadStyle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDataDownloadingStyle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOperationStyle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotlaSize(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDownloadSize(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setDeleteType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsInPackage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PackageDownloadEntry entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it in the entity ties the object
        // to its row for later updates and deletes by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PackageDownloadEntry entity) {
        // A null entity yields a null key instead of an exception, and so does an entity whose id
        // is still null because it was never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Declares the entity mutable, which the setter calls in updateKeyAfterInsert and in the
        // three-argument readEntity rely on.
        return true;
    }

}
