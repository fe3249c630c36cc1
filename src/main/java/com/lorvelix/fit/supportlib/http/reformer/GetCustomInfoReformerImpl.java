/*
 * Turns a parsed custom-curriculum response into a CustomReformer: a curriculum header, lit
 * medals, one CustomModel per day holding a PlanModel per training, and topic articles. For each
 * training, stageArray builds the StageModel and ActionModel tree and collects every action's
 * video and voice URLs into the plan's videoURLArray. Before that it runs actionName, which maps
 * action positions to UP_, DW_ and NOW_ keys numbered the same way as the labels stageArray writes
 * on each action. The JSON overload parses via FitGsonFactory, logs the key and delegates.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.data.GetCustomInfoData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.ArticleModel;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.CustomModel;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.model.response.ResponseModel.ActionData;
import com.lorvelix.fit.common.model.response.ResponseModel.ArticleData;
import com.lorvelix.fit.common.model.response.ResponseModel.DayData;
import com.lorvelix.fit.common.model.response.ResponseModel.MedalData;
import com.lorvelix.fit.common.model.response.ResponseModel.StageData;
import com.lorvelix.fit.common.model.response.ResponseModel.TrainData;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GetCustomInfoReformerImpl
  implements ReformerInterface
{
  // Fills the map with UP_/DW_/NOW_ keys per action; the DW_ keys of an action and the rest actions before it get the next exercise name
  public ResponseModel.TrainData actionName(ResponseModel.TrainData trainData, HashMap<String, String> nameMap)
  {
    // actionIndex counts actions across all stages, not per stage, so keys stay unique for the
    // whole training; restCount counts type "1" actions seen since the last type "0" action.
    int actionIndex = 0;
    int restCount = 0;
    if (trainData.lstStag != null)
    {
      int i = 0;
      while (i < trainData.lstStag.size())
      {
        ResponseModel.StageData stageData = trainData.lstStag.get(i);
        int m = 0;
        while (m < stageData.lstAction.size())
        {
          ResponseModel.ActionData actionData = stageData.lstAction.get(m);
          // Every action first gets empty DW_ and UP_ entries; UP_ entries are given no other
          // value here, and a DW_ entry stays empty when no later type "0" action fills it.
          nameMap.put(String.format("DW_%d", new Object[] { Integer.valueOf(actionIndex) }), "");
          nameMap.put(String.format("UP_%d", new Object[] { Integer.valueOf(actionIndex) }), "");
          if ("0".equals(actionData.type)) {
            nameMap.put(String.format("NOW_%d", new Object[] { Integer.valueOf(actionIndex) }), actionData.name);
          }
          // Worked example: types 0,1,1,0 named A,R,R,B. At index 3 restCount is 2, so DW_0 gets
          // B, then the loop counts restCount down to 0 setting DW_1 and DW_2, leaving DW_0 to
          // DW_2 all B and restCount at 0 for the next run.
          if ((actionIndex != 0) && ("0".equals(actionData.type)))
          {
            nameMap.put(String.format("DW_%d", new Object[] { Integer.valueOf(actionIndex - restCount - 1) }), actionData.name);
            while (restCount > 0)
            {
              restCount -= 1;
              nameMap.put(String.format("DW_%d", new Object[] { Integer.valueOf(actionIndex - restCount - 1) }), actionData.name);
            }
          }
          actionIndex += 1;
          // The rest counter grows after the index moves on, so the rest action is covered when
          // the next exercise fills DW_ keys; types other than "0" and "1" neither fill keys nor
          // count as rest.
          if ("1".equals(actionData.type)) {
            restCount += 1;
          }
          m += 1;
        }
        i += 1;
      }
    }
    return trainData;
  }
  
  public BaseReformer dataToReformer(String key, BaseData data, boolean flag)
  {
    // Requires entFCus, lstCusP and lstTpc to be non-null, as they are read without checks;
    // lstMedal and each day's lstOrder may be null or empty. key and flag are not read.
    GetCustomInfoData customInfoData = (GetCustomInfoData)data;
    CustomReformer reformer = new CustomReformer();
    reformer._curriculumModel = new CurriculumModel();
    reformer._curriculumModel.curriculumName = customInfoData.entFCus.curriculumName;
    reformer._curriculumModel.startDate = customInfoData.entFCus.startYMD;
    reformer._curriculumModel.endDate = customInfoData.entFCus.endYMD;
    reformer._curriculumModel.expiredTitle = customInfoData.entFCus.expiredTitle;
    reformer._curriculumModel.finishDays = customInfoData.entFCus.finishDays;
    reformer._curriculumModel.customDays = customInfoData.entFCus.customDays;
    reformer._curriculumModel.numberOfParticipants = customInfoData.entFCus.numberOfParticipants;
    reformer._curriculumModel.curriculumImageUrl = customInfoData.entFCus.curriculumImageUrl;
    reformer._curriculumModel.curWeek = customInfoData.entFCus.curWeek;
    // Every medal from the response is marked isLight true; the list stays empty when lstMedal is
    // null or empty.
    reformer.medalArray = new ArrayList();
    if ((customInfoData.lstMedal != null) && (!customInfoData.lstMedal.isEmpty()))
    {
      Iterator medalIterator = customInfoData.lstMedal.iterator();
      while (medalIterator.hasNext())
      {
        ResponseModel.MedalData medalData = (ResponseModel.MedalData)medalIterator.next();
        MedalModel medalModel = new MedalModel();
        medalModel.medalType = medalData.medalType;
        medalModel.medalNum = medalData.times;
        medalModel.medalIntroduce = medalData.medalIntr;
        medalModel.medalCom = medalData.medalCom;
        medalModel.medalBigPic = medalData.medalBigImageUrl;
        medalModel.medalGetDate = medalData.getDate;
        medalModel.levelDuration = medalData.levelDuration;
        medalModel.numberColor = medalData.numberColor;
        medalModel.numberInImage = medalData.numberInImage;
        medalModel.medalGetNum = medalData.numberOfOwn;
        medalModel.olapInfo = medalData.olapInfo;
        medalModel.isLight = true;
        reformer.medalArray.add(medalModel);
      }
    }
    // This second instance replaces the one built above and is the one returned, so only fields
    // set from here on reach the caller. curriculumImageUrl is set again below.
    reformer._curriculumModel = new CurriculumModel();
    reformer._curriculumModel.curriculumName = customInfoData.entFCus.curriculumName;
    reformer._curriculumModel.startDate = customInfoData.entFCus.startYMD;
    reformer._curriculumModel.endDate = customInfoData.entFCus.endYMD;
    reformer._curriculumModel.expiredTitle = customInfoData.entFCus.expiredTitle;
    reformer._curriculumModel.finishDays = customInfoData.entFCus.finishDays;
    reformer._curriculumModel.customDays = customInfoData.entFCus.customDays;
    reformer._curriculumModel.numberOfParticipants = customInfoData.entFCus.numberOfParticipants;
    reformer._curriculumModel.curWeek = customInfoData.entFCus.curWeek;
    reformer._curriculumModel.curriculumImageUrl = customInfoData.entFCus.curriculumImageUrl;
    // olapInfo comes from the top-level response, not from entFCus like the other header fields.
    reformer._curriculumModel.olapInfo = customInfoData.olapInfo;
    reformer._curriculumModel.calorie = customInfoData.entFCus.calorie;
    reformer._curriculumModel.difficultName = customInfoData.entFCus.difficultName;
    reformer._customArray = new ArrayList();
    Iterator dayIterator = customInfoData.lstCusP.iterator();
    while (dayIterator.hasNext())
    {
      ResponseModel.DayData dayData = (ResponseModel.DayData)dayIterator.next();
      CustomModel customModel = new CustomModel();
      // The day label wraps noDay in a fixed pattern, e.g. noDay "3" gives "第3天".
      customModel.customDay = String.format("第%s天", new Object[] { dayData.noDay });
      customModel.lockStatus = dayData.lockStatus;
      customModel.individualArray = new ArrayList();
      if (dayData.lstOrder != null)
      {
        Iterator trainIterator = dayData.lstOrder.iterator();
        while (trainIterator.hasNext())
        {
          ResponseModel.TrainData trainData = (ResponseModel.TrainData)trainIterator.next();
          PlanModel planModel = new PlanModel();
          planModel.duration = trainData.trainDuration;
          planModel.customDetailId = trainData.customDetailId;
          planModel.planId = trainData.planId;
          planModel.planName = trainData.planName;
          // trainDuration "30" gives "30分钟"; planSummary joins calorie, the text
          // StringUtils.difficultyLevel returns for the level, and apparatus with single spaces.
          planModel.planTrainDuration = String.format("%s分钟", new Object[] { trainData.trainDuration });
          planModel.planSummary = String.format("%s千卡 %s %s", new Object[] { trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus });
          planModel.planImageURL = trainData.imageURL;
          planModel.planStateCode = trainData.stateCode;
          // hidNextBtn turns true as soon as any plan of any day has a stateCode other than "2"
          // (null included) and is never set back, so it keeps its initial value only when every
          // plan seen has stateCode "2".
          if ((reformer._curriculumModel != null) && (!reformer._curriculumModel.hidNextBtn) && (!"2".equals(planModel.planStateCode))) {
            reformer._curriculumModel.hidNextBtn = true;
          }
          planModel.kaluri = trainData.calorie;
          // urlList is shared with stageArray, which appends each action's video and voice URLs to
          // it; the same list then becomes videoURLArray, so it holds the media of the whole
          // training in stage and action order.
          ArrayList urlList = new ArrayList();
          if (!StringUtils.isNull(planModel.bgmUrl)) {
            urlList.add(planModel.bgmUrl);
          }
          planModel.stageArray = stageArray(trainData, urlList);
          planModel.videoURLArray = urlList;
          planModel.olapInfo = trainData.olapInfo;
          customModel.individualArray.add(planModel);
        }
      }
      reformer._customArray.add(customModel);
    }
    // With no days the loop above never runs, so hidNextBtn is forced true here.
    if (reformer._customArray.size() <= 0) {
      reformer._curriculumModel.hidNextBtn = true;
    }
    reformer._articleArray = new ArrayList();
    Iterator articleIterator = customInfoData.lstTpc.iterator();
    while (articleIterator.hasNext())
    {
      ResponseModel.ArticleData articleData = (ResponseModel.ArticleData)articleIterator.next();
      ArticleModel articleModel = new ArticleModel();
      articleModel.imageUrl = articleData.imageUrl;
      articleModel.tpcUrl = articleData.tpcUrl;
      articleModel.tpcTitle = articleData.tpcTitle;
      articleModel.tpcDescribe = articleData.tpcDescribe;
      articleModel.olapInfo = articleData.olapInfo;
      reformer._articleArray.add(articleModel);
    }
    reformer.tag = "2";
    return reformer;
  }
  
  public BaseReformer dataToReformer(String key, String json, boolean flag)
  {
    // The key is only passed to LogUtils and on to the other overload; flag is passed through
    // unchanged.
    GetCustomInfoData customInfoData = FitGsonFactory.create().fromJson(json, GetCustomInfoData.class);
    LogUtils.d("FileCache设置一级缓存", key);
    return dataToReformer(key, customInfoData, flag);
  }
  
  public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }
  
  public String getURL(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }
  
  /**
   * Returns one StageModel per stage in lstStag order, or an empty list when lstStag is null;
   * urlList is appended to in place and acts as a second output.
   */
  public ArrayList<StageModel> stageArray(ResponseModel.TrainData trainData, List<String> urlList)
  {
    trainData = actionName(trainData, new HashMap());
    ArrayList stageList = new ArrayList();
    // actionIndex is not reset per stage: with stages of 2 and 3 actions, the first action of the
    // second stage gets actionIndex 2 and labels UP_2 and DW_2, matching the keys actionName
    // builds, while its actionGroupIndex is 1 and actionInGroupIndex 0.
    int actionIndex = 0;
    if (trainData.lstStag != null)
    {
      int i = 0;
      while (i < trainData.lstStag.size())
      {
        ResponseModel.StageData stageData = trainData.lstStag.get(i);
        StageModel stageModel = new StageModel();
        stageModel.stageCode = stageData.stageCode;
        stageModel.stageName = stageData.stagName;
        // actionCount is per stage, e.g. actNum "4" gives "4个动作", while actionNum is the
        // training-wide value copied onto every stage.
        stageModel.actionCount = String.format("%s个动作", new Object[] { stageData.actNum });
        stageModel.actionNum = trainData.actionNum;
        stageModel.olapInfo = stageData.olapInfo;
        // Only the stage whose code equals the training's stageCode is marked "YES"; the others
        // keep StageModel's default, and none is marked when StringUtils.isNull accepts the
        // training stageCode.
        if ((!StringUtils.isNull(trainData.stageCode)) && (trainData.stageCode.equals(stageModel.stageCode))) {
          stageModel.stageState = "YES";
        }
        ArrayList actionList = new ArrayList();
        // lstAction is read without a null check here and in actionName, so each stage needs an
        // action list.
        for (int k = 0; k < stageData.lstAction.size(); k++)
        {
          ResponseModel.ActionData actionData = stageData.lstAction.get(k);
          ActionModel actionModel = new ActionModel();
          actionModel.actionGroupIndex = i;
          actionModel.actionInGroupIndex = k;
          actionModel.actionName = actionData.name;
          actionModel.actionNameUp = String.format("UP_%d", new Object[] { Integer.valueOf(actionIndex) });
          actionModel.actionNameDown = String.format("DW_%d", new Object[] { Integer.valueOf(actionIndex) });
          actionModel.actionType = actionData.type;
          int nextIndex = actionIndex + 1;
          actionModel.actionIndex = actionIndex;
          actionModel.actionDuration = actionData.duration;
          actionModel.actionImageURL = actionData.imageURL;
          actionModel.actionVideoURL = actionData.actionVideoURL;
          actionModel.actionVoiceURL = actionData.actionVoiceURL;
          actionModel.difficultyLevel = StringUtils.difficultyLevel(actionData.difficultyLevel);
          actionModel.apparatus = actionData.apparatus;
          actionModel.part = actionData.part;
          actionModel.hasActionInfo = actionData.promptState;
          actionModel.actionDurationUnit = actionData.durationUnit;
          // Each action adds its video URL, then its voice URL, skipping ones StringUtils.isNull
          // accepts; duplicates are not filtered, so a clip shared by two actions appears twice.
          if (!StringUtils.isNull(actionModel.actionVideoURL)) {
            urlList.add(actionModel.actionVideoURL);
          }
          if (!StringUtils.isNull(actionModel.actionVoiceURL)) {
            urlList.add(actionModel.actionVoiceURL);
          }
          actionList.add(actionModel);
          actionIndex = nextIndex;
        }
        stageModel.actionArray = actionList;
        stageList.add(stageModel);
        i += 1;
      }
    }
    return stageList;
  }
}
