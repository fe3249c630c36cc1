/*
 * Renders a challenge's main goal text, a done/target counter and a progress bar, and animates
 * both from the count saved on the previous bind to the current count. setViewValue reads the
 * saved count for the mission through TaskSharePreferenceUtils. It then either shows the values at
 * once or animates them, and sets the result icon on the passed list item. At the end it saves the
 * current count, so the next bind with an unchanged count skips the animation. iconAnimationShow
 * scales and fades that icon in once the progress animation ends.
 */
package com.lorvelix.fit.fitmoudle.task.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.eventbus.TaskSharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;

public class TaskDetailGoalsView extends RelativeLayout {
    private Context mContext;

    TextView taskMainGoal;
    /**
     * "-1" means no count has been saved for the mission yet; setViewValue falls back to it when
     * the stored value is null, and both animations then start from 0.
     */
    String taskScheduleNum = "-1";

    TextView taskMainSchedule;
    ProgressBar custom_progress_layout;

    public TaskDetailGoalsView(Context context) {
        super(context);
        mContext = context;
        addView(onCreateView());
    }

    public TaskDetailGoalsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addView(onCreateView());
    }

    public TaskDetailGoalsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {
        // Inflated with a null parent, so the XML root's layout params are dropped and addView in
        // the constructors applies this RelativeLayout's default params.
        View RootView = LayoutInflater.from(mContext).inflate(R.layout.task_detail_goals, null);
        taskMainGoal = RootView.findViewById(R.id.task_main_goal);
        taskMainSchedule = RootView.findViewById(R.id.task_main_schedule);
        custom_progress_layout = RootView.findViewById(R.id.custom_progress_layout);
        return RootView;
    }

    public void setViewValue(final ChallengesModel taskModel, final TaskListItemView itemView){
        // The saved value is compared as a string with missionMainFinishNum below, so "3" and "03"
        // count as a change.
        taskScheduleNum = TaskSharePreferenceUtils.getTaskMainScheduleNum(mContext,taskModel.missionId);
        if(StringUtils.isNull(taskScheduleNum)){
            taskScheduleNum = "-1";
        }

        // stateCode "2" picks the fail drawable; every other code, including "-1", gets the
        // success drawable.
        custom_progress_layout.setProgressDrawable(ContextCompat.getDrawable(mContext,
                "2".equals(taskModel.stateCode) ? R.drawable.task_fail_progress_drawable : R.drawable.task_success_progress_drawable));

        taskMainGoal.setText(taskModel.missionMain);

        // With stateCode "-1" the counter and bar are hidden and the item icon is left as it was,
        // but the count is still saved at the end of the method.
        if("-1".equals(taskModel.stateCode)){
            taskMainSchedule.setVisibility(GONE);
            custom_progress_layout.setVisibility(GONE);
        }else{
            taskMainSchedule.setVisibility(VISIBLE);
            taskMainSchedule.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            // Color.parseColor throws IllegalArgumentException if missionColorMain is not a colour
            // string it can parse.
            taskMainSchedule.setTextColor(Color.parseColor(taskModel.missionColorMain));
            custom_progress_layout.setVisibility(VISIBLE);

            // This path shows the final text at once: either there is no current count, or it
            // equals the saved count.
            if(StringUtils.isNull(taskModel.missionMainFinishNum) || taskScheduleNum.equals(taskModel.missionMainFinishNum)){
                taskMainSchedule.setText(taskModel.missionMainFinishNum+"/"+taskModel.missionMainNum);
            }else{
                // When the count has reached the target, the text starts dark so the gradient
                // fired at the end of the count animation has a colour to fade from.
                if(taskModel.missionMainFinishNum.equals(taskModel.missionMainNum)){
                    taskMainSchedule.setTextColor(ContextCompat.getColor(mContext, R.color.color_313131));
                }

                // Example: saved "3", finish "5", target "10" shows "3/10", then counts 3 to 5
                // over 500 ms after a 200 ms delay.
                final int startNum = "-1".equals(taskScheduleNum)? 0:StringUtils.string2Int(taskScheduleNum);
                taskMainSchedule.setText(startNum +"/"+taskModel.missionMainNum);

                final ValueAnimator scheduleAnimator = ValueAnimator.ofInt(startNum,StringUtils.string2Int(taskModel.missionMainFinishNum));
                scheduleAnimator.setDuration(500);
                scheduleAnimator.setStartDelay(200);
                scheduleAnimator.setInterpolator(new LinearInterpolator());
                scheduleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int)scheduleAnimator.getAnimatedValue();
                        taskMainSchedule.setText(value +"/"+taskModel.missionMainNum);
                        // The int is compared as a string with the target, so the green fade runs
                        // only when the count reaches exactly the target text.
                        if(String.valueOf(value).equals(taskModel.missionMainNum)){
                            AnimationUtil.fontColorGradientAnimation(taskMainSchedule, 0xFF313131, 0xFF00B88A,200);
                        }
                    }
                });
                scheduleAnimator.start();
            }

            // Same test as above, repeated to choose between a static and an animated progress
            // bar.
            if(StringUtils.isNull(taskModel.missionMainFinishNum)||taskScheduleNum.equals(taskModel.missionMainFinishNum)){
                // Progress is a truncated percentage: 3 of 8 gives 100 * 0.375 = 37. A target of
                // "0" gives Infinity (cast to Integer.MAX_VALUE, clamped by the bar) or NaN (cast
                // to 0).
                int progress = StringUtils.isNull(taskModel.missionMainFinishNum) ? 0 : (int) (100 * (Float.valueOf(taskModel.missionMainFinishNum)/ Float.valueOf(taskModel.missionMainNum)));
                custom_progress_layout.setProgress(progress);

                // On the static path the icon is set and shown immediately instead of being
                // animated in.
                if ("1".equals(taskModel.stateCode)) {
                    itemView.getListItemTaskIsSuccess().setImageResource(R.mipmap.task_achieved);
                    itemView.getListItemTaskIsSuccess().setVisibility(View.VISIBLE);
                }else if ("2".equals(taskModel.stateCode)) {
                    itemView.getListItemTaskIsSuccess().setImageResource(R.mipmap.task_failed);
                    itemView.getListItemTaskIsSuccess().setVisibility(View.VISIBLE);
                }else{
                    itemView.getListItemTaskIsSuccess().setVisibility(View.GONE);
                }
            }else{
                // The start percentage comes from the saved count, or 0 when none is saved, so the
                // bar resumes where the last bind left it.
                final int startProgress = "-1".equals(taskScheduleNum)? 0:(int) (100 * (Float.valueOf(taskScheduleNum)/ Float.valueOf(taskModel.missionMainNum)));
                custom_progress_layout.setProgress(startProgress);

                final int endNum = (int) (100 * (Float.valueOf(taskModel.missionMainFinishNum)/ Float.valueOf(taskModel.missionMainNum)));

                final ValueAnimator progressAnimator = ValueAnimator.ofInt(startProgress,endNum);
                progressAnimator.setDuration(500);
                progressAnimator.setStartDelay(200);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int)progressAnimator.getAnimatedValue();
                        custom_progress_layout.setProgress(value);
                        // ValueAnimator delivers the end value on its last frame, so the icon is
                        // updated once, when the bar reaches its final percentage.
                        if(value == endNum){

                            if ("1".equals(taskModel.stateCode)) {
                                itemView.getListItemTaskIsSuccess().setImageResource(R.mipmap.task_achieved);
                                // The icon's visibility is not changed here; iconAnimationShow
                                // sets it to VISIBLE only when the scale and fade finish.
                                iconAnimationShow(itemView.getListItemTaskIsSuccess());
                            }else if("2".equals(taskModel.stateCode)){
                                itemView.getListItemTaskIsSuccess().setImageResource(R.mipmap.task_failed);
                                iconAnimationShow(itemView.getListItemTaskIsSuccess());
                            }else{
                                itemView.getListItemTaskIsSuccess().setVisibility(GONE);
                            }
                        }
                    }
                });
                progressAnimator.start();
            }
        }

        // Saved on every path, including the hidden one, so a rebind with the same count takes the
        // static branch.
        TaskSharePreferenceUtils.putTaskMainScheduleNum(mContext,taskModel.missionId,taskModel.missionMainFinishNum);
    }

    private void iconAnimationShow(final ImageView ivIcon) {

        // Scales from twice the size down to 97% about the icon's centre while fading in from
        // transparent, all over 700 ms.
        ScaleAnimation an1 = new ScaleAnimation(2,0.97f,2,0.97f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        AlphaAnimation an2 = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet as = new AnimationSet(true);
        as.setInterpolator(new AccelerateDecelerateInterpolator());
        as.addAnimation(an1);
        as.addAnimation(an2);
        as.setDuration(700);

        // This overrides the interpolator set above; because the set was created with a shared
        // interpolator, the decelerate curve drives both the scale and the fade.
        as.setInterpolator(new DecelerateInterpolator());
        ivIcon.startAnimation(as);
        // The listener is attached after startAnimation, but the animation only runs on the next
        // draw, so onAnimationEnd still fires.
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
