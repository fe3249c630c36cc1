/*
 * Shows the user's liked videos as a paged, pull-to-refresh list and handles taps and long presses
 * on its items. Requests go out through the presenter, and the reply comes back in getDataSuccess
 * or getDataFail. A tag on loader_icon tells those methods whether the reply is a first page,
 * which replaces the list, or a next page, which is appended. myLikeVideoList is one list shared
 * by the adapter, the details screen and the local removal paths, and each change to it is pushed
 * to the adapter with replaceAll. Each next page is keyed by the inputDate of the last item held.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget.mylike;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.browse.BrowseInterface;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseMyLikeVideoAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterInterface;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.util.ArrayList;

import org.byteam.superadapter.IMulItemViewType;

public class BrowseMyLikeVideo extends BaseNavView implements OnRefreshListener, BrowseMyLikeVideoAdapter.OnBrowseMyLikeVideoClickListener
{
    private Context mContext;
    private TextView no_data_hint;
    private ProgressBar loader_icon;
    private RecyclerView swipe_target;
    private BrowseInterface browseInterface;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RelativeLayout no_network_layout;
    private BrowseMyLikeVideoAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private PresenterInterface presenter;
    private BrowseVideoListReformer bReformer;
    /**
     * Backing list for the adapter: cleared on a first-page reply, appended to on a next-page
     * reply, and shrunk in place by an unlike or a like-change event.
     */
    private ArrayList<BrowseEntity> myLikeVideoList;
    private DialogInterface dialog;

    /**
     * Every row uses one layout. getItemViewType returns the position itself, but getLayoutId
     * ignores the type it is given, so a row at position 0 or at position 40 gets the same layout.
     */
    private IMulItemViewType<BrowseEntity> multiItemViewType = new IMulItemViewType<BrowseEntity>()
    {
        @Override
        public int getViewTypeCount()
        {
            return 1;
        }

        @Override
        public int getItemViewType(int i, BrowseEntity info)
        {
            return i;
        }

        @Override
        public int getLayoutId(int i)
        {
            return R.layout.browse_mylike_video_item01;
        }
    };

    public BrowseMyLikeVideo(Context context)
    {
        // The context is kept for inflation, requests and starting activities. Item clicks cast it
        // to Activity, so it must be one.
        super(context);
        this.mContext = context;
        addView(onCreateView());
    }

    /**
     * Returns the view's current width at index 0 and height at index 1, so the details screen can
     * start its image at the tapped item's size. A view not yet laid out gives 0 for both.
     */
    private int[] getShowImgWandH(View view)
    {
        int[] sizes = new int[2];
        sizes[0] = view.getWidth();
        sizes[1] = view.getHeight();
        return sizes;
    }

    /**
     * After an item is removed, a list that no longer fills the screen cannot be scrolled down to
     * the footer, so the footer's state is set directly here. With a next page ("1") it starts
     * loading more; otherwise the footer is dropped. Any exception is only logged.
     */
    private void isNeedToLoadMore()
    {
        try
        {
            boolean cantFullScreen = adapter.cantFullScreen(linearLayoutManager);
            if (adapter == null || !adapter.hasFooterView() || !cantFullScreen) return;
            if ("1".equals(bReformer.hasNextPage)) adapter.setLoadingMore(true);
            else adapter.removeFooterView();
        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }
    }

    /**
     * The presenters and the dialog helper are built before inflation, so every listener set below
     * can use them. The layout is inflated without a parent because the constructor adds it.
     */
    private View onCreateView()
    {
        dialog = new DialogManager();
        presenter = new PresenterImpl(this);
        browseInterface = new BrowsePresenter(this);

        if(myLikeVideoList == null) myLikeVideoList = new ArrayList<>();

        View childView = LayoutInflater.from(mContext).inflate(R.layout.browse_mylike_video, null);
        no_data_hint = childView.findViewById(R.id.no_data_hint);
        loader_icon = childView.findViewById(R.id.loader_icon);
        swipe_target = childView.findViewById(R.id.swipe_target);
        swipeToLoadLayout = childView.findViewById(R.id.swipeToLoadLayout);
        // A pull-down calls onRefresh on this view.
        swipeToLoadLayout.setOnRefreshListener(this);
        no_network_layout = childView.findViewById(R.id.no_network_layout);

        TextView refresh_btn = childView.findViewById(R.id.refresh_btn);
        refresh_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 判断是否有网络连接
                if (CompDeviceInfoUtils.checkNetwork())
                {
                    no_network_layout.setVisibility(View.INVISIBLE);
                    loader_icon.setVisibility(View.VISIBLE);
                    // Any pull-down spinner is stopped. The request below uses an empty
                    // RequestModel and leaves the tag null, so its reply replaces the list.
                    if (swipeToLoadLayout.isRefreshing())
                    {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                    // 请求参数
                    presenter.getLikeVideo(new RequestModel(), mContext);
                } else
                {
                    ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.current_network_again_later));
                    no_data_hint.setVisibility(View.INVISIBLE);
                    no_network_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        // This view is passed as the click listener, so taps and long presses arrive at
        // onVideoItemClick and onVideoItemLongClick.
        adapter = new BrowseMyLikeVideoAdapter(mContext, myLikeVideoList, multiItemViewType,this);

        adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // The adapter fires this when its footer is reached. The succeed and failed
                // callbacks stay empty because getDataSuccess and getDataFail already reset the
                // footer.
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

        linearLayoutManager = new LinearLayoutManager(mContext);
        swipe_target.setLayoutManager(linearLayoutManager);
        swipe_target.setAdapter(adapter);
        swipe_target.setItemAnimator(new DefaultItemAnimator());
        return childView;
    }

    /**
     * Loads the first page only when the list is empty. If items are already held, it only hides
     * the no-network layout and returns, so selecting this page again in the pager does not
     * refetch.
     */
    public void getBrowseVideoData()
    {
        if (CompDeviceInfoUtils.checkNetwork())
        {
            // 如果网络断开时点击过刷新按钮,重新连接网络恢复正常状态
            no_network_layout.setVisibility(View.INVISIBLE);
            if (myLikeVideoList != null && myLikeVideoList.size() > 0)
            {
                return;
            }
            loader_icon.setVisibility(View.VISIBLE);
            if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
            // The empty hint stays visible behind the loader until a reply sets it by list size.
            no_data_hint.setVisibility(View.VISIBLE);
            presenter.getLikeVideo(new RequestModel(), mContext);
        } else
        {
            // Offline: only the no-network layout, with its retry button, is shown.
            loader_icon.setVisibility(View.INVISIBLE);
            no_data_hint.setVisibility(View.INVISIBLE);
            no_network_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The tag is reset so the next reply counts as a first page. The footer stops loading, and the
     * hint shows only when nothing is held, so a failed next page keeps the loaded items.
     */
    @Override
    public <T> void getDataFail(T returnObj)
    {
        loader_icon.setTag(null);
        loader_icon.setVisibility(View.GONE);
        if (adapter != null)
            adapter.setLoadingMore(false);
        if (swipeToLoadLayout.isRefreshing())
        {
            swipeToLoadLayout.setRefreshing(false);
        }
        no_data_hint.setVisibility(myLikeVideoList == null || myLikeVideoList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Replies of any other type only hide the loader.
     */
    @Override
    public <T> void getDataSuccess(T returnObj)
    {
        loader_icon.setVisibility(View.GONE);
        if (returnObj instanceof BrowseVideoListReformer)
        {
            bReformer = (BrowseVideoListReformer) returnObj;

            if (swipeToLoadLayout.isRefreshing())
            {
                swipeToLoadLayout.setRefreshing(false);
            }
            // A null tag means a first page or refresh, because onRefresh, the retry button and
            // getBrowseVideoData never set it, so the list is replaced. The value "loader.more"
            // from loadMore means append. The tag is cleared right after, so the next reply starts
            // from null.
            if (loader_icon.getTag() == null)
            {
                myLikeVideoList.clear();
            }
            loader_icon.setTag(null);
            if (bReformer.lstVideo != null && bReformer.lstVideo.size() > 0)
            {
                myLikeVideoList.addAll(bReformer.lstVideo);
            }
            adapter.replaceAll(myLikeVideoList);

            // Footer state is set in a posted task that runs after the adapter has taken the new
            // list. hasNextPage "1" keeps paging open; any other value, null included, marks the
            // end.
            swipe_target.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null)
                    {
                        adapter.setEnd(!"1".equals(bReformer.hasNextPage));
                        adapter.setLoadingMore(false);
                    }
                }
            });

            no_data_hint.setVisibility(myLikeVideoList != null && myLikeVideoList.size() != 0 ? View.GONE : View.VISIBLE);
        }
    }

    // recyclerView 的下拉刷新
    @Override
    public void onRefresh()
    {
        // A pull-down sends an empty RequestModel and leaves the tag null, so its reply is a first
        // page that replaces the list.
        loader_icon.setVisibility(View.GONE);
        presenter.getLikeVideo(new RequestModel(), mContext);
    }

    /**
     * Does nothing on an empty list, since there is no last item to page from.
     */
    public void loadMore()
    {
        if (myLikeVideoList != null && myLikeVideoList.size() > 0)
        {
            loader_icon.setTag("loader.more");
            // 请求参数
            RequestModel model = new RequestModel();
            // The next page is keyed by the last item's inputDate; with 20 items held, the 20th
            // item's inputDate is sent.
            model.inputDate = myLikeVideoList.get(myLikeVideoList.size() - 1).inputDate;
            presenter.getLikeVideo(model, mContext);
        }
    }

    /**
     * Opens the details screen only after storage write permission is granted; if it is denied,
     * nothing happens.
     */
    @Override
    public void onVideoItemClick(final View view, final String strTpcId, final String strImgUrl, final int curIndex)
    {
        CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener()
        {
            @Override
            public void result(boolean grantResult)
            {
                if (grantResult)
                {
                    BrowseVideoListReformer reformer = new BrowseVideoListReformer();
                    reformer.curPlayIndex = curIndex;
                    // The whole list and the tapped index are passed, so the details screen can
                    // move through the same items starting at curIndex.
                    reformer.lstWeekVideo = myLikeVideoList;
                    Intent intent = new Intent(mContext, BrowseVideoDetailsActivity.class);
                    intent.putExtra("tpc.id", strTpcId);
                    intent.putExtra("video.img", strImgUrl);
                    intent.putExtra("video.list.reformer", reformer);
                    int[] sizes = getShowImgWandH(view);
                    intent.putExtra("width", sizes[0]);
                    intent.putExtra("height", sizes[1]);
                    // The tapped view's screen position and size let the details screen start from
                    // that spot. The default activity animation is turned off right after the
                    // start.
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    intent.putExtra("locationX", location[0]);
                    intent.putExtra("locationY", location[1]);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(0, 0);
                }
            }
        }, mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Offers two choices, but only the first (position 0) is handled; choosing the second does
     * nothing here.
     */
    @Override
    public void onVideoItemLongClick(final String strTpcId, final int curIndex)
    {
        String[] itemArr = new String[]{mContext.getResources().getString(R.string.c_108_1), mContext.getResources().getString(R.string.c_108_2)};

        dialog.createDialog(new FitInterfaceUtils.DialogListener()
        {
            @Override
            public void onDialogClick(android.content.DialogInterface dialog, int position)
            {
                switch (position)
                {
                    case 0:
                        // The bound check skips a stale index; for example, curIndex 5 with 5
                        // items is ignored.
                        if (myLikeVideoList != null && myLikeVideoList.size() > curIndex)
                        {                  // 0：取消收藏
                            RequestModel model = new RequestModel();
                            model.contentId = strTpcId;
                            model.likeType = "1";
                            model.flg = "0";
                            // The cancel request is sent without waiting for its result, and the
                            // item is removed locally at once.
                            browseInterface.addLike(model, mContext);
                            myLikeVideoList.remove(curIndex);
                            adapter.replaceAll(myLikeVideoList);
                            // The 200 ms delay means isNeedToLoadMore measures the shorter list
                            // after the adapter has taken it, to decide whether it still fills the
                            // screen.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isNeedToLoadMore();
                                }
                            },200);
                            // Clears the cached GetLikeVideo responses so a later fetch does not
                            // serve the list that still holds the removed item.
                            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetLikeVideo);
                            no_data_hint.setVisibility(myLikeVideoList != null && myLikeVideoList.size() != 0 ? View.GONE : View.VISIBLE);
                        }
                        break;
                }
            }
        }, mContext, itemArr);
    }

    /**
     * Applies a like change made elsewhere to the matching video: isLike "0" removes it, and any
     * other value updates its like count. Only the first match is touched, and the loop breaks
     * right after a removal, so the list is never iterated after it changes.
     */
    public void refreshLayout(BrowseEventEntity eventEntity)
    {
        if(myLikeVideoList == null || myLikeVideoList.size() == 0 || eventEntity == null) return;
        for(BrowseEntity entity : myLikeVideoList)
        {
            if(entity.tpcId.equals(eventEntity.tpcId))
            {
                if("0".equals(eventEntity.isLike)) myLikeVideoList.remove(entity);
                else entity.likeNum = eventEntity.strLikeNum;
                break;
            }
        }
        // The cache is cleared and the adapter redrawn even when no item matched.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetLikeVideo);
        adapter.replaceAll(myLikeVideoList);
        adapter.notifyDataSetChanged();
        no_data_hint.setVisibility(myLikeVideoList != null && myLikeVideoList.size() != 0 ? View.GONE : View.VISIBLE);
    }
}
