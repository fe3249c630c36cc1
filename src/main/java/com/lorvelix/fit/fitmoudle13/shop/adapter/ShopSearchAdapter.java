/*
 * Lists stored search-history terms, each row with a delete button. A click removes the term from
 * persisted history and then from the adapter. When that leaves the list empty, an optional
 * listener is called so the owning screen can react to the history being cleared.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ShopSearchAdapter extends SuperAdapter<String> {

    /**
     * Optional; set through setDelBtnOnClickListener. When null, emptying the list triggers
     * nothing.
     */
    private OnClickListener delBtnOnClickListener;

    public ShopSearchAdapter(Context context, List<String> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final String item) {
        holder.setText(R.id.value,item);

        holder.setOnClickListener(R.id.delBtn, new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Persisted history is updated before the row is dropped, which keeps storage and
                // the displayed list in step.
                SharePreferceUtils13.removeSearchHistory(item);
                // Removes by the position captured when this row was bound.
                remove(layoutPosition);
                // getCount() is read after the remove, so zero means the term just deleted was the
                // last one.
                if (getCount() == 0 && (delBtnOnClickListener != null)) {
                    delBtnOnClickListener.onClick(v);
                }
            }
        });
    }

    public void setDelBtnOnClickListener(OnClickListener onClickListener) {
        this.delBtnOnClickListener = onClickListener;
    }
}
