/*
 * Builds a two-stage plan in memory, passes it to FitJumpImpl to get the intent, and runs
 * Video03ShowActivity from it. The card in front is the last child of rl_card_root, so the order
 * of the children shows which card is on top. The test class also subscribes to EventBus itself to
 * count the finish events that closing the page sends.
 */
package com.lorvelix.fit.fitmoudle10.organize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.fit.common.event.TrainFinishPageFinishBtnClickEvent;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Video03ShowActivity;

import fit.support.AppSession;

import java.time.Duration;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The page after a training: the poster card on top, the data card behind it, flipping between
 * them; closing it tells the finish page through EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class Video03ShowTest
{
    /**
     * Filled only by onEvent, and only while this test object is registered.
     */
    private final ArrayList<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(TrainFinishPageFinishBtnClickEvent event)
    {
        events.add(event);
    }

    private static ActionModel action(String name)
    {
        ActionModel action = new ActionModel();
        action.actionName = name;
        // Each action lasts "30"; the shown totals come from costTime instead.
        action.actionDuration = "30";
        return action;
    }

    /** 零基础燃脂入门, finished for the second time: 热身 (开合跳) and 训练 (深蹲, 开合跳), 25.5 minutes, 80 kcal; no plan image. */
    private static PlanReformer plan()
    {
        PlanModel model = new PlanModel();
        model.planId = "P001";
        model.planName = "零基础燃脂入门";
        // finishSection "1" is shown as the second completion, so the count displayed is
        // finishSection plus one.
        model.finishSection = "1";
        model.stageArray = new ArrayList<>();
        for (String[] names : new String[][] { { "热身", "开合跳" }, { "训练", "深蹲", "开合跳" } })
        {
            StageModel stage = new StageModel();
            stage.stageName = names[0];
            stage.duration = "60";
            stage.actionArray = new ArrayList<>();
            for (int i = 1; i < names.length; i++)
                stage.actionArray.add(action(names[i]));
            model.stageArray.add(stage);
        }
        PlanReformer plan = new PlanReformer();
        plan._individualInfo = model;
        // 1530 seconds is 25.5 minutes, which the poster shows as "26", together with its 分钟 unit.
        plan.costTime = 1530;
        // Shown as "80", without a decimal part.
        plan.costCalorie = 80f;
        plan.startDate = "2026-05-01 08:30:00";
        return plan;
    }

    private static String text(Video03ShowActivity activity, int card, int id)
    {
        return ((TextView) activity.findViewById(card).findViewById(id)).getText().toString();
    }

    @Test
    public void cardsShowTheTrainingFlipAndClose()
    {
        AppSession.login();
        FitJumpImpl.getInstance().jumpVideo03ShowInfoActivity(RuntimeEnvironment.getApplication(), plan());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<Video03ShowActivity> controller = Robolectric.buildActivity(Video03ShowActivity.class, intent).setup();
        Video03ShowActivity activity = controller.get();
        ViewGroup root = activity.findViewById(R.id.rl_card_root);
        assertEquals(activity.findViewById(R.id.video_show_playbill), root.getChildAt(root.getChildCount() - 1));
        assertEquals("零基础燃脂入门", text(activity, R.id.video_show_playbill, R.id.project_name));
        assertEquals("80", text(activity, R.id.video_show_playbill, R.id.kaluri_value_tv));
        assertEquals("26分钟", text(activity, R.id.video_show_playbill, R.id.time_value_tv) + text(activity, R.id.video_show_playbill, R.id.time_str_tv));
        assertEquals("第2次完成", text(activity, R.id.video_show_activity, R.id.plan_finish_count));
        // One head row, then 1 warm-up action and 2 training actions: 4 rows in all.
        RecyclerView actions = activity.findViewById(R.id.video_show_activity).findViewById(R.id.show_recyclerview);
        // the head row, then one row per action
        assertEquals(4, actions.getAdapter().getItemCount());

        activity.findViewById(R.id.video_show_playbill).findViewById(R.id.datainfo_img).performClick();
        // Runs the flip animation to its end before checking which card is in front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.findViewById(R.id.video_show_activity), root.getChildAt(root.getChildCount() - 1));

        // Registering only now means the flip cannot be counted. Destroying the activity before
        // unregistering also catches an event sent on destroy, and exactly one must arrive in
        // total.
        EventBus.getDefault().register(this);
        activity.findViewById(R.id.video_show_activity).findViewById(R.id.cross_img).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
    }

    @Test
    public void theDataCardIsSharedWithoutAvatarOrPlanImage()
    {
        AppSession.login();
        FitJumpImpl.getInstance().jumpVideo03ShowInfoActivity(RuntimeEnvironment.getApplication(), plan());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // visible() attaches the window so the data card can be drawn for sharing.
        Video03ShowActivity activity = Robolectric.buildActivity(Video03ShowActivity.class, intent).setup().visible().get();
        // the seed user has no avatar: both images fail and the card is drawn with the defaults
        RecyclerView channels = activity.findViewById(R.id.video_show_activity).findViewById(R.id.share_recycler);
        // 朋友圈, 微信, 微博, QQ: 微博 needs no app
        channels.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.channel_icon_img).performClick();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(AppSession.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast())));
        // After the failure toast, the progress dialog shown during sharing must already be
        // closed.
        assertFalse(progress.isShowing());
    }
}
