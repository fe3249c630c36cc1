/*
 * Shows the videos of the category named by the "category.id" extra as a paged, pull-to-refresh
 * list, and opens the details screen for a tapped video. The first load, pull-to-refresh and
 * load-more all request pages through the presenter's getVideoClassDet, and getDataSuccess and
 * getDataFail handle the replies. browseVideoList is the one list the adapter shows: a reply
 * either clears it or appends to it. The loader icon's tag marks a pending load-more request, so
 * that its reply is appended. initLayout has to run first, because it creates the views and the
 * presenter that the other handlers use.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.Intent;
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
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils.applyPerListener;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreAdapter;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreWrapper;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreWrapper.OnLoadMoreWarpperListener;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseVideoLabelsAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterInterface;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.BrowseVideoLabelsListReformer;

import java.util.ArrayList;
import java.util.Iterator;

import org.byteam.superadapter.IMulItemViewType;

public class BrowseVideoLabelsListActivity extends BaseActivity implements OnRefreshListener, LoadMoreWrapper.OnLoadMoreWarpperListener, BrowseVideoLabelsAdapter.OnBrowseVideoClickListener {
    private BrowseVideoLabelsAdapter adapter;
    /**
     * Backing list shared with the adapter: the adapter is built around this same object and later
     * gets it again through replaceAll, so clearing or appending here is what changes the rows.
     */
    public ArrayList<BrowseVideoDetailsData> browseVideoList;
    private LoadMoreWrapper loadMoreWrapper;
    private ProgressBar loader_icon;
    /**
     * Every row uses the same item layout, since getLayoutId returns browse_video_labels_item for
     * any type it is asked about.
     */
    private IMulItemViewType<BrowseVideoDetailsData> multiItemViewType = new IMulItemViewType<BrowseVideoDetailsData>() {
        public int getViewTypeCount() {
            return 1;
        }

        public int getItemViewType(int position, BrowseVideoDetailsData o) {
            return position;
        }

        public int getLayoutId(int itemType) {
            return R.layout.browse_video_labels_item;
        }
    };
    private PresenterInterface presenter;
    private String strCategoryId;
    private String strCategoryName;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView swipe_target;

    /**
     * Returns the view's current width and height in pixels as elements 0 and 1; a view that has
     * not been laid out yet gives 0 for both.
     */
    private int[] getShowImgWandH(View view) {
        return new int[]{view.getWidth(), view.getHeight()};
    }

    /**
     * Called once from initLayout after setContentView, because findViewById needs the inflated
     * layout. The toolbar title is the category name with every '#' removed, or empty when the
     * name is missing.
     */
    private void initElements() {
        if (this.browseVideoList == null) {
            this.browseVideoList = new ArrayList();
        }
        CustomToolBar toolBar = (CustomToolBar) findViewById(R.id.toolbar);
        if (toolBar != null) {
            toolBar.setAppTitle(StringUtils.isNull(this.strCategoryName) ? "" : this.strCategoryName.replaceAll("#", ""));
            toolBar.setNavIcon(R.mipmap.btn_back_black);
            toolBar.setToolbarBg(R.color.white);
            toolBar.setToolbarTitleColor(R.color.color_313131);
            setSupportActionBar(toolBar);
        }
        this.swipe_target = (RecyclerView) findViewById(R.id.swipe_target);
        this.swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        if (this.swipeToLoadLayout != null) {
            this.swipeToLoadLayout.setOnRefreshListener(this);
        }
        this.loader_icon = (ProgressBar) findViewById(R.id.loader_icon);
    }

    /**
     * Applies a list reply. For example, a first page of 10 videos arrives while the loader has no
     * tag, so the list is cleared and then holds 10. A load-more then tags the loader, so the next
     * 10 are appended, giving 20. Replies of any other type only hide the loader and clear its
     * tag.
     */
    public <T> void getDataSuccess(T result) {
        this.loader_icon.setVisibility(View.INVISIBLE);
        if (result instanceof BrowseVideoLabelsListReformer) {
            BrowseVideoLabelsListReformer rep = (BrowseVideoLabelsListReformer) result;
            if (rep.lstVideo != null && rep.lstVideo.size() > 0) {
                // A refresh replaces the list; a load-more (tagged loader) appends to it
                if (this.swipeToLoadLayout.isRefreshing() || ("refresh".equals(rep.strNetworkRefreshTag) && this.loader_icon.getTag() == null)) {
                    this.browseVideoList.clear();
                    this.swipeToLoadLayout.setRefreshing(false);
                    if (this.loadMoreWrapper != null) {
                        this.loadMoreWrapper.setLoadMoreEnabled(true);
                    }
                }
                this.browseVideoList.addAll(rep.lstVideo);
                // The first non-empty reply creates the adapter, the layout manager and the
                // load-more wrapper; later replies only hand the same list back to the existing
                // adapter.
                if (this.adapter == null) {
                    this.adapter = new BrowseVideoLabelsAdapter(this, this.browseVideoList, this.multiItemViewType, this);
                    this.swipe_target.setLayoutManager(new LinearLayoutManager(this));
                    this.swipe_target.setAdapter(this.adapter);
                    if (this.loadMoreWrapper == null) {
                        this.loadMoreWrapper = new LoadMoreWrapper(new LoadMoreAdapter(this.adapter), this);
                        this.loadMoreWrapper.into(this.swipe_target);
                        this.loadMoreWrapper.setShowNoMoreEnabled(false);
                    }
                } else {
                    this.adapter.replaceAll(this.browseVideoList);
                    this.adapter.notifyDataSetChanged();
                }
            } else if (this.swipeToLoadLayout.isRefreshing()) {
                this.swipeToLoadLayout.setRefreshing(false);
                if (this.adapter != null) {
                    this.browseVideoList.clear();
                    this.adapter.replaceAll(this.browseVideoList);
                    this.adapter.notifyDataSetChanged();
                }
            }
            // A hasNextPage of "0" turns off load-more until a later refresh reply turns it back
            // on. This check runs even when the reply held no videos.
            if ("0".equals(rep.hasNextPage)) {
                if (this.loadMoreWrapper != null) {
                    this.loadMoreWrapper.setLoadMoreEnabled(false);
                }
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
        // Clearing the tag here keeps the next reply from being treated as a load-more reply.
        this.loader_icon.setTag(null);
    }

    /**
     * On failure the list stays unchanged; the load-more tag is cleared and both progress
     * indicators stop.
     */
    public <T> void getDataFail(T result) {
        this.loader_icon.setTag(null);
        this.loader_icon.setVisibility(View.INVISIBLE);
        if (this.swipeToLoadLayout.isRefreshing()) {
            this.swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * Requests the first page again: only the category id is set, with no inputDate cursor.
     * getDataSuccess then replaces the list, because the swipe layout is still refreshing.
     */
    public void onRefresh() {
        // Without a list, refresh sends no request and just stops the spinner.
        if (this.browseVideoList == null) {
            if (this.swipeToLoadLayout.isRefreshing()) {
                this.swipeToLoadLayout.setRefreshing(false);
            }
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.categoryId = this.strCategoryId;
        this.presenter.getVideoClassDet(requestModel, this);
    }

    /**
     * Asks for the next page, using the lastDate of the last shown video as the cursor; with an
     * empty list nothing is sent. The "loader.more" tag is set before the request so that
     * getDataSuccess appends instead of replacing.
     */
    public void onLoadMore() {
        if (this.browseVideoList != null && this.browseVideoList.size() > 0) {
            this.loader_icon.setTag("loader.more");
            RequestModel requestModel = new RequestModel();
            requestModel.categoryId = this.strCategoryId;
            requestModel.inputDate = this.browseVideoList.get(this.browseVideoList.size() - 1).lastDate;
            this.presenter.getVideoClassDet(requestModel, this);
        }
    }

    /**
     * Rebinds every row each time the screen resumes, once the adapter exists.
     */
    protected void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies each shown video into a BrowseEntity in list order, so an index into browseVideoList
     * points at the same video in the result.
     */
    private ArrayList<BrowseEntity> convertData() {
        Iterator it = this.browseVideoList.iterator();
        ArrayList<BrowseEntity> lstWeekVideo = new ArrayList();
        while (it.hasNext()) {
            BrowseVideoDetailsData vid = (BrowseVideoDetailsData) it.next();
            BrowseEntity entity = new BrowseEntity();
            entity.tpcId = vid.tpcId;
            entity.imageUrl = vid.imageUrl;
            entity.tpcTitle = vid.tpcTitle;
            entity.duration = vid.duration;
            entity.videoURL = vid.videoURL;
            entity.isLike = vid.isLike;
            entity.olapInfo = vid.olapInfo;
            entity.tpcDescribe = vid.tpcDescribe;
            entity.likeNum = vid.likeNum;
            entity.commentNumber = vid.commentNumber;
            entity.shareNumber = vid.shareNumber;
            entity.lastDate = vid.lastDate;
            entity.strCategory = vid.strCategory;
            lstWeekVideo.add(entity);
        }
        return lstWeekVideo;
    }

    /**
     * Opens the details screen only after the storage-write permission is granted; a refusal does
     * nothing. The extras carry the tapped position with a copy of the whole list, plus the tapped
     * view's size and screen position.
     */
    public void onVideoItemClick(final View v, final String strTpcId, final String strBigImg, final int curIndex) {
        CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
            public void result(boolean isPass) {
                if (isPass) {
                    BrowseVideoListReformer browseVideoListReformer = new BrowseVideoListReformer();
                    browseVideoListReformer.curPlayIndex = curIndex;
                    browseVideoListReformer.lstWeekVideo = BrowseVideoLabelsListActivity.this.convertData();
                    Intent tpcDetails = new Intent(BrowseVideoLabelsListActivity.this, BrowseVideoDetailsActivity.class);
                    tpcDetails.putExtra("tpc.id", strTpcId);
                    tpcDetails.putExtra("video.img", strBigImg);
                    tpcDetails.putExtra("video.list.reformer", browseVideoListReformer);
                    int[] v_wandh = BrowseVideoLabelsListActivity.this.getShowImgWandH(v);
                    tpcDetails.putExtra("width", v_wandh[0]);
                    tpcDetails.putExtra("height", v_wandh[1]);
                    // getLocationOnScreen fills this two-element array with x, then y, in screen
                    // pixels.
                    int[] v_locationxy = new int[2];
                    v.getLocationOnScreen(v_locationxy);
                    tpcDetails.putExtra("locationX", v_locationxy[0]);
                    tpcDetails.putExtra("locationY", v_locationxy[1]);
                    BrowseVideoLabelsListActivity.this.startActivity(tpcDetails);
                    AnimationUtil.pageJumpAnim(BrowseVideoLabelsListActivity.this, 0);
                }
            }
        }, this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * Without a category id, the screen finishes before any layout, view or presenter is set up,
     * so the other handlers must not run. Otherwise it shows the loader and sends the first-page
     * request, with no cursor.
     */
    public void initLayout(Bundle savedInstanceState) {
        if (getIntent() != null) {
            this.strCategoryName = getIntent().getStringExtra("category.name");
            this.strCategoryId = getIntent().getStringExtra("category.id");
        }
        if (StringUtils.isNull(this.strCategoryId)) {
            finish();
            return;
        }
        setContentView(R.layout.browse_video_labels_list);
        initElements();
        this.loader_icon.setVisibility(View.VISIBLE);
        this.presenter = new PresenterImpl(this);
        RequestModel requestModel = new RequestModel();
        requestModel.categoryId = this.strCategoryId;
        this.presenter.getVideoClassDet(requestModel, this);
    }

    /**
     * Key code 4 finishes the screen with page-jump animation 1, the same exit as the matched menu
     * item; other keys are not acted on here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    /**
     * The VdsAgent calls before and after report the selection and its result. The matched item id
     * finishes the screen, and the superclass result is what gets returned.
     */
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case 16908332:
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(onOptionsItemSelected));
        return onOptionsItemSelected;
    }
}
