package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.animation.Animation;

import android.view.View;
class ShopTabView$2 implements Animation.AnimationListener {
    final ShopTabView this$0;
    
    ShopTabView$2(final ShopTabView this$0) {
        this.this$0 = this$0;
    }
    
    public void onAnimationEnd(final Animation animation) {
        // 8 is View.GONE; the view is hidden only after the animation has finished playing.
        ShopTabView.shopCartCard(this.this$0).setVisibility(View.GONE);
    }
    
    public void onAnimationRepeat(final Animation animation) {
    }
    
    public void onAnimationStart(final Animation animation) {
    }
}
