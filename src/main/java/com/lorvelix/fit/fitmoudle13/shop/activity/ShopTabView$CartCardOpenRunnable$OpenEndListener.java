package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.animation.Animation;

class ShopTabView$CartCardOpenRunnable$OpenEndListener implements Animation.AnimationListener {
    final ShopTabView$CartCardOpenRunnable openRunnable;
    
    ShopTabView$CartCardOpenRunnable$OpenEndListener(final ShopTabView$CartCardOpenRunnable openRunnable) {
        this.openRunnable = openRunnable;
    }
    
    public void onAnimationEnd(final Animation animation) {
        // Clearing the tag makes later runs of ShopTabView$CartCardOpenRunnable skip the opening animation until a
        // tag is set again.
        ShopTabView.shopCartCard(this.openRunnable.view).setTag(null);
    }
    
    public void onAnimationRepeat(final Animation animation) {
    }
    
    public void onAnimationStart(final Animation animation) {
    }
}
