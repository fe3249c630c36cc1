/*
 * Shows one day of training: a header with the day's date, total duration and calories, and below
 * it one row per training session from TrainRecordAllEntity. initView fills the header, clears the
 * earlier session rows while keeping the container's first child, then inflates one row for each
 * entry in lstItem. Each row shows a time, plan name, summary line and two flag-driven icons.
 * Tapping a row opens TrainDetailInfoActivity with that session's id and totals as extras. The
 * constructors build the header layout first, so initView can be called again later to rebind the
 * view to another day.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainDetailInfoActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class TrainRecordOneDayTrainView extends LinearLayout {
    private TextView recOnedayTrainCalorie;
    private Context mContext;
    private TextView recOnedayTrainDate;
    private View view;
    private TextView recOnedayTrainTimeLength;
    private LinearLayout recOnedayTrainLinear;

    public TrainRecordOneDayTrainView(Context context) {
        super(context);
        this.mContext = context;
        addView(onCreateView());
    }

    public TrainRecordOneDayTrainView(Context context,
                                      AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        addView(onCreateView());
    }

    public TrainRecordOneDayTrainView(Context context,
                                      AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        addView(onCreateView());
    }

    /**
     * Builds a detached row for one session; the caller adds it to the container.
     */
    private View onCreateItemView(
            TrainRecordAllEntity.TrainDayTrainBaseEntity trainEntity) {
        View itemView = LayoutInflater.from(this.mContext).inflate(
                R.layout.train_rec_one_train_view, null);
        TextView timeText = (TextView) itemView
                .findViewById(R.id.rec_one_train_time);
        TextView nameText = (TextView) itemView
                .findViewById(R.id.rec_one_train_name);
        TextView contentText = (TextView) itemView
                .findViewById(R.id.rec_one_train_contentText);
        ImageView pictureIcon = (ImageView) itemView
                .findViewById(R.id.rec_one_train_pictureIcon);
        ImageView energyImg = (ImageView) itemView.findViewById(R.id.energy_icon);
        // An energyFlag of "1" gives the energy icon and "0" hides the icon while keeping its
        // space. Any other value, including null, shows the exclusive-lesson icon, since equals on
        // the literal is simply false for null.
        energyImg.setImageResource("1".equals(trainEntity.energyFlag) ? R.mipmap.icn_energy : R.mipmap.icon_exclusive_lesson);
        energyImg.setVisibility("0".equals(trainEntity.energyFlag) ? View.INVISIBLE : View.VISIBLE);
        timeText.setText(trainEntity.dateTime);
        // The summary joins up to three formatted parts and skips any field that
        // StringUtils.isNull flags; the first two parts get two trailing spaces. Example: time
        // null, trainDuration "30", calorie "200" gives c_82_15 formatted with "30", two spaces,
        // then c_82_16 formatted with "200".
        StringBuilder contentBuilder = new StringBuilder();
        contentText
                .setText(contentBuilder
                        .append(StringUtils.isNull(trainEntity.time) ? ""
                                : UseStringUtils.getStr(this.mContext,
                                R.string.c_82_14, trainEntity.time)
                                + "  ")
                        .append(StringUtils.isNull(trainEntity.trainDuration) ? ""
                                : UseStringUtils.getStr(this.mContext,
                                R.string.c_82_15, trainEntity.trainDuration)
                                + "  ")
                        .append(StringUtils.isNull(trainEntity.calorie) ? ""
                                : UseStringUtils.getStr(this.mContext,
                                R.string.c_82_16, trainEntity.calorie))
                        .toString());
        // A flg of "1" shows the picture icon; any other value hides it but keeps its space in the
        // row.
        pictureIcon.setVisibility("1".equals(trainEntity.flg) ? View.VISIBLE : View.INVISIBLE);
        nameText
                .setText(trainEntity.planName);

        // The listener captures this row's trainEntity, so each row opens its own session.
        itemView.setOnClickListener(new FitAction(null) {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, TrainDetailInfoActivity.class);
                // historyId is sent under the key "intent.planId"; the keys are string literals,
                // so any reader of these extras must use the same names.
                intent.putExtra("intent.planId",
                        trainEntity.historyId);
                intent.putExtra("intent.olapInfo",
                        trainEntity.olapInfo);
                intent.putExtra("intent.time",
                        trainEntity.trainDuration);
                intent.putExtra("intent.calorie",
                        trainEntity.calorie);
                mContext.startActivity(intent);
                // Casts mContext to Activity, so the view needs an Activity context for taps to
                // work.
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
        });
        // Set here because the row was inflated with a null parent and has no layout params of its
        // own.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return itemView;
    }

    private View onCreateView()
    {
        this.view = LayoutInflater.from(this.mContext).inflate(
                R.layout.train_rec_oneday_train_view, null);
        // The header views are looked up once here, so initView can rebind them on every call
        // without searching again.
        this.recOnedayTrainDate = ((TextView) this.view.findViewById(R.id.rec_oneday_train_date));
        this.recOnedayTrainTimeLength = ((TextView) this.view.findViewById(R.id.rec_oneday_train_timeLength));
        this.recOnedayTrainCalorie = ((TextView) this.view.findViewById(R.id.rec_oneday_train_calorie));
        this.recOnedayTrainLinear = ((LinearLayout) this.view.findViewById(R.id.rec_oneday_train_linear));
        return this.view;
    }

    public void initView(
            TrainRecordAllEntity.TrainDayBaseEntity dayEntity) {
        this.recOnedayTrainDate.setText(dayEntity.dayTime);
        this.recOnedayTrainTimeLength.setText(dayEntity.trainDuration);
        this.recOnedayTrainCalorie.setText(dayEntity.calorie);
        // keep the first child, drop the previously added train items
        this.recOnedayTrainLinear.removeViews(1,
                -1 + this.recOnedayTrainLinear.getChildCount());
        // Rows are added in lstItem order after the kept first child; lstItem must be non-null.
        for (int i = 0; i < dayEntity.lstItem.size(); i++)
            this.recOnedayTrainLinear
                    .addView(onCreateItemView(dayEntity.lstItem
                            .get(i)));
    }
}
