/*
 * Reports the soft keyboard closing as a back event to the registered BackListener. When the
 * context is an Activity, each instance attaches its own keyboard state listener to that window's
 * decor view at construction. The opened callback does nothing.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.lorvelix.fit.common.utils.SoftKeyBoardUtils;

public class BackListenerEditText extends AppCompatEditText {

    private BackListener backListener;

    public BackListenerEditText(Context context) {
        super(context);
        initView(context);
    }

    public BackListenerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BackListenerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With any other context, no keyboard listener is attached, so onBack never fires for this
        // view.
        if (context instanceof Activity) {
            new SoftKeyBoardUtils(((Activity) context).getWindow().getDecorView()).addSoftKeyboardStateListener(new SoftKeyBoardUtils.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                }

                @Override
                public void onSoftKeyboardClosed() {
                    // Every instance on the window hears the same keyboard close, so the focus
                    // check limits the callback to the field being edited. A listener that was
                    // never set is simply skipped.
                    if (backListener != null && BackListenerEditText.this.hasFocus()) {
                        backListener.onBack(BackListenerEditText.this);
                    }
                }
            });
        }
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public interface BackListener {
        void onBack(BackListenerEditText backListenerEditText);
    }
}
