/*
 * Shows a swipe-to-dismiss preview of one training action at a time: a muted, looping video on a
 * TextureView, the action name, an explanation or common-errors text, a muscle image and links to
 * the neighbouring actions. Once storage permission is granted, initLayout inflates the layout and
 * reads the plan and starting action from the intent. It then builds the action list through
 * Video01Presenter and calls setDataForPage. Both setDataForPage and onSurfaceTextureAvailable
 * call openVideo, which plays only when a Surface exists, so playback starts from whichever of the
 * two runs last. currentIndex, mActionModel, surface and mediaPlayer are shared by these paths.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rong.map.mylibrary.SlidingFinishLayout;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.LockableScrollView;
import com.lorvelix.fit.fitmoudle.widget.PreviewContentLayout;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.common.TrainVideoDownLoadTool;
import com.lorvelix.fit.fitmoudle3.video.presenter.Video01Presenter;
import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.CustomTextureView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

/**
 * Receives the close, previous and next clicks through the FitAction listeners set in initLayout,
 * and listens to video_view's SurfaceTexture to create and release the playback Surface.
 */
public class Find07TrainPreviewActivity extends BaseActivity implements FitInterfaceUtils.UIInitListener, TextureView.SurfaceTextureListener {
    private SlidingFinishLayout slidingFinishLayout;
    private TextureView video_view;
    private ArrayList<ActionModel> actionModelArrayList;
    /**
     * Read from the intent with a default of 1; showGuideView treats 0 as landscape and any other
     * value as portrait.
     */
    int orientation;
    private PlanModel planModel;
    private PreviewContentLayout commentLayout;
    private TextView detailedDescription,frequentFault,act_name,act_cur_index, all_act_count,last_act_btn,next_act_btn,muscleTipsHint;
    private LockableScrollView scrollView;
    private ActionModel mActionModel;
    public static final String INTENT_REFORMER="intent.planModel";
    public static final String INTENT_CURRENT_ACTIONMODEL="intent.current.actionModel";
    private RelativeLayout close_layout,detailed_description_content_layout;
    private ImageView muscleImg;
    private LinearLayout lastActLayout, nextActLayout;
    private View v_blind_flange;
    private ProgressBar loader_icon;
    /**
     * Position of the shown action in actionModelArrayList, stepped by the previous and next
     * buttons.
     */
    private int currentIndex;

