/*
 * Builds the shop recommendation page from a MallRecommendReformer. setData fills the banner, the
 * flash-sale pager, the service line, the recommendation-type and product-class entries, and the
 * popular grid. The listener classes call back into the fragment through the static accessors.
 * Data arrives through newInstance and later through onRefresh, getDataSuccess and getDataFail.
 * Before each request, refreshRecommend or loadMoreRecommend sets isRefresh, which decides whether
 * the next result rebuilds the whole page and replaces the grid or only appends its products.
 * Scroll events start load-more at the bottom and drive a timer that reports when scrolling stops.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopMainFlashSaleAdapter;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopMainPopulAdapter;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopMainVPAdapter;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopMainPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallRecommendReformer;
import com.lorvelix.fit.fitmoudle13.shop.widget.BannerView;
import com.lorvelix.fit.fitmoudle13.shop.widget.CircleIndicator;
import com.lorvelix.fit.fitmoudle13.shop.widget.divider.PopulRecSaleDivider;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 商城推荐页：banner、服务、限时抢购、推荐分类、商品分类、人气推荐（可加载更多）
 */
@Instrumented
public class ShopRmdFragment extends Fragment implements FitInterfaceUtils.UIInitListener {

    /**
     * The field is static, so each newInstance call replaces the listener that every instance of
     * this fragment reports onScroll and onScrollStop to.
     */
    private static ShopMainVPAdapter.OnScrollListener onScrollListener;
    /**
     * Replaced by every successful MallRecommendReformer response, including load-more pages. Its
     * lastProCode and lastordNumber are what the next loadMoreRecommend sends.
     */
    private MallRecommendReformer reformer;
    /**
     * Supplies timeKey to the flash-sale adapter. When it is null, setFlashSale passes an empty
     * key instead.
     */
    private SystemTimeReformer systemTimeReformer;
    private ShopMainPresenter presenter;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private NestedScrollView mScrollView;
    private BannerView mBannerView;
    private CircleIndicator mBannerViewIndicator;
    private TextView mServiceTv, mPopulTitle;
    private View mFlashSaleLayout;
    private ViewPager mFlashSaleVP;
    private ShopMainFlashSaleAdapter flashSaleAdapter;
    /**
     * Created once per fragment, so removeCallbacks cancels the exact instance that was posted.
     */
    private Runnable flashSaleRunnable = new ShopRmdFragment$FlashSaleAutoScrollRunnable(this);
    private LinearLayout mRecTypeLayout, mClassLayout;
    private RecyclerView mPopulRV;
    private ShopMainPopulAdapter populAdapter;
    /**
     * scrollTimer and scrollCount serve scroll-stop detection. startScrollTimer resets both, and
     * ScrollStopTimerTask counts its ticks in scrollCount and cancels scrollTimer.
     */
    private Timer scrollTimer;
    private int scrollCount;
    /**
     * true：下一次结果替换人气推荐列表；false：追加下一页
     */
    private boolean isRefresh = true;

    /**
     * Puts the initial data straight into fields rather than an argument Bundle. onCreateView then
     * draws it through setData.
     */
    public static ShopRmdFragment newInstance(MallRecommendReformer reformer, SystemTimeReformer systemTimeReformer, ShopMainVPAdapter.OnScrollListener listener) {
        ShopRmdFragment fragment = new ShopRmdFragment();
        fragment.reformer = reformer;
        fragment.systemTimeReformer = systemTimeReformer;
        onScrollListener = listener;
        return fragment;
    }

    /**
     * The static accessors here and below let the separate listener and task classes in this
     * package read and write the fragment's private state.
     */
    static MallRecommendReformer reformer(ShopRmdFragment fragment) {
        return fragment.reformer;
    }

    static ViewPager mFlashSaleVP(ShopRmdFragment fragment) {
        return fragment.mFlashSaleVP;
    }

