package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

/**
 * 推广素材model
 */
public class MaterialModel extends BaseData{
    public String materialId;    //素材id
    /**
     * The type is held as text, so compare with "1" and "2", not ints.
     */
    public String MaterialType;  //素材类型  N ,1:图片 2:视频
    public String imageURL;         //素材保存路径
    public String olapInfo; //共通信息 ，char16
}
