/*
 * Response holder for keyword search results, with last-item fields and a hasNextPage string, plus
 * helpers for paging and emptiness.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;

import java.util.ArrayList;

public class SearchProByKeyReformer extends BaseReformer {
    public String hasNextPage;
    public String lastProCode;
    public String lastSale;
    public String lastFitPrice;
    public String lastordNumber;
    public ArrayList<EntInformationData> lstPro;

    /**
     * True only when hasNextPage is exactly "1".
     */
    public boolean hasNextPage() {
        return "1".equals(hasNextPage);
    }

    /**
     * Null and an empty list both count as empty.
     */
    public boolean isEmpty() {
        return lstPro == null || lstPro.isEmpty();
    }
}
