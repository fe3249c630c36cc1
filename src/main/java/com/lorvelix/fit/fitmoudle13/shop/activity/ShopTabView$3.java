package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorvelix.fit.fitmoudle13.shop.R;

import android.view.View;
class ShopTabView$3 implements Runnable {
    final ShopTabView this$0;
    
    ShopTabView$3(final ShopTabView this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        // Only opens when a tag is set. 0 is View.VISIBLE, so the view is shown before the
        // animation starts.
        if (ShopTabView.shopCartCard(this.this$0).getTag() != null) {
            ShopTabView.shopCartCard(this.this$0).setVisibility(View.VISIBLE);
            final Animation loadAnimation = AnimationUtils.loadAnimation(ShopTabView.mContext(this.this$0), R.anim.shop_card_open);
            ShopTabView.shopCartCard(this.this$0).startAnimation(loadAnimation);
            // The animation starts on the next frame, so adding the listener after startAnimation
            // still delivers onAnimationEnd.
            loadAnimation.setAnimationListener(new ShopTabView$3$1(this));
        }
    }
}
