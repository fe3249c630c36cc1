/*
 * Order-list presenter that only passes its UI listener to ShopApiPresenter.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

/**
 * 我的订单
 */
public class MyOrderPresenter extends ShopApiPresenter {

    public MyOrderPresenter(FitInterfaceUtils.UIInitListener initListener) {
        super(initListener);
    }
}
