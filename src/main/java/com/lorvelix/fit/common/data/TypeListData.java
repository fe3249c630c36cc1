/*
 * Category listing with a title and two TrainData lists that only their keys tell apart: lstTraint
 * and lstIndividual.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class TypeListData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String curriculumName;
    public ArrayList<ResponseModel.TrainData> lstTraint;// 计划
    public ArrayList<ResponseModel.TrainData> lstIndividual;// 单节课
}
