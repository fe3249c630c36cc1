/*
 * Carries the plan id of a finished countdown, set in the constructor.
 */
package com.lorvelix.fit.common.event;

public class CountDownFinishEvent
{
    public String planId;

    public CountDownFinishEvent(String planId)
    {
        this.planId = planId;
    }
}
