/*
 * Binds each ResponseModel.ActionData row with its title, difficulty and apparatus line, image,
 * and lock icon. The lock shows when the user's isVip is not "1" and checkIsUnLock fails against
 * the server time that setSystemTime provides.
 */
package com.lorvelix.fit.fitmoudle8.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

/**
 * 动作列表：图片、名称、难度与器械；未解锁的能量动作显示锁（会员不显示）
 */
public class ActionAdapter extends BaseFitAdapter<ResponseModel.ActionData> {
    /**
     * Null until setSystemTime is called; while it is null, energy actions not flagged "0" bind as
     * locked.
     */
    private String systemTime;

    public ActionAdapter(Context context, List<ResponseModel.ActionData> items) {
        super(context, items, R.layout.action_item);
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ResponseModel.ActionData item) {
        holder.setText(R.id.action_title, item.name);
        // The apparatus is appended after a bullet only when present, for example "level text •
        // apparatus"; otherwise only the difficulty text shows.
        holder.setText(R.id.action_difficult, StringUtils.difficultyLevel(item.difficultyLevel) + (StringUtils.isNull(item.apparatus) ? "" : " \u2022 " + item.apparatus));
        // Membership is checked first, so a "1" user never shows a lock; a fresh checker is used
        // for each bind because checkIsUnLock keeps no state.
        boolean locked = !"1".equals(BaseApplication.userModel.isVip) && !new Find04TrainInfoTools().checkIsUnLock(systemTime, item);
        holder.setVisibility(R.id.action_lock_img, locked ? View.VISIBLE : View.GONE);
        GlideUtils.loadImgByDefault(item.imageURL, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.action_image));
    }
}
