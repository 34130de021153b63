/*
 * Maps DesignMenuEntity to DESIGN_MENU_ENTITY, a two-column table whose _id is NOT NULL. The
 * entity's id is a primitive long, so this DAO binds and reads the key without null checks, unlike
 * the Long-keyed DAOs. bindValues, readKey and readEntity all use column 0 for the key and column
 * 1 for data.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import entitiy.DesignMenuEntity;

/**
 * DAO for table "DESIGN_MENU_ENTITY".
*/
public class DesignMenuEntityDao extends AbstractDao<DesignMenuEntity, Long> {

    public static final String TABLENAME = "DESIGN_MENU_ENTITY";

    /**
     * Properties of entity DesignMenuEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    };

    public DesignMenuEntityDao(DaoConfig config) {
        super(config);
    }

    public DesignMenuEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on _id matches the primitive id. A new DesignMenuEntity built without a key is
        // written with id 0, and insertOrReplace then replaces whatever row 0 held.
        db.execSQL("CREATE TABLE " + constraint + "\"DESIGN_MENU_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"DATA\" TEXT);"); // 1: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESIGN_MENU_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DesignMenuEntity entity) {
        stmt.clearBindings();
        // Bound without a check because a primitive cannot be null, which is also why SQLite never
        // assigns this table's keys.
        stmt.bindLong(1, entity.getId());

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Has no isNull check because the _id column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DesignMenuEntity readEntity(Cursor cursor, int offset) {
        DesignMenuEntity entity = new DesignMenuEntity( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // data
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DesignMenuEntity entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DesignMenuEntity entity, long rowId) {
        // With an INTEGER PRIMARY KEY the rowid equals the bound id, so this only copies back the
        // same value.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DesignMenuEntity entity) {
        if(entity != null) {
            // getId returns a primitive long, which is autoboxed to Long here.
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
