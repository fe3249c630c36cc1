/*
 * Drives the notice list, the reminder message list and the reminder settings page after
 * AppSession.login, polling with AppSession.waitFor for answers and checking item counts, label
 * texts, the kept API responses in SharePreferenceUtils and the server state read through State.
 * Paging and refresh are started by setting SwipeToLoadLayout's loading and refreshing flags
 * directly, not by gestures. Dialogs are reached through ShadowDialog.getLatestDialog, so each
 * step reads the dialog right after the click that opened it. The settings tests choose an hour
 * with Views.pick, tick weekdays in the week dialog, and then read the adapter's items and its
 * rendered rows.
 */
package com.lorvelix.fit.fitmoudle10.organize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02NoticeActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02RemindActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine03SetNoticeActivity;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine03NoticeAdapter;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import fit.support.AppSession;
import fit.support.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/**
 * Notices (course notices under the like/comment/reminder counts), the reminder messages with
 * delete, and the reminder settings, against the stand-in server's seed messages of user 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest
{
    /**
     * Returns 0 while no adapter is set, so waitFor conditions can poll before the first answer
     * arrives.
     */
    private static int count(RecyclerView list)
    {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The user's items of a stand-in server section whose key equals value (the pages send their changes without waiting). */
    private static int onServer(String section, String key, String value)
    {
        // Filters the section to user 10001 first and then to key equal to value;
        // onServer("messages", "messageType", "5") counts that user's type-5 messages.
        return State.where(State.where(State.list(section), "userId", "10001"), key, value).size();
    }

    private static String text(android.app.Activity activity, int id)
    {
        return ((TextView)activity.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesShowUnreadCountsAndLoadOlderPagesAtTheEnd()
    {
        AppSession.login();
        Mine02NoticeActivity activity = Robolectric.buildActivity(Mine02NoticeActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Waits for both the first 11 items and a non-empty like count, so the count checks below
        // do not read labels that are still empty.
        assertTrue(AppSession.waitFor(() -> count(list) == 11 && text(activity, R.id.like_icn).length() > 0));
        assertEquals("2", text(activity, R.id.like_icn));
        assertEquals("1", text(activity, R.id.comment_icn));
        assertEquals("2", text(activity, R.id.remind_icn));
        // the counts are kept for the energy hint of the liked actions
        assertTrue(com.lorvelix.fit.common.utils.SharePreferenceUtils.getMessageNumJson().contains("解锁该动作将消耗能量"));

        ((SwipeToLoadLayout)activity.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more adds the next page, taking the list from 11 to 13 items.
        assertTrue(AppSession.waitFor(() -> count(list) == 13));
        // the last page says there is no more, so a further scroll asks for nothing
        ((SwipeToLoadLayout)activity.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // No change is expected, so a fixed 300 ms passes before checking that the count is still
        // 13.
        AppSession.settle(300);
        assertEquals(13, count(list));
    }

    @Test
    public void clearedNoticesStayClearedAfterARefresh()
    {
        AppSession.login();
        Mine02NoticeActivity activity = Robolectric.buildActivity(Mine02NoticeActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        AppSession.waitFor(() -> count(list) == 11);
        // Clear-all asks for confirmation in an AlertDialog, which the next line confirms with its
        // positive button.
        activity.findViewById(R.id.clear_all_tv).performClick();
        ((AlertDialog)ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One item is expected to remain after clearing.
        assertTrue(AppSession.waitFor(() -> count(list) == 1));

        ((SwipeToLoadLayout)activity.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // Waits for the refresh to finish, then settles so that any late answer is applied before
        // the count is read.
        AppSession.waitFor(() -> !((SwipeToLoadLayout)activity.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
        AppSession.settle(300);
        assertEquals(1, count(list));
    }

    @Test
    public void aDeletedReminderMessageIsGoneFromTheServer()
    {
        AppSession.login();
        Mine02RemindActivity activity = Robolectric.buildActivity(Mine02RemindActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // the app keeps the list it got (its answer to a delete drops what it keeps)
        assertTrue(AppSession.waitFor(() -> count(list) == 3 && SharePreferenceUtils.getApiIsUseCache("/SFitWeb/sfit/getMessageList")));
        // A long click opens a list dialog, and clicking position 0 in it deletes the message.
        activity.findViewById(R.id.remind_rl).performLongClick();
        ((AlertDialog)ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The list drops the item before the server's answer comes back.
        AppSession.waitFor(() -> count(list) == 2);
        // the delete has come back: the server dropped the message, the app its kept lists
        assertTrue(AppSession.waitFor(() -> onServer("messages", "messageType", "5") == 2 && !SharePreferenceUtils.getApiIsUseCache("/SFitWeb/sfit/getMessageList")));

        // A new page loads from the server, because the kept response has been dropped, and must
        // show the two remaining messages.
        Mine02RemindActivity again = Robolectric.buildActivity(Mine02RemindActivity.class).setup().visible().get();
        RecyclerView list2 = again.findViewById(R.id.swipe_target);
        // The fixed settle is followed by waitFor, so the count is checked only after the load has
        // had time to land.
        AppSession.settle(1000);
        assertTrue(AppSession.waitFor(() -> count(list2) == 2));
    }

    @Test
    public void addedRemindersAndSwitchesAreSavedOnLeaving()
    {
        AppSession.login();
        Mine03SetNoticeActivity activity = Robolectric.buildActivity(Mine03SetNoticeActivity.class).setup().visible().get();
        ListView notices = activity.findViewById(R.id.notice_list);
        Mine03NoticeAdapter adapter = (Mine03NoticeAdapter)notices.getAdapter();
        assertTrue(AppSession.waitFor(() -> adapter.getCount() == 1));
        assertEquals("20:00", adapter.getList().get(0).noticeTime);

        // the same time again is refused
        activity.findViewById(R.id.add_notice).performClick();
        // Saving the time dialog unchanged gives a time that matches the existing 20:00 reminder,
        // so the page refuses it with a toast.
        Dialog time = ShadowDialog.getLatestDialog();
        time.findViewById(com.lorvelix.fit.uicommon.R.id.btn_save).performClick();
        assertEquals("该时间已设置过提醒", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.add_notice).performClick();
        time = ShadowDialog.getLatestDialog();
        // Hour 7 later appears as "7:00", with no leading zero.
        Views.pick(time.findViewById(com.lorvelix.fit.uicommon.R.id.select_hour), 7);
        time.findViewById(com.lorvelix.fit.uicommon.R.id.btn_save).performClick();
        // Saving a new time opens a weekday list dialog.
        AlertDialog week = (AlertDialog)ShadowDialog.getLatestDialog();
        // the list marks an item checked when it draws it
        week.getListView().getAdapter().getView(6, null, week.getListView());
        // Clicking position 6 unticks that day: after confirming, item 6 of weekList has showOnOff
        // "0", so the days start ticked.
        week.getListView().performItemClick(null, 6, 6);
        week.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Fifty milliseconds of looper time let the new reminder reach the adapter.
        AppSession.settle(50);
        assertEquals(2, adapter.getCount());
        assertEquals("7:00", adapter.getList().get(1).noticeTime);
        assertEquals("0", adapter.getList().get(1).weekList.get(6).showOnOff);

        ((Switch)activity.findViewById(R.id.like_switch)).setChecked(false);
        // Leaving by the home item saves the settings; the page finishes at once, and the upload
        // is then confirmed by waiting until the server holds two push notices.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        assertTrue(AppSession.waitFor(() -> onServer("pushNotices", "userId", "10001") == 2));

        Mine03SetNoticeActivity again = Robolectric.buildActivity(Mine03SetNoticeActivity.class).setup().visible().get();
        Mine03NoticeAdapter adapter2 = (Mine03NoticeAdapter)((ListView)again.findViewById(R.id.notice_list)).getAdapter();
        assertTrue(AppSession.waitFor(() -> adapter2.getCount() == 2));
        // Clears the user name as a marker so the wait ends only when getUserInfo has refilled the
        // user model.
        BaseApplication.userModel.userName = null;
        new ApiImpl().getUserInfo(RuntimeEnvironment.getApplication()).subscribe(r -> { }, e -> { });
        AppSession.waitFor(() -> BaseApplication.userModel.userName != null);
        assertEquals("0", BaseApplication.userModel.likeRemindFlag);
        // A freshly built settings page reads the saved flag, so its like switch starts off.
        assertFalse(((Switch)Robolectric.buildActivity(Mine03SetNoticeActivity.class).setup().get().findViewById(R.id.like_switch)).isChecked());
    }

    @Test
    public void aReminderFromTuesdayToThursdayIsShownAsARange()
    {
        AppSession.login();
        Mine03SetNoticeActivity activity = Robolectric.buildActivity(Mine03SetNoticeActivity.class).setup().visible().get();
        ListView notices = activity.findViewById(R.id.notice_list);
        Mine03NoticeAdapter adapter = (Mine03NoticeAdapter)notices.getAdapter();
        assertTrue(AppSession.waitFor(() -> adapter.getCount() == 1));
        activity.findViewById(R.id.add_notice).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        Views.pick(time.findViewById(com.lorvelix.fit.uicommon.R.id.select_hour), 7);
        time.findViewById(com.lorvelix.fit.uicommon.R.id.btn_save).performClick();
        AlertDialog week = (AlertDialog)ShadowDialog.getLatestDialog();
        // Monday and Friday to Sunday are unticked
        for (int day : new int[] { 0, 4, 5, 6 })
        {
            // Each day's row is drawn before it is clicked so that its checked state is set.
            week.getListView().getAdapter().getView(day, null, week.getListView());
            // Unticking positions 0, 4, 5 and 6 leaves positions 1 to 3 ticked, which the row
            // shows as a range.
            week.getListView().performItemClick(null, day, day);
        }
        week.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSession.settle(50);
        assertEquals(2, adapter.getCount());
        // Renders row 1 with no view to reuse, which is the new reminder's row, in order to read
        // its day label.
        TextView days = adapter.getView(1, null, notices).findViewById(R.id.mine03_item_week_text);
        assertEquals("周二至周四", days.getText().toString());
    }
}
