/*
 * Drives the fat-loss camp detail page and its share page under Robolectric, logged in as a member
 * of both camps through the MEMBER JSON. open() waits until the progress text is filled, so each
 * test starts after the camp has loaded. Day rows are reached through the pager's first child, and
 * menu rows by an id offset from R.id.menu_content in whichever window shows them. Alert buttons
 * go through tap(), which idles the main looper so the click's handler runs before the next
 * assertion. Timed effects, such as the card flip and the toolbar title, are moved forward with
 * idleFor on the paused main looper.
 */
package com.lorvelix.fit.fitmoudle7.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.event.PunchCardFinishEventToCustom;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainCampShareActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp.FatCampDetailActivity;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatData;

import fit.support.AppSession;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The fat-loss camp against the stand-in server: F001 (21 days, today is day 3, days 1-2 done)
 * and F002 (7 days, today is the last day and every day is done).
 */
@RunWith(RobolectricTestRunner.class)
public class FatCampTest
{
    /** The seed user has joined both camps (a purchase, which only tests may give). */
    private static final String MEMBER = "{\"loseFatCamps\":[{\"loseFatId\":\"F001\",\"lstMember\":[\"10001\"]},"
            + "{\"loseFatId\":\"F002\",\"lstMember\":[\"10001\"]}]}";

    /**
     * Each call logs in again with MEMBER, so a second open in one test gets a fresh session as
     * well as a fresh activity.
     */
    private static FatCampDetailActivity open(String loseFatId)
    {
        AppSession.login(MEMBER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FatCampDetailActivity.class).putExtra("loseFat.id", loseFatId);
        FatCampDetailActivity activity = Robolectric.buildActivity(FatCampDetailActivity.class, intent).setup().get();
        // An empty progress text means the camp reply has not been applied yet.
        AppSession.waitFor(() -> text(activity, R.id.fat_camp_progress).length() > 0);
        return activity;
    }

    private static String text(View root, int id)
    {
        return ((TextView)root.findViewById(id)).getText().toString();
    }

