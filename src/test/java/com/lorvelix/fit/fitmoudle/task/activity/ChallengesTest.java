/*
 * Drives the challenge list, details, joined-people, winners and prize screens against challenge
 * data the session's server keeps. Tests also join missions through the task PresenterImpl to
 * change that data behind a screen's back. open stores the latest ActivityController in the static
 * controller field, so later lifecycle steps act on the most recently opened screen unless a test
 * saved an earlier one. The screens post delayed work, so this class's waitFor moves the
 * main-looper clock forward on each poll. rows measures and lays out a RecyclerView so that its
 * children exist for row to search by name.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvelix.fit.NavMainActivity;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.Listener;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.task.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesJoinReformer;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine03MedalDetailsActivity;

import fit.support.AppSession;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
 * The challenges against the stand-in server. The user has joined T102 (2 of 7 done) and T103
 * (3 of 3, succeeded); T101, T105 and T106 are open, T104 has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTest
{
    /**
     * Overwritten by every call to open. A test that needs an earlier screen's controller copies
     * it first.
     */
    private static ActivityController<?> controller;

    private static <T extends Activity> T open(Class<T> screen, String... extras)
    {
        AppSession.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        controller = Robolectric.buildActivity(screen, intent).setup();
        return screen.cast(controller.get());
    }

    /** Waits as AppSession.waitFor does, with the clock running (the screens post delayed work). */
    private static boolean waitFor(BooleanSupplier done)
    {
        return AppSession.waitFor(() -> {
            // Each poll moves the looper clock 50 ms, so postDelayed work becomes due while
            // waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private static String text(View root, int id)
    {
        return ((TextView)root.findViewById(id)).getText().toString();
    }

    private static Task02ChallengeDetailsActivity details(String missionId)
    {
        Task02ChallengeDetailsActivity activity = open(Task02ChallengeDetailsActivity.class, "missionId", missionId, "missionName", missionId);
        // Waits until the bottom button has text, meaning the details have loaded. The result is
        // not asserted, so a timeout falls through to the test's own checks.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.task_btn_info).length() > 0);
        return activity;
    }

    private static View button(Activity activity)
    {
        return activity.findViewById(R.id.task_detail_bottom_btn);
    }

    /** The recycler's rows once its adapter holds count rows or more. */
    private static RecyclerView rows(View page, int count)
    {
        RecyclerView recycler = page.findViewById(R.id.swipe_target);
        // A filled adapter is not enough, since rows become children only after measure and
        // layout. The recycler is laid out in a fixed 720 by 4000 px frame.
        assertTrue(waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() >= count));
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 4000);
        return recycler;
    }

    /** The row of the challenge named name, or null. */
    private static View row(RecyclerView rows, String name)
    {
        // Only rows already laid out are searched. A row outside the 4000 px frame would not be
        // found.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (name.equals(text(rows.getChildAt(i), R.id.task_taskName)))
                return rows.getChildAt(i);
        return null;
    }

    @Test
    public void allAndMyChallengesList()
    {
        Task01NewChallengesListActivity activity = open(Task01NewChallengesListActivity.class);
        // All six challenges are listed, with the limited-time one first.
        RecyclerView all = rows(activity.allChallengesItemView, 6);
        assertEquals(6, all.getAdapter().getItemCount());
        assertEquals("21天燃脂挑战", text(all.getChildAt(0), R.id.task_taskName));
        assertEquals("21天完成10次燃脂训练", text(all.getChildAt(0), R.id.task_introduce));
        assertEquals("限时", text(all.getChildAt(0), R.id.task_label));
        assertEquals("自我", text(all.getChildAt(1), R.id.task_label));

        ((ViewPager)activity.findViewById(R.id.task01_view_pager)).setCurrentItem(1, false);
        // The My Challenges page lists the two joined challenges, with progress given as
        // done/total. An unjoined challenge is absent.
        RecyclerView mine = rows(activity.mineChallengesItemView, 2);
        assertEquals("已完成2/7", text(row(mine, "7天核心挑战"), R.id.task_introduce));
        assertEquals("已完成3/3", text(row(mine, "新手打卡挑战"), R.id.task_introduce));
        assertNull(row(mine, "春季跑步挑战"));
    }

    @Test
    public void joinFromTheListShowsInDetailsJoinedPeopleAndMyChallengesBack()
    {
        Task01NewChallengesListActivity list = open(Task01NewChallengesListActivity.class);
        // Kept so the list's lifecycle can still be driven after other screens are built.
        ActivityController<?> listController = controller;
        RecyclerView all = rows(list.allChallengesItemView, 6);
        assertEquals("0人参加", text(row(all, "30天平板支撑挑战"), R.id.task_participants));
        row(all, "30天平板支撑挑战").performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("T105", next.getStringExtra("missionId"));
        Task02ChallengeDetailsActivity activity = Robolectric.buildActivity(Task02ChallengeDetailsActivity.class, next).setup().get();
        // The bottom button's tag holds the join state. "2" goes with the join text, "1" with
        // joined, and "3" with ended, as these tests assert.
        assertTrue(waitFor(() -> "2".equals(button(activity).getTag())));
        assertEquals("立即报名", text(activity.getWindow().getDecorView(), R.id.task_btn_info));
        assertEquals("0人已参加", text(activity.getWindow().getDecorView(), R.id.task_join_num));

        button(activity).performClick();
        assertTrue(waitFor(() -> "1".equals(button(activity).getTag())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.registered_success_layout).getVisibility());
        assertEquals("已报名，挑战中", text(activity.getWindow().getDecorView(), R.id.task_btn_info));
        assertEquals("1人已参加", text(activity.getWindow().getDecorView(), R.id.task_join_num));
        // Joining adds the user to the count, and progress starts at 0 of 15.
        assertEquals("0/15", text(activity.getWindow().getDecorView(), R.id.task_main_schedule));

        // A grey button does nothing; the joined people open the list of who joined.
        button(activity).performClick();
        // Tapping the button of a joined challenge starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.task_detail_join_people_view).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals("T105", next.getStringExtra(TaskJoinActivity.MISSION_ID));
        TaskJoinActivity join = Robolectric.buildActivity(TaskJoinActivity.class, next).setup().get();
        RecyclerView users = join.findViewById(R.id.recycler_View);
        assertTrue(waitFor(() -> users.getAdapter() != null && users.getChildCount() == 1));
        assertEquals("小健", text(users.getChildAt(0), R.id.task_join_name));
        assertEquals("进行中", text(users.getChildAt(0), R.id.task_join_state));

        // Back on the list both pages reload.
        listController.pause().stop().restart().resume();
        // Restarting the list reloads both pages. The participant count becomes 1, and My
        // Challenges grows to 3 rows.
        assertTrue(waitFor(() -> "1人参加".equals(text(row(rows(list.allChallengesItemView, 6), "30天平板支撑挑战"), R.id.task_participants))));
        assertNotNull(row(rows(list.mineChallengesItemView, 3), "30天平板支撑挑战"));
    }

    @Test
    public void pullingTheListDownRefreshesIt()
    {
        Task01NewChallengesListActivity list = open(Task01NewChallengesListActivity.class);
        View page = list.allChallengesItemView;
        assertEquals("0人参加", text(row(rows(page, 6), "下肢力量挑战"), R.id.task_participants));
        RequestModel model = new RequestModel();
        model.missionId = "T106";
        Listener joined = new Listener();
        // Joined through the presenter rather than the screen, so the list still shows the old
        // count until it is refreshed. await waits for the result.
        new PresenterImpl(joined).joinMission(list, model);
        assertNotNull(joined.await());

        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        // A short pull springs back; a pull past the header refreshes.
        drag(swipe, 60);
        assertFalse(swipe.isRefreshing());
        drag(swipe, 400);
        // Refreshing is already true right after the 400 px drag is released, before the reload
        // ends.
        assertTrue(swipe.isRefreshing());
        assertTrue(waitFor(() -> !swipe.isRefreshing()));
        assertEquals("1人参加", text(row(rows(page, 6), "下肢力量挑战"), R.id.task_participants));
    }

    @Test
    public void myChallengesRefreshOnPullAfterComingBackToTheList()
    {
        Task01NewChallengesListActivity list = open(Task01NewChallengesListActivity.class);
        rows(list.allChallengesItemView, 6);
        // Back on the list before "My challenges" was ever shown: it loads there, then is shown.
        controller.pause().stop().restart().resume();
        View page = list.mineChallengesItemView;
        // The restart loaded My Challenges even though its page had not been shown yet.
        assertEquals(2, rows(page, 2).getAdapter().getItemCount());
        ((ViewPager)list.findViewById(R.id.task01_view_pager)).setCurrentItem(1, false);
        RequestModel model = new RequestModel();
        model.missionId = "T106";
        Listener joined = new Listener();
        new PresenterImpl(joined).joinMission(list, model);
        assertNotNull(joined.await());

        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        // The pull happens on the My Challenges page, which must then list the newly joined T106.
        drag(swipe, 400);
        assertTrue(waitFor(() -> !swipe.isRefreshing()));
        assertNotNull(row(rows(page, 3), "下肢力量挑战"));
    }

    private static void drag(View view, int distance)
    {
        // Every event shares one timestamp. For example, drag(60) moves only to y 50 and lifts at
        // 70. drag(400) makes 13 moves, from y 50 to 410 in 30 px steps, and lifts at 410.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= distance; y += 30)
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 10 + y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void joinRefusedByTheServerToastsItsMessageAndEndedChallengeCannotBeJoined()
    {
        Task02ChallengeDetailsActivity activity = details("T101");
        // Joined elsewhere after the page loaded: the server refuses the second join.
        Listener other = new Listener();
        RequestModel model = new RequestModel();
        model.missionId = "T101";
        // The page loaded while T101 was unjoined. Joining here makes its button stale, so the tap
        // meets the server's refusal: a toast, and no success layout.
        new PresenterImpl(other).joinMission(activity, model);
        assertNotNull(other.await());
        button(activity).performClick();
        assertTrue(waitFor(() -> "你已经报名了这个挑战".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, activity.findViewById(R.id.registered_success_layout).getVisibility());

        Task02ChallengeDetailsActivity ended = details("T104");
        assertEquals("3", button(ended).getTag());
        assertEquals("挑战已结束", text(ended.getWindow().getDecorView(), R.id.task_btn_info));
        model.missionId = "T104";
        Listener late = new Listener();
        new PresenterImpl(late).joinMission(ended, model);
        // Joining an ended challenge returns the refusal as the message in the success data, not
        // as a failure.
        assertEquals("挑战已结束，无法报名", late.<ChallengesJoinReformer>data().message);
    }

    @Test
    public void offlineListShowsTheNoNetworkPageAndRetryLoadsOnceOnline()
    {
        AppSession.login();
        ConnectivityManager manager = (ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the connection can be restored partway through the test.
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network is how the screen sees being offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Task01NewChallengesListActivity activity = open(Task01NewChallengesListActivity.class);
        View page = activity.allChallengesItemView;
        assertTrue(waitFor(() -> page.findViewById(R.id.no_data_img_layout).getVisibility() == View.VISIBLE));
        assertEquals("当前网络不可用，请稍后再试", text(page, R.id.no_data_hint));
        page.findViewById(R.id.refresh_btn).performClick();
        // Retrying while offline only shows the toast again.
        assertEquals("当前网络不可用，请稍后再试", ShadowToast.getTextOfLatestToast());
        shadowOf(manager).setActiveNetworkInfo(network);
        // Once the network is back, the same retry button loads the six challenges and hides the
        // no-network page.
        page.findViewById(R.id.refresh_btn).performClick();
        assertEquals(6, rows(page, 6).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.no_data_img_layout).getVisibility());
    }

    public static class MedalEvents
    {
        ReceiveMedalEvent last;

        @Subscribe
        public void onEvent(ReceiveMedalEvent event)
        {
            last = event;
        }
    }

    @Test
    public void succeededChallengePopsUpOnceOpensThePrizeDrawAndItsMedalOnce()
    {
        AppSession.login();
        // The main screen stays alive for the whole test and is destroyed in finally.
        ActivityController<NavMainActivity> main = Robolectric.buildActivity(NavMainActivity.class).setup();
        MedalEvents events = new MedalEvents();
        EventBus.getDefault().register(events);
        try
        {
            Task02ChallengeDetailsActivity activity = details("T103");
            // Opening the succeeded challenge T103 posts a medal event with type "3" and the
            // mission id.
            assertTrue(waitFor(() -> events.last != null));
            assertEquals("3", events.last.medalType);
            assertEquals("T103", events.last.missionId);
            // peek leaves the intent in the queue, so the next line can take it.
            assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
            Intent medal = shadowOf(activity).getNextStartedActivity();
            assertEquals(Mine03MedalDetailsActivity.INTENT_FROM_VALUE, medal.getStringExtra(Mine03MedalDetailsActivity.INTENT_FROM));
            assertEquals("挑战达人", ((MedalModel)medal.getSerializableExtra("model")).medalName);
            Dialog popup = ShadowDialog.getLatestDialog();
            assertEquals("挑战成功", ((TextView)popup.findViewById(R.id.remind_popupMainTitle)).getText().toString());
            // Confirming the pop-up closes it and starts the prize web page for T103.
            popup.findViewById(R.id.remind_button).performClick();
            assertFalse(popup.isShowing());
            Intent prize = shadowOf(activity).getNextStartedActivity();
            assertEquals(TaskWebViewActivity.class.getName(), prize.getComponent().getClassName());
            assertEquals("T103", prize.getStringExtra("task.id"));
            // Back from the prize page the details reload, and neither the pop-up nor the medal comes again.
            events.last = null;
            // Here controller is the details screen built by details(). Pausing and resuming it
            // reloads the details, which posts the medal event again.
            controller.pause().resume();
            assertTrue(waitFor(() -> events.last != null));
            // Gives any delayed start time to happen, so the null check below is meaningful.
            AppSession.settle(1000);
            assertNull(shadowOf(activity).getNextStartedActivity());
            // The latest dialog is still the closed pop-up, so no new pop-up was shown.
            assertTrue(ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        }
        finally
        {
            EventBus.getDefault().unregister(events);
            main.pause().stop().destroy();
        }
    }

    @Test
    public void winnersPutTheUserFirstAndPrizePageLoadsWithTheUser()
    {
        Task03ChallengeWinnerListActivity winners = open(Task03ChallengeWinnerListActivity.class, "missionId", "T103");
        RecyclerView list = winners.findViewById(R.id.task_winnerList_recyclerView);
        // Three winners are listed, with the logged-in user first on a grey F7F7F7 row.
        assertTrue(waitFor(() -> list.getChildCount() == 3));
        assertEquals("小健", text(list.getChildAt(0), R.id.task_winnerListItem_winnerName));
        assertEquals("Fit运动毛巾", text(list.getChildAt(0), R.id.task_prize_name));
        assertEquals(0xFFF7F7F7, ((ColorDrawable)list.getChildAt(0).findViewById(R.id.winners_item_layout).getBackground()).getColor());
        assertEquals("小美", text(list.getChildAt(1), R.id.task_winnerListItem_winnerName));

        TaskWebViewActivity prize = open(TaskWebViewActivity.class, "task.id", "T103");
        WebView web = prize.findViewById(R.id.mine03_fit_about);
        // The prize URL is built from the task.id extra.
        assertEquals("https://www.workout.example/prize?missionId=T103", shadowOf(web).getLastLoadedUrl());
        // The web view's user agent carries the user's id.
        assertTrue(web.getSettings().getUserAgentString().contains("FitUID/10001"));
        ((TaskWebViewActivity.MyJavaScriptInterface)shadowOf(web).getJavascriptInterface("Fitapp")).webviewFinish();
        // The script interface registered as "Fitapp" finishes the activity when webviewFinish is
        // called.
        assertTrue(prize.isFinishing());
    }
}
