/*
 * Poster and watermark packets share PosterDataItem01. lastUpdateTime, deletePos and deleteWm stay
 * raw strings.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PosterData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String lastUpdateTime;
    public String deletePos;
    public String deleteWm;
    public ArrayList<ResponseModel.PosterDataItem01> lstPosPacket;// 海报
    public ArrayList<ResponseModel.PosterDataItem01> lstWmPacket;// 水印
}
