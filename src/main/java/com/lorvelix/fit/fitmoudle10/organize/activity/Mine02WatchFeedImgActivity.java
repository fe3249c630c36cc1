/*
 * Shows one image full screen from a URL passed in the launching intent, scaled to fit inside the
 * view. Tapping the image closes the screen.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class Mine02WatchFeedImgActivity extends BaseActivity {
    /**
     * Key of the intent extra that holds the image URL. Callers must use this same key.
     */
    public static String IMGPATH = "imgpath";
    private ImageView mine02_feedback_bigimg;

    private String imgUrl = "";

    private void getIntentinfo() {
        this.imgUrl = this.getIntent().getStringExtra(IMGPATH);
    }

    private void init() {
        mine02_feedback_bigimg = (ImageView) this.findViewById(R.id.mine02_feedback_bigimg);
        mine02_feedback_bigimg.setOnClickListener(new FitAction(this));
    }

    public void initLayout(Bundle savedInstanceState) {
        this.setContentView(R.layout.mine02_watch_feed_img_activity);
        // The URL must be read before the load below. If the extra is missing, getStringExtra
        // returns null, which replaces the empty default.
        this.getIntentinfo();
        this.init();
        RequestOptions requestOptions = new RequestOptions().centerInside();
        GlideUtils.loadImgByOptions(requestOptions, imgUrl, mine02_feedback_bigimg);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.mine02_feedback_bigimg) {
            this.finish();
        }
    }
}
