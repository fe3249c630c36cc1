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
                FitnessPicPubRelease.setDownY(this.this$0, event.getY());
                return false;
            case 1:
                // a vertical swipe hides the keyboard, a tap opens it for the text field
                if ((Math.abs(FitnessPicPubRelease.moveY(this.this$0) - FitnessPicPubRelease.downY(this.this$0)) > (int) (0.04D * BaseApplication.screenWidth)) && (FitnessPicPubRelease.moveY(this.this$0) > 0.0F)) {
                    // After a swipe, focus moves to content_layout. feeling_edit loses focus and its
                    // cursor, so it takes no input until the next tap.
                    FitnessPicPubRelease.img_layout(this.this$0).getLayoutParams().height = (int) (0.28D * BaseApplication.screenHeight);
                    CompDeviceInfoUtils.hideSoftInput(this.this$0, FitnessPicPubRelease.feeling_edit(this.this$0));
                    FitnessPicPubRelease.content_layout(this.this$0).setFocusable(true);
                    FitnessPicPubRelease.content_layout(this.this$0).setFocusableInTouchMode(true);
                    FitnessPicPubRelease.feeling_edit(this.this$0).setFocusable(false);
                    FitnessPicPubRelease.feeling_edit(this.this$0).setFocusableInTouchMode(false);
                    FitnessPicPubRelease.feeling_edit(this.this$0).setCursorVisible(false);
                } else {
                    // A tap reverses the swipe branch: feeling_edit becomes focusable, and the
                    // height is set to 0 before the keyboard opens.
                    FitnessPicPubRelease.content_layout(this.this$0).setFocusable(false);
                    FitnessPicPubRelease.content_layout(this.this$0).setFocusableInTouchMode(false);
                    FitnessPicPubRelease.feeling_edit(this.this$0).setFocusable(true);
                    FitnessPicPubRelease.feeling_edit(this.this$0).setFocusableInTouchMode(true);
                    FitnessPicPubRelease.feeling_edit(this.this$0).setCursorVisible(true);
                    FitnessPicPubRelease.img_layout(this.this$0).getLayoutParams().height = 0;
                    // The Handler is created on the touch thread, so the delayed keyboard request
                    // runs on that same looper.
                    new Handler().postDelayed(new FitnessPicPubRelease$8$1(this), 200L);
                }
                // Zeroing after each UP keeps one gesture's values from carrying into the next.
                FitnessPicPubRelease.setDownY(this.this$0, 0.0F);
                FitnessPicPubRelease.setMoveY(this.this$0, 0.0F);
                return false;
            case 2:
                FitnessPicPubRelease.setMoveY(this.this$0, event.getY());
                return false;
            default:
                return false;
        }
    }
}
