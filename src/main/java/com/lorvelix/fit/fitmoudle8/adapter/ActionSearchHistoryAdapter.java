/*
 * ArrayAdapter over search-history strings whose rows each get a delete button. A tap removes the
 * term from the saved preferences and from the adapter, then calls delBtnOnClickListener once the
 * list is empty.
 */
package com.lorvelix.fit.fitmoudle8.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.util.CourseSharePreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作搜索历史；每行的删除按钮从保存的历史和列表中删去该词，删空时通知 delBtnOnClickListener
 */
public class ActionSearchHistoryAdapter extends ArrayAdapter<String> {
    private View.OnClickListener delBtnOnClickListener;

    public ActionSearchHistoryAdapter(Context context, List<String> historyList, int layoutId) {
        super(context, layoutId, R.id.history_text, historyList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and puts the string into history_text.
        View view = super.getView(position, convertView, parent);
        // Set again on every bind, because recycled rows must drop the position captured for an
        // earlier row.
        view.findViewById(R.id.history_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String item = getItem(position);
                // Saved history is updated first, so the deletion persists even though the
                // adapter's own list is changed separately.
                ArrayList<String> history = CourseSharePreUtils.getActionHistoryArray();
                history.remove(item);
                CourseSharePreUtils.putActionHistoryArray(history);
                // ArrayAdapter.remove changes the list passed to the constructor and refreshes the
                // view.
                remove(item);
                if (getCount() == 0 && delBtnOnClickListener != null)
                    delBtnOnClickListener.onClick(v);
            }
        });
        return view;
    }

    public void setDelBtnOnClickListener(View.OnClickListener onClickListener) {
        this.delBtnOnClickListener = onClickListener;
    }
}
