package com.ixnevex.editcolumn;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnevex.assembly.views.ChannelItem;
import com.ixnevex.model.news.CatalogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of each navigation (its catalog id) kept in SQLHelper's tables: the channel table
 * holds the user's shown and hidden columns in their order, the old table the id and type of each
 * column as last saved, which the next server list is compared with.
 */
public class ChannelManage {
    private static ChannelManage manage;
    private final SQLHelper helper;

    private ChannelManage(SQLHelper helper) {
        this.helper = helper;
    }

    public static synchronized ChannelManage getManage(SQLHelper helper) {
        if (manage == null || manage.helper != helper) {
            manage = new ChannelManage(helper);
        }
        return manage;
    }

    /** The shown columns, in the user's order. */
    public List<ChannelItem> getUserChannel(String catid) {
        return getChannel(catid, 1);
    }

    /** The hidden columns, in the user's order. */
    public List<ChannelItem> getOtherChannel(String catid) {
        return getChannel(catid, 0);
    }

    private List<ChannelItem> getChannel(String catid, int selected) {
        ArrayList<ChannelItem> list = new ArrayList<ChannelItem>();
        Cursor cursor = helper.getReadableDatabase().query(SQLHelper.TABLE_CHANNEL,
                new String[]{SQLHelper.ID, SQLHelper.NAME, SQLHelper.ORDERID, SQLHelper.TYPE},
                SQLHelper.CATID + "=? AND " + SQLHelper.SELECTED + "=?",
                new String[]{String.valueOf(catid), String.valueOf(selected)}, null, null, SQLHelper.ORDERID);
        try {
            while (cursor.moveToNext()) {
                list.add(new ChannelItem(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), selected, cursor.getInt(3)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Forgets the navigation's columns and their last saved types. */
    public void deleteAllChannel(String catid) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] args = {String.valueOf(catid)};
        db.delete(SQLHelper.TABLE_CHANNEL, SQLHelper.CATID + "=?", args);
        db.delete(SQLHelper.OLDTABLE_NAME, SQLHelper.CATID + "=?", args);
    }

    public void saveUserChannel(List<ChannelItem> list, String catid) {
        save(list, catid, 1);
    }

    public void saveOtherChannel(List<ChannelItem> list, String catid) {
        save(list, catid, 0);
    }

    /** Adds the columns in their list order, and each one's id and type as last saved. */
    private void save(List<ChannelItem> list, String catid, int selected) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                ChannelItem item = list.get(i);
                insertChannel(db, catid, item.getId(), item.getName(), i, selected, item.getSnavigate_type());
                insertOld(db, catid, item.getId(), item.getSnavigate_type());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** A renamed shown column keeps its place. */
    public void updateUserChannel(ChannelItem item) {
        ContentValues values = new ContentValues();
        values.put(SQLHelper.NAME, item.getName());
        values.put(SQLHelper.TYPE, item.getSnavigate_type());
        helper.getWritableDatabase().update(SQLHelper.TABLE_CHANNEL, values,
                SQLHelper.ID + "=? AND " + SQLHelper.SELECTED + "=1", new String[]{String.valueOf(item.getId())});
    }

    /** The column ids as last saved. */
    public List<Integer> getSaveOldID(String catid) {
        return getOld(catid, SQLHelper.ID);
    }

    /** The columns' navigation types as last saved, in step with getSaveOldID. */
    public List<Integer> getSaveOldType(String catid) {
        return getOld(catid, SQLHelper.OLD_Type);
    }

    private List<Integer> getOld(String catid, String column) {
        List<Integer> list = new ArrayList<Integer>();
        Cursor cursor = helper.getReadableDatabase().query(SQLHelper.OLDTABLE_NAME, new String[]{column},
                SQLHelper.CATID + "=?", new String[]{String.valueOf(catid)}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Takes the server's columns: the first time (no columns kept) type 3 goes to the hidden area
     * and the rest is shown, in the server's order; the old table then holds the server's ids and
     * types.
     */
    public void setData(List<CatalogItem> catalogItems, String catid) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            if (getUserChannel(catid).isEmpty() && getOtherChannel(catid).isEmpty()) {
                int shown = 0;
                int hidden = 0;
                for (CatalogItem item : catalogItems) {
                    boolean other = item.getSnavigate_type() == 3;
                    insertChannel(db, catid, Integer.parseInt(item.getCatid()), item.getCatname(),
                            other ? hidden++ : shown++, other ? 0 : 1, item.getSnavigate_type());
                }
            }
            db.delete(SQLHelper.OLDTABLE_NAME, SQLHelper.CATID + "=?", new String[]{String.valueOf(catid)});
            for (CatalogItem item : catalogItems) {
                insertOld(db, catid, Integer.parseInt(item.getCatid()), item.getSnavigate_type());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void insertChannel(SQLiteDatabase db, String catid, int id, String name, int orderId, int selected, int type) {
        ContentValues values = new ContentValues();
        values.put(SQLHelper.CATID, String.valueOf(catid));
        values.put(SQLHelper.ID, id);
        values.put(SQLHelper.NAME, name);
        values.put(SQLHelper.ORDERID, orderId);
        values.put(SQLHelper.SELECTED, selected);
        values.put(SQLHelper.TYPE, type);
        db.insert(SQLHelper.TABLE_CHANNEL, null, values);
    }

    private static void insertOld(SQLiteDatabase db, String catid, int id, int type) {
        ContentValues values = new ContentValues();
        values.put(SQLHelper.CATID, String.valueOf(catid));
        values.put(SQLHelper.ID, id);
        values.put(SQLHelper.OLD_Type, type);
        db.insert(SQLHelper.OLDTABLE_NAME, null, values);
    }
}
