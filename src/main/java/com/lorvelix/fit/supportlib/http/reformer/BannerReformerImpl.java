/*
 * Maps the home banner response onto a BannerReformer. The string overload parses the JSON with
 * Gson into BannerData and passes it, together with isFromCache, to the BaseData overload. That
 * overload builds three separate lists of fresh model objects: carousels with a display summary
 * built from their type, curriculum entries with an id chosen by type, and plates with their
 * detail items. A source list that is null or empty leaves the matching reformer list unset. The
 * two image URLs are copied as they are.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.data.BannerData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CarouselModel;
import com.lorvelix.fit.common.model.CourseActItemModel;
import com.lorvelix.fit.common.model.CourseActModel;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.model.response.ResponseModel.CarouselData;
import com.lorvelix.fit.common.model.response.ResponseModel.CurriculumData;
import com.lorvelix.fit.common.reformer.BannerReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

public class BannerReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String isOriginalData, BaseData jsonData, boolean isFromCache)
    {
        // A null input gives a null reformer rather than an empty one. Gson also returns null for
        // a null JSON string, so a null body ends up here.
        if(jsonData == null)
            return null;

        BannerData data = (BannerData)jsonData;
        BannerReformer reformer = new BannerReformer();

        if (data.lstCarousel != null && data.lstCarousel.size() > 0)
        {
            // The list is created only when carousels exist, so data without carousels adds no
            // carousel list.
            reformer._carouselArray = new ArrayList<>();
            for (ResponseModel.CarouselData carouselData : data.lstCarousel)
            {
                CarouselModel carouselModel = new CarouselModel();
                // The model's carouselId takes the source planId, while the source carouselId goes
                // into dataId; code that reads these models must use them in that sense.
                carouselModel.carouselId = carouselData.planId;
                carouselModel.carouseName = carouselData.planTitle;
                carouselModel.carouselTagName = carouselData.carouselTagName;
                carouselModel.dataId = carouselData.carouselId;
                carouselModel.carouselImageUrl = carouselData.carouselImageUrl;
                carouselModel.carouselType = carouselData.carouselType;
                carouselModel.olapInfo = carouselData.olapInfo;

                // The summary depends on carouselType. Types "0" and "1" both join duration,
                // calorie, the text from StringUtils.difficultyLevel and the apparatus name, and
                // differ only in the unit after the duration. Type "2" shows the duration as a
                // course count; for example, trainDuration "5" gives "5个课程". Any other type, null
                // included, leaves the summary null.
                String carouselSummary = null;
                if ("0".equals(carouselData.carouselType))
                    carouselSummary = String.format("%s分钟 %s千卡 %s %s", carouselData.trainDuration, carouselData.calorie, StringUtils.difficultyLevel(carouselData.difficultCode), carouselData.planApparatusName);
                else if ("1".equals(carouselData.carouselType))
                    carouselSummary = String.format("%s天 %s千卡 %s %s", carouselData.trainDuration, carouselData.calorie, StringUtils.difficultyLevel(carouselData.difficultCode), carouselData.planApparatusName);
                else if ("2".equals(carouselData.carouselType))
                    carouselSummary = String.format("%s个课程", carouselData.trainDuration);

                carouselModel.carouselAdvertisementUrl = carouselData.carouselAdvertisementUrl;
                // The server's own summary text is kept as carouselIntroduce, while
                // carouselSummary holds the formatted string built above.
                carouselModel.carouselIntroduce = carouselData.carouselSummary;
                carouselModel.carouselSummary = carouselSummary;
                reformer._carouselArray.add(carouselModel);
            }
        }
        if(data.lstCurriculum != null && data.lstCurriculum.size() > 0)
        {
            reformer._curriculumArray = new ArrayList<>();
            for (ResponseModel.CurriculumData curriculumData:data.lstCurriculum)
            {
                CurriculumModel curriculumModel = new CurriculumModel();
                curriculumModel.curriculumType = curriculumData.curriculumtype;
                // Curriculum type "1" takes its id from groupId; every other type, null included,
                // takes classifyId.
                if("1".equals(curriculumModel.curriculumType))
                    curriculumModel.curriculumId = curriculumData.groupId;
                else
                    curriculumModel.curriculumId = curriculumData.classifyId;
                curriculumModel.curriculumName = curriculumData.curriculumName;
                curriculumModel.curriculumImageUrl = curriculumData.curriculumImageUrl;
                curriculumModel.olapInfo = curriculumData.olapInfo;
                curriculumModel.courseNumber = curriculumData.courseNumber;
                reformer._curriculumArray.add(curriculumModel);
            }
        }

        // These are copied whether or not any of the lists was present.
        reformer.imgUrl = data.imgUrl;
        reformer.imgKckUrl = data.imgKckUrl;

        //读取课程元素
        if (data.lstPlate != null && data.lstPlate.size() > 0)
        {
            reformer.lstPlate = new ArrayList<>();
            for (CourseActModel _CurriculumModel:data.lstPlate)
            {
                // plateType is kept on the new model because it is read again below to pick each
                // item's courseNumber unit.
                CourseActModel modelReformer = new CourseActModel();
                modelReformer.plateName = _CurriculumModel.plateName;
                modelReformer.plateId = _CurriculumModel.plateId;
                modelReformer.plateType = _CurriculumModel.plateType;
                // Each plate gets its own new detail list, so the reformer shares no lists with
                // the parsed data.
                ArrayList<CourseActItemModel> courseActItem = new ArrayList<>();
                for (CourseActItemModel _CourseActItemModel:_CurriculumModel.lstplateDet)
                {
                    CourseActItemModel actItemReformer = new CourseActItemModel();
                    actItemReformer.missionId = _CourseActItemModel.missionId;
                    actItemReformer.missionType = _CourseActItemModel.missionType;
                    actItemReformer.missionName = _CourseActItemModel.missionName;
                    actItemReformer.stateIntr = _CourseActItemModel.stateIntr;
                    actItemReformer.levelName = _CourseActItemModel.levelName;
                    actItemReformer.hasRewardTag = _CourseActItemModel.hasRewardTag;
                    actItemReformer.isVip = _CourseActItemModel.isVip;
                    actItemReformer.selectedId = _CourseActItemModel.selectedId;
                    actItemReformer.imgUrl = _CourseActItemModel.imgUrl;
                    actItemReformer.selectedTitle = _CourseActItemModel.selectedTitle;
                    actItemReformer.comment = _CourseActItemModel.comment;
                    actItemReformer.planId = _CourseActItemModel.planId;
                    actItemReformer.planName = _CourseActItemModel.planName;
                    actItemReformer.difficultyLevel = _CourseActItemModel.difficultyLevel;
                    actItemReformer.numberOfParticipants = _CourseActItemModel.numberOfParticipants;
                    actItemReformer.trainDuration = _CourseActItemModel.trainDuration;
                    actItemReformer.calorie = _CourseActItemModel.calorie;
                    actItemReformer.isNewTag = _CourseActItemModel.isNewTag;
                    actItemReformer.isUpdate = _CourseActItemModel.isUpdate;
                    actItemReformer.imageURL = _CourseActItemModel.imageURL;
                    actItemReformer.apparatus = _CourseActItemModel.apparatus;
                    actItemReformer.stateCode = _CourseActItemModel.stateCode;
                    actItemReformer.energyFlag = _CourseActItemModel.energyFlag;
                    actItemReformer.effectTime = _CourseActItemModel.effectTime;
                    actItemReformer.classifyId = _CourseActItemModel.classifyId;
                    actItemReformer.groupId = _CourseActItemModel.groupId;
                    actItemReformer.curriculumtype = _CourseActItemModel.curriculumtype;
                    actItemReformer.curriculumName = _CourseActItemModel.curriculumName;
                    actItemReformer.curriculumImageUrl = _CourseActItemModel.curriculumImageUrl;
                    // Plate type "4" appends the lesson unit and any other type appends the course
                    // unit; for example, courseNumber "12" on plate type "4" becomes "12节课". A
                    // null courseNumber becomes the text "null" before the unit.
                    actItemReformer.courseNumber = _CourseActItemModel.courseNumber+("4".equals(modelReformer.plateType) ? "节课":"个课程");
                    actItemReformer.olapInfo = _CourseActItemModel.olapInfo;
                    actItemReformer.lessonId = _CourseActItemModel.lessonId;
                    actItemReformer.title = _CourseActItemModel.title;
                    actItemReformer.intr = _CourseActItemModel.intr;
                    actItemReformer.imageUrl = _CourseActItemModel.imageUrl;
                    actItemReformer.price = _CourseActItemModel.price;
                    actItemReformer.isBuy = _CourseActItemModel.isBuy;
                    actItemReformer.freeFlg = _CourseActItemModel.freeFlg;
                    actItemReformer.wechatKeyword = _CourseActItemModel.wechatKeyword;
                    actItemReformer.wechatNum = _CourseActItemModel.wechatNum;
                    courseActItem.add(actItemReformer);
                }
                modelReformer.lstplateDet = courseActItem;
                reformer.lstPlate.add(modelReformer);
            }
        }
        return reformer;
    }

    @Override
    public BaseReformer dataToReformer(String isOriginalData, String strData, boolean isFromCache)
    {
        // A new Gson with default settings is made on each call, so fields absent from the JSON
        // keep BannerData's defaults.
        Gson gson = FitGsonFactory.create();
        BannerData data = gson.fromJson(strData, BannerData.class);
        // isFromCache is passed through, though the BaseData overload does not read it.
        return dataToReformer(isOriginalData, data ,isFromCache);
    }

	/**
	 * Returns null for every url, and getURL below does the same.
	 */
	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
		return null;
	}

	@Override
	public String getURL(EnumConstant.FitUrl url) {
		return null;
	}
}
