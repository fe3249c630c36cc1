/*
 * Serializable sync record. CourseDetailsSyncReformer keeps two lists of it, lstPlanId and
 * lstStatus.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class CourseSyncModel implements Serializable
{
    public String planId;
    public String oppositePlanId;
    public String individualId;
    /**
     * This field is self-typed, so an instance can hold another CourseSyncModel, and that one can
     * hold a further one. Any walk down the chain stops where entStatus is null.
     */
    public CourseSyncModel entStatus;
    public String stateCode;
    public String finishNumber;
    public String currentSection;
}
