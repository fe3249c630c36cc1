/*
 * Binds product rows for a load-more list: name, sale note, picture, a struck-through price next
 * to fitPrice, and an activity badge. Rows are recycled, so each optional view is set to visible
 * or gone in both branches.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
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

import org.byteam.superadapter.SuperViewHolder;

public class ShopClassifyAdapter extends SuperLoadMoreAdapter<EntInformationData>{
    
    public ShopClassifyAdapter(Context context, List<EntInformationData> items, @LayoutRes int layoutResId) {
        super(context, items, layoutResId);
    }
    
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, EntInformationData item) {
        holder.setText(R.id.proName, item.proName);

        CustomTextView saleComment = (CustomTextView)holder.findViewById(R.id.saleComment);
        // The sale note appears only when its text is non-empty and the item reports a sale;
        // otherwise it is hidden.
        if (!StringUtils.isNull(item.saleComment) && item.isSale()) {
            saleComment.setVisibility(View.VISIBLE);
            saleComment.setText(item.saleComment);
        } else {
            saleComment.setVisibility(View.GONE);
        }

        ImageView img = (ImageView)holder.findViewById(R.id.flashSaleImg);
        GlideUtils.loadImgByDefault(item.proUrl, R.mipmap.icn_logo, img);
        LogUtils.d("ShopMainPopulAdapter->onBind->" + item.proName + "url:", item.proUrl);
        LogUtils.d("ShopMainPopulAdapter->onBind->position:", String.valueOf(layoutPosition));
        CustomTextView priceView = (CustomTextView)holder.findViewById(R.id.price);
        // Strike-through is added to the existing paint flags, keeping the other paint flags on
        // this view.
        priceView.getPaint().setFlags(priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        // price goes into the struck-through view, while fitPrice goes into a separate plain view
        // below.
        priceView.setText(MineOrderTools.convertPrice(item.price));
        holder.setText(R.id.fitPrice, MineOrderTools.convertPrice(item.fitPrice));


        // Badge visibility comes from hasAct() rather than from the actType string check used in
        // the cart.
        if (item.hasAct()) {// 显示活动标识
            holder.findViewById(R.id.actType).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.actType).setVisibility(View.GONE);
        }
    }
}
