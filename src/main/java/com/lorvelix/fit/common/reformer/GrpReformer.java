/*
 * Pairs one PlanModel with a list of GroupModel entries in a serializable holder whose public
 * fields callers set and read directly.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.GroupModel;
import com.lorvelix.fit.common.model.PlanModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GrpReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public PlanModel _planModel;
    public ArrayList<GroupModel> _groupArray;
}
