/*
 * Sets up process-wide static state when the application starts. onCreate stores the application
 * context and the screen sizes, then initialises xUtils, FileDownloader and push, in that order.
 * The other fields are public statics that other code reads and writes directly.
 */
package com.lorvelix.fit.common;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.liulishuo.filedownloader.FileDownloader;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.reformer.QuestionnaireReformer;
import com.lorvelix.fit.supportlib.push.Push;

import org.xutils.x;

import java.util.HashMap;
import java.util.List;

public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, then holds the application context, not an activity.
     */
    public static Context appliContext;
    // 登录用户, 由登录接口的返回值设置
    public static UserModel userModel;
    // 第三方登录的用户信息
    public static UserModel thirdUserModel = new UserModel();
    public static HeadModel headModel;
    public static QuestionnaireReformer quReformer;
    public static String trainNums;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Read through getRealMetrics, so it counts system decorations and can be larger than
     * screenHeight.
     */
    public static int screenRealHeight;
    // 下载进度
    public static float progressCount;
    public static float downLoadsize;
    public static int count;
    // 数字与字体字符的对应
    public static String[] typeFaceList = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    // 一级缓存
    public static HashMap<String, Object> dataCache = new HashMap<String, Object>();
    // 分享平台
    public static List<Object> cells;

    @Override
    public void onCreate() {
        super.onCreate();
        appliContext = getApplicationContext();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        DisplayMetrics real = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(real);
        screenRealHeight = real.heightPixels;
        // xUtils has to be initialised here before any of its helpers are used elsewhere.
        x.Ext.init(this);
        // FileDownloader needs this setup with a context before its first download.
        FileDownloader.setup(this);
        new Push().initOneSDK(this);
    }
}
