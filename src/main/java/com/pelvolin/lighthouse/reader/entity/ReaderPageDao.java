/*
 * Maps ReaderPageCache entities to the READER_PAGE table through greenDAO's AbstractDao, keyed by
 * a text id with one text CONTENT column. createTable and dropTable manage the schema. bindValues
 * writes id and content at bind indexes 1 and 2, and readEntity reads them back from cursor
 * offsets 0 and 1. The key comes from the entity, not from the SQLite row id.
 */
package com.pelvolin.lighthouse.reader.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolin.lighthouse.dyjy.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "READER_PAGE".
*/
public class ReaderPageDao extends AbstractDao<ReaderPageCache, String> {

    public static final String TABLENAME = "READER_PAGE";

    /**
     * Properties of entity ReaderPageCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and matches cursor offset + 0 and bind index 1.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
    }


    public ReaderPageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call runs without error on a database that already has the
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"READER_PAGE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_PAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReaderPageCache entity) {
        // Clearing first makes a null id or content bind as NULL instead of a value left from the
        // last statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            // Content is optional in the schema, so a null value is simply not bound.
            stmt.bindString(2, content);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReaderPageCache entity) {
        // Same binding as the DatabaseStatement variant, for a plain SQLiteStatement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when the entity's columns begin later in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReaderPageCache readEntity(Cursor cursor, int offset) {
        ReaderPageCache entity = new ReaderPageCache();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReaderPageCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ReaderPageCache entity, long rowId) {
        // The insert's rowId is ignored, because the text id is the key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReaderPageCache entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReaderPageCache entity) {
        // A null id means the entity has no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
