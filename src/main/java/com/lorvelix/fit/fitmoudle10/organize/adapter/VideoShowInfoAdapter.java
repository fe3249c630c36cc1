/*
 * Binds one VideoShowModel per row. The stage title block appears only when stag_name is
 * non-empty, the sport count, title and time are always set, and a trailing view appears on the
 * last row alone.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.VideoShowModel;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class VideoShowInfoAdapter extends BaseFitAdapter<VideoShowModel>
{
    public VideoShowInfoAdapter(Context context, List<VideoShowModel> videoShowModels, int layId)
    {
        super(context, videoShowModels, layId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VideoShowModel item)
    {
        RelativeLayout layout = (RelativeLayout) holder.findViewById(R.id.title_rl);
        // Hidden for rows without a stage name, so only stage-starting rows show a title.
        if (StringUtils.isNull(item.stag_name))
        {
            layout.setVisibility(View.GONE);
        } else
        {
            layout.setVisibility(View.VISIBLE);
            holder.setText(R.id.stag_title, item.stag_name);
            holder.setText(R.id.stag_time, item.stag_time);
        }
        holder.setText(R.id.sport_sec, item.sport_count);
        holder.setText(R.id.sport_name,item.sport_count_title);
        holder.setText(R.id.sport_time, item.sport_time);

        // Both branches set visibility so recycled rows never keep the last-row view.
        if (layoutPosition == getCount() - 1){
            holder.findViewById(R.id.last_view).setVisibility(View.VISIBLE);
        }else{
            holder.findViewById(R.id.last_view).setVisibility(View.GONE);
        }
    }
}
