// Stand-in for Yolanda/QN's QNBleScanCallback (the body-fat scale SDK is not served): told of each scale a scan finds.
package com.kitnew.ble;

public interface QNBleScanCallback {
    void onCompete(int code);

    void onScan(QNBleDevice device);
}
