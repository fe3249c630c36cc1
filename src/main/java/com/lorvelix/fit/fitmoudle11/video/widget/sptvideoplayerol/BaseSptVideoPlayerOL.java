/*
 * Plays a video through an IjkMediaPlayer that draws into a Surface made from the video view's
 * SurfaceTexture, with the stream fetched through the videocache proxy. The widget also drives its
 * own controller overlay, seek bar, and loading, error and progress dialogs. Construction inflates
 * the layout and binds the views. Once the texture is available, openVideo configures the player,
 * requests storage permission and prepares the proxied URL asynchronously, and onPrepared seeks to
 * the saved position and starts. Progress moves both ways through reformer: a 500 ms timer copies
 * the player position into the seek bar, while a drag writes reformer.currentPosition and seeks
 * there on release. playState decides what taps, the play button and lifecycle calls do;
 * subclasses supply the info and audio-focus listeners and call setTotalTime, and playback end or
 * a next tap is announced as a String event on EventBus.
 */
package com.lorvelix.fit.fitmoudle11.video.widget.sptvideoplayerol;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle11.video.R;
import com.lorvelix.fit.fitmoudle11.video.manager.cachemanager.CacheManager;
import com.lorvelix.fit.fitmoudle11.video.reformer.VideoOL01Reformer;
import com.lorvelix.fit.fitmoudle11.video.utils.DoubleClickEvent;
import com.lorvelix.fit.fitmoudle11.video.utils.SharePreferenceUtils11;
import com.lorvelix.fit.fitmoudle11.video.widget.SptVideoViewOL;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The widget is its own cache listener, surface texture listener, click listener for both buttons
 * and callback target for the touch helper, so all of those callbacks land on this one instance
 * and share its fields.
 */
public abstract class BaseSptVideoPlayerOL extends FrameLayout implements CacheListener, TextureView.SurfaceTextureListener, View.OnClickListener, VpOlTouchHelper.VpOlTouchHelperListener
{
    /**
     * Controller auto-hide delay in milliseconds; 0xbb8 is 3000, the same length as the delay
     * resetHideTimer schedules.
     */
    protected static final int DEFAUFT_HIDE_CONTROLLER_TIME = 0xbb8;
    /**
     * Posted on the default EventBus as a plain String, so subscribers must match on this exact
     * value; onCompletion posts an identical literal.
     */
    public static final String EVENT_FINISHED = "SptVideoPlayerOL.event.finished";
    /**
     * Posted as a plain String by the next button, which has already released the player and shown
     * the loading view by then.
     */
    public static final String EVENT_NEXT_VIDEO = "SptVideoPlayerOL.event.next.video";
    /**
     * Tick period of the progress timer in milliseconds, matching the 500L period used in
     * progressTimerStart.
     */
    protected static final int PROGRESS_TIMER_TIME = 500;
    /**
     * A cancelled java.util.Timer cannot schedule again, which is why cancelHideTimer nulls this
     * field and resetHideTimer always builds a new one.
     */
    protected Timer controllerHideTimer;
    protected Timer controllerShowTimer;
    protected DoubleClickEvent doubleClickEvent;
    /**
     * True only while the progress timer is scheduled. It lets onProgressChanged tell timer-driven
     * seek bar updates from user drags.
     */
    protected boolean isProgressRuning;
    protected AppCompatSeekBar mAction_seekBar;
    protected View mBlackView;
    protected LinearLayout mBrightnessDialog;
    protected ProgressBar mBrightnessProgress;
    protected CustomTextView mCurrentTime;
    protected CustomTextView mLoadFailed;
    protected LottieAnimationView mLoadingView;
    protected PercentRelativeLayout mMediaController;
    protected ImageView mNextBtn;
    protected ImageView mPlayBtn;
    protected PercentRelativeLayout mProgressDialog;
    protected ImageView mProgressDialogImg;
    protected CustomTextView mProgressDialogTxt;
    protected CustomTextView mTotalTime;
    protected SptVideoViewOL mVideoViewOL;
    protected LinearLayout mVolumeDialog;
    protected ProgressBar mVolumeProgress;
    protected Handler mainThreadHandler;
    /**
     * Null until openVideo first runs and null again after releaseMediaPlayer, so nearly every
     * method checks it before use.
     */
    protected IMediaPlayer mediaPlayer;
    protected SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
    protected View.OnTouchListener onTouchListener;
    /**
     * The state the user asked for, not the player's real state. It starts as PLAY, so a freshly
     * prepared video keeps playing and onResume restarts playback.
     */
    public PlayState playState;
    /**
     * Recreated on each progressTimerStart and cancelled and nulled in progressTimerStop.
     */
    protected Timer progressTimer;
    protected BaseSptVideoPlayerOL.ProgressTimerTask progressTimerTask;
    /**
     * Shared playback data read and written across the class. duration is the seek bar scale set
     * by setTotalTime, currentPosition is in player milliseconds, and buffterPoint is a cache
     * percentage.
     */
    protected VideoOL01Reformer reformer;
    /**
     * Wraps the video view's SurfaceTexture; it is replaced when a new texture arrives and
     * released when the texture is destroyed.
     */
    protected Surface surface;
    protected VpOlTouchHelper touchHelper;
    /**
     * Set from outside through setVideoOL01Handler; when present, showController and
     * hideController send it empty messages.
     */
    protected Handler videoOL01Handler;

    public BaseSptVideoPlayerOL(@NonNull Context context)
    {
        this(context, null);
    }

