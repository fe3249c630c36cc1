/*
 * Supplies rows for a vertical ruler whose values run from 235 down to 100, 136 rows in all.
 * Values 100 to 230 draw a short tick, or a long tick with its number on every tenth value, while
 * 231 to 235 draw nothing. The last row gets a spacer as tall as the given layout, and every other
 * row's spacer is reset to zero.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle10.R;

import java.util.ArrayList;

public class RuleLineAdapter extends BaseAdapter
{
    /**
     * Filled in descending order, so position 0 holds 235 and the last position holds 100.
     */
    private ArrayList<Integer> indexList = new ArrayList<>();
    private LayoutInflater inflater;
    private RelativeLayout user_model_layout;

    public RuleLineAdapter(RelativeLayout user_model_layout, Context context)
    {
        this.user_model_layout = user_model_layout;
        this.inflater = LayoutInflater.from(context);
        for (int i = 235; i >= 100; i--)
        {
            this.indexList.add(i);
        }
    }

    private void initControl(View view, ViewHolder holder)
    {
        holder.space_view = view.findViewById(R.id.space_view);
        holder.rule_line02 = view.findViewById(R.id.rule_line02);
        holder.rule_line01 = view.findViewById(R.id.rule_line01);
        holder.rule_index = ((TextView)view.findViewById(R.id.rule_index));
    }

    @Override
    public int getCount()
    {
        return this.indexList.size();
    }

    public ArrayList<Integer> getIndexList()
    {
        return this.indexList;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position rather than the value; getIndexList gives the values.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.rule_item, null);
            initControl(convertView, holder);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        // For example, position 5 holds 230, which gets a long tick and the label "230", while
        // position 4 holds 231 and is drawn blank.
        int value = this.indexList.get(position).intValue();
        if ((value >= 100) && (value <= 230))
        {
            // long line with a label on every tenth value
            if (value % 10 == 0)
            {
                holder.rule_line02.setVisibility(View.VISIBLE);
                holder.rule_line01.setVisibility(View.GONE);
                holder.rule_index.setText(String.valueOf(value));
            }
            else
            {
                holder.rule_line02.setVisibility(View.GONE);
                holder.rule_line01.setVisibility(View.VISIBLE);
                // The label is cleared because recycled rows may still show a number from an
                // earlier value.
                holder.rule_index.setText("");
            }
        }
        else
        {
            holder.rule_line02.setVisibility(View.GONE);
            holder.rule_line01.setVisibility(View.GONE);
            holder.rule_index.setText("");
        }
        if (position == this.indexList.size() - 1)
        {
            // The spacer takes the layout's current height, which is 0 if that layout has not been
            // measured yet.
            holder.space_view.getLayoutParams().height = this.user_model_layout.getHeight();
            return convertView;
        }
        // Recycled rows must reset the spacer, or a view used earlier for the last row would keep
        // the extra height.
        holder.space_view.getLayoutParams().height = 0;
        return convertView;
    }

    private class ViewHolder
    {
        private TextView rule_index;
        private View rule_line01;
        private View rule_line02;
        private View space_view;
    }
}
