/*
 * Maps ReaderSearchHistory entities to the READER_SEARCH_HISTORY table through greenDAO's
 * AbstractDao. Each row is keyed by a text KEY and holds a long TIMESTAMP. bindValues writes the
 * two fields at bind indexes 1 and 2, and readEntity reads them from cursor offsets 0 and 1.
 * Because KEY is the primary key, a second plain insert of the same key violates the constraint,
 * so each key string has at most one row.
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
 * DAO for table "READER_SEARCH_HISTORY".
*/
public class ReaderSearchHistoryDao extends AbstractDao<ReaderSearchHistory, String> {

    public static final String TABLENAME = "READER_SEARCH_HISTORY";

    /**
     * Properties of entity ReaderSearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is the text primary key, at ordinal 0.
         */
        public final static Property key = new Property(0, String.class, "key", true, "KEY");
        /**
         * timestamp is a primitive long stored as NOT NULL INTEGER.
         */
        public final static Property timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
    }


    public ReaderSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table causes no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"READER_SEARCH_HISTORY\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 1: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReaderSearchHistory entity) {
        // Clearing bindings makes a null key stay unbound rather than reuse the previous entity's
        // value.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        // The timestamp is primitive, so it is always bound, with 0 written as 0.
        stmt.bindLong(2, entity.getTimestamp());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReaderSearchHistory entity) {
        // Same binding as the DatabaseStatement variant, for a plain SQLiteStatement.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getTimestamp());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReaderSearchHistory readEntity(Cursor cursor, int offset) {
        ReaderSearchHistory entity = new ReaderSearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReaderSearchHistory entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // No null check is needed, because TIMESTAMP is declared NOT NULL.
        entity.setTimestamp(cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ReaderSearchHistory entity, long rowId) {
        // The rowId is ignored, because the search text itself is the key.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReaderSearchHistory entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReaderSearchHistory entity) {
        // An entity with a null key counts as having no key.
        return entity.getKey() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
