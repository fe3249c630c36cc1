/*
 * Carries one int toast type. No constants here limit its range.
 */
package com.lorvelix.fit.common.event;

public class MainToastEvent
{
    public int toastType;

    public MainToastEvent(int toastType)
    {
        this.toastType = toastType;
    }
}
