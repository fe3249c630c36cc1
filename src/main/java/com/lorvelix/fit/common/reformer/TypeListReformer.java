/*
 * Serializable holder for a curriculum name with its plan list and single-lesson list, both of
 * PlanModel; it defines no methods.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;

import java.io.Serializable;
import java.util.ArrayList;

public class TypeListReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String curriculumName;
    public ArrayList<PlanModel> _planArray;
    public ArrayList<PlanModel> _individualArray;
}
