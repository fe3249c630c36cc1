/*
 * Shows a two-column grid of shop products in one of three modes, picked in initLayout from the
 * launching Intent: a classification given as an EntclassInfoData extra, a recommendation given as
 * an EntrecInfoData extra, or a recommendation built from a jump flag or title string. refresh and
 * loadMore route each request to one of the two presenters. Responses come back through
 * getDataSuccess as a RecommendListReformer or a ProClassifyReformer. That reformer is stored and
 * handed to setData, which builds the adapter once and then replaces or appends items. The shared
 * isRefresh flag decides whether a response replaces the list or extends it, and whether an empty
 * answer shows the empty view or just marks the list as finished.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopRecommendListAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntrecInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopProClassifyPresenter;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopRecommendListPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ProClassifyReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.RecommendListReformer;
import com.lorvelix.fit.fitmoudle13.shop.widget.SortChooseView;
import com.lorvelix.fit.fitmoudle13.shop.widget.divider.RecTypeDivider;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 推荐商品的列表 Activity
 */
public class ShopRecommendListActivity extends BaseActivity {

    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerView mRecTypeRV;
    private CustomToolBar mToolbar;
    private ShopRecommendListAdapter proAdapter;
    private SortChooseView mProSort;
    private ShopRecommendListPresenter presenter;
    private ShopProClassifyPresenter shopProPresenter;
    private RecommendListReformer reformer;
    private ProClassifyReformer proReformer;
    private EntrecInfoData entrecInfoData;
    private EntclassInfoData entclassInfoData;
    private View emptyView;
    /**
     * Starts true, so the first response to arrive replaces the list. refresh sets it to true and
     * loadMore sets it to false.
     */
    private boolean isRefresh = true;

    /** 推荐列表 */
    public static final String KEY_ENTRECINFODATA = "ShopRecommendListActivity.key.entrecinfodata";
    /** 分类商品列表 */
    public static final String KEY_ENTCLASSINFODATA = "ShopRecommendListActivity.key.entclassInfoData";
    /** 推荐编码 */
    public static final String KEY_JUMPFLG = "key.jumpFlg";
    /** title */
    public static final String KEY_TITLE = "TITLE";
    /** 请求的类型，0、1 表示从分类过来 */
    public static final String KEY_FROM_TYPE = "key.fromType";
    /** 得到的数据 */
    public static final String KEY_DATA_LIST = "DATA_JSON";
    /**
     * Copied from the KEY_FROM_TYPE extra only when no classification extra is present; otherwise
     * it stays null.
     */
    private String strFromType;

    private boolean isFromClassify() {
        // Only the exact strings "0" and "1" count. For example, "1" gives true, while null or "2"
        // gives false and routes requests to recommendList.
        return ("0".equals(strFromType) || "1".equals(strFromType));
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // Both loading indicators are cleared before the type check, so they stop even when data
        // is neither reformer type.
        if (mSwipeToLoadLayout != null)
            mSwipeToLoadLayout.setRefreshing(false);
        if (proAdapter != null)
            proAdapter.setLoadingMore(false);

        if (data instanceof RecommendListReformer) {
            reformer = (RecommendListReformer) data;
            presenter.setReformer(reformer);
            // A non-empty page always goes to setData, whether the response came from a refresh or
            // a load-more.
            if (reformer != null && reformer.lstPro != null && reformer.lstPro.size() != 0) {
                setData();
                return;
            }
            // An empty load-more page while items are already shown keeps the list and only marks
            // its end. For example, if 20 items are shown and the next page is empty, setEnd(true)
            // is called. An empty refresh falls through to the empty view.
            if (!isRefresh && proAdapter != null && proAdapter.getCount() > 0) {
                proAdapter.setEnd(true);
                return;
            }
            showEmptyView();
        } else if (data instanceof ProClassifyReformer) {
            proReformer = (ProClassifyReformer) data;
            shopProPresenter.setReformer(proReformer);
            // Follows the same three-way rule as the recommendation branch, applied to the
            // classification reformer.
            if (proReformer != null && proReformer.lstPro != null && proReformer.lstPro.size() != 0) {
                setData();
                return;
            }
            if (!isRefresh && proAdapter != null && proAdapter.getCount() > 0) {
                proAdapter.setEnd(true);
                return;
            }
            showEmptyView();
        }
    }

    @Override
    public <T> void getDataFail(T data) {
        // Clears the indicators here as well, so a failed page does not leave the list stuck in a
        // loading state.
        if (mSwipeToLoadLayout != null)
            mSwipeToLoadLayout.setRefreshing(false);
        if (proAdapter != null)
            proAdapter.setLoadingMore(false);
        super.getDataFail(data);
    }

