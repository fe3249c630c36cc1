/*
 * Callbacks for product option picking: colour and size clicks with an enabled state and strings,
 * plus setters for the selected price, quantity and image URL.
 */
package com.lorvelix.fit.fitmoudle13.shop.interfaces;

public interface MallChooseClickItemsInterface {
    void clickColoritem(boolean isEnabled , String ord , String msg);
    void clickSizeitem(boolean isEnabled, String firstItem, String secondItem);

    void setSelectPrice(String price);

    void setSelectNumber(String number);

    void setSelectImg(String imgUrl);
}
