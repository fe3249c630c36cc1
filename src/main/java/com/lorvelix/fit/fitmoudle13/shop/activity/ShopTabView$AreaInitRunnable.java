/*
 * A Runnable bound to a ShopTabView that, when run, initializes the AreaUtils singleton with that
 * view's context.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import com.lorvelix.fit.fitmoudle13.shop.utils.AreaUtils;

class ShopTabView$AreaInitRunnable implements Runnable {
    final ShopTabView view;
    
    ShopTabView$AreaInitRunnable(final ShopTabView view) {
        this.view = view;
    }
    
    @Override
    public void run() {
        AreaUtils.getInstance().init(this.view.getContext());
    }
}
