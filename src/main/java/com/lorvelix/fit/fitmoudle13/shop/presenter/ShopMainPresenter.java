/*
 * Adds to the shop calls a lookup over the product groups of a home recommendation result. The
 * caller must store that result with setReformer before looking up.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallRecommendReformer;

public class ShopMainPresenter extends ShopApiPresenter
{
    /**
     * Null until setReformer is called; while it is null, indexOfProClassCode returns -1.
     */
    private MallRecommendReformer reformer;

    public ShopMainPresenter(FitInterfaceUtils.UIInitListener uiInitListener)
    {
        super(uiInitListener);
    }

    private boolean verifyLstProducts()
    {
        return verifyReformer() && reformer.lstProducts != null;
    }

    private boolean verifyReformer()
    {
        if (reformer == null)
            return false;

        return true;
    }

    /**
     * Runs a linear search for the first group whose proClassCode equals the argument and returns
     * its index. It returns -1 when no reformer or product list is stored, when StringUtils.isNull
     * reports the code, or when nothing matches.
     */
    public int indexOfProClassCode(String proClassCode)
    {
        if (!verifyLstProducts() || StringUtils.isNull(proClassCode))
            return -1;

        for (int __i = 0; __i < reformer.lstProducts.size(); __i++)
        {
            if (proClassCode.equals(reformer.lstProducts.get(__i).proClassCode))
            {
                return __i;
            }
        }

        return -1;
    }

    public void setReformer(MallRecommendReformer reformer)
    {
        this.reformer = reformer;
    }
}
