/*
 * Loads a topic's comments through one shared PresenterImpl and shows them in a RecyclerView with
 * sticky section headers, with an input view below for commenting and replying. initLayout reads
 * the intent extras, shows a progress dialog and requests the first list. Each presenter answer
 * lands in getDataSuccess or getDataFail, both of which close that dialog, and getDataSuccess
 * branches on the result's type. showComments either appends a page, when loadMore has tagged the
 * list "load.more", or rebuilds allList, the adapter and the header decoration. onItemClick
 * records itemModel and replyType, which the menu listeners and fitOnClick read later, so a pick
 * must come before the action it drives.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.LikeEvent;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersDecoration;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.ContentCommentAdapter;
import com.lorvelix.fit.fitmoudle12.browse.event.AllDialogueEvent;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.AddCommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.CommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.DeleteCommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.FreezeUserReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.ReportReformer;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentDialog;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentInputCustomView;
import com.lorvelix.fit.fitmoudle12.browse.widget.mylike.BrowseEventEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论列表：热门评论和最新评论（按 commentId 分页），评论、回复、点赞、查看对话、举报、删除、冻结用户。
 * tpc.type "0" 文章、"1" 视频、其他为课程；from.type "1"（从消息进入）时列表头部显示该主题，点击打开它
 */
public class ContentCommentActivity extends BaseActivity implements ContentCommentView.CommentClickListener
{
    /**
     * Package-level static accessors below let the separate listener classes in this package read
     * and set these private fields.
     */
    private CommentInputCustomView comment_input_view;
    private ContentCommentAdapter adapter;
    private StickyRecyclerHeadersDecoration decoration;
    private RecyclerView recyclerView;
    private View no_comment_view;
    private PresenterImpl presenter;
    private String tpcId, tpcType, fromType;
    /**
     * Holds the last full load; a later page only copies its hasNextPage in here.
     */
    CommentReformer commentReformer;
    /** The hot comments, then the newest ones */
    ArrayList<NewHotCommentModel> allList = new ArrayList<>();
    /**
     * Comment picked by the last onItemClick; a successful add or delete clears it.
     */
    NewHotCommentModel itemModel;
    /**
     * The pick's type; "1" makes a reply go to the picked comment's parent.
     */
    private String replyType;
    /**
     * Screen y, in px, that the reply menu stores for moveItemToPosition.
     */
    int bHeight;

    static CommentInputCustomView comment_input_view(ContentCommentActivity activity)
    {
        return activity.comment_input_view;
    }

    static ContentCommentAdapter adapter(ContentCommentActivity activity)
    {
        return activity.adapter;
    }

    static String tpcId(ContentCommentActivity activity)
    {
        return activity.tpcId;
    }

    static String tpcType(ContentCommentActivity activity)
    {
        return activity.tpcType;
    }

    static PresenterImpl presenter(ContentCommentActivity activity)
    {
        return activity.presenter;
    }

    /**
     * Returns the value just stored, so callers may chain on it.
     */
    static PresenterImpl setPresenter(ContentCommentActivity activity, PresenterImpl presenter)
    {
        return activity.presenter = presenter;
    }

    static void moveItemToPosition(ContentCommentActivity activity, int bHeight)
    {
        activity.moveItemToPosition(bHeight);
    }

