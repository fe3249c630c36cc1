/*
 * Serializable response for medal and reward popups. It combines type, state and text strings with
 * nested popup, coupon, custom course, link and mission objects, plus lists of energy records,
 * trainings and medals. lstGuide and lstTraint both hold TrainData. Nothing here initialises the
 * nested objects or lists, so each stays null until assigned.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.EnergyModel;
import com.lorvelix.fit.common.model.EntLinkData;
import com.lorvelix.fit.common.model.EntcouponDetData;

import java.io.Serializable;
import java.util.ArrayList;

public class ReceiveMedalData extends BaseData implements Serializable {
	private static final long serialVersionUID = 1L;
    public String type;
    public String state;  //任务弹框之前是否领取过时间和积分的奖励
    public PopupData entPopup;//功能任务弹框公用数据部分用同一个实体
    public EntcouponDetData entCouponDet;
    public CustomizeModel.CustomDataEntity entCusData;
    public EntLinkData entLink;
	public EntLinkData entLes; //vip  til
    public ArrayList<EnergyModel> lstEnergy; // 课程完成能量值信息
    public ArrayList<TrainData> lstGuide; // 推荐训练信息
    public ArrayList<TrainData> lstTraint; // 推荐自定义信息
    public ArrayList<MedalData> lstMedal;
	public EntMissionData entMission;
	public String energyValue; //自定义弹框显示能量值
	public String popupCon;//体测后弹框内容
	public String planType;
}
