/*
 * Shows the shopping cart and drives its edits, deletion and checkout. Requests go out through
 * ShopCartPresenter, and results come back to getDataSuccess or getDataFail, which branch on the
 * reformer type. Checkout is a chain: fitOnClick sends updateshopCart and checkInventory,
 * inventory success sends accountshopCart, and that success opens MineOrderPaymentActivity.
 * oldList is the baseline that updateshopCart compares with the adapter data, and it is reset
 * after each load and each successful update. The static helpers below give the listener classes
 * access to private state, such as isEdit, which switches the bottom bar and the all-check box
 * between purchase and edit selection.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopCartAdapter;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.event.EventConstant;
import com.lorvelix.fit.fitmoudle13.shop.model.AccountData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopCartPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AccountshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.CheckInventoryReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.DeleteProductReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetShopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.UpdateshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 购物车：修改数量、勾选、删除（长按单个或编辑模式批量）、结算前检查库存
 */
public class ShopCartActivity extends BaseActivity
{
    /**
     * Pulling down calls loadCart through CartRefreshListener. The code also sets it refreshing to
     * reload after a delete, on a REFRESH_CART event and after the inventory dialog.
     */
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerView mCartRV;
    /**
     * Null until the first cart load succeeds, so the listeners and showTotals check it before
     * use.
     */
    private ShopCartAdapter adapter;
    private ShopCartPresenter presenter;
    private AppCompatCheckBox mAllCheck;
    private TextView mEditTv, mTotalPriceTv, mSettleTv;
    private View mDeleteTv, mEmptyView;
    /** 购物车的原始数据，修改后与之比较得出要更新的项 */
    private ArrayList<EntshopcartInfoData> oldList = new ArrayList<>();
    /** 全选框由用户点击时才处理（代码设置时为 false） */
    private boolean isUserCheck = true;
    /**
     * When true, the all-check box and the count work on isEditChecked instead of the purchase
     * check, and the bar shows delete instead of settle.
     */
    private boolean isEdit = false;

