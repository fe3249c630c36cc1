/*
 * Decodes, crops, scales, rounds, rotates and mirrors bitmaps, and writes them out as JPEG or PNG
 * files. Saving runs saveImgToAlbum into saveToFile into bitmapToImg. Errors along that path are
 * logged and swallowed, so each caller tests whether the returned file exists. handleCameraPhoto
 * reads the source file's EXIF orientation and reuses pictureRotation to turn a decoded photo
 * upright.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Environment;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片处理工具
 */
public class ImageUtils {

    /** 图片保存完成 */
    public interface OnSaveImgListener {
        void saveSuccess(String path);
    }

    public static Bitmap readBitMapBase(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * 读取本地图片, sampleSize为缩小倍数; 读取失败为null
     */
    public static Bitmap getImageBitmap(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 4 decodes a 4000x3000 image as 1000x750, and values of 1 or less
        // decode at full size.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void getImageViewBitmap(String url, QueueCallback callback) {
        // The bitmap arrives later through callback, loaded by GlideUtils with the application
        // context.
        GlideUtils.loadUrlToBitmap(BaseApplication.appliContext, url, callback);
    }

    public static Bitmap createBitmapBySize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 居中裁成正方形
     */
    public static Bitmap getSqueBitmap(Bitmap bitmap) {
        // The side is the shorter edge and the surplus is split evenly, so 400x300 gives size 300
        // and a crop starting at (50, 0).
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        // The rounded rectangle is drawn first as a mask into an ARGB_8888 bitmap, whose alpha
        // channel leaves the cut corners transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        // SRC_IN keeps source pixels only where the mask was drawn, so the mode must be set
        // between drawRoundRect and drawBitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    public static Bitmap pictureRotation(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotating by 90 or 270 swaps the output's width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 按照片的EXIF方向转正
     */
    public static Bitmap handleCameraPhoto(Bitmap bitmap, String path) {
        if (bitmap == null) return null;
        try {
            // A missing tag reads as normal, and flipped orientations and read errors leave the
            // bitmap unchanged.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) return pictureRotation(bitmap, 90);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) return pictureRotation(bitmap, 180);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) return pictureRotation(bitmap, 270);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return bitmap;
    }

    /**
     * 保存为图片文件; type "1" 为jpg, 其他为png; 保存失败时返回的文件不存在
     */
    public static File bitmapToImg(Bitmap bitmap, String dir, String fileName, String type) {
        File file = new File(dir, fileName);
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 matters only for JPEG. On a false result or an exception the file is
            // deleted, which makes file.exists() the success signal that callers check.
            boolean ok = bitmap.compress("1".equals(type) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            if (!ok) {
                file.delete();
            }
        } catch (Exception e) {
            LogUtils.e(e);
            file.delete();
        }
        return file;
    }

    /**
     * 保存到目录并返回路径; mirror为true时左右翻转, notifyAlbum为true时通知相册
     */
    public static String saveToFile(String dir, boolean notifyAlbum, Bitmap bitmap, boolean mirror, Context context) {
        if (mirror) {
            Matrix matrix = new Matrix();
            matrix.postScale(-1, 1);
            // postScale(-1, 1) flips the pixels left to right.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File file = bitmapToImg(bitmap, dir, System.currentTimeMillis() + ".jpg", "1");
        if (!file.exists()) {
            return null;
        }
        if (notifyAlbum) {
            // The scanner broadcast asks the system to index the new file so that gallery apps
            // list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUtils.getTakePhotoUri(file.getAbsolutePath())));
        }
        return file.getAbsolutePath();
    }

    /**
     * 保存到相册 (DCIM/fit), 完成后返回路径
     */
    public static void saveImgToAlbum(OnSaveImgListener listener, Bitmap bitmap, Context context) {
        // Saved as JPEG under DCIM/fit on primary external storage, without mirroring and with the
        // scanner notified.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/fit";
        String path = saveToFile(dir, true, bitmap, false, context);
        // On failure the listener is never called.
        if (path != null) {
            listener.saveSuccess(path);
        }
    }
}
