/*
 * Runs the state of one training session for a video view. It builds a TrainingReformer from a
 * plan, or restores one, then walks its flat actionModels list with the cursor curIndex. For each
 * action it prepares the video paths, per-repetition timing, the guide-voice queue and the ending
 * countdown that the view and sound layers read. initData must run before almost everything else,
 * because most methods dereference the TrainingReformer it installs. After that, initAction fills
 * the per-action fields, and trainToPosition, next and last move or propose the cursor. The audio
 * methods compare counters in that shared object against thresholds prepared here, and report
 * sounds through callbacks or a SoundInterface.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.interfaces.sound.SoundInterface;
import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle3.video.common.NumberOffAudioUtils3;
import com.lorvelix.fit.fitmoudle3.video.datatransform.reformer.TrainingReformer;
import com.lorvelix.fit.fitmoudle3.video.interfaces.Video01View;
import com.lorvelix.fit.fitmoudle3.video.utils.SharePreferenceUtils3;
import com.lorvelix.fit.videopresenter.VideoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Holds one TrainingReformer per presenter instance. Most methods dereference it, so they need
 * initData to have run first. Before that, getTrainingReformer returns null and setPageType passes
 * null to the view. The view must be set through setVideo01Presenter before initData, because
 * initData reports both of its outcomes to it.
 */
public class Video01Presenter
{
    /**
     * Thresholds for timed actions, read only by getTimingArr2. A duration above S_1 gets the
     * widest cue spacing, above S_2 the middle band and above S_3 the last band. Anything at or
     * below S_3 gets an empty cue list, so no guide voice plays.
     */
    private int TrainingTimeStageS_1 = 20;
    private int TrainingTimeStageS_2 = 15;
    private int TrainingTimeStageS_3 = 14;
    /**
     * Thresholds for counted actions, read only by getTimingArr. The bands are above T_1, T_2 + 1
     * to T_1, T_3 + 1 to T_2 and T_4 + 1 to T_3. With the current values, an action of four or
     * fewer repetitions gets an empty cue list.
     */
    private int TrainingTimeStageT_1 = 20;
    private int TrainingTimeStageT_2 = 15;
    private int TrainingTimeStageT_3 = 8;
    private int TrainingTimeStageT_4 = 4;

    /**
     * The view that receives every result from this presenter. It is set only through
     * setVideo01Presenter, and no null check is made on it.
     */
    Video01View video01View;
    /**
     * Shared session state: the flat action list, the cursor curIndex, the current action and
     * stage, playback counters and the audio flags. initData replaces it as a whole; every other
     * method changes it in place.
     */
    private TrainingReformer trainingReformer;

    /**
     * Stores the view that all forwarding methods call. A null passed here is accepted and only
     * surfaces later, as a NullPointerException in the first call that uses the view.
     */
    public void setVideo01Presenter(Video01View video01View){
        this.video01View = video01View;
    }

    /**
     * Starts a fresh session from the plan. The null context selects the build-from-plan branch of
     * the two-argument overload rather than the restore branch.
     */
    public void initData(PlanReformer mPlanReformer) {
        initData(mPlanReformer,null);
    }

    /**
     * With no context, the session is built from the plan; with a context, it is restored through
     * SharePreferenceUtils3, and the plan is then only null-checked, never read. Either way the
     * new object replaces any previous trainingReformer before getDataSuccess is called, so
     * references held from an earlier session go stale.
     */
    public void initData(PlanReformer planReformer, Context context){
        // A null plan fails even when a context is given, so a restore also needs a non-null plan.
        // In that case trainingReformer keeps whatever value it had before.
        if (planReformer == null){
            video01View.getDataFail("planReformer is null");
            return;
        }
        if (context == null){
            trainingReformer = new TrainingReformer();
            trainingReformer.planReformerToTrainingReformer(planReformer);
            // A fresh session starts in play stage 7. trainToPosition treats stages 7 and 8
            // specially and does not write the outgoing action back into the list in those stages.
            trainingReformer.currentPlayStage = 7;
            // Seeds currentActionModel with the first entry before any initAction call. An empty
            // action list makes this get throw IndexOutOfBoundsException.
            trainingReformer.currentActionModel = trainingReformer.actionModels.get(0);
        }else{
            // The restored object is used exactly as returned. If it is null, getDataSuccess
            // receives null, and later calls that dereference trainingReformer throw.
            trainingReformer = SharePreferenceUtils3.getTrainDataBeKilled(context);
        }
        // The view receives the same object that later methods change, so it sees every later
        // change through that reference.
        video01View.getDataSuccess(trainingReformer);
    }

    /**
     * Passes the current session along with the page type. Before initData, the session argument
     * is null.
     */
    public void setPageType(EnumConstant.PageType pageType){
        video01View.setPageType(pageType,trainingReformer);
    }

    /**
     * Hands the current session, unchanged, to the view's doStage.
     */
    public void doStage() {
        video01View.doStage(trainingReformer);
    }

    /**
     * Overwrites the play stage before forwarding, so the view's doStage sees the new value. No
     * range check is made on the number.
     */
    public void doStage(int currentPlayStage) {
        trainingReformer.currentPlayStage = currentPlayStage;
        doStage();
    }

    /**
     * Returns the live session object itself, so changes a caller makes to it affect this
     * presenter's state directly.
     */
    public TrainingReformer getTrainingReformer() {
        return trainingReformer;
    }

    /**
     * Jumps to any list index. It tidies the player controller, saves the outgoing action, moves
     * the cursor, rebuilds the per-action state and then tells the view. The index is not
     * range-checked here; an index at or past the list end reaches initAction, which sets stage 6
     * and returns.
     */
    public void trainToPosition(int index, SptVideoPlayerPresenter videoPlayerPresenter) {
        // A non-null tag on the pause icon triggers showOrHideController before the jump. The
        // tag's value itself is never read.
        if (videoPlayerPresenter.controller.pauseIcon.getTag() != null) {
            videoPlayerPresenter.showOrHideController();
        }
        // The save must come before curIndex changes, because saveCurrentActionTrainTime writes to
        // the slot at the current curIndex. Moving it below the assignment would overwrite the
        // target slot with the outgoing action.
        if (!(trainingReformer.currentPlayStage == 7 ||
                trainingReformer.currentPlayStage == 8))
            saveCurrentActionTrainTime();
        trainingReformer.curIndex = index;
        // initAction may step curIndex past a stage header, so the index the view gets through
        // trainToPosition can be one more than the index requested.
        initAction();
        video01View.trainToPosition(trainingReformer);
    }

    /**
     * Proposes the next playable index to the view without moving the cursor. Clearing
     * trainDuration first resets the count that playActionGuideSoundCount compares against the cue
     * list.
     */
    public void next() {
        trainingReformer.currentActionModel.trainDuration = "";
        // Only one entry is skipped: with curIndex 3 and entry 4 a rest, the view gets 5, even if
        // entry 5 is also a rest or a header. When curIndex is the last index, this get throws
        // IndexOutOfBoundsException.
        int nextTurnIndex = trainingReformer.curIndex + 1;
        ActionModel temp = trainingReformer.actionModels.get(nextTurnIndex);
        if (temp.isStage()||temp.isRest()) {
            nextTurnIndex = nextTurnIndex + 1;
        }
        // curIndex is left unchanged here; only the proposed index is passed on.
        video01View.turnPositionChangeUI(nextTurnIndex);
    }

    /**
     * Mirror of next: it steps back one entry and skips one rest or stage header. For example,
     * curIndex 5 with entry 4 a rest gives 3. At curIndex 0 the lookup of index -1 throws
     * IndexOutOfBoundsException.
     */
    public void last() {
        trainingReformer.currentActionModel.trainDuration = "";
        int currentIndex = trainingReformer.curIndex - 1;
        ActionModel temp = trainingReformer.actionModels.get(currentIndex);
        if (temp.isStage()||temp.isRest()) {
            currentIndex = currentIndex - 1;
        }
        video01View.turnPositionChangeUI(currentIndex);
    }

    /**
     * True only when the cursor sits exactly one past the last entry. An index further out returns
     * false, unlike the >= test in initAction.
     */
    private boolean isFinished() {
        return trainingReformer.curIndex == trainingReformer.actionModels.size();
    }

    /**
     * Rebuilds every per-action field of the session from the entry at curIndex, so it must run
     * after a cursor change and before playback reads those fields. It skips one stage header,
     * lets a rest borrow the next action's video and name, and regenerates the timing and voice
     * queues. Regenerating the queues discards any voices the previous action did not play.
     */
    public void initAction() {
        //当前的动作被执行完毕了
        if (trainingReformer.curIndex >= trainingReformer.actionModels.size()) {
            trainingReformer.currentPlayStage = 6;
            return;
        }
        // A null entry returns before currentActionModel or any other field is touched, so the
        // previous action's state stays in place.
        ActionModel actionModel = trainingReformer.actionModels.get(trainingReformer.curIndex);
        if (actionModel == null) {
            return;
        }

        // A stage header at the cursor is passed by moving one step forward. A second header
        // directly after it would be treated as the playable entry.
        if (trainingReformer.actionModels.get(trainingReformer.curIndex).isStage()) {
            trainingReformer.curIndex = trainingReformer.curIndex + 1;
            // If the header was the last entry, the method returns here without setting stage 6,
            // unlike the end-of-list check above.
            if(trainingReformer.curIndex >= trainingReformer.actionModels.size()) return;
        }

        //休息时使用下一个动作的视频
        ActionModel actionModel1 = trainingReformer.actionModels.get(trainingReformer.curIndex);
        // The size - 1 bound keeps the lookup of curIndex + 1 inside the list, so a rest at the
        // very end keeps its own video URL. The write goes into the list entry itself, so the
        // borrowed URL stays if the cursor later comes back to this rest.
        if (trainingReformer.actionModels.get(trainingReformer.curIndex).isRest()
                && trainingReformer.curIndex < trainingReformer.actionModels.size() - 1) {
            actionModel1.actionVideoURL = trainingReformer.actionModels.get(trainingReformer.curIndex + 1).actionVideoURL;
        }

        //休息时记录下一个动作的名称和序号
        if (actionModel1.isRest() && actionModel1.actionIndex < trainingReformer.actionModels.size() - 1){
            // The following entry is found through the rest's own actionIndex field, not through
            // curIndex. The name and indexWithOutRest therefore come from the right entry only
            // while actionIndex equals the entry's list position.
            actionModel1.actionNameDown = trainingReformer.actionModels.get(actionModel1.actionIndex + 1).actionName;
            actionModel1.indexWithOutRest = trainingReformer.actionModels.get(actionModel1.actionIndex + 1).indexWithOutRest;
        }
        // From here on, actionModel1 is the entry that playback reads through currentActionModel.
        trainingReformer.currentActionModel = actionModel1;
        //预缓存肌肉图片
        GlideUtils.downloadImgCache(actionModel1.muscleImage);
        // actionGroupIndex must be a valid index into stageArr. The stage stored here is what
        // actionFinish and playProgressSound inspect.
        trainingReformer.currentStageModel = trainingReformer.stageArr.get(actionModel1.actionGroupIndex);
        // The voice list is rebuilt and reshuffled on every call. tipsSoundCount is derived from
        // it before timingA, because getTimingArr and getTimingArr2 read tipsSoundCount to decide
        // how many cues to produce. getActionGuideVoice never returns null, so the count is 0 when
        // the action id has no table entry.
        trainingReformer.actionGuideVoice = getActionGuideVoice(actionModel1);
        trainingReformer.tipsSoundCount = trainingReformer.actionGuideVoice == null?0:trainingReformer.actionGuideVoice.size();
        // Timed actions use the seconds table and counted actions the repetitions table, both
        // given actionDuration as an integer. For example, a counted action of 25 reps with two
        // voices gets cues [6, 12]; a timed 30-second action with three voices gets [6, 12, 18].
        trainingReformer.timingA = actionModel1.isSecond()?
                getTimingArr2(StringUtils.string2Int(actionModel1.actionDuration)):getTimingArr(StringUtils.string2Int(actionModel1.actionDuration));
        // These flags gate the guide and ending audio and must start clear for each action.
        // needWillEndAudio in particular limits playEndingCount to one ending announcement per
        // action.
        trainingReformer.needWillEndAudio = false;
        trainingReformer.isPlayingTipsAudio = false;
        trainingReformer.isPlayingProgressAudio = false;
        // The voice URL goes through VideoUtils.getAlbumTrainPath regardless of whether the action
        // has a video URL.
        trainingReformer.actionVoiceURL = VideoUtils.getAlbumTrainPath(actionModel1.actionVoiceURL);
        // Without a video URL, none of the video and timing fields below are updated.
        // actionNetVideoUrl, oneTimeActionTime, actionNumber and actTotTime then keep the previous
        // action's values.
        if (!StringUtils.isNull(actionModel1.actionVideoURL)) {
            trainingReformer.actionNetVideoUrl = actionModel1.actionVideoURL;
            trainingReformer.actionLocalVideoUrl = VideoUtils.getAlbumTrainPath(actionModel1.actionVideoURL);
            LogUtils.d("视频播放路径:", trainingReformer.actionLocalVideoUrl);
            //视频的帧数默认为0，所以在没有动作的时候是按照1秒一次计算的
            trainingReformer.oneTimeActionTime = 1000 * Float.valueOf(actionModel1.videoTime) / 4;
            trainingReformer.oneTimeActionTime = trainingReformer.oneTimeActionTime == 0 ? 1000 : trainingReformer.oneTimeActionTime;
            trainingReformer.actionNumber = StringUtils.string2Int(actionModel1.actionDuration);
            // The whole action's expected length in the same units: 2000 per rep over 12 reps
            // gives 24000. playEndingCount compares this with curTimeCount.
            trainingReformer.actTotTime = trainingReformer.oneTimeActionTime * trainingReformer.actionNumber;
            trainingReformer.perSecondProgress = 1;
        }
        // Marks the entry's position: 1 for the first entry, 3 for the last and 2 otherwise. In a
        // one-entry list the last-entry test runs second and wins, giving 3. The tests use
        // curIndex after any header skip.
        trainingReformer.actIndexType = 2;
        if (trainingReformer.curIndex == 0) {
            trainingReformer.actIndexType = 1;
        }
        if (trainingReformer.curIndex == trainingReformer.actionModels.size() - 1) {
            trainingReformer.actIndexType = 3;
        }
        // Stage 9, set by actionFinish at a group boundary, survives this call. Any other stage
        // becomes 5 for a rest or 0 otherwise, and the quick-finish flag overrides both with 6.
        if (trainingReformer.currentPlayStage != 9) {
            if (actionModel1.isRest()) {
                trainingReformer.currentPlayStage = 5;
            } else  {
                trainingReformer.currentPlayStage = 0;
            }
            if (VersionUpdateCheck.QUICK_FINISH_TRAIN) {
                trainingReformer.currentPlayStage = 6;
            }
        }
    }

    /**
     * Sums the time of every entry before curIndex, skipping rests, and truncates the sum to int.
     * A timed entry adds its actionDuration directly. A counted entry adds videoTime / 4 times its
     * reps, the per-rep figure initAction uses but without the factor of 1000. Example: a timed 30
     * followed by a counted entry with videoTime 8 and 12 reps gives 30 + 2 * 12 = 54 for curIndex
     * 2.
     */
    public int getCurrentProgress(int curIndex) {
        LogUtils.d("个动作的进度","----------------------------------------------------------------------------------");
        float progress = 0;
        // Entries 0 to curIndex - 1 are read, so curIndex 0 returns 0. A curIndex beyond the list
        // size makes get throw.
        for(int i = 0; i < curIndex; i++){
            ActionModel actionModel = trainingReformer.actionModels.get(i);
            // Stage headers are not skipped, so their actionDuration, or their videoTime if they
            // are not timed, must parse as numbers.
            if (actionModel.isRest()) continue;
            float actionTime;
            if(actionModel.isSecond()){
                actionTime = Float.valueOf(actionModel.actionDuration);
            }else{
                actionTime = (Float.valueOf(actionModel.videoTime)/4) * StringUtils.string2Int(actionModel.actionDuration);
            }
            LogUtils.d("第"+i+"个动作的进度：",String.valueOf(actionTime));
            progress += actionTime;
        }
        // The cast drops any fraction, so a sum of 53.5 becomes 53.
        return (int)progress;
    }

    /**
     * Returns its argument unchanged.
     */
    private int getPerSecondProgress(int timingVal) {
        return timingVal;
    }

