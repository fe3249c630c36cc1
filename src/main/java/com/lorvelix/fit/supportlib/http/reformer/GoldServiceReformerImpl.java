/*
 * Converts a service-page response into a GoldServiceReformer. It copies curriculumName and builds
 * fresh GoldServiceModel lists for the service entries and the selected-plan entries. The JSON
 * overload parses with FitGsonFactory and delegates to the BaseData overload, which does the
 * copying.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.GoldServiceData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.GoldServiceModel;
import com.lorvelix.fit.common.reformer.GoldServiceReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

import java.util.ArrayList;

/**
 * 金刚钻服务ReformerImpl
 */
public class GoldServiceReformerImpl implements ReformerInterface {
    /**
     * This class resolves no reformer or URL; both lookup methods return null.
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
        // The reformer is created before the null check, so null input returns an empty reformer
        // rather than null.
        GoldServiceReformer reformer = new GoldServiceReformer();
        if (rawData == null)
            return reformer;
        GoldServiceData goldServiceData = (GoldServiceData) rawData;
        reformer.curriculumName = goldServiceData.curriculumName;
        // 金刚钻服务
        if(goldServiceData.lstGoldService != null && goldServiceData.lstGoldService.size() > 0){
            ArrayList<GoldServiceModel> lstGoldService = new ArrayList<>();
            for (GoldServiceModel data: goldServiceData.lstGoldService) {
                // Service entries copy only service-related fields, leaving the selected-plan
                // fields of each new model unset. lstJoinUser is assigned by reference, so both
                // models point to the same list object.
                GoldServiceModel model = new GoldServiceModel();
                model.serviceType = data.serviceType;
                model.serviceTitle = data.serviceTitle;
                model.imgUrl = data.imgUrl;
                model.linkUrl = data.linkUrl;
                model.stateCode = data.stateCode;
                model.hasCusFlag = data.hasCusFlag;
                model.hasHistoryFlag = data.hasHistoryFlag;
                model.numberOfParticipants = data.numberOfParticipants;
                model.lstJoinUser = data.lstJoinUser;
                lstGoldService.add(model);
            }
            reformer.lstGoldService = lstGoldService;
        }
        // 精选课程
        if(goldServiceData.lstSelectedPlan != null && goldServiceData.lstSelectedPlan.size() > 0){
            ArrayList<GoldServiceModel> lstSelectedPlan = new ArrayList<>();
            for (GoldServiceModel data: goldServiceData.lstSelectedPlan) {
                // Selected-plan entries copy only id, title, image and comment; the service fields
                // stay unset.
                GoldServiceModel model = new GoldServiceModel();
                model.selectedId = data.selectedId;
                model.selectedTitle = data.selectedTitle;
                model.imgUrl = data.imgUrl;
                model.comment = data.comment;
                lstSelectedPlan.add(model);
            }
            reformer.lstSelectedPlan = lstSelectedPlan;
        }

        return reformer;
    }

    @Override
    public BaseReformer dataToReformer(String cacheKey, String json, boolean isApp) {
        Gson gson = FitGsonFactory.create();
        // Gson returns null for empty JSON, which the overload above turns into an empty reformer.
        GoldServiceData goldServiceData = gson.fromJson(json, GoldServiceData.class);
        return dataToReformer(cacheKey, goldServiceData, isApp);
    }
}
