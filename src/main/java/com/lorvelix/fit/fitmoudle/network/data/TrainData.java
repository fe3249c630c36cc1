package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取训练信息实体类
 */
public class TrainData extends BaseData implements Serializable {
	/**
	 * Keep this serial version when adding fields so that serialized instances still load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Codes here are strings such as "0" and "1", so compare them with equals, never ==.
	 */
	public String type;// 返回类型， 0：自定义训练 1：标准训练计划
	public String isCollection;// 是否收藏：0收藏，1未收藏

	public String time;// 训练持续时间
	public String trainNums;// 训练个数
	public String planId;// 计划id

	public String individualId;// 个体id
	public String part; // 部位

	public String trainFrequency;// 训练频次
	public String numberOfParticipants;// 参与人数
	public String isNewTag; //自定义标记 1为新建
	public String planName;// 计划名称
	public String actionNum; // 动作个数
	public String calorie;// 消耗卡路里
	public String difficultyLevel;// 难度级别

	public String summary;// 动作简介

	/**
	 * These three lists may be null or empty, so iterate only after a null check.
	 */
	public ArrayList<ResponseModel.TrainData> lstIndividual;
	public ArrayList<ResponseModel.StageData> lstStag;
	public ArrayList<ResponseModel.VideoData> lstURL;
	public String apparatus;
	public String avgTime;
	public String bgmUrl;
	public String musicId;//音乐id
	public String musicName;//音乐名称

	public String sectionNum;
	public String sectionCount;
	public String comment;//背景音乐台词
	public String introduce;//课程简介
	//推荐课程增加的字段
	public String dateTime; //推荐时间
	public String finishNumber; //完成课程数量
	public String individualName; //推荐的个体

	public String totalTrainNum; //总节数
	public String currentSection; //当前节数
	public String stateCode;//0推荐课，1热门
	public String stageCode; //阶段code
	public String topFlag;//0普通，1 置顶
	public String customDetailId;//自定义课程id
	public String trainDuration;
	public String categoryId;
	public String individualCalorie;//个体消耗热量
	public String individualDifficultyLevel;//个体难度级别
	public String individualTrainDuration;//个体所用时间

	public String shareImgUrl;//分享图片url
	public String imageURL;//训练页面图url
	public String olapInfo; //olap字段

	/**
	 * The comment-prefixed fields mirror musicId, musicName, categoryId and shareImgUrl for the
	 * background-music recommendation block. Keep each pair separate rather than merging them.
	 */
	public String commentmusicId;//背景音乐推荐部分：music_id
	public String commentmusicName;//背景音乐推荐部分：music_name
	public String commentcategoryId;
	public String commentshareImgUrl;//背景音乐推荐部分：logos_url

}