    /**
     * Runs before initView and the presenters exist. A classification extra takes precedence, and
     * the string extras are read only when it is absent.
     */
    public void initLayout(Bundle paramBundle) {
        setContentView(R.layout.activity_rec_type);
        if (getIntent() != null){
            entrecInfoData = (EntrecInfoData) getIntent().getSerializableExtra(KEY_ENTRECINFODATA);
            entclassInfoData = (EntclassInfoData) getIntent().getSerializableExtra(KEY_ENTCLASSINFODATA);
        }

        // Without a classification extra, entrecInfoData is guaranteed to be non-null after this
        // block unless the activity finishes. refresh and loadMore dereference it in that mode.
        if (entclassInfoData == null){
            String stringExtra = getIntent().getStringExtra(KEY_JUMPFLG);
            strFromType = getIntent().getStringExtra(KEY_FROM_TYPE);
            String title = getIntent().getStringExtra(KEY_TITLE);
            if (entrecInfoData == null){
                entrecInfoData = new EntrecInfoData();
                // With neither a jump flag nor a title there is nothing to request, so the
                // activity finishes and returns before any view or presenter is set up.
                if (StringUtils.isNull(stringExtra) && StringUtils.isNull(title)) {
                    finish();
                    return;
                }
                // When both strings are given, only recCode is filled and the title is not copied
                // into recName.
                if (!StringUtils.isNull(stringExtra))
                    entrecInfoData.recCode = stringExtra;
                else {
                    if (!StringUtils.isNull(title))
                        entrecInfoData.recName = title;
                }
            }
        }

        initView();
        presenter = new ShopRecommendListPresenter(this);
        shopProPresenter = new ShopProClassifyPresenter(this);
        String stringExtraData = getIntent().getStringExtra(KEY_DATA_LIST);
        // 推荐更多 需要解析，分类更多 不需要解析
        if (!StringUtils.isNull(stringExtraData) && entclassInfoData == null) {
            if (entrecInfoData != null){
                mProSort.setVisibility(View.GONE);
                presenter.paserJson(entrecInfoData.recName, stringExtraData);
                mSwipeToLoadLayout.setRefreshEnabled(false);
            }
        } else {
            // Posting defers setRefreshing until the layout's message queue runs, which is after
            // initLayout returns and the view is attached.
            mSwipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    public void initView(){
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavIcon(R.mipmap.btn_back_black);
        mToolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.color_313131, null));
        mToolbar.setBackgroundResource(R.color.white);
        // The recommendation name wins when both extras are present. setData may replace this
        // title later with the name from a response.
        String title = "";
        if (entrecInfoData != null)
            title = entrecInfoData.recName;
        else if (entclassInfoData != null)
            title = entclassInfoData.proClassName;
        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);

        mProSort = findViewById(R.id.proSort);
        // Every sort change restarts from the first page through refresh.
        mProSort.setOnSortChange(sort -> refresh());

        mRecTypeRV = findViewById(R.id.swipe_target);
        // Uses two items per row, and RecTypeDivider draws the separators between cells.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecTypeRV.setLayoutManager(manager);
        mRecTypeRV.addItemDecoration(new RecTypeDivider(ContextCompat.getColor(this, R.color.color_e6e6e6)));

        mSwipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Presenters are created lazily because the swipe or sort listeners can, in principle,
        // fire before initLayout creates them.
        if (presenter == null)
            presenter = new ShopRecommendListPresenter(this);
        if (shopProPresenter == null)
            shopProPresenter = new ShopProClassifyPresenter(this);

        // Re-enables load-more, which may have been switched off at the end of a previous list,
        // and scrolls back to the top before the list is replaced.
        if (proAdapter != null && mRecTypeRV != null){
            proAdapter.setLoadMoreEable(true);
            if (proAdapter.getCount() > 0)
                mRecTypeRV.scrollToPosition(0);
        }

