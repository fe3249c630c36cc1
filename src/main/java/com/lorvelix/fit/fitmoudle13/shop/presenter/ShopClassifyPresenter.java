/*
 * Exposes the ShopApiPresenter calls unchanged under its own public type, bound to one listener.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

public class ShopClassifyPresenter extends ShopApiPresenter
{
    public ShopClassifyPresenter(FitInterfaceUtils.UIInitListener uiInitListener)
    {
        super(uiInitListener);
    }
}
