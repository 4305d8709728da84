/*
 * Maps ExamHistory objects to and from rows of the EXAM_HISTORY SQLite table through greenDAO's
 * AbstractDao, keyed by a Long stored in the "_id" column. createTable and dropTable manage the
 * schema. The base class calls bindValues to fill insert and update statements, readKey and
 * readEntity to build objects from cursor rows, and updateKeyAfterInsert to copy the new row id
 * back into the object. All of these share one column order: statement indices 1 to 5 and cursor
 * offsets 0 to 4 must match the Properties ordinals and the CREATE TABLE column order.
 */
package com.pelvolin.lighthouse.dyjy.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 描述：考试记录数据操作类
 */
public class ExamHistoryDao extends AbstractDao<ExamHistory, Long> {

    public static final String TABLENAME = "EXAM_HISTORY";

    public ExamHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "EXAM_HISTORY" (...),
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // START_TIME and MILLIS_UNTIL_FINISHED_TIME are NOT NULL and map to long properties, while
        // USER_ID and CONTENT are nullable text.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"USER_ID\" TEXT," +
                "\"START_TIME\" INTEGER NOT NULL ," +
                "\"CONTENT\" TEXT," +
                "\"MILLIS_UNTIL_FINISHED_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamHistory entity) {
        // Null strings below are skipped rather than bound, so clearing first resets them to NULL;
        // without it a reused statement would keep the previous row's value at that index.
        stmt.clearBindings();
        // Indices follow the CREATE TABLE order: 1 _id, 2 USER_ID, 3 START_TIME, 4 CONTENT, 5
        // MILLIS_UNTIL_FINISHED_TIME.
        stmt.bindLong(1, entity.getId());
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getStartTime());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getMillisUntilFinishedTime());
    }

    /**
     * Same binding as the DatabaseStatement overload but on Android's SQLiteStatement; the two
     * must change together or the two paths would write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamHistory entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String USER_ID = entity.getUserId();
        if (USER_ID != null) {
            stmt.bindString(2, USER_ID);
        }
        stmt.bindLong(3, entity.getStartTime());
        String CONTENT = entity.getContent();
        if (CONTENT != null) {
            stmt.bindString(4, CONTENT);
        }
        stmt.bindLong(5, entity.getMillisUntilFinishedTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor whose entity columns do not start at 0,
        // such as a joined query.
        return cursor.getLong(offset + 0);
    }

    @Override
    public ExamHistory readEntity(Cursor cursor, int offset) {
        ExamHistory entity = new ExamHistory();
        // Delegates to the three-argument overload so the column-to-field mapping lives in one
        // place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExamHistory entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        // The isNull check keeps SQL NULL as Java null; the long columns need no check because the
        // schema makes them NOT NULL.
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMillisUntilFinishedTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ExamHistory entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's rowid is the key itself, so an insert
        // returning rowId 7 leaves the object with id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExamHistory entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExamHistory entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property's first argument is the ordinal matching the cursor offsets in readEntity. The
     * fourth argument marks only id as the primary key, and the last argument is the column name
     * used when building queries.
     */
    public static class Properties {
        public static final Property idProperty = new Property(0, long.class, "id", true, "_id");
        public static final Property userIdProperty = new Property(1, String.class, "userId", false, "USER_ID");
        public static final Property startTimeProperty = new Property(2, long.class, "startTime", false, "START_TIME");
        public static final Property contentProperty = new Property(3, String.class, "content", false, "CONTENT");
        public static final Property millisUntilFinishedTimeProperty = new Property(4, long.class, "millisUntilFinishedTime", false, "MILLIS_UNTIL_FINISHED_TIME");
    }
}
