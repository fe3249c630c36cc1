/*
 * Top bar of the camera screen with close, flip and flash buttons, whose clicks go to the listener
 * given to initElement. initElement must run before the other methods, since it supplies the
 * Context and the views. flashLamp cycles the flash through on, off and auto, keeping the current
 * state as a localized hint string in the flash icon's tag. onCameraChangeTitleUI switches between
 * a transparent style for status 0 and a dark, bottom-padded style for any other status.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.CameraHandler;

public class NewCameraTitleView extends RelativeLayout {
	protected RelativeLayout close_layout;
	protected RelativeLayout flip_layout;
	protected RelativeLayout flash_lamp_layout;
	protected ImageView flash_lamp;

	private Context mContext;
	
	public NewCameraTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void flashLamp(){
		// The previous tag and icon are kept so that the catch block can restore them when reading
		// or applying camera parameters fails.
		Object oldTag = null;
		Drawable oldIcon = null;
		try{
			oldTag = flash_lamp.getTag();
			oldIcon = flash_lamp.getDrawable();
			Camera mCamera = CameraHandler.getInstance(null,null).getCamera();
			if(mCamera == null)
				return;
			// Parameters are read fresh from the camera here, not taken from the handler's cache.
			Camera.Parameters mParameters = mCamera.getParameters();
			// A missing tag becomes the text "null" through String.valueOf, and StringUtils.isNull
			// then decides whether it counts as empty.
			String flashHint = String.valueOf(flash_lamp.getTag());
			// An empty tag or the auto hint moves to on, on moves to off, and off moves to auto. A
			// tag matching none of the hints leaves the flash mode unchanged, but the parameters
			// are still reapplied.
			if (StringUtils.isNull(flashHint) || mContext.getResources().getString(R.string.auto_hint).equals(flashHint)) {
				flash_lamp.setTag(mContext.getResources().getString(R.string.open_hint));
				flash_lamp.setImageResource(R.mipmap.flash_lamp_on_icon);
				mParameters.setFlashMode("on");
			} else if (mContext.getResources().getString(R.string.open_hint).equals(flashHint)) {
				flash_lamp.setTag(mContext.getResources().getString(R.string.close_hint));
				flash_lamp.setImageResource(R.mipmap.flash_lamp_off_icon);
				mParameters.setFlashMode("off");
			} else if (mContext.getResources().getString(R.string.close_hint).equals(flashHint)) {
				flash_lamp.setTag(mContext.getResources().getString(R.string.auto_hint));
				flash_lamp.setImageResource(R.mipmap.flash_lamp_auto_icon);
				mParameters.setFlashMode("auto");
			}
			// The handler receives a fresh read of the camera's parameters, taken after
			// mParameters is applied.
			mCamera.setParameters(mParameters);
			CameraHandler.getInstance(null,null).setParameters(mCamera.getParameters());
		}catch (Exception e){
			e.printStackTrace();
			if (flash_lamp != null) {
				flash_lamp.setTag(oldTag);
				flash_lamp.setImageDrawable(oldIcon);
			}
		}
	}
	
	public NewCameraTitleView initElement(OnClickListener listener, Context mContext){
		this.mContext = mContext;
		close_layout = (RelativeLayout)findViewById(R.id.close_layout);
		close_layout.setOnClickListener(listener);
		flip_layout = (RelativeLayout)findViewById(R.id.flip_layout);
		flip_layout.setOnClickListener(listener);
		flash_lamp_layout = (RelativeLayout)findViewById(R.id.flash_lamp_layout);
		flash_lamp_layout.setOnClickListener(listener);
		flash_lamp = (ImageView)findViewById(R.id.flash_lamp);
		return this;
	}
	
	/**
	 * Status 0 gives a transparent bar with no padding, and any other value gives the color_313131
	 * background with 35dp of bottom padding.
	 */
	public void onCameraChangeTitleUI(int status){
		if(status == 0){
			setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.transparent));
			setPadding(0, 0, 0, 0);
		}else{
			setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_313131));
			setPadding(0, 0, 0, CompDeviceInfoUtils.convertOfDip(mContext,35));
		}
	}
}
