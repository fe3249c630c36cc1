/*
 * Wraps one list of CourseDetailsModel entries under entStatus and carries nothing else.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CourseDetailsModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseDetailsData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<CourseDetailsModel> entStatus;
}
