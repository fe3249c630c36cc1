/*
 * Shows the user's liked articles in a RecyclerView inside a SwipeToLoadLayout, with retry, empty
 * and no-network states. Every fetch goes through presenter.getLikeTopic: an empty RequestModel
 * asks for the first page, and one carrying the last item's inputDate asks for the next. Results
 * come back through getDataSuccess or getDataFail, which replace or append to myLikeArticleList.
 * That list is the one instance bound to the adapter, so long-press unlike, refreshLayout and each
 * response all change what is on screen.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget.mylike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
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
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseMyLikeArticleAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterInterface;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.util.ArrayList;

import org.byteam.superadapter.IMulItemViewType;

/**
 * Lists the articles the user has liked, with pull-to-refresh, paging on scroll, and unlike by
 * long press.
 */
public class BrowseMyLikeArticle extends BaseNavView implements OnRefreshListener, BrowseMyLikeArticleAdapter.OnBrowseMyLikeArticleClickListener {
    private RecyclerView swipe_target;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ProgressBar loader_icon;
    private TextView no_data_hint;
    private RelativeLayout no_network_layout;
    private Context mContext;
    /**
     * Holds the most recent successful response, and its hasNextPage is read later by
     * isNeedToLoadMore and the runnable posted in getDataSuccess; it stays null until the first
     * page arrives.
     */
    private BrowseArticleListReformer bReformer;
    /**
     * Shared with the adapter, so any change here must be followed by an adapter notify or
     * replaceAll call.
     */
    private ArrayList<BrowseEntity> myLikeArticleList;
    private BrowseMyLikeArticleAdapter adapter;
    private DialogInterface dialog;
    /**
     * Fetches the like list, while browseInterface below is used only to send the unlike request.
     */
    private PresenterInterface presenter;
    private BrowseInterface browseInterface;
    /**
     * Kept as a field because isNeedToLoadMore passes it to cantFullScreen to measure whether the
     * rows fill the view.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Runs after a long-press removal and acts only when a footer exists and the remaining rows no
     * longer fill the screen; any exception here is logged and ignored, so the unlike flow carries
     * on.
     */
    private void isNeedToLoadMore(){
        try {
            boolean isCannotFullScreen = adapter.cantFullScreen(linearLayoutManager);
            if(adapter!=null&&adapter.hasFooterView()&&isCannotFullScreen){
                // Only "1" means another page exists. Any other value, including null, removes the
                // footer.
                if ("1".equals(bReformer.hasNextPage))
                    adapter.setLoadingMore(true);
                else
                    adapter.removeFooterView();
            }
        }catch (Exception e){
            LogUtils.e(e);
        }
    }
    /**
     * Builds and attaches the layout at once, but loads nothing until getBrowseArticleData is
     * called.
     */
    public BrowseMyLikeArticle(Context context) {
        super(context);
        this.mContext = context;
        addView(onCreateView());
    }

