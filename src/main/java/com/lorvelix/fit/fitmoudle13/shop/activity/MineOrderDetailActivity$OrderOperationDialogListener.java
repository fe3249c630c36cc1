/*
 * Runs the order operation chosen in MineOrderDetailActivity's confirmation dialog once the
 * positive button is pressed. It shows a wait dialog, builds a signed RequestModel from the order
 * data and operation type, and sends it through a new MyOrderPresenter's deleteOrder.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;

class MineOrderDetailActivity$OrderOperationDialogListener implements FitInterfaceUtils.DialogListener {
	MineOrderDetailActivity$OrderOperationDialogListener (MineOrderDetailActivity activity) {
		super();
		this.activity = activity;
	}
	final MineOrderDetailActivity activity;
    public void onDialogClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button does nothing.
        if(which == -1) {
            try {
                this.activity.dialog.createProgressDialog(this.activity, StringUtils.getStringResources(R.string.wait_hint));
            }
            catch(Exception e) {
                // A failure to show the wait dialog is only logged, and the request is still sent.
                LogUtils.e(e);
            }

            RequestModel model = new RequestModel();
            model.orderId = MineOrderDetailActivity.data(this.activity).entorderbaseInfo.orderId;
            model.operationType = MineOrderDetailActivity.operationType(this.activity);
            model.orderType = this.activity.strOrderType;
            // The signature is the upper-case MD5 of the user id, the order id and the NdkUtils
            // sign base string, joined in that order.
            model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + MineOrderDetailActivity.data(this.activity).entorderbaseInfo.orderId + NdkUtils.getSignBaseUrl()).toUpperCase();
            new MyOrderPresenter(this.activity).deleteOrder(this.activity, model);
        }
    }
}
