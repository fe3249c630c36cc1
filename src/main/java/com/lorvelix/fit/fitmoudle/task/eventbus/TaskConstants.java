/*
 * String keys for signals that close the details page or other pages.
 */
package com.lorvelix.fit.fitmoudle.task.eventbus;

public class TaskConstants
{
    public static final String CLOSE_DETAILS_PAGE = "close.details.page";
    public static final String CLOSE_OTHER_PAGE = "close.page";
}
