/*
 * Lets the user edit avatar, nickname, birthday and region. initLayout copies the current user
 * from BaseApplication.userModel into userData, the request later sent on save. It wires clicks to
 * permission, date, region and photo-source dialogs, whose listener classes reach private state
 * through the static accessors at the bottom. An accepted edit calls setUpdateState, which marks
 * the page changed and brightens the save icon. save checks the nickname and calls updateUserInfo,
 * whose result arrives in getDataSuccess or getDataFail. Back and home both go through back(),
 * which asks before leaving with an invalid name or unsaved edits.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LocationHandler;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.SelectDateDialog;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle4.R;
import com.lorvelix.fit.fitmoudle4.setting.widget.SelectProvinceDialog;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 个人资料: 头像、昵称、生日、地区, 修改后保存到服务器
 */
public class Mine03PersonalActivity extends BaseActivity {
    private CustomToolBar toolbar;
    private ImageView userImg;
    private EditText userName;
    private TextView birthdayText, regionText;
    /**
     * Holds the edited profile sent on save; the loaded UserModel is not changed by this class.
     */
    private RequestModel userData = new RequestModel();
    /**
     * birthday and region mirror what the text views show; photoPath is the camera file read back
     * in onActivityResult.
     */
    private String region, birthday, photoPath;
    /**
     * Only ever set to true in this class; it enables saving and the save prompt on back.
     */
    private boolean isUpdate;
    /**
     * Null until onCreateOptionsMenu runs, so icon updates before then are skipped.
     */
    private Menu mMenu;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine03_personal_activity);
        // The dialog field is inherited from BaseActivity and serves every prompt and the progress
        // dialog.
        this.dialog = new DialogManager();
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("个人资料");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        userImg = (ImageView) findViewById(R.id.personal_user_img);
        userName = (EditText) findViewById(R.id.personal_user_name);
        birthdayText = (TextView) findViewById(R.id.personal_birthday);
        regionText = (TextView) findViewById(R.id.personal_region);

        UserModel userModel = BaseApplication.userModel;
        userData.userName = userModel.userName;
        userData.birthday = userModel.birthday;
        userData.region = userModel.region;
        userData.userImg = userModel.userImg;
        birthday = userModel.birthday;
        region = userModel.region;
        GlideUtils.loadImgByCircle(userModel.userImg, R.mipmap.img_fit_logo, userImg);
        userName.setText(userModel.userName);
        // "未填写" is shown for an empty birthday or region, while the fields themselves stay empty.
        birthdayText.setText(StringUtils.isNull(birthday) ? "未填写" : birthday);
        regionText.setText(StringUtils.isNull(region) ? "未填写" : region);
        // 未填地区时按定位填入
        if (StringUtils.isNull(region))
            new LocationHandler(this, new LocationResultListener(this), new Handler()).gpsLocationStart();

        // Each edit hands the full new text to this listener object.
        final NameTextListener nameTextListener = new NameTextListener(this);
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                nameTextListener.onChangeResult(s.toString());
            }
        });
        userName.setOnFocusChangeListener(new NameFocusListener(this));
        findViewById(R.id.personal_img_layout).setOnClickListener(new FitAction(this));
        findViewById(R.id.personal_birthday_layout).setOnClickListener(new FitAction(this));
        findViewById(R.id.personal_region_layout).setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.personal_img_layout) {
            // The photo-source choice is reached only after camera and storage permissions are
            // requested.
            CompDeviceInfoUtils.applyPermissions(this, new PermissionResultListener(this),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else if (v.getId() == R.id.personal_birthday_layout) {
            // An empty birthday opens the picker at "1990.06.01".
            new SelectDateDialog(this).createDialog(new BirthdaySelectListener(this), StringUtils.isNull(birthday) ? "1990.06.01" : birthday);
        } else if (v.getId() == R.id.personal_region_layout) {
            new SelectProvinceDialog(this).createDialog(new RegionSelectListener(this));
        }
    }

    /**
     * "年.月.日"拆成数字
     */
    public int[] splitAge(String date) {
        // Splits on dots, so "1990.06.01" gives {1990, 6, 1}; a date without three numeric parts
        // throws.
        String[] parts = date.split("\\.");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    private void setUpdateState() {
        // The only place that sets isUpdate; the icon is redrawn right away.
        isUpdate = true;
        setSaveIcon();
    }

    private void setSaveIcon() {
        if (mMenu == null)
            return;
        Drawable drawable = mMenu.findItem(R.id.action_save).getIcon();
        // Uses full alpha 255 when there are changes, otherwise 77 of 255, about 30%.
        drawable.setAlpha(isUpdate ? 255 : 77);
        mMenu.findItem(R.id.action_save).setIcon(drawable);
    }

    private void showPhotoDialog() {
        dialog.createDialog(new PhotoSourceListener(this), this, new String[]{"拍照", "从相册选择"});
    }

    void openSystemPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 marks a gallery pick in onActivityResult; code 1 is handled as the camera
        // result.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot leaves everything unchanged.
        if (resultCode != RESULT_OK)
            return;
        try {
            Bitmap bitmap;
            // Camera results are read back from photoPath; gallery results need a content URI, and
            // any other case returns.
            if (requestCode == 1)
                bitmap = ImageUtils.handleCameraPhoto(ImageUtils.getImageBitmap(photoPath, 2), photoPath);
            else if (requestCode == 2 && data != null && data.getData() != null)
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            else
                return;
            // userData.userImg takes the value returned by the upload call at once, before the
            // upload finishes. onSuccess then shows that image and marks the page changed, while
            // onFail only shows a toast.
            userData.userImg = QiniuManager.uploadBitmap(this, bitmap, new QiniuManager.QiniuUpLoadListener() {
                @Override
                public void onSuccess() {
                    GlideUtils.loadImgByCircle(userData.userImg, R.mipmap.img_fit_logo, userImg);
                    setUpdateState();
                }

                @Override
                public void onFail() {
                    ToastUtils.makeToast(Mine03PersonalActivity.this, "头像上传失败");
                }
            });
        } catch (Exception e) {
            LogUtils.e(e);
            // An unreadable image shows a toast and changes nothing.
            ToastUtils.makeToast(this, "图片读取失败");
        }
    }

    private void save() {
        // Validates userData.userName rather than the text box; a failing name shows the allowed
        // format and sends nothing.
        if (!StringUtils.checkName(userData.userName)) {
            ToastUtils.makeToast(this, "请输入3～32位字符，支持中英文、数字、“_”和“-”");
            return;
        }
        dialog.createProgressDialog(this, getString(R.string.wait_hint));
        // This activity is passed as the result callback.
        MiddleManager.getInstance().getMinePresenterImpl(this).updateUserInfo(userData, this);
    }

    private void back() {
        // Checks the text box itself, so a name being typed is judged even if userData holds a
        // different value.
        if (!StringUtils.checkName(userName.getText().toString())) {
            dialog.createChoiceDialog(new ExitDialogListener(this), this, "", "昵称格式不正确，是否继续编辑？", "继续编辑", "放弃修改");
        } else if (isUpdate) {
            // Unsaved changes prompt for save or discard.
            dialog.createChoiceDialog(new UpdateConfirmListener(this), this, "", "是否保存修改？", "保存", "不保存");
        } else {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // Only a PlanRecommendReformer result closes the progress dialog and finishes; other data
        // is ignored.
        if (data instanceof PlanRecommendReformer) {
            dialog.closeDialog();
            ToastUtils.makeToast(this, "保存成功");
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    @Override
    public <T> void getDataFail(T data) {
        // Any failure closes the progress dialog and keeps the page open for another try.
        dialog.closeDialog();
        ToastUtils.makeToast(this, getString(R.string.save_error));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mine_healthdata_update, menu);
        mMenu = menu;
        // Applies the current isUpdate state now that the menu exists.
        setSaveIcon();
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Save acts only when something changed, and the selection is still passed to the
        // superclass in every case.
        if (item.getItemId() == android.R.id.home)
            back();
        else if (item.getItemId() == R.id.action_save && isUpdate)
            save();
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Back is consumed so the confirmations in back() run instead of the default finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Package-level static accessors expose private fields and methods to other classes in this
     * package; the setters return the value they store.
     */
    static RequestModel userData(Mine03PersonalActivity activity) {
        return activity.userData;
    }

    static EditText userName(Mine03PersonalActivity activity) {
        return activity.userName;
    }

    static void setUpdateState(Mine03PersonalActivity activity) {
        activity.setUpdateState();
    }

    static void showPhotoDialog(Mine03PersonalActivity activity) {
        activity.showPhotoDialog();
    }

    static String setRegion(Mine03PersonalActivity activity, String region) {
        return activity.region = region;
    }

    static TextView regionText(Mine03PersonalActivity activity) {
        return activity.regionText;
    }

    static String birthday(Mine03PersonalActivity activity) {
        return activity.birthday;
    }

    static String setBirthday(Mine03PersonalActivity activity, String birthday) {
        return activity.birthday = birthday;
    }

    static TextView birthdayText(Mine03PersonalActivity activity) {
        return activity.birthdayText;
    }

    static String photoPath(Mine03PersonalActivity activity) {
        return activity.photoPath;
    }

    static String setPhotoPath(Mine03PersonalActivity activity, String path) {
        return activity.photoPath = path;
    }

    static Mine03PersonalActivity self(Mine03PersonalActivity activity) {
        return activity;
    }
}
