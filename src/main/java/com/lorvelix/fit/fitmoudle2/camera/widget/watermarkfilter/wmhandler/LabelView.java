/*
 * A TextView used as a text label on the picture; setEmpty clears its text but keeps the view in
 * place.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler;

import android.content.Context;
import android.widget.TextView;

/**
 * 图片上的文字标签
 */
public class LabelView extends TextView {

    public LabelView(Context context) {
        super(context);
    }

    public void setEmpty() {
        setText("");
    }
}
