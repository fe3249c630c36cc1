/*
 * Runs the player activity end to end under Robolectric on the five-item plan from
 * TrainingFixtures, with the extras a plan-list page would send. start() only builds the activity;
 * started() also waits until currentPlayStage leaves 7, the value held while the 3-2-1 digits
 * show, so tests that press close, volume or a list row act on a running training. Each test acts
 * through views, dialogs and shadowed intents, and reads the outcome from the reformer, the view
 * text and the next started activity. The static QUICK_FINISH_TRAIN flag and the music folder
 * outlive a single test, so the tests that change them put them back afterwards.
 */
package com.lorvelix.fit.fitmoudle3.video;

import static com.lorvelix.fit.fitmoudle3.video.TrainingFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle3.video.activity.Find07TrainPreviewActivity;
import com.lorvelix.fit.fitmoudle3.video.activity.Video01Activity;
import com.lorvelix.fit.fitmoudle3.video.activity.Video02FinishActivity;
import com.lorvelix.fit.fitmoudle3.video.datatransform.reformer.TrainingReformer;
import com.lorvelix.fit.fitmoudle3.video.presenter.BgMusicMediaPlayerHelper;

import fit.support.AppSession;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Training P001 (开合跳 30 s, 休息, 深蹲 x12, 休息, 深蹲 x12) as Find03GenTrainListActivity starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest
{
    /**
     * Builds and sets up the activity with the plan, week 2, day 3 and customized id C9; it does
     * not wait, so the countdown may still be showing.
     */
    private static Video01Activity start()
    {
        PlanReformer plan = TrainingFixtures.plan();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video01Activity.class).putExtra("train.model", plan)
                .putExtra("week.num", "2").putExtra("day.num", "3").putExtra("base.customized.id", "C9");
        return Robolectric.buildActivity(Video01Activity.class, intent).setup().get();
    }

    /** Past the 3-2-1 start: the training time runs and the first action has begun. */
    private static Video01Activity started()
    {
        Video01Activity activity = start();
        assertTrue(AppSession.waitFor(() -> activity.video01Presenter.getTrainingReformer().currentPlayStage != 7));
        return activity;
    }

    @Test
    public void trainingCountsDownThenPlaysTheActionsInOrderAndGoesNextAndLast()
    {
        Video01Activity activity = start();
        TrainingReformer reformer = activity.video01Presenter.getTrainingReformer();
        View root = activity.findViewById(android.R.id.content);
        // All five items get a row, the two rests included.
        assertEquals(5, activity.recyclerView.getAdapter().getItemCount());
        // This is checked while the stage is still 7, so the test sees at least one countdown
        // digit before the first action starts.
        assertTrue(AppSession.waitFor(() -> reformer.currentPlayStage == 7 && text(root, R.id.count_down_text).matches("[123]")));
        assertTrue(AppSession.waitFor(() -> reformer.currentPlayStage != 7));
        assertEquals("开合跳", text(root, R.id.action_name));
        // Last is hidden at position 0, since nothing comes before the first action.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.last_btn).getVisibility());
        // Next skips the rest after 开合跳, last comes back past it.
        root.findViewById(R.id.next_btn).performClick();
        // Index 2, not 1: position 1 is the rest.
        assertEquals(2, reformer.curIndex);
        assertEquals("深蹲", text(root, R.id.action_name));
        assertEquals(View.VISIBLE, root.findViewById(R.id.last_btn).getVisibility());
        // 深蹲 counts repetitions, one a second, after its introduction, 3-2-1 and "开始".
        assertTrue(AppSession.waitFor(() -> StringUtils.string2Int(reformer.currentActionModel.trainDuration) > 0));
        assertTrue(text(root, R.id.action_time).endsWith(" / 12"));
        root.findViewById(R.id.last_btn).performClick();
        assertEquals(0, reformer.curIndex);
        assertEquals("开合跳", text(root, R.id.action_name));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.last_btn).getVisibility());
    }

    @Test
    public void theLastActionDoneOpensTheFinishPageWithTheTrainingData()
    {
        AppSession.login();
        // The flag is static and would stay set for later tests in the same process, so the
        // finally block clears it even when an assertion fails.
        VersionUpdateCheck.QUICK_FINISH_TRAIN = true;
        try
        {
            Video01Activity activity = start();
            // With the flag on, the training ends by itself, and isFinishing turns true once the
            // activity has handed off to the finish page.
            assertTrue(AppSession.waitFor(activity::isFinishing));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Video02FinishActivity.class.getName(), next.getComponent().getClassName());
            PlanReformer done = (PlanReformer) next.getSerializableExtra("intent.planReformer");
            assertEquals(9999, done.costTime);
            assertEquals(120f, done.costCalorie, 0);
            // The week and the custom id come back from the extras given in start(), week.num 2
            // and base.customized.id C9; day.num is not checked.
            assertEquals("2", done.weekInfo);
            assertEquals("C9", done._customDetailId);
            assertEquals("C9", next.getStringExtra("intent.custom.id"));
            assertFalse(done.startDate.isEmpty());
            // The second stage covers positions 2 to 4, the squat, the rest and the squat again,
            // hence three actions.
            assertEquals(3, done._individualInfo.stageArray.get(1).actionArray.size());
        }
        finally
        {
            VersionUpdateCheck.QUICK_FINISH_TRAIN = false;
        }
    }

    @Test
    public void leavingAsksWhyAndContinuingOrChoosingACauseEndsIt()
    {
        Video01Activity activity = started();
        // The pause icon's tag serves as the paused marker in these checks: it is non-null while
        // the dialog is up and null once play resumes.
        activity.findViewById(R.id.close_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(activity.video01Presenter.getTrainingReformer().isDialogShowing);
        assertNotNull(activity.findViewById(R.id.pause_icon).getTag());
        // The positive button continues the training instead of leaving.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // settle lets the dismiss and the resume run on the looper before the state is read.
        AppSession.settle(50);
        assertFalse(activity.video01Presenter.getTrainingReformer().isDialogShowing);
        assertEquals(null, activity.findViewById(R.id.pause_icon).getTag());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.close_btn).performClick();
        ListView causes = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        assertEquals("动作太难", causes.getAdapter().getItem(0));
        // Picking any cause ends the training without opening the finish page, so no next activity
        // is recorded.
        shadowOf(causes).performItemClick(0);
        AppSession.settle(50);
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theVolumeDialogPausesAndChangesTheMusicWhichPlaysOnClose() throws Exception
    {
        AppSession.login();
        // The file name holds &-separated fields, and the song list shows its second field as the
        // song's name.
        File music = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME, "20240101&晨跑节拍&1&M001&run.mp3");
        music.getParentFile().mkdirs();
        // Music that other tests downloaded would come first in the list.
        for (File other : music.getParentFile().listFiles())
            other.delete();
        music.createNewFile();
        Video01Activity activity = started();
        activity.findViewById(R.id.volume_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(activity.findViewById(R.id.pause_icon).getTag());
        CompoundButton musicSwitch = dialog.findViewById(R.id.bg_music_switch);
        // BgMusicMediaPlayerHelper is a process-wide singleton, so its play flags can carry across
        // tests.
        musicSwitch.setChecked(false);
        assertFalse(BgMusicMediaPlayerHelper.getInstance().isShouldPlay());
        musicSwitch.setChecked(true);
        dialog.findViewById(R.id.bg_music_name).performClick();
        ListView choices = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        // The single file in the folder shows as row 1; row 0 is another entry.
        assertEquals("晨跑节拍", choices.getAdapter().getItem(1));
        shadowOf(choices).performItemClick(1);
        AppSession.settle(100);
        assertEquals("晨跑节拍", text(dialog.findViewById(android.R.id.content), R.id.bg_music_name));
        // The chosen music is kept in the reformer as the file's absolute path, not as its name.
        assertEquals(music.getAbsolutePath(), activity.video01Presenter.getTrainingReformer().currentBgUrl);
        // Closing the volume dialog resumes the training and starts the chosen music.
        dialog.dismiss();
        AppSession.settle(100);
        assertFalse(activity.video01Presenter.getTrainingReformer().isDialogShowing);
        assertEquals(null, activity.findViewById(R.id.pause_icon).getTag());
        assertTrue(BgMusicMediaPlayerHelper.getInstance().isPlaying());
        // The music folder outlives the test
        music.delete();
    }

    @Test
    public void theSelectedActionOpensItsPreviewWhichGoesThroughTheActions()
    {
        Video01Activity activity = started();
        // Without a measure and layout pass the RecyclerView has no child views, so getChildAt(0)
        // would return null.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 720, 1000);
        activity.recyclerView.getChildAt(0).findViewById(R.id.video01_action_trainInfo_layout_item).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Find07TrainPreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("开合跳", ((ActionModel) intent.getSerializableExtra("intent.current.actionModel")).actionName);

        // The preview is built from the captured intent, so it receives exactly what the player
        // sent.
        Find07TrainPreviewActivity preview = Robolectric.buildActivity(Find07TrainPreviewActivity.class, intent).setup().get();
        View root = preview.findViewById(android.R.id.content);
        assertEquals("开合跳", text(root, R.id.act_name));
        assertEquals("1", text(root, R.id.act_cur_index));
        // 3, not 5: the preview counts only the actions and leaves out the two rests.
        assertEquals("/3", text(root, R.id.all_act_count));
        assertEquals(View.GONE, root.findViewById(R.id.last_act_layout).getVisibility());
        root.findViewById(R.id.next_act_layout).performClick();
        assertEquals("深蹲", text(root, R.id.act_name));
        assertEquals("2", text(root, R.id.act_cur_index));
        // After moving on, the last-action button shows the previous action's name.
        assertEquals("开合跳", text(root, R.id.last_act_btn));
    }
}
