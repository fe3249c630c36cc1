/*
 * Converts the winners response into a ChallengesReformer holding only lstReward, parsed from JSON
 * into ChallengesData with the shared Gson factory. Start and end times of the parse are logged,
 * so the gap between the two entries is the parse time. getReformerInterface and getURL return
 * null.
 */
package com.lorvelix.fit.fitmoudle.task.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesData;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;

public class ChallengesWinnerReformerImpl
        implements ReformerInterface
{
    public BaseReformer dataToReformer(String url, BaseData data, boolean flag)
    {
        ChallengesData challengesData = (ChallengesData)data;
        ChallengesReformer challengesReformer = new ChallengesReformer();
        // Only lstReward is copied; a null data throws NullPointerException at this read.
        challengesReformer.lstReward = challengesData.lstReward;
        return challengesReformer;
    }

    public BaseReformer dataToReformer(String url, String json, boolean flag)
    {
        Gson gson = FitGsonFactory.create();
        // Both entries log System.currentTimeMillis, so start 1000 and end 1045 mean the Gson
        // parse took 45 ms.
        LogUtils.d("json转model开始dataToReformer:", String.valueOf(System.currentTimeMillis()));
        ChallengesData challengesData = gson.fromJson(json, ChallengesData.class);
        LogUtils.d("json转model结束dataToReformer:", String.valueOf(System.currentTimeMillis()));
        return dataToReformer(url, challengesData, flag);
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
