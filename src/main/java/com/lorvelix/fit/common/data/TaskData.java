/*
 * Task answer: one FitTaskModel in entDekaron, two FitTaskModel lists (lstUserMission and
 * lstMission), a training list and a reward list. Each may be null.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public ResponseModel.FitTaskModel entDekaron;
    public ArrayList<ResponseModel.FitTaskModel> lstUserMission;
    public ArrayList<ResponseModel.FitTaskModel> lstMission;
    public ArrayList<ResponseModel.TrainData> lstTraint;
    public ArrayList<ResponseModel.FitTaskReward> lstAllReward;
}
