/*
 * Serializable holder for one test result: the total, overall grade, level name and code, and test
 * date as strings, plus the per-item score list in lstPhyScore.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyResultModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PhyResultReformer extends BaseReformer implements Serializable {

    public String fitNumber; // 总训练卡数
    public String phyTestEs; // 体测总等级
    public String levelName; // 1级名称
    public String levelCode; // 1级编号
    public String phyDate;// 测试时间
    public ArrayList<PhyResultModel> lstPhyScore;// 测试结果
}
