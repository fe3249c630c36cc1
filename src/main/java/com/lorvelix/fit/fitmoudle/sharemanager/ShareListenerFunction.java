/*
 * Turns a tap in a share dialog into a share action plus a tracking record. Each network listener
 * builds a tracking string with pointPut, dismisses the dialog and hands sender, shareFlg and a
 * channel number to a new ShareManager. The "more" listener and shareOtherItem instead build an
 * ACTION_SEND intent with a picture and text themselves: the first opens a system chooser, the
 * second targets one chosen app. All paths read the fields set in the constructor, so shareFlg and
 * the runtime type of sender must agree with the casts each switch makes.
 */
package com.lorvelix.fit.fitmoudle.sharemanager;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.RankLevelModel;
import com.lorvelix.fit.common.model.TaskModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.SendModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareItemModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.ShareSDKTool;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.uicommon.R;

import java.io.File;

public class ShareListenerFunction {
    /**
     * Used to start activities and resolve files; every intent sent here adds
     * FLAG_ACTIVITY_NEW_TASK, so it need not be an Activity.
     */
    private Context mContext;
    /**
     * Content being shared, whose runtime type must suit shareFlg: PlanModel for 6 to 8,
     * CustomReformer for 9, HeadModel for 5, TaskModel for 17. Unchecked casts throw
     * ClassCastException on a mismatch.
     */
    private Object sender;
    private Callback callback;
    /**
     * Share dialog dismissed before each share starts; on the "more" path only once permission is
     * granted.
     */
    private Dialog dialog;
    /**
     * Share kind code that picks the recorded detail in pointPut and the message text in
     * shareMoreMode and shareOther.
     */
    private int shareFlg;
    private DialogInterface dialogInterface;
    /**
     * Converts a channel number as passed to ShareManager.shareFitData into the route code
     * pointPut records. The pairs 0 to 1, 1 to 2, 2 to 0, 3 to 3 and 4 to 7 are exactly those the
     * five network listeners use; for example, sharelistener_wxm passes channel 1 with route "2".
     * Any other value gives 0.
     */
    public static int getPointFrom(int shareFlg) {
        switch (shareFlg) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 0;
            case 3:
                return 3;
            case 4:
                return 7;
        }
        return 0;
    }

    /**
     * Builds the share tracking string from the kind, the route code and a field of sender, and
     * records it at once through FitAction.temporaryPCB under the code ending in 0. It returns a
     * PlayPointModel carrying the same string under the code ending in 1. It returns null,
     * recording nothing, for kinds 2 and 4 when the UseShareModel lacks the needed number or name.
     */
    public static PlayPointModel pointPut(final int shareFlg, String shareRout, Object sender) {
        String detailContent = "";
        // Suffix placed after the route; only kind 15 sets it, to the last olapInfo segment or the
        // photo type.
        String detailContext = "";

        // Kind actually recorded; equals shareFlg except that 6 may become 7.
        int shareData = 0;

        // 计划分享：olapInfo 首段为空记为 6，否则记为 7
        if (shareFlg == 6) {
            // Example: olapInfo "|!|abc" becomes ",abc", which splits into "" and "abc", so 6 is
            // recorded; "x|!|y" gives 7. Commas already present in olapInfo split as well.
            PlanModel croeModel = (PlanModel) sender;
            String[] olapInfo = croeModel.olapInfo.replace("|!|", ",").split(",");
            if (StringUtils.isNull(olapInfo[0])) {
                shareData = 6;
            } else {
                shareData = 7;
            }
        } else {
            shareData = shareFlg;
        }
        // A kind not listed here, or a sender failing its instanceof test, leaves detailContent
        // empty; the string is still recorded.
        switch (shareData) {
            case 1:
                if (sender instanceof RankLevelModel) {
                    RankLevelModel levelModel = (RankLevelModel) sender;
                    // Example: a levelName of "3等级" is recorded as "3".
                    detailContent = levelModel.levelName.replace("等级","");
                } else if (sender instanceof MedalModel) {
                    MedalModel medalModel = (MedalModel) sender;
                    detailContent = medalModel.numberInImage;
                } else if (sender instanceof UseShareModel) {
                    UseShareModel useShareModel = (UseShareModel) sender;
                    detailContent = useShareModel.medalName;
                }
                break;
            case 2:
                if (sender instanceof UseShareModel) {
                    UseShareModel useShareModel = (UseShareModel) sender;
                    // Prefers the number shown in the image. Otherwise the streak words are
                    // stripped, so a medal name "连续训练7天" records "7". With neither present, the
                    // method returns null before anything is recorded.
                    if(!StringUtils.isNull(useShareModel.numberInImage)){
                        detailContent = useShareModel.numberInImage;}
                    else if(!StringUtils.isNull(useShareModel.medalName)){
                        detailContent = useShareModel.medalName.replace("连续训练","").replace("天","");
                    }
                    else
                        return null;
                }
                break;
            case 9:
                if (sender instanceof CustomReformer) {
                    CustomReformer customReformer = (CustomReformer) sender;
                    detailContent = customReformer._curriculumModel.curriculumId;
                }

                break;
            case 11:
                if (sender instanceof UseShareModel) {
                    UseShareModel useShareModel = (UseShareModel) sender;
                    detailContent = useShareModel.olapInfo;
                }
                break;
            case 3:
                detailContent="";
                shareData = 3;
                break;
            case 4:
                if (sender instanceof UseShareModel) {
                    UseShareModel useShareModel = (UseShareModel) sender;
                    // Only the image number counts for this kind; without it the method returns
                    // null and nothing is recorded.
                    if(!StringUtils.isNull(useShareModel.numberInImage)){
                        detailContent = useShareModel.numberInImage;}
                    else
                        return null;
                }
                break;
            case 6:
                // Kinds 6 to 8 cast without an instanceof check. Kind 8 is reached only when
                // shareFlg is 8 itself, since 6 is remapped above.
                PlanModel planModel = (PlanModel) sender;
                detailContent = planModel.planId;
                break;
            case 7:
                PlanModel planModel2 = (PlanModel) sender;
                detailContent = planModel2.planId;
                break;
            case 8:
                PlanModel planModel3 = (PlanModel) sender;
                detailContent = planModel3.planId;
                break;
            case 15:
                if (sender instanceof ShareModel) {
                    ShareModel useShareModel = (ShareModel) sender;
                    // Without a photo type, olapInfo is cut at its last "|!|": "a|!|b|!|c" gives
                    // detail "a|!|b" and suffix "|!|c". split takes a regex, hence the escaped
                    // pipes. At least one separator is required, since lastIndexOf gives -1
                    // otherwise and substring(0, -1) throws.
                    if(StringUtils.isNull(useShareModel.photoType)){
                        String[] olapInfo = useShareModel.olapInfo.split("\\|!\\|");
                        detailContent = useShareModel.olapInfo.substring(0,useShareModel.olapInfo.lastIndexOf("|!|"));
                        detailContext = "|!|" + olapInfo[olapInfo.length -1];
                    }else{
                        // With a photo type, the whole olapInfo is the detail and the photo type
                        // becomes the suffix.
                        detailContent = useShareModel.olapInfo;
                        detailContext = "|!|" + useShareModel.photoType;
                    }
                } else if (sender instanceof UseShareModel) {
                    // The same split rule applied to a UseShareModel sender.
                    UseShareModel useShareModel = (UseShareModel) sender;
                    if(StringUtils.isNull(useShareModel.photoType)){
                        String[] olapInfo = useShareModel.olapInfo.split("\\|!\\|");
                        detailContent = useShareModel.olapInfo.substring(0,useShareModel.olapInfo.lastIndexOf("|!|"));
                        detailContext = "|!|" + olapInfo[olapInfo.length -1];
                    }else{
                        detailContent = useShareModel.olapInfo;
                        detailContext = "|!|" + useShareModel.photoType;
                    }
                }
                break;
            case 17:
                if (sender instanceof TaskModel) {
                    TaskModel taskModel = (TaskModel) sender;
                    detailContent = taskModel.missionId;
                }
                break;
            case 18:
                if (sender instanceof CustomizeModel.CustomDataEntity) {
                    CustomizeModel.CustomDataEntity dataEntity = (CustomizeModel.CustomDataEntity) sender;
                    detailContent = dataEntity.customId;
                }
                break;
            case 21:
                if (sender instanceof UseShareModel) {
                    UseShareModel useShareModel = (UseShareModel) sender;
                    detailContent = useShareModel.olapInfo;
                }
                break;
            case 23:
                if (sender instanceof UseShareModel) {
                    UseShareModel useShareModel = (UseShareModel) sender;
                    detailContent = useShareModel.olapInfo;
                }
                break;
            case 24:
                if (sender instanceof UseShareModel) {
                    UseShareModel useShareModel2 = (UseShareModel) sender;
                    detailContent = useShareModel2.goods_id;
                }
                break;
            case 29:
            case 32:
                if (sender instanceof UseShareModel) {
                    UseShareModel useShareModel3 = (UseShareModel) sender;
                    detailContent = useShareModel3.olapInfo;
                }
                break;

        }
        String content = "";

        // Kinds 21 and above put the route right after the kind and append the detail only when
        // present. For example, kind 24 on route "1" with goods_id "g9" gives "24|!|1|!|g9", and
        // just "24|!|1" without a goods id.
        if (shareData >= 21) {
            content = StringUtils.isNull(detailContent) ? "" : "|!|" + detailContent;
            content = shareData + "|!|" + shareRout + content;
        } else {
            // Lower kinds keep both separators even when the detail is empty: kind 3 on route "0"
            // gives "3|!||!|0". Kind 15 on route "3" with the example above gives
            // "15|!|a|!|b|!|3|!|c".
            content = shareData + "|!|" + detailContent + "|!|" + shareRout + detailContext;
        }

        // Recorded immediately under the code ending in 0; the returned model hands the same
        // content to ShareManager under a second code.
        FitAction.temporaryPCB("p.c.share|!||!||!|0", content);

        PlayPointModel pointModel = new PlayPointModel();
        pointModel.code = "p.c.share|!||!||!|1";
        pointModel.content = content;

        return pointModel;
    }

    /**
     * Keeps the share context for the listeners below. The first instance built fills the static
     * BaseApplication.cells through ShareSDKTool.collectCells; later instances reuse that shared
     * value.
     */
    public ShareListenerFunction(Context mContext, int shareFlg, Object sender, Dialog dialog, DialogInterface dialogInterface, Callback callback){
        this.shareFlg = shareFlg;
        this.mContext = mContext;
        this.sender = sender;
        this.dialog = dialog;
        this.dialogInterface = dialogInterface;
        this.callback =callback;
        if(BaseApplication.cells == null) {
            ShareSDKTool shareSDKTool = new ShareSDKTool();
            BaseApplication.cells = shareSDKTool.collectCells(mContext);
        }
    }

    /**
     * Every network listener follows the same order: set the global Constant.share_state, record
     * the point with its route, dismiss the dialog, then give the point and sender to a fresh
     * ShareManager with the channel that getPointFrom maps back to that route. This one uses route
     * 0 and channel 2.
     */
    public FitAction sharelistener_wb = new FitAction(null) {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Constant.share_state = true;
            // For kinds 2 and 4 this may be null, and ShareManager then receives a null point
            // model.
            PlayPointModel pointModel = pointPut(shareFlg, "0", sender);
            dialog.dismiss();
            ShareManager mShareManager = new ShareManager(mContext, dialogInterface, callback);
            mShareManager.setPlayPointModel(pointModel);
            mShareManager.shareFitData(sender, shareFlg, 2);
        }
    };

    /**
     * Route 1 with channel 0.
     */
    public FitAction sharelistener_wx = new FitAction(null) {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Constant.share_state = true;
            PlayPointModel pointModel = pointPut(shareFlg, "1", sender);
            dialog.dismiss();
            ShareManager mShareManager = new ShareManager(mContext,dialogInterface, callback);
            mShareManager.setPlayPointModel(pointModel);
            mShareManager.shareFitData(sender, shareFlg, 0);
        }
    };

    /**
     * Route 2 with channel 1.
     */
    public FitAction sharelistener_wxm = new FitAction(null) {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Constant.share_state = true;
            PlayPointModel pointModel = pointPut(shareFlg, "2", sender);
            dialog.dismiss();
            ShareManager mShareManager = new ShareManager(mContext,dialogInterface, callback);
            mShareManager.setPlayPointModel(pointModel);
            mShareManager.shareFitData(sender, shareFlg, 1);
        }
    };

    /**
     * Route 3 with channel 3.
     */
    public FitAction sharelistener_qq = new FitAction(null) {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Constant.share_state = true;
            PlayPointModel pointModel = pointPut(shareFlg, "3", sender);
            dialog.dismiss();
            ShareManager mShareManager = new ShareManager(mContext,dialogInterface, callback);
            mShareManager.setPlayPointModel(pointModel);
            mShareManager.shareFitData(sender, shareFlg, 3);
        }
    };

    /**
     * Route 7 with channel 4.
     */
    public FitAction sharelistener_qz = new FitAction(null) {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Constant.share_state = true;
            PlayPointModel pointModel = pointPut(shareFlg, "7", sender);
            dialog.dismiss();
            ShareManager mShareManager = new ShareManager(mContext,dialogInterface, callback);
            mShareManager.setPlayPointModel(pointModel);
            mShareManager.shareFitData(sender, shareFlg, 4);
        }
    };

    public FitAction sharelistener_more = new FitAction(null) {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The share sheet opens only after the storage permission is granted; on denial
            // nothing happens and the dialog stays open.
            CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                        @Override
                        public void result(boolean hasPermission) {
                            if (hasPermission) {
                                shareMoreMode();
                            }
                        }
                    }, mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    };

    /**
     * Shares through the system chooser and records no pointPut event. Kind 5 draws a training
     * picture from the HeadModel and the user's image and sends only once gettrainpri2 reports its
     * path. Every other kind sends the launcher icon saved under Constant.SHARE_PRI_ICON.
     */
    private void shareMoreMode() {
        dialog.dismiss();
        // Final so the kind 5 listener can fill and send this intent.
        final Intent intent = new Intent(Intent.ACTION_SEND);
        SharePriTools share = new SharePriTools();
        String localBitmapUri = null;
        String content = "";
        switch (shareFlg) {
            case 5:
                final SendModel model = new SendModel();
                // Kind 5 needs a HeadModel sender and a loaded BaseApplication.userModel.
                HeadModel headModel = (HeadModel) sender;
                model.calorie = headModel.calorie;
                model.trainDay = headModel.trainDays;
                model.trainNum = headModel.trainNums;
                model.userImg = BaseApplication.userModel.userImg;
                final String trainContent = String.format("我正在 Fit 健身。加入 Fit，我们一起塑造自己！%s", "https://www.workout.example/checkClient.html");

                share.gettrainpri2(mContext, model, new FitInterfaceUtils.ShareDoListener() {
                    @Override
                    public void readyiFinish(String uri) {
                        intent.putExtra("sms_body", trainContent);
                        intent.setType("image/*");
                        Uri uri1 = shareUri(uri);
                        // 添加分享内容
                        intent.putExtra(Intent.EXTRA_STREAM, uri1);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                        // NEW_TASK is required because mContext need not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // 创建分享的Dialog
                        mContext.startActivity(Intent.createChooser(intent, "分享到"));
                    }
                });
                // Returning here keeps the icon path below from also running and sending a second
                // intent.
                return;
            default:
                localBitmapUri = share.getLocalBitmapUri(mContext, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);
                break;
        }
        // Only kinds 6 to 11 get an sms_body text; any other kind sends just the icon.
        switch (shareFlg) {
            case 6:
            case 7:
            case 8:
                PlanModel planModel = (PlanModel) sender;
                content = String.format("%s人正在 Fit 进行［%s］训练，你也快加入吧！%s",
                        planModel.numberOfParticipants, planModel.planName, "https://www.workout.example/checkClient.html");
                intent.putExtra("sms_body", content);
                break;
            case 9:
                CustomReformer cusModel = (CustomReformer) sender;
                content = String.format("我和%s人在 Fit 定制了专属健身课程，你也快加入吧！%s",
                        cusModel._curriculumModel.numberOfParticipants, "https://www.workout.example/checkClient.html");
                intent.putExtra("sms_body", content);
                break;
            case 10:
            case 11:
                content = "我正在 Fit 健身。加入 Fit，我们一起塑造自己！";
                intent.putExtra("sms_body", content);
                break;

        }
        intent.setType("image/*");
        Uri uri = shareUri(localBitmapUri);
        // 添加分享内容
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 创建分享的Dialog
        mContext.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * The picture's URI for another app: a content URI from the app's FileProvider on Android 7
     * and later, where a file URI would throw, and a file URI before that.
     */
    private Uri shareUri(String path) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // The authority must match the provider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(mContext , "com.lorvelix.fit.fileprovider" ,new File(path));
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * Public entry for a dialog row that names one installed app; it delegates to shareOther.
     */
    public void shareOtherItem(ShareItemModel shareItemModel){
        shareOther(shareItemModel);
    }

    /**
     * Sends directly to the app named by the item's ResolveInfo, with no chooser, and then uploads
     * a share_event typed "其他". Any exception, such as a null resolveInfo or a sender that does
     * not suit shareFlg, is logged and the share is dropped. The dialog may already be dismissed
     * by then.
     */
    private void shareOther(final ShareItemModel shareItemModel){
        try {
            final ResolveInfo resolveInfo= shareItemModel.resolveInfo;
            // Records the point under route 9; unlike the network listeners, no ShareManager
            // receives a model here.
            pointPut(shareFlg, "9", sender);
            dialog.dismiss();
            SharePriTools share = new SharePriTools();
            final Intent intent=new Intent(Intent.ACTION_SEND);
            // Setting the component makes the intent explicit, so startActivity opens that app
            // directly rather than a chooser.
            ComponentName cop=new ComponentName(resolveInfo.activityInfo.packageName,resolveInfo.activityInfo.name);
            intent.setComponent(cop);
            String localBitmapUri = null;
            String content = "";
            // Kind 5 sends only when gettrainpri2 calls back with the picture path, as in
            // shareMoreMode.
            if (shareFlg == 5) {
                final SendModel model = new SendModel();
                HeadModel headModel = (HeadModel) sender;
                model.calorie = headModel.calorie;
                model.trainDay = headModel.trainDays;
                model.trainNum = headModel.trainNums;
                model.userImg = BaseApplication.userModel.userImg;
                final String trainContent = String.format("我正在 Fit 健身。加入 Fit，我们一起塑造自己！%s", "https://www.workout.example/checkClient.html");

                share.gettrainpri2(mContext, model, new FitInterfaceUtils.ShareDoListener() {
                    @Override
                    public void readyiFinish(String uri) {
                        intent.putExtra("sms_body", trainContent);
                        intent.setType("image/*");
                        Uri uri1 = shareUri(uri);
                        // 添加分享内容
                        intent.putExtra(Intent.EXTRA_STREAM, uri1);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                localBitmapUri = share.getLocalBitmapUri(mContext, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);
                switch (shareFlg) {
                    case 6:
                    case 7:
                    case 8:
                        PlanModel planModel = (PlanModel) sender;
                        content = String.format("%s人正在 Fit 进行［%s］训练，你也快加入吧！%s",
                                planModel.numberOfParticipants, planModel.planName, "https://www.workout.example/checkClient.html");
                        intent.putExtra("sms_body", content);
                        break;
                    case 9:
                        CustomReformer cusModel = (CustomReformer) sender;
                        content = String.format("我和%s人在 Fit 定制了专属健身课程，你也快加入吧！%s",
                                cusModel._curriculumModel.numberOfParticipants, "https://www.workout.example/checkClient.html");
                        intent.putExtra("sms_body", content);
                        break;
                    case 10:
                    case 11:
                        content = "我正在 Fit 健身。加入 Fit，我们一起塑造自己！";
                        intent.putExtra("sms_body", content);
                        break;
                    // Kind 17 appears only on this path and adds the mission's join count and name
                    // to the text.
                    case 17:
                        TaskModel taskModel = (TaskModel) sender;
                        content = taskModel.joinNumber + "人正在 Fit 挑战［" + taskModel.missionName + "］，敢不敢一起来战！";
                        intent.putExtra("sms_body", content);
                        break;

                }
                intent.setType("image/*");
                Uri uri = shareUri(localBitmapUri);
                // 添加分享内容
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

            // Uploaded once sending has been set up. For kind 5 this runs as soon as gettrainpri2
            // returns, whether or not its callback has sent yet.
            GrowingIOVariables iovariables = new GrowingIOVariables();
            iovariables.eventid = "share_event";
            iovariables.share_type = "其他";
            GrowingIOUserBehavior.uploadGrowingIO(iovariables);
        }catch (Exception e){
            LogUtils.e(e);
        }
    }
}
