package com.ixnevex.editcolumn;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SQLHelperTest {

    @Test
    public void createsAndReadsTheChannelTable() throws Exception {
        SQLHelper helper = new SQLHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SQLHelper.ID, 7);
        values.put(SQLHelper.NAME, "news");
        values.put(SQLHelper.ORDERID, 1);
        values.put(SQLHelper.SELECTED, 1);
        db.insert(SQLHelper.TABLE_CHANNEL, null, values);

        Cursor cursor = db.query(SQLHelper.TABLE_CHANNEL, null, SQLHelper.ID + "=?", new String[]{"7"}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("news", cursor.getString(cursor.getColumnIndex(SQLHelper.NAME)));
        cursor.close();

        helper.dropTable();
        Cursor empty = helper.getReadableDatabase().query(SQLHelper.TABLE_CHANNEL, null, null, null, null, null, null);
        assertEquals(0, empty.getCount());
        empty.close();
        helper.close();
    }

    @Test
    public void anUpgradeDropsTheStoredChannels() throws Exception {
        SQLHelper helper = new SQLHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SQLHelper.CATID, "c1");
        db.insert(SQLHelper.OLDTABLE_NAME, null, values);
        helper.onUpgrade(db, 1, 2);
        Cursor cursor = db.query(SQLHelper.OLDTABLE_NAME, null, null, null, null, null, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        helper.close();
    }
}
