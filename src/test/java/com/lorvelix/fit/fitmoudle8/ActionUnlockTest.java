/*
 * Walks the energy unlock path end to end in a single test, because each step relies on the state
 * the previous one left. That state is the login's energy account and the unlock time kept by
 * SharePreferenceUtils. First an expired unlock time makes the classify page prompt once and clear
 * it. Then an unlock spends energy and stores a new time that opens the energy actions. Finally
 * the remaining energy is too little for a second unlock. A PresenterImpl driven by a bare
 * BaseActivity then asks the server for an unlock directly and checks its refusal.
 */
package com.lorvelix.fit.fitmoudle8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionClassifyActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionDetailsActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionScreenActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionUnLockActivity;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.UnLockActionReformer;

import fit.support.AppSession;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Unlocking energy actions: the user has earned 50 energy (given by the test), an unlock costs 30
 * and lasts 7 days.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionUnlockTest
{
    /**
     * Reads the class of the next started activity; this consumes that intent from the shadow's
     * queue.
     */
    private static String className(android.app.Activity activity)
    {
        return Screens8.next(activity).getComponent().getClassName();
    }

    @Test
    public void unlockingSpendsEnergyOnceAndOpensTheEnergyActions()
    {
        // Starts with 50 energy for user 10001; an unlock of 30 leaves the 20 checked further
        // down.
        AppSession.login("{\"energyAccounts\":[{\"userId\":\"10001\",\"energyValue\":\"50\"}]}");
        // an unlock recorded here has ended: the classify page says so once and offers the unlock page
        SharePreferenceUtils.putActionUnlockTime(RuntimeEnvironment.getApplication(), "1700000000000");
        ActionClassifyActivity classify = Screens8.open(ActionClassifyActivity.class);
        Screens8.shows(classify, "解锁能量动作，查看全部动作详情 >");
        // The dialog shows asynchronously, so its appearance is polled for rather than asserted at
        // once.
        assertTrue(AppSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Screens8.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(ActionUnLockActivity.class.getName(), className(classify));
        // Clearing the stored time is what keeps the expiry dialog from showing a second time.
        assertTrue(StringUtils.isNull(SharePreferenceUtils.getActionUnlockTime(RuntimeEnvironment.getApplication())));
        Screens8.tap(classify, "全身");
        // With no valid unlock, the classify page passes ACTION_TYPE "1", the locked form.
        assertEquals("1", Screens8.next(classify).getStringExtra("ACTION_TYPE"));

        ActionScreenActivity locked = Screens8.open(ActionScreenActivity.class, "ACTION_NAME", "全身", "ACTION_ID", "1", "ACTION_TYPE", "1");
        Screens8.shows(locked, "平板支撑");
        Screens8.tap(locked, "平板支撑");
        // On the locked screen, tapping an energy action leads to the unlock page instead of the
        // details.
        assertEquals(ActionUnLockActivity.class.getName(), className(locked));

        ActionUnLockActivity unlock = Screens8.open(ActionUnLockActivity.class);
        Screens8.shows(unlock, "我的能量：50");
        Screens8.tap(unlock, "立即解锁");
        // In this confirm dialog, the negative button is the one that goes ahead with the unlock;
        // a result dialog with a 知道了 button follows.
        Screens8.press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(AppSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog)ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE) != null
                && "知道了".equals(((AlertDialog)ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString())));
        Screens8.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(unlock.isFinishing());
        // A successful unlock stores a new unlock time.
        assertFalse(StringUtils.isNull(SharePreferenceUtils.getActionUnlockTime(RuntimeEnvironment.getApplication())));

        ActionScreenActivity open = Screens8.open(ActionScreenActivity.class, "ACTION_NAME", "全身", "ACTION_ID", "1", "ACTION_TYPE", "0");
        Screens8.shows(open, "平板支撑");
        Screens8.tap(open, "平板支撑");
        // In the open form, the same energy action now opens its details.
        assertEquals(ActionDetailsActivity.class.getName(), className(open));

        // 20 left: the page itself offers signing in for energy instead of the unlock
        ActionUnLockActivity again = Screens8.open(ActionUnLockActivity.class);
        // 50 minus the cost of 30 leaves 20.
        Screens8.shows(again, "我的能量：20");
        Screens8.tap(again, "立即解锁");
        Screens8.press(AlertDialog.BUTTON_NEGATIVE);
        AtomicReference<Intent> signPage = new AtomicReference<>();
        // compareAndSet keeps the first non-null intent; polls that find nothing leave the
        // reference null, so waiting continues until the sign-in page has been started.
        assertTrue(AppSession.waitFor(() -> signPage.compareAndSet(null, Screens8.next(again)) && signPage.get() != null || signPage.get() != null));
        assertTrue(signPage.get().getStringExtra("article.url").startsWith("https://activity.fitness.example/sign"));

        // and the server refuses an unlock it cannot pay for
        AtomicReference<Object> answer = new AtomicReference<>();
        // The anonymous BaseActivity only captures what getDataSuccess receives. unlockAction
        // therefore reaches the server without the page's own energy check.
        new PresenterImpl(new BaseActivity() {
            @Override
            public void initLayout(android.os.Bundle savedInstanceState) {
            }

            @Override
            public <T> void getDataSuccess(T data) {
                answer.set(data);
            }
        }).unlockAction(RuntimeEnvironment.getApplication());
        assertTrue(AppSession.waitFor(() -> answer.get() != null));
        // The server answers with result "N" and a message instead of an error callback.
        assertEquals("N", ((UnLockActionReformer)answer.get()).result);
        assertEquals("能量不足，无法解锁", ((UnLockActionReformer)answer.get()).message);
        // After the refusal, the user model's isVip is "0".
        assertEquals("0", BaseApplication.userModel.isVip);
    }
}
