/*
 * Binds each product record into a row of a load-more recommendation list: the name, an optional
 * sale note, the product image, a struck-through list price next to the member price, and an
 * activity tag. Rows are recycled, so the note and the tag get their visibility set in both
 * branches on every bind. Otherwise a row could keep the shown or hidden state left by the item it
 * last held.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

public class ShopRecommendListAdapter extends SuperLoadMoreAdapter<EntInformationData> {

    /**
     * Single-layout form: every row inflates layoutResId.
     */
    public ShopRecommendListAdapter(Context context, List<EntInformationData> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    /**
     * Multi-type form: the IMulItemViewType callback picks each row's layout, and onBind receives
     * the resulting viewType.
     */
    public ShopRecommendListAdapter(Context context, List<EntInformationData> data, IMulItemViewType<EntInformationData> mulItemViewType) {
        super(context, data, mulItemViewType);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, EntInformationData entinformationData) {
        holder.setText(R.id.proName,entinformationData.proName);

        CustomTextView saleCommentTextView = holder.findViewById(R.id.saleComment);
        // The note shows only when both tests pass: StringUtils.isNull reports text present, and
        // isSale() is true. If either fails, the view is set to GONE so it takes no space.
        if(!StringUtils.isNull(entinformationData.saleComment) && entinformationData.isSale()) {
            saleCommentTextView.setVisibility(View.VISIBLE);
            saleCommentTextView.setText(entinformationData.saleComment);
        }else{
            saleCommentTextView.setVisibility(View.GONE);
        }
        ImageView flashSaleImg = holder.findViewById(R.id.flashSaleImg);
        GlideUtils.loadImgByDefault(entinformationData.proUrl,R.mipmap.icn_logo,flashSaleImg);
        // Both log lines record the name, image URL and position of each bound row. Their tag
        // still reads ShopMainPopulAdapter.
        LogUtils.d("ShopMainPopulAdapter->onBind->" + entinformationData.proName + "url:",entinformationData.proUrl);
        LogUtils.d("ShopMainPopulAdapter->onBind->position:",String.valueOf(layoutPosition));
        CustomTextView price = holder.findViewById(R.id.price);
        // The strike-through flag is OR-ed into the existing paint flags so other flags such as
        // anti-aliasing stay set. Every row shows this price crossed out, so the flag is never
        // cleared.
        price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Both prices go through MineOrderTools.convertPrice before display, so the raw model
        // values and the shown text share one format.
        price.setText(MineOrderTools.convertPrice(entinformationData.price));
        holder.setText(R.id.fitPrice, MineOrderTools.convertPrice(entinformationData.fitPrice));
        // The activity tag follows hasAct(). As with the sale note, both branches set visibility
        // so a recycled row does not keep a stale tag.
        if (entinformationData.hasAct()) {
            holder.findViewById(R.id.actType).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.actType).setVisibility(View.GONE);
        }

    }
}
