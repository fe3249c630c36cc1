/*
 * Ten public string fields with no checks at all. provinceCode, cityCode and areaCode are kept as
 * text next to the free-text fields.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * 收货地址（商城添加、编辑地址时作为 entadressInfo 发给服务器）
 */
public class EntadressInfoData implements Serializable
{
    public String adressCode;
    public String name;
    public String telNumber;
    public String area;
    public String provinceCode;
    public String cityCode;
    public String areaCode;
    public String adress;
    public String isAdress;
    public String postage;
}
