/*
 * Confirms an order before it exists: it lists the items passed from the cart or the product page,
 * picks a delivery address and an optional coupon, and shows prices recalculated from goods,
 * address postage and coupon in showPrice. The address list comes from TakeGoodsPresenter; later
 * address and coupon picks arrive as EventBus events from other pages, so the page registers in
 * initLayout and unregisters in onDestroy. A picked coupon counts only after the server's check
 * reply. Submit sends generateOrder; success opens the pay page with the locally worked amount,
 * while an error opens a choice dialog handled by PayErrorDialogListener.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.event.SelectAddressEvent;
import com.lorvelix.fit.fitmoudle13.shop.model.CouponData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntordershopInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.OrderData;
import com.lorvelix.fit.fitmoudle13.shop.model.PaySuccessModel;
import com.lorvelix.fit.fitmoudle13.shop.presenter.TakeGoodsPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.CheckCouponReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GenerateOrderReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetTakeGoodsReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.BigDecimalUtils;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 确认订单：收货地址、商品、优惠券（选择后向服务器验证）、金额，提交生成订单后去支付
 */
public class MineOrderPaymentActivity extends BaseActivity
{
    /** 要购买的商品（EntshopcartInfoData 列表） */
    public static final String KEY_DATA = "key.data";
    /** 结算时可用的优惠券 */
    public static final String KEY_COUPON = "key.coupon";
    /** 结算返回的唯一 key，生成订单时带上 */
    public static final String KEY_TIME_KEY = "key.time.key";
    /** 0 商品详情立即购买，1 购物车结算 */
    public static final String KEY_FROM_TYPE = "from.type";
    /**
     * Must be non-null: every loop over it dereferences without a check.
     */
    private ArrayList<EntshopcartInfoData> goods;
    /**
     * Never null after initLayout; an empty list disables the coupon row.
     */
    private ArrayList<EntcouponDetData> coupons;
    /**
     * Null until a server check reply confirms a coupon.
     */
    private EntcouponDetData coupon;
    /**
     * Null until the address list loads or a pick arrives; submit is blocked while it is null.
     */
    private EntadressInfoData address;
    /**
     * Passed unchanged to generateOrder.
     */
    private String timeKey;
    /**
     * Defaults to 0; only 1 posts a cart refresh after the order is made.
     */
    private int fromType;
    private ScrollView scrollView;
    private TextView nameTv, addressTv, couponTv, amountTv, postageTv, couponValueTv, realTv, realBottomTv;
    private TakeGoodsPresenter presenter;
    private ErrorDialog errorDialog;

