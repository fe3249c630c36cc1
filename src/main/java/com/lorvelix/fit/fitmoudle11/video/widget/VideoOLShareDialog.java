/*
 * Builds and shows a landscape share dialog that picks one of two layouts each time show() runs,
 * based on isCompletion and whether videoLists holds items. Callers configure it through setModel,
 * setVideoLists, setCompletion and setDialog before calling show(), because initView reads that
 * state then. Clicks on the share buttons go through shareAction to a new ShareManager, and the
 * copy button puts a link built from the model's tpcId on the clipboard. When the finish layout is
 * used, the adapter's progress view is started, paused or stopped by onResume, onPause, clicks and
 * dismiss.
 */
package com.lorvelix.fit.fitmoudle11.video.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle11.video.R;
import com.lorvelix.fit.fitmoudle11.video.adapter.VideoOLShareDialogAdapter;

import java.util.ArrayList;

/**
 * A share dialog with two layouts. When playback is complete and there are further videos, a
 * horizontal list of them is shown above the share buttons. Otherwise only the buttons are shown.
 */
public class VideoOLShareDialog extends Dialog implements View.OnClickListener {

    private TextView mTitle;
    private UseShareModel model;
    private RecyclerView mRecyclerView;
    private LinearLayout mQqLayout, mShareBtnLayout;
    private ImageView mImageView, mBackgroundImg;
    private Context mContext;
    /**
     * Defaults to true, so a dialog that never gets setCompletion uses the completion behaviour:
     * close button shown, content taps ignored, dialog kept open after sharing.
     */
    private boolean isCompletion = true;
    private View mLineTop;
    private PercentRelativeLayout contentLayout;
    private RelativeLayout mCloseBtnLayout;
    private LinearLayout mWeiChatFriLayout, mWeiChartLayout, mWeiBoLayout, mQqZonexinLayout, mCopeLinkLayout;
    /**
     * Stays null unless the finish layout was bound, and every adapter call in this class checks
     * for null first.
     */
    private VideoOLShareDialogAdapter adapter;
    /**
     * Not used directly here; it is only passed to each ShareManager created in shareAction.
     */
    private DialogInterface dialog;
    private ArrayList<BrowseEntity> videoLists;

    /**
     * Each constructor keeps the context, because the layouts, the layout manager and the adapter
     * are all built from it later.
     */
    public VideoOLShareDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public VideoOLShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected VideoOLShareDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * The finish layout holds the same share views, so bindViews must still run after the adapter
     * is set.
     */
    private void bindFinishViews(){
        mRecyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);

        // The adapter reads videoLists as it is at this moment, so a list set after show() only
        // shows up on the next show().
        if(isCompletion && mRecyclerView != null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            //加载数据
            adapter = new VideoOLShareDialogAdapter(mContext, videoLists,R.layout.item_videool_share_dialog);
            mRecyclerView.setAdapter(adapter);
        }

