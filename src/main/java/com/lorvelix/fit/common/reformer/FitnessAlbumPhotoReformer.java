/*
 * Holds one page of album photos as FitnessPicModel entries, plus the cursor string for requesting
 * the next page; it has no methods.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.FitnessPicModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FitnessAlbumPhotoReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<FitnessPicModel> lstAlbum;
    public String strHisotry;// 最后一张照片的moveTime，下一页从这里开始
}
