/*
 * Runnable that the hint fade-out listener posts 100 ms after the hint bar is hidden. It reaches
 * the activity through that listener and passes the activity's current strFlag, which the deletion
 * event has already renewed.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

class MineOrderActivity$HintFadeOutListener$ReloadOrdersRunnable implements Runnable {
    final MineOrderActivity$HintFadeOutListener listener;

    MineOrderActivity$HintFadeOutListener$ReloadOrdersRunnable(MineOrderActivity$HintFadeOutListener listener) {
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