        bindViews();
    }

    /**
     * Every listed id must exist in both layouts. These views are used without null checks.
     */
    private void bindViews() {
        contentLayout      = (PercentRelativeLayout) findViewById(R.id.contentLayout);
        mCloseBtnLayout    = (RelativeLayout) findViewById(R.id.closeBtnLayout);
        mCloseBtnLayout.setOnClickListener(this);
        mImageView         = (ImageView) findViewById(R.id.imageView);
        mTitle             = (TextView) findViewById(R.id.title);
        mLineTop           = findViewById(R.id.lineTop);

        mShareBtnLayout    = (LinearLayout) findViewById(R.id.shareBtnLayout);
        //微信好友Layout
        mWeiChatFriLayout  = (LinearLayout) findViewById(R.id.weiChatFriLayout);
        mWeiChatFriLayout.setOnClickListener(this);
        //微信朋友圈
        mWeiChartLayout    = (LinearLayout) findViewById(R.id.weiChartLayout);
        mWeiChartLayout.setOnClickListener(this);
        //新浪微博
        mWeiBoLayout       = (LinearLayout) findViewById(R.id.weiBoLayout);
        mWeiBoLayout.setOnClickListener(this);
        //qq
        mQqLayout          = (LinearLayout) findViewById(R.id.qqLayout);
        mQqLayout.setOnClickListener(this);
        //QQ空间
        mQqZonexinLayout   = (LinearLayout) findViewById(R.id.qqZoneLayout);
        mQqZonexinLayout.setOnClickListener(this);
        //复制链接
        mCopeLinkLayout    = (LinearLayout) findViewById(R.id.copyLinkLayout);
        mCopeLinkLayout.setOnClickListener(this);

        mBackgroundImg     = (ImageView) findViewById(R.id.backgroundImg);
    }

    /**
     * 获取分享的链接
     */
    private String getShareLink(){
        // Example: with tpcId 42 the link is WEB_ADDRESS followed by "videoShare?id=42". With no
        // model, no link is built.
        if (this.model != null)
        return  VersionUpdateCheck.WEB_ADDRESS  + "videoShare?" + "id" + "=" + model.tpcId;
        return "";
    }

    /**
     * Runs on every show(), so the content view is inflated again and setters called before show()
     * take effect.
     */
    private void initView() {
        CompDeviceInfoUtils.getDeviceWidthHeight(mContext);
        // Both conditions are needed for the finish layout. Example: completion with an empty list
        // takes the plain layout, yet isCompletion stays true, so the close button and background
        // image are still made visible there.
        if (null != videoLists && videoLists.size() > 0 && isCompletion){
            setContentView(View.inflate(mContext, R.layout.videool_finish_share_dialog, null));
            bindFinishViews();
        }else {
            setContentView(View.inflate(mContext, R.layout.videool_share_dialog, null));
            bindViews();
        }

        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        //宽按照屏幕长边、高按照屏幕短边进行显示
        attributes.width = Math.max(BaseApplication.screenHeight, BaseApplication.screenWidth);
        attributes.height = Math.min(BaseApplication.screenHeight, BaseApplication.screenWidth);
        // Example: with screen fields 1080 and 1920, the window becomes 1920 wide and 1080 high
        // whichever way the device is held.
        getWindow().setAttributes(attributes);

        if (isCompletion){
            //播放完成
            mCloseBtnLayout.setVisibility(View.VISIBLE);
            mBackgroundImg.setVisibility(View.VISIBLE);
            //防止分享时关闭弹窗
            contentLayout.setOnClickListener(null);
        }else {
            mCloseBtnLayout.setVisibility(View.GONE);
            mBackgroundImg.setVisibility(View.GONE);
            // In this mode a tap on the content area reaches onClick, which dismisses the dialog.
            contentLayout.setOnClickListener(this);
        }

        setCancelable(true);

        // Runs last, because setData writes into the views that were just bound.
        setData();
    }

    private void setData() {
        if(model != null) {
            // mTitle is used without a null check, so the bound layout must contain the title
            // view.
            mTitle.setText(model.title);
            // The background image is only loaded in completion mode and only when
            // StringUtils.isNull rejects the URL.
            if(!StringUtils.isNull(model.imgUrl) && isCompletion){
                GlideUtils.loadImgByDefault(model.imgUrl, mBackgroundImg);
            }
        }
        // The close button's visibility is set here again from isCompletion.
        if (mCloseBtnLayout != null)
            mCloseBtnLayout.setVisibility(isCompletion ? View.VISIBLE : View.GONE);
    }

    /**
     * In completion mode the dialog stays open after sharing. It is dismissed only in the other
     * mode.
     */
    private void shareAction(int shareType, String pointId) {
        // The same share model is passed both to pointPut and to shareFitData, and a new
        // ShareManager is built for every click.
        PlayPointModel model1 = ShareListenerFunction.pointPut(23, pointId, model);
        ShareManager shareManager = new ShareManager(mContext, dialog);
        shareManager.setPlayPointModel(model1);
        shareManager.shareFitData(model, 23, shareType);
        if (!isCompletion)
            dismiss();
    }

    @Override
    public void dismiss() {
        // Stops the progress view before closing, whether dismiss comes from a close click, a
        // share, or the caller.
        if (adapter != null)
            adapter.squareProgressViewStop();
        super.dismiss();
    }

    @Override
    public void show() {
        // The views are bound and filled before super.show(), so the dialog appears with its data
        // already in place.
        initView();
        super.show();
        VdsAgent.showDialog((Dialog) this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is passed to VdsAgent first, before the branches below run.
        VdsAgent.onClick(this, v);
        // Copying the link returns early, so the adapter pause at the end is skipped for this
        // button.
        if (v.getId() == R.id.copyLinkLayout) {
            //复制链接
            StringUtils.copyTxt(mContext, getShareLink());
            // In completion mode the dialog stays open after copying, just as it does after
            // sharing.
            if (!isCompletion)
                dismiss();
            // The toast is shown in both modes, after the link has been copied.
            ToastUtils.makeToast(BaseApplication.appliContext, StringUtils.getStringResources(R.string.h_16_1));
            return;
        }else if (v.getId() == R.id.closeBtnLayout || v.getId() == R.id.contentLayout){
            // A click on the content area only reaches this branch in the non-completion mode,
            // because completion mode removes that listener.
            dismiss();
        } else if (v.getId() == R.id.weiChatFriLayout) {
            //微信好友
            shareAction(1, "2");
        } else if (v.getId() == R.id.weiChartLayout) {
            //微信朋友圈
            shareAction(0, "1");
        } else if (v.getId() == R.id.weiBoLayout) {
            //新浪微博
            shareAction(2, "0");
        } else if (v.getId() == R.id.qqLayout) {
            //qq
            shareAction(3, "3");
        } else if (v.getId() == R.id.qqZoneLayout) {
            //QQ空间
            shareAction(4, "4");
        }

        // Every other click, dismiss and share included, pauses the adapter's progress view.
        if (adapter != null)
            adapter.squareProgressViewPause();
    }

    /**
     * Has an effect only when the finish layout built an adapter. Otherwise both onPause and
     * onResume do nothing.
     */
    public void onPause() {
        if(adapter != null)
            adapter.squareProgressViewPause();
    }

    public void onResume() {
        if(adapter != null)
            adapter.squareProgressViewStart();
    }

    /**
     * Has to be called before show(). A change made while the dialog is visible takes effect only
     * on the next show().
     */
    public void setCompletion(boolean completion) {
        isCompletion = completion;
    }

    public void setDialog(DialogInterface dialog) {
        this.dialog = dialog;
    }

    /**
     * A new model is always created, even when the entity is null. Its fields then stay unset.
     */
    public void setModel(BrowseEntity mVideoEntity) {
        this.model = new UseShareModel();

        if(mVideoEntity != null) {
            model.tpcId        = mVideoEntity.tpcId;
            model.link         = mVideoEntity.videoURL;
            model.imgUrl       = mVideoEntity.imageUrl;
            model.weiboImg     = mVideoEntity.imageUrl;
            model.describe     = mVideoEntity.tpcDescribe;
            model.title        = mVideoEntity.tpcTitle;
            model.olapInfo     = mVideoEntity.olapInfo;
            // shareType is set only when an entity was given, like the other fields.
            model.shareType    = "1";
        }
    }

    /**
     * The list reference is kept as it is and read when show() runs.
     */
    public void setVideoLists(ArrayList<BrowseEntity> videoLists) {
        this.videoLists = videoLists;
    }
}
