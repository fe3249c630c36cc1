/*
 * Places bitmap stickers and text labels onto an OrdinaryWMImage and keeps one static list of
 * placed stickers so they can later be cleared together. addStickerImage wraps a bitmap in a
 * StickerDrawable, picks a centered box in view pixels, maps that box into image coordinates
 * through the inverted view matrix, then registers the sticker with both the image view and the
 * static list. The sticker's delete callback and clearAllWMData undo both registrations.
 * getStandDis rescales a distance onto a fixed base width.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.ImageClipEditView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
  * 给图片添加特效
  */
public class EffectUtil {
    /**
     * Shared by every image view in the process; copy-on-write lets clearAllWMData remove entries
     * while iterating.
     */
    private static List<MyHighlightView> hightlistViews = new CopyOnWriteArrayList<>();

    private static void addLabel2Overlay(final OrdinaryWMImage overlay, final LabelView label) {
        overlay.addLabel(label);

        // Only ACTION_DOWN is handled, recording this label as current with raw screen
        // coordinates.
        label.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        overlay.setCurrentLabel(label, event.getRawX(), event.getRawY());
                        break;
                }
                // Returning false leaves the touch unconsumed, so other handlers still receive it.
                return false;
            }
        });
    }

    public static void addLabelEditable(OrdinaryWMImage image, LabelView labelView) {
        addLabel2Overlay(image, labelView);
    }

    /**
     * processImage must be an OrdinaryWMImage, since it is cast to one; a null bitmap returns null
     * and adds nothing.
     */
    public static MyHighlightView addStickerImage(final ImageClipEditView.OnOrdinaryWMDelListener delListener, final ImageViewTouch processImage, final Context context, Bitmap overlay) {
        if (overlay == null) {
            return null;
        }
        StickerDrawable sticker = new StickerDrawable(context.getResources(), overlay);
        sticker.setAntiAlias(true);
        sticker.setMinSize(30f, 30f);

        // set the highlightView
        final MyHighlightView hv = new MyHighlightView(R.style.AppTheme, sticker);
        hv.setPadding(15);

        hv.setOnDeleteClickListener(new MyHighlightView.OnDeleteClickListener() {
            @Override
            public void onDeleteClick() {
                ((OrdinaryWMImage) processImage).removeHightlightView(hv);
                // Removing from both the view and the static list keeps clearAllWMData from
                // touching a deleted sticker.
                hightlistViews.remove(hv);
                processImage.invalidate();
                if (delListener != null)
                    delListener.onOrdinaryWMDel();
            }
        });

        Matrix mImageMatrix;
        mImageMatrix = processImage.getImageViewMatrix();
        int width = processImage.getWidth();
        int height = processImage.getHeight();
        int cropWidth = (int) sticker.getCurrentWidth();
        int cropHeight = (int) sticker.getCurrentHeight();

        RectF clipRect = null;
        // Oversized stickers are fitted, then halved. For a 1000x800 view and a 1200x600 sticker:
        // ratios 0.833 and 1.333, ratio 0.833, box 500x250, rect (250,275)-(750,525).
        if (Math.max(cropWidth, cropHeight) > Math.min(processImage.getWidth(), processImage.getHeight())) {
            float widthRatio = (float) processImage.getWidth() / (float) cropWidth;
            float heightRatio = (float) processImage.getHeight() / (float) cropHeight;
            float ratio;
            if (widthRatio < heightRatio) {
                ratio = widthRatio;
            } else {
                ratio = heightRatio;
            }
            cropWidth = (int) (cropWidth * ratio / 2.0f);
            cropHeight = (int) (cropHeight * ratio / 2.0f);
            int x1 = processImage.getWidth() / 2 - cropWidth / 2;
            int y1 = processImage.getHeight() / 2 - cropHeight / 2;
            int x2 = processImage.getWidth() / 2 + cropWidth / 2;
            int y2 = processImage.getHeight() / 2 + cropHeight / 2;
            clipRect = new RectF(x1, y1, x2, y2);
            // The inset is usually zero; with an odd size such as 501, cropWidth/2 truncates to
            // 250, the rect is 500 wide, and dx = -0.5 widens it back to 501.
            float dx = (clipRect.width() - cropWidth) / 2.0f;
            float dy = (clipRect.height() - cropHeight) / 2.0f;
            clipRect.inset(dx, dy);
        }
        int left, top;
        if (clipRect != null) {
            left = (int) clipRect.left;
            top = (int) clipRect.top;
        } else {
            // A sticker that already fits is centered at its own size.
            left = (width - cropWidth) / 2;
            top = (height - cropHeight) / 2;
        }
        // 反转
        Matrix m = new Matrix(mImageMatrix);
        // The inverse maps view pixels back to image coordinates, which is what setup expects for
        // the sticker rect.
        m.invert(m);
        float[] mapPoints = new float[]{left, top, left + cropWidth, top + cropHeight};
        // Only scale and translation are applied (indices 0, 2, 4, 5 of the 3x3 values), so
        // rotation or skew in the matrix is ignored. With scale 2 and translate 100, the inverse
        // gives x = 0.5*250 - 50 = 75.
        mapPoints(m, mapPoints);
        hv.setup(mImageMatrix, new RectF(mapPoints[0], mapPoints[1], mapPoints[2], mapPoints[3]));

        ((OrdinaryWMImage) processImage).addHighlightView(hv);
        ((OrdinaryWMImage) processImage).setSelectedHighlightView(hv);
        hightlistViews.add(hv);

        return hv;
    }

    // get the real Coordinates
    // 图片转换
    private static void mapPoints(Matrix matrix, float[] pts) {
        float[] temp = new float[]{0, 0, 0, 0, 0, 0
                , 0, 0, 0};
        matrix.getValues(temp);

        pts[0] = temp[0] * pts[0] + temp[2];
        pts[1] = temp[4] * pts[1] + temp[5];

        if ((pts.length == 4)) {
            pts[2] = temp[0] * pts[2] + temp[2];
            pts[3] = temp[4] * pts[3] + temp[5];
        }
    }

    public static void clearAllWMData(ImageViewTouch imageViewTouch) {
        try {
            if (hightlistViews == null) {
                return;
            }

            if (hightlistViews.size()==0) {
                return;
            }

            // Each call removes every registered sticker.
            for (MyHighlightView hv : hightlistViews) {
                ((OrdinaryWMImage) imageViewTouch).removeHightlightView(hv);
                // The iterator walks a snapshot, so removal here does not throw
                // ConcurrentModificationException.
                hightlistViews.remove(hv);
            }
            imageViewTouch.invalidate();
        } catch (Exception e){
            LogUtils.e(e);
        }
    }

    //获取标准值
    static int getStandDis(float currentDis, float baseWidth) {
        // Converts currentDis from a width of baseWidth to a width of 1242, falling back to the
        // screen width when baseWidth is not positive. For example, 100 at width 621 gives 200;
        // the result truncates toward zero.
        int baseSpace = 1242;
        if (baseWidth <= 0) {
            baseWidth = BaseApplication.screenWidth;
        }
        float autoRestult = currentDis * (baseSpace / baseWidth);
        return (int) autoRestult;
    }
}
