package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class FitnessPicPubRelease$8 implements View.OnTouchListener {
    final FitnessPicPubRelease this$0;

    FitnessPicPubRelease$8(FitnessPicPubRelease release) {
        this.this$0 = release;
    }

    /**
     * Returns false for every action, so the view's own touch handling still runs. DOWN is 0, UP
     * is 1 and MOVE is 2.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                FitnessPicPubRelease._access$1302(this.this$0, event.getY());
                return false;
            case 1:
                // a vertical swipe hides the keyboard, a tap opens it for the text field
                if ((Math.abs(FitnessPicPubRelease._access$1400(this.this$0) - FitnessPicPubRelease._access$1300(this.this$0)) > (int) (0.04D * BaseApplication.screenWidth)) && (FitnessPicPubRelease._access$1400(this.this$0) > 0.0F)) {
                    // After a swipe, focus moves to _access$1600. _access$1500 loses focus and its
                    // cursor, so it takes no input until the next tap.
                    FitnessPicPubRelease._access$1200(this.this$0).getLayoutParams().height = (int) (0.28D * BaseApplication.screenHeight);
                    CompDeviceInfoUtils.hideSoftInput(this.this$0, FitnessPicPubRelease._access$1500(this.this$0));
                    FitnessPicPubRelease._access$1600(this.this$0).setFocusable(true);
                    FitnessPicPubRelease._access$1600(this.this$0).setFocusableInTouchMode(true);
                    FitnessPicPubRelease._access$1500(this.this$0).setFocusable(false);
                    FitnessPicPubRelease._access$1500(this.this$0).setFocusableInTouchMode(false);
                    FitnessPicPubRelease._access$1500(this.this$0).setCursorVisible(false);
                } else {
                    // A tap reverses the swipe branch: _access$1500 becomes focusable, and the
                    // height is set to 0 before the keyboard opens.
                    FitnessPicPubRelease._access$1600(this.this$0).setFocusable(false);
                    FitnessPicPubRelease._access$1600(this.this$0).setFocusableInTouchMode(false);
                    FitnessPicPubRelease._access$1500(this.this$0).setFocusable(true);
                    FitnessPicPubRelease._access$1500(this.this$0).setFocusableInTouchMode(true);
                    FitnessPicPubRelease._access$1500(this.this$0).setCursorVisible(true);
                    FitnessPicPubRelease._access$1200(this.this$0).getLayoutParams().height = 0;
                    // The Handler is created on the touch thread, so the delayed keyboard request
                    // runs on that same looper.
                    new Handler().postDelayed(new FitnessPicPubRelease$8$1(this), 200L);
                }
                // Zeroing after each UP keeps one gesture's values from carrying into the next.
                FitnessPicPubRelease._access$1302(this.this$0, 0.0F);
                FitnessPicPubRelease._access$1402(this.this$0, 0.0F);
                return false;
            case 2:
                FitnessPicPubRelease._access$1402(this.this$0, event.getY());
                return false;
            default:
                return false;
        }
    }
}
