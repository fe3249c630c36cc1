/*
 * Binds each row of the full category list: an optional section title followed by a row of up to
 * four category cells, each with an image and a name. onBind fills or hides the title, then hands
 * each of the four cell models to setItem, which hides empty slots and sets up the cell's click. A
 * click opens ShopRecommendListActivity with an EntrecInfoData carrying the category's code and
 * name and a from-type of "0". It then plays the page-jump animation on the same context, so the
 * adapter must be built with an Activity.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbrandInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntrecInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.ShopClassifyAllModel;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

/**
 * 商城全部分类adapter
 */
public class ShopClassifyAllAdapter extends SuperLoadMoreAdapter<ShopClassifyAllModel> {

    /**
     * Used to start the recommend-list activity and cast to Activity for the jump animation.
     */
    private Context mContext;
    private String classType;

    public ShopClassifyAllAdapter(Context context, List<ShopClassifyAllModel> datas, @LayoutRes int itemLayoutId) {
        super(context, datas, itemLayoutId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ShopClassifyAllModel shopClassifyAllModel) {

        // The title bar is hidden with GONE, removing its space, whenever StringUtils.isNull
        // reports the name as empty.
        if (!StringUtils.isNull(shopClassifyAllModel.proClassName)) {
            holder.setText(R.id.item_title_tv, shopClassifyAllModel.proClassName);
            holder.setVisibility(R.id.title_ll, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.title_ll, View.GONE);
        }
        //设置分类页面横向 一排四个大分类
        setItem(holder.findViewById(R.id.rl00), (ImageView) holder.findViewById(R.id.img00), (TextView) holder.findViewById(R.id.tv00), shopClassifyAllModel.shopClassifyItemModel0);
        setItem(holder.findViewById(R.id.rl01), (ImageView) holder.findViewById(R.id.img01), (TextView) holder.findViewById(R.id.tv01), shopClassifyAllModel.shopClassifyItemModel1);
        setItem(holder.findViewById(R.id.rl02), (ImageView) holder.findViewById(R.id.img02), (TextView) holder.findViewById(R.id.tv02), shopClassifyAllModel.shopClassifyItemModel2);
        setItem(holder.findViewById(R.id.rl03), (ImageView) holder.findViewById(R.id.img03), (TextView) holder.findViewById(R.id.tv03), shopClassifyAllModel.shopClassifyItemModel3);
    }

    private void setItem(View layout, ImageView imageView, TextView textView, final EntbrandInfoData model) {
        // INVISIBLE rather than GONE keeps the empty cell's width, so the filled cells stay in
        // their columns instead of shifting or stretching.
        if (model == null) {
            layout.setVisibility(View.INVISIBLE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        GlideUtils.loadImgByDefault(model.proClassImg, R.mipmap.img_fit_logo, imageView);
        textView.setText(model.proClassName);
        // A view holds one click listener, so setting it on every bind replaces the one from the
        // cell's previous row; a recycled cell opens the category it now shows, captured through
        // the final model.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, ShopRecommendListActivity.class);
                EntrecInfoData entrecInfoData = new EntrecInfoData();
                entrecInfoData.recCode = model.proClassCode;
                entrecInfoData.recName = model.proClassName;
                // "0" marks a launch from the full list; the hot-category adapter sends "1" under
                // the same key.
                intent.putExtra("key.fromType", "0");
                intent.putExtra("ShopRecommendListActivity.key.entrecinfodata", entrecInfoData);
                mContext.startActivity(intent);
                // Throws ClassCastException if mContext is not an Activity.
                AnimationUtil.pageJumpAnim((Activity) mContext,0);
            }
        });
    }
}
