/*
 * Shows one day's training record: a head summary, a medal section, a list of the day's trainings
 * and a day histogram, plus a separate view that holds a start-training button and a no-network
 * panel. initView checks the network and sends two requests through MinePresenterImpl, one for
 * base data and one for histogram sections. Both answers come back in getDataSuccess, which fills
 * the histogram or the detail sections. Tapping a bar calls clickDoing, which requests base data
 * again for that bar's moveTime. The code reads the host TrainRecordsActivity's noPushView and
 * dayFragment fields. getShareBitmap re-measures the scroll view to draw a long image, then
 * restores its size.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_HistogramReformer;
import com.lorvelix.fit.fitmoudle10.organize.widget.histogram.HistogramInterface;
import com.lorvelix.fit.fitmoudle10.organize.widget.histogram.HistogramView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

/**
 * Day page of the training records (pageFlag 0). Two requests feed it, base data and histogram
 * sections, and both results come back through getDataSuccess, which tells them apart by type.
 */
public class TrainRecord_DayFragment extends TrainRecBaseNavView implements HistogramInterface {

    private TrainRecordHeadShowView recordFragmentHeadView;
    private HistogramView histogramView;
    private TextView tvNoTrainRecordText, recordFragmentMedalTitle, recordFragmentTrainTitle;
    private TrainRecordMedalView recordFragmentMedalView;
    private LinearLayout recordFragmentMedalContent, recordFragmentBestContent, recordFragmentTrainContent;

    private MinePresenterImpl appPresenter;// 管理数据请求类

    private Context mContext;// activity容器
    private int pageFlag = 0;// 页面标记，day页面为0

    private TrainRec_HistogramReformer histogramReformer;// day 条形图的数据结构体
    /**
     * Holds the latest base response. getDataSuccess and setRecBaseReformer write it, and
     * deletePhoto and the delayed button check read it, so deletePhoto needs it non-null.
     */
    private TrainRec_BaseReformer recBaseReformer;
    private ScrollView scroll_view;
    public TextView noTrainStartTrain;
    /**
     * trainDate of the latest base response, returned by getShareTime. It is null until the first
     * response arrives.
     */
    private String share_time;
    private PercentRelativeLayout trainRecNoNet;
    RelativeLayout recordFragmentTrainHeadContent;
    /**
     * Inflated on its own and never added to this view. Only getTransView hands it out, together
     * with the start-training button and the no-network panel inside it.
     */
    private View transView;
    /**
     * trainDate of the first base response received. Later responses compare their date against it
     * to decide whether the page shows that first day.
     */
    private String todayDateString;


    /**
     * Only builds and attaches the view tree. No request is sent until initView runs.
     */
    public TrainRecord_DayFragment(Context context) {
        super(context);
        // mContext has to be set before onCreateView, which inflates with it. Elsewhere it is cast
        // to TrainRecordsActivity, so the context must be that activity.
        this.mContext = context;
        addView(onCreateView());
    }

    /**
     * 加载基础模块
     */
    private void initBaseView(String moveTime) {
        // Created lazily here too, although onCreateView already sets it.
        if (appPresenter == null) appPresenter = new MinePresenterImpl(this);
        RequestModel requestModel = new RequestModel();
        // dataType carries pageFlag as a string, so the day page sends "0".
        requestModel.dataType = String.valueOf(pageFlag);
        // initView passes an empty moveTime, while clickDoing passes the tapped bar's moveTime.
        requestModel.moveTime = moveTime;
        appPresenter.getTrainData(mContext, requestModel);
    }

    /**
     * 加载histogram模块
     */
    private void initHistogramView() {
        if (appPresenter == null) appPresenter = new MinePresenterImpl(this);
        RequestModel requestModel = new RequestModel();
        requestModel.dataType = String.valueOf(pageFlag);
        // Sections are requested with the same dataType and an empty third argument.
        appPresenter.getTrainSection(mContext, requestModel, "");
    }

