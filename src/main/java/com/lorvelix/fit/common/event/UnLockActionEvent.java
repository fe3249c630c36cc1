/*
 * Carries an end time as a raw string, which receivers parse themselves.
 */
package com.lorvelix.fit.common.event;

public class UnLockActionEvent
{
    public String strEndTime;

    public UnLockActionEvent(String strEndTime)
    {
        this.strEndTime = strEndTime;
    }
}
