/*
 * Abstract base for list adapters built on SuperAdapter. It passes either one layout resource for
 * all rows or a multi-type chooser straight to the library constructor.
 */
package com.lorvelix.fit.fitmoudle;

import android.content.Context;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;

import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class BaseFitAdapter<T> extends SuperAdapter<T> {

    public BaseFitAdapter(Context context, List<T> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    public BaseFitAdapter(Context context, List<T> items, IMulItemViewType<T> mulItemViewType) {
        super(context, items, mulItemViewType);
    }
}
