package com.lorvelix.fit.fitmoudle13.shop.activity;

class MallGoodsInfoActivity$6 implements Runnable {
    final MallGoodsInfoActivity activity;

    MallGoodsInfoActivity$6(MallGoodsInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Scrolls back to the top before the animated close.
     */
    public void run() {
        MallGoodsInfoActivity._access$400(this.activity).scrollTo(0, 0);
        MallGoodsInfoActivity._access$500(this.activity).smoothClose(true);
    }
}
