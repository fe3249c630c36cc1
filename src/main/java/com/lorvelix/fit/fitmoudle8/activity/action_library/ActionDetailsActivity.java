/*
 * Plays an action's demo video on a TextureView, muted and looping, and shows its name,
 * difficulty, equipment, body part and muscle image. initLayout reads the action list and an index
 * from the intent and converts the chosen entry with toActionModel. It fills the views from the
 * resulting actionDetail, which other classes in the package reach through getActionDetail.
 * Playback waits for the TextureView's surface: onSurfaceTextureAvailable creates the MediaPlayer
 * and prepares it asynchronously, and onSurfaceTextureDestroyed releases it. The related button
 * opens ActionRelatedActivity for the same action id.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.PreviewContentLayout;
import com.lorvelix.fit.fitmoudle8.R;
import com.rong.map.mylibrary.SlidingFinishLayout;

import java.util.ArrayList;

/**
 * 动作详情：动作视频（静音循环）、要领和常见错误、肌肉图；可查看相关动作，滑动关闭
 */
public class ActionDetailsActivity extends BaseActivity implements TextureView.SurfaceTextureListener {
    /**
     * These views are package-visible, so other classes in this package can reach them through
     * this activity instance.
     */
    TextView detailedDescription;
    TextView frequentFault;
    TextView muscleTipsHint;
    ImageView muscleImg;
    PreviewContentLayout commentLayout;
    View v_blind_flange;
    View loader_icon;
    /**
     * Set in initLayout before the surface listener is attached at its end, so the video callback
     * always sees it.
     */
    private ActionModel actionDetail;
    /**
     * Null until a surface is ready and a video URL exists, and null again after the surface is
     * destroyed.
     */
    private MediaPlayer mediaPlayer;

