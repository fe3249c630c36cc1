/*
 * Footer for a paged list that shows either a looping Lottie loading animation or an end-of-list
 * text. Each show method hides the other view first, and hiding the loader also cancels its
 * animation. initView runs once per instance because every constructor ends in it, either through
 * the three-argument constructor or directly.
 */
package com.lorvelix.fit.fitmoudle.widget.superloadmore;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.uicommon.R;

public class LoadMoreFootView extends RelativeLayout
{
    private TextView endView;
    private LottieAnimationView loadMoreView;

    public LoadMoreFootView(Context context)
    {
        this(context, null);
    }

    public LoadMoreFootView(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public LoadMoreFootView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    /**
     * This constructor calls a different super constructor, so it calls initView itself instead of
     * delegating.
     */
    @RequiresApi(api=21)
    public LoadMoreFootView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void hideEndView()
    {
        if (this.endView != null)
            this.endView.setVisibility(View.INVISIBLE);
    }

    private void hideLoadMoreView()
    {
        if (this.loadMoreView != null)
        {
            // Cancelling before hiding stops the looping animation from running while the loader
            // is invisible.
            cancelAnimation();
            this.loadMoreView.setVisibility(View.INVISIBLE);
        }
    }

    private void initView(Context context)
    {
        // The layout is inflated without a parent, then added, so its root becomes this
        // RelativeLayout's only child.
        addView(View.inflate(context, R.layout.footview_loadmore, null));
        this.endView = ((TextView)findViewById(R.id.endView));
        this.loadMoreView = ((LottieAnimationView)findViewById(R.id.loadMoreView));
        // Loads the animation from the asset "grey.json". loop(true) keeps it cycling until
        // cancelAnimation is called.
        this.loadMoreView.setAnimation("grey.json");
        this.loadMoreView.loop(true);
    }

    public void cancelAnimation()
    {
        if (this.loadMoreView != null)
            this.loadMoreView.cancelAnimation();
    }

    /**
     * Makes the loader visible and hides the end text before starting the animation.
     */
    public void playAnimation()
    {
        showLoadMoreView();
        if (this.loadMoreView != null)
            this.loadMoreView.playAnimation();
    }

    public void showEndView()
    {
        hideLoadMoreView();
        if (this.endView != null)
            this.endView.setVisibility(View.VISIBLE);
    }

    public void showLoadMoreView()
    {
        hideEndView();
        if (this.loadMoreView != null)
            this.loadMoreView.setVisibility(View.VISIBLE);
    }
}
