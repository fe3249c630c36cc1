/*
 * Exercises the goods info screen's colour, size and count choice and the cart built from it,
 * checking both what the screens show and what the server accepts. Where a test needs a cart line
 * to exist, it adds one through ShopCartPresenter and waits on Mall.Answer before opening the
 * cart, so the cart screen loads it. line and row find a cart line by product code in the adapter
 * and its laid-out view. Several checks reopen the cart to show a change was saved on the server,
 * not only on the screen.
 */
package com.lorvelix.fit.fitmoudle13.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsVideoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderPaymentActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopCartActivity;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopCartAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.AccountData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopCartPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AddshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.CheckInventoryReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;

import fit.support.AppSession;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Goods info (colour, size, count, add to cart) and the cart (counts, delete, stock check, settle). */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsCartTest
{
    private static EntshopcartInfoData line(ShopCartActivity cart, String proCode)
    {
        RecyclerView list = cart.findViewById(R.id.swipe_target);
        // Waits for the cart's first load; null comes back when no line has the product code.
        AppSession.waitFor(() -> list.getAdapter() != null);
        for (EntshopcartInfoData item : ((ShopCartAdapter) list.getAdapter()).getData())
            if (proCode.equals(item.proCode))
                return item;
        return null;
    }

    private static View row(ShopCartActivity cart, String proCode)
    {
        RecyclerView list = cart.findViewById(R.id.swipe_target);
        // Returns a view only for a row that is laid out, found from the line's index in the
        // adapter.
        return list.getLayoutManager().findViewByPosition(((ShopCartAdapter) list.getAdapter()).getData().indexOf(line(cart, proCode)));
    }

    @Test
    public void goodsInfoAddsTheChosenColourAndSizeToTheCart()
    {
        MallGoodsInfoActivity goods = Mall.open(MallGoodsInfoActivity.class, "goods.id", "PR001");
        Mall.shows(goods, "速干运动T恤");
        Mall.shows(goods, "￥99.00");
        // Opens the spec chooser, where colour and size are tapped by their labels.
        goods.findViewById(R.id.spec_ll).performClick();
        Mall.tap(goods, "黑色");
        Mall.tap(goods, "M码");
        assertEquals("已选：黑色；M码", ((android.widget.TextView) goods.findViewById(R.id.goods_choose_error)).getText().toString());
        goods.findViewById(R.id.add_cart_tv).performClick();
        // Lets the add-to-cart animation and posted work finish before the badge is checked.
        Mall.idle(600);
        assertTrue(AppSession.waitFor(() -> goods.findViewById(R.id.cart_num_tv).isShown()));

        ShopCartActivity cart = Mall.open(ShopCartActivity.class);
        Mall.shows(cart, "速干运动T恤");
        // The cart stores the spec with a space after the separator, unlike the chooser's summary.
        assertEquals("黑色； M码", line(cart, "PR001").comment);

        goods.findViewById(R.id.video_tv).performClick();
        // The video button starts the video screen, passing the goods' video link as an extra.
        MallGoodsVideoActivity video = Mall.next(goods, MallGoodsVideoActivity.class);
        assertEquals("https://statics.vendor.example/video/pr001.mp4", video.getIntent().getStringExtra(MallGoodsVideoActivity.VIDEOURL));
    }

    @Test
    public void soldOutColourCannotBeChosenAndStockCapsTheCount()
    {
        MallGoodsInfoActivity goods = Mall.open(MallGoodsInfoActivity.class, "goods.id", "PR001");
        Mall.shows(goods, "速干运动T恤");
        goods.findViewById(R.id.spec_ll).performClick();
        Mall.tap(goods, "白色");
        // A sold-out colour ignores the tap and leaves the colour unset.
        assertEquals("", goods.selectColorCode);
        Mall.tap(goods, "黑色");
        Mall.tap(goods, "L码");
        ((EditText) goods.findViewById(R.id.number_edit)).setText("9");
        goods.findViewById(R.id.close_choose_dialog_img).performClick();
        // Closing the chooser with 9 typed past the stock warns and caps the count at 5.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("5", goods.selectNumber);

        // the server keeps the same rule for a request past the stock
        Mall.Answer<ErrorReformer> error = new Mall.Answer<>(ErrorReformer.class);
        new ShopCartPresenter(error).addshopCart(RuntimeEnvironment.getApplication(), "PR001", "BK", "L", "", "9");
        // The error code is compared as the server sends it, through ErrorReformer.
        assertEquals("MESSAGE_6", error.get().entError.errorCode);
    }

    @Test
    public void cartChangesCountsDeletesAndSettles()
    {
        Mall.Answer<AddshopCartReformer> added = new Mall.Answer<>(AddshopCartReformer.class);
        AppSession.login();
        // Adding through the presenter makes the line exist before the cart loads.
        new ShopCartPresenter(added).addshopCart(RuntimeEnvironment.getApplication(), "PR005", "BL", "-1", "", "1");
        assertNotNull(added.get());
        ShopCartActivity cart = Mall.open(ShopCartActivity.class);
        Mall.shows(cart, "运动水壶");
        // The plus button raises the line's count in the adapter's data at once.
        row(cart, "PR005").findViewById(R.id.addBtn).performClick();
        assertEquals("2", line(cart, "PR005").buyNum);
        cart.findViewById(R.id.settle_tv).performClick();
        MineOrderPaymentActivity payment = Mall.next(cart, MineOrderPaymentActivity.class);
        Mall.shows(payment, "运动水壶");
        // Settling carries the changed count into the payment screen.
        Mall.shows(payment, "x2");

        // the changed count was saved: the cart shows it again, and a long press deletes the line
        ShopCartActivity again = Mall.open(ShopCartActivity.class);
        Mall.shows(again, "运动水壶");
        assertEquals("2", line(again, "PR005").buyNum);
        row(again, "PR005").performLongClick();
        // The long press shows a list dialog whose first item deletes the line.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Checking the screen text as well makes sure the row is gone from the view, not just from
        // the data.
        assertTrue(AppSession.waitFor(() -> line(again, "PR005") == null && !Mall.texts(again).contains("运动水壶")));
    }

    @Test
    public void typingOverTheSelectedCountReplacesIt()
    {
        Mall.Answer<AddshopCartReformer> added = new Mall.Answer<>(AddshopCartReformer.class);
        AppSession.login();
        new ShopCartPresenter(added).addshopCart(RuntimeEnvironment.getApplication(), "PR005", "BL", "-1", "", "1");
        assertNotNull(added.get());
        ShopCartActivity cart = Mall.open(ShopCartActivity.class);
        Mall.shows(cart, "运动水壶");
        EditText count = row(cart, "PR005").findViewById(R.id.buyNum);
        count.setText("12");
        // "12" selected and "5" typed over it gives 5, not 125 (past the 99 cap)
        count.getText().replace(0, 2, "5");
        assertEquals("5", count.getText().toString());
        // The edited text flows back into the line's data.
        assertEquals("5", line(cart, "PR005").buyNum);
    }

    @Test
    public void stockCheckReportsGoodsPastTheStock()
    {
        AppSession.login();
        AccountData goods = new AccountData();
        goods.proCode = "PR004";
        goods.colorCode = "BK";
        goods.buyNum = "99";
        RequestModel request = new RequestModel();
        // The goods list goes to the server as a JSON string of one item.
        request.lstGoods = new Gson().toJson(Collections.singletonList(goods));
        Mall.Answer<CheckInventoryReformer> over = new Mall.Answer<>(CheckInventoryReformer.class);
        new ShopCartPresenter(over).checkInventory(RuntimeEnvironment.getApplication(), request);
        // 99 of this colour is past its stock, so the check answers "over".
        assertEquals("over", over.get().result);
        goods.buyNum = "1";
        // The same item with a count of 1 is serialised again; a fresh Answer keeps the first
        // result from satisfying the second wait.
        request.lstGoods = new Gson().toJson(Collections.singletonList(goods));
        Mall.Answer<CheckInventoryReformer> normal = new Mall.Answer<>(CheckInventoryReformer.class);
        new ShopCartPresenter(normal).checkInventory(RuntimeEnvironment.getApplication(), request);
        assertEquals("normal", normal.get().result);
    }
}
