/*
 * Shows one comment dialogue thread for a topic, loaded from the "tpc.id" and "dialogue.id" intent
 * extras, and lets the user reply to, like, report or delete comments and freeze users from it.
 * Each server call is made through PresenterImpl or BrowsePresenter with this activity as the
 * callback, so results come back to getDataSuccess, which branches on the type of reformer it
 * receives. A progress dialog is opened before most requests and is closed in getDataSuccess or
 * getDataFail. onItemClick stores the tapped model and its flag in itemModel and replyFlg, and the
 * later dialog choices and the send button read those fields, so a row must be clicked before a
 * reply can be sent. Successful adds and deletes are also broadcast on EventBus as
 * AllDialogueEvent.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.LikeEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.DialogListener;
import com.lorvelix.fit.common.interfaces.presenter.browse.BrowseInterface;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.SoftKeyBoardUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.AllDialogueAdapter;
import com.lorvelix.fit.fitmoudle12.browse.event.AllDialogueEvent;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.AddCommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.CommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.DeleteCommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.FreezeUserReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.ReportReformer;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentDialog;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentInputCustomView;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CommentClickListener so the adapter's rows can call onItemClick and onLikeClick on
 * this activity.
 */
public class ContentAllDialogueActivity extends BaseActivity implements ContentCommentView.CommentClickListener
{
    private RecyclerView recyclerView;
    private CommentInputCustomView comment_input_view;
    private PercentRelativeLayout no_comment_view;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Last thread that loaded successfully. Its lstNewComment list is the one handed to the
     * adapter, and the delete and like handlers change it in place. It stays null until the first
     * getDialogue result arrives.
     */
    CommentReformer commentReformer;
    /**
     * Row chosen by the last onItemClick. It is cleared after a comment is added, and fitOnClick
     * does nothing while it is null.
     */
    NewHotCommentModel itemModel;
    AllDialogueAdapter adapter;
    CustomToolBar toolbar;
    private PresenterImpl presenter;
    /**
     * Written by onItemClick: the tapped item's bottom edge in screen pixels.
     */
    int bHeight;
    /**
     * Read once from the intent extras in init and reused for every later request, including the
     * reload after a comment is added.
     */
    String tpcId, dialogueId, tpcType;
    /**
     * replyFlg is the flag from the last row click; "1" makes a reply target the father comment
     * and user, and any other value targets the row's own ones. deleteCommentId holds the comment
     * id sent by the last delete request.
     */
    private String replyFlg, deleteCommentId;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.comment_all_dialogue_layout);
        // dialog is inherited rather than declared here. It must be assigned before init(),
        // because init() opens a progress dialog through it.
        dialog = new DialogManager();
        presenter = new PresenterImpl(this);
        linearLayoutManager = new LinearLayoutManager(this);
        // Runs after setContentView, since init looks its views up with findViewById.
        init();
    }

    private void init()
    {
        this.toolbar = (CustomToolBar)findViewById(R.id.toolbar);
        this.recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        this.comment_input_view = (CommentInputCustomView)findViewById(R.id.comment_input_view);
        this.no_comment_view = (PercentRelativeLayout)findViewById(R.id.no_comment_view);
        this.toolbar.setTitle(this.getString(R.string.h_33_1));
        this.toolbar.setNavIcon(R.mipmap.btn_back_black);
        this.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        this.toolbar.setBackgroundResource(R.color.white);
        this.setSupportActionBar(this.toolbar);

        this.tpcId = this.getIntent().getStringExtra("tpc.id");
        this.dialogueId = this.getIntent().getStringExtra("dialogue.id");
        this.tpcType = this.getIntent().getStringExtra("tpc.type");
        SoftKeyBoardUtils softKeyBoardUtils = new SoftKeyBoardUtils(this.findViewById(R.id.layout_view));
        // Records the keyboard state as an "up" or "down" tag on the input view. When the keyboard
        // closes, the input view is also hidden and its message cleared, so a half-typed reply is
        // dropped.
        softKeyBoardUtils.addSoftKeyboardStateListener(new SoftKeyBoardUtils.SoftKeyboardStateListener()
        {
            public void onSoftKeyboardClosed()
            {
                ContentAllDialogueActivity.this.comment_input_view.setTag("down");
                ContentAllDialogueActivity.this.comment_input_view.setVisibility(View.GONE);
                ContentAllDialogueActivity.this.comment_input_view.clearMessage("1");
            }

            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                ContentAllDialogueActivity.this.comment_input_view.setTag("up");
            }
        });

        // While the keyboard is up, a touch on the list only hides the keyboard and returns true,
        // which consumes the event so that touch doesn't scroll. With no tag, or with "down", it
        // returns false and the list handles the touch normally.
        this.recyclerView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(ContentAllDialogueActivity.this.comment_input_view.getTag() != null && "up".equals(ContentAllDialogueActivity.this.comment_input_view.getTag().toString()))
                {
                    ContentAllDialogueActivity.this.comment_input_view.hideSoftInputView();
                    return true;
                }
                return false;
            }
        });

        // The progress dialog is closed in getDataSuccess or getDataFail once the thread request
        // answers.
        this.dialog.createProgressDialog(this, this.getString(R.string.wait_hint));
        RequestModel requestModel = new RequestModel();
        requestModel.tpcId = this.tpcId;
        requestModel.dialogueId = this.dialogueId;
        new PresenterImpl(this).getDialogue(requestModel, this);
    }

    @Override
    public void fitOnClick(View caller)
    {
        // The checks run in order: a user whose badFlag is "1" only gets a toast, then nothing is
        // sent without a chosen row, and nothing is sent when StringUtils.isNull says the typed
        // comment is null or empty.
        if (caller.getId() == R.id.comment_send_btn)
        {
            if("1".equals(BaseApplication.userModel.badFlag))
            {
                ToastUtils.makeToast(this, this.getString(R.string.h_32_2));
                return;
            }
            if(this.comment_input_view == null || this.itemModel == null){
                return;
            }
            String male_Percentage = this.comment_input_view.getComment();
            if(StringUtils.isNull(male_Percentage)){
                return;
            }
            this.dialog.createProgressDialog(this, this.getString(R.string.wait_hint));
            RequestModel requestModel = new RequestModel();
            requestModel.tpcId = this.tpcId;
            requestModel.tpcType = this.tpcType;
            // Chooses the reply target. For example, replyFlg "1" sends the row's fatherCommentId
            // and fatherUserId, while "0" sends its commentId and userId.
            requestModel.fatherCommentId = "1".equals(this.replyFlg) ? this.itemModel.fatherCommentId : this.itemModel.commentId;
            requestModel.fatherUserId = "1".equals(this.replyFlg) ? this.itemModel.fatherUserId : this.itemModel.userId;
            requestModel.dialogueId = this.dialogueId;
            requestModel.comment = male_Percentage;
            // The signature is the uppercased MD5 of the current user id, the comment text and
            // NdkUtils.getSignBaseUrl(). The delete and freeze requests build theirs the same way,
            // using the comment id or the frozen user id in place of the text.
            requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + male_Percentage + NdkUtils.getSignBaseUrl()).toUpperCase();
            this.presenter.addComment(requestModel, this);
        }
        // Every click, the send button included, is also passed on to the base class.
        super.fitOnClick(caller);
    }

    /**
     * Scrolls the list so that the given screen y value lines up with the top of the input view.
     * For example, an item bottom at 1500 and an input top at 1100 give smoothScrollBy(0, 400),
     * which moves the item up by 400 pixels. An item already above the input gives a negative
     * value and scrolls the other way.
     */
    private void moveItemToPosition(int dis)
    {
        int[] location = new int[2];
        this.comment_input_view.getLocationOnScreen(location);
        int temp = dis - location[1];
        this.recyclerView.smoothScrollBy(0, temp);
    }

    private void closeDialog()
    {
        if (this.dialog != null)
        {
            this.dialog.closeDialog();
        }
    }

    @Override
    public <T> void getDataSuccess(T result)
    {
        // The progress dialog is closed first, whatever type of result arrives.
        this.closeDialog();
        if (result instanceof CommentReformer)
        {
            commentReformer = (CommentReformer) result;
            // A non-empty list gets a new adapter on every load, including the reload after a
            // reply, while the same layout manager is reused. A null or empty list shows the
            // no-comment placeholder and hides the list.
            if (commentReformer.lstNewComment != null && commentReformer.lstNewComment.size() > 0)
            {
                this.no_comment_view.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
                adapter = new AllDialogueAdapter(this, this);
                adapter.setList(commentReformer.lstNewComment);
                this.recyclerView.setLayoutManager(this.linearLayoutManager);
                this.recyclerView.setAdapter(adapter);
            }
            else
            {
                this.no_comment_view.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            }
        }
        else if(result instanceof AddCommentReformer)
        {
            AddCommentReformer mReformer = (AddCommentReformer)result;
            // On "Y", the input is cleared and hidden and itemModel is reset, so the next reply
            // needs a new row click. The thread is then fetched again after 500 ms through a new
            // PresenterImpl, which rebuilds the adapter in the CommentReformer branch.
            if("Y".equals(mReformer.result))
            {
                ToastUtils.makeToast(this, this.getString(R.string.h_32_1));
                EventBus.getDefault().post(new AllDialogueEvent(AllDialogueEvent.ADD_COMMENT, ""));
                this.comment_input_view.clearMessage("1");
                this.comment_input_view.setVisibility(View.GONE);
                this.itemModel = null;
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        RequestModel requestModel = new RequestModel();
                        requestModel.tpcId = ContentAllDialogueActivity.this.tpcId;
                        requestModel.dialogueId = ContentAllDialogueActivity.this.dialogueId;
                        new PresenterImpl(ContentAllDialogueActivity.this).getDialogue(requestModel, ContentAllDialogueActivity.this);
                    }
                }, 500);
            }
            else
            {
                // Three known message keys are shown as their string resources and any other text
                // is shown as it is. A null or empty message shows nothing.
                if(!StringUtils.isNull(mReformer.message))
                {
                    if("h_32_2".equals(mReformer.message))
                    {
                        ToastUtils.makeToast(this, this.getString(R.string.h_32_2));
                    }
                    else if("h_32_3".equals(mReformer.message))
                    {
                        ToastUtils.makeToast(this, this.getString(R.string.h_32_3));
                    }
                    else if("h_32_4".equals(mReformer.message))
                    {
                        ToastUtils.makeToast(this, this.getString(R.string.h_32_4));
                    }
                    else
                    {
                        ToastUtils.makeToast(this, mReformer.message);
                    }
                }
            }
        }
        else if(result instanceof DeleteCommentReformer)
        {
            DeleteCommentReformer mReformer = (DeleteCommentReformer)result;
            if("Y".equals(mReformer.result))
            {
                ToastUtils.makeToast(this, this.getString(R.string.h_40_5));
                // Both the deleted id and the removed row come from the comment id sent by the
                // delete request that was started from onItemClick.
                EventBus.getDefault().post(new AllDialogueEvent(AllDialogueEvent.DELETE_COMMENT, deleteCommentId));
                // The row is looked up by id, so when no row matches, the list and adapter are
                // left untouched. For example, deleting index 1 of three rows leaves two, then
                // calls notifyItemRemoved(1) and notifyItemRangeChanged(1, 2) so the shifted rows
                // are rebound. When the last row goes, the activity finishes instead.
                int removedPos = -1;
                for (int i = 0; i < commentReformer.lstNewComment.size(); i++)
                {
                    if (deleteCommentId != null && deleteCommentId.equals(commentReformer.lstNewComment.get(i).commentId)) { removedPos = i; break; }
                }
                if (removedPos >= 0) commentReformer.lstNewComment.remove(removedPos);
                if(commentReformer.lstNewComment.size() == 0) this.finish();
                else if (removedPos >= 0)
                {
                    adapter.setList(commentReformer.lstNewComment);
                    adapter.notifyItemRemoved(removedPos);
                    adapter.notifyItemRangeChanged(removedPos, commentReformer.lstNewComment.size());
                }
            }
            else
            {
                // Unlike the add branch, a failed delete shows the server message as it is.
                if(!StringUtils.isNull(mReformer.message)) ToastUtils.makeToast(this, mReformer.message);
            }
        }
        else if (result instanceof ReportReformer)
        {
            // Report and freeze results only show a toast. The list is not changed.
            ReportReformer mReformer = (ReportReformer)result;
            if("Y".equals(mReformer.result))
            {
                ToastUtils.makeToast(this, this.getString(R.string.h_39_1));
            }
            else
            {
                if(!StringUtils.isNull(mReformer.message)) ToastUtils.makeToast(this, mReformer.message);
            }
        }
        else if (result instanceof FreezeUserReformer)
        {
            FreezeUserReformer mReformer = (FreezeUserReformer)result;
            if("Y".equals(mReformer.result))
            {
                ToastUtils.makeToast(this, this.getString(R.string.h_40_5));
            }
            else
            {
                if(!StringUtils.isNull(mReformer.message)) ToastUtils.makeToast(this, mReformer.message);
            }
        }
        // The base class also receives every result after the handling here.
        super.getDataSuccess(result);
    }

    @Override
    public <T> void getDataFail(T result)
    {
        // Failure handling is left to the base class; only the progress dialog is closed here.
        this.closeDialog();
        super.getDataFail(result);
    }

    @Override
    public void onItemClick(final View view, final NewHotCommentModel model, final int pos, final String flg)
    {
        this.itemModel = model;
        this.replyFlg = flg;
        if("0".equals(flg) || "1".equals(flg))
        {
            new CommentDialog().createCommentDialog(new DialogListener()
            {
                @Override
                public void onDialogClick(DialogInterface dialog, int which)
                {
                    switch (which)
                    {
                        case 0:
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            bHeight = view.getHeight() + location[1];
                            ContentAllDialogueActivity.this.comment_input_view.setVisibility(View.VISIBLE);
                            // The reply hint uses the row's userName for flag "0" and
                            // fatherUserName for flag "1".
                            ContentAllDialogueActivity.this.comment_input_view.initInPutView(ContentAllDialogueActivity.this, "1", "0".equals(flg) ? model.userName : model.fatherUserName);
                            // The input view's screen position is read 400 ms later, not right
                            // after it is made visible, and the list is then scrolled to bring the
                            // tapped row's bottom edge to it.
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    ContentAllDialogueActivity.this.moveItemToPosition(bHeight);
                                }
                            }, 400);
                            break;
                        case 2:
                            new CommentDialog().createReportDialog(new DialogListener()
                            {
                                @Override
                                public void onDialogClick(DialogInterface dialog, int which)
                                {
                                    String hint = "";
                                    // Choices 1 to 3 get their own reason text, and choice 4 and
                                    // any other value share the last one.
                                    switch (which)
                                    {
                                        case 1:
                                            hint = ContentAllDialogueActivity.this.getString(R.string.h_38_2);
                                            break;
                                        case 2:
                                            hint = ContentAllDialogueActivity.this.getString(R.string.h_38_3);
                                            break;
                                        case 3:
                                            hint = ContentAllDialogueActivity.this.getString(R.string.h_38_4);
                                            break;
                                        case 4:
                                            hint = ContentAllDialogueActivity.this.getString(R.string.h_38_5);
                                            break;
                                        default:
                                            hint = ContentAllDialogueActivity.this.getString(R.string.h_38_5);
                                            break;
                                    }
                                    ContentAllDialogueActivity.this.dialog.createProgressDialog(ContentAllDialogueActivity.this, ContentAllDialogueActivity.this.getString(R.string.wait_hint));

                                    // For flag "0" the row's own comment and user are reported;
                                    // otherwise the father comment and user are.
                                    String comment_id = "0".equals(flg) ? ContentAllDialogueActivity.this.itemModel.commentId : ContentAllDialogueActivity.this.itemModel.fatherCommentId;
                                    String report_id = "0".equals(flg) ? ContentAllDialogueActivity.this.itemModel.userId : ContentAllDialogueActivity.this.itemModel.fatherUserId;
                                    RequestModel requestModel = new RequestModel();
                                    requestModel.commentId = comment_id;
                                    requestModel.reportUserId = report_id;
                                    // Choice 4 is sent as code "0" and other choices as they are.
                                    // For example, which 2 sends "2" with the h_38_3 text, and
                                    // which 4 sends "0" with the h_38_5 text.
                                    requestModel.reportCode = String.valueOf(which == 4? 0 : which);
                                    requestModel.reportComment = hint;
                                    ContentAllDialogueActivity.this.presenter.reportComment(requestModel, ContentAllDialogueActivity.this);
                                }
                            }, ContentAllDialogueActivity.this, ContentAllDialogueActivity.this.getString(R.string.h_38_1), "0");
                            break;
                        case 3:
                            ContentAllDialogueActivity.this.dialog.createProgressDialog(ContentAllDialogueActivity.this, ContentAllDialogueActivity.this.getString(R.string.wait_hint));
                            // For flag "0" the row's own ids are used for the delete; otherwise
                            // the father ids are.
                            String del_id = "0".equals(flg) ? ContentAllDialogueActivity.this.itemModel.userId : ContentAllDialogueActivity.this.itemModel.fatherUserId;
                            String comment_id = "0".equals(flg) ? ContentAllDialogueActivity.this.itemModel.commentId : ContentAllDialogueActivity.this.itemModel.fatherCommentId;
                            // Saved before the request is sent, because the DeleteCommentReformer
                            // branch of getDataSuccess uses it to find the row to remove.
                            ContentAllDialogueActivity.this.deleteCommentId = comment_id;
                            RequestModel requestModel = new RequestModel();
                            requestModel.deleteUserId = del_id;
                            requestModel.commentId = comment_id;
                            requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + comment_id + NdkUtils.getSignBaseUrl()).toUpperCase();
                            ContentAllDialogueActivity.this.presenter.deleteComment(requestModel, ContentAllDialogueActivity.this);
                            break;
                    }

                }
            },this, model.popType);
        }
        else
        {
            new CommentDialog().createReportDialog(new DialogListener()
            {
                @Override
                public void onDialogClick(DialogInterface dialog, int which)
                {
                    switch (which)
                    {
                        case 1:
                            ContentAllDialogueActivity.this.dialog.createProgressDialog(ContentAllDialogueActivity.this, ContentAllDialogueActivity.this.getString(R.string.wait_hint));
                            // In this dialog, flag "2" targets the row's own comment and user, and
                            // any other flag targets the father ones.
                            String del_id = "2".equals(flg) ? ContentAllDialogueActivity.this.itemModel.userId : ContentAllDialogueActivity.this.itemModel.fatherUserId;
                            String comment_id = "2".equals(flg) ? ContentAllDialogueActivity.this.itemModel.commentId : ContentAllDialogueActivity.this.itemModel.fatherCommentId;
                            ContentAllDialogueActivity.this.deleteCommentId = comment_id;
                            RequestModel requestModel = new RequestModel();
                            requestModel.deleteUserId = del_id;
                            requestModel.commentId = comment_id; 
                            requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + comment_id + NdkUtils.getSignBaseUrl()).toUpperCase();
                            ContentAllDialogueActivity.this.presenter.deleteComment(requestModel, ContentAllDialogueActivity.this);
                            break;
                        case 2:
                                    new CommentDialog().createReportDialog(new DialogListener()
                                    {
                                        @Override
                                        public void onDialogClick(DialogInterface dialog, final int code)
                                        {
                                            ContentAllDialogueActivity.this.dialog.createProgressDialog(ContentAllDialogueActivity.this, ContentAllDialogueActivity.this.getString(R.string.wait_hint));
                                            String freeze_id = "2" .equals(flg) ? ContentAllDialogueActivity.this.itemModel.userId : ContentAllDialogueActivity.this.itemModel.fatherUserId;
                                            RequestModel requestModel = new RequestModel();
                                            requestModel.freezeUserId = freeze_id;
                                            // The code sent is the raw index chosen in the nested
                                            // freeze dialog.
                                            requestModel.freezeCode = String.valueOf(code);
                                            requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + freeze_id + NdkUtils.getSignBaseUrl()).toUpperCase();
                                            ContentAllDialogueActivity.this.presenter.freezeUser(requestModel, ContentAllDialogueActivity.this);
                                        }
                                    }, ContentAllDialogueActivity.this, ContentAllDialogueActivity.this.getString(R.string.h_41_1), "2");
                            break;
                    }
                }
            },this, ContentAllDialogueActivity.this.getString(R.string.h_40_1), "1");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            // Back finishes the activity with the page-exit animation, and the key is still passed
            // to the base class afterwards.
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLikeClick(NewHotCommentModel likeModel)
    {
        // Only the first row whose commentId matches is toggled, in place. An isLike of "0"
        // becomes "1" and likeNum goes up by one; any other value becomes "0" and likeNum goes
        // down by one. For example, "0" with "5" becomes "1" with "6". A LikeEvent goes out for
        // each toggle.
        for (NewHotCommentModel model : this.commentReformer.lstNewComment)
        {
            if(!likeModel.commentId.equals(model.commentId)) continue;
            if ("0".equals(model.isLike))
            {
                model.isLike = "1";
                model.likeNum = String.valueOf(StringUtils.string2Int(model.likeNum) + 1);
                EventBus.getDefault().post(new LikeEvent(LikeEvent.LIKE_ACTION, model.commentId));
            }
            else
            {
                model.isLike = "0";
                model.likeNum = String.valueOf(StringUtils.string2Int(model.likeNum) - 1);
                EventBus.getDefault().post(new LikeEvent(LikeEvent.UNLIKE_ACTION, model.commentId));
            }
            break;
        }
        // The list is handed to the adapter again even when no row matched.
        adapter.setList(commentReformer.lstNewComment);

        // The like request is sent with likeType "2", and its flg is read from likeModel after the
        // loop has run.
        BrowseInterface bi = new BrowsePresenter(this);
        RequestModel requestModel = new RequestModel();
        requestModel.contentId = likeModel.commentId;
        requestModel.likeType = "2";
        requestModel.flg = likeModel.isLike;
        bi.addLike(requestModel, this);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The VdsAgent calls wrap the handler. The menu item is reported on entry, and the handled
        // result is reported before it is returned.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId())
        {
            // The toolbar's home button behaves like the back key: it finishes the activity with
            // the same animation and then passes the item to the base class.
            case android.R.id.home:
                this.finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
