/*
 * Plays a list of videos one after another in landscape, starting from the list object passed in
 * the intent. The presenter builds a VideoOL01Reformer from that list and returns it through
 * getDataSuccess, which loads it into the player and sets the toolbar title. Player events
 * arriving over EventBus either open the share dialog or move to the next video, and a network
 * event can pause playback behind a confirmation dialog. The reformer's isShareDialogShowing flag
 * is set here and cleared by VideoOL01Activity$ShareDismissListener. The static accessors give the
 * companion classes the private fields they need. The EventBus and receiver registrations made in
 * initLayout are undone in onDestroy.
 */
package com.lorvelix.fit.fitmoudle11.video.activity;

import android.app.Dialog;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle11.video.R;
import com.lorvelix.fit.fitmoudle11.video.event.NetWorkEvent;
import com.lorvelix.fit.fitmoudle11.video.event.PlayVideoOLEvent;
import com.lorvelix.fit.fitmoudle11.video.interfaces.VideoOL01View;
import com.lorvelix.fit.fitmoudle11.video.manager.netconnectmanager.NetworkConnectChangedReceiver;
import com.lorvelix.fit.fitmoudle11.video.presenter.VideoOL01Presenter;
import com.lorvelix.fit.fitmoudle11.video.reformer.VideoOL01Reformer;
import com.lorvelix.fit.fitmoudle11.video.utils.SharePreferenceUtils11;
import com.lorvelix.fit.fitmoudle11.video.widget.VideoOLShareDialog;
import com.lorvelix.fit.fitmoudle11.video.widget.sptvideoplayerol.BaseSptVideoPlayerOL;
import com.lorvelix.fit.fitmoudle11.video.widget.sptvideoplayerol.SptVideoPlayerOL;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频播放(横屏): 按列表依次播放, 播完显示分享弹窗和后面的视频, 切到移动网络时询问是否继续
 */
public class VideoOL01Activity extends BaseActivity implements VideoOL01View {
    /**
     * Intent extra key for the serializable BrowseVideoListReformer that initLayout reads.
     */
    public static final String INTENT_VIDEO_LIST_REFORMER = "video.list.reformer";
    private Toolbar toolbar;
    private SptVideoPlayerOL sptVideoPlayerOL;
    private Dialog netDialog;
    private VideoOL01Presenter presenter;
    private BrowseVideoListReformer browseVideoListReformer;
    private VideoOLShareDialog shareDialog;
    private NetworkConnectChangedReceiver networkReceiver;

    /**
     * These four static accessors let the companion classes (ToolbarFadeHandler, TitleRunnable,
     * ShareDismissListener and the dialog click listeners) reach the private fields of this
     * activity.
     */
    static Toolbar toolbar(VideoOL01Activity activity) {
        return activity.toolbar;
    }

    static SptVideoPlayerOL sptVideoPlayerOL(VideoOL01Activity activity) {
        return activity.sptVideoPlayerOL;
    }

    static Dialog netDialog(VideoOL01Activity activity) {
        return activity.netDialog;
    }

