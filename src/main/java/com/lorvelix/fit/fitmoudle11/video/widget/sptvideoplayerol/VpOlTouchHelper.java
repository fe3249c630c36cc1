/*
 * Turns raw touch events over the player into seek, volume and brightness gestures. ACTION_DOWN
 * records the start point and time and begins velocity tracking. On ACTION_MOVE, the first drag
 * beyond mThreshold pixels picks one mode, which is then applied on each later move. ACTION_UP
 * hides every overlay, commits a pending seek and restarts the progress timer. Volume is changed
 * directly through AudioManager and brightness through the Activity window. Everything else goes
 * through VpOlTouchHelperListener. The mode flags are public and are reset on every ACTION_DOWN.
 */
package com.lorvelix.fit.fitmoudle11.video.widget.sptvideoplayerol;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.WindowManager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.stub.StubApp;

public class VpOlTouchHelper {
    /**
     * This is the minimum speed in pixels per second. With its value of 0, any movement faster
     * than zero passes the speed test.
     */
    public int mSpeedHold;
    public float mMoveY, mDownX, mDownY;
    public boolean mChangePosition, mFirstTouch, result;
    public int mScreenHeight, mSeekEndOffset, mScreenWidth;
    public boolean mTouchingProgressBar = false , mBrightness, mIsTouchWiget = true, mChangeVolume = false;
    public long mDownPosition, mSeekTimePosition, mActionDownTime;
    public int mGestureDownVolume;
    public AudioManager mAudioManager;
    /**
     * Holds -1 until the first brightness slide reads the window's value.
     */
    public float mBrightnessData = -1;
    /**
     * The distance in pixels a finger must move from the down point before a drag counts as a
     * gesture rather than a tap.
     */
    public int mThreshold = 50;
    /**
     * mShowVKey marks a drag that began in an edge zone. While mHideKey is true, such a gesture
     * makes ACTION_UP return true.
     */
    public boolean mShowVKey = false, mHideKey = true;

    /**
     * Direction codes passed to showProgressDialog.
     */
    public static final int MOVELEFT = 0;
    public static final int MOVERIGHT = 1;

    private VpOlTouchHelperListener listener;

    public VpOlTouchHelper(Context context, VpOlTouchHelperListener listener){
        this.mSpeedHold = 0 ;
        this.mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // The width of the edge zones, 50dp in pixels. Drags that start inside a zone do not seek
        // or change volume.
        mSeekEndOffset = CompDeviceInfoUtils.dipToPx(50.0f);

        this.listener = listener;

        this.mAudioManager = (AudioManager) StubApp.getOrigApplicationContext(context.getApplicationContext()).getSystemService(Context.AUDIO_SERVICE);
        CompDeviceInfoUtils.getDeviceWidthHeight(context);
    }

    /**
     * Returns result, which becomes true once a move is classified as a gesture and stays true for
     * the rest of that touch. A tap therefore returns false.
     */
    public boolean onTouch(Context context, MotionEvent event){
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchingProgressBar = true;
                mDownX = x;
                mDownY = y;
                mMoveY = 0;
                mActionDownTime = System.currentTimeMillis();
                mChangeVolume = false;
                mChangePosition = false;
                mShowVKey = false;
                mBrightness = false;
                mFirstTouch = true;
                result = false;

                LogUtils.d("VpOlTouchHelper->onTouch->","ACTION_DOWN");
                // The tracker is obtained lazily on down and recycled on up, so each touch starts
                // with fresh velocity history.
                if (vTracker == null) {
                    vTracker = VelocityTracker.obtain();
                }
                vTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:

                long tempTime = System.currentTimeMillis() - mActionDownTime;

                float speedX = 0, speedY = 0;

                if (vTracker != null) {
                    vTracker.addMovement(event);
                    // A unit of 1000 gives velocities in pixels per second. Taking the absolute
                    // value ignores direction, because only speed is compared.
                    vTracker.computeCurrentVelocity(1000);
                    speedX = Math.abs(vTracker.getXVelocity());
                    speedY = Math.abs(vTracker.getYVelocity());
                }

                LogUtils.d("VpOlTouchHelper->onTouch->speedX:", String.valueOf(speedX));
                LogUtils.d("VpOlTouchHelper->onTouch->speedY:", String.valueOf(speedY));

                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);

