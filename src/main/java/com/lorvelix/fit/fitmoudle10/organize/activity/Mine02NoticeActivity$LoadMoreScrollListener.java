/*
 * Scroll listener that starts load-more on the notice list when scrolling stops at the bottom.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.support.v7.widget.RecyclerView;

class Mine02NoticeActivity$LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final Mine02NoticeActivity activity;

    Mine02NoticeActivity$LoadMoreScrollListener(Mine02NoticeActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is SCROLL_STATE_IDLE, and canScrollVertically(1) returning false means no more content
        // lies below.
        if (newState == 0 && !recyclerView.canScrollVertically(1)) {
            //加载更多
            Mine02NoticeActivity.swipeToLoadLayout(this.activity).setLoadingMore(true);
        }
    }
}
