/*
 * Serializable holder for task data: one TaskModel in entDekaron, two TaskModel lists, a PlanModel
 * list and a TaskUserModel reward list. Its fields are public and it has no methods.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.TaskModel;
import com.lorvelix.fit.common.model.TaskUserModel;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public TaskModel entDekaron;
    public ArrayList<TaskModel> lstUserMissio;
    public ArrayList<TaskModel> lstMissio;
    public ArrayList<PlanModel> lstTraint;
    public ArrayList<TaskUserModel> lstAllReward;
}
