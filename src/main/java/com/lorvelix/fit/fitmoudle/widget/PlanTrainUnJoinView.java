/*
 * Renders one card for a plan the user has not joined. Each constructor inflates
 * plantrain_itemview_unjoin, caches its inner views and fixes the card height at half the screen
 * width. initView and initViewFit bind a PlanModel onto the cached views: title, course text with
 * its dots swapped by replacePointSize, a joined marker, a new-or-updated icon and a participant
 * count. Either bind method can be called again on the same instance, because each branch sets
 * visibility explicitly.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

public class PlanTrainUnJoinView extends RelativeLayout{
    private Context mContext;
    private ImageView planTrainItemPlanImage, planTrainItemIsNewIcon;
    private TextView planTrainItemPlanTitle, planTrainItemPlanContent, planTrainItemIsJoinIcon, planTrainItemJoinNum;

    public PlanTrainUnJoinView(Context context)
    {
        super(context);
        this.mContext = context;
        // Each constructor adds the inflated card as the only child of this layout.
        this.addView(this.onCreateView());
    }

    public PlanTrainUnJoinView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        this.addView(this.onCreateView());
    }

    public PlanTrainUnJoinView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.addView(this.onCreateView());
    }

    private View onCreateView()
    {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.plantrain_itemview_unjoin, null);
        this.planTrainItemPlanImage = view.findViewById(R.id.planTrainItem_planImage);
        this.planTrainItemPlanTitle = view.findViewById(R.id.planTrainItem_planTitle);
        this.planTrainItemPlanContent = view.findViewById(R.id.planTrainItem_planContent);
        this.planTrainItemJoinNum = view.findViewById(R.id.planTrainItem_joinNum);
        // These two icons are null-checked when bound, so the bind code also runs against a layout
        // that lacks their ids, where findViewById returns null.
        this.planTrainItemIsNewIcon = view.findViewById(R.id.planTrainItem_isNew);
        this.planTrainItemIsJoinIcon = view.findViewById(R.id.planTrainItem_isFinish);
        // Height is fixed once here rather than on each bind: 0.5 × a 1080 px screen width gives
        // 540 px, and -1 means MATCH_PARENT width.
        LayoutParams layoutParams = new LayoutParams(-1, (int)(0.5 * BaseApplication.screenWidth));
        view.setLayoutParams(layoutParams);
        return view;
    }

    public void initView(PlanModel model)
    {
        GlideUtils.loadImgByDefault(model.planImageURL, R.mipmap.img_default, this.planTrainItemPlanImage);
        if (!StringUtils.isNull(model.planName))
        {
            this.planTrainItemPlanTitle.setText(model.planName);
            this.planTrainItemPlanTitle.setVisibility(View.VISIBLE);
        }
        else
            this.planTrainItemPlanTitle.setVisibility(View.INVISIBLE);

        if (!StringUtils.isNull(model.courseInfo))
        {
            // Course text has its middle dots replaced before display; an empty value hides the
            // line but keeps its space.
            this.planTrainItemPlanContent.setText(this.replacePointSize(model.courseInfo));
            this.planTrainItemPlanContent.setVisibility(View.VISIBLE);
        }
        else
            this.planTrainItemPlanContent.setVisibility(View.INVISIBLE);

        // The joined marker shows only when planStateCode is exactly 1.
        if (this.planTrainItemIsJoinIcon != null)
            this.planTrainItemIsJoinIcon.setVisibility("1".equals(model.planStateCode) ?View.VISIBLE : View.INVISIBLE);

        if (this.planTrainItemIsNewIcon != null) {
            // An isUpdate of 1 wins over isNewTag, which is only consulted when isUpdate is
            // anything else, null included.
            if ("1".equals(model.isUpdate)) {
                this.planTrainItemIsNewIcon.setVisibility(View.VISIBLE);
                // The update mark replaces the icon image. The other branch here toggles
                // visibility and restores the new tag image.
                this.planTrainItemIsNewIcon.setImageResource(R.mipmap.icn_updatemark);
            }else{
                this.planTrainItemIsNewIcon.setVisibility("1".equals(model.isNewTag) ? View.VISIBLE : View.INVISIBLE);
                this.planTrainItemIsNewIcon.setImageResource(R.mipmap.new_icon);
            }
        }
        if (!StringUtils.isNull(model.planNumberOfParticipants))
        {
            // The 已参加 suffix is appended only when absent, so 120 becomes 120已参加 while a value
            // that already contains it is shown as is.
            this.planTrainItemJoinNum.setText(model.planNumberOfParticipants.contains("已参加") ?model.planNumberOfParticipants : String.valueOf(model.planNumberOfParticipants + "已参加"));
            this.planTrainItemJoinNum.setVisibility(View.VISIBLE);
        }
        else
            this.planTrainItemJoinNum.setVisibility(View.INVISIBLE);

    }

    /**
     * This differs from initView only in hiding the participant count before deciding.
     */
    public void initViewFit(PlanModel model)
    {
        // Title, course text, the joined marker and the new-or-updated icon follow the same rules
        // and order as in initView.
        GlideUtils.loadImgByDefault(model.planImageURL, R.mipmap.img_default, this.planTrainItemPlanImage);
        if (!StringUtils.isNull(model.planName))
        {
            this.planTrainItemPlanTitle.setText(model.planName);
            this.planTrainItemPlanTitle.setVisibility(View.VISIBLE);
        }
        else
            this.planTrainItemPlanTitle.setVisibility(View.INVISIBLE);

        if (!StringUtils.isNull(model.courseInfo))
        {
            this.planTrainItemPlanContent.setText(this.replacePointSize(model.courseInfo));
            this.planTrainItemPlanContent.setVisibility(View.VISIBLE);
        }
        else
            this.planTrainItemPlanContent.setVisibility(View.INVISIBLE);

        if (this.planTrainItemIsJoinIcon != null)
            this.planTrainItemIsJoinIcon.setVisibility("1".equals(model.planStateCode) ?View.VISIBLE : View.INVISIBLE);


        if (this.planTrainItemIsNewIcon != null) {
            if ("1".equals(model.isUpdate)) {
                this.planTrainItemIsNewIcon.setVisibility(View.VISIBLE);
                this.planTrainItemIsNewIcon.setImageResource(R.mipmap.icn_updatemark);
            }else{
                this.planTrainItemIsNewIcon.setVisibility("1".equals(model.isNewTag) ? View.VISIBLE : View.INVISIBLE);
                this.planTrainItemIsNewIcon.setImageResource(R.mipmap.new_icon);
            }
        }
        this.planTrainItemJoinNum.setVisibility(View.INVISIBLE);
        if (!StringUtils.isNull(model.planNumberOfParticipants))
        {
            this.planTrainItemJoinNum.setText(model.planNumberOfParticipants.contains("已参加") ?model.planNumberOfParticipants : String.valueOf(model.planNumberOfParticipants + "已参加"));
            this.planTrainItemJoinNum.setVisibility(View.VISIBLE);
        }
        else
            this.planTrainItemJoinNum.setVisibility(View.INVISIBLE);

    }

    /**
     * replaceAll treats its first argument as a regex, but the middle dot has no special meaning
     * there, so every · becomes •, e.g. Core·Legs turns into Core•Legs; text must be non-null, and
     * both callers pass it only after the isNull check.
     */
    public String replacePointSize(String text)
    {
        return text.replaceAll("·", "•");
    }

}
