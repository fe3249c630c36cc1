/*
 * Shows the result screen after an order is paid, built from a PaySuccessModel passed as a
 * Serializable Intent extra. initLayout sets the layout, reads the pay method, model and
 * origin-page extras, then calls initView. initView binds the views, fills the price rows and
 * hides each optional row (activity discounts, coupon, energy deduction, VIP discount) when its
 * value is absent. fitOnClick handles the two buttons by posting EventBus string events and
 * finishing. For "check my order" it first opens MineOrderActivity when the page origin is "0".
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntsaleInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.PaySuccessModel;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

public class MineOrderPaySuccessActivity extends BaseActivity
{
  /**
   * These key strings equal the literals read in initLayout, so callers must put the model under
   * "DATA" as a Serializable and the other two values as Strings.
   */
  public static final String KEY_DATA = "DATA";
  public static final String KEY_PAGE_FROM = "PAGE_FROM";
  public static final String KEY_PAY_METHOD = "PAY_METHOD";

  TextView actual_payment_value;

  RTextView check_my_order;

  TextView commodity_amount_value;

  RelativeLayout coupon_layout;

  TextView coupon_value;

  RelativeLayout energy_deduction_layout;

  TextView energy_deduction_value;

  LinearLayout event_discount_layout;

  TextView event_discount_value;

  RTextView look_around;
  private PaySuccessModel paySuccessModel;

  TextView payment_method_value;
  private String strFromPage;
  private String strPayMethod;

  TextView transport_price_value;

  RelativeLayout vip_discount_layout;

  TextView vip_discount_value;

  /**
   * Requires paySuccessModel to be non-null, since its fields are read with no null check; it is
   * called only after initLayout has read the extras.
   */
  private void initView()
  {
    this.check_my_order = (RTextView)findViewById(R.id.check_my_order);
    this.check_my_order.setOnClickListener(new FitAction(this));
    this.look_around = (RTextView)findViewById(R.id.look_around);
    this.look_around.setOnClickListener(new FitAction(this));
    this.coupon_layout = (RelativeLayout)findViewById(R.id.coupon_layout);
    this.coupon_value = (TextView)findViewById(R.id.coupon_value);
    this.payment_method_value = (TextView)findViewById(R.id.payment_method_value);
    this.commodity_amount_value = (TextView)findViewById(R.id.commodity_amount_value);
    this.transport_price_value = (TextView)findViewById(R.id.transport_price_value);
    this.event_discount_layout = (LinearLayout)findViewById(R.id.event_discount_layout);
    this.event_discount_value = (TextView)findViewById(R.id.event_discount_value);
    this.energy_deduction_layout = (RelativeLayout)findViewById(R.id.energy_deduction_layout);
    this.energy_deduction_value = (TextView)findViewById(R.id.energy_deduction_value);
    this.actual_payment_value = (TextView)findViewById(R.id.actual_payment_value);
    this.vip_discount_layout = (RelativeLayout)findViewById(R.id.vip_discount_layout);
    this.vip_discount_value = (TextView)findViewById(R.id.vip_discount_value);
    // A pay method of "0" or "1" selects a dedicated label. Any other value, including a missing
    // extra (null), gets the fallback; the constant-first equals keeps null from throwing.
    String str;
    if ("0".equals(this.strPayMethod))
      str = getString(R.string.i_60_2);
    else if ("1".equals(this.strPayMethod))
      str = getString(R.string.i_60_3);
    else
      str = getString(R.string.i_20_2_1);
    this.payment_method_value.setText(str);
    this.commodity_amount_value.setText(MineOrderTools.convertPrice03(this.paySuccessModel.allPrice));
    this.transport_price_value.setText(MineOrderTools.convertPrice03(this.paySuccessModel.postage));
    // A null or empty sale list hides the whole activity-discount block; otherwise one row is
    // inflated per entry.
    if ((this.paySuccessModel.lstSaleInfo != null) && (this.paySuccessModel.lstSaleInfo.size() != 0))
    {
      this.event_discount_layout.setVisibility(View.VISIBLE);
      // Clears earlier rows so running this again does not stack duplicates under the new ones.
      this.event_discount_layout.removeAllViews();
      // The weight sum equals the entry count and each row gets weight 1, so with three entries
      // each row's share is 1 of 3.
      this.event_discount_layout.setWeightSum(this.paySuccessModel.lstSaleInfo.size());
      for (EntsaleInfoData saleInfo : this.paySuccessModel.lstSaleInfo)
      {
        View itemView = View.inflate(this, R.layout.sale_info_item_layout, null);
        TextView nameView = (TextView)itemView.findViewById(R.id.event_discount_name);
        TextView valueView = (TextView)itemView.findViewById(R.id.event_discount_value);
        nameView.setText(saleInfo.actName);
        valueView.setText("-" + MineOrderTools.convertPrice03(saleInfo.salePrice) + "");
        // Width -1 is MATCH_PARENT; the height of 50dp is converted to pixels for the current
        // screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, CompDeviceInfoUtils.convertOfDip(this, 50.0F));
        layoutParams.weight = 1.0F;
        this.event_discount_layout.addView(itemView, layoutParams);
      }
    }
    else
    {
      this.event_discount_layout.setVisibility(View.GONE);
    }
    // Any coupon amount that StringUtils.isNull accepts shows the row. It is formatted with
    // convertPrice, not convertPrice03 like the other price rows.
    if (StringUtils.isNull(this.paySuccessModel.couponAmount))
    {
      this.coupon_layout.setVisibility(View.GONE);
    }
    else
    {
      this.coupon_layout.setVisibility(View.VISIBLE);
      this.coupon_value.setText("-" + MineOrderTools.convertPrice(this.paySuccessModel.couponAmount) + "");
    }
    // Shown only when the value is present and parses above zero, so "0" or "-1" hides the row. A
    // non-numeric string makes Float.parseFloat throw NumberFormatException.
    if ((!StringUtils.isNull(this.paySuccessModel.actualDeMoney)) && (!(Float.parseFloat(this.paySuccessModel.actualDeMoney) <= 0.0F)))
    {
      this.energy_deduction_layout.setVisibility(View.VISIBLE);
      this.energy_deduction_value.setText("-" + MineOrderTools.convertPrice03(this.paySuccessModel.actualDeMoney) + "");
    }
    else
    {
      this.energy_deduction_layout.setVisibility(View.GONE);
    }
    if (!StringUtils.isNull(this.paySuccessModel.vipDiscountValue))
    {
      this.vip_discount_layout.setVisibility(View.VISIBLE);
      TextView discountValueView = this.vip_discount_value;
      Object[] formatArgs = new Object[1];
      formatArgs[0] = MineOrderTools.convertPrice(this.paySuccessModel.vipDiscountValue);
      // Yields "-" followed by the converted VIP discount amount.
      discountValueView.setText(String.format("-%s", formatArgs));
      TextView discountLabelView = (TextView)findViewById(R.id.vip_discount);
      // The label's argument comes from the cached public info's vipDiscount; when none is cached,
      // the literal "95" is used instead.
      PublicInfoReformer publicInfoReformer = SharePreferceUtils13.getPublicInfoReformer();
      if (publicInfoReformer != null)
      {
        int discountTextId = R.string.i_17_1_2;
        String[] discountArgs = new String[1];
        discountArgs[0] = publicInfoReformer.vipDiscount;
        discountLabelView.setText(UseStringUtils.getStr(discountTextId, discountArgs));
      }
      else
      {
        String[] defaultArgs = new String[1];
        defaultArgs[0] = "95";
        discountLabelView.setText(UseStringUtils.getStr(R.string.i_17_1_2, defaultArgs));
      }
    }
    else
    {
      this.vip_discount_layout.setVisibility(View.GONE);
    }
    // The paid total is shown as delivered, not computed from the rows above it.
    this.actual_payment_value.setText(MineOrderTools.convertPrice03(this.paySuccessModel.actualValue));
  }

  public void fitOnClick(View view)
  {
    int id = view.getId();
    if (id == R.id.look_around)
    {
      // Both events are posted before finish, in this order: the close event first, then the
      // look-around event.
      EventBus.getDefault().post("close.pay.success");
      EventBus.getDefault().post("pay.success.look.around");
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
    }
    else if (id == R.id.check_my_order)
    {
      // Only an origin of "0" opens the order list with PAGE_TYPE "2" and animation 0. Any other
      // origin, null included, just closes this page with animation 1.
      if ("0".equals(this.strFromPage))
      {
        EventBus.getDefault().post("close.pay.success");
        Intent intent = new Intent(this, MineOrderActivity.class);
        intent.putExtra("PAGE_TYPE", "2");
        startActivity(intent);
        finish();
        AnimationUtil.pageJumpAnim(this, 0);
      }
      else
      {
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
      }
    }
    // Runs for every click, after whichever branch handled it.
    super.fitOnClick(view);
  }

  /**
   * setContentView must come before initView's findViewById calls, and the extras must be read
   * before initView uses them.
   */
  public void initLayout(Bundle bundle)
  {
    setContentView(R.layout.mine_order_pay_success_layout);
    this.strPayMethod = getIntent().getStringExtra("PAY_METHOD");
    this.paySuccessModel = ((PaySuccessModel)getIntent().getSerializableExtra("DATA"));
    this.strFromPage = getIntent().getStringExtra("PAGE_FROM");
    initView();
  }
}
