/*
 * Shows the tracks of one music category, identified by the "category.id" extra, and lets the user
 * preview and download them. initLayout asks the presenter for the list, getDataSuccess copies it
 * into musicList on the UI thread, and showMusicItems builds one row per track, relabelling tracks
 * already in the music folder as musicType "2". Row and download taps go through the companion
 * listener classes and the static accessors back into playMusic and downloadMusic, indexing
 * musicList by position. mediaPlayer, playingPath and playingImg describe the preview in progress,
 * and askBeforePlay records whether the data-usage prompt was accepted on this screen.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomScrollView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.model.MusicModel;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.MusicReformer;

import java.io.File;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 一个音乐分类（category.id）下的音乐：试听（非 Wi-Fi 时先提示流量），下载到音乐目录（会员专享的只有会员能下载）
 */
public class FitMusicClassifyDetailsActivity extends BaseActivity {
    /**
     * Public so the toolbar scroll listener can restyle it and fade it.
     */
    public ViewGroup toolbar_layout;
    private View headerView;
    private CustomToolBar toolbar;
    /**
     * Indexes match the row order built by showMusicItems, which the click listeners depend on.
     */
    private ArrayList<MusicModel> musicList = new ArrayList<MusicModel>();
    /**
     * Starts true and is cleared only when the user confirms the play prompt; it lasts only for
     * this screen.
     */
    private boolean askBeforePlay = true;
    /**
     * playingPath is set only after preparation; playingImg is the animated indicator of the row
     * being previewed, stopped when another preview begins.
     */
    private MediaPlayer mediaPlayer;
    private String playingPath;
    private ImageView playingImg;

    /**
     * These static accessors let the separate listener classes read and change private state.
     */
    static View headerView(FitMusicClassifyDetailsActivity activity) {
        return activity.headerView;
    }

    static CustomToolBar toolbar(FitMusicClassifyDetailsActivity activity) {
        return activity.toolbar;
    }

    static ArrayList<MusicModel> musicList(FitMusicClassifyDetailsActivity activity) {
        return activity.musicList;
    }

    /**
     * The entry is looked up at call time, so index must still be valid for the current musicList.
     */
    static void downloadMusicAt(FitMusicClassifyDetailsActivity activity, ArrayList<MusicModel> musicList, int index) {
        activity.downloadMusic(musicList.get(index));
    }

    static boolean askBeforePlay(FitMusicClassifyDetailsActivity activity) {
        return activity.askBeforePlay;
    }

    static boolean setAskBeforePlay(FitMusicClassifyDetailsActivity activity, boolean askBeforePlay) {
        return activity.askBeforePlay = askBeforePlay;
    }

    /**
     * Resolves the track from the activity's own musicList at call time.
     */
    static void playMusicAt(FitMusicClassifyDetailsActivity activity, ImageView img, int index) {
        activity.playMusic(img, activity.musicList.get(index));
    }

    static MediaPlayer mediaPlayer(FitMusicClassifyDetailsActivity activity) {
        return activity.mediaPlayer;
    }

    static MediaPlayer setMediaPlayer(FitMusicClassifyDetailsActivity activity, MediaPlayer mediaPlayer) {
        return activity.mediaPlayer = mediaPlayer;
    }

