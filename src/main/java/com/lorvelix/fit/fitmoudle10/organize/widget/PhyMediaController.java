/*
 * Implements a video control overlay that inflates its layout into itself, resizes the pause
 * button, and attaches a FitAction to each of the four buttons. fitOnClick dispatches by view id
 * to the MediaControlListener; next, volume and close also fade out and hide the whole controller.
 * Separately, resetHideTimer hides only the inner media_controller_layout after 2000 ms, using a
 * Timer thread that posts back to the main looper. Detaching from the window cancels a pending
 * hide and sets a flag, so the countdown restarts in full when the view is attached again.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.UIInitListener;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.Timer;
import java.util.TimerTask;

public class PhyMediaController extends RelativeLayout implements
        UIInitListener {
    /**
     * Delay in milliseconds before resetHideTimer hides the inner controls.
     */
    private final static int CONTROLLER_SHOW_TIME = 2000;
    private Context context;

    ImageView pauseIcon;
    ImageView volumeLayout;
    RelativeLayout nextBtn;
    ImageView mediaCloseLayout;

    /**
     * Starts as PLAY, but the icon is only set to match once setPlayState is called.
     */
    private PlayState currentPlayState = PlayState.PLAY;

    private MediaControlListener mediaControlListener;

    public enum PlayState {
        PLAY, PAUSE
    }

    public void setPlayState(PlayState currentPlayState) {
        // In the PLAY state the button shows the pause image, and otherwise the play image, so the
        // icon reflects the action a tap would take.
        this.pauseIcon.setImageResource(currentPlayState.equals(PlayState.PLAY) ? R.mipmap.video_play_btn_pauseb : R.mipmap.video_play_btn_playb);
        this.currentPlayState = currentPlayState;
    }

    public PlayState getCurrentPlayState() {
        return currentPlayState;
    }

    /**
     * Must be set before any button is tapped, because fitOnClick calls the listener without a
     * null check.
     */
    public void setMediaControllListener(MediaControlListener mediaControlListener) {
        this.mediaControlListener = mediaControlListener;
    }

    public interface MediaControlListener {
        void onPlayTurn();
        void volumeController();
        void onMediaCloseLayoutClick();
        void next();
    }

    /**
     * The UIInitListener callbacks and initLayout have empty bodies here.
     */
    @Override
    public <T> void getDataSuccess(T result) {

    }

    @Override
    public <T> void getDataFail(T result) {

    }

    @Override
    public <T> void onRefresh(T result) {

    }

    public void initLayout(Bundle savedInstanceState) {

    }

    private void bindView(View view) {
        mediaCloseLayout = (ImageView)view.findViewById(R.id.media_close_layout);
        nextBtn = (RelativeLayout)view.findViewById(R.id.next_btn);
        volumeLayout = (ImageView)view.findViewById(R.id.volume_layout);
        pauseIcon = (ImageView)view.findViewById(R.id.pause_icon);
        // Looked up on this view; since inflate attached the layout to this, it is the same tree
        // that view points to.
        media_controller_layout = (RelativeLayout)findViewById(R.id.media_controller_layout);
    }

    RelativeLayout media_controller_layout;
    private void initView(){
        // Passing this as the root attaches the inflated layout as this view's children and
        // returns this.
        View view = View.inflate(context, R.layout.physical_media_controller, this);
        bindView(view);
        mediaCloseLayout.setOnClickListener(new FitAction(this));
        pauseIcon.setOnClickListener(new FitAction(this));
        nextBtn.setOnClickListener(new FitAction(this));
        volumeLayout.setOnClickListener(new FitAction(this));
        // Overrides the XML size to 90dp square with 25dp padding on each side, leaving 90 - 2 ×
        // 25 = 40dp for the image.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pauseIcon.getLayoutParams();
        layoutParams.width = CompDeviceInfoUtils.convertOfDip(context, 90);
        layoutParams.height = CompDeviceInfoUtils.convertOfDip(context, 90);
        pauseIcon.setLayoutParams(layoutParams);
        pauseIcon.setPadding(CompDeviceInfoUtils.convertOfDip(context, 25), CompDeviceInfoUtils.convertOfDip(context, 25),CompDeviceInfoUtils.convertOfDip(context, 25),CompDeviceInfoUtils.convertOfDip(context, 25));
    }

    /**
     * Only pause keeps the controller on screen; the other three buttons also fade out and set
     * this whole view to GONE, not just the inner layout.
     */
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.pause_icon) {
            mediaControlListener.onPlayTurn();
        } else if (id == R.id.next_btn) {
            mediaControlListener.next();
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
            this.setVisibility(GONE);
        } else if (id == R.id.volume_layout) {
            mediaControlListener.volumeController();
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
            this.setVisibility(GONE);
        } else if (id == R.id.media_close_layout) {
            mediaControlListener.onMediaCloseLayoutClick();
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
            this.setVisibility(GONE);
        }
    }


    public PhyMediaController(Context context) {
        this(context, null);
    }

    /**
     * 用于在xml中使用
     *
     * @param context
     * @param attrs
     */
    public PhyMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 用于在xml中使用
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public PhyMediaController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    Timer controllerHideTimer;
    private boolean hidePendingOnAttach;

    public void resetHideTimer() {
        // Does nothing while the inner layout is hidden, so no countdown runs unless the controls
        // are visible.
        if (!isControllerShowing()) {
            return;
        }
        if (null != controllerHideTimer) {
            controllerHideTimer.cancel();
            controllerHideTimer = null;
        }
        // The timer is captured in a final local variable so that the posted runnable can tell
        // whether it is still the current timer.
        final Timer timer = new Timer();
        controllerHideTimer = timer;
        controllerHideTimer.schedule(new TimerTask() {
            public void run() {
                // Cancelling from inside its own task ends the Timer's background thread once the
                // task finishes.
                timer.cancel();
                // View changes must happen on the main thread, so the hide is posted to the main
                // looper.
                Handler handler = new Handler(context.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The field is cleared only if no newer timer has replaced this one in the
                        // meantime.
                        if (controllerHideTimer == timer) {
                            controllerHideTimer = null;
                        }
                        if (null != media_controller_layout) {
                            media_controller_layout.setVisibility(GONE);
                        }
                    }
                });
            }
        }, CONTROLLER_SHOW_TIME);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a full 2000 ms countdown for a hide that was cancelled by detaching.
        if (hidePendingOnAttach) {
            hidePendingOnAttach = false;
            resetHideTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending hide is cancelled while the view is detached, and the flag is set only when a
        // countdown was actually running.
        if (null != controllerHideTimer) {
            controllerHideTimer.cancel();
            controllerHideTimer = null;
            hidePendingOnAttach = true;
        }
    }

    boolean isControllerShowing() {
        // Checks the inner layout's visibility; this view itself may be GONE while this still
        // returns true.
        return null != media_controller_layout &&
                (media_controller_layout.getVisibility() == View.VISIBLE);
    }

    public void hideNextBtn() {
        // nextBtn is bound in the constructor, so this can be called at any time after
        // construction.
        nextBtn.setVisibility(View.GONE);
    }


    public void showOrHideController() {
        // Toggles the inner layout with fade animations and does not schedule the auto-hide
        // itself.
        if (media_controller_layout.getVisibility() == View.VISIBLE) {
            media_controller_layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
            media_controller_layout.setVisibility(View.GONE);
        } else {
            // The outer view may have been set to GONE by fitOnClick, so it is made visible again
            // before the inner layout is shown.
            PhyMediaController.this.setVisibility(VISIBLE);
            media_controller_layout.setVisibility(View.VISIBLE);
            media_controller_layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        }
    }
}
