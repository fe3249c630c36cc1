/*
 * Turns a server response into WeightModel lists and slices the tail of a display list for week
 * and month views. dateToWeightReformer parses the JSON with FitGsonFactory and appends each type
 * "0" entry to _weightArray. setShowArray replaces _showArray with a copy of a given list.
 * getWeightDateList then takes the last entries of a list into _weekArray or _monthArray. The
 * arrays are public and shared with callers.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.WeightModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntgetRecordData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntweightData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.GetWeightData;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地体重记录(每天一条): 服务器记录、显示列表及最近7条/30条
 */
public class WeightReformer extends BaseReformer implements Serializable {

    public String _isShowCount;
    public ArrayList<WeightModel> _weightArray = new ArrayList<>();
    public ArrayList<WeightModel> _showArray = new ArrayList<>();
    public ArrayList<WeightModel> _weekArray = new ArrayList<>();
    public ArrayList<WeightModel> _monthArray = new ArrayList<>();

    public WeightReformer(String isShowCount) {
        this._isShowCount = isShowCount;
    }

    /**
     * 取出服务器返回的体重记录(girthType "0")
     */
    public void dateToWeightReformer(ResponseModel responseModel) {
        // Returns with nothing added when there is no response or when StringUtils.isNull reports
        // the JSON string.
        if (responseModel == null || StringUtils.isNull(responseModel.strDataJson))
            return;
        GetWeightData data = FitGsonFactory.create().fromJson(responseModel.strDataJson, GetWeightData.class);
        if (data.lstGetRecord == null)
            return;
        for (EntgetRecordData record : data.lstGetRecord) {
            // Records of any other girthType, and records without a weight list, add nothing.
            if (!"0".equals(record.girthType) || record.lstWeight == null)
                continue;
            for (EntweightData weightData : record.lstWeight) {
                WeightModel model = new WeightModel();
                model.recordDate = weightData.recordDate;
                model.weight = weightData.weight;
                // Entries are appended and the list is never cleared, so a second call adds the
                // same records again.
                _weightArray.add(model);
            }
        }
    }

    public ArrayList<WeightModel> setShowArray(List<WeightModel> weightList) {
        // The result is a copy, so later changes to the caller's list do not reach _showArray. A
        // null argument gives an empty list.
        _showArray = weightList == null ? new ArrayList<WeightModel>() : new ArrayList<>(weightList);
        return _showArray;
    }

    /**
     * 最近count条记录, 7条放在_weekArray, 其余放在_monthArray
     */
    public void getWeightDateList(int count, ArrayList<WeightModel> showArray) {
        // The start index is clamped at 0. With 10 items and count 7 this is subList(3, 10), the
        // last seven. With 4 items it is subList(0, 4), all of them.
        ArrayList<WeightModel> list = new ArrayList<>(showArray.subList(Math.max(0, showArray.size() - count), showArray.size()));
        // Any count other than 7, such as 30, goes to _monthArray.
        if (count == 7)
            _weekArray = list;
        else
            _monthArray = list;
    }
}
