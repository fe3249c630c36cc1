/*
 * Builds the state for one video screen from a list-level BrowseVideoListReformer. It picks the
 * entry at curPlayIndex, copies its title, URL and duration into a VideoOL01Reformer, and marks it
 * if it is the last entry. It also fills in up to five of the entries that follow, then passes the
 * result to the view's success callback, or reports a failure. The reformer is created lazily and
 * kept, so repeated calls and playNext reuse and overwrite the same object.
 */
package com.lorvelix.fit.fitmoudle11.video.presenter;

import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle11.video.interfaces.VideoOL01View;
import com.lorvelix.fit.fitmoudle11.video.reformer.VideoOL01Reformer;

public class VideoOL01Presenter {

	public VideoOL01View  view;
	public VideoOL01Reformer reformer;

	public VideoOL01Presenter(VideoOL01View view){
		this.view = view;
	}

	public BrowseEntity getCurrentVideoEntity(){
		if(reformer!=null){
			return reformer.getCurrentVideoEntity();
		}
		// With no reformer yet, a fresh empty entity is returned each time and is not stored.
		return new BrowseEntity();
	}

	public VideoOL01Reformer getReformer() {
		if(reformer == null)
			reformer = new VideoOL01Reformer();
		return reformer;
	}

	public void setReformer(VideoOL01Reformer reformer) {
		this.reformer = reformer;
	}

	public void initReformer(BrowseVideoListReformer browseVideoListReformer){
	    if(reformer == null){
	        reformer = new VideoOL01Reformer();
        }
		// The index must be below the list size: with 3 entries, curPlayIndex 3 goes to
		// getDataFail.
		if(browseVideoListReformer!=null && browseVideoListReformer.lstWeekVideo!=null && browseVideoListReformer.lstWeekVideo.size()>0 && browseVideoListReformer.lstWeekVideo.size() > browseVideoListReformer.curPlayIndex){
            reformer.currentIndex = browseVideoListReformer.curPlayIndex;
            BrowseEntity browseEntity = browseVideoListReformer.lstWeekVideo.get(reformer.currentIndex);
            reformer.tpcTitle = browseEntity.tpcTitle;
            reformer.videoURL = browseEntity.videoURL;
            reformer.duration = StringUtils.string2Int(browseEntity.duration);
            reformer.setCurrentVideoEntity(browseVideoListReformer.lstWeekVideo.get(reformer.currentIndex));
			// isLastOne is only set here, never cleared; with 3 entries it becomes true at index
			// 2.
			if(reformer.currentIndex >= browseVideoListReformer.lstWeekVideo.size()-1){
				reformer.isLastOne = true;
			}
            reformer.setShareDialogVideoList(browseVideoListReformer);
            view.getDataSuccess(reformer);
        }else{
            view.getDataFail("数据错误");
        }
	}

	public void playNext(BrowseVideoListReformer browseVideoListReformer){
		// Advances the index on the caller's object before rebuilding; past the end, initReformer
		// reports failure and the index stays advanced.
		browseVideoListReformer.curPlayIndex ++;
		initReformer(browseVideoListReformer);
	}
}
