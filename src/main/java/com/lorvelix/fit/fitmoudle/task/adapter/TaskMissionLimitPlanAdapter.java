/*
 * Lists limited-time plans as cards whose countdowns run only while the card is attached to the
 * window. Binding fills a card and sets a click that opens that plan's course. Attaching starts
 * the countdown with the shared end listener and detaching stops it, so cards off screen do not
 * tick.
 */
package com.lorvelix.fit.fitmoudle.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.iwgang.countdownview.CountdownView.OnCountdownEndListener;

import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;

import java.util.ArrayList;

public class TaskMissionLimitPlanAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<PlanModel> planModels;
    private OnCountdownEndListener listener;

    public TaskMissionLimitPlanAdapter(Context mContext, ArrayList<PlanModel> planModels, OnCountdownEndListener listener) {
        this.mContext = mContext;
        this.planModels = planModels;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list is read directly and must not be null.
        return planModels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The position is read once here and captured by the click handler, so a later click uses
        // the position from bind time.
        int position=holder.getAdapterPosition();
        ((TaskPlanViewHolder)holder).singlePlanTrainView.initView(planModels.get(position), 6);
        ((TaskPlanViewHolder)holder).singlePlanTrainView.setDetailsBtnInterface(new SinglePlanTrainView.DetailsBtnInterface() {
            @Override
            public void contentClick() {
                // Opens the course of the clicked plan, passing an empty string and
                // "from.challenge".
                FitJumpImpl.getInstance().taskLimitCourseJump(mContext,
                        planModels.get(position).planId,"","from.challenge");
            }
            @Override
            public void detailBtnClick() {
            }
        });
        ((TaskPlanViewHolder)holder).space_view.setVisibility(position != planModels.size()-1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TaskPlanViewHolder(LayoutInflater.from(mContext).inflate(R.layout.task_challengeslimitcourse_item,null));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        try {
            // getAdapterPosition returns NO_POSITION (-1) when the holder has no current position.
            // The index error that follows, like any other failure here, is only logged.
            int position=viewHolder.getAdapterPosition();
            ((TaskPlanViewHolder)viewHolder).singlePlanTrainView.setCountDownTime(planModels.get(position),listener);
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        try {
            ((TaskPlanViewHolder)holder).singlePlanTrainView.stopCountDown();
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    /**
     * Holds the card view and the spacer that follows it. The spacer is INVISIBLE on the last row,
     * so it still takes up space there.
     */
    private static class TaskPlanViewHolder extends RecyclerView.ViewHolder{
        SinglePlanTrainView singlePlanTrainView;
        View space_view;

        TaskPlanViewHolder(View view) {
            super(view);
            singlePlanTrainView = view.findViewById(R.id.task_limitCourse_item_view);
            space_view = view.findViewById(R.id.space_view);
        }
    }

    public void setPlanModels(ArrayList<PlanModel> planModels) {
        // Swaps the list without notifying the RecyclerView, so callers must trigger the refresh
        // themselves.
        this.planModels = planModels;
    }
}
