/*
 * Divider with the default thickness that flags only a foot view.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget.divider;

public class RecTypeDivider extends BaseDivider {
    public RecTypeDivider(int divider_color) {
        super(divider_color);
        setHasFootView(true);
    }
}
