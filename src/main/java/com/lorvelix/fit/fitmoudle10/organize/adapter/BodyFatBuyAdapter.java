/*
 * Binds each BodyFatSteelyarBuyModel to a product card showing its image, name and price, with a
 * buy button that opens the commodity detail for that item's proCode.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.BodyFatSteelyarBuyModel;
import com.lorvelix.fit.fitmoudle10.organize.utils.Fit10Utils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class BodyFatBuyAdapter extends SuperAdapter<BodyFatSteelyarBuyModel>{

    public BodyFatBuyAdapter(Context context, List<BodyFatSteelyarBuyModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    /**
     * fitPrice is parsed with Double.valueOf before Fit10Utils.convertPrice formats it, so a null
     * or non-numeric price throws during binding.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final BodyFatSteelyarBuyModel item) {
        // R.mipmap.img_fit_logo is passed as the default image for proUrl.
        GlideUtils.loadImgByDefault(item.proUrl,R.mipmap.img_fit_logo,(ImageView) holder.findViewById(R.id.bodyFat_steelyard_img));
        ((TextView)holder.findViewById(R.id.steelyard_title)).setText(item.proName);
        ((TextView)holder.findViewById(R.id.steelyard_price)).setText(Fit10Utils.convertPrice(Double.valueOf(item.fitPrice).doubleValue()));
        // A new listener is set on every bind so it captures this position's item rather than one
        // from a recycled row.
        holder.findViewById(R.id.steelyard_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO SDK before the jump.
                VdsAgent.onClick(this, v);
                FitJumpImpl.getInstance().customerToCommodityInfo(getContext(),item.proCode);
            }
        });
    }
}
