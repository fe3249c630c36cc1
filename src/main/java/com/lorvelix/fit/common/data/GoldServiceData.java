/*
 * Two lists of the same element type, GoldServiceModel, under different keys, plus a title. Code
 * must tell the lists apart by key, not by type.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.GoldServiceModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GoldServiceData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String curriculumName;
    public ArrayList<GoldServiceModel> lstGoldService;// 金刚钻服务
    public ArrayList<GoldServiceModel> lstSelectedPlan;// 精选课程
}
