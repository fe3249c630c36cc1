/*
 * Reads and saves which body girth dimensions the user shows and which are hidden, stored through
 * MinesecSharePreUtils as two Gson-encoded string lists plus a calendar flag. getDimensionList
 * joins both lists around the marker entry 隐藏围度 to give one editable list. setDimensionShowInfo
 * takes such a list back and splits it at that marker before saving. Six dimensions are used by
 * default when nothing is stored.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;

import java.util.ArrayList;

public class DimensionPresenter {

    private Context mContext;
    private Gson gson;
    private FitInterfaceUtils.UIInitListener uiInitListener;
    private FitMoudle10ApiPresenter apiPresenter;

    public DimensionPresenter(Context mContext, FitInterfaceUtils.UIInitListener uiInitListener) {
        this.mContext = mContext;
        this.uiInitListener = uiInitListener;
        apiPresenter = new FitMoudle10ApiPresenter(uiInitListener);
        gson = FitGsonFactory.create();
    }

    public boolean getCalendarShowFlg() {
        return MinesecSharePreUtils.getCalendarShowFlg();
    }

    /**
     * Returns the stored shown list, or the six default dimensions when no JSON has been saved.
     */
    public ArrayList<String> getShowLst(){
        ArrayList<String> showMinesecLst = new ArrayList<>();
        String showJson = MinesecSharePreUtils.getShowDimension(mContext);
        if (StringUtils.isNull(showJson)) {// 默认显示前6个维度
            showMinesecLst.add("臂围");
            showMinesecLst.add("胸围");
            showMinesecLst.add("腰围");
            showMinesecLst.add("臀围");
            showMinesecLst.add("大腿围");
            showMinesecLst.add("小腿围");
        } else {
            showMinesecLst = gson.fromJson(showJson, new TypeToken<ArrayList<String>>() {}.getType());
        }
        return showMinesecLst;
    }

    /**
     * 显示更多的分隔条以下的字符串为隐藏维度
     *
     * @return 全部维度列表
     */
    public ArrayList<String> getDimensionList() {
        // The result is shown entries, then the marker, then hidden entries; e.g. shown [胸围, 腰围]
        // and hidden [臂围] give [胸围, 腰围, 隐藏围度, 臂围].
        ArrayList<String> showAllMinesecLst = new ArrayList<>();
        ArrayList<String> showMinesecLst;
        ArrayList<String> hiddenMinesecLst;

        String showjson = MinesecSharePreUtils.getShowDimension(mContext);
        String hiddensijson = MinesecSharePreUtils.getNoShowDimension(mContext);

        // Defaults apply only when both lists are unset. If just one is stored, the unset side
        // adds nothing, but the marker is still included.
        if(StringUtils.isNull(showjson) && StringUtils.isNull(hiddensijson)){
            // 默认显示前6个维度和最后一个隐藏维度
            showAllMinesecLst.add("臂围");
            showAllMinesecLst.add("胸围");
            showAllMinesecLst.add("腰围");
            showAllMinesecLst.add("臀围");
            showAllMinesecLst.add("大腿围");
            showAllMinesecLst.add("小腿围");
            showAllMinesecLst.add("隐藏围度");
            return showAllMinesecLst;
        }
        if(!StringUtils.isNull(showjson))
            showMinesecLst = gson.fromJson(showjson, new TypeToken<ArrayList<String>>() {}.getType());
        else
            showMinesecLst = null;
        if(!StringUtils.isNull(hiddensijson))
            hiddenMinesecLst = gson.fromJson(hiddensijson, new TypeToken<ArrayList<String>>() {}.getType());
        else
            hiddenMinesecLst = null;
        if(showMinesecLst!=null)
            showAllMinesecLst.addAll(showMinesecLst);
        showAllMinesecLst.add("隐藏围度");
        if(hiddenMinesecLst != null )
            showAllMinesecLst.addAll(hiddenMinesecLst);

        return showAllMinesecLst;
    }

    /**
     * Works as the inverse of getDimensionList: entries before the first marker are saved as
     * shown, all later ones as hidden, and every marker entry is dropped. With no marker,
     * everything is shown and an empty hidden list is saved.
     */
    public void setDimensionShowInfo(ArrayList<String> lstDimension, boolean isShow) {
        ArrayList<String> lstShow = new ArrayList<>();
        ArrayList<String> lstHide = new ArrayList<>();
        boolean isBefore = true;// 默认显示围度是隐藏按钮之前的数据
        for (int i = 0; i < lstDimension.size(); i++) {
            String value = lstDimension.get(i);
            // “隐藏围度”不进行保存
            if ("隐藏围度".equals(value)) {
                isBefore = false;// 遇到隐藏按钮后，后面的值则直接当隐藏数据处理
            } else {
                if (isBefore) {
                    lstShow.add(value);// 显示在前的放在显示的列表
                } else {
                    lstHide.add(value);// 显示在后面的总为隐藏的列表
                }
            }
        }

        // Both lists are written even when empty, and isShow is saved as the calendar flag that
        // getCalendarShowFlg reads.
        MinesecSharePreUtils.putShowDimension(mContext, gson.toJson(lstShow));
        MinesecSharePreUtils.putNoShowDimension(mContext, gson.toJson(lstHide));
        MinesecSharePreUtils.putCalendarShowFlg(isShow);
    }


}
