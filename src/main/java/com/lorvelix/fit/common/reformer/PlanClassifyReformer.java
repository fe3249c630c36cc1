/*
 * Serializable holder for a curriculum name and its list of PlanClassifyModel entries; it has
 * public fields only and no methods.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanClassifyModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanClassifyReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String curriculumName;
    public ArrayList<PlanClassifyModel> lstCurriculum;
}