        // mProSort is assigned in initView, so no request is sent before the views exist.
        if (mProSort != null){
            isRefresh = true;
            if (entclassInfoData == null){
                String sort = mProSort.getSort();
                if (isFromClassify()){
                    // The empty string is the paging cursor for the first page, and true marks the
                    // request as a refresh.
                    presenter.getClassifyPro(this, entrecInfoData.recCode, strFromType, sort, "", true);
                } else {
                    presenter.recommendList(this, entrecInfoData.recCode, sort, "", true);
                }
            } else
                shopProPresenter.proClassify(this, entclassInfoData.proClassCode, mProSort.getSort(), "", true);
        }
    }

    private void loadMore() {
        if (presenter == null)
            presenter = new ShopRecommendListPresenter(this);
        if (shopProPresenter == null)
            shopProPresenter = new ShopProClassifyPresenter(this);
        if (mProSort != null){
            // Cleared so that the next setData appends the page and an empty answer only ends the
            // list.
            isRefresh = false;
            if (entclassInfoData == null){
                String sort = mProSort.getSort();
                if (isFromClassify()){
                    // Pages are chained by the last product code in the most recent recommendation
                    // response, which is stored in reformer by getDataSuccess.
                    presenter.getClassifyPro(this, entrecInfoData.recCode, strFromType, sort, reformer.lastProCode, false);
                } else {
                    presenter.recommendList(this, entrecInfoData.recCode, sort, reformer.lastProCode, false);
                }
            } else {
                // In classification mode, an empty cursor is used while no classification response
                // has arrived yet.
                shopProPresenter.proClassify(this, entclassInfoData.proClassCode, mProSort.getSort(), proReformer == null ? "" : proReformer.lastProCode, false);
            }
        }
	}

    /**
     * 设置数据
     */
    private void setData() {
        if (reformer != null || proReformer != null){
            // The title update is posted to the toolbar's queue. In recommendation mode it uses
            // recName, and in classify-from mode it uses proClassName. In classification mode the
            // title only changes when a non-empty name arrives.
            mToolbar.post(() -> {
                if (entclassInfoData == null){
                    if (!isFromClassify())
                        mToolbar.setTitle(reformer.recName);
                    else
                        mToolbar.setTitle(reformer.proClassName);
                }else {
                    if (proReformer != null && !StringUtils.isNull(proReformer.proClassName)){
                        mToolbar.setTitle(proReformer.proClassName);
                    }
                }
            });

            if ((reformer != null && reformer.lstPro != null) || (proReformer != null && proReformer.lstPro != null)){
                hideEmptyView();
                if (proAdapter == null){
                    // The recommendation reformer is preferred whenever it is set. The
                    // classification list is used only while reformer is still null.
                    ArrayList lstPro = reformer == null ? proReformer.lstPro : reformer.lstPro;
                    // The adapter is created only on the first non-empty page. Its load-more
                    // callback drives loadMore, and item taps open the product page.
                    proAdapter = new ShopRecommendListAdapter(this, lstPro, R.layout.item_proinfo);
                    proAdapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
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
                    proAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int viewType, int position) {
                            Intent intent = new Intent(ShopRecommendListActivity.this, MallGoodsInfoActivity.class);
                            // The tapped item's proCode is passed under
                            // MallGoodsInfoActivity.GOODSID, and animation 0 is played on the way
                            // in.
                            intent.putExtra(MallGoodsInfoActivity.GOODSID, proAdapter.getItem(position).proCode);
                            startActivity(intent);
                            AnimationUtil.pageJumpAnim(ShopRecommendListActivity.this, 0);
                        }
                    });
                    mRecTypeRV.setAdapter(proAdapter);
                } else {
                    // A refresh replaces every item, while a load-more appends the new page after
                    // the existing ones.
                    if (isRefresh){
                        proAdapter.replaceAll(reformer == null ? proReformer.lstPro : reformer.lstPro);
                    } else {
                        proAdapter.addAll(reformer == null ? proReformer.lstPro : reformer.lstPro);
                    }
                }
                // The list is marked finished when the chosen reformer reports no next page. This
                // stops further onLoadMore calls until refresh re-enables loading.
                proAdapter.setEnd(reformer != null ? !reformer.hasNextPage() : !proReformer.hasNextPage());
            }
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // GrowingIO tracking calls wrap the handler and record the click and the result of the
        // superclass handler.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()){
            // The toolbar back arrow closes the page with exit animation 1, matching
            // onBackPressed.
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(this,1);
                break;
        }
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    public void onBackPressed() {
        // Calls finish after the default handling so that the same exit animation 1 is always
        // played.
        super.onBackPressed();
        finish();
        AnimationUtil.pageJumpAnim(this,1);
    }

    public void showEmptyView() {
        // A ViewStub can only be inflated once, so the inflated view is cached in emptyView and
        // reused on later calls.
        if (emptyView == null) {
            emptyView = ((ViewStub) findViewById(R.id.emptyView)).inflate();
        }

        emptyView.setVisibility(View.VISIBLE);
        // Pull-to-refresh stays off while the empty view is shown. hideEmptyView does not turn it
        // back on.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    public void hideEmptyView() {
        // Only hides the empty view. Nothing is done when it was never inflated or is already
        // hidden.
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

}
