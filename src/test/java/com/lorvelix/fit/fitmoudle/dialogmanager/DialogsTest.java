/*
 * Exercises DialogManager and the picker, menu, image and update dialogs, each hosted on a
 * logged-in ErrorActivity. Dialogs are read back through ShadowDialog.getLatestDialog. Each check
 * therefore sees the most recently shown dialog, and the order in which dialogs are created
 * matters. Pickers are moved with turn, which sets a NumberPicker and then fires its change
 * listener by hand. The update test ends with two real downloads, one to a refused local port and
 * one from the session server, both awaited with AppSession.waitFor.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelix.fit.common.model.VersionModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.activity.ErrorActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UpgradeManager;
import com.lorvelix.fit.fitmoudle.widget.ImageViewDialog;

import fit.support.AppSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shared dialogs: choice and list dialogs, the menu, the date, time and weight pickers, the
 * image viewer, and the version update with its download.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
    /**
     * Any activity can host these dialogs. ErrorActivity is used, after a login.
     */
    private static ErrorActivity host()
    {
        AppSession.login();
        return Robolectric.buildActivity(ErrorActivity.class).setup().get();
    }

    private static Dialog latest()
    {
        // Robolectric keeps only the most recently shown dialog here, so call this right after the
        // target dialog appears.
        return ShadowDialog.getLatestDialog();
    }

    /** Turns a picker of the latest dialog to value as a user's scroll does. */
    private static void turn(int id, int value)
    {
        NumberPicker picker = latest().findViewById(id);
        // The old value is read before setValue, so the listener receives the real old and new
        // pair.
        int old = picker.getValue();
        picker.setValue(value);
        // NumberPicker.setValue does not call OnValueChangeListener, so the listener held by the
        // shadow is called directly, as a scroll would call it.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void choiceAndListDialogsReportTheTappedButtonAndANewDialogClosesTheLast()
    {
        ErrorActivity activity = host();
        DialogManager manager = new DialogManager();
        // A one-element array, so the lambdas can write back the button or item index they
        // receive.
        int[] which = { 0 };
        manager.createProgressDialog(activity, "请稍候…");
        Dialog progress = latest();
        AlertDialog choice = (AlertDialog)manager.createChoiceDialog((d, w) -> which[0] = w, activity, "提示", "确定退出吗？");
        // Showing the choice dialog must close the progress dialog this same manager showed just
        // before.
        assertFalse(progress.isShowing());
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog button clicks reach the listener through a message on the main looper, so
        // the looper is idled before the check.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_NEGATIVE, which[0]);

        manager.createDialog((d, w) -> which[0] = w, activity, new String[] { "拍照", "相册", "取消" });
        // clickOnItem(1) taps the second entry, and the listener receives index 1.
        shadowOf((AlertDialog)latest()).clickOnItem(1);
        assertEquals(1, which[0]);
        manager.closeDialog();
        assertFalse(latest().isShowing());

        // The menu: a greyed row does nothing, another reports itself and closes the menu.
        View[] tapped = { null };
        // Menu rows get ids of menu_content plus an offset. The row at offset 3 is expected to
        // ignore taps, and the row at offset 2 to report itself and close the menu.
        new PopWindowMenu(activity.findViewById(R.id.toolbar), new int[] { 3, 20 }, activity, v -> tapped[0] = v);
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.menu_content + 3).performClick();
        assertNull(tapped[0]);
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.menu_content + 2).performClick();
        assertEquals(R.id.menu_content + 2, tapped[0].getId());
        assertFalse(menu.isShowing());
    }

    @Test
    public void pickersGiveTheChosenDateTimeAndWeightWithinLimits()
    {
        ErrorActivity activity = host();
        String[] chosen = { null };
        // From the 31st to February of a leap year: the day list shrinks and starts again at 1.
        new SelectDateDialog(activity).createDialog(date -> chosen[0] = date, "2000.01.31");
        // Month picker value 1 is saved as month "2", and the day restarts at 1. The saved text
        // has no zero padding: "2000.2.1".
        turn(R.id.select_month, 1);
        assertEquals(28, ((NumberPicker)latest().findViewById(R.id.select_day)).getMaxValue());
        latest().findViewById(R.id.btn_save).performClick();
        assertEquals("2000.2.1", chosen[0]);

        new SelectTimeDialog(activity).createDialog(time -> chosen[0] = time, "08:05");
        // Unlike the date, the time keeps two-digit padding: "08:30".
        turn(R.id.select_minute, 30);
        latest().findViewById(R.id.btn_save).performClick();
        assertEquals("08:30", chosen[0]);

        SelectWeightDialog.OnCitySelectorListener weight = new SelectWeightDialog.OnCitySelectorListener()
        {
            public void onSelect(String value)
            {
                chosen[0] = value;
            }

            public void onCancel()
            {
                chosen[0] = "cancel";
            }
        };
        // Reset so that the first save below can be shown to deliver nothing.
        chosen[0] = null;
        // In mode 0, starting from "150.5", the first save is refused: no callback, the dialog
        // stays open, and the level_weigth toast appears. A second save then returns "150.0".
        new SelectWeightDialog(activity).createDialog("150.5", 0, weight, new String[] { "取消", "确定" });
        Dialog dialog = latest();
        assertEquals("记录体重（kg）", ((TextView)dialog.findViewById(R.id.select_title)).getText().toString());
        dialog.findViewById(R.id.btn_save).performClick();
        assertNull(chosen[0]);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.level_weigth), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("150.0", chosen[0]);

        // In mode 1, starting at 175, the picker with id select_province is turned to 180. The
        // value comes back as the plain integer string.
        new SelectWeightDialog(activity).createDialog("175", 1, weight, new String[] { "取消", "确定" });
        turn(R.id.select_province, 180);
        latest().findViewById(R.id.btn_save).performClick();
        assertEquals("180", chosen[0]);

        int[] set = { -1 };
        // The listener would store hour*60+minute, for example 20:15 → 1215. Showing and
        // dismissing without confirming must leave it at -1.
        MyTimePickerDialog picker = new MyTimePickerDialog(activity, (view, hour, minute) -> set[0] = hour * 60 + minute, 20, 15, true);
        picker.show();
        picker.dismiss();
        assertEquals(-1, set[0]);
    }

    @Test
    public void imageViewerOpensAtTheTappedImageAndClosesOnTap()
    {
        ErrorActivity activity = host();
        ArrayList<Bitmap> images = new ArrayList<>(Arrays.asList(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // The viewer gets three bitmaps and starts index 2, so the pager must hold 3 pages and sit
        // on the third.
        new ImageViewDialog(activity).createDialog(images, 2);
        Dialog dialog = latest();
        ViewPager pager = dialog.findViewById(R.id.mine03_feedback_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        dialog.findViewById(R.id.mine03_feedback_layout).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateOpensTheMarketAndTheDownloadsReportTheirResult()
    {
        ErrorActivity activity = host();
        VersionModel version = new VersionModel();
        version.comment = "修复已知问题，体验更流畅";
        version.linkUrl = "https://statics.vendor.example/apk/fit.apk";
        // A static method of UpdateDialog that shows the dialog, with the version comment as its
        // title text.
        UpdateDialog.UpdateDialog(activity, version);
        Dialog update = latest();
        assertEquals(version.comment, ((TextView)update.findViewById(R.id.remind_popupTitle)).getText().toString());
        update.findViewById(R.id.remind_button).performClick();
        assertFalse(update.isShowing());
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        // A download that cannot be reached ends with a toast and closes the progress.
        new UpgradeProgressDialog().downloadApk(activity, "http://127.0.0.1:1/fit.apk");
        Dialog progress = latest();
        assertTrue(AppSession.waitFor(() -> !progress.isShowing()));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

        Boolean[] done = { null };
        // Any APK left at UPGRADE_APK_URL is deleted first, so a true callback reflects this
        // download.
        new File(VersionUpdateCheck.UPGRADE_APK_URL).delete();
        new UpgradeManager().startDownLoad(AppSession.server() + "/apk/fit.apk", ok -> done[0] = ok);
        assertTrue(AppSession.waitFor(() -> done[0] != null));
        assertTrue(done[0]);
        int[] type = { -1 };
        // Runs after the download has written the file, and the callback receives type 0.
        UpdateDialog.versionUpdateLogic(t -> type[0] = t, activity, version);
        assertEquals(0, type[0]);
    }
}
