/*
 * Finishes the add-to-cart flow once the product image animation ends: the image is hidden, and
 * only then is the cart request sent with the activity's current selections.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.View;
import android.view.animation.Animation;

class MallGoodsInfoActivity$AddToCartAnimationListener implements Animation.AnimationListener {
    final MallGoodsInfoActivity activity;
    final View buyImg;

    MallGoodsInfoActivity$AddToCartAnimationListener(MallGoodsInfoActivity activity, View buyImg) {
        super();
        this.activity = activity;
        this.buyImg = buyImg;
    }

    public void onAnimationEnd(Animation animation) {
        this.buyImg.setVisibility(View.GONE);
        String proCode = MallGoodsInfoActivity.reformer(this.activity).entInformation.proCode;
        String protypeCode = MallGoodsInfoActivity.reformer(this.activity).entInformation.protypeCode;
        // Sends the product and type codes from the loaded product information, with the selected
        // color, size and count as they stand when the animation ends.
        MallGoodsInfoActivity.presenter(this.activity).addshopCart(this.activity, proCode, this.activity.selectColorCode, this.activity.selectSizeCode, protypeCode, this.activity.selectNumber);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
