/*
 * Sync answer with two timestamps kept as raw strings and two CourseSyncModel lists, lstPlanId and
 * lstStatus.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CourseSyncModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseDetailsSyncData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String lastUpdateTime;
    public String recordDate;
    public ArrayList<CourseSyncModel> lstPlanId;
    public ArrayList<CourseSyncModel> lstStatus;
}
