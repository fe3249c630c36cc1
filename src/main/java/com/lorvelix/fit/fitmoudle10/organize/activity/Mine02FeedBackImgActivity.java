/*
 * Full-screen viewer for one feedback image. The URL arrives in the intent extra named by IMGPATH
 * and is loaded through BitmapCache. A FitAction built with this activity is the click listener,
 * and fitOnClick closes the screen with an exit animation when given the image view.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.common.utils.imageloader.BitmapCache;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.stub.StubApp;

public class Mine02FeedBackImgActivity extends BaseActivity
{
    public static String IMGPATH;
    ImageView feedback_img;

    static
    {
        StubApp.interface11(10267);
        IMGPATH = "imgPath";
    }

    /**
     * Creates a new BitmapCache on each call. The result is cast and set without a null check, and
     * an error leaves the image empty.
     */
    private void setImg(final ImageView imageView, String imgUrl)
    {
        new BitmapCache().getSingletonImage(imgUrl, 2, new QueueCallback()
        {
            public void onErrorResponse()
            {
            }

            public void onResponse(Object result)
            {
                Bitmap bitmap = (Bitmap)result;
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void fitOnClick(View view)
    {
        // Only the image view's id closes the screen, and other ids are ignored.
        if (R.id.feedback_img == view.getId())
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    public void initLayout(Bundle bundle)
    {
        setContentView(R.layout.mine02_feedback_img_activity);
        this.feedback_img = ((ImageView)findViewById(R.id.feedback_img));
        String imgPath = getIntent().getStringExtra(IMGPATH);
        setImg(this.feedback_img, imgPath);
        this.feedback_img.setOnClickListener(new FitAction(this));
    }
}
