/*
 * Converts a parsed photo-history response into a FitnessAlbumPhotoReformer: each album in
 * lstAlbum becomes a FitnessPicModel carrying its mouth value and a list of FitnessPicItemModel
 * copies of its photos. The JSON overload parses the string with FitGsonFactory.create() into
 * FitnessPicData and hands it to the BaseData overload, which does all the mapping. The moveTime
 * of the final photo of the final album is stored as strHisotry on the result. The two lookup
 * methods return null for any FitUrl.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.data.FitnessPicData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.FitnessPicItemModel;
import com.lorvelix.fit.common.model.FitnessPicModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.model.response.ResponseModel.FitnessPicDataItem01;
import com.lorvelix.fit.common.model.response.ResponseModel.FitnessPicDataItem02;
import com.lorvelix.fit.common.reformer.FitnessAlbumPhotoReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class FitnessPicReformerImpl implements ReformerInterface
{
  /**
   * Returns null when data is null or its album list is null or empty, so callers must handle a
   * null reformer; otherwise albums and photos keep their response order. The key and flag
   * arguments are not read.
   */
  public BaseReformer dataToReformer(String key, BaseData data, boolean flag)
  {
    if (data != null)
    {
      // The cast requires a FitnessPicData; any other BaseData subtype throws ClassCastException.
      FitnessPicData picData = (FitnessPicData)data;
      if ((picData.lstAlbum != null) && (picData.lstAlbum.size() != 0))
      {
        FitnessAlbumPhotoReformer reformer = new FitnessAlbumPhotoReformer();
        ArrayList albumList = new ArrayList();
        Iterator albumIterator = picData.lstAlbum.iterator();
        while (albumIterator.hasNext())
        {
          ResponseModel.FitnessPicDataItem01 album = (ResponseModel.FitnessPicDataItem01)albumIterator.next();
          FitnessPicModel picModel = new FitnessPicModel();
          picModel.mouth = album.mouth;
          ArrayList photoList = new ArrayList();
          // lstPhoto is iterated without a null check, so every album needs a photo list.
          Iterator photoIterator = album.lstPhoto.iterator();
          while (photoIterator.hasNext())
          {
            ResponseModel.FitnessPicDataItem02 photo = (ResponseModel.FitnessPicDataItem02)photoIterator.next();
            FitnessPicItemModel itemModel = new FitnessPicItemModel();
            itemModel.comment = photo.comment;
            itemModel.historyId = photo.historyId;
            itemModel.imageURL = photo.imageURL;
            itemModel.moveTime = photo.moveTime;
            itemModel.planName = photo.planName;
            itemModel.olapInfo = photo.olapInfo;
            itemModel.trainComment = photo.trainComment;
            itemModel.trainTime = photo.trainTime;
            itemModel.calorie = photo.calorie;
            itemModel.imgId = photo.imgId;
            itemModel.photoType = photo.photoType;
            itemModel.currentWeight = photo.currentWeight;
            itemModel.bodyDirection = photo.bodyDirection;
            itemModel.energyFlag = photo.energyFlag;
            photoList.add(itemModel);
          }
          picModel.lstPhoto = photoList;
          albumList.add(picModel);
          // The last photo of the last album marks where the next page starts
          if (picData.lstAlbum.indexOf(album) == picData.lstAlbum.size() - 1)
          {
            // Reached only for the last album: with three albums it runs when indexOf returns 2
            // (size 3 minus 1). That album must hold at least one photo, since for an empty list
            // the index size() - 1 would be -1.
            ResponseModel.FitnessPicDataItem02 lastPhoto = album.lstPhoto.get(album.lstPhoto.size() - 1);
            reformer.strHisotry = lastPhoto.moveTime;
          }
        }
        reformer.lstAlbum = albumList;
        return reformer;
      }
    }
    return null;
  }
  
  public BaseReformer dataToReformer(String key, String json, boolean flag)
  {
    // A null parse result makes the overload above return null; the flag is replaced by false,
    // which that overload does not read.
    return dataToReformer(key, FitGsonFactory.create().fromJson(json, FitnessPicData.class), false);
  }
  
  public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }
  
  public String getURL(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }
}
