/*
 * Keeps one greenDAO session per application context, opening the writable database DB_NAME
 * through DaoMaster's DevOpenHelper when the instance is built.
 */
package com.by.yuquan.base.greendao.entity;

import android.content.Context;

import com.youquanyun.app.greendao.DaoMaster;
import com.youquanyun.app.greendao.DaoSession;

/**
 * 数据库管理：每个应用一个 greenDAO 会话
 */
public class DbManager {

    public static final String DB_NAME = "uquan.db";
    private static DbManager dbManager;
    private final Context context;
    private final DaoSession daoSession;

    private DbManager(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DbManager getInstance(Context context) {
        if (context == null && dbManager != null) {//页面未附着时沿用已打开的库
            return dbManager;
        }
        // The application context is preferred so the database isn't tied to one page; a different
        // context than the stored one replaces the instance and opens a new session.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (dbManager == null || dbManager.context != app) {
            dbManager = new DbManager(app);
        }
        return dbManager;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
