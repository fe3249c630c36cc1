/*
 * Adds no fields, so everything it carries comes from BaseReformer.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

public class NoResultReformer extends BaseReformer implements Serializable
{
}
