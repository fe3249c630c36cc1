/*
 * Runnable that switches the owning activity's swipe-refresh indicator on when it runs, so the
 * call can be queued instead of run inline.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

class TrainRecordsAllActivity$StartRefreshRunnable
        implements Runnable {
    final TrainRecordsAllActivity activity;

    TrainRecordsAllActivity$StartRefreshRunnable(TrainRecordsAllActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.swipeRefreshLayout.setRefreshing(true);
    }
}
