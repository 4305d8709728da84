/*
 * Manages a SQLite database with a channel table and an "oldtables" table, and uses the app's
 * versionCode as the schema version. An upgrade or downgrade drops both tables and recreates them
 * empty, so stored rows are lost whenever the versionCode changes. dropTable does the same on
 * demand.
 */
package com.ixnevex.editcolumn;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHelper extends SQLiteOpenHelper {
    private Context context;
    // 数据库名字
    public static final String DB_NAME = "cldatabase.db";

    public static final String TABLE_CHANNEL = "clchannel";
    public static final String OLDTABLE_NAME = "oldtables";

    /**
     * Column names shared by both tables; OLD_Type has the same value as TYPE, so both tables name
     * the column "type".
     */
    public static final String CATID = "catids";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String ORDERID = "orderId";
    public static final String SELECTED = "selected";
    public static final String TYPE = "type";
    public static final String OLD_Type = "type";
    /**
     * Holds the same versionCode that was passed to the superclass as the schema version.
     */
    public final int VERSION;

    /**
     * Throws if the package manager cannot find this app's own package.
     */
    public SQLHelper(Context context) throws PackageManager.NameNotFoundException {
        //第三个参数CursorFactory指定在执行查询时获得一个游标实例的工厂类,设置为null代表使用系统默认的工厂类
        super(context, DB_NAME, null, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        VERSION = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * "if not exists" lets onUpgrade, onDowngrade and dropTable call this without errors when a
     * table is still there.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // _id 设置为主键  自动增长
        String clChannel = "create table if not exists " + TABLE_CHANNEL
                + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ID + " INTEGER , "
                + NAME + " TEXT , "
                + ORDERID + " INTEGER , "
                + SELECTED + " SELECTED ,"
                + CATID + " TEXT, "
                + TYPE + " INTEGER"
                + ")";

        String clOldTables = "create table if not exists "
                + OLDTABLE_NAME
                + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CATID + " TEXT, "
                + ID + " INTEGER, "
                + OLD_Type + " INTEGER"
                + ")";
        sqLiteDatabase.execSQL(clChannel);
        sqLiteDatabase.execSQL(clOldTables);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Errors from the drops are ignored. onCreate still runs afterwards, and any table that
        // was not dropped is kept with its rows.
        if (newVersion > oldVersion) {
            String sql = "DROP TABLE IF EXISTS ";
            try {
                sqLiteDatabase.execSQL(sql + TABLE_CHANNEL);
                sqLiteDatabase.execSQL(sql + OLDTABLE_NAME);
            } catch (Exception e) {
            }
        }
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Mirrors onUpgrade, so installing a lower versionCode also starts from empty tables.
        if (newVersion < oldVersion) {
            String sql = "DROP TABLE IF EXISTS ";
            try {
                db.execSQL(sql + TABLE_CHANNEL);
                db.execSQL(sql + OLDTABLE_NAME);
            } catch (Exception e) {
            }
        }
        onCreate(db);
    }

    /**
     * Empties both tables by dropping and recreating them. Here SQL errors are not caught and
     * reach the caller.
     */
    public void dropTable() {
        String sql = "DROP TABLE IF EXISTS ";
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL(sql + TABLE_CHANNEL);
        sqLiteDatabase.execSQL(sql + OLDTABLE_NAME);

        onCreate(sqLiteDatabase);
    }

    @Override
    public synchronized void close() {

        super.close();
    }
}
