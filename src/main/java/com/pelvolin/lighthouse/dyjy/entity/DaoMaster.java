package com.pelvolin.lighthouse.dyjy.entity;

import android.content.Context;

import com.pelvolin.lighthouse.master.entity.NewsHistoryDao;
import com.pelvolin.lighthouse.reader.entity.ReaderCatalogueDao;
import com.pelvolin.lighthouse.reader.entity.ReaderHistoryDao;
import com.pelvolin.lighthouse.reader.entity.ReaderPageDao;
import com.pelvolin.lighthouse.reader.entity.ReaderSearchHistoryDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO's master of lighthouse's database (what greenDAO's generator writes): creates the tables
 * of the DAOs below and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        NewsHistoryDao.createTable(db, ifNotExists);
        ExamHistoryDao.createTable(db, ifNotExists);
        ReaderCatalogueDao.createTable(db, ifNotExists);
        ReaderHistoryDao.createTable(db, ifNotExists);
        ReaderPageDao.createTable(db, ifNotExists);
        ReaderSearchHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        NewsHistoryDao.dropTable(db, ifExists);
        ExamHistoryDao.dropTable(db, ifExists);
        ReaderCatalogueDao.dropTable(db, ifExists);
        ReaderHistoryDao.dropTable(db, ifExists);
        ReaderPageDao.dropTable(db, ifExists);
        ReaderSearchHistoryDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(NewsHistoryDao.class);
        registerDaoClass(ExamHistoryDao.class);
        registerDaoClass(ReaderCatalogueDao.class);
        registerDaoClass(ReaderHistoryDao.class);
        registerDaoClass(ReaderPageDao.class);
        registerDaoClass(ReaderSearchHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables in a new database; an upgrade drops and creates them. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
