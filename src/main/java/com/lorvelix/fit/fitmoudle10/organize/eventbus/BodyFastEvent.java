/*
 * Mutable, serializable payload describing a body-fat scale device. It has no constructor logic,
 * so the poster assigns each public field directly: the refresh flag, operation type, model, MAC,
 * name, the QNBleDevice handle, the model JSON and the state string.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

import com.kitnew.ble.QNBleDevice;

import java.io.Serializable;

/**
 * BodyFat
 * 当设备bind时发布此EventBus
 */
public class BodyFastEvent implements Serializable{

    public boolean isRefresh;
    public String strOperateType;
    public String model;
    public String mac;// 当设备与app bind时，设备对应的MAC被发布
    public String strDeviceName;// 当设备与app bind时，设备对应的名称被发布
    public QNBleDevice device;
    public String strDeviceModelJson;
    public String strDeviceState;
}
