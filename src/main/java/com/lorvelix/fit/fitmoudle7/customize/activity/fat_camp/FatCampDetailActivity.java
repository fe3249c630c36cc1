/*
 * Loads a camp's daily plan for the id passed as "loseFat.id" and lays the days out in a
 * ViewPager, one FatCampWeekView page per seven days. A PunchCardFinishEventToCustom from EventBus
 * schedules RefreshPlanRunnable, which sets isRefresh and requests the plan again. The next
 * getDataSuccess then flips today's cell if it is now finished, or, on a plain load of a finished
 * camp, shows the renewal dialog. The more menu leads to downloadWeekVideo and downloadVideo,
 * whose progress comes back through the DownLoadListener callbacks. Package-level static accessors
 * let the separate listener classes read and write this activity's private state.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.PunchCardFinishEventToCustom;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.PopWindowMenu;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.LoseFatPlanReformer;
import com.lorvelix.fit.fitmoudle7.customize.widget.FatCampWeekView;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.download.DefaultDownloadViewHolder;
import com.lorvelix.fit.supportlib.download.DownloadInfo;
import com.lorvelix.fit.supportlib.download.DownloadManager;
import com.lorvelix.fit.supportlib.download.FindDownload;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 减脂营详情: 减脂营("loseFat.id")按周显示每天的课程与完成情况。训练打卡后刷新，今天的格子翻转为完成；
 * 全部完成后翻转结束打开分享页，再次进入时询问是否参加下一期。
 */
