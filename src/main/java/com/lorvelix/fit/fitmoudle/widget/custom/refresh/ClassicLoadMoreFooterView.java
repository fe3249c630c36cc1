/*
 * A load-more footer that plays a frame animation in an ImageView. Swiping sets the animation
 * drawable, loading starts it and complete stops it. The view must be inflated from a layout
 * holding R.id.ivSuccess, because the image view is looked up only in onFinishInflate.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvelix.fit.uicommon.R;

public class ClassicLoadMoreFooterView extends SwipeLoadMoreFooterLayout {

    private ImageView ivSuccess;
    private int mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);
    private AnimationDrawable animationDrawable;

    public ClassicLoadMoreFooterView(Context context) {
        this(context,null);
    }
    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onSwipe(int y, boolean isComplete) {
        // The drawable is set only while the swipe is not complete; onLoadMore later reads it back
        // from the image view.
        if (isComplete == false) {
            ivSuccess.setImageResource(R.drawable.refresh_anim);
        }
    }

    @Override
    public void onLoadMore() {
        // The cast requires the current drawable to be an AnimationDrawable. The reference is kept
        // in a field so that complete stops the same instance.
        animationDrawable = (AnimationDrawable)ivSuccess.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    public void complete() {
        // If onLoadMore has not run, the field is still null and complete does nothing.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onReset() {
    }
}
