/*
 * One entry made of a class type code, its name and a price, with the price kept as text.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.model.BaseModel;

public class GetTrainActModel extends BaseModel
{
    public String classType;
    public String classTypeNm;
    public String sprice;
}