    static RecyclerView recyclerView(ContentCommentActivity activity)
    {
        return activity.recyclerView;
    }

    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.content_comment_layout);
        // Created before anything that calls dialog.createProgressDialog, the menu listeners
        // included.
        this.dialog = new DialogManager();
        this.tpcId = getIntent().getStringExtra("tpc.id");
        this.tpcType = getIntent().getStringExtra("tpc.type");
        this.fromType = getIntent().getStringExtra("from.type");
        CustomToolBar toolBar = (CustomToolBar)findViewById(R.id.toolbar);
        toolBar.setAppTitle(R.string.comment_title);
        toolBar.setNavIcon(R.mipmap.btn_back_black);
        toolBar.setToolbarBg(R.color.white);
        toolBar.setToolbarTitleColor(R.color.color_313131);
        setSupportActionBar(toolBar);
        this.recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // While the keyboard is up, a touch on the list or on the empty view only hides it.
        this.recyclerView.setOnTouchListener(new ContentCommentActivity$ListTouchListener(this));
        this.no_comment_view = findViewById(R.id.no_comment_view);
        this.no_comment_view.setOnTouchListener(new ContentCommentActivity$EmptyViewTouchListener(this));
        this.comment_input_view = (CommentInputCustomView)findViewById(R.id.comment_input_view);
        // Without a picked comment the input comments on the topic itself
        this.comment_input_view.initInPutView(this, "0", "");
        // Closed by closeDialog in getDataSuccess or getDataFail.
        this.dialog.createProgressDialog(this, getString(R.string.wait_hint));
        // Run at once, not posted; this is also where the presenter is first created, and
        // fitOnClick and loadMore use it.
        new ContentCommentActivity$LoadCommentsRunnable(this).run();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void fitOnClick(View view)
    {
        if (view.getId() == R.id.comment_send_btn)
        {
            // A badFlag of "1" blocks sending and shows the same text as a server "h_32_2" answer.
            if ("1".equals(BaseApplication.userModel.badFlag))
            {
                ToastUtils.makeToast(this, getString(R.string.h_32_2));
                return;
            }
            String comment = this.comment_input_view.getComment();
            // An empty comment returns here, so super.fitOnClick is skipped for this tap.
            if (StringUtils.isNull(comment))
                return;
            this.dialog.createProgressDialog(this, getString(R.string.wait_hint));
            RequestModel requestModel = new RequestModel();
            requestModel.tpcId = this.tpcId;
            requestModel.tpcType = this.tpcType;
            // A reply while the input still names the picked comment's user
            if (this.itemModel != null && this.comment_input_view.getComment_edit_text().getTag() != null)
            {
                // For example, with replyType "1" the new comment hangs under the picked comment's
                // parent; with "0" it hangs under the picked comment itself.
                requestModel.fatherCommentId = "1".equals(this.replyType) ? this.itemModel.fatherCommentId : this.itemModel.commentId;
                requestModel.fatherUserId = "1".equals(this.replyType) ? this.itemModel.fatherUserId : this.itemModel.userId;
                requestModel.dialogueId = this.itemModel.dialogueId;
            }
            requestModel.comment = comment;
            // Signed over the comment text, where delete and freeze sign over an id.
            requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + comment + NdkUtils.getSignBaseUrl()).toUpperCase();
            this.presenter.addComment(requestModel, this);
        }
        // Reached for every other view and after a send is issued.
        super.fitOnClick(view);
    }

    void loadMore()
    {
        // Pages by the last of the newest comments; a list ending in hot comments has no more
        NewHotCommentModel last = this.allList.isEmpty() ? null : this.allList.get(this.allList.size() - 1);
        // An empty list also returns here.
        if (last == null || last.headIndex != 1)
            return;
        // Marks the next list answer as a page to append; showComments or getDataFail clears it.
        this.recyclerView.setTag("load.more");
        RequestModel requestModel = new RequestModel();
        requestModel.tpcId = this.tpcId;
        requestModel.tpcType = this.tpcType;
        // The first load sends an empty commentId; a later page sends the id of the last comment
        // shown, so the server can continue after it.
        requestModel.commentId = last.commentId;
        this.presenter.getCommentList(requestModel, this);
    }

    /**
     * Scrolls the list so that the item whose bottom is at bHeight sits just above the input
     */
    private void moveItemToPosition(int bHeight)
    {
        // e.g. bHeight 1700 with the input's top at 1100 scrolls by 600 px, lifting the item's
        // bottom to 1100; a negative difference scrolls the list the other way.
        int[] location = new int[2];
        this.comment_input_view.getLocationOnScreen(location);
        this.recyclerView.smoothScrollBy(0, bHeight - location[1]);
    }

    private void closeDialog()
    {
        // Null only if no dialog manager was ever set.
        if (this.dialog != null)
            this.dialog.closeDialog();
    }

    private void showComments(CommentReformer reformer)
    {
        if ("load.more".equals(this.recyclerView.getTag()))
        {
            this.recyclerView.setTag(null);
            // A page with a null list adds nothing, but hasNextPage is still copied and paging is
            // settled.
            if (reformer.lstNewComment != null)
                this.allList.addAll(reformer.lstNewComment);
            this.commentReformer.hasNextPage = reformer.hasNextPage;
            this.adapter.notifyDataSetChanged();
            // Posted so setEnd and setLoadingMore run after the adapter has been told its data
            // changed.
            this.recyclerView.post(new ContentCommentActivity$NextPageEndRunnable(this));
            return;
        }
        // True only until the first full load has built an adapter.
        boolean isFirst = this.adapter == null;
        this.commentReformer = reformer;
        this.allList.clear();
        if (reformer.lstHotComment != null)
            this.allList.addAll(reformer.lstHotComment);
        if (reformer.lstNewComment != null)
            this.allList.addAll(reformer.lstNewComment);
        // Counts hot and newest comments together; the header view does not affect it.
        this.no_comment_view.setVisibility(this.allList.isEmpty() ? View.VISIBLE : View.GONE);
        // Each load gets a fresh adapter, and with it fresh section headers
        this.adapter = new ContentCommentAdapter(this, this, this.allList, R.layout.comment_item_view);
        if ("1".equals(this.fromType))
            this.adapter.addHeaderView(createTopicView(reformer));
        // Both listeners forward only onLoadMore to loadMore.
        this.adapter.setOnLoadMoreListener(isFirst ? new ContentCommentActivity$FirstLoadMoreListener(this) : new ContentCommentActivity$NextLoadMoreListener(this));
        // Without this, each reload would add another decoration and draw the headers again.
        if (this.decoration != null)
            this.recyclerView.removeItemDecoration(this.decoration);
        this.decoration = new StickyRecyclerHeadersDecoration(this.adapter);
        this.recyclerView.addItemDecoration(this.decoration);
        // Drops scroll listeners left from earlier loads before the new adapter is attached.
        this.recyclerView.clearOnScrollListeners();
        this.recyclerView.setAdapter(this.adapter);
        // Posted so the end state is applied once the new adapter is in place.
        this.recyclerView.post(isFirst ? new ContentCommentActivity$FirstPageEndRunnable(this) : new ContentCommentActivity$NextPageEndRunnable(this));
        // The details pages show this count
        EventBus.getDefault().post(new BrowseEventEntity(reformer.commentNumber));
    }

    private View createTopicView(CommentReformer reformer)
    {
        // Inflated with the list as parent for layout params but not attached; the adapter adds it
        // as a header.
        View view = LayoutInflater.from(this).inflate(R.layout.content_comment_header, this.recyclerView, false);
        GlideUtils.loadImgByDefault(reformer.imageUrl, R.mipmap.img_default, (ImageView)view.findViewById(R.id.topic_img));
        ((TextView)view.findViewById(R.id.topic_title)).setText(reformer.tpcTitle);
        BrowseEntity entity = new BrowseEntity();
        entity.tpcId = reformer.tpcId;
        entity.tpcTitle = reformer.tpcTitle;
        entity.tpcUrl = reformer.tpcUrl;
        entity.imageUrl = reformer.imageUrl;
        entity.videoURL = reformer.videoUrl;
        entity.duration = reformer.duration;
        entity.categoryName = reformer.categoryName;
        entity.isLike = reformer.isLike;
        entity.likeNum = reformer.likeNum;
        entity.commentNumber = reformer.commentNumber;
        entity.shareNumber = reformer.shareNumber;
        entity.olapInfo = reformer.olapInfo;
        // A tpc.type of "1" opens the video page only after the storage permission result; any
        // type other than "0" or "1" opens a course.
        if ("0".equals(this.tpcType))
            view.setOnClickListener(new ContentCommentActivity$ArticleClickListener(this, entity));
        else if ("1".equals(this.tpcType))
            view.setOnClickListener(new ContentCommentActivity$VideoClickAction(this, this, entity, reformer));
        else
            view.setOnClickListener(new ContentCommentActivity$CourseClickListener(this, reformer));
        return view;
    }

    private void showMessage(String message)
    {
        if (!StringUtils.isNull(message))
            ToastUtils.makeToast(this, message);
    }

    public <T> void getDataSuccess(T result)
    {
        // Called for every result type, before any branch.
        closeDialog();
        if (result instanceof CommentReformer)
            showComments((CommentReformer)result);
        else if (result instanceof AddCommentReformer)
        {
            AddCommentReformer reformer = (AddCommentReformer)result;
            if ("Y".equals(reformer.result))
            {
                ToastUtils.makeToast(this, getString(R.string.h_32_1));
                // Puts the input back into topic mode, matching initLayout.
                this.comment_input_view.clearMessage("0");
                if (this.itemModel != null)
                    this.recyclerView.post(new ContentCommentActivity$ScrollToItemRunnable(this, this.itemModel));
                this.itemModel = null;
                // The full reload comes 500 ms later and rebuilds the adapter.
                new Handler().postDelayed(new ContentCommentActivity$LoadCommentsRunnable(this), 500L);
            }
            else if ("h_32_2".equals(reformer.message))
                ToastUtils.makeToast(this, getString(R.string.h_32_2));
            else if ("h_32_3".equals(reformer.message))
                ToastUtils.makeToast(this, getString(R.string.h_32_3));
            else if ("h_32_4".equals(reformer.message))
                ToastUtils.makeToast(this, getString(R.string.h_32_4));
            else
                showMessage(reformer.message);
        }
        else if (result instanceof DeleteCommentReformer)
        {
            DeleteCommentReformer reformer = (DeleteCommentReformer)result;
            if ("Y".equals(reformer.result))
            {
                ToastUtils.makeToast(this, getString(R.string.h_40_5));
                this.itemModel = null;
                // Unlike an added comment, a deletion reloads at once.
                new ContentCommentActivity$ReloadCommentsRunnable(this).run();
            }
            else
                showMessage(reformer.message);
        }
        else if (result instanceof ReportReformer)
        {
            ReportReformer reformer = (ReportReformer)result;
            if ("Y".equals(reformer.result))
                ToastUtils.makeToast(this, getString(R.string.h_39_1));
            else
                showMessage(reformer.message);
        }
        else if (result instanceof FreezeUserReformer)
        {
            FreezeUserReformer reformer = (FreezeUserReformer)result;
            if ("Y".equals(reformer.result))
                ToastUtils.makeToast(this, getString(R.string.h_40_5));
            else
                showMessage(reformer.message);
        }
    }

    public <T> void getDataFail(T result)
    {
        closeDialog();
        // Clearing the tag keeps the next list answer from being taken as a page to append.
        this.recyclerView.setTag(null);
        if (this.adapter != null)
            this.adapter.setLoadingMore(false);
    }

    /**
     * type "0" the comment, "1" its parent: the menu its popType allows; "2", "3" (an admin's long
     * press): delete or freeze the user
     */
    public void onItemClick(View view, NewHotCommentModel model, int position, String type)
    {
        // The listeners read host.itemModel, not their own copy, so these must be set before a
        // dialog opens.
        this.itemModel = model;
        this.replyType = type;
        if ("0".equals(type) || "1".equals(type))
            new CommentDialog().createCommentDialog(new ContentCommentActivity$CommentMenuListener(this, view, type, model), this, "0".equals(type) ? model.popType : model.fatherPopType);
        else
            new CommentDialog().createReportDialog(new ContentCommentActivity$AdminMenuListener(this, type), this, getString(R.string.h_40_1), "1");
    }

    /**
     * The same comment may be listed both as hot and as newest; both copies change
     */
    public void onLikeClick(NewHotCommentModel model)
    {
        // Any isLike other than "0" is treated as liked, so a tap sets it to "0".
        String isLike = "0".equals(model.isLike) ? "1" : "0";
        // Applied locally before the request is sent; no rollback happens here if it fails.
        setLike(model.commentId, isLike);
        RequestModel requestModel = new RequestModel();
        requestModel.contentId = model.commentId;
        requestModel.likeType = "2";
        requestModel.flg = isLike;
        new BrowsePresenter(this).addLike(requestModel, this);
    }

    private void setLike(String commentId, String isLike)
    {
        for (NewHotCommentModel item : this.allList)
        {
            // Items already in the target state are left alone, so a repeated event does not count
            // twice; e.g. likeNum "5" with isLike "0" becomes "6" on a like.
            if (!item.commentId.equals(commentId) || isLike.equals(item.isLike))
                continue;
            item.likeNum = String.valueOf(StringUtils.string2Int(item.likeNum) + ("1".equals(isLike) ? 1 : -1));
            item.isLike = isLike;
        }
        if (this.adapter != null)
            this.adapter.notifyDataSetChanged();
    }

    /**
     * A like changed on the dialogue page
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentLike(LikeEvent event)
    {
        // LIKE_ACTION maps to "1"; every other action type maps to "0".
        setLike(event.commentId, LikeEvent.LIKE_ACTION.equals(event.actionType) ? "1" : "0");
    }

    /**
     * A reply added or a comment deleted on the dialogue page
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogueChange(AllDialogueEvent event)
    {
        // Posted rather than run, so the reload starts after the current event has been handled.
        this.recyclerView.post(new ContentCommentActivity$ReloadCommentsRunnable(this));
    }

    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // Returns false for every key, the handled back key included.
        return false;
    }

    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item)
    {
        VdsAgent.onOptionsItemSelected(this, item);
        // After finishing, the item still goes to super.onOptionsItemSelected.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean handled = super.onOptionsItemSelected(item);
        // The result is passed to VdsAgent before it is returned.
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
