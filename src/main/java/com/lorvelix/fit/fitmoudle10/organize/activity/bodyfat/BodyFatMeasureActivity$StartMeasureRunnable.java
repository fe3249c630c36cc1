/*
 * Posted from initLayout, so startBodyFatMeasure runs from the main-thread queue after the views
 * exist rather than during initLayout itself.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

class BodyFatMeasureActivity$StartMeasureRunnable
        implements Runnable {
    final BodyFatMeasureActivity activity;

    BodyFatMeasureActivity$StartMeasureRunnable(BodyFatMeasureActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Runs the measurement later instead of inline.
        this.activity.startBodyFatMeasure();
    }
}
