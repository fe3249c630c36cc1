/*
 * Binds each body-fat metric (NormData) into one tile of a staggered grid. Each tile gets a height
 * derived from the screen width, the metric name, and the value with its unit from
 * BodyFatTools.addNormUnit. A level badge is shown only when the item has a state text and a
 * positive value. The badge's text colour and its 0.5dp outline share one colour, which
 * BodyFatTools.getNormColor picks for the item.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatTools;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormData;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class BodyFatMeasureAdapter extends SuperAdapter<NormData> {

    public BodyFatMeasureAdapter(Context context, List<NormData> items, int defLayoutId) {
        super(context, items, defLayoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, NormData item) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.findViewById(R.id.item_layout).getLayoutParams();
        // Height follows screen width, so every tile keeps the same proportion; e.g. a width of
        // 1080 px gives (int)(1080 * 0.3305555) = 356 px.
        params.height = (int) (BaseApplication.screenWidth * 0.3305555);

        ((TextView)holder.findViewById(R.id.measure_result_title)).setText(item.qnItemData.name);
        ((TextView)holder.findViewById(R.id.measure_result_value)).setText(BodyFatTools.addNormUnit(item));
        // The || short-circuits, so item.value is parsed only when state is present, and then it
        // must be a numeric string because Float.parseFloat throws otherwise. A zero or negative
        // value hides the badge. INVISIBLE keeps its space so tile layouts stay aligned.
        if(StringUtils.isNull(item.state) || Float.parseFloat(item.value) <= 0){
            holder.findViewById(R.id.measure_result_level).setVisibility(View.INVISIBLE);
        }else{
            holder.findViewById(R.id.measure_result_level).setVisibility(View.VISIBLE);
            ((TextView)holder.findViewById(R.id.measure_result_level)).setText(item.state);
            int colorCode;
            colorCode = ContextCompat.getColor(getContext(), BodyFatTools.getNormColor(item));
            ((TextView)holder.findViewById(R.id.measure_result_level)).setTextColor(colorCode);
            ((GradientDrawable)holder.findViewById(R.id.measure_result_level).getBackground()).setStroke(CompDeviceInfoUtils.dipToPx(0.5f), colorCode);
        }
    }
}
