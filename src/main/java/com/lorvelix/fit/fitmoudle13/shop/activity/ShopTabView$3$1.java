package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.animation.Animation;

class ShopTabView$3$1 implements Animation.AnimationListener {
    final ShopTabView$3 this$1;
    
    ShopTabView$3$1(final ShopTabView$3 this$1) {
        this.this$1 = this$1;
    }
    
    public void onAnimationEnd(final Animation animation) {
        // Clearing the tag makes later runs of ShopTabView$3 skip the opening animation until a
        // tag is set again.
        ShopTabView.shopCartCard(this.this$1.this$0).setTag(null);
    }
    
    public void onAnimationRepeat(final Animation animation) {
    }
    
    public void onAnimationStart(final Animation animation) {
    }
}
