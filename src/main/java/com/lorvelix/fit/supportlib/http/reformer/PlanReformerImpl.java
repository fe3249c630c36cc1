/*
 * Turns a plan response into a PlanReformer result holding plan-level info, a list of individual
 * courses and, for a single course, its detail with stages and actions. The string entry point
 * splits its input on "±" into plan JSON, course sync state and cached plan data. It stores the
 * last two in fields, parses the first and hands it to the BaseData entry point. That method uses
 * the stored sync state and cache to override server values, then calls stageArray, which fills
 * the same result's action list and progress total. Because the fields carry over between calls,
 * sync state and cache from one string call still apply to a later direct BaseData call.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.PlanData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.CourseSyncModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Instances keep sync state and cached plan data in fields, so a result depends on earlier calls
 * made on the same instance.
 */
public class PlanReformerImpl implements ReformerInterface
{
    /**
     * Progress state parsed from the second "±" part; its entStatus is normalized, and its values
     * take precedence over server state codes and section and finish counts.
     */
    private CourseSyncModel courseSyncModel;
    /**
     * Cached plan data from the third part; its individual list and single-course entry replace
     * those of the fresh response when present.
     */
    private PlanData sinPlanData;
    /**
     * Result under construction; a new PlanReformer replaces it on every BaseData conversion, and
     * stageArray writes into it, so stageArray must run after it is created.
     */
    private PlanReformer bannerReformer;
    /**
     * First "±" part, the plan JSON parsed on each string conversion.
     */
    private String strNormalJson;

    /**
     * Returns its argument unchanged.
     */
    private ResponseModel.TrainData actionName(ResponseModel.TrainData trainData) {
        return trainData;
    }

