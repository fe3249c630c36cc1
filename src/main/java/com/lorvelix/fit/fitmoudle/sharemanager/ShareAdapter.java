/*
 * Binds share-target rows in a list shown inside a dialog, giving each row its label, icon and
 * click action according to the item's numeric code. Codes 0–8 dismiss the dialog and report the
 * code to the ShareUIFunctionListener given at construction, while codes 100–104 reuse prebuilt
 * actions from a ShareListenerFunction. Items whose fromFlg is "2" instead hand the whole model to
 * that object's shareOtherItem. The dialog and the ShareListenerFunction are set through setters
 * and must be in place before rows are bound or clicked.
 */
package com.lorvelix.fit.fitmoudle.sharemanager;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.ShareUIFunctionListener;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareItemModel;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.uicommon.R;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class ShareAdapter extends BaseFitAdapter {
    /**
     * Shared across bindings; each onBind overwrites it before attaching it to the row.
     */
    private FitAction fitAction;
    private ShareListenerFunction shareListenerFunction;
    private ShareUIFunctionListener shareListener;
    private Context mContext;
    private Dialog dialog;
    public ShareAdapter(Context mContext, List list, int layoutResId, ShareUIFunctionListener shareListener) {
        super(mContext, list, layoutResId);
        this.mContext = mContext;
        this.shareListener = shareListener;
    }

    /**
     * Needed because the zero-icon branch calls View.setBackground, which exists only from API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        final ShareItemModel model = (ShareItemModel) getList().get(layoutPosition);
        LinearLayout sharemanager_item_03 = holder.findViewById(R.id.share_item_03);
        // Full width and wrapped height, so each row fills its cell horizontally.
        sharemanager_item_03.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        ImageView share_img_03 = holder.findViewById(R.id.share_img_03);
        holder.setText(R.id.share_name_03, model.name);
        // Codes 0–8 all share one action that closes the dialog and passes the code back; for
        // example code 3 dismisses the dialog and then calls clickEvent(3).
        switch (model.code) {
            case 0: //文本微信
            case 1: //文本朋友圈
            case 2: //图片微信
            case 3: //图片朋友圈
            case 4: //网页微信
            case 5: //网页朋友圈
            case 6: //网页微博
            case 7: //网页QQ
            case 8: //网页QQ空间
                fitAction = new FitAction(null) {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        shareListener.clickEvent(model.code);
                    }
                };
                break;
            case 100://小程序分享
                // Codes 100–104 take ready-made actions from shareListenerFunction, so it must be
                // set before these rows are bound.
                fitAction = shareListenerFunction.sharelistener_wxm;
                break;
            case 101: //微信好友
                fitAction = shareListenerFunction.sharelistener_wx;
                break;
            case 102: //微博
                fitAction = shareListenerFunction.sharelistener_wb;
                break;
            case 103: //QQ
                fitAction = shareListenerFunction.sharelistener_qq;
                break;
            case 104: //QQ空间
                fitAction = shareListenerFunction.sharelistener_qz;
                break;
        }
        // Runs after the switch, so a fromFlg of "2" overrides whatever action the code selected.
        if ("2".equals(model.fromFlg)) {
            fitAction = new FitAction(null) {
                @Override
                public void onClick(View v) {
                    shareListenerFunction.shareOtherItem(model);
                }
            };
        }
        sharemanager_item_03.setOnClickListener(fitAction);

        // An icon of -1 marks a blank cell: it gets a white background and no click handler,
        // replacing the listener set just above.
        if (model.icon == -1) {
            sharemanager_item_03.setOnClickListener(null);
            share_img_03.setBackgroundResource(R.color.white);
        } else {
            // A nonzero icon is a resource id; zero means the model supplies a Drawable instead.
            if (model.icon != 0) {
                share_img_03.setBackgroundResource(model.icon);
            } else {
                share_img_03.setBackground(model.icon_drawable);
            }
        }
    }

    /**
     * Must be set before any row with code 0–8 is clicked, since that click dismisses this dialog.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setShareListenerFunction(ShareListenerFunction shareListenerFunction) {
        this.shareListenerFunction = shareListenerFunction;
    }
}
