/*
 * Singleton that drives the legacy android.hardware.Camera to show a portrait preview on a
 * SurfaceHolder. doStartPreview opens the default camera on a worker thread, then configures and
 * starts it on the UI thread. switchCamera swaps between front- and back-facing cameras,
 * doTakePicture captures a JPEG and restarts the preview, and doStopPreview releases the device.
 * These calls share instance state: the camera, its parameters, cameraPosition and isPreviewing.
 * Both listeners are static, are set through getInstance, and receive open status and the chosen
 * preview size.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;

import java.io.IOException;

public class CameraHandler
{
    /**
     * Static, so a listener passed to getInstance stays in place for every later call until a
     * non-null one replaces it.
     */
    private static OnCameraStatusListener statusListener;
    private static OnSetSurSizeListener setSurSizeListener;
    private static CameraHandler cameraHandler;
    private Camera camera;
    private Parameters parameters;
    /**
     * switchCamera reads this value to choose which facing to open next and changes it after a
     * successful switch; doStartPreview resets it to 1.
     */
    private int cameraPosition = 1;//0代表前置摄像头，1代表后置摄像头
    /**
     * Set only once a preview has started; doTakePicture will not capture while it is false.
     */
    private boolean isPreviewing = false;

    /**
     * Creates the instance on the first call. A null argument leaves the stored listener
     * unchanged, which is why internal calls pass null, null. Synchronized so that two concurrent
     * first calls cannot create two instances.
     */
    public static synchronized CameraHandler getInstance(OnCameraStatusListener statusListener, OnSetSurSizeListener setSurSizeListener)
    {
        if(cameraHandler == null)
            cameraHandler = new CameraHandler();
        if(statusListener != null)
            CameraHandler.statusListener = statusListener;
        if(setSurSizeListener != null)
            CameraHandler.setSurSizeListener = setSurSizeListener;

        CameraHandler inst = CameraHandler.cameraHandler;
        return inst;
    }

    /**
     * 设置照相机预览角度
     */
    @SuppressLint("NewApi")
    private void setCameraDisplayOrientation(Context mContext, int cameraId, Camera camera)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // mContext must be an Activity; any other Context fails this cast with ClassCastException.
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        // Converts the display rotation constant to degrees; an unmatched value leaves degrees at
        // 0.
        switch (rotation)
        {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        // Example: a front camera mounted at 270 on an unrotated display gives (270 + 0) % 360 =
        // 270, then (360 - 270) % 360 = 90. The second step compensates for the front camera's
        // mirrored image.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // 反转cameraId为前置时的图像
        } else {
            // Example: a back camera mounted at 90 with the display at ROTATION_90 gives (90 - 90
            // + 360) % 360 = 0. Adding 360 keeps the value non-negative before the modulo.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * 开始预览
     */
    public void doStartPreview(final Context mContext, final SurfaceHolder mSurfaceHolder)
    {
        // The camera is opened on a new thread and configuration is posted back to the UI thread.
        // The method returns before either step finishes, so the outcome arrives only through
        // statusListener.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Camera.open() with no id opens the first back-facing camera and returns null
                    // if the device has none; the check below reports that case as an open error.
                    camera = Camera.open();//开启摄像头
                    if(camera == null)
                    {
                        if(statusListener != null)
                            statusListener.onOpenError();
                        return;
                    }
                    cameraPosition = 1;//后置摄像头
                    ((Activity)mContext).runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Runs on the UI thread. A runtime failure from any camera call below
                            // is caught by the outer catch of this block and reported as
                            // onOpenError.
                            try
                            {
                                parameters = camera.getParameters();//获取   Camera  中原来的配置对象
                                parameters.setPictureFormat(ImageFormat.JPEG);//设置图片格式
                                Log.e("屏幕的原始高度",String.valueOf(CompDeviceInfoUtils.getHasVirtualKey(mContext)));
                                Size bestPictureSize = CompDeviceInfoUtils.findBestPictureResolution(camera);
                                parameters.setPictureSize(bestPictureSize.width,bestPictureSize.height);
                                Log.e("相机  图片尺寸", bestPictureSize.width + "   x   " + bestPictureSize.height + "    " + String.valueOf((float)bestPictureSize.width / bestPictureSize.height));
                                Size bestPreviewSize = CompDeviceInfoUtils.findBestPreviewResolution(camera);//设置最佳尺寸
                                parameters.setPreviewSize(bestPreviewSize.width,bestPreviewSize.height);//设置尺寸
                                Log.e("相机  预览尺寸", bestPreviewSize.width + "   x   " + bestPreviewSize.height + "    " + String.valueOf((float)bestPreviewSize.width / bestPreviewSize.height));

                                // Width and height are passed swapped because the preview is shown
                                // rotated by 90 degrees, so the camera's preview height becomes
                                // the on-screen width.
                                if(setSurSizeListener != null)
                                    setSurSizeListener.onSetSurSize(bestPreviewSize.height,bestPreviewSize.width);
                                // Fixed at 90 degrees whatever the display rotation or facing;
                                // switchCamera instead computes the angle with
                                // setCameraDisplayOrientation.
                                camera.setDisplayOrientation(90);//设置成竖屏的预览

                                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);//设置是否自动聚焦，且是连续聚焦的形式
                                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                                // The values above take effect only through this call.
                                // setParameters throws a RuntimeException for an unsupported
                                // value, and the catch below handles it.
                                camera.setParameters(parameters);//设置   Camera  的属性

                                try
                                {
                                    camera.setPreviewDisplay(mSurfaceHolder);//设置我们需要预览的controller
                                    camera.startPreview();//开始预览
                                    if(statusListener != null)
                                        statusListener.onOpenSuccess();
                                } catch(IOException e)
                                {
                                    // Returning here skips setting isPreviewing, so doTakePicture
                                    // will not capture; the opened camera stays stored in camera.
                                    if(statusListener != null)
                                        statusListener.onOpenError();
                                    return;
                                }

                                isPreviewing = true;
                                // Re-read after setParameters so the stored object reflects the
                                // values the camera now holds.
                                parameters = camera.getParameters();
                            } catch(Exception e)
                            {
                                if(statusListener != null)
                                    statusListener.onOpenError();
                            }
                        }
                    });
                }
                catch(Exception e)
                {
                    if(statusListener != null)
                        statusListener.onOpenError();
                }
            }
        }).start();
    }

    /**
     * 停止预览
     */
    public void doStopPreview()
    {
        try
        {
            if(camera != null)
            {
                camera.setPreviewCallback(null);

                // Cleared before the camera is stopped, so doTakePicture falls through to
                // onTakeSuccess(null) from here on.
                isPreviewing = false;
                camera.stopPreview();
                camera.release();
                // Nulled so that later calls see no camera until doStartPreview opens a new one.
                camera = null;
            }
        } catch(RuntimeException e)
        {
            // A RuntimeException from the camera is logged and not rethrown, so the caller sees no
            // failure.
            LogUtils.e(e);
        }
    }

    /**
     * Captures only while a preview runs and a camera is held; otherwise it calls
     * onTakeSuccess(null) at once, so listeners must handle null data. On failure the tag of v is
     * cleared.
     */
    public void doTakePicture(final TakePictureListener listener, final View v, final Context context)
    {
        try
        {
            if(isPreviewing && (getInstance(null, null).getCamera() != null))
            {
                // The shutter callback is empty and the raw callback is null, so only the JPEG
                // callback below receives image data.
                getInstance(null, null).getCamera().takePicture(new Camera.ShutterCallback()
                {
                    public void onShutter()
                    {
                    }
                }, null, new Camera.PictureCallback()
                {
                    public void onPictureTaken(final byte[] data, Camera camera)
                    {
                        // Delivery and the preview restart run on a new thread, so onTakeSuccess
                        // is not called on the UI thread.
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    if(listener != null){
                                        listener.onTakeSuccess(data);
                                    }
                                    // takePicture stops the preview, so it is restarted here to
                                    // allow the next capture.
                                    getInstance(null, null).getCamera().startPreview();
                                    isPreviewing = true;
                                } catch(Exception e)
                                {
                                    LogUtils.e(e);
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Posted to the UI thread because this handler runs on
                                            // a worker thread.
                                            v.setTag(null);
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                });
            } else if(listener != null)
                listener.onTakeSuccess(null);
        }
        catch(Exception e)
        {
            LogUtils.e(e);
            // This path runs on the caller's thread, so the tag is cleared directly.
            v.setTag(null);
        }
    }

    /**
     * 获取摄像头
     */
    public Camera getCamera()
    {
        return camera;
    }

    /**
     * 设置摄像头
     */
    public void setCamera(Camera camera)
    {
        // Only replaces the reference; it neither releases the previous camera nor changes
        // isPreviewing.
        this.camera = camera;
    }

    /**
     * 获取配置参数
     */
    public Parameters getParameters()
    {
        return parameters;
    }

    /**
     * 设置配置参数
     */
    public void setParameters(Parameters parameters)
    {
        this.parameters = parameters;
    }

    /**
     * 获取当前摄像头位置
     */
    public int getCameraPosition()
    {
        return cameraPosition;
    }

    /**
     * 设置当前摄像头位置
     */
    public void setCameraPosition(int cameraPosition)
    {
        this.cameraPosition = cameraPosition;
    }

    /**
     * 切换照相机
     */
    public void switchCamera(Context mContext, SurfaceHolder mSurfaceHolder)
    {
        // Scans camera ids in order and switches to the first one that faces the other way from
        // cameraPosition. If no camera faces that way, or no camera is currently held, nothing
        // changes and no listener is called.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        Camera cameras = getInstance(null, null).getCamera();

        for(int camIndex = 0 ; camIndex < cameraCount ; camIndex++)
        {
            Camera.getCameraInfo(camIndex, cameraInfo);
            // A value of 1 (back) starts a search for a front camera; any other value starts a
            // search for a back camera.
            if(getInstance(null, null).getCameraPosition() == 1)
            {
                if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)//代表摄像头的方位，目前有定义值两个分别为CAMERA_FACING_FRONT前置和CAMERA_FACING_BACK后置
                    if(cameras != null)
                    {
                        // The old camera is stopped and released before the new one is opened and
                        // stored, so only one camera is held at a time.
                        cameras.stopPreview();//停掉原来摄像头的预览
                        cameras.release();//释放资源
                        // Camera.open throws a RuntimeException if this id cannot be opened. It is
                        // not caught here, so it reaches the caller after the old camera has
                        // already been released.
                        cameras = Camera.open(camIndex);//打开当前选中的摄像头
                        getInstance(null, null).setCamera(cameras);//重新保存Camera至CameraHandler中
                        try
                        {
                            // This local shadows the field, so getParameters keeps returning the
                            // object that doStartPreview saved.
                            Parameters parameters = cameras.getParameters();//获取   Camera  中原来的配置对象
                            parameters.setPictureFormat(ImageFormat.JPEG);//设置图片格式
                            Size bestPictureSize = CompDeviceInfoUtils.findBestPictureResolution(cameras);
                            Size bestPreviewSize = CompDeviceInfoUtils.findBestPreviewResolution(cameras);
                            parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);//保存图片大小
                            parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);//重新设置预览尺寸

                            // Same swap as in doStartPreview: the preview height is passed as the
                            // width.
                            if(setSurSizeListener != null)
                                setSurSizeListener.onSetSurSize(bestPreviewSize.height, bestPreviewSize.width);
                            cameras.setParameters(parameters);//重新设置配置参数
                            cameras.setPreviewDisplay(mSurfaceHolder);//设置预览SurfaceHolder
                        } catch(IOException e)
                        {
                            // The new camera stays stored without a preview, and cameraPosition
                            // keeps its old value.
                            e.printStackTrace();
                            if(statusListener != null)
                                statusListener.onOpenError();
                            return;
                        }
                        // camIndex is passed as the camera id.
                        setCameraDisplayOrientation(mContext, camIndex, cameras);//重新设置角度
                        cameras.startPreview();//开始预览
                        // Flipped only after the preview starts, so the next call searches for the
                        // other facing.
                        getInstance(null, null).setCameraPosition(0);//将位置设置为前置
                        if(statusListener != null)
                            statusListener.onOpenSuccess();
                        return;
                    }
            }
            else
            {
                // Mirrors the branch above: opens the first back-facing camera and sets
                // cameraPosition back to 1.
                if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                    if(cameras != null)
                    {
                        cameras.stopPreview();
                        cameras.release();
                        cameras = Camera.open(camIndex);
                        getInstance(null, null).setCamera(cameras);
                        try
                        {
                            Parameters parameters = cameras.getParameters();
                            parameters.setPictureFormat(ImageFormat.JPEG);//设置图片格式
                            Size bestPictureSize = CompDeviceInfoUtils.findBestPictureResolution(cameras);
                            Size bestPreviewSize = CompDeviceInfoUtils.findBestPreviewResolution(cameras);
                            parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);
                            parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);

                            if(setSurSizeListener != null)
                                setSurSizeListener.onSetSurSize(bestPreviewSize.height, bestPreviewSize.width);
                            cameras.setParameters(parameters);
                            cameras.setPreviewDisplay(mSurfaceHolder);//设置预览SurfaceHolder
                        } catch(IOException e)
                        {
                            e.printStackTrace();
                            if(statusListener != null)
                                statusListener.onOpenError();
                            return;
                        }
                        // camIndex is passed as the camera id.
                        setCameraDisplayOrientation(mContext, camIndex, cameras);
                        cameras.startPreview();
                        getInstance(null, null).setCameraPosition(1);
                        if(statusListener != null)
                            statusListener.onOpenSuccess();
                        return;
                    }
            }
        }
    }

    /**
     * 打开摄像头状态监听器
     */
    public interface OnCameraStatusListener
    {
        /**
         * 打开成功
         */
        public void onOpenSuccess();

        /**
         * 打开失败
         */
        public void onOpenError();
    }

    /**
     * 拍照回调
     */
    public interface TakePictureListener
    {
        /**
         * 拍照回调数据
         */
        public void onTakeSuccess(byte[] data);
    }
}
