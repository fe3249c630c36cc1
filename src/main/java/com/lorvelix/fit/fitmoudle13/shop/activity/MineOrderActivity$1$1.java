package com.lorvelix.fit.fitmoudle13.shop.activity;

class MineOrderActivity$1$1 implements Runnable {
    final MineOrderActivity$1 listener;

    MineOrderActivity$1$1(MineOrderActivity$1 listener) {
        super();
        this.listener = listener;
    }

    /**
     * Resets the refresh header before reloading all orders with the true flag.
     */
    public void run() {
        this.listener.activity.mineAllOrderView.resetRefreshHeaderView();
        this.listener.activity.mineAllOrderView.initAllData(true, MineOrderActivity.strFlag(this.listener.activity));
    }
}
