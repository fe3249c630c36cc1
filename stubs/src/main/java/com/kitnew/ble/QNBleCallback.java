// Stand-in for Yolanda/QN's QNBleCallback (the body-fat scale SDK is not served): told of the weight while someone
// steps on a connected scale, then of the finished measurement.
package com.kitnew.ble;

public interface QNBleCallback {
    void onUnsteadyWeight(QNBleDevice device, float weight);

    void onReceivedData(QNBleDevice device, QNData data);
}
