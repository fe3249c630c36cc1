/*
 * Title bar for the album picker, with a close button, a tappable title area, a title text and an
 * arrow icon. initElementUI finds the children and attaches one click listener to both the close
 * button and the title area. setTitleHint changes the text, and the two arrow methods turn the
 * icon half a turn one way or back.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.albumimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle2.R;

public class AlbumImageTitleView extends RelativeLayout {

    private RelativeLayout close_icon;
    private LinearLayout title_bg_layout;
    private TextView choice_title;
    private ImageView choice_icon;

    public AlbumImageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each child is looked up only while its field is null, so a second call neither finds views
     * again nor replaces the click listener passed the first time.
     */
    public void initElementUI(View.OnClickListener itemClickListener) {
        //取消
        if(close_icon == null){
            close_icon = (RelativeLayout) findViewById(R.id.close_icon);
            close_icon.setOnClickListener(itemClickListener);
        }
        if(title_bg_layout == null){
            title_bg_layout = (LinearLayout) findViewById(R.id.title_bg_layout);
            title_bg_layout.setOnClickListener(itemClickListener);
        }
        if(choice_title == null){
            choice_title = (TextView) findViewById(R.id.choice_title);
        }
        if(choice_icon == null){
            choice_icon = (ImageView) findViewById(R.id.choice_icon);
        }
    }

    public void setTitleHint(String titleContent){
        // Ignored until initElementUI has found the title view.
        if(choice_title == null)	return;
        choice_title.setText(titleContent);
    }

    public void showArrowHeadAnim(){
        if(choice_icon != null){
            // Rotates from 0 to -180 degrees about the icon's center over 200 ms. Fill-after keeps
            // the final angle until hideArrowHeadAnim runs the reverse, from -180 back to 0.
            RotateAnimation animation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            choice_icon.startAnimation(animation);
        }
    }
    public void hideArrowHeadAnim(){
        if(choice_icon != null){
            RotateAnimation animation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            choice_icon.startAnimation(animation);
        }
    }
}
