/*
 * Animation listener bound to a ShopTabView that hides the view's shop cart card when the
 * animation finishes.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.animation.Animation;

import android.view.View;
class ShopTabView$CartCardCloseListener implements Animation.AnimationListener {
    final ShopTabView view;
    
    ShopTabView$CartCardCloseListener(final ShopTabView view) {
        this.view = view;
    }
    
    public void onAnimationEnd(final Animation animation) {
        // The card stays visible for the whole animation and becomes GONE only at its end; start
        // and repeat callbacks do nothing.
        ShopTabView.shopCartCard(this.view).setVisibility(View.GONE);
    }
    
    public void onAnimationRepeat(final Animation animation) {
    }
    
    public void onAnimationStart(final Animation animation) {
    }
}
