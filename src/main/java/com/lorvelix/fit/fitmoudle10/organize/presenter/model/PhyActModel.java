package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every list field holds PhyActItemModel, which is Serializable, so a whole action serializes.
 * actionIndex defaults to 0, which fits none of 1 to 3.
 */
public class PhyActModel implements Serializable{

	/**
	 * A fixed ID keeps serialized copies readable after compatible field changes; changing it
	 * rejects them.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * Starts at 0, as actionInGroupIndex does, so position 0 and unset look alike.
	 */
	public int indexWithOutRest = 0;
	/**动作编码*/
	public String actionId;
	/**动作名称*/
	public String name;
	/**动作图片*/
	public String imageURL;
	/**消耗*/
	public String phyColorComment;
	/**动作形状*/
	public String phyComment;
	/**肌肉特点*/
	public String phyResComment;
	/** 肌肉图片 */
	public String muscleImage;
	/**部位*/
	public String part;
	/**类别*/
	public String type;
	/**难易度*/
	public String difficultyLevel;
	/**时间*/
	public String duration;
	/**时间单位*/
	public String durationUnit;
	/** 录入时间 */
	public String inputDate;
	/**休息时间*/
	public String restTime;
	/** 提示文本 */
	public String promptState;
	/** 共通信息 */
	public String olapInfo;
	/** 训练损伤集合 */
	public ArrayList<PhyActItemModel> lstError;
	/** 适用人群集合 */
	public ArrayList<PhyActItemModel> lstComment;
	/** 器材集合 */
	public ArrayList<PhyActItemModel> lstOption;
	/** 视频成功时长 */
	public String endTime;
	/** 视频播放时长 */
	public String videoTime;

	/** 是否解锁状态 (0:未解锁；1:已解锁)*/
	public String isUnlockState;
	/** 有氧无氧 */
	public String energyActFlag;
	/** 训练器械(1：跑步机，0：别的即可) */
	public String apparatus;
	/** 0:未收藏 1:已收藏*/
	public String isLike;
	/** 视频地址 */
	public String actionVideoURL;
	/** 语音地址 */
	public String actionVoiceURL;
	/** 视频文件大小 */
	public String videoSize;
	/** 语音文件大小 */
	public String voiceSize;

	/**在所有动作组中的位置信息*/
	public int actionInGroupIndex;
	/**
	 * 1:热身动作
	 * 2:正式动作
	 * 3:拉伸动作
	 * */
	public int actionIndex;
}
