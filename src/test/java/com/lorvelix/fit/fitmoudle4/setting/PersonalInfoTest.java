/*
 * Edits the personal page and the two-step profile pages under Robolectric, saves through the
 * app's API, and reads the result back two ways: from a freshly built page in the same session,
 * and from the server through reload(). open() logs the seed user in and makes the page visible.
 * reload() blanks userName and waits for getUserInfo to fill it, so values read afterwards come
 * from the server and not from what the save left in the static BaseApplication.userModel. Pickers
 * are set with Views.pick, dialogs are taken as the latest one shown, and toasts are read through
 * ShadowToast.
 */
package com.lorvelix.fit.fitmoudle4.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle4.R;
import com.lorvelix.fit.fitmoudle4.setting.activity.Mine03PersonalActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.PerfectInfoFirstActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.PerfectInfoSecondActivity;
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

/**
 * Personal info (name, region, birthday) and the two steps of completing the profile, saved through
 * updateUserInfo to the stand-in server and read back with getUserInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest
{
    /**
     * Logging in before the build makes the page open on the seed user's fields.
     */
    private static Mine03PersonalActivity open()
    {
        AppSession.login();
        return Robolectric.buildActivity(Mine03PersonalActivity.class).setup().visible().get();
    }

    /** The server's copy of the user, through the app's getUserInfo. */
    private static void reload()
    {
        // Blanking the name gives waitFor a change to detect; the old value would otherwise
        // satisfy it at once.
        BaseApplication.userModel.userName = null;
        // Both handlers are empty; the test relies only on the side effect that fills userModel.
        new ApiImpl().getUserInfo(RuntimeEnvironment.getApplication()).subscribe(r -> { }, e -> { });
        // The result of the wait is not checked here; if the reload fails, the field assertions
        // that follow report it.
        AppSession.waitFor(() -> BaseApplication.userModel.userName != null);
    }

    private static String text(Mine03PersonalActivity activity, int id)
    {
        return ((TextView)activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editedNameAndRegionAreSavedToTheServer()
    {
        Mine03PersonalActivity activity = open();
        assertEquals("小健", text(activity, R.id.personal_user_name));
        ((EditText)activity.findViewById(R.id.personal_user_name)).setText("健身小达人");
        activity.findViewById(R.id.personal_region_layout).performClick();
        Dialog region = ShadowDialog.getLatestDialog();
        NumberPicker province = region.findViewById(R.id.select_province);
        // The province is picked by its displayed name, not by its position; the city picker is
        // left alone, so the result shows the city the dialog offers for that province.
        Views.pick(province, java.util.Arrays.asList(province.getDisplayedValues()).indexOf("广东省"));
        region.findViewById(R.id.btn_save).performClick();
        assertEquals("广东省 广州市", text(activity, R.id.personal_region));
        activity.findViewById(R.id.personal_birthday_layout).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // Index 100 is the past year the birthday test also accepts; the resulting text is
        // captured as shown rather than rebuilt.
        Views.pick(date.findViewById(com.lorvelix.fit.uicommon.R.id.select_year), 100);
        date.findViewById(com.lorvelix.fit.uicommon.R.id.btn_save).performClick();
        String birthday = text(activity, R.id.personal_birthday);

        // Save goes through the options-menu handler with a RoboMenuItem rather than a toolbar
        // click.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // Waiting for isFinishing lets the save reply arrive before the toast is read.
        AppSession.waitFor(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // reopened in the same session, the page shows what was saved
        Mine03PersonalActivity reopened = Robolectric.buildActivity(Mine03PersonalActivity.class).setup().get();
        assertEquals("健身小达人", text(reopened, R.id.personal_user_name));
        assertEquals(birthday, text(reopened, R.id.personal_birthday));
        assertEquals("广东省 广州市", text(reopened, R.id.personal_region));
        reload();
        assertEquals("健身小达人", BaseApplication.userModel.userName);
        assertEquals("广东省 广州市", BaseApplication.userModel.region);
    }

    @Test
    public void leavingAsksToSaveOrToFixTheName()
    {
        Mine03PersonalActivity activity = open();
        ((EditText)activity.findViewById(R.id.personal_user_name)).setText("ab");
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AlertDialog fix = (AlertDialog)ShadowDialog.getLatestDialog();
        // On this prompt, the positive button keeps the page open so the name can be fixed.
        fix.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSession.settle(50);
        assertFalse(activity.isFinishing());

        ((EditText)activity.findViewById(R.id.personal_user_name)).setText("训练不停歇");
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AlertDialog save = (AlertDialog)ShadowDialog.getLatestDialog();
        // On the save prompt, the negative button leaves without saving, which the server read
        // below confirms.
        save.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppSession.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        reload();
        // This checks that the new name is absent, not that the old one is back, because the
        // reload only shows the new name never reached the server.
        assertFalse("训练不停歇".equals(BaseApplication.userModel.userName));
    }

    @Test
    public void aBirthdayInTheFutureIsRejected()
    {
        Mine03PersonalActivity activity = open();
        String before = text(activity, R.id.personal_birthday);
        activity.findViewById(R.id.personal_birthday_layout).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // Index 200 gives a future year, which is refused with a toast and leaves the shown
        // birthday as it was.
        Views.pick(date.findViewById(com.lorvelix.fit.uicommon.R.id.select_year), 200);
        date.findViewById(com.lorvelix.fit.uicommon.R.id.btn_save).performClick();
        assertEquals("请重新选择出生日期", ShadowToast.getTextOfLatestToast());
        assertEquals(before, text(activity, R.id.personal_birthday));

        activity.findViewById(R.id.personal_birthday_layout).performClick();
        date = ShadowDialog.getLatestDialog();
        // Reopening the same picker and choosing index 100 is accepted.
        Views.pick(date.findViewById(com.lorvelix.fit.uicommon.R.id.select_year), 100);
        date.findViewById(com.lorvelix.fit.uicommon.R.id.btn_save).performClick();
        assertTrue(text(activity, R.id.personal_birthday).startsWith("2000."));
    }

    @Test
    public void completingTheProfileSavesSexHeightAndWeights()
    {
        AppSession.login();
        PerfectInfoFirstActivity first = Robolectric.buildActivity(PerfectInfoFirstActivity.class).setup().visible().get();
        first.findViewById(com.lorvelix.fit.fitmoudle10.R.id.perfect_female).performClick();
        AppSession.settle(100);
        assertEquals("175cm", ((TextView)first.findViewById(com.lorvelix.fit.fitmoudle10.R.id.perfect_height)).getText().toString());
        first.findViewById(com.lorvelix.fit.fitmoudle10.R.id.perfect_next).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(first).getNextStartedActivity();
        // Female travels as "0", and the shown 175cm travels as the bare number 175.
        assertEquals("0", next.getStringExtra("user.sex"));
        assertEquals("175", next.getStringExtra("user.height"));

        PerfectInfoSecondActivity second = Robolectric.buildActivity(PerfectInfoSecondActivity.class, next).setup().get();
        android.view.View ruler = second.findViewById(com.lorvelix.fit.fitmoudle10.R.id.weight_ruler);
        // A single move drags the ruler from x 400 to x 120; the resulting weight is read back
        // from the page rather than worked out from the ruler's scale.
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 10, 0));
        String weight = ((TextView)second.findViewById(com.lorvelix.fit.fitmoudle10.R.id.perfect_weight)).getText().toString();
        String target = ((TextView)second.findViewById(com.lorvelix.fit.fitmoudle10.R.id.perfect_target_weight)).getText().toString();
        // Compared through Float.toString, so the shown text must match the stored target in that
        // form, with a decimal point.
        assertEquals(Float.valueOf(BaseApplication.userModel.targetWeight).toString(), target);
        second.findViewById(com.lorvelix.fit.fitmoudle10.R.id.perfect_finish).performClick();
        AppSession.waitFor(second::isFinishing);
        // reopened in the same session, both steps start from what was saved
        PerfectInfoFirstActivity firstAgain = Robolectric.buildActivity(PerfectInfoFirstActivity.class).setup().get();
        firstAgain.findViewById(com.lorvelix.fit.fitmoudle10.R.id.perfect_next).performClick();
        assertEquals("0", org.robolectric.Shadows.shadowOf(firstAgain).getNextStartedActivity().getStringExtra("user.sex"));
        // Built from the first run's intent, so the weight shown must be the one saved rather than
        // anything the intent carries.
        PerfectInfoSecondActivity secondAgain = Robolectric.buildActivity(PerfectInfoSecondActivity.class, next).setup().get();
        assertEquals(weight, ((TextView)secondAgain.findViewById(com.lorvelix.fit.fitmoudle10.R.id.perfect_weight)).getText().toString());
        reload();
        assertEquals("0", BaseApplication.userModel.userSex);
        assertEquals("175", BaseApplication.userModel.height);
        assertEquals(target, BaseApplication.userModel.targetWeight);
        assertEquals(weight, BaseApplication.userModel.currentWeight);
        // The BMI is recomputed with the app's helper from the weight read back and a height of
        // 175, then compared in its String.valueOf form.
        assertEquals(String.valueOf(com.lorvelix.fit.fitmoudle10.organize.utils.Fit10Utils.getBMI(weight, "175")), BaseApplication.userModel.bmi);
    }
}
