/*
 * Maps ReaderCatalogue entities to the READER_CATALOGUE table through greenDAO's AbstractDao,
 * keyed by a text id. createTable and dropTable manage the schema. bindValues writes the fields
 * into statements in column order ID, CATALOGUE, and readEntity reads them back by cursor offset.
 * The key is the entity's own id rather than the SQLite row id, so updateKeyAfterInsert leaves it
 * as it is.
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
 * DAO for table "READER_CATALOGUE".
*/
public class ReaderCatalogueDao extends AbstractDao<ReaderCatalogue, String> {

    public static final String TABLENAME = "READER_CATALOGUE";

    /**
     * Properties of entity ReaderCatalogue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset + 0 and bind index 1; the true flag marks it as the
         * primary key.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property catalogue = new Property(1, String.class, "catalogue", false, "CATALOGUE");
    }


    public ReaderCatalogueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement runs without error on a database that already has
        // the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"READER_CATALOGUE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CATALOGUE\" TEXT);"); // 1: catalogue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_CATALOGUE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReaderCatalogue entity) {
        // Clearing first means a null field below stays unbound and is written as NULL, rather
        // than keeping the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1 while Property ordinals start at 0, so each column binds at
            // ordinal + 1.
            stmt.bindString(1, id);
        }
 
        String catalogue = entity.getCatalogue();
        if (catalogue != null) {
            stmt.bindString(2, catalogue);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReaderCatalogue entity) {
        // Same binding as the DatabaseStatement variant, for a plain SQLiteStatement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String catalogue = entity.getCatalogue();
        if (catalogue != null) {
            stmt.bindString(2, catalogue);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor whose entity columns do not start at index
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReaderCatalogue readEntity(Cursor cursor, int offset) {
        ReaderCatalogue entity = new ReaderCatalogue();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReaderCatalogue entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCatalogue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ReaderCatalogue entity, long rowId) {
        // The SQLite rowId is ignored, because the key is the text id the entity already carries.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReaderCatalogue entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReaderCatalogue entity) {
        // An entity with a null id counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
