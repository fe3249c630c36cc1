/*
 * Plays the opening animation of ShopTabView's cart card, but only while the card carries a tag.
 * It shows the card and starts shop_card_open. OpenEndListener then clears the tag when the
 * animation ends.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorvelix.fit.fitmoudle13.shop.R;

import android.view.View;
class ShopTabView$CartCardOpenRunnable implements Runnable {
    final ShopTabView view;
    
    ShopTabView$CartCardOpenRunnable(final ShopTabView view) {
        this.view = view;
    }
    
    @Override
    public void run() {
        // A null tag means no opening is pending, so the card's visibility is left untouched.
        if (ShopTabView.shopCartCard(this.view).getTag() != null) {
            ShopTabView.shopCartCard(this.view).setVisibility(View.VISIBLE);
            final Animation loadAnimation = AnimationUtils.loadAnimation(ShopTabView.mContext(this.view), R.anim.shop_card_open);
            ShopTabView.shopCartCard(this.view).startAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new ShopTabView$CartCardOpenRunnable$OpenEndListener(this));
        }
    }
}