    /**
     * Builds the result in a fixed order: normalize sync state, map the plan and its individual
     * list, then map the single course, whose presence overrides the data type and may drop the
     * list. Returns null only for null input; name and flag are not read.
     */
    @Override
    public BaseReformer dataToReformer(String name, BaseData baseData, boolean flag) {
        if (baseData == null) {
            return null;
        }

        PlanData planData = (PlanData)baseData;

        // A fresh result each call, so progressMax and the action list that stageArray fills start
        // on the new instance instead of piling up across calls.
        this.bannerReformer = new PlanReformer();
        // Both levels are created when absent, so the reads of entStatus below never meet a null
        // object.
        this.courseSyncModel = (this.courseSyncModel == null ? new CourseSyncModel() : this.courseSyncModel);
        this.courseSyncModel.entStatus = (this.courseSyncModel.entStatus == null ? new CourseSyncModel() : this.courseSyncModel.entStatus);

        // When entStatus has no plan id, it is filled from the top-level sync fields; otherwise
        // entStatus is kept and only its own state code is cleaned. Either way '#' characters are
        // removed, and a code that StringUtils.isNull rejects becomes an empty string.
        if (StringUtils.isNull(this.courseSyncModel.entStatus.planId))
        {
            this.courseSyncModel.entStatus.stateCode = StringUtils.isNull(this.courseSyncModel.stateCode) ? "" : this.courseSyncModel.stateCode.replaceAll("#", "");
            this.courseSyncModel.entStatus.planId = this.courseSyncModel.planId;
            this.courseSyncModel.entStatus.individualId = this.courseSyncModel.individualId;
            this.courseSyncModel.entStatus.finishNumber = this.courseSyncModel.finishNumber;
            this.courseSyncModel.entStatus.currentSection = this.courseSyncModel.currentSection;
            this.courseSyncModel.entStatus.oppositePlanId = this.courseSyncModel.oppositePlanId;
        } else {
            this.courseSyncModel.entStatus.stateCode = StringUtils.isNull(this.courseSyncModel.entStatus.stateCode) ? "" : this.courseSyncModel.entStatus.stateCode.replaceAll("#", "");
        }

        // An empty PlanData is used when no cache was supplied, so the cache lookups below can
        // read its fields without a null check.
        this.sinPlanData = (this.sinPlanData == null ? new PlanData() : this.sinPlanData);

        this.bannerReformer.message = planData.message;

        ResponseModel.TrainData entPlan = planData.entPlan;
        if (entPlan != null)
        {
            // "0" marks plan-level data only; the single-course branch below may change it to "2"
            // or "1".
            this.bannerReformer._dataType = "0";

            this.bannerReformer._planInfo = new PlanModel();
            this.bannerReformer._planInfo.planId = entPlan.planId;
            this.bannerReformer._planInfo.planName = entPlan.planName;
            // The synced state code wins over the server's plan state code unless
            // StringUtils.isNull rejects it. The same rule applies to each individual and to the
            // single course.
            this.bannerReformer._planInfo.planStateCode = (StringUtils.isNull(this.courseSyncModel.entStatus.stateCode) ? entPlan.stateCode : this.courseSyncModel.entStatus.stateCode);

            this.bannerReformer._planInfo.mulStateCode = entPlan.mulStateCode;
            this.bannerReformer._planInfo.numberOfParticipants = entPlan.numberOfParticipants;
            this.bannerReformer._planInfo.planIntroduce = entPlan.summary;
            this.bannerReformer._planInfo.detailSummary = entPlan.comment;

            this.bannerReformer._planInfo.planApparatusName = entPlan.apparatus;
            // Unit suffixes are appended to the raw server value, e.g. a sectionCount of 21
            // becomes "21天"; a null value is formatted as "null".
            this.bannerReformer._planInfo.planTrainDuration = String.format("%s天", new Object[] { entPlan.sectionCount });
            this.bannerReformer._planInfo.planKaluri = String.format("%s千卡", new Object[] { entPlan.calorie });
            this.bannerReformer._planInfo.planDifficultyLevel = StringUtils.difficultyLevel(entPlan.difficultyLevel);
            this.bannerReformer._planInfo.part = entPlan.part;
            this.bannerReformer._planInfo.avgTime = entPlan.avgTime;

            this.bannerReformer._planInfo.planImageURL = entPlan.imageURL;
            this.bannerReformer._planInfo.olapInfo = entPlan.olapInfo;
            this.bannerReformer._planInfo.trainFrequency = entPlan.trainFrequency;
            this.bannerReformer._planInfo.numberOfParticipants = entPlan.numberOfParticipants;
            this.bannerReformer._planInfo.planIndividualId = entPlan.planIndividualId;

            this.bannerReformer._individualArray = new ArrayList();
            // The cached plan's individual list replaces the fresh one whenever the cache holds
            // one.
            ArrayList individualList = ((this.sinPlanData.entPlan != null) && (this.sinPlanData.entPlan.lstIndividual != null)) ? this.sinPlanData.entPlan.lstIndividual : entPlan.lstIndividual;
            for (Iterator iterator = individualList.iterator(); iterator.hasNext(); ) { ResponseModel.TrainData individual = (ResponseModel.TrainData)iterator.next();

                PlanModel individualModel = new PlanModel();

                individualModel.planId = individual.planId;
                individualModel.planName = individual.planName;

                individualModel.planTrainDuration = String.format("%s分钟", new Object[] { individual.trainDuration });
                individualModel.duration = individual.trainDuration;
                individualModel.kaluri = individual.calorie;

                individualModel.planSummary = String.format("%s千卡 %s %s", new Object[] { individual.calorie, StringUtils.difficultyLevel(individual.difficultyLevel), individual.apparatus });
                // Joins minutes, kilocalories and difficulty text with " · ", e.g. 15 and 120 give
                // "15分钟 · 120千卡 · " followed by the level text.
                individualModel.courseInfo = (individual.trainDuration + "分钟" + " · " + String.format("%s千卡", new Object[] { individual.calorie }) + " · " + StringUtils.difficultyLevel(individual.difficultyLevel));

                individualModel.trainDuration = individual.trainDuration;
                individualModel.planStateCode = (StringUtils.isNull(this.courseSyncModel.entStatus.stateCode) ? individual.stateCode : this.courseSyncModel.entStatus.stateCode);
                // Takes the synced state code when set, otherwise the plan's mulStateCode rather
                // than the individual's.
                individualModel.mulStateCode = (StringUtils.isNull(this.courseSyncModel.entStatus.stateCode) ? entPlan.mulStateCode : this.courseSyncModel.entStatus.stateCode);

                // Only a server state code of exactly "1" sets the joined label; the synced code
                // does not affect it.
                if ("1".equals(individual.stateCode))
                    individualModel.planState = "已参加";
                else {
                    individualModel.planState = "";
                }
                individualModel.planImageURL = individual.imageURL;
                individualModel.olapInfo = individual.olapInfo;
                // One-based position in the fresh plan's list; indexOf gives -1 for an item it
                // does not find, such as one from the cached list that equals no element of the
                // fresh list, which yields "0".
                individualModel.strCurIndex = String.valueOf((entPlan.lstIndividual != null ? entPlan.lstIndividual.indexOf(individual) : -1) + 1);
                individualModel.energyFlag = individual.energyFlag;

                // Overwritten per item, so after the loop energyTag holds the last individual's
                // flag, and the single-course branch may overwrite it again.
                this.bannerReformer.energyTag = individual.energyFlag;

                individualModel.effectTime = individual.effectTime;
                this.bannerReformer._individualArray.add(individualModel);
            }
        }

        // The cached single course takes precedence over the one in the fresh response.
        ResponseModel.TrainData entSinP = this.sinPlanData.entSinP != null ? this.sinPlanData.entSinP : planData.entSinP;
        if (entSinP != null)
        {
            this.bannerReformer._dataType = "2";
            // The individual list is dropped when the synced state is "1", when the fresh response
            // itself has a single course, or when that course's mulStateCode is "1"; otherwise a
            // list built above stays beside the single-course detail.
            if (("1".equals(this.courseSyncModel.entStatus.stateCode)) || (planData.entSinP != null) || ("1".equals(entSinP.mulStateCode)))
            {
                this.bannerReformer._individualArray = null;
            }
            // With a plan id, the single course supplies its own plan info, replacing any built
            // from entPlan, and the type becomes "1"; without one the type stays "2" and plan info
            // from entPlan, if any, remains.
            if (!(StringUtils.isNull(entSinP.planId)))
            {
                this.bannerReformer._dataType = "1";

                this.bannerReformer._planInfo = new PlanModel();
                this.bannerReformer._planInfo.planId = entSinP.planId;
                this.bannerReformer._planInfo.planName = entSinP.planName;
                this.bannerReformer._planInfo.planIntroduce = entSinP.summary;
                this.bannerReformer._planInfo.detailSummary = entSinP.comment;
                this.bannerReformer._planInfo.planDifficultyLevel = StringUtils.difficultyLevel(entSinP.difficultyLevel);
                this.bannerReformer._planInfo.planImageURL = entSinP.imageURL;
                this.bannerReformer._planInfo.olapInfo = entSinP.olapInfo;
                this.bannerReformer._planInfo.planTrainDuration = String.format("%s天", new Object[] { entSinP.sectionCount });
                this.bannerReformer._planInfo.planKaluri = String.format("%s千卡", new Object[] { entSinP.calorie });
                this.bannerReformer._planInfo.numberOfParticipants = entSinP.numberOfParticipants;

            }

            this.bannerReformer._individualInfo = new PlanModel();
            this.bannerReformer._individualInfo.planIsCollection = entSinP.isCollection;
            // Falls back to the plan's section count, and to an empty string when there is no
            // plan.
            this.bannerReformer._individualInfo.sectionCount = (StringUtils.isNull(entSinP.sectionCount) ? (entPlan != null ? entPlan.sectionCount : "") : entSinP.sectionCount);

            this.bannerReformer._individualInfo.avgTime = entSinP.avgTime;
            // Synced progress wins over the server's current and finished section values when set.
            this.bannerReformer._individualInfo.currentSection = (StringUtils.isNull(this.courseSyncModel.entStatus.currentSection) ? entSinP.currentSection : this.courseSyncModel.entStatus.currentSection);

            this.bannerReformer._individualInfo.finishSection = (StringUtils.isNull(this.courseSyncModel.entStatus.finishNumber) ? entSinP.finishNumber : this.courseSyncModel.entStatus.finishNumber);

            this.bannerReformer._individualInfo.planId = entSinP.individualId;
            this.bannerReformer._individualInfo.planImageURL = entSinP.imageURL;
            this.bannerReformer._individualInfo.planName = entSinP.individualName;
            this.bannerReformer._individualInfo.planIntroduce = entSinP.summary;
            this.bannerReformer._individualInfo.detailSummary = entSinP.comment;

            this.bannerReformer._individualInfo.planTrainDuration = String.format("%s分钟", new Object[] { entSinP.individualTrainDuration });
            this.bannerReformer._individualInfo.planKaluri = String.format("%s千卡", new Object[] { entSinP.individualCalorie });

            this.bannerReformer._individualInfo.duration = entSinP.individualTrainDuration;
            this.bannerReformer._individualInfo.kaluri = entSinP.individualCalorie;
            this.bannerReformer._individualInfo.planDifficultyLevel = StringUtils.difficultyLevel(entSinP.individualDifficultyLevel);
            this.bannerReformer._individualInfo.planApparatusName = entSinP.apparatus;
            this.bannerReformer._individualInfo.part = entSinP.part;

            this.bannerReformer._individualInfo.actionCount = String.format("%s个动作", new Object[] { entSinP.actionNum });
            this.bannerReformer._individualInfo.actionNum = entSinP.actionNum;
            this.bannerReformer._individualInfo.shareImgUrl = entSinP.shareImgUrl;
            this.bannerReformer._individualInfo.musicId = entSinP.musicId;
            this.bannerReformer._individualInfo.musicName = entSinP.musicName;
            this.bannerReformer._individualInfo.categoryId = entSinP.categoryId;
            this.bannerReformer._individualInfo.bgmUrl = entSinP.bgmUrl;
            this.bannerReformer._individualInfo.stageCode = entSinP.stageCode;

            // Same precedence as for the plan: the synced state code unless StringUtils.isNull
            // rejects it.
            this.bannerReformer._individualInfo.planStateCode = (StringUtils.isNull(this.courseSyncModel.entStatus.stateCode) ? entSinP.stateCode : this.courseSyncModel.entStatus.stateCode);

            this.bannerReformer._individualInfo.trainFrequency = entSinP.trainFrequency;
            this.bannerReformer._individualInfo.trainDuration = entSinP.trainDuration;
            this.bannerReformer._individualInfo.energyFlag = entSinP.energyFlag;

            this.bannerReformer.energyTag = entSinP.energyFlag;

            this.bannerReformer._individualInfo.restTime = entSinP.restTime;
            this.bannerReformer._individualInfo.energyValue = entSinP.energyValue;
            this.bannerReformer._individualInfo.useTime = entSinP.useTime;
            this.bannerReformer._individualInfo.updateTime = entSinP.updateTime;
            this.bannerReformer._individualInfo.updateComment = entSinP.updateComment;
            this.bannerReformer._individualInfo.commentNumber = entSinP.commentNumber;
            this.bannerReformer._individualInfo.lstNewComment = entSinP.lstNewComment;
            this.bannerReformer._individualInfo.campFlag = entSinP.campFlag;
            this.bannerReformer._individualInfo.olapInfo = entSinP.olapInfo;
            this.bannerReformer._individualInfo.numberOfParticipants = entSinP.numberOfParticipants;

            // The background music URL goes first, even when null, and stageArray appends each
            // action's video and voice URLs after it, so index 0 is always the music entry.
            ArrayList urlList = new ArrayList();
            urlList.add(this.bannerReformer._individualInfo.bgmUrl);
            // Must run after bgmUrl is set and after the result is created, since it writes
            // mActionModelArrayList and progressMax on it.
            this.bannerReformer._individualInfo.stageArray = stageArray(entSinP, urlList);
            this.bannerReformer._individualInfo.videoURLArray = urlList;
        }
        // Set on every result that gets this far, whichever branches ran.
        this.bannerReformer.tag = "0";
        return this.bannerReformer;
    }

