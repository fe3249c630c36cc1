/*
 * Converts a join-mission response into a ChallengesJoinReformer that carries either a server
 * message or the parsed ChallengesModel. The String overload looks for a top-level message first
 * and returns early with it; otherwise it parses with Gson and hands the model to the BaseData
 * overload. getReformerInterface and getURL both return null.
 */
package com.lorvelix.fit.fitmoudle.task.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesJoinReformer;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengesJoinReformerImpl
        implements ReformerInterface
{
    public BaseReformer dataToReformer(String url, BaseData data, boolean flag)
    {
        // The cast throws ClassCastException for any BaseData that is not a ChallengesModel.
        ChallengesModel model = (ChallengesModel)data;
        ChallengesJoinReformer joinReformer = new ChallengesJoinReformer();
        joinReformer.challengesJoinData = model;
        return joinReformer;
    }

    public BaseReformer dataToReformer(String url, String json, boolean flag)
    {
        // A null json throws NullPointerException at the contains check below.
        Gson gson = FitGsonFactory.create();
        // A body with a top-level "message" key is taken as a message reply.
        // Invalid JSON falls through to the model parse.
        if (json.contains("message"))
            try {
                // The substring test is only a cheap filter: {"data":{"note":"message"}} passes it
                // but has no top-level key, so it still goes to the Gson path.
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("message")) {
                    ChallengesJoinReformer joinReformer = new ChallengesJoinReformer();
                    // Only message is set; challengesJoinData keeps its default, so the two kinds
                    // of reply differ by which field is filled.
                    joinReformer.message = jsonObject.optString("message");
                    return joinReformer;
                }
            }
            catch (JSONException e){
                e.printStackTrace();
            }
        // Reached when there is no top-level "message" key or when JSON parsing failed.
        return dataToReformer(url, gson.fromJson(json, ChallengesModel.class), flag);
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
