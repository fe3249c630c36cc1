/*
 * Shows a paged, pull-to-refresh list of all orders and keeps countdowns running on orders that
 * are still waiting for payment. Each request goes through MyOrderPresenter with category "0", and
 * the answer comes back through getDataSuccess or getDataFail. A pull-to-refresh tags the
 * RecyclerView with "refresh", so the next success replaces the list instead of appending to it.
 * The list is drawn only after both an order page and a server time have arrived, because the
 * countdown deadlines are worked out from that server time. lastOrderTime, taken from the last
 * loaded order, is the paging cursor that loadMore sends, and clearData resets it together with
 * the adapter.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MineAllOrderView extends BaseNavView implements CountdownView.OnCountdownEndListener, OnRefreshListener {
    private RelativeLayout empty_view;
    private LinearLayout no_network_view;
    private RecyclerView recyclerView;
    private MineOrderAdapter adapter;
    /**
     * Holds every loaded order across all pages; the adapter is built from and refilled with this
     * list, and deletions and countdown ends change its entries in place.
     */
    private ArrayList<EntorderdetInfoData> dataList = new ArrayList<>();
    private MineOrderReformer mineOrderReformer;
    private SystemTimeReformer systemTimeReformer;
    /**
     * The SystemClock.elapsedRealtime reading taken when the server time arrived, so each
     * countdown deadline is placed on the monotonic clock rather than the device wall clock.
     */
    private long systemTimeElapsed;
    private LinearLayoutManager linearLayoutManager;
    /**
     * strFlag is the sub-tab flag of the current list, which initAllData compares to skip a
     * reload; lastOrderTime is the paging cursor and is null until a page has loaded.
     */
    private String strFlag = "", lastOrderTime;
    private SwipeToLoadLayout swipeToLoadLayout;
    private Context mContext;

    public MineAllOrderView(Context context) {
        super(context);
        this.mContext = context;
        View rootView = this.onCreateView();
        this.addView(rootView);
    }

    private View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_order, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        empty_view = (RelativeLayout) view.findViewById(R.id.empty_view);
        no_network_view = (LinearLayout) view.findViewById(R.id.no_network_view);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        // The pull gesture and the no-network retry button both lead to a first-page request; the
        // button is routed through fitOnClick.
        swipeToLoadLayout.setOnRefreshListener(this);
        TextView no_network_refresh_btn = (TextView) view.findViewById(R.id.no_network_refresh_btn);
        no_network_refresh_btn.setOnClickListener(new FitAction(this));

        // The layout manager is attached only when getDataSuccess first creates the adapter, and
        // isNeedToLoadMore queries it later.
        linearLayoutManager = new LinearLayoutManager(mContext);
        return view;
    }

    /**
     * 清除缓存.
     */
    public void clearData() {
        // Dropping the adapter makes the next getDataSuccess build a new one, and makes
        // initAllData treat the tab as not yet loaded.
        if (adapter != null) {
            adapter.replaceAll(new ArrayList<EntorderdetInfoData>());
            adapter.removeFooterView();
            adapter = null;
        }
        dataList.clear();
        // With the cursor and the order page cleared, loadMore sends nothing, and the next success
        // waits for a new order page before drawing; the server time is kept.
        lastOrderTime = null;
        mineOrderReformer = null;

        empty_view.setVisibility(View.GONE);
        no_network_view.setVisibility(View.GONE);
    }


    // 全部订单删除订单后调用
    public void deleteOrderRefresh(String deleteFlag, String orderId) {
        // An empty list cannot hold the order, so there is nothing to update.
        if(dataList.size() == 0)
            return;

        // Flag：0（删除全部订单分类列表的该数据项）
        // Flag：1（删除已取消和超时未支付的分类下的该条订单）
        for (int i = 0; i < dataList.size(); i++) {
            if (orderId.equals(dataList.get(i).entorderbaseInfo.orderId)) {
                // Flag "0" keeps the row and only switches its state to "5", the same state onEnd
                // gives an expired pending order; any other flag removes the row.
                if ("0".equals(deleteFlag)) {
                    dataList.get(i).entorderbaseInfo.orderState = "5";
                    adapter.replaceAll(dataList);
                    adapter.notifyDataSetChanged();
                } else {
                    // Removing a row shifts the later rows up, so the loop stops with break right
                    // after its one match; notifyItemRemoved updates just this row.
                    dataList.remove(i);
                    adapter.notifyItemRemoved(i);

                    // The load-more check runs 200 ms later, which gives the removal time to be
                    // laid out before the adapter measures whether the shorter list still fills
                    // the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //数据移除后，判断是否需要强制加载更多
                            isNeedToLoadMore();
                        }
                    }, 200);

                }
                break;
            }
        }

        //判空
        if(dataList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
            no_network_view.setVisibility(View.GONE);
        }
    }

    public void initAllData(boolean show_progress_btn, String strFlag) {
        // 上次读取的是同一个子tab下的缓存数据
        if (this.strFlag.equals(strFlag) && adapter != null) {
            return;
        } else {
            this.strFlag = strFlag;
        }

        // 列表缓存为空（或者没有数据）,并且无网络状态，先显示无网络界面
        if (!CompDeviceInfoUtils.checkNetwork() && adapter == null) {
            no_network_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.GONE);
            return;
        }

        // 如果当前列表为空，或者要求立即读取网络
        if (adapter == null && empty_view.getVisibility() != View.VISIBLE || show_progress_btn) {
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * 加载更多.
     */
    public void loadMore() {
        if (recyclerView == null)
            return;

        // With no cursor, either no page has loaded yet or the list was cleared, so there is
        // nothing to continue from.
        if (!StringUtils.isNull(lastOrderTime)) {
            new MyOrderPresenter(this).myOrder(mContext, strFlag, "0", lastOrderTime);
        }
    }

    /**
     * 获取适配器
     */
    public MineOrderAdapter getAdapter() {
        return adapter;
    }


    @Override
    public <T> void getDataSuccess(T entity) {
        try {
            // The "refresh" tag marks this response as the answer to a pull-to-refresh, so the old
            // pages are dropped and the tag is cleared before the new first page is appended.
            if (recyclerView.getTag() != null && "refresh".equals(recyclerView.getTag().toString())) {
                dataList.clear();
                swipeToLoadLayout.setRefreshing(false);
                recyclerView.setTag(null);
            }

            if (entity instanceof MineOrderReformer) {
                mineOrderReformer = (MineOrderReformer) entity;
                dataList.addAll(mineOrderReformer.lstorderdetInfo);
            } else if (entity instanceof SystemTimeReformer) {
                systemTimeReformer = (SystemTimeReformer) entity;
                // The time is read as the response arrives, so the server time and this reading
                // refer to about the same moment.
                systemTimeElapsed = SystemClock.elapsedRealtime();
            }

            // Both responses are needed: order pages alone cannot get countdowns, and a server
            // time alone has no orders to show.
            if (mineOrderReformer != null && systemTimeReformer != null) {
                if (dataList.size() == 0) {
                    if (adapter != null) {
                        adapter.replaceAll(dataList);
                    }
                    recyclerView.setVisibility(View.GONE);
                    empty_view.setVisibility(View.VISIBLE);
                    no_network_view.setVisibility(View.GONE);
                    // This return leaves the try block, so super.getDataSuccess below is not
                    // reached for an empty result.
                    return;
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    no_network_view.setVisibility(View.GONE);
                    empty_view.setVisibility(View.GONE);
                }

                long elapsedRealtime = systemTimeElapsed;
                for (EntorderdetInfoData infoData : dataList) {
                    if ("1".equals(infoData.entorderbaseInfo.orderState)) {
                        // 待支付订单计算倒计时.到达支付期限后，预加载的列表数据自动由待支付变为取消
                        long currentSysTime = Long.valueOf(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
                        long countTime = 30 * 60 * 1000 + Long.parseLong(infoData.orderTime);
                        long nn = countTime - currentSysTime > 0 ? elapsedRealtime + (countTime - currentSysTime) : 0;
                        infoData.countTime = nn;
                    }
                }

                // The first non-empty result builds the adapter and connects load-more to
                // loadMore. The hosting Context must implement
                // MineOrderAdapter.DeleteOrderListener; if that cast fails, the exception is
                // caught and logged below.
                if (adapter == null) {
                    recyclerView.setLayoutManager(linearLayoutManager);
                    adapter = new MineOrderAdapter(mContext, dataList, R.layout.order_list_item_layout, this);
                    adapter.setDeleteOrderListener((MineOrderAdapter.DeleteOrderListener) mContext);

                    adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            loadMore();
                        }

                        @Override
                        public void onLoadSucceed() {
                        }

                        @Override
                        public void onLoadFailed() {
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.replaceAll(dataList);
                }

                // hasNextPage "1" means more pages exist; these flags are set from the view's
                // message queue, after the adapter changes above.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.setEnd(!"1".equals(mineOrderReformer.hasNextPage));
                            adapter.setLoadingMore(false);
                        }
                    }
                });

                // dataList is not empty here, so the last order's time becomes the cursor for the
                // next loadMore.
                lastOrderTime = dataList.get(dataList.size() - 1).orderTime;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

        super.getDataSuccess(entity);
    }

    @Override
    public <T> void getDataFail(T reformerClass) {
        // Stops the refresh spinner and the load-more state so the user can pull or scroll again;
        // the loaded rows are left as they were.
        if (recyclerView.getTag() != null && "refresh".equals(recyclerView.getTag().toString())) {
            swipeToLoadLayout.setRefreshing(false);
            recyclerView.setTag(null);
        }
        if (adapter != null) {
            adapter.setLoadingMore(false);
        }
        super.getDataFail(reformerClass);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.no_network_refresh_btn) {
            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(mContext, mContext.getString(R.string.current_network_again_later));
                return;
            }
            // The retry button asks for the first page with an empty cursor and without the
            // "refresh" tag, so its result is appended to dataList.
            new MyOrderPresenter(this).myOrder(mContext, strFlag, "0", "");
        }
        super.fitOnClick(v);
    }

    //下拉刷新回调
    @Override
    public void onRefresh() {
        recyclerView.setTag("refresh");
        new MyOrderPresenter(this).myOrder(mContext, strFlag, "0", "");
    }

    public void resetRefreshHeaderView() {
        try {
            // A newly inflated header, 60 dp converted to pixels, replaces the current one; the
            // list scrolls back to the top only if it has rows.
            View refreshView = View.inflate(getContext(), R.layout.layout_twitter_header, null);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(getContext(), 60));
            refreshView.setLayoutParams(lp);
            swipeToLoadLayout.setRefreshHeaderView(refreshView);
            if (adapter != null && adapter.getData().size() > 0) recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 检查是否需要强制加载更多.
     */
    private void isNeedToLoadMore() {
        try {
            // This runs before the null check below, so a missing adapter throws here and the
            // catch logs it.
            boolean canScroll = adapter.cantFullScreen(linearLayoutManager);
            if (adapter == null)
                return;
            // 如果有缓冲项，并且不需要滚动，则立即执行加载更多
            if (adapter.hasFooterView() && canScroll) {
                if ("1".equals(mineOrderReformer.hasNextPage)) {
                    adapter.setLoadingMore(true);
                    return;
                }
                adapter.removeFooterView();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 待付款倒计时结束回调.
     */
    @Override
    public void onEnd(CountdownView cv) {
        // The countdown view's tag carries the order id. Only a row still in state "1" with that
        // id is switched to "5" and has its countdown cleared, and then the whole list is pushed
        // to the adapter.
        String orderId = String.valueOf(cv.getTag());
        for (EntorderdetInfoData entorderdetInfoData : dataList) {
            if ("1".equals(entorderdetInfoData.entorderbaseInfo.orderState)
                    && orderId.equals(entorderdetInfoData.entorderbaseInfo.orderId)) {
                entorderdetInfoData.entorderbaseInfo.orderState = "5";
                entorderdetInfoData.countTime = 0;
                break;
            }
        }
        adapter.replaceAll(dataList);
    }
}
