/*
 * Response holder with a list of hot-word entries; it starts null until assigned.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EnthotWordsData;

import java.util.List;

public class GetMallHotWordsReformer extends BaseReformer {
    public List<EnthotWordsData> lstHotWords;//热门搜索
}
