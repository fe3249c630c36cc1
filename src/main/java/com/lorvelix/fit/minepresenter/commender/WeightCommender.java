/*
 * Stores body-weight records keyed by recordDate in the local XUtilDB database and reads them
 * back. selectWeightCount lets a caller see whether a date already has a row before choosing
 * between addWeightToday, which always inserts, and updateWeightToday, which rewrites the weight
 * on every row with that date.
 */
package com.lorvelix.fit.minepresenter.commender;

import com.lorvelix.fit.common.model.WeightModel;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.XUtilDB;

import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;

/**
 * 本地体重记录(每天一条)
 */
public class WeightCommender {

    private XUtilDB xdb = XUtilDB.getInstance();

    /**
     * 某天的记录数, 日期为空时为全部记录数
     */
    public int selectWeightCount(String date) {
        Selector<WeightModel> selector = xdb.getDBSelector(WeightModel.class);
        // The count is taken by loading every matching row and returning the list size.
        if (!StringUtils.isNull(date)) selector.where("recordDate", "=", date);
        return xdb.selectInfo(selector).size();
    }

    public void addWeightToday(String date, String weight) {
        WeightModel model = new WeightModel();
        model.recordDate = date;
        model.weight = weight;
        xdb.addInfo(model);
    }

    public void updateWeightToday(String date, String weight) {
        // Changes only the weight column of rows whose recordDate equals date; no row is added
        // when none matches.
        xdb.updateInfo(WeightModel.class, WhereBuilder.b("recordDate", "=", date), new KeyValue("weight", weight));
    }

    /**
     * 全部记录, 按日期升序
     */
    public List<WeightModel> getAllSelectWeight() {
        return xdb.selectInfo(xdb.getDBSelector(WeightModel.class).orderBy("recordDate"));
    }

    /**
     * 最近一次的记录
     */
    public WeightModel getFristWeigtDateString() {
        try {
            // The true flag sorts recordDate in descending order so the first row is the latest.
            // Ordering compares the stored strings, so the date format must sort as text for
            // latest to mean newest. Any query error is logged and turned into null.
            return xdb.getDBSelector(WeightModel.class).orderBy("recordDate", true).findFirst();
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }
}
