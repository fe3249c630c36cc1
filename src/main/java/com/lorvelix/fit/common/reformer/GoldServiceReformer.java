/*
 * Serializable holder for a curriculum name and two separate GoldServiceModel lists,
 * lstGoldService and lstSelectedPlan; it defines no methods or checks.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.GoldServiceModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GoldServiceReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String curriculumName;
    public ArrayList<GoldServiceModel> lstGoldService;
    public ArrayList<GoldServiceModel> lstSelectedPlan;
}
