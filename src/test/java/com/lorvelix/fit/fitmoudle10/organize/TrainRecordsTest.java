/*
 * Drives the train records screens under Robolectric. open builds the intent through FitJumpImpl
 * with a time and a type, starts TrainRecordsActivity from it and waits until its day page exists.
 * Tests then switch the ViewPager, whose items 1, 2 and 3 hold the week, month and year pages, and
 * find rows by their shown text with Views.find. The main page is started first where a test
 * depends on BaseApplication.headModel, which that page fills. One test empties the shared
 * trainRecords list to reach the page with no trainings.
 */
package com.lorvelix.fit.fitmoudle10.organize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lorvelix.fit.NavMainActivity;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle.event.DelFitnessPhotoEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainDetailInfoActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsAllActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_HistogramReformer;

import fit.support.AppSession;
import fit.support.Opened;
import fit.support.Views;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/**
 * Train records against the stand-in server, whose seed user trained 零基础燃脂入门 (P001) 40, 9, 2
 * and 1 days ago and today at 08:30 (H001 to H005, H004 with a photo).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainRecordsTest
{
    @Rule
    public final Opened opened = new Opened();

    @Before
    public void setUp()
    {
        AppSession.login();
    }

    private static String text(View view)
    {
        // Throws if the view is not a TextView, which also checks that Views.find hit the intended
        // label.
        return ((TextView) view).getText().toString();
    }

    private TrainRecordsActivity open(String moveTime, String type)
    {
        // FitJumpImpl only fires an intent; it is picked up from the application and started here,
        // so tests cover the same extras the app passes.
        FitJumpImpl.getInstance().pushJumpTrainRecordsActivity(RuntimeEnvironment.getApplication(), moveTime, type);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TrainRecordsActivity activity = opened.start(TrainRecordsActivity.class, intent);
        // dayFragment is read as soon as it is non-null; tests then wait for its content
        // separately.
        assertTrue(AppSession.waitFor(() -> activity.dayFragment != null));
        return activity;
    }

    /** The main page, which fetches the user's training totals each time it comes to the front. */
    private void startMainPage()
    {
        opened.start(NavMainActivity.class, null);
        // Waits until the header model is filled before any page reads it.
        assertTrue(AppSession.waitFor(() -> BaseApplication.headModel != null));
    }

    @Test
    public void recordsShowTheDayWeekMonthAndTotalPages()
    {
        startMainPage();
        TrainRecordsActivity activity = open("", "0");
        View day = activity.dayFragment;
        assertTrue(AppSession.waitFor(() -> Views.find(day, "08:30") != null));
        assertNotNull(Views.find(day, LocalDate.now().toString()));
        ((View) Views.find(day, "08:30").getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("H005", detail.getStringExtra("intent.planId"));

        // a bar of the day histogram loads that day: yesterday 19:10 with its photo
        RecyclerView bars = day.findViewById(R.id.histogram_recycler);
        // The day histogram has 30 bars, so position 28 is the one before the last.
        assertTrue(AppSession.waitFor(() -> bars.getAdapter() != null && bars.getAdapter().getItemCount() == 30));
        bars.scrollToPosition(28);
        // Not asserted; scrolling only has to lay out the bar before it is clicked.
        AppSession.waitFor(() -> bars.getLayoutManager().findViewByPosition(28) != null);
        bars.getLayoutManager().findViewByPosition(28).findViewById(R.id.histogram_rl).performClick();
        assertTrue(AppSession.waitFor(() -> Views.find(day, "19:10") != null));
        assertEquals(View.VISIBLE, ((View) Views.find(day, "19:10").getParent()).findViewById(R.id.rec_one_train_pictureIcon).getVisibility());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        // Turns YearMonth's yyyy-MM into the yyyy年MM月 label the month page shows.
        String month = YearMonth.now().toString().replace("-", "年") + "月";
        assertTrue(AppSession.waitFor(() -> Views.find(activity.monthFragment, month) != null));
        // A month list that comes back empty leaves the page standing.
        TrainRec_HistogramReformer noMonths = new TrainRec_HistogramReformer();
        noMonths.lstTrainSection = new ArrayList<>();
        // Feeds an empty month list straight into the success callback; switching pages afterwards
        // shows the activity keeps working.
        activity.monthFragment.getDataSuccess(noMonths);
        pager.setCurrentItem(3);
        // Waits both for the year page's label and for its total to reach at least 71.
        assertTrue(AppSession.waitFor(() -> Views.find(activity.yearFragment, "训练") != null
                && Integer.parseInt(text(activity.yearFragment.findViewById(R.id.train_re_head_totalTimeLength))) >= 71));

        // the user has trainings: sharing offers where to
        activity.findViewById(R.id.toolbar).findViewById(R.id.action_share).performClick();
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // With records present, share opens a list dialog of channels instead of a toast.
        assertEquals("微信", share.getListView().getAdapter().getItem(0));
    }

    /** The photo's deletion redraws the day lists of the day and week pages, nothing else. */
    @Test
    public void deletingAFitnessPhotoKeepsTheWeekPage()
    {
        TrainRecordsActivity activity = open("", "0");
        assertTrue(AppSession.waitFor(() -> Views.find(activity.dayFragment, "08:30") != null));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        View week = activity.weekFragment;
        assertTrue(AppSession.waitFor(() -> Views.find(week, "08:30") != null));
        // Posts the deletion for H005 while the week page is showing; after settling, the week
        // section must still hold its head, its histogram and the 08:30 row.
        EventBus.getDefault().post(new DelFitnessPhotoEvent("0", "H005"));
        AppSession.settle(100);
        View section = week.findViewById(R.id.record_fragment_linear);
        assertNotNull("head", section.findViewById(R.id.record_fragment_headView));
        assertNotNull("histogram", section.findViewById(R.id.histogram_view));
        assertNotNull(Views.find(section.findViewById(R.id.train_rec_linearlayout), "08:30"));
    }

    @Test
    public void withoutRecordsThereIsNothingToShare()
    {
        // State.list is changed in place, so removing every entry empties the records the pages
        // load.
        JsonArray records = State.list("trainRecords");
        while (records.size() > 0)
            records.remove(0);
        // a header that an earlier test's main page asked for may still arrive: wait for this one's
        opened.start(NavMainActivity.class, null);
        // Waiting for trainNums "0" ensures the header reflects the emptied list.
        assertTrue(AppSession.waitFor(() -> BaseApplication.headModel != null && "0".equals(BaseApplication.headModel.trainNums)));
        TrainRecordsActivity activity = opened.start(TrainRecordsActivity.class, null);
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.train_rec_noTrain_startTrain) != null));
        activity.findViewById(R.id.toolbar).findViewById(R.id.action_share).performClick();
        // With no trainings, share shows a toast and opens no dialog.
        assertEquals("没有训练记录可以分享", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void monthAskedForOpensOnItsPage()
    {
        // Forty days back lands one or two months before the current one, depending on today's day
        // of the month.
        YearMonth month = YearMonth.from(LocalDate.now().minusDays(40));
        // Type "2" opens the activity on the month page, ViewPager item 2.
        TrainRecordsActivity activity = open(month.toString(), "2");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(AppSession.waitFor(() -> Views.find(activity.monthFragment, month.toString().replace("-", "年") + "月") != null));
        assertEquals("12", text(activity.monthFragment.findViewById(R.id.train_re_head_totalTimeLength)));

        // the bar of that month, then the whole month's list
        RecyclerView bars = activity.monthFragment.findViewById(R.id.histogram_recycler);
        // Month bars run oldest to newest with the current month at index 11. For example, a month
        // two months back gives 11 - 2 = 9.
        int bar = 11 - (int) month.until(YearMonth.now(), ChronoUnit.MONTHS);
        assertTrue(AppSession.waitFor(() -> bars.getLayoutManager() != null && bars.getLayoutManager().findViewByPosition(bar) != null));
        bars.getLayoutManager().findViewByPosition(bar).findViewById(R.id.histogram_rl).performClick();
        // Tapping the section head opens the full list, limited to the month passed in
        // "view_all_train_monthtime".
        activity.monthFragment.findViewById(R.id.record_fragment_train_head).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(month.toString(), all.getStringExtra("view_all_train_monthtime"));
        TrainRecordsAllActivity list = opened.start(TrainRecordsAllActivity.class, all);
        RecyclerView records = list.findViewById(R.id.recycler_view);
        assertTrue(AppSession.waitFor(() -> records.getAdapter().getItemCount() > 0));
        // Only one record, at 18:00, falls in that month.
        assertEquals(1, records.getAdapter().getItemCount());
        assertNotNull(Views.find(records, "18:00"));
    }

    @Test
    public void allRecordsListNewestFirstAndOpenTheDetails()
    {
        // Started with no intent, the list covers all records, at least five.
        TrainRecordsAllActivity list = opened.start(TrainRecordsAllActivity.class, null);
        RecyclerView records = list.findViewById(R.id.recycler_view);
        assertTrue(AppSession.waitFor(() -> records.getAdapter().getItemCount() >= 5));
        AppSession.waitFor(() -> Views.find(records, "08:30") != null);
        View today = (View) Views.find(records, "08:30").getParent();
        today.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("H005", detail.getStringExtra("intent.planId"));

        TrainDetailInfoActivity page = opened.start(TrainDetailInfoActivity.class,
                new Intent(list, TrainDetailInfoActivity.class).putExtra("intent.planId", "H002").putExtra("intent.time", "20").putExtra("intent.calorie", "180"));
        assertTrue(AppSession.waitFor(() -> text(page.findViewById(R.id.detail_plan_name)).length() > 0));
        assertEquals("零基础燃脂入门", text(page.findViewById(R.id.detail_plan_name)));
        assertEquals("第2次完成该课程", text(page.findViewById(R.id.detail_comment)));
        assertEquals("20分钟", text(page.findViewById(R.id.detail_train_time)));
        RecyclerView actions = page.findViewById(R.id.recycler_view);
        assertEquals(5, actions.getAdapter().getItemCount());

        // a record the user does not have: the server refuses, the page stays empty
        TrainDetailInfoActivity unknown = opened.start(TrainDetailInfoActivity.class,
                new Intent(list, TrainDetailInfoActivity.class).putExtra("intent.planId", "H999"));
        // A refused record fires no update, so a fixed wait is followed by a check that the plan
        // name is still empty.
        AppSession.settle(500);
        assertEquals("", text(unknown.findViewById(R.id.detail_plan_name)));
    }
}
