/*
 * Divider with the default thickness that flags both a head view and a foot view.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget.divider;

 public class PopulRecSaleDivider extends BaseDivider 
{
    public PopulRecSaleDivider(int divider_color){
        super(divider_color);
        setHasHeadView(true);
        setHasFootView(true);
    }

}
