/*
 * Has no constructor, so the sender assigns both public fields after creating it.
 */
package com.lorvelix.fit.common.event;

import com.lorvelix.fit.common.model.response.ResponseModel;

public class ActionLikeEvent
{
    public String isLike;
    public ResponseModel.ActionData actionData;
}
