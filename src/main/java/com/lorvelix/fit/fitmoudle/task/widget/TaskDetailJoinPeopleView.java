/*
 * Shows a challenge's participant count and a row of up to four avatar views built from the
 * model's list of joined users. setUserImageAndTitle clears the row and rebuilds it on every call,
 * so the same view can be bound again.
 */
package com.lorvelix.fit.fitmoudle.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;
import com.lorvelix.fit.fitmoudle.task.reformer.model.UserInfoModel;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;

public class TaskDetailJoinPeopleView extends RelativeLayout {
    private Context mContext;
    private LinearLayout taskDetailJoinLinear;
    private TextView task_join_num;

    public TaskDetailJoinPeopleView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the layout is inflated
        // exactly once, whichever constructor is used.
        this(context, null);
    }

    public TaskDetailJoinPeopleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDetailJoinPeopleView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        this.mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {
        // A null parent drops the XML root's layout params; addView then applies this
        // RelativeLayout's defaults.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.task_detail_joinpeople, null);
        taskDetailJoinLinear = (LinearLayout) rootView.findViewById(R.id.task_detail_joinLinear);
        task_join_num = (TextView) rootView.findViewById(R.id.task_join_num);
        return rootView;
    }

    public void setUserImageAndTitle(ChallengesModel model) {
        task_join_num.setText(UseStringUtils.getStr(R.string.b_5_1_10, model.joinNumber));
        // Clearing first keeps a rebind from adding avatars after the old ones.
        taskDetailJoinLinear.removeAllViews();
        // i <= 3 caps the row at four avatars (indices 0 to 3); a shorter list gives fewer, and an
        // empty list leaves the row empty.
        for (int i = 0; i < model.lstJoinUser.size() && i <= 3; i++) {

            UserInfoModel user = model.lstJoinUser.get(i);
            FitVipUserView vipUserView = new FitVipUserView(mContext);
            // An empty isVip maps to 0; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            vipUserView.setIsVip(StringUtils.isNull(user.isVip) ? 0 : Integer.valueOf(user.isVip));
            vipUserView.loadUserIcon(user.userImg);
            vipUserView.setVipTagSize(CompDeviceInfoUtils.convertOfDip(getContext(), 40), 0.375f);

            // Each avatar is a 40dp square, matching the 40dp size passed for the VIP tag just
            // above.
            LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(mContext, 40), CompDeviceInfoUtils.convertOfDip(mContext, 40));

            // Only avatars after the first get a 10dp left margin, so the row starts flush with
            // the container.
            if (i != 0) {
                viewLayout.leftMargin = CompDeviceInfoUtils.convertOfDip(mContext, 10);
            }

            taskDetailJoinLinear.addView(vipUserView, viewLayout);
        }
    }
}
