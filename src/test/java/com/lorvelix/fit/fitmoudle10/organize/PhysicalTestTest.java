/*
 * Runs the physical fitness test end to end under Robolectric. setUp signs in, grants storage
 * permission, gives every shadow media source a 60-second length, puts the album folder inside
 * shadow external storage, resets FileProvider's cached roots and empties the video folder, so
 * each test downloads the videos again. The helpers chain in order: open goes from the start page
 * to the video page and waits for its start panel, playing presses start, skip confirms skipping
 * the current action, and answer picks a score option and waits for the next action. commit and
 * history bypass the player to check scoring, the history list and the recommend button.
 */
package com.lorvelix.fit.fitmoudle10.organize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest.PhysicalVideoActivity;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.PhysicalPlayEvent;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessHistoryActivity;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessRecommTrainPlanActivity;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessStartPageActivity;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessTestResultActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyResultReformer;
import com.lorvelix.fit.fitmoudle10.organize.widget.VideoPlayerProgressBar;
import com.lorvelix.fit.fitmoudle10.organize.widget.custom_gallery.CustomNumView;

import fit.support.AppSession;
import fit.support.Opened;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The physical test against the stand-in server: 原地踏步 (warm-up), 俯卧撑 and 开合跳 (scored by the
 * option picked after each), 全身拉伸; the videos download from the stand-in server and play through
 * the shadow player.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysicalTestTest
{
    /**
     * Supplies start(class, intent), through which every activity below is brought up, with null
     * where no intent is passed.
     */
    @Rule
    public final Opened opened = new Opened();

    @Before
    public void setUp() throws Exception
    {
        AppSession.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // MediaInfo takes a duration and a preparation delay, so every video reports 60000 ms and
        // is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The album path is fixed when VersionUpdateCheck loads; FileProvider keeps the storage
        // root of the first test that used it. Both are pointed at the same folder here.
        ShadowEnvironment.setExternalStorageDirectory(new File(VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME).getParentFile().getParentFile().toPath());
        // FileProvider keeps its path strategies in the private static map sCache; clearing it
        // makes the next URI lookup rebuild them from the storage root set just above.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The videos come from the stand-in server through FileDownloader, each test afresh
        AppSession.network(ConnectivityManager.TYPE_WIFI);
        // listFiles returns null when the folder does not exist yet, and the loop condition
        // handles that case as well as an empty folder.
        File[] videos = videos().listFiles();
        for (int i = 0; videos != null && i < videos.length; i++)
            videos[i].delete();
    }

    private static File videos()
    {
        // The folder name is appended straight onto the album path with no separator added; the
        // test expects the four downloaded PA videos to appear here.
        return new File(VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + "fitFile");
    }

    private static String text(Activity activity, int id)
    {
        // Throws if the id is missing from the layout or its view is not a TextView, so a wrong id
        // fails loudly instead of comparing against null.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AlertDialog alert()
    {
        // Casting the latest dialog is only valid while the last dialog shown is an AlertDialog,
        // such as the skip and exit confirmations.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the test from the start page and waits for the start panel to offer 开始测试. */
    private PhysicalVideoActivity open()
    {
        FitnessStartPageActivity start = opened.start(FitnessStartPageActivity.class, null);
        // The start button is pressed only after the action list has an adapter, so the start page
        // has loaded its data before it hands over.
        AppSession.waitFor(() -> ((RecyclerView) start.findViewById(R.id.recycler_view)).getAdapter() != null);
        start.findViewById(R.id.fitness_start_btn).performClick();
        // The intent the start page fired is passed on, so the video page receives exactly the
        // extras the start page put in it.
        PhysicalVideoActivity activity = opened.start(PhysicalVideoActivity.class, shadowOf(start).getNextStartedActivity());
        // A visible start_btn in the latest dialog marks the start panel as ready; asserting here
        // makes a stuck panel fail in the helper rather than in a later step.
        assertTrue(AppSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.start_btn) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.start_btn).getVisibility() == View.VISIBLE));
        return activity;
    }

    /** The test's player, started from its start panel and playing. */
    private PhysicalVideoActivity playing()
    {
        PhysicalVideoActivity activity = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.start_btn).performClick();
        // The total training time layout appearing is what these tests take as playback having
        // begun.
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.total_train_time_layout).getVisibility() == View.VISIBLE));
        return activity;
    }

    /** Skips the playing action through the controller's next button and its confirm dialog. */
    private static void skip(PhysicalVideoActivity activity)
    {
        activity.findViewById(R.id.next_btn).performClick();
        // The message is checked before anything is pressed, so a different dialog cannot be
        // confirmed by mistake.
        assertEquals("确定跳过当前动作吗？", shadowOf(alert()).getMessage().toString());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void answer(PhysicalVideoActivity activity, String question, int option, String next)
    {
        // option is a zero-based child index into the option list; the countdown must already be
        // visible right after the click, before the next action's name arrives.
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.phy_option_layout).getVisibility() == View.VISIBLE));
        assertEquals(question, text(activity, R.id.phy_option_title));
        ((LinearLayout) activity.findViewById(R.id.phy_option_list)).getChildAt(option).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.phy_count_down).getVisibility());
        assertTrue(AppSession.waitFor(() -> next.equals(text(activity, R.id.phy_action_name))));
    }

    @Test
    public void startPageShowsTheActionsAndStartsTheTest()
    {
        FitnessStartPageActivity activity = opened.start(FitnessStartPageActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(AppSession.waitFor(() -> list.getAdapter() != null));
        // The adapter holds five rows once the start page's data has loaded.
        assertEquals(5, list.getAdapter().getItemCount());
        activity.findViewById(R.id.fitness_start_btn).performClick();
        assertEquals(PhysicalVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The start page finishes itself when it starts the video page.
        assertTrue(activity.isFinishing());
    }

    /** The countdown is drawn in the space of the number it shows, not of the layout's "3". */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void countDownIsMeasuredForEachNumber()
    {
        PhysicalVideoActivity activity = open();
        CustomNumView count = activity.findViewById(R.id.phy_count_down);
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 80, activity.getResources().getDisplayMetrics()));
        paint.setTypeface(TextUtils.getFontFaceImpact());
        Rect one = new Rect();
        paint.getTextBounds("1", 0, 1, one);
        count.setNum("1");
        // Gives the view a layout pass so getWidth reflects the new number.
        AppSession.settle(100);
        assertEquals(one.width(), count.getWidth());
    }

    @Test
    public void testPlaysTheActionsInOrderAndEndsWithTheResult()
    {
        PhysicalVideoActivity activity = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.start_btn).performClick();
        assertTrue(AppSession.waitFor(() -> "原地踏步".equals(text(activity, R.id.phy_action_name))
                && activity.findViewById(R.id.total_train_time_layout).getVisibility() == View.VISIBLE));
        VideoPlayerProgressBar progress = activity.findViewById(R.id.video_player_train_progress);
        // Progress runs up to 180. Skipping moves it to the end of the skipped action: 30 after
        // the warm-up and 90 after push-ups, that is 30 plus 60.
        assertEquals(180, progress.getMax());
        assertTrue(AppSession.waitFor(() -> progress.getProgress() == 1));

        skip(activity);
        assertTrue(AppSession.waitFor(() -> "俯卧撑".equals(text(activity, R.id.phy_action_name))));
        assertEquals(30, progress.getProgress());
        skip(activity);
        // Option index 2 is later scored "3" and index 0 is scored "1". Together that is 4 of 6,
        // which fitNumber shows as "66", not rounded up to 67.
        answer(activity, "1分钟内你完成了多少个俯卧撑？", 2, "开合跳");
        assertEquals(90, progress.getProgress());
        skip(activity);
        answer(activity, "1分钟内你完成了多少个开合跳？", 0, "全身拉伸");
        skip(activity);
        // File.list gives no fixed order, so the names are sorted before being compared with all
        // four downloaded videos.
        String[] videos = videos().list();
        Arrays.sort(videos);
        assertEquals("[PA01.mp4, PA02.mp4, PA03.mp4, PA04.mp4]", Arrays.toString(videos));

        assertTrue(AppSession.waitFor(activity::isFinishing));
        // The result page's intent carries the scored result as a Serializable under
        // "result.data"; it is checked first and then used to open that page.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FitnessTestResultActivity.class.getName(), next.getComponent().getClassName());
        PhyResultReformer result = (PhyResultReformer) next.getSerializableExtra("result.data");
        // 3 of 3 and 1 of 3: 66%, level C
        assertEquals("C", result.levelCode);
        assertEquals("66", result.fitNumber);
        assertEquals("3", result.lstPhyScore.get(0).getScore);
        assertEquals("1", result.lstPhyScore.get(1).getScore);

        FitnessTestResultActivity page = opened.start(FitnessTestResultActivity.class, next);
        assertEquals("C", text(page, R.id.result_level_code));
        assertEquals("体能等级  一般", text(page, R.id.result_level_name));
        // One score row per scored action: push-ups and jumping jacks.
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.result_score_layout)).getChildCount());
    }

    @Test
    public void exitDuringTheTestAsksFirst()
    {
        PhysicalVideoActivity activity = playing();
        activity.findViewById(R.id.media_close_layout).performClick();
        assertEquals(activity.getString(R.string.c_80_3_1), shadowOf(alert()).getMessage().toString());
        // The negative button keeps the test running; progress going back to 1 and the activity
        // not finishing show that playback carried on.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        VideoPlayerProgressBar progress = activity.findViewById(R.id.video_player_train_progress);
        assertTrue(AppSession.waitFor(() -> progress.getProgress() == 1));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.media_close_layout).performClick();
        // A second close with the positive button is what ends the page.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppSession.waitFor(activity::isFinishing));
    }

    @Test
    public void volumePanelStartsFromTheDefaultAndKeepsWhatIsSet()
    {
        PhysicalVideoActivity activity = playing();
        activity.findViewById(R.id.volume_layout).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // Both bars open at 80 with music on. The new values are set, the panel is dismissed and
        // the main looper is idled so the dismissal is handled before the panel is opened again.
        assertEquals(80, ((SeekBar) panel.findViewById(R.id.action_volume_bar)).getProgress());
        assertEquals(80, ((SeekBar) panel.findViewById(R.id.music_volume_bar)).getProgress());
        assertTrue(((CompoundButton) panel.findViewById(R.id.music_switch)).isChecked());
        ((SeekBar) panel.findViewById(R.id.action_volume_bar)).setProgress(53);
        ((SeekBar) panel.findViewById(R.id.music_volume_bar)).setProgress(59);
        ((CompoundButton) panel.findViewById(R.id.music_switch)).setChecked(false);
        panel.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.volume_layout).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // A fresh dialog instance must show the kept values, so they cannot come from the old
        // panel's views.
        assertTrue(again != panel);
        assertEquals(53, ((SeekBar) again.findViewById(R.id.action_volume_bar)).getProgress());
        assertEquals(59, ((SeekBar) again.findViewById(R.id.music_volume_bar)).getProgress());
        assertFalse(((CompoundButton) again.findViewById(R.id.music_switch)).isChecked());
    }

    @Test
    public void failedCommitOffersRetryOrTheStartPage()
    {
        PhysicalVideoActivity activity = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.start_btn).performClick();
        assertTrue(AppSession.waitFor(() -> "原地踏步".equals(text(activity, R.id.phy_action_name))));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Removing the active network makes the commit fail; the saved info is put back before the
        // dialog is answered, so leaving the page does not run without a network.
        shadowOf(manager).setActiveNetworkInfo(null);
        // the stretch ends: the answers go to the server, which cannot be reached
        activity.onEventMainThread(new PhysicalPlayEvent("0"));
        assertEquals(activity.getString(R.string.something_wrong_network), shadowOf(alert()).getMessage().toString());
        shadowOf(manager).setActiveNetworkInfo(network);
        // The negative choice leads back to the start page rather than retrying.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(FitnessStartPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Answers sent as the test page sends them; the server scores them and keeps the result. */
    private static PhyResultReformer[] commit(String answers)
    {
        // A one-element array lets the anonymous listener hand its result out. It stays null
        // unless getDataSuccess receives a PhyResultReformer, and the empty failure callback
        // leaves it null.
        PhyResultReformer[] result = new PhyResultReformer[1];
        RequestModel model = new RequestModel();
        model.optJson = answers;
        new FitMoudle10ApiPresenter(new FitInterfaceUtils.UIInitListener()
        {
            public <T> void getDataSuccess(T data)
            {
                if (data instanceof PhyResultReformer)
                    result[0] = (PhyResultReformer) data;
            }

            public <T> void getDataFail(T data)
            {
            }

            public <T> void onRefresh(T data)
            {
            }

            public void fitOnClick(View view)
            {
            }

            public void initLayout(Bundle bundle)
            {
            }
        }).getPhyResult(RuntimeEnvironment.getApplication(), model);
        return result;
    }

    private RecyclerView history()
    {
        RecyclerView list = opened.start(FitnessHistoryActivity.class, null).findViewById(R.id.recycler_view);
        // Waiting for a laid-out child, and not only an adapter, lets callers click rows right
        // away.
        assertTrue(AppSession.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0));
        return list;
    }

    @Test
    public void historyOpensResultsAndOnlyTheLatestRecommends()
    {
        int before = history().getAdapter().getItemCount();
        // an answer missing for 开合跳 is refused and kept nowhere
        PhyResultReformer[] refused = commit("{\"lstUserOpt\":[{\"actionId\":\"PA02\",\"code\":\"O3\"}]}");
        // A refusal calls no success callback, so a fixed wait is used before checking that
        // nothing arrived.
        AppSession.settle(500);
        assertEquals(null, refused[0]);
        PhyResultReformer[] best = commit("{\"lstUserOpt\":[{\"actionId\":\"PA02\",\"code\":\"O3\"},{\"actionId\":\"PA03\",\"code\":\"O3\"}]}");
        assertTrue(AppSession.waitFor(() -> best[0] != null));
        assertEquals("A", best[0].levelCode);
        assertEquals("优秀", best[0].levelName);

        RecyclerView list = history();
        // Only the accepted commit adds a row: one more than before, not two.
        assertEquals(before + 1, list.getAdapter().getItemCount());
        Activity activity = (Activity) list.getContext();
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent older = shadowOf(activity).getNextStartedActivity();
        // The defaults are chosen so that an absent extra fails. The oldest row, the last child,
        // must carry true, and row 0 must carry an explicit false.
        assertTrue(older.getBooleanExtra("hide.recommend.btn", false));
        list.getChildAt(0).performClick();
        Intent latest = shadowOf(activity).getNextStartedActivity();
        assertFalse(latest.getBooleanExtra("hide.recommend.btn", true));
        // Row 0 holding the committed result's phyTestEs shows that the list puts the newest
        // result first.
        assertEquals(best[0].phyTestEs, ((PhyResultReformer) latest.getSerializableExtra("result.data")).phyTestEs);

        FitnessTestResultActivity result = opened.start(FitnessTestResultActivity.class, older);
        assertEquals(View.GONE, result.findViewById(R.id.result_recommend_btn).getVisibility());
        result = opened.start(FitnessTestResultActivity.class, latest);
        result.findViewById(R.id.result_recommend_btn).performClick();
        FitnessRecommTrainPlanActivity plan = opened.start(FitnessRecommTrainPlanActivity.class, shadowOf(result).getNextStartedActivity());
        assertTrue(AppSession.waitFor(() -> text(plan, R.id.recomm_name).length() > 0));
        assertEquals("体能很棒，保持训练节奏", text(plan, R.id.recomm_comment));
        plan.findViewById(R.id.recomm_start_btn).performClick();
        // The plan page starts the plan it was given under "plan.id".
        assertEquals("P001", shadowOf(plan).getNextStartedActivity().getStringExtra("plan.id"));
    }
}
