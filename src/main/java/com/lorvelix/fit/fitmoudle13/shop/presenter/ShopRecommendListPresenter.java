/*
 * Drives the recommendation list and the classify product list, which share RecommendListReformer
 * as their result type. Follow-up requests take their sortId from the last stored result. That
 * result is stored either through setReformer or by paserJson, which parses a JSON string itself
 * and reports the parsed object to the listener.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.reformer.RecommendListReformer;

public class ShopRecommendListPresenter extends ShopApiPresenter
{
    private RecommendListReformer reformer;

    public ShopRecommendListPresenter(FitInterfaceUtils.UIInitListener uiInitListener)
    {
        super(uiInitListener);
    }

    public void getClassifyPro(Context context, String proClassCode, String classType, String sort, String proCode, boolean isLoadData)
    {
        super.getClassifyPro(context, proClassCode, classType, sort, getSordId(sort, isLoadData), proCode);
    }

    /**
     * Returns "" when isLoadData is true, when no reformer is stored, or when sort is not "0" to
     * "3". Otherwise "0" maps to lastordNumber, "1" and "2" to lastFitPrice, and "3" to lastSale.
     */
    public String getSordId(String sort, boolean isLoadData)
    {
        if (reformer != null && !isLoadData)
        {
            switch (sort)
            {
                case "0":
                    return reformer.lastordNumber;
                case "1":
                    return reformer.lastFitPrice;
                case "2":
                    return reformer.lastFitPrice;
                case "3":
                    return reformer.lastSale;
            }
        }

        return "";
    }

    /**
     * Parses resultJson into a RecommendListReformer, stamps recName on it, stores it for later
     * getSordId calls and reports it through getDataSuccess. Exceptions are only logged, so the
     * listener gets no callback on failure.
     */
    public void paserJson(String recName, String resultJson)
    {
        // The previous result is replaced before parsing, so a failed parse never leaves the older
        // result in place.
        reformer = new RecommendListReformer();

        try
        {
            reformer = new Gson().fromJson(resultJson, RecommendListReformer.class);

            reformer.recName = recName;

            if (uiInitListener != null)
            {
                uiInitListener.getDataSuccess(reformer);
            }
        }
        catch (Exception _e)
        {
            LogUtils.e(_e);
        }
    }

    public void recommendList(Context context, String recCode, String sort, String proCode, boolean isLoadData)
    {
        super.recommendList(context, recCode, sort, getSordId(sort, isLoadData), proCode);
    }

    public void setReformer(RecommendListReformer reformer)
    {
        this.reformer = reformer;
    }
}
