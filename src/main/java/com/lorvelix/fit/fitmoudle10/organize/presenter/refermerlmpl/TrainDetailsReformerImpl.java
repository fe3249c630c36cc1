/*
 * Parses a JSON response into the generic ResponseModel and lets a new TrainDetailsReformer fill
 * its own fields from it. The other interface methods return null and take no part.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainDetailsReformer;

/**
 * Only the string path builds a reformer.
 */
public class TrainDetailsReformerImpl implements ReformerInterface {

    @Override
    public String getURL(EnumConstant.FitUrl mUrl) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String tag, BaseData object, boolean haveKey) {
        // Already parsed BaseData gives null here, so callers that want a result must pass the raw
        // JSON string to the other overload.
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl mUrl) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String tag, String result, boolean haveKey) {
        // Parses into the generic ResponseModel; TrainDetailsReformer then fills its own fields
        // from it.
        ResponseModel responseModel =  FitGsonFactory.create().fromJson(result,ResponseModel.class);
        TrainDetailsReformer redf = new TrainDetailsReformer();
        // The reformer fills itself, so this class copies no fields and the returned object is the
        // one just filled.
        redf.dateToTrainDetailsReformer(responseModel);
        return redf;
    }
}
