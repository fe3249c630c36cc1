/*
 * Converts a challenge-detail response into a ChallengesReformer. The String overload parses the
 * JSON into ChallengesModel with the shared Gson factory and hands it to the BaseData overload,
 * which stores it in entDekaron. getReformerInterface and getURL both return null here.
 */
package com.lorvelix.fit.fitmoudle.task.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;

public class ChallengesInfoReformerImpl
        implements ReformerInterface
{
    public BaseReformer dataToReformer(String url, BaseData data, boolean flag)
    {
        // Any BaseData that is not a ChallengesModel makes this cast throw ClassCastException; a
        // null data is stored as null.
        ChallengesModel model = (ChallengesModel)data;
        ChallengesReformer challengesReformer = new ChallengesReformer();
        challengesReformer.entDekaron = model;
        return challengesReformer;
    }

    public BaseReformer dataToReformer(String url, String json, boolean flag)
    {
        return dataToReformer(url, FitGsonFactory.create().fromJson(json, ChallengesModel.class), flag);
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }

    public String getURL(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }
}