    /**
     * Returns the repetition numbers at which successive guide voices start for a counted action
     * of timingVal reps. It reads tipsSoundCount, which initAction sets just before calling it.
     * Each band yields one to three cues, and playActionGuideSoundCount stops cueing once the
     * voice queue is empty, so extra cues with no voice left play nothing.
     */
    public ArrayList<Integer> getTimingArr(int timingVal) {
        ArrayList<Integer> currentTimingA = new ArrayList<>();
        // More than 20 reps: one voice gets rep 8, two voices get reps 6 and 12. For example, 30
        // reps with one voice gives [8].
        if (timingVal > TrainingTimeStageT_1) {
            LogUtils.d("动作次数区间：", String.valueOf(TrainingTimeStageT_1 + 1));
            if (trainingReformer.tipsSoundCount == 1) {
                currentTimingA.add(8);
                LogUtils.d("播1句的场合，第%d次的时候播放", String.valueOf(currentTimingA.get(0)));
            } else if (trainingReformer.tipsSoundCount == 2) {
                currentTimingA.add(6);
                currentTimingA.add(12);
                LogUtils.d("播2句的场合，",  "第" + currentTimingA.get(0) + "、" + currentTimingA.get(1) + "次的时候播放");
            } else {
                // Any other count takes the three-cue spread at reps 4, 8 and 12, including 0
                // voices or more than three. With 0 voices the cues exist, but nothing plays
                // because the voice queue is empty.
                currentTimingA.add(4);
                currentTimingA.add(8);
                currentTimingA.add(12);
                LogUtils.d("aa",  String.format("播3句的场合，第%d、%d、%d次的时候播放",
                        currentTimingA.get(0),currentTimingA.get(1),currentTimingA.get(2)));
            }
        } else if (timingVal > TrainingTimeStageT_2) {
            // 16 to 20 reps: this band differs from the top one only in the two-voice case, which
            // uses reps 6 and 10 instead of 6 and 12.
            LogUtils.d("aa",  String.format("动作次数区间：%d～%d", 1 + TrainingTimeStageT_2, TrainingTimeStageT_1));
            if (trainingReformer.tipsSoundCount == 1) {
                currentTimingA.add(8);
                LogUtils.d("aa",  String.format("播1句的场合，第%d次的时候播放",currentTimingA.get(0)));
            } else if (trainingReformer.tipsSoundCount == 2) {
                currentTimingA.add(6);
                currentTimingA.add(10);
                LogUtils.d("aa",  String.format("播2句的场合，第%d、%d次的时候播放",
                        currentTimingA.get(0),currentTimingA.get(1)));

            } else {
                // The three-cue case repeats the top band's reps 4, 8 and 12, so a 16-rep action
                // with three voices reaches all three.
                currentTimingA.add(4);
                currentTimingA.add(8);
                currentTimingA.add(12);
            }
        } else if (timingVal > TrainingTimeStageT_3) {
            // 9 to 15 reps: one voice starts at rep 5. Any other count, including three voices,
            // gets only reps 3 and 8, so a third voice is never cued in this band.
            if (trainingReformer.tipsSoundCount == 1) {
                currentTimingA.add(5);
            } else {
                currentTimingA.add(3);
                currentTimingA.add(8);
            }
        } else if (timingVal > TrainingTimeStageT_4) {
            // 5 to 8 reps get a single cue at rep 3 whatever tipsSoundCount is. Four reps or fewer
            // fall through to an empty list, so no guide voice plays for them.
            currentTimingA.add(3);
        }
        return currentTimingA;
    }

    /**
     * Seconds counterpart of getTimingArr for timed actions: returns the elapsed seconds at which
     * guide voices start. playActionGuideSoundSecond compares the head of this list with the
     * current second.
     */
    public ArrayList<Integer> getTimingArr2(int timingVal) {
        ArrayList<Integer> currentTimingA = new ArrayList<>();
        // Over 20 seconds: one voice gets 10, two voices get 8 and 15.
        if (timingVal > TrainingTimeStageS_1) {
            if (trainingReformer.tipsSoundCount == 1) {
                currentTimingA.add(10);
            } else if (trainingReformer.tipsSoundCount == 2) {
                currentTimingA.add(8);
                currentTimingA.add(15);
            } else {
                // Three voices, or any other count, get three cues six seconds apart; a 30-second
                // action with three voices gets [6, 12, 18].
                currentTimingA.add(6);
                currentTimingA.add(12);
                currentTimingA.add(18);
            }
        } else if (timingVal > TrainingTimeStageS_2) {
            // 16 to 20 seconds: one voice gets 8, two voices get 5 and 10, and otherwise the cues
            // are 3, 6 and 10.
            if (trainingReformer.tipsSoundCount == 1) {
                currentTimingA.add(8);
            } else if (trainingReformer.tipsSoundCount == 2) {
                currentTimingA.add(5);
                currentTimingA.add(10);
            } else {
                currentTimingA.add(3);
                currentTimingA.add(6);
                currentTimingA.add(10);
            }
        } else if (timingVal > TrainingTimeStageS_3) {
            // With integer input this band holds exactly 15 seconds, the only value above 14 and
            // not above 15. It gets 6 for one voice, otherwise 4 and 8. Durations of 14 seconds or
            // less get no cues.
            if (trainingReformer.tipsSoundCount == 1) {
                currentTimingA.add(6);
            } else {
                currentTimingA.add(4);
                currentTimingA.add(8);
            }
        }
        return currentTimingA;
    }

    /**
     * Called when an action ends. It can only set the play stage to 9, and only at a group
     * boundary where the next stage's stageCode is "1" or "2". In every other case the stage is
     * left as it is, and initAction later keeps a stage of 9 instead of overwriting it.
     */
    public void actionFinish() {
        // Returns quietly when there is no current action, stage list or current stage, for
        // example before the first initAction.
        if (trainingReformer.currentActionModel == null || trainingReformer.stageArr == null || trainingReformer.currentStageModel == null) {
            return;
        }

        //本组的当前动作刚播放完，如果是本组的最后一个动作，且不是最后一组
        if (trainingReformer.currentStageModel.actionArray.size() - 1 == trainingReformer.currentActionModel.actionInGroupIndex
                && trainingReformer.currentActionModel.actionGroupIndex + 1 < trainingReformer.stageArr.size()) {
            // Reached only when actionInGroupIndex is the last position of the current stage's
            // actionArray and actionGroupIndex + 1 is a valid stage index. For example, a
            // four-action group 0 with the action at position 3, in a plan of three stages, looks
            // at stageArr[1].
            StageModel nextStageModel = trainingReformer.stageArr.get(trainingReformer.currentActionModel.actionGroupIndex + 1);
            // Both recognised codes lead to stage 9. Any other stageCode, including null, leaves
            // currentPlayStage unchanged, since the constant-first equals accepts null.
            if ("1".equals(nextStageModel.stageCode)) {
                trainingReformer.currentPlayStage = 9;
            } else if ("2".equals(nextStageModel.stageCode)) {
                trainingReformer.currentPlayStage = 9;
            }
        }
    }

    /**
     * Writes currentActionModel back into the slot at curIndex, so that action object is what the
     * list holds afterwards. The bound check skips the write when curIndex is at or past the end.
     * The slot is meant for the current action, which holds while curIndex is still where
     * initAction left it.
     */
    public void saveCurrentActionTrainTime() {
        if (trainingReformer.actionModels != null && trainingReformer.actionModels.size() > trainingReformer.curIndex) {
            trainingReformer.actionModels.set(trainingReformer.curIndex, trainingReformer.currentActionModel);
        }
    }

    /**
     * Decides, from the elapsed counters, when to announce the end of an action and when to count
     * down its last repetitions, reporting each sound through callback. A timed action gets one
     * callback with null while needWillEndAudio is clear. A counted action gets one ending-audio
     * callback, then one number callback per repetition left below endingTime. A negative
     * curTimeCount returns first, so nothing happens before the action starts.
     */
    public void playEndingCount(Callback<String> callback){
    	//动作还没开始播放，结束动作不播放
        if (trainingReformer.curTimeCount < 0) return;

    	// Timed branch: it fires when endingTime is positive, needWillEndAudio is clear and
    	// curTimeCount is below endingTime + 3. With endingTime 5 the test is curTimeCount < 8.
    	// Setting isPlayingTipsAudio also blocks playProgressSound and new guide voices until
    	// something clears it.
    	if (trainingReformer.currentActionModel.isSecond()){
			//计时动作需要剩余时间等于结束动作才开始倒数
			if (trainingReformer.currentActionModel.endingTime > 0 && !trainingReformer.needWillEndAudio && trainingReformer.curTimeCount < 3+trainingReformer.currentActionModel.endingTime){
				LogUtils.d("最后%ld秒", String.valueOf(trainingReformer.currentActionModel.endingTime));
				trainingReformer.isPlayingTipsAudio = true;
				trainingReformer.needWillEndAudio = true;
				LogUtils.d(Video01Presenter.class.getSimpleName(), "开始ending倒数");
				callback.callback(null);
			}
		}else {
			// Counted branch: an action with no positive endingTime, meaning getEndingTipsAction
			// did not mark it, returns before any countdown work.
			if (trainingReformer.currentActionModel.endingTime <= 0) return;
			//剩余时间等于结束动作才开始倒数
			float leftTime = trainingReformer.actTotTime - trainingReformer.curTimeCount;
			float needPlayEndTime = trainingReformer.actTotTime - trainingReformer.oneTimeActionTime * trainingReformer.currentActionModel.endingTime - 1;
			if (!trainingReformer.needWillEndAudio && leftTime > needPlayEndTime) {
				LogUtils.d("最后%ld次", String.valueOf(trainingReformer.currentActionModel.endingTime));
				trainingReformer.needWillEndAudio = true;
				// The callback receives the asset NumberOffAudioUtils3 chooses for this
				// endingTime.
				callback.callback(NumberOffAudioUtils3.getEndingTimeAudioCount(trainingReformer.currentActionModel.endingTime));
				LogUtils.d(Video01Presenter.class.getSimpleName(), "开始ending倒数");
			}
	
	
			// Reps left are recomputed on each call from actionDuration and curActNum. Comparing
			// them with the stored leftActCount makes each value announce once. With 12 reps and
			// endingTime 3, curActNum 10, 11 and 12 give 2, 1 and 0 left, and the callbacks get
			// the number audio for 3, 2 and 1.
			int leftActCount = StringUtils.string2Int(trainingReformer.currentActionModel.actionDuration) - trainingReformer.curActNum;
			if (trainingReformer.leftActCount != leftActCount && leftActCount < trainingReformer.currentActionModel.endingTime) {
				// The value is stored before the callback, so a repeated call within the same
				// repetition does nothing.
				trainingReformer.leftActCount = leftActCount;
				trainingReformer.endingCountDown = true;
				callback.callback(NumberOffAudioUtils3.getNumAudio(trainingReformer.leftActCount + 1));
				LogUtils.d("剩余%ld个动作", String.valueOf(trainingReformer.leftActCount));
			}
		}
    }

