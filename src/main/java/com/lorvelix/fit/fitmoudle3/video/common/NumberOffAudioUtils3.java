/*
 * Builds asset-relative audio paths for spoken counts by inserting the number between a fixed
 * folder and extension, e.g. 3 gives "Sounds/Numbers/3.wav".
 */
package com.lorvelix.fit.fitmoudle3.video.common;

/**
 * 训练报数语音(assets下的音频路径)
 */
public class NumberOffAudioUtils3 {

    /**
     * 数字num的报数
     */
    public static String getNumAudio(int num) {
        return "Sounds/Numbers/" + num + ".wav";
    }

    /**
     * "最后endingTime次/秒"
     */
    public static String getEndingTimeAudioCount(int endingTime) {
        return "Sounds/Ending/" + endingTime + ".wav";
    }
}
