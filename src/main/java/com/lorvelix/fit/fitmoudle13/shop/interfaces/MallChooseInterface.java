/*
 * Single callback reporting a click on an RTextView along with its two index positions.
 */
package com.lorvelix.fit.fitmoudle13.shop.interfaces;

import com.lorvelix.fit.common.utils.superView.RTextView;

public interface MallChooseInterface {
    void clickDoing(RTextView rTextView, int firstPosition, int secondPosition);
}
