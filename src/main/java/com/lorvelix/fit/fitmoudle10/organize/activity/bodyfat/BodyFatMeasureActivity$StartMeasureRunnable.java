package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

class BodyFatMeasureActivity$2
        implements Runnable {
    final BodyFatMeasureActivity activity;

    BodyFatMeasureActivity$2(BodyFatMeasureActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Runs the measurement later instead of inline.
        this.activity.startBodyFatMeasure();
    }
}
