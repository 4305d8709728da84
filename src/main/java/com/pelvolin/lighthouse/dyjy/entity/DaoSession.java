package com.pelvolin.lighthouse.dyjy.entity;

import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.pelvolin.lighthouse.master.entity.NewsHistoryDao;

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
    }

    public void clear() {
        newsHistoryDaoConfig.clearIdentityScope();
        examHistoryDaoConfig.clearIdentityScope();
    }

    public NewsHistoryDao getNewsHistoryDao() {
        return newsHistoryDao;
    }
}
