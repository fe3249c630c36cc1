/*
 * One color or size option on the detail page; MallInfoPresenter sets isShow to 0 (not disabled)
 * and fills isShowList with the codes of the other dimension.
 */
package com.lorvelix.fit.fitmoudle13.shop.model.uimodel;

import java.util.ArrayList;

/**
 * 购物详情数据展示
 */

public class MallChooseItemsModel {

    public int isShow;
    public String comment;
    public String code;
    public String imgURL;

     public ArrayList<String> isShowList;
}
