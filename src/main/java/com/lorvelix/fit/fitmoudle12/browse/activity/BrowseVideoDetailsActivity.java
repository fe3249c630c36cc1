/*
 * Shows a video's cover, title, category, description and like, comment and share counts, and
 * offers play, like, comment and offline caching. The page is filled first from the list's entry
 * through a posted DetailsRunnable, then from the server's details through getDataSuccess; both
 * paths end in handleBrowseEntity, which sets showEntity. showEntity is the shared state that
 * showLike, the like toggle and cacheVideo read, so those clicks do nothing before it is set. Play
 * and cache go through storage permission requests with PlayPermissionListener and
 * CacheDownloadPermissionListener, which reach private state through the static accessors. Cache
 * progress comes back as VideoCacheProgressEvent, and comment counts as BrowseEventEntity.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.CacheDBModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.event.VideoCacheProgressEvent;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsModel;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.BrowseVideoDetailsReformer;
import com.lorvelix.fit.fitmoudle12.browse.widget.mylike.BrowseEventEntity;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.videopresenter.manager.cachemanager.VideoCacheDBManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频详情：封面、简介，播放，缓存，点赞、评论、分享数
 */
public class BrowseVideoDetailsActivity extends BaseActivity
{
    /**
     * Topic id from the tpc.id extra, used for the details request, likes, comments and cache
     * matching.
     */
    private String tpcId;
    /** The play list handed over by the list page; built from the details when absent */
    private BrowseVideoListReformer videoListReformer;
    private BrowseVideoDetailsReformer detailsData;
    /** What the page shows: the list's entry first, then the server's details */
    private BrowseEntity showEntity;
    private ImageView video_iv;
    private TextView video_name, video_category, video_desc, like_tv, comment_tv, share_tv, cache_tv;

    /**
     * These static accessors give the companion listener and Runnable classes access to the list,
     * the details and the topic id.
     */
    static BrowseVideoListReformer getVideoListReformer(BrowseVideoDetailsActivity activity)
    {
        return activity.videoListReformer;
    }

    static void setVideoListReformer(BrowseVideoDetailsActivity activity, BrowseVideoListReformer reformer)
    {
        activity.videoListReformer = reformer;
    }

    static BrowseVideoDetailsReformer getDetailsData(BrowseVideoDetailsActivity activity)
    {
        return activity.detailsData;
    }

    static String getTpcId(BrowseVideoDetailsActivity activity)
    {
        return activity.tpcId;
    }

