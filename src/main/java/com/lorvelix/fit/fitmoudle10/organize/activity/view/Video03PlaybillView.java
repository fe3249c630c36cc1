/*
 * Builds a shareable poster screen from a finished plan. Name, duration and calorie labels come
 * from a PlanReformer. On a 4g or wifi connection it requests online posters, which
 * setViewPagerList turns into swipeable pages with dot indicators. On any other network it shows a
 * fixed local poster instead. When a share icon is tapped, the poster on screen and its info
 * string go into a UseShareModel that ShareManager sends. init must run first, because every other
 * method uses the views and models it sets up.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.UIInitListener;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Video03ShowActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MaterialListModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.SharePosterReformer;
import com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view.FinishShareInterface;
import com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view.FinishShareView;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.util.ArrayList;

/**
 * Serves as its own pager page-change listener and as the share-icon callback of the embedded
 * FinishShareView.
 */
public class Video03PlaybillView extends RelativeLayout implements OnPageChangeListener, FinishShareInterface{
    private UIInitListener fitListener;
    private ViewPager playbill_vpager;
    private ScrollView norl_img_scroll;
    private ImageView norl_img;
    private RelativeLayout video03playbillrl;
    private LinearLayout group;// 圆点区域
    private FinishShareView finish_share_view;
    private ImageView cross_img, datainfo_img, reversal_img;
    private RelativeLayout reversal_rl;
    private ImageView default_img;
    private TextView mProject_name;
    private TextView mTime_value_tv;
    private TextView mTime_str_tv;
    private TextView mKaluri_value_tv;
    private TextView mKaluri_str_tv;
    private ImageView mPower_img;

    /**
     * Parallel lists: index i in mImageViews, urlStrs, strInfoStrs and tips all refer to the same
     * poster.
     */
    private ArrayList<View> mImageViews = new ArrayList<View>();
    private PlayBillAdapter adapter;
    private ArrayList<ImageView> tips = new ArrayList<ImageView>();// 保存圆点
    /**Share*/
    private ArrayList<String> urlStrs = new ArrayList<String>();
    /**
     * shareUrl and strInfo_next follow the poster currently on screen; strInfo is the fixed
     * plan-id prefix built in makeUseShareModel.
     */
    private String shareUrl, strInfo, strInfo_next;
    private ArrayList<String> strInfoStrs = new ArrayList<String>();
    private PlanReformer planReformer;
    private ShareManager shareManager;
    private MinePresenterImpl minePresenter;
    private MaterialListModel materialListModel;
    /**
     * Stays "0" if formatting in setInfoToUI fails, and makeUseShareModel copies this value, so
     * setInfoToUI has to run before it.
     */
    private String calorie = "0";
    private UseShareModel useShareModel;
    private Context mContext;

    public Video03PlaybillView(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
    }

