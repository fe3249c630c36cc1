/*
 * A lazily created singleton around one xUtils DbManager for fit.db. Each operation catches and
 * logs exceptions, so failures show up only as an empty list, a zero count, a null selector or
 * nothing at all. Typical use gets a Selector from getDBSelector, narrows it, then passes it to
 * selectInfo or getCount.
 */
package com.lorvelix.fit.common.utils;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库 (xUtils DbManager), 出错只记录日志
 */
public class XUtilDB {
    private static XUtilDB instance;
    /**
     * Stays null if opening failed, in which case each later call's exception is caught and
     * logged.
     */
    protected DbManager db;

    protected XUtilDB() {
        try {
            db = x.getDb(new DbManager.DaoConfig().setDbName("fit.db"));
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized XUtilDB getInstance() {
        if (instance == null) {
            instance = new XUtilDB();
        }
        return instance;
    }

    public <T> Selector<T> getDBSelector(Class<T> cls) {
        try {
            return db.selector(cls);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 查询结果, 没有数据时为空列表
     */
    public <T> List<T> selectInfo(Selector<T> selector) {
        try {
            List<T> list = selector.findAll();
            if (list != null) return list;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // A null result and an exception both give a new empty list.
        return new ArrayList<T>();
    }

    public long getCount(Selector<?> selector) {
        try {
            return selector.count();
        } catch (Exception e) {
            LogUtils.e(e);
            return 0;
        }
    }

    public void addInfo(Object entity) {
        try {
            db.save(entity);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void updateInfo(Class<?> cls, WhereBuilder where, KeyValue... values) {
        try {
            db.update(cls, where, values);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * With no where clause, every row of cls's table is deleted.
     */
    public void deletInfo(Class<?> cls) {
        try {
            db.delete(cls);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void deletInfo(Class<?> cls, WhereBuilder where) {
        try {
            db.delete(cls, where);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