    /**
     * getItemViewType returns the position itself, so each row gets its own type id (position 3
     * gives type 3), yet getLayoutId maps every id to the same item layout.
     */
    private IMulItemViewType<BrowseEntity> multiItemViewType = new IMulItemViewType<BrowseEntity>() {
        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position, BrowseEntity browseEntity) {
            return position;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.browse_mylike_article_item01;
        }
    };

    /**
     * The presenters and the list are set up before the adapter is made, and the adapter is given
     * this view as its click and long-click listener.
     */
    private View onCreateView(){
        dialog = new DialogManager();
        presenter = new PresenterImpl(this);
        browseInterface = new BrowsePresenter(this);
        // Keeps an existing list, since the adapter is bound to this same instance.
        myLikeArticleList = (myLikeArticleList == null ? new ArrayList<BrowseEntity>() : myLikeArticleList);
        View its = LayoutInflater.from(mContext).inflate(R.layout.browse_mylike_article,null);
        no_data_hint = (TextView)its.findViewById(R.id.no_data_hint);
        loader_icon = (ProgressBar) its.findViewById(R.id.loader_icon);
        swipe_target = (RecyclerView)its.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout)its.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter = new BrowseMyLikeArticleAdapter(mContext, myLikeArticleList, multiItemViewType, this);
        //上拉加载更多监听
        adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onLoadSucceed() {
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        // The 5dp gap is applied as a top offset on every item except the first, so there is no
        // space above the list.
        swipe_target.addItemDecoration(new SpaceItemDecoration(CompDeviceInfoUtils.convertOfDip(mContext, 5)));
        swipe_target.setLayoutManager(linearLayoutManager);
        swipe_target.setAdapter(adapter);
        no_network_layout = (RelativeLayout) its.findViewById(R.id.no_network_layout);
        ((TextView) its.findViewById(R.id.refresh_btn)).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CompDeviceInfoUtils.checkNetwork()){
                    no_network_layout.setVisibility(View.INVISIBLE);
                    loader_icon.setVisibility(View.VISIBLE);
                    if (swipeToLoadLayout.isRefreshing())
                        swipeToLoadLayout.setRefreshing(false);
                    no_data_hint.setVisibility(View.VISIBLE);
                    presenter.getLikeTopic(new RequestModel(), mContext);
                }else {
                    ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.current_network_again_later));
                    no_data_hint.setVisibility(View.INVISIBLE);
                    no_network_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        return its;
    }

    // 获取网络数据
    public void getBrowseArticleData() {
        if (CompDeviceInfoUtils.checkNetwork()){
            no_network_layout.setVisibility(View.INVISIBLE);
            // Data already loaded is kept. Only an empty list triggers a fetch.
            if (myLikeArticleList != null && myLikeArticleList.size() > 0){
                return;
            }
            loader_icon.setVisibility(View.VISIBLE);
            if (swipeToLoadLayout.isRefreshing())
                swipeToLoadLayout.setRefreshing(false);
            no_data_hint.setVisibility(View.VISIBLE);
            presenter.getLikeTopic(new RequestModel(), mContext);
        } else {
            loader_icon.setVisibility(View.INVISIBLE);
            no_data_hint.setVisibility(View.INVISIBLE);
            no_network_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void getDataFail(T msg) {
        loader_icon.setVisibility(View.GONE);
        loader_icon.setTag(null);
        if (adapter != null)
            adapter.setLoadingMore(false);
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public <T> void getDataSuccess(T msg) {
        loader_icon.setVisibility(View.GONE);
        if (msg instanceof BrowseArticleListReformer) {
            bReformer = (BrowseArticleListReformer) msg;

            if (swipeToLoadLayout.isRefreshing())
                swipeToLoadLayout.setRefreshing(false);

            // The loader_icon tag works as a paging flag. loadMore sets it, so a null tag means a
            // first-page or refresh response that replaces the list. Otherwise the page is
            // appended. It is reset right after, so each response is read only once.
            if(loader_icon.getTag() == null){
                myLikeArticleList.clear();
                adapter.notifyDataSetChanged();
            }
            loader_icon.setTag(null);

            // An empty or null page adds nothing; on a first-page response this leaves the list
            // cleared, so the hint below becomes visible.
            if (bReformer.lstTopic != null && bReformer.lstTopic.size() > 0) {
                myLikeArticleList.addAll(bReformer.lstTopic);
                // replaceAll is passed the same list the adapter already holds, so the adapter's
                // rows are refreshed after the addAll.
                adapter.replaceAll(myLikeArticleList);
            }
            //判断是否需要加载更多数据
            swipe_target.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.setEnd(!"1".equals(bReformer.hasNextPage));
                        adapter.setLoadingMore(false);
                    }
                }
            });
            no_data_hint.setVisibility((myLikeArticleList != null&&myLikeArticleList.size() != 0) ? View.GONE : View.VISIBLE);
        }
    }

    //上拉加载
    public void loadMore() {
        if(myLikeArticleList != null && myLikeArticleList.size() >= 1){
            loader_icon.setTag("loader.more");
            RequestModel model = new RequestModel();
            // Paging is keyed on the inputDate of the last item shown, so this needs a non-empty
            // list. The guard above ensures that.
            model.inputDate = myLikeArticleList.get(myLikeArticleList.size() - 1).inputDate;
            presenter.getLikeTopic(model, mContext);
        }
    }

    /**
     * SpaceItemDecoration 函数说明：设置item间隙
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        SpaceItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the first adapter position is left without a top gap.
            if (parent.getChildAdapterPosition(view) != 0)
                outRect.top = space;
        }
    }

    @Override
    public void onArticleItemClick(BrowseEntity entity) {
        Intent intent = new Intent(mContext, BrowseArticleDetailsActivity.class);
        intent.putExtra("article.url", entity.tpcUrl);
        intent.putExtra("webPage.tag", "0");
        intent.putExtra("article.id", entity.tpcId);
        intent.putExtra("have.like", entity.isLike);
        intent.putExtra("like.num", entity.likeNum);
        intent.putExtra("comment.num", entity.commentNumber);
        intent.putExtra("share.num",entity.shareNumber);
        mContext.startActivity(intent);
        AnimationUtil.pageJumpAnim((Activity) mContext, 0);
    }

    @Override
    public void onArticleItemLongClick(final String strTpcId, final int curIndex) {
        dialog.createDialog(new FitInterfaceUtils.DialogListener(){
            @Override
            public void onDialogClick(android.content.DialogInterface dialog, int which) {
                // Only the first dialog option (index 0) acts. Any other choice closes the dialog
                // without changes.
                switch(which){
                    case 0:
                        if (myLikeArticleList != null && myLikeArticleList.size() > curIndex) {
                            RequestModel requestModel = new RequestModel();
                            requestModel.contentId = strTpcId;
                            requestModel.likeType = "0";
                            requestModel.flg = "0";
                            browseInterface.addLike(requestModel, mContext);
                            // The item is removed locally without waiting for the addLike result.
                            myLikeArticleList.remove(curIndex);
                            // notifyItemRemoved animates just the one row instead of rebinding the
                            // whole list.
                            adapter.notifyItemRemoved(curIndex);
                            // The delay gives the RecyclerView time to lay out the removal before
                            // cantFullScreen measures it. If the remaining items no longer fill
                            // the screen, this loads the next page or drops the footer.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    isNeedToLoadMore();
                                }
                            }, 200);

                            // Clears the cached like-list responses, as refreshLayout does, so the
                            // removed article does not come back from cache.
                            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetLikeTopic);
                            no_data_hint.setVisibility((myLikeArticleList != null && myLikeArticleList.size() != 0) ? View.GONE : View.VISIBLE);
                            break;
                        }
                }
            }
        }, mContext, new String[]{mContext.getResources().getString(R.string.c_108_1), mContext.getResources().getString(R.string.c_108_2)});
    }

    @Override
    public void onRefresh() {
        loader_icon.setVisibility(View.GONE);
        presenter.getLikeTopic(new RequestModel(),mContext);
    }

    /**
     * An event with isLike "0" drops the matching article. Any other value only updates its like
     * count.
     */
    public void refreshLayout(BrowseEventEntity event) {
        // Returns early on an empty list or a null event, so in those cases the cache is not
        // cleared and the adapter is not touched.
        if (myLikeArticleList == null || myLikeArticleList.size() == 0 || event == null) {
            return;
        }
        for(BrowseEntity entity : myLikeArticleList){
            // The loop breaks right after the removal, so the for-each never advances over the
            // modified list.
            if(entity.tpcId.equals(event.tpcId)){
                if ("0".equals(event.isLike))
                    myLikeArticleList.remove(entity);
                else {
                    entity.likeNum = event.strLikeNum;
                }
                break;
            }
        }
        // Cached like-list results are dropped, so a later fetch does not bring back an item
        // changed here.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetLikeTopic);
        // replaceAll followed by notifyDataSetChanged rebinds every row, which shows both removals
        // and changed like counts.
        adapter.replaceAll(myLikeArticleList);
        adapter.notifyDataSetChanged();
        no_data_hint.setVisibility((myLikeArticleList != null && myLikeArticleList.size() != 0) ? View.GONE : View.VISIBLE);
    }
}
