/*
 * Wraps the two-level classify request so that a follow-up request carries a sortId taken from the
 * last result stored with setReformer. The field chosen depends on the sort order.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ProClassifyReformer;

public class ShopProClassifyPresenter extends ShopApiPresenter
{
    private ProClassifyReformer reformer;

    public ShopProClassifyPresenter(FitInterfaceUtils.UIInitListener uiInitListener)
    {
        super(uiInitListener);
    }

    /**
     * sortId stays empty when isLoadData is true or no reformer is stored. Otherwise sort "0"
     * takes lastordNumber, "1" and "2" both take lastFitPrice, "3" takes lastSale, and any other
     * value leaves it empty. For example, sort "3" with a stored reformer sends that reformer's
     * lastSale.
     */
    public void proClassify(Context context, String productCode, String sort, String proCode, boolean isLoadData)
    {
        String sortId = "";

        if (reformer != null && !isLoadData)
        {
            switch (sort)
            {
                case "0":
                    sortId = reformer.lastordNumber;
                    break;
                case "1":
                    sortId = reformer.lastFitPrice;
                    break;
                case "2":
                    sortId = reformer.lastFitPrice;
                    break;
                case "3":
                    sortId = reformer.lastSale;
                    break;
            }
        }

        super.proClassify(context, productCode, sort, sortId, proCode);
    }

    public void setReformer(ProClassifyReformer reformer)
    {
        this.reformer = reformer;
    }
}
