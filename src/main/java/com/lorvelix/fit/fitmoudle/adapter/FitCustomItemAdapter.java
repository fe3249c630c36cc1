/*
 * Binds course items into one row layout, reading one of two field sets on the model depending on
 * a plateType fixed at construction.
 */
package com.lorvelix.fit.fitmoudle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lorvelix.fit.common.model.CourseActItemModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.R;

import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * 自定义板块的横向列表：plateType "4" 为课节（标题、图片），其他为课程（课程名、图片、课程数）
 */
public class FitCustomItemAdapter extends BaseFitAdapter<CourseActItemModel> {
    /**
     * Fixed for the adapter's lifetime, so every row uses the same field set.
     */
    private String plateType;

    public FitCustomItemAdapter(Context context, List<CourseActItemModel> items, int layoutResId, String plateType) {
        super(context, items, layoutResId);
        this.plateType = plateType;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseActItemModel item) {
        // "4".equals is used so that a null plateType falls to the course branch instead of
        // throwing.
        boolean isLesson = "4".equals(plateType);
        holder.setText(R.id.item_title, isLesson ? item.title : item.curriculumName);
        holder.setText(R.id.item_info, isLesson ? item.intr : item.courseNumber);
        // The image view is looked up on each bind, and the URL from the chosen field set goes to
        // GlideUtils.loadImgByDefault.
        GlideUtils.loadImgByDefault(isLesson ? item.imageUrl : item.curriculumImageUrl, (ImageView) holder.findViewById(R.id.item_img));
    }
}
