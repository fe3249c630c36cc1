/*
 * This is the bottom toolbar of the preview. initElementUI routes the mirror, rotation and cut
 * layout clicks to one listener, and keeps the rotation layout and cut icon so callers can reach
 * them.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.fitmoudle2.R;

public class PreviewBottomView extends RelativeLayout{
    private RelativeLayout rotation_layout;
    private ImageView cut_img;

    public PreviewBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initElementUI(OnClickListener onClickListener){
        ((RelativeLayout)findViewById(R.id.mirror_flip)).setOnClickListener(onClickListener);
        rotation_layout = (RelativeLayout) findViewById(R.id.rotation_layout);
        rotation_layout.setOnClickListener(onClickListener);
        ((RelativeLayout)findViewById(R.id.cut_layout)).setOnClickListener(onClickListener);
        cut_img = (ImageView) findViewById(R.id.cut_img);
    }

    /**
     * true dims the cut icon to 40% opacity and false restores it fully. Before initElementUI has
     * run, the call does nothing.
     */
    public void setCutImgAlpha(boolean flag){
        if(cut_img != null){
            cut_img.setAlpha(flag ? 0.4f : 1.0f);
        }
    }

    public ImageView getCut_img() {
        return cut_img;
    }

    public RelativeLayout getRotation_layout() {
        return rotation_layout;
    }

}
