/*
 * Holds one CustomizeModel.CustomDataEntity, the same type as CustomizeData.entCusData and as the
 * elements of its lstCusWeek.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.CustomizeModel.CustomDataEntity;

import java.io.Serializable;

public class CustomizeFinishReformer extends BaseReformer implements Serializable
{
    public CustomizeModel.CustomDataEntity entCusData;
}
