/*
 * Gives every RecyclerView item a left inset of CompDeviceInfoUtils.convertOfDip(appliContext, 5)
 * pixels and no top, right or bottom offset, so neighbouring items are separated by that gap.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

public class FlashSaleDivider extends RecyclerView.ItemDecoration {

    public FlashSaleDivider() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 5), 0, 0, 0);
    }
}
