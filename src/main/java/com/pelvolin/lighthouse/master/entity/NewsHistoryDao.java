/*
 * Maps NewsHistory objects to rows of the NEWS_HISTORY SQLite table for greenDAO, keyed by a
 * string id. Properties gives each column an ordinal. bindValues writes each field at ordinal + 1
 * because statement parameters are 1-based, and readEntity reads it back at cursor offset +
 * ordinal. Properties, createTable, bindValues and readEntity must therefore keep one column
 * order. The two bindValues overloads hold the same logic for greenDAO's two statement types.
 */
package com.pelvolin.lighthouse.master.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolin.lighthouse.dyjy.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "NEWS_HISTORY". */
public class NewsHistoryDao extends AbstractDao<NewsHistory, String> {
    public static final String TABLENAME = "NEWS_HISTORY";
    /** Properties of entity NewsHistory. */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes id the primary key. For example, Image_url at ordinal
         * 9 is bound at parameter 10 and read at offset + 9.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Channel_id = new Property(2, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Channel_name = new Property(3, String.class, "channel_name", false, "CHANNEL_NAME");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        /**
         * The only primitive property, so its column is NOT NULL and it is always bound.
         */
        public final static Property Current_timemillis = new Property(5, long.class, "current_timemillis", false, "CURRENT_TIMEMILLIS");
        public final static Property Media_type = new Property(6, String.class, "media_type", false, "MEDIA_TYPE");
        public final static Property Read_time = new Property(7, String.class, "read_time", false, "READ_TIME");
        public final static Property Share_url = new Property(8, String.class, "share_url", false, "SHARE_URL");
        public final static Property Image_url = new Property(9, String.class, "image_url", false, "IMAGE_URL");
    }
    /**
     * The first constructor takes only the config; the second also links the DAO to a DaoSession.
     */
    public NewsHistoryDao(DaoConfig config) {super(config);}
    public NewsHistoryDao(DaoConfig config, DaoSession daoSession) {super(config, daoSession);}
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, true) runs CREATE TABLE IF NOT EXISTS, which does nothing
        // when the table exists. With false, an existing table makes the statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID, TITLE, CHANNEL_ID and CURRENT_TIMEMILLIS are NOT NULL; the other six columns accept
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_HISTORY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"CHANNEL_ID\" TEXT NOT NULL ," + // 2: channel_id
                "\"CHANNEL_NAME\" TEXT," + // 3: channel_name
                "\"TIME\" TEXT," + // 4: time
                "\"CURRENT_TIMEMILLIS\" INTEGER NOT NULL ," + // 5: current_timemillis
                "\"MEDIA_TYPE\" TEXT," + // 6: media_type
                "\"READ_TIME\" TEXT," + // 7: read_time
                "\"SHARE_URL\" TEXT," + // 8: share_url
                "\"IMAGE_URL\" TEXT);"); // 9: image_url
    }
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_HISTORY\"";
        db.execSQL(sql);
    }
    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsHistory entity) {
        // Clearing first matters because the statement is reused. Without it, a field skipped
        // below as null would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        String id = entity.getId();
        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects, so the id
        // must be set before a save.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Title and channel id are bound without a null check to match their NOT NULL columns, so
        // both must be set before a save.
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getChannel_id());
        String channel_name = entity.getChannel_name();
        if (channel_name != null) {
            stmt.bindString(4, channel_name);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        stmt.bindLong(6, entity.getCurrent_timemillis());
        String media_type = entity.getMedia_type();
        if (media_type != null) {
            stmt.bindString(7, media_type);
        }
        String read_time = entity.getRead_time();
        if (read_time != null) {
            stmt.bindString(8, read_time);
        }
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(9, share_url);
        }
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(10, image_url);
        }
    }
    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsHistory entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; a
        // change to one must be made to the other.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getChannel_id());
        String channel_name = entity.getChannel_name();
        if (channel_name != null) {
            stmt.bindString(4, channel_name);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        stmt.bindLong(6, entity.getCurrent_timemillis());
        String media_type = entity.getMedia_type();
        if (media_type != null) {
            stmt.bindString(7, media_type);
        }
        String read_time = entity.getRead_time();
        if (read_time != null) {
            stmt.bindString(8, read_time);
        }
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(9, share_url);
        }
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(10, image_url);
        }
    }
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so a NULL ID yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    /** @inheritdoc */
    @Override
    public NewsHistory readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the three-argument overload below.
        NewsHistory entity = new NewsHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsHistory entity, int offset) {
        // Nullable columns are checked with isNull so SQL NULL stays null; title and channel id
        // are read directly because their columns are NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setChannel_id(cursor.getString(offset + 2));
        entity.setChannel_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrent_timemillis(cursor.getLong(offset + 5));
        entity.setMedia_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRead_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShare_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImage_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(NewsHistory entity, long rowId) {
        // The key is the entity's own string id, so the SQLite rowId is ignored and the key is
        // unchanged by the insert.
        return entity.getId();
    }
    /** @inheritdoc */
    @Override
    public String getKey(NewsHistory entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    @Override
    public boolean hasKey(NewsHistory entity) {
        // Unlike getKey, this reads from entity directly, so entity must be non-null. An entity
        // counts as keyed only once its id is set.
        return entity.getId() != null;
    }
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run update calls on this table.
        return true;
    }
}
