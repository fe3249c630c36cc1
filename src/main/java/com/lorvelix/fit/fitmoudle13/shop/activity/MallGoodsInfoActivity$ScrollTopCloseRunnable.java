/*
 * Resets the goods scroll to its top, then calls smoothClose(true) on the slide layout, reaching
 * both through the activity's static accessors.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

class MallGoodsInfoActivity$ScrollTopCloseRunnable implements Runnable {
    final MallGoodsInfoActivity activity;

    MallGoodsInfoActivity$ScrollTopCloseRunnable(MallGoodsInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Scrolls back to the top before the animated close.
     */
    public void run() {
        MallGoodsInfoActivity.goodsScroll(this.activity).scrollTo(0, 0);
        MallGoodsInfoActivity.slideLayout(this.activity).smoothClose(true);
    }
}
