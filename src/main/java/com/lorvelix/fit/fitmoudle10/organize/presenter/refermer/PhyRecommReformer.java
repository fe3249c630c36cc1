/*
 * Holds a list of recommendation models in lstPhyRec, null until assigned; no logic.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyRecommModel;

import java.util.ArrayList;

public class PhyRecommReformer extends BaseReformer{

    public ArrayList<PhyRecommModel> lstPhyRec; // 评估推荐
}
