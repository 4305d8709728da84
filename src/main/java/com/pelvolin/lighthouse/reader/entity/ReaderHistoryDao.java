/*
 * Maps ReaderPageRecord entities to the READER_HISTORY table through greenDAO's AbstractDao, keyed
 * by a long _id. The twelve columns appear four times in step: as Property ordinals, in the CREATE
 * TABLE column order, as bind indexes (ordinal + 1) in bindValues, and as cursor offsets in
 * readEntity. A column change must update all four. Primitive fields are always bound, while text
 * fields are bound only when non-null. The key is the SQLite row id, which updateKeyAfterInsert
 * copies back into the entity after an insert.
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
 * DAO for table "READER_HISTORY".
*/
public class ReaderHistoryDao extends AbstractDao<ReaderPageRecord, Long> {

    public static final String TABLENAME = "READER_HISTORY";

    /**
     * Properties of entity ReaderPageRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a primitive long stored in the column named _id, unlike the ID columns of the
         * text-keyed tables.
         */
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property resourceType = new Property(1, int.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property resourceId = new Property(2, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property resourceName = new Property(3, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property issueId = new Property(4, int.class, "issueId", false, "ISSUE_ID");
        public final static Property count = new Property(5, int.class, "count", false, "COUNT");
        public final static Property start = new Property(6, int.class, "start", false, "START");
        public final static Property issueName = new Property(7, String.class, "issueName", false, "ISSUE_NAME");
        public final static Property originalCover = new Property(8, String.class, "originalCover", false, "ORIGINAL_COVER");
        public final static Property linkUrl = new Property(9, String.class, "linkUrl", false, "LINK_URL");
        /**
         * The property name current_timemillis differs in form from the getter and setter names
         * used in bind and read.
         */
        public final static Property currentTimemillis = new Property(10, long.class, "current_timemillis", false, "CURRENT_TIMEMILLIS");
        public final static Property currentPage = new Property(11, int.class, "currentPage", false, "CURRENT_PAGE");
    }


    public ReaderHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's alias for the rowid, which is why the insert's
        // rowId can be used as the key.
        db.execSQL("CREATE TABLE " + constraint + "\"READER_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"RESOURCE_TYPE\" INTEGER NOT NULL ," + // 1: resourceType
                "\"RESOURCE_ID\" TEXT," + // 2: resourceId
                "\"RESOURCE_NAME\" TEXT," + // 3: resourceName
                "\"ISSUE_ID\" INTEGER NOT NULL ," + // 4: issueId
                "\"COUNT\" INTEGER NOT NULL ," + // 5: count
                "\"START\" INTEGER NOT NULL ," + // 6: start
                "\"ISSUE_NAME\" TEXT," + // 7: issueName
                "\"ORIGINAL_COVER\" TEXT," + // 8: originalCover
                "\"LINK_URL\" TEXT," + // 9: linkUrl
                "\"CURRENT_TIMEMILLIS\" INTEGER NOT NULL ," + // 10: current_timemillis
                "\"CURRENT_PAGE\" INTEGER NOT NULL );"); // 11: currentPage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_HISTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReaderPageRecord entity) {
        stmt.clearBindings();
        // The id is primitive, so it is bound on every write and is never NULL.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getResourceType());
 
        // Text columns are left unbound when null; after clearBindings they are written as NULL,
        // which their schema allows.
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(4, resourceName);
        }
        // issueId, count and start are primitives declared NOT NULL, so they are always bound.
        stmt.bindLong(5, entity.getIssueId());
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getStart());
 
        String issueName = entity.getIssueName();
        if (issueName != null) {
            stmt.bindString(8, issueName);
        }
 
        String originalCover = entity.getOriginalCover();
        if (originalCover != null) {
            stmt.bindString(9, originalCover);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(10, linkUrl);
        }
        // The timestamp and current page are NOT NULL primitives, bound at indexes 11 and 12.
        stmt.bindLong(11, entity.getCurrentTimemillis());
        stmt.bindLong(12, entity.getCurrentPage());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReaderPageRecord entity) {
        // Same binding as the DatabaseStatement variant, for a plain SQLiteStatement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getResourceType());
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(4, resourceName);
        }
        stmt.bindLong(5, entity.getIssueId());
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getStart());
 
        String issueName = entity.getIssueName();
        if (issueName != null) {
            stmt.bindString(8, issueName);
        }
 
        String originalCover = entity.getOriginalCover();
        if (originalCover != null) {
            stmt.bindString(9, originalCover);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(10, linkUrl);
        }
        stmt.bindLong(11, entity.getCurrentTimemillis());
        stmt.bindLong(12, entity.getCurrentPage());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed, because _id is NOT NULL and getLong reads it directly.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReaderPageRecord readEntity(Cursor cursor, int offset) {
        ReaderPageRecord entity = new ReaderPageRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReaderPageRecord entity, int offset) {
        // Integer columns are read without null checks, matching their NOT NULL schema; only the
        // four text columns are checked.
        entity.setId(cursor.getLong(offset + 0));
        entity.setResourceType(cursor.getInt(offset + 1));
        entity.setResourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIssueId(cursor.getInt(offset + 4));
        entity.setCount(cursor.getInt(offset + 5));
        entity.setStart(cursor.getInt(offset + 6));
        entity.setIssueName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOriginalCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLinkUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Offsets 10 and 11 must match the last two columns of the CREATE TABLE order.
        entity.setCurrentTimemillis(cursor.getLong(offset + 10));
        entity.setCurrentPage(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ReaderPageRecord entity, long rowId) {
        // Writing the rowId back lets later update and delete calls on this same object find its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReaderPageRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReaderPageRecord entity) {
        // Throws UnsupportedOperationException on every call, whatever the entity holds.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
