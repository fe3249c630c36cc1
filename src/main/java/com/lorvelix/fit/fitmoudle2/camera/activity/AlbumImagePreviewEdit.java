/*
 * Shows either a photo just taken or a pageable set of album images for editing before the next
 * step. initLayout picks the source from the "jump.flg" extra: "camera.jump" hands the static
 * imgData to clip_view, and any other value, null included, gives the path list to view_pager.
 * Toolbar clicks reach fitOnClick and go to the pager or title view. The activity stays registered
 * on EventBus while it lives, so another page can close it by posting a close tag.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview.AlbumImageClipView;
import com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview.ImagePreviewTitleView;
import com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview.PreviewBottomView;
import com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview.PreviewViewPager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 图片预览编辑: 相册图片(可翻页)或刚拍的照片, 可镜像、旋转、铺满, 在方框内裁剪后进入水印滤镜编辑
 */
public class AlbumImagePreviewEdit extends BaseActivity implements PreviewViewPager.OnSquareImgListener {
    // 刚拍的照片数据, 由拍照页写入
    public static byte[] imgData;
    private PreviewViewPager view_pager;
    private ImagePreviewTitleView title_view;
    private PreviewBottomView bottom_view;
    private AlbumImageClipView clip_view;

    /**
     * Package-private static accessor that lets other classes in this package reach the private
     * pager.
     */
    static PreviewViewPager view_pager(AlbumImagePreviewEdit activity) {
        return activity.view_pager;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.album_image_preview_edit);
        String jumpFlg = getIntent().getStringExtra("jump.flg");
        // Defaults to 0, the first image, when the caller sends no position.
        int position = getIntent().getIntExtra("click.position", 0);
        view_pager = (PreviewViewPager) findViewById(R.id.view_pager);
        clip_view = (AlbumImageClipView) findViewById(R.id.clip_view);
        title_view = (ImagePreviewTitleView) findViewById(R.id.title_view);
        title_view.initElementUI(this, jumpFlg, new FitAction(this));
        bottom_view = (PreviewBottomView) findViewById(R.id.bottom_view);
        bottom_view.initElementUI(new FitAction(this));
        if ("camera.jump".equals(jumpFlg)) {
            int imgType = getIntent().getIntExtra("img.type", 0);
            // A body photo is kept whole, so no clip frame is drawn over it.
            if (imgType == 0) clip_view.setVisibility(View.INVISIBLE);
            // "camera.position" defaults to 1 when absent, and it is passed on together with
            // imgData and the image type.
            clip_view.imgHandler(new ImagePreviewEditListener(this, jumpFlg, position), this, imgData,
                    getIntent().getIntExtra("camera.position", 1), imgType);
        } else {
            view_pager.initElementUI(this, jumpFlg, position, getIntent().getStringArrayListExtra("cur.all.image.path"), this);
        }
        // Registration pairs with the unregister call in onDestroy, which must stay there, or the
        // bus keeps delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        view_pager.clearViewPagerMemoryData();
        super.onDestroy();
    }

    @Subscribe
    public void onCloseEvent(String tag) {
        // Every String posted on the bus arrives here, and only "close.last.page" closes the page.
        if (FitnessPicPubRelease.STR_CLOSE_LASTPAGE_TAG.equals(tag)) finish();
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.back_layout) {
            finish();
            // Across these pages, 1 is passed whenever a page closes and 0 whenever one opens.
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (id == R.id.next_btn) {
            // The title view gets both the clip view and the pager, so it can act on whichever
            // source is in use, and it also gets the status bar height.
            title_view.nextBtnClickAction(CompDeviceInfoUtils.getStatusBarHeight(this), clip_view, view_pager);
        } else if (id == R.id.mirror_flip) {
            view_pager.mirrorFlip();
        } else if (id == R.id.rotation_layout) {
            view_pager.rotateCurPicture();
        } else if (id == R.id.cut_layout) {
            view_pager.scaleImage();
        }
    }

    @Override
    public void onSquareImg(boolean flag) {
        // The pager reports whether the current image is shown square, and the bottom bar's cut
        // button alpha follows that flag.
        bottom_view.setCutImgAlpha(flag);
    }
}
