/*
 * Converts challenge-list responses, used by PresenterImpl for both the full list and the user's
 * own list, into a ChallengesReformer holding lstMission. The String overload parses
 * ChallengesData with the shared Gson factory and delegates; getReformerInterface and getURL
 * return null.
 */
package com.lorvelix.fit.fitmoudle.task.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesData;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;

public class ChallengesListReformerImpl
        implements ReformerInterface
{
    public BaseReformer dataToReformer(String url, BaseData data, boolean flag)
    {
        ChallengesData challengesData = (ChallengesData)data;
        ChallengesReformer challengesReformer = new ChallengesReformer();
        // A null or empty lstMission is not copied, so the reformer keeps its own initial value
        // for the field instead of taking an empty list.
        if ((challengesData.lstMission != null) && (challengesData.lstMission.size() != 0))
            challengesReformer.lstMission = challengesData.lstMission;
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
