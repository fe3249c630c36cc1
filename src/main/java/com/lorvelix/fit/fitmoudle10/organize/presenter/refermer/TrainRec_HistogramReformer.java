/*
 * Holds histogram sections, a longestTrainData string and a selected position.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainRec_HistogramReformer extends BaseReformer implements Serializable{

    public ArrayList<TrainRecordAllEntity.HistongramEntity> lstTrainSection;
    public String longestTrainData;
    /**
     * Starts at -1, outside any valid list index, until a position is set.
     */
    public int selectPostion = -1;
}