    static ShopMainFlashSaleAdapter flashSaleAdapter(ShopRmdFragment fragment) {
        return fragment.flashSaleAdapter;
    }

    static Runnable flashSaleRunnable(ShopRmdFragment fragment) {
        return fragment.flashSaleRunnable;
    }

    static BannerView mBannerView(ShopRmdFragment fragment) {
        return fragment.mBannerView;
    }

    /**
     * Requests data with empty paging keys. loadMoreRecommend sends the last product code and
     * order number instead.
     */
    static void refreshRecommend(ShopRmdFragment fragment) {
        fragment.isRefresh = true;
        fragment.presenter.mallRecommend(fragment.getContext(), "", "");
    }

    static ShopMainPopulAdapter populAdapter(ShopRmdFragment fragment) {
        return fragment.populAdapter;
    }

    static TextView mPopulTitle(ShopRmdFragment fragment) {
        return fragment.mPopulTitle;
    }

    static NestedScrollView mScrollView(ShopRmdFragment fragment) {
        return fragment.mScrollView;
    }

    static ShopMainVPAdapter.OnScrollListener onScrollListener() {
        return onScrollListener;
    }

    /**
     * 每次滚动重新计时，连续两次计时（约 200ms）没有新的滚动即报告停止
     */
    static void startScrollTimer(ShopRmdFragment fragment) {
        // The previous timer is cancelled so only one count runs at a time. Each call creates a
        // new Timer, and with it a new background thread.
        if (fragment.scrollTimer != null)
            fragment.scrollTimer.cancel();
        fragment.scrollCount = 0;
        fragment.scrollTimer = new Timer();
        // With delay 0 and period 200 ms, tick one runs at once (count 1) and tick two runs 200 ms
        // later (count 2), which reports the stop. Both ticks run on the Timer's thread, not the
        // main thread.
        fragment.scrollTimer.schedule(new ShopRmdFragment$ScrollStopTimerTask(fragment), 0, 200);
    }

    static int scrollCount(ShopRmdFragment fragment) {
        return fragment.scrollCount;
    }

    static int setScrollCount(ShopRmdFragment fragment, int count) {
        return fragment.scrollCount = count;
    }

    static Timer scrollTimer(ShopRmdFragment fragment) {
        return fragment.scrollTimer;
    }

    /**
     * Marks the next result as an append and asks for the page after the current reformer's last
     * product. It needs presenter and reformer to be set, so it only works after onCreateView and
     * a first data set.
     */
    static void loadMoreRecommend(ShopRmdFragment fragment) {
        fragment.isRefresh = false;
        fragment.presenter.mallRecommend(fragment.getContext(), fragment.reformer.lastProCode, fragment.reformer.lastordNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_rmd, container, false);
        presenter = new ShopMainPresenter(this);
        mSwipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(new ShopRmdFragment$RecommendRefreshListener(this));
        // Pull-up loading is off on the swipe layout. More products are requested by the popular
        // adapter when the scroll view reaches its bottom.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mScrollView = view.findViewById(R.id.swipe_target);
        mScrollView.setOnScrollChangeListener(new ShopRmdFragment$ScrollChangeListener(this));
        mBannerView = view.findViewById(R.id.bannerView);
        mBannerViewIndicator = view.findViewById(R.id.bannerViewIndicator);
        mServiceTv = view.findViewById(R.id.serviceTv);
        mFlashSaleLayout = view.findViewById(R.id.flashSaleLayout);
        mFlashSaleVP = view.findViewById(R.id.flashSaleVP);
        mRecTypeLayout = view.findViewById(R.id.recTypeLayout);
        mClassLayout = view.findViewById(R.id.classLayout);
        // Inflated without a parent because setData installs it as the popular adapter's header
        // view.
        mPopulTitle = (TextView) inflater.inflate(R.layout.headview_popul, null);
        mPopulRV = view.findViewById(R.id.populRV);
        // Two columns.
        mPopulRV.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mPopulRV.addItemDecoration(new PopulRecSaleDivider(ContextCompat.getColor(getContext(), R.color.color_e6e6e6)));
        // Nested scrolling is off so the grid moves with the outer NestedScrollView, whose bottom
        // check drives load-more.
        mPopulRV.setNestedScrollingEnabled(false);
        // Draws any reformer that newInstance handed in right away.
        setData();
        return view;
    }

