/*
 * Plays a physical-test session as a sequence of action videos. The constructor gathers every
 * action that has a video URL from the reformer's stages into one ordered list, sums their
 * durations into a segmented progress bar, and attaches this presenter as the video view's
 * listener. playCurrentVideo loads the local file for currentIndex; once the player is prepared, a
 * 50 ms timer counts down that action's duration one second at a time and advances the total-time
 * label and the progress bar. When the duration runs out, or a countdown or controller button
 * fires, a PhysicalPlayEvent with a string code is posted on EventBus for the hosting screen to
 * act on, and callers move forward with addIndex before playing again. The pause position, volumes
 * and recorded results live in fields shared across these calls, and onDestroy tears down the
 * timers, sounds, player and downloads.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.PhysicalPlayEvent;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.LstUrlModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.OptJsonListModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActBaseModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.UserOptModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.FileDownloadManager;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;
import com.lorvelix.fit.fitmoudle10.organize.widget.PhyMediaController;
import com.lorvelix.fit.fitmoudle10.organize.widget.VideoPlayerProgressBar;
import com.lorvelix.fit.fitmoudle10.organize.widget.custom_gallery.CustomNumView;
import com.lorvelix.fit.videopresenter.AndroidPlay;
import com.lorvelix.fit.videopresenter.SptVideoView;
import com.lorvelix.fit.videopresenter.VideoUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Of the three player callbacks it implements, only onPrepared does any work; the end of an action
 * is driven by the timer, not by completion.
 */
public class PhysicalPresenter implements FitMediaPlayer.OnPreparedListener,FitMediaPlayer.OnErrorListener,FitMediaPlayer.OnCompletionListener{
    private Context mContext;
    private SptVideoView videoView;
    private TextView total_train_time;
    private SoundPool soundPool;
    /**
     * Holds the actions that have a video URL, in stage order. currentIndex points into this list,
     * and every index-based method assumes the index is in range.
     */
    private ArrayList<PhyActModel> videoInfoList = new ArrayList<PhyActModel>();
    /**
     * Maps key 1 to the sound id returned by SoundPool.load for the preview cue.
     */
    private HashMap<Integer, Integer> sMap = new HashMap<>();
    private int allDuration;//总时长
    private int currentIndex = 0;//当前下标
    private OptJsonListModel optJsonListModel = new OptJsonListModel();
    private float actionVolume = 1.0f;//体测音量
    private float musicVolume = 1.0f;//背景音乐音量
    /**
     * Seconds left in the current action. It is set from the action's duration in playCurrentVideo
     * and decremented once per counted second by the total-time timer.
     */
    private int currentDuration = 0;//当前指导时长
    private PhyMediaController phyMediaController;
    private VideoPlayerProgressBar videoPlayerProgressBar;
    /**
     * Milliseconds counted by the 50 ms timer since the current video was loaded. playCurrentVideo
     * resets it so that the modulo-1000 check falls on whole seconds.
     */
    private long allMilliseconds;
    private Subscription totalTrainTimeSubscription, countDownTimeSub;
    private LottieAnimationView loadingView;
    private LinearLayout total_train_time_layout;
    /**
     * True while the volume panel is open. resumePlay, next, volumeController and onPlayTurn all
     * return early while it is set.
     */
    private boolean isVolumeShow = false;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setVolumeShow(boolean volumeShow) {
        isVolumeShow = volumeShow;
    }

