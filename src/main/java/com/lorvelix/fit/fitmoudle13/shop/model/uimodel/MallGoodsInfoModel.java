/*
 * Display model for the product detail page that gathers the course record, description, sale
 * limits, services, images and video with the inventory entries, plus the color and size options
 * as MallChooseItemsModel lists.
 */
package com.lorvelix.fit.fitmoudle13.shop.model.uimodel;

import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntinventoryInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;

import java.util.ArrayList;

/**
 * 购物详情
 */

public class MallGoodsInfoModel {

    public EntInformationData entInformation;      //课程信息
    public String proInstr;
    public String saleMax;
    public String saleScale;
    public ArrayList<EntserInfoData> lstService;   //课程服务
    public ArrayList<String> lstimageUrl;
    public String provideoInstr;
    public String provideoUrl;

    public ArrayList<EntinventoryInfoData> lstCount;  //数量
    public ArrayList<MallChooseItemsModel> lstColor;  //颜色
    public ArrayList<MallChooseItemsModel> lstSize;   //尺码
}
