/*
 * Lets the user edit and publish one workout photo post with a photo, feeling text, weight and
 * share targets. The photo's path, type and body direction are public static fields, and showImage
 * re-reads them on every resume. The listener classes in this package reach the private fields
 * through the static accessors below. Each edit to the text or weight calls saveCourseData(1) to
 * write the course record back. Publishing sends a RequestModel through the presenter, and on
 * success the record is saved with status 2. Quitting deletes the record and restores the snapshot
 * taken when the page opened.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.SelectWeightDialog;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle2.camera.util.CameraSharePreference;
import com.lorvelix.fit.fitmoudle2.camera.widget.fitnesspic.ShareView;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;

/**
 * 健身照发布: 照片、感想、体重和分享对象; 发布时上传照片(addTrainPhoto), 本次训练的照片记录随编辑保存, 放弃时恢复原记录
 */
public class FitnessPicPubRelease extends BaseActivity {
    /**
     * AlbumImagePreviewEdit finishes itself when this exact string is posted on EventBus.
     */
    public static final String STR_CLOSE_LASTPAGE_TAG = "close.last.page";
    /**
     * Request code for FitnessImagePreview, checked in onActivityResult to detect a deleted photo.
     */
    private static final int REQUEST_PREVIEW = 1;
    // 当前照片: 路径("-1" 为已删除), 类型("1" 原图 "2" 数据水印 "3" 网络水印), 身体朝向("-1" 非体态照)
    public static String strImgPath, strImageType, bodyDirection;
    /**
     * Null when the intent has no "course.info" extra, and each use in this class checks for null
     * first.
     */
    private CoursePhotoData photoData;
    private RelativeLayout weight_layout;
    private TextView weight_tv;
    private float weight;
    /**
     * "" means no weight is set. After a selection it holds the float printed back as text, so a
     * pick of "60" is stored as "60.0" and sent that way in the request.
     */
    private String strWeight = "";
    private TextView add_weight_tv;
    private TextView release_btn;
    /**
     * Snapshot of the stored record taken in initLayout before any save overwrites it. The quit
     * dialog puts oldPhotoData back when oldImgPath is not empty.
     */
    private String oldImgPath;
    private CoursePhotoData oldPhotoData;
    private ImageView fitness_img;
    private View root_layout;
    private RelativeLayout img_layout;
    /**
     * Y positions from the feeling field's touch listener, used to tell a swipe from a tap. Both
     * are reset to 0 after each finger lift.
     */
    private float downY, moveY;
    private EditText feeling_edit;
    private View content_layout;
    private ImageView camera_img;
    private ShareView share_view;
    private PresenterImpl presenter;

    /**
     * The setters below return the value they assign, so each call also works as an expression.
     */
    static CoursePhotoData photoData(FitnessPicPubRelease a) { return a.photoData; }

    static RelativeLayout weight_layout(FitnessPicPubRelease a) { return a.weight_layout; }

    static TextView weight_tv(FitnessPicPubRelease a) { return a.weight_tv; }

    static float weight(FitnessPicPubRelease a) { return a.weight; }

    static float setWeight(FitnessPicPubRelease a, float weight) { return a.weight = weight; }

    static String setStrWeight(FitnessPicPubRelease a, String strWeight) { return a.strWeight = strWeight; }

    static TextView add_weight_tv(FitnessPicPubRelease a) { return a.add_weight_tv; }

    static void saveCourseData(FitnessPicPubRelease a, int status) { a.saveCourseData(status); }

    static TextView release_btn(FitnessPicPubRelease a) { return a.release_btn; }

    static String oldImgPath(FitnessPicPubRelease a) { return a.oldImgPath; }

    static CoursePhotoData oldPhotoData(FitnessPicPubRelease a) { return a.oldPhotoData; }

    static ImageView fitness_img(FitnessPicPubRelease a) { return a.fitness_img; }

    static View root_layout(FitnessPicPubRelease a) { return a.root_layout; }

    static RelativeLayout img_layout(FitnessPicPubRelease a) { return a.img_layout; }

    static float downY(FitnessPicPubRelease a) { return a.downY; }

    static float setDownY(FitnessPicPubRelease a, float y) { return a.downY = y; }

    static float moveY(FitnessPicPubRelease a) { return a.moveY; }

    static float setMoveY(FitnessPicPubRelease a, float y) { return a.moveY = y; }

    static EditText feeling_edit(FitnessPicPubRelease a) { return a.feeling_edit; }

