/*
 * Handles taps and deletes on the address list of GetTakeGoodsActivity by reaching into the
 * activity's adapter and presenter, and into its selected-code and delete-position state.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle13.shop.event.SelectAddressEvent;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.DoAddressInterface;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;

import org.greenrobot.eventbus.EventBus;

class GetTakeGoodsActivity$AddressItemListener implements DoAddressInterface {
    final GetTakeGoodsActivity activity;

    GetTakeGoodsActivity$AddressItemListener(GetTakeGoodsActivity activity) {
        super();
        this.activity = activity;
    }

    public void clickItemDoing(int position) {
        // The chosen address is posted before the screen closes, so subscribers receive it while
        // this page is being left.
        EventBus.getDefault().post(new SelectAddressEvent(GetTakeGoodsActivity.adapter(this.activity).getList().get(position)));
        this.activity.finish();
        AnimationUtil.pageJumpAnim(this.activity, 1);
    }

    public void deleteDoing(String addressId, int position) {
        GetTakeGoodsActivity getTakeGoodsActivity = this.activity;
        // Clear the remembered address id when that very address is being deleted
        String s = addressId.equals(GetTakeGoodsActivity.selectCode(this.activity)) ? "" : GetTakeGoodsActivity.selectCode(this.activity);
        // Example: with selected code "A7", deleting "A7" stores "" and deleting "B2" keeps "A7";
        // addressId must not be null because equals is called on it.
        GetTakeGoodsActivity.setSelectCode(getTakeGoodsActivity, s);
        GetTakeGoodsActivity.setDeletePosition(this.activity, position);
        // Both the selected code and the delete position are set before the delete request is
        // sent.
        GetTakeGoodsActivity.presenter(this.activity).deleteAdress(this.activity, addressId);
    }
}
