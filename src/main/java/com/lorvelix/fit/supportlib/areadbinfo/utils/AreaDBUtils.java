/*
 * Gives singleton access to the city database asset and reads province, city and area codes and
 * names from its tbl_city table. The constructor registers the asset database manager and opens
 * CitysData.db into a static handle shared by every caller. getInstance builds the object on first
 * use, and again whenever that handle is still null. Each query binds its parameter through a
 * placeholder, copies the cursor rows into two parallel lists and closes the cursor before
 * returning.
 */
package com.lorvelix.fit.supportlib.areadbinfo.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.fit.supportlib.areadbinfo.model.CodeAndNameModel;
import com.lorvelix.fit.supportlib.plandbinfo.utils.AssetsDatabaseManager;

import java.util.ArrayList;

public class AreaDBUtils {

    /**
     * Static, so a rebuilt instance replaces the handle for every holder of an older instance as
     * well.
     */
    private static SQLiteDatabase db;

    private static AreaDBUtils instance;

    private static String TBL_CITY = "tbl_city";

    private AreaDBUtils(Context context) {
        AssetsDatabaseManager.initManager(context);
        AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
        db = mg.getDatabase("CitysData.db");
    }

    /**
     * The class lock keeps two threads from opening the database at the same time. Checking db as
     * well retries the open when an earlier attempt left the handle null.
     */
    public static AreaDBUtils getInstance(Context context) {
        synchronized (AreaDBUtils.class) {
            if (instance == null || db == null) {
                instance = new AreaDBUtils(context);
            }
            return instance;
        }
    }


    /**
     * Returns the name column of the first row whose code matches, or an empty string when no row
     * matches. String.valueOf turns a null code into the text "null".
     */
    public String codeToName(String code) {
        String sql = String.format("SELECT name FROM %s WHERE code = ?", TBL_CITY);
        String name = "";
        Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(code)});
        if (cur.moveToNext()) {
            name = cur.getString(0);
        }

        if (cur != null) cur.close();
        return name;

    }

    /***
     * 获取地区数据
     *
     * @return
     */
    public CodeAndNameModel getCodeAndNameAreaLst(String cityCode) {
        CodeAndNameModel areaModel = new CodeAndNameModel();
        ArrayList<String> codeLst = new ArrayList<String>();
        ArrayList<String> nameLst = new ArrayList<String>();
        // Grouping by region_code collapses repeated rows, so each area of the city appears once.
        String sql = String.format("SELECT region_code,region_name FROM %s WHERE city_code=? group by region_code", TBL_CITY);
        // Without a database, the returned model keeps null lists rather than empty ones.
        if (db == null) {
            return new CodeAndNameModel();
        }

        Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(cityCode)});
        while (cur.moveToNext()) {
            codeLst.add(cur.getString(0));
            nameLst.add(cur.getString(1));
        }
        if (cur != null) cur.close();
        areaModel.codeLst = codeLst;
        areaModel.nameLst = nameLst;
        return areaModel;
    }

    /***
     * 获取城市数据
     *
     * @param provinceCode
     * @return
     */
    public CodeAndNameModel getCodeAndNameCityLst(String provinceCode) {
        CodeAndNameModel cityModel = new CodeAndNameModel();
        ArrayList<String> codeLst = new ArrayList<String>();
        ArrayList<String> nameLst = new ArrayList<String>();
        // Uses the same pattern as the area query, grouped by city_code so each city of the
        // province appears once.
        String sql = String.format("SELECT city_code,city_name FROM %s WHERE province_code=? GROUP BY city_code", TBL_CITY);
        if (db == null) {
            return new CodeAndNameModel();
        }

        Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(provinceCode)});
        while (cur.moveToNext()) {
            codeLst.add(cur.getString(0));
            nameLst.add(cur.getString(1));
        }
        if (cur != null) cur.close();
        cityModel.codeLst = codeLst;
        cityModel.nameLst = nameLst;
        return cityModel;
    }

    public CodeAndNameModel getCodeAndNameProvinceLst() {
        CodeAndNameModel provinceModel = new CodeAndNameModel();
        ArrayList<String> codeLst = new ArrayList<String>();
        ArrayList<String> nameLst = new ArrayList<String>();
        // This query takes no parameter: each distinct province_code in the table becomes one
        // entry.
        String sql = String.format("SELECT province_code, province_name FROM %s GROUP BY province_code", TBL_CITY);
        if (db == null) {
            return new CodeAndNameModel();
        }

        Cursor cur = db.rawQuery(sql, null);
        while (cur.moveToNext()) {
            codeLst.add(cur.getString(0));
            nameLst.add(cur.getString(1));
        }
        if (cur != null) cur.close();
        provinceModel.codeLst = codeLst;
        provinceModel.nameLst = nameLst;
        return provinceModel;
    }
}
