/*
 * Holds the mutable playback state of one training session and is serializable so it can be passed
 * whole. planReformerToTrainingReformer seeds it from a plan with the stages, a flattened action
 * list, the duration and the background music defaults. The index, timing, audio and dialog fields
 * start at their defaults and are changed during playback.
 */
package com.lorvelix.fit.fitmoudle3.video.datatransform.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.videopresenter.VideoUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 训练页的播放状态, 由Video01Presenter填写和修改
 */
public class TrainingReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<StageModel> stageArr;
    public ArrayList<ActionModel> actionModels;//所有阶段的动作, 下标即actionIndex
    public int curIndex;
    public ActionModel currentActionModel;
    public StageModel currentStageModel;
    //0动作介绍 1准备倒数 2开始 3动作中 4动作完成 5休息 6训练结束 7训练开始前 8阶段开始 9进入下一阶段
    public int currentPlayStage;
    public int actIndexType;

    public List<String> actionGuideVoice;
    public int tipsSoundCount;
    public ArrayList<Integer> timingA;
    public boolean needWillEndAudio;
    public boolean isPlayingTipsAudio;
    public boolean isPlayingProgressAudio;
    public boolean playedProgressAudio;
    public boolean endingCountDown;
    public boolean isDialogShowing;

    public String actionVoiceURL;
    public String actionNetVideoUrl;
    public String actionLocalVideoUrl;
    public float oneTimeActionTime;//每次动作的毫秒数
    public int actionNumber;
    public float actTotTime;
    public int perSecondProgress;
    public float curTimeCount = -1;//动作剩余时间: 计时动作为秒, 计次动作为毫秒; 未开始为负数
    public int curActNum;
    public int leftActCount;
    public int totTimeCount;//训练总秒数
    public int trainDuration;//课程时长(分钟)

    public ArrayList<File> bgMusicList;
    public String defaultBgMName;
    public String defaultBgUrl;
    public String currentBgMShowName;
    public String currentBgUrl;

    /**
     * Must run before anything reads actionModels or stageArr; it replaces them outright, so a
     * second call resets the action list rather than appending to it.
     */
    public void planReformerToTrainingReformer(PlanReformer planReformer) {
        PlanModel planModel = planReformer._individualInfo;
        // The plan's stage list is shared, not copied, so changes made through either reference
        // show in both.
        stageArr = planModel.stageArray;
        actionModels = new ArrayList<>();
        for (StageModel stageModel : stageArr) {
            // Actions are concatenated in stage order: with stages of 3 and 4 actions, the second
            // stage's first action lands at index 3.
            actionModels.addAll(stageModel.actionArray);
        }
        trainDuration = StringUtils.string2Int(planModel.duration);
        defaultBgMName = planModel.musicName;
        defaultBgUrl = VideoUtils.getAlbumTrainPath(planModel.bgmUrl);
        currentBgMShowName = defaultBgMName;
        currentBgUrl = defaultBgUrl;
        File[] files = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME).listFiles();
        // listFiles returns null when the folder is missing or unreadable, so that case yields an
        // empty music list instead of null.
        bgMusicList = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }
}
