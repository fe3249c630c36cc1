/*
 * Holds the icon image view of one share item, looked up once when the holder is created so
 * binding need not search the layout again.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.fitmoudle10.R;

public class ShareViewHolder extends RecyclerView.ViewHolder {

    ImageView channel_icon_img;


    ShareViewHolder(View view) {
        super(view);
        this.channel_icon_img = view.findViewById(R.id.channel_icon_img);
    }
}
