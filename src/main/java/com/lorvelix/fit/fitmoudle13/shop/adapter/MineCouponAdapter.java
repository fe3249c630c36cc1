/*
 * Binds coupon records into list rows whose sizes are derived from the width of a measured row.
 * onBind holds back the first bindings until a row has been laid out and caches its width.
 * initView then sets the proportions, background, price, limit text, title, category and date
 * range. It also sets up the action button, either as a state-dependent use button or as a
 * selection marker whose row click hands the tapped coupon back and closes the screen.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;

public class MineCouponAdapter extends SuperAdapter<EntcouponDetData> {

    /**
     * strType picks the coupon state: "0" gets the use button and the bg1/bg2 backgrounds, and "2"
     * hides the button. fromType "0" selects button mode, and any other value selects the
     * selection-marker mode.
     */
    private String strType, fromType;
    /**
     * Row width in pixels, shared by every row. A value of 0 means no row has been measured yet,
     * which makes onBind defer its work.
     */
    private int viewWidth = 0;

    public MineCouponAdapter(Context context, List<EntcouponDetData> items, @LayoutRes int layoutResId, String type, String fromType) {
        super(context, items, layoutResId);
        this.strType = type;
        this.fromType = fromType;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, final int layoutPosition, final EntcouponDetData data) {
        // A row has width 0 before layout, so binding is posted to the view's queue and the width
        // is read after measurement. Each row bound while the cached value is still 0 posts its
        // own runnable.
        if (viewWidth == 0) {
            holder.findViewById(R.id.coupon_item_view).post(new Runnable() {
                @Override
                public void run() {
                    viewWidth = holder.findViewById(R.id.coupon_item_view).getWidth();
                    initView(holder, data, layoutPosition);
                }
            });
        } else {
            initView(holder, data, layoutPosition);
        }
    }

    private void initView(SuperViewHolder holder, final EntcouponDetData data, int layoutPosition) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.findViewById(R.id.coupon_item_view).getLayoutParams();
        // Only the last row in state "0" gets a 10dp bottom margin, converted to pixels. Every
        // other row is set back to 0, so a reused row does not keep that margin.
        lp.bottomMargin = ("0".equals(strType) && layoutPosition == getItemCount() - 1) ? CompDeviceInfoUtils.convertOfDip(getContext(), 10) : 0;
        // Row height is 0.3354 of the width. For example, a 1000 px row gets (int) 335.4 = 335 px.
        lp.height = (int) (viewWidth * 0.3354);
        //价格
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.findViewById(R.id.price_limit_layout).getLayoutParams();
        // The price block is a square whose side equals the row height.
        lp1.width = lp1.height = (int) (viewWidth * 0.3354);
        //背景色
        if ("0".equals(strType)) {//未使用的优惠券背景色区别
            // Coupons with no fullAmount use coupon_bg2 and the others use coupon_bg1. Every state
            // other than "0" shares coupon_bg3.
            holder.findViewById(R.id.coupon_item_view).setBackgroundResource(StringUtils.isNull(data.fullAmount) ? R.mipmap.coupon_bg2 : R.mipmap.coupon_bg1);
        } else {
            holder.findViewById(R.id.coupon_item_view).setBackgroundResource(R.mipmap.coupon_bg3);
        }
        //优惠券金额
        ((TextView) holder.findViewById(R.id.coupon_price)).setText(MineOrderTools.convertPrice(data.couponAmount));
        //使用限额
        String useAmount = StringUtils.isNull(data.fullAmount) ? getContext().getString(R.string.c_73_1_8) :
                UseStringUtils.getStr(R.string.c_73_1_7, data.fullAmount);
        ((TextView) holder.findViewById(R.id.coupon_use_full_amount)).setText(useAmount);
        //优惠券标题
        ((TextView) holder.findViewById(R.id.coupon_title)).setText(data.couponTitle);
        //适用品类
        ((TextView) holder.findViewById(R.id.coupon_suit_category)).setText(data.limitComment);
        //使用时间段
        String couponStartTime = DateUtils.StringToFormat(data.couponStartTime, "yyyy.MM.dd");
        // Both times are reformatted to the same yyyy.MM.dd pattern and then joined with a hyphen
        // into one range.
        String couponEndTime = DateUtils.StringToFormat(data.couponEndTime, "yyyy.MM.dd");
        ((TextView) holder.findViewById(R.id.coupon_use_time)).setText(couponStartTime + "-" + couponEndTime);
        //操作按钮
        if ("0".equals(fromType)) {
            // In this mode state "2" has no button at all. Other states get a button whose
            // background, text and colour depend on whether the state is "0".
            if ("2".equals(strType)) {
                holder.findViewById(R.id.select_btn).setVisibility(View.GONE);
            } else {
                holder.findViewById(R.id.select_btn).setBackgroundResource("0".equals(strType) ? R.drawable.to_use_coupon_bg : R.drawable.used_coupon_bg);
                ((TextView) holder.findViewById(R.id.select_btn)).setText("0".equals(strType) ?
                        getContext().getString(R.string.c_73_1_6) :
                        getContext().getString(R.string.c_73_2_1));
                ((TextView) holder.findViewById(R.id.select_btn)).setTextColor(ContextCompat.getColor(getContext(), "0".equals(strType) ?
                        R.color.color_ff6a49 :
                        R.color.color_c8c8c8));
                //去使用事件
                if ("0".equals(strType)) {
                    // Only state "0" gets a click handler, and the coupon jump runs before
                    // FitAction's own onClick.
                    holder.findViewById(R.id.select_btn).setOnClickListener(new FitAction(null) {
                        @Override
                        public void onClick(View view) {
                            MineOrderTools.checkCouponJump(getContext(), data);
                            super.onClick(view);
                        }
                    });
                }
            }
        } else {//默认操作项
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) holder.findViewById(R.id.select_btn).getLayoutParams();
            lp2.height = lp2.width = CompDeviceInfoUtils.convertOfDip(getContext(), 20);
            // Selection mode shrinks the button to a 20dp marker that reflects the coupon's
            // isSelected flag. The whole row, not the button, takes the click.
            holder.findViewById(R.id.select_btn).setBackgroundResource(data.isSelected ? R.mipmap.comm_btn_selected : R.drawable.circle_gray);
            holder.findViewById(R.id.coupon_item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coupon object itself is posted as the event, so subscribers for
                    // EntcouponDetData receive it before this screen closes. The adapter's context
                    // must be an Activity, or the casts below fail.
                    EventBus.getDefault().post(data);
                    ((Activity) getContext()).finish();
                    // The page transition animation is applied right after finish, on the same
                    // closing Activity.
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 1);
                }
            });
        }
    }
}
