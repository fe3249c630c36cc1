/*
 * Tests Video02FinishActivity, the page shown after a training. trained() builds the P001 plan
 * from TrainingFixtures with a given start date, 600 s, 120 calories and each action's duration
 * set. open() starts the page with that plan. stored() checks the local list kept by
 * SharePreferenceUtils2, and record() finds the server's train record whose moveTime equals the
 * start date. Each test uses its own start date, so both lookups find only its training. The tests
 * cover these outcomes: a punch uploads the training, removes the local copy and opens
 * Video03ShowActivity; a failed punch left for later keeps the training; closing drops it.
 */
package com.lorvelix.fit.fitmoudle3.video;

import static com.lorvelix.fit.fitmoudle3.video.TrainingFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvelix.fit.NavMainActivity;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Video03ShowActivity;
import com.lorvelix.fit.fitmoudle3.video.activity.Video02FinishActivity;

import fit.support.AppSession;
import fit.support.Views;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/**
 * The finish page with P001 trained for 600 s (each action's time as Video01Activity writes it).
 */
@RunWith(RobolectricTestRunner.class)
public class FinishTest
{
    private static PlanReformer trained(String startDate)
    {
        PlanReformer plan = TrainingFixtures.plan();
        // The start date is the key: stored() matches it, and the uploaded record carries it as
        // moveTime.
        plan.startDate = startDate;
        // 600 s shows as "10" minutes on the page and uploads as trainDuration "600".
        plan.costTime = 600;
        plan.costCalorie = 120;
        for (StageModel stage : plan._individualInfo.stageArray)
            for (ActionModel action : stage.actionArray)
                action.duration = action.actionDuration;
        return plan;
    }

    private static Video02FinishActivity open(PlanReformer plan)
    {
        // intent.from 0 and an empty custom id are the extras the page is started with here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video02FinishActivity.class).putExtra("intent.planReformer", plan)
                .putExtra("intent.from", 0).putExtra("intent.custom.id", "");
        // setup() runs the page through create, start and resume before it is returned.
        return Robolectric.buildActivity(Video02FinishActivity.class, intent).setup().get();
    }

    private static boolean stored(String startDate)
    {
        List<PlanReformer> list = SharePreferenceUtils2.getAllLocalTrainDataPlanReformer();
        // A null list counts as nothing stored.
        if (list != null)
            for (PlanReformer plan : list)
                if (startDate.equals(plan.startDate))
                    return true;
        return false;
    }

    private static JsonObject record(String moveTime)
    {
        // Returns null when no record has that moveTime, which the failed-punch test relies on.
        return State.find("trainRecords", "moveTime", moveTime);
    }

    @Test
    public void theFinishPageShowsTheTrainingAndKeepsItUnpunched()
    {
        Video02FinishActivity activity = open(trained("2024-06-01 08:00:00"));
        ViewPager pager = activity.findViewById(R.id.videoFinishViewPager);
        // Two pages: the summary and the list of actions.
        assertEquals(2, pager.getAdapter().getCount());
        View page1 = pager.getChildAt(0), page2 = pager.getChildAt(1);
        assertEquals("零基础燃脂入门", text(page1, R.id.planName));
        // the seed user trained P001 five times
        assertEquals("第6次完成", text(page1, R.id.finishedTime));
        // 600 s is 10 minutes.
        assertEquals("10", text(page1, R.id.trainTime));
        LinearLayout rows = page2.findViewById(R.id.video02FinishViewPager02Layout);
        // Seven rows for the P001 plan.
        assertEquals(7, rows.getChildCount());
        assertEquals("热身", text(rows.getChildAt(0), R.id.itemVideoFinishTrainActName));
        // The warm-up row sums 30 s of 开合跳 and 20 s of rest as 00:50.
        assertEquals("00:50", text(rows.getChildAt(0), R.id.itemVideoFinishTrainActDuration));
        assertEquals("深蹲", text(rows.getChildAt(4), R.id.mine02_collec_act_name));
        // A counted action uses other view ids and shows its count, 12, as "12x".
        assertEquals("12x", text(rows.getChildAt(4), R.id.mine02_collec_act_duration));
        // The page stores the training locally as soon as it opens, before any punch.
        assertTrue(stored("2024-06-01 08:00:00"));
    }

