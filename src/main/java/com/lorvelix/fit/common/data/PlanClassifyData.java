/*
 * A curriculum title string and a list of PlanClassifyModel entries. Either one is null when the
 * answer omits it.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.PlanClassifyModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanClassifyData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String curriculumName;
    public ArrayList<PlanClassifyModel> lstCurriculum;
}
