/*
 * Shows a progress dialog while DownloadManager fetches an apk into the app cache directory.
 * Progress callbacks move the bar and percentage text, and success launches the system package
 * installer on the saved file. Each call creates its own dialog and replaces the progressBar,
 * progressTxt, downloadInfo and downloadManager fields, so an instance drives one download at a
 * time.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.DownLoadListener;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.supportlib.download.DownloadInfo;
import com.lorvelix.fit.supportlib.download.DownloadManager;
import com.lorvelix.fit.supportlib.download.UpdateDownloadViewHolder;
import com.lorvelix.fit.uicommon.R;

import java.io.File;

public class UpgradeProgressDialog {

    private ProgressBar progressBar;
    private CustomTextView progressTxt;
    private static final String TAG = UpgradeProgressDialog.class.getName();
    private DownloadInfo downloadInfo;
    private DownloadManager downloadManager;

    /**
     * Passing an empty link makes the overload fall back to its built-in default address.
     */
    public void downloadApk(Context context){
        downloadApk(context,"");
    }

    /**
     * @param context 上下文
     * @param linkUrl 下载安装包的url地址
     * */
    public void downloadApk(final Context context, String linkUrl){

        final MaterialDialog dialog  = new MaterialDialog(context).setContentView(R.layout.upgrade_progress);
        dialog.show();
        dialog.hideButtonLayout();
        progressBar = (ProgressBar)dialog.findViewById(R.id.upgrade_progress);
        progressTxt = (CustomTextView)dialog.findViewById(R.id.upgrade_progress_text);
        // The default is kept when linkUrl is null or empty. Unlike UpdateDialog, no ".apk" check
        // is made here.
        String fullUrl = "https://statics.vendor.example/apk/fit.apk";

        try {
            if(!StringUtils.isNull(linkUrl)){//判断非空
                fullUrl = linkUrl;
            }
            // The file name is the last "/" segment, e.g. "a/b/new.apk" gives "new.apk", saved as
            // <cacheDir>/updateApk/new.apk. Java's split drops trailing empty strings, so "a/b/"
            // gives "b".
            String[] fileNames = fullUrl.split("/");//取最后一个"/"以后的字符串
            String fileName = fileNames[fileNames.length-1];
            String fileSavePath = context.getCacheDir().getAbsolutePath()+"/updateApk/"+fileName;//安装包保存路径
            File f = new File(fileSavePath);
            // Any earlier file with the same name is removed before downloading; the delete result
            // is ignored.
            if(f.exists()){//判断本地是否有安装包
                f.delete();
            }

            downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(fullUrl);
            downloadInfo.setAutoRename(true);
            downloadInfo.setAutoResume(true);
            downloadInfo.setLabel("apkURL");
            downloadInfo.setFileSavePath(fileSavePath);
            BaseApplication.downLoadsize = (float) 1;
            downloadManager = new DownloadManager();
            downloadManager.startDownload(fullUrl,
                    "apkURL",
                    fileSavePath,
                    true, true, new UpdateDownloadViewHolder(downloadInfo, new DownLoadListener() {
                        @Override
                        public void onLoading(float progress) {
                            // Progress arrives as a fraction and becomes a percent, e.g. 0.456
                            // becomes 45. A lower value than the bar already shows is dropped, so
                            // a 40 after 45 is ignored and the bar never moves back.
                            int progressValue = (int)(progress*100);
                            if(progressValue < progressBar.getProgress()){//只能增长,不能减少
                                return;
                            }
                            progressBar.setProgress(progressValue);
                            progressTxt.setText(progressBar.getProgress()+"%");
                            LogUtils.d(TAG,String.format("进度:%s",progressBar.getProgress()));
                        }
                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG,"下载新包完成");
                            // The install intent is built the same way as in UpdateDialog: a
                            // content URI plus read grant from API 24, a file URI before that.
                            File mFile = new File(fileSavePath);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            if (Build.VERSION.SDK_INT >= 24) {
                                Uri contentUri = FileProvider.getUriForFile(context, "com.lorvelix.fit.fileprovider", mFile);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                            } else {
                                intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
                            }
                            context.startActivity(intent);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure() {
                            // On download failure the user sees a toast and the progress dialog
                            // closes.
                            ToastUtils.makeToast(BaseApplication.appliContext, "下载失败");
                            dialog.dismiss();
                        }
                    }));
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeToast(BaseApplication.appliContext, "下载失败");
            dialog.dismiss();
        }catch (Exception ex){
            LogUtils.e(ex);
            dialog.dismiss();
        }
    }
}
