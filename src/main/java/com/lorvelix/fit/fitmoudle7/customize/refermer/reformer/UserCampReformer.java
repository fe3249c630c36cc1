/*
 * Holds a single string, isComplete, matching UserCampData, without declaring Serializable.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;

public class UserCampReformer extends BaseReformer
{
    public String isComplete;
}
