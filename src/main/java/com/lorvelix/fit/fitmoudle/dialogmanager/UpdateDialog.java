/*
 * Shows the version-update prompt and handles the user's answer: the update button either opens
 * the app market, when VersionUpdateCheck.STR_DOWNLOAD_URL is empty, or asks for storage
 * permission and hands the apk link to UpgradeProgressDialog for a visible download. Separately,
 * versionUpdateLogic looks for a package already saved at VersionUpdateCheck.UPGRADE_APK_URL, or
 * downloads one silently on wifi, and reports through OnDownloadCallBack. showFreeFlowDialog then
 * offers to install that saved file or delete it. Both choices are recorded in the
 * shared-preference update tag.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.VersionModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils.applyPerListener;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.glidecache.GlideRoundTransform.CornerType;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UpgradeManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.uicommon.R;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

/**
 * 版本更新弹窗
 */
public class UpdateDialog {

    /**
     * Normalizes the model's link before showing the prompt, changing the passed VersionModel in
     * place. A null or empty link, or one without ".apk", is replaced by a fixed default package
     * address and reported as a caught exception. Both network branches call alertDialogUpdate
     * with showType 0.
     */
    public static void UpdateDialog(Context mContext, final VersionModel versionModel) {
        // This is a substring test, so a link like "host/app.apk?v=2" is kept, while "host/app" is
        // replaced by the default.
        if(StringUtils.isNull(versionModel.linkUrl) || !versionModel.linkUrl.contains(".apk")){//判断非空 及链接是否包含"apk"
            versionModel.linkUrl = "https://statics.vendor.example/apk/fit.apk";
            CrashReport.postCatchedException(new Throwable("升级链接:"+versionModel.linkUrl));//故障上报
        }
        if ("wifi".equals(CompDeviceInfoUtils.getNetType())) {
            alertDialogUpdate(mContext, versionModel,0);
        } else {
            alertDialogUpdate(mContext, versionModel,0);
        }
    }

    /**
     * Builds a dialog from update_dialog with no title and a transparent background, closable by
     * back key or outside touch. With showType 1 the update button only dismisses when a download
     * URL exists. Any other value requests permission and downloads.
     */
    private static void alertDialogUpdate(final Context mContext, final VersionModel versionModel, int showType) {
        final Dialog dialog = new Dialog(mContext);
        //去掉Dialog标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉Dialog背景
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.update_dialog);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The dialog width is a fixed fraction of the screen width, e.g. a 1080 px screen gives
        // (int)(0.9028*1080) = 975.
        layoutParams.width = (int) (0.9028 * BaseApplication.screenWidth);
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        ImageView remindImage=(ImageView)dialog.findViewById(R.id.remind_image);
        CustomTextView popupTitle = (CustomTextView) dialog.findViewById(R.id.remind_popupTitle);
        popupTitle.setText(versionModel.comment);
        // The cast requires remind_image's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) remindImage.getLayoutParams();
        params.width = layoutParams.width;
        // The image height keeps a fixed ratio to the dialog width: 0.43076*975 = 419.99,
        // truncated to 419.
        params.height = (int) (0.43076*layoutParams.width );
        remindImage.setLayoutParams(params);

        GlideUtils.loadImgByRadius(versionModel.imageUrl,R.mipmap.img_default,8,CornerType.TOP,remindImage);

