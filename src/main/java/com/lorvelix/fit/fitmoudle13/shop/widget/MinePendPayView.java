/*
 * Shows a pull-to-refresh, paged list of orders fetched through MyOrderPresenter with flag as the
 * second argument and "1" as the third, and gives unpaid orders a payment countdown. Two responses
 * feed getDataSuccess: a MineOrderReformer carrying a page of orders and a SystemTimeReformer
 * carrying server time, and the list is drawn only once both have been stored. onRefresh tags the
 * RecyclerView with "refresh" so the next success clears dataList before adding, while loadMore
 * appends the page that follows lastOrderTime. Deleted orders and expired countdowns are removed
 * from the same dataList that the adapter was built on.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MineOrderAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

/**
 * Implements the countdown-end callback so expired unpaid orders can be dropped in onEnd; the view
 * is also passed to the adapter's constructor.
 */
public class MinePendPayView extends BaseNavView implements CountdownView.OnCountdownEndListener, OnRefreshListener
{
    private RecyclerView recyclerView;
    private MineOrderAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Latest server-time response; its timeKey is the "now" used to work out each unpaid order's
     * remaining time.
     */
    private SystemTimeReformer systemTimeReformer;
    private ArrayList<EntorderdetInfoData> dataList = new ArrayList<>();
    /**
     * Latest order page; its hasNextPage decides whether the footer keeps loading, and it stays
     * non-null across later pages.
     */
    private MineOrderReformer mineOrderReformer;
    private RelativeLayout empty_view;
    private LinearLayout no_network_view;
    private SwipeToLoadLayout swipeToLoadLayout;
    private Context mContext;
    /**
     * Paging cursor: orderTime of the last shown order, still null until a non-empty page arrives,
     * so loadMore does nothing before that.
     */
    private String lastOrderTime;
    /**
     * Starts empty so that the first initPendPayData call with any non-empty flag counts as a
     * change.
     */
    private String flag = "";

    public MinePendPayView(Context paramContext)
    {
        super(paramContext);
        this.mContext = paramContext;
        addView(onCreateView());
    }

    /**
     * Runs 200 ms after a deletion: when cantFullScreen returns true and a footer exists, it
     * starts loading the next page if hasNextPage is "1", or else drops the footer; any exception
     * is only logged.
     */
    private void isNeedToLoadMore()
    {
        try
        {
            boolean isOverHeight = adapter.cantFullScreen(linearLayoutManager);
            if(adapter != null && adapter.hasFooterView() && isOverHeight)
            {
                if("1".equals(this.mineOrderReformer.hasNextPage))
                {
                    adapter.setLoadingMore(true);
                }
                else
                {
                    adapter.removeFooterView();
                }
            }
        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }
    }

