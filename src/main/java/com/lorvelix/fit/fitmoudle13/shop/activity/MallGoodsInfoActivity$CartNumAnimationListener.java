package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.animation.Animation;

import com.lorvelix.fit.fitmoudle13.shop.reformer.AddshopCartReformer;

class MallGoodsInfoActivity$CartNumAnimationListener implements Animation.AnimationListener {
    final MallGoodsInfoActivity activity;
    final AddshopCartReformer reformer;

    MallGoodsInfoActivity$CartNumAnimationListener(MallGoodsInfoActivity activity, AddshopCartReformer reformer) {
        super();
        this.activity = activity;
        this.reformer = reformer;
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Acts when the animation starts, not when it ends, by handing the stored reformer to
     * updateCartNum. The other callbacks are empty.
     */
    public void onAnimationStart(Animation animation) {
        MallGoodsInfoActivity.updateCartNum(this.activity, this.reformer);
    }
}
