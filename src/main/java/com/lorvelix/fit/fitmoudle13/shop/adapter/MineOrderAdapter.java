/*
 * Turns each order record into a list row for a load-more adapter, and routes row taps to the pay,
 * tracking, detail and delete screens. onBind fills the order number, price, up to three product
 * images, item count and status label, then picks the pay/track button and delete icon from
 * entorderbaseInfo.orderState. onViewAttachedToWindow looks the row's order up again in dataList
 * and, for unpaid orders, starts the payment countdown. dataList holds the same list object that
 * was handed to the superclass, so positions in both line up. Deletion runs through a confirmation
 * dialog and then the DeleteOrderListener set with setDeleteOrderListener.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.CampOrderDetailActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderDetailActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderPayMethodActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderTrackActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntordershopInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.PaySuccessModel;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class MineOrderAdapter extends SuperLoadMoreAdapter<EntorderdetInfoData> {
    /**
     * Used for views, strings and starting activities; the click handlers cast it to Activity, so
     * the adapter must be built with an Activity context.
     */
    private Context mContext;
    /**
     * One dialog manager per adapter, used only to build the delete confirmation dialog.
     */
    private DialogManager dialog;
    /**
     * Same object as the data list given to the superclass; the constructors cast it, so a List
     * that is not an ArrayList throws ClassCastException.
     */
    private ArrayList<EntorderdetInfoData> dataList;
    /**
     * Null until setDeleteOrderListener is called; while null, a confirmed deletion does nothing.
     */
    private DeleteOrderListener deleteOrderListener;
    /**
     * Set only by the four-argument constructor; attached to the countdown view when non-null.
     */
    private CountdownView.OnCountdownEndListener endListener;

    /**
     * Receives the order id and order type of a row after the user confirms its deletion.
     */
    public interface DeleteOrderListener {
        void deleteOrder(String orderId, String orderType);
    }

    /**
     * The layoutIds parameter is the row data list; no countdown end listener is set through this
     * constructor.
     */
    public MineOrderAdapter(Context context, List<EntorderdetInfoData> layoutIds, @LayoutRes int loadMoreLayoutId) {
        super(context, layoutIds, loadMoreLayoutId);
        mContext = context;
        dialog = new DialogManager();
        dataList = (ArrayList<EntorderdetInfoData>) layoutIds;
    }

    /**
     * Same as the three-argument constructor, but also keeps a listener that is attached to each
     * started payment countdown.
     */
    public MineOrderAdapter(Context context, List<EntorderdetInfoData> layoutIds, @LayoutRes int loadMoreLayoutId, CountdownView.OnCountdownEndListener countdownEndListener) {
        super(context, layoutIds, loadMoreLayoutId);
        mContext = context;
        dialog = new DialogManager();
        dataList = (ArrayList<EntorderdetInfoData>) layoutIds;
        endListener = countdownEndListener;
    }

    /**
     * Fills one order row; views are reused, so every branch resets visibility and the image
     * container before adding anything.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final EntorderdetInfoData entorderdetInfoData) {
        ((TextView) holder.findViewById(R.id.mine_order_number)).setText(
                UseStringUtils.getStr(R.string.c_142_6, entorderdetInfoData.entorderbaseInfo.orderId));
        ((TextView) holder.findViewById(R.id.commodity_real_price)).setText(
                UseStringUtils.getStr(R.string.c_142_9, MineOrderTools.convertPrice(entorderdetInfoData.entorderbaseInfo.realPrice)));
        ((LinearLayout) holder.findViewById(R.id.commodity_img_layout)).removeAllViews();
        // A single product shows its name, spec line and one image; any other count, zero
        // included, hides the name/spec block and shows images only.
        if (entorderdetInfoData.entorderbaseInfo.lstorderInfo.size() == 1) {
            holder.findViewById(R.id.order_name_specification_layout).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.findViewById(R.id.commodity_img_layout)).setWeightSum(1);
            ImageView mImageView = new ImageView(mContext);
            mImageView.setBackgroundResource(R.drawable.img_square_bg);
            // The 0.5dp padding leaves a thin edge of the background drawable visible around the
            // loaded image.
            int mPadding = CompDeviceInfoUtils.convertOfDip(mContext, 0.5f);
            mImageView.setPadding(mPadding, mPadding, mPadding, mPadding);
            GlideUtils.loadImgByDefault(entorderdetInfoData.entorderbaseInfo.lstorderInfo.get(0).proUrl, mImageView);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(mContext, 80), CompDeviceInfoUtils.convertOfDip(mContext, 80));
            layoutParam.weight = 1;
            ((LinearLayout) holder.findViewById(R.id.commodity_img_layout)).addView(mImageView, layoutParam);
            ((TextView) holder.findViewById(R.id.commodity_name)).setText(entorderdetInfoData.entorderbaseInfo.lstorderInfo.get(0).proName);
            // For orderType "3" the total quantity is appended, e.g. comment "Red M" with totalNum
            // 2 gives "Red M x2"; other types show the comment alone.
            String specification = entorderdetInfoData.entorderbaseInfo.lstorderInfo.get(0).shopComment +
                    ("3".equals(entorderdetInfoData.orderType) ? (" x" + entorderdetInfoData.entorderbaseInfo.totalNum) : "");
            ((TextView) holder.findViewById(R.id.commodity_specification)).setText(specification);
        } else {
            // The weight sum is the product count capped at 3, so 2 products give 2 equal slots
            // and 5 products give 3. An empty list gives weight 0 and no images.
            holder.findViewById(R.id.order_name_specification_layout).setVisibility(View.GONE);
            ((LinearLayout) holder.findViewById(R.id.commodity_img_layout)).removeAllViews();
            ((LinearLayout) holder.findViewById(R.id.commodity_img_layout)).setWeightSum((entorderdetInfoData.entorderbaseInfo.lstorderInfo.size() >= 3) ? 3f : entorderdetInfoData.entorderbaseInfo.lstorderInfo.size());
            // Show at most three product images
            for (int i = 0; i < entorderdetInfoData.entorderbaseInfo.lstorderInfo.size(); i++) {
                if (i == 3) {
                    break;
                }
                ImageView mImageView = new ImageView(mContext);
                mImageView.setBackgroundResource(R.drawable.img_square_bg);
                int mPadding = CompDeviceInfoUtils.convertOfDip(mContext, 0.5f);
                mImageView.setPadding(mPadding, mPadding, mPadding, mPadding);
                GlideUtils.loadImgByDefault(entorderdetInfoData.entorderbaseInfo.lstorderInfo.get(i).proUrl, mImageView);
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(mContext, 80), CompDeviceInfoUtils.convertOfDip(mContext, 80));
                layoutParam.weight = 1;
                // Only images after the first get a 10dp left margin, so spacing appears between
                // images but not before the first one.
                if (i != 0) {
                    layoutParam.leftMargin = CompDeviceInfoUtils.convertOfDip(mContext, 10);
                }
                ((LinearLayout) holder.findViewById(R.id.commodity_img_layout)).addView(mImageView, layoutParam);
            }
        }
        // The count template depends on orderType: type "3" uses the 件 unit and every other type
        // uses 期; totalNum fills %s.
        String commodityCount = "3".equals(entorderdetInfoData.orderType) ? "共%s件" : "共%s期";
        commodityCount = String.format(commodityCount, (entorderdetInfoData.entorderbaseInfo.totalNum));
        ((TextView) holder.findViewById(R.id.commodity_num)).setText(commodityCount);
        // The status label is hidden when MineOrderTools gives no text or returns -1 as the color;
        // otherwise the text and color resource are both applied.
        if (StringUtils.isNull(MineOrderTools.orderCodeConvertText(entorderdetInfoData.entorderbaseInfo.orderState)) ||
                MineOrderTools.orderCodeConvertColor(entorderdetInfoData.entorderbaseInfo.orderState) == -1) {
            holder.findViewById(R.id.commodity_state).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.commodity_state).setVisibility(View.VISIBLE);
            ((TextView) holder.findViewById(R.id.commodity_state)).setText(MineOrderTools.orderCodeConvertText(entorderdetInfoData.entorderbaseInfo.orderState));
            ((TextView) holder.findViewById(R.id.commodity_state)).setTextColor(ContextCompat.getColor(mContext, MineOrderTools.orderCodeConvertColor(entorderdetInfoData.entorderbaseInfo.orderState)));
        }
        // Shared pay/track button; its look depends on the state, while onViewAttachedToWindow
        // decides the countdown and final visibility.
        RRelativeLayout mLayout = (RRelativeLayout) holder.findViewById(R.id.commodity_other_state);
        // Pay / track button is shown only for order states 1, 3 and 6
        if ("1".equals(entorderdetInfoData.entorderbaseInfo.orderState) || "3".equals(entorderdetInfoData.entorderbaseInfo.orderState)
                || "6".equals(entorderdetInfoData.entorderbaseInfo.orderState)) {
            mLayout.setVisibility(View.VISIBLE);
            // State "1" (unpaid) gets the yellow pay style; states "3" and "6" get the dark
            // tracking style and no countdown.
            if ("1".equals(entorderdetInfoData.entorderbaseInfo.orderState)) {
                mLayout.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_ffd208));
                ((TextView) holder.findViewById(R.id.pay_or_track_hint)).setText(mContext.getString(R.string.c_142_10));
                ((TextView) holder.findViewById(R.id.pay_or_track_hint)).setTextColor(ContextCompat.getColor(mContext, R.color.color_313131));
                // The countdown view carries the order id it belongs to; showing and starting it
                // is left to onViewAttachedToWindow.
                holder.findViewById(R.id.to_pay_countdown).setTag(entorderdetInfoData.entorderbaseInfo.orderId);
            } else {
                mLayout.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_313131));
                ((TextView) holder.findViewById(R.id.pay_or_track_hint)).setText(mContext.getString(R.string.c_142_12));
                ((TextView) holder.findViewById(R.id.pay_or_track_hint)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.findViewById(R.id.to_pay_countdown).setVisibility(View.GONE);
            }
        } else {
            mLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden. It reads orderState at click
        // time, so it follows the record's current state.
        mLayout.setOnClickListener(new FitAction(null) {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent;
                if ("1".equals(entorderdetInfoData.entorderbaseInfo.orderState)) {
                    intent = new Intent(mContext, MineOrderPayMethodActivity.class);
                    PaySuccessModel model = new PaySuccessModel();
                    model.allPrice = entorderdetInfoData.totalPrice;
                    model.actualValue = entorderdetInfoData.entorderbaseInfo.realPrice;
                    model.actualDeMoney = entorderdetInfoData.slaePrice;
                    model.vipDiscountValue = entorderdetInfoData.vipDisAmount;
                    model.couponAmount = entorderdetInfoData.couponAmount;
                    // entadressInfo is read without a null check, so state "1" orders must carry
                    // address info.
                    model.postage = entorderdetInfoData.entadressInfo.postage;
                    model.lstSaleInfo = entorderdetInfoData.lstSaleInfo;

                    // The products are passed as cart entries built by convertDataList, together
                    // with the real price, origin type 1, the order id and the price breakdown
                    // model.
                    intent.putExtra("key.data", convertDataList(entorderdetInfoData));
                    intent.putExtra("key.real.money", entorderdetInfoData.entorderbaseInfo.realPrice);
                    intent.putExtra("from.type", 1);
                    intent.putExtra("key.order.id", entorderdetInfoData.entorderbaseInfo.orderId);
                    intent.putExtra("PAY_SUCCESS_DATA", model);
                } else {
                    // Any other state opens tracking with the order id and order time.
                    intent = new Intent(mContext, MineOrderTrackActivity.class);
                    intent.putExtra("ORDER_ID", entorderdetInfoData.entorderbaseInfo.orderId);
                    intent.putExtra("ORDER_TIME", entorderdetInfoData.orderTime);
                }
                mContext.startActivity(intent);
                // The Activity cast here is why mContext must be an Activity.
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                super.onClick(v);
            }
        });

        // Tapping the product area opens MineOrderDetailActivity for orderType "3" and
        // CampOrderDetailActivity otherwise. Both receive the whole record serialized under
        // "commodity.data".
        holder.findViewById(R.id.commodity_info_layout).setOnClickListener(new FitAction(null) {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent mIntentTo;
                if ("3".equals(entorderdetInfoData.orderType)) {
                    mIntentTo = new Intent(mContext, MineOrderDetailActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("commodity.data", entorderdetInfoData);
                    mIntentTo.putExtras(mBundle);
                } else {
                    mIntentTo = new Intent(mContext, CampOrderDetailActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("commodity.data", entorderdetInfoData);
                    mIntentTo.putExtras(mBundle);
                }
                mContext.startActivity(mIntentTo);
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                super.onClick(v);
            }
        });

        // Delete icon is shown only for order states 4 and 5
        if ("4".equals(entorderdetInfoData.entorderbaseInfo.orderState) || "5".equals(entorderdetInfoData.entorderbaseInfo.orderState)) {
            // Both the visibility and the click listener are set on each bind, because a reused
            // row may have shown the icon for a different order.
            holder.findViewById(R.id.order_delete_icon).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.order_delete_icon).setOnClickListener(new FitAction(null) {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The dialog callback reports which button was pressed; only the positive
                    // button leads on to deletion.
                    dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialog, int which) {
                            // Uses the listener set at click time, so a listener registered after
                            // binding still gets the event.
                            if (which == DialogInterface.BUTTON_POSITIVE && deleteOrderListener != null) {
                                deleteOrderListener.deleteOrder(entorderdetInfoData.entorderbaseInfo.orderId,
                                        entorderdetInfoData.orderType);
                            }
                        }
                    }, mContext, "", mContext.getString(R.string.c_156_1), mContext.getString(R.string.c_156_3), mContext.getString(R.string.c_156_2));
                    super.onClick(v);
                }
            });
        } else {
            // Hiding the icon is enough for other states; any listener left from an earlier bind
            // can't be tapped while the view is gone.
            holder.findViewById(R.id.order_delete_icon).setVisibility(View.GONE);
        }
    }

    /**
     * Maps each ordered product, in order, to a cart entry for the payment screen, copying codes,
     * name, prices, quantity and channel attribute. shopComment becomes comment, and an empty
     * product list gives an empty result.
     */
    private ArrayList<EntshopcartInfoData> convertDataList(EntorderdetInfoData entOrderDetList) {
        ArrayList<EntshopcartInfoData> list = new ArrayList<>();
        for (EntordershopInfoData info : entOrderDetList.entorderbaseInfo.lstorderInfo) {
            EntshopcartInfoData mShopcartInfoData = new EntshopcartInfoData();
            mShopcartInfoData.proCode = info.proCode;
            mShopcartInfoData.protypeCode = info.protypeCode;
            mShopcartInfoData.colorCode = info.colorCode;
            mShopcartInfoData.sizeCode = info.sizeCode;
            mShopcartInfoData.proName = info.proName;
            mShopcartInfoData.comment = info.shopComment;
            mShopcartInfoData.fitPrice = info.fitPrice;
            mShopcartInfoData.price = info.price;
            mShopcartInfoData.buyNum = info.buyNum;
            mShopcartInfoData.channelAttrId = info.channelAttrId;
            list.add(mShopcartInfoData);
        }
        return list;
    }

    /**
     * Runs each time a row becomes visible. It is where the unpaid countdown starts, because the
     * remaining time depends on the clock at that moment and not at bind time.
     */
    @Override
    public void onViewAttachedToWindow(SuperViewHolder holder) {
        try {
            // Positions at or past dataList's size are skipped by the check below. A position of
            // -1 (no position) makes get throw, which the catch block logs.
            int currentPosition = holder.getAdapterPosition();
            // This early return, like the expired-countdown return below, leaves before
            // super.onViewAttachedToWindow is called.
            if (currentPosition >= dataList.size()) {
                return;
            }
            EntorderdetInfoData entOrderDet = dataList.get(currentPosition);
            if ("1".equals(entOrderDet.entorderbaseInfo.orderState) || "3".equals(entOrderDet.entorderbaseInfo.orderState)
                    || "6".equals(entOrderDet.entorderbaseInfo.orderState)) {
                holder.findViewById(R.id.commodity_other_state).setVisibility(View.VISIBLE);
                if ("1".equals(entOrderDet.entorderbaseInfo.orderState)) {
                    // countTime is compared with SystemClock.elapsedRealtime, so it must be a
                    // deadline in milliseconds since boot. E.g. countTime 1,000,000 and elapsed
                    // 940,000 give endTime 60,000, a one-minute countdown.
                    long deviceTimeMs = SystemClock.elapsedRealtime();
                    long endTime = entOrderDet.countTime - deviceTimeMs;
                    // A deadline already passed hides the pay button entirely instead of starting
                    // a zero or negative countdown.
                    if(endTime<0){
                        holder.findViewById(R.id.commodity_other_state).setVisibility(View.GONE);
                        return;
                    }
                    // A drawable background here replaces the color set through the helper in
                    // onBind.
                    holder.findViewById(R.id.commodity_other_state).setBackgroundResource(R.drawable.commodity_pay_bg);
                    ((TextView) holder.findViewById(R.id.pay_or_track_hint)).setText(mContext.getString(R.string.c_142_10));
                    ((TextView) holder.findViewById(R.id.pay_or_track_hint)).setTextColor(ContextCompat.getColor(mContext, R.color.color_313131));
                    holder.findViewById(R.id.to_pay_countdown).setVisibility(View.VISIBLE);
                    holder.findViewById(R.id.to_pay_countdown).setTag(entOrderDet.entorderbaseInfo.orderId);
                    ((CountdownView) holder.findViewById(R.id.to_pay_countdown)).start(endTime);
                    // Without an end listener the countdown simply stops at zero, and the row
                    // keeps showing until it is rebound or attached again.
                    if (endListener != null) {
                        ((CountdownView) holder.findViewById(R.id.to_pay_countdown)).setOnCountdownEndListener(endListener);
                    }
                } else {
                    // States "3" and "6" get the tracking style with the countdown hidden,
                    // matching onBind.
                    holder.findViewById(R.id.commodity_other_state).setBackgroundResource(R.drawable.order_track_bg);
                    ((TextView) holder.findViewById(R.id.pay_or_track_hint)).setText(mContext.getString(R.string.c_142_12));
                    ((TextView) holder.findViewById(R.id.pay_or_track_hint)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder.findViewById(R.id.to_pay_countdown).setVisibility(View.GONE);
                }
            } else {
                holder.findViewById(R.id.commodity_other_state).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure, e.g. missing entorderbaseInfo, is logged, and the code goes on to the
            // superclass call below.
            LogUtils.e(e);
        }
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Adds nothing to the superclass, so a countdown started on attach is not stopped here.
     */
    @Override
    public void onViewDetachedFromWindow(SuperViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Replaces any earlier listener; it can be called before or after rows are bound.
     */
    public void setDeleteOrderListener(DeleteOrderListener listener) {
        deleteOrderListener = listener;
    }
}
