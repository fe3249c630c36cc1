/*
 * Lists the articles of one category with pull-to-refresh and paged loading, and opens the details
 * page on tap. initLayout reads the category id and title from the intent and finishes at once
 * without an id. Otherwise it requests the first page. onRefresh repeats that request, and
 * onLoadMore asks for the next page keyed on the last item's loadMoreData. getDataSuccess uses the
 * refresh state and the loader's tag to decide whether to replace or append to myArticleList, the
 * single list that the adapter shows.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreAdapter;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreWrapper;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseArticleListAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterInterface;

import java.util.ArrayList;

import org.byteam.superadapter.IMulItemViewType;

public class BrowseArticleListActivity extends BaseActivity implements OnRefreshListener, BrowseArticleListAdapter.OnBrowseArticleListItemClickListener, LoadMoreWrapper.OnLoadMoreWarpperListener
{
    private BrowseArticleListAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;
    private PresenterInterface presenter;
    private ArrayList<BrowseEntity> myArticleList;
    private ProgressBar loader_icon;
    private RecyclerView swipe_target;
    /**
     * Category id from the "article.id" extra, sent as categoryId in every request.
     */
    private String strArticleId;
    /**
     * Title from the "article.title" extra; when it is missing the toolbar title is taken from the
     * first successful response instead.
     */
    private String strTitle;
    private CustomToolBar toolbar;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Whatever view type is returned, every row inflates the same item layout.
     */
    private IMulItemViewType<BrowseEntity> multiItemViewType = new IMulItemViewType<BrowseEntity>()
    {
        public int getItemViewType(int position, BrowseEntity entity)
        {
            return position;
        }

        public int getLayoutId(int viewType)
        {
            return R.layout.browse_mylike_article_item01;
        }

        public int getViewTypeCount()
        {
            return 1;
        }
    };

    private void initElements()
    {
        this.toolbar = ((CustomToolBar)findViewById(R.id.toolbar));
        if ((this.toolbar != null) && (!StringUtils.isNull(this.strTitle)))
        {
            // Hash signs are stripped from the title, so "#Yoga#" is shown as "Yoga".
            this.toolbar.setAppTitle(this.strTitle.replaceAll("#", ""));
            this.toolbar.setNavIcon(R.mipmap.btn_back_black);
            this.toolbar.setToolbarBg(R.color.white);
            this.toolbar.setToolbarTitleColor(R.color.black);
            setSupportActionBar(this.toolbar);
        }
        this.presenter = new PresenterImpl(this);
        this.loader_icon = ((ProgressBar)findViewById(R.id.loader_icon));
        this.swipe_target = ((RecyclerView)findViewById(R.id.swipe_target));
        this.swipeToLoadLayout = ((SwipeToLoadLayout)findViewById(R.id.swipeToLoadLayout));
        ArrayList articleList;
        // The refresh listener is attached before any data arrives, so a pull can start a request
        // straight away.
        this.swipeToLoadLayout.setOnRefreshListener(this);
        // Keep an already existing list, otherwise start with an empty one
        if (this.myArticleList == null)
            articleList = new ArrayList();
        else
            articleList = this.myArticleList;
        this.myArticleList = articleList;
    }

    public <T> void getDataFail(T t)
    {
        // Clearing the tag means a later response tagged "refresh" can reset the list again.
        this.loader_icon.setTag(null);
        this.loader_icon.setVisibility(View.GONE);
        // Stops the pull indicator so a failed refresh does not spin forever.
        if (this.swipeToLoadLayout.isRefreshing())
            this.swipeToLoadLayout.setRefreshing(false);
    }

    public <T> void getDataSuccess(T t)
    {
        this.loader_icon.setVisibility(View.GONE);
        if ((t instanceof BrowseArticleListReformer))
        {
            BrowseArticleListReformer reformer = (BrowseArticleListReformer)t;
            // The toolbar is set up here only when the intent carried no title, because
            // initElements skipped it in that case.
            if ((this.toolbar != null) && (StringUtils.isNull(this.strTitle)))
            {
                this.toolbar.setAppTitle(reformer.categoryName);
                this.toolbar.setNavIcon(R.mipmap.btn_back_black);
                this.toolbar.setToolbarBg(R.color.white);
                this.toolbar.setToolbarTitleColor(R.color.black);
                setSupportActionBar(this.toolbar);
            }
            if ((reformer.lstTopic != null) && (reformer.lstTopic.size() > 0))
            {
                // The list is reset on a swipe refresh, or on a response tagged "refresh" while no
                // load-more is pending. For example, onLoadMore sets the tag to "loader.more", so
                // such a response is appended even if it carries the "refresh" tag. Load-more is
                // re-enabled here because an earlier last page may have turned it off.
                if ((this.swipeToLoadLayout.isRefreshing()) || (("refresh".equals(reformer.strNetworkRefreshTag)) && (this.loader_icon.getTag() == null)))
                {
                    this.swipeToLoadLayout.setRefreshing(false);
                    this.myArticleList.clear();
                    if (this.loadMoreWrapper != null)
                        this.loadMoreWrapper.setLoadMoreEnabled(true);
                }
                // New items are appended after any kept ones, which is how paging grows the list.
                this.myArticleList.addAll(reformer.lstTopic);
                // The first non-empty response sets up the adapter, layout manager, spacing and
                // load-more wrapper once, and later responses only push the list back into the
                // existing adapter.
                if (this.adapter == null)
                {
                    this.adapter = new BrowseArticleListAdapter(this, this.myArticleList, this.multiItemViewType, this);
                    this.swipe_target.setLayoutManager(new LinearLayoutManager(this));
                    // The gap between rows is the unified_split_size dimension, converted to
                    // pixels.
                    this.swipe_target.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.unified_split_size)));
                    this.swipe_target.setAdapter(this.adapter);
                    if (this.loadMoreWrapper == null)
                    {
                        // The wrapper wraps the adapter, is attached to the RecyclerView, and
                        // reports load-more events to this activity's onLoadMore.
                        this.loadMoreWrapper = new LoadMoreWrapper(new LoadMoreAdapter(this.adapter), this);
                        this.loadMoreWrapper.into(this.swipe_target);
                        this.loadMoreWrapper.setShowNoMoreEnabled(false);
                    }
                }
                else
                {
                    this.adapter.replaceAll(this.myArticleList);
                    this.adapter.notifyDataSetChanged();
                }
            }
            else if (this.swipeToLoadLayout.isRefreshing())
            {
                this.swipeToLoadLayout.setRefreshing(false);
                if (this.adapter != null)
                {
                    this.myArticleList.clear();
                    this.adapter.replaceAll(this.myArticleList);
                    this.adapter.notifyDataSetChanged();
                }
            }
            // A hasNextPage of "0" turns off load-more whether or not this page had items.
            if ("0".equals(reformer.hasNextPage))
            {
                if (this.loadMoreWrapper != null)
                    this.loadMoreWrapper.setLoadMoreEnabled(false);
                if (this.adapter != null)
                    this.adapter.notifyDataSetChanged();
            }
        }
        // The tag is cleared after every successful response, including one that is not a
        // BrowseArticleListReformer.
        this.loader_icon.setTag(null);
    }

    public void initLayout(Bundle savedInstanceState)
    {
        if (getIntent() != null)
        {
            this.strArticleId = getIntent().getStringExtra("article.id");
            this.strTitle = getIntent().getStringExtra("article.title");
        }
        // Without a category id the activity finishes before setContentView, so initElements and
        // the request never run.
        if (StringUtils.isNull(this.strArticleId))
        {
            finish();
            return;
        }
        setContentView(R.layout.browse_article_list);
        initElements();
        this.loader_icon.setVisibility(View.VISIBLE);
        // Clears any refresh indicator left on, so the first response is not treated as a swipe
        // refresh by that check.
        if (this.swipeToLoadLayout.isRefreshing())
            this.swipeToLoadLayout.setRefreshing(false);
        RequestModel requestModel = new RequestModel();
        requestModel.categoryId = this.strArticleId;
        this.presenter.getArticleList(requestModel, this);
    }

    /**
     * Passes the article's url, id, like state and counts to the details page, with "webPage.tag"
     * fixed to "0".
     */
    public void onArticleItemClick(BrowseEntity entity)
    {
        Intent intent = new Intent(this, BrowseArticleDetailsActivity.class);
        intent.putExtra("article.url", entity.tpcUrl);
        intent.putExtra("webPage.tag", "0");
        intent.putExtra("article.id", entity.tpcId);
        intent.putExtra("have.like", entity.isLike);
        intent.putExtra("like.num", entity.likeNum);
        intent.putExtra("comment.num", entity.commentNumber);
        intent.putExtra("share.num", entity.shareNumber);
        startActivity(intent);
        AnimationUtil.pageJumpAnim(this, 0);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    public void onLoadMore()
    {
        // With no items there is no last entry to page from, so nothing is requested.
        if ((this.myArticleList == null) || (this.myArticleList.size() == 0))
            return;
        this.loader_icon.setVisibility(View.GONE);
        // Marks a pending load-more so its response is appended rather than resetting the list.
        this.loader_icon.setTag("loader.more");
        RequestModel requestModel = new RequestModel();
        requestModel.categoryId = this.strArticleId;
        // The last item supplies the paging key, so with 20 items index 19 is used.
        requestModel.inputDate = this.myArticleList.get(-1 + this.myArticleList.size()).loadMoreData;
        this.presenter.getArticleList(requestModel, this);
    }

    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item)
    {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId())
        {
            case android.R.id.home:
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            break;
            default:
            break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Sends the same request as the first page, with no inputDate, and getDataSuccess replaces the
     * list while the layout still reports refreshing.
     */
    public void onRefresh()
    {
        this.loader_icon.setVisibility(View.GONE);
        RequestModel requestModel = new RequestModel();
        requestModel.categoryId = this.strArticleId;
        this.presenter.getArticleList(requestModel, this);
    }

    /**
     * Puts a gap of space pixels above every row except the first, so gaps fall only between rows.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration
    {
        private int space;

        SpaceItemDecoration(int space)
        {
            this.space = space;
        }

        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state)
        {
            // getChildAdapterPosition gives the adapter position, so the gap is skipped only for
            // the first adapter row.
            if (parent.getChildAdapterPosition(view) != 0)
                rect.top = this.space;
        }
    }
}