    /**
     * Delete is shown only in edit mode. The price uses INVISIBLE, not GONE, so it keeps its space
     * in the bar while hidden.
     */
    static void refreshEditState(ShopCartActivity activity)
    {
        activity.mDeleteTv.setVisibility(activity.isEdit ? View.VISIBLE : View.GONE);
        activity.mSettleTv.setVisibility(activity.isEdit ? View.GONE : View.VISIBLE);
        activity.mTotalPriceTv.setVisibility(activity.isEdit ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * isUserCheck is false around setChecked so that AllCheckChangeListener ignores this
     * code-driven change. Without it, syncing the box would tick or untick every item.
     */
    static void refreshAllCheck(ShopCartActivity activity)
    {
        activity.isUserCheck = false;
        activity.mAllCheck.setChecked(activity.adapter != null && activity.adapter.isTotalChooseed());
        activity.isUserCheck = true;
    }

    /**
     * Before the first load there is no adapter and the labels keep their text. The %s
     * placeholders show totalPrice and chooseNum as they are.
     */
    static void showTotals(ShopCartActivity activity)
    {
        if (activity.adapter == null)
            return;
        activity.mTotalPriceTv.setText(String.format("合计：%s", activity.adapter.totalPrice));
        activity.mSettleTv.setText(String.format("结算(%s)", activity.adapter.chooseNum));
    }

    /**
     * These accessors exist because the listener classes are separate classes and cannot read the
     * private fields.
     */
    static SwipeToLoadLayout mSwipeToLoadLayout(ShopCartActivity activity)
    {
        return activity.mSwipeToLoadLayout;
    }

    static boolean isUserCheck(ShopCartActivity activity)
    {
        return activity.isUserCheck;
    }

    static ShopCartAdapter adapter(ShopCartActivity activity)
    {
        return activity.adapter;
    }

    static boolean isEdit(ShopCartActivity activity)
    {
        return activity.isEdit;
    }

    /**
     * Returns the value just assigned.
     */
    static boolean setIsEdit(ShopCartActivity activity, boolean isEdit)
    {
        return activity.isEdit = isEdit;
    }

    /**
     * 全选框改变了每一项之后：重新计算数量、总价并刷新列表
     */
    static void totalsChanged(ShopCartActivity activity)
    {
        // Needs a non-null adapter. In edit mode chooseNum is the number of edit-checked items, so
        // three items with two ticked gives 2, and the price is left as it was.
        if (activity.isEdit)
        {
            activity.adapter.chooseNum = 0;
            for (EntshopcartInfoData data : activity.adapter.getData())
                activity.adapter.chooseNum += data.isEditChecked ? 1 : 0;
            showTotals(activity);
        }
        else
            activity.adapter.calculateTotalPriceAndChooseNum();
        // Makes every row redraw its checkbox after the bulk change.
        activity.adapter.notifyDataSetHasChanged();
    }

    static void loadCart(ShopCartActivity activity)
    {
        activity.presenter.getshopCart(activity);
    }

    /**
     * The position must be valid. Only that item's shopCartId is sent.
     */
    static void deleteItem(ShopCartActivity activity, int position)
    {
        activity.presenter.deleteProduct(activity, activity.adapter.getItem(position).shopCartId);
    }

    static void setEditLabel(ShopCartActivity activity, int resId)
    {
        activity.mEditTv.setText(resId);
    }

    /**
     * Joins the shopCartIds of the edit-checked items with commas, with no separator before the
     * first. For ids 5 and 9 it sends "5,9".
     */
    static void deleteChecked(ShopCartActivity activity)
    {
        StringBuilder ids = new StringBuilder();
        for (EntshopcartInfoData data : activity.adapter.getData())
            if (data.isEditChecked)
                ids.append(ids.length() == 0 ? "" : ",").append(data.shopCartId);
        activity.presenter.deleteProduct(activity, ids.toString());
    }

    /**
     * Wires the views and their listeners, creates the presenter and then requests the first
     * refresh. Registers for EventBus, which onDestroy undoes.
     */
    @Override
    public void initLayout(Bundle bundle)
    {
        setContentView(R.layout.shop_cart_activity);
        dialog = new DialogManager();
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitle(getString(R.string.shop_cart_title));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mEditTv = findViewById(R.id.edit_tv);
        mEditTv.setOnClickListener(new ShopCartActivity$EditClickListener(this));
        mAllCheck = findViewById(R.id.all_check);
        mAllCheck.setOnCheckedChangeListener(new ShopCartActivity$AllCheckChangeListener(this));
        mTotalPriceTv = findViewById(R.id.total_price_tv);
        mSettleTv = findViewById(R.id.settle_tv);
        // Settle and delete share this handler type, and fitOnClick tells them apart by view id.
        mSettleTv.setOnClickListener(new FitAction(this));
        mDeleteTv = findViewById(R.id.delete_tv);
        mDeleteTv.setOnClickListener(new FitAction(this));
        mEmptyView = findViewById(R.id.empty_view);
        mCartRV = findViewById(R.id.swipe_target);
        mCartRV.setLayoutManager(new LinearLayoutManager(this));
        presenter = new ShopCartPresenter(this);
        mSwipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(new ShopCartActivity$CartRefreshListener(this));
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        // Posted rather than run directly, so the first refresh is requested from the message
        // queue after this setup has finished.
        mSwipeToLoadLayout.post(new ShopCartActivity$StartRefreshRunnable(this));
        EventBus.getDefault().register(this);
    }

    @Override
    public void fitOnClick(View view)
    {
        // Both buttons do nothing while no cart is loaded or hasProChooseed is false.
        if (adapter == null || !adapter.hasProChooseed())
            return;
        if (view.getId() == R.id.delete_tv)
        {
            dialog.createChoiceDialog(new ShopCartActivity$DeleteConfirmDialogListener(this), this, "", getString(R.string.shop_cart_delete_hint));
            return;
        }
        // 结算：先把修改过的数量、勾选同步到服务器，再检查库存
        presenter.updateshopCart(this, oldList, adapter.getData());
        // Only checked items are copied, each with six fields, and the list is sent as a JSON
        // array in lstGoods.
        ArrayList<AccountData> goods = new ArrayList<>();
        for (EntshopcartInfoData data : adapter.getCheckedDatas())
        {
            AccountData item = new AccountData();
            item.proCode = data.proCode;
            item.colorCode = data.colorCode;
            item.sizeCode = data.sizeCode;
            item.protypeCode = data.protypeCode;
            item.buyNum = data.buyNum;
            item.fitPrice = data.fitPrice;
            goods.add(item);
        }
        RequestModel requestModel = new RequestModel();
        requestModel.lstGoods = new Gson().toJson(goods);
        // Closed by closeDialog at the start of getDataSuccess or getDataFail.
        dialog.createProgressDialog(this, "请稍后");
        presenter.checkInventory(this, requestModel);
    }

    /**
     * Saves oldList from MineOrderTools.deepCopy as the new baseline for updateshopCart. The empty
     * view shows when the list is empty.
     */
    private void setCart(ArrayList<EntshopcartInfoData> lstPro)
    {
        oldList = MineOrderTools.deepCopy(lstPro);
        mEmptyView.setVisibility(lstPro.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter and its listeners are created only once. Later loads call replaceAll, and
        // setEdit is applied again so that a reload keeps the current mode.
        if (adapter == null)
        {
            adapter = new ShopCartAdapter(this, lstPro, R.layout.shop_cart_item, new ShopCartActivity$ItemCheckedChangeListener(this));
            adapter.setOnItemLongClickListener(new ShopCartActivity$ItemLongClickListener(this));
            adapter.setOnItemClickListener(new ShopCartActivity$ItemClickListener(this));
            mCartRV.setAdapter(adapter);
        }
        else
            adapter.replaceAll(lstPro);
        adapter.setEdit(isEdit);
        adapter.resetData();
    }

    @Override
    public <T> void getDataSuccess(T data)
    {
        // Every success closes the dialog and stops the refresh before branching on the type.
        dialog.closeDialog();
        mSwipeToLoadLayout.setRefreshing(false);
        if (data instanceof GetShopCartReformer)
            setCart(((GetShopCartReformer) data).isEmpty ? new ArrayList<>() : ((GetShopCartReformer) data).lstPro);
        else if (data instanceof UpdateshopCartReformer)
            oldList = MineOrderTools.deepCopy(new ArrayList<>(adapter.getData()));
        else if (data instanceof DeleteProductReformer)
            mSwipeToLoadLayout.setRefreshing(true);
        else if (data instanceof CheckInventoryReformer)
        {
            // A result of "over" or any entError shows a dialog whose buttons all reload the cart.
            // Otherwise a second progress dialog opens and the order is priced with
            // accountshopCart.
            if ("over".equals(((CheckInventoryReformer) data).result) || ((CheckInventoryReformer) data).entError != null)
                dialog.createChoiceDialog(new ShopCartActivity$InventoryDialogListener(this), this, "", getString(R.string.shop_cart_inventory_hint));
            else
            {
                dialog.createProgressDialog(this, "请稍后");
                presenter.accountshopCart(this, adapter.getCheckedDatas());
            }
        }
        else if (data instanceof AccountshopCartReformer)
        {
            AccountshopCartReformer account = (AccountshopCartReformer) data;
            // Passes the checked items, the coupon list, the timeKey and a from-type of 1 to the
            // payment page.
            startActivity(new Intent(this, MineOrderPaymentActivity.class)
                    .putExtra(MineOrderPaymentActivity.KEY_DATA, adapter.getCheckedDatas())
                    .putExtra(MineOrderPaymentActivity.KEY_COUPON, account.lstCouponDet)
                    .putExtra(MineOrderPaymentActivity.KEY_TIME_KEY, account.timeKey)
                    .putExtra(MineOrderPaymentActivity.KEY_FROM_TYPE, 1));
            AnimationUtil.pageJumpAnim(this, 0);
        }
        else if (data instanceof ErrorReformer && ((ErrorReformer) data).entError != null)
            dialog.createChoiceDialog(new ShopCartActivity$ErrorDialogListener(this), this, "", ((ErrorReformer) data).entError.errorMessage);
    }

    @Override
    public <T> void getDataFail(T data)
    {
        // A failure shows ErrorDialog only for a Throwable whose message StringUtils.isNull does
        // not treat as empty. Other failures only close the dialog and stop the refresh.
        dialog.closeDialog();
        mSwipeToLoadLayout.setRefreshing(false);
        if (data instanceof Throwable && !StringUtils.isNull(((Throwable) data).getMessage()))
            new ErrorDialog(this).showErrorDialog(((Throwable) data).getMessage());
    }

    /**
     * Runs on the main thread. Only the REFRESH_CART string reloads the cart, and other strings
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event)
    {
        if (EventConstant.REFRESH_CART.equals(event))
            mSwipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Skipped before the first load, since there is no adapter data to compare with oldList.
     */
    @Override
    protected void onStop()
    {
        // 离开时保存修改过的数量、勾选
        if (adapter != null)
            presenter.updateshopCart(this, oldList, adapter.getData());
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // Undoes the registration made in initLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // Passes 1 to the animation, where the forward jumps in this file pass 0.
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }
}
