/*
 * Covers ordering and paying in the shop under Robolectric. A buy-now order moves from goods, to
 * payment with an address and coupon, to pay method, and then into my orders. The tests also cover
 * deleting and cancelling orders, details and tracking, a rejected settlement, and the pay success
 * screen. Payment never completes here, so the flows end by leaving the pay screen. The helpers
 * list, orders and order find a my-orders page's RecyclerView by its view class and search its
 * adapter data by order id; they need the page's view to be attached to the pager.
 */
package com.lorvelix.fit.fitmoudle13.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineCouponActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderDetailActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderPayMethodActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderPaySuccessActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderPaymentActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderTrackActivity;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MineOrderAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.PaySuccessModel;
import com.lorvelix.fit.fitmoudle13.shop.widget.MineAllOrderView;
import com.lorvelix.fit.fitmoudle13.shop.widget.MineCompletedOrderView;
import com.lorvelix.fit.fitmoudle13.shop.widget.MinePendPayView;
import com.lorvelix.fit.fitmoudle13.shop.widget.MinePendReceiveView;

import fit.support.AppSession;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Placing an order (address, coupon), paying (never paid), my orders, details, tracking, pay success. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest
{
    /**
     * Clicks the positive button of the most recent AlertDialog. It is called right after an
     * action that opens a confirmation dialog.
     */
    private static void confirm()
    {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The orders the page of my orders at index shows, once it has loaded. */
    private static RecyclerView list(MineOrderActivity activity, int page)
    {
        // The page index maps to a view class: 0 all, 1 pending payment, 2 pending receipt, 3
        // completed. An index outside 0..3 throws ArrayIndexOutOfBoundsException. Pages are
        // matched by class because the pager's child order need not match page order.
        Class<?> view = new Class<?>[] { MineAllOrderView.class, MinePendPayView.class, MinePendReceiveView.class, MineCompletedOrderView.class }[page];
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (view.isInstance(pager.getChildAt(i)))
                return pager.getChildAt(i).findViewById(R.id.swipe_target);
        // Null when that page's view is not among the pager's current children.
        return null;
    }

    private static ArrayList<EntorderdetInfoData> orders(MineOrderActivity activity, int page)
    {
        RecyclerView list = list(activity, page);
        AppSession.waitFor(() -> list.getAdapter() != null);
        // Copies the adapter data into a new list, so callers get their own list rather than the
        // adapter's.
        return new ArrayList<>(((MineOrderAdapter) list.getAdapter()).getData());
    }

    /**
     * Linear search by order id; null when the order is not on that page.
     */
    private static EntorderdetInfoData order(MineOrderActivity activity, int page, String orderId)
    {
        for (EntorderdetInfoData order : orders(activity, page))
            if (orderId.equals(order.entorderbaseInfo.orderId))
                return order;
        return null;
    }

    @Test
    public void buyNowWithCouponPlacesAnOrderThatStaysUnpaid()
    {
        MallGoodsInfoActivity goods = Mall.open(MallGoodsInfoActivity.class, "goods.id", "PR002");
        Mall.shows(goods, "防滑瑜伽垫");
        goods.findViewById(R.id.buy_now_tv).performClick();
        MineOrderPaymentActivity payment = Mall.next(goods, MineOrderPaymentActivity.class);
        Mall.shows(payment, "小健  13800000000");
        // The price is 129.00 before the coupon. After the coupon is chosen it drops to 119.00, a
        // discount of 10.
        Mall.shows(payment, "实付：¥129.00");
        // the coupon list opens in choosing mode; the chosen one is checked by the server
        payment.findViewById(R.id.coupon_rl).performClick();
        MineCouponActivity coupons = Mall.next(payment, MineCouponActivity.class);
        Mall.tap(coupons, "新人满减券");
        Mall.shows(payment, "实付：¥119.00");
        payment.findViewById(R.id.submit_tv).performClick();
        // Submitting closes the payment screen and opens the pay method screen with the new
        // order's id.
        assertTrue(AppSession.waitFor(() -> payment.isFinishing()));
        MineOrderPayMethodActivity pay = Mall.next(payment, MineOrderPayMethodActivity.class);
        Mall.shows(pay, "¥119.00");
        String orderId = pay.getIntent().getStringExtra(MineOrderPayMethodActivity.KEY_ORDER_ID);
        pay.findViewById(R.id.wechat_rl).performClick();
        pay.findViewById(R.id.pay_tv).performClick();
        // Paying never completes here: a toast reports it and the screen stays open.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // leaving gives up the payment and shows the order waiting for payment
        pay.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MineOrderActivity mine = Mall.next(pay, MineOrderActivity.class);
        ((ViewPager) mine.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppSession.waitFor(() -> order(mine, 1, orderId) != null);
        // On the pending-payment page the new order has state "1" and keeps the discounted price
        // 119.00.
        assertEquals("1", order(mine, 1, orderId).entorderbaseInfo.orderState);
        assertEquals("119.00", order(mine, 1, orderId).entorderbaseInfo.realPrice);
    }

    @Test
    public void myOrdersByStateDeleteAndCancel()
    {
        MineOrderActivity mine = Mall.open(MineOrderActivity.class);
        AppSession.waitFor(() -> order(mine, 0, "O0002") != null);
        assertEquals("3", order(mine, 0, "O0002").entorderbaseInfo.orderState);
        ((ViewPager) mine.findViewById(R.id.view_pager)).setCurrentItem(3);
        AppSession.waitFor(() -> order(mine, 3, "O0001") != null);
        // O0002, state "3" on the all page, must be absent from the completed page, so indexOf
        // returns -1.
        assertEquals(-1, orders(mine, 3).indexOf(order(mine, 3, "O0002")));
        // Finds the laid-out row at O0001's adapter position and clicks its delete icon; the row
        // must currently be laid out, or findViewByPosition returns null.
        list(mine, 3).getLayoutManager().findViewByPosition(orders(mine, 3).indexOf(order(mine, 3, "O0001"))).findViewById(R.id.order_delete_icon).performClick();
        confirm();
        assertTrue(AppSession.waitFor(() -> order(mine, 3, "O0001") == null));

        // a shipped order's details cannot be cancelled, but can be tracked
        MineOrderDetailActivity detail = Mall.open(MineOrderDetailActivity.class, MineOrderDetailActivity.KEY_ORDER_DATA, order(mine, 0, "O0002"));
        Mall.shows(detail, "已发货");
        // The operate button that cancels is hidden for a shipped order.
        assertFalse(detail.findViewById(R.id.order_operate_tv).isShown());
        detail.findViewById(R.id.track_tv).performClick();
        MineOrderTrackActivity track = Mall.next(detail, MineOrderTrackActivity.class);
        Mall.shows(track, "物流公司：顺丰速运");
        Mall.shows(track, "商品已发货");
        Mall.shows(track, "订单已提交");
    }

    @Test
    public void orderDetailCancelsAnUnpaidOrder()
    {
        MallGoodsInfoActivity goods = Mall.open(MallGoodsInfoActivity.class, "goods.id", "PR004");
        Mall.shows(goods, "可调节哑铃");
        goods.findViewById(R.id.buy_now_tv).performClick();
        MineOrderPaymentActivity payment = Mall.next(goods, MineOrderPaymentActivity.class);
        Mall.shows(payment, "小健  13800000000");
        payment.findViewById(R.id.submit_tv).performClick();
        AppSession.waitFor(() -> payment.isFinishing());
        // The order id is read from the intent that opened the pay method screen.
        String orderId = Mall.next(payment, MineOrderPayMethodActivity.class).getIntent().getStringExtra(MineOrderPayMethodActivity.KEY_ORDER_ID);

        MineOrderActivity mine = Mall.open(MineOrderActivity.class);
        AppSession.waitFor(() -> order(mine, 0, orderId) != null);
        MineOrderDetailActivity detail = Mall.open(MineOrderDetailActivity.class, MineOrderDetailActivity.KEY_ORDER_DATA, order(mine, 0, orderId));
        Mall.shows(detail, "等待支付");
        Mall.tap(detail, "取消订单");
        confirm();
        Mall.shows(detail, "已取消");
        // A fresh my-orders screen reloads from the server, where the cancelled order now has
        // state "5".
        MineOrderActivity again = Mall.open(MineOrderActivity.class);
        AppSession.waitFor(() -> order(again, 0, orderId) != null);
        assertEquals("5", order(again, 0, orderId).entorderbaseInfo.orderState);
    }

    @Test
    public void submittingWithAStaleSettlementShowsTheErrorAndCloses()
    {
        EntshopcartInfoData item = new EntshopcartInfoData();
        item.proCode = "PR005";
        item.colorCode = "BL";
        item.buyNum = "1";
        item.fitPrice = "49.00";
        ArrayList<EntshopcartInfoData> goods = new ArrayList<>();
        goods.add(item);
        // Opens payment directly with one cart item and the time key "stale". The server rejects
        // that settlement on submit, the dialog shows its message, and confirming it closes the
        // screen.
        MineOrderPaymentActivity payment = Mall.open(MineOrderPaymentActivity.class, MineOrderPaymentActivity.KEY_DATA, goods, MineOrderPaymentActivity.KEY_TIME_KEY, "stale");
        Mall.shows(payment, "小健  13800000000");
        payment.findViewById(R.id.submit_tv).performClick();
        assertTrue(AppSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "超时".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        confirm();
        assertTrue(AppSession.waitFor(payment::isFinishing));
    }

    @Test
    public void paySuccessShowsTheAmountsAndOpensTheOrders()
    {
        PaySuccessModel model = new PaySuccessModel();
        // Amounts add up as 129 + 0 postage − 10 coupon = 119. They are shown as ¥119.00 and -¥10.
        model.allPrice = "129";
        model.postage = "0";
        model.couponAmount = "10";
        model.actualValue = "119";
        MineOrderPaySuccessActivity success = Mall.open(MineOrderPaySuccessActivity.class, MineOrderPaySuccessActivity.KEY_DATA, model,
                MineOrderPaySuccessActivity.KEY_PAY_METHOD, "1", MineOrderPaySuccessActivity.KEY_PAGE_FROM, "0");
        Mall.shows(success, "微信支付");
        Mall.shows(success, "¥119.00");
        Mall.shows(success, "-¥10");
        success.findViewById(R.id.check_my_order).performClick();
        MineOrderActivity mine = Mall.next(success, MineOrderActivity.class);
        // Check my orders opens my orders on page 2, pending receipt in list()'s mapping.
        assertEquals(2, ((ViewPager) mine.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
