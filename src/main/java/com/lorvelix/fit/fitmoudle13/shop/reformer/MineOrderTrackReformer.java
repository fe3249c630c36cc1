/*
 * Response holder with a list of package entries, starting null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntpackageData;

import java.util.ArrayList;

public class MineOrderTrackReformer extends BaseReformer {
    public ArrayList<EntpackageData> lstPackage;
}
