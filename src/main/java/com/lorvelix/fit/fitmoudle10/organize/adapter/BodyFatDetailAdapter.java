/*
 * Draws one card per body-fat indicator. Type 14 shows only its value; other types get a segmented
 * progress bar with reference values, comment labels and a coloured value bubble over the current
 * point. Bar positions use units where each of the progress.size() + 1 segments spans averagePro
 * plus a gap of splitPro, which the constructor derives from screen width. getCurrentProgress
 * turns a measured value into those units, and onBind uses the result for both the bar and the
 * bubble. Tapping an introduction expands its explanation and collapses all others by changing the
 * shared list and rebinding.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatTools;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormData;
import com.lorvelix.fit.fitmoudle10.organize.utils.BodyFatDecimalUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class BodyFatDetailAdapter extends SuperAdapter<NormData> {
    /**
     * currentPro is per-bind scratch; referWidth is the 20dp margin on each side of the bar,
     * pWidth the bar width in pixels and splitWidth the 1dp gap between segments.
     */
    private int currentPro,referWidth = 0,pWidth,splitWidth;
    private float splitPro;
    private Context mContext;

    public BodyFatDetailAdapter(Context context, List<NormData> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
        referWidth = CompDeviceInfoUtils.convertOfDip(mContext,20);
        pWidth = BaseApplication.screenWidth - 2 * referWidth;
        splitWidth = CompDeviceInfoUtils.convertOfDip(mContext,1);
        // The gap in thousandths of the bar width, to one decimal: with a 3-pixel gap and pWidth
        // 960, 3000 / 960 = 3.125, about 3.1.
        splitPro = Float.valueOf(BodyFatDecimalUtils.div(Float.valueOf(String.valueOf(1000 * splitWidth)),Float.valueOf(String.valueOf(pWidth)), 1));
    }

    /**
     * Colours the bar and the value bubble with the colour BodyFatTools picks for this value and
     * sets the bubble text to the value with its unit. The bar must use a LayerDrawable whose
     * progress layer is a ScaleDrawable over a GradientDrawable, and the bubble background must be
     * a GradientDrawable, or the casts throw.
     */
    private void setProgressColor(ProgressBar progressBar,TextView textView,NormData data){
        //设置进度条颜色
        LayerDrawable processDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        ScaleDrawable dra = ((ScaleDrawable) processDrawable.findDrawableByLayerId(android.R.id.progress));
        GradientDrawable draItem = (GradientDrawable) dra.getDrawable();
        int statusColor = ContextCompat.getColor(getContext(),BodyFatTools.getNormColor(data));
        if (draItem != null) {
            draItem.setColor(statusColor);
            // Setting the drawable again applies the changed colour to the bar.
            progressBar.setProgressDrawable(processDrawable);
        }
        //参数
        textView.setText(BodyFatTools.addNormUnit(data));
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        drawable.setColor(statusColor);
    }

    /**
     * Returns 0 at or below minValue and 1000 at or above maxValue. Otherwise it finds the segment
     * holding the value, counts (averagePro + splitPro) for each segment before it, and adds
     * averagePro times the fraction of the way through that segment. The progress strings are
     * expected in ascending order, since the first one not below the value marks the segment.
     */
    private int getCurrentProgress(NormData data){
        if(Float.valueOf(data.value) <= data.minValue){//测量结果<=数组中最小值
            return 0;
        }else if(Float.valueOf(data.value) >= data.maxValue){// 测量结果>=数组中的最大值
            return  1000;
        }else{
            // The starting value stands for the last segment, above every reference value, unless
            // the loop finds a reference value at or above the measurement.
            int flag = 1 + data.progress.size();
            for(int i=0;i<data.progress.size();i++){
                String value = data.progress.get(i);
                if(Float.valueOf(data.value) <= Float.valueOf(value)){
                    flag = i;
                    break;
                }
            }
            float integerPro,diff1,diff2;
            if(flag == 0){//测量结果大于最小值,小于数组中的第1个数组
                integerPro = 0f;
                diff1 = BodyFatDecimalUtils.sub(Float.valueOf(data.value),data.minValue,1);
                diff2 = Float.valueOf(data.progress.get(0)) - data.minValue;
            }else if(flag == 1 + data.progress.size()){// 测量结果大于数组中最后一个数，小于最大值
                integerPro = BodyFatDecimalUtils.mul(data.averagePro + splitPro, data.progress.size(), 1);//进度条整数部分的进度
                diff1 = BodyFatDecimalUtils.sub(Float.valueOf(data.value),Float.valueOf(data.progress.get(data.progress.size() - 1)),1);//当前值和范围内最小参考值的差
                diff2 = data.maxValue - Float.valueOf(data.progress.get(data.progress.size() - 1));//范围内参考值的最大和最小差
            }else{// 测量结果大于最小值，小于最大值
                integerPro = BodyFatDecimalUtils.mul(data.averagePro + splitPro, flag, 1);//整数部分的进度
                diff1 = BodyFatDecimalUtils.sub(Float.valueOf(data.value),Float.valueOf(data.progress.get(flag - 1)));//当前值和范围内最小参考值的差
                diff2 = BodyFatDecimalUtils.sub(Float.valueOf(data.progress.get(flag)),Float.valueOf(data.progress.get(flag - 1)));//范围内参考值的最大和最小差
            }
            LogUtils.e(data.qnItemData.name + "整数部分的进度---",String.valueOf(integerPro));
            LogUtils.e(data.qnItemData.name + "当前值和范围内最小参考值的差---",String.valueOf(diff1));
            LogUtils.e(data.qnItemData.name + "范围内参考值的最大和最小差---",String.valueOf(diff2));
            float computePro = BodyFatDecimalUtils.div(diff1, diff2, 1);//计算比例
            LogUtils.e(data.qnItemData.name + "计算比例---",String.valueOf(computePro));
            // The fraction is rounded to one decimal before scaling. Example: min 10, max 40,
            // reference values 18.5 and 24, averagePro 330, splitPro 3.1, value 21. flag is 1,
            // integerPro is 333.1, the fraction 2.5 / 5.5 rounds to 0.5, and 0.5 * 330 = 165, so
            // 333.1 + 165 = 498.1 is returned as 498.
            float res = BodyFatDecimalUtils.add(integerPro, BodyFatDecimalUtils.round(BodyFatDecimalUtils.mul(computePro,data.averagePro,1),0));
            LogUtils.e(data.qnItemData.name + "返回实际进度---",String.valueOf(res));
            return (int) BodyFatDecimalUtils.round(res,0);
        }
    }

    @Override
    public void onBind(final SuperViewHolder holder, final int viewType, final int layoutPosition, final NormData data) {
        ((TextView)holder.findViewById(R.id.measure_norm_name)).setText(data.qnItemData.name);
        // Type 14 shows only the value text and hides the whole bar area.
        if(data.qnItemData.type == 14){
            //去脂体重
            holder.findViewById(R.id.fat_free_weight).setVisibility(View.VISIBLE);
            ((TextView)holder.findViewById(R.id.fat_free_weight)).setText(BodyFatTools.addNormUnit(data));
            holder.findViewById(R.id.other_value_view).setVisibility(View.GONE);
        }else{
            //其余指标
            holder.findViewById(R.id.fat_free_weight).setVisibility(View.GONE);
            holder.findViewById(R.id.other_value_view).setVisibility(View.VISIBLE);

            // currentPro feeds both the bar and the bubble margin. The bar maximum spans all
            // segments and the gaps between them: with averagePro 330, splitPro 3.1 and two
            // reference values, 333.1 * 3 - 3.1 = 996.2, truncated to 996.
            currentPro = getCurrentProgress(data);
            ((ProgressBar)holder.findViewById(R.id.progress)).setMax((int) ((data.averagePro + splitPro) * (1 + data.progress.size()) - splitPro));//设置最大值
            ((ProgressBar)holder.findViewById(R.id.progress)).setProgress(currentPro);
            TextView textView = holder.findViewById(R.id.current_value);//当前值
            setProgressColor(holder.findViewById(R.id.progress),textView,data);
            //多个参考值设置
            int averageW = pWidth / (1 + data.progress.size());//分段平均宽度
            RelativeLayout.LayoutParams infoParam = (RelativeLayout.LayoutParams) holder.findViewById(R.id.value_layout).getLayoutParams();
            infoParam.width = averageW * data.progress.size();
            ((LinearLayout)holder.findViewById(R.id.value_layout)).removeAllViews();
            ((LinearLayout)holder.findViewById(R.id.value_layout)).setWeightSum(data.progress.size());
            // Holders are recycled, so the row is emptied first and rebuilt from this item, each
            // reference label taking weight 1.
            for(int i=0;i<data.progress.size();i++){
                View referView = View.inflate(mContext,R.layout.bodyfat_value_layout, null);
                ((TextView)referView.findViewById(R.id.refer_value)).setText(data.progress.get(i));
                LinearLayout.LayoutParams referParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                referParam.weight = 1;
                ((LinearLayout)holder.findViewById(R.id.value_layout)).addView(referView, referParam);
            }
            //参考值提示设置
            ((LinearLayout)holder.findViewById(R.id.title_layout)).removeAllViews();
            ((LinearLayout)holder.findViewById(R.id.title_layout)).setWeightSum(data.progressComment.size());
            // One centred 12sp grey label per progressComment entry, each given an equal share of
            // title_layout, which is likewise emptied first.
            for(int i=0;i<data.progressComment.size();i++){
                TextView tv = new TextView(mContext);
                tv.setTextSize(12);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_828282));
                tv.setText(data.progressComment.get(i));
                LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                titleParam.weight = 1;
                ((LinearLayout)holder.findViewById(R.id.title_layout)).addView(tv, titleParam);
            }


            //设置文本距离
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Measures the bubble with no constraints so its natural width is known before layout.
            textView.measure(spec, spec);
            int textWidth = textView.getMeasuredWidth();
            // Converts progress units to pixels with 1000 as the full bar width: 960 * 498 / 1000
            // = 478.
            int curPWidth = pWidth * currentPro / 1000;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            // Centres the bubble over that point, offset by the bar's left margin; with referWidth
            // 60 and a 100-pixel bubble, leftMargin is 478 + 60 - 50 = 488.
            params.leftMargin = curPWidth + referWidth - textWidth / 2;
        }

        //是否展示名词介绍
        if(data.isShowTerminology){
            // The explanation and its pointer triangle always show or hide together.
            holder.findViewById(R.id.terminology_content).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.triangle_view).setVisibility(View.VISIBLE);
            ((TextView)holder.findViewById(R.id.terminology_content)).setText(data.info);
        }else{
            holder.findViewById(R.id.terminology_content).setVisibility(View.GONE);
            holder.findViewById(R.id.triangle_view).setVisibility(View.GONE);
        }
        ((TextView)holder.findViewById(R.id.measure_result_suggest)).setText(data.comment);
        // Marks only the row at this bind's layoutPosition as expanded and clears every other row,
        // so at most one explanation is open; notifyDataSetChanged then rebinds all rows.
        holder.findViewById(R.id.measure_norm_introduce).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                for(int i=0;i<BodyFatDetailAdapter.this.getData().size();i++){
                    NormData normData = BodyFatDetailAdapter.this.getData().get(i);
                    normData.isShowTerminology = i == layoutPosition;
                }
                notifyDataSetChanged();
            }
        });
        // Tapping the card body collapses every explanation.
        holder.findViewById(R.id.view_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                for(int i=0;i<BodyFatDetailAdapter.this.getData().size();i++){
                    NormData normData = BodyFatDetailAdapter.this.getData().get(i);
                    normData.isShowTerminology = false;
                }
                notifyDataSetChanged();
            }
        });
    }
}
