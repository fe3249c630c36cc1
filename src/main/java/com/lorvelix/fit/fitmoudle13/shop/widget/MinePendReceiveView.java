/*
 * Shows a pull-to-refresh, paged list of orders fetched through MyOrderPresenter with flag as the
 * second argument and "2" as the third, with no countdowns and no server time. Each
 * MineOrderReformer response is drawn straight away: a pending "refresh" tag on the RecyclerView
 * clears dataList first, and otherwise the page is appended. loadMore asks for the page after
 * lastOrderTime, the orderTime of the last shown item, and the footer's end state follows the
 * response's hasNextPage.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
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

public class MinePendReceiveView extends BaseNavView implements OnRefreshListener
{
    private Context mContext;
    private RecyclerView recyclerView;
    private MineOrderAdapter adapter;
    private ArrayList<EntorderdetInfoData> dataList = new ArrayList();
    private RelativeLayout empty_view;
    private LinearLayout no_network_view;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Paging cursor, still null until a non-empty page arrives; loadMore is a no-op until then.
     */
    private String lastOrderTime;
    /**
     * Starts empty so that the first initPendReceiveData call with any non-empty flag counts as a
     * change.
     */
    private String flag = "";

    public MinePendReceiveView(Context paramContext)
    {
        super(paramContext);
        this.mContext = paramContext;
        addView(onCreateView());
    }

    /**
     * Unlike the pay list, the layout manager is made only when the first adapter is attached.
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
        return view;
    }

    /**
     * Offline, it only shows a toast; online, it asks for the first page without the refresh tag,
     * so the result is appended to dataList.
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
            new MyOrderPresenter(this).myOrder(this.mContext, this.flag, "2", "");
        }
        super.fitOnClick(paramView);
    }

    /**
     * Clears the refresh tag and ends the spinner and footer loading, so a later success appends.
     */
    @Override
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
            // A pending refresh empties the list before the new page is added, and the tag is
            // removed so later pages append.
            if ((this.recyclerView.getTag() != null) && ("refresh".equals(this.recyclerView.getTag().toString())))
            {
                this.dataList.clear();
                this.swipeToLoadLayout.setRefreshing(false);
                this.recyclerView.setTag(null);
            }
            // Other response types skip the list update and reach only the super call below.
            if((paramT instanceof MineOrderReformer))
            {
                MineOrderReformer mineOrderReformer = (MineOrderReformer) paramT;
                this.dataList.addAll(mineOrderReformer.lstorderdetInfo);
                if(this.dataList.size() == 0)
                {
                    if(adapter != null)
                    {
                        this.adapter.replaceAll(this.dataList);
                    }

                    this.recyclerView.setVisibility(View.GONE);
                    this.empty_view.setVisibility(View.VISIBLE);
                    this.no_network_view.setVisibility(View.GONE);
                }
                else
                {
                    this.recyclerView.setVisibility(View.VISIBLE);
                    this.no_network_view.setVisibility(View.GONE);
                    this.empty_view.setVisibility(View.GONE);
                    if(adapter == null)
                    {
                        this.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        // Built on dataList itself, without passing this view; the Context must
                        // implement DeleteOrderListener, or the cast throws and the error is only
                        // logged.
                        adapter = new MineOrderAdapter(mContext, dataList, R.layout.order_list_item_layout);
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
                        adapter.replaceAll(this.dataList);
                        adapter.notifyDataSetChanged();
                    }
                    // Posted to a later UI pass; the runnable reads the local mineOrderReformer,
                    // so it uses the hasNextPage of this response.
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
                    // The last order's time becomes the cursor for the next loadMore.
                    this.lastOrderTime = dataList.get(dataList.size() - 1).orderTime;
                }
            }
        }
        catch (Exception localException)
        {
            LogUtils.e(localException);
        }
        super.getDataSuccess(paramT);
    }

    /**
     * Acts only when the flag changes, so forceRefresh has no effect with the same flag; offline
     * with no adapter, only the no-network view is shown.
     */
    public void initPendReceiveData(boolean forceRefresh, String flag)
    {
        if (!this.flag.equals(flag))
        {
            this.flag = flag;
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

    public void loadMore()
    {
        if ((this.recyclerView != null) && (!StringUtils.isNull(this.lastOrderTime)))
        {
            new MyOrderPresenter(this).myOrder(this.mContext, this.flag, "2", this.lastOrderTime);
        }
    }

    /**
     * Tags the list for replacement and asks for the first page with an empty cursor.
     */
    @Override
    public void onRefresh()
    {
        this.recyclerView.setTag("refresh");
        new MyOrderPresenter(this).myOrder(this.mContext, this.flag, "2", "");
    }
}