    /**
     * Wraps the TextureView's SurfaceTexture; it is non-null only between
     * onSurfaceTextureAvailable and onSurfaceTextureDestroyed, and openVideo does nothing while it
     * is null.
     */
    private Surface surface;
    /**
     * At most one player is kept; the old one is released before openVideo creates another, and
     * again when the surface is destroyed.
     */
    private MediaPlayer mediaPlayer;
    public static final  String INTENT_ORIENTATION="intent.orientation";

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.close_layout) {
            this.finish();
            AnimationUtil.pagePopAnim(Find07TrainPreviewActivity.this, 1);
        } else if (id == R.id.last_act_layout) {
            // setDataForPage hides the previous button at index 0 and the next button at the last
            // index, so these steps are only reachable while a neighbour exists.
            currentIndex--;
            setDataForPage();
        } else if (id == R.id.next_act_layout) {
            currentIndex++;
            setDataForPage();
        }
    }

    @Override
    public void initLayout(Bundle paramBundle) {
        // All remaining setup runs inside the permission callback; on refusal the activity
        // finishes without ever setting a content view.
        CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
            @Override
            public void result(boolean isAllow) {
                if (!isAllow){
                    finish();
                    return;
                }
                CompDeviceInfoUtils.getDeviceWidthHeight(Find07TrainPreviewActivity.this);
                setContentView(R.layout.find07_train_preview);
                bindView();

                slidingFinishLayout.setOnSlidingFinishListener(new SlidingFinishLayout.OnSlidingFinishListener() {
                    @Override
                    public void onSlidingFinish() {
                        finish();
                        AnimationUtil.pagePopNotAnim(Find07TrainPreviewActivity.this);
                    }
                });
                slidingFinishLayout.setTouchView(scrollView);

                // Read before showGuideView, which picks its preference key from this value.
                orientation=getIntent().getIntExtra(INTENT_ORIENTATION,1);
                // Runs before the plan checks, so the guide can appear even when the page then has
                // no data.
                showGuideView();
                PlanReformer planReformer = (PlanReformer) getIntent().getSerializableExtra(INTENT_REFORMER);
                // Each early return leaves the page without click listeners, a surface listener or
                // any action data.
                if(planReformer==null){
                    return;
                }
                planModel=planReformer._individualInfo;
                if(planModel==null){
                    return;
                }
                mActionModel=(ActionModel) getIntent().getSerializableExtra(INTENT_CURRENT_ACTIONMODEL);
                // The starting action's indexWithOutRest is used directly as its position in the
                // list built below.
                currentIndex=mActionModel.indexWithOutRest;
                Video01Presenter video01Presenter=new Video01Presenter();
                actionModelArrayList= video01Presenter.actionPreview(planModel);
                if(actionModelArrayList==null){
                    return;
                }
                close_layout.setOnClickListener(new FitAction(Find07TrainPreviewActivity.this));
                lastActLayout.setOnClickListener(new FitAction(Find07TrainPreviewActivity.this));
                nextActLayout.setOnClickListener(new FitAction(Find07TrainPreviewActivity.this));
                // Registered before setDataForPage, so if no surface exists yet, openVideo returns
                // there and the video starts later from onSurfaceTextureAvailable.
                video_view.setSurfaceTextureListener(Find07TrainPreviewActivity.this);
                setDataForPage();
            }
        }, this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});


    }
    //绑定控件
    private void bindView() {
        slidingFinishLayout = (SlidingFinishLayout)findViewById(R.id.slidingFinishLayout);
        slidingFinishLayout.setBgShadow(true);

        // Cast to CustomTextureView but kept in a TextureView field, since only TextureView
        // methods are used.
        video_view = (CustomTextureView) findViewById(R.id.video_view);

        v_blind_flange=findViewById(R.id.v_blind_flange);
        loader_icon = (ProgressBar) findViewById(R.id.loader_icon);
        close_layout=(RelativeLayout) findViewById(R.id.close_layout);
        act_cur_index=(TextView) findViewById(R.id.act_cur_index);
        all_act_count=(TextView) findViewById(R.id.all_act_count);
        lastActLayout=(LinearLayout) findViewById(R.id.last_act_layout);
        last_act_btn=(TextView) findViewById(R.id.last_act_btn);
        nextActLayout=(LinearLayout) findViewById(R.id.next_act_layout);
        next_act_btn=(TextView) findViewById(R.id.next_act_btn);
        scrollView=(LockableScrollView) findViewById(R.id.scrollview);
        act_name=(TextView)findViewById(R.id.act_name);
        muscleTipsHint=(TextView)findViewById(R.id.muscle_tips_hint);
        muscleImg=(ImageView)findViewById(R.id.muscle_img);
        detailedDescription=(TextView) findViewById(R.id.detailed_description);
        frequentFault=(TextView)findViewById(R.id.frequent_fault);
        detailed_description_content_layout=(RelativeLayout) findViewById(R.id.detailed_description_content_layout);
        // The explanation tab starts selected, matching what setDataForPage resets to for every
        // action.
        detailedDescription.setSelected(true);
        frequentFault.setSelected(false);
        detailedDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                detailedDescription.setSelected(true);
                frequentFault.setSelected(false);
                // The muscle image and its hint are shown only on the explanation tab, and only
                // when the action has a muscle image URL.
                if(StringUtils.isNull(mActionModel.muscleImage)){
                    muscleTipsHint.setVisibility(View.GONE);
                    muscleImg.setVisibility(View.GONE);
                }else {
                    muscleTipsHint.setVisibility(View.VISIBLE);
                    muscleImg.setVisibility(View.VISIBLE);
                }
                // The boolean tells the content layout whether it gets the explanation list (true)
                // or the error list (false).
                commentLayout.setContents(mActionModel.lstComment, true);
            }
        });
        frequentFault.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                detailedDescription.setSelected(false);
                frequentFault.setSelected(true);
                muscleTipsHint.setVisibility(View.GONE);
                muscleImg.setVisibility(View.GONE);
                // The error tab always hides the muscle image, whatever the action's muscle image
                // URL.
                commentLayout.setContents(mActionModel.lstError, false);
            }
        });
        // Bound after the listeners above; this works because the listeners read the field only
        // when clicked.
        commentLayout=(PreviewContentLayout) findViewById(R.id.comment_layout);

    }

    /**
     * Shows the action at currentIndex: it resets the tab, fills texts and images, sets the
     * neighbour buttons and, when there is a video URL, restarts playback.
     */
    public void setDataForPage(){
        // Scrolls back to the top before the range check, so this happens even when the index is
        // rejected.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // With 5 actions the valid indices are 0 to 4; anything else leaves the page as it was.
        if(currentIndex<0||currentIndex>actionModelArrayList.size()-1)
            return;
        mActionModel=actionModelArrayList.get(currentIndex);
        // The cover view and spinner hide the old frame until the new player is prepared.
        loader_icon.setVisibility(View.VISIBLE);
        v_blind_flange.setVisibility(View.VISIBLE);
        detailedDescription.setSelected(true);
        frequentFault.setSelected(false);
        detailed_description_content_layout.setVisibility(View.VISIBLE);
        act_name.setText(mActionModel.actionName);
        // The explanation tab was just selected above, so this branch always takes the explanation
        // list.
        if(detailedDescription.isSelected()){
            commentLayout.setContents(mActionModel.lstComment, true);
        }else {
            commentLayout.setContents(mActionModel.lstError, false);
        }
        GlideUtils.loadImgByAdjust(mActionModel.muscleImage, R.mipmap.img_default, muscleImg);
        if(StringUtils.isNull(mActionModel.muscleImage)){
            muscleTipsHint.setVisibility(View.GONE);
            muscleImg.setVisibility(View.GONE);
        }else{
            muscleTipsHint.setVisibility(View.VISIBLE);
            muscleImg.setVisibility(View.VISIBLE);
        }
        // Shown one-based: index 2 of a 5-item list displays "3" and "/5".
        act_cur_index.setText(String.valueOf(currentIndex + 1));
        all_act_count.setText("/" + actionModelArrayList.size());
        if(currentIndex==0){
            lastActLayout.setVisibility(View.GONE);
        }else{
            lastActLayout.setVisibility(View.VISIBLE);
            // The neighbour's label is looked up through the shown action's indexWithOutRest minus
            // one, and below plus one.
            last_act_btn.setText(actionModelArrayList.get(mActionModel.indexWithOutRest - 1).actionName);
        }
        if(currentIndex==actionModelArrayList.size()-1){
            nextActLayout.setVisibility(View.GONE);
        }else{
            nextActLayout.setVisibility(View.VISIBLE);
            next_act_btn.setText(actionModelArrayList.get(mActionModel.indexWithOutRest + 1).actionName);
        }
        // Without a video URL the spinner stays visible and openVideo is not called, so any
        // earlier player keeps running.
        if (StringUtils.isNull(mActionModel.actionVideoURL)) {
            loader_icon.setVisibility(View.VISIBLE);
        } else {
            LinearLayout tabLayout = (LinearLayout) findViewById(R.id.find07_train_preview_tab);
            // INVISIBLE rather than GONE keeps the tab row's space when the action has no error
            // list.
            tabLayout.setVisibility((mActionModel.lstError != null && mActionModel.lstError.size() != 0) ? View.VISIBLE : View.INVISIBLE);
            openVideo();
        }

    }


    /**
     * 设置播放地址
     */
    private void openVideo() {
        // If no surface exists yet, playback is started later from onSurfaceTextureAvailable.
        if (surface == null) {
            return;
        }
        // Releasing first keeps two players from rendering to the same surface when the user
        // switches actions.
        releaseMediaPlayer();

        String uri;
        // A downloaded copy of the video is preferred; otherwise the remote URL is streamed.
        if(TrainVideoDownLoadTool.checkVideoExists(TrainVideoDownLoadTool.convertTrainName(),mActionModel.actionVideoURL)) {
            uri = TrainVideoDownLoadTool.getAlbumTrainPath(mActionModel.actionVideoURL);
        } else {
            uri = mActionModel.actionVideoURL;
        }


        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setSurface(surface);
            // The preview loops without sound.
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0,0);
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtils.d("Find07TrainPreviewActivity->onError->", String.valueOf(what));
                    // Returning false reports the error as not handled; playback is not retried.
                    return false;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    // A zero delay posts the hiding of the cover and spinner as a later message on
                    // this Handler's looper, after start has returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (v_blind_flange != null){
                                v_blind_flange.setVisibility(View.GONE);
                            }
                            if (loader_icon != null){
                                loader_icon.setVisibility(View.GONE);
                            }
                        }
                    }, 0);
                }
            });
            mediaPlayer.setDataSource(this, Uri.parse(uri));
            // Preparation runs asynchronously; playback starts only in onPrepared above.
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            LogUtils.e(e);
            // On any setup failure the partly built player is released and the spinner hidden,
            // while the cover view stays visible.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            loader_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Stops, then releases, then clears the field, so later calls see no player and do not touch a
     * released one.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void showGuideView(){
        // Each orientation has its own key, so the guide is shown once in landscape and once in
        // portrait.
        final String key=orientation== 0?"key_train_preview_guide_landscape":"key_train_preview_guide_portrait";
        String isGuideClicked= PreferencesTools.getValueToKey("tbl_train_preview_guide", key);
        // The guide stays until the user taps it once; saving any non-empty value under the key
        // keeps it from inflating again.
        if(StringUtils.isNull(isGuideClicked)){
            final View view = ((ViewStub)findViewById(R.id.guide_layout)).inflate();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    view.setVisibility(View.GONE);
                    PreferencesTools.saveValueToTable("tbl_train_preview_guide", key, "preview.guide");
                }
            });
        }
    }


    /**
     * No player cleanup here; the player and surface are released in onSurfaceTextureDestroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeScreenOrientation();
    }
    private void changeScreenOrientation() {
        // Landscape sets fullscreen and enables scrolling; portrait clears fullscreen and
        // FLAG_LAYOUT_NO_LIMITS and disables scrolling.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The decor view is invalidated so it is redrawn after the fullscreen flag is set.
            getWindow().getDecorView().invalidate();
            scrollView.setScrollingEnabled(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            scrollView.setScrollingEnabled(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back behaves like the close button, finishing with the same pop animation instead of
            // the default handling.
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                AnimationUtil.pagePopAnim(Find07TrainPreviewActivity.this, 1);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        // The Surface is created here once the texture exists, then openVideo plays the action
        // that setDataForPage already chose.
        this.surface = new Surface(surface);
        openVideo();

        LogUtils.d("预览:", "onSurfaceTextureAvailable");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtils.d("预览:", "onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        LogUtils.d("预览:", "onSurfaceTextureDestroyed");
        // The player is released before the surface it renders to.
        releaseMediaPlayer();
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself; no frames are
        // drawn to it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
