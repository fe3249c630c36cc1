/*
 * Shows an ordered list of strings split by one marker entry, the literal that getInvIndex
 * searches for. Entries above the marker get a delete icon, entries below it get an add icon, and
 * the marker row is drawn as a divider title. Tapping an icon moves that entry across the divider
 * by adjacent swaps on a copy of the data. An entry at or below the marker goes to the first
 * position; one above it goes to the last. The copy then replaces both the adapter data and the
 * list field. inv_index holds the marker position; getInvIndex refreshes it after each move, and
 * onBind sets it when binding the marker row.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle10.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class ChooseItemAdapter extends BaseFitAdapter {
    public Context mContext;
    private DataChangeListener dataChangeListener;
    /**
     * 99 is the starting value and what getInvIndex returns when no marker exists. While it holds,
     * every row at an index below 99 shows the delete icon.
     */
    private int inv_index = 99;
    private List list;
    private ShowTitleListener showTitleListener;

    public ChooseItemAdapter(Context context, List items, int layout) {
        super(context, items, layout);
        this.mContext = context;
        this.list = items;
    }

    /**
     * Linear search by value. It returns the first matching index, or 0 when nothing matches, so
     * an absent string is handled as if it were the first entry.
     */
    private int getSelectCount(String paramString) {
        int i = 0;
        while (true) {
            if (i >= getData().size())
                return 0;
            if (paramString.equals(getData().get(i)))
                return i;
            i++;
        }
    }

    /**
     * New list holding the same elements, so swaps can reorder it before it is handed to setData.
     * Every element must be a String or the cast throws.
     */
    public ArrayList<String> getCanChangeLst() {
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < getData().size(); ++i)
            temp.add((String) getData().get(i));
        return temp;
    }

    /**
     * Besides returning the marker index, this writes it into inv_index. When the marker is absent
     * it returns 99 and leaves inv_index unchanged.
     */
    public int getInvIndex() {
        int i = 0;
        while (true) {
            if (i >= getData().size())
                return 99;
            if ("隐藏围度".equals(getData().get(i))) {
                this.inv_index = i;
                return i;
            }
            ++i;
        }
    }

    public void onBind(SuperViewHolder holder, int viewType, final int position, Object item) {
        // Reads the list field rather than the item argument; the click handler keeps that field
        // in step with setData, but setList can replace it independently.
        final String comment = (String) this.list.get(position);

        if ("隐藏围度".equals(comment)) {
            this.inv_index = position;
            holder.setVisibility(R.id.item_rl, View.GONE);
            holder.setVisibility(R.id.no_show_rl, View.VISIBLE);
            holder.setText(R.id.error_title, comment);
            // When the marker is the last entry, nothing lies below it, so the divider row is
            // hidden as well.
            if (position == -1 + this.list.size())
                holder.setVisibility(R.id.no_show_rl, View.GONE);
            // A marker at index 0 means no entries are above it, so the title listener gets false;
            // any other position gives true.
            if (position == 0) {
                if (this.showTitleListener != null)
                    this.showTitleListener.callback(false);
            } else if (this.showTitleListener != null) {
                this.showTitleListener.callback(true);
            }
        } else {
            holder.setVisibility(R.id.item_rl, View.VISIBLE);
            holder.setVisibility(R.id.no_show_rl, View.GONE);
            holder.setText(R.id.show_txt, comment);
        }

        ImageView add_img = (ImageView) holder.findViewById(R.id.icon_img);
        // Uses inv_index as known at bind time, set by the last getInvIndex call or by an earlier
        // bind of the marker row.
        if (this.inv_index > position)
            add_img.setImageResource(R.mipmap.btn_w_delete);
        else
            add_img.setImageResource(R.mipmap.btn_w_add);

        add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (ChooseItemAdapter.this.dataChangeListener != null)
                    ChooseItemAdapter.this.dataChangeListener.onDataChanged();
                // Finds the entry by value instead of the bound position, since the order may have
                // changed since this listener was attached; duplicates resolve to the first match.
                int i = ChooseItemAdapter.this.getSelectCount(comment);
                int j;
                ArrayList<String> arrayList = getCanChangeLst();
                // Entries at or below the marker bubble to the front. E.g. [A, B, M, C] with C at
                // i=3 and inv_index 2: swaps (3,2), (2,1), (1,0) give [C, A, B, M]. Tapping the
                // marker itself also qualifies, since inv_index equals i.
                if (ChooseItemAdapter.this.inv_index <= i) {
                    j = 0;
                    int k = i;
                    while (true) {
                        if (k <= j) {
                            ChooseItemAdapter.this.notifyItemMoved(i, j);
                            ChooseItemAdapter.this.setData(arrayList);
                            ChooseItemAdapter.this.list = arrayList;
                            // The moved entry crossed the marker, shifting it by one, so inv_index
                            // is recomputed before the full refresh redraws the icons.
                            ChooseItemAdapter.this.getInvIndex();
                            ChooseItemAdapter.this.notifyDataSetChanged();
                            return;
                        }
                        Collections.swap((List) arrayList, k, k - 1);
                        --k;
                    }
                } else {
                    // Entries above the marker bubble to the end. E.g. [A, B, M, C] with A at i=0:
                    // swaps (0,1), (1,2), (2,3) give [B, M, C, A], so A lands below the marker.
                    j = i;
                    int k = -1 + ChooseItemAdapter.this.list.size();
                    while (true) {
                        if (j >= k) {
                            ChooseItemAdapter.this.notifyItemMoved(i, k);
                            ChooseItemAdapter.this.setData(arrayList);
                            ChooseItemAdapter.this.list = arrayList;
                            ChooseItemAdapter.this.getInvIndex();
                            ChooseItemAdapter.this.notifyDataSetChanged();
                            return;
                        }
                        Collections.swap((List) arrayList, j, j + 1);
                        ++j;
                    }
                }
            }
        });
    }

    public void setDataChangeListener(DataChangeListener changeListener) {
        this.dataChangeListener = changeListener;
    }

    public void setList(List items) {
        this.list = items;
    }

    public void setShowTitleListener(ShowTitleListener titleListener) {
        this.showTitleListener = titleListener;
    }

    public interface DataChangeListener {
        void onDataChanged();
    }

    public interface ShowTitleListener {
        void callback(boolean paramBoolean);
    }
}
