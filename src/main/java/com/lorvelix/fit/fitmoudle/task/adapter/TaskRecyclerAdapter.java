/*
 * Shows a ChallengesReformer's mission list, one TaskListItemView per row, with each row built in
 * code rather than inflated. The row count is captured when setReformer is called.
 */
package com.lorvelix.fit.fitmoudle.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;
import com.lorvelix.fit.fitmoudle.task.widget.TaskListItemView;

public class TaskRecyclerAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private ChallengesReformer taskReformer = null;//任务列表数据reformer
    /**
     * Passed on to every row's setViewValue, with 0 as the middle argument.
     */
    private int fromPage;//返回页面标志
    private int itemCount;

    public TaskRecyclerAdapter(Context mContext, int formPage) {
        this.mContext=mContext;
        this.fromPage = formPage;
    }

    /**
     * 返回总个数
     */
    @Override
    public int getItemCount() {
        // Stays zero until setReformer runs, so no row binds while taskReformer is null. Changes
        // to lstMission made later are not seen until setReformer is called again.
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((TaskListItemViewViewHolder)holder).taskListItemView.setViewValue(taskReformer.lstMission.get(i), 0, fromPage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same view type and gets a new TaskListItemView.
        return new TaskListItemViewViewHolder(new TaskListItemView(mContext));
    }

    private class TaskListItemViewViewHolder extends RecyclerView.ViewHolder{
        TaskListItemView taskListItemView;

        TaskListItemViewViewHolder(View itemView) {
            super(itemView);
            this.taskListItemView = (TaskListItemView) itemView;
        }
    }

    public void setReformer(ChallengesReformer reformer){
        this.taskReformer = reformer;
        // A null mission list counts as zero rows.
        this.itemCount = reformer.lstMission!=null?reformer.lstMission.size():0;
    }
}
