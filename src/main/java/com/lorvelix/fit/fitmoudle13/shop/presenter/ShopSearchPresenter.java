/*
 * Runs keyword searches, taking the follow-up sortId from the last search result stored with
 * setResultReformer, chosen by the sort order.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle13.shop.reformer.SearchProByKeyReformer;

public class ShopSearchPresenter extends ShopApiPresenter
{
    /**
     * The last search result, set only through setResultReformer; while it is null, every search
     * is sent with an empty sortId.
     */
    private SearchProByKeyReformer resultReformer;

    public ShopSearchPresenter(FitInterfaceUtils.UIInitListener uiInitListener)
    {
        super(uiInitListener);
    }

    /**
     * Uses the same mapping as the other list presenters: "0" selects lastordNumber, "1" and "2"
     * select lastFitPrice, and "3" selects lastSale. sortId stays empty on a fresh load
     * (isLoadData true), with no stored result, or for any other sort value.
     */
    public void searchProByKey(Context context, String wordName, String sort, String proCode, boolean isLoadData)
    {
        String sortId = "";

        if (resultReformer != null && !isLoadData)
        {
            switch (sort)
            {
                case "0":
                    sortId = resultReformer.lastordNumber;
                    break;
                case "1":
                    sortId = resultReformer.lastFitPrice;
                    break;
                case "2":
                    sortId = resultReformer.lastFitPrice;
                    break;
                case "3":
                    sortId = resultReformer.lastSale;
                    break;
            }
        }

        super.searchProByKey(context, wordName, sort, sortId, proCode);
    }

    public void setResultReformer(SearchProByKeyReformer resultReformer)
    {
        this.resultReformer = resultReformer;
    }
}
