/*
 * Serializable holder whose only added field, entStatus, is a list of CourseDetailsModel entries;
 * it defines no methods.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CourseDetailsModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GetJoinPlanStateReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<CourseDetailsModel> entStatus;
}
