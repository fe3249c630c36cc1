/*
 * Shows one product category as a banner header above a two-column product grid, loaded page by
 * page. refresh and loadMore build a request from the category code and the current sort, then
 * call presenter.proClassify. Results arrive through getDataSuccess or getDataFail, and setData
 * then fills the banner and the grid. The isRefresh flag, set before each request, decides whether
 * the next result replaces the list or is appended to it. Loading is lazy: it starts when the
 * fragment becomes visible and has not loaded yet, or when forced by pull-to-refresh or a sort
 * change. A second sort bar is pinned over the list once the header scrolls away, and the two sort
 * bars mirror each other's choice.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopClassifyAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopProClassifyPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ProClassifyReformer;
import com.lorvelix.fit.fitmoudle13.shop.widget.BannerView;
import com.lorvelix.fit.fitmoudle13.shop.widget.CircleIndicator;
import com.lorvelix.fit.fitmoudle13.shop.widget.SortChooseView;
import com.lorvelix.fit.fitmoudle13.shop.widget.divider.ClassifyDivider;

import org.byteam.superadapter.OnItemClickListener;

@Instrumented
public class ShopClassifyFragment extends Fragment implements FitInterfaceUtils.UIInitListener {

    /**
     * Argument key that carries the category code from newInstance to onCreate.
     */
    private static final String KEY_PROCLASSCODE = "ShopClassifyFragment.key.proClassCode";
    //产品分类编号
    private String proClassCode = "";
    private ShopProClassifyPresenter presenter;
    private ShopClassifyAdapter proAdapter;

    //列表头部View
    private View headView;
    private BannerView mBannerView;
    private CircleIndicator mBannerViewIndicator;
    private SortChooseView mProSort;
    private LinearLayout mHoverProSortLayout;
    private SortChooseView mHoverSort;
    private RecyclerView mProRV;
    /**
     * Set to true only after a successful load. A failure, or a new code passed to onRefresh,
     * clears it. While it is false, refresh(false) may start a lazy load.
     */
    private boolean loaded = false;
    /**
     * Copied from setUserVisibleHint and used as the visibility condition of the lazy load in
     * refresh.
     */
    private boolean isVisibleToUser;
    private ProClassifyReformer reformer;
    /**
     * True means the next result replaces the grid contents; false means it is appended. refresh
     * and loadMore set it just before each request, and setProRV reads it.
     */
    private boolean isRefresh = true;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Both sort-type fields are written to the saved state in onSaveInstanceState and read back in
     * onCreate.
     */
    private SortChooseView.PRICE_SORT_TYPE priceSortType = SortChooseView.PRICE_SORT_TYPE.D;
    private SortChooseView.SORT_TYPE sortType = SortChooseView.SORT_TYPE.SYNTHESIZE;

    /**
     * The code is stored in the arguments Bundle so it survives fragment recreation, and onCreate
     * reads it back.
     */
    public static ShopClassifyFragment newInstance(String proClassCode) {
        ShopClassifyFragment fragment = new ShopClassifyFragment();

        Bundle args = new Bundle();
        args.putString(KEY_PROCLASSCODE, proClassCode);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Listener for the header sort bar. It forces a reload with the new sort, then copies the
     * choice onto the pinned sort bar so both show the same state.
     */
    private SortChooseView.OnSortChange onSortChange = new SortChooseView.OnSortChange() {
        @Override
        public void change(String sort) {
            refresh(true);
            if (mHoverSort != null) {
                mHoverSort.clickSort(sort);
            }
        }
    };

    private DialogManager dialog = new DialogManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            proClassCode = getArguments().getString(KEY_PROCLASSCODE);
        }
        if (savedInstanceState != null) {
            // Restores the two sort types saved under the same keys in onSaveInstanceState.
            // Without a saved state, the field defaults D and SYNTHESIZE stay in place.
            priceSortType = (SortChooseView.PRICE_SORT_TYPE) savedInstanceState.getSerializable("SortChooseView.key.price.sort.type");
            sortType = (SortChooseView.SORT_TYPE) savedInstanceState.getSerializable("SortChooseView.key.sort.type");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_classify, container, false);
        initView(view);
        return view;
    }

    /**
     * Order matters here. hoverHeadView runs last because it does nothing while mProRV is still
     * null.
     */
    private void initView(View view) {
        //初始化头部信息
        initHeadView();
        mProRV = (RecyclerView) view.findViewById(R.id.swipe_target);
        mHoverSort = (SortChooseView) view.findViewById(R.id.hoverProSort);
        // Mirror of onSortChange for the pinned bar. It updates the header bar first, then forces
        // a reload.
        mHoverSort.setOnSortChange(new SortChooseView.OnSortChange() {
            @Override
            public void change(String sort) {
                if (mProSort != null) {
                    mProSort.clickSort(sort);
                }
                refresh(true);
            }
        });
        mHoverProSortLayout = (LinearLayout) view.findViewById(R.id.hoverProSortLayout);
        // Two products per row. The header view added by the adapter sits at adapter position 0.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mProRV.setLayoutManager(manager);
        mProRV.addItemDecoration(new ClassifyDivider(ContextCompat.getColor(getContext(), R.color.color_e7e7e7)));
        mProRV.setHasFixedSize(true);
        // Nested scrolling is turned off for the grid inside SwipeToLoadLayout.
        mProRV.setNestedScrollingEnabled(false);
        mSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        // Pull-to-refresh stops banner user-move tracking and then forces a full reload.
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mBannerView != null) {
                    mBannerView.setMoveByUser(false);
                }
                refresh(true);
            }
        });
        // The layout's own load-more is disabled. Paging is driven instead by the adapter's
        // OnLoadMoreListener, which calls loadMore.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        hoverHeadView();
    }

    /**
     * 初始化头部信息
     */
    private void initHeadView() {

        // Inflated without a parent. setProRV attaches it later as the adapter header, so it only
        // appears once the first data arrives.
        headView = View.inflate(getContext(), R.layout.headview_classify, null);

        mBannerView = (BannerView) headView.findViewById(R.id.bannerView);
        // If the static screen size has not been filled yet, the device utility is asked to fill
        // it before the width is read.
        if (com.lorvelix.fit.common.BaseApplication.screenWidth == 0 || com.lorvelix.fit.common.BaseApplication.screenHeight == 0) {
            CompDeviceInfoUtils.getDeviceWidthHeight(getContext());
        }
        int with = com.lorvelix.fit.common.BaseApplication.screenWidth;
        //Banner高度按屏幕宽度比例计算
        with = (int) (with * 0.5069);
        // For example, a width of 1080 px gives (int)(1080 * 0.5069) = 547 px of banner height at
        // full screen width.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(com.lorvelix.fit.common.BaseApplication.screenWidth, with);
        mBannerView.setLayoutParams(rl);
        mBannerViewIndicator = (CircleIndicator) headView.findViewById(R.id.bannerViewIndicator);
        mProSort = (SortChooseView) headView.findViewById(R.id.proSort);

        mProSort.setOnSortChange(onSortChange);
    }

    /**
     * Shows the pinned sort bar once the header's sort area has scrolled to the top. Otherwise the
     * bar is hidden.
     */
    private void hoverHeadView() {
        if (mProRV != null) {
            mProRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int bannerMHeight = 0;
                    if (mBannerView != null) {
                        bannerMHeight = mBannerView.getMeasuredHeight();
                    }
                    LogUtils.d("ShopClassifyFragment->onScrolled->bannerMHeight:", String.valueOf(bannerMHeight));
                    int sortTop = 0;
                    View proSort = proAdapter.getHeaderView();
                    if (proSort != null) {
                        sortTop = proSort.getTop();
                    }
                    LogUtils.d("ShopClassifyFragment->onScrolled->sortTop:", String.valueOf(sortTop));
                    // The bar shows when the header's top is above -bannerHeight, or when the
                    // header item is no longer the first visible one. With a banner of 547 px, a
                    // top of -560 gives -13, so the bar is shown; a top of -300 gives 247, so it
                    // is hidden.
                    if ((bannerMHeight + sortTop) < 0 || proAdapter.findFirstVisibleItemPosition(mProRV.getLayoutManager()) > 0) {

                        mHoverProSortLayout.setVisibility(View.VISIBLE);
                    } else {
                        mHoverProSortLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLayout(savedInstanceState);
    }

    /**
     * The presenter is created with this fragment as its listener. setRefreshing is posted so it
     * runs after the layout is attached rather than during onActivityCreated.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        presenter = new ShopProClassifyPresenter(this);
        mSwipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * A String argument is taken as a new category code. Clearing loaded lets the next
     * refresh(false) fetch data for that code.
     */
    @Override
    public <T> void onRefresh(T object) {
        if (object instanceof String) {
            proClassCode = String.valueOf(object);
            loaded = false;
        }
    }

    /**
     * The refresh spinner, the dialog and the adapter's loading-more state are all ended on every
     * response, even one that is not a ProClassifyReformer. Only a ProClassifyReformer is stored,
     * passed to the presenter and rendered.
     */
    @Override
    public <T> void getDataSuccess(T object) {
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (dialog != null) {
            dialog.closeDialog();
        }
        if (proAdapter != null) {
            proAdapter.setLoadingMore(false);
        }
        if (object instanceof ProClassifyReformer) {
            reformer = (ProClassifyReformer) object;
            presenter.setReformer(reformer);
            loaded = true;
            setData();
        }
    }

    /**
     * Resetting loaded means the next visibility change retries the lazy load.
     */
    @Override
    public <T> void getDataFail(T object) {
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (dialog != null) {
            dialog.closeDialog();
        }
        if (proAdapter != null) {
            proAdapter.setLoadingMore(false);
        }
        loaded = false;
    }

    @Override
    public void fitOnClick(View view) {
    }

    /**
     * The indicator is asked to re-layout before any data arrives. The banner and the grid are
     * only filled when a reformer has been stored.
     */
    private void setData() {
        if (mBannerViewIndicator != null) {
            mBannerViewIndicator.requestLayout();
        }
        if (reformer != null) {
            setBanner();
            setProRV();
        }
    }

    /**
     * With three banners, the pager is moved to item 1 and the indicator is bound with a count of
     * 3. A single banner keeps the indicator's space but hides it. An empty or null list hides the
     * banner and the indicator completely.
     */
    private void setBanner() {
        if (mBannerView != null && mBannerViewIndicator != null) {
            if (reformer.lstBanner != null && reformer.lstBanner.size() > 0) {
                int bannerSize = reformer.lstBanner.size();

                mBannerView.setData(reformer.lstBanner);
                mBannerView.setVisibility(View.VISIBLE);

                if (reformer.lstBanner.size() <= 1) {
                    mBannerViewIndicator.setVisibility(View.INVISIBLE);
                } else {
                    mBannerView.setCurrentItem(1);
                    mBannerViewIndicator.setVisibility(View.VISIBLE);
                    mBannerViewIndicator.setViewPager(mBannerView, bannerSize);
                }

            } else {
                mBannerView.setVisibility(View.GONE);
                mBannerViewIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first response creates the adapter, attaches the header and sets the adapter on the
     * grid. Later responses replace or append items according to isRefresh. A null product list
     * leaves the grid unchanged.
     */
    private void setProRV() {
        if (reformer.lstPro != null) {
            if (proAdapter == null) {
                proAdapter = new ShopClassifyAdapter(getContext(), reformer.lstPro, R.layout.item_proinfo);
                proAdapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadSucceed() {

                    }

                    @Override
                    public void onLoadFailed() {

                    }

                    @Override
                    public void onLoadMore() {
                        loadMore();
                    }
                });
                proAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int viewType, int position) {
                        // Adapter positions count the header as 0, so one is subtracted to get the
                        // index of the product. Tapping the second grid cell, position 2,
                        // therefore opens item 1.
                        position -= 1;
                        Intent intent = new Intent(getContext(), MallGoodsInfoActivity.class);
                        intent.putExtra(MallGoodsInfoActivity.GOODSID, ((proAdapter.getItem(position))).proCode);
                        startActivity(intent);
                        AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                    }
                });

                //去掉不必要的头部
                proAdapter.removeHeaderView();
                // The header is removed first, so at most one header is attached.
                if (headView != null) {
                    proAdapter.addHeaderView(headView);
                }

                mProRV.setAdapter(proAdapter);
            } else {
                if (isRefresh) {
                    proAdapter.replaceAll(reformer.lstPro);
                } else {
                    proAdapter.addAll(reformer.lstPro);
                }
            }
            LogUtils.d("ShopClassifyFragment->setProRV->列表高度mProRV:", String.valueOf(mProRV.getMeasuredHeight()));
            // When the reformer reports no next page, the adapter is marked as ended and stops
            // asking for more.
            proAdapter.setEnd(!reformer.hasNextPage());
        }
    }

    /**
     * 刷新
     *
     * @param force 强制刷新
     */
    private void refresh(boolean force) {
        //未加载过且可见时加载数据（类似懒加载），或强制刷新
        if ((!loaded && isVisibleToUser && !StringUtils.isNull(proClassCode)) || force) {
            // The lazy path needs all three conditions: not loaded, visible and a non-empty code.
            // With force set, none of them is checked, not even the empty code.
            if (presenter == null) {
                presenter = new ShopProClassifyPresenter(this);
            }

            if (proAdapter != null) {
                proAdapter.setLoadMoreEable(true);

                // If the list is scrolled past the header, it jumps to the first product, then
                // after 10 ms scrolls back up by 40 dp. This leaves the sort area near the top
                // when the new data replaces the list.
                if (proAdapter.getCount() > 1 && proAdapter.findFirstVisibleItemPosition(mProRV.getLayoutManager()) > 0) {
                    mProRV.scrollToPosition(1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProRV.scrollBy(0, -CompDeviceInfoUtils.convertOfDip(getContext(), 40.0F));
                        }
                    }, 10L);
                }
            }

            // The default sort is "0" when the header sort bar has not been created.
            String sort = "0";
            if (mProSort != null) {
                sort = mProSort.getSort();
            }
            //刷新时替换列表数据
            isRefresh = true;

            // On a forced reload after data has already been shown, any open dialog is closed
            // before the new request.
            if (force && loaded && dialog != null) {
                dialog.closeDialog();
            }

            // An empty last-product code together with true asks for the first page; loadMore
            // passes the last product code and false instead.
            presenter.proClassify(getContext(), proClassCode, sort, "", true);
        }
    }

    /**
     * Requests the next page after the last product code of the most recent response. An empty
     * code is used if no response has arrived yet. isRefresh is cleared so that setProRV appends
     * the new items.
     */
    private void loadMore() {
        if (presenter == null) {
            presenter = new ShopProClassifyPresenter(this);
        }

        String sort = "0";
        if (mProSort != null) {
            sort = mProSort.getSort();
        }
        //标志加载更多，追加列表数据
        isRefresh = false;
        //调用加载更多
        presenter.proClassify(getContext(), proClassCode, sort, reformer == null ? "" : reformer.lastProCode, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        // Restarts banner auto-scroll each time the fragment resumes.
        super.onResume();
        VdsAgent.onFragmentResume(this);
        if (mBannerView != null) {
            mBannerView.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        // Stops banner auto-scroll while paused. onResume restarts it.
        VdsAgent.onFragmentPause(this);
        super.onPause();
        if (mBannerView != null) {
            mBannerView.stopAutoScroll();
        }
    }

    /**
     * 只有显示，以及设置准备好了才加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // This can run before onCreateView. refresh(false) then creates the presenter itself and
        // falls back to sort "0", and the banner calls below are skipped while mBannerView is
        // still null.
        refresh(false);
        if (mBannerView != null) {
            // Auto-scroll only runs while the page is marked visible.
            if (!this.isVisibleToUser) {
                mBannerView.stopAutoScroll();
            } else {

                mBannerView.startAutoScroll();
            }
        }

    }

    /**
     * 记录数据保存
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.d("ShopClassifyFragment->onSaveInstanceState->:", "数据临时保存");
        // Keys match those read from savedInstanceState in onCreate.
        outState.putSerializable("SortChooseView.key.price.sort.type", priceSortType);
        outState.putSerializable("SortChooseView.key.sort.type", sortType);
        // The sort types are written before the base class saves its own state.
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
