/*
 * Shows the signed-in user's like messages (type "3") or comment messages (type "4") in a paged
 * list, and for comment messages lets the user reply to or report an entry. The first page is
 * requested from initLayout, onRefresh and after a successful reply; later pages come from
 * onLoadMore, which passes the last item's msgId as the cursor. The recyclerView's tag is the
 * shared flag between the paths: "load.more" tells getDataSuccess to append the page, and null
 * tells it to rebuild the list. Every presenter result, whether list, reply or report, comes back
 * through getDataSuccess or getDataFail, which always stop the progress dialog and the refresh
 * spinner.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SoftKeyBoardUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreAdapter;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreWrapper;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.MineLikesAndCommentAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.AddCommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.CommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.ReportReformer;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentDialog;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentInputCustomView;

import java.util.ArrayList;

public class MineLikesAndCommentActivity extends BaseActivity implements ContentCommentView.CommentClickListener, OnRefreshListener, LoadMoreWrapper.OnLoadMoreWarpperListener {

    /**
     * Intent extra key for the message type; the code tests it against "3" (title, empty-state art
     * and item click that opens the content page) and "4" (keyboard handling for replies).
     */
    public static final String MESSAGE_TYPE = "message.type";
    private LoadMoreWrapper loadMoreWrapper;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PresenterImpl presenter;
    private SwipeToLoadLayout swipeToLoadLayout;
    //最底下加载更多
    private String msgId;
    private String messageType;
    private MineLikesAndCommentAdapter adapter;
    /**
     * Replaced by the first page on each full load and grown in place by each load-more page; the
     * adapter is handed this same list.
     */
    ArrayList<NewHotCommentModel> allList = new ArrayList<>();
    private CommentInputCustomView comment_input_view;
    private PercentRelativeLayout no_comment_view;
    private ImageView no_data_img;
    private TextView no_data_hint;
    CustomToolBar  toolbar;
    /**
     * Entry last tapped in comment mode; the reply request and the report request both read their
     * ids from it, so a reply is only sent after a tap has set it.
     */
    NewHotCommentModel itemModel;
    int deletePos;
    /**
     * Screen y of the tapped row's bottom edge, taken when the reply option is picked and used
     * after a delay to scroll the row clear of the input box.
     */
    int bHeight;


    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine_likes_comment_layout);
        presenter = new PresenterImpl(this);
        layoutManager = new LinearLayoutManager(this);
        dialog = new DialogManager();
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.swipe_target);
        comment_input_view = findViewById(R.id.comment_input_view);
        no_comment_view = findViewById(R.id.no_comment_view);
        no_data_img = findViewById(R.id.no_data_img);
        no_data_hint = findViewById(R.id.no_data_hint);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);

        messageType = getIntent().getStringExtra(MESSAGE_TYPE);

        toolbar.setTitle("3".equals(messageType)?getString(R.string.c_3_2):getString(R.string.c_3_3));
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);

        swipeToLoadLayout.setOnRefreshListener(this);

        if("4".equals(messageType)){
            setScrollListener();
        }

        // Opened before the first request and closed by closeDialog in getDataSuccess or
        // getDataFail, whichever answers.
        dialog.createProgressDialog(this,getString(R.string.wait_hint));
        RequestModel model = new RequestModel();
        model.messageType = messageType;
        // No msgId and a null tag, so the reply is handled as a first page.
        presenter.getCommentMessage(model,this);
    }

    private void setScrollListener() {
        // The keyboard state is kept as the tag "up" or "down" on comment_input_view so the touch
        // listener below can read it.
        SoftKeyBoardUtils softKeyBoardUtils = new SoftKeyBoardUtils(findViewById(R.id.layout_view));
        //软键盘的显示状态的监听，是系统软键盘显示关闭的监听
        softKeyBoardUtils.addSoftKeyboardStateListener(new SoftKeyBoardUtils.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                comment_input_view.setTag("up");
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the keyboard also hides the input box and clears its text, so a reply in
                // progress is dropped.
                comment_input_view.setTag("down");
                comment_input_view.setVisibility(View.GONE);
                comment_input_view.clearMessage("1");
            }
        });
        //软键盘显示时，触摸列表收起软键盘
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (comment_input_view.getTag() != null && "up".equals(comment_input_view.getTag().toString())) {
                    comment_input_view.hideSoftInputView();
                    // Consuming the touch means a tap on the list while the keyboard is up only
                    // hides the keyboard; it does not scroll or reach a row.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.comment_send_btn) {
            // A user whose badFlag is "1" gets a toast and no request is made.
            if("1".equals(BaseApplication.userModel.badFlag)) {
                ToastUtils.makeToast(this, getString(R.string.h_32_2));
                return;
            }
            //评论
            if (comment_input_view == null || itemModel == null) return;
            String msg = comment_input_view.getComment();
            // Empty input sends nothing and no progress dialog is shown.
            if (StringUtils.isNull(msg))return;
            dialog.createProgressDialog(this, getString(R.string.wait_hint));
            RequestModel model = new RequestModel();
            model.tpcId = itemModel.tpcId;
            model.tpcType = itemModel.tpcType;
            // The reply is attached under the tapped comment through its comment id, author and
            // dialogue id, in the same topic.
            model.fatherCommentId = itemModel.commentId;
            model.fatherUserId = itemModel.userId;
            model.dialogueId = itemModel.dialogueId;
            model.comment = msg;
            // Request signature: MD5 of userId, the text and the native sign base string, joined
            // in that order and upper-cased; changing the order or the case changes the signature.
            model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + msg + NdkUtils.getSignBaseUrl()).toUpperCase();
            presenter.addComment(model,this);
        }
        // Runs for every click, including after a reply has been sent.
        super.fitOnClick(v);
    }

    private void closeDialog() {
        if (dialog != null) {
            dialog.closeDialog();
        }
    }

    private void reSwipeToLoadLayoutState() {
        // Only stops the spinner if it is running, so it is harmless to call after any response.
        if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public <T> void getDataSuccess(T model) {
        closeDialog();
        reSwipeToLoadLayoutState();
        // Results are told apart by type: a list page, a reply result or a report result.
        if(model instanceof CommentReformer) {
            CommentReformer reformer = (CommentReformer)model;
            // A null tag means a full load (initial, pull-to-refresh or reload after a reply), so
            // a new adapter and load-more wrapper are built each time rather than reused.
            if (recyclerView.getTag() == null) {
                allList = reformer.lstNewComment;
                if (allList!= null && allList.size() > 0) {
                    adapter = new MineLikesAndCommentAdapter(this, this,messageType);
                    adapter.setList(allList);
                    no_comment_view.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    loadMoreWrapper = new LoadMoreWrapper(new LoadMoreAdapter(adapter), this);
                    // The wrapper is set not to show a "no more" footer.
                    loadMoreWrapper.setShowNoMoreEnabled(false);
                    loadMoreWrapper.into(recyclerView);
                } else {
                    // Empty or null page: the list is hidden and the empty view shows like or
                    // comment art and text chosen by messageType.
                    no_comment_view.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    no_data_img.setImageResource("3".equals(messageType)?R.mipmap.icn_like_empty:R.mipmap.icn_comment_empty);
                    no_data_hint.setText("3".equals(messageType)?getString(R.string.c_113_1):getString(R.string.c_114_1));
                }
            } else {
                // Load-more path: a non-empty page is appended; an empty page turns load-more off
                // for this adapter until the next full load builds a new wrapper.
                if(reformer.lstNewComment!= null && reformer.lstNewComment.size() > 0){
                    allList.addAll(reformer.lstNewComment);
                    adapter.setList(allList);
                    adapter.notifyDataSetChanged();
                }else{
                    loadMoreWrapper.setLoadMoreEnabled(false);
                    adapter.notifyDataSetChanged();
                }
            }
            // Cursor for the next page; for example, after the list grows to 20 items, msgId is
            // the 20th item's msgId and the next onLoadMore sends it.
            msgId = allList!= null && allList.size() > 0?allList.get(allList.size()-1).msgId:"";
            // Reset so any later response counts as a full load unless onLoadMore sets the tag
            // again.
            recyclerView.setTag(null);
        }else if(model instanceof AddCommentReformer) {
            AddCommentReformer revertCommentReformer = (AddCommentReformer)model;
            if("Y".equals(revertCommentReformer.result)) {
                ToastUtils.makeToast(this, getString(R.string.h_32_1));
                // On "Y" the input is cleared, and 500 ms later the first page is requested again
                // with a null tag, so the list is rebuilt with the new reply.
                comment_input_view.clearMessage("0");
                //评论后刷新页面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RequestModel model = new RequestModel();
                        model.messageType = messageType;
                        presenter.getCommentMessage(model, MineLikesAndCommentActivity.this);
                    }
                }, 500);

            }else{
                //评论失败
                if(!StringUtils.isNull(revertCommentReformer.message)) {
                    // The three known error codes map to local strings and return early; any other
                    // non-empty message is shown as the server sent it, and an empty one shows
                    // nothing.
                    if("h_32_2".equals(revertCommentReformer.message)) {
                        ToastUtils.makeToast(this, getString(R.string.h_32_2));
                        return;
                    } else if("h_32_3".equals(revertCommentReformer.message)) {
                        ToastUtils.makeToast(this, getString(R.string.h_32_3));
                        return;
                    } else if("h_32_4".equals(revertCommentReformer.message)) {
                        ToastUtils.makeToast(this, getString(R.string.h_32_4));
                        return;
                    }
                    ToastUtils.makeToast(this, revertCommentReformer.message);
                }
            }
        }else if(model instanceof ReportReformer) {
            ReportReformer reportReformer = (ReportReformer)model;
            // Report result: "Y" shows the thank-you string, otherwise the server message if there
            // is one.
            if("Y".equals(reportReformer.result)) {
                ToastUtils.makeToast(this, getString(R.string.h_39_1));
            }else{
                if(!StringUtils.isNull(reportReformer.message)) {
                    ToastUtils.makeToast(this,reportReformer.message);
                }
            }
        }
    }

    @Override
    public <T> void getDataFail(T error) {
        closeDialog();
        reSwipeToLoadLayoutState();
        // Clearing the tag here means a failed load-more does not make the next full load append
        // instead of rebuilding.
        recyclerView.setTag(null);
    }

    @Override
    public void onRefresh() {
        // No msgId, so this asks for the first page; the result rebuilds the list because the tag
        // is null unless a load-more is still in flight.
        RequestModel model = new RequestModel();
        model.messageType = messageType;
        presenter.getCommentMessage(model,this);
    }

    @Override
    public void onLoadMore() {
        // An empty msgId means nothing is loaded yet, so there is no cursor to page from.
        if(recyclerView != null && !StringUtils.isNull(msgId)) {
            if (CompDeviceInfoUtils.checkNetwork()) {
                // The tag is set only once the network check passes, so a tap while offline leaves
                // the next response treated as a full load.
                recyclerView.setTag("load.more");
                RequestModel model = new RequestModel();
                model.messageType = messageType;
                model.msgId = msgId;
                presenter.getCommentMessage(model, this);
            } else {
                ToastUtils.makeToast(this, getString(R.string.g_20_1));
            }
        }
    }

    @Override
    public void onLikeClick(NewHotCommentModel item) {

    }

    @Override
    public void onItemClick(View view, final NewHotCommentModel model,int pos,String delStatus) {
        // Like mode: a tap opens the content page of the liked topic with from.type "1" and shows
        // no dialog.
        if("3".equals(messageType)){
            Intent intent = new Intent(this, ContentCommentActivity.class);
            intent.putExtra("tpc.id", model.tpcId);
            intent.putExtra("tpc.type", model.tpcType);
            intent.putExtra("from.type", "1");
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        } else {
            itemModel = model;
            deletePos = pos;
            // Other modes record the tapped entry, and the action dialog appears only for
            // delStatus "0" or "1"; any other status ignores the tap.
            if("0".equals(delStatus) || "1".equals(delStatus)) {
                new CommentDialog().createCommentDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {
                        // The dialog reports option 0 as reply, 2 as report and 4 as open content;
                        // other values do nothing.
                        switch (which) {
                            case 0:
                                int[] ints = new int[2];
                                view.getLocationOnScreen(ints);
                                // Bottom edge on screen = top y + height; for example, a row at y
                                // 800 and 200 px tall gives bHeight 1000.
                                bHeight = view.getHeight() + ints[1];
                                comment_input_view.setVisibility(View.VISIBLE);
                                comment_input_view.initInPutView(MineLikesAndCommentActivity.this, "1", model.userName);
                                // The 350 ms delay lets the input box and keyboard settle before
                                // the box's position is read in moveItemToPosition.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        moveItemToPosition(bHeight);
                                    }
                                }, 350);
                                break;
                            case 2:
                                new CommentDialog().createReportDialog(new FitInterfaceUtils.DialogListener() {
                                    @Override
                                    public void onDialogClick(DialogInterface dialog, int which) {
                                        String message;
                                        switch (which) {
                                            // Options 1 to 3 each have their own reason text;
                                            // option 4 and any other value use the h_38_5 text.
                                            case 1:
                                                message = getString(R.string.h_38_2);
                                                break;
                                            case 2:
                                                message = getString(R.string.h_38_3);
                                                break;
                                            case 3:
                                                message = getString(R.string.h_38_4);
                                                break;
                                            case 4:
                                                message = getString(R.string.h_38_5);
                                                break;
                                            default:
                                                message = getString(R.string.h_38_5);
                                                break;
                                        }
                                        RequestModel model1 = new RequestModel();
                                        // Ids come from itemModel, which was set to this same
                                        // entry before the dialog opened.
                                        model1.commentId = itemModel.commentId;
                                        model1.reportUserId = itemModel.userId;
                                        // The dialog numbers its options from 1; option 4 is sent as
                                        // code "0", and every other option as its number.
                                        model1.reportCode = String.valueOf(which==4?0:which);
                                        model1.reportComment = message;
                                        presenter.reportComment(model1,MineLikesAndCommentActivity.this);
                                    }
                                }, MineLikesAndCommentActivity.this, getString(R.string.h_38_1), "0");
                                break;
                            case 4:
                                // Same navigation as a tap in like mode.
                                Intent intent = new Intent(MineLikesAndCommentActivity.this, ContentCommentActivity.class);
                                intent.putExtra("tpc.id", model.tpcId);
                                intent.putExtra("tpc.type", model.tpcType);
                                intent.putExtra("from.type", "1");
                                startActivity(intent);
                                AnimationUtil.pageJumpAnim(MineLikesAndCommentActivity.this, 0);
                                break;
                        }
                    }
                }, this, model.popType);
            }
        }
    }

    //滚动列表，使该条评论不被输入框遮挡
    private void moveItemToPosition(int bHeight) {
        // Any exception while measuring or scrolling is logged and the list is left where it is.
        try {
            int[] ints = new int[2];
            comment_input_view.getLocationOnScreen(ints);
            //计算该条评论区域的高度和评论输入框顶部的高度。得到该条评论被输入框遮挡的高度
            int needHeight = bHeight - ints[1];
            // For example, bHeight 1000 and the input top at 700 give needHeight 300, so the list
            // scrolls up 300 px and the row's bottom meets the box; a negative result scrolls it
            // the other way.
            recyclerView.smoothScrollBy(0, needHeight);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the pull-to-refresh spinner so it is not left running when the page is hidden
        // before a response.
        reSwipeToLoadLayoutState();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page with exit animation 1, and the key is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the menu selection to the GrowingIO SDK before it is handled.
        VdsAgent.onOptionsItemSelected(this, item);
        // The toolbar's home arrow closes the page with the same exit animation as the back key.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean result = super.onOptionsItemSelected(item);
        // The superclass result is reported to the GrowingIO SDK and then returned unchanged.
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }
}
