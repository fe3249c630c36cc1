/*
 * Shows one week of training records as a view: a histogram of training sections, then the
 * selected section's summary header, medals, longest-training-day card and per-day training list.
 * initView asks one shared MinePresenterImpl for both the base data and the histogram sections.
 * The presenter calls back getDataSuccess, which tells the two results apart by reformer type and
 * fills the matching views. Tapping a histogram bar reaches clickDoing, which re-requests the base
 * data for that bar's moveTime. Callers can also rebuild the day list after a photo deletion and
 * capture the visible sections as a share bitmap.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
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
 * Requires the Context to be a TrainRecordsActivity, since initView casts it to reach the
 * activity's noPushView and dayFragment.
 */
public class TrainRecord_WeekFragment extends TrainRecBaseNavView implements HistogramInterface
{
    private RelativeLayout recordFragmentTrainHeadContent;
    /**
     * Stays null until the histogram response arrives; initView refetches while it is null, and
     * clickDoing reads its section list.
     */
    private TrainRec_HistogramReformer histogramReformer;
    private TrainRecordMedalView recordFragmentMedalView;// 勋章视图
    private TrainRecordBestView recordFragmentBestView;// 最长训练日视图
    private TrainRecordHeadShowView recordFragmentHeadView;// 头部视图
    private TextView recordFragmentMedalTitle, recordFragmentBestTitle, recordFragmentTrainTitle;// 勋章，最长训练日，历史训练记录的标题
    private LinearLayout recordFragmentBestContent, record_fragment_linear, recordFragmentMedalContent;

    private HistogramView histogramView;
    private TextView tvNoTrainRecordText;// 无训练记录提示语
    /**
     * share_time holds the trainDate of the latest base response; index_week_date is the moveTime
     * of the first base request, and is also passed to the histogram request and its initial
     * selection.
     */
    private String todayDateString, index_week_date, share_time;
    private LinearLayout train_rec_linearlayout;
    /**
     * Children of train_rec_linearlayout at or after this index are removed when deletePhoto
     * rebuilds the list; nothing in this class assigns it, so it stays 0 and the rebuild clears
     * the whole list.
     */
    private int linearChildCount;
    private ScrollView scroll_view;

    /**
     * Created lazily by whichever request method runs first and then shared by both, so both
     * responses come back through this view's getDataSuccess.
     */
    private MinePresenterImpl appPresenter;
    private Context mContext;

    public TrainRecord_WeekFragment(Context context, String index_week_date)
    {
        super(context);
        mContext = context;
        this.index_week_date = index_week_date;
        // The layout is inflated with a null parent, so its root gets no layout params from the
        // XML and addView applies defaults.
        addView(onCreateView());
    }

    /**
     * Requests the base record for one section; moveTime is index_week_date on the first load and
     * the tapped bar's moveTime afterwards. The result arrives as a TrainRec_BaseReformer in
     * getDataSuccess.
     */
    private void initBaseView(String moveTime)
    {
        if (appPresenter == null)
            appPresenter = new MinePresenterImpl(this);
        RequestModel requestModel = new RequestModel();
        // pageFlag is 1, so the request carries dataType "1"; the same flag goes to the head,
        // medal and best views.
        requestModel.dataType = String.valueOf(pageFlag);
        requestModel.moveTime = moveTime;
        appPresenter.getTrainData(mContext, requestModel);
    }

    private void initHistogramView()
    {
        if (appPresenter == null)
            appPresenter = new MinePresenterImpl(this);
        RequestModel requestModel = new RequestModel();
        requestModel.dataType = String.valueOf(pageFlag);
        // The result arrives as a TrainRec_HistogramReformer in getDataSuccess.
        appPresenter.getTrainSection(mContext, requestModel, index_week_date);
    }

