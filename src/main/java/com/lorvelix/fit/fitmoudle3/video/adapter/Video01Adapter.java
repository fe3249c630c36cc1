/*
 * Binds a flat list of actions and rests to a RecyclerView, grouped under sticky stage headers
 * whose id is each item's stage index. View type 1 draws a rest row; every other type draws an
 * action row. The public selectedIndex is the shared state: binding highlights the row whose
 * adapter position equals it. Clicking an action row updates it and posts VideoTurnToPositionEvent
 * on the default EventBus, without refreshing any row itself; the selected action's info panel
 * posts VideoPreviewEvent with its item.
 */
package com.lorvelix.fit.fitmoudle3.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersAdapter;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.common.event.VideoPreviewEvent;
import com.lorvelix.fit.fitmoudle3.video.common.event.VideoTurnToPositionEvent;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.HashMap;
import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;

public class Video01Adapter extends SuperAdapter<ActionModel> implements StickyRecyclerHeadersAdapter {
    private List<StageModel> stageModelList;
    /**
     * Adapter position of the highlighted row; starts at 0, so the first row is selected until a
     * click changes it.
     */
    public int selectedIndex = 0;

    /**
     * Rest duration remembered per layout position, filled the first time that position binds as a
     * rest row.
     */
    private HashMap<Integer, String> restTimeMap;

    public Video01Adapter(Context context, List<ActionModel> items, List<StageModel> stageBean, IMulItemViewType<ActionModel> mulItemViewType) {
        super(context, items, mulItemViewType);
        restTimeMap = new HashMap<>();
        this.stageModelList = stageBean;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with the same actionGroupIndex share one header, so the index also selects the
        // stage in stageModelList.
        return getItem(position).actionGroupIndex;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ActionModel item) {
        switch (viewType) {
            case 0:
                onBind_Act(holder, layoutPosition, item);
                break;
            case 1:
                onBind_rest(holder, layoutPosition, item);
                break;
            default:
                onBind_Act(holder, layoutPosition, item);
                break;
        }
    }

    private void onBind_Act(SuperViewHolder holder, final int position, final ActionModel item) {
        GlideUtils.loadImgByDefault(item.actionImageURL, (ImageView) holder.findViewById(R.id.video01_action_img_item));
        holder.setText(R.id.video01_action_name_item, item.actionName);
        holder.setText(R.id.video01_action_second_item, item.actionDuration + item.getActionDurationUnit());

        // 动作前显示不显示分割线
        if (position == getCount() - 1 || (item.actionInGroupIndex + 1) == stageModelList.get(item.actionGroupIndex).actionArray.size()) {
            holder.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        }

        // 当前选中的position
        RelativeLayout trainInfoLayout = (RelativeLayout) holder.findViewById(R.id.video01_action_trainInfo_layout_item);
        // Only the selected row shows its info panel and gets the listener that posts a preview
        // event for this item.
        if (selectedIndex == position) {
            holder.findViewById(R.id.video01_selected_view).setVisibility(View.VISIBLE);
            trainInfoLayout.setVisibility(View.VISIBLE);
            trainInfoLayout.setOnClickListener(new FitAction(null) {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    EventBus.getDefault().post(new VideoPreviewEvent(item));
                    super.onClick(v);
                }
            });
        } else {
            holder.findViewById(R.id.video01_selected_view).setVisibility(View.GONE);
            trainInfoLayout.setVisibility(View.GONE);
        }
        // 动作点击
        holder.findViewById(R.id.video01_action_layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A click on the row already selected returns early, so no duplicate event is
                // posted.
                if (selectedIndex == position) return;
                selectedIndex = position;
                EventBus.getDefault().post(new VideoTurnToPositionEvent(position));
            }
        });
    }

    private void onBind_rest(SuperViewHolder holder, final int layoutPosition, ActionModel actionModel) {
        holder.setText(R.id.video01_rest_title, actionModel.actionName);
        // Only the first bind at a position stores a value; later binds there show it even if the
        // item's duration differs.
        if (restTimeMap.get(layoutPosition) == null) {
            restTimeMap.put(layoutPosition, actionModel.actionDuration);
        }
        // The unit is read from the current item, while the number comes from the map.
        holder.setText(R.id.video01_rest_second_item, restTimeMap.get(layoutPosition) + actionModel.getActionDurationUnit());
        holder.findViewById(R.id.video01_rest_layout_item).setSelected(selectedIndex == layoutPosition);
        // 动作前显示不显示分割线
        if ((actionModel.actionInGroupIndex + 1) == stageModelList.get(actionModel.actionGroupIndex).actionArray.size()) {
            holder.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        }
        if (selectedIndex == layoutPosition) {
            holder.findViewById(R.id.video01_rest_selected_view).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.video01_rest_selected_view).setVisibility(View.GONE);
        }
    }

    /**
     * Holds the header's title view so binding does not look it up again.
     */
    private class Video01ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView titleView;

        Video01ViewHolder(View view) {
            super(view);
            this.titleView = (CustomTextView) view.findViewById(R.id.video01_stage_name_item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new Video01ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.video01_stage_item, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header text is the stage name and its action count joined by " · ", both read from the
        // stage at this row's group index.
        try {
            ((Video01ViewHolder) holder).titleView.setText(String.valueOf(stageModelList.get(getItem(position).actionGroupIndex).stageName + " · " + stageModelList.get(getItem(position).actionGroupIndex).actionCount));
        } catch (Exception e) {
            // Any failure, such as a group index outside stageModelList, is logged and the header
            // keeps its previous text.
            LogUtils.e(e);
        }
    }
}
