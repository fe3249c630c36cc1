/*
 * Shows an album or camera photo in one full-screen zoomable child view and applies flips,
 * rotations and rescaling to it. A preview load runs on a worker thread and returns its result to
 * the UI thread, while a camera shot or a rotation loads on the calling thread. The view's tag
 * holds the path of the latest preview request, so late results for older paths are dropped.
 * Operations report the displayed view, bitmap and path to an OnLoadFinishListener, and
 * startAnimFlg keeps flips from overlapping.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.Rotate3dAnimation;
import com.lorvelix.fit.fitmoudle2.camera.widget.AlbumImageViewHandler;

public class AlbumPreviewImage extends FrameLayout {

    private AlbumImageViewHandler imageView;

    /**
     * True while a flip is in progress; mirrorFlip ignores calls until the path that finishes the
     * flip resets it.
     */
    private boolean startAnimFlg = false;

    public AlbumPreviewImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        addImageView(context);
    }

    /**
     * The child is sized to the full screen from BaseApplication, not to this layout, and is
     * centered.
     */
    private void addImageView(Context context) {
        imageView = new AlbumImageViewHandler(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(BaseApplication.screenWidth, BaseApplication.screenHeight);
        lp.gravity = Gravity.CENTER;
        imageView.setGestureDetectorFlg(true);
        addView(imageView, lp);
    }

    /**
     * Runs on the UI thread; a result whose path no longer matches the tag comes from an older
     * request and is dropped. A null bitmap is dropped too, so the listener is not called, and
     * strImageUrl must not be null.
     */
    private void showAlbumImg(Bitmap bitmap, String strImageUrl, OnLoadFinishListener listener) {
        if (!strImageUrl.equals(getTag())) return;
        if (bitmap != null) {
            // Portrait means the height exceeds the width by more than 5 px; a 1000x1004 bitmap
            // counts as not portrait.
            boolean o = bitmap.getHeight() - bitmap.getWidth() > 5;
            imageView.setNormalizedScale(1);
            imageView.scaleImageByClipView(10, BaseApplication.screenWidth / 2f, BaseApplication.screenHeight / 2f, o ? 0 : 1);
            // For landscape, the height after fitting to the screen width, capped at the screen
            // height, sets the zoom: a 4000x3000 bitmap on a 1080x1920 screen fits to 810 high, so
            // scaleRate is 1080/810 ≈ 1.33.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                float minBmpWidth = BaseApplication.screenWidth;
                int height = (int) (minBmpWidth / ((float) bitmap.getWidth() / bitmap.getHeight()));
                float minBmpHeight = height > BaseApplication.screenHeight ? BaseApplication.screenHeight : height;
                final float scaleRate = BaseApplication.screenWidth / minBmpHeight;

                imageView.setImageBitmap(bitmap);
                // Posted so the zoom runs in a later pass of the UI message queue, after the new
                // bitmap has been set.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.scaleImageByClipView(scaleRate, BaseApplication.screenWidth / 2f, BaseApplication.screenHeight / 2f, 1);
                    }
                });
            } else imageView.setImageBitmap(bitmap);

            if (listener != null) listener.onFinish(imageView, bitmap, strImageUrl);
        }
    }


    /**
     * The tag is set before the thread starts so that showAlbumImg can tell this request from
     * later ones; getContext() must be an Activity to post the result back.
     */
    void loadAlbumImageByPreview(final String strUrl, final OnLoadFinishListener listener) {
        setTag(strUrl);
        imageView.setGestureDetectorFlg(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap mLoadImageBmp = ImageUtils.getImageBitmap(strUrl, 1);
                final Bitmap bitmap = ImageUtils.handleCameraPhoto(mLoadImageBmp, strUrl);
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAlbumImg(bitmap, strUrl, listener);
                    }
                });
            }
        }).start();
    }

    /**
     * Decodes on the calling thread with no tag check, and calls the listener even if the bitmap
     * is null.
     */
    void loadCameraTakePic(String imagePath, OnLoadFinishListener listener) {
        setTag(imagePath);
        Bitmap mLoadImageBmp = ImageUtils.getImageBitmap(imagePath, 1);
        Bitmap bitmap = ImageUtils.handleCameraPhoto(mLoadImageBmp, imagePath);
        imageView.setImageBitmap(bitmap);
        if (listener != null) listener.onFinish(imageView, bitmap, imagePath);
    }

    /**
     * @param useSource    true使用原图，false创建新图
     */
    void mirrorFlip(final OnLoadFinishListener listener, Bitmap sourceBitmap, final AlbumImageViewHandler touchImage, final String strImageUrl, boolean useSource) {
        // Null inputs, a flip already running, or a failed flip copy all return without calling
        // the listener.
        if (sourceBitmap == null || touchImage == null) return;

        if (startAnimFlg) {
            return;
        }

        // useSource true shows sourceBitmap unchanged; false asks touchImage for a horizontally
        // flipped copy.
        final Bitmap flipBitmap = useSource ? null : touchImage.flipHorizintalImage(sourceBitmap);
        if (!useSource && flipBitmap == null) return;
        final Bitmap bitmap = useSource ? sourceBitmap : flipBitmap;

        if (!startAnimFlg) {
            startAnimFlg = true;
        } else return;

        // When zoomed in, the scale is reset and the new bitmap is shown at once, with no
        // animation.
        if (touchImage.getNormalizedScale() > 1) {
            touchImage.setNormalizedScale(1);
            boolean o = bitmap.getHeight() - bitmap.getWidth() > 5;
            touchImage.scaleImageByClipView(10, BaseApplication.screenWidth / 2f, BaseApplication.screenHeight / 2f, o ? 0 : 1);

            touchImage.setImageBitmap(bitmap);
            if (listener != null) listener.onFinish(touchImage, bitmap, strImageUrl);
            // Each of the three completion paths clears startAnimFlg after notifying the listener;
            // a new path must do the same, or later flips are ignored.
            startAnimFlg = false;
            return;
        }
        // The leading digits of the release string form the major version: "8.1.0" gives 8, "10"
        // gives 10, and a string starting with a non-digit gives majorEnd 0 and takes the animated
        // branch.
        String verStr = String.valueOf(Build.VERSION.RELEASE);
        // 取版本号开头的全部数字作为主版本号
        int majorEnd = 0;
        while (majorEnd < verStr.length() && Character.isDigit(verStr.charAt(majorEnd))) majorEnd++;
        if (!StringUtils.isNull(verStr) && majorEnd > 0 && Integer.valueOf(verStr.substring(0, majorEnd)) >= 6) {
            touchImage.setImageBitmap(bitmap);
            if (listener != null) listener.onFinish(touchImage, bitmap, strImageUrl);
            startAnimFlg = false;
        } else {
            // Otherwise the view turns for 800 ms with acceleration, and the bitmap is swapped
            // only when the animation ends.
            Rotate3dAnimation rotation = new Rotate3dAnimation(0, 180, BaseApplication.screenWidth / 2.0f, BaseApplication.screenHeight / 2.0f, 0, true);
            rotation.setDuration(800);
            rotation.setInterpolator(new AccelerateInterpolator());
            touchImage.startAnimation(rotation);
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            touchImage.setImageBitmap(bitmap);
                            if (listener != null) listener.onFinish(touchImage, bitmap, strImageUrl);
                            startAnimFlg = false;
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * The tag is kept, so a preview load still in flight for the same path will show its bitmap
     * afterwards.
     */
    void resetBitmap() {
        imageView.setImageBitmap(null);
    }

    /**
     * Reloads the image from strImageUrl on the calling thread each time, so rotateAngle applies
     * to the stored image, not to the rotation currently shown.
     */
    void rotateCurPicture(final OnLoadFinishListener listener, final AlbumImageViewHandler touchImage, final String strImageUrl, final int rotateAngle) {
        Bitmap mLoadImageBmp = ImageUtils.getImageBitmap(strImageUrl, 1);
        Bitmap bitmap = ImageUtils.handleCameraPhoto(mLoadImageBmp, strImageUrl);
        if (bitmap == null || touchImage == null) return;

        boolean o = bitmap.getHeight() - bitmap.getWidth() > 5;
        touchImage.setNormalizedScale(1);
        touchImage.scaleImageByClipView(10, BaseApplication.screenWidth / 2f, BaseApplication.screenHeight / 2f, o ? 0 : 1);

        // A one-element array so the delayed runnable can read the rotated bitmap.
        final Bitmap[] rotateBitmap = {ImageUtils.pictureRotation(bitmap, rotateAngle)};
        if (rotateBitmap[0].getWidth() > rotateBitmap[0].getHeight()) {
            float minBmpWidth = BaseApplication.screenWidth;
            int height = (int) (minBmpWidth / ((float) rotateBitmap[0].getWidth() / rotateBitmap[0].getHeight()));
            float minBmpHeight = height > BaseApplication.screenHeight ? BaseApplication.screenHeight : height;
            final float scaleRate = BaseApplication.screenWidth / minBmpHeight;

            // 延迟100毫秒后缩放并设置图片
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    touchImage.scaleImageByClipView(scaleRate, BaseApplication.screenWidth / 2f, BaseApplication.screenHeight / 2f, 1);
                    touchImage.setImageBitmap(rotateBitmap[0]);
                }
            }, 100);
        } else touchImage.setImageBitmap(rotateBitmap[0]);
        if (listener != null) listener.onFinish(touchImage, rotateBitmap[0], strImageUrl);
    }

    /**
     * The work is posted to the UI queue. With scaleFlg false, only images whose sides differ by
     * more than 5 px are rescaled and reported; near-square ones produce no listener call.
     */
    void scaleImage(final OnLoadFinishListener listener, final Bitmap mBitmap, final AlbumImageViewHandler touchImage, final String strImageUrl, final boolean scaleFlg) {
        if (mBitmap == null || touchImage == null) return;

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!scaleFlg) {
                    if (Math.abs(mBitmap.getWidth() - mBitmap.getHeight()) > 5) {
                        boolean o = mBitmap.getHeight() - mBitmap.getWidth() > 5;
                        touchImage.scaleImageByClipView(10, BaseApplication.screenWidth / 2f, BaseApplication.screenHeight / 2f, o ? 0 : 1);
                        float minBmpWidth = BaseApplication.screenWidth;
                        int height = (int) (minBmpWidth / ((float) mBitmap.getWidth() / mBitmap.getHeight()));
                        float minBmpHeight = height > BaseApplication.screenHeight ? BaseApplication.screenHeight : height;
                        float scaleRate = BaseApplication.screenWidth / minBmpHeight;

                        // This second call applies the fit-based rate, computed as in
                        // showAlbumImg, after the reset to 10.
                        touchImage.scaleImageByClipView(scaleRate, BaseApplication.screenWidth / 2f, BaseApplication.screenHeight / 2f, o ? 0 : 1);
                        if (listener != null) listener.onFinish(touchImage, mBitmap, strImageUrl);
                    }
                } else {
                    boolean o = mBitmap.getHeight() - mBitmap.getWidth() > 5;
                    touchImage.scaleImageByClipView(10, BaseApplication.screenWidth / 2f, BaseApplication.screenHeight / 2f, o ? 0 : 1);
                    if (listener != null) listener.onFinish(touchImage, mBitmap, strImageUrl);
                }
            }
        });
    }

    interface OnLoadFinishListener {
        void onFinish(AlbumImageViewHandler touchImage, Bitmap bitmap, String strImageUrl);
    }

}
