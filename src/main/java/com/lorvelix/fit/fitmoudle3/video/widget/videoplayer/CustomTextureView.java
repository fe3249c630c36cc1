/*
 * A TextureView subclass that adds nothing beyond the two-argument constructor used when inflating
 * from layout XML.
 */
package com.lorvelix.fit.fitmoudle3.video.widget.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 动作预览的视频画面
 */
public class CustomTextureView extends TextureView {

    public CustomTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