    private View onCreateView() {
        // Inflated without a parent. The constructor then adds the returned root with addView.
        View fragmentView = LayoutInflater.from(mContext).inflate(R.layout.train_rec_fragment, null);

        scroll_view = (ScrollView) fragmentView.findViewById(R.id.scroll_view);
        recordFragmentHeadView = (TrainRecordHeadShowView) fragmentView.findViewById(R.id.record_fragment_headView);
        histogramView = (HistogramView) fragmentView.findViewById(R.id.histogram_view);
        tvNoTrainRecordText = (TextView) fragmentView.findViewById(R.id.record_fragment_noTrainRecordText);
        recordFragmentMedalTitle = (TextView) fragmentView.findViewById(R.id.record_fragment_medal_title);
        recordFragmentMedalView = (TrainRecordMedalView) fragmentView.findViewById(R.id.record_fragment_medal_view);
        recordFragmentMedalContent = (LinearLayout) fragmentView.findViewById(R.id.record_fragment_medal_Content);
        recordFragmentBestContent = (LinearLayout) fragmentView.findViewById(R.id.record_fragment_best_Content);
        recordFragmentTrainTitle = (TextView) fragmentView.findViewById(R.id.record_fragment_train_title);
        recordFragmentTrainHeadContent = (RelativeLayout) fragmentView.findViewById(R.id.record_fragment_train_headContent);
        recordFragmentTrainContent = (LinearLayout) fragmentView.findViewById(R.id.record_fragment_train_Content);
        // Created here so that the null checks in initBaseView and initHistogramView normally find
        // it already set.
        appPresenter = new MinePresenterImpl(this);

        // The scroll view starts hidden. initView shows it only when a network is available.
        scroll_view.setVisibility(GONE);
        recordFragmentBestContent.setVisibility(GONE);
        recordFragmentTrainHeadContent.setVisibility(GONE);
        transView = LayoutInflater.from(mContext).inflate(R.layout.trans_viewpager_item, null);
        noTrainStartTrain = (TextView) transView.findViewById(R.id.train_rec_noTrain_startTrain);
        // Both clicks go through FitAction, which ends in fitOnClick.
        noTrainStartTrain.setOnClickListener(new FitAction(this));
        trainRecNoNet = (PercentRelativeLayout) transView.findViewById(R.id.train_rec_noNet);
        transView.findViewById(R.id.train_rec_noNet_refresh).setOnClickListener(new FitAction(this));

        return fragmentView;
    }

    /**
     * 点击柱状图获取当天的训练数据、勋章
     */
    @Override
    public void clickDoing(int selectPosition) {
        // Logs the tapped bar index.
        Log.d("TrainRecord_Day", "clickDoing: " + selectPosition);
        // Taps that arrive before the histogram data has loaded are ignored. selectPosition must
        // be a valid index into lstTrainSection.
        if (histogramReformer != null)
            initBaseView(histogramReformer.lstTrainSection.get(selectPosition).moveTime);
    }

