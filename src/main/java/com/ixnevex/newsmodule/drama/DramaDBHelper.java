/*
 * Keeps a SQLite list of drama ids in one table, named after the database, with an autoincrement
 * id and a dramaid column. inputData keeps at most one row per dramaid: it deletes any existing
 * match before inserting, so a re-added id gets a new, higher row id.
 */
package com.ixnevex.newsmodule.drama;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DramaDBHelper extends SQLiteOpenHelper {

	public static String dbname = "drama_db";
	/**
	 * Raising this makes onUpgrade drop and recreate the table, discarding all stored ids.
	 */
	public static int version = 2;

	public DramaDBHelper(Context context) {
		super(context, dbname, null, version);
	}

	public DramaDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// The table statement is built and executed here.
		String sql = "create table " + DramaDBHelper.dbname
				+ "(id integer primary key autoincrement,"
				+ "dramaid integer)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// Any version change wipes the rows instead of migrating them, then rebuilds the empty
		// table.
		db.execSQL("drop table " + DramaDBHelper.dbname);
		onCreate(db);
	}

	public void inputData(int dramaid) {

		// selectData returns -1 when no row exists, so this only matches an id already stored; for
		// example, adding 7 twice deletes the first row and then inserts a fresh one.
		if (dramaid == this.selectData(dramaid)) {
			this.deletDta(dramaid);
		}

		ContentValues values = new ContentValues();
		values.put("dramaid", dramaid);

		SQLiteDatabase db = this.getWritableDatabase();
		db.insert(dbname, null, values);
	}

	public void deletDta(int id) {

		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(dbname, "dramaid=?", new String[] { String.valueOf(id) });
	}

	public int selectData(int data) {

		SQLiteDatabase db = this.getReadableDatabase();

		// Returns the first matching row's dramaid, which always equals the argument, or -1 when
		// no row matches.
		String sql = "select dramaid from " + dbname + " where dramaid=" + data;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			return cursor.getInt(cursor.getColumnIndex("dramaid"));
		}
		return -1;
	}
}
