/*
 * Converts a plan-category response into a PlanClassifyReformer. It copies curriculumName and
 * rebuilds each PlanClassifyModel, making sure courseNumber reads as a "N个课程" label. The JSON
 * overload parses with FitGsonFactory and delegates to the BaseData overload.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.PlanClassifyData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PlanClassifyModel;
import com.lorvelix.fit.common.reformer.PlanClassifyReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

import java.util.ArrayList;

/**
 * 计划分类ReformerImpl
 */
public class PlanClassifyReformerImpl implements ReformerInterface {
    /**
     * Both lookup methods return null; the class only converts data.
     */
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String cacheKey, BaseData rawData, boolean isApp) {
        // Created before the null check, so null input returns an empty reformer rather than null.
        PlanClassifyReformer reformer = new PlanClassifyReformer();
        if (rawData == null)
            return reformer;
        PlanClassifyData planClassifyData = (PlanClassifyData) rawData;
        reformer.curriculumName = planClassifyData.curriculumName;
        // 计划分类
        if(planClassifyData.lstCurriculum != null && planClassifyData.lstCurriculum.size() > 0){
            ArrayList<PlanClassifyModel> lstCurriculum = new ArrayList<>();
            for (PlanClassifyModel data: planClassifyData.lstCurriculum) {
                PlanClassifyModel model = new PlanClassifyModel();
                model.classifyId = data.classifyId;
                model.groupId = data.groupId;
                model.curriculumtype = data.curriculumtype;
                model.curriculumName = data.curriculumName;
                model.curriculumImageUrl = data.curriculumImageUrl;
                // A value that already contains "课程" is kept, and anything else gets "个课程"
                // appended. For example, "12" becomes "12个课程" and "12个课程" stays as is. A null
                // courseNumber throws NullPointerException from contains.
                if (data.courseNumber.contains("课程")){
                    model.courseNumber = data.courseNumber;
                }else {
                    model.courseNumber = String.format("%s个课程", data.courseNumber);
                }
                model.olapInfo = data.olapInfo;
                lstCurriculum.add(model);
            }
            reformer.lstCurriculum = lstCurriculum;
        }

        return reformer;
    }

    @Override
    public BaseReformer dataToReformer(String cacheKey, String json, boolean isApp) {
        Gson gson = FitGsonFactory.create();
        // Gson returns null for empty JSON, which becomes an empty reformer in the overload above.
        PlanClassifyData planClassifyData = gson.fromJson(json, PlanClassifyData.class);
        return dataToReformer(cacheKey, planClassifyData, isApp);
    }
}