    public PhysicalPresenter(Context mContext, View view, PhyActReformer reformer){
        this.mContext = mContext;
        phyMediaController = (PhyMediaController) view.findViewById(R.id.controller);
        phyMediaController.setMediaControllListener(mediaControlListener);
        total_train_time_layout = (LinearLayout) view.findViewById(R.id.total_train_time_layout);
        total_train_time = (TextView) view.findViewById(R.id.total_train_time);
        total_train_time.setTypeface(TextUtils.getFontFaceImpact());
        videoPlayerProgressBar = (VideoPlayerProgressBar) view.findViewById(R.id.video_player_train_progress);
        loadingView = (LottieAnimationView) view.findViewById(R.id.loadingView);
        loadingView.setAnimation("loading_anim.json");
        loadingView.loop(true);
        // First pass: keeps only actions with a video URL, so list indexes match playback order,
        // and adds each duration to allDuration. The add happens before the parse, so an action
        // whose duration throws is still kept but adds nothing to the total.
        for(PhyActBaseModel baseModel:reformer.lstStag){
            for(PhyActModel actionModel:baseModel.lstAction){
                if(!StringUtils.isNull(actionModel.actionVideoURL)){
                    try {
                        videoInfoList.add(actionModel);
                        allDuration += StringUtils.string2Int(actionModel.duration);
                    }catch (Exception e){
                        LogUtils.e(e);
                    }
                }
            }
        }
        // Second pass with the same filter gives each action its share of the bar, e.g. durations
        // 30 and 90 give 0.25 and 0.75; a duration that fails to parse counts as 0.
        ArrayList<Float> rectFs = new ArrayList<>();
        for(PhyActBaseModel baseModel:reformer.lstStag){
            for(PhyActModel actionModel:baseModel.lstAction){
                if(!StringUtils.isNull(actionModel.actionVideoURL)) {
                    float d = 0f;
                    try {
                        d = Float.valueOf(actionModel.duration).floatValue();
                    }catch (Exception e){
                        LogUtils.e(e);
                    }
                    rectFs.add(Float.valueOf(d / allDuration));
                }
            }
        }
        videoPlayerProgressBar.setRectFs(rectFs);
        videoPlayerProgressBar.requestLayout();
        // The bar's max is the summed duration, and the timer later adds 1 per counted second, so
        // one duration unit corresponds to one second of progress.
        videoPlayerProgressBar.setMax(allDuration);
        videoPlayerProgressBar.setProgress(0);
        videoPlayerProgressBar.setSecondaryProgress(1000000);
        videoView = (SptVideoView) view.findViewById(R.id.video_view);

        // Width and height are only known after layout, so the size is passed to the video view in
        // a posted runnable. The null check covers destroy running before the runnable does.
        view.post(new Runnable() {
            @Override
            public void run() {
                if(videoView!=null){
                    videoView.setCurrentSize(view.getWidth(),view.getHeight());
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMediaControlState();
            }
        });
        // Loads the sound pool and the stored volumes before the player listeners are attached.
        initSoundPool();
        initPlayer();
    }

    public void setMediaControlState(){
        phyMediaController.showOrHideController();
        phyMediaController.resetHideTimer();
    }
    /**
     * Queues the current action's video, or both of the last two when currentIndex is second to
     * last; e.g. with five videos, index 3 queues indexes 3 and 4. mContext is cast to
     * PhysicalVideoActivity here, so this call needs the presenter to have been built with that
     * activity.
     */
    public void checkAlreadyDownload(){
        ArrayList<LstUrlModel> alreadyDownloadList = new ArrayList<LstUrlModel>();
        if(currentIndex==videoInfoList.size()-2){
            PhyActModel nextitem = videoInfoList.get(videoInfoList.size()-2);
            LstUrlModel nextItemUrl = new LstUrlModel();
            nextItemUrl.linkUrl = nextitem.actionVideoURL;
            nextItemUrl.linkSize = nextitem.videoSize;
            alreadyDownloadList.add(nextItemUrl);

            PhyActModel nextItem2 = videoInfoList.get(videoInfoList.size()-1);
            LstUrlModel nextItem2Url = new LstUrlModel();
            nextItem2Url.linkUrl = nextItem2.actionVideoURL;
            nextItem2Url.linkSize = nextItem2.videoSize;
            alreadyDownloadList.add(nextItem2Url);
        }else {
            PhyActModel nextitem = videoInfoList.get(currentIndex);
            LstUrlModel nextItemUrl = new LstUrlModel();
            nextItemUrl.linkUrl = nextitem.actionVideoURL;
            nextItemUrl.linkSize = nextitem.videoSize;
            alreadyDownloadList.add(nextItemUrl);
        }
        FileDownloadManager.getInstance().startDownload(alreadyDownloadList,mContext, (PhysicalVideoActivity) mContext,new DialogManager());
    }
    /**
     * Any earlier countdown is cancelled first. With countTime 3 it shows 3 at once and then 2, 1,
     * 0 at one-second steps, because take(3) lets ticks 0 to 2 through. On reaching 0 it posts
     * event "1".
     */
    public void countDownTimeSubStart(final CustomNumView view, final int countTime){
        countDownTimeSubscriptionStop();
        view.setNum(String.valueOf(countTime));
        countDownTimeSub = Observable.interval(1,TimeUnit.SECONDS).take(countTime)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        view.setNum(String.valueOf(countTime-aLong-1));
                        if(countTime-aLong-1 == 0){
                            EventBus.getDefault().post(new PhysicalPlayEvent("1"));
                        }
                    }
                });
    }
    /**
     * Only moves the index; playCurrentVideo must follow for the new action to load.
     */
    public void addIndex(){
        currentIndex++;
    }
    /**
     * Builds a file URI for the local path; on API 24 and higher it uses a content URI from the
     * FileProvider authority instead.
     */
    private Uri getUri(String backupUrl){
        File file = new File(backupUrl);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mContext, "com.lorvelix.fit.fileprovider", file);
        }
        return uri;
    }
    /**
     * Disables the stock controller, since PhyMediaController overlays the controls, and routes
     * prepared, error and completion callbacks here. Failures are only logged.
     */
    private void initPlayer(){
        try {
            videoView.setMediaController(null);
            videoView.setOnCompletionListener(this);
            videoView.setOnErrorListener(this);
            videoView.setOnPreparedListener(this);
        }catch (Exception e){
            LogUtils.e(e);
        }
    }
    /**
     * Marks the controller PAUSE and stops the timer so that no seconds are counted while paused.
     * Background music is paused separately by onPlayTurn.
     */
    public void pausePlay(){
        pause();
        phyMediaController.setPlayState(PhyMediaController.PlayState.PAUSE);
        totalTrainTimeSubscriptionStop();
    }
    public boolean isPause(){
        // Reads the controller's state rather than the player's, so it reports paused even for a
        // video that is still preparing after pausePlay.
        return PhyMediaController.PlayState.PAUSE == phyMediaController.getCurrentPlayState() ? true:false;
    }
    private boolean isLoading() {
        return loadingView!=null&&loadingView.getVisibility()==View.VISIBLE;
    }
    public void loading(){
        if(loadingView!=null){
            loadingView.setVisibility(View.VISIBLE);
            loadingView.playAnimation();
        }
    }
    public void stopLoading(){
        if(isLoading()){
            loadingView.setVisibility(View.GONE);
            loadingView.cancelAnimation();
        }
    }

    /**
     * Saves the position before pausing so that resume and onPrepared can seek back to it. When
     * nothing is playing it does nothing and keeps the earlier saved position.
     */
    public void pause() {
        if(videoView!=null&&videoView.isPlaying()){
            currentVideoPosition = videoView.getCurrentPosition();
            LogUtils.e("暂停时位置---",String.valueOf(currentVideoPosition));
            videoView.pause();
        }
    }

    /**
     * Besides the video, it resumes background music and restarts the timer; the timer start stops
     * any existing subscription first, so ticks are not doubled.
     */
    public void resumePlay(){
        if(isVolumeShow){
            return;
        }
        LogUtils.e("恢复播放---","resumePlay");
        phyMediaController.setPlayState(PhyMediaController.PlayState.PLAY);
        resume();
        PhyBgMusicMediaPlayer.getInstance().resume();
        total_train_time_layout.setVisibility(View.VISIBLE);
        totalTrainTimeSubscriptionStart();

    }

    /**
     * A saved position of 0 means a freshly loaded video, so no seek is done before start.
     */
    public void resume() {
        LogUtils.e("恢复播放----","resume");
        if(videoView==null){
            initPlayer();
        }else{
            if(!videoView.isPlaying()){
                if(currentVideoPosition!=0){
                    videoView.seekTo(currentVideoPosition);
                }
                LogUtils.e("恢复播放时位置---",String.valueOf(currentVideoPosition));
                videoView.start();
            }
        }
    }

    public void setActionVolume(float actionVolume) {
        LogUtils.d("指导音量：", String.valueOf(actionVolume));
        // The value is stored and saved only while the sound pool exists.
        if(soundPool!=null){
            this.actionVolume = actionVolume;
            setVolume(actionVolume);
            MinesecSharePreUtils.putPhysicalActionVolume(actionVolume);
        }
    }
    /**
     * Reaches SptVideoView's private mMediaPlayer field by reflection and sets both channels to
     * the same level. If the field is missing, is not an AndroidPlay, or videoView is null, the
     * exception is logged and the volume stays as it was.
     */
    public void setVolume(float leftVolume) {
        try {
            Class<?> forName = Class.forName("com.lorvelix.fit.videopresenter.SptVideoView");
            Field field = forName.getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            AndroidPlay aoolePlay = (AndroidPlay) field.get(videoView);
            if(aoolePlay!=null){
                aoolePlay.setVolume(leftVolume,leftVolume);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
    /**
     * Unlike action volume, this is applied and persisted whatever the sound pool's state.
     */
    public void setMusicVolume(float musicVolume) {
        LogUtils.d("背景音量：", String.valueOf(musicVolume));
        this.musicVolume = musicVolume;
        PhyBgMusicMediaPlayer.getInstance().setVolume(this.musicVolume);
        MinesecSharePreUtils.putPhysicalBgVolume(musicVolume);
    }
    public void initSoundPool() {
        // Allows up to ten simultaneous streams. The stored volumes then overwrite the 1.0
        // defaults, so a rebuilt pool also reloads them.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        sMap.put(1, soundPool.load(mContext, R.raw.jy2, 1));
        actionVolume = MinesecSharePreUtils.getPhysicalActionVolume();
        musicVolume = MinesecSharePreUtils.getPhysicalBgVolume();
    }
    /**
     * Rebuilds the pool if it was released, then plays the cue at the action volume on both
     * channels.
     */
    public void playPreviewJy() {
        try {
            LogUtils.e("开始准备播放didi----", String.valueOf(System.currentTimeMillis()));
            if(soundPool==null){
                initSoundPool();
            }
            soundPool.play(sMap.get(1), actionVolume, actionVolume, 0, 0, 1);
        }catch (Exception e){
            LogUtils.e(e);
        }
    }
    /**
     * Nulling the pool lets playPreviewJy rebuild it; until then, setActionVolume ignores changes.
     */
    public void releaseSoundPool() {
        try {
            if(soundPool!=null){
                soundPool.release();
                soundPool = null;
            }
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    // 获取指定位置的进度
    public int getCurrentProgress(int index) {
        // Sums the durations before index, giving the bar position where that action starts; e.g.
        // durations 30, 60 and 45 with index 2 give 90.
        int progress = 0;
        for(int i = 0; i < index; i++) {
            progress += StringUtils.string2Int(videoInfoList.get(i).duration);
        }
        return progress;
    }
    private int currentVideoPosition = 0;//视频播放的位置

    // 立马播放当前视频
    public void playCurrentVideo() {
        // Clears the saved position so that a pause or prepare for the new video does not seek
        // into the previous one.
        currentVideoPosition = 0;
        phyMediaController.setPlayState(PhyMediaController.PlayState.PLAY);
        PhyActModel actionModel1 = videoInfoList.get(currentIndex);
        String downPath = VideoUtils.getAlbumTrainPath(actionModel1.actionVideoURL);
        videoView.setVideoURI(getUri(downPath));
        allMilliseconds = 0;
        // Starts the per-second countdown for this action, and the bar jumps to the action's
        // start, so earlier skips do not leave stale progress.
        currentDuration = StringUtils.string2Int(actionModel1.duration);
        videoPlayerProgressBar.setProgress(getCurrentProgress(currentIndex));
        downloadNextVideo();
    }

    // 下载下一个课程视频
    public void downloadNextVideo() {
        // Prefetches only while the network is up, the APN type is "1", and the current video is
        // not the last. With N videos, when the next index is N-2 it queues both N-2 and N-1;
        // otherwise it queues only currentIndex+1.
        if (CompDeviceInfoUtils.checkNetwork() && "1".equals(CompDeviceInfoUtils.getAPNType(BaseApplication.appliContext)) && currentIndex != videoInfoList.size()-1){
            ArrayList<LstUrlModel> alreadyDownloadList = new ArrayList<LstUrlModel>();
            if(currentIndex+1 == videoInfoList.size()-2){
                PhyActModel nextitem = videoInfoList.get(videoInfoList.size()-2);
                LstUrlModel nextItemUrl = new LstUrlModel();
                nextItemUrl.linkUrl = nextitem.actionVideoURL;
                nextItemUrl.linkSize = nextitem.videoSize;
                alreadyDownloadList.add(nextItemUrl);

                PhyActModel nextItem2 = videoInfoList.get(videoInfoList.size()-1);
                LstUrlModel nextItem2Url = new LstUrlModel();
                nextItem2Url.linkUrl = nextItem2.actionVideoURL;
                nextItem2Url.linkSize = nextItem2.videoSize;
                alreadyDownloadList.add(nextItem2Url);
            }else {
                PhyActModel nextitem = videoInfoList.get(currentIndex+1);
                LstUrlModel nextItemUrl = new LstUrlModel();
                nextItemUrl.linkUrl = nextitem.actionVideoURL;
                nextItemUrl.linkSize = nextitem.videoSize;
                alreadyDownloadList.add(nextItemUrl);
            }
            // Passes no activity here, unlike checkAlreadyDownload.
            FileDownloadManager.getInstance().startDownload(alreadyDownloadList, mContext, null, new DialogManager());
        }
    }

    public PhyActModel getCurrentInfo() {
        return videoInfoList.get(currentIndex);
    }

    /* 记录当前测评结果 */
    public void setPhyResult(int index) {
        if(optJsonListModel.lstUserOpt==null){
            optJsonListModel.lstUserOpt = new ArrayList<UserOptModel>();
        }
        UserOptModel optModel = new UserOptModel();
        optModel.actionId = getCurrentInfo().actionId;
        optModel.code = getCurrentInfo().lstOption.get(index).code;
        optJsonListModel.lstUserOpt.add(optModel);
    }

    public OptJsonListModel getResultList() {
        return optJsonListModel;
    }

    // 正常播放
    @Override
    public void onPrepared(FitMediaPlayer mp) {
        LogUtils.e("视频准备状态---","onPrepared");
        // Applies the stored action volume each time a video is prepared, before starting it.
        setVolume(actionVolume);
        mp.start();
        total_train_time_layout.setVisibility(View.VISIBLE);
        totalTrainTimeSubscriptionStart();
        // If the controller was put in PAUSE while the video was loading, it is started, sought to
        // the saved position and paused at once. The timer still runs but skips its work while the
        // state is PAUSE.
        if(isPause()){
            if(currentVideoPosition!=0){
                mp.seekTo(currentVideoPosition);
            }
            mp.pause();
        }
    }

    public void totalTrainTimeSubscriptionStart() {
        totalTrainTimeSubscriptionStop();
        // interval emits off the main thread, so each tick hops to the UI thread through
        // runOnUiThread, and mContext must be an Activity. Every 20th tick (1000 ms) counts one
        // second; e.g. a 5-second action posts its end event after five counted seconds.
        totalTrainTimeSubscription = Observable.interval(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                allMilliseconds = allMilliseconds +50;
                                if(allMilliseconds%1000 == 0){
                                    if(phyMediaController.getCurrentPlayState()!= PhyMediaController.PlayState.PAUSE) {
                                        totalTime();
                                        videoPlayerProgressBar.setProgress(videoPlayerProgressBar.getProgress() + 1);
                                        currentDuration--;
                                        if (currentDuration == 0) {
                                            videoView.pause();
                                            totalTrainTimeSubscriptionStop();
                                            // Posts code "1" after the first (warm-up) action and
                                            // "0" after any other.
                                            EventBus.getDefault().post(new PhysicalPlayEvent(currentIndex==0?"1":"0"));
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Parses the label back to seconds, adds one and rewrites it. This happens only while the
     * video is actually playing, so seconds spent buffering are not added.
     */
    public void totalTime() {
        if(videoView!=null&&videoView.isPlaying()) {
            String totalTime = total_train_time.getText().toString();
            Long time = PhysicalPlayTools.getTotalTimeStartTime(totalTime) + 1;
            // From one hour on, the label's layout weight is raised to 1.5 to fit the longer text.
            if(time>=60*60){
                ((LinearLayout.LayoutParams) total_train_time.getLayoutParams()).weight = 1.5f;
            }
            total_train_time.setText(StringUtils.timeLong2Str(time));
        }
    }

    /**
     * Safe to call repeatedly; the field is always nulled, so a later start makes a fresh
     * subscription.
     */
    public void totalTrainTimeSubscriptionStop() {
        if (totalTrainTimeSubscription != null && !totalTrainTimeSubscription.isUnsubscribed()) {
            totalTrainTimeSubscription.unsubscribe();
        }
        totalTrainTimeSubscription = null;
    }
    public void countDownTimeSubscriptionStop() {
        if (countDownTimeSub != null && !countDownTimeSub.isUnsubscribed()) {
            countDownTimeSub.unsubscribe();
        }
        countDownTimeSub = null;
    }

    @Override
    public void onCompletion(FitMediaPlayer mp) {

    }

    @Override
    public boolean onError(FitMediaPlayer mp, int what, int extra) {
        return false;
    }

    public void destroy(){
        if(videoView!=null){
            videoView.stopPlayback();
            videoView = null;
        }
    }
    /**
     * Stops both timers before releasing the player, so no tick touches a nulled videoView;
     * pending downloads are stopped last.
     */
    public void onDestroy(){
        totalTrainTimeSubscriptionStop();
        countDownTimeSubscriptionStop();
        releaseSoundPool();
        destroy();
        FileDownloadManager.getInstance().stopDownload();
    }

    /**
     * Index 0 is the warm-up, the last index is the stretch, and only the actions in between
     * produce test results.
     */
    public boolean isWarmUpStage() {
        return currentIndex == 0;
    }
    public boolean isStretchStage() {
        return currentIndex == videoInfoList.size()-1;
    }
    public boolean isHavePhyResult() {
        return currentIndex>0&&currentIndex<videoInfoList.size()-1;
    }
    /**
     * Maps controller buttons to EventBus codes: "2" for next, "3" for close and "4" for volume.
     */
    private PhyMediaController.MediaControlListener mediaControlListener = new PhyMediaController.MediaControlListener(){

        @Override
        public void onPlayTurn() {
            if(isVolumeShow || videoView == null){
                return;
            }
            // Toggling checks the player itself rather than the controller state; exceptions from
            // resuming are logged.
            if(videoView.isPlaying()){
                pausePlay();
                PhyBgMusicMediaPlayer.getInstance().pause();
            }else {

                try {
                    resumePlay();
                }catch (Exception e){
                    LogUtils.e(e);
                }

            }
        }

        @Override
        public void onMediaCloseLayoutClick() {
            // Close is not blocked by the volume panel, unlike the other buttons.
            pausePlay();
            EventBus.getDefault().post(new PhysicalPlayEvent("3"));
        }

        @Override
        public void next() {
            if(isVolumeShow){
                return;
            }
            pausePlay();
            EventBus.getDefault().post(new PhysicalPlayEvent("2"));
        }

        @Override
        public void volumeController() {
            if(isVolumeShow){
                return;
            }
            EventBus.getDefault().post(new PhysicalPlayEvent("4"));
        }
    };

}
