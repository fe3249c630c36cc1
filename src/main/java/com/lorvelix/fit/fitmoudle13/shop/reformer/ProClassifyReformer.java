/*
 * Response holder for a product class page: banners, product list, class name, and last-item
 * fields (code, sale, price, order number) with a hasNextPage string.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbanInfoData;

import java.util.ArrayList;

public class ProClassifyReformer extends BaseReformer {
    public String lastProCode;
    public String lastSale;
    public String lastFitPrice;
    public String lastordNumber;
    public String proClassName;
    public String hasNextPage;
    public ArrayList<EntbanInfoData> lstBanner;
    public ArrayList<EntInformationData> lstPro;

    /**
     * True only when hasNextPage equals "1"; null gives false.
     */
    public boolean hasNextPage(){
        return "1".equals(hasNextPage);
    }
}