    static View content_layout(FitnessPicPubRelease a) { return a.content_layout; }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fitness_pic_pub_release);
        photoData = (CoursePhotoData) getIntent().getSerializableExtra("course.info");
        root_layout = findViewById(R.id.root_layout);
        content_layout = findViewById(R.id.content_layout);
        img_layout = (RelativeLayout) findViewById(R.id.img_layout);
        // Starts at 28% of the screen height, the same height the layout listener uses when no
        // keyboard is shown.
        img_layout.getLayoutParams().height = (int) (0.28D * BaseApplication.screenHeight);
        fitness_img = (ImageView) findViewById(R.id.fitness_img);
        camera_img = (ImageView) findViewById(R.id.camera_img);
        feeling_edit = (EditText) findViewById(R.id.feeling_edit);
        weight_layout = (RelativeLayout) findViewById(R.id.weight_layout);
        weight_tv = (TextView) findViewById(R.id.weight_tv);
        add_weight_tv = (TextView) findViewById(R.id.add_weight_tv);
        release_btn = (TextView) findViewById(R.id.release_btn);
        share_view = (ShareView) findViewById(R.id.share_view);
        share_view.initElement(new FitAction(this));
        for (View v : new View[]{findViewById(R.id.back_layout), release_btn, fitness_img, camera_img, weight_layout, add_weight_tv})
            v.setOnClickListener(new FitAction(this));
        if (photoData != null) {
            // 训练完成页带着已保存的照片记录打开时, 编辑的就是这张照片
            if (!getIntent().hasExtra("wmfilter.olapinfo") && !StringUtils.isNull(photoData.strImgPath)) {
                strImgPath = photoData.strImgPath;
                strImageType = photoData.strImageType;
                bodyDirection = photoData.bodyDirection;
            }
            // Both are overwritten on each open and become null when their extra is missing.
            photoData.wmfOlapinfo = getIntent().getStringExtra("wmfilter.olapinfo");
            photoData.posterOlapinfo = getIntent().getStringExtra("poster.olapinfo");
            // Must run before the weight replay below, because that replay already saves and would
            // overwrite the stored record.
            oldPhotoData = StringUtils.getAlbumCoursePhotosData(photoData.strMoveTime, this);
            oldImgPath = oldPhotoData == null ? null : oldPhotoData.strImgPath;
            // The text watcher is attached only later, so filling in the saved feeling here does
            // not trigger a save.
            feeling_edit.setText(photoData.feeling);
            if (!StringUtils.isNull(photoData.currentWeight)) {
                // Replays the saved weight through the selection listener, which shows the label,
                // sets both weight fields and saves with status 1.
                new FitnessPicPubRelease$WeightSelectListener(this).onSelect(photoData.currentWeight);
            }
        }
        final FitInterfaceUtils.onTextChangeListener textChangeListener = new FitnessPicPubRelease$FeelingTextChangeListener(this);
        feeling_edit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Fires after every edit, so each keystroke rewrites the course record.
            public void afterTextChanged(Editable s) {
                textChangeListener.onChangeResult(s.toString());
            }
        });
        feeling_edit.setOnTouchListener(new FitnessPicPubRelease$FeelingTouchListener(this));
        // Sets the image area's height to 0 while the soft keyboard is up and back to 28% of the
        // screen otherwise.
        root_layout.getViewTreeObserver().addOnGlobalLayoutListener(new FitnessPicPubRelease$KeyboardLayoutListener(this));
        presenter = new PresenterImpl(this, new ApiImpl());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume because the photo path is a public static that other classes can
        // change while this page is in the background.
        showImage();
    }

    private void showImage() {
        // An empty or null path, or "-1" for a deleted photo, shows the camera button and clears
        // the image. Remote paths load through Glide into ImageLoadCallback, and local paths are
        // decoded right away.
        boolean noImg = StringUtils.isNull(strImgPath) || "-1".equals(strImgPath);
        camera_img.setVisibility(noImg ? View.VISIBLE : View.GONE);
        if (noImg) {
            fitness_img.setImageBitmap(null);
        } else if (strImgPath.contains("http")) {
            GlideUtils.loadUrlToBitmap(this, strImgPath, new FitnessPicPubRelease$ImageLoadCallback(this));
        } else {
            fitness_img.setImageBitmap(ImageUtils.getImageBitmap(strImgPath, 2));
        }
    }

    /**
     * 保存本次训练的照片记录(训练完成页读取); status 记为发布状态: 1 编辑中, 2 已发布
     */
    private void saveCourseData(int status) {
        // Without a record, neither the record nor the publish status tag is written.
        if (photoData == null) return;
        photoData.strImgPath = strImgPath;
        photoData.strImageType = strImageType;
        photoData.bodyDirection = bodyDirection;
        photoData.feeling = feeling_edit.getText().toString();
        photoData.currentWeight = strWeight;
        // The record is stored before the status tag is updated, so a page that reads the tag
        // finds the matching record already saved.
        StringUtils.appendCourseData(photoData, this);
        CameraSharePreference.putPublishStatusTag(this, String.valueOf(status));
    }

    private void release() {
        // "upload.img" marks a page already published or left
        if ("upload.img".equals(release_btn.getTag())) return;
        RequestModel request = new RequestModel();
        request.imageURL = strImgPath;
        request.imageType = strImageType;
        // Only the "-1" direction gives photoType "0". Any other value, null included, gives "1":
        // "-1" becomes "0", and "front" or null become "1".
        request.photoType = "-1".equals(bodyDirection) ? "0" : "1";
        request.bodyDirection = bodyDirection;
        request.comment = feeling_edit.getText().toString();
        request.currentWeight = strWeight;
        if (photoData != null) {
            request.moveTime = photoData.strMoveTime;
            request.planId = photoData.strPlanId;
        }
        dialog = new DialogManager();
        // The progress dialog stays open until getDataSuccess or getDataFail closes it.
        dialog.createProgressDialog(this, getString(R.string.wait_hint));
        presenter.addTrainPhoto(request, this);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        dialog.closeDialog();
        // Saving first refreshes photoData.feeling from the text field, and the share call below
        // reads that value.
        saveCourseData(2);
        release_btn.setTag("upload.img");
        ToastUtils.makeToast(this, getString(R.string.release_success));
        if (photoData != null) {
            // Sharing only starts when a course record exists, but the page finishes either way.
            share_view.shareAction(this, strImgPath, photoData.feeling, photoData.strTrainName, photoData.strTrainInfo, dialog,
                    photoData.wmfOlapinfo, new FitnessPicPubRelease$ShareResultCallback(this));
        }
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Override
    public <T> void getDataFail(T data) {
        dialog.closeDialog();
        // An Integer is treated as a string resource id and a String is shown as is. Anything
        // else, or an empty message, falls back to the generic failure text. The button tag stays
        // unset, so the user can try again.
        String message = data instanceof Integer ? getString((Integer) data) : data instanceof String ? (String) data : null;
        ToastUtils.makeToast(this, StringUtils.isNull(message) ? getString(R.string.release_fail) : message);
    }

    private void showQuitDialog() {
        dialog = new DialogManager();
        // QuitDialogListener acts only for buttons other than the positive one.
        dialog.createChoiceDialog(new FitnessPicPubRelease$QuitDialogListener(this), this, "", getString(R.string.pub_quit_hint),
                getString(R.string.pub_continue_hint), getString(R.string.a_40_1_2));
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.back_layout) {
            showQuitDialog();
        } else if (id == R.id.release_btn) {
            release();
        } else if (id == R.id.fitness_img) {
            Intent intent = new Intent(this, FitnessImagePreview.class);
            intent.putExtra("fitness.img", strImgPath);
            startActivityForResult(intent, REQUEST_PREVIEW);
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (id == R.id.camera_img) {
            // The camera page opens only if both camera and storage permissions are granted.
            CompDeviceInfoUtils.applyPermission(new FitnessPicPubRelease$CameraPermissionListener(this), this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else if (id == R.id.weight_layout || id == R.id.add_weight_tv) {
            // The dialog opens with the current weight text, "" when none is set.
            new SelectWeightDialog(this).createDialog(strWeight, 0, new FitnessPicPubRelease$WeightSelectListener(this),
                    new String[]{getString(R.string.cancel_hint), getString(R.string.make_sure)});
        } else if (id == R.id.qq_layout) {
            share_view.setQQIcon();
        } else if (id == R.id.weibo_layout) {
            share_view.setWeiboIcon();
        } else if (id == R.id.wechat_layout) {
            share_view.setWeChatIcon();
        } else if (id == R.id.weichat_fri_layout) {
            share_view.setWeChatFriIcon();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying "delete" counts. The path becomes "-1", but the record is not
        // saved here, so it keeps the old path until the next save.
        if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_OK && data != null
                && "delete".equals(data.getStringExtra("delete_status"))) {
            strImgPath = "-1";
            showImage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to the same quit dialog as the back button, and
        // other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
