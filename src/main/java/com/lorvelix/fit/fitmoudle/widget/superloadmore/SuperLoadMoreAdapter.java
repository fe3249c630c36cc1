/*
 * Adds scroll-triggered paging on top of SuperAdapter. Attaching to a RecyclerView registers a
 * scroll listener. When scrolling stops with the last item completely visible,
 * setLoadingMore(true) plays the footer animation and, one second later, calls onLoadMore. The
 * caller then reports progress through setLoadingMore(false) and setEnd. setEnd creates the footer
 * on first use and, once the data is exhausted, switches it to the end text and stops further
 * triggers. The footer, the flags and the listener map are shared state between the scroll
 * listener and these public calls.
 */
package com.lorvelix.fit.fitmoudle.widget.superloadmore;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;

public abstract class SuperLoadMoreAdapter<T> extends SuperAdapter<T>
{
    /**
     * Defaults to true. The four-argument constructors can set it to false so the footer is added
     * even for lists that fit on screen.
     */
    private boolean cantFullScreenAndHideEndView = true;
    private LoadMoreFootView footView;
    private boolean isEnd = false;
    /**
     * Starts false. While true, the scroll listener will not trigger another load until
     * setLoadingMore(false) is called.
     */
    private boolean isLoadingMore;
    private boolean loadMoreEable = true;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Keyed by RecyclerView so that an adapter attached to several views removes the right
     * listener when detached from each.
     */
    private final Map<RecyclerView, RecyclerView.OnScrollListener> scrollListeners = new HashMap<RecyclerView, RecyclerView.OnScrollListener>();

    public SuperLoadMoreAdapter(Context context, List<T> list, int layoutResId)
    {
        super(context, list, layoutResId);
    }

    public SuperLoadMoreAdapter(Context context, List<T> list, int layoutResId, boolean cantFullScreenAndHideEndView)
    {
        super(context, list, layoutResId);
        this.cantFullScreenAndHideEndView = cantFullScreenAndHideEndView;
    }

    public SuperLoadMoreAdapter(Context context, List<T> list, IMulItemViewType<T> mulItemViewType)
    {
        super(context, list, mulItemViewType);
    }

    public SuperLoadMoreAdapter(Context context, List<T> list, IMulItemViewType<T> mulItemViewType, boolean cantFullScreenAndHideEndView)
    {
        super(context, list, mulItemViewType);
        this.cantFullScreenAndHideEndView = cantFullScreenAndHideEndView;
    }

    /**
     * Builds the footer only once. removeFooterView clears footView, so the next call creates and
     * adds a fresh one. It always ends in the loading state.
     */
    private void addLoadMoreViewFootView()
    {
        // no footer when all items already fit on screen
        if ((this.cantFullScreenAndHideEndView) && (cantFullScreen(getLayoutManager())))
            return;
        if (this.footView == null)
        {
            this.footView = new LoadMoreFootView(getContext());
            // Gives the footer a minimum height of 50 dip, converted to pixels.
            this.footView.setMinimumHeight(CompDeviceInfoUtils.convertOfDip(getContext(), 50.0F));
            addFooterView(this.footView);
        }
        showLoadMoreView();
    }

    private void cancelLoadMoreAnimation()
    {
        if (this.footView != null)
            this.footView.cancelAnimation();
    }

    private void playLoadMoreAnimation()
    {
        if (this.footView != null)
            this.footView.playAnimation();
    }

    private void showEndView()
    {
        if (this.footView != null)
            this.footView.showEndView();
    }

    private void showLoadMoreView()
    {
        if (this.footView != null)
            this.footView.showLoadMoreView();
    }

    /**
     * True when the whole list is on screen. For example, with 8 items, first visible 0 and last
     * completely visible 7, this gives 7 == 8 - 1 and 0 == 0, so true. A null manager throws
     * NullPointerException.
     */
    public boolean cantFullScreen(RecyclerView.LayoutManager layoutManager)
    {
        if (layoutManager == null)
            throw new NullPointerException("layout为空");
        return (findLastVisibleItemPosition(layoutManager) == -1 + getItemCount()) && (findFirstVisibleItemPosition(layoutManager) == 0);
    }

