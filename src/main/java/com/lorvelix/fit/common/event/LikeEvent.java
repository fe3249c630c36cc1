/*
 * Pairs an action type with a comment id. The constructor does not check the type against
 * LIKE_ACTION or UNLIKE_ACTION, so any string is accepted.
 */
package com.lorvelix.fit.common.event;

public class LikeEvent
{
    public static final String LIKE_ACTION = "like.action";
    public static final String UNLIKE_ACTION = "unlike.action";
    public String actionType;
    public String commentId;

    public LikeEvent(String actionType, String commentId)
    {
        this.actionType = actionType;
        this.commentId = commentId;
    }
}
