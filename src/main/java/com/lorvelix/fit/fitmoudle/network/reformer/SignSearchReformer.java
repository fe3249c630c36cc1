/*
 * Result of SignSearchReformerImpl; duibaEnt stays null when the response lacks that object.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle.network.model.SignSearchModel;

public class SignSearchReformer extends BaseReformer {

    public SignSearchModel duibaEnt;
}
