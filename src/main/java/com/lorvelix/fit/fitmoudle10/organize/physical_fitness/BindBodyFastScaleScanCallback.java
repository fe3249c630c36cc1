/*
 * Treats the first scale the scan reports as the bound one. On the UI thread it stops searching,
 * marks the bind result, saves the device locally, posts a refresh event and asks the server to
 * bind it. The bind result held by the scale screen is state shared with the countdown, and it is
 * checked both before and after the hop to the UI thread.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import android.util.Log;

import com.google.gson.Gson;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNBleScanCallback;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.BodyFastEvent;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.utils.BodyFastBindStoreUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * BindBodyFastScale扫描回调，扫描到设备即视为绑定成功
 */
class BindBodyFastScaleScanCallback implements QNBleScanCallback {
    /**
     * Screen that owns the bind result and the UI thread, and that serves as the presenter's
     * context.
     */
    final BindBodyFastScale scale;

    BindBodyFastScaleScanCallback(BindBodyFastScale scale) {
        this.scale = scale;
    }

    @Override
    public void onCompete(int i) {
        // Only logs the code; binding is driven solely by onScan.
        Log.i("hdr-ble", "执行结果:" + i);
    }

    @Override
    public void onScan(final QNBleDevice qnBleDevice) {
        // A non-empty result means binding already succeeded or timed out, so later scan hits are
        // dropped.
        if (!StringUtils.isNull(BindBodyFastScale.getBindResult(scale))){
            return ;
        }

        scale.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because several hits may queue here before the first one sets the
                // result; this runs serialized on the UI thread, so only the first proceeds.
                if (!StringUtils.isNull(BindBodyFastScale.getBindResult(scale))){
                    return ;
                }
                BindBodyFastScale.stopSearching(scale);
                // Set before anything else so the countdown task cancels on its next tick instead
                // of timing out.
                BindBodyFastScale.setBindResult(scale , "success");

                Gson gson = new Gson();
                String device = gson.toJson(qnBleDevice);
                // Stored as name, MAC and device JSON joined by U+00B1, the plus-minus sign.
                String mDevice = qnBleDevice.getDeviceName() + "\u00B1" + qnBleDevice.getMac() + "\u00B1" + device;
                BodyFastBindStoreUtils.appendCourseData(mDevice, qnBleDevice.getDeviceName(), scale);

                BodyFastEvent deviceEvent = new BodyFastEvent();
                deviceEvent.isRefresh = true;
                deviceEvent.strOperateType = "0";
                deviceEvent.device = qnBleDevice;
                deviceEvent.mac = qnBleDevice.getMac();
                deviceEvent.strDeviceName = qnBleDevice.getDeviceName();
                EventBus.getDefault().post(deviceEvent);

                // The MAC doubles as the server-side device id; the request is sent only after the
                // local save and the event.
                RequestModel requestModel = new RequestModel();
                requestModel.scaleDeviceId = qnBleDevice.getMac();
                requestModel.scaleName = qnBleDevice.getDeviceName();
                requestModel.flag = "1";
                new FitMoudle10ApiPresenter(scale).bindScale(scale , requestModel);
            }
        });
    }
}
