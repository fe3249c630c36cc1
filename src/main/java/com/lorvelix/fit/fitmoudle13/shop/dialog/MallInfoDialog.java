package com.lorvelix.fit.fitmoudle13.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MallGoodsServiceDialogAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;

import java.util.ArrayList;

public class MallInfoDialog extends BaseDialog {

    /**
     * Stays null until the first showMallServiceDialog call, then is reused for every later show.
     */
    Dialog serviceDialog;
    LinearLayout service_show_ll;

    public MallInfoDialog(Context context) {
        mContext = context;
    }

    /**
     * Returns false while the dialog has never been created, so callers can check it before the
     * first show.
     */
    public boolean checkIsshow() {
        if (serviceDialog == null)
            return false;
        return serviceDialog.isShowing();
    }

    /**
     * Requires an earlier showMallServiceDialog call, since serviceDialog is null until then.
     */
    public void closeServiceDialog() {
        serviceDialog.dismiss();
    }

    /**
     * Builds the dialog lazily on the first call: it applies the base setup, binds a vertical
     * RecyclerView to the given list, and wires the close button and back key. It then sets bottom
     * gravity with a slide animation. Later calls only show it again, so a list passed then is not
     * bound; the first list keeps being displayed.
     */
    public void showMallServiceDialog(ArrayList<EntserInfoData> serInfoDataArrayList) {
        if (serviceDialog == null) {
            serviceDialog = new Dialog(mContext);
            setDialogBaseInfo(serviceDialog, R.layout.mall_goods_info_servier_dialog);

            service_show_ll = serviceDialog.findViewById(R.id.service_show_ll);

            RecyclerView service_rlvs = serviceDialog.findViewById(R.id.service_rlv);
            MallGoodsServiceDialogAdapter adapter = new MallGoodsServiceDialogAdapter(mContext, serInfoDataArrayList, R.layout.mall_goods_info_service_dialog_items);

            service_rlvs.setLayoutManager(new LinearLayoutManager(mContext));
            service_rlvs.setAdapter(adapter);

            TextView closeTv = serviceDialog.findViewById(R.id.close_tv);
            closeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    closeServiceDialog();
                }
            });
            serviceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first event of a back press closes the dialog. Held-key repeats,
                    // which have repeatCount above zero, are ignored.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                        if (checkIsshow())
                            closeServiceDialog();
                    }
                    // Returning true consumes every key, back included, so the default cancel
                    // handling never runs.
                    return true;
                }
            });
            serviceDialog.getWindow().setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams layoutParams = serviceDialog.getWindow().getAttributes();
            // Replaces the CENTER gravity set by setDialogBaseInfo, so the dialog sits at the
            // bottom to match the AnimBottom animation.
            layoutParams.gravity = Gravity.BOTTOM;
            serviceDialog.getWindow().setAttributes(layoutParams);

        }
        serviceDialog.show();
        // Reports the shown dialog to the GrowingIO tracking agent, as the click handlers do with
        // VdsAgent.onClick.
        VdsAgent.showDialog(serviceDialog);
    }
}
