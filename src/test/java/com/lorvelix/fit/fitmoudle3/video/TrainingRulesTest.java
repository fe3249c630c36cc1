/*
 * Drives the training presenter without an activity to check stage values, skipping and the timing
 * helpers on the five-item plan from TrainingFixtures, then restarts the real player activity to
 * check what it restores. presenter() wires a proxy view that records only the positions passed to
 * turnPositionChangeUI into the shared turns list, so a test that calls next or last can see where
 * the view was told to move. Every assertion reads the reformer from getTrainingReformer, and
 * trainToPosition is handed a player presenter built on that same reformer.
 */
package com.lorvelix.fit.fitmoudle3.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.fitmoudle3.video.activity.Video01Activity;
import com.lorvelix.fit.fitmoudle3.video.datatransform.reformer.TrainingReformer;
import com.lorvelix.fit.fitmoudle3.video.interfaces.Video01View;
import com.lorvelix.fit.fitmoudle3.video.presenter.SptVideoPlayerPresenter;
import com.lorvelix.fit.fitmoudle3.video.presenter.Video01Presenter;

import fit.support.AppSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The rules the training player rests on, on course P001: the stage codes (warm-up "0", train
 * "1"), rests, skipping in next and last, the ending countdowns, the tip timings and the restart
 * after the page was killed.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingRulesTest
{
    /**
     * Positions sent to turnPositionChangeUI, in call order; JUnit makes a new test instance for
     * each test method, so the list starts empty every time.
     */
    private final List<Integer> turns = new ArrayList<>();

    private Video01Presenter presenter()
    {
        Video01Presenter presenter = new Video01Presenter();
        // Every other view callback is answered with null, so the presenter runs with no real UI
        // behind it.
        presenter.setVideo01Presenter((Video01View) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Video01View.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("turnPositionChangeUI"))
                        turns.add((Integer) args[0]);
                    return null;
                }));
        // Before any trainToPosition, currentPlayStage reads 7, as the first test asserts.
        presenter.initData(TrainingFixtures.plan());
        return presenter;
    }

    @Test
    public void restsBorrowTheNextVideoAndTheTrainStageFollowsTheWarmUp()
    {
        Video01Presenter presenter = presenter();
        TrainingReformer reformer = presenter.getTrainingReformer();
        // The real player layout is inflated only to give SptVideoPlayerPresenter a view; it is
        // never attached to a window.
        View player = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_video01, null).findViewById(R.id.video_player_layout);
        SptVideoPlayerPresenter videoPlayer = new SptVideoPlayerPresenter(RuntimeEnvironment.getApplication(), player, reformer);
        // 7 holds until a position is played; the activity tests wait for it to change to know the
        // 3-2-1 start is over.
        assertEquals(7, reformer.currentPlayStage);
        presenter.trainToPosition(0, videoPlayer);
        assertEquals(0, reformer.currentPlayStage);
        assertEquals(1, reformer.actIndexType);
        // Position 1 is the rest after the first action; the assertions show it takes its video
        // URL and down-name from the squat at position 2.
        presenter.trainToPosition(1, videoPlayer);
        assertEquals(5, reformer.currentPlayStage);
        assertEquals(AppSession.server() + "/video/action/A002.mp4", reformer.currentActionModel.actionVideoURL);
        assertEquals("深蹲", reformer.currentActionModel.actionNameDown);
        // The rest ends the warm-up; the next stage is a train stage ("1"), so it is announced (9).
        presenter.actionFinish();
        assertEquals(9, reformer.currentPlayStage);
        presenter.trainToPosition(2, videoPlayer);
        assertEquals(9, reformer.currentPlayStage);
        assertTrue(reformer.currentStageModel.isTrainStage());
        // Next and last step over the rests on either side.
        presenter.next();
        presenter.last();
        // turns holds only what the presenter asked the view to show, in order: 4 for next, then 0
        // for last; neither rest position, 1 or 3, appears.
        assertEquals(Arrays.asList(4, 0), turns);
        presenter.trainToPosition(4, videoPlayer);
        assertEquals(3, reformer.actIndexType);
        presenter.trainToPosition(5, videoPlayer);
        assertEquals(6, reformer.currentPlayStage);
    }

    @Test
    public void endingCountdownsGoToHalfOfTheLongActionsOfTrainStagesOnly()
    {
        Video01Presenter presenter = presenter();
        TrainingReformer reformer = presenter.getTrainingReformer();
        // Equal 20-repetition durations on both squats leave the choice of which one gets the
        // ending countdown to the presenter.
        reformer.actionModels.get(2).actionDuration = "20";
        reformer.actionModels.get(4).actionDuration = "20";
        presenter.getEndingTipsAction();
        // The array is indexed by actionIndex over the five items, so the rests sit at 1 and 3.
        int[] ending = new int[5];
        for (ActionModel action : reformer.actionModels)
            ending[action.actionIndex] = action.endingTime;
        // 开合跳 30 s is a warm-up action; of the two 20-repetition 深蹲 one is picked.
        assertEquals(0, ending[0]);
        // Summing positions 2 and 4 keeps the check independent of which squat was picked.
        assertEquals(5, ending[2] + ending[4]);
        assertEquals(0, ending[1] + ending[3]);

        // tipsSoundCount is set by hand before the timing helpers; each returns an empty list for
        // a short duration, 14 for getTimingArr2 and 4 for getTimingArr.
        reformer.tipsSoundCount = 2;
        assertEquals(Arrays.asList(8, 15), presenter.getTimingArr2(30));
        assertEquals(Arrays.asList(), presenter.getTimingArr2(14));
        assertEquals(Arrays.asList(3, 8), presenter.getTimingArr(9));
        assertEquals(Arrays.asList(), presenter.getTimingArr(4));
    }

    @Test
    public void aKilledTrainingComesBackAtTheSameAction()
    {
        // Only train.model is passed, so this activity starts with no week, day or customized id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video01Activity.class).putExtra("train.model", TrainingFixtures.plan());
        ActivityController<Video01Activity> controller = Robolectric.buildActivity(Video01Activity.class, intent).setup();
        assertTrue(AppSession.waitFor(() -> controller.get().video01Presenter.getTrainingReformer().currentPlayStage != 7));
        controller.get().findViewById(R.id.next_btn).performClick();
        assertEquals(2, controller.get().video01Presenter.getTrainingReformer().curIndex);
        // The elapsed total is set by hand so the restore check does not depend on how long the
        // clock ran.
        controller.get().video01Presenter.getTrainingReformer().totTimeCount = 42;
        // recreate destroys and rebuilds the activity through the saved-instance-state path, the
        // same path taken when the system kills a page in the background.
        controller.recreate();
        TrainingReformer restored = controller.get().video01Presenter.getTrainingReformer();
        assertEquals(2, restored.curIndex);
        assertEquals(42, restored.totTimeCount);
        assertEquals("深蹲", ((android.widget.TextView) controller.get().findViewById(R.id.action_name)).getText().toString());
        // Called on the rebuilt presenter to show it drives the new activity's views, not those of
        // the destroyed one.
        controller.get().video01Presenter.setPageType(EnumConstant.PageType.LANDSCAPE);
        assertEquals(View.GONE, controller.get().findViewById(R.id.video01_bottom_layout).getVisibility());
    }
}
