/*
 * Stores and queries the current user's weight, body-fat and girth records, all kept in one
 * WeightModel2 table and reached through the XUtilDB10 helper; every query and update filters by
 * BaseApplication.userModel.userId. The add methods look for a row with the same recordDate and
 * girth type, then either insert the model or overwrite only its weight column, and post an add or
 * update event on the default EventBus. Monthly and quarterly weight summaries run raw SQL that
 * averages the weight text. Stored weights with a "±" suffix are first cut to the part before it,
 * the averages are read, and the original strings are written back. Database errors go to
 * CrashReport and become null, an empty list or a blank model, depending on the method.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.commender;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.AddBodyFastEvent;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.AddWeightEvent;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.UpdateBodyFastEvent;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.UpdateWeightEvent;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.utils.XUtilDB10;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

/**
 * Class description：体重数据处理对象
 */
public class WeightCommender {
    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static WeightCommender ourInstance;
    private XUtilDB10 xdb;

    private WeightCommender() {
        // All reads and writes of this object go through this one helper, fetched once at
        // construction.
        xdb = XUtilDB10.getInstance();
    }

    public static WeightCommender getInstance() {
        if (ourInstance == null) {
            ourInstance = new WeightCommender();
        }
        return ourInstance;
    }

    /**
     * 更新体脂
     */
    private void updateBodyFast(WeightModel2 weightModel2) {
        // The row is matched on recordDate, girthType and the current userId, and only weight is
        // changed, so the row's other columns keep their stored values.
        xdb.updateInfo(WeightModel2.class, WhereBuilder.b("recordDate", "=", weightModel2.recordDate).and("girthType", "=", weightModel2.girthType).and("userId", "=", BaseApplication.userModel.userId),
                new KeyValue("weight", weightModel2.weight));
        // Posted after the write, so a subscriber that reloads on this event reads the new value.
        EventBus.getDefault().post(new UpdateBodyFastEvent(weightModel2));
        LogUtils.d("WeightCommender->updateBodyFast->更新体脂:", weightModel2.toString());
    }

    /**
     * 更新体重
     */
    private void updateWeight(WeightModel2 weightModel2) {
        // Same write as updateBodyFast; the two differ only in the event they post.
        xdb.updateInfo(WeightModel2.class, WhereBuilder.b("recordDate", "=", weightModel2.recordDate).and("girthType", "=", weightModel2.girthType).and("userId", "=", BaseApplication.userModel.userId),
                new KeyValue("weight", weightModel2.weight));
        EventBus.getDefault().post(new UpdateWeightEvent(weightModel2));
        LogUtils.d("WeightCommender->updateWeight->更新体重:", weightModel2.toString());
    }

    /**
     * 添加当天体脂数据，已存在则更新
     */
    public void addBodyFast(WeightModel2 weightModel2) {
        // Looks for a girthType 7 row on this date for the current user. A null result, whether
        // from no match or from a swallowed query error, leads to an insert.
        WeightModel2 loadWeight = selectBodyFast(weightModel2.recordDate);
        if (loadWeight == null) {
            // Inserts the whole model as given, so the caller must have filled recordDate,
            // girthType, userId and the date fields used for sorting.
            xdb.addInfo(weightModel2);
            EventBus.getDefault().post(new AddBodyFastEvent(weightModel2));
            LogUtils.d("WeightCommender->addWeight->添加数据:", weightModel2.toString());
        } else {
            updateBodyFast(weightModel2);
        }
    }

    public void addSurround(WeightModel2 weightModel2) {
        // Uses the model's own girthType in the lookup. Rows added through this method therefore
        // stay unique per date, girth type and user, and they post the same add and update events
        // as weight.
        WeightModel2 loadWeight = selectSurround(weightModel2.recordDate, weightModel2.girthType);
        if (loadWeight == null) {
            xdb.addInfo(weightModel2);
            EventBus.getDefault().post(new AddWeightEvent(weightModel2));
            LogUtils.d("WeightCommender->addWeight->添加数据:", weightModel2.toString());
        } else {
            updateWeight(weightModel2);
        }
    }

    /**
     * 添加当天体重数据，已存在则更新
     */
    public void addWeight(WeightModel2 weightModel2) {
        // selectWeight(date) delegates to selectSurround with girth type "0".
        WeightModel2 loadWeight = selectWeight(weightModel2.recordDate);
        if (loadWeight == null) {
            xdb.addInfo(weightModel2);
            EventBus.getDefault().post(new AddWeightEvent(weightModel2));
            LogUtils.d("WeightCommender->addWeight->添加数据:", weightModel2.toString());
        } else {
            updateWeight(weightModel2);
        }
    }

