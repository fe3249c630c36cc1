/*
 * Shows a horizontally scrolling bar chart in a RecyclerView and tracks which bar is selected. The
 * caller must supply the list with setHistogramList and then call init after inflation. init
 * builds the layout manager, adapter and scroll listener on the first pass, and later calls to
 * setAdapterUpdateAdpter only refresh the adapter. The scroll listener stores the first and last
 * visible positions in start_index and end_index, which clickDoingSth reads to decide whether a
 * click near an edge should scroll further. smooth_flg links the two: a jump made by a click
 * clears it, so the next idle callback skips its snap-scroll once.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.histogram;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;

import java.util.ArrayList;

public class HistogramView extends RelativeLayout implements View.OnLayoutChangeListener,HistogramInInterface
{
    /**
     * Mode keys compared in setAdapterUpdateAdpter, where each picks the bar width values and
     * move_int.
     */
    public static String DAY_MODEL = Constant.STR_0;
    public static String MONTH_MODEL = Constant.STR_2;
    public static String WEEK_MODEL = Constant.STR_1;
    private HistogramAdapter adapter;
    int end_index = -1;
    private HistogramInterface histogramInterface;
    private ArrayList<TrainRecordAllEntity.HistongramEntity> histogramList;
    private RecyclerView histogram_recycler;
    private LinearLayoutManager linearLayoutManager;
    private Context mContext;
    private String max_num = "100";
    private TextView max_show_view;
    /**
     * How many extra bars a click near an edge reveals: 2 in the STR_0 mode, 1 in the other two
     * modes.
     */
    int move_int = 1;
    private int selectPostion;
    /**
     * Cleared by clickDoingSth after a programmatic jump so the next idle state does not snap; set
     * again by the listener or by a click in the middle.
     */
    boolean smooth_flg = true;
    int start_index = -1;
    /**
     * View of the most recently highlighted bar, used to reset its style when findViewByPosition
     * no longer returns the previous position.
     */
    private View tmpView = null;
    private String viewType = Constant.STR_0;

    public HistogramView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.mContext = context;
    }

    private void recyclerViewSetScroll()
    {
        this.histogram_recycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so positions are read only once scrolling
                // has stopped.
                if (newState == 0)
                {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if ((layoutManager instanceof LinearLayoutManager))
                    {
                        LinearLayoutManager manager = (LinearLayoutManager)layoutManager;
                        HistogramView.this.start_index = manager.findFirstVisibleItemPosition();
                        HistogramView.this.end_index = manager.findLastVisibleItemPosition();
                        // At the end of the list the first index moves one further right, e.g. 20
                        // bars with 12..19 visible gives start_index 13; this is both the snap
                        // target and the left-edge threshold for clicks.
                        if (HistogramView.this.end_index == -1 + HistogramView.this.histogramList.size())
                            HistogramView.this.start_index = (1 + HistogramView.this.start_index);
                        // The snap happens only when the preceding scroll was not a click's jump;
                        // otherwise the flag is just set again.
                        if (HistogramView.this.smooth_flg)
                        {
                            recyclerView.smoothScrollToPosition(HistogramView.this.start_index);
                        }
                        else
                        {
                            HistogramView.this.smooth_flg = true;
                        }
                    }
                }
                // Runs on every state change, so tmpView picks up the last bar once it has been
                // laid out.
                if (HistogramView.this.tmpView == null)
                    HistogramView.this.setTmpView();
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Highlights the bar at postion and restores the style of the bar at lastPosition, where -1
     * means none. It then scrolls when the selection is close to a visible edge and reports
     * postion to histogramInterface, which must be set before the first click.
     */
    public void clickDoingSth(final int postion, int lastPosition)
    {
        // reset the previously selected bar
        if (lastPosition != -1)
        {
            // findViewByPosition returns null for a bar that is not laid out, in which case the
            // remembered tmpView is restyled instead.
            View lastView = this.linearLayoutManager.findViewByPosition(lastPosition);
            if (lastView != null)
            {
                if (this.histogram_recycler.getChildViewHolder(lastView) != null)
                {
                    HistogramHolder lastHolder = (HistogramHolder)this.histogram_recycler.getChildViewHolder(lastView);
                    // The background drawable is swapped only on API 16 and above; the text colour
                    // changes on every version.
                    if (Build.VERSION.SDK_INT >= 16)
                        lastHolder.histogram_view.setBackgroundResource(R.drawable.radius);
                    lastHolder.time.setTextColor(this.mContext.getResources().getColor(R.color.color_c8c8c8));
                }
            }
            else if ((this.tmpView != null) && (this.histogram_recycler.getChildViewHolder(this.tmpView) != null))
            {
                HistogramHolder tmpHolder = (HistogramHolder)this.histogram_recycler.getChildViewHolder(this.tmpView);
                if (Build.VERSION.SDK_INT >= 16)
                    tmpHolder.histogram_view.setBackgroundResource(R.drawable.radius);
                tmpHolder.time.setTextColor(this.mContext.getResources().getColor(R.color.color_c8c8c8));
            }
        }
        View selectedView = this.linearLayoutManager.findViewByPosition(postion);
        if (selectedView != null)
        {
            if (this.histogram_recycler.getChildViewHolder(selectedView) != null)
            {
                HistogramHolder selectedHolder = (HistogramHolder)this.histogram_recycler.getChildViewHolder(selectedView);
                if (Build.VERSION.SDK_INT >= 16)
                    selectedHolder.histogram_view.setBackgroundResource(R.drawable.radius_s);
                selectedHolder.time.setTextColor(this.mContext.getResources().getColor(R.color.color_313131));
            }
            // Remembered only when the selected bar is on screen, so an off-screen selection keeps
            // the previous tmpView.
            this.tmpView = selectedView;
        }
        // Near the right edge, e.g. end_index 19 and move_int 1: a click on 18 or 19 posts a jump
        // to postion+1, clamped to the last index. Posting defers the jump to a later pass of the
        // message queue.
        if (postion >= this.end_index - this.move_int)
        {
            this.histogram_recycler.post(new Runnable(){
                public void run()
                {
                    int target = postion + HistogramView.this.move_int;
                    if (target <= -1 + HistogramView.this.histogramList.size())
                        HistogramView.this.histogram_recycler.scrollToPosition(target);
                    else
                        HistogramView.this.histogram_recycler.scrollToPosition(-1 + HistogramView.this.histogramList.size());
                    // Suppresses the snap-scroll the listener would otherwise run when this jump
                    // settles.
                    HistogramView.this.smooth_flg = false;
                }
            });
        }
        else if (postion <= this.start_index + this.move_int)
        {
            this.histogram_recycler.post(new Runnable(){
                public void run()
                {
                    int target = postion - HistogramView.this.move_int;
                    if (target >= 0)
                        HistogramView.this.histogram_recycler.scrollToPosition(target);
                    else
                        HistogramView.this.histogram_recycler.scrollToPosition(0);
                    HistogramView.this.smooth_flg = false;
                }
            });
        }
        else
        {
            // A click in the middle makes no jump, so the next idle state may snap again.
            this.smooth_flg = true;
        }
        // Called on every click, whether or not any bar view was found.
        this.histogramInterface.clickDoing(postion);
    }

    /**
     * Requires setHistogramList to have run first, because setAdapterUpdateAdpter reads
     * histogramList.size(). viewType and max_num are read only here.
     */
    public void init()
    {
        this.histogram_recycler = ((RecyclerView)findViewById(R.id.histogram_recycler));
        setAdapterUpdateAdpter(this.viewType, this.max_num);
        this.max_show_view = ((TextView)findViewById(R.id.max_show_view));
        this.max_show_view.setText(this.max_num);
    }

    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
    }

    /**
     * Delegates to the adapter, so it works only after init has created it.
     */
    public void selectLast2Item(String value)
    {
        this.adapter.selectLast2Item(value);
    }

    /**
     * type picks the width pair for setWdithDp and move_int: STR_0 gives 10/25 and 2, STR_1 gives
     * 20/47 and 1, and STR_2 gives 30/51 and 1. An unknown type keeps 10/25 and leaves move_int
     * unchanged. maxHeight reaches the adapter but not max_show_view.
     */
    public void setAdapterUpdateAdpter(String type, String maxHeight)
    {
        int i = 10;
        int j = 25;
        if (Constant.STR_0.equals(type))
        {
            i = 10;
            j = 25;
            this.move_int = 2;
        }
        else if (Constant.STR_1.equals(type))
        {
            i = 20;
            j = 47;
            this.move_int = 1;
        }
        else if (Constant.STR_2.equals(type))
        {
            i = 30;
            j = 51;
            this.move_int = 1;
        }
        if (this.adapter == null)
        {
            this.linearLayoutManager = new HistogramLinearLayoutManager(this.mContext);
            // 0 is LinearLayoutManager.HORIZONTAL.
            this.linearLayoutManager.setOrientation(0);
            this.histogram_recycler.setLayoutManager(this.linearLayoutManager);
            this.adapter = new HistogramAdapter(this.mContext, this.histogramList, this.selectPostion);
            this.adapter.setWdithDp(i, j);
            this.adapter.setMax_h(maxHeight);
            this.histogram_recycler.setAdapter(this.adapter);
            // Starts the chart scrolled to the last bar.
            this.histogram_recycler.scrollToPosition(-1 + this.histogramList.size());
            recyclerViewSetScroll();
            this.adapter.setHistogramInterface(this);
            this.end_index = (-1 + this.histogramList.size());
            // An estimate from the current child count, e.g. 30 bars and 7 children gives 22; the
            // listener replaces it with measured values after scrolling stops.
            this.start_index = (-1 + this.histogramList.size() - this.histogram_recycler.getChildCount());
            return;
        }
        // Later calls keep the layout manager and listener and do not recompute start_index,
        // end_index or the scroll position.
        this.adapter.setWdithDp(i, j);
        this.adapter.setMax_h(maxHeight);
        this.adapter.setHistogramList(this.histogramList, this.selectPostion);
        this.adapter.notifyDataSetChanged();
    }

    public void setHistogramInterface(HistogramInterface histogramInterface)
    {
        this.histogramInterface = histogramInterface;
    }

    /**
     * A null list becomes an empty one so the size() calls elsewhere work. The list is stored by
     * reference and takes effect on the next init or setAdapterUpdateAdpter.
     */
    public void setHistogramList(ArrayList<TrainRecordAllEntity.HistongramEntity> histogramList, int selectPostion)
    {
        ArrayList<TrainRecordAllEntity.HistongramEntity> list = histogramList;
        if (list == null)
            list = new ArrayList<>();
        this.histogramList = list;
        this.selectPostion = selectPostion;
    }

    public void setMax_num(String max_num)
    {
        this.max_num = max_num;
    }

    /**
     * Leaves tmpView unchanged when the list is empty or its last bar is not laid out.
     */
    public void setTmpView()
    {
        if ((this.linearLayoutManager != null) && (this.histogramList != null) && (this.histogramList.size() > 0))
            this.tmpView = this.linearLayoutManager.findViewByPosition(-1 + this.histogramList.size());
    }

    public void setViewType(String viewType)
    {
        this.viewType = viewType;
    }
}
