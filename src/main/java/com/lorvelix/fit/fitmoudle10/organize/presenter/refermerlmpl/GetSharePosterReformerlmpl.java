/*
 * Wraps a share-poster material list in a SharePosterReformer, either from a parsed
 * MaterialListModel or from its JSON text, which is parsed first and passed to the object
 * overload.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MaterialListModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.SharePosterReformer;

public class GetSharePosterReformerlmpl implements ReformerInterface{

    @Override
    public String getURL(EnumConstant.FitUrl enumUrl) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData resData,
                                       boolean isContinue) {
        SharePosterReformer reformer = new SharePosterReformer();
        // A null resData leaves materialList null; any BaseData that is not a MaterialListModel
        // throws ClassCastException here.
        reformer.materialList = (MaterialListModel)resData;
        return reformer;
    }

    @Override
    public BaseReformer dataToReformer(String key, String strData,
                                       boolean isContinue) {
        MaterialListModel resModel = FitGsonFactory.create().fromJson(strData, MaterialListModel.class);
        // The caller's isContinue is not forwarded; false is passed instead, and the object
        // overload does not read it.
        return dataToReformer(key, resModel, false);
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl enumUrl) {
        return null;
    }
}
