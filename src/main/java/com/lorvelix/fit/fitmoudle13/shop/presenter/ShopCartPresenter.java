/*
 * Adds to the shared shop calls a check that scans cart entries for any that report an
 * insufficient state.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;

import java.util.ArrayList;

public class ShopCartPresenter extends ShopApiPresenter
{
    public ShopCartPresenter(FitInterfaceUtils.UIInitListener uiInitListener)
    {
        super(uiInitListener);
    }

    /**
     * Returns true at the first entry whose isInsufficient() is true and false for an empty list;
     * the list must not be null.
     */
    public boolean isExistInsufficient(ArrayList<EntshopcartInfoData> productsList)
    {
        for (EntshopcartInfoData _product : productsList)
        {
            if (_product.isInsufficient())
            {
                return true;
            }
        }

        return false;
    }
}
