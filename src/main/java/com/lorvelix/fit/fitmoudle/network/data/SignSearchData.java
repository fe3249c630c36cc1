/*
 * Extends BaseData with a single SignSearchModel field, duibaEnt, null until set.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.fitmoudle.network.model.SignSearchModel;

public class SignSearchData extends BaseData {
    public SignSearchModel duibaEnt;
}
