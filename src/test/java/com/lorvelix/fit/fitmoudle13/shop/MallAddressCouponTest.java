/*
 * Covers the take-goods address list with its add and edit screen, and the coupon screen's pages.
 * Screens are chained as the app chains them: Mall.next waits for the intent a screen starts and
 * opens its target with it. Server state carries across screens, so a change made on one screen is
 * checked on a freshly opened one. Where a screen needs data the mall's home would have fetched,
 * the test calls the presenter directly through Mall.Answer and waits for its answer first.
 */
package com.lorvelix.fit.fitmoudle13.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.lorvelix.fit.NavMainActivity;
import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.fitmoudle13.shop.activity.AddTakeGoodsActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.GetTakeGoodsActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineCouponActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity;
import com.lorvelix.fit.fitmoudle13.shop.adapter.GetTakeGoodsAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopMainPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.widget.CouponView;

import fit.support.AppSession;
import fit.support.Opened;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Take-goods addresses (add, edit, default, delete) and my coupons by state. */
@RunWith(RobolectricTestRunner.class)
public class MallAddressCouponTest
{
    /**
     * The rule supplies start, used by the last test to open the main page.
     */
    @Rule
    public final Opened opened = new Opened();

    private static List<EntadressInfoData> addresses(GetTakeGoodsActivity list)
    {
        RecyclerView rv = list.findViewById(R.id.address_rv);
        // An empty list until the adapter is set lets polling callers keep waiting.
        return rv.getAdapter() == null ? new ArrayList<>() : ((GetTakeGoodsAdapter) rv.getAdapter()).getData();
    }

    private static int indexOf(GetTakeGoodsActivity list, String name)
    {
        // Reads the adapter again on each pass, so it sees whichever adapter the list holds now;
        // -1 means absent.
        for (int i = 0; i < addresses(list).size(); i++)
            if (name.equals(addresses(list).get(i).name))
                return i;
        return -1;
    }

    private static void fill(AddTakeGoodsActivity add, int id, String text)
    {
        ((EditText) add.findViewById(id)).setText(text);
    }

