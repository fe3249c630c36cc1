/*
 * Drives the medal list and details, a feedback page and the health data pages under Robolectric
 * after AppSession.login, and waits for asynchronous answers with AppSession.waitFor or a fixed
 * AppSession.settle. One page leads to the next through started-activity intents: a click records
 * the intent and the test uses it to build the following activity. Results are checked in the
 * visible texts, in the server state read through State, in the local weight records, and in
 * BaseApplication.userModel after a fresh getUserInfo. saveALowerTarget is shared by two tests; it
 * drives the target-weight picker dialog and the save menu item and returns once the page is
 * finishing.
 */
package com.lorvelix.fit.fitmoudle10.organize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvelix.fit.NavMainActivity;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02FeedBackActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02FragmentMedalActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02HealthData2Activity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02HealthDataActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine03MedalDetailsActivity;

import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.minepresenter.commender.WeightCommender;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import android.widget.NumberPicker;

import fit.support.AppSession;
import fit.support.Views;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/**
 * Medals and a medal's details, a feedback's details, and the health data overview with its edit
 * page, against the stand-in server's seed user.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalHealthTest
{
    /**
     * Casts the view to TextView, so the id must name a TextView in that activity's layout.
     */
    private static String text(android.app.Activity activity, int id)
    {
        return ((TextView)activity.findViewById(id)).getText().toString();
    }

    @Test
    public void medalsAreListedAndOneOpensItsDetails()
    {
        AppSession.login();
        Mine02FragmentMedalActivity activity = Robolectric.buildActivity(Mine02FragmentMedalActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.list_view);
        // Waits until the adapter is set and more than two rows are attached, because
        // findViewHolderForAdapterPosition(2) returns a holder only for an attached row.
        assertTrue(AppSession.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 2));
        RecyclerView.ViewHolder streaks = list.findViewHolderForAdapterPosition(2);
        assertEquals("连续3天", ((TextView)streaks.itemView.findViewById(R.id.item_1_mine02_medal_item_one_days)).getText().toString());
        streaks.itemView.findViewById(R.id.item_1_medal_icon).performClick();
        // getNextStartedActivity removes the recorded intent; its "model" extra carries the
        // clicked MedalModel as a Serializable.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("连续3天", ((MedalModel)intent.getSerializableExtra("model")).medalName);

        // Building the details page from the same intent gives it the same model extra the click
        // produced.
        Mine03MedalDetailsActivity details = Robolectric.buildActivity(Mine03MedalDetailsActivity.class, intent).setup().get();
        assertEquals("连续3天", text(details, R.id.detail_title));
        assertEquals("2024年05月03日", text(details, R.id.date_tv));
    }

    @Test
    public void aFeedbackShowsTheQuestionAndTheReply()
    {
        AppSession.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mine02FeedBackActivity.class).putExtra(Mine02FeedBackActivity.FEEDBACKID, "FB01");
        Mine02FeedBackActivity activity = Robolectric.buildActivity(Mine02FeedBackActivity.class, intent).setup().get();
        // An empty reply text means the answer has not arrived yet, so this waits until the text
        // is non-empty.
        assertTrue(AppSession.waitFor(() -> text(activity, R.id.fit_feedback_tv).length() > 0));
        assertEquals("反馈类型：产品建议", text(activity, R.id.feedback_type));
        assertEquals("希望增加更多拉伸放松的课程", text(activity, R.id.user_feedback_tv));

        // another user's or a missing feedback shows nothing
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), Mine02FeedBackActivity.class).putExtra(Mine02FeedBackActivity.FEEDBACKID, "FB99");
        Mine02FeedBackActivity none = Robolectric.buildActivity(Mine02FeedBackActivity.class, missing).setup().get();
        // Nothing is expected to arrive, so there is no condition to wait on; a fixed 500 ms
        // passes before the empty text is checked.
        AppSession.settle(500);
        assertEquals("", text(none, R.id.fit_feedback_tv));
    }

    @Test
    public void anEditedTargetIsSavedAndTodaysWeightKeptOncePerDay()
    {
        AppSession.login();
        // The intent is kept and reused below to reopen the page after saving.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mine02HealthDataActivity.class).putExtra("pagefrom", "2");
        Mine02HealthDataActivity activity = Robolectric.buildActivity(Mine02HealthDataActivity.class, intent).setup().visible().get();
        activity.findViewById(R.id.mine02_health_targetweight_l).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker kilos = dialog.findViewById(R.id.select_province);
        // The target is two below the picker's current value; if the picker shows 70, the target
        // is 68, and it is later expected to read "68.0kg" because a float is joined to "kg".
        int target = kilos.getValue() - 2;
        Views.pick(kilos, target);
        dialog.findViewById(R.id.btn_save).performClick();
        // The save menu item is fed straight to onOptionsItemSelected, and the page finishes once
        // the save completes.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(AppSession.waitFor(activity::isFinishing));

        MinePresenterImpl presenter = MiddleManager.getInstance().getMinePresenterImpl(activity);
        assertTrue(presenter.checkTodayWeight());
        presenter.setTodayWeight("69.5");
        // After setTodayWeight, WeightCommender must count exactly one record for today's date.
        assertEquals(1, new WeightCommender().selectWeightCount(DateUtils.getCurDateTime01()));
        // reopened in the same session, the page shows the saved target
        Mine02HealthDataActivity reopened = Robolectric.buildActivity(Mine02HealthDataActivity.class, intent).setup().get();
        assertEquals((float)target + "kg", text(reopened, R.id.mine02_health_targetweight));
        // The user name is cleared as a marker, so the wait below ends only when getUserInfo has
        // refilled the user model from the server.
        BaseApplication.userModel.userName = null;
        new ApiImpl().getUserInfo(RuntimeEnvironment.getApplication()).subscribe(r -> { }, e -> { });
        AppSession.waitFor(() -> BaseApplication.userModel.userName != null);
        // The target is compared as a float with a tolerance of 0.01.
        assertEquals(Float.parseFloat(BaseApplication.userModel.targetWeight), (float)target, 0.01f);
    }

    /** Opens the health data edit page, sets the target weight a kilo lower and saves; the page closes. */
    private static void saveALowerTarget()
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mine02HealthDataActivity.class).putExtra("pagefrom", "2");
        Mine02HealthDataActivity activity = Robolectric.buildActivity(Mine02HealthDataActivity.class, intent).setup().visible().get();
        activity.findViewById(R.id.mine02_health_targetweight_l).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker kilos = dialog.findViewById(R.id.select_province);
        // Moves the picker one below its current value before saving.
        Views.pick(kilos, kilos.getValue() - 1);
        dialog.findViewById(R.id.btn_save).performClick();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(AppSession.waitFor(activity::isFinishing));
    }

    @Test
    public void withNoStoredBmiAnEditedTargetSavesTheComputedBmi()
    {
        // Logs in with seed data in which user 10001 has an empty bmi.
        AppSession.login("{\"users\":[{\"userId\":\"10001\",\"bmi\":\"\"}]}");
        saveALowerTarget();
        // 70 kg at 175 cm
        assertEquals("22.9", State.str(State.find("users", "userId", "10001"), "bmi"));
    }

    @Test
    public void aSavedWeightOpensItsMedalOnceFromTheMainPage()
    {
        AppSession.login();
        // The main page is built before the save so that it is running when the medal page is
        // started.
        ActivityController<NavMainActivity> main = Robolectric.buildActivity(NavMainActivity.class).setup();
        try
        {
            saveALowerTarget();
            // peekNextStartedActivity leaves the intent in place, and getNextStartedActivity then
            // takes it for the checks.
            assertTrue(AppSession.waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null));
            Intent medal = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(Mine03MedalDetailsActivity.INTENT_FROM_VALUE, medal.getStringExtra(Mine03MedalDetailsActivity.INTENT_FROM));
            assertEquals("记录达人", ((MedalModel)medal.getSerializableExtra("model")).medalName);

            // A second save is followed by a fixed one-second settle, and no further medal page
            // may have been started.
            saveALowerTarget();
            AppSession.settle(1000);
            assertNull(shadowOf(main.get()).getNextStartedActivity());
        }
        finally
        {
            // The main page is paused, stopped and destroyed even when an assertion fails.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void healthDataOverviewShowsTheWeightPageAndTheBmiPage()
    {
        AppSession.login();
        Mine02HealthData2Activity activity = Robolectric.buildActivity(Mine02HealthData2Activity.class).setup().visible().get();
        assertEquals("体重", text(activity, R.id.health_page_title));
        ((android.support.v4.view.ViewPager)activity.findViewById(R.id.health_viewpager)).setCurrentItem(1);
        // Gives the page change 50 ms of looper time to update the title.
        AppSession.settle(50);
        assertEquals("BMI", text(activity, R.id.health_page_title));

        activity.findViewById(R.id.health_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Mine02HealthDataActivity.class.getName(), edit.getComponent().getClassName());
        Mine02HealthDataActivity health = Robolectric.buildActivity(Mine02HealthDataActivity.class, edit).setup().get();
        // The height shown on the edit page is the user model's height followed by "cm".
        assertEquals(BaseApplication.userModel.height + "cm", text(health, R.id.mine02_health_height));

        // a saved edit shows "修改完成" and then closes the overview
        EventBus.getDefault().post("refresh.weight");
        // The completion layout is checked straight after the post, without running the looper.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.edit_complete_layout).getVisibility());
        // Three seconds of looper time let the overview's delayed close run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }
}
