/*
 * Serializable holder that pairs a product class code and name with four EntbrandInfoData
 * references, each kept in its own public field.
 */
package com.lorvelix.fit.fitmoudle13.shop.model.uimodel;

import com.lorvelix.fit.fitmoudle13.shop.model.EntbrandInfoData;

import java.io.Serializable;

/**
 * 课包、分类对象模型
 */

public class ShopClassifyAllModel implements Serializable {

    /**
     * No constructor or checks, so callers set these fields directly and any of them may stay
     * null.
     */
    public String proClassCode;
    public String proClassName;
    /**
     * Four fixed slots, 0 to 3, rather than a list.
     */
    public EntbrandInfoData shopClassifyItemModel0;
    public EntbrandInfoData shopClassifyItemModel1;
    public EntbrandInfoData shopClassifyItemModel2;
    public EntbrandInfoData shopClassifyItemModel3;
}
