/*
 * Holds one action entry as public, mutable fields and derives its kind and duration unit from
 * string codes rather than enums. The checks put the constant on the left of equals, so a null
 * field gives false instead of throwing. isRest and isStage can never both be true, because
 * actionType cannot equal both "1" and "2". Writing the entry as Serializable also writes its
 * comment and error lists, which is why CommentErrorEntity is Serializable too.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ActionModel implements Serializable
{
    public int actionIndex;
    public int actionInGroupIndex;
    public int actionGroupIndex;
    public String actionId;
    public String actionName;
    public String actionNameUp;
    public String actionNameDown;
    public String actionType;
    public int indexWithOutRest;
    public String actionDuration;
    public String actionImageURL;
    public String actionVideoURL;
    public String isWholeBody;
    public String actionVoiceURL;
    public String difficultyLevel;
    public String apparatus;
    public String part;
    public String olapInfo;
    public ArrayList<CommentErrorEntity> lstComment;
    public ArrayList<CommentErrorEntity> lstError;
    public String muscleImage;
    public String hasActionInfo;
    public String actionDurationUnit;
    public String videoTime;
    public String videoSize;
    public String voiceSize;
    public String trainDuration;
    public String isLike;
    public String inputDate;
    public String energyActFlag;
    public String endTime;
    public String duration;
    public int endingTime;

    public boolean isRest()
    {
        return "1".equals(actionType);
    }

    public boolean isStage()
    {
        return "2".equals(actionType);
    }

    /**
     * Anything other than exactly "0" counts as seconds, including null or empty. For example, a
     * null actionDurationUnit gives true, while "0" gives false.
     */
    public boolean isSecond()
    {
        return !"0".equals(actionDurationUnit);
    }

    public String getActionDurationUnit()
    {
        // Turns isSecond into a one-letter suffix. A unit of "1" or null yields "s", and "0"
        // yields "x".
        return isSecond() ? "s" : "x";
    }

    public static class CommentErrorEntity implements Serializable
    {
        public String comment;
        public String commentTitle;
    }
}
