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
 * greenDAO's session of lighthouse's database (what greenDAO's generator writes): one DAO per
 * entity.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig      newsHistoryDaoConfig;
    private final NewsHistoryDao newsHistoryDao;
    private final DaoConfig      examHistoryDaoConfig;
    private final ExamHistoryDao examHistoryDao;
    private final DaoConfig      readerCatalogueDaoConfig;
    private final ReaderCatalogueDao readerCatalogueDao;
    private final DaoConfig      readerHistoryDaoConfig;
    private final ReaderHistoryDao readerHistoryDao;
    private final DaoConfig      readerPageDaoConfig;
    private final ReaderPageDao readerPageDao;
    private final DaoConfig      readerSearchHistoryDaoConfig;
    private final ReaderSearchHistoryDao readerSearchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        newsHistoryDaoConfig = daoConfigMap.get(NewsHistoryDao.class).clone();
        newsHistoryDaoConfig.initIdentityScope(type);
        newsHistoryDao = new NewsHistoryDao(newsHistoryDaoConfig, this);
        registerDao(NewsHistory.class, newsHistoryDao);
        examHistoryDaoConfig = daoConfigMap.get(ExamHistoryDao.class).clone();
        examHistoryDaoConfig.initIdentityScope(type);
        examHistoryDao = new ExamHistoryDao(examHistoryDaoConfig, this);
        registerDao(ExamHistory.class, examHistoryDao);
        readerCatalogueDaoConfig = daoConfigMap.get(ReaderCatalogueDao.class).clone();
        readerCatalogueDaoConfig.initIdentityScope(type);
        readerCatalogueDao = new ReaderCatalogueDao(readerCatalogueDaoConfig, this);
        registerDao(ReaderCatalogue.class, readerCatalogueDao);
        readerHistoryDaoConfig = daoConfigMap.get(ReaderHistoryDao.class).clone();
        readerHistoryDaoConfig.initIdentityScope(type);
        readerHistoryDao = new ReaderHistoryDao(readerHistoryDaoConfig, this);
        registerDao(ReaderPageRecord.class, readerHistoryDao);
        readerPageDaoConfig = daoConfigMap.get(ReaderPageDao.class).clone();
        readerPageDaoConfig.initIdentityScope(type);
        readerPageDao = new ReaderPageDao(readerPageDaoConfig, this);
        registerDao(ReaderPageCache.class, readerPageDao);
        readerSearchHistoryDaoConfig = daoConfigMap.get(ReaderSearchHistoryDao.class).clone();
        readerSearchHistoryDaoConfig.initIdentityScope(type);
        readerSearchHistoryDao = new ReaderSearchHistoryDao(readerSearchHistoryDaoConfig, this);
        registerDao(ReaderSearchHistory.class, readerSearchHistoryDao);
    }

    public void clear() {
        newsHistoryDaoConfig.clearIdentityScope();
        examHistoryDaoConfig.clearIdentityScope();
        readerCatalogueDaoConfig.clearIdentityScope();
        readerHistoryDaoConfig.clearIdentityScope();
        readerPageDaoConfig.clearIdentityScope();
        readerSearchHistoryDaoConfig.clearIdentityScope();
    }

    public NewsHistoryDao getNewsHistoryDao() {
        return newsHistoryDao;
    }
}
