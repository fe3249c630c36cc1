/*
 * Binds the hot-category items, each showing a name and an image loaded with the app logo as
 * placeholder. Tapping an item opens ShopRecommendListActivity with an EntrecInfoData built from
 * the category code and name, the same extras the full-list adapter sends but with from-type "1".
 * The stored context is cast to Activity for the jump animation, so it must be one.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbrandInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntrecInfoData;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

/**
 * 商城热门分类的adapter
 * */
public class ShopClassifyHotAdapter extends SuperLoadMoreAdapter<EntbrandInfoData> {

    private Context mContext;

    public ShopClassifyHotAdapter(Context context, List<EntbrandInfoData> datas, @LayoutRes int itemLayoutId) {
        super(context, datas, itemLayoutId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final EntbrandInfoData item) {
        // Name, image and click are all set on every bind, so a recycled item keeps nothing from
        // its previous category.
        holder.setText(R.id.hot_item_tv, item.proClassName);//热门分类名
        GlideUtils.loadImgByDefault(item.proClassImg, R.mipmap.img_fit_logo, (ImageView) holder.findViewById(R.id.hot_item_img));

        // The listener captures the final item parameter, tying each click to the category bound
        // at that moment.
        holder.findViewById(R.id.item_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                /**子分类点击跳转到推荐列表页*/
                Intent intent = new Intent(mContext, ShopRecommendListActivity.class);
                EntrecInfoData entrecInfoData = new EntrecInfoData();
                entrecInfoData.recCode = item.proClassCode;
                entrecInfoData.recName = item.proClassName;
                // "1" tells the target screen the launch came from the hot list rather than the
                // full list, which sends "0".
                intent.putExtra("key.fromType", "1");
                intent.putExtra("ShopRecommendListActivity.key.entrecinfodata", entrecInfoData);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) mContext,0);
            }
        });
    }
}
