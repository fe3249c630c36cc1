package com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler;

/**
 * CameraHandler calls this with the preview size swapped, passing the preview height as width and
 * the width as height.
 */
public abstract interface OnSetSurSizeListener
{
    /**
     * 设置SurfaceView尺寸
     */
    public void onSetSurSize(int width, int height);
}
