/*
 * Stores the caller's list reference rather than a copy, so later changes to that list show
 * through the event.
 */
package com.lorvelix.fit.common.event;

import com.lorvelix.fit.common.model.ActionModel;

import java.util.ArrayList;

public class TrainFinishEvent
{
    public long totalTime;
    public ArrayList<ActionModel> actionModels;

    public TrainFinishEvent(long totalTime, ArrayList<ActionModel> actionModels)
    {
        this.totalTime = totalTime;
        this.actionModels = actionModels;
    }
}
