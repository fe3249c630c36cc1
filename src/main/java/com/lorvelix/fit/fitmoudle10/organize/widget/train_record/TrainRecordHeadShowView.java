/*
 * Renders a summary header from a TrainDataEntity: counts, days and calories, a total duration, a
 * date range and, in one mode, a progress bar toward a next duration. Each constructor inflates
 * train_rec_headview, caches its views and sets the impact font on four numeric fields. initView
 * fills the texts for every mode and then changes visibility by type. stringFormat builds the
 * two-line styled text used for three of the fields.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;

import android.text.Spanned;
public class TrainRecordHeadShowView extends RelativeLayout
{
    private Context mContext;
    private TextView trainReHeadClockTimes;
    private TextView trainReHeadCostCal;
    private TrainRecordProgressBar trainReHeadCostCalProgress;
    private TextView trainReHeadCostCalProgressBtmText;
    private TextView trainReHeadDuringTime;
    private TextView trainReHeadTotalTimeLength;
    private TextView trainReHeadTrainDays;

    public TrainRecordHeadShowView(Context context)
    {
        super(context);
        this.mContext = context;
        addView(createView());
    }

    public TrainRecordHeadShowView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.mContext = context;
        addView(createView());
    }

    public TrainRecordHeadShowView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        this.mContext = context;
        addView(createView());
    }

    private View createView()
    {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.train_rec_headview, null);
        this.trainReHeadDuringTime = ((TextView)view.findViewById(R.id.train_re_head_duringTime));
        this.trainReHeadTotalTimeLength = ((TextView)view.findViewById(R.id.train_re_head_totalTimeLength));
        this.trainReHeadClockTimes = ((TextView)view.findViewById(R.id.train_re_head_clockTimes));
        this.trainReHeadCostCal = ((TextView)view.findViewById(R.id.train_re_head_costCal));
        this.trainReHeadTrainDays = ((TextView)view.findViewById(R.id.train_re_head_trainDays));
        this.trainReHeadCostCalProgress = ((TrainRecordProgressBar)view.findViewById(R.id.train_re_head_costCal_progress));
        this.trainReHeadCostCalProgressBtmText = ((TextView)view.findViewById(R.id.train_re_head_costCal_progress_btmText));
        this.trainReHeadTotalTimeLength.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
        this.trainReHeadClockTimes.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
        this.trainReHeadCostCal.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
        this.trainReHeadTrainDays.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
        view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        return view;
    }

    /**
     * Joins value and label as "value\nlabel", with the value at 18 and the label, newline
     * included, at 11 in grey. E.g. "12" with "打卡次数" gives spans 0..2 and 2..7.
     * EXCLUSIVE_INCLUSIVE lets text appended at a span's end take its style. value must be
     * non-null because value.length() is called.
     */
    private SpannableString stringFormat(String value, String label)
    {
        SpannableString spannableString = new SpannableString(value + "\n" + label);
        // true makes the size density-independent pixels instead of raw pixels.
        AbsoluteSizeSpan valueSizeSpan = new AbsoluteSizeSpan(18, true);
        ForegroundColorSpan labelColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this.mContext, R.color.color_c8c8c8));
        spannableString.setSpan(valueSizeSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(11, true), value.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(labelColorSpan, value.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Texts are set for every type before the switch, so type only chooses what is hidden or
     * shown. Case 0 also hides the train-days field. Types outside 0 to 3 return with visibility
     * untouched, and visibility set by an earlier call is kept.
     */
    public void initView(int type, TrainRecordAllEntity.TrainDataEntity entity)
    {
        this.trainReHeadClockTimes.setText(stringFormat(entity.trainNums, "打卡次数"));
        this.trainReHeadTrainDays.setText(stringFormat(entity.trainDays, "训练天数"));
        this.trainReHeadCostCal.setText(stringFormat(entity.calorie, "消耗千卡"));
        this.trainReHeadTotalTimeLength.setText(entity.trainDuration);
        this.trainReHeadDuringTime.setText(entity.trainDate);
        switch (type)
        {
            case 0:
                this.trainReHeadTrainDays.setVisibility(View.GONE);
                this.trainReHeadCostCalProgress.setVisibility(View.GONE);
                this.trainReHeadCostCalProgressBtmText.setVisibility(View.GONE);
                return;
            case 1:
                this.trainReHeadCostCalProgress.setVisibility(View.GONE);
                this.trainReHeadCostCalProgressBtmText.setVisibility(View.GONE);
                return;
            case 2:
                this.trainReHeadCostCalProgress.setVisibility(View.GONE);
                this.trainReHeadCostCalProgressBtmText.setVisibility(View.GONE);
                return;
            case 3:
            {
                this.trainReHeadTotalTimeLength.setText(entity.trainDuration);
                this.trainReHeadCostCalProgress.setVisibility(View.VISIBLE);
                this.trainReHeadCostCalProgressBtmText.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the date row's space while hiding it.
                this.trainReHeadDuringTime.setVisibility(View.INVISIBLE);
                int trainMinutes;
                // In this mode trainDuration must be a whole number of minutes; Integer.parseInt
                // throws NumberFormatException for anything else, e.g. "12.5". The same holds for
                // nextTrainDuration.
                if (!StringUtils.isNull(entity.trainDuration))
                    trainMinutes = Integer.parseInt(entity.trainDuration);
                else
                    trainMinutes = 0;
                int nextMinutes;
                if (!StringUtils.isNull(entity.nextTrainDuration))
                    nextMinutes = Integer.parseInt(entity.nextTrainDuration);
                else
                    nextMinutes = 0;
                // E.g. trainDuration "45" and nextTrainDuration "60" give max 60, progress 45,
                // left text "45分钟" and right text "60分钟". With no next value, max and progress are
                // both 45, so the bar shows full and the right text is empty.
                TrainRecordProgressBar progressBar = this.trainReHeadCostCalProgress;
                // no next target: the bar is full at the current duration
                progressBar.setProgressMax(nextMinutes == 0 ? trainMinutes : nextMinutes);
                String rightText;
                if (nextMinutes != 0)
                    rightText = String.valueOf(nextMinutes + "分钟");
                else
                    rightText = "";
                progressBar.setRightText(rightText);
                this.trainReHeadCostCalProgress.setProgress(trainMinutes);
                this.trainReHeadCostCalProgress.setLeftText(String.valueOf(trainMinutes) + "分钟");
                TextView bottomText = this.trainReHeadCostCalProgressBtmText;
                String bottomStr;
                // With no next value a fixed message is shown. Otherwise R.string.c_11_1 is
                // formatted with the remaining minutes, 15 in the example above, which is negative
                // if the current duration already exceeds the next one.
                if (nextMinutes == 0)
                    bottomStr = "膜拜大神，从此能战胜的只有你自己了，继续加油~";
                else
                    bottomStr = UseStringUtils.getStr(this.mContext, R.string.c_11_1, new String[] { String.valueOf(nextMinutes - trainMinutes) });
                bottomText.setText(bottomStr);
                return;
            }
            default:
                return;
        }
    }
}