        dialog.findViewById(R.id.remind_button).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The dialog is dismissed first, so it is closed whichever branch follows.
                dialog.dismiss();
                // The branch depends on the static STR_DOWNLOAD_URL, not on versionModel.linkUrl.
                // When STR_DOWNLOAD_URL is non-empty, the already normalized linkUrl is
                // downloaded.
                if (StringUtils.isNull(VersionUpdateCheck.STR_DOWNLOAD_URL)) {
                    CompDeviceInfoUtils.AppJumpToMarket(mContext);
                } else {
                    if(showType!=1){
                        // The download starts only when the permission result is true. On denial
                        // nothing else happens, since the prompt is already closed.
                        CompDeviceInfoUtils.applyPermission(new applyPerListener() {
                            @Override
                            public void result(boolean isGree) {
                                if(isGree){
                                    // A new UpgradeProgressDialog per tap shows its own progress
                                    // dialog and opens the installer when done.
                                    new UpgradeProgressDialog().downloadApk(mContext,versionModel.linkUrl);
                                }
                            }
                        }, mContext,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    }
                }
            }
        });
        // The close icon only dismisses; no tag is written and no file is touched.
        dialog.findViewById(R.id.remind_close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Deletes the package at UPGRADE_APK_URL if it exists and logs whether deletion worked. A
     * missing file returns silently, and any exception is printed rather than thrown, so callers
     * never handle errors.
     */
    public static void delAlbumAPK() {
        try {
            final File delFile = new File(VersionUpdateCheck.UPGRADE_APK_URL);
            if (!delFile.exists()) {
                return;
            }
            boolean deleted = delFile.delete();
            String result = deleted ? "刪除成功" : "刪除失敗";
            Log.e("取消更新的場合：刪除本地apk", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认安装本地已下载更新包的弹窗
     * */
    public static void showFreeFlowDialog(final Context mContext) {
        // Uses DialogManager.guide_Dialog with free_flow_dialog. The image is made square at a
        // third of the screen width, e.g. (int)(0.3333333*1080) = 359 px per side.
        final Dialog freeFlowDialog = DialogManager.guide_Dialog(mContext, R.layout.free_flow_dialog, 1);
        ImageView freeFlowImg = (ImageView) freeFlowDialog.findViewById(R.id.free_flow_img);
        freeFlowImg.getLayoutParams().width = (int) (0.3333333 * BaseApplication.screenWidth);
        freeFlowImg.getLayoutParams().height = (int) (0.3333333 * BaseApplication.screenWidth);
        final RTextView cancelBtn = (RTextView) freeFlowDialog.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                freeFlowDialog.dismiss();
                // Cancel stores tag "0" and deletes the saved package, so the next
                // versionUpdateLogic call finds no file and downloads again when wifi and
                // permission allow.
                SharePreferenceUtils.putUpdateTag(mContext,"0");
                // 删除下载到本地的安装包
                delAlbumAPK();
            }
        });
        RTextView confirmBtn = (RTextView) freeFlowDialog.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 设置从本地安装
                freeFlowDialog.dismiss();
                // Confirm stores tag "1" before launching the system installer on the saved file.
                SharePreferenceUtils.putUpdateTag(mContext,"1");
                File mFile = new File(VersionUpdateCheck.UPGRADE_APK_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri contentUri = FileProvider.getUriForFile(mContext, "com.lorvelix.fit.fileprovider", mFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
                }
                mContext.startActivity(intent);
            }
        });
        freeFlowDialog.show();
        VdsAgent.showDialog(freeFlowDialog);
    }

    /**
     * 版本更新基础判断逻辑
     * @param callBack 回调函数,type:0本地已有安装包,1下载完毕
     * @param context 上下文
     * */
    public static void versionUpdateLogic(OnDownloadCallBack callBack, Context context, VersionModel vModel) {
        // There are three outcomes. An existing file gives callback 0 at once without network or
        // permission checks. Off wifi or without storage permission, nothing happens and the
        // callback is never called. Otherwise a silent download runs, and callback 1 follows
        // success.
        File file = new File(VersionUpdateCheck.UPGRADE_APK_URL);
        if (file.exists()){//判断本地是否有更新包
            Log.e("versionUpdateLogic", "本地有apk的場合");
            // 跳转到安装弹窗
            if(callBack != null){
                callBack.onCallback(0);
            }
        }else if(!"wifi".equals(CompDeviceInfoUtils.getNetType())||!new RxPermissions(((Activity)context)).isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {//只有wifi下可以下载 且需拥有存储权限
        }else {
            if(StringUtils.isNull(vModel.linkUrl) || !vModel.linkUrl.contains(".apk")){//判断非空 及链接是否包含"apk"
                vModel.linkUrl = "https://statics.vendor.example/apk/fit.apk";
                CrashReport.postCatchedException(new Throwable("升级链接:"+vModel.linkUrl));//故障上报
            }
            Log.e("versionUpdateLogic","开始下载");
            // A false or null result only logs "下载完毕" and never reaches callBack.
            new UpgradeManager().startDownLoad(vModel.linkUrl, new Callback<Boolean>() {
                @Override
                public void callback(Boolean isSucc) {
                    Log.e("versionUpdateLogic","下载完毕");
                    // 跳转到安装弹窗
                    if(callBack != null && Boolean.TRUE.equals(isSucc)){
                        callBack.onCallback(1);
                    }
                }
            });
        }
    }

    /**
     * downloadType is 0 when a package was already saved and 1 after a fresh download, as
     * versionUpdateLogic passes them.
     */
    public interface OnDownloadCallBack{
        void onCallback(int downloadType);
    }
}
