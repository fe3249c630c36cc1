/*
 * Plays one looping background track for the physical test screen through a single shared
 * MediaPlayer. createPlayer reads the music switch and volume from stored preferences and the
 * track path from the reformer, then initPlayer builds the player and prepares it asynchronously.
 * onPrepared starts playback only if the switch allows it. isCanPlay and isPrepared together gate
 * resume, so start is called only on a prepared player. setPlayState stores the switch and then
 * pauses or resumes. Playback errors are posted on the default EventBus as EVENT_FILE_ERROR, and
 * after destroy, resume or setDataSource rebuild the player from the last URL and volume.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;

import org.greenrobot.eventbus.EventBus;

public class PhyBgMusicMediaPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener{
    /**
     * Posted as a plain string event whenever the player reports an error, so subscribers can
     * react to a track that cannot be played.
     */
    public static final String EVENT_FILE_ERROR = "phy.bg.player.error";
    private MediaPlayer bgMusicPlayer;
    /**
     * Created on the first getInstance call and reused after that, so every caller drives the same
     * player.
     */
    private static PhyBgMusicMediaPlayer instance;
    private float bgVolume;
    private String mUrl;
    /**
     * Mirrors the user's music switch and starts true until createPlayer reads the stored state.
     */
    private boolean isCanPlay = true;
    /**
     * Set only in onPrepared and cleared each time a source is loaded, so resume never starts a
     * player that is still preparing.
     */
    private boolean isPrepared;

    public static PhyBgMusicMediaPlayer getInstance() {
        if (instance == null){
            instance = new PhyBgMusicMediaPlayer();
        }
        return instance;
    }

    /**
     * Listeners are registered before prepareAsync so that onPrepared and onError reach this
     * object. Looping makes the track repeat, and the stored volume is applied to both channels.
     * Any exception, for example from a bad mUrl in setDataSource, is only logged and leaves
     * isPrepared false.
     */
    private void initPlayer(){
        try{
            isPrepared = false;
            bgMusicPlayer = new MediaPlayer();
            bgMusicPlayer.setOnErrorListener(this);
            bgMusicPlayer.setOnCompletionListener(this);
            bgMusicPlayer.setOnPreparedListener(this);
            bgMusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            bgMusicPlayer.reset();
            bgMusicPlayer.setDataSource(mUrl);
            bgMusicPlayer.setLooping(true);
            bgMusicPlayer.setVolume(bgVolume,bgVolume);
            bgMusicPlayer.prepareAsync();
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    public void createPlayer(PhyActReformer reformer){
        LogUtils.e("背景音乐createPlayer---", String.valueOf(System.currentTimeMillis()));
        // State is read fresh on each call, so a switch or volume changed elsewhere takes effect
        // when the next player is built.
        isCanPlay = PhysicalPlayTools.isMusicOn();
        bgVolume = MinesecSharePreUtils.getPhysicalBgVolume();
        mUrl = reformer.currentBgUrl;
        initPlayer();
    }

    public void destroy() {
        if (bgMusicPlayer != null){
            bgMusicPlayer.release();
            // Clearing the field lets resume and setDataSource detect the released player and
            // rebuild it.
            bgMusicPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it then calls
        // onCompletion, which does nothing here.
        EventBus.getDefault().post(EVENT_FILE_ERROR);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        // With the switch off, the player stays prepared but idle; a later setPlayState(true)
        // starts it through resume.
        if (!isCanPlay){
            return;
        }
        mp.start();
    }

    public void pause() {
        if (bgMusicPlayer != null && bgMusicPlayer.isPlaying()){
            bgMusicPlayer.pause();
        }
    }

    public void resume(){
        if (bgMusicPlayer == null){
            initPlayer();
        }else {
            // Starts only when the player is paused or idle, the switch is on and preparation has
            // finished.
            if (!bgMusicPlayer.isPlaying() && isCanPlay && isPrepared){
                bgMusicPlayer.start();
            }
        }
    }

    public void setDataSource(String url){
        mUrl = url;
        if (bgMusicPlayer == null){
            initPlayer();
        }else{
            try{
                isPrepared = false;
                // reset puts the existing player back to idle so it can take a new source, and
                // looping is set again on it.
                bgMusicPlayer.reset();
                bgMusicPlayer.setLooping(true);
                bgMusicPlayer.setDataSource(mUrl);
                bgMusicPlayer.prepareAsync();
            }catch (Exception e){
                LogUtils.e(e);
            }
        }
    }

    public void setVolume(float volume){
        // Stored even when no player exists, so the next initPlayer picks it up.
        bgVolume = volume;
        if (bgMusicPlayer != null){
            bgMusicPlayer.setVolume(bgVolume,bgVolume);
        }
    }

    public void setPlayState(boolean isPlay){
        // The preference is written on every call, even when the state is unchanged, storing
        // MUSIC_ON or 0.
        MinesecSharePreUtils.putPhysicalMusicState(isPlay ? Constant.MUSIC_ON : 0);
        // Does nothing else when the state is unchanged.
        if (isCanPlay == isPlay){
            return;
        }
        isCanPlay = isPlay;
        if (isCanPlay){
            resume();
        }else{
            pause();
        }
    }
}