    private View onCreateView()
    {
        View weekFragment = LayoutInflater.from(mContext).inflate(R.layout.train_rec_week_fragment, null);

        scroll_view = weekFragment.findViewById(R.id.scroll_view);
        recordFragmentHeadView = weekFragment.findViewById(R.id.record_fragment_headView);

        histogramView = weekFragment.findViewById(R.id.histogram_view);

        tvNoTrainRecordText = weekFragment.findViewById(R.id.record_fragment_noTrainRecordText);

        recordFragmentMedalTitle = weekFragment.findViewById(R.id.record_fragment_medal_title);
        recordFragmentMedalView = weekFragment.findViewById(R.id.record_fragment_medal_view);
        recordFragmentMedalContent = weekFragment.findViewById(R.id.record_fragment_medal_Content);
        train_rec_linearlayout = weekFragment.findViewById(R.id.train_rec_linearlayout);
        recordFragmentBestTitle = weekFragment.findViewById(R.id.record_fragment_best_title);
        recordFragmentBestView = weekFragment.findViewById(R.id.record_fragment_best_view);
        recordFragmentBestContent = weekFragment.findViewById(R.id.record_fragment_best_Content);
        recordFragmentTrainTitle = weekFragment.findViewById(R.id.record_fragment_train_title);
        RelativeLayout recordFragmentTrainHead = weekFragment.findViewById(R.id.record_fragment_train_head);
        recordFragmentTrainHeadContent = weekFragment.findViewById(R.id.record_fragment_train_headContent);
        record_fragment_linear = weekFragment.findViewById(R.id.record_fragment_linear);

        // Both start hidden; initView shows the scroll view only when it finds a network, and the
        // head content is hidden again whenever a response has no day records.
        scroll_view.setVisibility(View.GONE);
        recordFragmentTrainHeadContent.setVisibility(View.GONE);

        recordFragmentTrainHead.setOnClickListener(new FitAction(null)
        {
            @Override
            @Instrumented
            public void onClick(View fitVClick)
            {
                // VdsAgent.onClick records the click for GrowingIO instrumentation; the tap itself
                // only shows a toast.
                VdsAgent.onClick(this, fitVClick);
                ToastUtils.makeToast(mContext, "跳转所有训练页面");
            }
        });

        return weekFragment;
    }

    @Override
    public void clickDoing(int postion)
    {
        Log.d("TrainRecord_Week", "clickDoing: " + postion);
        // postion indexes histogramReformer.lstTrainSection, and the listener is registered only
        // after histogramReformer is assigned. For postion 2, the section at index 2 supplies the
        // moveTime for a new base request, whose response replaces the day list.
        initBaseView(histogramReformer.lstTrainSection.get(postion).moveTime);
    }

    /**
     * Marks the item whose historyId matches as flg "0" and rebuilds the day list from
     * recBaseReformer, so each TrainRecordOneDayTrainView renders the changed flag. Requires
     * recBaseReformer to be loaded.
     */
    public void deletePhoto(String historyId)
    {
        if (recBaseReformer.lstDay.size() == 0)
            return;
        for (int i = 0; i < recBaseReformer.lstDay.size(); i++)
        {
            for (int j = 0; j < recBaseReformer.lstDay.get(i).lstItem.size(); j++)
            {
                if (historyId.equals(recBaseReformer.lstDay.get(i).lstItem.get(j).historyId))
                {
                    recBaseReformer.lstDay.get(i).lstItem.get(j).flg = "0";
                    // Removes children from index linearChildCount to the end; with 5 children and
                    // index 0, all 5 go. The rebuild below adds only day views, without the split
                    // lines that getDataSuccess inserts between days.
                    train_rec_linearlayout.removeViews(linearChildCount, train_rec_linearlayout.getChildCount() - linearChildCount);
                    recordFragmentTrainTitle.setText(UseStringUtils.getStr(mContext, R.string.c_82_11, String.valueOf(this.recBaseReformer.entTrainData.trainNums)));

                    // 创建并添加每日的训练视图
                    for (TrainRecordAllEntity.TrainDayBaseEntity entity : recBaseReformer.lstDay)
                    {
                        TrainRecordOneDayTrainView oneDayTrainView = new TrainRecordOneDayTrainView(mContext);
                        oneDayTrainView.initView(entity);
                        train_rec_linearlayout.addView(oneDayTrainView);
                    }
                    // break leaves only the inner loop, so the remaining days are still scanned
                    // and each further match triggers another rebuild.
                    break;
                }
            }
        }
    }

