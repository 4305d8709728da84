/*
 * SQLite store for video download records in two tables with identical columns, one for finished
 * and one for pending downloads; every read and write takes the table name from the caller. Rows
 * are grouped by the dramaname column: getDownLoadData returns one row per group for the finished
 * table, and deleteGroup removes a whole group. delectSdData and deleteGroup also delete cached
 * .mp4 files on external storage named by an MD5 of url, names and id, skipping rows tagged -1 or
 * -2.
 */
package com.ixnevex.newsmodule.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.newsmodule.model.DownLoad;

import java.util.ArrayList;

public class DownloadDB extends SQLiteOpenHelper
{
	public final static String DB_NAME = "downloads.db";//数据库的名字
	public final static String Complete_TABLE_NAME_="downloadcomplete";//下载完成表的名字
	public final static String ING_TABLE_NAME_="downloading";//下载准备表的名字
	public static final int VERSION = 1;//版本
	/**
	 * Column names shared by table creation, inserts and cursor reads, which keeps them in step.
	 */
	private String url = "url";
	private String names = "names";
	private String types = "types";
	private String id = "id";//文件id
	  private String tagId = "tagid";//标签id
	private String rate = "rate";
	private String xjName = "dramaname";
	private String isXj = "isxj";
	private String xjID = "xjid";
	public DownloadDB(Context context) {
	    super(context, DB_NAME,null, VERSION);
	}

