/*
 * Renders one card for a plan the user has joined. Each constructor inflates
 * plantrain_itemview_join, caches its inner views into fields and adds it as this RelativeLayout's
 * single child. initView then binds a PlanModel onto those cached views, choosing text, visibility
 * and colour for each property, and finally resizes the child to a height derived from the screen
 * width. The position argument switches between the first-card look (prefixed section text,
 * possible top badge, shorter height) and the look of every other card.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

public class PlanTrainJoinView extends RelativeLayout{
    private Context mContext;
    private ImageView planTrainItemPlanImage,planTrainItemTop;
    private TextView planTrainItemPlanTitle,planTrainItemPlanProgress,planTrainItemPlanContent,planTrainItem_finishText;
    private TextView planTrainItemMolecular,planTrainItemDenominator;
    private LinearLayout planTrainItem_finishContent;

    public PlanTrainJoinView(Context context)
    {
        super(context);
        this.mContext = context;
        // Every constructor adds exactly one child, which initView later reaches as getChildAt(0)
        // to resize it.
        this.addView(this.onCreateView());
    }

    public PlanTrainJoinView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        this.addView(this.onCreateView());
    }

    public PlanTrainJoinView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.addView(this.onCreateView());
    }

    private View onCreateView()
    {
        // Inflating with a null root ignores the layout file's root size attributes, so the child
        // keeps default params from addView until initView replaces them.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.plantrain_itemview_join, null);
        planTrainItemPlanImage = view.findViewById(R.id.planTrainItem_planImage);
        planTrainItemPlanTitle = view.findViewById(R.id.planTrainItem_planTitle);
        planTrainItemPlanProgress = view.findViewById(R.id.planTrainItem_planProgress);
        planTrainItemPlanContent = view.findViewById(R.id.planTrainItem_planContent);
        planTrainItemMolecular = view.findViewById(R.id.planTrainItem_molecular);
        planTrainItemDenominator = view.findViewById(R.id.planTrainItem_denominator);
        planTrainItem_finishText = view.findViewById(R.id.planTrainItem_finishText);
        planTrainItem_finishContent = view.findViewById(R.id.planTrainItem_finishContent);
        planTrainItemTop = view.findViewById(R.id.planTrainItem_top);
        // Both count fields use the impact.ttf asset font, loaded from the application context's
        // assets on each inflation.
        planTrainItemMolecular.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
        planTrainItemDenominator.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
        return view;
    }

    public void initView(PlanModel model, int position)
    {
        GlideUtils.loadImgByDefault(model.planImageURL, R.mipmap.img_default, this.planTrainItemPlanImage);
        // Each property below is set in both branches, so a reused card never keeps text or
        // visibility from the model it showed before; INVISIBLE keeps a view's space, GONE
        // collapses it.
        if (!StringUtils.isNull(model.planName))
        {
            this.planTrainItemPlanTitle.setText(model.planName);
            this.planTrainItemPlanTitle.setVisibility(View.VISIBLE);
        }
        else
            this.planTrainItemPlanTitle.setVisibility(View.INVISIBLE);

        if (!StringUtils.isNull(model.courseInfo))
        {
            this.planTrainItemPlanContent.setText(model.courseInfo);
            this.planTrainItemPlanContent.setVisibility(View.VISIBLE);
        }
        else
            this.planTrainItemPlanContent.setVisibility(View.GONE);

        // The literal 未开始 value hides the finish label and counts but keeps their space; any other
        // value, null included, shows them.
        if ("未开始".equals(model.currentSection)) {
            planTrainItem_finishText.setVisibility(View.INVISIBLE);
            planTrainItem_finishContent.setVisibility(View.INVISIBLE);
        }else {
            planTrainItem_finishText.setVisibility(View.VISIBLE);
            planTrainItem_finishContent.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isNull(model.currentSection))
        {
            // Only the first card wraps the section as 第N节, e.g. currentSection 3 becomes 第3节;
            // other cards show the value unchanged.
            if(position == 0) {
                this.planTrainItemPlanProgress.setText(String.valueOf("第"+model.currentSection+"节"));
            }else {
                this.planTrainItemPlanProgress.setText(String.valueOf(model.currentSection));
            }
            this.planTrainItemPlanProgress.setVisibility(View.VISIBLE);
        }
        else
            this.planTrainItemPlanProgress.setVisibility(View.GONE);

        if(!StringUtils.isNull(model.finishSection)) {
            planTrainItemMolecular.setText(model.finishSection);
            planTrainItemMolecular.setVisibility(View.VISIBLE);
        }else {
            planTrainItemMolecular.setVisibility(View.INVISIBLE);
        }

        if (!StringUtils.isNull(model.sectionCount)) {
            planTrainItemDenominator.setText(String.valueOf("/"+model.sectionCount));
            planTrainItemDenominator.setVisibility(View.VISIBLE);
        }else {
            planTrainItemDenominator.setVisibility(View.INVISIBLE);
        }

        // Completion is a plain string comparison, so finishSection 5 with sectionCount 5 turns
        // both counts color_ffd208, while 4 of 5, or any missing value, leaves them white.
        if (!StringUtils.isNull(model.finishSection) && !StringUtils.isNull(model.sectionCount) && model.finishSection.equals(model.sectionCount)) {
            planTrainItemMolecular.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffd208));
            planTrainItemDenominator.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffd208));
        } else {
            planTrainItemMolecular.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            planTrainItemDenominator.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }

        // The top badge needs both the first position and a topFlag of exactly 1.
        planTrainItemTop.setVisibility(position == 0 && "1".equals(model.topFlag)?View.VISIBLE : View.INVISIBLE);

        // Height scales with screen width: on a 1080 px screen the first card is 0.5 × 1080 = 540
        // px tall and the others 0.64 × 1080 = 691.2, truncated to 691; the -1 width is
        // MATCH_PARENT.
        double dimensionRatio = position == 0 ? 0.5 : 0.64;
        LayoutParams layoutParams = new LayoutParams(-1, (int) (dimensionRatio * BaseApplication.screenWidth));
        this.getChildAt(0).setLayoutParams(layoutParams);

    }

}
