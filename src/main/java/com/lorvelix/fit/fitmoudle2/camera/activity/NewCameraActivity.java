/*
 * Runs the camera page. initLayout binds the surface, the tap-to-focus preview overlay and the
 * title and bottom bars, then joins EventBus. The preview is started on the surface holder in
 * onResume and stopped in onPause. Camera open results arrive through OnCameraStatusListener and
 * are moved onto the UI thread by small runnables. A shutter tap marks the button, asks
 * CameraHandler for a picture, and the picture listener opens the preview-edit page. The static
 * accessors let those helper classes reach the private fields.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.CameraPreviewView;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.NewCameraBottomView;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.NewCameraSurfaceView;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.NewCameraTitleView;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.CameraHandler;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.OnCameraChangeListener;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.OnSetSurSizeListener;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;

/**
 * 拍照页: "体态"页拍全身照(可选身体朝向), "照片"页拍正方形照片; 拍好后进入预览编辑
 */
public class NewCameraActivity extends BaseActivity implements View.OnTouchListener,
        CameraHandler.OnCameraStatusListener, OnSetSurSizeListener, OnCameraChangeListener {
    private NewCameraSurfaceView surfaceView;
    private CameraPreviewView previewView;
    private NewCameraTitleView titleView;
    private NewCameraBottomView bottomView;
    /**
     * Read from the "course.info" extra and passed on as is to the album page and the preview-edit
     * page; it is null when the extra is absent.
     */
    private Serializable coursePhotoData;
    // 对焦动画进行中
    private boolean focusFlg;

    static NewCameraBottomView bottomView(NewCameraActivity activity) {
        return activity.bottomView;
    }

    static Serializable coursePhotoData(NewCameraActivity activity) {
        return activity.coursePhotoData;
    }

    /**
     * Returns the assigned value. NewCameraActivity$FocusAnimListener calls it with false so that
     * a later tap can start a new focus.
     */
    static boolean setFocusFlg(NewCameraActivity activity, boolean focusFlg) {
        return activity.focusFlg = focusFlg;
    }

    static CameraPreviewView previewView(NewCameraActivity activity) {
        return activity.previewView;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.new_camera_activity);
        coursePhotoData = getIntent().getSerializableExtra("course.info");
        surfaceView = (NewCameraSurfaceView) findViewById(R.id.surface_view);
        surfaceView.initElement(this);
        previewView = (CameraPreviewView) findViewById(R.id.preview_view);
        previewView.setOnTouchListener(this);
        titleView = ((NewCameraTitleView) findViewById(R.id.title_view)).initElement(new FitAction(this), this);
        bottomView = ((NewCameraBottomView) findViewById(R.id.bottom_view)).initElement(new FitAction(this), this, this);
        // Paired with unregister in onDestroy, so the bus drops this activity when it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the only call in this class that passes this activity as both arguments to
        // getInstance. Every other call here passes null.
        CameraHandler.getInstance(this, this).doStartPreview(this, surfaceView.getSurfaceHolder());
        bottomView.showAlbumImg(this);
    }

    @Override
    protected void onPause() {
        // The preview is stopped before super.onPause, while the page's views still exist.
        CameraHandler.getInstance(null, null).doStopPreview();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onCloseEvent(String tag) {
        // Any other string posted on the bus is ignored.
        if (FitnessPicPubRelease.STR_CLOSE_LASTPAGE_TAG.equals(tag)) finish();
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.close_layout) {
            finish();
            // In this code the jump animation takes 1 when a page closes and 0 when a new page
            // opens.
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (id == R.id.flip_layout) {
            CameraHandler.getInstance(null, null).switchCamera(this, surfaceView.getSurfaceHolder());
        } else if (id == R.id.flash_lamp_layout) {
            titleView.flashLamp();
        } else if (id == R.id.take_picture_btn) {
            // The tag marks a shot in progress; NewCameraActivity$PictureTakenListener$PreviewJumpRunnable clears it.
            if (v.getTag() != null) return;
            // The tag is set before the capture request, so a second tap during the same shot
            // returns at the guard above.
            v.setTag("take.picture");
            CameraHandler.getInstance(null, null).doTakePicture(new NewCameraActivity$PictureTakenListener(this, v), v, this);
        } else if (id == R.id.album_image) {
            Intent intent = new Intent(this, AlbumImageActivity.class);
            intent.putExtra("course.info", coursePhotoData);
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (id == R.id.view_click_left) {
            // Page 0 is the only page whose model type is passed on when a picture is taken; page
            // 1 sends "-1".
            bottomView.getViewpager().setCurrentItem(0);
        } else if (id == R.id.view_click_right) {
            bottomView.getViewpager().setCurrentItem(1);
        } else {
            // Any click id not matched above is treated as a body-direction choice.
            bottomView.changeBodyStatus(v);
        }
    }

    /**
     * A tap on the preview focuses there; taps during the focus animation are ignored.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN starts a focus, and only when none is running. The flag is set before
        // the animation starts, so a second tap during it is ignored until FocusAnimListener
        // clears the flag.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !focusFlg) {
            focusFlg = true;
            previewView.focusImgAnim(new NewCameraActivity$FocusAnimListener(this), event.getX(), event.getY());
            surfaceView.autoFocusAction(previewView.getFocusImg(), event.getX(), event.getY());
        }
        // Returns true for every event, so the preview consumes the whole gesture even when no
        // focus starts.
        return true;
    }

    @Override
    public void onOpenSuccess() {
        runOnUiThread(new NewCameraActivity$ShowPreviewRunnable(this));
    }

    @Override
    public void onOpenError() {
        runOnUiThread(new NewCameraActivity$OpenErrorToastRunnable(this));
    }

    @Override
    public void onSetSurSize(int width, int height) {
        // The camera reports a preview size, and the surface view's layout is resized to match.
        surfaceView.setPreLayoutParams(width, height);
    }

    @Override
    public void onCameraChange(int currentNumber) {
        // Both bars get the same camera number so their controls stay in step after a switch.
        bottomView.onCameraChangeUI(currentNumber);
        titleView.onCameraChangeTitleUI(currentNumber);
    }
}