    public BaseSptVideoPlayerOL(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Both listeners must be assigned before initView, because bindViews attaches them to the
     * video view and seek bar and would otherwise attach null.
     */
    public BaseSptVideoPlayerOL(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.isProgressRuning = false;
        this.controllerHideTimer = new Timer();
        this.controllerShowTimer = new Timer();
        this.playState = PlayState.PLAY;
        this.onTouchListener = new View.OnTouchListener()
        {
            public boolean onTouch(View view, MotionEvent event)
            {
                // Created lazily on the first touch; the same instance must persist so it can
                // compare consecutive taps.
                if (BaseSptVideoPlayerOL.this.doubleClickEvent == null)
                    BaseSptVideoPlayerOL.this.doubleClickEvent = new DoubleClickEvent();
                // A double tap toggles play and pause. It is ignored in the failed state, where
                // the play button's retry action is used instead.
                if ((BaseSptVideoPlayerOL.this.doubleClickEvent.onDoubleClick(event)) && (!BaseSptVideoPlayerOL.this.isLoadFailed()))
                {
                    LogUtils.d("BaseSptVideoPlayerOL->onTouch->双击事件:", "双击成功");
                    if (!BaseSptVideoPlayerOL.this.isPlaying())
                    {
                        BaseSptVideoPlayerOL.this.play();
                        return true;
                    }
                    BaseSptVideoPlayerOL.this.pause();
                    return true;
                }
                // Gestures the touch helper consumes, such as swipes it reports back through the
                // listener interface, end here and never toggle the controller.
                boolean handled = false;
                if (BaseSptVideoPlayerOL.this.touchHelper != null)
                {
                    handled = BaseSptVideoPlayerOL.this.touchHelper.onTouch(BaseSptVideoPlayerOL.this.getContext(), event);
                    if (handled)
                        return true;
                }
                // Before the views are bound there is no controller to toggle, so the event is
                // left unconsumed.
                if (BaseSptVideoPlayerOL.this.mMediaController == null)
                    return false;
                // Action 1 is MotionEvent.ACTION_UP, so a single tap toggles the controller only
                // when the finger lifts, not on every move.
                if ((event.getAction() == 1) && (!handled))
                {
                    if (BaseSptVideoPlayerOL.this.mMediaController.getVisibility() == View.VISIBLE)
                    {
                        BaseSptVideoPlayerOL.this.hideController();
                        return true;
                    }
                    LogUtils.d("BaseSptVideoPlayerOL->onTouch->双击事件:", "显示控制器");
                    BaseSptVideoPlayerOL.this.resetShowTimer();
                }
                // Returning true for every other event keeps the gesture's later events, including
                // the final ACTION_UP, coming to this listener.
                return true;
            }
        };
        this.onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
        {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Until setTotalTime gives a positive scale there is no meaningful mapping from
                // seek bar progress to time, so changes are ignored.
                if ((BaseSptVideoPlayerOL.this.mediaPlayer == null) || (BaseSptVideoPlayerOL.this.reformer.duration <= 0))
                    return;
                BaseSptVideoPlayerOL.this.setCurrentTime(progress);
                long position = BaseSptVideoPlayerOL.this.getPosition(progress);
                // During timer ticks the player position is already correct, so only user drags,
                // which run after onStartTrackingTouch stopped the timer, overwrite the saved seek
                // target.
                if (!BaseSptVideoPlayerOL.this.isProgressRuning)
                    BaseSptVideoPlayerOL.this.reformer.currentPosition = position;
                LogUtils.d("onProgressChanged->currentPosition:", String.valueOf(position));
            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // Stopping the timer clears isProgressRuning so drag updates reach
                // reformer.currentPosition. Cancelling the hide timer keeps the controller on
                // screen while dragging.
                BaseSptVideoPlayerOL.this.progressTimerStop();
                BaseSptVideoPlayerOL.this.cancelHideTimer();
            }

            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Passes the event to the analytics agent before the seek logic runs.
                VdsAgent.onStopTrackingTouch(this, seekBar);
                // Seeks to the position collected during the drag, then resumes playback even if
                // it was paused before the drag.
                BaseSptVideoPlayerOL.this.seekTo(BaseSptVideoPlayerOL.this.reformer.currentPosition);
                if (!BaseSptVideoPlayerOL.this.isPlaying())
                    BaseSptVideoPlayerOL.this.play();
                BaseSptVideoPlayerOL.this.hideController();
            }
        };
        initView(context);
    }

    /**
     * Repeats the three-argument constructor's setup because it must call a different super
     * constructor. Any change to the shared setup has to be made in both.
     */
    @RequiresApi(api=21)
    public BaseSptVideoPlayerOL(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.isProgressRuning = false;
        this.controllerHideTimer = new Timer();
        this.controllerShowTimer = new Timer();
        this.playState = PlayState.PLAY;
        this.onTouchListener = new View.OnTouchListener()
        {
            public boolean onTouch(View view, MotionEvent event)
            {
                if (BaseSptVideoPlayerOL.this.doubleClickEvent == null)
                    BaseSptVideoPlayerOL.this.doubleClickEvent = new DoubleClickEvent();
                if ((BaseSptVideoPlayerOL.this.doubleClickEvent.onDoubleClick(event)) && (!BaseSptVideoPlayerOL.this.isLoadFailed()))
                {
                    LogUtils.d("BaseSptVideoPlayerOL->onTouch->双击事件:", "双击成功");
                    if (!BaseSptVideoPlayerOL.this.isPlaying())
                    {
                        BaseSptVideoPlayerOL.this.play();
                        return true;
                    }
                    BaseSptVideoPlayerOL.this.pause();
                    return true;
                }
                boolean handled = false;
                if (BaseSptVideoPlayerOL.this.touchHelper != null)
                {
                    handled = BaseSptVideoPlayerOL.this.touchHelper.onTouch(BaseSptVideoPlayerOL.this.getContext(), event);
                    if (handled)
                        return true;
                }
                if (BaseSptVideoPlayerOL.this.mMediaController == null)
                    return false;
                if ((event.getAction() == 1) && (!handled))
                {
                    if (BaseSptVideoPlayerOL.this.mMediaController.getVisibility() == View.VISIBLE)
                    {
                        BaseSptVideoPlayerOL.this.hideController();
                        return true;
                    }
                    LogUtils.d("BaseSptVideoPlayerOL->onTouch->双击事件:", "显示控制器");
                    BaseSptVideoPlayerOL.this.resetShowTimer();
                }
                return true;
            }
        };
        this.onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
        {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if ((BaseSptVideoPlayerOL.this.mediaPlayer == null) || (BaseSptVideoPlayerOL.this.reformer.duration <= 0))
                    return;
                BaseSptVideoPlayerOL.this.setCurrentTime(progress);
                long position = BaseSptVideoPlayerOL.this.getPosition(progress);
                if (!BaseSptVideoPlayerOL.this.isProgressRuning)
                    BaseSptVideoPlayerOL.this.reformer.currentPosition = position;
                LogUtils.d("onProgressChanged->currentPosition:", String.valueOf(position));
            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {
                BaseSptVideoPlayerOL.this.progressTimerStop();
                BaseSptVideoPlayerOL.this.cancelHideTimer();
            }

            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                VdsAgent.onStopTrackingTouch(this, seekBar);
                BaseSptVideoPlayerOL.this.seekTo(BaseSptVideoPlayerOL.this.reformer.currentPosition);
                if (!BaseSptVideoPlayerOL.this.isPlaying())
                    BaseSptVideoPlayerOL.this.play();
                BaseSptVideoPlayerOL.this.hideController();
            }
        };
        initView(context);
    }

    /**
     * Leaves the field null, so resetHideTimer must allocate a fresh Timer before scheduling
     * again.
     */
    private void cancelHideTimer()
    {
        if (this.controllerHideTimer != null)
        {
            this.controllerHideTimer.cancel();
            this.controllerHideTimer = null;
        }
    }

    private void checkPermission()
    {
        // Playback only starts from this callback. On grant the URL is prepared; on denial, or if
        // preparing throws, the widget goes to the failed state.
        CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener()
        {
            public void result(boolean granted)
            {
                if (granted)
                {
                    HttpProxyCacheServer proxy = CacheManager.getProxy();
                    // The cache server hands back a local proxy URL that streams the remote video
                    // while writing it to the cache, so the player never reads the remote URL
                    // directly.
                    String proxyUrl = proxy.getProxyUrl(BaseSptVideoPlayerOL.this.reformer.videoURL);
                    // Unregistering first keeps repeated openVideo calls from registering this
                    // listener twice for the same URL.
                    proxy.unregisterCacheListener(BaseSptVideoPlayerOL.this);
                    proxy.registerCacheListener(BaseSptVideoPlayerOL.this, BaseSptVideoPlayerOL.this.reformer.videoURL);
                    try
                    {
                        BaseSptVideoPlayerOL.this.mediaPlayer.setDataSource(BaseSptVideoPlayerOL.this.getContext(), Uri.parse(proxyUrl));
                        // prepareAsync returns at once; playback continues in the onPrepared
                        // listener that openVideo installed before calling this method.
                        BaseSptVideoPlayerOL.this.mediaPlayer.prepareAsync();
                        // Fills the secondary progress immediately for a fully cached file, since
                        // no further cache progress callbacks would arrive for it.
                        BaseSptVideoPlayerOL.this.initCacheParam(proxy);
                        return;
                    }
                    catch (Exception e)
                    {
                        LogUtils.e(e);
                        CrashReport.postCatchedException(new Throwable("checkPermission:" + e.getMessage()));
                        BaseSptVideoPlayerOL.this.loadFailed();
                        return;
                    }
                }
                // Reached only when the permission is denied.
                BaseSptVideoPlayerOL.this.loadFailed();
            }
        }
        , getContext(), new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" });
    }

    /**
     * Maps seek bar progress to player milliseconds. With reformer.duration 120 and a player
     * duration of 120000, progress 30 gives 30 / 120 * 120000 = 30000.
     */
    private long getPosition(int progress)
    {
        if (this.reformer.duration == 0)
            return 0L;
        return (long)((float)progress / this.reformer.duration * (float)getDuration());
    }

    private void initCacheParam(HttpProxyCacheServer server)
    {
        // For a fully cached URL, buffterPoint is set to 100 so isCaching turns false, and the
        // secondary bar is filled to the seek bar max.
        if (server.isCached(this.reformer.videoURL))
        {
            this.reformer.buffterPoint = 100;
            setSecondProgress(this.reformer.duration);
        }
    }

    private boolean isControllerShowing()
    {
        return (this.mMediaController != null) && (this.mMediaController.getVisibility() == View.VISIBLE);
    }

    private void setMax(int max)
    {
        if (this.mAction_seekBar != null)
            this.mAction_seekBar.setMax(max);
    }

    private void setSeekBarProgress(int progress)
    {
        if (this.mAction_seekBar != null)
            this.mAction_seekBar.setProgress(verifyProgress(progress));
    }

    /**
     * Clamps to [0, getDuration()]. With no player, getDuration() is 0, so any positive position
     * becomes 0.
     */
    private long verifyPosition(long position)
    {
        if (position < 0L)
            position = 0L;
        else if (position > getDuration())
            return getDuration();
        return position;
    }

    /**
     * Clamps to [0, reformer.duration], the seek bar range, so the time label and bar never go
     * past the total.
     */
    private int verifyProgress(int progress)
    {
        if (progress < 0)
            progress = 0;
        else if (progress > this.reformer.duration)
            return this.reformer.duration;
        return progress;
    }

    /**
     * Assumes the inflated layout contains every id used here; the lookups are dereferenced
     * without null checks.
     */
    protected void bindViews()
    {
        this.mPlayBtn = ((ImageView)findViewById(R.id.playBtn));
        this.mPlayBtn.setOnClickListener(this);
        this.mNextBtn = ((ImageView)findViewById(R.id.nextBtn));
        this.mNextBtn.setOnClickListener(this);
        this.mLoadingView = ((LottieAnimationView)findViewById(R.id.loadingView));
        this.mLoadingView.setAnimation("loading_anim.json");
        this.mLoadingView.loop(true);
        this.mBlackView = findViewById(R.id.blackView);
        this.mVideoViewOL = ((SptVideoViewOL)findViewById(R.id.videoViewOL));
        // Surface availability is what starts playback, because onSurfaceTextureAvailable calls
        // openVideo.
        this.mVideoViewOL.setSurfaceTextureListener(this);
        this.mLoadFailed = ((CustomTextView)findViewById(R.id.loadFailed));
        this.mCurrentTime = ((CustomTextView)findViewById(R.id.currentTime));
        this.mAction_seekBar = ((AppCompatSeekBar)findViewById(R.id.action_seekBar));
        this.mAction_seekBar.setOnSeekBarChangeListener(this.onSeekBarChangeListener);
        this.mTotalTime = ((CustomTextView)findViewById(R.id.totalTime));
        this.mProgressDialog = ((PercentRelativeLayout)findViewById(R.id.progressDialog));
        this.mProgressDialogImg = ((ImageView)findViewById(R.id.progressDialogImg));
        this.mProgressDialogTxt = ((CustomTextView)findViewById(R.id.progressDialogTxt));
        this.mMediaController = ((PercentRelativeLayout)findViewById(R.id.mediaController));
        // Taps and gestures are read from the video view only, not from the overlay controls.
        this.mVideoViewOL.setOnTouchListener(this.onTouchListener);
        this.mBrightnessDialog = ((LinearLayout)findViewById(R.id.brightnessDialog));
        this.mBrightnessProgress = ((ProgressBar)findViewById(R.id.brightnessProgress));
        this.mVolumeDialog = ((LinearLayout)findViewById(R.id.volumeDialog));
        this.mVolumeProgress = ((ProgressBar)findViewById(R.id.volumeProgress));
        // Constructed after the dialogs are bound, since the touch helper reports gestures back
        // through this widget's listener methods.
        this.touchHelper = new VpOlTouchHelper(getContext(), this);
        // Pass the laid-out size to the video view once layout has happened
        post(new Runnable()
        {
            public void run()
            {
                if (BaseSptVideoPlayerOL.this.mVideoViewOL != null)
                    BaseSptVideoPlayerOL.this.mVideoViewOL.setCurrentSize(BaseSptVideoPlayerOL.this.getWidth(), BaseSptVideoPlayerOL.this.getHeight());
            }
        });
    }

    /**
     * Unregisters the cache listener before releasing the player so no more cache callbacks reach
     * a torn-down widget; the progress timer is stopped last.
     */
    public void destroy()
    {
        CacheManager.getProxy().unregisterCacheListener(this);
        releaseMediaPlayer();
        progressTimerStop();
    }

    /**
     * Also resumes playback whenever the state is not PLAY when the dialog was visible, including
     * after a user pause.
     */
    public void dismissProgressDialog()
    {
        if ((this.mProgressDialog != null) && (this.mProgressDialog.getVisibility() == View.VISIBLE))
        {
            this.mProgressDialog.setVisibility(View.GONE);
            if (!isPlaying())
                play();
        }
    }

    public long getCurrentPosition()
    {
        if (this.mediaPlayer != null)
            return this.mediaPlayer.getCurrentPosition();
        return 0L;
    }

    /**
     * Returns 0 with no player, which makes getProgress return 0 and keeps its division safe.
     */
    public long getDuration()
    {
        long duration = 0L;
        if (this.mediaPlayer != null)
            duration = this.mediaPlayer.getDuration();
        LogUtils.d("BaseSptVideoPlayerOL->getDuration->duration:", String.valueOf(duration));
        return duration;
    }

    public abstract AudioManager.OnAudioFocusChangeListener getOnAudioFocusChangeListener();

    public abstract IMediaPlayer.OnInfoListener getOnInfoListener();

    /**
     * Maps player milliseconds to seek bar units. With a player duration of 120000 and
     * reformer.duration 120, position 45000 gives 45000 / 120000 * 120 = 45. Out-of-range
     * positions are clamped first.
     */
    public int getProgress(long position)
    {
        if (0L == getDuration())
            return 0;
        return (int)((float)verifyPosition(position) / (float)getDuration() * (float)this.reformer.duration);
    }

    public void hideController()
    {
        if ((this.mMediaController == null) || (!isControllerShowing()))
            return;
        // Sends what code 8 here, matching the code 0 sent by showController, so the holder of the
        // handler can follow the controller's visibility.
        if (this.videoOL01Handler != null)
            this.videoOL01Handler.sendEmptyMessage(8);
        this.mMediaController.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
        this.mMediaController.setVisibility(View.GONE);
    }

    /**
     * The order is fixed: the layout must be inflated before bindViews looks up ids, and reformer
     * must exist before the seek bar listener can read it.
     */
    public void initView(@NonNull Context context)
    {
        inflate(context, R.layout.sptvideoplayer, this);
        // Created on the thread that builds the view, so the progress timer's posts run there
        // rather than on the timer thread.
        this.mainThreadHandler = new Handler();
        this.reformer = new VideoOL01Reformer();
        bindViews();
    }

    /**
     * buffterPoint reaches 100 either through the cache listener or through initCacheParam for an
     * already cached file.
     */
    public boolean isCaching()
    {
        return this.reformer.buffterPoint < 100;
    }

    public boolean isLoadFailed()
    {
        return PlayState.RELOAD == this.playState;
    }

    public boolean isLoading()
    {
        return (this.mLoadingView != null) && (this.mLoadingView.getVisibility() == View.VISIBLE);
    }

    public boolean isPlaying()
    {
        return this.playState == PlayState.PLAY;
    }

    /**
     * Setting RELOAD makes the play button show the retry icon and makes playBtnClick call reload,
     * and it disables the double-tap toggle.
     */
    public void loadFailed()
    {
        if (this.mLoadFailed != null)
            this.mLoadFailed.setVisibility(View.VISIBLE);
        if (isLoading())
        {
            this.mLoadingView.setVisibility(View.GONE);
            this.mLoadingView.cancelAnimation();
        }
        this.playState = PlayState.RELOAD;
        playBtnUI();
    }

    /**
     * Restarts the progress timer; its ticks do nothing unless playState is PLAY.
     */
    public void loadFinish()
    {
        if (isLoading())
        {
            this.mLoadingView.setVisibility(View.GONE);
            this.mLoadingView.cancelAnimation();
        }
        if (this.mLoadFailed != null)
            this.mLoadFailed.setVisibility(View.GONE);
        progressTimerStart();
    }

    /**
     * Dereferences the play button, failed label and loading view directly, so it must only be
     * called after bindViews. The progress timer is stopped so the bar freezes while loading.
     */
    public void loading()
    {
        LogUtils.d("BaseSptVideoPlayerOL->loading->", "");
        this.mPlayBtn.setVisibility(View.GONE);
        this.mLoadFailed.setVisibility(View.GONE);
        this.mLoadingView.setVisibility(View.VISIBLE);
        this.mLoadingView.playAnimation();
        progressTimerStop();
    }

    public void mNextBtnUI()
    {
        if (this.mNextBtn == null)
            return;
        // The next button is hidden for the last item so no next event can be posted from it.
        if (!this.reformer.isLastOne)
            this.mNextBtn.setVisibility(View.VISIBLE);
        else
            this.mNextBtn.setVisibility(View.GONE);
    }

    /**
     * Scales the cache percentage to the seek bar range. At 40 percent with reformer.duration 120,
     * the secondary progress is 40 * 120 / 100 = 48.
     */
    public void onCacheAvailable(File cacheFile, String url, int buffterPoint)
    {
        this.reformer.buffterPoint = buffterPoint;
        setSecondProgress(buffterPoint * this.reformer.duration / 100);
    }

    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.playBtn)
        {
            playBtnClick();
        }
        else if (id == R.id.nextBtn)
        {
            // The black view covers the old frame until onSurfaceTextureUpdated sees the first new
            // frame and hides it again.
            this.mBlackView.setVisibility(View.VISIBLE);
            releaseMediaPlayer();
            loading();
            EventBus.getDefault().post("SptVideoPlayerOL.event.next.video");
        }
        // Runs after either button, so the controller is dismissed once the action is taken.
        hideController();
    }

    /**
     * Saves the position and pauses without touching playState. This lets onResume bring playback
     * back only if the user had not paused it.
     */
    public void onPause()
    {
        if (this.mediaPlayer != null)
        {
            this.reformer.currentPosition = this.mediaPlayer.getCurrentPosition();
            LogUtils.d("pause_position:", String.valueOf(this.reformer.currentPosition));
            this.mediaPlayer.pause();
            progressTimerStop();
        }
    }

    public void onResume()
    {
        // Only a PLAY state resumes, so a user pause or a failed load stays as it is across the
        // lifecycle.
        if (isPlaying())
            play();
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
    {
        // Releases any Surface from an earlier texture before wrapping the new one, then reopens
        // the video from reformer.currentPosition.
        if (this.surface != null)
            this.surface.release();
        this.surface = new Surface(surfaceTexture);
        openVideo();
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
    {
        // The player is detached from the surface before the surface is released, so it does not
        // draw into a released Surface.
        if (this.mediaPlayer != null)
            this.mediaPlayer.setSurface(null);
        if (this.surface != null)
        {
            this.surface.release();
            this.surface = null;
        }
        // Returning true tells the TextureView that the SurfaceTexture may be released now.
        return true;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
    {
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
    {
        // The first rendered frame removes the black cover shown while switching videos.
        if ((this.mBlackView != null) && (this.mBlackView.getVisibility() == View.VISIBLE))
            this.mBlackView.setVisibility(View.GONE);
    }

    public void openVideo()
    {
        // With no URL set, nothing is opened; a later surface callback or reload calls this again.
        if (StringUtils.isNull(this.reformer.videoURL))
            return;
        // Covers the case where the texture already existed before this call, for example after
        // releaseMediaPlayer, so no surface callback will arrive.
        if ((this.surface == null) && (this.mVideoViewOL.getSurfaceTexture() != null))
            this.surface = new Surface(this.mVideoViewOL.getSurfaceTexture());
        try
        {
            // The player is reused across openVideo calls and only rebuilt after
            // releaseMediaPlayer. The options below, set in the player category, turn on
            // MediaCodec hardware decoding, auto-rotation and resolution-change handling.
            if (this.mediaPlayer == null)
            {
                this.mediaPlayer = new IjkMediaPlayer();
                this.mediaPlayer.setOnInfoListener(getOnInfoListener());
                ((IjkMediaPlayer)this.mediaPlayer).setOption(4, "mediacodec", 1L);
                ((IjkMediaPlayer)this.mediaPlayer).setOption(4, "mediacodec-auto-rotate", 1L);
                ((IjkMediaPlayer)this.mediaPlayer).setOption(4, "mediacodec-handle-resolution-change", 1L);
            }
            // reset returns a reused player to the idle state, which setDataSource needs before a
            // new source can be set.
            this.mediaPlayer.reset();
            this.mediaPlayer.setSurface(this.surface);
            if ((this.touchHelper != null) && (this.touchHelper.mAudioManager != null))
                this.touchHelper.mAudioManager.requestAudioFocus(getOnAudioFocusChangeListener(), 3, 2);
            this.mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener()
            {
                public void onPrepared(IMediaPlayer player)
                {
                    LogUtils.d("BaseSptVideoPlayerOL->onPrepared->", "");
                    // isPrepared gates the completion listener, so a completion before preparation
                    // never posts the finished event.
                    BaseSptVideoPlayerOL.this.reformer.isPrepared = true;
                    BaseSptVideoPlayerOL.this.seekTo(BaseSptVideoPlayerOL.this.reformer.currentPosition);
                    BaseSptVideoPlayerOL.this.mediaPlayer.start();
                    // The player always starts, then is paused again right away if the user
                    // paused, if the guide preference returns false, or if the share dialog is
                    // showing.
                    if ((!BaseSptVideoPlayerOL.this.isPlaying()) || (!SharePreferenceUtils11.getGuideVideool(BaseSptVideoPlayerOL.this.getContext())) || (BaseSptVideoPlayerOL.this.reformer.isShareDialogShowing))
                        BaseSptVideoPlayerOL.this.mediaPlayer.pause();
                }
            });
            this.mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener()
            {
                public void onBufferingUpdate(IMediaPlayer player, int bufferUpdatePercent)
                {
                    LogUtils.d("BaseSptVideoPlayerOL->onBufferingUpdate->percent", String.valueOf(bufferUpdatePercent));
                    BaseSptVideoPlayerOL.this.reformer.bufferUpdatePercent = bufferUpdatePercent;
                }
            });
            this.mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener()
            {
                public void onCompletion(IMediaPlayer player)
                {
                    LogUtils.d("BaseSptVideoPlayerOL->mediaPlayer->onCompletion->", "onCompletion");
                    // isCompleted makes the finished event post at most once until something
                    // clears the flag again.
                    if ((!BaseSptVideoPlayerOL.this.reformer.isCompleted) && (BaseSptVideoPlayerOL.this.reformer.isPrepared))
                    {
                        BaseSptVideoPlayerOL.this.reformer.isCompleted = true;
                        EventBus.getDefault().post("SptVideoPlayerOL.event.finished");
                    }
                }
            });
            this.mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener()
            {
                public boolean onError(IMediaPlayer player, int what, int extra)
                {
                    String errorMessage = "";
                    // The codes follow the media player error constants; each case only picks a
                    // report message, and two of them also show a toast.
                    switch (what)
                    {
                    case -10000:
                        // Clearing isPrepared makes the completion listener skip the finished
                        // event until a later prepare sets it again.
                        BaseSptVideoPlayerOL.this.reformer.isCompleted = false;
                        BaseSptVideoPlayerOL.this.reformer.isPrepared = false;
                        errorMessage = "视频格式不支持或者链接有问题";
                        // An empty network type from the device utility is treated as no
                        // connection, which triggers the network hint toast.
                        if ("".equals(CompDeviceInfoUtils.getNetType()))
                            ToastUtils.makeToast(BaseApplication.appliContext, "请检查下您的网络连接");
                        break;
                    case -1010:
                        errorMessage = "不支持";
                        break;
                    case -1007:
                        errorMessage = "MEDIA_ERROR_MALFORMED";
                        break;
                    case -1004:
                        errorMessage = "IO异常";
                        break;
                    case -110:
                        ToastUtils.makeToast(BaseApplication.appliContext, "网络请求超时！");
                        errorMessage = "网络请求超时";
                        break;
                    case 1:
                        errorMessage = "未知错误";
                        break;
                    case 100:
                        errorMessage = "MEDIA_ERROR_SERVER_DIED";
                        break;
                    case 200:
                        errorMessage = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
                        break;
                    default:
                        BuglyLog.e("BaseSptVideoPlayerOL->onError->", String.valueOf(what));
                        BuglyLog.e("BaseSptVideoPlayerOL->onError->", String.valueOf(extra));
                        break;
                    }
                    // loadFinish hides the spinner and restarts the timer, then loadFailed sets
                    // RELOAD. The timer keeps running, but its ticks return early in that state.
                    BaseSptVideoPlayerOL.this.loadFinish();
                    BaseSptVideoPlayerOL.this.loadFailed();
                    String videoURL;
                    if (BaseSptVideoPlayerOL.this.reformer != null)
                        videoURL = BaseSptVideoPlayerOL.this.reformer.videoURL;
                    else
                        videoURL = "";
                    CrashReport.postCatchedException(new Throwable("看看播放异常:" + errorMessage + "\n" + "视频链接：" + videoURL));
                    // Returning false leaves the error unhandled by this listener.
                    return false;
                }
            });
            // Runs last, after every listener is installed, because preparation starts from the
            // permission callback.
            checkPermission();
        }
        catch (Exception e)
        {
            LogUtils.e(e);
            CrashReport.postCatchedException(new Throwable("openVideo:" + e.getMessage()));
        }
    }

    /**
     * With no player, nothing changes, not even the icon or state.
     */
    public void pause()
    {
        if (this.mediaPlayer != null)
        {
            this.playState = PlayState.PAUSE;
            this.mPlayBtn.setImageResource(R.mipmap.btn_play_landscape2);
            onPause();
        }
    }

    /**
     * Starts the player and restarts the progress timer.
     */
    public void play()
    {
        // Requires a player created by openVideo. Before that, or after releaseMediaPlayer, the
        // call does nothing and playState is left unchanged.
        if ((this.mediaPlayer == null) || (this.reformer == null) || (this.mPlayBtn == null))
            return;
        LogUtils.d("play_position:", String.valueOf(this.reformer.currentPosition));
        this.playState = PlayState.PLAY;
        this.mPlayBtn.setImageResource(R.mipmap.btn_stop_landscape);
        this.mediaPlayer.start();
        progressTimerStart();
    }

    /**
     * Dispatches on the intent state: retry after a failure, otherwise toggle between play and
     * pause.
     */
    public void playBtnClick()
    {
        switch (this.playState)
        {
        case RELOAD:
            reload();
            return;
        case PLAY:
            pause();
            return;
        case PAUSE:
            play();
            return;
        default:
            return;
        }
    }

    /**
     * The icon follows playState. The button is hidden while the loading animation shows so the
     * two never overlap.
     */
    public void playBtnUI()
    {
        if (this.mPlayBtn == null)
            return;
        switch (this.playState)
        {
        case RELOAD:
            this.mPlayBtn.setImageResource(R.mipmap.btn_retry_landscape);
            break;
        case PLAY:
            this.mPlayBtn.setImageResource(R.mipmap.btn_stop_landscape);
            break;
        case PAUSE:
        default:
            this.mPlayBtn.setImageResource(R.mipmap.btn_play_landscape2);
            break;
        }
        if (isLoading())
            this.mPlayBtn.setVisibility(View.GONE);
        else
            this.mPlayBtn.setVisibility(View.VISIBLE);
    }

    public void progressTimerStart()
    {
        // Stopping first ensures only one timer ever runs, even if this is called repeatedly.
        progressTimerStop();
        this.isProgressRuning = true;
        this.progressTimer = new Timer();
        this.progressTimerTask = new ProgressTimerTask();
        // Delay 0 makes the first tick refresh the bar immediately rather than 500 ms later.
        this.progressTimer.schedule(this.progressTimerTask, 0L, 500L);
    }

    public void progressTimerStop()
    {
        // Cleared before cancelling so seek bar changes after this point count as user input.
        this.isProgressRuning = false;
        if (this.progressTimer != null)
        {
            this.progressTimer.cancel();
            this.progressTimer = null;
        }
        if (this.progressTimerTask != null)
        {
            this.progressTimerTask.cancel();
            this.progressTimerTask = null;
        }
    }

    public void releaseMediaPlayer()
    {
        if (this.mediaPlayer != null)
        {
            // After stop and release the field is nulled, so the next openVideo builds a fresh
            // player with its options.
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * Setting PLAY before opening means onPrepared keeps the player running once the retried video
     * is prepared.
     */
    public void reload()
    {
        this.playState = PlayState.PLAY;
        loading();
        openVideo();
    }

    public void resetHideTimer()
    {
        // Only a visible controller gets an auto-hide countdown; showController makes it visible
        // before calling this.
        if (!isControllerShowing())
            return;
        cancelHideTimer();
        this.controllerHideTimer = new Timer();
        // Each call cancels the previous countdown, so every interaction restarts the full 3000 ms
        // delay.
        this.controllerHideTimer.schedule(new TimerTask()
        {
            public void run()
            {
                // TimerTask runs on the timer's own thread, so hiding is posted to the main
                // looper, where view changes are allowed.
                new Handler(BaseSptVideoPlayerOL.this.getContext().getMainLooper()).post(new Runnable()
                {
                    public void run()
                    {
                        BaseSptVideoPlayerOL.this.hideController();
                    }
                });
            }
        }
        , 3000L);
    }

    public void resetShowTimer()
    {
        // A controller that is already visible is left alone; a hidden one is shown, which also
        // starts its hide countdown.
        if (isControllerShowing())
            return;
        showController();
    }

    public void seekTo(long position)
    {
        if (this.mediaPlayer != null)
        {
            LogUtils.d("BaseSptVideoPlayerOL->seekTo->position:", String.valueOf(position));
            // The position is clamped to [0, getDuration()] before the player sees it.
            this.mediaPlayer.seekTo(verifyPosition(position));
        }
    }

    public void seekToPercent(int percent)
    {
        // percent is widened to long before multiplying. With a 120000 ms duration, 50 gives 50 *
        // 120000 / 100 = 60000.
        long position = percent * getDuration() / 100L;
        if (this.mediaPlayer != null)
            this.mediaPlayer.seekTo(verifyPosition(position));
    }

    public void setCurrentTime(int currentPlayTime)
    {
        if (this.mCurrentTime != null)
        {
            // Stores the unclamped value in reformer; only the displayed text is clamped to the
            // seek bar range.
            this.reformer.currentPlayTime = currentPlayTime;
            this.mCurrentTime.setText(StringUtils.timeInt2Str(verifyProgress(currentPlayTime)));
        }
    }

    /**
     * Takes seek bar units. The long overload takes player milliseconds, so an int argument
     * selects this one.
     */
    public void setProgress(int progress)
    {
        setTextAndSeekBarProgress(progress);
    }

    public void setProgress(long position)
    {
        // Converts milliseconds to seek bar units first, for example 45000 becomes 45 with the
        // scale used in getProgress.
        setProgress(getProgress(position));
    }

    public void setProgressPercent(int percent)
    {
        // With reformer.duration 120, 25 percent gives 25 * 120 / 100 = 30 seek bar units.
        setTextAndSeekBarProgress(percent * this.reformer.duration / 100);
    }

    public void setSecondProgress(int secondaryProgress)
    {
        if (this.mAction_seekBar != null)
            this.mAction_seekBar.setSecondaryProgress(secondaryProgress);
    }

    /**
     * Setting the bar's progress triggers onProgressChanged, which leaves currentPosition alone
     * while the timer is running.
     */
    public void setTextAndSeekBarProgress(int progress)
    {
        setCurrentTime(progress);
        setSeekBarProgress(progress);
    }

    /**
     * Sets the scale for every progress conversion. Until a subclass calls this, reformer.duration
     * stays at its initial value and onProgressChanged ignores changes unless that value is
     * positive.
     */
    protected void setTotalTime(int duration)
    {
        this.reformer.duration = duration;
        setMax(duration);
        if (this.mTotalTime != null)
            this.mTotalTime.setText(StringUtils.timeInt2Str(duration));
    }

    public void setVideoOL01Handler(Handler videoOL01Handler)
    {
        this.videoOL01Handler = videoOL01Handler;
    }

    public void showController()
    {
        // Sends what code 0, the counterpart of code 8 sent by hideController.
        if (this.videoOL01Handler != null)
            this.videoOL01Handler.sendEmptyMessage(0);
        // Refreshes both buttons before showing the controller, so it never appears with a stale
        // icon.
        playBtnUI();
        mNextBtnUI();
        if (!isControllerShowing())
        {
            this.mMediaController.setVisibility(View.VISIBLE);
            this.mMediaController.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
        }
        resetHideTimer();
    }

    /**
     * Direction 0 selects the icn_forward2 image and any other value selects icn_forward. The text
     * shows current and total seek bar time, so 45000 ms on a 120000 ms video with scale 120
     * formats progress 45 against 120.
     */
    public void showProgressDialog(int direction, long position)
    {
        if (this.mProgressDialog == null)
            return;
        this.mProgressDialog.setVisibility(View.VISIBLE);
        if (direction == 0)
            this.mProgressDialogImg.setImageResource(R.mipmap.icn_forward2);
        else
            this.mProgressDialogImg.setImageResource(R.mipmap.icn_forward);
        int progress = getProgress(position);
        CustomTextView progressDialogTxt = this.mProgressDialogTxt;
        Object[] formatArgs = new Object[2];
        formatArgs[0] = StringUtils.timeInt2Str(progress);
        formatArgs[1] = StringUtils.timeInt2Str(this.reformer.duration);
        progressDialogTxt.setText(String.format("%s/%s", formatArgs));
    }

    /**
     * PLAY and PAUSE record the user's intent; RELOAD marks a failed load that the play button
     * retries.
     */
    public enum PlayState
    {
        PLAY,
        PAUSE,
        RELOAD
    }

    /**
     * One instance is scheduled per progressTimerStart and cancelled by progressTimerStop.
     */
    protected class ProgressTimerTask extends TimerTask
    {
        protected ProgressTimerTask()
        {
        }

        public void run()
        {
            // Runs on the timer thread. Outside PLAY, a tick posts nothing, so paused or failed
            // playback leaves the bar where it is.
            if ((BaseSptVideoPlayerOL.this.playState != PlayState.PLAY) || (BaseSptVideoPlayerOL.this.mainThreadHandler == null))
                return;
            BaseSptVideoPlayerOL.this.mainThreadHandler.post(new Runnable()
            {
                public void run()
                {
                    // Checked again on the main thread, since the player can be released between
                    // the tick and this post running.
                    if (BaseSptVideoPlayerOL.this.mediaPlayer != null)
                    {
                        int progress = BaseSptVideoPlayerOL.this.getProgress(BaseSptVideoPlayerOL.this.mediaPlayer.getCurrentPosition());
                        BaseSptVideoPlayerOL.this.setTextAndSeekBarProgress(progress);
                    }
                }
            });
        }
    }
}
