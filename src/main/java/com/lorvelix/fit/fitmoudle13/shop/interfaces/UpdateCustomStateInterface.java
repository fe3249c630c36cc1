/*
 * Single callback asking the implementer to update a height, given two position indexes.
 */
package com.lorvelix.fit.fitmoudle13.shop.interfaces;

public interface UpdateCustomStateInterface {
    void updateHeight(int postion, int itemPostion);
}
