/*
 * This is the title bar of the image preview screen. initElementUI sends the back and next clicks
 * to a listener supplied by the caller. nextBtnClickAction turns the current preview into a
 * bitmap, saves it to the album and opens WatermarkFilterEditActivity with the saved path. The
 * bitmap and its AlbumImageViewHandler are looked up in PreviewViewPager's maps under the current
 * image URL. Depending on how far the image is zoomed, either the whole bitmap (flipped if the
 * mirror flag is set) is saved, or a region is cropped from a screenshot of the window.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.activity.WatermarkFilterEditActivity;
import com.lorvelix.fit.fitmoudle2.camera.widget.AlbumImageViewHandler;

public class ImagePreviewTitleView extends RelativeLayout {

    private Context context;
    private String strJumpFlg;
    private int imgTypeByCamera;

    public ImagePreviewTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The context must be an Activity. Two separate values are in play: the jumpFlg parameter only
     * decides whether the hint is shown, while the "jump.flg" intent extra decides what
     * nextBtnClickAction does. This method must run before nextBtnClickAction.
     */
    public void initElementUI(Context context, String jumpFlg, OnClickListener onClickListener) {
        this.context = context;
        imgTypeByCamera = ((Activity) this.context).getIntent().getIntExtra("img.type", 0);
        strJumpFlg = ((Activity) context).getIntent().getStringExtra("jump.flg");
        ((RelativeLayout) findViewById(R.id.back_layout)).setOnClickListener(onClickListener);
        ((TextView) findViewById(R.id.image_preview_hint)).setVisibility("camera.jump".equals(jumpFlg) ? View.INVISIBLE : View.VISIBLE);
        ((TextView) findViewById(R.id.next_btn)).setOnClickListener(onClickListener);
    }

    /**
     * Returns early if there is no pager or no bitmap is loaded for the current URL. Any Exception
     * or OutOfMemoryError is logged and swallowed, so a failure ends with no save and no
     * navigation. offsetH is added to the top edge of every screenshot crop.
     */
    public void nextBtnClickAction(int offsetH, AlbumImageClipView mClipView, PreviewViewPager pager) {
        if (pager == null) return;
        try {
            if (pager.getImgBitmapMap().get(pager.getStrImageUrl()) == null) return;
            AlbumImageViewHandler handler = pager.getImgMap().get(pager.getStrImageUrl());
            float scale = handler.getNormalizedScale();
            Bitmap bitmap = pager.getCurImgBitmap();
            //提交Camera自动跳转的图片
            if ("camera.jump".equals(strJumpFlg) && 0 == imgTypeByCamera) {
                // A camera-originated photo with img.type 0 skips cropping entirely. It is flipped
                // here only when the pager's mirror flag is set.
                if (pager.isMirrorFlipFlg()) {
                    bitmap = handler.flipHorizintalImage(bitmap);
                }
                addFitLogo(bitmap, new ImageUtils.OnSaveImgListener() {
                    @Override
                    public void saveSuccess(String path) {
                        jumpFitnessRelease(path);
                    }
                });
                return;
            }
            //将要裁剪的图片
            int imgWidth, imgHeight;
            // Fits the bitmap to the screen at its aspect ratio. With a 1080x1920 screen and a
            // 3000x4000 bitmap, the ratio is 0.75, giving 1080x1440. A 1000x4000 bitmap gives a
            // height of 4320, which is clamped to 1920 with a width of 480.
            imgWidth = BaseApplication.screenWidth;
            imgHeight = (int) ((imgWidth / ((float) bitmap.getWidth() / (float) bitmap.getHeight())));
            if (imgHeight > BaseApplication.screenHeight) {
                imgHeight = BaseApplication.screenHeight;
                imgWidth = (int) (imgHeight * ((float) bitmap.getWidth() / (float) bitmap.getHeight()));
            }
            int curWidth = (int) (scale * imgWidth);
            // The displayed size is multiplied by the handler's normalized scale. Both axes are
            // then compared with screenWidth, which serves as the side of the square clip area.
            int curHeight = (int) (scale * imgHeight);
            //未放大
            if (curWidth <= BaseApplication.screenWidth && curHeight <= BaseApplication.screenWidth) {
                if (pager.isMirrorFlipFlg()) {
                    bitmap = handler.flipHorizintalImage(bitmap);
                }
                addFitLogo(bitmap, new ImageUtils.OnSaveImgListener() {
                    @Override
                    public void saveSuccess(String path) {
                        jumpFitnessRelease(path);
                    }
                });
            }
            //放大了，水平和垂直方向
            else if (curWidth >= BaseApplication.screenWidth && curHeight >= BaseApplication.screenWidth) {
                //计算裁剪框上部空白的高度
                int totalHeight = mClipView.getHeight();
                // The clip view's width is also used as the crop height, so the crop is square.
                int clipHeight = mClipView.getWidth();
                // Gives the blank space above the clip box. For example, with totalHeight 1500,
                // clip width 1080 and a converted value of 312, this is (1500 + 312 - 1080) / 2 =
                // 366.
                float space = (totalHeight + CompDeviceInfoUtils.convertOfDip(context, 104) - clipHeight) / 2;
                // takeScreenShot turns on the decor view's drawing cache, and the following line
                // turns it off again after cropping.
                bitmap = Bitmap.createBitmap(takeScreenShot(), 0, (int) space + offsetH, mClipView.getWidth(), mClipView.getWidth());
                ((Activity) context).getWindow().getDecorView().setDrawingCacheEnabled(false);
                addFitLogo(bitmap, new ImageUtils.OnSaveImgListener() {
                    @Override
                    public void saveSuccess(String path) {
                        jumpFitnessRelease(path);
                    }
                });
            }
            // 仅一个方向放大,计算截取区域的坐标和尺寸
            else {
                //计算裁剪框上部空白的高度
                int totalHeight = mClipView.getHeight();
                int clipHeight = mClipView.getWidth();
                float space = (totalHeight + CompDeviceInfoUtils.convertOfDip(context, 104) - clipHeight) / 2;
                int y = (int) (space + offsetH);
                int x;
                int height;
                int width;
                // Only one axis exceeds the clip side here. An axis that exceeds it is cut to the
                // clip side; an axis that does not is centred. For example, with screenWidth 1080,
                // curWidth 1200 and curHeight 900: x = 0, width = 1080, y = y + 90, height = 900.
                boolean bigHFlg = curHeight > BaseApplication.screenWidth;
                boolean bigWFlg = curWidth > BaseApplication.screenWidth;
                //放大后的Y坐标
                y = bigHFlg ? y : (int) (y + ((clipHeight - curHeight) / 2.0));
                //放大后的图片高度
                height = bigHFlg ? clipHeight : curHeight;
                //放大后的X坐标
                x = bigWFlg ? 0 : (int) ((BaseApplication.screenWidth - curWidth) / 2.0);
                //放大后的图片宽度
                width = bigWFlg ? clipHeight : curWidth;
                bitmap = Bitmap.createBitmap(takeScreenShot(), x, y, width, height);
                ((Activity) context).getWindow().getDecorView().setDrawingCacheEnabled(false);
                addFitLogo(bitmap, new ImageUtils.OnSaveImgListener() {
                    @Override
                    public void saveSuccess(String path) {
                        jumpFitnessRelease(path);
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e(e);
        } catch (OutOfMemoryError error) {
            LogUtils.e(error);
        }
    }

    /**
     * Widens any bitmap narrower than the screen, keeping its aspect ratio (540x540 on a 1080-wide
     * screen becomes 1080x1080). It then saves through ImageUtils.saveImgToAlbum, which reports
     * the saved path to the listener.
     */
    private void addFitLogo(Bitmap bitmap, final ImageUtils.OnSaveImgListener onSaveImgListener) {
        // 宽度不满，放大
        if (bitmap.getWidth() < BaseApplication.screenWidth) {
            int bitmapHeight = (int) ((float) bitmap.getHeight() * BaseApplication.screenWidth / bitmap.getWidth());
            bitmap = ImageUtils.createBitmapBySize(bitmap, BaseApplication.screenWidth, bitmapHeight);
        }
        ImageUtils.saveImgToAlbum(onSaveImgListener, bitmap, context);
    }

    private void jumpFitnessRelease(String path) {
        //页面跳转
        Intent intent = new Intent(context, WatermarkFilterEditActivity.class);
        Intent intentParent = ((Activity) context).getIntent();
        // Passes course.info on from the hosting intent, or an empty string if that intent is
        // null.
        intent.putExtra("course.info", intentParent == null ? "" : intentParent.getSerializableExtra("course.info"));
        intent.putExtra("img.path", path);
        context.startActivity(intent);
        AnimationUtil.pageJumpAnim(((Activity) context), 0);
    }

    //屏幕截屏
    private Bitmap takeScreenShot() {
        // Returns the decor view's drawing cache, so callers must turn the cache off once they
        // have cropped from it.
        View view = ((Activity) context).getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

}
