package com.evmetro.znj.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.entity.DbUserInfo;
import com.evmetro.znj.splash.SensitiveWord;
import com.evmetro.znj.upgrade.UpgradeInfo;
import com.google.gson.Gson;

import java.util.List;

/**
 * The program's local database (Realm in the program; Realm isn't served for this build, so it is
 * kept in SQLite): the logged-in user, the sensitive words and the newest app version.
 */
public class RealmHelper {
    private static final Gson GSON = new Gson();
    private static SQLiteOpenHelper sHelper;
    private static ZNJApplication sApplication;

    private static synchronized SQLiteDatabase db() {
        if (sHelper == null || sApplication != ZNJApplication.getInstance()) {
            sApplication = ZNJApplication.getInstance();
            sHelper = new SQLiteOpenHelper(sApplication, "znj.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE user_info (id INTEGER PRIMARY KEY, json TEXT)");
                    db.execSQL("CREATE TABLE sensitive_word (name TEXT PRIMARY KEY)");
                    db.execSQL("CREATE TABLE app_version (id INTEGER PRIMARY KEY, json TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    private static void putJson(String table, Object value) {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("json", GSON.toJson(value));
        db().replace(table, null, values);
    }

    private static <T> T getJson(String table, Class<T> type) {
        try (Cursor c = db().query(table, new String[]{"json"}, null, null, null, null, null)) {
            return c.moveToFirst() ? GSON.fromJson(c.getString(0), type) : null;
        }
    }

    public static void insertUserInfo(DbUserInfo info) {
        putJson("user_info", info);
    }

    /** The user kept at the last login, or an empty one when none is. */
    public static DbUserInfo getUserInfo() {
        DbUserInfo info = getJson("user_info", DbUserInfo.class);
        return info == null ? new DbUserInfo() : info;
    }

    public static void deleteUserInfo() {
        db().delete("user_info", null, null);
    }

    public static void insertSensitiveWordList(List<SensitiveWord> words) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (SensitiveWord word : words) {
                ContentValues values = new ContentValues();
                values.put("name", word.getName());
                db.insertWithOnConflict("sensitive_word", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static void deleteSensitiveWordList() {
        db().delete("sensitive_word", null, null);
    }

    /** The first sensitive word that the text holds, or null. */
    public static String getSensitiveWord(String text) {
        try (Cursor c = db().rawQuery("SELECT name FROM sensitive_word WHERE name <> '' AND instr(?, name) > 0 LIMIT 1",
                new String[]{text})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public static void saveAppVersionInfo(UpgradeInfo info) {
        putJson("app_version", info);
    }

    public static UpgradeInfo getAppVersionInfo() {
        return getJson("app_version", UpgradeInfo.class);
    }

    public static void deleteAppVersionInfo() {
        db().delete("app_version", null, null);
    }
}
