/*
 * Converts a sign-in query response into a SignSearchReformer for the listener of
 * PresenterImpl.signSearch. The string overload parses JSON into SignSearchData with
 * FitGsonFactory and forwards it. The BaseData overload copies the nine duibaEnt fields into a new
 * SignSearchModel. The URL and nested-reformer lookups return null.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle.network.data.SignSearchData;
import com.lorvelix.fit.fitmoudle.network.model.SignSearchModel;

public class SignSearchReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String URL, BaseData result, boolean isNeedLocalData) {
        // Unlike the other reformers there is no null check on the result, so a null
        // SignSearchData throws NullPointerException at the duibaEnt access.
        SignSearchData signSearchData = (SignSearchData) result;
        SignSearchReformer signSearchReformer = new SignSearchReformer();

        if (signSearchData.duibaEnt != null) {

            // Fields are copied one by one into a fresh SignSearchModel; the String values
            // themselves are the same references.
            signSearchReformer.duibaEnt = new SignSearchModel();
            signSearchReformer.duibaEnt.status = signSearchData.duibaEnt.status;
            signSearchReformer.duibaEnt.todaySigned = signSearchData.duibaEnt.todaySigned;
            signSearchReformer.duibaEnt.credits = signSearchData.duibaEnt.credits;
            signSearchReformer.duibaEnt.activityCount = signSearchData.duibaEnt.activityCount;
            signSearchReformer.duibaEnt.creditsTomorrow = signSearchData.duibaEnt.creditsTomorrow;
            signSearchReformer.duibaEnt.activityCountTomorrow = signSearchData.duibaEnt.activityCountTomorrow;
            signSearchReformer.duibaEnt.message = signSearchData.duibaEnt.message;
            signSearchReformer.duibaEnt.autourl = signSearchData.duibaEnt.autourl;
            signSearchReformer.duibaEnt.mallurl = signSearchData.duibaEnt.mallurl;
        }
        return signSearchReformer;
    }

    @Override
    public BaseReformer dataToReformer(String URL, String result, boolean isNeedLocalData) {

        // Unlike the medal and NeceData reformers, this passes isNeedLocalData through, though the
        // other overload does not read it.
        return dataToReformer(URL, FitGsonFactory.create().fromJson(result, SignSearchData.class), isNeedLocalData);
    }

    @Override
    public String getURL(EnumConstant.FitUrl type) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {
        return null;
    }
}
