/*
 * Builds one task list row. The constructor inflates a fixed layout into this FrameLayout, caches
 * its child views and sizes the cover image from the screen width. Callers then bind a
 * ChallengesModel through setFitView or setViewValue, which fill the name, cover, status badge,
 * type label, introduction line and participant count. The introduction view's tag, either
 * "stateIntr" or "comment", records which text it shows and decides whether a small colored dot is
 * drawn before it. reSetIntroduce and hintFailIcon change a row that is already bound.
 */
package com.lorvelix.fit.fitmoudle.task.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.superView.helper.RTextViewHelper;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.activity.Task02ChallengeDetailsActivity;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;

public class TaskListItemView extends FrameLayout{

    private TextView taskIntroduce,taskParticipants,taskTaskName;
    private ImageView listItemTaskIsSuccess;
    private ImageView listItemTaskImage;
    private RTextView task_label;
    private View split_line02;
    /**
     * Holds the dot drawn before the introduction text; each bind that shows state text replaces
     * it.
     */
    private GradientDrawable introPointDrawable;

    public ImageView getListItemTaskIsSuccess() {
        return listItemTaskIsSuccess;
    }

    public TaskListItemView(Context context) {
        this(context,null);
    }

    public TaskListItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Inflation runs in the constructor, so every cached view field is set before any bind method
     * can be called.
     */
    public TaskListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = onCreateView();
        this.addView(view);
    }

    private View onCreateView(){
        // With a null parent, the layout params on the XML root are not applied. addView then
        // gives the row the FrameLayout default of match_parent in both directions.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.task_tasklistitemview,null);
        listItemTaskImage = view.findViewById(R.id.listItem_TaskImage);
        task_label = view.findViewById(R.id.task_label);
        listItemTaskIsSuccess = view.findViewById(R.id.listItem_TaskIsSuccess);
        taskIntroduce = view.findViewById(R.id.task_introduce);
        taskParticipants = view.findViewById(R.id.task_participants);
        taskTaskName = view.findViewById(R.id.task_taskName);
        split_line02 = view.findViewById(R.id.split_line02);
        // The cast requires the image's parent in the layout to be a RelativeLayout. The height
        // follows the app-wide screen width, so a width of 1080 gives 547.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)listItemTaskImage.getLayoutParams();
        params.height = (int)(BaseApplication.screenWidth*0.506944);
        listItemTaskImage.setLayoutParams(params);
        return view;
    }

    // 隐藏失败标记
    public void hintFailIcon(){
        // Clearing the resource to 0 as well as hiding the badge leaves no stale achieved or
        // failed image if the view is shown again without a new bind.
        if (listItemTaskIsSuccess != null){
            listItemTaskIsSuccess.setImageResource(0);
            listItemTaskIsSuccess.setVisibility(View.GONE);
        }
    }

    public void reSetIntroduce(String comment){
        if(taskIntroduce != null){
            taskIntroduce.setText(comment);
            // The "stateIntr" tag matches the state-text case in setViewValue. The dot here is
            // always green, whatever the model's missionState.
            taskIntroduce.setTag("stateIntr");
            introPointDrawable = (GradientDrawable)ContextCompat.getDrawable(getContext(), R.drawable.task_progress_point);
            introPointDrawable.setColor(ContextCompat.getColor(getContext(),R.color.color_2ac77d));
            // setCompoundDrawables draws with the drawable's own bounds, so a 6dp square is set
            // first; without bounds the dot would not appear.
            introPointDrawable.setBounds(0, 0, CompDeviceInfoUtils.convertOfDip(getContext(),6), CompDeviceInfoUtils.convertOfDip(getContext(),6));
            taskIntroduce.setCompoundDrawables(introPointDrawable, null, null, null);
        }
    }

    /**
     * Fills the same name, cover, badge and label as setViewValue but sets no click listener,
     * always hides the split line, shows the comment without a dot and leaves the tag unchanged.
     */
    public void setFitView(final ChallengesModel taskModel){
        taskTaskName.setText(taskModel.missionName);

        GlideUtils.loadImgByDefault(taskModel.imageURL,R.mipmap.img_default,listItemTaskImage);

        // "1" shows the achieved badge and "2" the failed badge. Any other code, including null,
        // hides it, because the literal's equals accepts null.
        if ("1".equals(taskModel.stateCode)){
            listItemTaskIsSuccess.setImageResource(R.mipmap.task_achieved);
            listItemTaskIsSuccess.setVisibility(View.VISIBLE);
        }else if ("2".equals(taskModel.stateCode)){
            listItemTaskIsSuccess.setImageResource(R.mipmap.task_failed);
            listItemTaskIsSuccess.setVisibility(View.VISIBLE);
        }else {
            listItemTaskIsSuccess.setVisibility(View.GONE);
        }
        split_line02.setVisibility(View.GONE);

        task_label.setVisibility(View.VISIBLE);
        // A missionType of "0" gives "限时" in white on color_ff6a49. Any other value, including
        // null, gives "自我" in color_313131 on color_ffd208.
        task_label.setText("0".equals(taskModel.missionType)?"限时":"自我");
        task_label.setTextColor(ContextCompat.getColor(getContext(),"0".equals(taskModel.missionType)?R.color.white:R.color.color_313131));
        task_label.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(),"0".equals(taskModel.missionType)?R.color.color_ff6a49:R.color.color_ffd208));

        taskIntroduce.setText(taskModel.comment);
        taskIntroduce.setCompoundDrawables(null, null, null, null);
        taskParticipants.setVisibility(View.VISIBLE);
        String str = taskModel.numberOfParticipants;
        // numberOfParticipants must not be null. For "12/50" the slash is at index 2, so "12" is
        // drawn at 16dp and "/50" at 12dp. Text without a slash is shown unstyled.
        if(str.contains("/")){
            SpannableString spm = new SpannableString(str);
            spm.setSpan(new AbsoluteSizeSpan(16,true),0,str.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spm.setSpan(new AbsoluteSizeSpan(12,true),str.indexOf("/"),str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            taskParticipants.setText(spm);
        }else{
            taskParticipants.setText(str);
        }
    }

    /**
     * itemType 0 makes a clickable row with badge, split line and participant count. Any other
     * itemType removes the click, hides the split line and makes the count invisible. stateCode
     * only matters when itemType is not 1.
     */
    public void setViewValue(final ChallengesModel taskModel, int itemType, int stateCode){

        taskTaskName.setText(taskModel.missionName);

        GlideUtils.loadImgByDefault(taskModel.imageURL,R.mipmap.img_default,listItemTaskImage);

        if (itemType == 0){

            // The listener is set or cleared on every bind, so a row bound again with a different
            // itemType never keeps the old click target.
            this.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(TaskListItemView.this.getContext(), Task02ChallengeDetailsActivity.class);
                    intent.putExtra("missionId", taskModel.missionId);
                    intent.putExtra("missionName", taskModel.missionName);
                    TaskListItemView.this.getContext().startActivity(intent);
                    // Runs after startActivity and casts the view's context, so the row must live
                    // in an Activity context.
                    AnimationUtil.pageJumpAnim((Activity) TaskListItemView.this.getContext(),0);
                }
            });

            if ("1".equals(taskModel.stateCode)){
                listItemTaskIsSuccess.setImageResource(R.mipmap.task_achieved);
                listItemTaskIsSuccess.setVisibility(View.VISIBLE);
            }else if ("2".equals(taskModel.stateCode)){
                listItemTaskIsSuccess.setImageResource(R.mipmap.task_failed);
                listItemTaskIsSuccess.setVisibility(View.VISIBLE);
            }else {
                listItemTaskIsSuccess.setVisibility(View.GONE);
            }
            split_line02.setVisibility(View.VISIBLE);
            taskParticipants.setVisibility(View.VISIBLE);

        }else{
            taskIntroduce.setText(taskModel.stateIntr);

            taskParticipants.setVisibility(View.INVISIBLE);

            this.setOnClickListener(null);

            split_line02.setVisibility(View.GONE);
        }

        task_label.setVisibility(View.VISIBLE);
        task_label.setText("0".equals(taskModel.missionType)?"限时":"自我");
        task_label.setTextColor(ContextCompat.getColor(getContext(),"0".equals(taskModel.missionType)?R.color.white:R.color.color_313131));
        task_label.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(),"0".equals(taskModel.missionType)?R.color.color_ff6a49:R.color.color_ffd208));

        // For itemType 1, a model stateCode of "-1" shows the comment and anything else shows
        // stateIntr. Other types show stateIntr only when the stateCode argument is 0. The tag
        // records the choice.
        if (1 == itemType){
            taskIntroduce.setText("-1".equals(taskModel.stateCode)?taskModel.comment:taskModel.stateIntr);
            taskIntroduce.setTag("-1".equals(taskModel.stateCode)?"comment":"stateIntr");
        }else {
            taskIntroduce.setText(stateCode == 0 ? taskModel.stateIntr :taskModel.comment);
            taskIntroduce.setTag(stateCode == 0 ? "stateIntr" : "comment");
        }

        // The tag is never null here, because both branches above set it.
        if ("stateIntr".equals(taskIntroduce.getTag().toString())){
            // mutate() gives this row its own drawable state, so recoloring the dot does not
            // change other drawables loaded from the same resource. The dot is green when
            // missionState is "0" and grey otherwise.
            introPointDrawable = (GradientDrawable)ContextCompat.getDrawable(getContext(), R.drawable.task_progress_point).mutate();
            introPointDrawable.setColor(ContextCompat.getColor(getContext(),"0".equals(taskModel.missionState)?R.color.color_2ac77d:R.color.color_c8c8c8));
            introPointDrawable.setBounds(0, 0, CompDeviceInfoUtils.convertOfDip(getContext(),6), CompDeviceInfoUtils.convertOfDip(getContext(),6));
            taskIntroduce.setCompoundDrawables(introPointDrawable, null, null, null);
        }else{
            taskIntroduce.setCompoundDrawables(null, null, null, null);
        }

        // Same split as in setFitView: for "3/10" the "3" is drawn at 16dp and "/10" at 12dp.
        String str = taskModel.numberOfParticipants;
        if (str.contains("/")){
            SpannableString spm = new SpannableString(str);
            spm.setSpan(new AbsoluteSizeSpan(16,true),0,str.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spm.setSpan(new AbsoluteSizeSpan(12,true),str.indexOf("/"),str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            taskParticipants.setText(spm);
        }else{
            taskParticipants.setText(str);
        }
    }
}