    static String setPlayingPath(FitMusicClassifyDetailsActivity activity, String playingPath) {
        return activity.playingPath = playingPath;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fit_music_classify_details);
        dialog = new DialogManager();
        toolbar_layout = (ViewGroup) findViewById(R.id.toolbar_layout);
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        // The title stays empty until getDataSuccess sets the category name.
        toolbar.setTitle("");
        // The white icon matches the transparent toolbar look that the scroll listener restores at
        // the top.
        toolbar.setNavIcon(R.mipmap.btn_back_white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The back transition passes 1, where the forward jumps in this code pass 0.
                AnimationUtil.pageJumpAnim(FitMusicClassifyDetailsActivity.this, 1);
            }
        });
        headerView = findViewById(R.id.header_img);
        ((CustomScrollView) findViewById(R.id.scroll_view)).setScrollViewListener(new FitMusicClassifyDetailsActivity$ToolbarScrollListener(this));
        View vipBtn = findViewById(R.id.vip_btn);
        vipBtn.setVisibility("1".equals(BaseApplication.userModel.isVip) ? View.GONE : View.VISIBLE);
        vipBtn.setOnClickListener(new FitMusicClassifyDetailsActivity$VipClickListener(this));
        RequestModel requestModel = new RequestModel();
        // The id comes from a category row in FitLocalMusicActivity; if the extra is missing,
        // categoryId is null.
        requestModel.categoryId = getIntent().getStringExtra("category.id");
        new PresenterImpl(this).getMusicList(this, requestModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the preview player, if any, when the screen closes.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 已下载的音乐文件（文件名第4段为音乐id），没有时为null
     */
    private static File localFile(MusicModel musicModel) {
        // listFiles returns null when the folder is missing, and then this method returns null.
        File[] files = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME).listFiles();
        if (files != null)
            for (File file : files) {
                String[] parts = file.getName().split("&");
                // The fourth part holds musicId, and the first match in listFiles order wins.
                // Example: "123&Song&3&42&a.mp3" matches musicId "42".
                if (parts.length >= 5 && parts[3].equals(musicModel.musicId))
                    return file;
            }
        return null;
    }

    private void showMusicItems() {
        LinearLayout musicLayout = (LinearLayout) findViewById(R.id.music_layout);
        musicLayout.removeAllViews();
        for (int i = 0; i < musicList.size(); i++) {
            MusicModel musicModel = musicList.get(i);
            // Downloaded tracks become type "2", which the listeners treat as local: no download
            // and no network checks. Nothing here sets the type back.
            if (localFile(musicModel) != null)
                musicModel.musicType = "2";
            View item = LayoutInflater.from(this).inflate(R.layout.music_item, musicLayout, false);
            ((TextView) item.findViewById(R.id.music_name)).setText(musicModel.musicName);
            int musicSize = StringUtils.string2Int(musicModel.musicSize);
            ((TextView) item.findViewById(R.id.music_size)).setText(musicSize > 1024 ? StringUtils.getM(musicSize) + "MB" : musicSize + "KB");
            TextView downloadBtn = (TextView) item.findViewById(R.id.download_btn);
            downloadBtn.setText("2".equals(musicModel.musicType) ? "已下载" : "下载");
            // The download and play listeners both receive index i into musicList.
            downloadBtn.setOnClickListener(new FitMusicClassifyDetailsActivity$DownloadClickListener(this, i));
            item.setOnClickListener(new FitMusicClassifyDetailsActivity$PlayClickListener(this, i, (ImageView) item.findViewById(R.id.playing_img)));
            musicLayout.addView(item);
        }
    }

    /**
     * 保存为 音乐目录/时间&音乐名&分类id&音乐id&文件名[&1]（会员专享加&1），本地音乐按这个格式读取
     */
    private void downloadMusic(final MusicModel musicModel) {
        // VIP-only tracks (vipFlag "1") stop here for non-members with a toast, and nothing is
        // written.
        if ("1".equals(musicModel.vipFlag) && !"1".equals(BaseApplication.userModel.isVip)) {
            ToastUtils.makeToast(this, "会员专享音乐，开通会员后可下载");
            return;
        }
        // Builds the name that FitLocalMusicActivity parses. The timestamp comes first as its sort
        // key, '&' in the title becomes '_' so split("&") still yields the right parts, and spaces
        // become '^'. Example: title "A & B", category 3, id 42 and a URL ending "/a.mp3" give
        // "<millis>&A^_^B&3&42&a.mp3", and a VIP track adds "&1".
        String fileName = System.currentTimeMillis() + "&" + musicModel.musicName.replace("&", "_").replace(" ", "^") + "&" + musicModel.categoryId + "&" + musicModel.musicId
                + "&" + musicModel.musicUrl.substring(musicModel.musicUrl.lastIndexOf("/") + 1) + ("1".equals(musicModel.vipFlag) ? "&1" : "");
        RequestParams params = new RequestParams(musicModel.musicUrl);
        // fileName is appended directly to ALBUM_MUSIC_FILE_NAME, with no separator added here.
        params.setSaveFilePath(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + fileName);
        // The progress dialog stays up until onFinished closes it.
        dialog.createProgressDialog(this, getString(R.string.wait_hint));
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                ToastUtils.makeToast(FitMusicClassifyDetailsActivity.this, "下载成功");
                // Rebuilding the rows lets localFile find the new file, so the button reads 已下载
                // and the track becomes type "2".
                showMusicItems();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.makeToast(FitMusicClassifyDetailsActivity.this, getString(R.string.g_20_1));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs once the request has ended, after success or failure, so the dialog closes
                // in both cases.
                dialog.closeDialog();
            }
        });
    }

    /**
     * 已下载的播放本地文件；再次点击正在播放的音乐时停止
     */
    private void playMusic(ImageView img, MusicModel musicModel) {
        // The previous row's indicator is stopped and hidden before anything else.
        if (playingImg != null) {
            ((AnimationDrawable) playingImg.getDrawable()).stop();
            playingImg.setVisibility(View.GONE);
        }
        File file = localFile(musicModel);
        // A local copy is preferred; otherwise the track streams from musicUrl.
        String path = file != null ? file.getAbsolutePath() : musicModel.musicUrl;
        // This is computed before playingPath is cleared below.
        boolean same = path.equals(playingPath);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingPath = null;
        playingImg = null;
        // Tapping the playing track again stops it and leaves its indicator hidden. Because
        // playingPath is set only after preparation, a tap during preparation restarts the track
        // instead.
        if (same)
            return;
        playingImg = img;
        // The indicator shows and animates while the player is still preparing.
        img.setVisibility(View.VISIBLE);
        ((AnimationDrawable) img.getDrawable()).start();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new FitMusicClassifyDetailsActivity$MusicPreparedListener(this, path));
            // On failure the error listener releases the player and clears the field.
            mediaPlayer.setOnErrorListener(new FitMusicClassifyDetailsActivity$MusicErrorListener(this));
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once; the prepared listener starts looping playback and
            // records the path.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public <T> void getDataSuccess(final T data) {
        // Results of any other type, or with no track list, are ignored.
        if (!(data instanceof MusicReformer) || ((MusicReformer) data).lstMusic == null)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MusicReformer reformer = (MusicReformer) data;
                toolbar.setTitle(reformer.categoryName);
                GlideUtils.loadImgByDefault(reformer.imageURL, R.mipmap.img_default, (ImageView) headerView);
                // The list is replaced rather than appended to, so row indexes start again at 0.
                musicList.clear();
                musicList.addAll(reformer.lstMusic);
                showMusicItems();
            }
        });
    }
}
