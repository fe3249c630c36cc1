/*
 * Caches the views of one histogram item: the tappable container, the bar, the date text, and the
 * leading and trailing spacers. HistogramAdapter sizes these views and shows the spacers only on
 * the first and last items.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.histogram;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle10.R;

public class HistogramHolder extends RecyclerView.ViewHolder {

    public View histogram_view;
    public View space_f;
    public View space_s;
    public TextView time;
    public RelativeLayout histogram_rl;

    public HistogramHolder(View view) {
        super(view);
        this.histogram_rl = view.findViewById(R.id.histogram_rl);
        this.histogram_view = view.findViewById(R.id.histogram_view);
        this.time = view.findViewById(R.id.time);
        this.space_f = view.findViewById(R.id.space_f);
        this.space_s = view.findViewById(R.id.space_s);
    }
}
