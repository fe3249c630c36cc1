/*
 * Drives a multi-type list that previews a fitness test. When onBind's second argument is 0, the
 * row is a header whose hint text gets two coloured ranges. Any other value n shows action n-1
 * from allActList, with a stage heading when stageInfoArray has an entry at n-1. allCount is taken
 * from items once, in the constructor, and decides which row gets bottom padding. Tapping an
 * action row asks for storage-write permission and, when it is granted, opens the training preview
 * through FitJumpImpl with the converted action list and the tapped action.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest.PhysicalPlayTools;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActBaseModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActModel;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

import android.text.Spanned;
public class FitnessTestPreviewAdapter extends BaseFitAdapter {
    private ArrayList<PhyActModel> allActList;
    private Context mContext;
    private int allCount;
    private SparseArray<PhyActBaseModel> stageInfoArray;

    public FitnessTestPreviewAdapter(Context context, List items, IMulItemViewType mulItemViewType, ArrayList<PhyActModel> paramArrayList, SparseArray<PhyActBaseModel> paramSparseArray) {
        super(context, items, mulItemViewType);
        this.mContext = context;
        this.allCount = items.size();
        this.allActList = paramArrayList;
        this.stageInfoArray = paramSparseArray;
    }

    public void onBind(SuperViewHolder holder, int position, int layoutPosition, final Object item) {
        if (position == 0) {
            TextView title_start = (TextView) holder.findViewById(R.id.fitness_desc_hint);
            title_start.setText(R.string.c_78_20_2);
            SpannableString spannableStr = new SpannableString(title_start.getText());
            // localspan is the same object as spannableStr, so both spans end up on one string.
            Spannable localspan = spannableStr;
            // Colours fixed character ranges 0–6 and 33–40 of the resource text. These offsets
            // depend on that text, and setSpan throws if it is shorter than 40 characters.
            spannableStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fac700)), 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            localspan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fac700)), 33, 40, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            title_start.setText(localspan);
            // The header returns early and gets no click listener.
            return;
        }
        final PhyActModel phyActData = allActList.get(position - 1);
        // SparseArray.get returns null for keys with no entry, so only indices present in
        // stageInfoArray show a heading.
        PhyActBaseModel stageData = stageInfoArray.get(position - 1);
        LinearLayout stage_layout = (LinearLayout) holder.findViewById(R.id.stage_layout);
        TextView stage_name = (TextView) holder.findViewById(R.id.stage_name);
        TextView stage_num = (TextView) holder.findViewById(R.id.stage_num);
        View act_space = holder.findViewById(R.id.act_space);
        View bottom_space = holder.findViewById(R.id.bottom_space);
        ImageView act_img = (ImageView) holder.findViewById(R.id.act_img);
        TextView act_name = (TextView) holder.findViewById(R.id.act_name);
        TextView act_min = (TextView) holder.findViewById(R.id.act_min);


        // Without a stage entry the heading is hidden and act_space is shown in its place.
        if (stageData == null) {
            stage_layout.setVisibility(View.GONE);
            act_space.setVisibility(View.VISIBLE);
        } else {
            stage_layout.setVisibility(View.VISIBLE);
            stage_name.setText(stageData.stagName);
            // The action count is hidden when actNum is empty or the stage name contains either of
            // the two literal markers.
            if (StringUtils.isNull(stageData.actNum) || stageData.stagName.contains("热身") || stageData.stagName.contains("拉伸"))
                stage_num.setVisibility(View.GONE);
            else {
                stage_num.setVisibility(View.VISIBLE);
                // actNum is concatenated with a literal suffix; String.valueOf then only receives
                // the finished string.
                stage_num.setText(String.valueOf(stageData.actNum + "个动作"));
            }
            act_space.setVisibility(View.GONE);
        }
        // Compares against the item count captured at construction, so later changes to items do
        // not move the padding.
        if (position == -1 + this.allCount)
            bottom_space.setVisibility(View.VISIBLE);
        else
            bottom_space.setVisibility(View.GONE);
        // A null action leaves the image and texts as they already were in this holder.
        if (phyActData != null) {
            GlideUtils.loadImgByDefault(phyActData.imageURL, act_img);
            act_name.setText(phyActData.name);
            // The duration is followed by a double-quote character.
            act_min.setText(String.valueOf(phyActData.duration + "\""));
        }
        holder.findViewById(R.id.preview_item_layout).setOnClickListener(new FitAction(null) {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The jump runs only when the permission callback reports true. The whole action
                // list is converted again on each tap.
                CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                    public void result(boolean param1Boolean) {
                        if (param1Boolean) {
                            FitJumpImpl.getInstance().findJumpFind07TrainPreviewActivity(mContext, 1,PhysicalPlayTools.convertPlanReformer(allActList), PhysicalPlayTools.convertActionModel(phyActData));
                        }
                    }
                }, mContext, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        });
    }
}
