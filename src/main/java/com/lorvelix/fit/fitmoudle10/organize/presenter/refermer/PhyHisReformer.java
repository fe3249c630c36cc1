/*
 * Serializable holder for a list of test records as PhyResultData; the list is null until a caller
 * assigns it.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyResultData;

import java.io.Serializable;
import java.util.ArrayList;

public class PhyHisReformer extends BaseReformer implements Serializable{

    public ArrayList<PhyResultData> lstPhyRes;// 测试记录
}
