/*
 * Builds one greenDAO session that owns both entity DAOs. The constructor clones each table's
 * DaoConfig from the shared map and gives the clone an identity scope of the requested type. It
 * then creates the DAO on that clone and registers it under its entity class, so the base
 * session's generic insert, load and query calls can find it. clear empties both identity scopes,
 * so cached entities are dropped and later reads go back to the database.
 */
package com.youquanyun.app.greendao;

import com.by.yuquan.base.greendao.entity.DownImageTable;
import com.by.yuquan.base.greendao.entity.HistoricalRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downImageTableDaoConfig;
    private final DaoConfig historicalRecordDaoConfig;

    private final DownImageTableDao downImageTableDao;
    private final HistoricalRecordDao historicalRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. A map with no entry for this DAO class would throw a NullPointerException
        // here.
        downImageTableDaoConfig = daoConfigMap.get(DownImageTableDao.class).clone();
        downImageTableDaoConfig.initIdentityScope(type);

        historicalRecordDaoConfig = daoConfigMap.get(HistoricalRecordDao.class).clone();
        historicalRecordDaoConfig.initIdentityScope(type);

        downImageTableDao = new DownImageTableDao(downImageTableDaoConfig, this);
        historicalRecordDao = new HistoricalRecordDao(historicalRecordDaoConfig, this);

        registerDao(DownImageTable.class, downImageTableDao);
        registerDao(HistoricalRecord.class, historicalRecordDao);
    }

    public void clear() {
        downImageTableDaoConfig.clearIdentityScope();
        historicalRecordDaoConfig.clearIdentityScope();
    }

    public DownImageTableDao getDownImageTableDao() {
        return downImageTableDao;
    }

    public HistoricalRecordDao getHistoricalRecordDao() {
        return historicalRecordDao;
    }
}
