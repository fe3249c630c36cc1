/*
 * Holds the playback state of the video being shown: its title, URL and duration taken from the
 * list entry, its index and position, prepare and complete flags, buffer progress, and a short
 * list of following videos for the share dialog.
 */
package com.lorvelix.fit.fitmoudle11.video.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoOL01Reformer extends BaseReformer implements Serializable {

	public String tpcTitle;
	public String videoURL;
	public int duration;

	public int currentIndex;
	public long currentPosition;
	private BrowseEntity currentVideoEntity;

	public boolean isCompleted = false;
	public boolean isPrepared = false;
	public boolean isLastOne = false;
	public boolean isShareDialogShowing = false;  //分享弹窗是否正在显示
	public ArrayList<BrowseEntity> shareDialogVideoList;  //分享弹窗数据

    public int buffterPoint;
    public int bufferUpdatePercent;
    public int currentPlayTime;
	
	public BrowseEntity getCurrentVideoEntity() {
		// Created lazily, so callers get an empty entity rather than null.
		if(currentVideoEntity == null){
			currentVideoEntity = new BrowseEntity();
		}
		return currentVideoEntity;
	}

	/**
	 * 判断缓存更新是否完成
	 * @return
	 */
	public boolean isBufferUpdateCompletion(){
        // 满足视频缓存更新完成
        if (100 == bufferUpdatePercent || 100 == buffterPoint)
            return true;

	    // Either counter has to reach exactly 100; with both at 99 the method returns false.
	    return false;
    }

	public void setCurrentVideoEntity(BrowseEntity currentVideoEntity) {
		this.currentVideoEntity = currentVideoEntity;
	}

	/**
	 * 赋值查看分享弹窗视频数据
	 * @param browseVideoListReformer
	 */
	public void setShareDialogVideoList(BrowseVideoListReformer browseVideoListReformer){

		// The list is replaced on every call, so it is empty, not null, when no later entries
		// exist.
		shareDialogVideoList = new ArrayList<BrowseEntity>();

		// At least one entry must follow curPlayIndex: with size 4 and index 3, the test 3 > 3
		// fails and the list stays empty.
		if(browseVideoListReformer.lstWeekVideo!=null && browseVideoListReformer.lstWeekVideo.size()>0&&browseVideoListReformer.lstWeekVideo.size()-1 > browseVideoListReformer.curPlayIndex){
			for (int i = browseVideoListReformer.curPlayIndex + 1; i < browseVideoListReformer.lstWeekVideo.size(); i++) {
				shareDialogVideoList.add(browseVideoListReformer.lstWeekVideo.get(i));
				// Capped at five: with size 10 and index 2, only entries 3 through 7 are taken.
				if(shareDialogVideoList.size() >= 5){
					break;
				}
			}
		}
	}
}