    /**
     * 数据获取成功后的回调
     */
    @Override
    public <T> void getDataSuccess(T entity) {
        // Base data and histogram sections take separate branches. Any other entity type is
        // ignored.
        if (entity instanceof TrainRec_BaseReformer) {
            recBaseReformer = (TrainRec_BaseReformer) entity;

            // The head view is filled using pageFlag and the day's summary entity.
            recordFragmentHeadView.initView(pageFlag, ((TrainRec_BaseReformer) entity).entTrainData);
            recordFragmentHeadView.setVisibility(VISIBLE);
            //分享参数入参
            share_time = recBaseReformer.entTrainData.trainDate;
            //首次获取的日期记为今天
            if (StringUtils.isNull(todayDateString)) {
                todayDateString = recBaseReformer.entTrainData.trainDate;
            }
            //勋章处理
            if ("0".equals(recBaseReformer.entTrainData.decoratioCount)) {
                // Only the exact string "0" hides the medal section. Any other count shows the
                // title and medal list.
                recordFragmentMedalContent.setVisibility(View.GONE);
            } else {
                recordFragmentMedalContent.setVisibility(View.VISIBLE);
                // The medal count is formatted into the c_82_10 string.
                recordFragmentMedalTitle.setText(UseStringUtils.getStr(mContext, R.string.c_82_10, recBaseReformer.entTrainData.decoratioCount));
                recordFragmentMedalView.initView(pageFlag, recBaseReformer.lstMedal);
                recordFragmentMedalContent.setVisibility(View.VISIBLE);
            }

            //训练处理
            recordFragmentTrainContent.removeViews(2, recordFragmentTrainContent.getChildCount() - 2);
            if (recBaseReformer.lstDay.size() != 0) {
                // The title shows trainNums, and one TrainRecordOneDayTrainView is added for each
                // entry of lstDay.
                recordFragmentTrainTitle.setText(UseStringUtils.getStr(mContext, R.string.c_82_11, String.valueOf(recBaseReformer.entTrainData.trainNums)));
                for (TrainRecordAllEntity.TrainDayBaseEntity trainDayEntity : recBaseReformer.lstDay) {
                    TrainRecordOneDayTrainView dayTrainView = new TrainRecordOneDayTrainView(mContext);
                    dayTrainView.initView(trainDayEntity);
                    recordFragmentTrainContent.addView(dayTrainView);
                }
                recordFragmentTrainContent.setVisibility(View.VISIBLE);
            } else {
                // An empty lstDay hides the whole training section.
                recordFragmentTrainContent.setVisibility(View.GONE);
            }

            // This reads the medal section's visibility, so it must run after the medal branch
            // above. The text shows only for zero trainings and no medals.
            tvNoTrainRecordText.setVisibility("0".equals(recBaseReformer.entTrainData.trainNums)
                    && recordFragmentMedalContent.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

            //延迟判断是否显示开始训练按钮
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Runs 50 ms later and reads the visibility at that moment. The button shows
                    // only when the no-record text is visible, the host's noPushView is gone and
                    // the shown date equals todayDateString.
                    noTrainStartTrain.setVisibility((tvNoTrainRecordText.getVisibility() == View.VISIBLE
                            && ((TrainRecordsActivity) mContext).noPushView.getVisibility() == View.GONE
                            && recBaseReformer.entTrainData.trainDate.equals(todayDateString)) ? View.VISIBLE : View.GONE);
                    if (noTrainStartTrain.getVisibility() == View.VISIBLE) {
                        // The bottom padding of 55dp applies only while the button is visible.
                        scroll_view.setPadding(0, 0, 0, CompDeviceInfoUtils.convertOfDip(mContext, 55));
                    } else {
                        scroll_view.setPadding(0, 0, 0, 0);
                    }
                }
            }, 50);

        } else if (entity instanceof TrainRec_HistogramReformer) {
            // Kept so that clickDoing can map a bar index to its moveTime and initView can check
            // the last section.
            histogramReformer = (TrainRec_HistogramReformer) entity;
            // The response's selectPostion is passed on as the initially selected bar.
            histogramView.setHistogramList(histogramReformer.lstTrainSection, histogramReformer.selectPostion);
            histogramView.setMax_num(histogramReformer.longestTrainData);
            histogramView.setViewType(HistogramView.DAY_MODEL);
            histogramView.init();
            // Registering this page routes bar taps to clickDoing.
            histogramView.setHistogramInterface(TrainRecord_DayFragment.this);
            histogramView.setVisibility(View.VISIBLE);
            histogramView.selectLast2Item("");
        }
    }

    /**
     * 截长图
     */
    public Bitmap getShareBitmap() {
        // Adds up the measured heights of the head and of the medal, histogram and best sections,
        // counting only the visible sections. It then adds 20 for a bottom strip. For example, a
        // head of 300 with only the histogram at 400 visible gives h = 720.
        int h = 0;
        h += recordFragmentHeadView.getMeasuredHeight();
        if (recordFragmentMedalContent.getVisibility() == View.VISIBLE)
            h += recordFragmentMedalContent.getMeasuredHeight();
        if (histogramView.getVisibility() == View.VISIBLE)
            h += histogramView.getMeasuredHeight();
        if (recordFragmentBestContent.getVisibility() == View.VISIBLE)
            h += recordFragmentBestContent.getMeasuredHeight();

        h += 20;

        // 获取控件bitmap
        int w = scroll_view.getMeasuredWidth();
        // Saves the on-screen width and height so that both can be restored after drawing.
        int height = scroll_view.getMeasuredHeight();
        // Measures at the exact screen width with an unbounded height, and the bitmap width is
        // taken from this pass.
        scroll_view.measure(View.MeasureSpec.makeMeasureSpec(BaseApplication.screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = scroll_view.getMeasuredWidth();

        // The layout keeps the earlier w and height, even though the measure above used screen
        // width and an unbounded height.
        scroll_view.layout(0, 0, w, height);
        scroll_view.buildDrawingCache();

        // The bitmap is width by h in ARGB_8888, so both must be above zero.
        Bitmap bitmap = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // A white cover 200 high is drawn at y = h - 20 before the scroll view, so it fills the
        // bottom strip and the scroll view draws over anything above it.
        canvas.drawBitmap(SharePriTools.creatCoverBitmap(mContext, w, 200, R.color.white), 0, h - 20, null);

        // The scroll view draws from the top of the canvas. Any content below h is clipped by the
        // bitmap.
        scroll_view.draw(canvas);
        // Puts back the on-screen size and layout saved before the share measure.
        scroll_view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        scroll_view.layout(0, 0, w, height);
        scroll_view.buildDrawingCache();
        return bitmap;
    }

    @Override
    public void fitOnClick(View view) {
        // The base class handles the click first, then this page checks its own two button ids.
        super.fitOnClick(view);
        if (view.getId() == R.id.train_rec_noTrain_startTrain) {
            // Subscribers match on this exact string.
            EventBus.getDefault().post("trainrecord_notrain_starttrain");
        } else if (view.getId() == R.id.train_rec_noNet_refresh) {
            // A refresh without network only shows a toast and changes nothing.
            if (CompDeviceInfoUtils.checkNetwork()) {
                // initView only refetches while a reformer is still missing.
                initView();
            } else {
                // The toast text comes from the current_network_again_later resource.
                ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.current_network_again_later));
            }
        }
    }

    /**
     * 将指定记录标记为已删除并刷新训练列表
     */
    public void deletePhoto(String id) {
        // Marks each matching item with flg "0" and rebuilds the training rows from lstDay. break
        // leaves only the inner loop, so later days are still searched. The title keeps the same
        // trainNums value.
        if (recBaseReformer.lstDay.size() != 0) {
            for (int i = 0; i < recBaseReformer.lstDay.size(); i++) {
                for (int j = 0; j < recBaseReformer.lstDay.get(i).lstItem.size(); j++) {
                    if (id.equals(recBaseReformer.lstDay.get(i).lstItem.get(j).historyId)) {
                        recBaseReformer.lstDay.get(i).lstItem.get(j).flg = "0";
                        recordFragmentTrainContent.removeViews(2, recordFragmentTrainContent.getChildCount() - 2);
                        recordFragmentTrainTitle.setText(UseStringUtils.getStr(mContext, R.string.c_82_11, String.valueOf(recBaseReformer.entTrainData.trainNums)));
                        for (TrainRecordAllEntity.TrainDayBaseEntity trainDayEntity : recBaseReformer.lstDay) {
                            TrainRecordOneDayTrainView dayTrainView = new TrainRecordOneDayTrainView(mContext);
                            dayTrainView.initView(trainDayEntity);
                            recordFragmentTrainContent.addView(dayTrainView);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns null until the first base response has arrived.
     */
    public String getShareTime() {
        return share_time;
    }

    /**
     * Delegates straight to the histogram's setTmpView.
     */
    public void setHistogramTmpView() {
        histogramView.setTmpView();
    }

    /**
     * 展示主页面，隐藏“不在线”View
     */
    public void initView() {
        //消息栏未显示且条形分析表中最新一次的训练时长为空时，显示开始训练按钮
        if (((TrainRecordsActivity) mContext).noPushView.getVisibility() != View.VISIBLE
                && null != histogramReformer && histogramReformer.lstTrainSection.size() > 0
                && (StringUtils.isNull(histogramReformer.lstTrainSection.get(histogramReformer.lstTrainSection.size() - 1).trainDuration)
                || "0".equals(histogramReformer.lstTrainSection.get(histogramReformer.lstTrainSection.size() - 1).trainDuration))) {
            ((TrainRecordsActivity) mContext).dayFragment.noTrainStartTrain.setVisibility(View.VISIBLE);
        } else ((TrainRecordsActivity) mContext).dayFragment.noTrainStartTrain.setVisibility(View.GONE);

        // Once both responses are held, later calls only update the button and don't request
        // again.
        if (null != recBaseReformer && null != histogramReformer) return;

        // With a network, this shows the content, hides the no-network panel and requests both the
        // latest base data and the sections. Offline, content already shown stays. Otherwise the
        // no-network panel takes its place.
        if (CompDeviceInfoUtils.checkNetwork()) {
            scroll_view.setVisibility(VISIBLE);
            trainRecNoNet.setVisibility(View.GONE);
            initBaseView("");
            initHistogramView();
        } else if (scroll_view.getVisibility() == VISIBLE) {
            trainRecNoNet.setVisibility(View.GONE);
        } else {
            scroll_view.setVisibility(View.GONE);
            trainRecNoNet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the held base data. Once this value and the histogram data are both non-null,
     * initView stops sending requests.
     */
    public void setRecBaseReformer(TrainRec_BaseReformer recBaseReformer){
        this.recBaseReformer = recBaseReformer;
    }

    /**
     * Returns the separately inflated view holding the start-training button and the no-network
     * panel.
     */
    public View getTransView() {
        return transView;
    }
}
