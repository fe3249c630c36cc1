package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.ViewTreeObserver;

class MallGoodsInfoActivity$SquarePagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MallGoodsInfoActivity activity;

    MallGoodsInfoActivity$SquarePagerLayoutListener(MallGoodsInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Runs on every global layout pass, so keepGoodsPagerSquare repeats each time the view tree is laid
     * out.
     */
    public void onGlobalLayout() {
        MallGoodsInfoActivity.keepGoodsPagerSquare(this.activity);
    }
}
