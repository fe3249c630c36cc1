package com.lorvelix.fit.fitmoudle13.shop.activity;

import com.lorvelix.fit.fitmoudle13.shop.utils.AreaUtils;

class ShopTabView$1 implements Runnable {
    final ShopTabView this$0;
    
    ShopTabView$1(final ShopTabView this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        // Initialises the shared AreaUtils instance with this ShopTabView's context.
        AreaUtils.getInstance().init(this.this$0.getContext());
    }
}
