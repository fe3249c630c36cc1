/*
 * Tells a tap from a vertical swipe on the text area and sets focus and the image area's height to
 * match. The down and move Y values live on the activity, and the up event compares them. Every
 * branch returns false, so the touched view still handles the event itself.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class FitnessPicPubRelease$FeelingTouchListener implements View.OnTouchListener {
    final FitnessPicPubRelease activity;

    FitnessPicPubRelease$FeelingTouchListener(FitnessPicPubRelease release) {
        this.activity = release;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE.
        switch (event.getAction()) {
            case 0:
                FitnessPicPubRelease.setDownY(this.activity, event.getY());
                return false;
            // A swipe must move more than 4% of the screen width: on a 1080-pixel-wide screen that
            // is more than 43 pixels, from (int) 43.2. moveY must also be above 0, so an up with
            // no move event since the last reset (moveY still 0) is always a tap.
            case 1:
                // a vertical swipe hides the keyboard, a tap opens it for the text field
                if ((Math.abs(FitnessPicPubRelease.moveY(this.activity) - FitnessPicPubRelease.downY(this.activity)) > (int) (0.04D * BaseApplication.screenWidth)) && (FitnessPicPubRelease.moveY(this.activity) > 0.0F)) {
                    // After a swipe, focus moves to content_layout. feeling_edit loses focus and its
                    // cursor, so it takes no input until the next tap.
                    FitnessPicPubRelease.img_layout(this.activity).getLayoutParams().height = (int) (0.28D * BaseApplication.screenHeight);
                    CompDeviceInfoUtils.hideSoftInput(this.activity, FitnessPicPubRelease.feeling_edit(this.activity));
                    FitnessPicPubRelease.content_layout(this.activity).setFocusable(true);
                    FitnessPicPubRelease.content_layout(this.activity).setFocusableInTouchMode(true);
                    FitnessPicPubRelease.feeling_edit(this.activity).setFocusable(false);
                    FitnessPicPubRelease.feeling_edit(this.activity).setFocusableInTouchMode(false);
                    FitnessPicPubRelease.feeling_edit(this.activity).setCursorVisible(false);
                } else {
                    // A tap reverses the swipe branch: feeling_edit becomes focusable, and the
                    // height is set to 0 before the keyboard opens.
                    FitnessPicPubRelease.content_layout(this.activity).setFocusable(false);
                    FitnessPicPubRelease.content_layout(this.activity).setFocusableInTouchMode(false);
                    FitnessPicPubRelease.feeling_edit(this.activity).setFocusable(true);
                    FitnessPicPubRelease.feeling_edit(this.activity).setFocusableInTouchMode(true);
                    FitnessPicPubRelease.feeling_edit(this.activity).setCursorVisible(true);
                    FitnessPicPubRelease.img_layout(this.activity).getLayoutParams().height = 0;
                    // The Handler made here posts to the touch thread's looper, so
                    // OpenKeyboardRunnable runs 200 ms later, after the focus and height changes
                    // above.
                    new Handler().postDelayed(new FitnessPicPubRelease$FeelingTouchListener$OpenKeyboardRunnable(this), 200L);
                }
                // Both values go back to 0 so that the next gesture starts from nothing.
                FitnessPicPubRelease.setDownY(this.activity, 0.0F);
                FitnessPicPubRelease.setMoveY(this.activity, 0.0F);
                return false;
            case 2:
                // Only the latest move Y is kept. The distance is therefore measured from the down
                // point to the last move before the up, not to the farthest point.
                FitnessPicPubRelease.setMoveY(this.activity, event.getY());
                return false;
            default:
                return false;
        }
    }
}
