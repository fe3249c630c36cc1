/*
 * Holds an error model, a result string and one GetTrainActModel, whereas GetTrainActData carries
 * a list of them.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.EntErrorModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.GetTrainActModel;

public class GetTrainActReformer extends BaseReformer
{
    public EntErrorModel entError;
    public String result;
    public GetTrainActModel trainActModel;
}