    /**
     * Plays the head of the guide-voice queue when the volume is non-zero, no progress audio is
     * playing and the queue is not empty. The heads of timingA and actionGuideVoice are removed
     * together, and only on completion, which keeps cue n paired with voice n. A skipped play
     * removes nothing, so the same cue is tested again on the next call.
     */
    public void playActionGuideSound(SoundInterface soundInterface) {
        if (soundInterface.getVolume() != 0 && !trainingReformer.isPlayingProgressAudio
                && trainingReformer.actionGuideVoice != null
                && trainingReformer.actionGuideVoice.size() > 0) {
            trainingReformer.isPlayingTipsAudio = true;
            // isPlayingTipsAudio is set before playback starts, so playProgressSound sees it at
            // once; the completion listener clears it.
            soundInterface.playGuideAudio(trainingReformer.actionGuideVoice.get(0), new FitMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(FitMediaPlayer mp) {
                    trainingReformer.isPlayingTipsAudio = false;
                    // The listener reads trainingReformer and its lists when playback completes,
                    // not when it starts. If initAction or initData has installed new lists in the
                    // meantime, their first cue and voice are the ones removed, and the guards
                    // cover lists that are empty by then.
                    if (trainingReformer.timingA != null && trainingReformer.timingA.size() > 0) {
                        trainingReformer.timingA.remove(0);
                    }
                    if (trainingReformer.actionGuideVoice != null && trainingReformer.actionGuideVoice.size() > 0) {
                        trainingReformer.actionGuideVoice.remove(0);
                    }
                }
            });
        }
    }

    /**
     * Per-repetition trigger for counted actions. It parses currentActionModel.trainDuration as
     * the current count and plays the next voice when that count equals the head cue; with timingA
     * [6, 12], the first voice starts at count 6. Missing state returns early, and any exception
     * is logged and swallowed, including one from the sound layer.
     */
    public void playActionGuideSoundCount(SoundInterface soundInterface) {
        try {
            if (trainingReformer == null || trainingReformer.timingA == null || trainingReformer.timingA.size() <= 0) return;
            if (trainingReformer.currentActionModel == null) return;
            if (trainingReformer.actionGuideVoice == null) return;
            int actTime = StringUtils.string2Int(trainingReformer.currentActionModel.trainDuration);
            // Only exact equality triggers. If the count goes from 5 straight to 7, cue 6 stays at
            // the head and no later voice plays for this action.
            if (actTime == trainingReformer.timingA.get(0)
                    && trainingReformer.actionGuideVoice.size() > 0) {
                playActionGuideSound(soundInterface);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Per-second trigger for timed actions: plays the next voice when currentSecond equals the
     * head of timingA. With [6, 12, 18], voices start at seconds 6, 12 and 18 only if each earlier
     * voice has finished and been popped before the next cue second arrives. Exceptions are logged
     * and swallowed.
     */
    public void playActionGuideSoundSecond(SoundInterface soundInterface, int currentSecond) {
        try {
            if (trainingReformer.timingA != null && trainingReformer.timingA.size() > 0
                    && currentSecond == trainingReformer.timingA.get(0)
                    && trainingReformer.actionGuideVoice != null
                    && trainingReformer.actionGuideVoice.size() > 0) {
                playActionGuideSound(soundInterface);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Marks randomly chosen actions with an ending count. currentTimeArr holds actionIndex values,
     * used here as positions in actionModels, and countVal is written to endingTime. A one-entry
     * list marks its single action. Otherwise half the entries, rounded down, are chosen without
     * repeats, so 5 candidates give 2 marked. An empty list does nothing.
     */
    public void setActionEndingTime(ArrayList<Integer> currentTimeArr, int countVal) {
        if (currentTimeArr.size() > 0) {
            int endCount = currentTimeArr.size() / 2;
            if (endCount == 0) {
                // With one candidate, size / 2 is 0, so this branch marks that single action
                // instead of marking none.
                trainingReformer.actionModels.get(currentTimeArr.get(0)).endingTime = countVal;
                LogUtils.d("被选中要倒数的动作：", trainingReformer.actionModels.get(currentTimeArr.get(0)).actionName);
            } else {
                HashSet<Integer> set = new HashSet<>();
                // Drawing positions into a HashSet discards repeated draws, so the loop keeps
                // drawing until it holds endCount distinct positions.
                while (set.size() < endCount) {
                    set.add(StringUtils.getRandom(0,currentTimeArr.size()-1));
                }
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    int localVal = (int) iterator.next();
                    // A chosen position is mapped back through currentTimeArr to an action index,
                    // and that action gets countVal as its endingTime.
                    trainingReformer.actionModels.get(currentTimeArr.get(localVal)).endingTime = countVal;
                    LogUtils.d("被选中要倒数的动作：", trainingReformer.actionModels.get(currentTimeArr.get(localVal)).actionName);
                }
            }
        }
    }

    /**
     * Assigns ending counts across a whole plan. It walks training stages only and skips rests,
     * sorts actions into four buckets by length, and has setActionEndingTime mark about half of
     * each bucket. Counted actions of 15 to 19 reps and timed actions of 20 to 29 seconds get
     * endingTime 3; 20 or more reps and 30 or more seconds get 5. Shorter actions are left as they
     * are. Selection is random and old marks are never cleared, so repeated calls can add marks.
     */
    public void getEndingTipsAction() {
        ArrayList<Integer> arrLocal_1 = new ArrayList<>();
        ArrayList<Integer> arrTemp_1 = new ArrayList<>();
        ArrayList<Integer> arrSecond_1 = new ArrayList<>();
        ArrayList<Integer> arrSecond_2 = new ArrayList<>();
        // Only stages whose isTrainStage is true contribute, so actions in other stages get no
        // endingTime from here.
        for (StageModel stageModel : trainingReformer.stageArr) {
            if (!stageModel.isTrainStage()) continue;
            for (ActionModel actionModel : stageModel.actionArray) {
                // Rests are skipped. Timed and counted actions use separate thresholds because
                // their actionDuration is read as seconds in one case and repetitions in the
                // other.
                if (actionModel.isRest()) continue;
                if (actionModel.isSecond()) {
                    int currentAmount = StringUtils.string2Int(actionModel.actionDuration);
                    if (currentAmount >= 30) {
                        //30秒及以上的动作
                        arrSecond_2.add(actionModel.actionIndex);
                    } else if (currentAmount >= 20){
                        //20～29秒的动作
                        arrSecond_1.add(actionModel.actionIndex);
                    }
                } else {
                    int currentAmount = StringUtils.string2Int(actionModel.actionDuration);
                    if (currentAmount >= 20) {
                        //20次及以上的动作
                        arrTemp_1.add(actionModel.actionIndex);
                    } else if (currentAmount >= 15){
                        //15～19次的动作
                        arrLocal_1.add(actionModel.actionIndex);
                    }
                }
            }
        }
        LogUtils.d("aa", String.format("15～19次的动作有%d个，20次及以上的动作有%d个，20～29秒的动作有%d个，30秒及以上的动作有%d个",
                arrLocal_1.size(),arrTemp_1.size(),arrSecond_1.size(),arrSecond_2.size()));
        // Example: counted actions of 16, 18 and 25 reps put two indices in arrLocal_1 and one in
        // arrTemp_1. One of the first two then gets endingTime 3, and the third gets 5.
        setActionEndingTime(arrLocal_1,3);
        setActionEndingTime(arrTemp_1,5);
        setActionEndingTime(arrSecond_1,3);
        setActionEndingTime(arrSecond_2,5);
    }
    
    /**
     * Lists the actions of a plan whose actionType is "0", in stage order and then action order. A
     * null plan returns null, not an empty list, so callers must check for null.
     */
    public ArrayList<ActionModel> actionPreview(PlanModel planModel) {
        ArrayList<ActionModel> localAM = null;
        if (planModel != null) {
            localAM = new ArrayList<>();
            for (StageModel sm : planModel.stageArray) {
                for (ActionModel am : sm.actionArray) {
                    if ("0".equals(am.actionType)) {
                        localAM.add(am);
                    }
                }
            }
        }
        return localAM;
    }


    /**
     * Plays one random encouragement clip once the session passes 40% of its planned length. The
     * trainingReformer parameter shadows the field, so every check, and the playedProgressAudio
     * flag, apply to the object passed in. It does nothing outside a training stage, during a
     * rest, while tips audio is flagged as playing, or after it has fired once.
     */
    public void playProgressSound(Context context, TrainingReformer trainingReformer, Callback<String> backCall) {
    	//现在主训阶段，动作不是休息动作，而且没有播放提示语音和激励语音
        if (trainingReformer.currentStageModel == null || !trainingReformer.currentStageModel.isTrainStage() || trainingReformer.currentActionModel.isRest() || trainingReformer.isPlayingTipsAudio || trainingReformer.playedProgressAudio)
            return;
        // The threshold is 0.4 of trainDuration scaled by 60. trainDuration 20 gives 0.4 * 60 * 20
        // = 480, so the clip is chosen once totTimeCount exceeds 480.
        float currentPro = (float) (0.4 * (60.0F * trainingReformer.trainDuration));
        if (trainingReformer.totTimeCount > currentPro) {
            // The flag is set before the asset listing, so a failed listing still counts as the
            // one attempt and is not retried.
            trainingReformer.playedProgressAudio = true;
            try {
                // File names are listed from the app assets at call time and one is picked with
                // StringUtils.getRandom. backCall receives the folder and that name joined by a
                // slash.
                String[] temp = context.getResources().getAssets().list("Sounds/Encourage");
                backCall.callback(String.format("%s/%s", "Sounds/Encourage", temp[StringUtils.getRandom(0,temp.length)]));
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
    }

    public void showVolumeDialog() {
        video01View.showVolumeDialog();
    }

    public void showCloseDialog() {
        video01View.showCloseDialog();
    }

    /**
     * Reads the current configuration on each call, so the answer follows rotation without any
     * caching.
     */
    public boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
	
	/**
	 * Compares totTimeCount with a third of trainDuration scaled by 60. trainDuration 30 gives a
	 * threshold of 600, and the method returns true from 600 upward.
	 */
	public boolean isOverOneThirdOfTime(){
    	if (trainingReformer.totTimeCount >= 60 * trainingReformer.trainDuration / 3) return true;
    	return false;
	}

    /**
     * Builds the guide-voice asset paths for an action id, in random order. A stored name without
     * an underscore becomes actionVoice/NAME.mp3. A name with an underscore goes into a folder
     * named by everything before its last underscore, so a name a_b_c maps to
     * actionVoice/a_b/a_b_c.mp3. An id with no entry yields an empty list, never null.
     */
    public List<String> getActionGuideVoice(ActionModel actionModel) {
        List<String> voiceList = new ArrayList<>();

        // The lookup goes through the lazily built key and value tables, so the first call on this
        // presenter builds both.
        List<String> lstValue =  getLstValue(actionModel.actionId);
        if (lstValue != null) {
            int size = lstValue.size();
            Random random = new Random();
            for (String str : lstValue) {
                if (!str.contains("_")) {
                    voiceList.add(String.format("actionVoice/%s.mp3", str));
                } else {
                    // lastIndexOf picks the final underscore, so any earlier underscores stay in
                    // the folder name.
                    voiceList.add(String.format("actionVoice/%s/%s.mp3", str.substring(0,str.lastIndexOf("_")) ,str));
                }
            }
            // Swaps each position with a random position anywhere in the list, so the order of
            // voices differs between calls. initAction calls this for each action it sets up, so
            // revisiting an action can reorder its voices.
            for (int i = 0; i < size; i++) {
                Collections.swap(voiceList,i,random.nextInt(size));
            }
        }
        return voiceList;
    }

    /**
     * Formats the count display as current / total, for example "7 / 12". The part from the first
     * slash to the end is shrunk to 0.5 of the text size in landscape or 0.43 in portrait. A slash
     * inside currentVal would move the start of the shrunk part there.
     */
    public SpannableString getActionTimeStr(Context context, String currentVal) {
        String secondVal = currentVal + " / " + trainingReformer.currentActionModel.actionDuration;
        float val = isLandscape(context) ? 0.5f : 0.43f;
        SpannableString ss = new SpannableString(secondVal);
        RelativeSizeSpan spanSizeH = new RelativeSizeSpan(val);
        ss.setSpan(spanSizeH, ss.toString().indexOf("/"), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Parallel lookup tables: the key at position i pairs with the value at position i. Keys
     * repeat, and each repetition gives that id one more value. Both lists are null until the
     * first getLstValue call and are never rebuilt afterwards.
     */
    private List<String> lstKey = null;
    private List<String> lstValue = null;
    /**
     * Linear scan returning every position whose key equals the given id, in table order. An id
     * that StringUtils.isNull rejects returns an empty list before lstKey is touched.
     */
    private List<Integer> getIndex(String key) {
        List<Integer> index = new ArrayList<>();
        if (StringUtils.isNull(key)) return index;
        for (int i = 0; i < lstKey.size(); i++) {
            if (key.equals(lstKey.get(i))) {
                index.add(i);
            }
        }
        return index;
    }

    /**
     * Resolves an id to its values by taking the positions from getIndex and reading lstValue at
     * each one. An id stored at positions 4 and 9 returns the values at 4 and 9, in that order. No
     * match returns null, which getActionGuideVoice turns into an empty voice list.
     */
    private List<String> getLstValue(String key) {
        // Both tables are built on first use. lstValue must be at least as long as lstKey, or a
        // match near the end would index past it and throw.
        if (lstKey == null) setLstKey();
        if (lstValue == null) setLstValue();
        List<Integer> indexs = getIndex(key);
        List<String> currentValue = null;
        if (indexs.size() != 0) {
            currentValue = new ArrayList<>();
            for (int ind :indexs) {
                currentValue.add(lstValue.get(ind));
            }
        }
        return currentValue;
    }

    /**
     * Fills the key side of the table. An id repeated n times gets n voice names, taken from the
     * same positions in setLstValue. Adding, removing or moving a key without the matching value
     * shifts every later pairing by one.
     */
    private void setLstKey() {
        lstKey = new ArrayList<>();
        // Order does not affect lookup, which scans the whole list, but positions must match
        // setLstValue one for one.
        lstKey.add("825");
lstKey.add("807");
lstKey.add("800");
lstKey.add("528");
lstKey.add("527");
lstKey.add("526");
lstKey.add("525");
lstKey.add("524");
lstKey.add("523");
lstKey.add("522");
lstKey.add("521");
lstKey.add("520");
lstKey.add("519");
lstKey.add("518");
lstKey.add("517");
lstKey.add("516");
lstKey.add("515");
lstKey.add("514");
lstKey.add("512");
lstKey.add("512");
lstKey.add("511");
lstKey.add("511");
lstKey.add("510");
lstKey.add("510");
lstKey.add("509");
lstKey.add("509");
lstKey.add("508");
lstKey.add("507");
lstKey.add("506");
lstKey.add("506");
lstKey.add("505");
lstKey.add("505");
lstKey.add("504");
lstKey.add("503");
lstKey.add("502");
lstKey.add("501");
lstKey.add("499");
lstKey.add("499");
lstKey.add("499");
lstKey.add("498");
lstKey.add("498");
lstKey.add("498");
lstKey.add("497");
lstKey.add("496");
lstKey.add("494");
lstKey.add("494");
lstKey.add("493");
lstKey.add("492");
lstKey.add("491");
lstKey.add("490");
lstKey.add("489");
lstKey.add("489");
lstKey.add("488");
lstKey.add("487");
lstKey.add("486");
lstKey.add("486");
lstKey.add("486");
lstKey.add("485");
lstKey.add("485");
lstKey.add("485");
lstKey.add("484");
lstKey.add("484");
lstKey.add("483");
lstKey.add("483");
lstKey.add("482");
lstKey.add("482");
lstKey.add("481");
lstKey.add("481");
lstKey.add("480");
lstKey.add("480");
lstKey.add("479");
lstKey.add("479");
lstKey.add("478");
lstKey.add("477");
lstKey.add("474");
lstKey.add("474");
lstKey.add("473");
lstKey.add("473");
lstKey.add("472");
lstKey.add("472");
lstKey.add("472");
lstKey.add("469");
lstKey.add("468");
lstKey.add("466");
lstKey.add("465");
lstKey.add("464");
lstKey.add("463");
lstKey.add("463");
lstKey.add("462");
lstKey.add("462");
lstKey.add("461");
lstKey.add("460");
// Ids 459 and 1161 alternate here. getIndex collects matches anywhere in the list, so each still
// gathers both of its values, in position order.
lstKey.add("459");
lstKey.add("1161");
lstKey.add("459");
lstKey.add("1161");
lstKey.add("458");
lstKey.add("458");
lstKey.add("457");
lstKey.add("457");
lstKey.add("456");
lstKey.add("456");
lstKey.add("455");
lstKey.add("455");
lstKey.add("454");
// 453 fills eight consecutive positions, so its lookup returns eight voice names. getTimingArr and
// getTimingArr2 produce at most three cues, so at most three of those eight play for one action.
lstKey.add("453");
lstKey.add("453");
lstKey.add("453");
lstKey.add("453");
lstKey.add("453");
lstKey.add("453");
lstKey.add("453");
lstKey.add("453");
lstKey.add("452");
lstKey.add("452");
lstKey.add("451");
lstKey.add("450");
lstKey.add("449");
lstKey.add("449");
lstKey.add("448");
lstKey.add("447");
lstKey.add("446");
lstKey.add("446");
lstKey.add("442");
lstKey.add("442");
lstKey.add("441");
lstKey.add("441");
lstKey.add("440");
lstKey.add("440");
lstKey.add("440");
lstKey.add("439");
lstKey.add("439");
lstKey.add("438");
lstKey.add("438");
lstKey.add("437");
lstKey.add("437");
lstKey.add("437");
lstKey.add("436");
lstKey.add("436");
lstKey.add("435");
lstKey.add("435");
lstKey.add("434");
lstKey.add("433");
lstKey.add("433");
lstKey.add("432");
lstKey.add("432");
lstKey.add("431");
lstKey.add("430");
lstKey.add("429");
lstKey.add("429");
lstKey.add("428");
lstKey.add("428");
lstKey.add("427");
lstKey.add("427");
lstKey.add("426");
lstKey.add("426");
lstKey.add("421");
lstKey.add("421");
lstKey.add("421");
lstKey.add("420");
lstKey.add("420");
lstKey.add("419");
lstKey.add("419");
lstKey.add("418");
lstKey.add("417");
lstKey.add("416");
lstKey.add("415");
lstKey.add("414");
lstKey.add("413");
lstKey.add("412");
lstKey.add("409");
lstKey.add("408");
lstKey.add("399");
lstKey.add("398");
lstKey.add("397");
lstKey.add("396");
lstKey.add("395");
lstKey.add("394");
lstKey.add("393");
lstKey.add("392");
lstKey.add("391");
lstKey.add("390");
lstKey.add("387");
lstKey.add("386");
lstKey.add("383");
lstKey.add("382");
lstKey.add("375");
lstKey.add("374");
lstKey.add("373");
lstKey.add("372");
lstKey.add("371");
lstKey.add("370");
lstKey.add("367");
lstKey.add("367");
lstKey.add("365");
lstKey.add("364");
lstKey.add("364");
lstKey.add("363");
lstKey.add("363");
lstKey.add("363");
lstKey.add("363");
lstKey.add("362");
lstKey.add("362");
lstKey.add("362");
lstKey.add("361");
lstKey.add("361");
lstKey.add("360");
lstKey.add("360");
lstKey.add("359");
lstKey.add("358");
lstKey.add("357");
lstKey.add("357");
lstKey.add("357");
lstKey.add("356");
lstKey.add("356");
lstKey.add("356");
lstKey.add("355");
lstKey.add("355");
lstKey.add("355");
lstKey.add("354");
lstKey.add("353");
lstKey.add("351");
lstKey.add("350");
lstKey.add("349");
lstKey.add("348");
lstKey.add("347");
lstKey.add("346");
lstKey.add("346");
lstKey.add("345");
lstKey.add("345");
lstKey.add("345");
lstKey.add("344");
lstKey.add("343");
lstKey.add("343");
lstKey.add("343");
lstKey.add("342");
lstKey.add("342");
lstKey.add("342");
lstKey.add("341");
lstKey.add("341");
lstKey.add("341");
lstKey.add("340");
lstKey.add("339");
lstKey.add("338");
lstKey.add("337");
lstKey.add("337");
lstKey.add("336");
lstKey.add("336");
lstKey.add("336");
lstKey.add("333");
lstKey.add("332");
lstKey.add("331");
lstKey.add("331");
lstKey.add("330");
lstKey.add("330");
lstKey.add("330");
lstKey.add("329");
lstKey.add("329");
lstKey.add("324");
lstKey.add("323");
lstKey.add("322");
lstKey.add("321");
lstKey.add("320");
lstKey.add("320");
lstKey.add("319");
lstKey.add("318");
lstKey.add("317");
lstKey.add("316");
lstKey.add("316");
lstKey.add("315");
lstKey.add("315");
lstKey.add("314");
lstKey.add("314");
lstKey.add("312");
lstKey.add("311");
lstKey.add("311");
lstKey.add("310");
lstKey.add("310");
lstKey.add("309");
lstKey.add("309");
lstKey.add("308");
lstKey.add("307");
lstKey.add("307");
lstKey.add("306");
lstKey.add("306");
lstKey.add("305");
lstKey.add("305");
lstKey.add("305");
lstKey.add("304");
lstKey.add("304");
lstKey.add("303");
lstKey.add("303");
lstKey.add("302");
lstKey.add("302");
lstKey.add("301");
lstKey.add("300");
lstKey.add("299");
lstKey.add("298");
lstKey.add("297");
lstKey.add("297");
lstKey.add("296");
lstKey.add("295");
lstKey.add("294");
lstKey.add("293");
lstKey.add("293");
lstKey.add("292");
lstKey.add("292");
lstKey.add("291");
lstKey.add("291");
lstKey.add("290");
lstKey.add("290");
lstKey.add("286");
lstKey.add("286");
lstKey.add("285");
lstKey.add("285");
lstKey.add("284");
lstKey.add("284");
lstKey.add("283");
lstKey.add("283");
lstKey.add("282");
lstKey.add("282");
lstKey.add("281");
lstKey.add("281");
lstKey.add("280");
lstKey.add("280");
lstKey.add("280");
lstKey.add("279");
lstKey.add("278");
lstKey.add("277");
lstKey.add("276");
lstKey.add("276");
lstKey.add("275");
lstKey.add("275");
lstKey.add("274");
lstKey.add("274");
lstKey.add("274");
lstKey.add("274");
lstKey.add("274");
lstKey.add("274");
lstKey.add("273");
lstKey.add("273");
lstKey.add("273");
lstKey.add("273");
lstKey.add("273");
lstKey.add("273");
lstKey.add("272");
lstKey.add("272");
lstKey.add("272");
lstKey.add("272");
lstKey.add("272");
lstKey.add("271");
lstKey.add("271");
lstKey.add("271");
lstKey.add("271");
lstKey.add("270");
lstKey.add("270");
lstKey.add("270");
lstKey.add("270");
lstKey.add("269");
lstKey.add("269");
lstKey.add("269");
lstKey.add("269");
lstKey.add("268");
lstKey.add("268");
lstKey.add("268");
lstKey.add("268");
lstKey.add("268");
lstKey.add("268");
lstKey.add("266");
lstKey.add("265");
lstKey.add("265");
lstKey.add("265");
lstKey.add("264");
lstKey.add("264");
lstKey.add("262");
lstKey.add("262");
lstKey.add("261");
lstKey.add("261");
lstKey.add("260");
lstKey.add("260");
lstKey.add("259");
lstKey.add("259");
lstKey.add("258");
lstKey.add("258");
lstKey.add("257");
lstKey.add("257");
lstKey.add("256");
lstKey.add("256");
lstKey.add("256");
lstKey.add("255");
lstKey.add("254");
lstKey.add("253");
lstKey.add("252");
lstKey.add("252");
lstKey.add("251");
lstKey.add("251");
lstKey.add("250");
lstKey.add("249");
lstKey.add("248");
lstKey.add("247");
lstKey.add("246");
lstKey.add("245");
lstKey.add("244");
lstKey.add("243");
lstKey.add("242");
lstKey.add("241");
lstKey.add("241");
lstKey.add("240");
lstKey.add("240");
lstKey.add("239");
lstKey.add("238");
lstKey.add("237");
lstKey.add("237");
lstKey.add("236");
lstKey.add("234");
lstKey.add("234");
lstKey.add("233");
lstKey.add("233");
lstKey.add("232");
lstKey.add("232");
lstKey.add("231");
lstKey.add("231");
lstKey.add("231");
lstKey.add("230");
lstKey.add("230");
lstKey.add("229");
lstKey.add("229");
lstKey.add("228");
lstKey.add("228");
lstKey.add("227");
lstKey.add("227");
lstKey.add("226");
lstKey.add("225");
lstKey.add("225");
lstKey.add("224");
lstKey.add("224");
lstKey.add("223");
lstKey.add("223");
lstKey.add("223");
lstKey.add("223");
lstKey.add("222");
lstKey.add("222");
lstKey.add("222");
lstKey.add("222");
lstKey.add("221");
lstKey.add("221");
lstKey.add("220");
lstKey.add("220");
lstKey.add("220");
lstKey.add("219");
lstKey.add("219");
lstKey.add("219");
lstKey.add("218");
lstKey.add("217");
lstKey.add("216");
lstKey.add("215");
lstKey.add("214");
lstKey.add("213");
lstKey.add("213");
lstKey.add("212");
lstKey.add("212");
lstKey.add("211");
lstKey.add("210");
lstKey.add("209");
lstKey.add("208");
lstKey.add("207");
lstKey.add("206");
lstKey.add("206");
lstKey.add("205");
lstKey.add("205");
lstKey.add("204");
lstKey.add("203");
lstKey.add("202");
lstKey.add("201");
lstKey.add("201");
lstKey.add("201");
lstKey.add("200");
lstKey.add("200");
lstKey.add("200");
lstKey.add("200");
lstKey.add("199");
lstKey.add("199");
lstKey.add("199");
lstKey.add("199");
lstKey.add("198");
lstKey.add("198");
lstKey.add("197");
lstKey.add("197");
lstKey.add("196");
lstKey.add("196");
lstKey.add("195");
lstKey.add("195");
lstKey.add("195");
lstKey.add("194");
lstKey.add("194");
lstKey.add("193");
lstKey.add("192");
lstKey.add("191");
lstKey.add("191");
lstKey.add("190");
lstKey.add("190");
lstKey.add("189");
lstKey.add("188");
lstKey.add("188");
lstKey.add("188");
lstKey.add("187");
lstKey.add("187");
lstKey.add("187");
lstKey.add("186");
lstKey.add("186");
lstKey.add("185");
lstKey.add("185");
lstKey.add("184");
lstKey.add("184");
lstKey.add("183");
lstKey.add("183");
lstKey.add("182");
lstKey.add("182");
lstKey.add("181");
lstKey.add("181");
lstKey.add("180");
lstKey.add("180");
lstKey.add("179");
lstKey.add("179");
lstKey.add("179");
lstKey.add("178");
lstKey.add("178");
lstKey.add("178");
lstKey.add("177");
lstKey.add("177");
lstKey.add("177");
lstKey.add("176");
lstKey.add("175");
lstKey.add("175");
lstKey.add("174");
lstKey.add("174");
lstKey.add("174");
lstKey.add("173");
lstKey.add("173");
lstKey.add("172");
lstKey.add("171");
lstKey.add("171");
lstKey.add("171");
lstKey.add("170");
lstKey.add("170");
lstKey.add("169");
lstKey.add("169");
lstKey.add("168");
lstKey.add("168");
lstKey.add("168");
lstKey.add("165");
lstKey.add("164");
lstKey.add("163");
lstKey.add("161");
lstKey.add("160");
lstKey.add("159");
lstKey.add("158");
lstKey.add("156");
lstKey.add("156");
lstKey.add("155");
lstKey.add("155");
lstKey.add("154");
lstKey.add("154");
lstKey.add("152");
lstKey.add("151");
lstKey.add("149");
lstKey.add("147");
lstKey.add("147");
lstKey.add("146");
lstKey.add("146");
lstKey.add("145");
lstKey.add("145");
lstKey.add("145");
lstKey.add("144");
lstKey.add("144");
lstKey.add("144");
lstKey.add("143");
lstKey.add("143");
lstKey.add("143");
lstKey.add("142");
lstKey.add("142");
lstKey.add("141");
lstKey.add("141");
lstKey.add("140");
lstKey.add("140");
lstKey.add("140");
lstKey.add("139");
lstKey.add("138");
lstKey.add("138");
lstKey.add("138");
lstKey.add("138");
lstKey.add("137");
lstKey.add("137");
lstKey.add("135");
lstKey.add("135");
lstKey.add("133");
lstKey.add("133");
lstKey.add("132");
lstKey.add("132");
lstKey.add("131");
lstKey.add("131");
lstKey.add("130");
lstKey.add("129");
lstKey.add("128");
lstKey.add("128");
lstKey.add("127");
lstKey.add("127");
lstKey.add("126");
lstKey.add("126");
lstKey.add("125");
lstKey.add("124");
lstKey.add("121");
lstKey.add("120");
lstKey.add("118");
lstKey.add("118");
lstKey.add("117");
lstKey.add("117");
lstKey.add("117");
lstKey.add("116");
lstKey.add("116");
lstKey.add("116");
lstKey.add("115");
lstKey.add("115");
lstKey.add("115");
lstKey.add("114");
lstKey.add("114");
lstKey.add("114");
lstKey.add("111");
lstKey.add("111");
lstKey.add("111");
lstKey.add("110");
lstKey.add("108");
lstKey.add("108");
lstKey.add("108");
lstKey.add("107");
lstKey.add("107");
lstKey.add("107");
lstKey.add("106");
lstKey.add("105");
lstKey.add("104");
lstKey.add("104");
lstKey.add("104");
lstKey.add("103");
lstKey.add("103");
lstKey.add("103");
lstKey.add("102");
lstKey.add("102");
lstKey.add("101");
lstKey.add("101");
lstKey.add("100");
lstKey.add("100");
lstKey.add("100");
lstKey.add("97");
lstKey.add("97");
lstKey.add("97");
lstKey.add("96");
lstKey.add("95");
lstKey.add("93");
lstKey.add("93");
lstKey.add("92");
lstKey.add("92");
lstKey.add("92");
lstKey.add("91");
lstKey.add("91");
lstKey.add("91");
lstKey.add("90");
lstKey.add("90");
lstKey.add("90");
lstKey.add("90");
lstKey.add("89");
lstKey.add("89");
lstKey.add("89");
lstKey.add("89");
lstKey.add("88");
lstKey.add("88");
lstKey.add("87");
lstKey.add("87");
lstKey.add("86");
lstKey.add("86");
lstKey.add("86");
lstKey.add("85");
lstKey.add("85");
lstKey.add("85");
lstKey.add("84");
lstKey.add("84");
lstKey.add("84");
lstKey.add("83");
lstKey.add("83");
lstKey.add("82");
lstKey.add("82");
lstKey.add("81");
lstKey.add("81");
lstKey.add("80");
lstKey.add("79");
lstKey.add("79");
lstKey.add("79");
lstKey.add("78");
lstKey.add("78");
lstKey.add("78");
lstKey.add("77");
lstKey.add("77");
lstKey.add("77");
lstKey.add("76");
lstKey.add("76");
lstKey.add("76");
lstKey.add("76");
lstKey.add("75");
lstKey.add("75");
lstKey.add("75");
lstKey.add("75");
lstKey.add("74");
lstKey.add("74");
lstKey.add("73");
lstKey.add("73");
lstKey.add("72");
lstKey.add("70");
lstKey.add("69");
lstKey.add("67");
lstKey.add("66");
lstKey.add("65");
lstKey.add("64");
lstKey.add("64");
lstKey.add("63");
lstKey.add("63");
lstKey.add("62");
lstKey.add("61");
lstKey.add("60");
lstKey.add("59");
lstKey.add("58");
lstKey.add("56");
lstKey.add("55");
lstKey.add("54");
lstKey.add("53");
lstKey.add("53");
lstKey.add("52");
lstKey.add("52");
lstKey.add("48");
lstKey.add("48");
lstKey.add("47");
lstKey.add("47");
lstKey.add("47");
lstKey.add("46");
lstKey.add("46");
lstKey.add("46");
lstKey.add("45");
lstKey.add("44");
lstKey.add("43");
lstKey.add("43");
lstKey.add("42");
lstKey.add("42");
lstKey.add("41");
lstKey.add("41");
lstKey.add("40");
lstKey.add("40");
lstKey.add("39");
lstKey.add("39");
lstKey.add("39");
lstKey.add("38");
lstKey.add("38");
lstKey.add("38");
lstKey.add("38");
lstKey.add("37");
lstKey.add("37");
lstKey.add("37");
lstKey.add("36");
lstKey.add("36");
lstKey.add("36");
lstKey.add("35");
lstKey.add("34");
lstKey.add("33");
lstKey.add("33");
lstKey.add("32");
lstKey.add("32");
lstKey.add("29");
lstKey.add("29");
lstKey.add("29");
lstKey.add("29");
lstKey.add("28");
lstKey.add("27");
lstKey.add("26");
lstKey.add("26");
lstKey.add("25");
lstKey.add("25");
lstKey.add("25");
lstKey.add("25");
lstKey.add("24");
lstKey.add("23");
lstKey.add("22");
lstKey.add("21");
lstKey.add("21");
lstKey.add("21");
lstKey.add("19");
lstKey.add("19");
lstKey.add("17");
lstKey.add("17");
lstKey.add("16");
lstKey.add("16");
lstKey.add("16");
lstKey.add("15");
lstKey.add("15");
lstKey.add("14");
lstKey.add("14");
lstKey.add("12");
lstKey.add("12");
lstKey.add("10");
lstKey.add("9");
lstKey.add("9");
lstKey.add("9");
lstKey.add("7");
lstKey.add("6");
lstKey.add("5");
lstKey.add("4");
lstKey.add("4");
lstKey.add("4");
lstKey.add("3");
lstKey.add("3");
lstKey.add("2");
lstKey.add("1");
// Ids stop descending from this point. Lookup does not depend on order, only on each key lining up
// with its value.
lstKey.add("870");
lstKey.add("870");
lstKey.add("870");
lstKey.add("871");
lstKey.add("871");
lstKey.add("871");
lstKey.add("872");
lstKey.add("873");
lstKey.add("873");
lstKey.add("874");
lstKey.add("874");
lstKey.add("875");
lstKey.add("875");
lstKey.add("875");
lstKey.add("875");
lstKey.add("876");
lstKey.add("876");
lstKey.add("876");
lstKey.add("876");
lstKey.add("877");
lstKey.add("877");
lstKey.add("877");
lstKey.add("878");
lstKey.add("878");
lstKey.add("878");
lstKey.add("879");
lstKey.add("879");
lstKey.add("879");
lstKey.add("880");
lstKey.add("880");
lstKey.add("880");
lstKey.add("881");
lstKey.add("881");
lstKey.add("881");
lstKey.add("882");
lstKey.add("882");
lstKey.add("882");
lstKey.add("883");
lstKey.add("883");
lstKey.add("883");
lstKey.add("884");
lstKey.add("884");
lstKey.add("884");
lstKey.add("885");
lstKey.add("885");
lstKey.add("885");
lstKey.add("886");
lstKey.add("886");
lstKey.add("886");
// 390, 392 and 391 already appear earlier in the table. These later positions add more values to
// the same ids, so a lookup returns the earlier values followed by these.
lstKey.add("390");
lstKey.add("392");
lstKey.add("391");
lstKey.add("887");
lstKey.add("888");
lstKey.add("889");
lstKey.add("889");
lstKey.add("890");
lstKey.add("890");
lstKey.add("892");
lstKey.add("891");
lstKey.add("893");
lstKey.add("893");
lstKey.add("893");
lstKey.add("894");
lstKey.add("894");
lstKey.add("894");
lstKey.add("1152");
lstKey.add("1152");
lstKey.add("896");
lstKey.add("896");
lstKey.add("897");
lstKey.add("897");
lstKey.add("897");
lstKey.add("898");
lstKey.add("898");
lstKey.add("898");
lstKey.add("899");
lstKey.add("899");
lstKey.add("899");
lstKey.add("901");
lstKey.add("901");
lstKey.add("901");
lstKey.add("900");
lstKey.add("900");
lstKey.add("900");
lstKey.add("902");
lstKey.add("902");
lstKey.add("902");
lstKey.add("903");
lstKey.add("903");
lstKey.add("904");
lstKey.add("904");
lstKey.add("905");
lstKey.add("905");
lstKey.add("905");
lstKey.add("907");
lstKey.add("907");
lstKey.add("907");
lstKey.add("906");
lstKey.add("906");
lstKey.add("906");
lstKey.add("908");
lstKey.add("908");
lstKey.add("908");
lstKey.add("910");
lstKey.add("910");
lstKey.add("910");
lstKey.add("910");
lstKey.add("912");
lstKey.add("912");
lstKey.add("912");
lstKey.add("912");
lstKey.add("909");
lstKey.add("909");
lstKey.add("909");
lstKey.add("909");
lstKey.add("911");
lstKey.add("911");
lstKey.add("911");
lstKey.add("911");
lstKey.add("915");
lstKey.add("915");
lstKey.add("915");
lstKey.add("914");
lstKey.add("914");
lstKey.add("914");
lstKey.add("913");
lstKey.add("913");
lstKey.add("913");
lstKey.add("916");
lstKey.add("916");
lstKey.add("916");
lstKey.add("917");
lstKey.add("917");
lstKey.add("918");
lstKey.add("918");
lstKey.add("919");
lstKey.add("919");
lstKey.add("920");
lstKey.add("920");
lstKey.add("921");
lstKey.add("921");
lstKey.add("921");
lstKey.add("922");
lstKey.add("922");
lstKey.add("922");
lstKey.add("924");
lstKey.add("926");
lstKey.add("923");
lstKey.add("925");
lstKey.add("927");
lstKey.add("927");
lstKey.add("927");
lstKey.add("929");
lstKey.add("929");
lstKey.add("929");
lstKey.add("930");
lstKey.add("930");
lstKey.add("930");
lstKey.add("932");
lstKey.add("932");
lstKey.add("932");
lstKey.add("931");
lstKey.add("931");
lstKey.add("931");
lstKey.add("933");
lstKey.add("933");
lstKey.add("933");
lstKey.add("934");
lstKey.add("934");
lstKey.add("934");
lstKey.add("935");
lstKey.add("935");
lstKey.add("935");
lstKey.add("936");
lstKey.add("936");
lstKey.add("936");
lstKey.add("937");
lstKey.add("937");
lstKey.add("937");
lstKey.add("938");
lstKey.add("938");
lstKey.add("939");
lstKey.add("939");
lstKey.add("940");
lstKey.add("940");
lstKey.add("940");
// 943, 942 and 941 cycle three times, so each id collects three values, taken from its own
// positions in the cycle.
lstKey.add("943");
lstKey.add("942");
lstKey.add("941");
lstKey.add("943");
lstKey.add("942");
lstKey.add("941");
lstKey.add("943");
lstKey.add("942");
lstKey.add("941");
lstKey.add("944");
lstKey.add("944");
lstKey.add("944");
lstKey.add("945");
lstKey.add("945");
lstKey.add("945");
lstKey.add("946");
lstKey.add("946");
lstKey.add("946");
lstKey.add("947");
lstKey.add("947");
lstKey.add("947");
lstKey.add("948");
lstKey.add("948");
lstKey.add("949");
lstKey.add("949");
lstKey.add("950");
lstKey.add("950");
lstKey.add("950");
lstKey.add("951");
lstKey.add("951");
lstKey.add("951");
lstKey.add("952");
lstKey.add("952");
lstKey.add("952");
lstKey.add("953");
lstKey.add("953");
lstKey.add("953");
lstKey.add("954");
lstKey.add("954");
lstKey.add("955");
lstKey.add("955");
lstKey.add("956");
lstKey.add("956");
lstKey.add("956");
lstKey.add("957");
lstKey.add("957");
lstKey.add("957");
lstKey.add("958");
lstKey.add("958");
lstKey.add("958");
lstKey.add("959");
lstKey.add("959");
lstKey.add("959");
lstKey.add("960");
lstKey.add("960");
lstKey.add("960");
lstKey.add("960");
lstKey.add("961");
lstKey.add("961");
lstKey.add("961");
lstKey.add("961");
lstKey.add("962");
lstKey.add("962");
lstKey.add("962");
lstKey.add("963");
lstKey.add("963");
lstKey.add("963");
lstKey.add("964");
lstKey.add("964");
lstKey.add("964");
lstKey.add("965");
lstKey.add("965");
lstKey.add("965");
lstKey.add("966");
lstKey.add("966");
lstKey.add("966");
lstKey.add("967");
lstKey.add("967");
lstKey.add("967");
lstKey.add("969");
lstKey.add("969");
lstKey.add("971");
lstKey.add("971");
lstKey.add("968");
lstKey.add("968");
lstKey.add("970");
lstKey.add("970");
lstKey.add("972");
lstKey.add("972");
lstKey.add("973");
lstKey.add("973");
lstKey.add("974");
lstKey.add("976");
lstKey.add("976");
lstKey.add("976");
lstKey.add("978");
lstKey.add("978");
lstKey.add("978");
lstKey.add("975");
lstKey.add("975");
lstKey.add("975");
lstKey.add("977");
lstKey.add("977");
lstKey.add("977");
// Ids 833 to 836 sit between runs of larger ids. Their values are whatever sits at the same
// positions in setLstValue.
lstKey.add("833");
lstKey.add("833");
lstKey.add("834");
lstKey.add("834");
lstKey.add("835");
lstKey.add("835");
lstKey.add("836");
lstKey.add("836");
lstKey.add("979");
lstKey.add("980");
lstKey.add("980");
lstKey.add("981");
lstKey.add("981");
lstKey.add("982");
lstKey.add("982");
lstKey.add("983");
lstKey.add("983");
lstKey.add("984");
lstKey.add("984");
lstKey.add("985");
lstKey.add("985");
lstKey.add("986");
lstKey.add("986");
lstKey.add("987");
lstKey.add("987");
lstKey.add("989");
lstKey.add("988");
lstKey.add("991");
lstKey.add("991");
lstKey.add("991");
lstKey.add("993");
lstKey.add("993");
lstKey.add("993");
lstKey.add("990");
lstKey.add("990");
lstKey.add("990");
lstKey.add("992");
lstKey.add("992");
lstKey.add("992");
lstKey.add("994");
lstKey.add("994");
lstKey.add("994");
lstKey.add("994");
lstKey.add("995");
lstKey.add("995");
lstKey.add("995");
lstKey.add("995");
lstKey.add("996");
lstKey.add("996");
lstKey.add("996");
lstKey.add("997");
lstKey.add("997");
lstKey.add("997");
lstKey.add("998");
lstKey.add("998");
lstKey.add("998");
lstKey.add("999");
lstKey.add("999");
lstKey.add("999");
lstKey.add("1000");
lstKey.add("1000");
lstKey.add("1000");
lstKey.add("1000");
lstKey.add("1001");
lstKey.add("1001");
lstKey.add("1001");
lstKey.add("1001");
lstKey.add("1002");
lstKey.add("1002");
lstKey.add("1002");
lstKey.add("1003");
lstKey.add("1003");
lstKey.add("1003");
lstKey.add("1004");
lstKey.add("1004");
lstKey.add("1004");
lstKey.add("1005");
lstKey.add("1005");
lstKey.add("1005");
lstKey.add("1006");
lstKey.add("1006");
lstKey.add("1006");
lstKey.add("1007");
lstKey.add("1007");
lstKey.add("1007");
lstKey.add("837");
lstKey.add("838");
lstKey.add("1008");
lstKey.add("1008");
lstKey.add("1008");
lstKey.add("1010");
lstKey.add("1010");
lstKey.add("1010");
lstKey.add("1009");
lstKey.add("1009");
lstKey.add("1009");
lstKey.add("1011");
lstKey.add("1011");
lstKey.add("1011");
lstKey.add("1012");
lstKey.add("1012");
lstKey.add("1012");
lstKey.add("1013");
lstKey.add("1013");
lstKey.add("1013");
lstKey.add("850");
lstKey.add("850");
lstKey.add("849");
lstKey.add("849");
lstKey.add("1014");
lstKey.add("1014");
lstKey.add("1014");
lstKey.add("1015");
lstKey.add("1015");
lstKey.add("1015");
lstKey.add("1016");
lstKey.add("1016");
lstKey.add("1016");
lstKey.add("857");
lstKey.add("858");
lstKey.add("1017");
lstKey.add("865");
lstKey.add("865");
lstKey.add("866");
lstKey.add("866");
lstKey.add("1018");
lstKey.add("1018");
lstKey.add("1019");
lstKey.add("1019");
lstKey.add("1020");
lstKey.add("1020");
lstKey.add("1021");
lstKey.add("1021");
lstKey.add("1021");
lstKey.add("1022");
lstKey.add("1022");
lstKey.add("1022");
lstKey.add("1023");
lstKey.add("1023");
lstKey.add("839");
lstKey.add("839");
lstKey.add("840");
lstKey.add("840");
lstKey.add("1024");
lstKey.add("1024");
lstKey.add("1024");
lstKey.add("1024");
lstKey.add("1025");
lstKey.add("1025");
lstKey.add("1025");
lstKey.add("1025");
lstKey.add("1026");
lstKey.add("1027");
lstKey.add("1027");
lstKey.add("1028");
lstKey.add("1029");
lstKey.add("1030");
lstKey.add("1030");
lstKey.add("1030");
lstKey.add("1031");
lstKey.add("1031");
lstKey.add("1031");
lstKey.add("1032");
lstKey.add("1033");
lstKey.add("1034");
lstKey.add("859");
lstKey.add("859");
lstKey.add("827");
lstKey.add("827");
lstKey.add("827");
lstKey.add("828");
lstKey.add("828");
lstKey.add("828");
lstKey.add("1035");
lstKey.add("1035");
lstKey.add("831");
lstKey.add("831");
lstKey.add("832");
lstKey.add("832");
lstKey.add("1036");
lstKey.add("1036");
lstKey.add("1037");
lstKey.add("1037");
lstKey.add("1038");
lstKey.add("1038");
lstKey.add("1038");
lstKey.add("1039");
lstKey.add("1039");
lstKey.add("1039");
lstKey.add("1040");
lstKey.add("1040");
lstKey.add("1040");
lstKey.add("1041");
lstKey.add("1041");
lstKey.add("1041");
lstKey.add("1042");
lstKey.add("1042");
lstKey.add("1042");
lstKey.add("1042");
lstKey.add("1043");
lstKey.add("1043");
lstKey.add("1043");
lstKey.add("1043");
lstKey.add("841");
lstKey.add("842");
lstKey.add("1044");
lstKey.add("1044");
lstKey.add("1045");
lstKey.add("1045");
lstKey.add("1046");
lstKey.add("1046");
lstKey.add("1047");
lstKey.add("1048");
lstKey.add("1048");
lstKey.add("1048");
lstKey.add("1049");
lstKey.add("1049");
lstKey.add("1049");
lstKey.add("1050");
lstKey.add("1051");
lstKey.add("1051");
lstKey.add("1051");
lstKey.add("1052");
lstKey.add("1052");
lstKey.add("1052");
lstKey.add("1053");
lstKey.add("1053");
lstKey.add("1053");
lstKey.add("847");
lstKey.add("1054");
lstKey.add("1054");
lstKey.add("1055");
lstKey.add("1055");
lstKey.add("1056");
lstKey.add("1056");
lstKey.add("1057");
lstKey.add("1057");
lstKey.add("1060");
lstKey.add("1060");
lstKey.add("1058");
lstKey.add("1058");
lstKey.add("1059");
lstKey.add("1059");
// 1155 and 1156 alternate three times, so each gets three values taken by position.
lstKey.add("1155");
lstKey.add("1156");
lstKey.add("1155");
lstKey.add("1156");
lstKey.add("1155");
lstKey.add("1156");
lstKey.add("1063");
lstKey.add("1063");
lstKey.add("1066");
lstKey.add("1066");
lstKey.add("1065");
lstKey.add("1065");
lstKey.add("1064");
lstKey.add("1064");
lstKey.add("1067");
lstKey.add("1067");
lstKey.add("1067");
lstKey.add("1067");
lstKey.add("1068");
lstKey.add("1068");
lstKey.add("1068");
lstKey.add("1068");
lstKey.add("1069");
lstKey.add("1069");
lstKey.add("1069");
lstKey.add("1069");
lstKey.add("1070");
lstKey.add("1070");
lstKey.add("1070");
lstKey.add("1070");
lstKey.add("1071");
lstKey.add("1071");
lstKey.add("1071");
lstKey.add("1072");
lstKey.add("1072");
lstKey.add("1072");
lstKey.add("1072");
lstKey.add("1073");
lstKey.add("1073");
lstKey.add("1073");
lstKey.add("1073");
lstKey.add("1074");
lstKey.add("1074");
lstKey.add("1074");
lstKey.add("1074");
lstKey.add("1075");
lstKey.add("1076");
lstKey.add("1076");
lstKey.add("1076");
lstKey.add("1076");
lstKey.add("1077");
lstKey.add("1077");
lstKey.add("1077");
lstKey.add("1077");
lstKey.add("1078");
lstKey.add("1078");
lstKey.add("1078");
lstKey.add("1079");
lstKey.add("1079");
lstKey.add("1079");
lstKey.add("1080");
lstKey.add("1080");
lstKey.add("1081");
lstKey.add("1081");
lstKey.add("1082");
lstKey.add("829");
lstKey.add("829");
lstKey.add("830");
lstKey.add("830");
lstKey.add("1083");
lstKey.add("1083");
lstKey.add("1084");
lstKey.add("1084");
lstKey.add("1085");
lstKey.add("1085");
lstKey.add("1085");
lstKey.add("1085");
lstKey.add("1086");
lstKey.add("1086");
lstKey.add("1086");
lstKey.add("1086");
lstKey.add("1087");
lstKey.add("1087");
lstKey.add("1087");
lstKey.add("1088");
lstKey.add("1088");
lstKey.add("1088");
lstKey.add("1089");
lstKey.add("1089");
lstKey.add("1089");
lstKey.add("1090");
lstKey.add("1090");
lstKey.add("1090");
lstKey.add("1091");
lstKey.add("1091");
lstKey.add("1091");
lstKey.add("1092");
lstKey.add("1092");
lstKey.add("1092");
lstKey.add("1094");
lstKey.add("1094");
lstKey.add("1094");
lstKey.add("1096");
lstKey.add("1096");
lstKey.add("1096");
lstKey.add("1093");
lstKey.add("1093");
lstKey.add("1093");
lstKey.add("1095");
lstKey.add("1095");
lstKey.add("1095");
lstKey.add("1097");
lstKey.add("1097");
lstKey.add("1097");
lstKey.add("1098");
lstKey.add("1098");
lstKey.add("1098");
lstKey.add("1099");
lstKey.add("1099");
lstKey.add("1099");
lstKey.add("1099");
lstKey.add("1100");
lstKey.add("1100");
lstKey.add("1100");
lstKey.add("1100");
lstKey.add("1101");
lstKey.add("1101");
lstKey.add("1101");
lstKey.add("1102");
lstKey.add("1102");
lstKey.add("1102");
lstKey.add("1103");
lstKey.add("1103");
// Several of these ids, such as 387, 382, 373 and 375, also occur earlier in the table. Their
// lookups combine values from both places, in table order.
lstKey.add("377");
lstKey.add("379");
lstKey.add("387");
lstKey.add("384");
lstKey.add("381");
lstKey.add("382");
lstKey.add("389");
lstKey.add("373");
lstKey.add("375");
lstKey.add("1104");
lstKey.add("1104");
lstKey.add("1104");
lstKey.add("1105");
lstKey.add("1105");
lstKey.add("1105");
lstKey.add("1106");
lstKey.add("1106");
lstKey.add("1106");
lstKey.add("1107");
lstKey.add("1107");
lstKey.add("1107");
lstKey.add("1108");
lstKey.add("1108");
lstKey.add("1109");
lstKey.add("1109");
lstKey.add("1111");
lstKey.add("1111");
lstKey.add("1111");
lstKey.add("1113");
lstKey.add("1113");
lstKey.add("1113");
lstKey.add("1110");
lstKey.add("1110");
lstKey.add("1110");
lstKey.add("1112");
lstKey.add("1112");
lstKey.add("1112");
lstKey.add("1114");
lstKey.add("1114");
lstKey.add("1114");
lstKey.add("1114");
lstKey.add("1115");
lstKey.add("1115");
lstKey.add("1115");
lstKey.add("1115");
lstKey.add("1116");
lstKey.add("1116");
lstKey.add("1117");
lstKey.add("1117");
lstKey.add("1118");
lstKey.add("1118");
lstKey.add("1119");
lstKey.add("1119");
lstKey.add("1120");
lstKey.add("1120");
lstKey.add("1120");
lstKey.add("1121");
lstKey.add("1121");
lstKey.add("1121");
lstKey.add("1122");
lstKey.add("1122");
lstKey.add("1122");
lstKey.add("1123");
lstKey.add("1123");
lstKey.add("1123");
lstKey.add("1124");
lstKey.add("1124");
lstKey.add("1124");
lstKey.add("1125");
lstKey.add("1125");
lstKey.add("1125");
lstKey.add("1126");
lstKey.add("1126");
lstKey.add("1127");
lstKey.add("1127");
lstKey.add("1128");
lstKey.add("1128");
lstKey.add("1128");
lstKey.add("1129");
lstKey.add("1129");
lstKey.add("1129");
lstKey.add("1130");
lstKey.add("1130");
lstKey.add("1130");
lstKey.add("1130");
lstKey.add("1131");
lstKey.add("1131");
lstKey.add("1131");
lstKey.add("1132");
lstKey.add("1132");
lstKey.add("1132");
lstKey.add("1133");
lstKey.add("1133");
lstKey.add("1133");
lstKey.add("1133");
lstKey.add("1134");
lstKey.add("1134");
lstKey.add("1135");
lstKey.add("1135");
lstKey.add("1136");
lstKey.add("1136");
lstKey.add("1137");
lstKey.add("1137");
lstKey.add("1138");
lstKey.add("1138");
lstKey.add("1138");
lstKey.add("1139");
lstKey.add("1139");
lstKey.add("1139");
lstKey.add("853");
lstKey.add("853");
lstKey.add("854");
lstKey.add("854");
lstKey.add("851");
lstKey.add("851");
lstKey.add("852");
lstKey.add("852");
lstKey.add("860");
lstKey.add("861");
lstKey.add("845");
lstKey.add("845");
lstKey.add("845");
lstKey.add("846");
lstKey.add("846");
lstKey.add("846");
lstKey.add("1140");
lstKey.add("1141");
lstKey.add("1141");
lstKey.add("1141");
lstKey.add("1142");
lstKey.add("1142");
lstKey.add("1142");
lstKey.add("1143");
lstKey.add("1144");
lstKey.add("1144");
lstKey.add("1145");
lstKey.add("1145");
// As above, 386, 383, 372 and 374 also occur earlier, so these entries extend the earlier lookups
// for those ids.
lstKey.add("376");
lstKey.add("378");
lstKey.add("386");
lstKey.add("385");
lstKey.add("380");
lstKey.add("383");
lstKey.add("388");
lstKey.add("372");
lstKey.add("374");
lstKey.add("1146");
lstKey.add("1146");
lstKey.add("1147");
lstKey.add("1147");
lstKey.add("862");
lstKey.add("862");
lstKey.add("843");
lstKey.add("843");
lstKey.add("844");
lstKey.add("844");
lstKey.add("863");
lstKey.add("863");
lstKey.add("864");
lstKey.add("864");
lstKey.add("855");
lstKey.add("855");
lstKey.add("856");
lstKey.add("856");
lstKey.add("867");
lstKey.add("867");
lstKey.add("868");
lstKey.add("868");
lstKey.add("1171");
lstKey.add("1171");
// The last key pairs with the last entry of setLstValue. It matches only an action id equal to
// this whole string.
lstKey.add("6213955_v1");
    }

    /**
     * Fills the value side with voice asset names; position i here answers the key at position i
     * in setLstKey. Many names recur under different ids, so one clip can serve several actions.
     * getActionGuideVoice uses each name as it stands when building the path.
     */
    private void setLstValue() {
        lstValue = new ArrayList<>();
        // The first value pairs with the first key. By the underscore rule, 6214141_v1 resolves to
        // actionVoice/6214141/6214141_v1.mp3.
        lstValue.add("6214141_v1");
// A name with two underscores keeps the earlier one in its folder: 6214112_1_v1 resolves to
// actionVoice/6214112_1/6214112_1_v1.mp3.
lstValue.add("6214112_1_v1");
lstValue.add("6213739_v2");
lstValue.add("6214303_v1");
lstValue.add("6214303_v1");
lstValue.add("6214301_v1");
lstValue.add("6214301_v1");
lstValue.add("6214300_v1");
lstValue.add("6214300_v1");
lstValue.add("6214303_v1");
lstValue.add("6214303_v1");
lstValue.add("6214301_v1");
lstValue.add("6214301_v1");
lstValue.add("6214300_v1");
lstValue.add("6214300_v1");
lstValue.add("6213838_v1");
lstValue.add("6213926_v1");
lstValue.add("6213926_v1");
lstValue.add("6214284_v1");
lstValue.add("6213739_v2");
lstValue.add("6214284_v1");
lstValue.add("6213739_v2");
lstValue.add("6214284_v1");
lstValue.add("6213739_v2");
lstValue.add("6214284_v1");
lstValue.add("6213739_v2");
lstValue.add("6214282_v1");
lstValue.add("6214282_v1");
lstValue.add("6214270_v1");
lstValue.add("6213739_v2");
lstValue.add("6214260_v2");
lstValue.add("6213867_v1");
lstValue.add("6213867_v1");
lstValue.add("6213867_v1");
lstValue.add("6213867_v1");
lstValue.add("6213867_v1");
lstValue.add("6214265_v3");
lstValue.add("6214265_v1");
lstValue.add("6213799_v1");
lstValue.add("6214265_v3");
lstValue.add("6214265_v1");
lstValue.add("6213799_v1");
lstValue.add("6214263_1_v1");
lstValue.add("6214263_v1");
lstValue.add("6214260_v2");
lstValue.add("6213867_v1");
lstValue.add("6213867_v1");
lstValue.add("6213867_v1");
lstValue.add("6213867_v1");
lstValue.add("6213867_v1");
lstValue.add("6214270_v1");
lstValue.add("6213739_v2");
lstValue.add("6214263_v1");
lstValue.add("6214263_1_v1");
lstValue.add("6214265_v3");
lstValue.add("6214265_v1");
lstValue.add("6213799_v1");
lstValue.add("6214265_v3");
lstValue.add("6214265_v1");
lstValue.add("6213799_v1");
lstValue.add("6213950_v2");
lstValue.add("6213950_v1");
lstValue.add("6213956_v2");
lstValue.add("6213956_v1");
lstValue.add("6213956_v2");
lstValue.add("6213956_v1");
// A name without an underscore, like this one, resolves to a file directly under actionVoice, with
// no subfolder.
lstValue.add("fbhxsj");
lstValue.add("6213722_v1");
lstValue.add("6214207_v3");
lstValue.add("6214207_v2");
lstValue.add("6214245_v2");
lstValue.add("6213739_v1");
lstValue.add("6214244_1_v1");
lstValue.add("6214244_v1");
lstValue.add("6213778_v1");
lstValue.add("6213739_v2");
lstValue.add("6213778_v1");
lstValue.add("6213739_v2");
lstValue.add("6214231_v3");
lstValue.add("6214231_v2");
lstValue.add("6213863_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214093_1_v1");
lstValue.add("6213747_v1");
lstValue.add("6213747_v1");
lstValue.add("6214193_v1");
lstValue.add("6214192_v2");
lstValue.add("6213837_v2");
lstValue.add("6214191_v1");
lstValue.add("6213837_v2");
lstValue.add("6214189_v1");
lstValue.add("6214189_v1");
lstValue.add("6213955_v2");
lstValue.add("6213955_v2");
lstValue.add("6213955_v1");
lstValue.add("6213955_v1");
lstValue.add("6213956_v2");
lstValue.add("6213956_v1");
lstValue.add("6213956_v2");
lstValue.add("6213956_v1");
lstValue.add("fbfl");
lstValue.add("6213920_v2");
lstValue.add("fbfl");
lstValue.add("6213920_v2");
lstValue.add("6213722_v1");
lstValue.add("6214208_v2");
lstValue.add("6214208_v2");
lstValue.add("6214208_v1");
lstValue.add("6214208_v1");
lstValue.add("6214207_v3");
lstValue.add("6214207_v3");
lstValue.add("6214207_v2");
lstValue.add("6214207_v2");
lstValue.add("6214207_v3");
lstValue.add("6214207_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214093_1_v1");
lstValue.add("6214245_v2");
lstValue.add("6213739_v1");
lstValue.add("6214244_1_v1");
lstValue.add("6214244_v1");
lstValue.add("6213799_v1");
lstValue.add("6213783_v2");
lstValue.add("6213778_v1");
lstValue.add("6213739_v2");
lstValue.add("6213778_v1");
lstValue.add("6213739_v2");
lstValue.add("6214231_v3");
lstValue.add("6214231_v2");
lstValue.add("6213863_v2");
lstValue.add("6213946_v2");
lstValue.add("6213946_v1");
lstValue.add("6213947_v2");
lstValue.add("6213947_v1");
lstValue.add("6213943_v3");
lstValue.add("6213943_v2");
lstValue.add("6213932_v2");
lstValue.add("6213747_v2");
lstValue.add("6213747_v1");
lstValue.add("6213747_v2");
lstValue.add("6213747_v1");
lstValue.add("6214193_v1");
lstValue.add("6214192_v2");
lstValue.add("6213837_v2");
lstValue.add("6214191_v1");
lstValue.add("6213837_v2");
lstValue.add("6214189_v1");
lstValue.add("6214189_v1");
lstValue.add("6214187_v2");
lstValue.add("6214187_1_v1");
lstValue.add("6214187_v2");
lstValue.add("6214187_v1");
lstValue.add("6214187_v2");
lstValue.add("6214187_1_v1");
lstValue.add("6214187_v2");
lstValue.add("6214187_v1");
lstValue.add("6214139_v3");
lstValue.add("6214139_v2");
lstValue.add("6214139_v1");
lstValue.add("6214138_v1");
lstValue.add("6214137_v3");
lstValue.add("6214137_v2");
lstValue.add("6214137_v1");
lstValue.add("6214136_v2");
lstValue.add("6214157_v1");
lstValue.add("6214156_v1");
lstValue.add("6214156_v1");
lstValue.add("6214155_v1");
lstValue.add("6214151_v1");
lstValue.add("6214151_v1");
lstValue.add("6214151_v1");
lstValue.add("6214151_v1");
lstValue.add("6214147_v1");
lstValue.add("6214147_v1");
lstValue.add("6214146_v1");
lstValue.add("6214146_v1");
lstValue.add("6214145_v1");
lstValue.add("6214145_v1");
lstValue.add("6214157_v1");
lstValue.add("6214156_v1");
lstValue.add("6214156_v1");
lstValue.add("6214155_v1");
lstValue.add("6214151_v1");
lstValue.add("6214151_v1");
lstValue.add("6214151_v1");
lstValue.add("6214151_v1");
lstValue.add("6214147_v1");
lstValue.add("6214147_v1");
lstValue.add("6214146_v1");
lstValue.add("6214146_v1");
lstValue.add("6214145_v1");
lstValue.add("6214145_v1");
lstValue.add("6213946_v2");
lstValue.add("6213946_v1");
lstValue.add("6214141_v1");
lstValue.add("6214141_v1");
lstValue.add("6214141_v1");
lstValue.add("6214140_v2");
lstValue.add("6214140_v2");
lstValue.add("6214140_v1");
lstValue.add("6214140_v1");
lstValue.add("6214139_v3");
lstValue.add("6214139_v2");
lstValue.add("6214139_v1");
lstValue.add("6214138_v1");
lstValue.add("6214137_v3");
lstValue.add("6214137_v2");
lstValue.add("6214137_v1");
lstValue.add("6214136_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214114_v3");
lstValue.add("6214114_v2");
lstValue.add("6214114_v1");
lstValue.add("6214113_v3");
lstValue.add("6214113_v2");
lstValue.add("6214113_v1");
lstValue.add("6214113_v1");
lstValue.add("6214113_1_v3");
lstValue.add("6214113_1_v2");
lstValue.add("6214112_1_v1");
lstValue.add("6214111_v1");
lstValue.add("6214110_v1");
lstValue.add("6214110_v1");
lstValue.add("6214110_v1");
lstValue.add("6214108_v1");
lstValue.add("6214108_v1");
lstValue.add("6214107_v2");
lstValue.add("6214107_v1");
lstValue.add("6214106_v3");
lstValue.add("6214106_v2");
lstValue.add("6214106_v1");
lstValue.add("6214093_1_v1");
lstValue.add("6214114_v3");
lstValue.add("6214114_v2");
lstValue.add("6214114_v1");
lstValue.add("6214113_v1");
lstValue.add("6214113_1_v3");
lstValue.add("6214113_1_v2");
lstValue.add("6214113_v3");
lstValue.add("6214113_v2");
lstValue.add("6214113_v1");
lstValue.add("6214112_1_v1");
lstValue.add("6214112_1_v1");
lstValue.add("6214111_v1");
lstValue.add("6214110_v2");
lstValue.add("6214110_v2");
lstValue.add("6214110_v2");
lstValue.add("6214110_v2");
lstValue.add("6214110_v1");
lstValue.add("6214108_v1");
lstValue.add("6214108_v1");
lstValue.add("6214107_v2");
lstValue.add("6214107_v1");
lstValue.add("6214106_v3");
lstValue.add("6214106_v2");
lstValue.add("6214106_v1");
lstValue.add("6214080_v2");
lstValue.add("6214080_v1");
lstValue.add("6214098_v1");
lstValue.add("6214098_v1");
lstValue.add("6214097_v1");
lstValue.add("6214097_v1");
lstValue.add("6214096_v1");
lstValue.add("6213838_v2");
lstValue.add("6214095_v1");
lstValue.add("6213747_v1");
lstValue.add("6213747_v1");
lstValue.add("6214093_1_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214093_1_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214092_v1");
lstValue.add("6213939_v1");
lstValue.add("6214089_v1");
lstValue.add("6214087_v2");
lstValue.add("6214087_v1");
lstValue.add("6214087_v2");
lstValue.add("6214087_v1");
lstValue.add("6213945_v1");
lstValue.add("6213799_v1");
lstValue.add("6214089_v1");
lstValue.add("6214092_v1");
lstValue.add("6213939_v1");
lstValue.add("6213940_v3");
lstValue.add("6213940_v2");
lstValue.add("6213942_v2");
lstValue.add("6213942_v1");
lstValue.add("6213939_v1");
lstValue.add("6214080_v2");
lstValue.add("6214080_v1");
lstValue.add("6213930_v2");
lstValue.add("6213799_v1");
lstValue.add("6213930_v2");
lstValue.add("6213799_v1");
lstValue.add("6214098_v1");
lstValue.add("6214098_v1");
lstValue.add("6214097_v1");
lstValue.add("6214097_v1");
lstValue.add("6214096_v1");
lstValue.add("6213838_v2");
lstValue.add("6214095_v1");
lstValue.add("6213747_v1");
lstValue.add("6213747_v1");
lstValue.add("6214093_1_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214093_1_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214072_v2");
lstValue.add("6214072_v1");
lstValue.add("6214072_v2");
lstValue.add("6214072_v1");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214037_v3");
lstValue.add("6214037_v1");
lstValue.add("6214025_v1");
lstValue.add("6214061_v1");
lstValue.add("6214060_v1");
lstValue.add("6214060_v1");
lstValue.add("6213928_v2");
lstValue.add("6213928_v1");
lstValue.add("6214056_v2");
lstValue.add("6214056_v1");
lstValue.add("6214054_v1");
lstValue.add("6214054_v1");
lstValue.add("6214050_v2");
lstValue.add("6214050_v2");
lstValue.add("6214050_v1");
lstValue.add("6214050_v1");
lstValue.add("6214054_v1");
lstValue.add("6214054_v1");
lstValue.add("6214050_v2");
lstValue.add("6214050_v2");
lstValue.add("6214050_v1");
lstValue.add("6214050_v1");
lstValue.add("6214053_v3");
lstValue.add("6214053_v3");
lstValue.add("6214053_v2");
lstValue.add("6214053_v2");
lstValue.add("6213838_v1");
lstValue.add("6214050_v2");
lstValue.add("6214050_v2");
lstValue.add("6214050_v1");
lstValue.add("6214050_v1");
lstValue.add("6214050_v2");
lstValue.add("6214050_v2");
lstValue.add("6214050_v1");
lstValue.add("6214050_v1");
lstValue.add("6214050_v2");
lstValue.add("6214050_v2");
lstValue.add("6214050_v1");
lstValue.add("6214050_v1");
lstValue.add("6214049_v3");
lstValue.add("6214049_v3");
lstValue.add("6214049_v2");
lstValue.add("6214049_v2");
lstValue.add("6214049_v1");
lstValue.add("6214049_v1");
lstValue.add("6213932_v3");
lstValue.add("6213932_v3");
lstValue.add("6213932_v2");
lstValue.add("6213932_v1");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214072_v2");
lstValue.add("6214072_v1");
lstValue.add("6214072_v2");
lstValue.add("6214072_v1");
lstValue.add("6214037_v3");
lstValue.add("6214037_v1");
lstValue.add("6214025_v1");
lstValue.add("6214061_v1");
lstValue.add("6214060_v1");
lstValue.add("6214060_v1");
lstValue.add("6213928_v2");
lstValue.add("6213928_v1");
lstValue.add("6214056_v2");
lstValue.add("6214056_v1");
lstValue.add("6214031_v1");
lstValue.add("6214028_v1");
lstValue.add("6214028_v1");
lstValue.add("6214028_v1");
lstValue.add("6214027_v1");
lstValue.add("6214025_v1");
lstValue.add("6214023_v1");
lstValue.add("6214022_v1");
lstValue.add("6214022_v1");
lstValue.add("6214021_v2");
lstValue.add("6214021_v1");
lstValue.add("6214021_v2");
lstValue.add("6214021_v1");
lstValue.add("6214020_v1");
lstValue.add("6214018_v2");
lstValue.add("fbsj");
lstValue.add("6213739_v2");
lstValue.add("6214014_v1");
lstValue.add("6214012_1_v2");
lstValue.add("6214012_1_v1");
lstValue.add("6214012_v2");
lstValue.add("6214012_v1");
lstValue.add("6214011_v2");
lstValue.add("6214011_v1");
lstValue.add("6214010_v1");
lstValue.add("6213773_v2");
lstValue.add("6213747_v1");
lstValue.add("sstz");
lstValue.add("6213799_v1");
lstValue.add("sstz");
lstValue.add("6213799_v1");
lstValue.add("6214007_v1");
lstValue.add("6213930_v3");
lstValue.add("6214007_v1");
lstValue.add("6213930_v3");
lstValue.add("6214006_v1");
lstValue.add("6214001_v2");
lstValue.add("6214001_v1");
lstValue.add("6214001_v2");
lstValue.add("6214001_v1");
lstValue.add("6213998_v4");
lstValue.add("6213998_v3");
lstValue.add("6213998_v2");
lstValue.add("6213998_v1");
lstValue.add("6213998_v4");
lstValue.add("6213998_v3");
lstValue.add("6213998_v2");
lstValue.add("6213998_v1");
lstValue.add("6213997_v2");
lstValue.add("6213739_v2");
lstValue.add("6213967_v1");
lstValue.add("6213773_v2");
lstValue.add("6213747_v1");
lstValue.add("6213967_v1");
lstValue.add("6213773_v2");
lstValue.add("6213747_v1");
lstValue.add("6214031_v1");
lstValue.add("6214028_v1");
lstValue.add("6214028_v1");
lstValue.add("6214028_v1");
lstValue.add("6214027_v1");
lstValue.add("6214001_v2");
lstValue.add("6214001_v1");
lstValue.add("6214001_v2");
lstValue.add("6214001_v1");
lstValue.add("6214025_v1");
lstValue.add("6213939_v1");
lstValue.add("6214023_v1");
lstValue.add("6214022_v1");
lstValue.add("6214022_v1");
lstValue.add("6214021_v2");
lstValue.add("6214021_v1");
lstValue.add("6214021_v2");
lstValue.add("6214021_v1");
lstValue.add("6214018_v2");
lstValue.add("6213739_v2");
lstValue.add("6214014_v1");
lstValue.add("6213930_v3");
lstValue.add("6213930_v2");
lstValue.add("6213799_v1");
lstValue.add("6213998_v4");
lstValue.add("6213998_v3");
lstValue.add("6213998_v2");
lstValue.add("6213998_v1");
lstValue.add("6213998_v4");
lstValue.add("6213998_v3");
lstValue.add("6213998_v2");
lstValue.add("6213998_v1");
lstValue.add("6214012_1_v2");
lstValue.add("6214012_1_v1");
lstValue.add("6214012_v2");
lstValue.add("6214012_v1");
lstValue.add("6214011_v2");
lstValue.add("6214011_v1");
lstValue.add("6214010_v1");
lstValue.add("6213773_v2");
lstValue.add("6213747_v1");
lstValue.add("6213997_v2");
lstValue.add("6213739_v2");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6214007_v1");
lstValue.add("6213930_v3");
lstValue.add("6214007_v1");
lstValue.add("6213930_v3");
lstValue.add("6214006_v1");
lstValue.add("6213967_v1");
lstValue.add("6213773_v2");
lstValue.add("6213747_v1");
lstValue.add("6213967_v1");
lstValue.add("6213773_v2");
lstValue.add("6213747_v1");
lstValue.add("6213950_v2");
lstValue.add("6213950_v1");
lstValue.add("6213950_v2");
lstValue.add("6213950_v1");
lstValue.add("6213946_v2");
lstValue.add("6213946_v1");
lstValue.add("6213947_v2");
lstValue.add("6213947_v1");
lstValue.add("6213946_v2");
lstValue.add("6213946_v1");
lstValue.add("6213945_v1");
lstValue.add("6213799_v1");
lstValue.add("6213944_v2");
lstValue.add("6213944_v1");
lstValue.add("6213943_v3");
lstValue.add("6213943_v2");
lstValue.add("6213932_v2");
lstValue.add("6213942_v2");
lstValue.add("6213942_v1");
lstValue.add("6213939_v1");
lstValue.add("6214012_1_v1");
lstValue.add("6213940_v3");
lstValue.add("6213940_v2");
lstValue.add("6213939_v1");
lstValue.add("6213932_v3");
lstValue.add("6213932_v2");
lstValue.add("6213932_v3");
lstValue.add("6213932_v2");
lstValue.add("6213932_v1");
lstValue.add("6214012_1_v1");
lstValue.add("6213934_v2");
lstValue.add("6213932_v3");
lstValue.add("6213932_v3");
lstValue.add("6213932_v2");
lstValue.add("6213932_v1");
lstValue.add("6213930_v2");
lstValue.add("6213799_v1");
lstValue.add("6213930_v2");
lstValue.add("6213799_v1");
lstValue.add("6213930_v3");
lstValue.add("6213930_v2");
lstValue.add("6213799_v1");
lstValue.add("6213926_v1");
lstValue.add("6213926_v1");
lstValue.add("6213922_v1");
lstValue.add("6213919_v1");
lstValue.add("6213920_v2");
lstValue.add("6213920_v2");
lstValue.add("6213919_v1");
lstValue.add("6213917_v2");
lstValue.add("6213917_v1");
lstValue.add("6213916_v2");
lstValue.add("6213916_v1");
lstValue.add("6213799_v1");
lstValue.add("6213783_v2");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6213871_v2");
lstValue.add("6213861_v2");
lstValue.add("6213861_v1");
lstValue.add("6213861_v2");
lstValue.add("6213861_v1");
lstValue.add("6213836_v2");
lstValue.add("6213778_v1");
lstValue.add("6213739_v2");
lstValue.add("6213836_1_v2");
lstValue.add("6213778_1_v1");
lstValue.add("6213739_v2");
lstValue.add("6213845_v3");
lstValue.add("6213845_v2");
lstValue.add("6213845_v1");
lstValue.add("6213783_v2");
lstValue.add("6213739_v2");
lstValue.add("6213783_v2");
lstValue.add("6213739_v2");
lstValue.add("6213782_v4");
lstValue.add("6213782_v3");
lstValue.add("6213782_v1");
lstValue.add("6213766_v1");
lstValue.add("fbhxsj");
lstValue.add("6213780_v3");
lstValue.add("6213780_v1");
lstValue.add("6213729_v3");
lstValue.add("6213750_v2");
lstValue.add("6213750_v1");
lstValue.add("fbsj");
lstValue.add("6213728_v1");
lstValue.add("6213877_v2");
lstValue.add("6213739_v2");
lstValue.add("6213877_v2");
lstValue.add("6213739_v2");
lstValue.add("6213876_v2");
lstValue.add("6213797_v1");
lstValue.add("6213872_v1");
lstValue.add("6213872_v1");
lstValue.add("6213877_v2");
lstValue.add("6213739_v2");
lstValue.add("6213877_v2");
lstValue.add("6213739_v2");
lstValue.add("6213876_v2");
lstValue.add("6213797_v1");
lstValue.add("6213872_v1");
lstValue.add("6213872_v1");
lstValue.add("6213867_v1");
lstValue.add("6213867_v1");
lstValue.add("6213864_v2");
lstValue.add("6213864_v1");
lstValue.add("6213863_v3");
lstValue.add("6213863_v2");
lstValue.add("6213863_v1");
lstValue.add("6213863_v3");
lstValue.add("6213863_v2");
lstValue.add("6213863_v1");
lstValue.add("6213862_v3");
lstValue.add("6213862_v1");
lstValue.add("6213861_v1");
lstValue.add("6213862_v3");
lstValue.add("6213862_v1");
lstValue.add("6213861_v1");
lstValue.add("6214093_1_v1");
lstValue.add("6213848_v3");
lstValue.add("6213848_v2");
lstValue.add("6213871_v2");
lstValue.add("6213863_v3");
lstValue.add("6213863_v2");
lstValue.add("6213863_v1");
lstValue.add("6213863_v3");
lstValue.add("6213863_v2");
lstValue.add("6213863_v1");
lstValue.add("6213867_v1");
lstValue.add("6213867_v1");
lstValue.add("6213862_v3");
lstValue.add("6213862_v1");
lstValue.add("6213861_v1");
lstValue.add("6213862_v3");
lstValue.add("6213862_v1");
lstValue.add("6213861_v1");
lstValue.add("6213861_v2");
lstValue.add("6213861_v1");
lstValue.add("6213861_v2");
lstValue.add("6213861_v1");
lstValue.add("6214093_1_v1");
lstValue.add("6213848_v3");
lstValue.add("6213848_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6213848_v3");
lstValue.add("6213848_v2");
lstValue.add("6213739_v2");
lstValue.add("6213838_v1");
lstValue.add("6213841_v2");
lstValue.add("6213838_v1");
lstValue.add("6213840_v3");
lstValue.add("6213762_v2");
lstValue.add("6213762_v1");
lstValue.add("6213839_v2");
lstValue.add("6213839_v1");
lstValue.add("6213729_v3");
lstValue.add("6213838_v4");
lstValue.add("6213838_v3");
lstValue.add("6213838_v2");
lstValue.add("6213838_v1");
lstValue.add("6213838_v4");
lstValue.add("6213838_v3");
lstValue.add("6213838_v2");
lstValue.add("6213838_v1");
lstValue.add("6213837_v2");
lstValue.add("6213750_v1");
lstValue.add("6213837_v2");
lstValue.add("6213750_v1");
lstValue.add("6213836_1_v2");
lstValue.add("6213778_1_v1");
lstValue.add("6213739_v2");
lstValue.add("6213836_v2");
lstValue.add("6213778_v1");
lstValue.add("6213739_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6213848_v3");
lstValue.add("6213848_v2");
lstValue.add("6213838_v1");
lstValue.add("6213739_v2");
lstValue.add("6213838_v1");
lstValue.add("6213739_v2");
lstValue.add("6213841_v2");
lstValue.add("6213838_v1");
lstValue.add("6213838_v1");
lstValue.add("6213845_v3");
lstValue.add("6213845_v2");
lstValue.add("6213845_v1");
lstValue.add("6213840_v3");
lstValue.add("6213762_v2");
lstValue.add("6213762_v1");
lstValue.add("6213839_v2");
lstValue.add("6213839_v1");
lstValue.add("6213729_v3");
lstValue.add("6213838_v4");
lstValue.add("6213838_v3");
lstValue.add("6213838_v2");
lstValue.add("6213838_v1");
lstValue.add("6213838_v4");
lstValue.add("6213838_v3");
lstValue.add("6213838_v2");
lstValue.add("6213838_v1");
lstValue.add("6213837_v2");
lstValue.add("6213750_v1");
lstValue.add("6213837_v2");
lstValue.add("6213750_v1");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6213775_v1");
lstValue.add("6213797_v1");
lstValue.add("6213775_v1");
lstValue.add("6213796_v2");
lstValue.add("6213796_v1");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6213775_v1");
lstValue.add("6213797_v1");
lstValue.add("6213775_v1");
lstValue.add("6213796_v2");
lstValue.add("6213796_v1");
lstValue.add("6213764_v3");
lstValue.add("6213764_v2");
lstValue.add("6213778_1_v2");
lstValue.add("6213778_1_v1");
lstValue.add("6213739_v2");
lstValue.add("6213778_v2");
lstValue.add("6213778_v1");
lstValue.add("6213739_v2");
lstValue.add("6213775_v1");
lstValue.add("6213775_v1");
lstValue.add("6213773_v2");
lstValue.add("6213773_1_v1");
lstValue.add("6213773_v2");
lstValue.add("6213773_v1");
lstValue.add("6213783_v2");
lstValue.add("6213739_v2");
lstValue.add("6213783_v2");
lstValue.add("6213739_v2");
lstValue.add("6213782_v4");
lstValue.add("6213782_v3");
lstValue.add("6213782_v1");
lstValue.add("fbhxsj");
lstValue.add("6213780_v3");
lstValue.add("6213780_v1");
lstValue.add("6213729_v3");
lstValue.add("6213778_1_v2");
lstValue.add("6213778_1_v1");
lstValue.add("6213739_v2");
lstValue.add("6213778_v2");
lstValue.add("6213778_v1");
lstValue.add("6213739_v2");
lstValue.add("6213775_v1");
lstValue.add("6213775_v1");
lstValue.add("6213773_v2");
lstValue.add("6213773_1_v1");
lstValue.add("6213773_v2");
lstValue.add("6213773_v1");
lstValue.add("6213762_v2");
// The space stays in the built path, and the folder still comes from the text before the last
// underscore, giving actionVoice/6213762/6213762_v1 20cm.mp3.
lstValue.add("6213762_v1 20cm");
lstValue.add("6213762_v1");
lstValue.add("6213751_v2");
lstValue.add("6213760_v1");
lstValue.add("6213722_v1");
lstValue.add("6213764_v3");
lstValue.add("6213764_v2");
lstValue.add("6213762_v2");
lstValue.add("6213762_v1 20cm");
lstValue.add("6213762_v1");
lstValue.add("6213751_v2");
lstValue.add("6213760_v1");
lstValue.add("6213722_v1");
lstValue.add("6213766_v1");
lstValue.add("6213751_v3");
lstValue.add("6213751_v2");
lstValue.add("6213751_v1");
lstValue.add("6213747_v2");
lstValue.add("6213747_v1");
lstValue.add("6213739_v2");
lstValue.add("6213739_v1");
lstValue.add("6213751_v3");
lstValue.add("6213751_v2");
lstValue.add("6213751_v1");
lstValue.add("6213750_v2");
lstValue.add("6213750_v1");
lstValue.add("6213747_v2");
lstValue.add("6213747_v1");
lstValue.add("6213739_v2");
lstValue.add("6213739_v1");
lstValue.add("6213730_v1");
lstValue.add("fbhxsj");
lstValue.add("6213729_v3");
lstValue.add("6213729_v2");
lstValue.add("6213722_v1");
lstValue.add("6213722_v1");
lstValue.add("6213730_v1");
lstValue.add("fbhxsj");
lstValue.add("6213729_v3");
lstValue.add("6213729_v2");
lstValue.add("fbsj");
lstValue.add("6213728_v1");
lstValue.add("6213722_v1");
lstValue.add("6213722_v1");
// From here, names without underscores appear often; each resolves directly under actionVoice.
lstValue.add("fbyl");
lstValue.add("jjbz");
lstValue.add("sbtbsz");
lstValue.add("fbyl");
lstValue.add("jjbz");
lstValue.add("sbtbsz");
lstValue.add("6214023_v1");
lstValue.add("6214092_v1");
lstValue.add("6213939_v1");
lstValue.add("6214137_v2");
lstValue.add("6214137_v1");
lstValue.add("fbyl");
lstValue.add("jltgsj");
lstValue.add("6213934_v2");
lstValue.add("sbtbbz");
lstValue.add("fbyl");
lstValue.add("jltgsj");
lstValue.add("6213934_v2");
lstValue.add("sbtbbz");
lstValue.add("6213932_v2");
lstValue.add("stbyyh");
lstValue.add("tsxqs");
lstValue.add("6213932_v2");
lstValue.add("stbyyh");
lstValue.add("tsxqs");
lstValue.add("6213932_v2");
lstValue.add("stbyyh");
lstValue.add("ttxhs");
lstValue.add("6213932_v2");
lstValue.add("stbyyh");
lstValue.add("ttxhs");
lstValue.add("6213946_v1");
lstValue.add("sbsz");
lstValue.add("tsystcyzx");
lstValue.add("6213946_v1");
lstValue.add("sbsz");
lstValue.add("tsystcyzx");
lstValue.add("6213799_v1");
lstValue.add("xstqzxxw");
lstValue.add("zxxdzysgs");
lstValue.add("6213799_v1");
lstValue.add("xstqzxxw");
lstValue.add("zxxdzysgs");
lstValue.add("6213862_v1");
lstValue.add("6213862_v3");
lstValue.add("6213861_v1");
lstValue.add("6213862_v1");
lstValue.add("6213862_v3");
lstValue.add("6213861_v1");
lstValue.add("yjjdsbb");
lstValue.add("yjjgdxbblg");
lstValue.add("yjjgdxbblg");
lstValue.add("6214263_v1");
lstValue.add("6214263_1_v1");
lstValue.add("6214093_1_v1");
lstValue.add("6214093_1_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214093_1_v2");
lstValue.add("6214098_v1");
lstValue.add("6214098_v1");
lstValue.add("6213739_v2");
lstValue.add("6213778_1_v1");
lstValue.add("6213778_1_v2");
lstValue.add("6213739_v2");
lstValue.add("6213778_v2");
lstValue.add("6213778_v1");
lstValue.add("6213739_v2");
lstValue.add("6213778_1_v1");
lstValue.add("6213739_v2");
lstValue.add("6213778_v1");
lstValue.add("bcbdzs");
lstValue.add("6214245_v2");
lstValue.add("tbfl");
lstValue.add("bcbdzs");
lstValue.add("6214245_v2");
lstValue.add("tbfl");
lstValue.add("jzxc");
lstValue.add("lxxgbbl");
lstValue.add("tbwcfl");
lstValue.add("jzxc");
lstValue.add("lxxgbbl");
lstValue.add("tbwcfl");
lstValue.add("jzxc");
lstValue.add("lxxgbbl");
lstValue.add("tbwcfl");
lstValue.add("jzxc");
lstValue.add("lxxgbbl");
lstValue.add("tbwcfl");
lstValue.add("6213946_v1");
lstValue.add("jbfl");
lstValue.add("6213946_v1");
lstValue.add("jbfl");
lstValue.add("jzbydl");
lstValue.add("tsz");
lstValue.add("tbwcfl");
lstValue.add("jzbydl");
lstValue.add("tsz");
lstValue.add("tbwcfl");
lstValue.add("jzbydl");
lstValue.add("tsz");
lstValue.add("tbwcfl");
lstValue.add("jzbydl");
lstValue.add("tsz");
lstValue.add("tbwcfl");
lstValue.add("dfss");
lstValue.add("6213799_v1");
lstValue.add("tbfl");
lstValue.add("6213751_v2");
lstValue.add("dfss");
lstValue.add("6213799_v1");
lstValue.add("tbfl");
lstValue.add("6213751_v2");
lstValue.add("dfss");
lstValue.add("6213799_v1");
lstValue.add("tbfl");
lstValue.add("6213751_v2");
lstValue.add("dfss");
lstValue.add("6213799_v1");
lstValue.add("tbfl");
lstValue.add("6213751_v2");
lstValue.add("6213799_v1");
lstValue.add("tsz");
lstValue.add("tbflxwz");
lstValue.add("6213799_v1");
lstValue.add("tsz");
lstValue.add("tbflxwz");
lstValue.add("6213799_v1");
lstValue.add("tsz");
lstValue.add("tbflxwz");
lstValue.add("6213799_v1");
lstValue.add("tsz");
lstValue.add("tbflxwz");
lstValue.add("sbjtst2c");
lstValue.add("stbyyh");
lstValue.add("sbjtst2c");
lstValue.add("stbyyh");
lstValue.add("sbjtst2c");
lstValue.add("stbyyh");
lstValue.add("sbjtst2c");
lstValue.add("stbyyh");
lstValue.add("6213739_v2");
lstValue.add("jbhcfl");
lstValue.add("szww");
lstValue.add("6213739_v2");
lstValue.add("jbhcfl");
lstValue.add("szww");
lstValue.add("sfztld");
lstValue.add("sfztld");
lstValue.add("sfztld");
lstValue.add("sfztld");
lstValue.add("6213934_v2");
lstValue.add("sbhchxbfl");
lstValue.add("szyztld");
lstValue.add("6213934_v2");
lstValue.add("sbhchxbfl");
lstValue.add("szyztld");
lstValue.add("stbyhqq");
lstValue.add("6213942_v1");
lstValue.add("txtt");
lstValue.add("stbyhqq");
lstValue.add("6213942_v1");
lstValue.add("txtt");
lstValue.add("stbyhqq");
lstValue.add("6213942_v1");
lstValue.add("txtt");
lstValue.add("stbyhqq");
lstValue.add("6213942_v1");
lstValue.add("txtt");
lstValue.add("tldbczl");
lstValue.add("6213837_v2");
lstValue.add("6213751_v2");
lstValue.add("tldbczl");
lstValue.add("6213837_v2");
lstValue.add("6213751_v2");
lstValue.add("cfszst");
lstValue.add("6213751_v2");
lstValue.add("zzhxstj");
lstValue.add("cfszst");
lstValue.add("6213751_v2");
lstValue.add("zzhxstj");
lstValue.add("6213751_v2");
lstValue.add("6213837_v2");
lstValue.add("6213751_v2");
lstValue.add("6213837_v2");
lstValue.add("hxbcwd");
lstValue.add("tbfl");
lstValue.add("zbwskyfzqb");
lstValue.add("hxbcwd");
lstValue.add("hxbcwd");
lstValue.add("hxbcwd");
lstValue.add("tbfl");
lstValue.add("tbfl");
lstValue.add("tbfl");
lstValue.add("zbwskyfzqb");
lstValue.add("zbwskyfzqb");
lstValue.add("zbwskyfzqb");
lstValue.add("sbjtst2c");
lstValue.add("txtt");
lstValue.add("qbwzzkycsd");
lstValue.add("sbjtst2c");
lstValue.add("txtt");
lstValue.add("qbwzzkycsd");
lstValue.add("tldbczl");
lstValue.add("6213946_v1");
lstValue.add("cfhdjgj");
lstValue.add("tldbczl");
lstValue.add("6213946_v1");
lstValue.add("cfhdjgj");
lstValue.add("6213946_v1");
lstValue.add("jbfl");
lstValue.add("6213946_v1");
lstValue.add("jbfl");
lstValue.add("tldbczl");
lstValue.add("6213946_v1");
lstValue.add("cfhdjgj");
lstValue.add("tldbczl");
lstValue.add("6213946_v1");
lstValue.add("cfhdjgj");
lstValue.add("tldbczl");
lstValue.add("6213946_v1");
lstValue.add("cfhdjgj");
lstValue.add("tldbczl");
lstValue.add("6213946_v1");
lstValue.add("cfhdjgj");
lstValue.add("6213837_v2");
lstValue.add("6213751_v2");
lstValue.add("6213751_v2");
lstValue.add("6213837_v2");
lstValue.add("6213946_v1");
lstValue.add("bbjbhcfl");
lstValue.add("sbsz");
lstValue.add("6213946_v1");
lstValue.add("bbjbhcfl");
lstValue.add("sbsz");
lstValue.add("qbysbbc");
lstValue.add("szxstj");
lstValue.add("tldbczl");
lstValue.add("qbysbbc");
lstValue.add("szxstj");
lstValue.add("tldbczl");
lstValue.add("6213799_v1");
lstValue.add("dfss");
lstValue.add("6213751_v2");
lstValue.add("tbfl");
lstValue.add("6213799_v1");
lstValue.add("dfss");
lstValue.add("6213751_v2");
lstValue.add("tbfl");
lstValue.add("tbfl");
lstValue.add("6213747_v2");
lstValue.add("xbqhyd");
lstValue.add("6213747_v2");
lstValue.add("xbqhyd");
lstValue.add("tbfl");
lstValue.add("dthcls");
lstValue.add("6213747_v2");
lstValue.add("6213739_v2");
lstValue.add("dthcls");
lstValue.add("6213747_v2");
lstValue.add("6213739_v2");
lstValue.add("ljzjyk");
lstValue.add("6213747_v2");
lstValue.add("xbcxyd");
lstValue.add("ljzjyk");
lstValue.add("6213747_v2");
lstValue.add("xbcxyd");
lstValue.add("jxht");
lstValue.add("tbfl");
lstValue.add("jxht");
lstValue.add("tbfl");
lstValue.add("jxht");
lstValue.add("tbfl");
lstValue.add("jxht");
lstValue.add("tbfl");
lstValue.add("6214245_v2");
lstValue.add("6213739_v1");
lstValue.add("6214001_v2");
lstValue.add("6214001_v1");
lstValue.add("6214014_v1");
lstValue.add("sbjtst2c");
lstValue.add("6213837_v2");
lstValue.add("bbfl");
lstValue.add("sbjtst2c");
lstValue.add("6213837_v2");
lstValue.add("bbfl");
lstValue.add("bbfl");
lstValue.add("6213837_v2");
lstValue.add("sbjtst2c");
lstValue.add("sbjtst2c");
lstValue.add("6213837_v2");
lstValue.add("bbfl");
lstValue.add("zbjjqg");
lstValue.add("6213739_v2");
lstValue.add("zbjjqg");
lstValue.add("6213739_v2");
lstValue.add("zbjjqg");
lstValue.add("6213739_v2");
lstValue.add("zbjjqg");
lstValue.add("6213739_v2");
lstValue.add("6214020_v1");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6214093_1_v1");
lstValue.add("6214063_v2");
lstValue.add("6213934_v2");
lstValue.add("xthcfl");
lstValue.add("6213934_v2");
lstValue.add("xthcfl");
lstValue.add("6214060_v1");
lstValue.add("6214060_v1");
lstValue.add("6213861_v2");
lstValue.add("glxfj");
lstValue.add("6213837_v2");
lstValue.add("6213861_v2");
lstValue.add("glxfj");
lstValue.add("6213837_v2");
lstValue.add("6213861_v2");
lstValue.add("glxfj");
lstValue.add("6213837_v2");
lstValue.add("6213861_v2");
lstValue.add("glxfj");
lstValue.add("6213837_v2");
lstValue.add("6213837_v2");
lstValue.add("bbsbhbfl");
lstValue.add("6213946_v1");
lstValue.add("sbjtst2c");
lstValue.add("6213837_v2");
lstValue.add("bbsbhbfl");
lstValue.add("6213946_v1");
lstValue.add("sbjtst2c");
lstValue.add("wwxdjzgl");
lstValue.add("gltjstxs");
lstValue.add("xscz");
lstValue.add("wwxdjzgl");
lstValue.add("gltjstxs");
lstValue.add("xscz");
lstValue.add("gltjstxs");
lstValue.add("sbylxszc");
lstValue.add("wwxdjzgl");
lstValue.add("gltjstxs");
lstValue.add("sbylxszc");
lstValue.add("wwxdjzgl");
lstValue.add("glsgjb");
lstValue.add("ydjl");
lstValue.add("ksxstj");
lstValue.add("szszxq");
lstValue.add("glsgjb");
lstValue.add("ydjl");
lstValue.add("ksxstj");
lstValue.add("szszxq");
lstValue.add("jj45");
lstValue.add("6214245_v2");
lstValue.add("gjy1q");
lstValue.add("jj45");
lstValue.add("6214245_v2");
lstValue.add("gjy1q");
lstValue.add("xgjbcsz");
lstValue.add("szszxq");
lstValue.add("tzzgdsbsz");
lstValue.add("xgjbcsz");
lstValue.add("szszxq");
lstValue.add("tzzgdsbsz");
lstValue.add("6213837_v2");
lstValue.add("wwqx");
lstValue.add("bbtbhcfl");
lstValue.add("6213837_v2");
lstValue.add("wwqx");
lstValue.add("bbtbhcfl");
lstValue.add("6214245_v2");
lstValue.add("6214245_v2");
lstValue.add("sbjlsz");
lstValue.add("wjyxzlyd");
lstValue.add("tldtjbb");
lstValue.add("sbjlsz");
lstValue.add("wjyxzlyd");
lstValue.add("tldtjbb");
lstValue.add("sbjlsz");
lstValue.add("wjyxzlyd");
lstValue.add("tldtjbb");
lstValue.add("sbjlsz");
lstValue.add("wjyxzlyd");
lstValue.add("tldtjbb");
lstValue.add("6213946_v1");
lstValue.add("szystztypm");
lstValue.add("jljsztg");
lstValue.add("6213946_v1");
lstValue.add("szystztypm");
lstValue.add("jljsztg");
lstValue.add("fbyl");
lstValue.add("stbyyh");
lstValue.add("fbyl");
lstValue.add("stbyyh");
lstValue.add("6213932_v2");
lstValue.add("ybyt");
lstValue.add("sbhchxbfl");
lstValue.add("6213932_v2");
lstValue.add("ybyt");
lstValue.add("sbhchxbfl");
lstValue.add("6213932_v2");
lstValue.add("ybyt");
lstValue.add("sbhchxbfl");
lstValue.add("xgjbyszss");
lstValue.add("xgjbyszss");
lstValue.add("6213760_v1");
lstValue.add("6213863_v2");
lstValue.add("flhqxqhy");
lstValue.add("6213863_v2");
lstValue.add("flhqxqhy");
lstValue.add("6213739_v2");
lstValue.add("6214270_v1");
lstValue.add("6214056_v1");
lstValue.add("6214056_v2");
lstValue.add("6214107_v1");
lstValue.add("6214107_v2");
lstValue.add("6213799_v1");
lstValue.add("zwhxqkb");
lstValue.add("6213861_v2");
lstValue.add("6213799_v1");
lstValue.add("zwhxqkb");
lstValue.add("6213861_v2");
lstValue.add("6214260_v2");
lstValue.add("6213867_v1");
lstValue.add("6213751_v2");
lstValue.add("6213863_v3");
lstValue.add("6213751_v2");
lstValue.add("6213863_v3");
lstValue.add("glsgjb");
lstValue.add("6213837_v2");
lstValue.add("6213751_v2");
lstValue.add("xdyk");
lstValue.add("glsgjb");
lstValue.add("6213837_v2");
lstValue.add("6213751_v2");
lstValue.add("xdyk");
lstValue.add("6214027_v1");
lstValue.add("6213799_v1");
lstValue.add("6214018_v2");
lstValue.add("6214025_v1");
lstValue.add("6214061_v1");
lstValue.add("bbkq");
lstValue.add("dtydmpx");
lstValue.add("szbyczts");
lstValue.add("bbkq");
lstValue.add("dtydmpx");
lstValue.add("szbyczts");
lstValue.add("6214028_v1");
lstValue.add("6214028_v1");
lstValue.add("6214136_v2");
lstValue.add("zbwq");
lstValue.add("stsxqq");
lstValue.add("kwjxdj");
lstValue.add("sthqhyxq");
lstValue.add("bbtbblwtd");
lstValue.add("kwjxdj");
lstValue.add("sthqhyxq");
lstValue.add("bbtbblwtd");
lstValue.add("6214087_v1");
lstValue.add("6214087_v2");
lstValue.add("sthqhyxq");
lstValue.add("bbtbblwtd");
lstValue.add("sthqhyxq");
lstValue.add("bbtbblwtd");
lstValue.add("szwq");
lstValue.add("xbfl");
lstValue.add("szwq");
lstValue.add("xbfl");
lstValue.add("sbhchxbfl");
lstValue.add("6213799_v1");
lstValue.add("szcdhtq");
lstValue.add("sbhchxbfl");
lstValue.add("6213799_v1");
lstValue.add("szcdhtq");
lstValue.add("gltjstxs");
lstValue.add("ksxd");
lstValue.add("xscz");
lstValue.add("gltjstxs");
lstValue.add("ksxd");
lstValue.add("xscz");
lstValue.add("gltjstxs");
lstValue.add("ksxd");
lstValue.add("sbylxszc");
lstValue.add("6213751_v2");
lstValue.add("gltjstxs");
lstValue.add("ksxd");
lstValue.add("sbylxszc");
lstValue.add("6213751_v2");
lstValue.add("6213739_v2");
lstValue.add("6213739_v2");
lstValue.add("6214137_v3");
lstValue.add("6214138_v1");
lstValue.add("cfhdjgj");
lstValue.add("sbyqb90");
lstValue.add("cfhdjgj");
lstValue.add("sbyqb90");
lstValue.add("6213730_v1");
lstValue.add("6214231_v3");
lstValue.add("6213863_v2");
lstValue.add("6214231_v2");
lstValue.add("6213751_v1");
lstValue.add("6213751_v2");
lstValue.add("6213751_v3");
lstValue.add("6214031_v1");
lstValue.add("6214114_v3");
lstValue.add("6214114_v2");
lstValue.add("6214114_v1");
lstValue.add("fbyl");
lstValue.add("sbsz");
lstValue.add("xgxxbkl");
lstValue.add("fbyl");
lstValue.add("sbsz");
lstValue.add("xgxxbkl");
lstValue.add("6213946_v2");
lstValue.add("6213739_v2");
lstValue.add("fbsj");
lstValue.add("6214012_1_v2");
lstValue.add("6214012_1_v1");
lstValue.add("6214012_1_v2");
lstValue.add("6214012_1_v1");
lstValue.add("byty");
lstValue.add("stbyyh");
lstValue.add("byty");
lstValue.add("stbyyh");
lstValue.add("byty");
lstValue.add("stbyyh");
lstValue.add("byty");
lstValue.add("stbyyh");
lstValue.add("stbyyh");
lstValue.add("stbyyh");
lstValue.add("sxfd30");
lstValue.add("sxfd30");
lstValue.add("tbz");
lstValue.add("tbz");
lstValue.add("cfdkkgj");
lstValue.add("txzyktg");
lstValue.add("cfdkkgj");
lstValue.add("txzyktg");
lstValue.add("cfdkkgj");
lstValue.add("txzyktg");
lstValue.add("cfdkkgj");
lstValue.add("txzyktg");
lstValue.add("6213799_v1");
lstValue.add("sbtjst");
lstValue.add("sjbl");
lstValue.add("wbfl");
lstValue.add("6213799_v1");
lstValue.add("sbtjst");
lstValue.add("sjbl");
lstValue.add("wbfl");
lstValue.add("6213799_v1");
lstValue.add("sbtjst");
lstValue.add("sjbl");
lstValue.add("tdyg");
lstValue.add("6213799_v1");
lstValue.add("sbtjst");
lstValue.add("sjbl");
lstValue.add("tdyg");
lstValue.add("fbhxsj");
lstValue.add("6213729_v2");
lstValue.add("6213729_v3");
lstValue.add("6213762_v2");
lstValue.add("6213751_v2");
lstValue.add("6213762_v1");
lstValue.add("6213762_v1 20cm");
lstValue.add("bbdzwtd");
lstValue.add("6213799_v1");
lstValue.add("hqstxqhy");
lstValue.add("sbhchxbfl");
lstValue.add("bbdzwtd");
lstValue.add("6213799_v1");
lstValue.add("hqstxqhy");
lstValue.add("sbhchxbfl");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("6213934_v2");
lstValue.add("szldhtdqs");
lstValue.add("xbcd");
lstValue.add("6213799_v1");
lstValue.add("6213934_v2");
lstValue.add("szldhtdqs");
lstValue.add("xbcd");
lstValue.add("6213848_v3");
lstValue.add("6214093_1_v1");
lstValue.add("6213848_v2");
lstValue.add("6213848_v3");
lstValue.add("6214093_1_v1");
lstValue.add("6213848_v2");
lstValue.add("6214001_v2");
lstValue.add("6214001_v1");
lstValue.add("6213838_v1");
lstValue.add("6213841_v2");
lstValue.add("6213838_v1");
lstValue.add("sjhqxfxq");
lstValue.add("xgzzbsxdyjb");
lstValue.add("sjhqxfxq");
lstValue.add("xgzzbsxdyjb");
lstValue.add("6213739_v2");
lstValue.add("6213838_v1");
lstValue.add("6213739_v2");
lstValue.add("6213838_v1");
lstValue.add("6213838_v3");
lstValue.add("6213838_v2");
lstValue.add("6213838_v1");
lstValue.add("6213838_v4");
lstValue.add("6213838_v3");
lstValue.add("6213838_v2");
lstValue.add("6213838_v1");
lstValue.add("6213838_v4");
lstValue.add("6213934_v2");
lstValue.add("stbyyh");
lstValue.add("sbhchxbfl");
lstValue.add("6213934_v2");
lstValue.add("stbyyh");
lstValue.add("sbhchxbfl");
lstValue.add("6213839_v1");
lstValue.add("6213839_v2");
lstValue.add("6213729_v3");
lstValue.add("6213762_v2");
lstValue.add("6213840_v3");
lstValue.add("6213762_v1");
lstValue.add("6213863_v1");
lstValue.add("6213863_v3");
lstValue.add("6213863_v2");
lstValue.add("6213863_v1");
lstValue.add("6213863_v3");
lstValue.add("6213863_v2");
lstValue.add("hctdgdl");
lstValue.add("tstx");
lstValue.add("wwwqzctdxg");
lstValue.add("hctdgdl");
lstValue.add("tstx");
lstValue.add("wwwqzctdxg");
lstValue.add("hctdgdl");
lstValue.add("tstx");
lstValue.add("wwwqzctdxg");
lstValue.add("hctdgdl");
lstValue.add("tstx");
lstValue.add("wwwqzctdxg");
lstValue.add("fbfl");
lstValue.add("sbtbbz");
lstValue.add("stncfljzyjq");
lstValue.add("fbfl");
lstValue.add("sbtbbz");
lstValue.add("stncfljzyjq");
lstValue.add("bbdzwtd");
lstValue.add("hqstxqhy");
lstValue.add("sbhchxbfl");
lstValue.add("szwq");
lstValue.add("bbdzwtd");
lstValue.add("hqstxqhy");
lstValue.add("sbhchxbfl");
lstValue.add("szwq");
lstValue.add("cflsfj");
lstValue.add("jbylkdm");
lstValue.add("szjlcd");
lstValue.add("cflsfj");
lstValue.add("jbylkdm");
lstValue.add("szjlcd");
lstValue.add("6214080_v1");
lstValue.add("6214080_v2");
lstValue.add("ydtgbzdxgys");
lstValue.add("aytdzy");
lstValue.add("aytdxg");
lstValue.add("ydtgnzdzd");
lstValue.add("ydtgbzdxgys");
lstValue.add("aytdxg");
lstValue.add("ykbyxdxgyswz");
lstValue.add("6214146_v1");
lstValue.add("zyxzxt");
lstValue.add("6213932_v2");
lstValue.add("jbkzyjq");
lstValue.add("6213934_v2");
lstValue.add("6213932_v2");
lstValue.add("jbkzyjq");
lstValue.add("6213934_v2");
lstValue.add("6213932_v2");
lstValue.add("qbkzyjq");
lstValue.add("6213934_v2");
lstValue.add("6213932_v2");
lstValue.add("qbkzyjq");
lstValue.add("6213934_v2");
lstValue.add("6213942_v1");
lstValue.add("xgxxbkl");
lstValue.add("6213942_v1");
lstValue.add("xgxxbkl");
lstValue.add("fbyl");
lstValue.add("jzczyjq");
lstValue.add("tbdthcfl");
lstValue.add("fbyl");
lstValue.add("jzczyjq");
lstValue.add("tbdthcfl");
lstValue.add("fbyl");
lstValue.add("jzczyjq");
lstValue.add("tbdthcfl");
lstValue.add("fbyl");
lstValue.add("jzczyjq");
lstValue.add("tbdthcfl");
lstValue.add("byty");
lstValue.add("szzcwdzyjq");
lstValue.add("xbfbfl");
lstValue.add("xbkjyjq");
lstValue.add("byty");
lstValue.add("szzcwdzyjq");
lstValue.add("xbfbfl");
lstValue.add("xbkjyjq");
lstValue.add("fbbbflyjq");
lstValue.add("jtczxstj");
lstValue.add("fbbbflyjq");
lstValue.add("jtczxstj");
lstValue.add("bbyzyjq");
lstValue.add("fbyl");
lstValue.add("bbyzyjq");
lstValue.add("fbyl");
lstValue.add("bbyzyjq");
lstValue.add("fbyl");
lstValue.add("szzxdcxg");
lstValue.add("bbyzyjq");
lstValue.add("fbyl");
lstValue.add("szzxdcxg");
lstValue.add("6213799_v1");
lstValue.add("6213934_v2");
lstValue.add("sjjtkh");
lstValue.add("6213799_v1");
lstValue.add("6213934_v2");
lstValue.add("sjjtkh");
lstValue.add("bbyzyjq");
lstValue.add("dtydmpx");
lstValue.add("szbyczts");
lstValue.add("bbyzyjq");
lstValue.add("dtydmpx");
lstValue.add("szbyczts");
lstValue.add("dtydmpx");
lstValue.add("sbwsdzyjq");
lstValue.add("dtydmpx");
lstValue.add("sbwsdzyjq");
lstValue.add("fbyl");
lstValue.add("6213934_v2");
lstValue.add("stbyyh");
lstValue.add("fbyl");
lstValue.add("6213934_v2");
lstValue.add("stbyyh");
lstValue.add("byty");
lstValue.add("6213934_v2");
lstValue.add("szzcwdzyjq");
lstValue.add("xbfbfl");
lstValue.add("fbyl");
lstValue.add("jzczyjq");
lstValue.add("tbdthcfl");
lstValue.add("fbyl");
lstValue.add("jzczyjq");
lstValue.add("tbdthcfl");
lstValue.add("hqtqxqxl");
lstValue.add("jzlwfk");
lstValue.add("6213934_v2");
lstValue.add("xbfbfl");
lstValue.add("6213799_v1");
lstValue.add("6213934_v2");
lstValue.add("6213799_v1");
lstValue.add("6213934_v2");
lstValue.add("6213942_v1");
lstValue.add("tbblbz");
lstValue.add("6213942_v1");
lstValue.add("tbblbz");
lstValue.add("jjxq");
lstValue.add("jzbld");
lstValue.add("6213861_v2");
lstValue.add("jjxq");
lstValue.add("jzbld");
lstValue.add("6213861_v2");
lstValue.add("fbyl");
lstValue.add("stswxz");
lstValue.add("fbyl");
lstValue.add("stswxz");
lstValue.add("fbyl");
lstValue.add("stswxz");
lstValue.add("fbyl");
lstValue.add("stswxz");
lstValue.add("6213838_v1");
lstValue.add("6213838_v1");
lstValue.add("6213946_v1");
lstValue.add("dtydmpx");
lstValue.add("fbyl");
lstValue.add("6213946_v1");
lstValue.add("dtydmpx");
lstValue.add("fbyl");
lstValue.add("6214089_v1");
lstValue.add("fbfl");
lstValue.add("stncfljzyjq");
lstValue.add("tsz");
lstValue.add("fbfl");
lstValue.add("stncfljzyjq");
lstValue.add("tsz");
lstValue.add("6213799_v1");
lstValue.add("6213799_v1");
lstValue.add("sbhchxbfl");
lstValue.add("6213799_v1");
lstValue.add("sbhchxbfl");
lstValue.add("ydtgbzdxgys");
lstValue.add("aytdzy");
lstValue.add("aytdxg");
lstValue.add("ydtgnzdzd");
lstValue.add("ydtgbzdxgys");
lstValue.add("aytdxg");
lstValue.add("ykbyxdxgyswz");
lstValue.add("6214146_v1");
lstValue.add("zyxzxt");
lstValue.add("6213799_v1");
lstValue.add("jbfl");
lstValue.add("6213799_v1");
lstValue.add("jbfl");
lstValue.add("hmfl");
lstValue.add("jjst12");
lstValue.add("bbjtyb");
lstValue.add("hqfl");
lstValue.add("bbjtyb");
lstValue.add("hqfl");
lstValue.add("flhqxqhy");
lstValue.add("yxxstj");
lstValue.add("flhqxqhy");
lstValue.add("yxxstj");
lstValue.add("bbfl");
lstValue.add("stbyhq");
lstValue.add("bbfl");
lstValue.add("stbyhq");
lstValue.add("bbfl");
lstValue.add("stbyhq");
lstValue.add("bbfl");
lstValue.add("stbyhq");
lstValue.add("6213955_v2");
lstValue.add("6213955_v1");
// This last entry pairs with the last key in setLstKey.
lstValue.add("");
    }

}
