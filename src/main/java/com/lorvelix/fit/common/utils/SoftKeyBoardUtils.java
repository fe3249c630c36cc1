/*
 * Tracks whether the soft keyboard is open by comparing, on each global layout pass, the visible
 * window frame with the root view's height. The constructor registers with the view tree at once,
 * and listeners hear only changes of state.
 */
package com.lorvelix.fit.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听软键盘的弹出和收起 (根据根布局可见区域的高度变化)
 */
public class SoftKeyBoardUtils implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<SoftKeyboardStateListener>();
    /**
     * Starts false, so layouts with the keyboard hidden send nothing until it has opened once.
     */
    private boolean isSoftKeyboardOpened;

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    public SoftKeyBoardUtils(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // A root height of 2000 and a 1200-tall visible frame give 800. Since 800 > 500, the
        // keyboard counts as open and 800 is passed on as its height.
        int heightDiff = rootView.getRootView().getHeight() - rect.height();
        // 可见区域少了屏幕高度的四分之一以上时认为软键盘已弹出
        boolean opened = heightDiff > rootView.getRootView().getHeight() / 4;
        if (opened == isSoftKeyboardOpened) return;
        isSoftKeyboardOpened = opened;
        for (SoftKeyboardStateListener listener : listeners) {
            if (opened) {
                listener.onSoftKeyboardOpened(heightDiff);
            } else {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
