/*
 * Holds a list of GetTrainActModel entries, whereas GetTrainActReformer carries just one.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

public class GetTrainActData extends BaseData
{
    public ArrayList<GetTrainActModel> lstTargetClasType;
}
