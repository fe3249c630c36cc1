/*
 * Runs a fitness-test video page. A start panel handles media download and start,
 * PhysicalPresenter plays each action, an options panel records how each test action went, and the
 * collected results are posted to open the result page. PhysicalPlayEvent strings, whether from
 * EventBus or handed in directly by listeners, steer playback. FileDownloadManager callbacks
 * update either the start panel or playback depending on isStarted. Replies from
 * FitMoudle10ApiPresenter arrive in getDataSuccess and getDataFail, and the static accessors at
 * the end let the separate listener classes reach private fields.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.PhysicalPlayEvent;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessTestResultActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyResultReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.FileDownloadManager;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;
import com.lorvelix.fit.fitmoudle10.organize.widget.custom_gallery.CustomNumView;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * 体能测试视频页: 开始前的下载/开始面板, 按顺序播放热身、测试动作和拉伸, 测试动作后选择完成情况, 最后提交得到测试结果
 * extras: "phy.act.reformer" 首页取到的测试动作(没有时自己获取)
 */
public class PhysicalVideoActivity extends BaseActivity implements FileDownloadManager.OnDownloadListener {
    /** 动作之间的倒计时秒数 */
    private static final int COUNT_DOWN_TIME = 3;
    public Dialog mDialog;
    private PhyActReformer reformer;
    private PhysicalPresenter physicalPresenter;
    private FitMoudle10ApiPresenter apiPresenter;
    /**
     * exitDialog and volumeDialog are reset to null by their dismiss listeners, so a non-null
     * value marks a dialog still open. hintDialog keeps its last reference and is checked with
     * isShowing instead.
     */
    private Dialog exitDialog, startDialog, volumeDialog, hintDialog;
    private View startBtn, downloadLayout, downloadBtn;
    private TextView downloadProgress, actionName, optionTitle;
    private LinearLayout optionLayout, optionList;
    private CustomNumView countNumView;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    /**
     * False until the first "1" event. It decides whether "1" advances the index and whether
     * download callbacks update the start panel or play the current video.
     */
    private boolean isStarted;

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.physical_video_activity);
        dialog = new DialogManager();
        actionName = (TextView) findViewById(R.id.phy_action_name);
        optionLayout = (LinearLayout) findViewById(R.id.phy_option_layout);
        optionTitle = (TextView) findViewById(R.id.phy_option_title);
        optionList = (LinearLayout) findViewById(R.id.phy_option_list);
        countNumView = (CustomNumView) findViewById(R.id.phy_count_down);
        // Paired with unregister in onDestroy. The PhysicalPlayEvent handler uses
        // physicalPresenter, which exists only after initTest.
        EventBus.getDefault().register(this);
        netWorkChangeReceiver = new NetWorkChangeReceiver(this);
        registerReceiver(netWorkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        apiPresenter = new FitMoudle10ApiPresenter(this);
        // Without the extra, the test data is fetched and initTest waits for getDataSuccess.
        reformer = (PhyActReformer) getIntent().getSerializableExtra("phy.act.reformer");
        if (reformer == null)
            apiPresenter.getPhyAct(this);
        else
            initTest();
    }

    private void initTest() {
        // showStartDialog must run before checkAlreadyDownload, because the download callbacks use
        // downloadLayout, downloadBtn and startBtn, which are only assigned there.
        physicalPresenter = new PhysicalPresenter(this, findViewById(R.id.phy_play_layout), reformer);
        showStartDialog();
        physicalPresenter.checkAlreadyDownload();
    }

    /**
     * 提交各测试动作选择的完成情况
     */
    private void commitResult() {
        RequestModel model = new RequestModel();
        // The presenter's result list is sent as one JSON string in optJson.
        model.optJson = FitGsonFactory.create().toJson(physicalPresenter.getResultList());
        apiPresenter.getPhyResult(this, model);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // The reformer == null check makes a test-data reply that arrives after the reformer is
        // already set do nothing, so initTest is not run a second time from here.
        if (data instanceof PhyActReformer && reformer == null) {
            reformer = (PhyActReformer) data;
            initTest();
        } else if (data instanceof PhyResultReformer) {
            // The result travels to the next page as the "result.data" extra. This page finishes
            // with pageJumpAnim 0, while the exit paths use 1.
            Intent intent = new Intent(this, FitnessTestResultActivity.class);
            intent.putExtra("result.data", (PhyResultReformer) data);
            startActivity(intent);
            finish();
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    @Override
    public <T> void getDataFail(T data) {
        // Before initTest the only request sent is the getPhyAct fetch in initLayout, so a failure
        // here just shows a toast and the page stays as it is.
        if (physicalPresenter == null) {
            ToastUtils.makeToast(this, getString(R.string.something_wrong_network));
            return;
        }
        // 提交失败: 重新提交或回到体能测试首页
        physicalPresenter.stopLoading();
        dialog.createChoiceDialog(new PhysicalVideoActivity$CommitRetryDialogListener(this), this, "", getString(R.string.something_wrong_network), "重试", "返回");
    }

    private void showStartDialog() {
        startDialog = DialogManager.guide_Dialog(this, R.layout.physical_start_dialog, 1);
        // Back cannot close the panel. Only the close button's exit confirmation or the first "1"
        // event dismisses it.
        startDialog.setCancelable(false);
        startDialog.findViewById(R.id.start_close).setOnClickListener(new PhysicalVideoActivity$StartCloseClickListener(this));
        downloadLayout = startDialog.findViewById(R.id.download_layout);
        downloadProgress = (TextView) startDialog.findViewById(R.id.download_progress);
        downloadBtn = startDialog.findViewById(R.id.download_btn);
        downloadBtn.setOnClickListener(new PhysicalVideoActivity$DownloadClickListener(this));
        startBtn = startDialog.findViewById(R.id.start_btn);
        // startBtn also holds the repeat-click tag and is the view that posts the dismiss and
        // background-music runnables in the "1" branch.
        startBtn.setOnClickListener(new PhysicalVideoActivity$StartClickListener(this));
        startDialog.show();
    }

    /**
     * "0": 一个动作结束(热身之后的), "1": 播放下一个动作, "2": 跳过当前动作, "3": 退出, "4": 音量设置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhysicalPlayEvent event) {
        if ("0".equals(event.strType)) {
            // When isHavePhyResult is true, the options panel is shown and the next action waits
            // for a choice. Otherwise loading shows and the collected results are committed,
            // ending in getDataSuccess or getDataFail.
            if (physicalPresenter.isHavePhyResult()) {
                showOptions();
            } else {
                physicalPresenter.loading();
                commitResult();
            }
        } else if ("1".equals(event.strType)) {
            countNumView.setVisibility(View.INVISIBLE);
            // The first "1" plays the current action without advancing. Each later "1" calls
            // addIndex first, so a skip confirmed at a later index advances here.
            if (isStarted) {
                physicalPresenter.addIndex();
            } else {
                isStarted = true;
                // Posting defers dismissing the start panel and creating the background player
                // until the current handler has returned.
                startBtn.post(new PhysicalVideoActivity$StartDialogDismissRunnable(this));
                startBtn.post(new PhysicalVideoActivity$CreateBgMusicPlayerRunnable(this));
            }
            physicalPresenter.loading();
            // With isStarted now true, onSuccess sets the action name and plays the current video,
            // so every action's playback goes through this download check.
            physicalPresenter.checkAlreadyDownload();
        } else if ("2".equals(event.strType)) {
            dialog.createChoiceDialog(new PhysicalVideoActivity$SkipActionDialogListener(this), this, "", "确定跳过当前动作吗？", "跳过", "取消");
        } else if ("3".equals(event.strType)) {
            dialog.createChoiceDialog(new PhysicalVideoActivity$ExitDialogListener(this), this, "", getString(R.string.c_80_3_1), getString(R.string.c_80_3_3), getString(R.string.c_80_3_2));
        } else if ("4".equals(event.strType)) {
            showVolumeDialog();
        }
    }

    /**
     * 背景音乐文件出错时提示, 两秒后自动关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // While the hint is visible, further file-error events are dropped. A new hint is created
        // only after the previous one has closed.
        if (PhyBgMusicMediaPlayer.EVENT_FILE_ERROR.equals(event) && (hintDialog == null || !hintDialog.isShowing())) {
            hintDialog = dialog.createChoiceDialog(null, this, "", "背景音乐播放失败", getString(R.string.make_sure), getString(R.string.cancel_hint));
            // HintDismissRunnable closes the hint 2000 ms later unless the activity is finishing.
            actionName.postDelayed(new PhysicalVideoActivity$HintDismissRunnable(this), 2000);
        }
    }

    /**
     * 测试动作结束后选择完成情况, 记录后倒计时进入下一个动作
     */
    private void showOptions() {
        final PhyActModel model = physicalPresenter.getCurrentInfo();
        // Falls back to the action name when promptState is empty.
        optionTitle.setText(StringUtils.isNull(model.promptState) ? model.name : model.promptState);
        // Clears the option views built for the previous action before adding this action's
        // options.
        optionList.removeAllViews();
        for (int i = 0; i < model.lstOption.size(); i++) {
            // A final copy of i lets each option's listener record its own position.
            final int index = i;
            TextView option = (TextView) getLayoutInflater().inflate(R.layout.physical_option_item, optionList, false);
            option.setText(model.lstOption.get(i).name);
            option.setOnClickListener(new FitAction(null) {
                @Override
                public void onClick(View v) {
                    physicalPresenter.setPhyResult(index);
                    optionLayout.setVisibility(View.GONE);
                    // A choice records the result, hides the panel and starts a countdown of
                    // COUNT_DOWN_TIME (3) seconds on countNumView.
                    physicalPresenter.countDownTimeSubStart(countNumView, COUNT_DOWN_TIME);
                }
            });
            optionList.addView(option);
        }
        optionLayout.setVisibility(View.VISIBLE);
    }

    private void showVolumeDialog() {
        // Video and music both pause while the panel is open. VolumeDismissListener later hides
        // the panel state and calls resumePlay.
        physicalPresenter.setVolumeShow(true);
        physicalPresenter.pausePlay();
        PhyBgMusicMediaPlayer.getInstance().pause();
        volumeDialog = DialogManager.guide_Dialog(this, R.layout.physical_volume_dialog, 0);
        SeekBar actionBar = (SeekBar) volumeDialog.findViewById(R.id.action_volume_bar);
        // Stored volumes are fractions scaled to progress, for example 0.35 gives Math.round(35.0)
        // = 35. Progress is set before the listener is attached, so this initial value does not
        // call setActionVolume.
        actionBar.setProgress(Math.round(MinesecSharePreUtils.getPhysicalActionVolume() * 100));
        actionBar.setOnSeekBarChangeListener(new PhysicalVideoActivity$ActionVolumeSeekListener(this));
        SeekBar musicBar = (SeekBar) volumeDialog.findViewById(R.id.music_volume_bar);
        musicBar.setProgress(Math.round(MinesecSharePreUtils.getPhysicalBgVolume() * 100));
        musicBar.setOnSeekBarChangeListener(new PhysicalVideoActivity$MusicVolumeSeekListener(this));
        volumeDialog.findViewById(R.id.volume_reset).setOnClickListener(new PhysicalVideoActivity$VolumeResetClickListener(this));
        CompoundButton musicSwitch = (CompoundButton) volumeDialog.findViewById(R.id.music_switch);
        // Checked before the listener is attached, so showing the panel does not call
        // setPlayState.
        musicSwitch.setChecked(PhysicalPlayTools.isMusicOn());
        musicSwitch.setOnCheckedChangeListener(new PhysicalVideoActivity$MusicSwitchListener(this));
        final TextView musicName = (TextView) volumeDialog.findViewById(R.id.music_name);
        musicName.setText(reformer.currentBgMShowName);
        musicName.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                // 第0项是默认音乐(回调序号-1), 其余为本地背景音乐
                String[] items = new String[reformer.bgMusicList.size() + 1];
                items[0] = reformer.defaultBgMName;
                for (int i = 0; i < reformer.bgMusicList.size(); i++)
                    items[i + 1] = FileUtils.convertBgMusicName(reformer.bgMusicList.get(i).getName());
                new DialogManager().createDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialogInterface, int which) {
                        // With two local files, items holds three entries. Picking entry 0 passes
                        // -1 and selects the default track, and picking entry 2 passes 1 and
                        // selects bgMusicList.get(1).
                        new PhysicalVideoActivity$BgMusicPickCallback(PhysicalVideoActivity.this).callback(which - 1);
                        musicName.setText(reformer.currentBgMShowName);
                        // Runs after the callback has updated currentBgUrl, so the player gets the
                        // newly picked track.
                        PhyBgMusicMediaPlayer.getInstance().setDataSource(reformer.currentBgUrl);
                    }
                }, PhysicalVideoActivity.this, items);
            }
        });
        // The dismiss listener clears volumeDialog and resumes playback however the panel closes.
        volumeDialog.setOnDismissListener(new PhysicalVideoActivity$VolumeDismissListener(this));
        volumeDialog.show();
    }

    /**
     * 停止下载, 面板上显示下载按钮以便重新下载
     */
    private void stopDownload() {
        // This private method is reached from other classes only through the static stopDownload
        // accessor.
        FileDownloadManager.getInstance().stopDownload();
        downloadLayout.setVisibility(View.GONE);
        downloadBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading(float progress) {
        downloadLayout.setVisibility(View.VISIBLE);
        downloadBtn.setVisibility(View.GONE);
        // The float is printed as it comes, so progress 42.5 shows as 42.5 followed by a percent
        // sign.
        downloadProgress.setText("正在下载 " + progress + "%");
    }

    @Override
    public void onError() {
        physicalPresenter.stopLoading();
        // After the start, only loading stops, because the start panel was already dismissed by
        // the first "1".
        if (!isStarted) {
            downloadLayout.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess() {
        physicalPresenter.stopLoading();
        // Before the start, success only swaps the download views for the start button. Playback
        // begins after the first "1" runs the check again.
        if (isStarted) {
            actionName.setText(physicalPresenter.getCurrentInfo().name);
            physicalPresenter.playCurrentVideo();
        } else {
            downloadLayout.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.GONE);
            startBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing is skipped before the start and while finishing, so it happens only when
        // playback is under way and the page stays.
        if (isStarted && !isFinishing()) {
            physicalPresenter.pausePlay();
            PhyBgMusicMediaPlayer.getInstance().pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(netWorkChangeReceiver);
        dialog.closeDialog();
        if (startDialog != null)
            startDialog.dismiss();
        // physicalPresenter is still null when the initial test-data fetch never succeeded, so its
        // timers and resources are released only if it was created.
        if (physicalPresenter != null) {
            physicalPresenter.totalTrainTimeSubscriptionStop();
            physicalPresenter.countDownTimeSubscriptionStop();
            physicalPresenter.onDestroy();
        }
        // Called even when the background player was never created by CreateBgMusicPlayerRunnable.
        PhyBgMusicMediaPlayer.getInstance().destroy();
    }

    /**
     * These package-level static accessors give the separate listener and runnable classes access
     * to private fields and methods.
     */
    static PhyActReformer reformer(PhysicalVideoActivity activity) {
        return activity.reformer;
    }

    static PhysicalPresenter physicalPresenter(PhysicalVideoActivity activity) {
        return activity.physicalPresenter;
    }

    static void commitResult(PhysicalVideoActivity activity) {
        activity.commitResult();
    }

    static Dialog exitDialog(PhysicalVideoActivity activity) {
        return activity.exitDialog;
    }

    /**
     * Returns the value just assigned, so a caller can set and use the dialog in one expression.
     */
    static Dialog setExitDialog(PhysicalVideoActivity activity, Dialog exitDialog) {
        return activity.exitDialog = exitDialog;
    }

    static Dialog startDialog(PhysicalVideoActivity activity) {
        return activity.startDialog;
    }

    static View startBtn(PhysicalVideoActivity activity) {
        return activity.startBtn;
    }

    static Dialog setVolumeDialog(PhysicalVideoActivity activity, Dialog volumeDialog) {
        return activity.volumeDialog = volumeDialog;
    }

    static Dialog hintDialog(PhysicalVideoActivity activity) {
        return activity.hintDialog;
    }

    static View downloadLayout(PhysicalVideoActivity activity) {
        return activity.downloadLayout;
    }

    static void stopDownload(PhysicalVideoActivity activity) {
        activity.stopDownload();
    }
}