                LogUtils.d("VpOlTouchHelper->onTouch->absDeltaX:", String.valueOf(absDeltaX));
                LogUtils.d("VpOlTouchHelper->onTouch->absDeltaY:", String.valueOf(absDeltaY));

                if (mIsTouchWiget) {
                    // Classification runs only while no mode has been chosen. Once one has, each
                    // later move keeps result true.
                    if (!mChangePosition && !mChangeVolume && !mBrightness) {
                        if ((absDeltaX > mThreshold && speedX > mSpeedHold) || (absDeltaY > mThreshold && speedY > mSpeedHold)) {
                            //不是单击状态
                            result = true;
                            listener.progressTimerStop();
                            // Horizontal wins whenever absDeltaX has reached the threshold, even
                            // if the vertical distance has too.
                            if (absDeltaX >= mThreshold) {
                                // Measures the distance from BaseApplication.screenWidth to the
                                // down point. With a width of 1080 and an offset of 150px, a drag
                                // starting at x=1000 is 80px from the edge, so it only sets
                                // mShowVKey and does not seek.
                                if (Math.abs(BaseApplication.screenWidth - mDownX) > mSeekEndOffset) {
                                    mChangePosition = true;
                                    mDownPosition = listener.getCurrentPosition();
                                } else {
                                    mShowVKey = true;
                                }
                            } else {
                                // The vertical equivalent: a drag starting within mSeekEndOffset
                                // of screenHeight adjusts neither brightness nor volume.
                                boolean showRightVolume = (Math.abs(BaseApplication.screenHeight - mDownY) > mSeekEndOffset);

                                // The choice between brightness (left half of the screen) and
                                // volume is made once per touch, on the first vertical
                                // classification.
                                if (mFirstTouch) {
                                    mBrightness = (mDownX < mScreenWidth * 0.5f) && showRightVolume;
                                    mFirstTouch = false;
                                }
                                if (!mBrightness) {
                                    mChangeVolume = showRightVolume;
                                    // Snapshots the starting volume. Each move adds its change to
                                    // this base instead of to the last volume that was set.
                                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                }

                                mShowVKey = !showRightVolume;
                            }
                        } else {
                            result = false;
                        }
                    } else {
                        result = true;
                    }
                }

                if (mChangePosition) {
                    long duration = listener.getDuration();
                    /**此句代码是为了使滑动秒表更灵敏*/
                    deltaX = 100 * deltaX;

                    /**实际播放进度调整*/
                    mSeekTimePosition = (long) (mDownPosition + deltaX) ;
                    // Clamps the target to [0, duration]. From mDownPosition 10000, a 30px drag
                    // scaled to 3000 gives 13000, and a target below 0 becomes 0.
                    if (mSeekTimePosition > duration) {
                        mSeekTimePosition = duration;
                    } else if (mSeekTimePosition < 0) {
                        mSeekTimePosition = 0;
                    }

                    int position;
                    // The direction comes from the sign of the total drag since the down point,
                    // not from the last step.
                    if (deltaX > 0) {
                        position = MOVERIGHT;
                    } else {
                        position = MOVELEFT;
                    }
                    listener.showProgressDialog(position, mSeekTimePosition);
                    // Only previews the target. The player seeks on ACTION_UP.
                    listener.setProgress(mSeekTimePosition);

                } else if (mChangeVolume) {
                    // Negated so that an upward swipe, where y decreases, raises the volume.
                    deltaY = -deltaY;
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // A swipe of a third of the screen height covers the full range. With max 15,
                    // a height of 1920 and a 320px upward drag: 15*320*3/1920 = 7.5, truncated to
                    // 7.
                    int deltaV = (int) (max * deltaY * 3 / mScreenHeight);

                    if (deltaV + mGestureDownVolume >= 0 && deltaV + mGestureDownVolume <= max) {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, deltaV + mGestureDownVolume, 0);
                        //dialog中显示百分比
                        int volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight);