    static VideoOL01Presenter presenter(VideoOL01Activity activity) {
        return activity.presenter;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.videool01_activity);
        // The DialogManager stored in the inherited dialog field is later passed to every share
        // dialog in showShareDialog.
        dialog = new DialogManager();
        toolbar = (Toolbar) findViewById(R.id.videool_toolbar);
        toolbar.setNavigationOnClickListener(new FitAction(this));
        findViewById(R.id.videool_share).setOnClickListener(new FitAction(this));
        sptVideoPlayerOL = (SptVideoPlayerOL) findViewById(R.id.sptVideoPlayerOL);
        // The player gets a handler that fades the toolbar in when message.what is 0 and out when
        // it is 8.
        sptVideoPlayerOL.setVideoOL01Handler(new VideoOL01Activity$ToolbarFadeHandler(this));
        //第一次播放先看手势说明, 点掉后才开始播放
        View guide = findViewById(R.id.videool_guide);
        // The guide overlay is shown only while the stored guide preference is false; otherwise it
        // keeps its layout visibility.
        if (!SharePreferenceUtils11.getGuideVideool(this)) {
            guide.setVisibility(View.VISIBLE);
            guide.setOnClickListener(new VideoOL01Activity$GuideClickListener(this));
        }
        // Registration is needed for the three @Subscribe methods below and must be paired with
        // the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        networkReceiver = new NetworkConnectChangedReceiver();
        // The receiver is registered for connectivity changes and unregistered in onDestroy.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        presenter = new VideoOL01Presenter(this);
        // The list object is kept in a field because playNext and onPlayVideoOLEvent reuse it, and
        // the latter changes its curPlayIndex.
        browseVideoListReformer = (BrowseVideoListReformer) getIntent().getSerializableExtra(INTENT_VIDEO_LIST_REFORMER);
        presenter.initReformer(browseVideoListReformer);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // The cast assumes the presenter always returns a VideoOL01Reformer on success.
        VideoOL01Reformer reformer = (VideoOL01Reformer) data;
        sptVideoPlayerOL.initData(reformer);
        // The title is set from a Runnable posted to the toolbar's queue, not directly in this
        // callback.
        toolbar.post(new VideoOL01Activity$TitleRunnable(this, reformer));
    }

    @Override
    public <T> void getDataFail(T data) {
        // The failure value is shown as text and the page closes.
        ToastUtils.makeToast(this, String.valueOf(data));
        exit();
    }

    @Override
    public void fitOnClick(View v) {
        // Only the share button and the toolbar navigation use FitAction here, so the else branch
        // is the back arrow.
        if (v.getId() == R.id.videool_share) {
            showShareDialog(false);
        } else {
            exit();
        }
    }

    /**
     * 播完(completion)时带着后面的视频, 否则只有分享按钮
     */
    private void showShareDialog(boolean completion) {
        // Playback is paused and the flag is raised before the dialog opens; the dismiss listener
        // later clears the flag and either finishes the activity or calls onResume.
        sptVideoPlayerOL.onPause();
        presenter.getReformer().isShareDialogShowing = true;
        // A new dialog replaces the field each time, so onResume and onPause reach only the latest
        // one.
        shareDialog = new VideoOLShareDialog(this);
        shareDialog.setCompletion(completion);
        shareDialog.setDialog(dialog);
        shareDialog.setModel(presenter.getCurrentVideoEntity());
        shareDialog.setVideoLists(presenter.getReformer().shareDialogVideoList);
        shareDialog.setOnDismissListener(new VideoOL01Activity$ShareDismissListener(this));
        shareDialog.show();
    }

    @Subscribe
    public void onPlayerEvent(String event) {
        if (BaseSptVideoPlayerOL.EVENT_FINISHED.equals(event)) {
            showShareDialog(true);
        } else if (BaseSptVideoPlayerOL.EVENT_NEXT_VIDEO.equals(event)) {
            // Dismissing a showing dialog fires ShareDismissListener, which finishes the activity
            // if the reformer's isCompleted is still true and otherwise calls onResume.
            presenter.playNext(browseVideoListReformer);
            if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
        }
    }

    /**
     * 分享弹窗中点了第position个后面的视频
     */
    @Subscribe
    public void onPlayVideoOLEvent(PlayVideoOLEvent event) {
        // position counts the videos that follow the current one, so 1 is added: with curPlayIndex
        // 3 and position 0 the index becomes 4, the very next video.
        browseVideoListReformer.curPlayIndex += event.position + 1;
        presenter.initReformer(browseVideoListReformer);
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
    }

    /**
     * 切到移动网络时暂停, 询问是否用流量继续播放
     */
    @Subscribe
    public void onNetWorkEvent(NetWorkEvent event) {
        // Nothing happens unless getAPNType returns "2"; the check on a showing netDialog keeps
        // repeated events from stacking dialogs.
        if (!"2".equals(CompDeviceInfoUtils.getAPNType(this)) || (netDialog != null && netDialog.isShowing())) return;
        sptVideoPlayerOL.onPause();
        // The media player is released as well as paused, not only paused.
        sptVideoPlayerOL.releaseMediaPlayer();
        netDialog = DialogManager.guide_Dialog(this, R.layout.videool_net_dialog, 1);
        // The dialog cannot be cancelled, so only its exit and continue buttons close it.
        netDialog.setCancelable(false);
        netDialog.findViewById(R.id.videool_net_exit).setOnClickListener(new VideoOL01Activity$NetExitClickListener(this));
        netDialog.findViewById(R.id.videool_net_continue).setOnClickListener(new VideoOL01Activity$NetContinueClickListener(this));
        netDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs when ShareDismissListener calls onResume directly after the share dialog
        // closes.
        sptVideoPlayerOL.onResume();
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sptVideoPlayerOL.onPause();
        // Unlike onResume, the share dialog is paused whenever one exists, even if already
        // dismissed.
        if (shareDialog != null) shareDialog.onPause();
    }

    public void exit() {
        finish();
        // The pop animation is applied right after finish().
        AnimationUtil.pagePopAnim(this, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initLayout before the player is destroyed.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
        sptVideoPlayerOL.destroy();
    }
}
