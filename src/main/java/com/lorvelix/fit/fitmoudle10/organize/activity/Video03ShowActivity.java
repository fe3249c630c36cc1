/*
 * Shows a two-sided card after training: a playbill view and a data-info view are stacked in one
 * layout and swapped by a flip animation. Both views are set up in initLayout from the
 * PlanReformer passed in the intent, and they share one dialog manager. The poster list reaches
 * the playbill view through getDataSuccess, and getDataFail clears it. FlipAnimation reports back
 * through start and end, and clickFlg blocks further taps while a flip runs. When the page is
 * destroyed it posts a finish event and may open the app comment screen.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.TrainFinishPageFinishBtnClickEvent;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.activity.AppCommentActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.view.Video03PlaybillView;
import com.lorvelix.fit.fitmoudle10.organize.activity.view.Video03ShowInfoView;
import com.lorvelix.fit.fitmoudle10.organize.animation.FlipAnimation;
import com.lorvelix.fit.fitmoudle10.organize.interfaces.RotatableInterface;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.SharePosterReformer;
import com.lorvelix.fit.middlelib.MiddleManager;

import org.greenrobot.eventbus.EventBus;

public class Video03ShowActivity extends BaseActivity implements RotatableInterface {
    /**
     * Intent extra key under which the serialized PlanReformer for this page is passed in.
     */
    public static final String INTENT_TRAINFINISH_EVENT = "intent.TrainFinishEvent";
    FlipAnimation flipAnimation;
    /**
     * True while no flip is running: start clears it and end sets it again, so fitOnClick ignores
     * every tap, including close, during a flip.
     */
    private boolean clickFlg = true;
    private DialogInterface dialogUtils;

    @Override
    public void start(int id) {
        clickFlg = false;
    }

    @Override
    public void end(int id) {
        // The face brought forward depends on which button began the flip. The info button raises
        // the info view and the playbill button raises the poster view, and that view is then
        // reset.
        clickFlg = true;
        if (id == R.id.datainfo_img){
            video_show_activity.bringToFront();
            video_show_activity.resetInfo();
        }else if (id == R.id.playbill_img){
            video_show_playbill.bringToFront();
            video_show_playbill.resetInfo();
        }
    }

    Video03ShowInfoView video_show_activity;
    Video03PlaybillView video_show_playbill;
    PlanReformer planReformer;
    RelativeLayout rlCardRoot;

    @Override
    public void fitOnClick(View view) {
        super.fitOnClick(view);
        if(clickFlg){
            if (view.getId() == R.id.datainfo_img){
                // Both views are reversed before the flip starts. The tapped id is handed to the
                // animation so that end can later tell which face to raise.
                video_show_playbill.setReversalInfo();
                video_show_activity.setReversalInfo();
                flipAnimation.setClick_view_id(view.getId());
                flipAnimation.flipAnimationStart();

            }else if (view.getId() == R.id.playbill_img){
                video_show_playbill.setReversalInfo();
                video_show_activity.setReversalInfo();
                flipAnimation.setClick_view_id(view.getId());
                flipAnimation.flipAnimationStart();

            } else if (view.getId() == R.id.cross_img){
                finish();
                // The close button uses animation argument 1, the value used here after finish,
                // while 0 follows startActivity.
                AnimationUtil.pageJumpAnim(this, 1);
            }
        }
    }

    @Override
    public <T> void getDataFail(T data) {
        super.getDataFail(data);
        video_show_playbill.setViewPagerList(null);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        super.getDataSuccess(data);
        // Results of any other type are ignored and leave the playbill list as it is.
        if (data instanceof SharePosterReformer){
            video_show_playbill.setViewPagerList((SharePosterReformer)data);
        }
    }

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.video_show_baseactivity);
        // This is null when the extra is missing. onDestroy checks for that, but both init calls
        // receive it as is.
        planReformer = (PlanReformer) getIntent().getSerializableExtra(INTENT_TRAINFINISH_EVENT);
        rlCardRoot = (RelativeLayout) findViewById(R.id.rl_card_root);

        dialogUtils = new DialogManager();
        video_show_playbill = ((Video03PlaybillView) findViewById(R.id.video_show_playbill));
        video_show_playbill.init(planReformer, this, dialogUtils);

        video_show_activity = ((Video03ShowInfoView) findViewById(R.id.video_show_activity));
        video_show_activity.init(planReformer, this, dialogUtils);

        flipAnimation = new FlipAnimation(this, video_show_playbill,video_show_activity,this);
        // The playbill view is raised last in setup, so the poster side shows first.
        video_show_playbill.bringToFront();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The finish event is posted on every destroy, before and regardless of the rating check.
        EventBus.getDefault().post(new TrainFinishPageFinishBtnClickEvent(new PlanRecommendReformer()));
        try {
            // The rating prompt is only considered when costTime is at least 180 and trainNums
            // parses to 2 or more. For example, costTime 200 with "3" qualifies, but costTime 120
            // does not. Any exception here is logged and swallowed.
            if ((planReformer != null ) && (planReformer.costTime >= 180) && (StringUtils.string2Int(BaseApplication.trainNums) >= 2)) {
                boolean bool = MiddleManager.getInstance().getFindPresenterImpl(null,  null).gradeToast(this);
                if (bool){
                    startActivity(new Intent(this, AppCommentActivity.class));
                    AnimationUtil.pageJumpAnim(this, 0);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dialogUtils != null){
            // Any dialog left open by the shared dialog manager is closed each time the activity
            // returns to the foreground.
            dialogUtils.closeDialog();
        }
    }

    /**
     * Copies v into a new bitmap of its current size. The view is measured exactly at its width
     * and height and laid out at its own x and y, then the drawing cache is cropped to the
     * measured size, and the cache is disabled and released.
     */
    public Bitmap getShareBitmap(View v) {

        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout((int) v.getX(), (int) v.getY(), (int) v.getX() + v.getMeasuredWidth(), (int) v.getY() + v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache(), 0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();
        return bitmap;
    }

}