    /**
     * Shows the entity, or the details model when one is given
     */
    static void handleBrowseEntity(BrowseVideoDetailsActivity activity, BrowseEntity entity, BrowseVideoDetailsReformer reformer)
    {
        // When a reformer is given, the entity argument is ignored and a new BrowseEntity is
        // filled from the reformer's details model.
        if (reformer != null)
        {
            BrowseVideoDetailsModel model = reformer.browseVideoDetailsModel;
            entity = new BrowseEntity();
            entity.tpcTitle = model.tpcTitle;
            entity.strCategory = model.strCategory;
            entity.tpcDescribe = model.tpcDescribe;
            entity.imageUrl = model.imageUrl;
            entity.videoURL = model.videoURL;
            entity.isLike = model.isLike;
            entity.likeNum = model.likeNum;
            entity.commentNumber = model.commentNumber;
            entity.shareNumber = model.shareNumber;
        }
        // showEntity must be set before showLike, which reads it.
        activity.showEntity = entity;
        GlideUtils.loadImgByDefault(entity.imageUrl, R.mipmap.img_default, activity.video_iv);
        activity.video_name.setText(entity.tpcTitle);
        // An empty category falls back to the entity's strDesc.
        activity.video_category.setText(StringUtils.isNull(entity.strCategory) ? entity.strDesc : entity.strCategory);
        activity.video_desc.setText(entity.tpcDescribe);
        activity.showLike();
        activity.comment_tv.setText(StringUtils.isNull(entity.commentNumber) ? "0" : entity.commentNumber);
        activity.share_tv.setText(StringUtils.isNull(entity.shareNumber) ? "0" : entity.shareNumber);
    }

    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.browse_video_details);
        // The dialog manager is used later for the mobile-data cache prompt.
        this.dialog = new DialogManager();
        CustomToolBar toolBar = (CustomToolBar)findViewById(R.id.toolbar);
        toolBar.setAppTitle("");
        toolBar.setNavIcon(R.mipmap.btn_back_black);
        toolBar.setToolbarBg(R.color.white);
        setSupportActionBar(toolBar);
        this.video_iv = (ImageView)findViewById(R.id.video_iv);
        this.video_name = (TextView)findViewById(R.id.video_name);
        this.video_category = (TextView)findViewById(R.id.video_category);
        this.video_desc = (TextView)findViewById(R.id.video_desc);
        this.like_tv = (TextView)findViewById(R.id.like_tv);
        this.comment_tv = (TextView)findViewById(R.id.comment_tv);
        this.share_tv = (TextView)findViewById(R.id.share_tv);
        this.cache_tv = (TextView)findViewById(R.id.cache_tv);
        // All four buttons share FitAction, which sends clicks to fitOnClick.
        for (int id : new int[] { R.id.play_btn, R.id.like_tv, R.id.comment_tv, R.id.cache_tv })
            findViewById(id).setOnClickListener(new FitAction(this));
        this.tpcId = getIntent().getStringExtra("tpc.id");
        this.videoListReformer = (BrowseVideoListReformer)getIntent().getSerializableExtra("video.list.reformer");
        GlideUtils.loadImgByDefault(getIntent().getStringExtra("video.img"), R.mipmap.img_default, this.video_iv);
        // The cached label is shown only when storage permission is already granted and the cache
        // database has a row for this topic.
        if (CompDeviceInfoUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && VideoCacheDBManager.getIntance().selectCache(this.tpcId) != null)
            this.cache_tv.setText(R.string.video_cached);
        // The list's entry shows at once; the server's details replace it when they come
        if (this.videoListReformer != null && this.videoListReformer.lstWeekVideo != null && this.videoListReformer.curPlayIndex < this.videoListReformer.lstWeekVideo.size())
            this.video_iv.post(new DetailsRunnable(this, this.videoListReformer.lstWeekVideo.get(this.videoListReformer.curPlayIndex)));
        RequestModel requestModel = new RequestModel();
        requestModel.tpcId = this.tpcId;
        // The answer arrives in getDataSuccess.
        new PresenterImpl(this).getVideoDet(requestModel, this);
        EventBus.getDefault().register(this);
    }

    private void showLike()
    {
        this.like_tv.setText(StringUtils.isNull(this.showEntity.likeNum) ? "0" : this.showEntity.likeNum);
        this.like_tv.setCompoundDrawablesWithIntrinsicBounds("1".equals(this.showEntity.isLike) ? R.mipmap.icn_liked : R.mipmap.icn_unliked, 0, 0, 0);
    }

    public <T> void getDataSuccess(T t)
    {
        // Other result types, or a reformer without a details model, are ignored, so the list's
        // entry stays on screen.
        if (t instanceof BrowseVideoDetailsReformer && ((BrowseVideoDetailsReformer)t).browseVideoDetailsModel != null)
        {
            this.detailsData = (BrowseVideoDetailsReformer)t;
            handleBrowseEntity(this, null, this.detailsData);
        }
    }

    public void fitOnClick(View view)
    {
        // Play is requested even before showEntity is set; after this, no later branch matches
        // play_btn.
        if (view.getId() == R.id.play_btn)
            CompDeviceInfoUtils.applyPermission(new PlayPermissionListener(this), this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });
        // Before any entity is shown, like, comment and cache clicks are ignored.
        if (this.showEntity == null)
            return;
        if (view.getId() == R.id.like_tv)
        {
            this.showEntity.isLike = "1".equals(this.showEntity.isLike) ? "0" : "1";
            // Same arithmetic as the article page: "5" becomes "6" when liking, and the count
            // never goes below "0" when unliking.
            this.showEntity.likeNum = String.valueOf(Math.max(0, StringUtils.string2Int(this.showEntity.likeNum) + ("1".equals(this.showEntity.isLike) ? 1 : -1)));
            showLike();
            RequestModel requestModel = new RequestModel();
            requestModel.contentId = this.tpcId;
            // likeType "1" marks a video; the article page sends "0".
            requestModel.likeType = "1";
            requestModel.flg = this.showEntity.isLike;
            new BrowsePresenter(this).addLike(requestModel, this);
            // The event carries this topic id, so this page's own onCommentNum ignores it.
            EventBus.getDefault().post(new BrowseEventEntity(this.tpcId, this.showEntity.isLike, this.showEntity.likeNum));
        }
        else if (view.getId() == R.id.comment_tv)
        {
            Intent intent = new Intent(this, ContentCommentActivity.class);
            intent.putExtra("tpc.id", this.tpcId);
            intent.putExtra("tpc.type", "1");
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        }
        else if (view.getId() == R.id.cache_tv && getString(R.string.video_cache).equals(this.cache_tv.getText().toString()))
        {
            // Ask before caching over mobile data, as before playing
            if (!"wifi".equals(CompDeviceInfoUtils.getNetType()) && CompDeviceInfoUtils.checkNetwork())
                this.dialog.createChoiceDialog(new CacheDialogListener(this), this, "", "是否使用流量缓存视频?");
            else
                cacheVideo();
        }
    }

    void cacheVideo()
    {
        CacheDBModel cacheDBModel = new CacheDBModel();
        cacheDBModel.tpcId = this.tpcId;
        cacheDBModel.videoURL = this.showEntity.videoURL;
        // The label shows 0% before the permission request, so it leaves the plain cache text and
        // further cache taps are ignored.
        this.cache_tv.setText(getString(R.string.video_caching, "0"));
        CompDeviceInfoUtils.applyPermission(new CacheDownloadPermissionListener(this, cacheDBModel), this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheProgress(VideoCacheProgressEvent event)
    {
        // Progress for other videos is ignored.
        if (!event.tpcId.equals(this.tpcId))
            return;
        if (event.state == VideoCacheProgressEvent.SUCCESS)
            this.cache_tv.setText(R.string.video_cached);
        else if (event.state == VideoCacheProgressEvent.LOADING)
            this.cache_tv.setText(getString(R.string.video_caching, String.valueOf(event.progress)));
        else if (event.state == VideoCacheProgressEvent.ERROR)
        {
            // Putting back the plain cache text makes the cache button usable again.
            this.cache_tv.setText(R.string.video_cache);
            ToastUtils.makeToast(this, getString(R.string.h_3_7_1));
        }
    }

    /**
     * The comment page reports the topic's comment count after each load
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentNum(BrowseEventEntity event)
    {
        // Only events without a topic id change the count, so like events, which carry an id,
        // leave it alone.
        if (event.tpcId == null)
            this.comment_tv.setText(event.strCommentNum);
    }

    protected void onDestroy()
    {
        // Unregisters before super.onDestroy().
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back closes the page with the jump animation but still returns false.
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item)
    {
        VdsAgent.onOptionsItemSelected(this, item);
        // The toolbar home button closes the page the same way as back.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // The superclass still handles the item, and its result is returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
