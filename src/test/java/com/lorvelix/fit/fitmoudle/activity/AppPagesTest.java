/*
 * Drives the VIP center, app comment, link-jump and error screens under Robolectric, and checks
 * both the views and the records the session's server keeps. Every test logs in first through
 * AppSession, because the screens read the signed-in user. Loads that finish later are awaited
 * with AppSession.waitFor rather than asserted at once. The VIP test registers a PayEvents
 * collector on the default EventBus to catch the result each purchase posts. It unregisters the
 * collector in finally so that later tests meet no stale subscriber.
 */
package com.lorvelix.fit.fitmoudle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.task.activity.Task02ChallengeDetailsActivity;
import com.lorvelix.fit.fitmoudle8.activity.FitMusicClassifyDetailsActivity;

import fit.support.AppSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/**
 * The VIP center, the app comment page, the error page and opening screens from a link.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPagesTest
{
    /**
     * Logs in, then takes the screen through create, start and resume with setup(), using an
     * explicit intent for the class. It returns the live activity.
     */
    private static <T extends Activity> T open(Class<T> screen)
    {
        AppSession.login();
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Keeps only the most recent VipServiceEvent. The subscriber method is public, which
     * EventBus's reflective lookup needs.
     */
    public static class PayEvents
    {
        /**
         * This is null until an event arrives, and the test clears it before each purchase.
         */
        VipServiceEvent last;

        @Subscribe
        public void onEvent(VipServiceEvent event)
        {
            last = event;
        }
    }

    @Test
    public void vipCenterShowsThePackagesAndAPurchaseOrdersThePackageAndStaysUnpaid()
    {
        VipCenterActivity activity = open(VipCenterActivity.class);
        LinearLayout goods = activity.findViewById(R.id.vip_commodity_layout);
        // The package rows are added after a network load, so the following assertions first wait
        // for at least one child.
        assertTrue(AppSession.waitFor(() -> goods.getChildCount() > 0));
        assertEquals("尚未开通会员", ((TextView)activity.findViewById(R.id.vip_state)).getText().toString());
        // The package that is not auto-renewed, and the privileges.
        assertEquals(3, goods.getChildCount());
        assertEquals("3个月会员  ¥68.00", ((TextView)goods.getChildAt(1)).getText().toString());
        assertEquals("能量课程免解锁", ((TextView)((LinearLayout)activity.findViewById(R.id.vip_privilege_layout)).getChildAt(2)).getText().toString());

        PayEvents events = new PayEvents();
        EventBus.getDefault().register(events);
        try
        {
            // The loop taps row 1 and then row 0. 1 - i names the row not tapped (1→0, 0→1), which
            // must fall back to the white background while the tapped row turns yellow.
            for (int i : new int[] { 1, 0 })
            {
                goods.getChildAt(i).performClick();
                assertEquals(0xFFFFD208, ((ColorDrawable)goods.getChildAt(i).getBackground()).getColor());
                assertEquals(0xFFFFFFFF, ((ColorDrawable)goods.getChildAt(1 - i).getBackground()).getColor());
                // Cleared so that waitFor cannot pass on the event left by the previous iteration.
                events.last = null;
                activity.findViewById(R.id.vip_buy_btn).performClick();
                assertTrue(AppSession.waitFor(() -> events.last != null));
                // A payState of "0" in the event goes with the unfinished-payment toast checked
                // next.
                assertEquals("0", events.last.isPayVip);
                assertEquals("支付未完成，未开通会员", ShadowToast.getTextOfLatestToast());
            }
        }
        finally
        {
            EventBus.getDefault().unregister(events);
        }
        // An unpaid order of each package at its price; the user stays without VIP and the members' music refused.
        List<String> orders = new ArrayList<>();
        // Each order of user 10001 is flattened into commodityId, price and payState. The expected
        // six values are therefore two orders, VC03 at 68.00 and then VC01 at 25.00, both with
        // state 0, in the order rows 1 and 0 were tapped.
        for (JsonElement e : State.where(State.list("vipOrders"), "userId", "10001"))
            for (String key : new String[] { "commodityId", "price", "payState" })
                orders.add(State.str(e.getAsJsonObject(), key));
        assertEquals(Arrays.asList("VC03", "68.00", "0", "VC01", "25.00", "0"), orders);
        // The not-VIP state is checked on both sides: in the server record and in the app's
        // in-memory user model.
        assertEquals("0", State.str(State.find("users", "userId", "10001"), "isVip"));
        assertEquals("0", BaseApplication.userModel.isVip);
        // Wi-Fi and the storage permission are provided before the music screen opens, so a
        // non-member's download is refused with the membership toast asserted below.
        AppSession.network(ConnectivityManager.TYPE_WIFI);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FitMusicClassifyDetailsActivity music = Robolectric.buildActivity(FitMusicClassifyDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FitMusicClassifyDetailsActivity.class).putExtra("category.id", "1")).setup().get();
        LinearLayout list = music.findViewById(com.lorvelix.fit.fitmoudle8.R.id.music_layout);
        // Category 1 holds two tracks, and the tap goes to the second one.
        assertTrue(AppSession.waitFor(() -> list.getChildCount() == 2));
        list.getChildAt(1).findViewById(com.lorvelix.fit.fitmoudle8.R.id.download_btn).performClick();
        assertEquals("会员专享音乐，开通会员后可下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appCommentGoesToTheMarketOrCloses()
    {
        AppCommentActivity good = open(AppCommentActivity.class);
        good.findViewById(R.id.app_comment_good).performClick();
        // getNextStartedActivity removes the intent from the queue. The market URI is built from
        // the app's own package name.
        Intent market = shadowOf(good).getNextStartedActivity();
        assertEquals("market://details?id=" + good.getPackageName(), market.getDataString());
        assertTrue(good.isFinishing());

        AppCommentActivity later = open(AppCommentActivity.class);
        later.findViewById(R.id.app_comment_close).performClick();
        // Closing starts nothing. Both buttons still finish the screen.
        assertNull(shadowOf(later).getNextStartedActivity());
        assertTrue(later.isFinishing());
    }

    @Test
    public void linkOpensItsScreenAndAScreenNotInTheAppOpensTheErrorPage()
    {
        AppSession.login();
        // The jump is given the application context rather than an activity, so the started intent
        // must carry FLAG_ACTIVITY_NEW_TASK, which is checked below.
        FitJumpImpl.getInstance().pushJumpChallengeActivity(RuntimeEnvironment.getApplication(), "T102", "7天核心挑战", "push", "");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Task02ChallengeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Task02ChallengeDetailsActivity details = Robolectric.buildActivity(Task02ChallengeDetailsActivity.class, next).setup().get();
        TextView button = details.findViewById(R.id.task_btn_info);
        // T102 is a challenge this user has joined, so once the details load from the server, the
        // button shows the joined text.
        assertTrue(AppSession.waitFor(() -> "已报名，挑战中".equals(button.getText().toString())));

        // M01 is expected to name no screen in the app, and the jump falls back to ErrorActivity.
        FitJumpImpl.getInstance().jumpMasterDetailAct(details, "M01");
        Intent error = shadowOf(details).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        ErrorActivity page = Robolectric.buildActivity(ErrorActivity.class, error).setup().get();
        // A true result means the page consumed the back key, and the page then finishes itself.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(page.isFinishing());
    }
}