    /**
     * Accessor for ScrollBottomRunnable.
     */
    static ScrollView getScrollView(MineOrderPaymentActivity activity)
    {
        return activity.scrollView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initLayout(Bundle bundle)
    {
        setContentView(R.layout.mine_order_payment_activity);
        dialog = new DialogManager();
        errorDialog = new ErrorDialog(this);
        goods = (ArrayList<EntshopcartInfoData>) getIntent().getSerializableExtra(KEY_DATA);
        coupons = (ArrayList<EntcouponDetData>) getIntent().getSerializableExtra(KEY_COUPON);
        // A missing coupon extra becomes an empty list, so later isEmpty and size calls work.
        if (coupons == null)
            coupons = new ArrayList<>();
        timeKey = getIntent().getStringExtra(KEY_TIME_KEY);
        fromType = getIntent().getIntExtra(KEY_FROM_TYPE, 0);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitle(getString(R.string.order_payment_title));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        scrollView = findViewById(R.id.scroll_view);
        nameTv = findViewById(R.id.address_name_tv);
        addressTv = findViewById(R.id.address_tv);
        couponTv = findViewById(R.id.coupon_tv);
        amountTv = findViewById(R.id.commodity_amount_value);
        postageTv = findViewById(R.id.transport_price_value);
        couponValueTv = findViewById(R.id.coupon_value);
        realTv = findViewById(R.id.actual_payment_value);
        realBottomTv = findViewById(R.id.real_pay_tv);
        for (int id : new int[] { R.id.address_rl, R.id.coupon_rl, R.id.submit_tv })
            findViewById(id).setOnClickListener(new FitAction(this));
        // Items are copied into the row type addCommodityInfo draws, as on the order detail page.
        ArrayList<EntordershopInfoData> rows = new ArrayList<>();
        int totalNum = 0;
        for (EntshopcartInfoData item : goods)
        {
            EntordershopInfoData row = new EntordershopInfoData();
            row.proCode = item.proCode;
            row.proUrl = item.proUrl;
            row.proName = item.proName;
            row.shopComment = item.comment;
            row.buyNum = item.buyNum;
            row.fitPrice = item.fitPrice;
            rows.add(row);
            // Example: buyNum "2" and "3" give a total of 5.
            totalNum += StringUtils.string2Int(item.buyNum);
        }
        MineOrderTools.addCommodityInfo(this, (LinearLayout) findViewById(R.id.commodity_item_info_layout), rows);
        ((TextView) findViewById(R.id.commodity_total_num)).setText(UseStringUtils.getStr(R.string.c_144_5, String.valueOf(totalNum)));
        // Shows the count of usable coupons, or the no-coupon text when the list is empty.
        couponTv.setText(coupons.isEmpty() ? getString(R.string.order_payment_no_coupon) : String.format("%s张可用", coupons.size()));
        presenter = new TakeGoodsPresenter(this, this);
        // Address list reply is handled in getDataSuccess.
        presenter.getadressList(this);
        EventBus.getDefault().register(this);
        // First draw has no address or coupon, so postage and coupon show 0.
        showPrice();
    }

    /**
     * Any parse failure, null included, yields 0. Example: "12.5" gives 12.5, "abc" gives 0.
     */
    private static double num(String value)
    {
        try
        {
            return Double.parseDouble(value);
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /**
     * Adds BigDecimalUtils.mul of num(fitPrice) and the integer buyNum over all items; an
     * unparseable price adds 0.
     */
    private double amount()
    {
        double amount = 0;
        for (EntshopcartInfoData item : goods)
            amount = BigDecimalUtils.add(amount, BigDecimalUtils.mul(num(item.fitPrice), StringUtils.string2Int(item.buyNum)));
        return amount;
    }

    private String realPrice()
    {
        // Postage counts only with an address and the coupon only once confirmed.
        double real = BigDecimalUtils.add(amount(), address == null ? 0 : num(address.postage));
        real = BigDecimalUtils.sub(real, coupon == null ? 0 : num(coupon.couponAmount));
        // Math.max keeps the result at 0 or more, so a coupon larger than the subtotal plus
        // postage shows 0, not a negative amount.
        return MineOrderTools.convertPrice02(String.valueOf(Math.max(real, 0)));
    }

    private void showPrice()
    {
        // Recomputes everything from the current goods, address and coupon on every call.
        amountTv.setText(MineOrderTools.convertPrice03(String.valueOf(amount())));
        postageTv.setText(MineOrderTools.convertPrice03(address == null ? "0" : address.postage));
        couponValueTv.setText("-" + MineOrderTools.convertPrice03(coupon == null ? "0" : coupon.couponAmount));
        realTv.setText(MineOrderTools.convertPrice03(realPrice()));
        realBottomTv.setText(String.format("实付：%s", MineOrderTools.convertPrice03(realPrice())));
    }

    private void setAddress(EntadressInfoData address)
    {
        this.address = address;
        // A null address shows the add-address prompt and clears the address line.
        nameTv.setText(address == null ? getString(R.string.order_payment_add_address) : address.name + "  " + address.telNumber);
        addressTv.setText(address == null ? "" : address.area + address.adress);
        // Redraws prices because postage depends on the address.
        showPrice();
    }

    @Override
    public void fitOnClick(View view)
    {
        if (view.getId() == R.id.address_rl)
        {
            // The picker gets the current address code, or "" when none; its pick returns as a
            // SelectAddressEvent.
            startActivity(new Intent(this, GetTakeGoodsActivity.class).putExtra(GetTakeGoodsActivity.KEY_SELECT_CODE, address == null ? "" : address.adressCode));
            AnimationUtil.pageJumpAnim(this, 0);
        }
        else if (view.getId() == R.id.coupon_rl && !coupons.isEmpty())
        {
            startActivity(new Intent(this, MineCouponActivity.class).putExtra(MineCouponActivity.KEY_COUPON_LIST, coupons));
            AnimationUtil.pageJumpAnim(this, 0);
        }
        else if (view.getId() == R.id.submit_tv)
        {
            // Without an address the order is not sent and an error dialog names the missing
            // address.
            if (address == null)
            {
                errorDialog.showErrorDialog(getString(R.string.order_payment_add_address));
                return;
            }
            ArrayList<OrderData> orderList = new ArrayList<>();
            for (EntshopcartInfoData item : goods)
            {
                OrderData order = new OrderData();
                order.proCode = item.proCode;
                order.protypeCode = item.protypeCode;
                order.colorCode = item.colorCode;
                order.sizeCode = item.sizeCode;
                order.buyNum = item.buyNum;
                orderList.add(order);
            }
            RequestModel requestModel = new RequestModel();
            // Goods go as one JSON string built by Gson.
            requestModel.lstGoods = new Gson().toJson(orderList);
            requestModel.adressCode = address.adressCode;
            // No coupon is sent as an empty couponId.
            requestModel.couponId = coupon == null ? "" : coupon.couponId;
            requestModel.timeKey = timeKey;
            // The progress dialog is closed by getDataSuccess or getDataFail.
            dialog.createProgressDialog(this, "请稍后");
            presenter.generateOrder(this, requestModel);
        }
    }

    /**
     * 选中的优惠券交给服务器验证，验证通过才使用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponSelected(EntcouponDetData selected)
    {
        // The check list carries product, color, size and count but no protypeCode.
        ArrayList<CouponData> couponList = new ArrayList<>();
        for (EntshopcartInfoData item : goods)
        {
            CouponData data = new CouponData();
            data.proCode = item.proCode;
            data.colorCode = item.colorCode;
            data.sizeCode = item.sizeCode;
            data.buyNum = item.buyNum;
            couponList.add(data);
        }
        RequestModel requestModel = new RequestModel();
        requestModel.lstGoods = new Gson().toJson(couponList);
        requestModel.couponId = selected.couponId;
        // The coupon is not applied here; the reply in getDataSuccess decides.
        presenter.checkCoupon(this, requestModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressSelected(SelectAddressEvent event)
    {
        // A null address in the event puts the page back into the add-address state.
        setAddress(event.entadressInfoData);
    }

    @Override
    public <T> void getDataSuccess(T data)
    {
        // Closes the dialog on every reply, including the address and coupon replies that opened
        // none.
        dialog.closeDialog();
        // Applied only while no address is set, so a pick made before the list arrives is kept.
        if (data instanceof GetTakeGoodsReformer && address == null && ((GetTakeGoodsReformer) data).lstadressInfo != null)
        {
            // The first item is taken, then each item with isAdress "1" replaces it. Example: A
            // "0", B "1", C "0" gives B; an empty list leaves null.
            for (EntadressInfoData item : ((GetTakeGoodsReformer) data).lstadressInfo)
                if (address == null || "1".equals(item.isAdress))
                    address = item;
            setAddress(address);
        }
        else if (data instanceof CheckCouponReformer && ((CheckCouponReformer) data).lstCouponDet != null && !((CheckCouponReformer) data).lstCouponDet.isEmpty())
        {
            // The first coupon in the reply is used and replaces any earlier one.
            coupon = ((CheckCouponReformer) data).lstCouponDet.get(0);
            couponTv.setText(coupon.couponTitle);
            showPrice();
            // Posted so the scroll runs after the new text and prices are applied.
            scrollView.post(new MineOrderPaymentActivity$ScrollBottomRunnable(this));
        }
        else if (data instanceof CheckCouponReformer)
            errorDialog.showErrorDialog(getString(R.string.order_payment_coupon_invalid));
        else if (data instanceof GenerateOrderReformer && ((GenerateOrderReformer) data).entError != null)
        {
            // errorCode may be null: errorCodeToString then gets "null", and the listener closes
            // the page.
            String errorCode = ((GenerateOrderReformer) data).entError.errorCode;
            dialog.createChoiceDialog(new MineOrderPaymentActivity$PayErrorDialogListener(this, errorCode), this, "", MineOrderTools.errorCodeToString(String.valueOf(errorCode)));
        }
        else if (data instanceof GenerateOrderReformer)
        {
            if (fromType == 1)
                scrollView.post(new MineOrderPaymentActivity$RefreshCartRunnable(this));
            // Built from local figures; the VIP discount and sale fields stay unset.
            PaySuccessModel model = new PaySuccessModel();
            model.allPrice = String.valueOf(amount());
            // address was checked non-null before submit.
            model.postage = address.postage;
            model.couponAmount = coupon == null ? null : coupon.couponAmount;
            model.actualValue = realPrice();
            // The pay page gets the locally computed real price, not a server amount.
            startActivity(new Intent(this, MineOrderPayMethodActivity.class)
                    .putExtra(MineOrderPayMethodActivity.KEY_DATA, goods)
                    .putExtra(MineOrderPayMethodActivity.KEY_REAL_MONEY, realPrice())
                    .putExtra(MineOrderPayMethodActivity.KEY_ORDER_ID, ((GenerateOrderReformer) data).orderId)
                    .putExtra(MineOrderPayMethodActivity.KEY_PAY_SUCCESS_DATA, model));
            // The page is closed so going back from the pay page skips it.
            finish();
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    @Override
    public <T> void getDataFail(T data)
    {
        // Failures only close the dialog; nothing is shown.
        dialog.closeDialog();
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters before super so no event reaches a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        finish();
        // Exit animation 1; forward jumps here use 0.
        AnimationUtil.pageJumpAnim(this, 1);
    }
}
