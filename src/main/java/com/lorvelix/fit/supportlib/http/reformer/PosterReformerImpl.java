/*
 * Converts the poster-and-watermark response into a PosterReformer. The JSON overload parses the
 * text with the app's Gson instance and hands the resulting PosterData to the object overload.
 * That overload copies the top-level fields and rebuilds two lists, poster packets and watermark
 * packets, as PosterModel entries that each hold PosterItemModel materials. Both lookup methods
 * return null; ReformerImpl creates this class for the PosterAndWaterMark constant and maps that
 * constant to its path.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.PosterData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PosterItemModel;
import com.lorvelix.fit.common.model.PosterModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.PosterReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;

import java.util.ArrayList;

public class PosterReformerImpl implements ReformerInterface
{
    /**
     * Returns null, because this reformer serves one response type and selects no other reformer.
     */
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
    {
        return null;
    }

    /**
     * Returns null; the request path for this response comes from ReformerImpl.getURL, which maps
     * PosterAndWaterMark to /SFitWeb/sfit/getPoster.
     */
    @Override
    public String getURL(EnumConstant.FitUrl url)
    {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String url, BaseData data, boolean isDatabaseData)
    {
        // A null input yields null rather than an empty reformer, which also covers JSON that Gson
        // parsed to null in the string overload.
        if(data == null)return null;
        PosterData reformerData = (PosterData) data;
        PosterReformer reformer = new PosterReformer();
        reformer.lastUpdateTime = reformerData.lastUpdateTime;
        reformer.deletePos = reformerData.deletePos;
        reformer.deleteWm = reformerData.deleteWm;

        // lstPosPacket, lstWmPacket and every packet's lstMaterial must be non-null, since each
        // enhanced for loop dereferences them; an empty list simply produces an empty packet list
        // or an empty material list.
        ArrayList<PosterModel> lstPosPacketArr = new ArrayList<>();
        for (ResponseModel.PosterDataItem01 posterDataItem01 : reformerData.lstPosPacket){
            PosterModel posPacketModel = new PosterModel();
            posPacketModel.packetId = posterDataItem01.packetId;
            posPacketModel.packetName = posterDataItem01.packetName;

            ArrayList<PosterItemModel> posterItemArr = new ArrayList<>();
            for (ResponseModel.PosterDataItem02 DataItem02 : posterDataItem01.lstMaterial){
                PosterItemModel itemModel = new PosterItemModel();
                itemModel.imageURL = DataItem02.imageURL;
                itemModel.imageURLOther = DataItem02.imageURLOther;
                itemModel.materialId = DataItem02.materialId;
                itemModel.proportion = DataItem02.proportion;
                itemModel.olapInfo = DataItem02.olapInfo;
                posterItemArr.add(itemModel);
            }

            posPacketModel.lstMaterial = posterItemArr;
            lstPosPacketArr.add(posPacketModel);
        }
        reformer.lstPosPacket = lstPosPacketArr;
        // Watermark packets are built like poster packets, except that each item also copies
        // previewImage, which the poster loop above does not copy.
        ArrayList<PosterModel> lstWmPacketArr = new ArrayList<>();
        for (ResponseModel.PosterDataItem01 posterDataItem01 : reformerData.lstWmPacket){
            PosterModel wmPacketModel = new PosterModel();
            wmPacketModel.packetId = posterDataItem01.packetId;
            wmPacketModel.packetName = posterDataItem01.packetName;

            ArrayList<PosterItemModel> posterItemArr = new ArrayList<>();
            for (ResponseModel.PosterDataItem02 DataItem02 : posterDataItem01.lstMaterial){
                PosterItemModel itemModel = new PosterItemModel();
                itemModel.imageURL = DataItem02.imageURL;
                itemModel.previewImage = DataItem02.previewImage;
                itemModel.imageURLOther = DataItem02.imageURLOther;
                itemModel.materialId = DataItem02.materialId;
                itemModel.proportion = DataItem02.proportion;
                itemModel.olapInfo = DataItem02.olapInfo;
                posterItemArr.add(itemModel);
            }

            wmPacketModel.lstMaterial = posterItemArr;
            lstWmPacketArr.add(wmPacketModel);
        }
        reformer.lstWmPacket = lstWmPacketArr;

        return reformer;
    }

    @Override
    public BaseReformer dataToReformer(String url, String jsonData, boolean isDatabaseData)
    {
        Gson gson = FitGsonFactory.create();
        // The two timestamp logs bracket the Gson parse, so the difference between them is the
        // parse time in milliseconds.
        LogUtils.d("json转model开始dataToReformer:", System.currentTimeMillis() + "");
        final PosterData posterData =  gson.fromJson(jsonData, PosterData.class);
        LogUtils.d("json转model结束dataToReformer:", System.currentTimeMillis() + "");
        LogUtils.d("FileCache设置一级缓存", url);
        // url and isDatabaseData are passed on unchanged, and a null parse result reaches the null
        // check in the overload above.
        return dataToReformer(url, posterData, isDatabaseData);
    }
}
