/*
 * Response holder for one product's details: the product info object, inventory entries, size and
 * color strings, description, video fields, a start and end time, sale scale and limit, image
 * URLs, services, and separate color and size choice lists. All fields are public and start null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntinventoryInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.MallChooseItemsModel;

import java.util.ArrayList;

public class MallInfoReformer extends BaseReformer {

    public EntInformationData entInformation;
    public ArrayList<EntinventoryInfoData> lstCount;
    public String size;
    public String color;
    public String proInstr;//商品说明
    public String provideoInstr;//商品视频
    public String startTime;
    public String endTime;
    public String saleScale;//打折比例
    public String saleMax;//限制数量
    public String provideoUrl;
    public ArrayList<String> lstimageUrl;
    public ArrayList<EntserInfoData> lstService;
    /**
     * Color and size choices are kept as MallChooseItemsModel lists, apart from the plain size and
     * color strings above.
     */
    public ArrayList<MallChooseItemsModel> lstColor;
    public ArrayList<MallChooseItemsModel> lstSize;
}
