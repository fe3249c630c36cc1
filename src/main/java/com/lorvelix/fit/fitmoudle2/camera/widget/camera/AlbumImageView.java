/*
 * Shows one album thumbnail inside a ViewSwitcher. loadAlbumImage shows a placeholder in a
 * centered 50dp square and asks AlbumImageLoader to fetch the URL. setBitmapByCache skips the
 * fetch and shows a bitmap the caller already holds. Each load writes its URL into the ImageView's
 * tag, and the private handler compares that tag with its own URL before drawing, so a late result
 * for a URL the view no longer shows is dropped.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ViewSwitcher;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.imageloader.albumimage.AlbumImageLoader;
import com.lorvelix.fit.fitmoudle2.R;

public class AlbumImageView extends ViewSwitcher {
	private ImageView imageView;
	private String imageUrl;

	/** 加载接口同时，可选的回调 */
	public static interface QueueCallback {
		void onResponse(String imageUrl, Bitmap bmp);
	}
	
	public AlbumImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ImageLoader进行有效初始化
		AlbumImageLoader.initialize();
		// A zero-length fade-in makes each switch between children happen at once.
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(0);
		setInAnimation(animation);
		imageView = new ImageView(context);
		imageView.setScaleType(ScaleType.CENTER_CROP);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		addView(imageView, params);
	}

	public void loadAlbumImage(final String url, final QueueCallback callBack) {
		setDisplayedChild(1);
		imageUrl = url;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				CompDeviceInfoUtils.convertOfDip(this.getContext(), 50),
				CompDeviceInfoUtils.convertOfDip(this.getContext(), 50));
		params.gravity = Gravity.CENTER;
		imageView.setLayoutParams(params);
		// The tag records which URL this view now expects, and ImageLoaderHandler checks it before
		// it draws anything.
		imageView.setTag(imageUrl);
		imageView.setImageResource(R.mipmap.default_img_icon);
		// Each load gets its own handler holding the URL and callback for that request, so
		// overlapping loads can tell their results apart.
		Handler mHandler = new ImageLoaderHandler(imageUrl, callBack);
		AlbumImageLoader.start(imageUrl, mHandler, 8);
	}

	private class ImageLoaderHandler extends Handler {
		private QueueCallback callBack;
		private String imageUrl;

		ImageLoaderHandler(String imageUrl, QueueCallback callBack) {
			this.imageUrl = imageUrl;
			this.callBack = callBack;
		}

		@Override
		public final void handleMessage(Message msg) {
			// Only message code 0 is handled, and the bitmap arrives in the message data under
			// "image.bitmap".
			switch (msg.what) {
			case 0:
				Bundle data = msg.getData();
				Bitmap bmp = data.getParcelable("image.bitmap");
				// Drops the result when loadAlbumImage or setBitmapByCache has since set another
				// URL. A null bitmap is dropped too, so the placeholder stays and the callback
				// does not run.
				if (!this.imageUrl.equals(imageView.getTag()))
					return;
				if (bmp == null)
					return;
				imageView.setImageBitmap(bmp);
				if (this.callBack != null)
					this.callBack.onResponse(imageUrl, bmp);
				break;
			}
		}
	}

	/**
	 * Uses the same 50dp centered layout and the same tag as loadAlbumImage, so any pending load
	 * for another URL will discard its result.
	 */
	public void setBitmapByCache(Bitmap bmp, String url) {
		imageUrl = url;
		int size = CompDeviceInfoUtils.convertOfDip(this.getContext(), 50);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size,size);
		params.gravity = Gravity.CENTER;
		imageView.setLayoutParams(params);
		imageView.setTag(imageUrl);
		imageView.setImageBitmap(bmp);
	}

}
