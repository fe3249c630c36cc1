/*
 * Serializable holder for a recommendation page: a HeadModel header, a customized header
 * curriculum, and plan and single-lesson PlanModel lists, each with a boolean hide flag named for
 * it. It also carries a custom type, an order number and an EntloseFatData entry. It has no
 * methods, and both flags default to false.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatData;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String _customType;
    public String orderNumber;
    public HeadModel _headModel;
    public CurriculumModel _customizedHeaderInfo;
    public ArrayList<PlanModel> _planArray;// 计划列表
    public ArrayList<PlanModel> _individualArray;// 单节课列表
    public boolean _planHide;
    public boolean _individualHide;
    public EntloseFatData entLoseFatData;
}
