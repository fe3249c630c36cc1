/*
 * Serializable holder with one public list, lstTraint, of RelatedCoursesEntity items; it carries
 * data only, with no methods.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.RelatedCoursesEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class RelatedCourseReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<RelatedCoursesEntity> lstTraint;
}
