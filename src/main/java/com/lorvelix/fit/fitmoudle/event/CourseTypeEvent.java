/*
 * Holds one public strType string, null until the sender assigns it.
 */
package com.lorvelix.fit.fitmoudle.event;

/**
 * CourseTypeEvent
 * 类型筛选结果事件
 */

public class CourseTypeEvent {
    public String strType;
}
