package com.pelvolin.lighthouse.common.db;

import android.content.Context;

import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.dyjy.entity.DaoMaster;
import com.pelvolin.lighthouse.dyjy.entity.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * lighthouse's database (greenDAO, file lighthouse.db), opened on first use.
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final Context          context;
    private final DaoSession       daoSession;

    private DatabaseManager(Context context) {
        this.context = context;
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(context, "lighthouse.db").getWritableDb()).newSession();
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null || instance.context != AppGlobals.APP_CONTEXT) {
            instance = new DatabaseManager(AppGlobals.APP_CONTEXT);
        }
        return instance;
    }

    /** True when the row was written. */
    public boolean insertOrReplaceObject(Object object) {
        return daoSession.insertOrReplace(object) >= 0;
    }

    public void deleteObject(Object object) {
        daoSession.delete(object);
    }

    /** The row of cls with this key; null when there is none. */
    public <T> T queryObject(Class<T> cls, Object key) {
        return daoSession.load(cls, key);
    }

    public <T> void deleteAll(Class<T> cls) {
        daoSession.deleteAll(cls);
    }

    public <T> QueryBuilder<T> getQueryBuilder(Class<T> cls) {
        return daoSession.queryBuilder(cls);
    }

    public <T> List<T> queryObjects(QueryBuilder<T> builder) {
        return builder.list();
    }
}