    /**
     * 获取当前用户的记录总数
     *
     * @return 记录数
     */
    public long getAllCount() {
        Selector selector = xdb.getDBSelector(WeightModel2.class).where("userId", "=", BaseApplication.userModel.userId);
        // Counts rows of every girth type for the user, not just weight rows.
        return xdb.getCount(selector);
    }

    /**
     * 获取全部数据
     *
     * @return 数据
     */
    public List<WeightModel2> getAllData() {
        try {
            // Sorting by year, then month, then date gives oldest-first order across all girth
            // types.
            return xdb.getDBSelector(WeightModel2.class)
                    .where("userId", "=", BaseApplication.userModel.userId)
                    .orderBy("year")
                    .orderBy("month")
                    .orderBy("date")
                    .findAll();
        } catch (DbException e) {
            CrashReport.postCatchedException(new Throwable("获取全部数据出错"));
        }
        // Reached only after a DbException, so callers must handle null here, unlike getDateData,
        // which returns an empty list.
        return null;
    }

    /**
     * 体脂数据-月
     */
    public List<WeightModel2> getBodyFastMonthData() {
        // Weight is not averaged here. With GROUP BY and no aggregate, SQLite takes each bare
        // column from one row of the month group. No "±" stripping is done for these rows.
        String sql = "select recordDate, girthType, date, month, year, weight, quarter from weightModel2 where girthType='7' and userId='" + BaseApplication.userModel.userId + "' group by month, year" + " order by year,month,date";
        return getDataByMonth(sql, 1);
    }

    /**
     * 体脂数据-年
     */
    public List<WeightModel2> getBodyFastYearData() {
        // Averages per quarter and year, rounded to one decimal place; for example, 20.4 and 20.8
        // in one quarter give 20.6.
        String sql = "select recordDate, girthType, date, month, year, ROUND(AVG(weight), 1) as weight, quarter from weightModel2 where girthType='7' and userId='" + BaseApplication.userModel.userId + "' group by quarter, year" + " order by year,month,date";
        return getDataByMonth(sql, 1);
    }

    /**
     * 根据参数获取操作数据
     *
     * @param sql
     * @param type 0：体重 1：体脂
     * @return 数据
     */
    private List<WeightModel2> getDataByMonth(String sql, int type){
        // Runs the raw SQL and turns each DbModel into a new WeightModel2 through setData, passing
        // type along (0 for weight, 1 for body fat, per the callers).
        List<WeightModel2> weightModel2s;
        try {
            List<DbModel> exeList = xdb.findDbModelAll(sql);
            weightModel2s = new ArrayList<>();
            for (DbModel item : exeList) {
                WeightModel2 weightModel2 = new WeightModel2();
                weightModel2.setData(item,type);
                weightModel2s.add(weightModel2);
            }
        } catch (Exception e) {
            // Any exception, including one thrown by setData part way through, discards the rows
            // mapped so far.
            CrashReport.postCatchedException(new Throwable("获取月数据出错"));
            // Callers always get a list back, empty on failure.
            weightModel2s = new ArrayList<>();
        }
        return weightModel2s;
    }

    /**
     * 获取尺寸信息
     *
     * @param sportType 围度类型
     * @return 数据
     */
    public List<WeightModel2> getDateData(String sportType) {
        try {
            // Returns every row of one girth type, oldest first, or an empty list on error.
            return xdb.getDBSelector(WeightModel2.class)
                    .where("userId", "=", BaseApplication.userModel.userId)
                    .and("girthType", "=", sportType)
                    .orderBy("year")
                    .orderBy("month")
                    .orderBy("date")
                    .findAll();
        } catch (DbException e) {
            CrashReport.postCatchedException(new Throwable("获取日数据出错"));
        }
        return new ArrayList<>();
    }

    /**
     * 查找最早的一条数据
     *
     * @return 数据
     */
    public WeightModel2 getEarliestData() {
        try {
            // Takes the oldest row across all girth types. Null means no rows or a query error.
            return xdb.getDBSelector(WeightModel2.class)
                    .where("userId", "=", BaseApplication.userModel.userId)
                    .orderBy("year")
                    .orderBy("month")
                    .orderBy("date")
                    .findFirst();
        } catch (DbException e) {
            CrashReport.postCatchedException(new Throwable("获取全部数据出错"));
        }
        return null;
    }

