/*
 * Plays one goods video on a full page. The url comes from the "videoUrl" intent extra, and
 * playback starts at once with a MediaController. The screen closes with page jump animation 1
 * when playback completes or the back key is pressed.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.stub.StubApp;

public class MallGoodsVideoActivity extends BaseActivity {
    public static String VIDEOURL;
    VideoView goods_video;

    static {
        StubApp.interface11(10999);
        MallGoodsVideoActivity.VIDEOURL = "videoUrl";
    }

    public MallGoodsVideoActivity() {
        super();
    }

    private void init() {
        this.goods_video = (VideoView)this.findViewById(R.id.goods_video);
        // The extra must be present, because its string is parsed into the Uri that setVideoURI
        // receives.
        Uri uri = Uri.parse(this.getIntent().getStringExtra(MallGoodsVideoActivity.VIDEOURL));
        MediaController controller = new MediaController(this);
        this.goods_video.setMediaController(controller);
        this.goods_video.setOnCompletionListener(new MyPlayerOnCompletionListener());
        this.goods_video.setVideoURI(uri);
        this.goods_video.start();
    }

    public void initLayout(Bundle bundle) {
        // The layout is set first so that findViewById in init can find the VideoView.
        this.setContentView(R.layout.mall_goods_video_activity);
        this.init();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; after the page finishes, the event is still passed to the
        // base class.
        if(keyCode == 4) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }

        return super.onKeyDown(keyCode, event);
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        MyPlayerOnCompletionListener() {
            super();
        }

        /**
         * Playback completion closes the page the same way the back key does.
         */
        public void onCompletion(MediaPlayer player) {
            MallGoodsVideoActivity.this.finish();
            AnimationUtil.pageJumpAnim(MallGoodsVideoActivity.this, 1);
        }
    }

}