    /**
     * Inflates the shared order layout and wires the refresh and retry callbacks; the layout
     * manager is made here but attached only when the first adapter is built.
     */
    private View onCreateView()
    {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.mine_order, null);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.swipe_target);
        this.empty_view = (RelativeLayout)view.findViewById(R.id.empty_view);
        this.no_network_view = (LinearLayout)view.findViewById(R.id.no_network_view);
        this.swipeToLoadLayout = (SwipeToLoadLayout)view.findViewById(R.id.swipeToLoadLayout);
        this.swipeToLoadLayout.setOnRefreshListener(this);
        ((TextView)view.findViewById(R.id.no_network_refresh_btn)).setOnClickListener(new FitAction(this));
        this.linearLayoutManager = new LinearLayoutManager(this.mContext);
        return view;
    }

    /**
     * Removes only the first order whose id matches, notifies that single position, and shows the
     * empty view once the list has emptied; for example, a match at index 1 of three items leaves
     * two and calls notifyItemRemoved(1).
     */
    public void deleteOrderRefresh(String orderId)
    {
        if(this.dataList.size() != 0)
        {
            for(int k = 0; k < this.dataList.size(); k++)
            {
                if(orderId.equals(this.dataList.get(k).entorderbaseInfo.orderId))
                {
                    this.dataList.remove(k);
                    adapter.notifyItemRemoved(k);
                    // The Handler uses the calling thread's looper, so the paging check runs 200
                    // ms later, after the removal has been posted.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            isNeedToLoadMore();
                        }
                    }, 200);
                    break;
                }
            }
            if(this.dataList.size() == 0)
            {
                this.recyclerView.setVisibility(View.GONE);
                this.empty_view.setVisibility(View.VISIBLE);
                this.no_network_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Retry button: offline, it only shows a toast; online, it asks for the first page (empty
     * cursor) without the refresh tag, so the result is appended to dataList.
     */
    public void fitOnClick(View paramView)
    {
        if(paramView.getId() == R.id.no_network_refresh_btn)
        {
            if(!CompDeviceInfoUtils.checkNetwork())
            {
                ToastUtils.makeToast(this.mContext, this.mContext.getString(R.string.current_network_again_later));
                return;
            }
            new MyOrderPresenter(this).myOrder(mContext, flag, "1", "");
        }
        super.fitOnClick(paramView);
    }

    public MineOrderAdapter getAdapter()
    {
        return adapter;
    }

    /**
     * Ends the spinner and footer loading and clears the refresh tag, so that a later success
     * appends rather than replaces.
     */
    public <T> void getDataFail(T paramT)
    {
        this.swipeToLoadLayout.setRefreshing(false);
        this.recyclerView.setTag(null);
        if (this.adapter != null)
        {
            this.adapter.setLoadingMore(false);
        }
        super.getDataFail(paramT);
    }

    public <T> void getDataSuccess(T paramT)
    {
        try
        {
            // A pending refresh clears the list once, on whichever response arrives first, and
            // removes the tag so the second response does not clear it again.
            if (this.recyclerView.getTag() != null && "refresh".equals(this.recyclerView.getTag().toString()))
            {
                this.dataList.clear();
                this.swipeToLoadLayout.setRefreshing(false);
                this.recyclerView.setTag(null);
            }
            if(paramT instanceof MineOrderReformer)
            {
                this.mineOrderReformer = (MineOrderReformer) paramT;
                this.dataList.addAll(this.mineOrderReformer.lstorderdetInfo);
            }
            else if(paramT instanceof SystemTimeReformer)
            {
                this.systemTimeReformer = ((SystemTimeReformer)paramT);
            }
            // Nothing is drawn until both an order page and a server time have been stored; the
            // first response of either kind is only kept.
            if((this.mineOrderReformer != null) && (this.systemTimeReformer != null))
            {
                if(this.dataList.size() == 0)
                {
                    if(adapter != null)
                        this.adapter.replaceAll(this.dataList);
                    this.recyclerView.setVisibility(View.GONE);
                    this.empty_view.setVisibility(View.VISIBLE);
                    this.no_network_view.setVisibility(View.GONE);
                }
                else
                {
                    this.recyclerView.setVisibility(View.VISIBLE);
                    this.empty_view.setVisibility(View.GONE);
                    this.no_network_view.setVisibility(View.GONE);
                    // Deadlines are set on the elapsedRealtime clock, so they do not move if the
                    // wall clock changes.
                    long l = SystemClock.elapsedRealtime();
                    for(EntorderdetInfoData entorderdetInfoData: this.dataList)
                    {
                        // Only orders in state "1" get a countTime; other orders keep their
                        // existing value.
                        if("1".equals(entorderdetInfoData.entorderbaseInfo.orderState))
                        {
                            // Unpaid orders count down 30 minutes from the order time
                            Long systemTime = Long.valueOf(DateUtils.date2TimeStamp(this.systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
                            // Remaining = 1,800,000 + orderTime − server time; e.g. orderTime
                            // 1,000,000,000,000 and server time 1,000,000,600,000 give 1,200,000,
                            // and with l = 5,000,000 countTime becomes 6,200,000; a result ≤ 0
                            // stores 0.
                            long tradeRemainTime = 1800000L + Long.parseLong(entorderdetInfoData.orderTime) - systemTime;
                            if(tradeRemainTime > 0L)
                                tradeRemainTime = l + tradeRemainTime;
                            else
                                tradeRemainTime = 0L;
                            entorderdetInfoData.countTime = tradeRemainTime;
                        }
                    }
                    // The first non-empty result builds the adapter on dataList itself; the
                    // Context must implement DeleteOrderListener, or the cast throws and the catch
                    // below only logs it.
                    if(adapter == null)
                    {
                        this.recyclerView.setLayoutManager(this.linearLayoutManager);
                        adapter = new MineOrderAdapter(mContext, dataList, R.layout.order_list_item_layout,this);
                        adapter.setDeleteOrderListener((MineOrderAdapter.DeleteOrderListener)mContext);
                        adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener()
                        {
                            @Override
                            public void onLoadMore()
                            {
                                loadMore();
                            }

                            @Override
                            public void onLoadSucceed()
                            {

                            }

                            @Override
                            public void onLoadFailed()
                            {

                            }
                        });
                        this.recyclerView.setAdapter(adapter);
                    }
                    else
                    {
                        // Later results rebind the adapter with the whole list, including pages
                        // appended earlier.
                        adapter.replaceAll(this.dataList);
                        adapter.notifyDataSetChanged();
                    }
                    // Posted so the footer state is set on a later UI pass, after the data change
                    // above; setEnd is true unless hasNextPage is "1".
                    this.recyclerView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (adapter != null)
                            {
                                adapter.setEnd(!"1".equals(mineOrderReformer.hasNextPage));
                                adapter.setLoadingMore(false);
                            }
                        }
                    });
                    // The last order's time becomes the cursor that the next loadMore sends.
                    this.lastOrderTime = dataList.get(dataList.size() - 1).orderTime;
                }
            }
        }
        catch (Exception localException)
        {
            LogUtils.e(localException);
        }
        // Runs after the catch as well, so the base view is told of success even when processing
        // threw.
        super.getDataSuccess(paramT);
    }

    /**
     * Does nothing unless the flag differs from the stored one, so a repeat call with the same
     * flag is ignored even when forceRefresh is true; offline with no adapter, only the no-network
     * view is shown.
     */
    public void initPendPayData(boolean forceRefresh, String paramString)
    {
        if (!this.flag.equals(paramString))
        {
            flag = paramString;
            if (!CompDeviceInfoUtils.checkNetwork() && (this.adapter == null))
            {
                this.no_network_view.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
                this.empty_view.setVisibility(View.GONE);
                return;
            }
            if (((this.adapter == null) && (this.empty_view.getVisibility() != View.VISIBLE)) || forceRefresh)
            {
                // Posted so the spinner is turned on after the layout has been set up.
                this.swipeToLoadLayout.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                });
            }
        }
    }

    /**
     * Asks for the page after lastOrderTime with the current flag.
     */
    public void loadMore()
    {
        if ((this.recyclerView == null) || (StringUtils.isNull(this.lastOrderTime)))
            return;
        new MyOrderPresenter(this).myOrder(mContext, flag, "1", lastOrderTime);
    }

    /**
     * The countdown's tag is read as an order id; the first unpaid order with that id is removed,
     * and the break right after remove keeps the for-each from throwing
     * ConcurrentModificationException. The adapter is rebound even when nothing matched.
     */
    public void onEnd(CountdownView cv)
    {
        String orderId = String.valueOf(cv.getTag());
        for (EntorderdetInfoData entorderdetInfoData : this.dataList)
        {
            if (("1".equals(entorderdetInfoData.entorderbaseInfo.orderState)) && (orderId.equals(entorderdetInfoData.entorderbaseInfo.orderId)))
            {
                this.dataList.remove(entorderdetInfoData);
                break;
            }
        }
        this.adapter.replaceAll(this.dataList);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh()
    {
        // The tag tells getDataSuccess to replace the list; the empty cursor asks for the first
        // page.
        recyclerView.setTag("refresh");
        new MyOrderPresenter(this).myOrder(this.mContext, this.flag, "1", "");
    }
}
