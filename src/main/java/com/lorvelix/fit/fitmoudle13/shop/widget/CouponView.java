/*
 * Shows a coupon list, or an empty-state icon and text when the list is empty, inside a navigation
 * view. The layout is inflated once in the constructor. initData then toggles between the list and
 * the empty view, creating the adapter on first use and replacing its items on later calls. When
 * entpCode is not "0", it adds one hint footer whose text depends on whether entpCode is "1".
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MineCouponAdapter;

import java.util.ArrayList;

public class CouponView extends BaseNavView {

    private Context mContext;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MineCouponAdapter adapter;
    private LinearLayout empty_view;
    private ArrayList<EntcouponDetData> lstCouponDet;

    public CouponView(Context context) {
        super(context);
        mContext = context;
        this.addView(onCreateView());
    }

    private View onCreateView() {
        View parentView = LayoutInflater.from(mContext).inflate(R.layout.mine_coupon, null);
        recyclerView = parentView.findViewById(R.id.swipe_target);
        empty_view = parentView.findViewById(R.id.empty_view);
        linearLayoutManager = new LinearLayoutManager(mContext);
        return parentView;
    }

    /**
     * Before initData this returns a fresh empty list that is not kept, so changes to it are lost.
     */
    public ArrayList<EntcouponDetData> getLstCouponDet() {
        if (lstCouponDet == null) {
            return new ArrayList<>();
        }
        return lstCouponDet;
    }

    public void initData(ArrayList<EntcouponDetData> couponDet, String entpCode, String entpName) {
        // couponDet must not be null, since size() is called on it next.
        lstCouponDet = couponDet;
        String hintTip;
        // The adapter, if one exists, keeps its old items here; only visibility changes.
        if (lstCouponDet.size() == 0){
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.empty_icon)).setImageResource(R.mipmap.icn_coupon_empty);
            ((TextView) findViewById(R.id.empty_hint)).setText(mContext.getString(R.string.c_67_12_1));
        }
        else{
            recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            recyclerView.setLayoutManager(linearLayoutManager);
            if(adapter == null) {
                // entpCode and entpName are bound only on this first creation. Later calls pass
                // new items through replaceAll but keep the first codes.
                adapter = new MineCouponAdapter(mContext, couponDet, R.layout.coupon_item_layout, entpCode, entpName);
                recyclerView.setAdapter(adapter);
            } else{
                adapter.replaceAll(couponDet);
            }
            // The hasFooterView check keeps the footer from being added twice. Once added, its
            // text is not updated on later calls even if entpCode changes.
            if (!"0".equals(entpCode) && !adapter.hasFooterView()){
                View footView = View.inflate(getContext(), R.layout.coupon_hint_footer_view, null);
                TextView tvHint = footView.findViewById(R.id.coupon_hint_content);
                if ("1".equals(entpCode)){
                    hintTip = getContext().getString(R.string.c_73_2_2);
                }else {
                    hintTip = getContext().getString(R.string.c_73_3_1);
                }
                tvHint.setText(hintTip);
                adapter.addFooterView(footView);
            }
        }
    }
}
