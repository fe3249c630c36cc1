/*
 * Draws a tap-to-focus marker over the camera preview. Each call to focusImgAnim discards the
 * previous marker and builds a fresh 160dp frame holding a 90dp focus image. It then plays a short
 * grow-then-shrink animation and pads this layout so the frame's centre lands on the touch point.
 * About 1.1 seconds after the animation ends, the image is hidden and the listener is told.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle2.R;

public class CameraPreviewView extends FrameLayout {
	private Context mContext;
	private ImageView focusImg;
	private FrameLayout frameLayout;
	
	/**
	 * Returns null until focusImgAnim has run once, and after that the image of the latest marker.
	 */
	public ImageView getFocusImg() {
		return focusImg;
	}
	
	public CameraPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public interface OnFocusAnimListener {
		void onFocusAnimFinish();
	}

	public void focusImgAnim(final OnFocusAnimListener listener, float x_pos,
			float y_pos) {
		// Only one marker exists at a time, and the old one's animation is cleared before its
		// frame is removed.
		if (frameLayout != null) {
			focusImg.clearAnimation();
			this.removeView(frameLayout);
		}
		final int size = CompDeviceInfoUtils.convertOfDip(mContext, 160);
		LayoutParams framePs = new FrameLayout.LayoutParams(size, size);
		framePs.gravity = Gravity.TOP | Gravity.LEFT;
		frameLayout = new FrameLayout(mContext);
		frameLayout.setLayoutParams(framePs);
		focusImg = new ImageView(mContext);
		focusImg.setImageResource(R.drawable.focus02);
		int focusSize = CompDeviceInfoUtils.convertOfDip(mContext, 90);
		LayoutParams params = new FrameLayout.LayoutParams(focusSize,
				focusSize);
		params.gravity = Gravity.CENTER;
		focusImg.setLayoutParams(params);
		AnimationSet aset = new AnimationSet(true);
		// Grows from half size to 1.3 times about the image centre over 70 ms. The second
		// animation starts at 100 ms and shrinks back to half size over 120 ms.
		ScaleAnimation animation = new ScaleAnimation(0.5f, 1.3f, 0.5f, 1.3f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(70);
		animation.setInterpolator(new DecelerateInterpolator());
		ScaleAnimation animation2 = new ScaleAnimation(1.3f, 0.5f, 1.3f, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation2.setStartOffset(100);
		animation2.setDuration(120);
		aset.addAnimation(animation);
		aset.addAnimation(animation2);
		focusImg.startAnimation(aset);
		aset.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// The listener is called without a null check, so callers must pass one.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// By now focusImg may belong to a newer marker, because the field is
						// replaced on every call.
						if (focusImg != null) {
							focusImg.clearAnimation();
							focusImg.setVisibility(View.INVISIBLE);
						}
						listener.onFocusAnimFinish();
					}
				}, 1100);
			}
		});
		frameLayout.addView(focusImg);
		this.addView(frameLayout);
		// With top-left gravity, padding equal to the touch point minus half the frame centres the
		// frame on the tap. For example, a 480 px frame tapped at (540, 960) gets padding (300,
		// 720). A tap nearer the top or left edge than half the frame gives negative padding.
		this.setPadding((int) x_pos - size / 2, (int) y_pos - size / 2, 0, 0);
	}
}
