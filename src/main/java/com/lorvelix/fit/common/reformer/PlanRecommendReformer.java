/*
 * Serializable holder, with public fields and no methods, for recommendation data. It carries a
 * plan list and one recommended plan, medals, a popup image, title and content, and a group of
 * entMission_ strings. It also holds an energy value with its EnergyModel list, a coupon entry,
 * custom data and two EntLinkData links. Only _recomTypeFlg is a primitive, so when unset it reads
 * 0, not null.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.EnergyModel;
import com.lorvelix.fit.common.model.EntLinkData;
import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanRecommendReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String _planType;
    public String _isFirstTrain;
    public int _recomTypeFlg;
    public ArrayList<PlanModel> planArray;
    public ArrayList<MedalModel> medalArray;
    public PlanModel _recomPlan;
    public String _popImgURL;
    public String _popTitle;
    public String mainTitle;
    public String entMission_ImageURL;
    public String entMission_MainTitle;
    public String entMission_PopupTitle;
    public String entMission_PopupId;
    public String entMission_Type;
    public String energyValue;
    public ArrayList<EnergyModel> energyArray;
    public EntcouponDetData entCouponDet;
    public String popupCon;
    public CustomizeModel.CustomDataEntity entCusData;
    public EntLinkData entLink;
    public EntLinkData entLes;
}
