/*
 * Divider whose two-argument constructor also flags head and foot views, while the one-argument
 * form keeps BaseDivider's defaults of false.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget.divider;

public class ClassifyDivider extends BaseDivider{

    public ClassifyDivider(int divide_color){
        super(divide_color);
    }

    public ClassifyDivider(int divide_color,int divide_height){
        super(divide_color,divide_height);
        setHasHeadView(true);
        setHasFootView(true);
    }
}
