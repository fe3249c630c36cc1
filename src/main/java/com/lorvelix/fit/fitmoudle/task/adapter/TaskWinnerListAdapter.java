/*
 * Binds each winner row to a UserInfoModel: a VIP-aware avatar, a name shortened by display width,
 * a prize name sized to a fraction of the screen width, and a background chosen by a tag flag.
 * onBind runs once per row, finds its views by id on the holder and calls checkTextLength for the
 * name.
 */
package com.lorvelix.fit.fitmoudle.task.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.reformer.model.UserInfoModel;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;

import java.util.ArrayList;

import org.byteam.superadapter.SuperViewHolder;

public class TaskWinnerListAdapter extends BaseFitAdapter<UserInfoModel>
{
    /**
     * Kept from the constructor only for the dip-to-pixel conversion in onBind.
     */
    private Context mContext;

    public TaskWinnerListAdapter(Context context, ArrayList<UserInfoModel> arrayList, int i) {
        super(context, arrayList, i);
        this.mContext = context;
    }

    /**
     * Copies characters until the display width reaches at least 12
     * (Chinese characters count as 2), then appends "...".
     */
    private String checkTextLength(String str)
    {
        // A character is appended before the width check, so the one that reaches the limit is
        // kept: "abcdefghijklmn" keeps twelve letters and returns "abcdefghijkl..."; null or empty
        // input returns "".
        String result = "";
        boolean truncated = false;
        if (str != null && !"".equals(str)) {
            try {
                int width = 0;
                for (int index = 0; index < str.length(); index++) {
                    String character = str.substring(index, index + 1);
                    result = result + character;
                    // Characters in this CJK range count 2. Any other character counts its GB2312
                    // byte length, read by re-decoding those bytes as ISO-8859-1, one char per
                    // byte, so an ASCII letter counts 1.
                    if (character.matches("[一-龥]"))
                        width += 2;
                    else
                        width += new String(character.getBytes("gb2312"), "iso-8859-1").length();
                    // Truncation happens once the running width reaches or passes 12.
                    if (width >= 12) {
                        truncated = true;
                        break;
                    }
                }
            } catch (Exception e) {
                // If encoding fails mid-loop, the characters copied so far are returned without
                // "...".
                e.printStackTrace();
            }
        }
        if (truncated)
            result = result + "...";
        return result;
    }

    @Override
    public void onBind(SuperViewHolder holder, int position, int viewType, UserInfoModel model)
    {
        FitVipUserView vipUserView = (FitVipUserView)holder.findViewById(R.id.task_winnerListItem_winnerImage);
        TextView nameView = (TextView)holder.findViewById(R.id.task_winnerListItem_winnerName);
        RelativeLayout itemLayout = (RelativeLayout)holder.findViewById(R.id.winners_item_layout);
        TextView prizeNameView = (TextView)holder.findViewById(R.id.task_prize_name);
        int isVip;
        // A non-numeric isVip makes Integer.valueOf throw NumberFormatException.
        if (!StringUtils.isNull(model.isVip))
            isVip = Integer.valueOf(model.isVip);
        else
            isVip = 0;
        vipUserView.setIsVip(isVip);
        vipUserView.loadUserIcon(model.userImg).setVipTagSize(CompDeviceInfoUtils.convertOfDip(this.mContext, 44.0F), 0.3409D);
        nameView.setText(checkTextLength(model.userName));
        prizeNameView.setWidth((int) (0.380555D * BaseApplication.screenWidth));
        prizeNameView.setText(model.rewardName);
        int backgroundRes;
        // "1".equals tolerates a null isUserTag; null, like any value other than "1", gives the
        // white background.
        if ("1".equals(model.isUserTag))
            backgroundRes = R.color.color_f7f7f7;
        else
            backgroundRes = R.color.white;
        itemLayout.setBackgroundResource(backgroundRes);
    }
}
