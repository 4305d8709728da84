package com.dao;

import org.xutils.DbManager;
import org.xutils.x;

/** The app's xUtils database (xUtils must have been started with x.Ext.init). */
public class DBManagerXutils {
    private static final DbManager.DaoConfig CONFIG = new DbManager.DaoConfig()
            .setDbName("appfactory_xutils.db")
            .setDbVersion(1);

    public static DbManager getDbManager() {
        return x.getDb(CONFIG);
    }
}
