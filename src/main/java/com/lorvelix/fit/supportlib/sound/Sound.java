/*
 * Plays short sounds through one SoundPool of up to 16 streams and caches each loaded sound ID by
 * resource ID, file path or asset name. The first request for a sound only starts loading it. The
 * load-complete listener set up in the constructor then plays it, and later requests play the
 * cached ID directly. Each play writes the returned stream ID to streamId, so stop, pause and
 * resume act on the most recently started stream.
 */
package com.lorvelix.fit.supportlib.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Build;

import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant.VolumeType;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Sound {
	private Context pContext;
	/**
	 * Caps how many streams the pool can play at once, on both construction paths.
	 */
	private final static int maxStreams = 16;
	public SoundPool sndPool;
	// 播放速度（0.5~2.0之间）
	private float rate = 1.0f;
	/**
	 * Holds the ID of the last stream started, or 0 if that play failed; inside the play methods
	 * it briefly holds a cached sound ID.
	 */
	private int streamId;
	private float volume = 1f;

	/**
	 * key:音频资源R.id ,value:soundPool加载的音频资源ID（数值从1开始，即soundID或streamId）
	 */
	private Map<Integer, Integer> soundArr = new HashMap<Integer, Integer>();
	/**
	 * Shared by path playback and asset playback, so a string cached by one of them is played
	 * as-is by the other.
	 */
	private Map<String, Integer> soundMap = new HashMap<String, Integer>();


	public Sound(Context mContext, VolumeType type) {
		//实例化sndPool
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			SoundPool.Builder builder = new SoundPool.Builder();
			builder.setMaxStreams(maxStreams);
			sndPool = builder.build();
		} else {
			sndPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		}
		// Any VolumeType other than these two keeps the default volume of 1.
		switch (type){
			case COUNT_VOLUME:
				volume = PreferencesTools.getFloatValueToKey("tbl_volume_info", "key_count_volume");
				// A stored value of -1 means nothing was saved, and the volume falls back to 0.8.
				if (volume != -1){
					volume = volume / Constant.MAX_VOLUME_VALUE / 100;
				}else{
					volume = 0.8f;
				}
				break;

			case ACTION_VOLUME:
				volume = PreferencesTools.getFloatValueToKey("tbl_volume_info", "key_action_volume");
				if (volume != -1){
					volume = volume / Constant.MAX_VOLUME_VALUE / 100;
				}else{
					volume = 0.8f;
				}
				break;
		}

		sndPool.setVolume(AudioManager.STREAM_MUSIC, volume, volume);

		this.pContext = mContext;

		// Plays each sound as soon as its load reports status 0, using the volume and rate current
		// at that moment; a failed load is not played.
		sndPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int soundID, int status) {
				// 音频载入成功
				if (status == 0) {
					//第一个参数为播放音频ID,即为soundPool的load方法返回的值（数值从1开始）
					//第五个参数表示循环次数，0表示不进行循环，-1表示循环
					streamId = soundPool.play(soundID, volume, volume, 1, 0, rate);
				}
			}
		});
	}

	public void setVolume(float volume) {
		// Only plays started after this call use the new value; streams already playing keep their
		// volume.
		this.volume = volume;
	}

	/**
	 * 根据音频资源播放音频
	 * 
	 * @param soundID
	 */
	public void soundPlay(int soundID) {
		// On the first call for a resource this only loads and caches it, and the listener does
		// the playing; later calls play from the cache.
		if (soundArr.get(soundID) != null) {
			streamId = soundArr.get(soundID);
			int streamIDTemp = sndPool.play(streamId, volume, volume, 1, 0, rate);
			// SoundPool.play returns 0 when it could not start a stream.
			if (streamIDTemp == 0) {
				LogUtils.e("根据资源文件播放音频", "播放失败:streamId=" + streamId);
			}
			streamId = streamIDTemp;
		} else {
			soundArr.put(soundID, sndPool.load(pContext, soundID, 1));
		}
	}

	/**
	 * 根据音频路径播放音频
	 *
	 * @param soundURL
	 */
	public void soundPlay(String soundURL) {

		if (soundMap.get(soundURL) != null) {
			streamId = soundMap.get(soundURL);
			int streamIDTemp = sndPool.play(streamId, volume, volume, 1, 0, rate);
			if (streamIDTemp == 0) {
				LogUtils.e("根据url播放音频", "播放失败:streamId=" + streamId);
			}
			streamId = streamIDTemp;
		} else {
			soundMap.put(soundURL, sndPool.load(soundURL, 1));
		}
	}

	public void soundPlayAssetVoice(String fileName) {

		if (soundMap.get(fileName) != null) {
			streamId = soundMap.get(fileName);
			int streamIDTemp = sndPool.play(streamId, volume, volume, 1, 0, rate);
			if (streamIDTemp == 0) {
				LogUtils.e("根据url播放音频", "播放失败:streamId=" + streamId);
			}
			streamId = streamIDTemp;
		} else {
			AssetFileDescriptor afd;
			try {
				afd = pContext.getResources().getAssets().openFd(fileName);
				// The descriptor is closed once load has been called; on IOException nothing is
				// cached, so the next call tries to open the asset again.
				soundMap.put(fileName, sndPool.load(afd, 1));
				afd.close();
			} catch (IOException e) {
				LogUtils.e(e);
			}

		}
	}

	/**
	 * 停止播放音频
	 */
	public void soundStop() {
		// Only the stream in streamId is affected, so earlier overlapping streams keep playing.
		sndPool.stop(streamId);
	}

	/**
	 * 暂停播放音频
	 */
	public void soundPuse() {
		sndPool.pause(streamId);
	}

	/**
	 * 恢复播放音频
	 */
	public void soundResume() {
		sndPool.resume(streamId);
	}

	/**
	 * 释放音频
	 */
	public void soundRelease() {
		sndPool.release();
	}
}
