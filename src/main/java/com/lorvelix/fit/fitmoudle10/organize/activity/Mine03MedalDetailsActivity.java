/*
 * Shows the detail page for one medal passed in the intent as the serializable "model" extra: its
 * name, date, introduction, earner count and large picture, with a number drawn over the picture
 * for some medal types. initLayout drives the order: it binds views, fills them from the model
 * (finishing at once if there is none), sizes the icon from the screen height, then parses the
 * share type from the model. The lit-state views and the scale-then-Lottie animation are only
 * applied once the picture bitmap arrives. The four share buttons copy the medal into a
 * UseShareModel for ShareManager. onDestroy posts a MainToastEvent when the page was opened with
 * INTENT_FROM_VALUE.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.MainToastEvent;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class Mine03MedalDetailsActivity extends BaseActivity {

    /**
     * Intent extra key whose value is kept in fromFlg and compared with INTENT_FROM_VALUE in
     * onDestroy.
     */
    public static final String INTENT_FROM = "intent.from";
    public static final String INTENT_FROM_VALUE = "intent.from.MedalManager";
    public static final String EVENT_FINISH = "Mine03MedalDetailsActivity.finish";

    private RelativeLayout close_layout, mMedal_icon_rl, img_txt_rl;
    private LottieAnimationView mAnimation_view;
    private TextView mDetail_title, mPerson_num_tv, mDate_tv, mComment_title_tv, mComment_tv, mContinuous_times;
    private ImageView mFriend_img, mWeichat_img, mSina_img, mQq_img, mMedal_icon;
    private LinearLayout mDate_ll, mShare_ll;
    /**
     * Parsed from the model in getShareFlg and passed as the activity type on every share click.
     */
    private int typeIndex;
    private String fromFlg;
    private MedalModel medalModel;

    /**
     * Must run before setActivityInfo and setViewSize, which write to these views; it also creates
     * the dialog later handed to ShareManager and closed in onResume.
     */
    private void bindViews() {
        close_layout = (RelativeLayout) findViewById(R.id.close_layout);
        mDetail_title = (TextView) findViewById(R.id.detail_title);
        mDate_ll = (LinearLayout) findViewById(R.id.date_ll);
        mDate_tv = (TextView) findViewById(R.id.date_tv);
        mMedal_icon_rl = (RelativeLayout) findViewById(R.id.medal_icon_rl);
        mAnimation_view = (LottieAnimationView) findViewById(R.id.animation_view);
        mMedal_icon = (ImageView) findViewById(R.id.medal_icon);
        mComment_title_tv = (TextView) findViewById(R.id.comment_title_tv);
        mComment_tv = (TextView) findViewById(R.id.comment_tv);
        mPerson_num_tv = (TextView) findViewById(R.id.person_num_tv);
        mContinuous_times = (TextView) findViewById(R.id.continuous_times);
        mShare_ll = (LinearLayout) findViewById(R.id.share_ll);
        mFriend_img = (ImageView) findViewById(R.id.friend_img);
        mWeichat_img = (ImageView) findViewById(R.id.weichat_img);
        mSina_img = (ImageView) findViewById(R.id.sina_img);
        mQq_img = (ImageView) findViewById(R.id.qq_img);
        img_txt_rl = (RelativeLayout) findViewById(R.id.img_txt_rl);
        dialog = new DialogManager();
    }

    /**
     * Runs after setActivityInfo in initLayout, so medalModel is already read from the intent;
     * with no model typeIndex stays 0.
     */
    private void getShareFlg() {
        if (medalModel == null) {
            return;
        }
        // Parses medalTypel, not medalType, into the share activity type.
        typeIndex = StringUtils.string2Int(medalModel.medalTypel);
    }

    /**
     * Returns content with every literal occurrence of keyWord coloured in color, used for the
     * medal introduction.
     */
    public static SpannableString matcherSearchTitle(int color, String content, String keyWord) {

        if (keyWord == null) {
            keyWord = "";
        }
        SpannableString spanText = new SpannableString(content);
        // keyWord is quoted before compiling, so it is matched as literal text. Null is turned
        // into a pattern first so that compile gets an argument.
        Pattern p = Pattern.compile(Pattern.quote(keyWord));
        Matcher m = p.matcher(spanText);
        // Each match gets its own span, so a keyword appearing twice is coloured twice.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            //search word's color
            spanText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    /**
     * Reads medalModel without a null check; it is only reached from share clicks, which are wired
     * after the model was found non-null.
     */
    private void medalShareAction(int activityType, int shareType, String moduleCode) {
        UseShareModel useShareModel = new UseShareModel();
        useShareModel.medalUrl = medalModel.medalBigPic;
        useShareModel.medalName = medalModel.medalName;
        useShareModel.medalGetDate = medalModel.medalGetDate;
        useShareModel.medalIntroduce = medalModel.medalIntroduce;
        useShareModel.medalCom = medalModel.medalCom;
        // The count text is filled only when the parsed count is positive, otherwise an empty
        // string is sent.
        useShareModel.medalGetNum = StringUtils.string2Int(medalModel.medalGetNum) > 0 ? medalModel.medalGetNum + "人已获得" : "";
        useShareModel.numberInImage = medalModel.numberInImage;
        useShareModel.durationText = medalModel.durationText;
        useShareModel.numberColor = medalModel.numberColor;
        useShareModel.medalType = medalModel.medalType;
        useShareModel.olapInfo = medalModel.olapInfo;
        // The point model built from the activity type and module code is attached to the
        // ShareManager before shareFitData starts the share.
        PlayPointModel mPlayPointModel = ShareListenerFunction.pointPut(activityType, moduleCode, useShareModel);
        ShareManager icb = new ShareManager(Mine03MedalDetailsActivity.this, dialog);
        icb.setPlayPointModel(mPlayPointModel);
        icb.shareFitData(useShareModel, activityType, shareType);
    }

    private void setActivityInfo() {
        fromFlg = getIntent().getStringExtra(INTENT_FROM);
        // With no model the page finishes right away with the same page-jump animation as the
        // close button; initLayout still calls setViewSize and getShareFlg afterwards, and both
        // avoid touching the model.
        medalModel = (MedalModel) getIntent().getSerializableExtra("model");
        if (medalModel == null) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            return;
        }
        mDetail_title.setText(medalModel.medalName);
        mDate_tv.setText(medalModel.medalGetDate);
        if (StringUtils.isNull(medalModel.medalIntroduce)) {
            mComment_title_tv.setVisibility(View.GONE);
        } else {
            mComment_title_tv.setVisibility(View.VISIBLE);
            // For olapInfo containing MED32 or MED37 every "N" in the introduction is replaced by
            // numberInImage, e.g. "N days in a row" with "7" becomes "7 days in a row"; other
            // medals instead highlight durationText in numberColor, falling back to white.
            if (!StringUtils.isNull(medalModel.olapInfo) && (medalModel.olapInfo.contains("MED32") || medalModel.olapInfo.contains("MED37"))) {
                mComment_title_tv.setText(medalModel.medalIntroduce.replace("N", medalModel.numberInImage));
            } else {
                mComment_title_tv.setText(matcherSearchTitle(Color.parseColor(StringUtils.isNull(medalModel.numberColor) ? "#FFFFFF" : medalModel.numberColor), medalModel.medalIntroduce, medalModel.durationText));
            }
        }
        mComment_tv.setVisibility(View.GONE);
        if (StringUtils.string2Int(medalModel.medalGetNum) > 0) {
            // MED01 formats the count through string resource c_120_4; other types append the
            // fixed earner suffix to the raw count.
            mPerson_num_tv.setText("MED01".equals(medalModel.medalType) ? UseStringUtils.getStr(R.string.c_120_4, medalModel.medalGetNum) : medalModel.medalGetNum + "人已获得");
            mPerson_num_tv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space so the layout does not shift.
            mPerson_num_tv.setVisibility(View.INVISIBLE);
        }
        // The bitmap loads asynchronously; everything depending on the lit state runs only when a
        // non-null bitmap comes back, and the error callback does nothing, so on failure the lit
        // views keep their layout defaults and no animation plays.
        GlideUtils.loadUrlToBitmap(Mine03MedalDetailsActivity.this, medalModel.medalBigPic, new QueueCallback() {
            @Override
            public void onResponse(Object resourceReady) {

                if (resourceReady != null) {
                    mMedal_icon.setImageBitmap((Bitmap) resourceReady);
                    // MED12 and MED03 medals with a number get it drawn over the picture at the
                    // size from setShowNumberSize.
                    if (!StringUtils.isNull(medalModel.numberInImage) && ("MED12".equals(medalModel.medalType) || "MED03".equals(medalModel.medalType))) {
                        TextUtils.setMedalTrainNumber(mContinuous_times, medalModel.numberInImage);
                        mContinuous_times.setTextSize(setShowNumberSize());
                        mContinuous_times.setVisibility(View.VISIBLE);
                    }
                    // Checked independently of the previous branch, so if both match, this one's
                    // size, padding and colour win.
                    if (!StringUtils.isNull(medalModel.olapInfo) && (medalModel.olapInfo.contains("MED32") || medalModel.olapInfo.contains("MED37"))) {
                        TextUtils.setMedalTrainNumber(mContinuous_times, medalModel.numberInImage);
                        float textSize = 43;
                        // The chain covers every case, so the final size depends only on digit
                        // count and device: phone 38, 32 or 30 for one, two or more digits, tablet
                        // 90, 70 or 50.
                        if (1 == medalModel.numberInImage.length() && !CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this)) {
                            textSize = 38;
                        } else if (2 == medalModel.numberInImage.length() && !CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this)) {
                            textSize = 32;
                        } else if (!CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this)) {
                            textSize = 30;
                        } else if (1 == medalModel.numberInImage.length() && CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this)) {
                            textSize = 90;
                        } else if (2 == medalModel.numberInImage.length() && CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this)) {
                            textSize = 70;
                        } else if (CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this)) {
                            textSize = 50;
                        }
                        // Top padding of 25, or 50 on tablets, is converted with convertOfDip
                        // before use.
                        int topPad = 25;
                        if (CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this)) {
                            topPad = 50;
                        }
                        mContinuous_times.setPadding(0, CompDeviceInfoUtils.convertOfDip(Mine03MedalDetailsActivity.this, topPad), 0, 0);
                        mContinuous_times.setTextSize(textSize);
                        // MED32 uses color_f53636; any other match here (MED37) uses color_a935e6.
                        mContinuous_times.setTextColor(ContextCompat.getColor(Mine03MedalDetailsActivity.this, medalModel.olapInfo.contains("MED32") ? R.color.color_f53636 : R.color.color_a935e6));
                        mContinuous_times.setVisibility(View.VISIBLE);
                    }
                    // Visibility must be set before the animation starts, because the scale
                    // animation's end callback only starts Lottie when the animation view is
                    // VISIBLE.
                    viewIsShowOrClose();
                    setIconAnimation();
                }
            }

            @Override
            public void onErrorResponse() {

            }
        });
        close_layout.setOnClickListener(new FitAction(this));
        mFriend_img.setOnClickListener(new FitAction(this));
        mWeichat_img.setOnClickListener(new FitAction(this));
        mSina_img.setOnClickListener(new FitAction(this));
        mQq_img.setOnClickListener(new FitAction(this));
    }

    /**
     * 设置点亮奖章动画
     */
    private void setIconAnimation() {

        // Unlit medals get no animation at all.
        if (medalModel.isLight) {
            Animation scale_f = AnimationUtils.loadAnimation(this, R.anim.scale_f);
            scale_f.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // The visibility check ties the looping "data.json" animation to the lit state
                    // set in viewIsShowOrClose.
                    if (mAnimation_view != null && mAnimation_view.getVisibility() == View.VISIBLE) {
                        mAnimation_view.setAnimation("data.json");
                        mAnimation_view.loop(true);
                        mAnimation_view.playAnimation();
                    }
                }
            });
            // Clearing first makes a repeated call restart the scale instead of stacking on a
            // running one.
            img_txt_rl.clearAnimation();
            img_txt_rl.startAnimation(scale_f);
        }
    }


    /**
     * Picks a size from digit count and device, then subtracts 5; every case assigns a value, so
     * the initial 85 is always replaced. Phone: up to two digits 90, three 68, four or more 53;
     * tablet: 180, 170, 120. For example "12" on a phone gives 90 - 5 = 85.
     */
    private float setShowNumberSize() {
        float textSize = 85;
        if (medalModel.numberInImage.length() <= 2 && !CompDeviceInfoUtils.isTabletDevice(this)) {
            textSize = 90;
        } else if (medalModel.numberInImage.length() >= 4 && !CompDeviceInfoUtils.isTabletDevice(this)) {
            textSize = 53;
        } else if (!CompDeviceInfoUtils.isTabletDevice(this)) {
            textSize = 68;
        } else if (medalModel.numberInImage.length() <= 2 && CompDeviceInfoUtils.isTabletDevice(this)) {
            textSize = 180;
        } else if (medalModel.numberInImage.length() >= 4 && CompDeviceInfoUtils.isTabletDevice(this)) {
            textSize = 120;
        } else if (CompDeviceInfoUtils.isTabletDevice(this)) {
            textSize = 170;
        }
        return textSize - 5;
    }


    /**
     * Makes the icon container and the Lottie view the same square, 57% of screen height, so the
     * animation overlays the icon; e.g. a 1920 px screen gives 1094 px sides and a 38 px top
     * margin on the container.
     */
    private void setViewSize() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMedal_icon_rl.getLayoutParams();
        layoutParams.height = (int) (0.57 * BaseApplication.screenHeight);
        layoutParams.width = (int) (0.57 * BaseApplication.screenHeight);
        layoutParams.setMargins(0, (int) (0.02 * BaseApplication.screenHeight), 0, 0);
        mMedal_icon_rl.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mAnimation_view.getLayoutParams();
        layoutParams2.height = (int) (0.57 * BaseApplication.screenHeight);
        layoutParams2.width = (int) (0.57 * BaseApplication.screenHeight);
        mAnimation_view.setLayoutParams(layoutParams2);
    }

    /**
     * 点亮信息显隐
     */
    private void viewIsShowOrClose() {
        // Unlit medals hide the animation, date and share row with INVISIBLE so they keep their
        // space, and dim the overlay number to 20% opacity.
        mAnimation_view.setVisibility(medalModel.isLight ? View.VISIBLE : View.INVISIBLE);
        // The date row also stays hidden when the medal is lit but has no date.
        mDate_ll.setVisibility(medalModel.isLight && !StringUtils.isNull(medalModel.medalGetDate) ? View.VISIBLE : View.INVISIBLE);
        mShare_ll.setVisibility(medalModel.isLight ? View.VISIBLE : View.INVISIBLE);
        mContinuous_times.setAlpha(medalModel.isLight ? 1 : 0.2f);
    }

    @Override
    public void fitOnClick(View view) {
        // Each button sends its own share-type and module-code pair: friend_img 1/"2", weichat_img
        // 0/"1", sina_img 2/"0", qq_img 3/"3".
        if (view.getId() == R.id.friend_img) {
            //  分享到朋友圈
            medalShareAction(typeIndex, 1, "2");
        } else if (view.getId() == R.id.weichat_img) {
            // 分享到微信好友
            medalShareAction(typeIndex, 0, "1");
        } else if (view.getId() == R.id.sina_img) {
            //  分享到新浪微博
            medalShareAction(typeIndex, 2, "0");
        } else if (view.getId() == R.id.qq_img) {
            //  分享到QQ
            medalShareAction(typeIndex, 3, "3");
        } else if (view.getId() == R.id.close_layout) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.mine03_medal_activity);
        // 获取组件
        bindViews();
        // Reads the model, so it must follow bindViews and precede getShareFlg.
        setActivityInfo();
        setViewSize();
        getShareFlg();
    }

    @Override
    protected void onDestroy() {
        // The event is posted only for pages opened with INTENT_FROM_VALUE, and before
        // super.onDestroy.
        if (INTENT_FROM_VALUE.equals(fromFlg)) {
            EventBus.getDefault().post(new MainToastEvent(0));
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same page-jump animation as the close button; false is returned
        // for every key and super is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any dialog open on the DialogManager that medalShareAction hands to ShareManager
        // when the page comes back to the front.
        if (dialog != null) {
            dialog.closeDialog();
        }
    }
}
