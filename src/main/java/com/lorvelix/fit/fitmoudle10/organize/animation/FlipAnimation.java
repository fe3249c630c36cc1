/*
 * Flips between a front and a back view by running an inflated "out" animator set on one view and
 * an "in" set on the other at the same time, swapping their roles on each call. The constructor
 * loads both sets and sets the camera distance on both views, so flipAnimationStart can be called
 * right after construction. The id given to setClick_view_id is passed to the RotatableInterface
 * when the out set starts and again when the in set ends, so it should be set before a flip
 * starts.
 */
package com.lorvelix.fit.fitmoudle10.organize.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.interfaces.RotatableInterface;

public class FlipAnimation {
    private Context mContext;

    private View mFlCardFront;
    private View mFlCardBack;

    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;

    /**
     * False while the front is showing; flipAnimationStart reads it to decide which view leaves
     * and which enters, then inverts it.
     */
    private boolean mIsShowBack;

    private int distance = 12500 * 2;

    private RotatableInterface rotatableInterface;
    private int click_view_id;

    public FlipAnimation(Context mContext, View mFlCardFront, View mFlCardBack, RotatableInterface rotatableInterface) {
        this.mContext = mContext;
        this.mFlCardFront = mFlCardFront;
        this.mFlCardBack = mFlCardBack;
        this.rotatableInterface = rotatableInterface;
        setAnimators();
        setCameraDistance();
    }

    private void setAnimators(){
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_in);
        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // click_view_id is read when the set starts, not when the listener is added, so
                // the latest setClick_view_id value is the one reported.
                rotatableInterface.start(click_view_id);
            }
        });

        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rotatableInterface.end(click_view_id);
            }
        });
    }

    private void setCameraDistance(){
        // Scales the fixed distance by screen density; for example, density 2.0 gives 2.0 × 25000
        // = 50000.
        float scale = mContext.getResources().getDisplayMetrics().density * distance;
        mFlCardFront.setCameraDistance(scale);
        mFlCardBack.setCameraDistance(scale);
    }

    public void flipAnimationStart(){
        if (!mIsShowBack) {
            mRightOutSet.setTarget(mFlCardFront);
            mLeftInSet.setTarget(mFlCardBack);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = true;
        } else {
            mRightOutSet.setTarget(mFlCardBack);
            mLeftInSet.setTarget(mFlCardFront);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = false;
        }
    }

    public void setClick_view_id(int click_view_id) {
        this.click_view_id = click_view_id;
    }
}
