/*
 * Turns a user-info payload into a fresh UserModel and installs it as the global
 * BaseApplication.userModel. The String overload parses the JSON into UserData and hands it to the
 * BaseData overload. That overload copies each mineinfo field across and returns null, so callers
 * read the result from BaseApplication rather than from the return value. The remaining interface
 * methods return null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.UserData;

public class UpdateMineInfoRefermer implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String url, String data, boolean isLocal) {
        // Parses with the FitGsonFactory Gson instance into UserData; isLocal is not forwarded,
        // and false is always passed instead.
        return dataToReformer(url, FitGsonFactory.create().fromJson(data, UserData.class), false);
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String url, BaseData obj, boolean isLocal) {
        // A new UserModel is built rather than updating the existing global one, so any field not
        // copied below is left at its default instead of carrying over its previous value.
        UserModel userModel = new UserModel();
        UserData userData = (UserData)obj;
        UserModel mineinfo = userData.mineinfo;
        // These are plain assignments, so fields of reference type end up shared with mineinfo
        // rather than copied.
        userModel.userId = mineinfo.userId;/*用户的ID*/
        userModel.uid = mineinfo.uid;/*用户uid*/
        userModel.userImg = mineinfo.userImg;/* 用户头像路径*/
        userModel.heardImg = mineinfo.heardImg;/*头像*/
        userModel.userName = mineinfo.userName;/* 用户名称*/
        userModel.userSex = mineinfo.userSex;/* 性别 */
        userModel.birthday = mineinfo.birthday;/* 生日 */
        userModel.region = mineinfo.region;/* 地区 */
        userModel.height = mineinfo.height;/* 身高*/
        userModel.weight = mineinfo.weight;/* 体重 */
        userModel.bmi = mineinfo.bmi;/* bmi */
        userModel.introduce = mineinfo.introduce;/* 用户简介 */
        userModel.weixinUid = mineinfo.weixinUid;/*微信uid*/
        userModel.weiboUid = mineinfo.weiboUid;/*微博uid*/
        userModel.qqUid = mineinfo.qqUid;/*qquid*/
        userModel.phoneNumber = mineinfo.phoneNumber;/*手机号码*/
        userModel.addPhoneNumber = mineinfo.addPhoneNumber;/*第二个手机号码*/
        userModel.terrace = mineinfo.terrace;/*终端:0:安卓，1：ios*/
        userModel.loginTerrace = mineinfo.loginTerrace;/*登陆方式：0：微信(或qq,微博),1:手机*/
        userModel.gradeName = mineinfo.gradeName;/*等级名称*/
        userModel.grade = mineinfo.grade;/*等级*/
        userModel.trainTime = mineinfo.trainTime;/* 累计训练时长*/
        userModel.trainCount = mineinfo.trainCount;/*累计训练次数*/
        userModel.sbjRecordCount = mineinfo.sbjRecordCount;/* 当前课程训练次数*/
        userModel.addressBookf = mineinfo.addressBookf;/*从通讯录中添加好友是否开启 1 是 0否*/
        userModel.weibof = mineinfo.weibof;/* 分享到微博是否开启 1是0否*/
        userModel.nearf = mineinfo.nearf;/*附近健身通知是否开启 1是0否*/
        userModel.fitGoal = mineinfo.fitGoal;/*健身目标0：减脂  1：增肌 2：塑性*/
        userModel.fitBase = mineinfo.fitBase;/*健身基础0:小白 1 ：入门*/
        userModel.coachSexf = mineinfo.coachSexf;/* 训练课推荐教练性别：1:男，0:女，null: 不限*/
        userModel.allOnOff = mineinfo.allOnOff;/* 全局开关 */
        userModel.coachNotification = mineinfo.coachNotification;/* 教练留言推送*/
        userModel.remindf = mineinfo.remindf;/*每日训练提醒 */
        userModel.remindTime = mineinfo.remindTime;/* 每日训练提醒时间*/
        userModel.remindLandFlg = mineinfo.remindLandFlg;/*每日训练反馈提醒 */
        userModel.decoratioCount = mineinfo.decoratioCount;/*装饰品数量*/
        userModel.orderf = mineinfo.orderf;/*是否购买完新课程第一套后: 0默认1是*/
        userModel.qiniuToken = mineinfo.qiniuToken;/*七牛token*/
        userModel.lstDecoration = mineinfo.lstDecoration; // 装饰品列表
        userModel.password = mineinfo.password;/*客户端生成的一次性密码，针对第一次第三方登录生效*/
        userModel.isLogin = mineinfo.isLogin;/* 是否首次登录：true:是*/
        userModel.gradeImage = mineinfo.gradeImage;/*成绩images*/
        userModel.isLight = mineinfo.isLight;/*会员到期0:不是即将到期 1:即将到期*/
        userModel.tag = mineinfo.tag;/*场景标签*/
        userModel.appStoreUrl = mineinfo.appStoreUrl;/*商店链接*/
        userModel.olapInfo = mineinfo.olapInfo;/*olap*/
        userModel.city = mineinfo.city;/*城市*/
        userModel.cityCode = mineinfo.cityCode;/*城市编码*/
        userModel.dfficultyCode = mineinfo.dfficultyCode;/*当前难度*/
        userModel.strBindStatus = mineinfo.strBindStatus;/*称重绑定状态*/
        userModel.targetCode = mineinfo.targetCode;/*目标编号*/
        userModel.targetWeight = mineinfo.targetWeight;/*目标重量/体脂*/
        userModel.currentWeight = mineinfo.currentWeight;/*当前重量或体脂*/

        userModel.photoNumber = mineinfo.photoNumber;/*相册数量*/

        userModel.cusTrainFlg = mineinfo.cusTrainFlg;//是否包含定制训练课
        userModel.cusTrainTime = mineinfo.cusTrainTime;//定制课的更新时间
        userModel.messageRemindFlag = mineinfo.messageRemindFlag;
        userModel.systemRemindFlag = mineinfo.systemRemindFlag;
        userModel.reminderFlag = mineinfo.reminderFlag;
        userModel.commentRemindFlag = mineinfo.commentRemindFlag;
        userModel.likeRemindFlag = mineinfo.likeRemindFlag;
        // Replaces the global user model wholesale; code still holding the previous instance keeps
        // seeing the old values.
        BaseApplication.userModel = userModel;
        // Because null is returned, the result is reachable only through
        // BaseApplication.userModel.
        return null;
    }
}
