/*
 * Serializable holder whose only added field, lstScaleDevice, is a list of GetBindScaleModel
 * entries; it defines no methods.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.GetBindScaleModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBindScaleReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<GetBindScaleModel> lstScaleDevice;
}
