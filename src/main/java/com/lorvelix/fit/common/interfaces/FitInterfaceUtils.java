/*
 * Groups the callback interfaces that pages and helpers implement. UIInitListener covers layout
 * setup, clicks and data results. The others report dialog clicks, download progress, share-image
 * readiness, text changes, reminder-period choices and banner jumps. NavMainActivity passes itself
 * as a UIInitListener when it issues a request.
 */
package com.lorvelix.fit.common.interfaces;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.model.NoticeModel;

public class FitInterfaceUtils {

    /**
     * 页面初始化、数据回调
     */
    public interface UIInitListener {
        void fitOnClick(View view);

        /**
         * The three generic methods below choose T at each call, so an implementer receives an
         * unchecked value and has to cast it to the type it expects.
         */
        void initLayout(Bundle savedInstanceState);

        <T> void getDataSuccess(T data);

        <T> void getDataFail(T data);

        <T> void onRefresh(T data);
    }

    /**
     * 对话框按钮点击
     */
    public interface DialogListener {
        /**
         * Mirrors the arguments of Android's click callback: the dialog and the index or id of the
         * button pressed.
         */
        void onDialogClick(DialogInterface dialog, int which);
    }

    /**
     * 下载进度
     */
    public interface DownLoadListener {
        /**
         * Progress arrives as a float.
         */
        void onLoading(float progress);

        void onSuccess();

        void onFailure();
    }

    /**
     * 分享图片准备完成
     */
    public interface ShareDoListener {
        void readyiFinish(String sharePriPath);
    }

    /**
     * 分享项点击
     */
    public interface ShareUIFunctionListener {
        void clickEvent(int code);
    }

    /**
     * 输入内容变化
     */
    public interface onTextChangeListener {
        void onChangeResult(String text);
    }

    /**
     * 提醒周期选择
     */
    public interface WeekMoreClickListener {
        void onBackClick(String time);

        void onRightClick(NoticeModel model);
    }

    /**
     * 轮播图跳转
     */
    public interface IBannerManager {
        void init(Context context);

        void jumpTo(String bannerType, String advLink, String imageUrl);
    }
}
