/*
 * Seven string fields with the same names as ResponseModel.CurriculumData, so values can be copied
 * across field by field.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class PlanClassifyModel implements Serializable
{
    public String classifyId;
    public String groupId;
    public String curriculumtype;
    public String curriculumName;
    public String curriculumImageUrl;
    public String courseNumber;
    public String olapInfo;
}
