/*
 * Binds liked workout actions to rows with a name, a difficulty line, an image and a lock icon.
 * Whether the lock shows depends on the action's energy flag, the user's VIP status and a server
 * time that comes from the SystemTimeReformer set by the caller. That reformer must be set before
 * binding any non-VIP row whose energy flag is not "0" and that has an end time.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class BrowseMyLikeActionAdapter extends SuperLoadMoreAdapter<ResponseModel.ActionData> {

    /**
     * Provides the current time string that locks are compared against. It is read only in the
     * non-VIP branch with a non-empty endTime.
     */
    private SystemTimeReformer systemTimeReformer;

    public BrowseMyLikeActionAdapter(Context context, List<ResponseModel.ActionData> items, @LayoutRes int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ResponseModel.ActionData actionData) {
        // A flag of "0" hides both the lock and the hint icon. Every other flag value goes to the
        // VIP and end-time checks.
        if("0".equals(actionData.energyActFlag)){
            holder.findViewById(R.id.action_lock_img).setVisibility(View.GONE);
            holder.findViewById(R.id.energy_hint_icon).setVisibility(View.GONE);
        }else{
            if("1".equals(BaseApplication.userModel.isVip)){
                holder.findViewById(R.id.action_lock_img).setVisibility(View.GONE);
            }else{
                // A non-VIP action with no end time is always locked.
                if(StringUtils.isNull(actionData.endTime)){
                    holder.findViewById(R.id.action_lock_img).setVisibility(View.VISIBLE);
                }else{
                    // Lock the action once the server time is past its end time
                    long systemTime = Long.valueOf(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
                    long endTime = Long.valueOf(actionData.endTime);
                    // Only a flag of exactly "1" can lock on time. A flag such as "2" with an end
                    // time leaves the lock hidden even after the end time has passed.
                    if("1".equals(actionData.energyActFlag) && systemTime > endTime){
                        holder.findViewById(R.id.action_lock_img).setVisibility(View.VISIBLE);
                    }else{
                        holder.findViewById(R.id.action_lock_img).setVisibility(View.GONE);
                    }
                }
            }
            // The hint icon is hidden in this branch as well, so it never shows on any path.
            holder.findViewById(R.id.energy_hint_icon).setVisibility(View.GONE);
        }

        TextView actionTitle = (TextView)holder.findViewById(R.id.action_title);
        actionTitle.setText(actionData.name);

        String tmp;
        if(StringUtils.isNull(actionData.apparatus)){
            tmp = StringUtils.difficultyLevel(actionData.difficultyLevel);
        }else{
            // Joins the difficulty label and the equipment with a bullet, for example "Easy •
            // Dumbbell". With no equipment, only the label is shown.
            tmp = StringUtils.difficultyLevel(actionData.difficultyLevel) + " \u2022 " + actionData.apparatus;
        }

        TextView actionDiff = (TextView)holder.findViewById(R.id.action_difficult);
        actionDiff.setText(tmp);

        ImageView actionImg = (ImageView)holder.findViewById(R.id.action_image);
        GlideUtils.loadImgByDefault(actionData.imageURL, R.mipmap.img_fit_logo, actionImg);
    }

    public void setSystemTimeReformer(SystemTimeReformer systemTimeReformer) {
        this.systemTimeReformer = systemTimeReformer;
    }
}