    private void setData() {
        // Nothing is drawn without data, or before onCreateView has looked up the views.
        if (reformer == null || mScrollView == null)
            return;
        // Header sections are rebuilt only on a refresh; a load-more result goes straight to the
        // grid.
        if (isRefresh) {
            setBanner();
            setFlashSale();
            // Joins the service names with a separator: "A", "B" and "C" give "A  ·  B  ·  C". An
            // empty or null list gives empty text.
            StringBuilder services = new StringBuilder();
            for (int i = 0; reformer.lstService != null && i < reformer.lstService.size(); i++)
                services.append(i == 0 ? "" : "  ·  ").append(reformer.lstService.get(i).serviceName);
            mServiceTv.setText(services);
            // Entries are cleared before they are added again, so a refresh does not duplicate
            // them.
            mRecTypeLayout.removeAllViews();
            for (int i = 0; reformer.lstRecType != null && i < reformer.lstRecType.size(); i++)
                addEntry(mRecTypeLayout, reformer.lstRecType.get(i).recName, reformer.lstRecType.get(i).imageUrl).setOnClickListener(new ShopRmdFragment$RecTypeClickListener(this, i));
            mClassLayout.removeAllViews();
            for (int i = 0; reformer.lstProducts != null && i < reformer.lstProducts.size(); i++)
                addEntry(mClassLayout, reformer.lstProducts.get(i).proClassName, reformer.lstProducts.get(i).proClassImg).setOnClickListener(new ShopRmdFragment$ClassEntryClickListener(this, reformer.lstProducts.get(i)));
            mPopulTitle.setText(reformer.populTitle);
        }
        // A result without a product list leaves the grid and its end state as they were.
        if (reformer.lstpopulRec == null)
            return;
        // The first product list builds the adapter with its header and listeners. Later lists
        // replace or append depending on isRefresh.
        if (populAdapter == null) {
            populAdapter = new ShopMainPopulAdapter(getContext(), reformer.lstpopulRec, R.layout.item_proinfo);
            populAdapter.addHeaderView(mPopulTitle);
            populAdapter.setOnLoadMoreListener(new ShopRmdFragment$PopulLoadMoreListener(this));
            populAdapter.setOnItemClickListener(new ShopRmdFragment$PopulItemClickListener(this));
            mPopulRV.setAdapter(populAdapter);
        } else if (isRefresh) {
            populAdapter.replaceAll(reformer.lstpopulRec);
        } else {
            populAdapter.addAll(reformer.lstpopulRec);
        }
        // Tells the adapter whether this was the last page, based on hasNextPage of the latest
        // response.
        populAdapter.setEnd(!reformer.hasNextPage());
    }