    private static String text(FatCampDetailActivity activity, int id)
    {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row of day n (from 1); the page on show is the first the pager adds. */
    private static View day(FatCampDetailActivity activity, int n)
    {
        ViewPager pager = activity.findViewById(R.id.fat_camp_viewpager);
        // (n - 1) % 7 maps day n to its slot in a seven-day row, so day 4 is child 3 and day 7 is
        // child 6; only the pager's child 0 is searched, so days past 7 wrap onto the first page's
        // slots.
        return ((LinearLayout)pager.getChildAt(0).findViewById(R.id.linearLayout)).getChildAt((n - 1) % 7);
    }

    private static boolean finished(View day)
    {
        // Both conditions must hold, so a row where only one of the two views has changed counts
        // as not finished.
        return day.findViewById(R.id.fat_camp_day_finished).getVisibility() == View.VISIBLE
                && day.findViewById(R.id.fat_camp_day_layout).getVisibility() == View.GONE;
    }

    /** Opens the "more" menu and taps the row at offset from R.id.menu_content. */
    private static void menu(FatCampDetailActivity activity, int offset)
    {
        activity.findViewById(R.id.fat_camp_more).performClick();
        // Idling lets the popup window be added before the rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Windows are scanned from the newest, so the popup just opened wins over any older window
        // holding the same id.
        for (int i = windows.size() - 1; i >= 0; i--)
        {
            View row = windows.get(i).findViewById(R.id.menu_content + offset);
            if (row != null && row.isShown())
            {
                row.performClick();
                break;
            }
        }
        // A second idle runs whatever the row click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms)
    {
        // Moves the paused main looper's clock forward, running each task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static AlertDialog alert()
    {
        return (AlertDialog)ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the latest alert; the alert hands the tap on through the main looper. */
    private static void tap(int which)
    {
        alert().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void campShowsItsWeeksAndADayOpensItsCourse()
    {
        FatCampDetailActivity activity = open("F001");
        assertEquals("21天减脂训练营", text(activity, R.id.fat_camp_title));
        // 21 days at seven per page gives three pages.
        assertEquals(3, ((ViewPager)activity.findViewById(R.id.fat_camp_viewpager)).getAdapter().getCount());
        assertTrue(finished(day(activity, 1)));
        // Day 3 carries the today marker, in line with the camp's current day.
        assertEquals(View.VISIBLE, day(activity, 3).findViewById(R.id.fat_camp_today_img).getVisibility());
        assertEquals("第4天", text(day(activity, 4), R.id.fat_camp_day_num));
        assertFalse(finished(day(activity, 4)));

        day(activity, 3).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The target lives in another module, so it is checked by its class name as a string.
        assertEquals("com.lorvelix.fit.fitmoudle8.activity.Find03GenTrainListActivity", next.getComponent().getClassName());
        assertEquals("P001", next.getStringExtra("plan.id"));
    }

    @Test
    public void punchCardFlipsTodayAndOpensTheShareOnceTheCampIsDone()
    {
        FatCampDetailActivity activity = open("F002");
        View before = day(activity, 7);
        EventBus.getDefault().post(new PunchCardFinishEventToCustom("P001"));
        // Idling 1100 ms runs what the event scheduled in that time before the wait for a new row.
        idleFor(1100);
        // The row view is replaced on refresh, so a different instance at day 7 signals that the
        // refresh happened.
        AppSession.waitFor(() -> day(activity, 7) != before);
        // The refreshed row keeps today's unfinished face until the flip turns it over.
        assertFalse(finished(day(activity, 7)));
        // Only after another 2000 ms does the row read as finished and the share page open,
        // carrying F002's seven finished days.
        idleFor(2000);
        assertTrue(finished(day(activity, 7)));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainCampShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("7", ((EntloseFatData)share.getSerializableExtra("data.data")).finishDays);
    }

    @Test
    public void finishedCampAsksAboutTheNextOneAndClosingAsksAgain()
    {
        FatCampDetailActivity activity = open("F002");
        // A finished camp shows the renewal dialog as soon as it opens, with no tap.
        Dialog renewal = ShadowDialog.getLatestDialog();
        assertTrue(renewal.isShowing());
        renewal.findViewById(R.id.fat_camp_renewal_close).performClick();
        assertEquals("为了达到更理想的效果，大部分用户都倾向参加多期训练营哦~", shadowOf(alert()).getMessage().toString());
        // On this alert, the positive button returns to the renewal dialog, which stays showing.
        tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(renewal.isShowing());
        renewal.findViewById(R.id.fat_camp_renewal_close).performClick();
        // The negative button gives up and takes the renewal dialog down with it.
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(renewal.isShowing());
    }

    @Test
    public void renewalChoiceLeadsToTheSignUpPageOnlyForTheNextCamp()
    {
        FatCampDetailActivity activity = open("F002");
        Dialog renewal = ShadowDialog.getLatestDialog();
        renewal.findViewById(R.id.fat_camp_renewal_no).performClick();
        renewal.findViewById(R.id.fat_camp_renewal_btn).performClick();
        assertFalse(renewal.isShowing());
        // Identity check: the latest dialog is still the renewal, so no alert followed the
        // confirm.
        assertTrue(ShadowDialog.getLatestDialog() == renewal);

        activity = open("F002");
        renewal = ShadowDialog.getLatestDialog();
        renewal.findViewById(R.id.fat_camp_renewal_no).performClick();
        renewal.findViewById(R.id.fat_camp_renewal_yes).performClick();
        // With yes as the last choice, confirming raises the sign-up alert.
        renewal.findViewById(R.id.fat_camp_renewal_btn).performClick();
        assertEquals("下一期减脂营正在报名中，现在去报名吗？", shadowOf(alert()).getMessage().toString());
        // Here it is the negative button that opens the sign-up web page, whose address ends with
        // id=1.
        tap(DialogInterface.BUTTON_NEGATIVE);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertTrue(web.getStringExtra("article.url").endsWith("h5/2017FatOrder?id=1"));
    }

    @Test
    public void menuShowsAboutAndOpensTheRenewalOnlyWhenTheCampHasOne()
    {
        FatCampDetailActivity activity = open("F001");
        // As these tests use them, offset 2 is the about row, 3 the week download and 4 the
        // renewal.
        menu(activity, 2);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("教练每天安排一节燃脂课程，坚持21天，配合饮食建议，科学减脂不反弹。", text(about.getWindow().getDecorView(), R.id.about_customize_content));
        about.findViewById(R.id.about_customize_btn).performClick();
        assertFalse(about.isShowing());

        menu(activity, 4);
        assertEquals("https://www.workout.example/h5/2017FatRenewal?id=F001", shadowOf(activity).getNextStartedActivity().getStringExtra("article.url"));

        FatCampDetailActivity done = open("F002");
        menu(done, 4);
        // F002 has no renewal, so the same row starts nothing.
        assertNull(shadowOf(done).getNextStartedActivity());
    }

    @Test
    public void weekDownloadAsksOffWifiAndNeedsANetwork()
    {
        // Storage permission is granted up front so the download row gets as far as its network
        // checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        FatCampDetailActivity activity = open("F001");
        ConnectivityManager manager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current mobile network is kept so it can be put back after the no-network check.
        NetworkInfo mobile = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        menu(activity, 3);
        // With no active network the download is refused with a toast and no alert.
        assertEquals(activity.getString(R.string.something_wrong_network), ShadowToast.getTextOfLatestToast());

        shadowOf(manager).setActiveNetworkInfo(mobile);
        menu(activity, 3);
        AlertDialog ask = alert();
        assertEquals("当前网络为非Wi-Fi状态，确定继续下载本周训练视频吗？", shadowOf(ask).getMessage().toString());
        tap(DialogInterface.BUTTON_NEGATIVE);
        // After the negative button the download text stays hidden, so nothing started.
        assertEquals(View.GONE, activity.findViewById(R.id.fat_camp_download_text).getVisibility());
        menu(activity, 3);
        // A second request raises a new alert rather than showing the first one again.
        assertNotSame(ask, alert());
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fat_camp_download_progress).getVisibility());
        assertTrue(text(activity, R.id.fat_camp_download_text).startsWith("本周训练视频下载中"));
        menu(activity, 3);
        // A request while a download runs only shows the downloading toast.
        assertEquals(activity.getString(R.string.video_downloading), ShadowToast.getTextOfLatestToast());

        FatCampDetailActivity wifi = open("F001");
        // The network is switched to Wi-Fi after the second page opens, so its download starts
        // without asking.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        Dialog last = ShadowDialog.getLatestDialog();
        menu(wifi, 3);
        // The latest dialog is unchanged, which shows no confirmation was raised.
        assertTrue(ShadowDialog.getLatestDialog() == last);
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.fat_camp_download_text).getVisibility());
    }

    @Test
    public void collapsedToolbarShowsTheCampTitle()
    {
        FatCampDetailActivity activity = open("F001");
        AppBarLayout appBar = activity.findViewById(R.id.app_bar_layout);
        CollapsingToolbarLayout collapsing = activity.findViewById(R.id.collapsing_toolbar_layout);
        // Collapsing without animation and then idling lets the title change land before it is
        // read.
        appBar.setExpanded(false, false);
        idleFor(100);
        assertEquals("21天减脂训练营", String.valueOf(collapsing.getTitle()));
        appBar.setExpanded(true, false);
        idleFor(100);
        // String.valueOf turns a null title into "null", so this also requires an actual empty
        // title.
        assertEquals("", String.valueOf(collapsing.getTitle()));
    }

    @Test
    public void unknownCampStaysEmptyAndItsMenuDoesNotOpen()
    {
        AppSession.login(MEMBER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FatCampDetailActivity.class).putExtra("loseFat.id", "F404");
        FatCampDetailActivity activity = Robolectric.buildActivity(FatCampDetailActivity.class, intent).setup().get();
        // A fixed 1000 ms settle, since an unknown camp gives the page nothing to change that a
        // wait could watch for.
        AppSession.settle(1000);
        assertNull(((ViewPager)activity.findViewById(R.id.fat_camp_viewpager)).getAdapter());
        // The window count is taken before the tap; an unchanged count afterwards means no popup
        // was added.
        int windows = WindowManagerGlobal.getInstance().getWindowViews().size();
        activity.findViewById(R.id.fat_camp_more).performClick();
        assertEquals(windows, WindowManagerGlobal.getInstance().getWindowViews().size());
    }

    @Test
    public void sharePageShowsTheCampAndSharesItsCard()
    {
        AppSession.login(MEMBER);
        // Only the title and the finished days are set, the two values the page shows.
        EntloseFatData camp = new EntloseFatData();
        camp.classTitle = "7天燃脂冲刺营";
        camp.finishDays = "7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainCampShareActivity.class).putExtra("data.data", camp);
        TrainCampShareActivity activity = Robolectric.buildActivity(TrainCampShareActivity.class, intent).setup().get();
        assertEquals("7天燃脂冲刺营", ((TextView)activity.findViewById(R.id.train_camp_share_title)).getText().toString());
        // The finished days, 7, are placed in the sentence with a space on each side.
        assertEquals("我在减脂营已坚持训练 7 天", ((TextView)activity.findViewById(R.id.train_camp_share_days)).getText().toString());
        activity.findViewById(R.id.train_camp_share_weibo).performClick();
        // The share attempt ends with the 分享失败 toast, which can arrive after the click, so the
        // test waits for it.
        AppSession.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.train_camp_share_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
