package com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler;

/**
 * Declares one callback, onCameraChange, which receives an int current number.
 */
public abstract interface OnCameraChangeListener
{
    /**
     * 镜头切换监听
     */
    public void onCameraChange(int currentNumber);
}