    /**
     * String entry point; only the first three "±" parts are read, and any further parts are
     * ignored.
     */
    @Override
    public BaseReformer dataToReformer(String name, String json, boolean flag) {
        Gson gson = FitGsonFactory.create();
        // Parts: plan JSON, course sync state, cached single plan data
        String[] parts = json.split("±");
        // A missing part leaves its field as an earlier call set it, so a one-part input reuses
        // old sync state and cache.
        int count = parts.length;
        if (count >= 1) {
            this.strNormalJson = parts[0];
        }
        if (count >= 2) {
            this.courseSyncModel = gson.fromJson(parts[1], CourseSyncModel.class);
        }
        if (count >= 3) {
            this.sinPlanData = gson.fromJson(parts[2], PlanData.class);
        }
        LogUtils.d("json转model开始dataToReformer:", String.valueOf(System.currentTimeMillis()));
        // Gson returns null for empty JSON, and the BaseData overload then returns null.
        PlanData planData = gson.fromJson(this.strNormalJson, PlanData.class);
        LogUtils.d("json转model结束dataToReformer:", String.valueOf(System.currentTimeMillis()));

        return dataToReformer(name, planData, flag);
    }

    /**
     * No nested reformer is provided; this lookup, like getURL below, returns null.
     */
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    /**
     * Maps each stage and its actions into StageModels and appends each non-empty action video and
     * voice URL to urlList. As side effects it rebuilds the result's flat action list and adds to
     * its progressMax, so bannerReformer must already be set.
     */
    public ArrayList<StageModel> stageArray(ResponseModel.TrainData trainData, ArrayList<String> urlList) {
        ArrayList stageList = new ArrayList();
        // Reset here, so only actions from the latest call remain in the flat list.
        this.bannerReformer.mActionModelArrayList = new ArrayList();
        if (trainData.lstStag != null)
        {
            // actionIndex runs across all stages, groupIndex is the stage ordinal and noRestIndex
            // counts only type "0" actions. E.g. stages of 2 and 3 actions give actionIndex 0 to
            // 4, inGroupIndex 0 to 1 then 0 to 2, and groupIndex 0 then 1.
            int actionIndex = 0; int groupIndex = 0; int noRestIndex = 0;
            for (Iterator stageIterator = trainData.lstStag.iterator(); stageIterator.hasNext(); ) { ResponseModel.StageData stageData = (ResponseModel.StageData)stageIterator.next();

                int inGroupIndex = 0;

                StageModel stageModel = new StageModel();
                stageModel.stageCode = stageData.stageCode;
                stageModel.stageName = stageData.stagName;
                stageModel.actionCount = String.format("%s个", new Object[] { stageData.actNum });

                stageModel.actionNum = trainData.actionNum;
                stageModel.olapInfo = stageData.olapInfo;
                // Marks only the stage whose code equals the course's stageCode; other stages keep
                // the StageModel default.
                if (trainData.stageCode != null && trainData.stageCode.equals(stageModel.stageCode)) {
                    stageModel.stageState = "YES";
                }

                ArrayList actionList = new ArrayList();
                for (Iterator actionIterator = stageData.lstAction.iterator(); actionIterator.hasNext(); ) { ResponseModel.ActionData actionData = (ResponseModel.ActionData)actionIterator.next();

                    ActionModel actionModel = new ActionModel();
                    actionModel.actionIndex = (actionIndex++);
                    actionModel.actionInGroupIndex = (inGroupIndex++);
                    actionModel.actionGroupIndex = groupIndex;

                    actionModel.actionId = actionData.actionId;
                    actionModel.actionName = actionData.name;
                    // Neighbour indices as text; the first action gets "-1" and the last gets one
                    // past the end, with no range check.
                    actionModel.actionNameUp = String.valueOf(actionModel.actionIndex - 1);
                    actionModel.actionNameDown = String.valueOf(actionModel.actionIndex + 1);
                    actionModel.actionType = actionData.type;

                    // Type "0" actions get a running index that skips other types, e.g. types 0,
                    // 1, 0 give indexWithOutRest 0 and 1 on the first and third, while the second
                    // keeps the model default.
                    if ("0".equals(actionModel.actionType)) {
                        actionModel.indexWithOutRest = (noRestIndex++);
                    }

                    actionModel.actionDuration = actionData.duration;
                    actionModel.actionImageURL = actionData.imageURL;
                    actionModel.actionVideoURL = actionData.actionVideoURL;
                    actionModel.isWholeBody = actionData.isWholeBody;
                    actionModel.actionVoiceURL = actionData.actionVoiceURL;
                    actionModel.difficultyLevel = StringUtils.difficultyLevel(actionData.difficultyLevel);
                    actionModel.apparatus = actionData.apparatus;
                    actionModel.part = actionData.part;
                    actionModel.olapInfo = actionData.olapInfo;
                    actionModel.lstComment = new ArrayList();
                    actionModel.lstError = new ArrayList();

                    // Comments copy both title and text, while errors below copy only the text
                    // into the same entity type.
                    for (Iterator commentIterator = actionData.lstComment.iterator(); commentIterator.hasNext(); ) { ResponseModel.ActionData.LstComment comment = (ResponseModel.ActionData.LstComment)commentIterator.next();

                        ActionModel.CommentErrorEntity entity = new ActionModel.CommentErrorEntity();
                        entity.comment = comment.comment;
                        entity.commentTitle = comment.commentTitle;
                        actionModel.lstComment.add(entity);
                    }

                    for (Iterator errorIterator = actionData.lstError.iterator(); errorIterator.hasNext(); ) { ResponseModel.ActionData.LstError error = (ResponseModel.ActionData.LstError)errorIterator.next();

                        ActionModel.CommentErrorEntity entity = new ActionModel.CommentErrorEntity();
                        entity.comment = error.comment;
                        actionModel.lstError.add(entity);
                    }

                    actionModel.muscleImage = actionData.muscleImage;
                    actionModel.hasActionInfo = actionData.promptState;
                    actionModel.actionDurationUnit = actionData.durationUnit;
                    actionModel.videoTime = actionData.videoTime;

                    // Null or empty URLs are skipped, so urlList's length depends on which actions
                    // carry media.
                    if (!(StringUtils.isNull(actionData.actionVideoURL)))
                    {
                        urlList.add(actionModel.actionVideoURL);
                    }
                    if (!(StringUtils.isNull(actionData.actionVoiceURL)))
                    {
                        urlList.add(actionModel.actionVoiceURL);
                    }
                    actionModel.videoSize = actionData.videoSize;
                    actionModel.voiceSize = actionData.voiceSize;
                    actionList.add(actionModel);

                    // Rest actions add nothing. Actions for which isSecond is true add their
                    // duration as an integer, e.g. "30" adds 30. Others add videoTime / 4 ×
                    // duration, e.g. videoTime "8" and duration "10" add 20.0.
                    if (!(actionModel.isRest()))
                    {
                        if (actionModel.isSecond())
                            this.bannerReformer.progressMax += StringUtils.string2Int(actionModel.actionDuration);
                        else {
                            this.bannerReformer.progressMax += Float.valueOf(actionData.videoTime).floatValue() / 4.0F * StringUtils.string2Int(actionModel.actionDuration);
                        }
                    }

                    this.bannerReformer.mActionModelArrayList.add(actionModel);
                }

                stageModel.actionArray = actionList;
                // Incremented after the stage's actions, so every action of one stage shares the
                // same group index.
                groupIndex++;

                stageList.add(stageModel);
            }
        }

        return stageList;
    }
}
