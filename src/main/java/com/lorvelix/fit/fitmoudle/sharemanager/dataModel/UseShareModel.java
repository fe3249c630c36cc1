/*
 * Plain data holder for everything a share screen may draw or send: plan and training figures,
 * screenshot and camera bitmaps, medal, lesson and camp details, share type codes, and a nested QR
 * code model. It has no behavior. Object fields left unset stay null, and sport_type stays 0.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

import android.graphics.Bitmap;

import com.lorvelix.fit.common.model.StageModel;

import java.util.ArrayList;

public class UseShareModel {
	public String title;
	public int sport_type;
	public String describe;
	public String sport_show_info_key;
	public String shareInfoStr;

	public ArrayList<StageModel> stageArray;
	public String planName;
	public String planTrainDuration;
	public String planKaluri;
	public String finishCount;
	public String finishTime;
	public String avgTime;

	// 截图类型相关
	public String photoType;
	public Bitmap cropBitmap;     //裁剪后图片
	public String olapInfo;
	public String tpcId;
	public String folap1;
	public String medalUrl;
	public String medalName;
	public String medalCom;
	public String medalIntroduce;
	public String medalGetNum;
	public String medalGetDate;
	public String medalType;
	public String lessonId;     //课程id
	public String lessonTitle;  //课程标题
	public String lessonDescribe;   //课程简介
	public String lessonImg;   //课程封面图片
	public String headUrl;  //头像
	/**
	 * isPhoto is stored as a String, not a boolean, as are the other flag-like fields here such as
	 * campFlag, energyFlag and olapflg.
	 */
	public String isPhoto;
	public String numberInImage;//图片中的数字
	public String numberColor;//图片中的数字颜色

	public String fatCampId;//小课Id
	public String cTitle;//小课标题
	public String wTitle;//小课主题
	public String campFlag;//小课风格
	public String weiboImg;//小课图片
	public String energyFlag;//小课配重

	public String shareType;
	public String channelType;
	public String olapflg;

	public String link;
	public String goods_id;
	public String playbillUrl;
	public Bitmap camera_bitmap;
	public String camera_info;
	public String shareFeeling;
	public String shareCameraImg;
	//微信分享二维码相关
	public ShareQRCodeModel shareQRCodeModel;
	public String durationText;
	public String imgUrl;
	public String imgActUrl;
}
