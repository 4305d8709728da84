/*
 * Stand-in for xUtils 2's DbUtils (com.lidroid.xutils), not served by any registry: keeps objects in
 * an SQLite table per class, one column per field (basic values as they are, others as JSON), keyed
 * by the @Id field or else the field named id.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private DbUtils(Context context, String name) {
        db = new SQLiteOpenHelper(context.getApplicationContext(), name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static DbUtils create(Context context) {
        return create(context, "xUtils.db");
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        DbUtils utils = INSTANCES.get(dbName);
        if (utils == null || !utils.db.isOpen()) {
            utils = new DbUtils(context, dbName);
            INSTANCES.put(dbName, utils);
        }
        return utils;
    }

    public void saveOrUpdate(Object entity) throws DbException {
        write(entity, true);
    }

    public void save(Object entity) throws DbException {
        write(entity, false);
    }

    /** saves the entity and sets the id that the database gave it */
    public boolean saveBindingId(Object entity) throws DbException {
        return write(entity, false) > 0;
    }

    public <T> T findById(Class<T> type, Object id) throws DbException {
        List<T> found = query(type, idField(type).getName() + "=?", new String[]{String.valueOf(id)});
        return found.isEmpty() ? null : found.get(0);
    }

    public <T> List<T> findAll(Class<T> type) throws DbException {
        return query(type, null, null);
    }

    public void deleteById(Class<?> type, Object id) throws DbException {
        table(type);
        db.delete(tableName(type), idField(type).getName() + "=?", new String[]{String.valueOf(id)});
    }

    private synchronized long write(Object entity, boolean replace) throws DbException {
        Class<?> type = entity.getClass();
        table(type);
        Field id = idField(type);
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(type)) {
                Object v = f.get(entity);
                if (f.equals(id) && isNumber(f.getType()) && ((Number) v).longValue() == 0) {
                    continue;
                }
                put(values, f, v);
            }
            long row = replace
                    ? db.insertWithOnConflict(tableName(type), null, values, SQLiteDatabase.CONFLICT_REPLACE)
                    : db.insertOrThrow(tableName(type), null, values);
            if (isNumber(id.getType()) && ((Number) id.get(entity)).longValue() == 0) {
                if (id.getType() == int.class || id.getType() == Integer.class) {
                    id.set(entity, (int) row);
                } else {
                    id.set(entity, row);
                }
            }
            return row;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private <T> List<T> query(Class<T> type, String where, String[] args) throws DbException {
        table(type);
        List<T> list = new ArrayList<>();
        try (Cursor c = db.query(tableName(type), null, where, args, null, null, null)) {
            while (c.moveToNext()) {
                T item = type.getDeclaredConstructor().newInstance();
                for (Field f : fields(type)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(item, read(c, i, f));
                    }
                }
                list.add(item);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return list;
    }

    private void table(Class<?> type) throws DbException {
        if (tables.contains(type)) {
            return;
        }
        Field id = idField(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(type) + " (");
        for (Field f : fields(type)) {
            sql.append(f.getName()).append(f.equals(id)
                    ? (isNumber(f.getType()) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY") : "").append(',');
        }
        sql.setCharAt(sql.length() - 1, ')');
        db.execSQL(sql.toString());
        tables.add(type);
    }

    private static String tableName(Class<?> type) {
        return type.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Field idField(Class<?> type) throws DbException {
        Field byName = null;
        for (Field f : fields(type)) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
            if (byName == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
                byName = f;
            }
        }
        if (byName == null) {
            throw new DbException("no id field in " + type.getName());
        }
        return byName;
    }

    private static boolean isNumber(Class<?> t) {
        return t == int.class || t == long.class || t == Integer.class || t == Long.class;
    }

    private static void put(ContentValues values, Field f, Object v) {
        String name = f.getName();
        Class<?> t = f.getType();
        if (v == null) {
            values.putNull(name);
        } else if (t == String.class) {
            values.put(name, (String) v);
        } else if (t == int.class || t == Integer.class || t == short.class || t == Short.class || t == byte.class || t == Byte.class) {
            values.put(name, ((Number) v).intValue());
        } else if (t == long.class || t == Long.class) {
            values.put(name, (Long) v);
        } else if (t == boolean.class || t == Boolean.class) {
            values.put(name, (Boolean) v ? 1 : 0);
        } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            values.put(name, ((Number) v).doubleValue());
        } else {
            values.put(name, JSON.toJSONString(v));
        }
    }

    private static Object read(Cursor c, int i, Field f) {
        Class<?> t = f.getType();
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        return JSON.parseObject(c.getString(i), f.getGenericType());
    }
}
