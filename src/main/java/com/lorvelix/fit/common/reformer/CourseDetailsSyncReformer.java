/*
 * Holds two CourseSyncModel lists, lstPlanId and lstStatus, with lastUpdateTime and recordDate
 * kept as raw strings. Any field left unset stays null.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CourseSyncModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseDetailsSyncReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String lastUpdateTime;
    public String recordDate;
    public ArrayList<CourseSyncModel> lstPlanId;
    public ArrayList<CourseSyncModel> lstStatus;
}
