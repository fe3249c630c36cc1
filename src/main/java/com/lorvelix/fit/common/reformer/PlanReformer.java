/*
 * Serializable holder, with public fields and no methods, for a plan or lesson. It carries the
 * plan, a single lesson, the lesson and action lists and a message, plus the figures of one
 * training run. Of those figures, costTime is an int, while costCalorie and progressMax are
 * floats.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String message;
    public String _dataType;// 0：计划 1：计划中的单节课 2：单节课
    public PlanModel _planInfo;
    public PlanModel _individualInfo;
    public ArrayList<PlanModel> _individualArray;
    public ArrayList<ActionModel> mActionModelArrayList;
    public float progressMax;
    public String energyTag;
    public String startDate;// 训练开始时间
    public int costTime;// 训练用时（秒）
    public float costCalorie;
    public String weekInfo;
    public String _customDetailId;
}
