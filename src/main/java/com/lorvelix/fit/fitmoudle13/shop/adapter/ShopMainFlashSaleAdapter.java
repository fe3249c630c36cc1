/*
 * Shows flash-sale products in a ViewPager that loops in practice: with two or more items the page
 * count is the item count times MULTIPLE, and each page index is folded back onto an item by
 * modulo. Each page is inflated fresh in instantiateItem and filled with the product's name,
 * struck-through original price, sale price, stock text, image, sale tag and sold-out tag, plus a
 * countdown. The countdown is derived from the server time parsed into timeKey and, on reaching
 * zero, posts EVENT_FINISH_COUNTDOWN on the default EventBus. Callers refresh content through
 * setDatas and setTimeKey; because getItemPosition returns POSITION_NONE, notifyDataSetChanged
 * then rebuilds every page.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopInfoData;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 限时抢购Adapter
 *
 */
public class ShopMainFlashSaleAdapter extends PagerAdapter {

    /**
     * Posted as a plain string event, so subscribers match on this exact value.
     */
    public static final String EVENT_FINISH_COUNTDOWN = "今日限购倒计时完成";
    /**
     * With 3 items the pager reports 3000 pages, so swiping seldom reaches either end.
     */
    public static final int MULTIPLE = 1000; //无限循环时页数的倍数

    private List<EntshopInfoData> datas;
    private View[] views;    //缓存页面
    private Context context;
    /**
     * Server time in the unit returned by DateUtils.date2TimeStamp; 0 means no valid time, and
     * then no countdown is started.
     */
    private long timeKey = 0;

    public ShopMainFlashSaleAdapter(Context context, List<EntshopInfoData> datas, String systemTime) {
        this.datas = datas;
        this.context = context;
        this.views = new View[datas.size()];
        try {
            // A parse failure is only logged, leaving timeKey at 0 so pages skip the countdown.
            this.timeKey = Long.valueOf(DateUtils.date2TimeStamp(systemTime, "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are plain inflated views, so removing the view from the container is all that
        // releases one.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Null gives 0 pages, an empty list also gives 0 through the multiplication, and a single
        // item gives 1 page so it cannot be swiped; 4 items give 4000 pages.
        return datas == null ? 0 : datas.size() != 1 ? datas.size() * MULTIPLE : 1;
    }

    /**
     * POSITION_NONE makes the ViewPager discard and re-create every page on notifyDataSetChanged,
     * so new data and times reach visible pages too.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        //为了动态改变position
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        //设置每页的宽度
        return 1.0f;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int index) {
        // Defaults to an empty model when the list or the element is null, so the bindings below
        // show blank text and skip the product block.
        EntshopInfoData finalEntshopInfoData = new EntshopInfoData();
        // Folds the virtual page index onto an item, e.g. index 3001 with 3 items gives item 1.
        int position = getPosition(index);
        LogUtils.d("ShopMainFlashSaleAdapter->instantiateItem->position:", String.valueOf(position));
        if (datas != null && datas.get(position) != null) {
            finalEntshopInfoData = datas.get(position);
        }

        View view = View.inflate(context, R.layout.item_flashsale, null);
        //每个 Item 上的点击事件
        final EntshopInfoData finalEntshopInfoData1 = finalEntshopInfoData;
        // Nothing happens on click for a model without entInformation, so such a page opens no
        // detail screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (finalEntshopInfoData1.entInformation != null) {
                    Intent intent = new Intent(context, MallGoodsInfoActivity.class);
                    intent.putExtra(MallGoodsInfoActivity.GOODSID, finalEntshopInfoData1.entInformation.proCode);
                    context.startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) context,0);
                }
            }
        });
        final CustomTextView flashSaleTitle = (CustomTextView) view.findViewById(R.id.flashSaleTitle);
        flashSaleTitle.setText(finalEntshopInfoData.limitName);

        if (finalEntshopInfoData.entInformation != null) {
            CustomTextView price = (CustomTextView) view.findViewById(R.id.price);
            // OR-ing in the flag keeps the paint's other flags while striking through the original
            // price.
            price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            price.setText(MineOrderTools.convertPrice(finalEntshopInfoData.entInformation.price));
            CustomTextView fitPrice = (CustomTextView) view.findViewById(R.id.fitPrice);
            fitPrice.setText(MineOrderTools.convertPrice(finalEntshopInfoData.entInformation.fitPrice));
            CustomTextView inventoryNum = (CustomTextView) view.findViewById(R.id.inventoryNum);
            inventoryNum.setText(finalEntshopInfoData.entInformation.inventoryInstr);
            //设置图片 url
            GlideUtils.loadImgByOptions(
                    new RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.RESOURCE),
                    finalEntshopInfoData.entInformation.proUrl, (ImageView) view.findViewById(R.id.flashSaleImg));

            CustomTextView proName = (CustomTextView) view.findViewById(R.id.proName);
            proName.setText(finalEntshopInfoData.entInformation.proName);

            CustomTextView saleComment = (CustomTextView) view.findViewById(R.id.saleComment);
            // The tag shows only when it has text and isSale() agrees; otherwise GONE removes its
            // space.
            if(!StringUtils.isNull(finalEntshopInfoData.entInformation.saleComment) && finalEntshopInfoData.entInformation.isSale()){
                saleComment.setVisibility(View.VISIBLE);
                saleComment.setText(finalEntshopInfoData.entInformation.saleComment);
            }else{
                saleComment.setVisibility(View.GONE);
            }

            // proState "0" shows the finish tag; any other value, null included, hides it.
            if("0".equals(finalEntshopInfoData.entInformation.proState)){
                view.findViewById(R.id.flashSaleFinishTag).setVisibility(View.VISIBLE);
            }else{
                view.findViewById(R.id.flashSaleFinishTag).setVisibility(View.GONE);
            }
        }
        //倒计时
        CountdownView flashSaleTime = (CountdownView) view.findViewById(R.id.flashSaleTime);
        // Every page registers its own end listener, so each countdown that reaches zero posts its
        // own event.
        flashSaleTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                EventBus.getDefault().post(EVENT_FINISH_COUNTDOWN);
            }
        });
        if(timeKey != 0){
            // Remaining time is endTimeWithSystem minus timeKey minus elapsedRealtime, e.g. 90000
            // − 20000 − 60000 = 10000; a negative result is clamped so the view starts at zero.
            long endTime = finalEntshopInfoData.endTimeWithSystem - timeKey - SystemClock.elapsedRealtime();
            flashSaleTime.start(Math.max(endTime, 0));
        }

        container.addView(view);
        return view;
    }

    public void setDatas(List<EntshopInfoData> datas){
        this.datas = datas;
    }

    public void setTimeKey(String systemTime){
        // Unlike the constructor, this parse has no try block, so an exception from it reaches the
        // caller.
        this.timeKey = Long.valueOf(DateUtils.date2TimeStamp(systemTime, "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * 获取当前 position
     */
    private int getPosition(int position) {
        // Returns 0 for a null or empty list; otherwise the modulo maps e.g. index 7 with 3 items
        // to item 1.
        return (datas == null || datas.size() <= 0) ? 0 : position % datas.size();
    }
}
