/*
 * Callbacks for address rows: delete one by id and position, or handle a row click.
 */
package com.lorvelix.fit.fitmoudle13.shop.interfaces;

public interface DoAddressInterface {

    void deleteDoing(String adressId, int position);

    void clickItemDoing(int position);
}