    /**
     * 获取体重数据-月
     */
    public List<WeightModel2> getMonthData() {
        // A one-element array lets the anonymous listener set a flag that is read here. The
        // listener runs synchronously inside resetDBWeight, so the flag is set before the next
        // line.
        final boolean[] onUpdateFlgList = new boolean[1];
        // Rewrites the stored "±" weights to their numeric prefix. The returned list holds the
        // rows as read before that rewrite, so it still carries the original strings.
        List<WeightModel2> weightModel2s = resetDBWeight(new OnUpdateLoopListener() {
            @Override
            public void onUpdateLoop(boolean isUpdate) {
                onUpdateFlgList[0] = isUpdate;
            }
        });

        // AVG runs on the rewritten values. For example, stored 70.2±0.5 and 70.8 in one month
        // average to 70.5.
        String sql = "select recordDate, girthType, date, month, year, ROUND(AVG(weight), 1) as weight, quarter from weightModel2 where girthType='0' and userId='" + BaseApplication.userModel.userId + "' group by month, year" + " order by year,month,date";
        List<WeightModel2> monthDatas = getDataByMonth(sql, 0);
        // The restore is skipped when nothing was rewritten. Since getDataByMonth catches its own
        // errors, this point is reached even if the summary query failed.
        if (onUpdateFlgList[0]) {
            initDBWeight(weightModel2s);
        }
        return monthDatas;
    }

    /**
     * 获取体重数据-年
     */
    public List<WeightModel2> getYearData() {
        final boolean[] onUpdateFlgList = new boolean[1];
        // Same strip, query and restore sequence as getMonthData, grouped by quarter instead of
        // month.
        List<WeightModel2> weightModel2s = resetDBWeight(new OnUpdateLoopListener() {
            @Override
            public void onUpdateLoop(boolean isUpdate) {
                onUpdateFlgList[0] = isUpdate;
            }
        });

        String sql = "select recordDate, girthType, date, month, year, ROUND(AVG(weight), 1) as weight, quarter from weightModel2 where girthType='0' and userId='" + BaseApplication.userModel.userId + "' group by quarter, year" + " order by year,month,date";
        List<WeightModel2> weightModel2List = getDataByMonth(sql, 0);
        if (onUpdateFlgList[0]) {
            initDBWeight(weightModel2s);
        }
        return weightModel2List;
    }

    /**
     * Called once, synchronously, at the end of resetDBWeight with whether any row was rewritten.
     */
    interface OnUpdateLoopListener {
        void onUpdateLoop(boolean isUpdate);
    }

    /**
     * 暂时去掉体重中"±"之后的部分，以便按数值求平均
     */
    private List<WeightModel2> resetDBWeight(OnUpdateLoopListener onUpdateLoopListener) {
        // Reads every weight row of the user, ungrouped and in date order, through the same mapper
        // the summaries use.
        List<WeightModel2> updateWeightModel2s = getDataByMonth("select recordDate, girthType, date, month, year, weight, quarter from weightModel2 where girthType='0' and userId='" + BaseApplication.userModel.userId + "' " + " order by year,month,date", 0);
        boolean IsUpdate = false;
        for (WeightModel2 weightModel2 : updateWeightModel2s) {
            // Null weights and weights without "±" are left as they are.
            if (!StringUtils.isNull(weightModel2.weight) && weightModel2.weight.contains("±")) {
                IsUpdate = true;
                // A fresh model carries only the key fields and the new weight. This keeps the
                // returned list's original value for the restore step.
                WeightModel2 weightModel22 = new WeightModel2();
                weightModel22.recordDate = weightModel2.recordDate;
                weightModel22.girthType = weightModel2.girthType;
                // For example, "70.2±0.5" becomes "70.2".
                weightModel22.weight = weightModel2.weight.split("±")[0];
                updateAction(weightModel22);
            }
        }
        if (onUpdateLoopListener != null) {
            // Receives true if at least one row was rewritten.
            onUpdateLoopListener.onUpdateLoop(IsUpdate);
        }
        return updateWeightModel2s;
    }

    /**
     * 恢复带"±"的原始体重值
     */
    private void initDBWeight(List<WeightModel2> weightModel2s) {
        // Writes the original "±" string back to each row that had one, matching on recordDate,
        // girthType and userId.
        for (WeightModel2 weightModel2 : weightModel2s) {
            if (!StringUtils.isNull(weightModel2.weight) && weightModel2.weight.contains("±")) {
                WeightModel2 weightModel22 = new WeightModel2();
                weightModel22.recordDate = weightModel2.recordDate;
                weightModel22.girthType = weightModel2.girthType;
                weightModel22.weight = weightModel2.weight;
                updateAction(weightModel22);
            }
        }
    }

    /**
     * Same write as the update methods but posts no event, so subscribers are not told about the
     * temporary or restored values.
     */
    private void updateAction(WeightModel2 weightModel2) {
        xdb.updateInfo(WeightModel2.class, WhereBuilder.b("recordDate", "=", weightModel2.recordDate).and("girthType", "=", weightModel2.girthType).and("userId", "=", BaseApplication.userModel.userId),
                new KeyValue("weight", weightModel2.weight));
    }

