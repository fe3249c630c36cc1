/*
 * Crops a captured or album photo to the framed area and saves it, and draws the dark bands that
 * frame a centered square over the preview. imgHandler does the work on a worker thread: it reads
 * the image size, picks a sample size, decodes, rotates through bitmapHandler, crops by capture
 * type, saves, and reports the path to the listener on the UI thread. onDraw is independent of
 * that pipeline and only paints the frame.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle2.R;

public class AlbumImageClipView extends View {

    private int orientations;

    public AlbumImageClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a rotated copy of the whole bitmap: orientations in (45, 135] turn it 180°, (135,
     * 225) turn it 270° and [225, 325] leave it unrotated, while anything else, 0 and negatives
     * included, is decided by albumImgFlg.
     */
    private Bitmap bitmapHandler(Bitmap bitmap, int albumImgFlg) {
        Matrix m = new Matrix();
        if (orientations <= 325 && orientations > 45) {
            if (orientations > 45 && orientations <= 135) {
                m.setRotate(180);
            } else if (orientations > 135 && orientations < 225) {
                m.setRotate(270);
            } else {
                m.setRotate(0);
            }
        } else {
            // Flag 0 turns the image -90° except on the listed device model at API 24 or higher,
            // which gets 90°; any other flag value turns it 90°.
            if (albumImgFlg == 0) {
                if ("Nexus 6P".equals(Build.MODEL) && Build.VERSION.SDK_INT >= 24) {// 兼容性修复,在此机型下旋转90度
                    m.setRotate(90);
                } else {
                    m.setRotate(-90);
                }
            } else {
                m.setRotate(90);
            }
        }

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * Decodes, rotates, crops and saves on a worker thread, then reports the saved path on the UI
     * thread. context must be an Activity because of the cast. Any exception is logged, and the
     * listener is then called with a null path.
     */
    public void imgHandler(final ImgHandlerListener listener, final Context context, final byte[] data, final int albumImgFlg,
                           final int imgTypeByCamera) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int fixedHeight = 2048;
                    Bitmap bitmap;
                    Bitmap destBitmap;
                    boolean mirror;
                    // 生成输出目标bitmap
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    //内存溢出修复
                    options.inInputShareable = true;
                    //内存溢出修复
                    options.inPurgeable = true;

                    // The first pass fills only outWidth and outHeight, so the size is known
                    // without allocating the pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data, 0, data.length, options);// 此时返回bm为空
                    int imgWidth = options.outWidth;
                    int imgHeight = options.outHeight;
                    int sampleSize = CompDeviceInfoUtils.calculateInSampleSize(options, imgWidth, imgHeight);

                    options.inJustDecodeBounds = false;
                    options.inPurgeable = true;//内存溢出修复

                    // recipSize is ceil(side / 2048), using height first and width only if the
                    // height fits: a height of 4096 gives 2, a height of 1536 with width 5000
                    // gives 3, and sizes within 2048 keep 1.
                    int recipSize = 1; //图片比例
                    if (options.outHeight > fixedHeight) {
                        recipSize = (int) Math.ceil(options.outHeight / (float) fixedHeight);
                    } else if (options.outWidth > fixedHeight) {
                        recipSize = (int) Math.ceil(options.outWidth / (float) fixedHeight);
                    }

                    // Only albumImgFlg 1 downsamples, using the larger of recipSize and
                    // sampleSize; other flags decode at full size.
                    if (albumImgFlg == 1) {
                        if (sampleSize > recipSize) {
                            recipSize = sampleSize;
                        }

                        options.inSampleSize = recipSize;
                    } else {
                        options.inSampleSize = 1;
                    }

                    // A failed decode yields null, which fails in bitmapHandler and ends in the
                    // catch block with a null path.
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    bitmap = bitmapHandler(bitmap, albumImgFlg);

                    // Sizes are read after rotation, so width and height may be swapped relative
                    // to the file.
                    int w = bitmap.getWidth(), h = bitmap.getHeight();
                    int nw = w, nh = h;
                    String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
                    // 80dp converted to pixels, used as the top offset of the square crop.
                    int outSize = CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 80);

                    // Type 1 cuts a square of side width-4 starting outSize pixels down; if
                    // outSize + width - 4 exceeds the height, createBitmap throws and the listener
                    // gets null. Example: 1080x1920 with outSize 240 keeps rows 240 to 1316.
                    if (1 == imgTypeByCamera) {
                        // 无需缩放图片
                        destBitmap = Bitmap.createBitmap(bitmap, 0, outSize, nw - 4, nw - 4);
                    } else {
                        // Other types keep the full width minus 4 and drop 128dp from the bottom,
                        // starting at the top edge.
                        nh = h - CompDeviceInfoUtils.convertOfDip(context, 128);

                        // 无需缩放图片
                        destBitmap = Bitmap.createBitmap(bitmap, 0, 0, nw - 4, nh);
                    }

                    // Mirroring is requested for every flag except 1.
                    mirror = !(albumImgFlg == 1);
                    final String imagePath = ImageUtils.saveToFile(dir, true, destBitmap, mirror, context);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSuccess(imagePath);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e(e);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSuccess(null);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // The integer difference is halved before conversion to float, so an odd difference loses
        // half a pixel; 1080x1920 gives 420, leaving a 1080x1080 square from y=420 to y=1500.
        float h = (height - width) / 2;

        Paint paint = new Paint();

        paint.setColor(getResources().getColor(R.color.color_313131));
        // 绘制上边框
        canvas.drawRect(0, 0, width, (int) h, paint);
        // 绘制下边框
        canvas.drawRect(0, (int) (width + h), width, height, paint);

        // The four thin rectangles below trace the square's edges one pixel in from the sides,
        // between y=h-1 and y=width+h+1.
        paint.setColor(ContextCompat.getColor(BaseApplication.appliContext, android.R.color.transparent));

        // 绘制上边（横线）
        canvas.drawRect(0 + 1, (int) h - 1, width - 1, (int) h, paint);
        // 绘制左边（竖线）
        canvas.drawRect(0 + 1, (int) h, 0 + 2, width + (int) h, paint);
        // 绘制右边（竖线）
        canvas.drawRect(width - 2, (int) h, width - 1, width + (int) h, paint);
        // 绘制底边（横线）
        canvas.drawRect(0 + 1, width + (int) h, width - 1, width + (int) h + 1, paint);
    }

    public interface ImgHandlerListener {
        void onSuccess(String imagePath);
    }
}
