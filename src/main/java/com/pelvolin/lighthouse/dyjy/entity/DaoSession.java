package com.pelvolin.lighthouse.dyjy.entity;

import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.pelvolin.lighthouse.master.entity.NewsHistoryDao;
import com.pelvolin.lighthouse.reader.entity.ReaderCatalogue;
import com.pelvolin.lighthouse.reader.entity.ReaderCatalogueDao;
import com.pelvolin.lighthouse.reader.entity.ReaderHistoryDao;
import com.pelvolin.lighthouse.reader.entity.ReaderPageCache;
import com.pelvolin.lighthouse.reader.entity.ReaderPageDao;
import com.pelvolin.lighthouse.reader.entity.ReaderPageRecord;
import com.pelvolin.lighthouse.reader.entity.ReaderSearchHistory;
import com.pelvolin.lighthouse.reader.entity.ReaderSearchHistoryDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO's session of lighthouse's database (what greenDAO's generator writes, less
 * the DAO getters no caller uses): one DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        registerDao(NewsHistory.class, new NewsHistoryDao(config(daoConfigMap, NewsHistoryDao.class, type), this));
        registerDao(ExamHistory.class, new ExamHistoryDao(config(daoConfigMap, ExamHistoryDao.class, type), this));
        registerDao(ReaderCatalogue.class, new ReaderCatalogueDao(config(daoConfigMap, ReaderCatalogueDao.class, type), this));
        registerDao(ReaderPageRecord.class, new ReaderHistoryDao(config(daoConfigMap, ReaderHistoryDao.class, type), this));
        registerDao(ReaderPageCache.class, new ReaderPageDao(config(daoConfigMap, ReaderPageDao.class, type), this));
        registerDao(ReaderSearchHistory.class, new ReaderSearchHistoryDao(config(daoConfigMap, ReaderSearchHistoryDao.class, type), this));
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, Class<?> daoClass, IdentityScopeType type) {
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }
}
