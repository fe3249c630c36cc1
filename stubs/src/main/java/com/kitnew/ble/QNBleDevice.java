// Stand-in for Yolanda/QN's QNBleDevice (the body-fat scale SDK is not served): a scale found by a scan.
package com.kitnew.ble;

public class QNBleDevice {
    private String deviceName;
    private String mac;

    QNBleDevice(String deviceName, String mac) {
        this.deviceName = deviceName;
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }
}
