package com.lorvelix.fit.common.interfaces.sound;

import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;

/**
 * 训练中的提示音
 */
public interface SoundInterface {

    /**
     * 指导音量, 为0时不播放
     */
    float getVolume();

    /**
     * 播放动作指导语音, 播完回调
     */
    void playGuideAudio(String audioPath, FitMediaPlayer.OnCompletionListener listener);
}
