/*
 * Five public string fields with the same names as in CourseSyncModel, which adds oppositePlanId
 * and a nested entStatus on top of them.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class CourseDetailsModel implements Serializable
{
    public String planId;
    public String individualId;
    public String stateCode;
    public String finishNumber;
    public String currentSection;
}
