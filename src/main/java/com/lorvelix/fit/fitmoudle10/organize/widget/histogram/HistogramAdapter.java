/*
 * Draws a horizontal bar chart of training durations, one bar per entry, and tracks which bar is
 * selected. Bar height scales trainDuration against max_h, a spacer before the first bar
 * right-aligns a short chart, and each entry's isshow flag picks the selected or plain style. The
 * index field holds the last selected position, with -1 meaning the last entry; taps and
 * selectLast2Item move the selection and report it through HistogramInInterface. setWdithDp,
 * setMax_h and setHistogramInterface need to be called before items are bound or tapped, since
 * widths default to zero and the callback is not null-checked.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.histogram;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class HistogramAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private int histogramWidth;
    private int histogramWidthRl;
    ArrayList<TrainRecordAllEntity.HistongramEntity> histogramList;
    /**
     * This is the scale divisor, kept as a string and parsed on every bind; a value of "0" makes
     * binding throw ArithmeticException, and a non-numeric one throws NumberFormatException.
     */
    String max_h = "100";

    public HistogramAdapter(Context context, ArrayList<TrainRecordAllEntity.HistongramEntity> histongramEntities, int index) {
        this.mContext = context;
        this.histogramList = histongramEntities;
        this.index = index;
    }

    /**
     * Converts dp to pixels, rounding to nearest; for example 11 dp at density 2 gives 22.5
     * truncated to 22.
     */
    public static int dip2px(Context context, float f) {
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }


    /**
     * Returns the free width left when all bars plus two 11 dp margins fit on screen, else 0.
     * Example at density 2 with 5 items 60 px wide and a 1080 px screen: total 44 + 300 = 344,
     * result 736.
     */
    public int getFirstItemLength() {
        int itemlength_total = 2 * dip2px(mContext, 11f) + histogramList.size() * histogramWidthRl;
        if (BaseApplication.screenWidth > itemlength_total) {
            return BaseApplication.screenWidth - itemlength_total;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return histogramList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        final TrainRecordAllEntity.HistongramEntity histongramEntity = this.histogramList.get(position);
        HistogramHolder histogramHolder = (HistogramHolder) holder;

        final TextView time = histogramHolder.time;
        time.setText(histongramEntity.trainDate + "");

        final View space_f = histogramHolder.space_f;
        // Only the first item shows the leading spacer, 11 dp plus the free width, which pushes
        // the bars to the right end when they do not fill the screen; other items hide it because
        // holders are recycled.
        if(position == 0){
            space_f.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) space_f.getLayoutParams();
            params2.height = 0;
            params2.width = dip2px(mContext, 11f) + getFirstItemLength();
            space_f.setLayoutParams(params2);
        }else{
            space_f.setVisibility(View.GONE);
        }

        final View space_s = histogramHolder.space_s;
        // Only the last item shows an 11 dp trailing spacer; with a single entry both spacers
        // appear on the same item.
        if(position == histogramList.size()-1){
            space_s.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) space_s.getLayoutParams();
            params2.height = 0;
            params2.width = dip2px(mContext, 11f);
            space_s.setLayoutParams(params2);
        }else{
            space_s.setVisibility(View.GONE);
        }

        final View histogram_view = histogramHolder.histogram_view;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) histogram_view.getLayoutParams();
        int tmp_h;
        // A zero duration gives no extra height; otherwise 134 dp is scaled by duration over
        // max_h, multiplying before the integer division so small ratios are not lost. Example at
        // density 2 with duration 50 and max_h 100: 268 * 50 / 100 = 134 px.
        if(Constant.STR_0.equals(histongramEntity.trainDuration)){
            tmp_h = 0;
        }else{
            tmp_h = dip2px(mContext, 134f) * Integer.parseInt(histongramEntity.trainDuration) / Integer.parseInt(max_h);
        }
        // Every bar is at least histogramWidth tall; zero-duration bars keep that size but are
        // made INVISIBLE, so they still take their place in the row.
        params.height = tmp_h + histogramWidth;
        params.width = histogramWidth;
        histogram_view.setLayoutParams(params);
        if(Constant.STR_0.equals(histongramEntity.trainDuration)){
            histogram_view.setVisibility(View.INVISIBLE);
        }else{
            histogram_view.setVisibility(View.VISIBLE);
        }

        RelativeLayout histogram_rl = histogramHolder.histogram_rl;
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) histogram_rl.getLayoutParams();
        // The container is 4 dp taller than the tallest 134 dp bar, both plus histogramWidth.
        params1.height = dip2px(mContext, 138f) + histogramWidth;
        params1.width = histogramWidthRl;
        histogram_rl.setLayoutParams(params1);

        histogram_rl.setOnClickListener(new FitAction(null) {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Clears the previous selection, treating -1 as the last entry, marks the tapped
                // bar, reports the tapped and previous positions, then stores the tap as the new
                // selection. This handler calls no notify method, so the styles change only when
                // the items are next bound.
                if(index != -1){
                    histogramList.get(index).isshow = Constant.STR_0;
                }else{
                    index = histogramList.size()-1;
                    histogramList.get(index).isshow = Constant.STR_0;
                }
                histogramList.get(position).isshow = Constant.STR_1;
                histogramInInterface.clickDoingSth(position, index);
                index = position;

                // Passes the click on to FitAction's own onClick after the selection is updated.
                super.onClick(view);
            }
        });
        // Constant.STR_0 means not selected and gets the plain background and grey text; any other
        // value gets the selected style.
        if(Constant.STR_0.equals(histongramEntity.isshow)){
            histogram_view.setBackgroundResource(R.drawable.radius);
            time.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
        }else{
            histogram_view.setBackgroundResource(R.drawable.radius_s);
            time.setTextColor(mContext.getResources().getColor(R.color.color_313131));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistogramHolder(LayoutInflater.from(this.mContext).inflate(R.layout.histogram_item, null));
    }

    /**
     * Position of the currently selected bar; -1 until one is chosen, read as the last entry.
     */
    int index = -1;
    /**
     * Resets all flags, then selects the last entry whose moveTime equals str, or entry 0 when
     * none match, and reports it with the old index as the previous position. When
     * StringUtils.isNull(str) is true, the current index, or the last entry if there is none,
     * stays selected and is reported with selectIndex as the second argument. An empty list does
     * nothing.
     */
    public void selectLast2Item(String str){
        if(this.histogramList.size() > 0){
            int selectIndex =0;
            for (int i = 0; i < histogramList.size(); i++) {
                // Later matches overwrite earlier ones, so the last match wins.
                if(histogramList.get(i).moveTime.equals(str)){
                    selectIndex = i;
                }
                histogramList.get(i).isshow = Constant.STR_0;
            }

            if(index != -1){
                // Marks the old selection first, so when str is null that entry stays selected
                // after the reset.
                histogramList.get(index).isshow = Constant.STR_1;
            }else{
                index = histogramList.size()-1;
                histogramList.get(index).isshow = Constant.STR_1;
            }
            if(!StringUtils.isNull(str)){
                histogramList.get(index).isshow = Constant.STR_0;
                histogramList.get(selectIndex).isshow = Constant.STR_1;
                histogramInInterface.clickDoingSth(selectIndex, index);
                index = selectIndex;
            }else{
                histogramInInterface.clickDoingSth(index, selectIndex);
            }
        }
    }

    HistogramInInterface histogramInInterface;
    public void setHistogramInterface(HistogramInInterface histogramInterface) {
        this.histogramInInterface = histogramInterface;
    }

    /**
     * Replaces the list and selection without notifying the view, so the caller must refresh the
     * list afterwards for the change to be drawn.
     */
    public void setHistogramList(ArrayList<TrainRecordAllEntity.HistongramEntity> histogramList,int index) {
        this.histogramList = histogramList;
        this.index = index;
    }

    /**
     * Both values are in dp: i sets the bar width and the minimum bar height, and y sets the width
     * of each item.
     */
    public void setWdithDp(int i,int y) {
        this.histogramWidth = dip2px(mContext, i);
        this.histogramWidthRl = dip2px(mContext, y);
    }

    public void setMax_h(String str) {
        this.max_h = str;
    }
}
