/*
 * Wraps the lstScaleDevice list of GetBindScaleModel entries. The list is null if the answer omits
 * it.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.GetBindScaleModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBindScaleData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<GetBindScaleModel> lstScaleDevice;
}
