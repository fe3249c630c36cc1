/*
 * Fills a seven-column calendar grid: each CalendarDateModel becomes a cell showing its day of
 * month and an optional weight. Cell size comes from the screen width, and views are reused
 * through a ViewHolder kept as the view's tag. Days with a body-fat value get a highlighted weight
 * and open BodyFatMeasureActivity with that day's date and value. Other days get no click handler.
 * setAllList replaces the backing list but does not refresh the grid itself.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatMeasureActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.CalendarDateModel;

import java.util.ArrayList;

public class GridDateAdapter extends BaseAdapter {

    private ArrayList<CalendarDateModel> allList;
    private Context mContext;

    public GridDateAdapter(Context context, ArrayList<CalendarDateModel> list) {
        this.mContext = context;
        this.allList = list;
    }

    @Override
    public int getCount() {
        return allList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the CalendarDateModel.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder  holder;
        final CalendarDateModel dateModel = allList.get(position);
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.grid_date_item_view, null);
            // The division is integer, so e.g. width 1080 gives cells 154 px wide and (int)(154 *
            // 0.85) = 130 px high.
            convertView.setLayoutParams(new AbsListView.LayoutParams(BaseApplication.screenWidth / 7, (int)(((BaseApplication.screenWidth / 7)) * 0.85)));

            holder.date_view = (TextView) convertView.findViewById(R.id.date_view);
            holder.date_weight = (TextView) convertView.findViewById(R.id.date_weight);
            holder.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // strDay is split on "-" and its third field is shown, so it needs at least two dashes or
        // the index throws.
        holder.date_view.setText(dateModel.strDay.split("-")[2]);
        holder.date_view.setTextColor(ContextCompat.getColor(mContext, dateModel.isCurrentMonth ? R.color.color_313131 : R.color.color_e6e6e6));
        // The today colour is applied after the month colour, so it overrides it.
        if (dateModel.isToday)
            holder.date_view.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffd208));

        holder.date_weight.setText(StringUtils.isNull(dateModel.strWeight) ? "" : dateModel.strWeight);
        // Each branch sets colour, background and listener, because a recycled convertView would
        // otherwise keep another day's highlight or click handler.
        if (StringUtils.isNull(dateModel.bodyFatValue)){
            holder.date_weight.setTextColor(ContextCompat.getColor(mContext, R.color.color_2ac77d));
            // Resource id 0 removes any background left from a previous bind.
            holder.date_weight.setBackgroundResource(0);
            holder.item_layout.setOnClickListener(null);
        }else {
            holder.date_weight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.date_weight.setBackgroundResource(R.drawable.calendar_bodyfat_value_bg);
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(mContext, BodyFatMeasureActivity.class);
                    intent.putExtra("date", dateModel.currentDate);
                    intent.putExtra("data",dateModel.bodyFatValue);
                    mContext.startActivity(intent);
                    // The cast requires the adapter's context to be an Activity.
                    AnimationUtil.pageJumpAnim((Activity) mContext,0);
                }
            });
        }
        return convertView;
    }

    /**
     * The grid shows the new list only after the owner triggers a refresh such as
     * notifyDataSetChanged.
     */
    public void setAllList(ArrayList<CalendarDateModel> arrayList) {
        this.allList = arrayList;
    }


    private class ViewHolder {

        TextView date_view;
        TextView date_weight;
        LinearLayout item_layout;
    }
}