    /** A 300x400 fitness photo taken for the training is widened to the page, keeping its shape. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTrainingsPhotoKeepsItsShape() throws Exception
    {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo))
        {
            // A 300x400 JPEG, so its shape is 3 wide to 4 high.
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CoursePhotoData data = new CoursePhotoData();
        data.strMoveTime = "2024-06-05 08:00:00";
        data.strImgPath = photo.getAbsolutePath();
        // The photo is saved under a moveTime equal to the plan's start date, which is how the
        // finish page finds it.
        StringUtils.appendCourseData(data, RuntimeEnvironment.getApplication());
        Video02FinishActivity activity = open(trained("2024-06-05 08:00:00"));
        ImageView image = activity.findViewById(R.id.select_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // 400 / 300 is about 1.333, checked to within 0.01 after any scaling.
        assertEquals(4 / 3f, (float) shown.getHeight() / shown.getWidth(), 0.01f);
    }

    @Test
    public void punchingUploadsTheTrainingAndTheFeelingThenOpensTheTrainInfo()
    {
        Video02FinishActivity activity = open(trained("2024-06-02 08:00:00"));
        JsonObject user = State.find("users", "userId", "10001");
        // The user's count before punching, so the test can check that it grows by one.
        int count = Integer.parseInt(State.str(user, "trainCount"));
        // Chooses the 困难 feeling, which is uploaded as feelingCode "2".
        activity.findViewById(R.id.train_feeling_difficult_img).performClick();
        activity.findViewById(R.id.videoFinishPunchCardLayout).performClick();
        // The button shows its in-progress text at once, before the upload answers.
        assertEquals("打卡中…", text(activity.findViewById(android.R.id.content), R.id.videoFinishPunchCardBtn));
        assertTrue(AppSession.waitFor(() -> "打卡成功".equals(text(activity.findViewById(android.R.id.content), R.id.videoFinishPunchCardBtn))));
        JsonObject record = record("2024-06-02 08:00:00");
        assertEquals("2", State.str(record, "feelingCode"));
        assertEquals("600", State.str(record, "trainDuration"));
        assertEquals("P001", State.str(record, "planId"));
        // The server raises the user's trainCount by one.
        assertEquals(count + 1, Integer.parseInt(State.str(user, "trainCount")));
        // A successful punch removes the local copy.
        assertTrue(!stored("2024-06-02 08:00:00"));
        assertTrue(AppSession.waitFor(activity::isFinishing));
        // The show card reads the same count as the finish page before it.
        assertEquals("第6次完成", showCardCount(activity));

        // the lesson trained again, as its course page hands it on once more: one more
        assertEquals("第7次完成", showCardCount(punched(trained("2024-06-02 09:00:00"))));
    }

    /** The finish page of the training, punched with the feeling 困难, once it has closed. */
    private static Video02FinishActivity punched(PlanReformer plan)
    {
        Video02FinishActivity activity = open(plan);
        // Picks 困难 before punching, as in the test above.
        activity.findViewById(R.id.train_feeling_difficult_img).performClick();
        activity.findViewById(R.id.videoFinishPunchCardLayout).performClick();
        assertTrue(AppSession.waitFor(activity::isFinishing));
        return activity;
    }

    /** The show card (Video03ShowActivity) that the punched finish page opened: its 第N次完成. */
    private static String showCardCount(Video02FinishActivity finished)
    {
        // Takes the one activity start the punched page recorded.
        Intent intent = shadowOf(finished).getNextStartedActivity();
        assertEquals(Video03ShowActivity.class.getName(), intent.getComponent().getClassName());
        // The show card is built from that intent, so it sees exactly the extras the finish page
        // sent.
        Video03ShowActivity show = Robolectric.buildActivity(Video03ShowActivity.class, intent).setup().get();
        return text(show.findViewById(R.id.video_show_activity), R.id.plan_finish_count);
    }

    @Test
    public void aFirstTrainingIsSharedFromTheRecordsBackOnTheMainPage()
    {
        // Uses the current time, because the records day page is searched for the training's
        // HH:mm.
        LocalDateTime now = LocalDateTime.now();
        PlanReformer plan = trained(now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // a user with no trainings yet, whose main page is open
        JsonArray records = State.list("trainRecords");
        // Empties the server's train records, so the user has no trainings.
        while (records.size() > 0)
            records.remove(0);
        ActivityController<NavMainActivity> main = Robolectric.buildActivity(NavMainActivity.class).setup();
        // The header model must first report 0 trainings.
        assertTrue(AppSession.waitFor(() -> BaseApplication.headModel != null && "0".equals(BaseApplication.headModel.trainNums)));
        // Sends the main page to the background while the training is punched.
        main.pause().stop();
        punched(plan);

        // back on the main page, which asks for the totals again
        main.restart().resume();
        // After coming back, the total must read 1.
        assertTrue(AppSession.waitFor(() -> "1".equals(BaseApplication.headModel.trainNums)));
        TrainRecordsActivity recordsPage = Robolectric.buildActivity(TrainRecordsActivity.class).setup().get();
        // the day page shows the training before it is shared
        String time = now.format(DateTimeFormatter.ofPattern("HH:mm"));
        // Polls until the day fragment exists and shows a view with the training's HH:mm.
        assertTrue(AppSession.waitFor(() -> recordsPage.dayFragment != null && Views.find(recordsPage.dayFragment, time) != null));
        recordsPage.findViewById(R.id.toolbar).findViewById(R.id.action_share).performClick();
        // Sharing brings up an AlertDialog that is showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Tears down the main page, since it stayed alive through the whole test.
        main.pause().stop().destroy();
    }

    @Test
    public void aFailedPunchOffersRetryAndLeavingLaterKeepsTheTraining()
    {
        PlanReformer plan = trained("2024-06-03 08:00:00");
        // An empty planId makes the punch fail, so no record is written.
        plan._individualInfo.planId = "";
        Video02FinishActivity activity = open(plan);
        activity.findViewById(R.id.videoFinishPunchCardLayout).performClick();
        // The choice layout appears only after the failure.
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.videoFinishChooseLayout).getVisibility() == View.VISIBLE));
        assertEquals("打卡失败，请检查网络", text(activity.findViewById(android.R.id.content), R.id.cannot_upload_hint));
        assertNull(record("2024-06-03 08:00:00"));
        // Try-again-later asks for confirmation first; the dialog's positive button is pressed on
        // the next line.
        activity.findViewById(R.id.videoFinishTryAgainLaterBtn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the dismissal 50 ms before the finish is checked.
        AppSession.settle(50);
        assertTrue(activity.isFinishing());
        // Leaving after a failed punch keeps the local training.
        assertTrue(stored("2024-06-03 08:00:00"));
    }

    @Test
    public void closingWithoutPunchingDropsTheTraining()
    {
        Video02FinishActivity activity = open(trained("2024-06-04 08:00:00"));
        // Stored on open, so the check below shows that closing removes it.
        assertTrue(stored("2024-06-04 08:00:00"));
        activity.findViewById(R.id.videoFinishCloseBtn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppSession.settle(50);
        assertTrue(activity.isFinishing());
        // Confirming the close drops the local training.
        assertTrue(!stored("2024-06-04 08:00:00"));
    }
}
