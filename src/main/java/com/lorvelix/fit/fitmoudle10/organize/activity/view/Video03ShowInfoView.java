/*
 * Shows the summary of a finished training plan and sends the result to share channels. After
 * inflation, init must run once with the PlanReformer. It binds the child views, fills a list
 * whose header holds duration and calories, sizes the banner from the screen width, shows the user
 * and raises the finish count. It then creates the ShareManager and the UseShareModel that
 * clickDoing needs. resetInfo and setReversalInfo swap between the live layout and a bitmap
 * snapshot of it taken by the hosting activity.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.UIInitListener;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Video03ShowActivity;
import com.lorvelix.fit.fitmoudle10.organize.adapter.VideoShowInfoAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view.FinishShareInterface;
import com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view.FinishShareView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class Video03ShowInfoView extends RelativeLayout implements FinishShareInterface{
    private ImageView reversal_img;
    private RelativeLayout reversal_rl;
    private Context mContext;
    private ShareManager shareManager;
    private RelativeLayout video03showinforl;
    private PlanReformer planReformer;
    /**
     * Formatted calorie text, written by makeHeadView and read by makeUseShareModel, so the header
     * has to be built before the share model.
     */
    private String calorie;
    /**
     * Built at the end of init and passed to every share call in clickDoing; it and shareManager
     * stay null until init runs, so clickDoing needs init first.
     */
    private UseShareModel useShareModel;

    /**
     * The context is kept because setReversalInfo casts it to Video03ShowActivity, so this view
     * has to be inflated with that activity as its context.
     */
    public Video03ShowInfoView(Context context, AttributeSet attrs){
        super(context,attrs);
        this.mContext = context;
    }

    /**
     * Copies the summary shown on screen into a share payload. It reads calorie and the already
     * incremented finishSection, so init calls it last, after makeHeadView and the count update.
     */
    private UseShareModel makeUseShareModel(){
        UseShareModel useShareModel = new UseShareModel();
        useShareModel.planTrainDuration = StringUtils.getTrainDuration(planReformer.costTime);
        useShareModel.planKaluri = calorie;
        useShareModel.headUrl = planReformer._individualInfo.planImageURL;
        useShareModel.planName = planReformer._individualInfo.planName;
        useShareModel.finishCount = UseStringUtils.getStr(mContext, R.string.e_46_1, planReformer._individualInfo.finishSection);
        // startDate is parsed, its milliseconds are passed back as a string, and the result is
        // formatted with a two-digit day, for example 3月05日 08:30, unlike the single-digit day
        // train_time shows on screen.
        useShareModel.finishTime = DateUtils.StringToFormat(DateUtils.stringToDate2(planReformer.startDate).getTime()+"", "M月dd日 HH:mm");
        useShareModel.stageArray = planReformer._individualInfo.stageArray;
        useShareModel.olapInfo = planReformer._individualInfo.olapInfo;
        useShareModel.energyFlag = planReformer._individualInfo.energyFlag;
        useShareModel.campFlag  =  planReformer._individualInfo.campFlag;
        return useShareModel;
    }

    /**
     * Inflates the list header with the duration and the calorie value in the Impact font from
     * assets; as a side effect it stores the calorie text in the calorie field.
     */
    private View makeHeadView(PlanReformer planReformer) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_show_head, null);

        Typeface impact = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf");

        TextView sportTime = view.findViewById(R.id.sport_time);
        sportTime.setTypeface(impact);
        sportTime.setText(StringUtils.getTrainDuration(planReformer.costTime));

        TextView sportCalorie = view.findViewById(R.id.sport_calorie);
        sportCalorie.setTypeface(impact);
        try {
            // Rounds to a whole number, so 123.6 becomes 124; any formatting exception is logged
            // and falls back to Constant.STR_0, so calorie is always set once the header is built.
            calorie = String.format("%.0f", planReformer.costCalorie);
        } catch (Exception e) {
            calorie = Constant.STR_0;
            LogUtils.e(e);
        }
        sportCalorie.setText(calorie);
        return view;
    }

    /**
     * Must run after the layout children exist, since every view is looked up here. listener
     * receives clicks on the snapshot, close and poster images through FitAction, and also feeds
     * the presenter that builds the list rows.
     */
    public void init(final PlanReformer planReformer, final UIInitListener listener, DialogInterface dialogInterface){
        this.planReformer = planReformer;
        video03showinforl = findViewById(R.id.video03showinforl);
        reversal_img = findViewById(R.id.reversal_img);
        reversal_img.setOnClickListener(new FitAction(listener));
        reversal_rl = findViewById(R.id.reversal_rl);
        ImageView powerImg = findViewById(R.id.power_img);
        RecyclerView showRecyclerView = findViewById(R.id.show_recyclerview);
        showRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MinePresenterImpl presenter = new MinePresenterImpl(listener);
        VideoShowInfoAdapter videoShowInfoAdapter = new VideoShowInfoAdapter(mContext, presenter.getVideoShowList(this.planReformer)
                , R.layout.video_show_items);
        videoShowInfoAdapter.addHeaderView(makeHeadView(this.planReformer));
        showRecyclerView.setAdapter(videoShowInfoAdapter);
        ImageView cross_img = findViewById(R.id.cross_img);
        ImageView playbill_img = findViewById(R.id.playbill_img);
        cross_img.setOnClickListener(new FitAction(listener));
        playbill_img.setOnClickListener(new FitAction(listener));

        FinishShareView share_view = findViewById(R.id.finish_share_view);
        // This view is the FinishShareInterface, so share icon taps come back to clickDoing.
        share_view.setFinishShareInterface(this);
        share_view.init(0);
        //插入数据
        PlanModel planModel = this.planReformer._individualInfo;
        ImageView img_bg = findViewById(R.id.img_bg);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The banner keeps a height-to-width ratio of 0.5833; on a 1080-pixel-wide screen the
        // height is (int) 629.96 = 629.
        int h = (int) (BaseApplication.screenWidth * 0.5833);// 高宽比例
        layoutParams.height = h;
        img_bg.setLayoutParams(layoutParams);
        GlideUtils.loadImgByDefault(planModel.planImageURL,img_bg);

        // The dark cover reuses the same params, so it has exactly the banner's size.
        findViewById(R.id.black_cover_view).setLayoutParams(layoutParams);
        ((TextView)findViewById(R.id.plan_name)).setText(planModel.planName);
        // Increments the count on the shared PlanModel in place, so a second init call would add
        // one again, and a non-integer finishSection throws NumberFormatException. For example,
        // "4" becomes "5", and both the label and the share model show 5.
        planModel.finishSection = String.valueOf(Integer.parseInt(planModel.finishSection) + 1);
        ((TextView)findViewById(R.id.plan_finish_count)).setText(UseStringUtils.getStr(mContext, R.string.e_46_1, planModel.finishSection));
        //头像
        FitVipUserView vipUserView = findViewById(R.id.user_img);
        // The integer division runs first, so 1080 gives 40 * 3 = 120 px, 720 gives 80, and a
        // 1000-pixel screen also gives 80 because 1000 / 360 truncates to 2.
        final int w = 40 * (BaseApplication.screenWidth / 360);
        // The VIP state is only set when isVip is present; otherwise the view keeps its default.
        if (!com.lorvelix.fit.common.utils.StringUtils.isNull(BaseApplication.userModel.isVip))
            vipUserView.setIsVip(Integer.valueOf(BaseApplication.userModel.isVip));
        vipUserView.loadUserIcon(BaseApplication.userModel.userImg, w).setVipTagSize(w, 0.3152);
        ((TextView)findViewById(R.id.user_name)).setText(BaseApplication.userModel.userName);

        RelativeLayout user_img_txt_rl = findViewById(R.id.user_img_txt_rl);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // Places the user row at 50/210 of the banner height: on a 1080-pixel screen (int) 31498.2
        // = 31498, and 31498 / 210 gives 149 px.
        int mTopMargin = (int) (50 *(BaseApplication.screenWidth * 0.5833)) / 210;
        layoutParams2.setMargins(CompDeviceInfoUtils.dipToPx(22),mTopMargin,0,0);
        user_img_txt_rl.setLayoutParams(layoutParams2);

        RelativeLayout plan_name_rl = findViewById(R.id.plan_name_rl);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // The plan name sits at 110/210 of the banner height; for 1080 pixels this is 69296 / 210
        // = 329 px.
        int mTopMargin1 = (int) (110 * (BaseApplication.screenWidth * 0.5833)) / 210;
        layoutParams3.setMargins(CompDeviceInfoUtils.dipToPx(22),mTopMargin1,0,0);
        plan_name_rl.setLayoutParams(layoutParams3);

        Bitmap bitmap = Bitmap.createBitmap(62, 62, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(getResources().getColor(com.lorvelix.fit.uicommon.R.color.white));
        TextView train_time = findViewById(R.id.train_time);
        // The same start date as in the share model, shown here with an unpadded day, e.g. 3月5日
        // 08:30.
        Date test = DateUtils.stringToDate2(planReformer.startDate);
        train_time.setText(DateUtils.StringToFormat(test.getTime()+"","M月d日 HH:mm"));

        // energyFlag wins over campFlag when both are "1"; with neither set, INVISIBLE hides the
        // icon but keeps its space.
        if("1".equals(planReformer._individualInfo.energyFlag)){
            powerImg.setImageResource(R.mipmap.energy_icon);
        } else if("1".equals(planReformer._individualInfo.campFlag)){
            powerImg.setImageResource(R.mipmap.icon_exclusive_lesson);
        }
        powerImg.setVisibility(("1".equals(planReformer._individualInfo.energyFlag) || "1".equals(planReformer._individualInfo.campFlag)) ? VISIBLE : INVISIBLE);

        shareManager = new ShareManager(mContext, dialogInterface);

        // After the share model is built, a ReceiveMedalEvent with code "1" is posted on the
        // default EventBus, once per init call.
        useShareModel = makeUseShareModel();

        // 触发勋章赋予事件
        EventBus.getDefault().post(new ReceiveMedalEvent("1", getContext()));
    }

    /**
     * Shows the live layout again and hides the snapshot image.
     */
    public void resetInfo() {
        reversal_rl.setVisibility(VISIBLE);
        reversal_img.setVisibility(INVISIBLE);
    }
    /**
     * Asks the hosting activity for a bitmap of video03showinforl and shows it in reversal_img
     * while the live layout is hidden; resetInfo undoes this.
     */
    public void setReversalInfo() {
        Bitmap bitmap = ((Video03ShowActivity) mContext).getShareBitmap(video03showinforl);
        reversal_img.setImageBitmap(bitmap);
        reversal_img.setVisibility(VISIBLE);
        reversal_rl.setVisibility(INVISIBLE);
    }

    /**
     * Maps each share icon to a tracking code and a channel number, both used with 11 as first
     * argument and the same useShareModel: friend "2" and 1, chatting "1" and 0, Sina "0" and 2,
     * QQ "3" and 3. The tracking model is set before shareFitData runs; an unknown code does
     * nothing.
     */
    @Override
    public void clickDoing(String ShareChannelCode){
        if(FinishShareView.ICON_FRIEND_NAME.equals(ShareChannelCode)) {
            PlayPointModel playPointModel2 = ShareListenerFunction.pointPut(11, "2", useShareModel);
            shareManager.setPlayPointModel(playPointModel2);
            shareManager.shareFitData(useShareModel, 11, 1);
        } else if(FinishShareView.ICON_CHATTING_NAME.equals(ShareChannelCode)) {
            PlayPointModel playPointModel1 = ShareListenerFunction.pointPut(11, "1", useShareModel);
            shareManager.setPlayPointModel(playPointModel1);
            shareManager.shareFitData(useShareModel, 11, 0);
        } else if(FinishShareView.ICON_SINA_NAME.equals(ShareChannelCode)) {
            //分享到新浪
            PlayPointModel playPointModel0 = ShareListenerFunction.pointPut(11, "0", useShareModel);
            shareManager.setPlayPointModel(playPointModel0);
            shareManager.shareFitData(useShareModel, 11, 2);
        } else if(FinishShareView.ICON_QQ_NAME.equals(ShareChannelCode)) {
            //分享到QQ
            PlayPointModel playPointModel3 = ShareListenerFunction.pointPut(11, "3", useShareModel);
            shareManager.setPlayPointModel(playPointModel3);
            shareManager.shareFitData(useShareModel, 11, 3);
        }
    }
}
