/*
 * Binds popular-product items: name, optional sale tag, image with the logo as placeholder,
 * struck-through original price, sale price and an activity badge shown when hasAct() is true.
 * Both prices pass through MineOrderTools.convertPrice before display. startLoadMore adds a scroll
 * listener that turns off nested scrolling when the first visible item is position 0, then lets
 * the base class set up its own load-more handling.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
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

/**
 * 人气推荐商品Adapter
 */
public class ShopMainPopulAdapter extends SuperLoadMoreAdapter<EntInformationData> {
    public ShopMainPopulAdapter(Context context, List<EntInformationData> datas, @LayoutRes int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, EntInformationData entInformationData) {
        holder.setText(R.id.proName,entInformationData.proName);
        CustomTextView saleComment = (CustomTextView) holder.findViewById(R.id.saleComment);
        // The tag appears only when it has text and the product reports isSale(); otherwise GONE
        // removes its space.
        if(!StringUtils.isNull(entInformationData.saleComment) && entInformationData.isSale()){
            saleComment.setVisibility(View.VISIBLE);
            saleComment.setText(entInformationData.saleComment);
        }else{
            saleComment.setVisibility(View.GONE);
        }
        ImageView flashSaleImg = (ImageView) holder.findViewById(R.id.flashSaleImg);
        GlideUtils.loadImgByDefault(entInformationData.proUrl,R.mipmap.icn_logo, flashSaleImg);
        LogUtils.d("ShopMainPopulAdapter->onBind->"+ entInformationData.proName+"url:", entInformationData.proUrl);
        LogUtils.d("ShopMainPopulAdapter->onBind->position:", String.valueOf(layoutPosition));
        CustomTextView price = (CustomTextView) holder.findViewById(R.id.price);
        // The strike flag is OR-ed into the paint's flags, so repeating it on a recycled view
        // changes nothing.
        price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price.setText(MineOrderTools.convertPrice(entInformationData.price));
        holder.setText(R.id.fitPrice, MineOrderTools.convertPrice(entInformationData.fitPrice));
        // Both branches set visibility, so a recycled row never keeps the badge of an earlier
        // product.
        if (entInformationData.hasAct()) {
            holder.findViewById(R.id.actType).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.actType).setVisibility(View.GONE);
        }
    }

    @Override
    protected void startLoadMore(RecyclerView recyclerView, RecyclerView.LayoutManager manager) {
        // onScrollStateChanged fires when scrolling starts, settles or stops, not on every
        // scrolled pixel, so the check runs only at those moments.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int firstVisibleItem = findFirstVisibleItemPosition(recyclerView.getLayoutManager());
                LogUtils.d("ShopMainPopulAdapter->onScrollStateChanged->第一个可见的item的位置:", String.valueOf(firstVisibleItem));
                // Only position 0 triggers the change; at other positions the nested-scrolling
                // setting is left as it is.
                if(firstVisibleItem == 0){
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
        });
        // Calling super keeps the base class's load-more behavior after this listener is added.
        super.startLoadMore(recyclerView, manager);
    }
}
