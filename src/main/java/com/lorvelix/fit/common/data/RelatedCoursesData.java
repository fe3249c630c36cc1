/*
 * Holds only lstTraint, a list of ResponseModel.TrainData, under the same key used by other
 * answers.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class RelatedCoursesData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<ResponseModel.TrainData> lstTraint;
}
