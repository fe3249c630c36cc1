/*
 * Builds the shop tab: search, category and cart entry points, and a recommend pager. The
 * constructor loads area data on a background thread and asks ShopMainPresenter for
 * recommendations and public info. getDataSuccess stores MallRecommendReformer and
 * SystemTimeReformer, and builds or updates the pager only once both have arrived. Public info
 * (the cart count and the search hint) also arrives as a PublicInforEvent while the view is
 * attached. Scrolling fades the cart card out and tags it. When scrolling stops,
 * CartCardOpenRunnable shows it again and clears the tag.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopMainVPAdapter;
import com.lorvelix.fit.fitmoudle13.shop.event.PublicInforEvent;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopMainPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallRecommendReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城 tab：搜索、分类、购物车入口，推荐页（ShopMainVPAdapter）。推荐页滚动时收起购物车按钮，停下后再展开
 */
public class ShopTabView extends BaseNavView implements ShopMainVPAdapter.OnScrollListener
{
    /**
     * Later cast to FragmentActivity and to Activity, so it must be an instance of both.
     */
    private Context mContext;
    /**
     * A non-null tag means the card was hidden by scrolling and has not yet reopened.
     */
    private View shopCartCard;
    private TextView shopCartNum, searchTv;
    private ViewPager viewPager;
    private ShopMainVPAdapter adapter;
    private ShopMainPresenter presenter;
    private MallRecommendReformer reformer;
    private SystemTimeReformer systemTimeReformer;

    public ShopTabView(Context context)
    {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.shop_tab_view, this, true);
        viewPager = view.findViewById(R.id.shop_main_vp);
        searchTv = view.findViewById(R.id.shop_search_tv);
        shopCartCard = view.findViewById(R.id.shop_cart_card);
        shopCartNum = view.findViewById(R.id.shop_cart_num);
        searchTv.setOnClickListener(new FitAction(this));
        view.findViewById(R.id.shop_classify_btn).setOnClickListener(new FitAction(this));
        shopCartCard.setOnClickListener(new FitAction(this));
        // 地址选择用的省市区数据在后台加载
        new Thread(new ShopTabView$AreaInitRunnable(this)).start();
        presenter = new ShopMainPresenter(this);
        presenter.mallRecommend(context, "", "");
        presenter.getpublicInfo(context);
    }

    static View shopCartCard(ShopTabView view)
    {
        return view.shopCartCard;
    }

    static Context mContext(ShopTabView view)
    {
        return view.mContext;
    }

    /**
     * A null value changes nothing. The count badge hides when the cart is empty, and the search
     * hint is replaced only by non-empty text.
     */
    private void setPublicInfo(PublicInfoReformer publicInfo)
    {
        if (publicInfo == null)
            return;
        shopCartNum.setVisibility(publicInfo.isShopCartEmpty() ? View.GONE : View.VISIBLE);
        shopCartNum.setText(publicInfo.shopcartNum);
        if (!StringUtils.isNull(publicInfo.searchComment))
            searchTv.setText(publicInfo.searchComment);
    }

    @Override
    public <T> void getDataSuccess(T data)
    {
        if (data instanceof MallRecommendReformer)
            reformer = (MallRecommendReformer) data;
        else if (data instanceof SystemTimeReformer)
            systemTimeReformer = (SystemTimeReformer) data;
        else if (data instanceof PublicInfoReformer)
            setPublicInfo((PublicInfoReformer) data);
        // Both reformers are needed. If recommendations arrive first they are stored until the
        // time arrives, and later recommendations only call setData.
        if (reformer == null || systemTimeReformer == null)
            return;
        if (adapter == null)
        {
            adapter = new ShopMainVPAdapter(this, ((FragmentActivity) mContext).getSupportFragmentManager(), reformer, systemTimeReformer);
            viewPager.setAdapter(adapter);
        }
        else
            adapter.setData(reformer);
    }

    @Override
    public void fitOnClick(View view)
    {
        // Any id other than search or category, in practice the cart card, opens ShopCartActivity.
        Class<?> target = view.getId() == R.id.shop_search_tv ? ShopSearchActivity.class
                : view.getId() == R.id.shop_classify_btn ? ShopClassifyActivity.class : ShopCartActivity.class;
        mContext.startActivity(new Intent(mContext, target));
        // Fails with a ClassCastException unless the context is an Activity.
        AnimationUtil.pageJumpAnim((Activity) mContext, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicInforEvent(PublicInforEvent event)
    {
        setPublicInfo(event.publicInfoReformer);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The check avoids registering twice when the view is attached again, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScroll()
    {
        // Runs only while the card is visible and untagged, and the tag is set before the
        // animation starts. Repeated scroll events therefore start only one fade.
        if (shopCartCard.getVisibility() != View.VISIBLE || shopCartCard.getTag() != null)
            return;
        shopCartCard.setTag("scroll");
        // A 300 ms fade to transparent. CartCardCloseListener sets the card to GONE when the fade
        // ends.
        Animation close = com.lorvelix.fit.fitmoudle13.shop.utils.AnimationUtil.alpha1To0(300, new ShopTabView$CartCardCloseListener(this));
        shopCartCard.startAnimation(close);
    }

    /**
     * If no scroll has tagged the card, the posted runnable finds no tag and does nothing.
     */
    @Override
    public void onScrollStop()
    {
        // 由计时线程回调，回到主线程展开
        shopCartCard.post(new ShopTabView$CartCardOpenRunnable(this));
    }
}
