/*
 * Holds one string, isComplete, which UserCampReformer also declares.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class UserCampData extends BaseData implements Serializable
{
    public String isComplete;
}
