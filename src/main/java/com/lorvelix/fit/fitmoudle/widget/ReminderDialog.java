/*
 * Wraps a reminder dialog, built by DialogManager from reminder_dialog, in a fluent builder.
 * createDialog must be called first: it creates and shows the dialog, looks up its views and sizes
 * its frame. Each setter then edits the already visible dialog and returns this for chaining, and
 * most do nothing when their target is still null. Tapping the close icon or the button dismisses
 * the dialog and clears guideDialog, after which the dialog-level setters become no-ops.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.superView.RFrameLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.uicommon.R;

public class ReminderDialog {

    private RTextView button;
    private ImageView closeLayout;
    private Context mContext;
    /**
     * Set by createDialog and cleared by dismiss; hideCloseLayout, setCanceledOnTouchOutside and
     * setOnDismissListener use it to tell whether a dialog is live.
     */
    private Dialog guideDialog;
    private CustomTextView popupMainTitle;
    private ImageView image;
    private CustomTextView popupTitle;

    public ReminderDialog(Context context) {
        mContext = context;
    }

    public ReminderDialog createDialog(){
        guideDialog = DialogManager.guide_Dialog(mContext, R.layout.reminder_dialog, 1);
        image = guideDialog.findViewById(R.id.remind_image);
        closeLayout = guideDialog.findViewById(R.id.remind_close_layout);
        // Default close handling only dismisses; setCloseLayoutOnClick replaces this listener with
        // one that also runs the caller's listener first.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Each click is passed to the GrowingIO VdsAgent before any other handling.
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        popupTitle = guideDialog.findViewById(R.id.remind_popupTitle);
        popupMainTitle = guideDialog.findViewById(R.id.remind_popupMainTitle);
        button = guideDialog.findViewById(R.id.remind_button);

        // The frame is 86.11% of the screen width and as tall as its content, e.g. 0.8611 × 1080 =
        // 929.988, truncated to 929 px.
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams((int) (0.8611 * BaseApplication.screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        RFrameLayout reldialog = guideDialog.findViewById(R.id.reldialog);
        reldialog.setLayoutParams(localLayoutParams);
        // The dialog is shown before createDialog returns, so text, images and listeners from the
        // chained calls land on a visible dialog.
        guideDialog.show();
        VdsAgent.showDialog(guideDialog);

        return this;
    }

    public void dismiss() {
        // Nulling the field makes a second dismiss, from a click or from the caller, do nothing.
        if(guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
    }

    public ReminderDialog hideCloseLayout() {
        // Gated on the dialog rather than on the view, so after dismiss the close icon is left as
        // it is.
        if(guideDialog != null) {
            closeLayout.setVisibility(View.GONE);
        }
        return this;
    }

    public ReminderDialog setButtonLayoutOnClick(final View.OnClickListener onClickListener){
        if(button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The caller's listener may be null; the dialog is dismissed after it runs
                    // either way.
                    if(onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                    dismiss();
                }
            });
        }
        return this;
    }

    public ReminderDialog setButtonText(CharSequence text){
        if(button != null) {
            button.setText(text);
        }
        return this;
    }

    public ReminderDialog setCanceledOnTouchOutside(boolean b) {
        if(guideDialog != null) {
            guideDialog.setCanceledOnTouchOutside(b);
        }
        return this;
    }

    public ReminderDialog setCloseLayoutOnClick(final View.OnClickListener onClickListener){
        if(closeLayout != null) {
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                    dismiss();
                }
            });
        }

        return this;
    }

    public ReminderDialog setImageRes(int resID){
        if(image != null) {
            image.setImageResource(resID);
        }
        return this;
    }

    public ReminderDialog setImageUrl(String url){
        // Loads through GlideUtils with img_default as the placeholder image.
        GlideUtils.loadImgByAdjust(url, R.mipmap.img_default, image);
        return this;
    }

    /**
     * Only takes effect on a live dialog; a listener passed after dismiss is never attached.
     */
    public ReminderDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if(guideDialog != null) {
            guideDialog.setOnDismissListener(onDismissListener);
        }
        return this;
    }

    public ReminderDialog setPopupMainTitleText(CharSequence text){
        if(popupMainTitle != null) {
            popupMainTitle.setText(text);
        }
        return this;
    }

    public ReminderDialog setPopupTitleText(CharSequence text){
        if(popupTitle != null) {
            popupTitle.setText(text);
        }
        return this;
    }
}
