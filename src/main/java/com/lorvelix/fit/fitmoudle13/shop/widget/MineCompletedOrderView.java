/*
 * Shows the paged, pull-to-refresh list for order category "3", built like the all-orders list but
 * without a server time or countdowns. Requests go through MyOrderPresenter and come back in
 * getDataSuccess or getDataFail. A "refresh" tag on the RecyclerView makes the next success
 * replace the list instead of appending to it. The first non-empty page creates the adapter, later
 * pages refill it, and the last order's time becomes the cursor that loadMore passes on.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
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

public class MineCompletedOrderView extends BaseNavView implements OnRefreshListener {
    private RelativeLayout empty_view;
    private LinearLayout no_network_view;
    private RecyclerView recyclerView;
    private MineOrderAdapter adapter;
    /**
     * Holds every loaded order across all pages; clearData or a tagged refresh response empties
     * it.
     */
    private ArrayList<EntorderdetInfoData> dataList = new ArrayList<EntorderdetInfoData>();
    private MineOrderReformer mineOrderReformer;
    private LinearLayoutManager linearLayoutManager;
    /**
     * flag is the sub-tab flag that initCompletedData compares to skip a reload; lastOrderTime is
     * the paging cursor and is null until a page loads.
     */
    private String flag = "", lastOrderTime;
    private SwipeToLoadLayout swipeToLoadLayout;
    private Context mContext;

    public MineCompletedOrderView(Context context) {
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
        // Pull-to-refresh and the retry button both request the first page; the button goes
        // through fitOnClick.
        swipeToLoadLayout.setOnRefreshListener(this);
        TextView no_network_refresh_btn = (TextView) view.findViewById(R.id.no_network_refresh_btn);
        no_network_refresh_btn.setOnClickListener(new FitAction(this));

        linearLayoutManager = new LinearLayoutManager(mContext);
        return view;
    }

    /**
     * 清除缓存.
     */
    public void clearData() {
        // Dropping the adapter makes the next result build a new one and lets initCompletedData
        // load again; lastOrderTime is kept.
        if (adapter != null) {
            adapter.replaceAll(new ArrayList<EntorderdetInfoData>());
            adapter.removeFooterView();
            adapter = null;
        }
        dataList.clear();

        empty_view.setVisibility(View.GONE);
        no_network_view.setVisibility(View.GONE);
    }

    public void deleteOrderRefresh(String deleteFlag, String orderId) {
        // An empty list cannot hold the order, so there is nothing to find.
        if(dataList.size() == 0)
            return;

        //Flag：0（删除全部订单分类列表的该数据项） 1（删除已取消和超时未支付的分类下的该条订单）
        // 如果是列表项是已取消订单，则不更新，保持UI状态
        for (int i = 0; i < dataList.size(); i++) {
            if (orderId.equals(dataList.get(i).entorderbaseInfo.orderId)) {
                // Only flag "1" removes the row; for flag "0" the matching row is left unchanged,
                // and break still ends the search at the first match.
                if ("1".equals(deleteFlag)) {
                    dataList.remove(i);
                    adapter.notifyItemRemoved(i);
                    // The load-more check waits 200 ms, which gives the shorter list time to be
                    // laid out.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isNeedToLoadMore();
                        }
                    }, 200);
                }
                break;
            }
        }

        // Removing the last row swaps the list for the empty view.
        if(dataList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
            no_network_view.setVisibility(View.GONE);
        }
    }

    public void initCompletedData(boolean show_progress, String strFlag) {
        // The same flag with a live adapter keeps the list already shown; otherwise the new flag
        // is stored for the requests that follow.
        if (this.flag.equals(strFlag) && adapter != null) {
            return;
        } else {
            this.flag = strFlag;
        }

        // Offline with nothing loaded shows the retry screen; a list that is already loaded stays
        // visible.
        if (!CompDeviceInfoUtils.checkNetwork() && adapter == null) {
            no_network_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.GONE);
            return;
        }

        // This reads as (no adapter and empty view hidden) or show_progress, because && binds
        // before ||. The refresh state is posted so it runs from the layout's message queue.
        if (adapter == null && empty_view.getVisibility() != View.VISIBLE || show_progress) {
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

        // Without a cursor, no page has loaded yet, so there is nothing to continue from.
        if(!StringUtils.isNull(lastOrderTime)) {
            new MyOrderPresenter(this).myOrder(mContext, flag, "3", lastOrderTime);
        }
    }

    @Override
    public <T> void getDataSuccess(T entity) {
        try {
            // A "refresh" tag means this is the answer to a pull-to-refresh, so the old pages are
            // dropped and the tag is cleared before the new page is appended.
            if(recyclerView.getTag() != null && "refresh".equals(recyclerView.getTag().toString())){
                dataList.clear();
                swipeToLoadLayout.setRefreshing(false);
                recyclerView.setTag(null);
            }

            if (entity instanceof MineOrderReformer) {
                mineOrderReformer = (MineOrderReformer) entity;
                dataList.addAll(mineOrderReformer.lstorderdetInfo);

                if (dataList.size() == 0) {
                    if (adapter != null) {
                        adapter.replaceAll(dataList);
                    }
                    recyclerView.setVisibility(View.GONE);
                    empty_view.setVisibility(View.VISIBLE);
                    no_network_view.setVisibility(View.GONE);
                    // This return also skips super.getDataSuccess below, so the base class is not
                    // notified of an empty result.
                    return;
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    no_network_view.setVisibility(View.GONE );
                    empty_view.setVisibility(View.GONE);
                }

                // The hosting Context must implement MineOrderAdapter.DeleteOrderListener; a
                // failed cast is caught and logged.
                if (adapter == null) {
                    recyclerView.setLayoutManager(linearLayoutManager);
                    adapter = new MineOrderAdapter(mContext, dataList, R.layout.order_list_item_layout);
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
                    adapter.notifyDataSetChanged();
                }

                // hasNextPage "1" keeps paging open; the flags are set from the view's message
                // queue, after the updates above.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.setEnd(!"1".equals(mineOrderReformer.hasNextPage));
                            adapter.setLoadingMore(false);
                        }
                    }
                });

                // The list is not empty here, so the last order's time becomes the next cursor.
                lastOrderTime = dataList.get(dataList.size() - 1).orderTime;
            }

        } catch (Exception e) {
            LogUtils.e(e);
        }
        super.getDataSuccess(entity);
    }

    @Override
    public <T> void getDataFail(T reformerClass) {
        // Clears the refresh and load-more states so the user can retry; the loaded rows remain.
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
            // Retry asks for the first page without setting the "refresh" tag, so its results are
            // appended to the current list.
            new MyOrderPresenter(this).myOrder(mContext, flag, "3", "");
        }
        super.fitOnClick(v);
    }

    //下拉刷新回调
    @Override
    public void onRefresh() {
        // The tag tells getDataSuccess or getDataFail that the response belongs to this pull.
        recyclerView.setTag("refresh");
        new MyOrderPresenter(this).myOrder(mContext, flag, "3", "");
    }

    private void isNeedToLoadMore() {
        try {
            // This runs before the null check, so a null adapter throws here and is only logged.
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
}
