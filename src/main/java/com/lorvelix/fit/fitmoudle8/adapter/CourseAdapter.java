/*
 * Binds PlanModel rows: name, an info line that uses courseInfo when present and falls back to
 * planSummary, a join-state label shown as empty text when missing, and the plan image with a
 * default placeholder.
 */
package com.lorvelix.fit.fitmoudle8.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle8.R;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

/**
 * 课程列表：图片、名称、课程信息（计划为节数，单节课为时长和热量）、参加状态
 */
public class CourseAdapter extends BaseFitAdapter<PlanModel> {

    public CourseAdapter(Context context, List<PlanModel> items) {
        super(context, items, R.layout.course_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, PlanModel item) {
        holder.setText(R.id.course_name, item.planName);
        holder.setText(R.id.course_info, StringUtils.isNull(item.courseInfo) ? item.planSummary : item.courseInfo);
        holder.setText(R.id.course_state, StringUtils.isNull(item.planState) ? "" : item.planState);
        GlideUtils.loadImgByDefault(item.planImageURL, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.course_img));
    }
}
