/*
 * Builds a share payload for one of many source screens and hands it to ShareSDKTool, then records
 * a tracking event. shareFitData enters through shareAction, which opens a progress dialog, picks
 * a platform cell by channel index and dispatches on a source code to one setShareFrom_PageN
 * builder. Each builder replaces the shared shareData field with a new SendModel and fills in
 * title, text, link and channel code. Many builders then wait for SharePriTools to produce an
 * image through a ShareDoListener callback. Each builder that gets past its guards ends in
 * shareReadyValue, which copies shareData into a ShareModel, passes it to ShareSDKTool and uploads
 * a GrowingIO share event.
 */
package com.lorvelix.fit.fitmoudle.sharemanager;

import android.content.Context;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.ShareDoListener;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.CustomizeModel.CustomDataEntity;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.RankLevelModel;
import com.lorvelix.fit.common.model.TaskModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils.applyPerListener;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.SendModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.ShareSDKTool;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.uicommon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ShareManager {
    /**
     * Used by shareAction, getShareText and the permission request in the list overload of
     * shareFitData. The builders instead use the context passed to them.
     */
    private Context context;
    /**
     * Opened as a progress dialog in shareAction and handed to ShareSDKTool in shareReadyValue. No
     * null check is made before createProgressDialog, so it must be set.
     */
    private DialogInterface dialogUtils;
    /**
     * Set only by the list overload of shareFitData, and holds the channels left after the first
     * is taken. shareReadyValue forwards it to ShareSDKTool only when it is non-null.
     */
    private ArrayList<Integer> fromList;
    /**
     * The payload being built. Each builder replaces it with a new SendModel, and the async
     * callbacks read this field when they fire rather than capturing it. If a second builder runs
     * before the first callback fires, that callback fills and sends the newer object, so run one
     * share at a time.
     */
    private SendModel shareData;
    /**
     * Read by shareReadyValue at the moment it runs and passed unchanged to
     * ShareSDKTool.shareInfo. It stays null unless setPlayPointModel is called.
     */
    private PlayPointModel playPointModel;
    /**
     * Handed to ShareSDKTool through setCallback on every share. It remains null when the
     * two-argument constructor is used.
     */
    private Callback callback;

    /**
     * Leaves callback null. shareReadyValue still passes that null to ShareSDKTool.setCallback.
     */
    public ShareManager(Context mContext,DialogInterface dialogUtils){
        context = mContext;
        this.dialogUtils = dialogUtils;
    }

    /**
     * Use this constructor when the caller needs ShareSDKTool to report through a Callback. Every
     * share made by this instance forwards that callback.
     */
    public ShareManager(Context mContext, DialogInterface dialogUtils, Callback callback){
        context = mContext;
        this.dialogUtils = dialogUtils;
        this.callback = callback;
    }

    //处理分享特例的情况
    private void doingSplOccasion(UseShareModel useShareModel, final int shareTo){

        // 图本内容统一处理
        if("1".equals(useShareModel.isPhoto)){

            // The edits here change what Page12 already wrote and are applied after its switch, so
            // they win. The title is dropped for every channel.
            shareData.shareTitle = null;

            // For shareTo 2 the text becomes wTitle, or describe when StringUtils.isNull reports
            // wTitle empty. For any other channel the text is cleared to null. This replaces
            // Page12's joined title-and-link text on channel 2.
            shareData.shareText = 2 == shareTo ? (StringUtils.isNull(useShareModel.wTitle)? useShareModel.describe : useShareModel.wTitle) : null;

            // This writes back into the caller's UseShareModel, so the change outlives this share.
            // Page12 picked its image into a local before this call, so the local is not affected.
            useShareModel.imgUrl = (2 == shareTo && !StringUtils.isNull(useShareModel.wTitle))? useShareModel.weiboImg : useShareModel.imgUrl;
        }
    }
    // 数字逐位映射为 typeFaceList 中的字符
    private String getNumFit(String numStr) {
        // Each character is parsed on its own with Integer.valueOf and used as an index into
        // BaseApplication.typeFaceList. For example, "25" yields typeFaceList[2] followed by
        // typeFaceList[5]. An empty string returns "". A non-digit character such as "-" throws
        // NumberFormatException. A digit beyond the table's length throws
        // ArrayIndexOutOfBoundsException.
        String weightTemp = "";
        int strLenth = numStr.length();
        for (int z = 0; z < strLenth; z++) {
            int temp = Integer.valueOf(numStr.substring(z, z + 1));
            weightTemp += BaseApplication.typeFaceList[temp];
        }
        return weightTemp;
    }

    /**
     * Carries no title or link of its own; only shareTo 2 gets the fixed text from
     * setWeiboTextWithPri. The image comes from getMedalPri, and on every channel the callback
     * sets shareUrl to "" before sending.
     */
    private void setShareFrom_Page0(final Context mContext, Object from_CModel , final Object obj , final int shareTo)
    {
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel)from_CModel;

        // This must run after shareData is replaced, because setWeiboTextWithPri writes into the
        // field.
        setWeiboTextWithPri(shareTo);

        // Swaps codes 0 and 1 and keeps the others as their decimal string. For example, shareTo 0
        // gives "1", shareTo 1 gives "0", and shareTo 3 gives "3". The same mapping is repeated in
        // every builder, and shareReadyValue reads it for the tracking label.
        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        new SharePriTools().getMedalPri(mContext, useShareModel, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                shareData.shareUrl = "";
                shareReadyValue(mContext,obj);
            }
        });
    }
    /**
     * Fills the user and level fields that getTrainPri draws into its image, so they must be set
     * before that call. sharePriFlg and shareTo are passed along inside shareData.
     */
    private void setShareFrom_Page1(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        shareData = new SendModel();
        shareData.sharePriFlg = "0";
        shareData.shareTo = shareTo;
        shareData.userName = BaseApplication.userModel.userName;
        shareData.userImg = BaseApplication.userModel.userImg;

        // Any model that is not a RankLevelModel is cast to MedalModel. Any other type throws
        // ClassCastException.
        if (from_CModel instanceof RankLevelModel){
            RankLevelModel rankLevelModel = (RankLevelModel)from_CModel;
            shareData.tagText = rankLevelModel.currentLevelDuration;
            shareData.levelText = rankLevelModel.levelName+"等级！";
            shareData.medalUrl = rankLevelModel.levelImageUrl;
            shareData.backgroundColor = rankLevelModel.backgroundColor;
        }else {
            MedalModel medalModel = (MedalModel)from_CModel;
            // Drops the first 8 characters of medalCom. For example, "abcdefghXYZ" gives "XYZ". A
            // string shorter than 8 characters throws StringIndexOutOfBoundsException.
            shareData.tagText = medalModel.medalCom.substring(8,medalModel.medalCom.length());
            // For example, numberInImage 3 gives "L3等级！".
            shareData.levelText = "L"+medalModel.numberInImage+"等级！";
            shareData.medalUrl = medalModel.medalBigPic;
        }

        setWeiboTextWithPri(shareTo);

        new SharePriTools().getTrainPri(mContext, shareData, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                shareData.shareUrl = "";
                shareReadyValue(mContext,obj);
            }
        });
    }
    /**
     * Takes no source model; the payload is a fixed invite with the download page as its link. The
     * method is synchronous and sends before it returns.
     */
    private void setShareFrom_Page10(Context mContext, Object obj, int shareTo)
    {
        shareData = new SendModel();

        String shareUrl = VersionUpdateCheck.WEB_ADDRESS + "checkClient.html";
        shareData.shareUrl = shareUrl;

        SharePriTools sharePriTools = new SharePriTools();
        // shareTo 2 uses the weibo icon and every other channel uses the launcher icon.
        // getLocalBitmapUri turns the resource into a local image reference under
        // Constant.SHARE_PRI_ICON.
        int priID = shareTo == 2? R.mipmap.weibo_icon_new : R.mipmap.ic_launcher;
        shareData.shareImage = sharePriTools.getLocalBitmapUri(mContext, priID, Constant.SHARE_PRI_ICON);

        // Channels 0, 1, 3 and 4 get the same title and text. Any other code except 2 leaves both
        // unset.
        switch (shareTo)
        {
            case 0:
            case 1:
                shareData.shareText = "Fit-你的私人健身教练，让你身材更有型！";
                shareData.shareTitle = "我正在 Fit 健身。加入 Fit，我们一起塑造自己！";
                break;
            case 2:
                // The link is embedded in the text here because it is cleared as the separate URL
                // just below.
                shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@Fit健身 %s", shareUrl);
                break;
            case 3:
            case 4:
                shareData.shareText = "Fit-你的私人健身教练，让你身材更有型！";
                shareData.shareTitle = "我正在 Fit 健身。加入 Fit，我们一起塑造自己！";
                break;
        }

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        if(2 == shareTo){
            shareData.shareUrl = "";
        }
        shareReadyValue(mContext,obj);
    }
    //分享训练内容
    private void setShareFrom_Page11(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        // Only channels 2 and 4 get text, so 0, 1 and 3 are sent with the link and image alone.
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel)from_CModel;
        String shareUrl = VersionUpdateCheck.WEB_ADDRESS + "checkClient.html?f=fit&a=other";
        shareData.shareUrl =shareUrl;

        SharePriTools sharePriTools = new SharePriTools();
        int priID = R.mipmap.ic_launcher;
        shareData.shareImage= sharePriTools.getLocalBitmapUri(mContext, priID, Constant.SHARE_PRI_ICON);

        switch (shareTo)
        {
            case 2:
                shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@Fit健身 %s", shareUrl);
                break;
            case 4:
                // Uses planName, planTrainDuration and planKaluri exactly as they come from the
                // model. No units are added beyond the fixed words.
                shareData.shareText = String.format("我已完成［%s］训练，时长%s，消耗%s ",
                            useShareModel.planName,useShareModel.planTrainDuration,useShareModel.planKaluri);
                shareData.shareTitle = "我正在 Fit 健身。加入 Fit，我们一起塑造自己！";
                break;
        }

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        // Channel 4 keeps the launcher icon and the checkClient link. Every other channel waits
        // for getTrainpri4 to compose an image, which replaces the icon and blanks the link.
        if(4 != shareTo){
            sharePriTools.getTrainpri4(mContext, useShareModel, new ShareDoListener() {
                @Override
                public void readyiFinish(String sharePriPath) {
                    shareData.shareImage = sharePriPath;
                    shareData.shareUrl = "";
                    shareReadyValue(mContext,obj);
                }
            });
        }else{
            shareReadyValue(mContext, obj);
        }
    }
    /**
     * Used by source codes 12, 13, 22, 24, 25 and 30. It is also used by 29 and 32 when isPhoto is
     * not "2". The link is the model's own link field.
     */
    private void setShareFrom_Page12(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel)from_CModel;
        String url = useShareModel.link;
        shareData.shareUrl = url;

        SharePriTools sharePriTools = new SharePriTools();

        String webImg;
        // An olapflg of exactly "12" switches both the image source, to imgActUrl, and the title
        // format below. Any other value, null included, uses imgUrl and the plain title.
        if("12".equals(useShareModel.olapflg)){
            webImg = useShareModel.imgActUrl;
        }else{
            webImg = useShareModel.imgUrl;
        }
        switch (shareTo)
        {
            case 0:
            case 1:
            case 3:
            case 4:
                shareData.shareText = useShareModel.describe;
                // For example, with olapflg "12" and title "Run", channels 0, 1, 3 and 4 get "Run"
                // followed by the fixed suffix. With any other olapflg they get "Run" alone.
                shareData.shareTitle = "12".equals(useShareModel.olapflg)? (useShareModel.title +" | Fit-私人健身教练"):useShareModel.title;
                break;
            case 2:
                if (StringUtils.isNull(useShareModel.wTitle)){
                    // title is joined into the text as it is, before the link.
                    shareData.shareText = useShareModel.title + "@Fit健身 " + url;
                    shareData.shareUrl = "";
                }else{
                    shareData.shareText = useShareModel.wTitle;
                    // A non-empty wTitle on channel 2 also switches the image to weiboImg and
                    // keeps shareUrl. The callback below nulls shareUrl anyway.
                    webImg = useShareModel.weiboImg;
                }
                break;
        }

        // Runs after the switch so the photo rules override the per-channel text and title. It
        // only acts when isPhoto is "1".
        doingSplOccasion(useShareModel, shareTo);

        shareData.shareType = useShareModel.shareType;
        shareData.tpcId = useShareModel.tpcId;

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        // webImg is fixed at this point and is not changed by doingSplOccasion. The callback nulls
        // shareUrl for channel 2 and leaves the other channels' link as the model link.
        sharePriTools.getShareFromPage12(mContext, webImg, shareTo, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                if(2 == shareTo){
                    shareData.shareUrl = null;
                }
                shareReadyValue(mContext,obj);
            }
        });
    }
    //拍照分享
    private void setShareFrom_Page15(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        // olapInfo and photoType are copied through to ShareModel by shareReadyValue. Only
        // channels 2 and 4 get text.
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel)from_CModel;
        shareData.olapInfo = useShareModel.olapInfo;
        shareData.photoType = useShareModel.photoType;

        switch (shareTo)
        {
            case 2:
                shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@Fit健身 %s", VersionUpdateCheck.WEB_ADDRESS + "checkClient.html");
                break;
            case 4:
                shareData.shareText = "Fit—你的私人健身教练，让你身材更有型！";
                shareData.shareTitle = "我正在 Fit 健身。加入Fit，我们一起塑造自己！";
                break;
        }

        // Codes other than 0 to 4 still get a channel string, and the tracking label for them
        // becomes "其他".
        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        SharePriTools sharePriTools = new SharePriTools();
        sharePriTools.getCameraPri4(mContext, useShareModel, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                // The link is set only after the image is ready. Channel 4 gets the download page
                // and every other channel gets "", so channel 2 relies on the link inside its
                // text.
                if (shareTo == 4) {
                    shareData.shareUrl = VersionUpdateCheck.WEB_ADDRESS + "checkClient.html";
                }else {
                    shareData.shareUrl ="";
                }
                shareReadyValue(mContext,obj);
            }
        });
    }
    //挑战赛分享
    private void setShareFrom_Page17(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        // Copies the four TaskModel strings once and reuses them in each channel's wording.
        shareData = new SendModel();
        TaskModel taskModel = (TaskModel)from_CModel;
        String joinNumber  = taskModel.joinNumber;
        String missionName = taskModel.missionName;
        String missionUrl  = taskModel.missionUrl;
        String imageURL = taskModel.imageURL;
        SharePriTools sharePriTools = new SharePriTools();
        switch (shareTo)
        {
            case 0:
            case 3:
            case 4:
                shareData.shareTitle = joinNumber +"人正在 Fit 挑战［" + missionName +"］，敢不敢一起来战！";
                shareData.shareText = "我正在 Fit 健身。加入Fit，我们一起塑造自己！";
                shareData.shareUrl = missionUrl;
                break;
            // Channel 1 gets only a title and link, with no text line.
            case 1:
                shareData.shareTitle = joinNumber +"人正在 Fit 挑战［" + missionName +"］，敢不敢一起来战！";
                shareData.shareUrl = missionUrl;
                break;
            case 2:
                // Channel 2 puts the mission link at the end of the text and never sets shareUrl.
                // The URL is therefore whatever a new SendModel starts with.
                String weiboContent = joinNumber +"人正在 Fit 挑战［" + missionName +"］，敢不敢一起来战！" + "@Fit" +"健身 " +"让你身材更有型！" +missionUrl ;
                shareData.shareText = weiboContent;
                break;
        }

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        // Only channel 2 waits for a composed image from imageURL. The other channels use the
        // launcher icon and send synchronously.
        if (shareTo == 2){
            sharePriTools.getShareFrom_Page17_photo(mContext, imageURL, new ShareDoListener() {
                @Override
                public void readyiFinish(String sharePriPath) {
                    shareData.shareImage = sharePriPath;
                    shareReadyValue(mContext,obj);
                }
            });
        }else {
            shareData.shareImage = sharePriTools.getLocalBitmapUri(mContext, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);
            shareReadyValue(mContext, obj);
        }
    }

    /**
     * Same flow as Page0: fixed weibo text, medal image from getMedalPri, and a blank link once
     * the image is ready.
     */
    private void setShareFrom_Page2(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel)from_CModel;

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        setWeiboTextWithPri(shareTo);

        new SharePriTools().getMedalPri(mContext, useShareModel, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                shareData.shareUrl = "";
                shareReadyValue(mContext,obj);
            }
        });
    }
    /**
     * Same flow as Page0, and is reached for source code 4.
     */
    private void setShareFrom_Page3(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel)from_CModel;

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        setWeiboTextWithPri(shareTo);

        new SharePriTools().getMedalPri(mContext, useShareModel, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                shareData.shareUrl = "";
                shareReadyValue(mContext,obj);
            }
        });
    }
    /**
     * Reached for source codes 1, 3 and 16. Same medal-image flow as Page0.
     */
    private void setShareFrom_Page4(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel)from_CModel;

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        setWeiboTextWithPri(shareTo);

        new SharePriTools().getMedalPri(mContext, useShareModel, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                shareData.shareUrl = "";
                shareReadyValue(mContext, obj);
            }
        });
    }
    //训练成就分享
    private void setShareFrom_Page5(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        // The HeadModel figures and shareTo are copied into shareData because gettrainpri2
        // receives shareData itself to draw its image.
        shareData = new SendModel();
        HeadModel headModel = (HeadModel)from_CModel;
        shareData.calorie  =headModel.calorie;
        shareData.trainDay = headModel.trainDays;
        shareData.trainNum = headModel.trainNums;
        shareData.shareTo = shareTo;

        SharePriTools sharePriTools = new SharePriTools();

        String shareUrl = VersionUpdateCheck.WEB_ADDRESS + "checkClient.html";
        shareData.shareUrl = shareUrl;

        int priID = R.mipmap.ic_launcher;
        shareData.shareImage = sharePriTools.getLocalBitmapUri(mContext, priID, Constant.SHARE_PRI_ICON);

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        switch (shareTo)
        {
            case 2:
                shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@Fit健身 %s", shareUrl);
                break;
            case 4:
                // For example, trainNums "12", trainDays "30" and calorie "800" give
                // "我共完成训练12次，训练了30天，消耗800千卡".
                shareData.shareText = String.format("我共完成训练%s次，训练了%s天，消耗%s千卡", headModel.trainNums, headModel.trainDays, headModel.calorie);
                shareData.shareTitle = "我正在 Fit 健身。加入Fit，我们一起塑造自己！";
                break;
        }

        // Must be set before gettrainpri2 below reads shareData.
        shareData.userImg = BaseApplication.userModel.userImg;

        // As in Page11, channel 4 sends the launcher icon with the link. The other channels wait
        // for the composed image and blank the link.
        if(4 != shareTo){
            sharePriTools.gettrainpri2(mContext, shareData, new ShareDoListener() {
                @Override
                public void readyiFinish(String sharePriPath) {
                    shareData.shareImage = sharePriPath;
                    shareData.shareUrl ="";
                    shareReadyValue(mContext,obj);
                }
            });
        }else{
            shareReadyValue(mContext,obj);
        }
    }
    /**
     * Pages 6, 7 and 8 differ only in the URL path segment ("sPlan", "cPlan" and "aPlan"). Each
     * segment is followed by planId.
     */
    private void setShareFrom_Page6(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        PlanModel planModel = (PlanModel)from_CModel;

        shareData = new SendModel();
        // getShareText switches on shareData.shareTo, so this must be set before that call.
        // Otherwise it stays 0 and every channel gets the channel-0 wording.
        shareData.shareTo = shareTo;
        String shareUrl;
        // For example, planId "42" gives WEB_ADDRESS + "sPlan/42". The URL is set before
        // getShareText because channel 2 embeds it in the text.
        shareUrl = String.format(VersionUpdateCheck.WEB_ADDRESS+"sPlan/%s", planModel.planId);
        shareData.shareUrl = shareUrl;

        getShareText(from_CModel);

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        // Only channel 2 gets an image from getTrainpri3. It then blanks the link, which its text
        // already carries. Other channels keep the launcher icon set by getShareText.
        if(2 == shareTo) {
            SharePriTools sharePriTools = new SharePriTools();
            sharePriTools.getTrainpri3(mContext, (PlanModel) from_CModel, new ShareDoListener() {
                @Override
                public void readyiFinish(String sharePriPath) {
                    shareData.shareImage = sharePriPath;
                    shareData.shareUrl = "";
                    shareReadyValue(mContext,obj);
                }
            });
        }else{
            shareReadyValue(mContext, obj);
        }
    }
    private void setShareFrom_Page7(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        PlanModel planModel = (PlanModel)from_CModel;

        shareData = new SendModel();
        shareData.shareTo = shareTo;
        String shareUrl;
        // Same as Page6 with the "cPlan" path. For example, planId "7" gives WEB_ADDRESS +
        // "cPlan/7".
        shareUrl = String.format(VersionUpdateCheck.WEB_ADDRESS + "cPlan/%s", planModel.planId);
        shareData.shareUrl = shareUrl;

        getShareText(from_CModel);

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        if(2 == shareTo) {
            SharePriTools sharePriTools = new SharePriTools();
            sharePriTools.getTrainpri3(mContext, (PlanModel) from_CModel, new ShareDoListener() {
                @Override
                public void readyiFinish(String sharePriPath) {
                    shareData.shareImage = sharePriPath;
                    shareData.shareUrl = "";
                    shareReadyValue(mContext,obj);
                }
            });
        }else{
            shareReadyValue(mContext, obj);
        }
    }
    private void setShareFrom_Page8(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        PlanModel planModel = (PlanModel)from_CModel;

        shareData = new SendModel();
        shareData.shareTo = shareTo;
        String shareUrl;
        // Same as Page6 with the "aPlan" path.
        shareUrl = String.format(VersionUpdateCheck.WEB_ADDRESS+"aPlan/%s", planModel.planId);
        shareData.shareUrl = shareUrl;

        getShareText(from_CModel);

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        if(2 == shareTo) {
            SharePriTools sharePriTools = new SharePriTools();
            sharePriTools.getTrainpri3(mContext, (PlanModel) from_CModel, new ShareDoListener() {
                @Override
                public void readyiFinish(String sharePriPath) {
                    shareData.shareImage = sharePriPath;
                    shareData.shareUrl ="";
                    shareReadyValue(mContext,obj);
                }
            });
        }else{
            shareReadyValue(mContext, obj);
        }
    }
    //自定义课程分享
    private void setShareFrom_Page9(final Context mContext, Object from_CModel, final Object obj, final int shareTo)
    {
        // Any model that is not a CustomReformer does nothing. No shareData is built and
        // shareReadyValue is not reached, so no share or tracking event follows the progress
        // dialog opened in shareAction.
        Object shareObj = from_CModel;
        if(shareObj instanceof  CustomReformer){
            CustomReformer mCustomReformer = (CustomReformer)shareObj;
            shareData = new SendModel();
            shareData.shareTo = shareTo;
            String shareUrl;
            // The link is keyed by the current user's id, not by the course.
            shareUrl = String.format(VersionUpdateCheck.WEB_ADDRESS+"newcusPlan/%s", BaseApplication.userModel.userId);
            shareData.shareUrl = shareUrl;

            SharePriTools sharePriTools = new SharePriTools();
            int priID = R.mipmap.ic_launcher;
            shareData.shareImage = sharePriTools.getLocalBitmapUri(mContext, priID, Constant.SHARE_PRI_ICON);

            shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

            switch (shareTo)
            {
                case 0:
                case 1:
                    shareData.shareText = "Fit-你的私人健身教练，让你身材更有型！";
                    shareData.shareTitle = String.format("我和%s人在 Fit 定制了专属健身课程，你也快加入吧！", mCustomReformer._curriculumModel.numberOfParticipants);
                    break;
                case 2:
                    // The participant count and the full link are placed in the text. The link is
                    // blanked later once the channel-2 image is ready.
                    shareData.shareText = String.format("我和%s人在 Fit 定制了专属健身课程。赶快加入@Fit健身 让你身材更有型！%s", mCustomReformer._curriculumModel.numberOfParticipants, shareData.shareUrl);
                    break;
                case 3:
                case 4:
                    shareData.shareText = "Fit-你的私人健身教练，让你身材更有型！";
                    shareData.shareTitle = String.format("我和%s人在 Fit 定制了专属健身课程，你也快加入吧！", mCustomReformer._curriculumModel.numberOfParticipants);
                    break;
            }

            // Channel 2 reuses the plan image layout by copying the course fields into a temporary
            // PlanModel with trainType Constant.STR_2.
            if(2 == shareTo){
                sharePriTools = new SharePriTools();
                final CurriculumModel curriculumModel = ((CustomReformer) from_CModel)._curriculumModel;
                PlanModel planModel = new PlanModel();
                planModel.planName = curriculumModel.curriculumName;
                planModel.planTrainDuration = curriculumModel.customDays;
                planModel.planKaluri = curriculumModel.calorie;
                planModel.trainType = Constant.STR_2;
                planModel.planImageURL = curriculumModel.imageURL;
                String planDifficultyLevel;
                String difficultName = curriculumModel.difficultName;
                // Maps codes or labels to a level. For example, "0" or "初级" gives 初级 and "1" or
                // "中级" gives 中级. Anything else, including null or "2", gives 高级.
                if ("0".equals(difficultName) || "初级".equals(difficultName)) {
                    planDifficultyLevel = "初级";
                } else if ("1".equals(difficultName) || "中级".equals(difficultName)) {
                    planDifficultyLevel = "中级";
                } else {
                    planDifficultyLevel = "高级";
                }
                planModel.planDifficultyLevel = planDifficultyLevel;
                // For example, startDate "1" and endDate "30" give "1-30". Null parts appear as
                // "null" through string concatenation.
                planModel.planIntroduce = curriculumModel.startDate + "-" + curriculumModel.endDate;
                sharePriTools.getTrainpri3(mContext, planModel, new ShareDoListener() {
                    @Override
                    public void readyiFinish(String sharePriPath) {
                        shareData.shareImage = sharePriPath;
                        shareData.shareUrl = "";
                        shareReadyValue(mContext, obj);
                    }
                });
            }else{
                shareReadyValue(mContext, obj);
            }
        }
    }

    //设置微博使用分享内容
    private void setWeiboTextWithPri(int shareTo){
        // Writes into shareData, so callers must have created the new SendModel first. Any channel
        // other than 2 leaves the text unchanged.
        if(2 == shareTo){
            String shareUrl = VersionUpdateCheck.WEB_ADDRESS + "checkClient.html";
            shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@Fit健身 %s", shareUrl);
        }
    }
    /**
     * Collects the payload in a fixed order. It sends first, then attaches fromList, then uploads
     * the tracking event. uiView is the platform cell chosen in shareAction.
     */
    private void shareReadyValue(Context mContext, Object uiView)
    {
        ShareModel mShareModel = new ShareModel();
        mShareModel.disableSSO = false;
        mShareModel.title = this.shareData.shareTitle;
        mShareModel.titleUrl = this.shareData.shareUrl;
        mShareModel.text = this.shareData.shareText;
        mShareModel.olapInfo = shareData.olapInfo;
        if(!StringUtils.isNull(this.shareData.shareImage)){
            if (this.shareData.shareImage.contains("http")) {
                mShareModel.imagePath = "";
                mShareModel.imageUrl = this.shareData.shareImage;
            }else {
                mShareModel.imagePath = this.shareData.shareImage;
                mShareModel.imageUrl = "";
            }
        }
        // The same shareUrl fills both titleUrl and url. Where a builder blanked or nulled it,
        // both carry that value.
        mShareModel.url = this.shareData.shareUrl;
        mShareModel.comment = "";
        mShareModel.site = "";
        mShareModel.siteUrl = "";
        mShareModel.photoType = shareData.photoType;
        mShareModel.shareType = shareData.shareType;
        mShareModel.tpcId = shareData.tpcId;
        // 分享渠道
        mShareModel.channelType = this.shareData.channelType;
        mShareModel.folap1 = shareData.folap1;

        ShareSDKTool mShareSDKTool = new ShareSDKTool();
        mShareSDKTool.setCallback(callback);
        mShareSDKTool.shareInfo(mContext, uiView, mShareModel,playPointModel,dialogUtils);

        // This runs after shareInfo has returned, and only when the list overload of shareFitData
        // set fromList.
        if (fromList != null){
            mShareSDKTool.setFromList(fromList);
        }

        // GrowingIO 分享事件统计
        GrowingIOVariables mGrowingIOV = new GrowingIOVariables();
        mGrowingIOV.eventid = "share_event";
        mGrowingIOV.page_title = this.shareData.shareTitle;
        // Maps the channel string to a label. For example, shareTo 0 gives channelType "1" and so
        // "微信", while shareTo 1 gives "0" and so "朋友圈". "2", "3" and "4" map to their labels, and
        // any other string, null included, gives "其他".
        mGrowingIOV.share_type = "0".equals(this.shareData.channelType)? "朋友圈" :
                ("1".equals(this.shareData.channelType)? "微信" :
                        ("2".equals(this.shareData.channelType) ? "微博" :
                                ("3".equals(this.shareData.channelType) ? "QQ" :
                                        ("4".equals(this.shareData.channelType) ? "QQ空间" :
                                                "其他"))));
        GrowingIOUserBehavior.uploadGrowingIO(mGrowingIOV);
    }

    /**
     * Reads shareData.shareTo and shareData.shareUrl and overwrites shareData.shareImage, so the
     * caller must have built shareData first. The model must be a PlanModel, or the cast throws
     * ClassCastException.
     */
    public void getShareText(Object from_CModel)
    {
        PlanModel planModel = (PlanModel)from_CModel;
        SharePriTools sharePriTools = new SharePriTools();
        int priID = R.mipmap.ic_launcher;
        // Uses the context field, not a builder's context argument. It resets the image to the
        // launcher icon on every call.
        shareData.shareImage = sharePriTools.getLocalBitmapUri(context, priID, Constant.SHARE_PRI_ICON);
        switch (shareData.shareTo)
        {
            case 0:
            case 1:
                shareData.shareText = "Fit-你的私人健身教练，让你身材更有型！";
                // For example, numberOfParticipants "120" and planName "HIIT" give "120人正在 Fit 进行
                // [HIIT] 训练，你也快加入吧！". Channels outside 0 to 4 get neither text nor title.
                shareData.shareTitle = String.format("%s人正在 Fit 进行 [%s] 训练，你也快加入吧！", planModel.numberOfParticipants,planModel.planName);
                break;
            case 2:
                shareData.shareText = String.format("%s人正在 Fit 进行 [%s] 训练，赶快加入@Fit健身 让你身材更有型！%s",  planModel.numberOfParticipants,planModel.planName,shareData.shareUrl);
                break;
            case 3:
            case 4:
                shareData.shareText = "Fit-你的私人健身教练，让你身材更有型！";
                shareData.shareTitle = String.format("%s人正在 Fit 进行 [%s] 训练，你也快加入吧！", planModel.numberOfParticipants,planModel.planName);
                break;
        }
    }

    /**
     * Sets this instance's field only. The list overload of shareFitData calls it on the
     * ShareManager it is given.
     */
    public void setPlayPointModel(PlayPointModel playPointModel) {
        this.playPointModel = playPointModel;
    }

    /**
     * The payload carries only the channel code and the image made from the CustomDataEntity, with
     * no text, title or link.
     */
    public void setShareFrom_Page18(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        SharePriTools sharePriTools = new SharePriTools();
        shareData = new SendModel();
        CustomDataEntity customDataEntity = (CustomDataEntity)from_CModel;

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        sharePriTools.getShareFrom_Page18_photo(mContext, customDataEntity, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                shareReadyValue(mContext,obj);
            }
        });
    }

    /**
     * Pages 19, 20 and 21 differ only in which SharePriTools photo method composes the image. Only
     * channel 2 gets text.
     */
    public void setShareFrom_Page19(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        SharePriTools sharePriTools = new SharePriTools();
        shareData = new SendModel();
        UseShareModel mUseShareModel = (UseShareModel)from_CModel;
        switch (shareTo)
        {
            case 2:
                shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@Fit健身 %s", VersionUpdateCheck.WEB_ADDRESS + "checkClient.html");
                break;
        }

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        sharePriTools.getShareFrom_Page19_photo(mContext, mUseShareModel, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                shareReadyValue(mContext,obj);
            }
        });
    }
    public void setShareFrom_Page20(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        SharePriTools sharePriTools = new SharePriTools();
        shareData = new SendModel();
        UseShareModel mUseShareModel = (UseShareModel)from_CModel;
        switch (shareTo)
        {
            case 2:
                shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@Fit健身 %s", VersionUpdateCheck.WEB_ADDRESS + "checkClient.html");
                break;
        }

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        sharePriTools.getShareFrom_Page20_photo(mContext, mUseShareModel, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                shareReadyValue(mContext,obj);
            }
        });
    }
    public void setShareFrom_Page21(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        SharePriTools sharePriTools = new SharePriTools();
        shareData = new SendModel();
        UseShareModel mUseShareModel = (UseShareModel)from_CModel;
        switch (shareTo)
        {
            case 2:
                shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@Fit健身 %s", VersionUpdateCheck.WEB_ADDRESS + "checkClient.html");
                break;
        }

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);
        sharePriTools.getShareFrom_Page21_photo(mContext, mUseShareModel, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                shareReadyValue(mContext,obj);
            }
        });
    }
    /**
     * The link is the videoShare page for the model's tpcId. Channels 0, 1, 3 and 4 use describe
     * and title, and channel 2 joins them into one text.
     */
    public void setShareFrom_Page23(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        shareData = new SendModel();
        final UseShareModel useShareModel = (UseShareModel)from_CModel;
        SharePriTools sharePriTools = new SharePriTools();

        String webUrl = VersionUpdateCheck.WEB_ADDRESS+"videoShare?id="+useShareModel.tpcId;
        shareData.shareUrl = webUrl;

        int priID = (shareTo == 2? R.mipmap.weibo_icon_new : R.mipmap.ic_launcher);

        String webImg = sharePriTools.getLocalBitmapUri(mContext, priID, Constant.SHARE_PRI_ICON);

        // This fallback is temporary. The callback below overwrites shareImage with whatever
        // getShareFromPage12 returns for imgUrl.
        shareData.shareImage = StringUtils.isNull(useShareModel.imgUrl)? webImg : useShareModel.imgUrl;

        shareData.shareType = useShareModel.shareType;
        shareData.tpcId = useShareModel.tpcId;


        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        switch (shareTo){
            case 0:
            case 1:
            case 3:
            case 4:
                shareData.shareText = useShareModel.describe;
                shareData.shareTitle = useShareModel.title + " | Fit-私人健身教练";
                break;
            case 2:
                // title and describe are joined into the text as they are. Weibo carries the link
                // inside the text and clears shareUrl.
                shareData.shareText = useShareModel.title + " " + useShareModel.describe + "@Fit健身 " + webUrl;
                shareData.shareUrl = "";
                break;
        }
        shareData.shareType = useShareModel.shareType;
        shareData.tpcId = useShareModel.tpcId;

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        sharePriTools.getShareFromPage12(mContext, useShareModel.imgUrl, shareTo, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                // Channel 2 was already set to "" above. It becomes null here just before sending.
                if(2 == shareTo){
                    shareData.shareUrl = null;
                }
                shareReadyValue(mContext,obj);
            }
        });
    }
    /**
     * The raw model is passed to getShareFrom_Page28_photo without a cast, so its type is left to
     * that method.
     */
    public void setShareFrom_Page28(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        SharePriTools sharePriTools = new SharePriTools();
        shareData = new SendModel();

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        sharePriTools.getShareFrom_Page28_photo(mContext, from_CModel, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                shareReadyValue(mContext,obj);
            }
        });
    }
    /**
     * Does nothing unless sendObj is a UseShareModel with a shareQRCodeModel. Otherwise no share
     * or tracking event follows the progress dialog.
     */
    public void setShareFrom_Page29(final Context context, final Object sendObj, final Object obj, final int shareTo){
        if(sendObj instanceof UseShareModel){

            UseShareModel useShareModel = (UseShareModel)sendObj;

            if(null != useShareModel.shareQRCodeModel){
                final SharePriTools sharePriTools = new SharePriTools();
                shareData = new SendModel();

                String imgPath = useShareModel.shareQRCodeModel.localImgUrl;

                // Set before either branch, so both the local-file path and the generated-code
                // path send with the channel code.
                shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

                // 本地已有二维码图片则直接使用，否则申请权限后生成
                if(!StringUtils.isNull(imgPath) && new File(imgPath).exists()){

                    shareData.shareImage = imgPath;
                    shareReadyValue(context, obj);
                }else{
                    CompDeviceInfoUtils.applyPermission(new applyPerListener() {
                        @Override
                        public void result(boolean hadNecessaryPer) {
                            // When permission is refused the callback does nothing, so no share is
                            // sent.
                            if(hadNecessaryPer){
                                sharePriTools.createInviteQRCode(context, ((UseShareModel)sendObj).shareQRCodeModel, new ShareDoListener() {
                                    @Override
                                    public void readyiFinish(String sharePriPath) {
                                        shareData.shareImage = sharePriPath;
                                        shareReadyValue(context,obj);
                                    }
                                });
                            }
                        }
                    }, context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                }
            }
        }
    }

    //课程详情分享
    public void setShareFrom_Page33(final Context mContext, Object from_CModel , final Object obj, final int shareTo){
        // The link targets the course page for lessonId. The lessonImg or local icon set here is
        // replaced by the image that the callback returns.
        shareData = new SendModel();
        final UseShareModel useShareModel = (UseShareModel)from_CModel;
        SharePriTools sharePriTools = new SharePriTools();

        String webUrl = VersionUpdateCheck.WEB_ADDRESS+"h5/courseInfo?targetid="+useShareModel.lessonId;
        shareData.shareUrl = webUrl;

        int priID = (shareTo == 2? R.mipmap.weibo_icon_new : R.mipmap.ic_launcher);

        String webImg = sharePriTools.getLocalBitmapUri(mContext, priID, Constant.SHARE_PRI_ICON);

        // A course with no lessonImg falls back to the weibo icon on channel 2 and to the launcher
        // icon elsewhere. This lasts only until the callback fires.
        shareData.shareImage = StringUtils.isNull(useShareModel.lessonImg)? webImg : useShareModel.lessonImg;

        shareData.tpcId = useShareModel.lessonId;

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        switch (shareTo){
            case 0:
            case 1:
            case 3:
            case 4:
                shareData.shareText = useShareModel.lessonDescribe;
                shareData.shareTitle = useShareModel.lessonTitle + " | Fit-私人健身教练";
                break;
            case 2:
                // lessonTitle is joined into the text as it is. Weibo carries the link inside the
                // text.
                shareData.shareText = useShareModel.lessonTitle + "@Fit健身 " + webUrl;
                shareData.shareUrl = "";
                break;
        }

        shareData.tpcId = useShareModel.lessonId;

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        sharePriTools.getShareFromPage12(mContext, useShareModel.lessonImg, shareTo, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                // Channel 2 was blanked to "" in the switch and is nulled here before sending.
                if(2 == shareTo){
                    shareData.shareUrl = null;
                }
                shareReadyValue(mContext,obj);
            }
        });
    }

    /**
     * Reached for source code 27. Only channel 2 gets text, and the image comes from
     * getShareFrom_Page888_photo given the raw model.
     */
    public void setShareFrom_Page888(final Context mContext, Object from_CModel , final Object obj, final int shareTo)
    {
        SharePriTools sharePriTools = new SharePriTools();
        shareData = new SendModel();

        switch (shareTo)
        {
            case 2:
                shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@Fit健身 %s", VersionUpdateCheck.WEB_ADDRESS + "checkClient.html");
                break;
        }

        shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

        sharePriTools.getShareFrom_Page888_photo(mContext, from_CModel, new ShareDoListener() {
            @Override
            public void readyiFinish(String sharePriPath) {
                shareData.shareImage = sharePriPath;
                shareReadyValue(mContext,obj);
            }
        });
    }

    /**
     * Reached for source codes 26 and 31. A model without a cropBitmap, or one that is not a
     * UseShareModel, produces no share.
     */
    public void setShareFrom_Page31(final Context context, Object from_CModel , final Object obj, final int shareTo){
        if(from_CModel instanceof UseShareModel){
            UseShareModel useShareModel = (UseShareModel)from_CModel;
            if(null != useShareModel.cropBitmap){
                SharePriTools sharePriTools = new SharePriTools();
                shareData = new SendModel();
                shareData.shareType = useShareModel.shareType;
                shareData.tpcId = useShareModel.tpcId;
                // folap1 is carried only by this builder. shareReadyValue copies it into
                // ShareModel.
                shareData.folap1 = useShareModel.folap1;

                shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

                sharePriTools.getShareFrom_Page26_photo(context, useShareModel, new ShareDoListener() {
                    @Override
                    public void readyiFinish(String sharePriPath) {
                        shareData.shareImage = sharePriPath;
                        shareData.shareUrl ="";
                        shareReadyValue(context, obj);
                    }
                });
            }
        }
    }

    /**
     * Same flow as Page29, but a missing QR image is generated with createInviteQRCode2.
     */
    public void setShareFrom_Page32(final Context context, final Object sendObj, final Object obj, final int shareTo){
        if(sendObj instanceof UseShareModel){

            UseShareModel useShareModel = (UseShareModel)sendObj;

            if(null != useShareModel.shareQRCodeModel){
                final SharePriTools sharePriTools = new SharePriTools();
                shareData = new SendModel();

                String imgPath = useShareModel.shareQRCodeModel.localImgUrl;

                shareData.channelType = (shareTo == 0)? "1": (shareTo == 1)? "0" : String.valueOf(shareTo);

                // 本地已有二维码图片则直接使用，否则申请权限后生成
                if(!StringUtils.isNull(imgPath) && new File(imgPath).exists()){

                    shareData.shareImage = imgPath;
                    shareReadyValue(context, obj);
                }else{
                    CompDeviceInfoUtils.applyPermission(new applyPerListener() {
                        @Override
                        public void result(boolean hadNecessaryPer) {
                            // On refusal nothing further happens and no share is sent.
                            if(hadNecessaryPer){
                                sharePriTools.createInviteQRCode2(context, ((UseShareModel)sendObj).shareQRCodeModel, new ShareDoListener() {
                                    @Override
                                    public void readyiFinish(String sharePriPath) {
                                        shareData.shareImage = sharePriPath;
                                        shareReadyValue(context,obj);
                                    }
                                });
                            }
                        }
                    }, context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                }
            }
        }
    }

    /**
     * The progress dialog opens before any builder runs. A from_C with no matching case, such as
     * 14, runs no builder and reaches no share.
     */
    private void shareAction(Object from_CModel, int from_C, int shareToInt){
        ShareSDKTool mShareSDKTool = new ShareSDKTool();
        dialogUtils.createProgressDialog(context,"正在分享请稍后");
        // Rebuilds the platform cells on each call and stores them globally in
        // BaseApplication.cells. The shareToInt index then selects the view object that the
        // builders pass on as obj.
        BaseApplication.cells = mShareSDKTool.collectCells(context);
        Object cellObj = BaseApplication.cells.get(shareToInt);
        // from_C 为分享来源页面，shareToInt 为用户选择的分享渠道
        switch(from_C)
        {
            case 0:
                this.setShareFrom_Page0(context, from_CModel, cellObj, shareToInt);
                break;
            case 1:
                // Source code 1 is routed to the same medal flow as codes 3 and 16.
                this.setShareFrom_Page4(context, from_CModel, cellObj, shareToInt);
                break;
            case 2:
                this.setShareFrom_Page2(context, from_CModel, cellObj, shareToInt);
                break;
            case 3:
            case 16:
                this.setShareFrom_Page4(context, from_CModel, cellObj, shareToInt);
                break;
            case 4:
                this.setShareFrom_Page3(context, from_CModel, cellObj, shareToInt);
                break;
            case 5:
                this.setShareFrom_Page5(context, from_CModel, cellObj, shareToInt);
                break;
            case 6:
                this.setShareFrom_Page6(context, from_CModel, cellObj, shareToInt);
                break;
            case 7:
                this.setShareFrom_Page7(context, from_CModel, cellObj, shareToInt);
                break;
            case 8:
                this.setShareFrom_Page8(context, from_CModel, cellObj, shareToInt);
                break;
            case 9:
                this.setShareFrom_Page9(context, from_CModel, cellObj, shareToInt);
                break;
            case 10:
                // Page10 takes no source model, so from_CModel is not used for this source.
                this.setShareFrom_Page10(context, cellObj, shareToInt);
                break;
            case 11:
                this.setShareFrom_Page11(context, from_CModel, cellObj, shareToInt);
                break;
            case 17:
                this.setShareFrom_Page17(context, from_CModel, cellObj, shareToInt);
                break;
            case 23:
                this.setShareFrom_Page23(context, from_CModel, cellObj, shareToInt);
                break;
            case 15:
                this.setShareFrom_Page15(context, from_CModel, cellObj, shareToInt);
                break;
            case 12:
            case 13:
            case 22:
            case 24:
            case 25:
            case 30:
                this.setShareFrom_Page12(context, from_CModel, cellObj, shareToInt);
                break;
            case 19:
                this.setShareFrom_Page19(context, from_CModel, cellObj, shareToInt);
                break;
            case 18:
                this.setShareFrom_Page18(context, from_CModel, cellObj, shareToInt);
                break;
            case 20:
                this.setShareFrom_Page20(context, from_CModel, cellObj, shareToInt);
                break;
            case 21:
                this.setShareFrom_Page21(context, from_CModel, cellObj, shareToInt);
                break;
            case 26:
            case 31:
                this.setShareFrom_Page31(context, from_CModel, cellObj, shareToInt); // 截图分享
                break;
            case 27:
                this.setShareFrom_Page888(context, from_CModel, cellObj, shareToInt);
                break;
            case 28:
                this.setShareFrom_Page28(context, from_CModel, cellObj, shareToInt);
                break;
            case 29:
                // Source codes 29 and 32 need a UseShareModel to read isPhoto. Only "2" takes the
                // QR-code path, and any other value, null included, goes through Page12.
                String videoType = ((UseShareModel) from_CModel).isPhoto;
                if("2".equals(videoType))
                    this.setShareFrom_Page29(context, from_CModel, cellObj, shareToInt);
                else
                    this.setShareFrom_Page12(context, from_CModel, cellObj, shareToInt);
                break;
            case 32:
                String videoType2 = ((UseShareModel)from_CModel).isPhoto;
                if("2".equals(videoType2))
                    this.setShareFrom_Page32(context, from_CModel, cellObj, shareToInt);
                else
                    this.setShareFrom_Page12(context, from_CModel, cellObj, shareToInt);
                break;
            case 33:
                this.setShareFrom_Page33(context, from_CModel, cellObj, shareToInt);
                break;
        }
    }

    /**
     * Shares to one channel immediately. This overload does not request storage permission and
     * does not set fromList or playPointModel.
     */
    public void shareFitData(Object from_CModel , int from_C , int shareTo) {
        shareAction(from_CModel, from_C, shareTo);
    }

    /**
     * Shares to the first channel in the list after a storage permission check. A null or empty
     * list does nothing, not even the progress dialog.
     */
    public void shareFitData(final Object from_CModel, final int from_C, final ArrayList<Integer> shareToInt ,final ShareManager shareManager){

        if((null != shareToInt) && (shareToInt.size() > 0)){

            // This reverses the caller's own list in place, and the same list object is then kept
            // as fromList.
            Collections.reverse(shareToInt);

            // After the reverse, the last element is the list's original first entry. For example,
            // [3, 0, 2] reverses to [2, 0, 3], shares to 3, and leaves fromList as [2, 0].
            final int finalShareToInt = shareToInt.get(shareToInt.size() - 1);
            shareToInt.remove(shareToInt.size() - 1);
            fromList = shareToInt;

            // The share and the tracking model run only when the callback reports the permission
            // granted. On refusal nothing is shared.
            CompDeviceInfoUtils.applyPermission(new applyPerListener() {
                @Override
                public void result(boolean hadNecessaryPer) {
                    if (hadNecessaryPer) {
                        // 分享埋点
                        final PlayPointModel playPointModel = ShareListenerFunction.pointPut(15, String.valueOf(ShareListenerFunction.getPointFrom(finalShareToInt)), from_CModel);
                        // Stored before shareAction starts; shareReadyValue reads
                        // playPointModel at the moment it runs.
                        shareManager.setPlayPointModel(playPointModel);
                        // shareAction runs on this instance, while the point model went to the
                        // shareManager argument. shareReadyValue only sees it when the caller
                        // passes this same object.
                        shareAction(from_CModel, from_C, finalShareToInt);
                    }
                }
            }, context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }
}
