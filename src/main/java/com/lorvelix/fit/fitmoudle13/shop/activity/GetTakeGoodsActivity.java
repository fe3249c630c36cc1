/*
 * Shows the delivery address list, lets the user pick one to send back, and starts adding a new
 * one. initLayout takes the current selection from the intent, builds the toolbar and list, and
 * asks the presenter for the addresses. getDataSuccess branches on the result type: a list result
 * builds a new adapter, an AddeditAdressReformer removes the row at deletePosition, and an
 * ErrorReformer shows its message. The separate listener class reads and writes selectCode and
 * deletePosition through the static accessors. EventBus registration in initLayout is paired with
 * unregistration in onDestroy, and each AddTakeGoodsEvent reloads the list.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.GetTakeGoodsAdapter;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.event.AddTakeGoodsEvent;
import com.lorvelix.fit.fitmoudle13.shop.presenter.TakeGoodsPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AddeditAdressReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetTakeGoodsReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址列表：点选一个地址返回，长按删除，编辑、新增进入 AddTakeGoodsActivity
 */
public class GetTakeGoodsActivity extends BaseActivity
{
    /** 当前选中的地址编码 */
    public static final String KEY_SELECT_CODE = "select.code";
    /**
     * Starts empty and is replaced only by a non-null intent extra, so the adapter never receives
     * null from this class.
     */
    private String selectCode = "";
    /**
     * Set by the listener before deleteAdress is called and read when the AddeditAdressReformer
     * arrives; only the latest position is held.
     */
    private int deletePosition;
    private TakeGoodsPresenter presenter;
    /**
     * Null until the first list result arrives, which is why the empty-view check tests for null.
     */
    private GetTakeGoodsAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;

    /**
     * These static accessors let the listener class in this package reach the private fields.
     */
    static String selectCode(GetTakeGoodsActivity activity)
    {
        return activity.selectCode;
    }

    /**
     * The setters return the value they assign, but callers ignore it.
     */
    static String setSelectCode(GetTakeGoodsActivity activity, String selectCode)
    {
        return activity.selectCode = selectCode;
    }

    static int setDeletePosition(GetTakeGoodsActivity activity, int position)
    {
        return activity.deletePosition = position;
    }

    static TakeGoodsPresenter presenter(GetTakeGoodsActivity activity)
    {
        return activity.presenter;
    }

    static GetTakeGoodsAdapter adapter(GetTakeGoodsActivity activity)
    {
        return activity.adapter;
    }

    @Override
    public void initLayout(Bundle bundle)
    {
        setContentView(R.layout.get_take_goods_activity);
        dialog = new DialogManager();
        // Without the extra, selectCode keeps its empty default.
        if (getIntent().getStringExtra(KEY_SELECT_CODE) != null)
            selectCode = getIntent().getStringExtra(KEY_SELECT_CODE);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitle(getString(R.string.take_goods_title));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.address_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.empty_view);
        findViewById(R.id.add_address_tv).setOnClickListener(new FitAction(this));
        presenter = new TakeGoodsPresenter(this, this);
        // The progress dialog opens before the request and is closed in both getDataSuccess and
        // getDataFail.
        dialog.createProgressDialog(this, "请稍后");
        presenter.getadressList(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Opens AddTakeGoodsActivity with no extras and uses animation 0, while going back uses 1.
     */
    @Override
    public void fitOnClick(View view)
    {
        startActivity(new Intent(this, AddTakeGoodsActivity.class));
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Override
    public <T> void getDataSuccess(T data)
    {
        dialog.closeDialog();
        // A list result whose lstadressInfo is null falls through, so any earlier adapter stays in
        // place.
        if (data instanceof GetTakeGoodsReformer && ((GetTakeGoodsReformer) data).lstadressInfo != null)
        {
            // Each reload builds a fresh adapter and hands it the current selectCode again.
            adapter = new GetTakeGoodsAdapter(this, ((GetTakeGoodsReformer) data).lstadressInfo, R.layout.get_take_goods_item);
            adapter.setSelectCode(selectCode);
            adapter.setDeleteAddressInterface(new GetTakeGoodsActivity$AddressItemListener(this));
            recyclerView.setAdapter(adapter);
        }
        else if (data instanceof AddeditAdressReformer)
            adapter.deleteItem(deletePosition);
        else if (data instanceof ErrorReformer && ((ErrorReformer) data).entError != null)
            new ErrorDialog(this).showErrorDialog(((ErrorReformer) data).entError.errorMessage);
        // Runs after every branch, including the error one; with no adapter or zero rows the empty
        // view shows.
        emptyView.setVisibility(adapter == null || adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public <T> void getDataFail(T data)
    {
        // A failure only closes the dialog and leaves the list and empty view as they were.
        dialog.closeDialog();
    }

    /**
     * 新增或编辑地址后重新读取列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddTakeGoodsEvent(AddTakeGoodsEvent event)
    {
        // Handled on the main thread; it reloads the whole list instead of patching a row.
        presenter.getadressList(this);
    }

    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }
}
