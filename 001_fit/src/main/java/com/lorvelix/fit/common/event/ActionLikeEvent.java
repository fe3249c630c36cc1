package com.lorvelix.fit.common.event;

import com.lorvelix.fit.common.model.response.ResponseModel;

public class ActionLikeEvent
{
    public String isLike;
    public ResponseModel.ActionData actionData;

    public ActionLikeEvent(String isLike, ResponseModel.ActionData actionData)
    {
        this.isLike = isLike;
        this.actionData = actionData;
    }
}