    /**
     * Staggered grids report the first completely visible item and read only entry [0] of the
     * per-span array. Linear managers, including GridLayoutManager, report the first item even if
     * it is only partly visible. Any other manager throws IllegalStateException.
     */
    public int findFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager)
    {
        if ((layoutManager instanceof StaggeredGridLayoutManager))
        {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)layoutManager;
            return staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(new int[staggeredGridLayoutManager.getColumnCountForAccessibility(null, null)])[0];
        }
        if ((layoutManager instanceof LinearLayoutManager))
            return ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
        throw new IllegalStateException("layoutManager必须是LinearLayoutManager或者它的子类");
    }

    /**
     * Both branches use completely visible positions, so a partly shown last row does not count as
     * reached. For staggered grids only span [0] is read.
     */
    public int findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager)
    {
        if ((layoutManager instanceof StaggeredGridLayoutManager))
        {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)layoutManager;
            return staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(new int[staggeredGridLayoutManager.getColumnCountForAccessibility(null, null)])[0];
        }
        if ((layoutManager instanceof LinearLayoutManager))
            return ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
        throw new IllegalStateException("layoutManager必须是LinearLayoutManager或者它的子类");
    }

    public boolean isLoadMoreEable()
    {
        return this.loadMoreEable;
    }

    /**
     * setAdapter invokes this method, so the LayoutManager must be set on the RecyclerView before
     * the adapter, or this throws. The listener keeps the manager present at this moment.
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() == null)
            throw new IllegalStateException("RecyclerView has no LayoutManager");
        startLoadMore(recyclerView, recyclerView.getLayoutManager());
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);
        RecyclerView.OnScrollListener scrollListener = this.scrollListeners.remove(recyclerView);
        if (scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
    }

    /**
     * Clearing footView is what lets addLoadMoreViewFootView recreate the footer later.
     */
    public boolean removeFooterView()
    {
        boolean removed = super.removeFooterView();
        this.footView = null;
        return removed;
    }

    /**
     * A footer is added only when none exists and the list has at least one item, so an empty list
     * gets no footer. true disables triggering and shows the end text. false re-enables triggering
     * but leaves the footer's current view as it is.
     */
    public void setEnd(boolean isEnd)
    {
        this.isEnd = isEnd;
        if ((!hasFooterView()) && (getCount() > 0))
            addLoadMoreViewFootView();
        if (isEnd)
        {
            setLoadMoreEable(false);
            showEndView();
            return;
        }
        setLoadMoreEable(true);
    }

    public void setLoadMoreEable(boolean loadMoreEable)
    {
        this.loadMoreEable = loadMoreEable;
    }

    /**
     * Must be called on a thread with a Looper, because new Handler() binds to the calling thread.
     * true starts the animation at once and calls onLoadMore after 1000 ms. false cancels the
     * animation after 1000 ms. With no listener set, neither delayed step is posted.
     */
    public void setLoadingMore(final boolean loadingMore)
    {
        this.isLoadingMore = loadingMore;
        if (loadingMore)
            playLoadMoreAnimation();
        if (this.onLoadMoreListener != null)
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    if (loadingMore)
                    {
                        SuperLoadMoreAdapter.this.onLoadMoreListener.onLoadMore();
                        return;
                    }
                    SuperLoadMoreAdapter.this.cancelLoadMoreAnimation();
                }
            }
            , 1000L);
    }

    public void setOnLoadMoreListener(SuperLoadMoreAdapter.OnLoadMoreListener onLoadMoreListener)
    {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Protected so subclasses can replace the trigger logic. The listener is stored so
     * onDetachedFromRecyclerView can remove it.
     */
    protected void startLoadMore(RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager)
    {
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
        {
            public void onScrollStateChanged(RecyclerView view, int newState)
            {
                // Triggers when loading is enabled, a listener is set, no load is running, the
                // state is idle (0) and the last item is reached. For example, with 20 items, last
                // completely visible 19 gives 19 + 1 == 20, so loading starts.
                super.onScrollStateChanged(view, newState);
                // idle and scrolled to the last item
                if ((SuperLoadMoreAdapter.this.loadMoreEable) && (SuperLoadMoreAdapter.this.onLoadMoreListener != null) && (!SuperLoadMoreAdapter.this.isLoadingMore) && (newState == 0) && (1 + SuperLoadMoreAdapter.this.findLastVisibleItemPosition(layoutManager) == SuperLoadMoreAdapter.this.getItemCount()))
                    SuperLoadMoreAdapter.this.setLoadingMore(true);
            }

            public void onScrolled(RecyclerView view, int dx, int dy)
            {
                super.onScrolled(view, dx, dy);
                if ((SuperLoadMoreAdapter.this.loadMoreEable) && (SuperLoadMoreAdapter.this.onLoadMoreListener == null)) {}
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        this.scrollListeners.put(recyclerView, scrollListener);
    }

    /**
     * Within this class only onLoadMore is invoked, one second after setLoadingMore(true).
     */
    public static abstract interface OnLoadMoreListener
    {
        public abstract void onLoadFailed();

        public abstract void onLoadMore();

        public abstract void onLoadSucceed();
    }
}
