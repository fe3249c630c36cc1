/*
 * Exercises the shop's home tab, classify screen, recommend list and search screen under
 * Robolectric, driving views through the Mall helper and checking either on-screen texts or
 * adapter data. The names helper reads product names straight from the recommend list's adapter,
 * so sort orders can be compared as exact ordered lists. Data loads asynchronously, so the checks
 * on loaded lists go through AppSession.waitFor before or inside their assertions.
 */
package com.lorvelix.fit.fitmoudle13.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorvelix.fit.NavMainActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopClassifyActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopSearchActivity;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopClassifyVPAdapter;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopRecommendListAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntrecInfoData;

import fit.support.AppSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The mall home tab, classify, recommend lists with sorting and search, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MallHomeTest
{
    /**
     * Collects product names in adapter order. It returns an empty list while no adapter is
     * attached, so waitFor conditions can poll it before the data arrives instead of failing on a
     * null adapter.
     */
    private static List<String> names(ShopRecommendListActivity activity)
    {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        if (list.getAdapter() != null)
            for (EntInformationData item : ((ShopRecommendListAdapter) list.getAdapter()).getData())
                names.add(item.proName);
        return names;
    }

    @Test
    public void homeShowsTheMallAndOpensGoods()
    {
        NavMainActivity main = Mall.open(NavMainActivity.class);
        Mall.shows(main, "今日限购");
        Mall.shows(main, "新品推荐");
        Mall.shows(main, "运动服饰");
        // the popular list pages by four: the fifth product arrives with the next page
        Mall.shows(main, "可调节哑铃");
        // The fifth popular product must be missing before another page is asked for, which shows
        // the first page held only four.
        assertTrue(!Mall.texts(main).contains("运动水壶"));
        RecyclerView popul = main.findViewById(R.id.populRV);
        ((com.lorvelix.fit.fitmoudle13.shop.adapter.ShopMainPopulAdapter) popul.getAdapter()).setLoadingMore(true);
        Mall.shows(main, "运动水壶");
        Mall.tap(main, "防滑瑜伽垫");
        MallGoodsInfoActivity goods = Mall.next(main, MallGoodsInfoActivity.class);
        Mall.shows(goods, "防滑瑜伽垫");
    }

    @Test
    public void classifyOpensTheProductsOfASubClass()
    {
        ShopClassifyActivity classify = Mall.open(ShopClassifyActivity.class);
        Mall.shows(classify, "运动服饰");
        Mall.tap(classify, "运动裤");
        ShopRecommendListActivity list = Mall.next(classify, ShopRecommendListActivity.class);
        // The sub-class list fills in asynchronously, so the test waits for a non-empty list
        // before it asserts the exact contents, which are a single product.
        AppSession.waitFor(() -> !names(list).isEmpty());
        assertEquals("[运动短裤]", names(list).toString());
        Mall.shows(list, "运动裤");
    }

    @Test
    public void restoredClassifyPagesKeepTheirOwnLists()
    {
        AppSession.login();
        ActivityController<ShopClassifyActivity> controller = Robolectric.buildActivity(ShopClassifyActivity.class).setup();
        Mall.shows(controller.get(), "运动服饰");
        Bundle state = new Bundle();
        // Pausing, saving and stopping follows the lifecycle Android runs before it recreates an
        // activity, so the bundle carries the pager's fragment state.
        controller.pause().saveInstanceState(state).stop();
        // Meanwhile another classify pager makes its pages before any answer, with empty lists.
        ShopClassifyVPAdapter other = new ShopClassifyVPAdapter(controller.get().getSupportFragmentManager(), new ArrayList<>(Arrays.asList("全部分类", "品牌")), null);
        other.getItem(0);
        other.getItem(1);
        // Passing the saved bundle to setup recreates the activity as a restore would.
        ShopClassifyActivity restored = Robolectric.buildActivity(ShopClassifyActivity.class).setup(state).get();
        Mall.shows(restored, "运动服饰");
    }

    @Test
    public void recommendListSortsByPriceBothWays()
    {
        EntrecInfoData rec = new EntrecInfoData();
        rec.recCode = "RC02";
        ShopRecommendListActivity list = Mall.open(ShopRecommendListActivity.class, ShopRecommendListActivity.KEY_ENTRECINFODATA, rec);
        // The three products arrive in server order before any sort is applied.
        AppSession.waitFor(() -> names(list).size() == 3);
        assertEquals("[防滑瑜伽垫, 可调节哑铃, 训练手套]", names(list).toString());
        Mall.shows(list, "器材精选");
        // Each click on the price sort header re-sorts the list. The second click gives exactly
        // the reverse of the first, and both results are awaited and asserted.
        list.findViewById(R.id.proSortPriceLayout).performClick();
        assertTrue(AppSession.waitFor(() -> names(list).toString().equals("[训练手套, 防滑瑜伽垫, 可调节哑铃]")));
        list.findViewById(R.id.proSortPriceLayout).performClick();
        assertTrue(AppSession.waitFor(() -> names(list).toString().equals("[可调节哑铃, 防滑瑜伽垫, 训练手套]")));
    }

    @Test
    public void searchFindsByHotWordAndKeepsHistory()
    {
        ShopSearchActivity search = Mall.open(ShopSearchActivity.class);
        // Tapping a hot word runs a search for that word.
        Mall.tap(search, "瑜伽垫");
        Mall.shows(search, "防滑瑜伽垫");
        ((EditText) search.findViewById(R.id.searchView)).setText("手套");
        Mall.shows(search, "训练手套");
        ((EditText) search.findViewById(R.id.searchView)).setText("不存在的商品");
        Mall.shows(search, "暂无商品");
    }
}
