/*
 * A row of four share targets (QQ, Weibo, WeChat, WeChat Moments) whose icons act as toggles, plus
 * a share call that turns the selected toggles into platform codes and hands a filled share model
 * to ShareManager. initElement must run first, after the child views exist, because every other
 * method reads the icon fields it fills. Selection lives only in each icon's tag, so it is read
 * back from the views rather than kept in separate fields.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.fitnesspic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.activity.FitnessPicPubRelease;

import java.util.ArrayList;

public class ShareView extends RelativeLayout {

    private ImageView qq_icon, wechat_fri_icon, wechat_icon, weibo_icon;

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The same listener receives clicks from all four layouts, and the icon fields stay null until
     * this runs.
     */
    public void initElement(OnClickListener listener) {
        qq_icon = findViewById(R.id.qq_icon);
        findViewById(R.id.qq_layout).setOnClickListener(listener);

        weibo_icon = findViewById(R.id.weibo_icon);
        findViewById(R.id.weibo_layout).setOnClickListener(listener);

        wechat_icon = findViewById(R.id.wechat_icon);
        findViewById(R.id.wechat_layout).setOnClickListener(listener);

        wechat_fri_icon = findViewById(R.id.wechat_fri_icon);
        findViewById(R.id.weichat_fri_layout).setOnClickListener(listener);
    }

    /**
     * Each call flips the tag between "share" (selected, pressed image) and null (unselected,
     * default image); the other three setters work the same way for their icons.
     */
    public void setQQIcon() {
        if (StringUtils.isNull(String.valueOf(qq_icon.getTag()))) {
            qq_icon.setTag("share");
            qq_icon.setImageResource(R.mipmap.qq_press_icon);
        } else {
            qq_icon.setTag(null);
            qq_icon.setImageResource(R.mipmap.qq_default_icon);
        }
    }

    public void setWeChatFriIcon() {
        if (StringUtils.isNull(String.valueOf(wechat_fri_icon.getTag()))) {
            wechat_fri_icon.setTag("share");
            wechat_fri_icon.setImageResource(R.mipmap.wechat_fri_press_icon);
        } else {
            wechat_fri_icon.setTag(null);
            wechat_fri_icon.setImageResource(R.mipmap.wechat_fri_default_icon);
        }
    }

    public void setWeChatIcon() {
        if (StringUtils.isNull(String.valueOf(wechat_icon.getTag()))) {
            wechat_icon.setTag("share");
            wechat_icon.setImageResource(R.mipmap.wechat_press_icon);
        } else {
            wechat_icon.setTag(null);
            wechat_icon.setImageResource(R.mipmap.wechat_default_icon);
        }
    }

    public void setWeiboIcon() {
        if (StringUtils.isNull(String.valueOf(weibo_icon.getTag()))) {
            weibo_icon.setTag("share");
            weibo_icon.setImageResource(R.mipmap.weibo_press_icon);
        } else {
            weibo_icon.setTag(null);
            weibo_icon.setImageResource(R.mipmap.weibo_default_icon);
        }
    }

    /**
     * Reads the selection from the icon tags at call time, so it reflects every toggle made before
     * the call; with nothing selected it reports false to callback and shares nothing.
     */
    public void shareAction(Context context, final String shareCameraImg, final String shareFeeling,
                            final String planName, final String shareInfoStr, final DialogInterface dialog,
                            final String olapInfo, final Callback<Boolean> callback) {
        final UseShareModel useShareModel = new UseShareModel();
        useShareModel.shareCameraImg = shareCameraImg;
        useShareModel.shareFeeling = shareFeeling;
        useShareModel.planName = planName;
        useShareModel.shareInfoStr = shareInfoStr;
        // String concatenation turns a null olapInfo into the text "null" rather than leaving the
        // field null.
        useShareModel.olapInfo = "" + olapInfo;

        // 得到时间
        String avgTime = String.valueOf(System.currentTimeMillis());
        // The current time in milliseconds is passed as a string and formatted into a month, day,
        // hour and minute label.
        useShareModel.avgTime = DateUtils.StringToFormat(avgTime, "M月d日 HH:mm");

        // Depends on the static FitnessPicPubRelease.bodyDirection set elsewhere: "-1" gives
        // photoType "0", and any other value, null included, gives "1".
        useShareModel.photoType = "-1".equals(FitnessPicPubRelease.bodyDirection) ? "0" : "1";

        ShareManager myShareManager = new ShareManager(context, dialog, callback);

        // Codes are added in check order, so with all four selected the list is [1, 0, 2, 3].
        ArrayList<Integer> shareTypeList = new ArrayList<Integer>();
        if (!StringUtils.isNull(String.valueOf(wechat_fri_icon.getTag()))) {
            // 分享到微信朋友圈
            shareTypeList.add(1);
        }
        if (!StringUtils.isNull(String.valueOf(wechat_icon.getTag()))) {
            // 分享到微信
            shareTypeList.add(0);
        }
        if (!StringUtils.isNull(String.valueOf(weibo_icon.getTag()))) {
            // 分享到新浪微博
            shareTypeList.add(2);
        }
        if (!StringUtils.isNull(String.valueOf(qq_icon.getTag()))) {
            // 分享到qq
            shareTypeList.add(3);
        }
        if (shareTypeList.size() == 0) {
            callback.callback(false);
            return;
        }
        myShareManager.shareFitData(useShareModel, 15, shareTypeList, myShareManager);
    }
}
