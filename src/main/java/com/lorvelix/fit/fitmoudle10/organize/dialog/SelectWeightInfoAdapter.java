/*
 * Binds WeightModel2 measurements into rows that show a title, a value and a unit. It tracks one
 * selected measurement type plus the rows whose values were edited. A row click switches the
 * selected type, makes that row current in index, calls the listener and redraws the list.
 * setCount then writes a new value into the current row. Rows of the selected type get a
 * highlighted background, and the current row and any edited rows get dark text.
 */
package com.lorvelix.fit.fitmoudle10.organize.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.utils.DateUtils10;

import java.util.Date;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperViewHolder;

public class SelectWeightInfoAdapter extends BaseFitAdapter<WeightModel2> {

    /**
     * Position of the row that setCount edits; the constructor sets it to 0, so the first row is
     * current before any click.
     */
    private int index = -1;
    /**
     * Selected girthType; "-1" means none yet, and the first onBind while it holds "-1" replaces
     * it with that item's type.
     */
    private String showIs = "-1";
    private OnItemClickListener onItemClickListener;
    /**
     * Positions whose value setCount changed; these rows keep dark text after the current row
     * moves elsewhere.
     */
    private SparseBooleanArray selectItem = new SparseBooleanArray();
    public Context mContext;


    public SelectWeightInfoAdapter(Context context, List items,int layoutId) {
        super(context, items, layoutId);
        this.mContext = context;
        this.index = 0;
    }

    private String getUnit(String weightType) {
        // Only type "0" gets kg; every other type, including null, gets cm.
        if("0".equals(weightType)){
            return "kg";
        }else{
            return "cm";
        }
    }

    @Override
    public void onBind(final SuperViewHolder holder, final int viewType, final int position, final WeightModel2 item) {
        holder.setText(R.id.b_title,ChartViewManager.weightCordConvertChartName(item.girthType));
        holder.setText(R.id.b_count,item.weight);
        holder.setText(R.id.b_cm,getUnit(item.girthType));

        if (showIs.equals("-1")) {
            showIs=item.girthType;
        }

        // A row is drawn as selected when it was edited or is the current row; for example, with
        // index 2 and an edit at 0, rows 0 and 2 are dark.
        boolean isSelect = selectItem.get(position, false) || index == position;
        ((TextView) holder.findViewById(R.id.b_title)).setTextColor(ContextCompat.getColor(getContext(), isSelect ? R.color.color_313131 : R.color.color_c8c8c8));
        ((TextView) holder.findViewById(R.id.b_count)).setTextColor(ContextCompat.getColor(getContext(), isSelect ? R.color.color_313131 : R.color.color_c8c8c8));
        ((TextView) holder.findViewById(R.id.b_cm)).setTextColor(ContextCompat.getColor(getContext(), isSelect ? R.color.color_313131 : R.color.color_c8c8c8));
        ((TextView) holder.findViewById(R.id.b_count)).getPaint().setFakeBoldText(isSelect);

        RRelativeLayout rl = (RRelativeLayout) holder.findViewById(R.id.b_rl);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clicking a row of the already selected type does nothing, so the listener fires
                // only when the type changes.
                if (!showIs.equals(item.girthType)) {
                    showIs = item.girthType;
                    index = holder.getAdapterPosition();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, viewType, holder.getAdapterPosition());
                    }
                    notifyDataSetChanged();
                }
            }
        });
        // Compares by type, not by position, so every row that shares the selected girthType gets
        // the highlighted background.
        rl.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), this.showIs.equals(item.girthType) ? R.color.color_ffd208 : R.color.color_f7f7f7));

    }
    /*
     * Updates the weight of the current item and marks it as changed.
     * @param count
     */
    public void setCount(String count) {
        // A null count would throw at equals. The row is refreshed even when the value is
        // unchanged.
        if (index > -1) {
            WeightModel2 cacheItem = getItem(index);
            if (!count.equals(cacheItem.weight)) {
                cacheItem.weight = count;
                cacheItem.recordDate = DateUtils10.date2String(new Date());
                selectItem.put(index, true);
            }
            notifyItemChanged(index);
        }
    }
    /*
    itemClick
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



}
