/*
 * Carries a plan id for the custom page, set once in the constructor.
 */
package com.lorvelix.fit.common.event;

public class PunchCardFinishEventToCustom
{
    public String planId;

    public PunchCardFinishEventToCustom(String planId)
    {
        this.planId = planId;
    }
}