public class FatCampDetailActivity extends BaseActivity
  implements FitInterfaceUtils.DownLoadListener
{
  private TextView dateText;
  private ProgressBar downloadProgress;
  private TextView downloadText;
  /**
   * Replaced by a fresh list on each downloadWeekVideo call and read by downloadVideo, so a later
   * mobile-data confirmation downloads whatever list was built last.
   */
  private ArrayList<String> downLoadList = new ArrayList<>();
  private ImageView headerImg;
  /**
   * True only when the plan has at least one day and every day is finished. The flip listener
   * reads it to decide whether to open the share page.
   */
  private boolean isCampFinish;
  /**
   * Set by RefreshPlanRunnable before a re-request and cleared at the end of each getDataSuccess,
   * so only the next response counts as a refresh.
   */
  private boolean isRefresh;
  /**
   * Keeps downloadVideo from stacking mobile-data dialogs. MobileDownloadDialogListener clears it
   * when the dialog is answered.
   */
  private boolean isShowDialog;
  private String loseFatId;
  private LoseFatPlanReformer loseFatPlanReformer;
  private TextView progressText;
  /**
   * Null until showRenewalDialog first runs. Once it is set, getDataSuccess never shows the dialog
   * again in this activity instance.
   */
  private Dialog renewalDialog;
  /**
   * "1" means join the next camp and "0" means not. The yes and no listeners change it, and
   * submitRenewal reads it.
   */
  private String renewalFlag = "1";
  private ImageView renewalNoImg;
  private ImageView renewalYesImg;
  private TextView titleText;
  private Toolbar toolbar;
  private ViewPager viewPager;
  /**
   * Holds one page per seven plan days, in pager order. DayFlipRunnable indexes it by the pager's
   * current item.
   */
  private ArrayList<FatCampWeekView> weekViewList = new ArrayList<>();

  /**
   * These static accessors serve the helper classes in this package, since the fields are private.
   */
  static LoseFatPlanReformer loseFatPlanReformer(FatCampDetailActivity activity)
  {
    return activity.loseFatPlanReformer;
  }

  static ViewPager viewPager(FatCampDetailActivity activity)
  {
    return activity.viewPager;
  }

  static ArrayList<FatCampWeekView> weekViewList(FatCampDetailActivity activity)
  {
    return activity.weekViewList;
  }

  static boolean isCampFinish(FatCampDetailActivity activity)
  {
    return activity.isCampFinish;
  }

  static ProgressBar downloadProgress(FatCampDetailActivity activity)
  {
    return activity.downloadProgress;
  }

  static TextView downloadText(FatCampDetailActivity activity)
  {
    return activity.downloadText;
  }

  static void downloadWeekVideo(FatCampDetailActivity activity)
  {
    activity.downloadWeekVideo();
  }

  /**
   * Each of these setters returns the value it stored.
   */
  static boolean setIsRefresh(FatCampDetailActivity activity, boolean isRefresh)
  {
    activity.isRefresh = isRefresh;
    return isRefresh;
  }

  static String loseFatId(FatCampDetailActivity activity)
  {
    return activity.loseFatId;
  }

  static boolean setIsShowDialog(FatCampDetailActivity activity, boolean isShowDialog)
  {
    activity.isShowDialog = isShowDialog;
    return isShowDialog;
  }

  static void downloadVideo(FatCampDetailActivity activity, String netType)
  {
    activity.downloadVideo(netType);
  }

  static Dialog renewalDialog(FatCampDetailActivity activity)
  {
    return activity.renewalDialog;
  }

  static String setRenewalFlag(FatCampDetailActivity activity, String renewalFlag)
  {
    activity.renewalFlag = renewalFlag;
    return renewalFlag;
  }

  static ImageView renewalYesImg(FatCampDetailActivity activity)
  {
    return activity.renewalYesImg;
  }

  static ImageView renewalNoImg(FatCampDetailActivity activity)
  {
    return activity.renewalNoImg;
  }

  static void submitRenewal(FatCampDetailActivity activity)
  {
    activity.submitRenewal();
  }

  public void initLayout(Bundle bundle)
  {
    setContentView(R.layout.fat_camp_detail);
    this.dialog = new DialogManager();
    this.loseFatId = getIntent().getStringExtra("loseFat.id");
    this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
    this.viewPager = ((ViewPager)findViewById(R.id.fat_camp_viewpager));
    this.headerImg = ((ImageView)findViewById(R.id.fat_camp_header_img));
    this.titleText = ((TextView)findViewById(R.id.fat_camp_title));
    this.dateText = ((TextView)findViewById(R.id.fat_camp_date));
    this.progressText = ((TextView)findViewById(R.id.fat_camp_progress));
    this.downloadText = ((TextView)findViewById(R.id.fat_camp_download_text));
    this.downloadProgress = ((ProgressBar)findViewById(R.id.fat_camp_download_progress));
    ((AppBarLayout)findViewById(R.id.app_bar_layout)).addOnOffsetChangedListener(new FatCampDetailActivity$TitleOffsetChangedListener(this, (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar_layout)));
    findViewById(R.id.fat_camp_back).setOnClickListener(new FitAction(this));
    findViewById(R.id.fat_camp_more).setOnClickListener(new FitAction(this));
    findViewById(R.id.fat_camp_share).setOnClickListener(new FatCampDetailActivity$ShareClickListener(this));
    EventBus.getDefault().register(this);
    RequestModel requestModel = new RequestModel();
    requestModel.loseFatId = this.loseFatId;
    // The id comes straight from the intent, and getDataSuccess takes the LoseFatPlanReformer
    // result.
    new CustomPresenterImpl(this).getLoseFatPlan(requestModel, this);
  }

  public <T> void getDataSuccess(T data)
  {
    // Any other result type is ignored.
    if (!(data instanceof LoseFatPlanReformer))
      return;
    this.loseFatPlanReformer = ((LoseFatPlanReformer)data);
    this.titleText.setText(this.loseFatPlanReformer.entLoseFatData.classTitle);
    this.dateText.setText(this.loseFatPlanReformer.entLoseFatData.classDate);
    GlideUtils.loadImgByDefault(this.loseFatPlanReformer.entLoseFatData.imageURL, this.headerImg);
    // A null plan list is treated as empty, so the counts below stay at zero and no pages are
    // built.
    ArrayList<EntloseFatPlanData> planList = this.loseFatPlanReformer.lstLoseFatPlan != null ? this.loseFatPlanReformer.lstLoseFatPlan : new ArrayList<EntloseFatPlanData>();
    int finishCount = 0;
    // If no day has todayFlag "1", todayIndex stays 0 and the pager opens on the first week. If
    // several days have it, the last one wins.
    int todayIndex = 0;
    boolean isTodayFinish = false;
    for (int i = 0; i < planList.size(); i++)
    {
      boolean isFinish = "1".equals(planList.get(i).finishFlag);
      if (isFinish)
        finishCount++;
      if ("1".equals(planList.get(i).todayFlag))
      {
        todayIndex = i;
        isTodayFinish = isFinish;
      }
    }
    // Example: 20 days with 10 finished gives "已完成 10/20 天" and isCampFinish false. 20 of 20 gives
    // true, and an empty list gives false.
    this.isCampFinish = (planList.size() > 0) && (finishCount == planList.size());
    this.progressText.setText(String.format("已完成 %d/%d 天", finishCount, planList.size()));
    // After a punch card today's finish is shown by the flip in FatCampDetailActivity$DayFlipRunnable.
    boolean isFlip = this.isRefresh && isTodayFinish;
    this.weekViewList.clear();
    // Example: 20 days give pages at i = 0, 7 and 14, holding 7, 7 and 6 days. A today index of 9
    // then selects page 9 / 7 = 1.
    for (int i = 0; i < planList.size(); i += 7)
      this.weekViewList.add(new FatCampWeekView(this, i / 7, planList.subList(i, Math.min(i + 7, planList.size())), isFlip));
    this.viewPager.setAdapter(new CustomViewPagerAdapter(this.weekViewList));
    this.viewPager.setCurrentItem(todayIndex / 7);
    // The flip runs 500 ms later through the pager's message queue, after the new adapter is set.
    if (isFlip)
      this.viewPager.postDelayed(new FatCampDetailActivity$DayFlipRunnable(this), 500L);
    else if (!this.isRefresh && this.isCampFinish && this.renewalDialog == null)
      showRenewalDialog();
    // Cleared on every path, so a later load that did not come from RefreshPlanRunnable is not
    // taken for a refresh.
    this.isRefresh = false;
  }

  public void fitOnClick(View view)
  {
    if (view.getId() == R.id.fat_camp_back)
    {
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
    }
    else if ((view.getId() == R.id.fat_camp_more) && (this.loseFatPlanReformer != null))
    {
      // 关于定制、下载本周课程、续费(没有续费链接时置灰)
      new PopWindowMenu(this.toolbar, new int[] { 5, 15, StringUtils.isNull(this.loseFatPlanReformer.entLoseFatData.renewalLink) ? 20 : 19 }, this, new FatCampDetailActivity$MenuClickListener(this));
    }
  }

  /**
   * 训练打卡完成，稍后重新获取计划
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPunchCardFinish(PunchCardFinishEventToCustom event)
  {
    // Posting on the pager runs the refresh on the main thread one second after the event.
    this.viewPager.postDelayed(new FatCampDetailActivity$RefreshPlanRunnable(this), 1000L);
  }

  /**
   * 下载当前这一周的课程视频，都已在本地时只提示
   */
  private void downloadWeekVideo()
  {
    // A fresh list on each call, so URLs from an earlier week never carry over.
    this.downLoadList = new ArrayList<>();
    ArrayList<EntloseFatPlanData> planList = this.loseFatPlanReformer.lstLoseFatPlan != null ? this.loseFatPlanReformer.lstLoseFatPlan : new ArrayList<EntloseFatPlanData>();
    // Uses the same week split as getDataSuccess, so page 2 covers days 14 to 20, clipped at the
    // end of the list.
    int start = this.viewPager.getCurrentItem() * 7;
    for (int i = start; (i < start + 7) && (i < planList.size()); i++)
    {
      if (planList.get(i).linkUrls != null)
        this.downLoadList.addAll(planList.get(i).linkUrls);
    }
    // An empty list is treated the same as everything already being on disk.
    if ((this.downLoadList.isEmpty()) || (new FindDownload().checkDownLoad(this.downLoadList)))
    {
      ToastUtils.makeToast(this, "本周课程视频已下载");
      return;
    }
    // The APN type decides the path: "1" downloads at once, and anything else goes through the
    // confirm dialog.
    downloadVideo(CompDeviceInfoUtils.getAPNType(this));
  }

  /**
   * netType "1" (Wi-Fi, or mobile data agreed to in FatCampDetailActivity$MobileDownloadDialogListener) starts the download;
   * any other value asks first.
   */
  private void downloadVideo(String netType)
  {
    if (!"1".equals(netType))
    {
      // A second call while the dialog is open only returns.
      if (!this.isShowDialog)
      {
        this.isShowDialog = true;
        this.dialog.createChoiceDialog(new FatCampDetailActivity$MobileDownloadDialogListener(this), this, "", "当前网络为非Wi-Fi状态，确定继续下载本周训练视频吗？");
      }
      return;
    }
    // Progress and text are reset and shown before any download starts. MenuClickListener checks
    // their visibility to refuse a second batch.
    this.downloadProgress.setProgress(0);
    this.downloadProgress.setVisibility(View.VISIBLE);
    this.downloadText.setText("本周训练视频下载中 0%");
    this.downloadText.setVisibility(View.VISIBLE);
    // The shared counters in BaseApplication are reset for this batch, with downLoadsize set to
    // the number of URLs queued below.
    BaseApplication.count = 0;
    BaseApplication.progressCount = 0.0F;
    BaseApplication.downLoadsize = this.downLoadList.size();
    DownloadManager downloadManager = new DownloadManager();
    for (String url : this.downLoadList)
    {
      String savePath = FileUtils.makeLocalFileName("fitFile", url);
      // Cuts the query from the local name at the last "?", so a name ending in "a.mp4?t=1" is
      // saved as ending in "a.mp4".
      if (savePath.contains("?"))
        savePath = savePath.substring(0, savePath.lastIndexOf("?"));
      // Each URL has its own try, so a start that fails is logged and the remaining URLs still
      // start.
      try
      {
        downloadManager.startDownload(url, "videoURL", savePath, true, true, new DefaultDownloadViewHolder(new DownloadInfo(), this));
      }
      catch (Exception e)
      {
        LogUtils.e(e);
      }
    }
  }

  private void showRenewalDialog()
  {
    // The dialog is stored before the listeners are attached, because the close, yes and no
    // handlers reach it and its two images through the static accessors.
    this.renewalDialog = DialogManager.guide_Dialog(this, R.layout.fat_camp_renewal_dialog, 1);
    this.renewalYesImg = ((ImageView)this.renewalDialog.findViewById(R.id.fat_camp_renewal_yes_img));
    this.renewalNoImg = ((ImageView)this.renewalDialog.findViewById(R.id.fat_camp_renewal_no_img));
    this.renewalDialog.findViewById(R.id.fat_camp_renewal_close).setOnClickListener(new FatCampDetailActivity$RenewalCloseClickListener(this));
    this.renewalDialog.findViewById(R.id.fat_camp_renewal_yes).setOnClickListener(new FatCampDetailActivity$RenewalYesClickListener(this));
    this.renewalDialog.findViewById(R.id.fat_camp_renewal_no).setOnClickListener(new FatCampDetailActivity$RenewalNoClickListener(this));
    this.renewalDialog.findViewById(R.id.fat_camp_renewal_btn).setOnClickListener(new FatCampDetailActivity$RenewalSubmitClickListener(this));
    this.renewalDialog.show();
    VdsAgent.showDialog(this.renewalDialog);
  }

  /**
   * "1" 参加下一期: 询问后去报名页; "0" 只关闭
   */
  private void submitRenewal()
  {
    // Dismissed first, so the follow-up choice dialog for flag "1" opens on its own.
    this.renewalDialog.dismiss();
    if ("1".equals(this.renewalFlag))
      this.dialog.createChoiceDialog(new FatCampDetailActivity$NextCampDialogListener(this), this, "", "下一期减脂营正在报名中，现在去报名吗？", "再想想", "去报名");
  }

  @Override
  public void onLoading(float progress)
  {
    // Progress is taken as a fraction and truncated: 0.456 becomes 45, shown as "本周训练视频下载中 45%".
    int percent = (int)(progress * 100.0F);
    this.downloadProgress.setProgress(percent);
    this.downloadText.setText("本周训练视频下载中 " + percent + "%");
  }

  @Override
  public void onSuccess()
  {
    // Hiding both views here and in onFailure is what lets the menu start another download.
    this.downloadProgress.setVisibility(View.GONE);
    this.downloadText.setVisibility(View.GONE);
    ToastUtils.makeToast(this, "本周训练视频下载完成");
  }

  @Override
  public void onFailure()
  {
    this.downloadProgress.setVisibility(View.GONE);
    this.downloadText.setVisibility(View.GONE);
  }

  public void onBackPressed()
  {
    // Uses the same exit animation as the back button in fitOnClick.
    super.onBackPressed();
    AnimationUtil.pageJumpAnim(this, 1);
  }

  protected void onDestroy()
  {
    // Removes the subscription made in initLayout, so no punch-card event reaches a destroyed
    // activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
