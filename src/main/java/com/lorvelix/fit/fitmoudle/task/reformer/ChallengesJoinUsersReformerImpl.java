/*
 * Converts the joined-users response into a ChallengesReformer holding only lstJoinUser. The JSON
 * is parsed into ChallengesData and the BaseData overload copies that one list; other
 * ChallengesData fields are dropped. getReformerInterface and getURL return null.
 */
package com.lorvelix.fit.fitmoudle.task.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesData;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;

public class ChallengesJoinUsersReformerImpl
        implements ReformerInterface
{
    public BaseReformer dataToReformer(String url, BaseData data, boolean flag)
    {
        ChallengesData challengesData = (ChallengesData)data;
        ChallengesReformer challengesReformer = new ChallengesReformer();
        // A null data, which Gson returns for an empty body, throws NullPointerException at this
        // field read; a null list is copied as null.
        challengesReformer.lstJoinUser = challengesData.lstJoinUser;
        return challengesReformer;
    }

    public BaseReformer dataToReformer(String url, String json, boolean flag)
    {
        return dataToReformer(url, FitGsonFactory.create().fromJson(json, ChallengesData.class), flag);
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
