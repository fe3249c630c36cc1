/*
 * Binds task participants to rows showing an avatar with a VIP tag, a length-limited name, and a
 * status line with an icon. checkTextLength cuts names by display width, counting common Chinese
 * characters as two. onBind picks finished, failed or in-progress styling from stateCode.
 */
package com.lorvelix.fit.fitmoudle.task.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.reformer.model.UserInfoModel;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class TaskJoinAdapter extends SuperAdapter<UserInfoModel> {

    public TaskJoinAdapter(Context context, List<UserInfoModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    /**
     * 按汉字占2个字符计算长度，达到12个字符时截断并追加省略号
     *
     * @param ido 要检查的字符串
     */
    private String checkTextLength(String ido) {
        String result="";
        boolean overLength = false;
        if (ido != null) {
            try {
                if (!"".equals(ido)) {
                    int length = 0;
                    for (int i = 0; i < ido.length(); i++) {
                        String everyStr = ido.substring(i, i + 1);
                        result =result + everyStr;
                        if (everyStr.matches("[\\u4e00-\\u9fa5]")) {
                            length += 2;
                        } else {
                            length += new String(everyStr.getBytes("gb2312"), "iso-8859-1").length();
                        }
                        if (length >= 12) {
                            overLength = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // On an encoding failure the trace is printed and the characters gathered so far
                // are returned without "...".
                e.printStackTrace();
            }
        }
        if(overLength){
            return result+"...";
        }
        return result;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, UserInfoModel item) {
        FitVipUserView taskJoinImg = holder.findViewById(R.id.task_join_img);
        taskJoinImg.loadUserIcon(item.userImg);
        // string2Int turns the isVip text into the int that setIsVip takes.
        taskJoinImg.setIsVip(StringUtils.string2Int(item.isVip));
        //重新设置vip标签大小
        taskJoinImg.setVipTagSize(CompDeviceInfoUtils.convertOfDip(getContext(), 44), 0.3409f);

        ((TextView) holder.findViewById(R.id.task_join_name)).setText(checkTextLength(item.userName));

        // stateCode "1" shows the finish icon with b_34_1_3, and "2" shows the fail icon with
        // b_34_1_4, both as 16 dp icons with dark text. Any other value, null included, takes the
        // else branch.
        if("1".equals(item.stateCode) || "2".equals(item.stateCode)){
            Drawable frugalityDrawable = ContextCompat.getDrawable(getContext(), "1".equals(item.stateCode)?R.mipmap.task_icon_finish:R.mipmap.task_icon_fail);
            // setCompoundDrawables draws with the drawable's own bounds, so these must be set or
            // the icon has no size.
            frugalityDrawable.setBounds(0, 0,
                    CompDeviceInfoUtils.convertOfDip(getContext(), 16),
                    CompDeviceInfoUtils.convertOfDip(getContext(), 16));
            ((TextView)holder.findViewById(R.id.task_join_state)).setText(getContext().getString("1".equals(item.stateCode)?R.string.b_34_1_3:R.string.b_34_1_4));
            ((TextView)holder.findViewById(R.id.task_join_state)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_313131));
            ((TextView)holder.findViewById(R.id.task_join_state)).setCompoundDrawables(frugalityDrawable, null, null, null);

        }else{
            // Any other state shows a 6 dp task_progress_point dot tinted 2ac77d beside b_34_1_2
            // in grey. The cast requires that drawable to be a GradientDrawable.
            GradientDrawable my_day_course_finish_icon = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.task_progress_point);
            my_day_course_finish_icon.setColor(ContextCompat.getColor(getContext(), R.color.color_2ac77d));
            my_day_course_finish_icon.setBounds(0, 0,
                    CompDeviceInfoUtils.convertOfDip(getContext(), 6),
                    CompDeviceInfoUtils.convertOfDip(getContext(), 6));
            ((TextView)holder.findViewById(R.id.task_join_state)).setText(getContext().getString(R.string.b_34_1_2));
            ((TextView)holder.findViewById(R.id.task_join_state)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
            ((TextView)holder.findViewById(R.id.task_join_state)).setCompoundDrawables(my_day_course_finish_icon, null, null, null);
        }
    }
}