    /**
     * 根据日期查询体脂记录
     *
     * @return 数据
     */
    private WeightModel2 selectBodyFast(String recordDate) {
        try {
            // Matches a girthType 7 row on the given date; returns null when none matches or on a
            // DbException.
            WeightModel2 weightModel = xdb.getDBSelector(WeightModel2.class)
                    .where("recordDate", "=", recordDate)
                    .and("girthType", "=", 7)
                    .and("userId", "=", BaseApplication.userModel.userId)
                    .findFirst();
            return weightModel;
        } catch (DbException e) {
            CrashReport.postCatchedException(new Throwable("selectWeight出错" + e.getMessage()));
        }
        return null;
    }

    /**
     * 根据参数查询体脂
     *
     * @return 数据
     */
    public List<WeightModel2> selectBodyFat(int year, int month) {
        try {
            // Returns body-fat rows for one calendar year and month, unsorted, or null on error.
            List<WeightModel2> weightModel = xdb.getDBSelector(WeightModel2.class)
                    .where("year", "=", year)
                    .and("month", "=", month)
                    .and("girthType", "=", "7")
                    .and("userId", "=", BaseApplication.userModel.userId)
                    .findAll();
            return weightModel;
        } catch (DbException e) {
            CrashReport.postCatchedException(new Throwable("selectBodyFat" + e.getMessage()));
        }
        return null;
    }


    /**
     * 查找最新的一条尺寸数据
     *
     * @param sportType 围度类型
     */
    public WeightModel2 selectNewestSurround(String sportType) {
        WeightModel2 weightModel2;
        try {
            // Descending year, month and date put the most recent row first. Rows on the same date
            // are not ordered further.
            weightModel2 = xdb.getDBSelector(WeightModel2.class)
                    .where("userId", "=", BaseApplication.userModel.userId)
                    .and("girthType", "=", sportType)
                    .orderBy("year", true)
                    .orderBy("month", true)
                    .orderBy("date", true)
                    .findFirst();

        } catch (Exception e) {
            CrashReport.postCatchedException(new Throwable("查找最新的一条围度数据出错"));
            // A failure yields a blank model instead of null.
            weightModel2 = new WeightModel2();
        }
        return weightModel2;
    }

    /**
     * 查找最新的一条体重记录数据
     *
     * @return 数据
     */
    public WeightModel2 selectNewestWeight() {
        WeightModel2 weightModel2;
        try {
            // The newest row is chosen by id descending, not by date, among weight rows only.
            weightModel2 = xdb.getDBSelector(WeightModel2.class)
                    .where("userId", "=", BaseApplication.userModel.userId)
                    .and("girthType", "=", "0")
                    .orderBy("id", true)
                    .findFirst();
        } catch (Exception e) {
            CrashReport.postCatchedException(new Throwable("查找最新的一条体重记录数据出错"));
            // As in selectNewestSurround, an error gives a blank model rather than null.
            weightModel2 = new WeightModel2();
        }
        return weightModel2;
    }

    /**
     * 根据日期和围度类型查询尺寸
     *
     * @return 数据
     */
    public WeightModel2 selectSurround(String recordDate, String girthType) {
        try {
            // Returns the first row for this date, girth type and user; null on a DbException.
            WeightModel2 weightModel2List = xdb.getDBSelector(WeightModel2.class)
                    .where("recordDate", "=", recordDate)
                    .and("girthType", "=", girthType)
                    .and("userId", "=", BaseApplication.userModel.userId)
                    .findFirst();
            return weightModel2List;
        } catch (DbException e) {
            CrashReport.postCatchedException(new Throwable("selectWeight出错" + e.getMessage()));
        }
        return null;
    }

    /**
     * 根据参数查询体重数据
     *
     * @return 数据
     */
    public WeightModel2 selectWeight(String recordDate) {
        // Weight rows are the girth type "0" rows.
        return selectSurround(recordDate, "0");
    }

    /**
     * 根据参数查询体重数据
     *
     * @return 数据
     */
    public List<WeightModel2> selectWeight(int year, int month) {
        try {
            // All weight rows of one calendar year and month, unsorted; null on a DbException.
            List<WeightModel2> weightModel2List = xdb.getDBSelector(WeightModel2.class)
                    .where("year", "=", year)
                    .and("month", "=", month)
                    .and("girthType", "=", "0")
                    .and("userId", "=", BaseApplication.userModel.userId)
                    .findAll();
            return weightModel2List;
        } catch (DbException e) {
            CrashReport.postCatchedException(new Throwable("selectWeight出错" + e.getMessage()));
        }
        return null;
    }
}
