/*
 * Shows coupons either as three tabbed pages of the user's own coupons or, when started with a
 * coupon list extra, as a single page built from that list alone. In the tabbed mode, initLayout
 * creates one CouponView per entry of TYPES, wires the tabs and requests coupons through
 * MyOrderPresenter, and getDataSuccess later sorts the reply into those views. In the single-page
 * mode no request is sent and couponViews stays empty.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntmyCouponData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineCouponReformer;
import com.lorvelix.fit.fitmoudle13.shop.widget.CouponView;

import java.util.ArrayList;

/**
 * 我的优惠券：未使用、已使用、已过期三页；带 KEY_COUPON_LIST 打开时为确认订单选择优惠券
 */
public class MineCouponActivity extends BaseActivity
{
    /** 可选的优惠券（选择模式） */
    public static final String KEY_COUPON_LIST = "coupon.list";
    /**
     * Coupon type codes. The index of each code is both the tab position and the index into
     * couponViews, so the tab titles must stay in the same order.
     */
    private static final String[] TYPES = { "0", "1", "2" };
    private ArrayList<CouponView> couponViews = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public void initLayout(Bundle bundle)
    {
        setContentView(R.layout.mine_coupon_activity);
        dialog = new DialogManager();
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitle(getString(R.string.mine_coupon_title));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ViewPager viewPager = findViewById(R.id.view_pager);
        CustomTabLayout tabLayout = findViewById(R.id.tab_layout);
        // A null extra means list mode. Any list, even an empty one, switches to single-page mode.
        ArrayList<EntcouponDetData> selectList = (ArrayList<EntcouponDetData>) getIntent().getSerializableExtra(KEY_COUPON_LIST);
        if (selectList != null)
        {
            CouponView couponView = new CouponView(this);
            // The list is shown as type "0" with "1" as the last argument, where list mode passes
            // "0".
            couponView.initData(selectList, "0", "1");
            viewPager.setAdapter(new CustomViewPagerAdapter(java.util.Collections.singletonList(couponView)));
            tabLayout.setVisibility(View.GONE);
            findViewById(R.id.coupon_center_tv).setVisibility(View.GONE);
            // Returning here skips the tabs, the coupon-center link and the coupon request.
            return;
        }
        for (int i = 0; i < TYPES.length; i++)
            couponViews.add(new CouponView(this));
        viewPager.setAdapter(new CustomViewPagerAdapter(couponViews));
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setViewPager(viewPager, new String[] { "未使用", "已使用", "已过期" });
        findViewById(R.id.coupon_center_tv).setOnClickListener(new MineCouponActivity$CouponCenterClickListener(this));
        dialog.createProgressDialog(this, "请稍后");
        // The request carries an empty RequestModel, and its reply is handled in getDataSuccess.
        new MyOrderPresenter(this).getCoupon(this, new RequestModel());
    }

    @Override
    public <T> void getDataSuccess(T data)
    {
        dialog.closeDialog();
        // Other reply types and a null coupon list are ignored, and the pages stay empty.
        if (!(data instanceof MineCouponReformer) || ((MineCouponReformer) data).lstMyCoupon == null)
            return;
        // For each type, this merges the detail lists of every group whose couponType matches and
        // skips groups with null details. Example: two type "0" groups with 2 and 3 coupons fill
        // the first page with 5.
        for (int i = 0; i < TYPES.length; i++)
        {
            ArrayList<EntcouponDetData> list = new ArrayList<>();
            for (EntmyCouponData group : ((MineCouponReformer) data).lstMyCoupon)
                if (TYPES[i].equals(group.couponType) && group.lstCouponDet != null)
                    list.addAll(group.lstCouponDet);
            couponViews.get(i).initData(list, TYPES[i], "0");
        }
    }

    @Override
    public <T> void getDataFail(T data)
    {
        dialog.closeDialog();
    }

    @Override
    public void onBackPressed()
    {
        // Back always closes the page, using the same exit animation as the other shop pages.
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }
}