    /**
     * Call after the layout is inflated, since every view is looked up with findViewById here.
     */
    public void init(PlanReformer planRef, UIInitListener listener, DialogInterface shareDialog) {
        fitListener = listener;
        planReformer = planRef;
        norl_img_scroll = (ScrollView)findViewById(R.id.norl_img_scroll);
        norl_img = (ImageView)findViewById(R.id.norl_img);
        group = (LinearLayout)findViewById(R.id.viewGroup);
        playbill_vpager = (ViewPager)findViewById(R.id.playbill_vpager);
        adapter = new PlayBillAdapter();
        playbill_vpager.setAdapter(adapter);

        finish_share_view = (FinishShareView)findViewById(R.id.finish_share_view);
        finish_share_view.setFinishShareInterface(this);
        finish_share_view.init(1);

        mProject_name = (TextView)findViewById(R.id.project_name);
        mProject_name.setAlpha(1.0f);
        mPower_img = (ImageView)findViewById(R.id.power_img);
        mTime_value_tv = (TextView)findViewById(R.id.time_value_tv);
        mTime_str_tv = (TextView)findViewById(R.id.time_str_tv);
        mKaluri_value_tv = (TextView)findViewById(R.id.kaluri_value_tv);
        mKaluri_str_tv = (TextView)findViewById(R.id.kaluri_str_tv);
        cross_img = (ImageView)findViewById(R.id.cross_img);
        cross_img.setOnClickListener(new FitAction(fitListener));
        datainfo_img = (ImageView)findViewById(R.id.datainfo_img);
        datainfo_img.setOnClickListener(new FitAction(fitListener));
        video03playbillrl = (RelativeLayout) findViewById(R.id.video03playbillrl);
        reversal_img = (ImageView) findViewById(R.id.reversal_img);
        reversal_rl = (RelativeLayout) findViewById(R.id.reversal_rl);
        default_img = (ImageView) findViewById(R.id.default_img);

        // Order matters: setInfoToUI sets calorie, which makeUseShareModel then reads into the
        // share model.
        setInfoToUI(planRef);
        shareManager = new ShareManager(mContext, shareDialog);
        makeUseShareModel();
        String netType = CompDeviceInfoUtils.getNetType();
        // Online posters are requested only on 4g or wifi; no network or any other type falls back
        // to the local poster.
        if (CompDeviceInfoUtils.checkNetwork() && ("4g".equals(netType) || "wifi".equals(netType))) {
            norl_img_scroll.setVisibility(View.GONE);
            getInfo();
            // The page listener is attached only on the online path; noNetInfo hides the pager.
            playbill_vpager.addOnPageChangeListener(this);
        }else {
            noNetInfo();
        }
        // energyFlag is tested first, so if both flags are "1" the energy icon wins; the
        // visibility line below uses INVISIBLE, so the icon keeps its space when neither flag is
        // set.
        if ("1".equals(planRef._individualInfo.energyFlag)){
            mPower_img.setImageResource(R.mipmap.energy_icon);
        }else if ("1".equals(planRef._individualInfo.campFlag)){
            mPower_img.setImageResource(R.mipmap.icon_exclusive_lesson);
        }
        mPower_img.setVisibility(("1".equals(planRef._individualInfo.energyFlag)||"1".equals(planRef._individualInfo.campFlag))? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Page count reported by PlayBillAdapter; it is updated only after all pages are added, just
     * before notifyDataSetChanged, so the pager never sees a half-built list.
     */
    int size = 0;
    @Override
    public void clickDoing(String type) {
        useShareModel.playbillUrl = shareUrl;
        useShareModel.olapInfo = strInfo + strInfo_next;
        if (FinishShareView.ICON_FRIEND_NAME.equals(type)) {
            PlayPointModel playPointModel = ShareListenerFunction.pointPut(21, "2", useShareModel);
            shareManager.setPlayPointModel(playPointModel);
            shareManager.shareFitData(useShareModel, 21, 1);
        }else if (FinishShareView.ICON_CHATTING_NAME.equals(type)) {
            PlayPointModel playPointModel = ShareListenerFunction.pointPut(21, "1", useShareModel);
            shareManager.setPlayPointModel(playPointModel);
            shareManager.shareFitData(useShareModel, 21, 0);
        }else if (FinishShareView.ICON_SINA_NAME.equals(type)) {
            PlayPointModel playPointModel = ShareListenerFunction.pointPut(21, "0", useShareModel);
            shareManager.setPlayPointModel(playPointModel);
            shareManager.shareFitData(useShareModel, 21,2);
        }else if (FinishShareView.ICON_QQ_NAME.equals(type)){
            PlayPointModel playPointModel = ShareListenerFunction.pointPut(21, "3", useShareModel);
            shareManager.setPlayPointModel(playPointModel);
            shareManager.shareFitData(useShareModel, 21,3);
        }
    }

    private void getInfo() {
        // Runs against the poster endpoint before the request, and a new presenter is created on
        // each call.
        CommonUtils.deleteMyAllCache(FitUrl.GetSharePoster);
        minePresenter = new MinePresenterImpl(fitListener);
        minePresenter.getSharePoster(mContext);
    }

    /**
     * Appends to the lists without clearing them. A null reformer, a null list or an empty list
     * falls back to the local poster.
     */
    public void setViewPagerList(SharePosterReformer sharePosterRef){
        if (sharePosterRef != null){
            materialListModel = sharePosterRef.materialList;
        }else {
            materialListModel = null;
        }
        if (materialListModel != null && materialListModel.lstMaterial != null && materialListModel.lstMaterial.size() > 0){
            for (int i = 0; i<materialListModel.lstMaterial.size(); i++){
                mImageViews.add(getViewItem(materialListModel.lstMaterial.get(i).imageURL));
                urlStrs.add(materialListModel.lstMaterial.get(i).imageURL);
                strInfoStrs.add(materialListModel.lstMaterial.get(i).olapInfo);
                // Page 0 is shown first without an onPageSelected call, so its URL and info are
                // stored here as the initial selection.
                if (i == 0){
                    shareUrl = urlStrs.get(i);
                    strInfo_next = strInfoStrs.get(i);
                }
                getTips(i);
            }
            // For example, three materials give size 3, three pages and three dots, with the first
            // dot marked selected.
            size = mImageViews.size();
            adapter.notifyDataSetChanged();
            default_img.setVisibility(View.GONE);
        }else {
            noNetInfo();
        }
    }

    private void getTips(int position) {// 动态添加小点个数
        // 创建一个ImageView 实例
        ImageView imgView = new ImageView(mContext);
        // These 10x10 pixel params are replaced by the ones passed to addView below, which add 10
        // px margins on the left and right.
        imgView.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
        tips.add(imgView);
        if (position == 0) {
            tips.get(position).setImageResource(R.drawable.playbill_select_point);
        } else {
            tips.get(position).setImageResource(R.drawable.playbill_point);
        }
        tips.get(position).setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(10, 10);
        layout.leftMargin = 10;
        layout.rightMargin = 10;
        group.addView(tips.get(position), layout);
    }

    private View getViewItem(String url){
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.video_show_playbill_item, null);
        final ImageView playbill_img = (ImageView)inflate.findViewById(R.id.playbill_img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playbill_img.getLayoutParams();
        // Placeholder height until the image arrives, at a 1100:750 ratio to screen width; a width
        // of 1080 gives 1100*1080/750 = 1584 px. Multiplying first keeps integer division from
        // losing precision.
        layoutParams.height = 1100 * BaseApplication.screenWidth / 750;
        playbill_img.setLayoutParams(layoutParams);
        ImageUtils.getImageViewBitmap(url, new QueueCallback() {
            @Override
            public void onErrorResponse() {
            }

            @Override
            public void onResponse(Object response) {
                if (response != null){
                    Bitmap bit = (Bitmap)response;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playbill_img.getLayoutParams();
                    // Resizes to the bitmap's real aspect at full width: width 1080 and an
                    // 800x1200 bitmap give 1080*1200/800 = 1620. On error the placeholder height
                    // stays.
                    params.height = BaseApplication.screenWidth * bit.getHeight() / bit.getWidth();
                    playbill_img.setLayoutParams(params);
                    playbill_img.setImageBitmap(bit);
                }
            }
        });
        return inflate;
    }

    private void makeUseShareModel() {
        useShareModel = new UseShareModel();
        useShareModel.planTrainDuration = StringUtils.getTrainDuration(planReformer.costTime);
        useShareModel.planKaluri = calorie;
        useShareModel.planName = planReformer._individualInfo.planName;
        useShareModel.energyFlag = planReformer._individualInfo.energyFlag;
        useShareModel.campFlag = planReformer._individualInfo.campFlag;
        // The prefix is the group plan id, or "" when _planInfo is null, then the individual plan
        // id, each followed by "|!|"; with no group plan it reads e.g. "|!|88|!|".
        strInfo = (planReformer._planInfo == null ? "" : planReformer._planInfo.planId) + "|!|" + planReformer._individualInfo.planId + "|!|";
    }

    /**
     * Also used when the poster list is empty. Hides the pager and dots, and sets shareUrl to ""
     * so a share carries no poster URL.
     */
    private void noNetInfo() {
        default_img.setVisibility(View.GONE);
        playbill_vpager.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        norl_img_scroll.setVisibility(View.VISIBLE);
        // A userSex equal to Constant.STR_0 selects the male poster and its info string; any other
        // value, including null, selects the female one.
        if(Constant.STR_0.equals(BaseApplication.userModel.userSex)){
            norl_img.setImageResource(R.mipmap.poster_c_male);
            strInfo_next = "p0|!|";
        }else{
            norl_img.setImageResource(R.mipmap.poster_c_female);
            strInfo_next = "p1|!|";
        }
        // Height is scaled to full screen width from the aspect ratio of the male poster bitmap.
        Bitmap bit = ImageUtils.readBitMapBase(getContext(), R.mipmap.poster_c_male).copy(Bitmap.Config.ARGB_8888, true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) norl_img.getLayoutParams();
        layoutParams.height = BaseApplication.screenWidth * bit.getHeight() / bit.getWidth();
        norl_img.setLayoutParams(layoutParams);
        shareUrl = "";
    }

    /**
     * Undoes setReversalInfo: shows the live layout again and hides the captured image.
     */
    public void resetInfo(){
        reversal_rl.setVisibility(View.VISIBLE);
        reversal_img.setVisibility(View.INVISIBLE);
    }

    public void setReversalInfo(){
        // mContext must be a Video03ShowActivity, or the cast throws. Captures the poster layout
        // as a bitmap, shows it, and hides the live layout.
        Bitmap shareBitmap = ((Video03ShowActivity)mContext).getShareBitmap(video03playbillrl);
        reversal_img.setImageBitmap(shareBitmap);
        reversal_img.setVisibility(View.VISIBLE);
        reversal_rl.setVisibility(View.INVISIBLE);
    }

    private void setInfoToUI(PlanReformer planRef){
        // The font is loaded from assets on each call and used for both numeric values.
        Typeface typeface = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf");
        PlanModel planModel = planRef._individualInfo;
        mProject_name.setText(planModel.planName);
        mTime_value_tv.setText(StringUtils.getTrainDuration(planRef.costTime));
        mTime_value_tv.setTypeface(typeface);
        mTime_str_tv.setText("\u5206\u949f");
        try {
            // "%.0f" rounds to a whole number, e.g. 152.6 becomes "153". If formatting throws, the
            // error is logged and calorie keeps its previous value.
            calorie= String.format("%.0f", planRef.costCalorie);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        mKaluri_value_tv.setTypeface(typeface);
        mKaluri_value_tv.setText(calorie);
        mKaluri_str_tv.setText("\u5343\u5361");
    }

    @Override
    public void onPageSelected(int pos) {
        // Dots update on every selection; URL and info change only once the poster list has
        // loaded, which also guarantees pos indexes the filled lists.
        setImageBackground(pos);
        if (materialListModel != null){
            shareUrl = urlStrs.get(pos);
            strInfo_next = strInfoStrs.get(pos);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Marks exactly the dot at selectItems; an index outside the list leaves every dot unselected.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.size(); i++) {
            if (i == selectItems) {
                tips.get(selectItems).setImageResource(R.drawable.playbill_select_point);
            } else {
                tips.get(i).setImageResource(R.drawable.playbill_point);
            }
        }
    }

    /**
     * Pages are the prebuilt views in mImageViews, reused rather than recreated. Each view is its
     * own key, so isViewFromObject is an identity check; instantiateItem adds the view to the
     * pager and destroyItem removes it.
     */
    public class PlayBillAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public void destroyItem(View view, int pos, Object obj) {
            ((ViewPager) view).removeView((View) obj);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The key returned by instantiateItem is the page view itself, so only that same view
            // matches.
            if (view == obj) {
                return true;
            }
            return false;
        }

        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(mImageViews.get(position), 0);
            return mImageViews.get(position);
        }
    }

}
