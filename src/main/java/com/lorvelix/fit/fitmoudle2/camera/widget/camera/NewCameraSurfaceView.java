/*
 * Camera preview surface that reaches the camera through the CameraHandler singleton. It stops the
 * preview when its surface is destroyed, resizes itself so a preview with another aspect ratio can
 * fill the screen, and runs tap-to-focus. Tap-to-focus does an auto-focus pass, and after a
 * success sets a metering area at the tapped point with continuous focus. initElement must supply
 * a Context before setPreLayoutParams is called.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.CameraHandler;

import java.util.ArrayList;
import java.util.List;

public class NewCameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder mSurfaceHolder;
	private Context context;

	public NewCameraSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSurfaceHolder = getHolder();
		mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//surfaceview不维护自己的缓冲区，等待屏幕的渲染引擎将内容推送到用户面前
		mSurfaceHolder.addCallback(this);
	}

	public SurfaceHolder getSurfaceHolder(){
		return mSurfaceHolder;
	}

	public void initElement(Context context) {
		this.context = context;
	}

	/**
	 * Surface creation and size changes do nothing here, and only destruction affects the camera.
	 */
	public void surfaceCreated(SurfaceHolder holder) {}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

	public void surfaceDestroyed(SurfaceHolder holder) { CameraHandler.getInstance(null,null).doStopPreview(); }

	//设置预览界面大小
	public void setPreLayoutParams(int previewWidth, int previewHeight) {
		// The ratios are compared as float text, so resizing is skipped only on an exact float
		// match with screenRealHeight / screenWidth.
		if(! String.valueOf((float)previewHeight / (float)previewWidth).equals(String.valueOf((float)BaseApplication.screenRealHeight / (float)BaseApplication.screenWidth))){
			int SurfaceWidth = previewWidth;
			int SurfaceHeight = previewHeight;
			// Take a 1920 x 1080 preview on a 1080 x 2160 screen. The first branch is skipped, the
			// second applies because 1080 < 2160, and the surface becomes 2160 high and 1920 /
			// 1080 x 2160 = 3840 wide.
			if (previewWidth <= BaseApplication.screenWidth) {
				SurfaceWidth = BaseApplication.screenWidth;
				SurfaceHeight = (int) ((double) SurfaceWidth / ((float) previewWidth / (float) previewHeight));
			} else if (previewHeight < BaseApplication.screenHeight) {
				SurfaceHeight = BaseApplication.screenHeight;
				SurfaceWidth = (int) ((double) ((float) previewWidth / (float) previewHeight) * SurfaceHeight);
			}
			// New layout params are set only for a surface wider than the screen by more than
			// 45dp. The first branch sets the width equal to the screen width, so it leaves the
			// layout as it is, while the 3840 px example is resized.
			if(SurfaceWidth > BaseApplication.screenWidth + CompDeviceInfoUtils.convertOfDip(context,45)){
				RelativeLayout.LayoutParams SurfaceParams = new RelativeLayout.LayoutParams(SurfaceWidth, SurfaceHeight);
				setLayoutParams(SurfaceParams);
			}
		}
	}

	/**
	 * Cancels the running auto-focus first, then applies the handler's cached parameters rather
	 * than a fresh read from the camera.
	 */
	private void pointFocus(float x,float y){
		Camera.Parameters parameters;
		Camera mCarmera = CameraHandler.getInstance(null,null).getCamera();
		mCarmera.cancelAutoFocus();
		parameters = CameraHandler.getInstance(null,null).getParameters();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (parameters.getMaxNumMeteringAreas() > 0){
				List<Camera.Area> areas = new ArrayList<Camera.Area>();
				int width = BaseApplication.screenWidth;
				int height = BaseApplication.screenHeight;

				// Maps the tap into the camera's -1000..1000 area space with x reversed: x 0 gives
				// 1000 and the screen width gives -1000, while y 0 gives -1000 and the bottom edge
				// gives 1000.
				int centerX = (int)(2000*(-x)/width + 1000f);
				int centerY = (int)(2000*y/height - 1000f);
				// the sensor is rotated relative to the screen, so screen y maps to the area's horizontal axis
				int left1 = centerY < -900 ? -1000 : centerY -100;
				int top1 = centerX < -900 ? -1000 : centerX -100;
				int right1 = centerY > 900 ? 1000 : centerY +100;
				int bottom1 = centerX > 900 ? 1000 : centerX + 100;
				// The area is a 200-unit square, pinned to the ±1000 edge when its centre lies
				// within 100 of it. For example, a tap at x 0 at mid-height gives centerX 1000,
				// centerY 0 and the rect (-100, 900, 100, 1000), with weight 800.
				areas.add(new Camera.Area(new Rect(left1, top1, right1, bottom1), 800));
				parameters.setMeteringAreas(areas);
			}
			// Continuous picture focus is set on ICE_CREAM_SANDWICH and later, whether or not
			// metering areas are supported.
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		mCarmera.setParameters(parameters);
	}

	/**
	 * Returns at once when the handler has no camera. Otherwise it forces auto focus mode and
	 * starts a focus pass. Only a successful pass with a non-null image leads, 300 ms later, to
	 * the focus03 image and to pointFocus, whose exceptions are printed and then dropped.
	 */
	public void autoFocusAction(final ImageView focusImg,final float x,final float y) {
		Camera mCarmera = CameraHandler.getInstance(null,null).getCamera();
		if(mCarmera == null) return;
		Camera.Parameters mParameters = CameraHandler.getInstance(null,null).getParameters();
		mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		mCarmera.setParameters(mParameters);
		mCarmera.autoFocus(new Camera.AutoFocusCallback() {
			@SuppressLint("InlinedApi")
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				if (success) {
					if(focusImg != null){
						new Handler().postDelayed(new Runnable() {
							public void run() {
								try{
									focusImg.setImageResource(R.drawable.focus03);
									pointFocus(x,y);
								}catch (Exception e){
									e.printStackTrace();
								}
							}
						}, 300);
					}
				}
			}
		});
	}
}
