/*
 * Request fields for updating one shopping-bag line: cart and product codes, the chosen size,
 * color and type, the quantity and the selection state, with every value, numbers included, kept
 * as a String.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 更新购物袋
 */

public class UpdateData extends BaseData implements Serializable {

    public String shopCartId;                  //后台购物车ID
    public String proCode;                     //课程ID
    public String sizeCode;                    //实际规格、尺码code
    public String colorCode;                   //颜色code
    public String protypeCode;                 //格式或种类（套装、单品）
    public String buyNum;                      //需要购买的数量
    public String choiceState;                 //是否选择(0:未选  ,  1:已选)
}