    @Test
    public void addEditMakeDefaultAndDeleteAnAddress()
    {
        // the mall's public info (kept by the app when the mall opens) holds the default address
        AppSession.login();
        Mall.Answer<PublicInfoReformer> info = new Mall.Answer<>(PublicInfoReformer.class);
        new ShopMainPresenter(info).getpublicInfo(RuntimeEnvironment.getApplication());
        // get blocks until the presenter answers, so the public info is held before the address
        // screens open.
        info.get();
        GetTakeGoodsActivity list = Mall.open(GetTakeGoodsActivity.class);
        // Waits for the seeded address before acting, so the list is loaded.
        Mall.shows(list, "小健");
        list.findViewById(R.id.add_address_tv).performClick();
        AddTakeGoodsActivity add = Mall.next(list, AddTakeGoodsActivity.class);
        fill(add, R.id.take_goods_user_edit, "小林");
        fill(add, R.id.take_goods_phone_edit, "1390000000");
        fill(add, R.id.take_goods_spaceinfo_edit, "人民路1号");
        add.findViewById(R.id.save_use_tv).performClick();
        // A 10-digit number is refused on the screen itself, with no request sent.
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        fill(add, R.id.take_goods_phone_edit, "13900000000");
        // Opens the region picker and saves its preselected choice, since an address needs a
        // region.
        add.findViewById(R.id.take_goods_space_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        // This toggle makes the new address the default, as the isAdress checks below confirm.
        add.findViewById(R.id.choose_state_img_rl).performClick();
        add.findViewById(R.id.save_use_tv).performClick();
        assertTrue(AppSession.waitFor(add::isFinishing));
        // The new default moves to the top, and the seeded address drops to "0".
        assertTrue(AppSession.waitFor(() -> indexOf(list, "小林") == 0));
        assertEquals("1", addresses(list).get(0).isAdress);
        assertEquals("0", addresses(list).get(indexOf(list, "小健")).isAdress);

        RecyclerView rv = list.findViewById(R.id.address_rv);
        // The edit icon on the first row opens the same screen in edit mode.
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.set_address_img).performClick();
        AddTakeGoodsActivity edit = Mall.next(list, AddTakeGoodsActivity.class);
        // the edit screen renames the list's own item (an extra is not copied here): wait for the reloaded list
        Object edited = rv.getAdapter();
        fill(edit, R.id.take_goods_user_edit, "小林二");
        edit.findViewById(R.id.save_use_tv).performClick();
        // Requiring a new adapter rules out passing on the in-place rename alone; the old name
        // must also be gone.
        assertTrue(AppSession.waitFor(() -> rv.getAdapter() != edited && indexOf(list, "小林二") == 0 && indexOf(list, "小林") < 0));

        View row = rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_rl);
        row.performLongClick();
        // The long press shows a list dialog whose first item deletes the address.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(AppSession.waitFor(() -> indexOf(list, "小林二") < 0));
        // A fresh list screen shows the delete reached the server.
        GetTakeGoodsActivity again = Mall.open(GetTakeGoodsActivity.class);
        Mall.shows(again, "小健");
        assertEquals(-1, indexOf(again, "小林二"));
    }

    @Test
    public void holdingAnAddressOffersDeleteAndKeepsTheList()
    {
        GetTakeGoodsActivity list = Mall.open(GetTakeGoodsActivity.class);
        Mall.shows(list, "小健");
        RecyclerView rv = list.findViewById(R.id.address_rv);
        View row = rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_rl);
        // press, hold past the long-press time, release: the delete dialog opens, no address is picked
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The clock runs past the long-press and tap timeouts so the long-press callback fires
        // while the finger is still down; the release then comes as a separate event.
        Mall.idle(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100);
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        Mall.idle(100);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The release after a long press must not be taken as picking the address, which would
        // close the list.
        assertFalse("the address list closed on release", list.isFinishing());
    }

    @Test
    public void anAddressSaveTheServerRefusesShowsItsErrorAndStays()
    {
        AppSession.login();
        Mall.Answer<PublicInfoReformer> info = new Mall.Answer<>(PublicInfoReformer.class);
        new ShopMainPresenter(info).getpublicInfo(RuntimeEnvironment.getApplication());
        info.get();
        GetTakeGoodsActivity list = Mall.open(GetTakeGoodsActivity.class);
        Mall.shows(list, "小健");
        RecyclerView rv = list.findViewById(R.id.address_rv);
        // Edits the first seeded address, so every field except the phone is already valid.
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.set_address_img).performClick();
        AddTakeGoodsActivity add = Mall.next(list, AddTakeGoodsActivity.class);
        // 11 characters, so the screen sends it; the server wants 11 digits
        fill(add, R.id.take_goods_phone_edit, "138-1234-56");
        add.findViewById(R.id.save_use_tv).performClick();
        // The refusal arrives only as the server's error text shown in a toast.
        assertTrue("the server's error shown", AppSession.waitFor(() -> "地址信息有误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused save keeps the screen open with the input intact.
        assertFalse("the address screen closed", add.isFinishing());
    }

    private static List<String> titles(MineCouponActivity coupons, String holding)
    {
        // Pages are found by the coupons they hold rather than by position; null means no built
        // page holds the title yet.
        ViewPager pager = coupons.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++)
        {
            List<String> titles = new ArrayList<>();
            for (EntcouponDetData coupon : ((CouponView) pager.getChildAt(i)).getLstCouponDet())
                titles.add(coupon.couponTitle);
            if (titles.contains(holding))
                return titles;
        }
        return null;
    }

    @Test
    public void couponsByStateAndUsingOneOpensItsGoods()
    {
        MineCouponActivity coupons = Mall.open(MineCouponActivity.class);
        ((ViewPager) coupons.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Waits because each page fills its coupon list only after its own request answers.
        AppSession.waitFor(() -> titles(coupons, "无门槛券") != null);
        assertTrue(!titles(coupons, "无门槛券").contains("器材专享券"));
        // That state's page holds exactly this one coupon.
        assertEquals("[春季满减券]", titles(coupons, "春季满减券").toString());
        assertTrue(!titles(coupons, "器材专享券").contains("春季满减券"));
        ((ViewPager) coupons.findViewById(R.id.view_pager)).setCurrentItem(0);
        Mall.shows(coupons, "器材专享券");
        // The card is the title's grandparent; its select button uses the coupon.
        View card = (View) Mall.find(coupons.getWindow().getDecorView(), "器材专享券").getParent().getParent();
        card.findViewById(R.id.select_btn).performClick();
        // A coupon tied to goods opens the list of those goods.
        ShopRecommendListActivity goods = Mall.next(coupons, ShopRecommendListActivity.class);
        Mall.shows(goods, "防滑瑜伽垫");
    }

    @Test
    public void usingAnAllGoodsCouponBringsTheMallHomeBack()
    {
        AppSession.login();
        // The main page is started through the rule before the order pages, so it is the activity
        // brought back.
        NavMainActivity main = opened.start(NavMainActivity.class, null);
        Mall.open(MineOrderActivity.class);
        MineCouponActivity coupons = Mall.open(MineCouponActivity.class);
        Mall.shows(coupons, "新人满减券");
        View card = (View) Mall.find(coupons.getWindow().getDecorView(), "新人满减券").getParent().getParent();
        card.findViewById(R.id.select_btn).performClick();
        // Using a coupon valid for all goods closes the coupon screen.
        assertTrue(coupons.isFinishing());
        // the main page comes back to the front over the order pages, showing the mall home
        Intent front = shadowOf(main).getNextStartedActivity();
        assertEquals(NavMainActivity.class.getName(), front.getComponent().getClassName());
        // Only the CLEAR_TOP bit is compared, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, front.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Mall.shows(main, "今日限购");
    }
}
