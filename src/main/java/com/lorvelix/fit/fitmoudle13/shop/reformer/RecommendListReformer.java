/*
 * Response holder for a recommendation list page: product list, list and class names, last-item
 * fields, and a hasNextPage string read through hasNextPage().
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;

import java.util.ArrayList;

public class RecommendListReformer extends BaseReformer {
    public String lastProCode;
    public String lastSale;
    public String lastFitPrice;
    public String lastordNumber;
    public String proClassName;
    public String hasNextPage;//1:还有下一页
    public String recName;
    public ArrayList<EntInformationData> lstPro;

    /**
     * True only for "1"; null or other text gives false.
     */
    public boolean hasNextPage(){
        return "1".equals(hasNextPage);
    }
}
