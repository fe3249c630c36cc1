/*
 * Shows device images grouped by album in a grid, and the title opens a drop-down list for
 * switching albums. Album data is read by AlbumImageLoadTask on a new thread started from
 * onResume. The loadFlg flag blocks a second read until it is cleared through setLoadFlg. The
 * static accessors give classes in this package read and write access to private fields. The load
 * task, the handler and the drop listener are each given this activity. EventBus registration in
 * initLayout is paired with unregistration in onDestroy, and a matching String event finishes the
 * page.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.adapter.AlbumImageGridViewAdapter;
import com.lorvelix.fit.fitmoudle2.camera.widget.albumimage.AlbumImageDropView;
import com.lorvelix.fit.fitmoudle2.camera.widget.albumimage.AlbumImageTitleView;
import com.lorvelix.fit.fitmoudle2.camera.widget.albumimage.AlbumImageTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 相册: 按文件夹分组的图片网格, 标题下拉切换相册; 点图片进入预览编辑(带"sendImg"时进入发送预览)
 */
public class AlbumImageActivity extends BaseActivity implements AlbumImageDropView.OnDropItemClickListener {
    private AlbumImageTools.AlbumEntity albumEntity;
    private Handler handler = new AlbumImageHandler(this);
    private AlbumImageGridViewAdapter adapter;
    private GridView grid_view;
    private AlbumImageDropView drop_view;
    /**
     * Image paths of the album currently shown in the grid; replaced when another album is picked.
     */
    private ArrayList<String> curImgPathList;
    /**
     * Read from the "sendImg" extra and exposed to the package through the strSendImg accessor.
     */
    private String strSendImg;
    private View drop_bg;
    /**
     * Set when a read starts and cleared only through setLoadFlg; onResume checks it.
     */
    private boolean loadFlg;
    private AlbumImageTitleView title_view;

    /**
     * The setters among these accessors return the value they just stored.
     */
    static AlbumImageTools.AlbumEntity albumEntity(AlbumImageActivity activity) {
        return activity.albumEntity;
    }

    static AlbumImageTools.AlbumEntity setAlbumEntity(AlbumImageActivity activity, AlbumImageTools.AlbumEntity entity) {
        return activity.albumEntity = entity;
    }

    static Handler handler(AlbumImageActivity activity) {
        return activity.handler;
    }

    static AlbumImageGridViewAdapter adapter(AlbumImageActivity activity) {
        return activity.adapter;
    }

    static AlbumImageGridViewAdapter setAdapter(AlbumImageActivity activity, AlbumImageGridViewAdapter adapter) {
        return activity.adapter = adapter;
    }

    static GridView grid_view(AlbumImageActivity activity) {
        return activity.grid_view;
    }

    static AlbumImageDropView drop_view(AlbumImageActivity activity) {
        return activity.drop_view;
    }

    static void setTitleHint(AlbumImageActivity activity, int position) {
        activity.setTitleHint(position);
    }

    static ArrayList<String> curImgPathList(AlbumImageActivity activity) {
        return activity.curImgPathList;
    }

    static ArrayList<String> setCurImgPathList(AlbumImageActivity activity, ArrayList<String> list) {
        return activity.curImgPathList = list;
    }

    static String strSendImg(AlbumImageActivity activity) {
        return activity.strSendImg;
    }

    static View drop_bg(AlbumImageActivity activity) {
        return activity.drop_bg;
    }

    static boolean setLoadFlg(AlbumImageActivity activity, boolean loadFlg) {
        return activity.loadFlg = loadFlg;
    }

    static AlbumImageTitleView title_view(AlbumImageActivity activity) {
        return activity.title_view;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.album_image_activity);
        // Null when the extra is absent.
        strSendImg = getIntent().getStringExtra("sendImg");
        title_view = (AlbumImageTitleView) findViewById(R.id.title_view);
        title_view.initElementUI(new FitAction(this));
        grid_view = (GridView) findViewById(R.id.grid_view);
        drop_view = (AlbumImageDropView) findViewById(R.id.drop_view);
        drop_bg = findViewById(R.id.drop_bg);
        // Registered here and unregistered in onDestroy, so onCloseEvent receives posts only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    /**
     * The album is read again on each return, so a photo just taken shows up; a read still
     * running is not started twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loadFlg) return;
        // Set before the thread starts, so a resume that arrives while the read runs sees true.
        loadFlg = true;
        new Thread(new AlbumImageLoadTask(this)).start();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onCloseEvent(String tag) {
        // Any String posted on the default EventBus reaches this method; only the close tag
        // finishes the page.
        if (FitnessPicPubRelease.STR_CLOSE_LASTPAGE_TAG.equals(tag)) finish();
    }

    /**
     * -1 names the first album, the camera's.
     */
    private void setTitleHint(int position) {
        // position indexes getAlbumNameList, the same index onDropItemClick uses in
        // getAlbumImgPathList, so the two lists must be in the same order.
        title_view.setTitleHint(position < 0 ? getString(R.string.album_title_hint) : albumEntity.getAlbumNameList().get(position));
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.close_icon) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (id == R.id.title_bg_layout) {
            // The drop-down opens only once album names are loaded; a tap before the read finishes
            // does nothing.
            if (albumEntity == null || albumEntity.getAlbumNameList() == null || albumEntity.getAlbumNameList().size() == 0)
                return;
            // Passes 0 to open the drop view; onlyCloseDropView passes 1 to close it.
            drop_view.startDropLayoutAnim(new AlbumImageDropListener(this), 0);
        } else {
            // A tap on any other view closes the drop-down if it is showing.
            onlyCloseDropView();
        }
    }

    @Override
    public void onDropItemClick(int position) {
        // A new adapter is built for each album pick rather than updating the old one.
        curImgPathList = albumEntity.getAlbumImgPathList().get(position);
        adapter = new AlbumImageGridViewAdapter(this, curImgPathList);
        grid_view.setAdapter(adapter);
        setTitleHint(position);
    }

    @Override
    public void onlyCloseDropView() {
        if (drop_view.getVisibility() == View.VISIBLE)
            drop_view.startDropLayoutAnim(new AlbumImageDropListener(this), 1);
    }
}
