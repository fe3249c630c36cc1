/*
 * Builds a PhyActReformer for a physical-test session from PhyActData: background-music settings
 * plus a deep copy of stages, actions and their comment and error lists. It returns null when the
 * data or its stage list is null. The music steps settle the default track and the current track
 * first, then compute the music list and the selected index from the partly filled reformer, so
 * their order matters. While copying, the stage loop gives each action running position counters.
 * The String overload parses with Gson and delegates here.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest.PhysicalPlayTools;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActBaseModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActItemModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;

import java.util.ArrayList;

public class PhyActReformerImpl implements ReformerInterface{

	@Override
	public String getURL(EnumConstant.FitUrl mUrl) {
		return null;
	}
	
	@Override
	public BaseReformer dataToReformer(String tag, BaseData baseData,boolean haveKey) {
		if(baseData==null){
			return null;
		}
		PhyActData data=(PhyActData)baseData;
		if(data.lstStag==null){
			return null;
		}
		PhyActReformer reformer=new PhyActReformer();
		reformer.musicId=data.musicId;
		reformer.musicName=data.musicName;
		reformer.categoryId=data.categoryId;
        reformer.bgmUrl = data.bgmUrl;
		reformer.defaultBgMName = data.musicName;
		// Prefer the local album path for the server track, and fall back to the remote URL when
		// no path comes back.
		String pathStr = PhysicalPlayTools.getAlbumTrainPath(data.bgmUrl);
		if(StringUtils.isNull(pathStr)){
			pathStr = data.bgmUrl;
		}
		reformer.defaultBgUrl = pathStr;

		// A track saved in preferences overrides the default. When one is saved, its display name
		// comes from FileUtils and its path gets the ALBUM_MUSIC_FILE_NAME prefix. When none is
		// saved, the default name and path are used.
		reformer.currentBgUrl = MinesecSharePreUtils.getPhysicalBgMusic();
		if (StringUtils.isNull(reformer.currentBgUrl)) {
			reformer.currentBgMShowName = reformer.defaultBgMName;
			reformer.currentBgUrl = reformer.defaultBgUrl;
		}else {
			reformer.currentBgMShowName = FileUtils.convertBgMusicName(reformer.currentBgUrl);
			reformer.currentBgUrl = VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + reformer.currentBgUrl;
		}
		reformer.bgMusicList = PhysicalPlayTools.getBgMusicList(reformer.defaultBgMName);
		// getSelectedIndex reads the reformer itself, so it must run after the default and current
		// track fields and bgMusicList are set.
		reformer.selectBgIndex = PhysicalPlayTools.getSelectedIndex(reformer);
		// actnum counts every action across all stages, and trainNum counts only type "0" actions
		// across all stages. groupIndex is reset for each stage.
		int actnum=0;
		int trainNum = 0;
		ArrayList<PhyActBaseModel> stageList=new ArrayList<>();
		for(int j=0;j<data.lstStag.size();j++){
			PhyActBaseModel baseData2=data.lstStag.get(j);
			int groupIndex=0;
			PhyActBaseModel baseModel=new PhyActBaseModel();
			baseModel.actNum=baseData2.actNum;
			baseModel.stageCode=baseData2.stageCode;
			baseModel.stagName=baseData2.stagName;
			baseModel.olapInfo=baseData2.olapInfo;
			//缓存训练总次数
			if(j==1){
				reformer.trainActionNum = StringUtils.string2Int(baseData2.actNum);
			}
			ArrayList<PhyActModel> list=new ArrayList<>();
			for(PhyActModel __model:baseData2.lstAction){
				PhyActModel model=new PhyActModel();
				model.name=__model.name;
				model.type=__model.type;
				model.duration=__model.duration;
				model.durationUnit=__model.durationUnit;
				model.imageURL=__model.imageURL;
				model.actionVideoURL=__model.actionVideoURL;
				model.actionVoiceURL=__model.actionVoiceURL;
				model.difficultyLevel=__model.difficultyLevel;
				model.apparatus=__model.apparatus;
				model.part=__model.part;
				model.promptState=__model.promptState;
				model.actionId=__model.actionId;
				model.muscleImage=__model.muscleImage;
				model.videoTime=__model.videoTime;
				model.isLike=__model.isLike;
				model.inputDate=__model.inputDate;
				model.energyActFlag=__model.energyActFlag;
				model.endTime=__model.endTime;
				model.isUnlockState=__model.isUnlockState;
				model.olapInfo=__model.olapInfo;
                // Example: stage 0 has types "0","1","0" and stage 1 has "0". actionIndex is
                // 0,1,2,3 and actionInGroupIndex is 0,1,2,0. indexWithOutRest is 0, unset, 1, 2.
                model.actionIndex = actnum ++;
                model.actionInGroupIndex = groupIndex ++;
                if("0".equals(__model.type)){
                    model.indexWithOutRest = trainNum ++;
                }
				// Comment and error items are copied into new PhyActItemModel objects, so
				// lstAction, lstComment and lstError must be non-null for the loops.
				ArrayList<PhyActItemModel> listComment=new ArrayList<>();
				for(PhyActItemModel _c:__model.lstComment){
					PhyActItemModel _model=new PhyActItemModel();
					_model.comment=_c.comment;
					_model.commentTitle=_c.commentTitle;
					_model.name=_c.name;
					_model.code=_c.code;
					_model.flag=_c.flag;
					listComment.add(_model);
				}
				model.lstComment=listComment;
				ArrayList<PhyActItemModel> listError=new ArrayList<>();
				for(PhyActItemModel _e:__model.lstError){
					PhyActItemModel _model=new PhyActItemModel();
					_model.comment=_e.comment;
					_model.commentTitle=_e.commentTitle;
					_model.name=_e.name;
					_model.code=_e.code;
					_model.flag=_e.flag;
					listError.add(_model);
				}
				model.lstError=listError;
				model.restTime=__model.restTime;
				model.phyComment=__model.phyComment;
				model.phyColorComment=__model.phyColorComment;
				model.phyResComment=__model.phyResComment;
				// lstOption is assigned rather than rebuilt, so the copy and the source share the
				// same list.
				model.lstOption=__model.lstOption;
				model.videoSize=__model.videoSize;
				model.voiceSize=__model.voiceSize;
				list.add(model);
			}
			baseModel.lstAction=list;
			stageList.add(baseModel);
		}
		reformer.lstStag=stageList;
		return reformer;
	}
	
	
	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl mUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String tag, String result,boolean haveKey) {
		return dataToReformer(tag, FitGsonFactory.create().fromJson(result, PhyActData.class),haveKey);
	}
}
