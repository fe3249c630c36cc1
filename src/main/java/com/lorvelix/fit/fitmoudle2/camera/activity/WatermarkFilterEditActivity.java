/*
 * Edits a saved image before it is published. clip_edit_view shows the image and takes swipes,
 * operate_view holds the watermark and filter choices, and the callbacks here pass results between
 * the two. initLayout first fills the watermarks with initWatermarkFilter(null), then requests
 * posters; getDataSuccess fills them again from the PosterReformer. The next button composes the
 * picture and hands it to SaveImageListener, which leads on to the publish page. A connectivity
 * receiver and the EventBus registration both last from initLayout to onDestroy.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.reformer.PosterReformer;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.ImageClipEditView;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.WatermarkFilterOperateView;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter.FilterHandler;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;

/**
 * 水印滤镜编辑: 训练数据水印、网络贴纸水印(可翻转)和滤镜(点选或左右滑动图片), 合成保存后进入发布页
 */
public class WatermarkFilterEditActivity extends BaseActivity implements WatermarkFilterOperateView.WatermarkListener,
        FilterHandler.FilterListener, ImageClipEditView.OnOrdinaryWMDelListener, ImageClipEditView.OnFilterChangeListener {
    /**
     * Indexed by iFilterType in onFilterSuccess. It has eight entries, so the type must be in
     * 0..7; for example, type 2 shows R.string.confident.
     */
    private static final int[] FILTER_NAMES = {R.string.original, R.string.chic, R.string.confident, R.string.vigour,
            R.string.focusing, R.string.tenacity, R.string.night_charm, R.string.pure};
    private ImageClipEditView clip_edit_view;
    /**
     * Stays unset until SaveImageListener stores the saved file's path through setStrSavePath.
     */
    private String strSavePath;
    private Serializable coursePhotoData;
    private WatermarkFilterOperateView operate_view;
    private BroadcastReceiver netWorkChangeReceiver;

    static String strSavePath(WatermarkFilterEditActivity activity) {
        return activity.strSavePath;
    }

    static String setStrSavePath(WatermarkFilterEditActivity activity, String path) {
        return activity.strSavePath = path;
    }

    static Serializable coursePhotoData(WatermarkFilterEditActivity activity) {
        return activity.coursePhotoData;
    }

    static WatermarkFilterOperateView operate_view(WatermarkFilterEditActivity activity) {
        return activity.operate_view;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.watermark_filter_edit);
        coursePhotoData = getIntent().getSerializableExtra("course.info");
        findViewById(R.id.back_layout).setOnClickListener(new FitAction(this));
        findViewById(R.id.next_btn).setOnClickListener(new FitAction(this));
        operate_view = ((WatermarkFilterOperateView) findViewById(R.id.operate_view)).initElementUI(this, new FitAction(this), this, this);
        // strMoveTime is passed only when the extra is present, and then the extra must be a
        // CoursePhotoData or the cast throws.
        clip_edit_view = ((ImageClipEditView) findViewById(R.id.clip_edit_view)).initElementUI(this, new FitAction(this), this, this,
                coursePhotoData == null ? null : ((CoursePhotoData) coursePhotoData).strMoveTime);
        // The first display goes by file path with no bitmap; onFilterSuccess later passes a
        // bitmap and no path.
        clip_edit_view.showChoiceImage(getIntent().getStringExtra("img.path"), null, 0, 0);
        // A null argument sets up the watermarks before the poster request returns; getDataSuccess
        // calls this again with the result.
        operate_view.initWatermarkFilter(null);
        // 左右滑动图片切换滤镜: 手势交给不可见的滤镜页
        clip_edit_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The image's touches go to the view pager, and its result decides whether the
                // touch is consumed, so a sideways swipe turns the filter page.
                return clip_edit_view.getView_pager().onTouchEvent(event);
            }
        });
        RelativeLayout wmfilter_layout = (RelativeLayout) findViewById(R.id.wmfilter_layout);
        // The overlay is shown while StringUtils.isNull holds for the stored value under this key.
        // GuideCloseClickListener stores the key on dismissal, so the overlay shows until it is
        // dismissed once.
        if (StringUtils.isNull(SharePreferenceUtils.getWMGuide(this, "wem.filter.guide"))) {
            wmfilter_layout.setVisibility(View.VISIBLE);
            wmfilter_layout.setOnClickListener(new WatermarkFilterEditActivity$GuideCloseClickListener(this, wmfilter_layout));
        }
        // The poster result comes back through getDataSuccess.
        MiddleManager.getInstance().getFindPresenterImpl(this, null).getPoster(this);
        netWorkChangeReceiver = new WatermarkFilterEditActivity$NetWorkChangeReceiver(this);
        // Must stay paired with unregisterReceiver in onDestroy, which is called whatever happens.
        registerReceiver(netWorkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netWorkChangeReceiver);
        EventBus.getDefault().unregister(this);
        // Memory is cleared only after the receiver and the bus are released, so neither can call
        // into the view after this point.
        operate_view.clearMemory();
        super.onDestroy();
    }

    @Subscribe
    public void onCloseEvent(String tag) {
        if (FitnessPicPubRelease.STR_CLOSE_LASTPAGE_TAG.equals(tag)) finish();
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // Any other data type is ignored.
        if (data instanceof PosterReformer) {
            operate_view.initWatermarkFilter((PosterReformer) data);
        }
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.back_layout) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (id == R.id.next_btn) {
            // Next is ignored while a filter is still running, so the picture is never composed
            // from a half-applied filter.
            if (operate_view.getFilterHandler().isFilterExecuteFlg()) return;
            // The current watermark index is passed on; it is -1 once the ordinary watermark has
            // been deleted through onOrdinaryWMDel.
            clip_edit_view.synthesisNewImg(new WatermarkFilterEditActivity$SaveImageListener(this), operate_view.getWmCurIndex());
        } else if (id == R.id.watermark_layout) {
            operate_view.checkWatermarkOrFilter(true);
        } else if (id == R.id.filter_layout) {
            operate_view.checkWatermarkOrFilter(false);
        } else if (id == R.id.watermark_inverse || id == R.id.watermark_img) {
            operate_view.watermarkFlip();
        }
    }

    @Override
    public void onWMCancel() {
        clip_edit_view.setDataWMImg(null);
    }

    @Override
    public void onWMExecuteFinish(Bitmap resource, boolean isNw) {
        clip_edit_view.setProShowStatus(false);
        // isNw chooses the setter for a network sticker; otherwise the image is set as the data
        // watermark.
        if (isNw) {
            clip_edit_view.setWMImgByNetwork(resource);
        } else {
            clip_edit_view.setDataWMImg(resource);
        }
    }

    @Override
    public void onWMLoading() {
        // Both loading callbacks turn on the same progress display that the finish callbacks turn
        // off.
        clip_edit_view.setProShowStatus(true);
    }

    @Override
    public void startLoading() {
        clip_edit_view.setProShowStatus(true);
    }

    @Override
    public void onFilterSuccess(Bitmap bitmap, int iFilterType, int useFilterType) {
        clip_edit_view.setProShowStatus(false);
        clip_edit_view.showChoiceImage(null, bitmap, iFilterType, useFilterType);
        // The hint text comes from FILTER_NAMES, using the same index as the selector highlight
        // below.
        clip_edit_view.filterSwitchHint(getString(FILTER_NAMES[iFilterType]));
        operate_view.setCurFilterSelectorBg(iFilterType);
    }

    @Override
    public void onOrdinaryWMDel() {
        // After the ordinary watermark is deleted, the index is set to -1, and next_btn passes
        // this index when it composes the picture.
        operate_view.setWmCurIndex(-1);
    }

    @Override
    public void onFilterChange(int index, int lastPageIndex) {
        // Only the new index is passed on, with 1 as the second argument, and execute starts the
        // filter run; its result returns through onFilterSuccess.
        operate_view.getFilterHandler().updFilterProStatus(index, 1).execute();
    }
}
