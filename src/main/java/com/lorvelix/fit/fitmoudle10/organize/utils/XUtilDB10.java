/*
 * A single shared database helper built on XUtilDB, adding a raw SQL query that returns each
 * result row as a DbModel.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import com.lorvelix.fit.common.utils.XUtilDB;

import java.util.List;

import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

public class XUtilDB10 extends XUtilDB{
    private static XUtilDB10 instance;

    public static XUtilDB10 getInstance() {
        synchronized (XUtilDB10.class) {
            if (instance == null) {
                instance = new XUtilDB10();
            }
            return instance;
        }
    }

    /**
     * Runs the SQL text as given, with no bound arguments, and returns all rows; database errors
     * are thrown as DbException.
     */
    public List<DbModel> findDbModelAll(String sql) throws DbException {
        SqlInfo sqlInfo = new SqlInfo(sql);
        return db.findDbModelAll(sqlInfo);
    }
}