    static ActionModel getActionDetail(ActionDetailsActivity activity) {
        return activity.actionDetail;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.action_details);
        // Callers pass the whole list plus an index, and only the entry at that index is shown
        // here. The index defaults to 0 when the extra is missing.
        ArrayList<ResponseModel.ActionData> actionList = (ArrayList<ResponseModel.ActionData>) getIntent().getSerializableExtra("original.data");
        final ResponseModel.ActionData actionData = actionList.get(getIntent().getIntExtra("intent.current.actionModel", 0));
        actionDetail = toActionModel(actionData);
        SlidingFinishLayout slidingFinishLayout = (SlidingFinishLayout) findViewById(R.id.slidingFinishLayout);
        slidingFinishLayout.setOnSlidingFinishListener(new ActionDetailsSlidingFinishListener(this));
        slidingFinishLayout.setTouchView(findViewById(R.id.scrollview));
        detailedDescription = (TextView) findViewById(R.id.detailed_description);
        frequentFault = (TextView) findViewById(R.id.frequent_fault);
        muscleTipsHint = (TextView) findViewById(R.id.muscle_tips_hint);
        muscleImg = (ImageView) findViewById(R.id.muscle_img);
        commentLayout = (PreviewContentLayout) findViewById(R.id.comment_layout);
        v_blind_flange = findViewById(R.id.v_blind_flange);
        loader_icon = findViewById(R.id.loader_icon);
        ((TextView) findViewById(R.id.act_name)).setText(actionDetail.actionName);
        ((TextView) findViewById(R.id.act_info)).setText(actionDetail.difficultyLevel
                + (StringUtils.isNull(actionDetail.apparatus) ? "" : " \u2022 " + actionDetail.apparatus)
                + (StringUtils.isNull(actionDetail.part) ? "" : " \u2022 " + actionDetail.part));
        // The image loads even when muscleImage is empty; the check below then hides the image and
        // its hint.
        GlideUtils.loadImgByAdjust(actionDetail.muscleImage, R.mipmap.img_default, muscleImg);
        detailedDescription.setOnClickListener(new ActionDetailsDescriptionClickListener(this));
        frequentFault.setOnClickListener(new ActionDetailsFaultClickListener(this));
        // Runs the description listener once at startup, as if tapped, so the page opens with the
        // description choice applied.
        detailedDescription.performClick();
        if (StringUtils.isNull(actionDetail.muscleImage)) {
            muscleTipsHint.setVisibility(View.GONE);
            muscleImg.setVisibility(View.GONE);
        }
        findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AnimationUtil.pagePopAnim(ActionDetailsActivity.this, 1);
            }
        });
        findViewById(R.id.related_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActionDetailsActivity.this, ActionRelatedActivity.class);
                // Uses the raw entry's id, which toActionModel also copied into actionDetail.
                intent.putExtra("action.id", actionData.actionId);
                startActivity(intent);
                AnimationUtil.pageJumpAnim(ActionDetailsActivity.this, 0);
            }
        });
        ((TextureView) findViewById(R.id.video_view)).setSurfaceTextureListener(this);
    }

    /**
     * 动作库的动作转为详情用的 ActionModel（难度转为文字，要领和错误转为 CommentErrorEntity）
     */
    private static ActionModel toActionModel(ResponseModel.ActionData actionData) {
        // Copies fields one by one; StringUtils.difficultyLevel turns the level into display text.
        ActionModel actionModel = new ActionModel();
        actionModel.actionId = actionData.actionId;
        actionModel.actionName = actionData.name;
        actionModel.actionVideoURL = actionData.actionVideoURL;
        actionModel.difficultyLevel = StringUtils.difficultyLevel(actionData.difficultyLevel);
        actionModel.apparatus = actionData.apparatus;
        actionModel.part = actionData.part;
        actionModel.muscleImage = actionData.muscleImage;
        // Both lists are always created, so a null list in the response becomes an empty one and
        // readers never need a null check.
        actionModel.lstComment = new ArrayList<ActionModel.CommentErrorEntity>();
        actionModel.lstError = new ArrayList<ActionModel.CommentErrorEntity>();
        if (actionData.lstComment != null) {
            for (ResponseModel.ActionData.LstComment comment : actionData.lstComment) {
                ActionModel.CommentErrorEntity entity = new ActionModel.CommentErrorEntity();
                entity.comment = comment.comment;
                entity.commentTitle = comment.commentTitle;
                actionModel.lstComment.add(entity);
            }
        }
        if (actionData.lstError != null) {
            for (ResponseModel.ActionData.LstError error : actionData.lstError) {
                // Error entries copy only the comment text; their commentTitle stays unset.
                ActionModel.CommentErrorEntity entity = new ActionModel.CommentErrorEntity();
                entity.comment = error.comment;
                actionModel.lstError.add(entity);
            }
        }
        return actionModel;
    }

    /**
     * 无视频地址时加载图标一直显示
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Without a URL no player is created, so mediaPlayer stays null and the destroy callback
        // has nothing to release.
        if (StringUtils.isNull(actionDetail.actionVideoURL))
            return;
        try {
            mediaPlayer = new MediaPlayer();
            // Wraps the TextureView's SurfaceTexture in a Surface so the video renders into it.
            mediaPlayer.setSurface(new Surface(surfaceTexture));
            mediaPlayer.setLooping(true);
            // Volume 0 on both channels keeps the clip silent, and looping replays it without a
            // new prepare.
            mediaPlayer.setVolume(0, 0);
            // Listener classes in this package, given this activity, handle errors and the
            // prepared state.
            mediaPlayer.setOnErrorListener(new ActionDetailsErrorListener(this));
            mediaPlayer.setOnPreparedListener(new ActionDetailsPreparedListener(this));
            mediaPlayer.setDataSource(this, Uri.parse(actionDetail.actionVideoURL));
            // Preparation runs in the background, and start is not called here, so playback
            // depends on the prepared listener.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Setup failures, such as a bad data source, are only logged. The player may stay
            // assigned, and it is released when the surface goes away.
            LogUtils.e(e);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            // Releasing frees the player's resources, and setting the field to null prevents a
            // second release.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself; nothing is drawn
        // into it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
