/*
 * Month view of training records: initView, when either result is still missing and the network is
 * up, shows the scroll view and sends two presenter requests, one for the month summary and one
 * for the histogram sections. Both results come back through getDataSuccess, which branches on the
 * result type: a summary fills the head, medal and best sections, and a histogram result
 * configures the HistogramView and registers this page as its click handler. Tapping a bar calls
 * clickDoing, which requests the summary for that bar's moveTime and remembers it for the
 * train-header link. getShareBitmap renders the visible sections into one bitmap. The Context must
 * be a TrainRecordsActivity, since initView casts it to one.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsAllActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_HistogramReformer;
import com.lorvelix.fit.fitmoudle10.organize.widget.histogram.HistogramInterface;
import com.lorvelix.fit.fitmoudle10.organize.widget.histogram.HistogramView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

public class TrainRecord_MonthFragment extends TrainRecBaseNavView implements HistogramInterface
{
    private Context mContext;
    private ScrollView scroll_view;
    private TrainRecordHeadShowView recordFragmentHeadView;
    private HistogramView histogramView;
    private TextView tvNoTrainRecordText;
    private TextView recordFragmentMedalTitle;
    private TrainRecordMedalView recordFragmentMedalView;
    private LinearLayout recordFragmentMedalContent;
    private TextView recordFragmentBestTitle;
    private TrainRecordBestView recordFragmentBestView;
    private LinearLayout recordFragmentBestContent;
    private TextView recordFragmentTrainSeeTrainTime;
    private TrainRec_BaseReformer recBaseReformer;
    private TrainRec_HistogramReformer histogramReformer;
    private MinePresenterImpl appPresenter;
    /**
     * Month key given at construction; it is the moveTime of the first summary request, and it is
     * also passed to the histogram request and to selectLast2Item.
     */
    private String index_month_date;
    /**
     * moveTime of the selected histogram section, set by clickDoing or defaulted to the last
     * section; it stays null until a histogram result with at least one section arrives.
     */
    private String clickedMoveTime;
    /**
     * Sent as the request dataType ("2") and passed to the head, medal and best views' initView.
     */
    private int pageFlag = 2;
    /**
     * Holds the trainDate of the first summary received; later summaries do not overwrite it.
     */
    private String todayDateString;
    /**
     * trainDate of the most recent summary, which getShareTime returns.
     */
    private String share_time;
    private RelativeLayout record_fragment_train_headContent;
    private TextView record_fragment_train_title;

    /**
     * Inflates and attaches the layout at once; no data is requested until initView is called.
     */
    public TrainRecord_MonthFragment(Context context, String index_month_date)
    {
        super(context);
        mContext = context;
        this.index_month_date = index_month_date;
        addView(onCreateView());
    }

    @Override
    public void fitOnClick(View onClickView)
    {
        super.fitOnClick(onClickView);
        // The start-train control only posts a string event on the default EventBus; any reaction
        // happens in whatever subscribes to it.
        if (onClickView.getId() == R.id.train_rec_noTrain_startTrain){
            EventBus.getDefault().post("trainrecord_notrain_starttrain");
        }else if (onClickView.getId() == R.id.train_rec_noNet_refresh){
            // Offline, a refresh only shows a toast; online it calls initView, which re-requests
            // only if the summary or the histogram result is still missing.
            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.current_network_again_later));
                return;
            }
            initView();
        }
    }

    private View onCreateView()
    {
        // The layout is inflated with no parent and added to this view by the constructor.
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_rec_month_fragment, null);
        scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        recordFragmentHeadView = (TrainRecordHeadShowView) view.findViewById(R.id.record_fragment_headView);
        histogramView = (HistogramView) view.findViewById(R.id.histogram_view);
        tvNoTrainRecordText = (TextView) view.findViewById(R.id.record_fragment_noTrainRecordText);
        recordFragmentMedalTitle = (TextView) view.findViewById(R.id.record_fragment_medal_title);
        recordFragmentMedalView = (TrainRecordMedalView) view.findViewById(R.id.record_fragment_medal_view);
        recordFragmentMedalContent = (LinearLayout) view.findViewById(R.id.record_fragment_medal_Content);
        recordFragmentBestTitle = (TextView) view.findViewById(R.id.record_fragment_best_title);
        recordFragmentBestView = (TrainRecordBestView) view.findViewById(R.id.record_fragment_best_view);
        recordFragmentBestContent = (LinearLayout) view.findViewById(R.id.record_fragment_best_Content);
        RelativeLayout recordFragmentTrainHead = (RelativeLayout) view.findViewById(R.id.record_fragment_train_head);
        recordFragmentTrainSeeTrainTime = (TextView) view.findViewById(R.id.record_fragment_train_seeTrainTime);
        record_fragment_train_title = (TextView) view.findViewById(R.id.record_fragment_train_title);
        record_fragment_train_headContent = (RelativeLayout) view.findViewById(R.id.record_fragment_train_headContent);

        // The content stays hidden until initView finds a network connection.
        scroll_view.setVisibility(View.GONE);
        recordFragmentTrainHead.setOnClickListener(new FitAction(null)
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, TrainRecordsAllActivity.class);
                // The extra is null if no histogram section has been selected or defaulted yet.
                intent.putExtra("view_all_train_monthtime", clickedMoveTime);
                mContext.startActivity(intent);
                // The cast requires the Context to be an Activity.
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                super.onClick(v);
            }
        });

        record_fragment_train_title.setText(UseStringUtils.getStr(mContext, R.string.c_84_2));

        return view;
    }

    private void initBaseView(String time)
    {
        // The presenter is created lazily, once, with this page, and both initBaseView and
        // initHistogramView reuse it.
        if (appPresenter == null) appPresenter = new MinePresenterImpl(this);
        RequestModel requestModel = new RequestModel();
        requestModel.dataType = String.valueOf(pageFlag);
        requestModel.moveTime = time;
        appPresenter.getTrainData(mContext, requestModel);
    }

    private void initHistogramView()
    {
        if (appPresenter == null) appPresenter = new MinePresenterImpl(this);
        RequestModel requestModel = new RequestModel();
        requestModel.dataType = String.valueOf(pageFlag);
        // Unlike initBaseView, no moveTime is set on the request; the month key is passed as a
        // separate argument.
        appPresenter.getTrainSection(mContext, requestModel, index_month_date);
    }

    @Override
    public void clickDoing(int postion)
    {
        // The position indexes lstTrainSection. This handler is registered only after a histogram
        // result is stored, so histogramReformer is set whenever the view calls it. The new
        // summary replaces recBaseReformer when it arrives.
        Log.d("TrainRecord_Month", "clickDoing: "+postion);
        initBaseView(histogramReformer.lstTrainSection.get(postion).moveTime);
        clickedMoveTime = histogramReformer.lstTrainSection.get(postion).moveTime;
    }

    @Override
    public <T> void getDataSuccess(T t)
    {
        if (t instanceof TrainRec_BaseReformer)
        {
            recBaseReformer = (TrainRec_BaseReformer) t;
            // Kept so the train title and header visibility below can use the count.
            String trainNums = recBaseReformer.entTrainData.trainNums;
            recordFragmentHeadView.initView(pageFlag, recBaseReformer.entTrainData);
            recordFragmentHeadView.setVisibility(VISIBLE);
            share_time = recBaseReformer.entTrainData.trainDate;
            // Only the first summary sets this field.
            if(com.lorvelix.fit.common.utils.StringUtils.isNull(todayDateString)){
                todayDateString = recBaseReformer.entTrainData.trainDate;
            }
            // Only the exact string "0" hides the medals; any other value, including null or
            // empty, shows them with the count in the title.
            if ("0".equals(recBaseReformer.entTrainData.decoratioCount))
            {
                recordFragmentMedalContent.setVisibility(GONE);
            }
            else
            {
                recordFragmentMedalTitle.setText(UseStringUtils.getStr(mContext, R.string.c_82_10, new String[]{recBaseReformer.entTrainData.decoratioCount}));
                recordFragmentMedalView.initView(pageFlag, recBaseReformer.lstMedal);
                recordFragmentMedalContent.setVisibility(VISIBLE);
            }
            // The best section appears only when longestTrainData is non-empty.
            if (!StringUtils.isNull(recBaseReformer.entTrainData.longestTrainData)){
                recordFragmentBestTitle.setText(R.string.c_84_1);
                recordFragmentBestView.initView(pageFlag, recBaseReformer.entTrainData);
                recordFragmentBestContent.setVisibility(VISIBLE);
            }else{
                recordFragmentBestContent.setVisibility(GONE);
            }

            // This depends on the medal visibility set above, so that step must come first.
            // Example: trainNums "0" with decoratioCount "3" shows the medals and hides this text;
            // trainNums "0" with decoratioCount "0" shows it.
            tvNoTrainRecordText.setVisibility(("0".equals(recBaseReformer.entTrainData.trainNums)&&recordFragmentMedalContent.getVisibility()==GONE)?VISIBLE:GONE);

            recordFragmentTrainSeeTrainTime.setText(recBaseReformer.entTrainData.trainDate);
            recordFragmentTrainSeeTrainTime.setVisibility(VISIBLE);

            // A trainNums of "5" shows the train title and header; "0" hides both.
            record_fragment_train_title.setVisibility(StringUtils.string2Int(trainNums)>0?VISIBLE:GONE);
            record_fragment_train_headContent.setVisibility(StringUtils.string2Int(trainNums)>0?VISIBLE:GONE);
        }
        else if (t instanceof TrainRec_HistogramReformer)
        {
            histogramReformer = (TrainRec_HistogramReformer) t;
            // The list and the selected position are set before init(), and the click handler is
            // attached after it.
            histogramView.setHistogramList(histogramReformer.lstTrainSection, histogramReformer.selectPostion);
            histogramView.setMax_num(histogramReformer.longestTrainData);
            histogramView.setViewType(HistogramView.MONTH_MODEL);
            histogramView.init();
            histogramView.setHistogramInterface(this);
            histogramView.setVisibility(VISIBLE);
            histogramView.selectLast2Item(index_month_date);
            // The default selection is the last section, when there is one.
            if (histogramReformer.lstTrainSection.size() > 0)
                clickedMoveTime = histogramReformer.lstTrainSection.get(histogramReformer.lstTrainSection.size() - 1).moveTime;
        }
    }

    /**
     * This runs on every call, before the cache check: it first sets the start-train button on the
     * activity's dayFragment, then fetches data if a result is missing.
     */
    public void initView()
    {
        //禁止推送
        boolean forbidPush;
        // Pushing counts as forbidden while the activity's noPushView is visible.
        if (((TrainRecordsActivity) mContext).noPushView.getVisibility() != View.VISIBLE){
            forbidPush = false;
        }else{
            forbidPush = true;
        }

        // The day page's start button is shown only when pushing is allowed and the last histogram
        // section has an empty or "0" trainDuration. Example: last trainDuration "0" shows it,
        // "12" hides it, and no histogram data hides it.
        if (!forbidPush&& histogramReformer!=null && histogramReformer.lstTrainSection.size()>0)
        {
            int postion = histogramReformer.lstTrainSection.size() - 1;
            if (com.lorvelix.fit.common.utils.StringUtils.isNull(histogramReformer.lstTrainSection.get(postion).trainDuration) ||
                    "0".equals(histogramReformer.lstTrainSection.get(postion).trainDuration))
                ((TrainRecordsActivity) mContext).dayFragment.noTrainStartTrain.setVisibility(View.VISIBLE);
            else
                ((TrainRecordsActivity) mContext).dayFragment.noTrainStartTrain.setVisibility(View.GONE);
        }
        else
        {
            ((TrainRecordsActivity) mContext).dayFragment.noTrainStartTrain.setVisibility(View.GONE);
        }

        // Once both results are cached, no more requests are sent. If only one has arrived, both
        // requests are sent again.
        if (recBaseReformer != null && histogramReformer != null) return;

        // Offline, the scroll view keeps whatever visibility it already had.
        if (CompDeviceInfoUtils.checkNetwork())
        {
            scroll_view.setVisibility(VISIBLE);
            initBaseView(index_month_date);
            initHistogramView();
        }
        else if (scroll_view.getVisibility() != View.VISIBLE)
        {
            scroll_view.setVisibility(GONE);
        }
    }

    /**
     * A summary set here counts as cached, so once a histogram result also exists, initView sends
     * no requests.
     */
    public void setRecBaseReformer(TrainRec_BaseReformer recBaseReformer){
        this.recBaseReformer = recBaseReformer;
    }

    /* 分享 */
    public Bitmap getShareBitmap(){
        /* 获取长度 */
        int measure_height = 0;
        // The bitmap height is the head plus each visible medal, histogram and best section, plus
        // 20 px. Example: head 300, medals 200, histogram 400 and best hidden give 920.
        measure_height += recordFragmentHeadView.getMeasuredHeight();
        if (recordFragmentMedalContent.getVisibility() == VISIBLE) measure_height += recordFragmentMedalContent.getMeasuredHeight();
        if (histogramView.getVisibility() == VISIBLE) measure_height += histogramView.getMeasuredHeight();
        if (recordFragmentBestContent.getVisibility() == VISIBLE) measure_height += recordFragmentBestContent.getMeasuredHeight();
        /* 构建Bitmap */
        measure_height = measure_height + 20;
        ScrollView scrollView = scroll_view;
        // The current size is saved twice; w and h are used for the temporary layout and
        // scrollWidth and scrollHeight to restore it.
        int w = scrollView.getMeasuredWidth();
        int h = scrollView.getMeasuredHeight();
        int scrollWidth = scrollView.getMeasuredWidth();
        int scrollHeight = scrollView.getMeasuredHeight();
        // The view is remeasured at screen width with an unbounded height, so scrolledWidth, the
        // bitmap width, becomes the screen width, while the layout keeps the old w and h.
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(BaseApplication.screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int scrolledWidth = scrollView.getMeasuredWidth();
        scrollView.layout(0, 0, w, h);
        scrollView.buildDrawingCache();
        // The height comes from the section sum, not the scroll view's content height, so anything
        // below that sum is cut off.
        Bitmap bitmap = Bitmap.createBitmap(scrolledWidth, measure_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white cover w by 200 is drawn with its top at measure_height minus 20, so only its top
        // 20 px falls inside the bitmap. It is drawn first, so the scroll view paints over it.
        Bitmap coverBitmap = SharePriTools.creatCoverBitmap(mContext, w, 200, R.color.white);
        canvas.drawBitmap(coverBitmap, 0, measure_height - 20, null);
        scrollView.draw(canvas);
        // Restores the original measure and layout so the on-screen view goes back to its previous
        // size.
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(scrollWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(scrollHeight, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, scrollWidth, scrollHeight);
        scrollView.buildDrawingCache();
        return bitmap;
    }

    /**
     * Returns null until a summary has arrived.
     */
    public String getShareTime(){
        return share_time;
    }

}