    @Override
    public void fitOnClick(View view)
    {
        // The base class handles the click first. The start-training button then posts an EventBus
        // string event for subscribers, and the retry button refetches.
        super.fitOnClick(view);
        if (view.getId() == R.id.train_rec_noTrain_startTrain)
        {
            EventBus.getDefault().post("trainrecord_notrain_starttrain");
        }
        else if (view.getId() == R.id.train_rec_noNet_refresh)
        {
            if (!CompDeviceInfoUtils.checkNetwork())
            {
                ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.current_network_again_later));
                return;
            }
            // initView refetches only while either reformer is still null; with both loaded it
            // just refreshes the start-training prompt.
            initView();
        }
    }

    @Override
    public <T> void getDataSuccess(T reformerBase)
    {
        // Results are told apart by type, and the two requests can answer in either order; any
        // other type is ignored.
        if (reformerBase instanceof TrainRec_BaseReformer)
        {
            recBaseReformer = (TrainRec_BaseReformer) reformerBase;

            recordFragmentHeadView.initView(pageFlag, recBaseReformer.entTrainData);
            recordFragmentHeadView.setVisibility(View.VISIBLE);
            share_time = recBaseReformer.entTrainData.trainDate;

            // 只有在第一次加载的时候，才会对todayDateString赋值
            todayDateString = com.lorvelix.fit.common.utils.StringUtils.isNull(todayDateString) ? recBaseReformer.entTrainData.trainDate : todayDateString;

            // decoratioCount is compared as a string; any value other than "0", null included,
            // shows the medal section.
            if (!"0".equals(recBaseReformer.entTrainData.decoratioCount))
            {
                recordFragmentMedalTitle.setText(UseStringUtils.getStr(mContext, R.string.c_82_10, recBaseReformer.entTrainData.decoratioCount));
                recordFragmentMedalView.initView(pageFlag, recBaseReformer.lstMedal);
                recordFragmentMedalContent.setVisibility(View.VISIBLE);
            }
            else
                recordFragmentMedalContent.setVisibility(View.GONE);

            if (!StringUtils.isNull(recBaseReformer.entTrainData.longestTrainData))
            {
                recordFragmentBestTitle.setText(R.string.c_83_2);
                recordFragmentBestView.initView(pageFlag, recBaseReformer.entTrainData);
                recordFragmentBestContent.setVisibility(View.VISIBLE);
            }
            else
                recordFragmentBestContent.setVisibility(View.GONE);

            // Clears the previous list, so a tapped bar's data replaces the old days instead of
            // being appended.
            train_rec_linearlayout.removeAllViews();
            if (recBaseReformer.lstDay.size() != 0)
            {
                recordFragmentTrainTitle.setVisibility(View.VISIBLE);
                recordFragmentTrainTitle.setText(UseStringUtils.getStr(mContext, R.string.c_82_11, String.valueOf(this.recBaseReformer.entTrainData.trainNums)));

                // 创建并添加每日的训练视图
                for (int i = 0; i < recBaseReformer.lstDay.size(); i++)
                {
                    TrainRecordOneDayTrainView oneDayTrainView = new TrainRecordOneDayTrainView(mContext);
                    oneDayTrainView.initView(recBaseReformer.lstDay.get(i));
                    train_rec_linearlayout.addView(oneDayTrainView);

                    // 分割线
                    if (i != recBaseReformer.lstDay.size() - 1)
                    {
                        View splitView = new View(mContext);
                        splitView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.unified_split_size)));
                        train_rec_linearlayout.addView(splitView);
                    }
                }
            }
            else
            {
                recordFragmentTrainTitle.setVisibility(View.GONE);
                recordFragmentTrainHeadContent.setVisibility(View.GONE);
            }
            // The empty-record hint shows only when trainNums is exactly "0" and the medal section
            // is hidden; medals alone are enough to hide it.
            tvNoTrainRecordText.setVisibility("0".equals(recBaseReformer.entTrainData.trainNums) && recordFragmentMedalContent.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
        else if (reformerBase instanceof TrainRec_HistogramReformer)
        {
            histogramReformer = (TrainRec_HistogramReformer) reformerBase;
            // selectPostion is the bar the reformer marks as selected, and longestTrainData is
            // passed as the histogram's maximum.
            histogramView.setHistogramList(histogramReformer.lstTrainSection, histogramReformer.selectPostion);
            histogramView.setMax_num(histogramReformer.longestTrainData);
            histogramView.setViewType(HistogramView.WEEK_MODEL);
            histogramView.init();
            histogramView.setHistogramInterface(this);
            histogramView.setVisibility(View.VISIBLE);
            histogramView.selectLast2Item(index_week_date);
        }
    }

    /**
     * Builds a bitmap as wide as the scroll view measured at screen width, and as tall as the
     * visible head, medal, histogram and best sections plus 20 pixels; the day list is left out of
     * the height. For example, head 300, medals 200, histogram 400 and best hidden give 920.
     * Relies on the views having been measured by an earlier layout pass.
     */
    public Bitmap getShareBitmap()
    {
        int screshotHeight = 0;
        // 头部视图高度
        screshotHeight += recordFragmentHeadView.getMeasuredHeight();
        // 勋章的内容高度
        screshotHeight += recordFragmentMedalContent.getVisibility() == View.VISIBLE ? recordFragmentMedalContent.getMeasuredHeight() : 0;
        screshotHeight += histogramView.getVisibility() == View.VISIBLE ? histogramView.getMeasuredHeight() : 0;
        // 最佳训练高度
        screshotHeight += recordFragmentBestContent.getVisibility() == View.VISIBLE ? recordFragmentBestContent.getMeasuredHeight() : 0;
        // 额外留白
        screshotHeight += 20;

        int w = scroll_view.getMeasuredWidth();
        int h = scroll_view.getMeasuredHeight();
        int scaleWidth;
        // Measures at full screen width with unbounded height to get the capture width; w and h
        // were saved first so the original size can be restored below.
        scroll_view.measure(View.MeasureSpec.makeMeasureSpec(BaseApplication.screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        scaleWidth = scroll_view.getMeasuredWidth();
        // Lays out again with the saved on-screen size before drawing.
        scroll_view.layout(0, 0, w, h);
        scroll_view.buildDrawingCache();
        // At 4 bytes per pixel, a 1080 by 920 capture takes about 3.97 MB.
        Bitmap longBitmap = Bitmap.createBitmap(scaleWidth, screshotHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(longBitmap);
        // A white cover drawn at screshotHeight - 20 fills the bottom margin; in the 920 example
        // it starts at y 900. The scroll view is drawn over it and clipped to the bitmap's height.
        Bitmap creatBitmap = SharePriTools.creatCoverBitmap(mContext, w, 200, R.color.white);
        cv.drawBitmap(creatBitmap, 0, screshotHeight - 20, null);
        scroll_view.draw(cv);
        // 还原测量的结果
        scroll_view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        scroll_view.layout(0, 0, w, h);
        scroll_view.buildDrawingCache();
        return longBitmap;
    }

    public String getShareTime()
    {
        // Null until the first base response.
        return share_time;
    }

    public void setRecBaseReformer(TrainRec_BaseReformer recBaseReformer)
    {
        this.recBaseReformer = recBaseReformer;
    }

    /**
     * Package-private and settable from outside. A value set before initView still leads to a full
     * refetch of both data sets if histogramReformer is null.
     */
    TrainRec_BaseReformer recBaseReformer;

    public void initView()
    {
        // Shows the day page's start-training prompt when the no-push view is hidden, histogram
        // data has at least one section, and the last section's trainDuration is empty or "0";
        // otherwise hides it. Before the histogram loads, the prompt is always hidden.
        if (((TrainRecordsActivity) mContext).noPushView.getVisibility() != View.VISIBLE
                && histogramReformer != null && histogramReformer.lstTrainSection.size() > 0
                && (com.lorvelix.fit.common.utils.StringUtils.isNull(histogramReformer.lstTrainSection.get(histogramReformer.lstTrainSection.size() - 1).trainDuration)
                || "0".equals(histogramReformer.lstTrainSection.get(histogramReformer.lstTrainSection.size() - 1).trainDuration)))
            ((TrainRecordsActivity) mContext).dayFragment.noTrainStartTrain.setVisibility(View.VISIBLE);
        else ((TrainRecordsActivity) mContext).dayFragment.noTrainStartTrain.setVisibility(View.GONE);

        // Fetches both data sets whenever either is missing, so a repeat call after a partial load
        // also re-requests the one already held.
        if (recBaseReformer == null || histogramReformer == null)
        {
            if (CompDeviceInfoUtils.checkNetwork())
            {
                scroll_view.setVisibility(View.VISIBLE);
                initBaseView(index_week_date);
                initHistogramView();
            }
            else
            {
                // Without a network, a visible scroll view is left as is; in any other state it is
                // set to GONE.
                if (scroll_view.getVisibility() != View.VISIBLE)
                    scroll_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used as the request dataType and passed to the child views' initView. The field initializer
     * runs before the constructor body, so the value is 1 by the time any request is made.
     */
    private int pageFlag = 1;
}
