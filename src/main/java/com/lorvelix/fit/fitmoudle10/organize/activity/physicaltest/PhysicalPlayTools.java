/*
 * Static helpers for the physical test screen. They turn PhyActModel lists into the PlanReformer
 * and ActionModel shape, manage background music files on storage, resolve cached video paths,
 * blend colours and read the music switch. Music files live in ALBUM_MUSIC_FILE_NAME under names
 * made of '&'-separated fields. copyDefaultBgToMusicFile creates these files by copying downloads
 * from the "fitFile" video folder. getBgMusicList lists them, filtered by VIP status and the
 * current selection, and getSelectedIndex finds the current track in such a list. isMusicOn reads
 * the same switch that PhyBgMusicMediaPlayer stores.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.Manifest;
import android.graphics.Color;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.data.VideoInfoData;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.ActionModel.CommentErrorEntity;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActItemModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;

import java.io.File;
import java.util.ArrayList;

public class PhysicalPlayTools {

	/**
	 * Copies the fields one by one. Comment and error entries are rebuilt as new
	 * CommentErrorEntity objects carrying only comment and title. phyActModel.lstComment and
	 * lstError are iterated directly, so both must be non-null.
	 */
	public static ActionModel convertActionModel(PhyActModel phyActModel){
		ActionModel actionModel = new ActionModel();
		actionModel.actionInGroupIndex = phyActModel.actionInGroupIndex;
		actionModel.indexWithOutRest = phyActModel.indexWithOutRest;
		actionModel.actionName = phyActModel.name;
		actionModel.actionType = phyActModel.type;
		actionModel.actionDuration = phyActModel.duration;
		actionModel.actionDurationUnit = phyActModel.durationUnit;
		actionModel.actionImageURL = phyActModel.imageURL;
		actionModel.actionVideoURL = phyActModel.actionVideoURL;
		actionModel.actionVoiceURL = phyActModel.actionVoiceURL;
		actionModel.difficultyLevel = phyActModel.difficultyLevel;
		actionModel.apparatus = phyActModel.apparatus;
		actionModel.part = phyActModel.part;
		actionModel.actionId = phyActModel.actionId;
		actionModel.muscleImage = phyActModel.muscleImage;
		actionModel.videoTime = phyActModel.videoTime;
		actionModel.isLike = phyActModel.isLike;
		actionModel.inputDate = phyActModel.inputDate;
		actionModel.energyActFlag = phyActModel.energyActFlag;
		actionModel.endTime = phyActModel.endTime;
		actionModel.olapInfo = phyActModel.olapInfo;

		ArrayList<CommentErrorEntity> lstComment = new ArrayList<CommentErrorEntity>();
		for (PhyActItemModel item : phyActModel.lstComment){
			CommentErrorEntity entity = new CommentErrorEntity();
			entity.comment = item.comment;
			entity.commentTitle = item.commentTitle;
			lstComment.add(entity);
		}
		actionModel.lstComment = lstComment;

		ArrayList<CommentErrorEntity> lstError = new ArrayList<CommentErrorEntity>();
		for (PhyActItemModel item : phyActModel.lstError){
			CommentErrorEntity entity = new CommentErrorEntity();
			entity.comment = item.comment;
			entity.commentTitle = item.commentTitle;
			lstError.add(entity);
		}
		actionModel.lstError = lstError;

		actionModel.videoSize = phyActModel.videoSize;
		actionModel.voiceSize = phyActModel.voiceSize;
		return actionModel;
	}

	// 拼装PlanReformer，将PhyActModel列表转换为PlanReformer
	public static PlanReformer convertPlanReformer(ArrayList<PhyActModel> lstGroup){
		// Puts every converted action into one stage, in input order. An empty lstGroup gives a
		// plan with one stage that holds no actions.
		PlanReformer planReformer = new PlanReformer();
		PlanModel planModel = new PlanModel();
		// 拼装训练数据
		StageModel stageEntity = new StageModel();
		ArrayList<StageModel> lstStage = new ArrayList<StageModel>();
		ArrayList<ActionModel> actionList = new ArrayList<ActionModel>();
		for (PhyActModel phyActModel : lstGroup){
			actionList.add(convertActionModel(phyActModel));
		}
		stageEntity.actionArray = actionList;
		// 基本一个训练就一个大阶段
		lstStage.add(stageEntity);
		planModel.stageArray = lstStage;
		planReformer._individualInfo = planModel;
		planModel.olapInfo = "";
		return planReformer;
	}

	/**
	 * Always returns "fitFile", the folder under the video album path that getAlbumTrainPath and
	 * copyDefaultBgToMusicFile look in.
	 */
	public static String convertTrainName(){
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("fitFile");
		return stringBuilder.toString();
	}

	/**
	 * 复制选择的视频文件到背景音乐对应的文件夹下
     */
	public static void copyDefaultBgToMusicFile(ArrayList<VideoInfoData> lstBgMusic, String selectedId, String selectedName, String categoryId, String linkUrl){
		// Any exception is logged and ends the copy, and files copied before it stay in place.
		try{
			// 检测写入权限
			if (!CompDeviceInfoUtils.checkPermission(BaseApplication.appliContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
				return;
			}
			// When the caller's list is empty, the selected track is added to it, which changes
			// the caller's list.
			if (lstBgMusic.size() == 0){
				// 拼装背景音乐数据，模拟后台获取的数据
				VideoInfoData data = new VideoInfoData();
				data.musicId = selectedId;
				data.musicName = selectedName;
				data.categoryId = categoryId;
				data.linkUrl = linkUrl;
				lstBgMusic.add(data);
			}
			// Starts as a copy of every candidate. Candidates whose name already exists in the
			// music folder are removed, so only missing tracks get copied.
			ArrayList<VideoInfoData> removeList = new ArrayList<>(lstBgMusic);
			// 创建视频对应的文件列表
			File videoFile = new File(VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + convertTrainName() + "/");
			// 用于直接存储背景音乐的集合
			File musicFile = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);
			if (musicFile.exists()){
				// 通过判断文件名称，跳过已存在的背景音乐，删除格式不符的文件
				String[] musicFileNames = musicFile.list();
				if (musicFileNames != null){
					for (String name : musicFileNames){
						// Names containing '&' are treated as music entries and matched by the
						// name convertBgMusicName extracts. Any other entry in the folder is
						// deleted.
						if (name.contains("&")){
							for (VideoInfoData data : lstBgMusic){
								if (data.musicName.equals(FileUtils.convertBgMusicName(name))){
									removeList.remove(data);
									break;
								}
							}
						}else{
							File dir = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + name);
							if (dir.exists()){
								dir.delete();
							}
						}
					}
				}
			}
			// For each downloaded file, the first remaining candidate whose URL's last segment
			// equals the file name is copied into the music folder.
			if (videoFile.exists() && removeList.size() > 0){
				File[] files = videoFile.listFiles();
				if (files != null){
					for (File file : files){
						for (VideoInfoData videoInfoData : removeList){
							if (getUrlName(videoInfoData.linkUrl).equals(file.getName())){
								// Makes sure the music folder exists as a directory, replacing a
								// plain file with the same name.
								File targetFile = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);
								if (!targetFile.exists()){
									targetFile.mkdir();
								}else{
									if (!targetFile.isDirectory()){
										targetFile.delete();
										targetFile.mkdir();
									}
								}
								String nameTime = String.valueOf(System.currentTimeMillis());
								// 将名字中所有的空格替换成^
								String musicName = videoInfoData.musicName.replace("&", "_").replace(" ", "^");
								// Target name is time&name&categoryId&musicId&urlName. For
								// example, music "Rock & Run", category "3", id "12" and a URL
								// ending in "a.mp3" give "<millis>&Rock^_^Run&3&12&a.mp3".
								FileUtils.copyFolder(file, new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + nameTime + "&" +
										musicName +
										"&" + videoInfoData.categoryId +
										"&" + videoInfoData.musicId +
										"&" + getUrlName(videoInfoData.linkUrl)));
								// Leaves only the inner loop, so each downloaded file is copied at
								// most once while the outer loop goes on.
								break;
							}
						}
					}
				}
			}
		}catch (Exception e){
			LogUtils.e(e);
		}
	}

	/**
	 * 是否是会员音乐
     */
	public static boolean isVipMusic(String name){
		// A name counts as VIP only when splitting on '&' gives exactly six parts and the sixth is
		// "1". "a&b&c&d&e&1" gives true, "a&b&c&d&e" gives false, and a null name throws inside
		// the try and gives false.
		try{
			String[] nameArr = name.split("&");
			return nameArr.length == 6 && "1".equals(nameArr[5]);
		}catch (Exception e){
			LogUtils.e(e);
			return false;
		}
	}

	public static int getSelectedIndex(PhyActReformer reformer){
		// Matches each file's absolute path against currentBgUrl and returns -1 when nothing
		// matches or the list is empty.
		for (File file : reformer.bgMusicList){
			if (file.getAbsolutePath().equals(reformer.currentBgUrl)){
				return reformer.bgMusicList.indexOf(file);
			}
		}
		return -1;
	}

	public static ArrayList<File> getBgMusicList(String selectedName){
		// Returns an empty list when the folder is missing or empty. Skips VIP tracks for non-VIP
		// users, and skips any file whose converted name equals selectedName, so only alternatives
		// remain. Order follows listFiles.
		File file = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);
		ArrayList<File> result = new ArrayList<>();
		if (file.isDirectory()){
			File[] files = file.listFiles();
			if (files != null && files.length != 0){//判断文件夹是不是空
				for (File fileItem : files){
					// 非会员不显示会员专享音乐
					if (!"1".equals(BaseApplication.userModel.isVip) && isVipMusic(fileItem.getName())){
						continue;
					}
					// 判断是否选择过，只判断了name部分
					if (!selectedName.equals(FileUtils.convertBgMusicName(fileItem.getName()))){
						result.add(fileItem);
					}
				}
			}
		}
		return result;
	}

	/**
	 * 获取文件路径
	 */
	public static String getAlbumTrainPath(String trainUrl){
		// Looks in the default "fitFile" folder.
		return getAlbumTrainPath(convertTrainName(), trainUrl);
	}

	public static String getAlbumTrainPath(String trainName, String trainUrl){
		String trainPath = VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + trainName +"/";
		if (trainUrl.contains("?")){
			trainUrl = trainUrl.substring(0, trainUrl.lastIndexOf("?"));
		}
		if (!trainUrl.contains("/storage")){
			String actUrl = trainUrl.substring(trainUrl.lastIndexOf("/")+1);
			File file = new File(trainPath + actUrl);
			if (file.exists()){
				return file.getAbsolutePath();
			}
		}
		return null;
	}

	// 获取一个URL的最后单个名称
	private static String getUrlName(String trainUrl){
		// Returns the text after the last '/'; if there is no '/', the text after the last '&';
		// otherwise "". "x/y/a.mp3" and "1&b&a.mp3" both give "a.mp3", while null, empty or
		// "a.mp3" give "".
		try{
			if (StringUtils.isNull(trainUrl)){
				return "";
			}
			String[] videoUrl = null;
			if (StringUtils.isNull(trainUrl)){
				return "";
			}
			if (trainUrl.contains("/")){
				return trainUrl.substring(trainUrl.lastIndexOf("/")+1);
			}
			if (trainUrl.contains("&")){
				videoUrl = trainUrl.split("&");
				return videoUrl[videoUrl.length-1];
			}
		}catch (Exception e){
			LogUtils.e(e);
		}
		return "";
	}

	public static int computeGradientColor(int startColor, int endColor, float percent) {
		// percent is clamped to 0..1, and each ARGB channel is then interpolated linearly and
		// rounded. From 0xFF000000 to 0xFFFFFFFF at 0.5, each colour channel is 127.5, which
		// rounds to 128, giving 0xFF808080.
		if (percent < 0f) {
			percent = 0;
		}
		if (percent > 1f) {
			percent = 1f;
		}
		int st = Color.alpha(startColor);
		int et = Color.alpha(endColor);
		int sr = Color.red(startColor);
		int er = Color.red(endColor);
		int sg = Color.green(startColor);
		int eg = Color.green(endColor);
		int sb = Color.blue(startColor);
		int eb = Color.blue(endColor);
		return Color.argb(Math.round(st + (et - st) * percent),
				Math.round(sr + (er - sr) * percent),
				Math.round(sg + (eg - sg) * percent),
				Math.round(sb + (eb - sb) * percent));
	}

	/**
	 * 将时长字符串转换为Long
     */
	public static Long getTotalTimeStartTime(String totalTime){
		// Whitespace is trimmed before parsing, and a null totalTime throws.
		return StringUtils.timeStr2Long(totalTime.trim());
	}

	public static boolean isMusicOn(){
		// True only when the stored state equals MUSIC_ON.
		if (Constant.MUSIC_ON == MinesecSharePreUtils.getPhysicalMusicState()){
			return true;
		}
		return false;
	}
}