	public DownloadDB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
	    super(context, name, factory, version);
	}

	/**
	 * IF NOT EXISTS lets onUpgrade rerun this without failing; both schemas must stay identical
	 * because every method accepts either table name.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		String sql_1 = "create table if not exists downloadcomplete(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ id + " INTEGER , " + names + " TEXT , " + types + " TEXT , " + url + " TEXT ," + tagId + " TEXT ," + rate
				+ " TEXT ," + xjName + " TEXT ," + isXj + " TEXT ," + xjID + " TEXT)";
		String sql_2 = "create table if not exists downloading(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ id + " INTEGER , " + names + " TEXT , " + types + " TEXT , " + url + " TEXT ," + tagId + " TEXT ," + rate
				+ " TEXT ," + xjName + " TEXT ," + isXj + " TEXT ," + xjID + " TEXT)";
		db.execSQL(sql_1);
		db.execSQL(sql_2);
	}

	/**
	 * Upgrading only creates missing tables; existing tables keep their columns.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		onCreate(db);
	}
	/**
	 *
	 * @param LT_DrawInfo
	 * @param tableName(表名)
	 * @return 是否成功
	 */
	public boolean saveData(DownLoad LT_DrawInfo, String tableName)
	{
		// insert returns -1 on failure, so the same value also stands for an exception thrown
		// before insert runs.
		long result = -1;
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(id, LT_DrawInfo.getId());
			values.put(names, LT_DrawInfo.getNames());
			values.put(types, LT_DrawInfo.getTypes());
			values.put(url, LT_DrawInfo.getUrl());
			values.put(tagId, LT_DrawInfo.getTagId());
			values.put(rate, LT_DrawInfo.getRate());
			values.put(xjID, LT_DrawInfo.getXjID());
			values.put(isXj, LT_DrawInfo.getIsXj());
			values.put(xjName, LT_DrawInfo.getXjName());
			result = database.insert(tableName, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (result != -1);
	}
	/**
	 * 删除一条记录
	 * @param LT_DrawInfo 记录信息
	 * @param tableName(表名)
	 */
	public void deleteData(DownLoad LT_DrawInfo,String tableName)
	{

		// Removes every row in the table with that id.
		String sql = "DELETE FROM "+tableName+" WHERE "+id+"=?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, new Object[]{String.valueOf(LT_DrawInfo.getId())});
		db.close();

	}

	/**
	 * 删除下载的文件
	 * @param LT_DrawInfo 记录信息
	 */
	public void delectSdData(DownLoad LT_DrawInfo){
		// Tag ids -1 and -2 skip file deletion, and getTagId() must not be null. The file name is
		// the MD5 of url + names + id, so a row whose fields changed no longer matches its file.
		if(!LT_DrawInfo.getTagId().equals("-1") && !LT_DrawInfo.getTagId().equals("-2")) {
			Boolean isDele = FileUtil.delFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/videocach/" + MD5Encoder.encode(LT_DrawInfo.getUrl() + LT_DrawInfo.getNames() + LT_DrawInfo.getId()) + ".mp4");
			if (isDele) {
				Log.i("test", "onProcess:删除成功");
			}
		}
	}
	/**
	 * 删除整季记录
	 * @param LT_DrawInfo 记录信息
	 * @param tableName(表名)
	 */
	public void deleteGroup(DownLoad LT_DrawInfo,String tableName)
	{
		//删除下载的文件
		ArrayList<DownLoad> list = getDownLoadGroupData(tableName,LT_DrawInfo.getXjName());
		// Files go first, while the group's rows still exist to supply their paths.
		for(DownLoad down : list){
			if(!down.getTagId().equals("-1") && !down.getTagId().equals("-2")) {
				Boolean isDele = FileUtil.delFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/videocach/" + MD5Encoder.encode(down.getUrl() + down.getNames() + down.getId()) + ".mp4");
				if (isDele) {
					Log.i("test", "onProcess:删除成功");
				}
			}
		}
		// Removes every row sharing the group name, in this table only.
		String sql = "DELETE FROM "+tableName+" WHERE "+xjName+"=?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, new Object[]{String.valueOf(LT_DrawInfo.getXjName())});
		db.close();

	}
	/**
	 * 获取所有数据
	 * @param table
	 */
	public ArrayList<DownLoad> getDownLoadData(String table) {

		ArrayList<DownLoad> list = new ArrayList<DownLoad>();
		// 查询语句
		String sql="" ;
		// The finished table returns one row per dramaname through GROUP BY, and SQLite does not
		// specify which row of a group that is; the pending table returns all rows.
		if(table.equals(Complete_TABLE_NAME_)){
			sql="select * from "+table+" group by "+xjName;
		}
		else{
			sql="select * from "+table;
		}

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(sql, null);
		Log.i("test", "onProcess:cursor.count()?===》》" + cursor.getCount());
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				DownLoad LT_DrawInfo = new DownLoad();
				// id is stored as INTEGER but read back as a string.
				LT_DrawInfo.setId(cursor.getString(cursor.getColumnIndex(id)));
				LT_DrawInfo.setNames(cursor.getString(cursor.getColumnIndex(names)));
				LT_DrawInfo.setTagId((cursor.getString(cursor.getColumnIndex(tagId))));
				LT_DrawInfo.setTypes((cursor.getString(cursor.getColumnIndex(types))));
				LT_DrawInfo.setUrl((cursor.getString(cursor.getColumnIndex(url))));
				LT_DrawInfo.setRate(cursor.getString(cursor.getColumnIndex(rate)));
				LT_DrawInfo.setIsXj((cursor.getString(cursor.getColumnIndex(isXj))));
				LT_DrawInfo.setXjName(cursor.getString(cursor.getColumnIndex(xjName)));
				LT_DrawInfo.setXjID((cursor.getString(cursor.getColumnIndex(xjID))));
				list.add(LT_DrawInfo);

			}
		}

		db.close();
		return list;
	}

	/**
	 * 获取组的数据
	 * @param table
	 */
	public ArrayList<DownLoad> getDownLoadGroupData(String table,String name) {

		ArrayList<DownLoad> list = new ArrayList<DownLoad>();
		// 查询语句

		String sql = "select * from "+table+" where "+xjName+"=?";

		SQLiteDatabase db = this.getReadableDatabase();

		// The name is bound as a parameter; String.valueOf turns null into the text "null".
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(name)});
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				DownLoad LT_DrawInfo = new DownLoad();
				LT_DrawInfo.setId(cursor.getString(cursor.getColumnIndex(id)));
				LT_DrawInfo.setNames(cursor.getString(cursor.getColumnIndex(names)));
				LT_DrawInfo.setTagId((cursor.getString(cursor.getColumnIndex(tagId))));
				LT_DrawInfo.setTypes((cursor.getString(cursor.getColumnIndex(types))));
				LT_DrawInfo.setUrl((cursor.getString(cursor.getColumnIndex(url))));
				LT_DrawInfo.setRate(cursor.getString(cursor.getColumnIndex(rate)));
				LT_DrawInfo.setIsXj((cursor.getString(cursor.getColumnIndex(isXj))));
				LT_DrawInfo.setXjName(cursor.getString(cursor.getColumnIndex(xjName)));
				LT_DrawInfo.setXjID((cursor.getString(cursor.getColumnIndex(xjID))));
				list.add(LT_DrawInfo);

			}
		}
		db.close();
		return list;
	}
	/**
	 * 获取组的数据的size
	 * @param table
	 */
	public int getDownLoadGroupCount(String table,String name) {

		ArrayList<DownLoad> list = new ArrayList<DownLoad>();
		// 查询语句

		String sql = "select * from "+table+" where "+xjName+"=?";

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(name)});

		// Counts matching rows from the cursor without building objects.
		return cursor.getCount();
	}
}
