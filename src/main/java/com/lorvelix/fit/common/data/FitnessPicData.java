/*
 * Wraps one album list of FitnessPicDataItem01 entries. lstAlbum stays null if the answer omits
 * it, so callers check it before iterating.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FitnessPicData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<ResponseModel.FitnessPicDataItem01> lstAlbum;
}
