/*
 * All-time totals page of training records. initView requests the totals once through
 * getTrainDataTotal, using an empty RequestModel, when no summary is cached and the network is up.
 * getDataSuccess then fills the head, medal and best sections. Unlike the month page, it has no
 * histogram, shows the best section for any summary, and its train header opens the all-records
 * activity without a month extra. getShareBitmap renders the visible sections into a bitmap, and
 * the Context must be a TrainRecordsActivity.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsAllActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class TrainRecord_TotalFragment extends TrainRecBaseNavView
{

    private Context mContext;
    private ScrollView scroll_view;
    private TrainRecordHeadShowView recordFragmentHeadView;
    private TextView recordFragmentMedalTitle;
    private TrainRecordMedalView recordFragmentMedalView;
    private LinearLayout recordFragmentMedalContent;
    private TextView recordFragmentBestTitle;
    private TrainRecordBestView recordFragmentBestView;
    private LinearLayout recordFragmentBestContent;
    private RelativeLayout recordFragmentTrainHeadContent;
    private TrainRec_BaseReformer recBaseReformer;
    private MinePresenterImpl appPresenter;
    /**
     * Passed to the head and best views' initView; it is not put in the request.
     */
    private static final int pageFlag = 3;

    public TrainRecord_TotalFragment(Context context)
    {
        super(context);
        mContext = context;
        addView(onCreateView());
    }

    @Override
    public void fitOnClick(View onClickView)
    {
        // Unlike the month page, this does not call super and handles only the refresh control;
        // offline it shows a toast and stops.
        if (onClickView.getId() == R.id.train_rec_noNet_refresh){
            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.current_network_again_later));
                return;
            }
            // This re-requests only while no summary is cached.
            initView();
        }
    }

    private View onCreateView()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_rec_total_fragment, null);
        scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        recordFragmentHeadView = (TrainRecordHeadShowView) view.findViewById(R.id.record_fragment_headView);
        recordFragmentMedalTitle = (TextView) view.findViewById(R.id.record_fragment_medal_title);
        recordFragmentMedalView = (TrainRecordMedalView) view.findViewById(R.id.record_fragment_medal_view);
        recordFragmentMedalContent = (LinearLayout) view.findViewById(R.id.record_fragment_medal_Content);
        recordFragmentBestTitle = (TextView) view.findViewById(R.id.record_fragment_best_title);
        recordFragmentBestView = (TrainRecordBestView) view.findViewById(R.id.record_fragment_best_view);
        recordFragmentBestContent = (LinearLayout) view.findViewById(R.id.record_fragment_best_Content);
        TextView recordFragmentTrainTitle = (TextView) view.findViewById(R.id.record_fragment_train_title);
        RelativeLayout recordFragmentTrainHead = (RelativeLayout) view.findViewById(R.id.record_fragment_train_head);
        recordFragmentTrainHeadContent = (RelativeLayout) view.findViewById(R.id.record_fragment_train_headContent);

        // The content stays hidden until initView finds a network connection.
        scroll_view.setVisibility(View.GONE);
        recordFragmentTrainHead.setOnClickListener(new FitAction(null)
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                // No month extra is added, so the all-records activity gets no moveTime from this
                // page.
                Intent intentTrainAll = new Intent(mContext, TrainRecordsAllActivity.class);
                mContext.startActivity(intentTrainAll);
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                super.onClick(v);
            }
        });

        recordFragmentTrainTitle.setText("训练");

        return view;
    }

    @Override
    public <T> void getDataSuccess(T t)
    {
        if (t instanceof TrainRec_BaseReformer)
        {
            recBaseReformer = (TrainRec_BaseReformer) t;
            recordFragmentHeadView.initView(pageFlag, recBaseReformer.entTrainData);
            recordFragmentHeadView.setVisibility(VISIBLE);

            // "0" hides the medals. Otherwise the count is parsed, with null or empty treated as
            // 0, and a non-numeric value makes Integer.parseInt throw. Example: "3" passes 3 with
            // lstMedal to the medal view.
            if ("0".equals(recBaseReformer.entTrainData.decoratioCount))
            {
                recordFragmentMedalContent.setVisibility(GONE);
            }
            else
            {
                int medalCount = StringUtils.isNull(recBaseReformer.entTrainData.decoratioCount)? 0 :Integer.parseInt(recBaseReformer.entTrainData.decoratioCount);
                recordFragmentMedalTitle.setText("勋章");
                recordFragmentMedalView.initView(recBaseReformer.lstMedal, medalCount);
                recordFragmentMedalContent.setVisibility(VISIBLE);
            }
            // The best section and train header are shown for every summary, whatever its
            // contents.
            recordFragmentBestTitle.setText(R.string.c_11_4);
            recordFragmentBestView.initView(pageFlag, recBaseReformer.entTrainData);
            recordFragmentBestContent.setVisibility(VISIBLE);
            recordFragmentTrainHeadContent.setVisibility(VISIBLE);
        }
    }

    /**
     * Every call first hides the dayFragment's start-train button, then requests data only if no
     * summary is cached.
     */
    public void initView()
    {
        ((TrainRecordsActivity)mContext).dayFragment.noTrainStartTrain.setVisibility(View.GONE);

        if(recBaseReformer != null){
            return;
        }else{
            if(CompDeviceInfoUtils.checkNetwork()){
                scroll_view.setVisibility(View.VISIBLE);
                if (appPresenter == null) appPresenter = new MinePresenterImpl(this);
                RequestModel requestModel = new RequestModel();
                appPresenter.getTrainDataTotal(mContext,requestModel);
            }else{
                // Offline, both branches leave the scroll view's visibility as it already was.
                if (scroll_view.getVisibility() == View.VISIBLE)
                {
                    scroll_view.setVisibility(VISIBLE);
                }
                else
                {
                    scroll_view.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * A summary set here counts as cached, so initView sends no request.
     */
    public void setRecBaseReformer(TrainRec_BaseReformer recBaseReformer)
    {
        this.recBaseReformer = recBaseReformer;
    }

    /* 分享 */
    public Bitmap getShareBitmap()
    {
        /* 获取长度 */
        int measure_height = 0;
        // The bitmap height is the head plus the medal and best sections when visible, plus 20 px.
        // Example: head 300, medals hidden and best 250 give 570.
        measure_height += recordFragmentHeadView.getMeasuredHeight();
        if (recordFragmentMedalContent.getVisibility() == VISIBLE)
            measure_height += recordFragmentMedalContent.getMeasuredHeight();
        if (recordFragmentBestContent.getVisibility() == VISIBLE)
            measure_height += recordFragmentBestContent.getMeasuredHeight();
        /* 构建Bitmap */
        measure_height = measure_height + 20;
        ScrollView scrollView = scroll_view;
        int w = scrollView.getMeasuredWidth();
        int h = scrollView.getMeasuredHeight();
        int scrollWidth = scrollView.getMeasuredWidth();
        int scrollHeight = scrollView.getMeasuredHeight();
        // Remeasured at screen width with an unbounded height to get the bitmap width, while the
        // layout keeps the old size.
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(BaseApplication.screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int scrolledWidth = scrollView.getMeasuredWidth();
        scrollView.layout(0, 0, w, h);
        scrollView.buildDrawingCache();
        // No cover is drawn here, so the 20 px strip holds only what the scroll view paints into
        // it.
        Bitmap bitmap = Bitmap.createBitmap(scrolledWidth, measure_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        // Restores the original measure and layout so the on-screen view keeps its size.
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(scrollWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(scrollHeight, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, scrollWidth, scrollHeight);
        scrollView.buildDrawingCache();
        return bitmap;
    }
}