    /**
     * Inflates one icon-and-name entry into layout and loads its image with R.mipmap.icn_logo as
     * the default. The entry is returned so the caller can attach a click listener.
     */
    private View addEntry(LinearLayout layout, String name, String imageUrl) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_rec_type, layout, false);
        ((TextView) item.findViewById(R.id.recTypeName)).setText(name);
        GlideUtils.loadImgByDefault(imageUrl, R.mipmap.icn_logo, (ImageView) item.findViewById(R.id.recTypeImg));
        layout.addView(item);
        return item;
    }

    private void setBanner() {
        // With no banners, both the banner and its indicator are removed from the layout.
        if (reformer.lstBanner == null || reformer.lstBanner.size() == 0) {
            mBannerView.setVisibility(View.GONE);
            mBannerViewIndicator.setVisibility(View.GONE);
            return;
        }
        mBannerView.setVisibility(View.VISIBLE);
        // setData 会在列表两端补位，传副本
        mBannerView.setData(new ArrayList<>(reformer.lstBanner));
        // A single banner leaves the indicator invisible but keeping its space. Several banners
        // start on page 1 and bind the indicator with the reformer's banner count.
        if (reformer.lstBanner.size() <= 1) {
            mBannerViewIndicator.setVisibility(View.INVISIBLE);
        } else {
            mBannerView.setCurrentItem(1);
            mBannerViewIndicator.setVisibility(View.VISIBLE);
            mBannerViewIndicator.setViewPager(mBannerView, reformer.lstBanner.size());
        }
    }

    private void setFlashSale() {
        // Any pending auto-scroll is cancelled first, so a refresh never leaves two chains
        // running.
        mFlashSaleVP.removeCallbacks(flashSaleRunnable);
        if (reformer.lstLimit == null || reformer.lstLimit.size() == 0) {
            mFlashSaleLayout.setVisibility(View.GONE);
            return;
        }
        mFlashSaleLayout.setVisibility(View.VISIBLE);
        // A new adapter is built on each refresh, using an empty time key until systemTimeReformer
        // exists.
        flashSaleAdapter = new ShopMainFlashSaleAdapter(getContext(), reformer.lstLimit, systemTimeReformer == null ? "" : systemTimeReformer.timeKey);
        mFlashSaleVP.setAdapter(flashSaleAdapter);
        if (reformer.lstLimit.size() >= 2) {
            // Starts near the middle, on a page index divisible by the item count. For example,
            // with 1000 pages and 3 items: 500 - 500 % 3 = 498.
            mFlashSaleVP.setCurrentItem(flashSaleAdapter.getCount() / 2 - flashSaleAdapter.getCount() / 2 % reformer.lstLimit.size(), false);
            // The first advance comes after 5 s. A single item is never auto-scrolled.
            mFlashSaleVP.postDelayed(flashSaleRunnable, 5000L);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the pager's pending post and the scroll timer so neither fires after the view is
        // gone.
        mFlashSaleVP.removeCallbacks(flashSaleRunnable);
        if (scrollTimer != null)
            scrollTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
    }

    @Override
    public <T> void onRefresh(T object) {
        // A reformer pushed here is always treated as a full refresh.
        if (object instanceof MallRecommendReformer) {
            reformer = (MallRecommendReformer) object;
            isRefresh = true;
            setData();
        } else if (object instanceof SystemTimeReformer) {
            systemTimeReformer = (SystemTimeReformer) object;
            // If the flash-sale adapter is not built yet, the stored key is used once setFlashSale
            // creates it.
            if (flashSaleAdapter != null) {
                flashSaleAdapter.setTimeKey(systemTimeReformer.timeKey);
                flashSaleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public <T> void getDataSuccess(T object) {
        // Success and failure both stop the pull-refresh spinner and end the load-more state.
        if (mSwipeToLoadLayout != null)
            mSwipeToLoadLayout.setRefreshing(false);
        if (populAdapter != null)
            populAdapter.setLoadingMore(false);
        if (object instanceof MallRecommendReformer) {
            // isRefresh is not changed here. The value set by refreshRecommend or
            // loadMoreRecommend decides replace versus append.
            reformer = (MallRecommendReformer) object;
            setData();
        } else if (object instanceof SystemTimeReformer) {
            // Time results take the same path as pushed ones.
            onRefresh(object);
        }
    }

    @Override
    public <T> void getDataFail(T object) {
        if (mSwipeToLoadLayout != null)
            mSwipeToLoadLayout.setRefreshing(false);
        if (populAdapter != null)
            populAdapter.setLoadingMore(false);
    }

    @Override
    public void fitOnClick(View view) {
    }
}
