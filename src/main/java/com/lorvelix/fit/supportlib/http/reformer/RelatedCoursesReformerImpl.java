/*
 * Turns the related-courses response into a RelatedCourseReformer. The JSON overload parses the
 * text with the app's Gson instance, and the object overload copies each ResponseModel.TrainData
 * into a RelatedCoursesEntity, adding a formatted difficulty name and a join-status label. The
 * lookup methods return null; ReformerImpl creates this class for GetRelatedCourses.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.RelatedCoursesData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.RelatedCoursesEntity;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.RelatedCourseReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

public class RelatedCoursesReformerImpl implements ReformerInterface
{
    /**
     * Returns null, because this reformer handles only the related-courses response.
     */
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
    {
        return null;
    }

    /**
     * Returns null; ReformerImpl.getURL supplies /SFitWeb/sfit/getRelatedCourses for this
     * response.
     */
    @Override
    public String getURL(EnumConstant.FitUrl url)
    {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String url, BaseData data, boolean isDatabaseData)
    {
        // data must be non-null: the cast succeeds on null, but the next field read then throws
        // NullPointerException. The JSON overload below guards against that case.
        RelatedCoursesData reformerData = (RelatedCoursesData) data;
        RelatedCourseReformer reformer = new RelatedCourseReformer();
        // A null or empty course list leaves reformer.lstTraint unassigned instead of setting an
        // empty list.
        if(reformerData.lstTraint != null && reformerData.lstTraint.size() != 0){
            ArrayList<RelatedCoursesEntity> lstTraint = new ArrayList<>();
            for (ResponseModel.TrainData trainData : reformerData.lstTraint){
                RelatedCoursesEntity entity = new RelatedCoursesEntity();
                entity.planId = trainData.planId;
                entity.planName = trainData.planName;
                entity.type = trainData.type;
                entity.imageURL = trainData.imageURL;
                entity.trainDuration = trainData.trainDuration;
                entity.calorie = trainData.calorie;
                entity.difficultyLevel = trainData.difficultyLevel;
                entity.apparatus = trainData.apparatus;
                entity.isNewTag = trainData.isNewTag;
                entity.isUpdate = trainData.isUpdate;
                entity.stateCode = trainData.stateCode;
                entity.olapInfo = trainData.olapInfo;
                entity.numberOfParticipants = trainData.numberOfParticipants;
                entity.energyFlag = trainData.energyFlag;
                entity.effectTime = trainData.effectTime;

                //格式化难易程度
                entity.strDiffName = StringUtils.difficultyLevel(entity.difficultyLevel);
                //格式化加入状态
                entity.strJoinStatus = "0".equals(entity.stateCode) ?
                        "未参加" : ("1".equals(entity.stateCode) ? "已参加" : "已完成");
                // By now strJoinStatus follows stateCode: "0" gives 未参加, "1" gives 已参加, and any
                // other value, null included, gives 已完成. Null is safe because equals is called on
                // the literal.
                lstTraint.add(entity);
            }

            reformer.lstTraint = lstTraint;
        }

        return reformer;
    }

    @Override
    public BaseReformer dataToReformer(String url, String jsonData, boolean isDatabaseData)
    {
        final RelatedCoursesData homeFindData = FitGsonFactory.create().fromJson(jsonData, RelatedCoursesData.class);
        // false is passed whatever isDatabaseData is. Null or empty JSON makes Gson return null,
        // which the overload above does not accept, so an empty reformer is returned instead.
        if (homeFindData == null) {
            return new RelatedCourseReformer();
        }
        return dataToReformer(url, homeFindData, false);
    }
}