                        // Continuing that example with a starting volume of 5: the stream is set
                        // to 12 and the percent is 5*100/15 = 33 (integer division) plus
                        // 320*3*100/1920 = 50, giving 83. The branches below clamp to 0 and 0%, or
                        // to max and 100%.
                        listener.showVolumeDialog(-deltaY, volumePercent);
                    } else if (deltaV + mGestureDownVolume < 0) {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                        listener.showVolumeDialog(-deltaY, 0);
                    } else if (deltaV + mGestureDownVolume > max) {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
                        listener.showVolumeDialog(-deltaY, 100);
                    }

                } else if (!mChangePosition && mBrightness) {
                    // Brightness takes the swipe as a fraction of screen height and adds it to the
                    // window's current value. For that reason mDownY is moved to y, so each move
                    // adds only the distance since the previous event.
                    onBrightnessSlide(-deltaY / mScreenHeight , context);
                    mDownY = y;
                }

                break;
            case MotionEvent.ACTION_UP:
                mTouchingProgressBar = false;
                listener.dismissProgressDialog();
                listener.dismissVolumeDialog();
                // All three overlays are hidden whatever the mode, because only one of them was in
                // use.
                listener.dismissBrightnessDialog();

                if (vTracker != null) {
                    // The tracker is returned to its pool and the field cleared, so the next
                    // ACTION_DOWN obtains a new one.
                    vTracker.recycle();
                    vTracker = null;
                }
                if (mChangePosition) {
                    listener.seekTo(mSeekTimePosition);
                }
                listener.progressTimerStart();

                LogUtils.d("VpOlTouchHelper->onTouch->","ACTION_UP");

                // A drag from the edge zone returns true here regardless of result.
                if (mHideKey && mShowVKey) {
                    return true;
                }
                break;
        }
        return result;
    }

    private VelocityTracker vTracker = null;

    /**
     * A window brightness of 0 or below, including the negative value meaning no override, is
     * treated as 0.5 before percent is added. The sum is clamped to 0.01–1.0; for example, 0.4
     * plus 192/1920 = 0.1 gives 0.5.
     */
    private void onBrightnessSlide(float percent, Context context) {
        if(context instanceof Activity){
            mBrightnessData = ((Activity) context).getWindow().getAttributes().screenBrightness;
            if (mBrightnessData <= 0.00f) {
                mBrightnessData = 0.50f;
            } else if (mBrightnessData < 0.01f) {
                mBrightnessData = 0.01f;
            }
            LogUtils.d("VpOlTouchHelper->onBrightnessSlide->percent:", String.valueOf(percent));
            WindowManager.LayoutParams lpa = ((Activity) context).getWindow().getAttributes();
            lpa.screenBrightness = mBrightnessData + percent;
            if (lpa.screenBrightness > 1.0f) {
                lpa.screenBrightness = 1.0f;
            }else if (lpa.screenBrightness < 0.01f){
                lpa.screenBrightness = 0.01f;
            }
            listener.showBrightnessDialog(lpa.screenBrightness);
            ((Activity) context).getWindow().setAttributes(lpa);
        }
    }

    /**
     * Implemented by the player view. The helper uses it for the progress timer, the overlays,
     * seeking and reading position and duration.
     */
    public interface VpOlTouchHelperListener{
        void setProgress(long time);

        void setProgress(int currentPosition);

        void dismissVolumeDialog();

        void dismissBrightnessDialog();

        void progressTimerStop();

        void progressTimerStart();

        void seekTo(long time);

        void dismissProgressDialog();

        void showProgressDialog(int dragToward, long position);

        void showVolumeDialog(float deltaY, int volumePercent);

        void showBrightnessDialog(float percent);

        int getProgress(long time);

        long getCurrentPosition();

        long getDuration();
    }
}
