/*
 * Lets the user create a new delivery address or edit one passed in through the intent, then saves
 * it through TakeGoodsPresenter. initLayout wires the views first, then loads the record into the
 * shared data field, then attaches listeners and sets the title. Three text watchers and the area
 * picker write into data as the user types and picks. The save click checks data and showAddress,
 * shows a progress dialog and hands data to the presenter. The presenter's reply arrives in
 * getDataSuccess or getDataFail, which close the dialog and either broadcast the saved address and
 * close the screen or show the error.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.event.AddTakeGoodsEvent;
import com.lorvelix.fit.fitmoudle13.shop.event.SelectAddressEvent;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.TakeGoodsPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AddTakeGoodsReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.AreaUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.stub.StubApp;

import org.greenrobot.eventbus.EventBus;

public class AddTakeGoodsActivity extends BaseActivity
{
    static {
        StubApp.interface11(10985);
    }

    /**
     * Address record being edited: prefilled from the intent or newly built, updated by the
     * watchers and the area picker, and sent to the presenter on save.
     */
    private EntadressInfoData data;
    private ImageView mChoose_state_img;
    private RelativeLayout mChoose_state_img_rl;
    private RTextView mSave_use_tv;
    private EditText mTake_goods_phone_edit;
    private TextView mTake_goods_space_tv;
    private EditText mTake_goods_spaceinfo_edit;
    private EditText mTake_goods_user_edit;
    public static String SELECTADDRESSMODEL = "selectaddressmodel";
    public static String SETTAKEGOODS = "settakegoods";
    /**
     * Area text shown to the user and checked by checkIsSave; it stays empty until the record is
     * prefilled or the area picker returns, so a new address cannot be saved before an area is
     * picked.
     */
    private String showAddress = "";
    private TakeGoodsPresenter takeGoodsPresenter;
    private CustomToolBar toolbar;
    /**
     * True when no record came in the intent; setViewLayout reads it to choose the add title over
     * the edit title.
     */
    private boolean titleFlg;
    private ErrorDialog errorDialog;

    /**
     * Runs the checks in order and stops at the first failure, showing its message in errorDialog.
     * For example, name "Li" with phone "1381234567" (10 characters) passes the name check, then
     * fails the length check with the i_48_1 message.
     */
    private boolean checkIsSave()
    {
        if (StringUtils.isNull(this.data.name)) {
            this.errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.i_47_1));
            return false;
        }
        if (StringUtils.isNull(this.data.telNumber)) {
            this.errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.i_48_1));
            return false;
        }
        // Only the character count is compared, so an empty phone and a wrong-length phone show
        // the same message.
        if (this.data.telNumber.length() != 11){
            this.errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.i_48_1));
            return false;
        }
        if (StringUtils.isNull(this.showAddress)) {
            this.errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.i_49_1));
            return false;
        }
        if (StringUtils.isNull(this.data.adress)) {
            this.errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.i_50_1));
            return false;
        }
        return true;
    }

    private void getInfo() {
        // The presenter is created here, so getInfo must run before any click or reply that uses
        // takeGoodsPresenter; it also writes to the views, so init must run first.
        this.takeGoodsPresenter = new TakeGoodsPresenter(this, this);
        EntadressInfoData entadressInfoData = (EntadressInfoData) getIntent().getSerializableExtra(SELECTADDRESSMODEL);
        this.data = entadressInfoData;
        int i;
        // New record: marked as not default with the literal "0", which the toggle in fitOnClick
        // compares against Constant.STR_0, and an empty address code.
        if (entadressInfoData == null) {
            this.data = new EntadressInfoData();
            this.data.isAdress = "0";
            this.data.adressCode = "";
            this.titleFlg = true;
        } else {
            this.titleFlg = false;
            this.mTake_goods_user_edit.setText(this.data.name);
            this.mTake_goods_phone_edit.setText(this.data.telNumber);
            this.mTake_goods_space_tv.setText(this.data.area);
            this.showAddress = this.data.area;
            this.mTake_goods_spaceinfo_edit.setText(this.data.adress);
            // The default-address image shows as selected only when isAdress equals
            // Constant.STR_1.
            ImageView imageView = this.mChoose_state_img;
            if (Constant.STR_1.equals(this.data.isAdress)) {
                i = R.mipmap.comm_btn_selected;
            } else {
                i = R.mipmap.btn_normal;
            }
            imageView.setImageResource(i);
        }
    }

    private void init() {
        this.toolbar = ((CustomToolBar) findViewById(R.id.toolbar));
        this.mTake_goods_user_edit = ((EditText) findViewById(R.id.take_goods_user_edit));
        this.mTake_goods_phone_edit = ((EditText) findViewById(R.id.take_goods_phone_edit));
        this.mTake_goods_space_tv = ((TextView) findViewById(R.id.take_goods_space_tv));
        this.mTake_goods_spaceinfo_edit = ((EditText) findViewById(R.id.take_goods_spaceinfo_edit));
        this.mChoose_state_img_rl = ((RelativeLayout) findViewById(R.id.choose_state_img_rl));
        this.mChoose_state_img = ((ImageView) findViewById(R.id.choose_state_img));
        this.mSave_use_tv = ((RTextView) findViewById(R.id.save_use_tv));
        this.errorDialog = new ErrorDialog(this);
    }

    /**
     * Called after getInfo, so the setText calls that prefill an edited record happen before the
     * watchers exist and skip their length checks.
     */
    private void setListener() {
        this.mChoose_state_img_rl.setOnClickListener(new FitAction(this));
        this.mSave_use_tv.setOnClickListener(new FitAction(this));
        this.mTake_goods_space_tv.setOnClickListener(new FitAction(this));
        // The int passed to each watcher picks which field of data it writes: 0 for name, 1 for
        // phone, 2 for detailed address.
        this.mTake_goods_user_edit.addTextChangedListener(new TakeGoodsTextWatcher(0));
        this.mTake_goods_user_edit.clearFocus();
        this.mTake_goods_user_edit.setSelected(false);
        this.mTake_goods_phone_edit.addTextChangedListener(new TakeGoodsTextWatcher(1));
        this.mTake_goods_phone_edit.clearFocus();
        this.mTake_goods_phone_edit.setSelected(false);
        this.mTake_goods_spaceinfo_edit.addTextChangedListener(new TakeGoodsTextWatcher(2));
        this.mTake_goods_spaceinfo_edit.clearFocus();
        this.mTake_goods_spaceinfo_edit.setSelected(false);
    }

    private void setViewLayout() {
        this.toolbar.setNavIcon(R.mipmap.btn_back_black);
        CustomToolBar customToolBar = this.toolbar;
        int i;
        // The add title is used for a new record and the edit title for one passed in.
        if (this.titleFlg) {
            i = R.string.i_39_1;
        } else {
            i = R.string.i_46_1;
        }
        customToolBar.setAppTitle(UseStringUtils.getStr(i));
        this.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        this.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(this.toolbar);
    }

    public void fitOnClick(View view)
    {
        // A click is matched by view id. The area field opens the picker, the default row flips
        // isAdress, and the save button starts a save.
        if (R.id.take_goods_space_tv == view.getId()) {
            AreaUtils.getInstance().createDialog(this, new AreaUtils.OnCitySelectorListener() {
                // Stores the three region codes in data and builds the display text from the three
                // names through the presenter. That text goes into both showAddress and data.area,
                // so the check and the saved record agree.
                public void onSelect(String provinceName, String provinceCode, String cityName, String cityCode, String areaName, String areaCode) {
                    data.provinceCode = provinceCode;
                    data.cityCode = cityCode;
                    data.areaCode = areaCode;
                    showAddress = takeGoodsPresenter.getAddress(provinceName, cityName, areaName);
                    data.area = showAddress;
                    mTake_goods_space_tv.setText(showAddress);
                }
            });
        }
        else
        {
            if (R.id.choose_state_img_rl == view.getId()) {
                EntadressInfoData localEntadressInfoData = this.data;
                String str;
                int i;
                // Any value other than Constant.STR_0, including null, flips to Constant.STR_0.
                // The image is then chosen from the new value.
                if (Constant.STR_0.equals(this.data.isAdress)) {
                  str=Constant.STR_1;
                } else {
                  str=Constant.STR_0;
                }
                localEntadressInfoData.isAdress = str;
                ImageView localImageView = this.mChoose_state_img;
                if (Constant.STR_0.equals(this.data.isAdress)) {
                    i = R.mipmap.btn_normal;
                } else {
                    i = R.mipmap.comm_btn_selected;
                }
                localImageView.setImageResource(i);
            }else if (R.id.save_use_tv == view.getId() && this.checkIsSave()){

                this.dialog.createProgressDialog(this, "请稍后");
                this.takeGoodsPresenter.addeditAdress(this, this.data);
            }
        }
    }

    public <T> void getDataFail(T result)
    {
        this.dialog.closeDialog();
    }

    public <T> void getDataSuccess(T result)
    {
        // adressCode from the reply is copied into data before the events are posted, so
        // SelectAddressEvent receivers and the local store get the code the server assigned. The
        // screen closes only on this branch.
        if ((result instanceof AddTakeGoodsReformer))
        {
            this.data.adressCode = ((AddTakeGoodsReformer)result).adressCode;
            this.dialog.closeDialog();
            EventBus.getDefault().post(new AddTakeGoodsEvent(null, 0));
            EventBus.getDefault().post(new SelectAddressEvent(this.data));
            this.takeGoodsPresenter.addLocalAdressInfoData(this.data);
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }else if ((result instanceof ErrorReformer)){
            this.dialog.closeDialog();
            this.errorDialog.showErrorDialog(((ErrorReformer)result).entError.errorMessage);
        }
    }

    /**
     * The order matters. dialog must exist before any progress dialog, init must find the views
     * before getInfo fills them, and getInfo sets titleFlg before setViewLayout reads it.
     */
    public void initLayout(Bundle bundle)
    {
        setContentView(R.layout.add_take_goods_activity);
        this.dialog = new DialogManager();
        init();
        getInfo();
        setListener();
        setViewLayout();
    }

    protected void onDestroy()
    {
        // Clears the shared AreaUtils instance when this screen goes away.
        AreaUtils.getInstance().clear();
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        // For key code 4 the screen closes with the exit animation, and the key still passes on to
        // the superclass.
        if (keyCode == 4)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Instrumented
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        VdsAgent.onOptionsItemSelected(this, menuItem);
        // For this menu item id the screen closes with the exit animation. The superclass result
        // is still reported to VdsAgent and returned.
        if (menuItem.getItemId() == 16908332)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean bool = super.onOptionsItemSelected(menuItem);
        VdsAgent.handleClickResult(new Boolean(bool));
        return bool;
    }

    /**
     * Copies one EditText into its field of data on every change. The type value set at
     * construction picks the field.
     */
    class TakeGoodsTextWatcher implements TextWatcher
    {
        int type;

        public TakeGoodsTextWatcher(int type)
        {
            this.type = type;
        }

        public void afterTextChanged(Editable editable)
        {
        }

        public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
        {
        }

        public void onTextChanged(CharSequence sequence, int start, int before, int count)
        {
            switch (type)
            {
            default:
                break;
            case 0:
                // Input over 20 characters puts the last accepted name back into the box, so
                // data.name never passes 20. For example, typing a 21st character restores the
                // 20-character name. That setText fires this watcher again with the old text,
                // which is stored again.
                if (sequence.toString().length() > 20)
                {
                    mTake_goods_user_edit.setText(data.name);
                    errorDialog.showErrorDialog(getResources().getString(R.string.i_18_22_1));
                }else{
                    data.name = sequence.toString();
                }
                break;
            case 1:
                // The phone number has no length cap while typing. Its 11-character rule is
                // checked only at save.
                data.telNumber = sequence.toString();
                break;
            case 2:
                // Same revert-on-overflow rule as the name, with a 100-character limit.
                if (sequence.toString().length() > 100)
                {
                    mTake_goods_spaceinfo_edit.setText(data.adress);
                    errorDialog.showErrorDialog(getResources().getString(R.string.i_18_23_1));
                }else{
                    data.adress = sequence.toString();
                }
                break;
            }
        }
    }
}
