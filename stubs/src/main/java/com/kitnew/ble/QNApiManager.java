// Stand-in for Yolanda/QN's QNApiManager (the body-fat scale SDK is not served; there is no Bluetooth scale): a scan
// finds one scale after a second; connecting to it reports the measurement handed to setMeasurement (by a test or a
// run), the weight first and the whole measurement a second later. With no measurement handed, nobody steps on the
// scale and nothing is reported. All callbacks come on the main thread.
package com.kitnew.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class QNApiManager {
    private static final String SCAN = "scan", CONNECT = "connect";
    private static QNApiManager api;
    private static QNData measurement;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final QNBleDevice device = new QNBleDevice("QN-Scale", "C8:B2:1E:00:00:01");

    public static QNApiManager getApi(Context context) {
        if (api == null) api = new QNApiManager();
        return api;
    }

    public static void setMeasurement(QNData data) {
        measurement = data;
    }

    public void startLeScan(final QNBleScanCallback callback) {
        post(SCAN, 1000, new Runnable() {
            @Override
            public void run() {
                callback.onScan(device);
            }
        });
    }

    public void stopScan() {
        handler.removeCallbacksAndMessages(SCAN);
    }

    public void connectDevice(final QNBleDevice device, final QNBleCallback callback) {
        final QNData data = measurement;
        if (data == null) return;
        post(CONNECT, 1000, new Runnable() {
            @Override
            public void run() {
                callback.onUnsteadyWeight(device, data.getWeight());
            }
        });
        post(CONNECT, 2000, new Runnable() {
            @Override
            public void run() {
                callback.onReceivedData(device, data);
            }
        });
    }

    public void disconnectDevice() {
        handler.removeCallbacksAndMessages(CONNECT);
    }

    private void post(String token, long delay, Runnable runnable) {
        handler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delay);
    }
}
