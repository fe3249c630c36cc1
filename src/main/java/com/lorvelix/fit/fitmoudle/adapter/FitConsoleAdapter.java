/*
 * SuperAdapter list of strings in which each row's console_item_text view shows one string.
 */
package com.lorvelix.fit.fitmoudle.adapter;

import android.content.Context;

import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.R;

import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * 控制台日志列表，每行一条文字
 */
public class FitConsoleAdapter extends BaseFitAdapter<String> {

    public FitConsoleAdapter(Context context, List<String> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        // viewType and layoutPosition are unused; every row uses the single layout passed to the
        // constructor.
        holder.setText(R.id.console_item_text, item);
    }
}
