/*
 * Turns a recommendation response, given either as parsed data or as JSON, into a
 * RecommendReformer. The reformer holds header statistics, customized-course header info, and two
 * PlanModel lists split by training type. The JSON overload parses with FitGsonFactory and hands
 * the result to the BaseData overload, which does all the mapping. Each lstTraint entry goes to
 * the single-lesson list when its type is "0" and to the plan list otherwise. Its display strings
 * depend on whether the response's strDTp is "1", and plan entries get their course line from
 * individualModelCourseInfo. When a header calorie value is present, the header is also put in
 * BaseApplication.headModel and saved as JSON to preferences.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.GetRecommendData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.RecommendReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class GetRecommendReformerImpl implements ReformerInterface{

	/**
	 * Both this method and getURL return null; the class only converts data and resolves neither a
	 * reformer nor a URL.
	 */
	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
	{
		return null;
	}

	@Override
	public String getURL(EnumConstant.FitUrl url) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String cacheKey, BaseData rawData, boolean isApp) {
		// The cast throws ClassCastException if rawData is any other BaseData type.
		GetRecommendData mData = (GetRecommendData)rawData;

		RecommendReformer model = new RecommendReformer();
		model._planArray = new ArrayList<PlanModel>();//计划列表
		model._individualArray = new ArrayList<PlanModel>();//单节课列表
		// Both lists exist before this check, so null input yields a reformer with empty lists
		// instead of null, and no header models are set on it here.
		if (mData == null)
		{
			return model;
		}
		// This strDTp value is compared with "1" and "0" below to choose which fields are filled
		// and how summary strings are built.
		model._customType = mData.strDTp;
		model.orderNumber = mData.orderNumber;

		// 赋值HeadModel
		model._headModel = new HeadModel();
		// When entTotal is null, the header stays a fresh HeadModel with nothing copied into it.
		if(mData.entTotal != null){
			model._headModel.trainNums = mData.entTotal.trainNums;//训练次数
			model._headModel.trainDays = mData.entTotal.trainDays;//训练天数
			model._headModel.punchDays = mData.entTotal.punchDays;//打卡天数
			model._headModel.continuousDays = mData.entTotal.continuousDays;//连续训练天数
			model._headModel.calorie = mData.entTotal.calorie;//热量
			model._headModel.trainDuration = mData.entTotal.trainDuration;//训练时长
			model._headModel.sectionDuration = mData.entTotal.nextTrainDuration;//标准训练时长
			model._headModel.lastTrainDuration = mData.entTotal.lastTrainDuration;//上次训练时长
			model._headModel.levelName = mData.entTotal.levelName;//等级名称

			// 还差多久达到标准
			int sectionDura = StringUtils.isNull(mData.entTotal.nextTrainDuration) ? 0 : Integer.valueOf(mData.entTotal.nextTrainDuration);
			int trainDura = StringUtils.isNull(mData.entTotal.trainDuration) ? 0 : Integer.valueOf(mData.entTotal.trainDuration);
			// Blank durations count as 0, while non-numeric text makes Integer.valueOf throw
			// NumberFormatException. For example, nextTrainDuration "30" and trainDuration "12"
			// put 18 into string resource a_5_3. The value goes negative when trained time exceeds
			// the standard.
			model._headModel.differDuration = String.format(StringUtils.getStringResources(R.string.a_5_3), sectionDura-trainDura);//还差多久达到标准
		}

		// 赋值CurriculumModel
		model._customizedHeaderInfo = new CurriculumModel();
		// When entCus is null, the customized header stays empty. Its planId comes from the
		// top-level response, not from entCus.
		if(mData.entCus != null){
			model._customizedHeaderInfo.stateCode = mData.entCus.stateCode;//记录状态code
			model._customizedHeaderInfo.dayType = mData.entCus.dayType;//课程类别
			model._customizedHeaderInfo.hasCusFlag = mData.entCus.hasCusFlag;//是否有定制标记
			model._customizedHeaderInfo.hasHistoryFlag = mData.entCus.hasHistoryFlag;//是否有历史记录标记
			model._customizedHeaderInfo.imageURL = mData.entCus.imageURL;//课程头图
			model._customizedHeaderInfo.curriculumName = mData.entCus.curriculumName;//课程名称
			model._customizedHeaderInfo.finishDays = mData.entCus.finishDays;//完成天数
			model._customizedHeaderInfo.customDays = mData.entCus.customDays;//定制周期
			model._customizedHeaderInfo.noDay = mData.entCus.noDay;//第几天
			model._customizedHeaderInfo.trainDuration = mData.entCus.trainDuration;//训练时长
			model._customizedHeaderInfo.trainNums = mData.entCus.trainNums;//训练次数
			model._customizedHeaderInfo.planId = mData.planId;//计划id或者课程id
		}


		// With a null or empty list, neither _planHide nor _individualHide is assigned by this
		// method.
		if (mData.lstTraint != null && mData.lstTraint.size() > 0)
		{
			for (ResponseModel.TrainData entity : mData.lstTraint)
			{
				PlanModel individuaModel = new PlanModel();
				individuaModel.planId = entity.planId;
				individuaModel.individuaId = entity.individualId;
				individuaModel.planName = entity.planName;//计划名称
				individuaModel.trainType = entity.type;
				// String.format writes a null count as the text "null", giving "null人已参加".
				individuaModel.planNumberOfParticipants = String.format("%s人已参加", entity.numberOfParticipants); // 参与人数
				individuaModel.planImageURL = entity.imageURL;//课程头图
				individuaModel.isNewTag = entity.isNewTag;
				individuaModel.isUpdate = entity.isUpdate;
				individuaModel.planStateCode = entity.stateCode;//课程/计划的状态  0：默认 1：已参加 2：完成
				individuaModel.topFlag = entity.topFlag;//是否置顶
				individuaModel.energyFlag = entity.energyFlag;
				individuaModel.effectTime = entity.effectTime;

				// For customType "1", the label set here is overwritten just below with "完成" or an
				// empty string, so this label survives only for other types.
				if ("1".equals(individuaModel.planStateCode))
				{
					individuaModel.planState = "已参加";
				}

				individuaModel.olapInfo = entity.olapInfo;
				// Only for customType "1" are section progress and a calorie summary set. For
				// plans this summary stays; for single lessons it is replaced in the type-"0"
				// branch below.
				if ("1".equals(model._customType))
				{
					individuaModel.currentSection = entity.sectionNum;//当前节数
					individuaModel.finishSection = entity.trainNums;//完成节数
					individuaModel.sectionCount = entity.totalTrainNum;//总节数

					if ("2".equals(entity.stateCode)){
						individuaModel.planState = "完成";//计划完成
					}else {
						individuaModel.planState = "";
					}
					individuaModel.planTrainDuration = entity.time;//计划所需训练时间
					individuaModel.planSummary = String.format("%s千卡 %s %s", entity.calorie, StringUtils.difficultyLevel(entity.difficultyLevel), entity.apparatus);//计划概述
				}
				individuaModel.trainDuration = entity.trainDuration;//训练时长

				//0:单节课 1 : 计划
				if ("0".equals(individuaModel.trainType))
				{
					// Only with customType other than "1" is the single-lesson summary prefixed
					// with trainDuration. For example, duration "20" and calorie "150" give "20
					// 150千卡 " followed by difficulty and apparatus.
					if ("1".equals(model._customType))
					{
						individuaModel.planSummary = String.format("%s千卡 %s %s", entity.calorie, StringUtils.difficultyLevel(entity.difficultyLevel), entity.apparatus);
					}else {
						individuaModel.planSummary = String.format("%s %s千卡 %s %s", entity.trainDuration, entity.calorie, StringUtils.difficultyLevel(entity.difficultyLevel), entity.apparatus);
					}
					// The course line uses the same layout for every customType: minutes,
					// kilocalories, then difficulty text.
					individuaModel.courseInfo = String.format("%s分钟  •  %s千卡  •  %s", entity.trainDuration, entity.calorie, StringUtils.difficultyLevel(entity.difficultyLevel));
					model._individualArray.add(individuaModel);
					if ("0".equals(model._customType))
					{
						String.format("0|!|%s", individuaModel.planId);
					}
				}
				else
				{
					// Plans get courseInfo from the helper below. The planTrainDuration set next
					// replaces any entity.time value stored above, so plans show "计划｜" plus
					// trainDuration.
					individualModelCourseInfo(model, entity, individuaModel);
					individuaModel.planDifficultyLevel =StringUtils.difficultyLevel(entity.difficultyLevel);
					individuaModel.planTrainDuration =String.format("计划｜%s", entity.trainDuration);
					model._planArray.add(individuaModel);
					if ("0".equals(model._customType))
					{
						String.format("1|!|%s", individuaModel.planId);
					}
				}

				// Both hide flags are recomputed after each entry, so after the loop they reflect
				// whether each list ended up non-empty.
				if (model._planArray.size() > 0){
					model._planHide = false;
				}else {
					model._planHide = true;
				}

				if (model._individualArray.size() > 0){
					model._individualHide = false;
				}else {
					model._individualHide = true;
				}
			}
		}
		// Every non-null response gets tag "1".
		model.tag = "1";
		// The header is published globally and persisted only when calorie is non-blank. It is
		// serialized with a default Gson rather than FitGsonFactory, into table "tbl_headmodel"
		// under key "key_headmodel".
		if (!StringUtils.isNull(model._headModel.calorie))
		{
			BaseApplication.headModel = model._headModel;
			GsonBuilder builder = new GsonBuilder();
			Gson gson = builder.create();
			PreferencesTools.saveValueToTable("tbl_headmodel", "key_headmodel", gson.toJson(BaseApplication.headModel));
		}
		// The lose-fat data is passed through as the same object, with no conversion.
		model.entLoseFatData = mData.entLoseFatData;

		return model;
	}

	@Override
	public BaseReformer dataToReformer(String cacheKey, String json, boolean isApp) {
		// Empty or blank JSON parses to null, which the overload above turns into a reformer with
		// empty lists.
		return dataToReformer(cacheKey, FitGsonFactory.create().fromJson(json, GetRecommendData.class), isApp);
	}


	/**
	 * 计划中单节课的显示处理
	 * @param model 返回model
	 * @param entity ResponseModel.TrainData
	 * @param individuaModel PlanModel
	 */
	private void individualModelCourseInfo(RecommendReformer model, ResponseModel.TrainData entity, PlanModel individuaModel){
		// Picks one of six formats. The unit is "节" when trainNums equals totalTrainNum and "分钟"
		// otherwise, but the number printed is trainDuration in every case. A null trainNums makes
		// equals throw NullPointerException. Apparatus is appended with a separator only when
		// non-blank.
		if ("0".equals(model._customType))
		{
			if (entity.trainNums.equals(entity.totalTrainNum)){
				individuaModel.courseInfo = String.format("%s节  •  %s%s",
						entity.trainDuration,
						StringUtils.difficultyLevel(entity.difficultyLevel),
						StringUtils.isNull(entity.apparatus) ? "" : "  •  " + entity.apparatus);
			}else {
				individuaModel.courseInfo = String.format("%s分钟  •  %s%s",
						entity.trainDuration,
						StringUtils.difficultyLevel(entity.difficultyLevel),
						StringUtils.isNull(entity.apparatus) ? "" : "  •  " + entity.apparatus);
			}
		}
		else
		{
			// For completed entries (stateCode "2"), as for customType "0", the line leaves out
			// calories.
			if ("2".equals(entity.stateCode))
			{
				if (entity.trainNums.equals(entity.totalTrainNum)){
					individuaModel.courseInfo = String.format("%s节  •  %s%s",
							entity.trainDuration,
							StringUtils.difficultyLevel(entity.difficultyLevel),
							StringUtils.isNull(entity.apparatus) ? "" : "  •  " + entity.apparatus);
				}else {
					individuaModel.courseInfo = String.format("%s分钟  •  %s%s",
							entity.trainDuration,
							StringUtils.difficultyLevel(entity.difficultyLevel),
							StringUtils.isNull(entity.apparatus) ? "" : "  •  " + entity.apparatus);
				}
			}else {
				// The calorie segment carries its own trailing separator and is dropped when
				// blank. For example, trainNums "3" of "5", duration "25", calorie "200" and blank
				// apparatus give "25分钟  •  200千卡  •  " plus difficulty.
				if (entity.trainNums.equals(entity.totalTrainNum)){
					individuaModel.courseInfo = String.format("%s节  •  %s%s%s",
							entity.trainDuration,
							StringUtils.isNull(entity.calorie) ? "" : entity.calorie + "千卡" + "  •  ",
							StringUtils.difficultyLevel(entity.difficultyLevel),
							StringUtils.isNull(entity.apparatus) ? "" : "  •  " + entity.apparatus);
				}else {
					individuaModel.courseInfo = String.format("%s分钟  •  %s%s%s",
							entity.trainDuration,
							StringUtils.isNull(entity.calorie) ? "" : entity.calorie + "千卡" + "  •  ",
							StringUtils.difficultyLevel(entity.difficultyLevel),
							StringUtils.isNull(entity.apparatus) ? "" : "  •  " + entity.apparatus);
				}
			}
		}
	}
}
