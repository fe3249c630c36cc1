/*
 * Binds a flat list of training sessions into a RecyclerView whose rows are grouped under sticky
 * month headers. Each entry serves as both a session row and the source of its month header: the
 * sticky-header support groups consecutive rows by the entry's headIndex and fills the header from
 * that entry's month totals. The isFirst and isEnd flags on each entry mark the first and last
 * session of a day. The first session shows the day summary block, and the last one closes the
 * day's card. Tapping a session opens TrainDetailInfoActivity with that session's id and figures,
 * which requires the context to be an Activity.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersAdapter;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainDetailInfoActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class TrainRecordListAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter
{
    /**
     * Used to inflate rows, format strings and start activities; the click handler casts it to
     * Activity.
     */
    private Context mContext;
    /**
     * Stored by reference, not copied, and read by getItemCount, row binding and header binding
     * alike.
     */
    private ArrayList<TrainRecordAllEntity.TrainDayTrainBaseEntity> lstMouthChange;

    public TrainRecordListAdapter(ArrayList<TrainRecordAllEntity.TrainDayTrainBaseEntity> lstTrainData, Context context)
    {
        this.mContext = context;
        this.lstMouthChange = lstTrainData;
    }

    @Override
    public AllTrainRecordsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        return new AllTrainRecordsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.train_record_item_layout, parent, false));
    }

    @Override
    public long getHeaderId(int position)
    {
        // Positions past the end are clamped to the last entry. For example, with 5 entries,
        // position 7 reads index 4.
        int realPosition = position >= lstMouthChange.size() ? lstMouthChange.size() - 1 : position;
        // Adjacent entries with equal headIndex share one header, so the ids must already be
        // grouped by month in list order.
        return lstMouthChange.get(realPosition).headIndex;
    }

    @Override
    public AllTrainRecordsTitleViewHolder onCreateHeaderViewHolder(ViewGroup parent)
    {
        return new AllTrainRecordsTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.train_records_all_item_head, parent, false));
    }

    /**
     * Header text comes from the entry at the given position, so every entry that can start a
     * group must carry its month's totals.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((AllTrainRecordsTitleViewHolder) holder).recHeadMonth.setText(lstMouthChange.get(position).mouth);
        ((AllTrainRecordsTitleViewHolder) holder).recHeadCount.setText(lstMouthChange.get(position).mouthCount);
        ((AllTrainRecordsTitleViewHolder) holder).recHeadTime.setText(lstMouthChange.get(position).mouthTime);
        ((AllTrainRecordsTitleViewHolder) holder).recHeadMouCalorie.setText(lstMouthChange.get(position).mouCalorie);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Final so the click listener below can capture it. Every view is set on each bind because
        // holders are recycled. A photo icon shows only when flg is "1". energyFlag "1" shows the
        // energy icon, "0" hides the icon but keeps its space, and any other value shows the
        // exclusive-lesson icon. isEnd shows the end spacer and the bottom rounded background.
        final TrainRecordAllEntity.TrainDayTrainBaseEntity entity = lstMouthChange.get(position);
        // Only the day's first session shows the day summary with the top rounded background.
        // Other rows hide it and reset the background so a recycled holder does not keep it.
        if (entity.isFirst)
        {
            ((AllTrainRecordsViewHolder) holder).day_train_layout.setVisibility(View.VISIBLE);
            ((AllTrainRecordsViewHolder) holder).train_data.setText(entity.dayTime);
            ((AllTrainRecordsViewHolder) holder).train_min_view.setText(entity.daytrainDuration);
            ((AllTrainRecordsViewHolder) holder).train_calorie_view.setText(entity.daycalorie);
            ((AllTrainRecordsViewHolder) holder).day_train_layout.setBackgroundResource(R.drawable.item_layout_top_bg);
        } else
        {
            ((AllTrainRecordsViewHolder) holder).day_train_layout.setVisibility(View.GONE);
            ((AllTrainRecordsViewHolder) holder).day_train_layout.setBackgroundResource(R.color.transparent);
        }
        ((AllTrainRecordsViewHolder) holder).end_space_view.setVisibility(entity.isEnd ? View.VISIBLE : View.GONE);
        ((AllTrainRecordsViewHolder) holder).train_single_data.setBackgroundResource(entity.isEnd ? R.drawable.item_layout_bottom_bg : R.color.white);
        ((AllTrainRecordsViewHolder) holder).single_time.setText(entity.dateTime);
        ((AllTrainRecordsViewHolder) holder).train_name.setText(entity.planName);
        ((AllTrainRecordsViewHolder) holder).train_num.setText(UseStringUtils.getStr(mContext, R.string.c_82_14, entity.time));
        ((AllTrainRecordsViewHolder) holder).train_time.setText(UseStringUtils.getStr(mContext, R.string.c_82_15, entity.trainDuration));
        ((AllTrainRecordsViewHolder) holder).train_calorie.setText(UseStringUtils.getStr(mContext, R.string.c_82_16, entity.calorie));
        ((AllTrainRecordsViewHolder) holder).train_photo_icon.setVisibility("1".equals(entity.flg) ? View.VISIBLE : View.GONE);
        ((AllTrainRecordsViewHolder) holder).energy_icon.setImageResource("1".equals(entity.energyFlag) ? R.mipmap.icn_energy : R.mipmap.icon_exclusive_lesson);
        ((AllTrainRecordsViewHolder) holder).energy_icon.setVisibility("0".equals(entity.energyFlag) ? View.INVISIBLE : View.VISIBLE);
        ((AllTrainRecordsViewHolder) holder).train_single_data.setOnClickListener(new FitAction(null)
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                // Reports the click to the GrowingIO tracking agent before navigating.
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(TrainRecordListAdapter.this.mContext, TrainDetailInfoActivity.class);
                // The detail screen reads these keys. "intent.planId" carries the entry's
                // historyId.
                intent.putExtra("intent.planId", entity.historyId);
                intent.putExtra("intent.olapInfo", entity.olapInfo);
                intent.putExtra("intent.time", entity.trainDuration);
                intent.putExtra("intent.calorie", entity.calorie);
                TrainRecordListAdapter.this.mContext.startActivity(intent);
                // Requires mContext to be an Activity, or this cast throws.
                AnimationUtil.pageJumpAnim((Activity) TrainRecordListAdapter.this.mContext, 0);
                // Hands the click on to FitAction's own handling after navigation.
                super.onClick(v);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return lstMouthChange.size();
    }

    /**
     * Looks up all row views once per inflated row so binding only sets values.
     */
    private class AllTrainRecordsViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout day_train_layout;
        TextView train_data, train_min_view, train_calorie_view;
        RelativeLayout train_single_data;
        TextView single_time, train_name, train_num, train_time, train_calorie;
        ImageView train_photo_icon, energy_icon;
        View end_space_view;

        AllTrainRecordsViewHolder(View itemView)
        {
            super(itemView);
            day_train_layout = itemView.findViewById(R.id.day_train_layout);
            train_data = itemView.findViewById(R.id.train_data);
            train_min_view = itemView.findViewById(R.id.train_min_view);
            train_calorie_view = itemView.findViewById(R.id.train_calorie_view);
            train_single_data = itemView.findViewById(R.id.train_single_data);
            single_time = itemView.findViewById(R.id.single_time);
            train_name = itemView.findViewById(R.id.train_name);
            train_num = itemView.findViewById(R.id.train_num);
            train_time = itemView.findViewById(R.id.train_time);
            train_calorie = itemView.findViewById(R.id.train_calorie);
            train_photo_icon = itemView.findViewById(R.id.train_photo_icon);
            energy_icon = itemView.findViewById(R.id.energy_icon);
            end_space_view = itemView.findViewById(R.id.end_space_view);
        }
    }

    /**
     * Holds the four month-summary text views of a sticky header.
     */
    private class AllTrainRecordsTitleViewHolder extends RecyclerView.ViewHolder
    {
        TextView recHeadMonth, recHeadCount, recHeadTime,recHeadMouCalorie;

        AllTrainRecordsTitleViewHolder(View itemView)
        {
            super(itemView);
            recHeadMonth = itemView.findViewById(R.id.rec_head_month);
            recHeadCount = itemView.findViewById(R.id.rec_head_count);
            recHeadTime = itemView.findViewById(R.id.rec_head_time);
            recHeadMouCalorie = itemView.findViewById(R.id.rec_head_mouCalorie);
        }
    }

    /**
     * Only swaps the list reference. No notify call is made here, so the caller must trigger a
     * rebind for the rows to change.
     */
    public void setList(ArrayList<TrainRecordAllEntity.TrainDayTrainBaseEntity> lstMouthChange){
        this.lstMouthChange = lstMouthChange;
    }

}
