package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbanInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntrecInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopInfoData;

import java.io.Serializable;
import java.util.List;

public class MallRecommendReformer extends BaseReformer implements Serializable {

    /**
     * Serializable response holder for a recommendation page: a titled list of products,
     * recommendation categories, banners, limit entries, product classes and services, plus
     * lastordNumber, lastProCode and a hasNextPage string. The hasNextPage() method turns that
     * string into a boolean.
     */
    public String populTitle;//专属推荐标题
    public List<EntInformationData> lstpopulRec;//列表
    public List<EntrecInfoData> lstRecType;//推荐分类
    public List<EntbanInfoData> lstBanner;//广告banner
    public List<EntshopInfoData> lstLimit;
    public List<EntclassInfoData> lstProducts;
    public List<EntserInfoData> lstService;
    public String lastordNumber;
    public String lastProCode;
    public String hasNextPage;

    /**
     * True only when the hasNextPage field is exactly "1"; null, "0" or any other text gives
     * false. The field and the method share a name, which Java allows.
     */
    public boolean hasNextPage(){
        return "1".equals(hasNextPage);
    }

}
