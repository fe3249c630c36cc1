/*
 * Shows the music settings screen: a switch that lists audio files already saved in the music
 * folder, a row of online categories fetched by the presenter, and a VIP entry. Turning the switch
 * on rescans the folder into musicNames and posts FitLocalMusicActivity$ShowMusicRunnable, which
 * reveals the list and calls showMusicItems to build one row per file. Turning it off hides the
 * list and stops any preview. playMusic creates a MediaPlayer whose prepared listener starts
 * looping playback and records playingPath. The static accessors let the companion listener
 * classes reach this activity's private fields and methods.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomScrollView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionClassifyActivity;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.model.MusicModel;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.MusicReformer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 音乐设置：背景音乐开关，在线音乐分类，本地音乐（已下载到音乐目录的，新下载的在前；会员专享的只对会员显示），点击试听
 */
public class FitLocalMusicActivity extends BaseActivity {
    public ImageView img01;
    private TextView pinnedTitle;
    private View localAnchor;
    /**
     * Full file names from the music folder, in display order. showMusicItems and
     * FitLocalMusicActivity$ShowMusicRunnable read it, and switchMusic rebuilds it on each scan.
     */
    private ArrayList<String> musicNames = new ArrayList<String>();
    private LinearLayout localMusicLayout;
    private AnimationDrawable animationDrawable;
    private MediaPlayer mediaPlayer;
    /**
     * Set only by the prepared listener once playback starts, and cleared by stopMusic; playMusic
     * compares against it to decide whether a tap should just stop.
     */
    private String playingPath;

    /**
     * These static accessors give the separate listener classes access to private state; each one
     * only reads, writes or forwards, with no checks of its own.
     */
    static TextView pinnedTitle(FitLocalMusicActivity activity) {
        return activity.pinnedTitle;
    }

    static View localAnchor(FitLocalMusicActivity activity) {
        return activity.localAnchor;
    }

    static void switchMusic(FitLocalMusicActivity activity, boolean isChecked, int delayTime) {
        activity.switchMusic(isChecked, delayTime);
    }

    static ArrayList<String> musicNames(FitLocalMusicActivity activity) {
        return activity.musicNames;
    }

    static LinearLayout localMusicLayout(FitLocalMusicActivity activity) {
        return activity.localMusicLayout;
    }

    static void showMusicItems(FitLocalMusicActivity activity) {
        activity.showMusicItems();
    }

    static AnimationDrawable animationDrawable(FitLocalMusicActivity activity) {
        return activity.animationDrawable;
    }

    static AnimationDrawable setAnimationDrawable(FitLocalMusicActivity activity, AnimationDrawable animationDrawable) {
        return activity.animationDrawable = animationDrawable;
    }

    static void playMusic(FitLocalMusicActivity activity, String musicPath) {
        activity.playMusic(musicPath);
    }

    static MediaPlayer mediaPlayer(FitLocalMusicActivity activity) {
        return activity.mediaPlayer;
    }

    static String setPlayingPath(FitLocalMusicActivity activity, String playingPath) {
        return activity.playingPath = playingPath;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fit_local_music);
        dialog = new DialogManager();
        ActionClassifyActivity.initToolbar(this, (CustomToolBar) findViewById(R.id.toolbar), "音乐设置");
        pinnedTitle = (TextView) findViewById(R.id.pinned_title);
        localAnchor = findViewById(R.id.local_music_anchor);
        localMusicLayout = (LinearLayout) findViewById(R.id.local_music_layout);
        ((CustomScrollView) findViewById(R.id.scroll_view)).setScrollViewListener(new FitLocalMusicActivity$PinnedTitleScrollListener(this));
        CompoundButton musicSwitch = (CompoundButton) findViewById(R.id.music_switch);
        // User toggles arrive through the listener with a 600 ms delay, which makes
        // ShowMusicRunnable fade the list in; the first call below uses 0 instead.
        musicSwitch.setOnCheckedChangeListener(new FitLocalMusicActivity$MusicSwitchListener(this));
        View vipBtn = findViewById(R.id.vip_btn);
        // Users whose isVip is "1" get no VIP button; everyone else sees it.
        vipBtn.setVisibility("1".equals(BaseApplication.userModel.isVip) ? View.GONE : View.VISIBLE);
        vipBtn.setOnClickListener(new FitLocalMusicActivity$VipClickListener(this, this));
        // Applies the switch's current state at once, with delay 0 and no fade, because the
        // listener fires only on later changes.
        switchMusic(musicSwitch.isChecked(), 0);
        // The category results come back through getDataSuccess.
        new PresenterImpl(this).getMusicCategoryList(this);
    }

    /**
     * 从分类页下载后返回时刷新本地音乐
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // With delay 0 the rescanned list appears at once, without the fade.
        switchMusic(((CompoundButton) findViewById(R.id.music_switch)).isChecked(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any preview player so the audio does not outlive the screen.
        stopMusic();
    }

    /**
     * 打开时读取本地音乐并在 delayTime 毫秒后显示，关闭时隐藏并停止试听
     */
    private void switchMusic(boolean isChecked, int delayTime) {
        // Turning off hides both the list and the empty hint and releases the player.
        if (!isChecked) {
            localMusicLayout.setVisibility(View.GONE);
            findViewById(R.id.no_music_hint).setVisibility(View.GONE);
            stopMusic();
            return;
        }
        // The list is rebuilt from scratch on every call, so files deleted since the last scan
        // drop out.
        musicNames.clear();
        // list() can return null, for example when the folder does not exist; the null check below
        // then leaves musicNames empty, and the empty hint shows.
        String[] names = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME).list();
        ArrayList<String> times = new ArrayList<String>();
        HashMap<String, String> nameByTime = new HashMap<String, String>();
        if (names != null) {
            for (String name : names) {
                String[] parts = name.split("&");
                // 文件名为 时间&音乐名&分类id&音乐id&文件名[&1 会员专享]
                if (parts.length < 5 || (parts.length == 6 && "1".equals(parts[5]) && !"1".equals(BaseApplication.userModel.isVip)))
                    continue;
                // Example: "123&Song&3&42&a.mp3" has 5 parts and is kept; "123&Song&3&42&a.mp3&1"
                // has 6 parts ending in "1" and is kept only when isVip is "1"; "Song.mp3" has 1
                // part and is skipped. The first part becomes the sort key and maps back to the
                // full name.
                times.add(parts[0]);
                nameByTime.put(parts[0], name);
            }
        }
        // The keys are ordered with FitLocalMusicActivity$DescendingComparator, and musicNames
        // follows that order.
        Collections.sort(times, new FitLocalMusicActivity$DescendingComparator(this));
        for (String time : times)
            musicNames.add(nameByTime.get(time));
        // Posting on localMusicLayout defers the show by delayTime ms; the runnable itself decides
        // between showing and hiding from the list size.
        localMusicLayout.postDelayed(new FitLocalMusicActivity$ShowMusicRunnable(this, delayTime), delayTime);
    }

    private void showMusicItems() {
        // Rows are rebuilt from musicNames each time, and img01 is reset along with them.
        localMusicLayout.removeAllViews();
        img01 = null;
        for (int i = 0; i < musicNames.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.music_item, localMusicLayout, false);
            ((TextView) item.findViewById(R.id.music_name)).setText(FileUtils.convertBgMusicName(musicNames.get(i)));
            // Local rows hide the size and download controls of the shared row layout.
            item.findViewById(R.id.music_size).setVisibility(View.GONE);
            item.findViewById(R.id.download_btn).setVisibility(View.GONE);
            // Each row's listener receives its own indicator image and its index i into
            // musicNames.
            item.setOnClickListener(new FitLocalMusicActivity$MusicItemClickListener(this, this, (ImageView) item.findViewById(R.id.playing_img), i));
            localMusicLayout.addView(item);
        }
        // The hint shows only when no file passed the filter.
        findViewById(R.id.no_music_hint).setVisibility(musicNames.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 再次点击正在试听的音乐时停止
     */
    private void playMusic(String musicPath) {
        // This is read before stopMusic clears playingPath. Because playingPath is set only once
        // preparation finishes, a second tap on a track that is still preparing starts it again
        // instead of stopping it.
        boolean same = musicPath.equals(playingPath);
        // Any current player is released first, so at most one preview exists.
        stopMusic();
        if (same)
            return;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new FitLocalMusicActivity$MusicPreparedListener(this, musicPath));
            mediaPlayer.setDataSource(musicPath);
            // prepareAsync returns at once, and playback starts later in the prepared listener. If
            // setDataSource throws, the error is logged and playingPath stays null.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private void stopMusic() {
        if (mediaPlayer != null) {
            // release frees the player, and the field is nulled so a later call does not release
            // it again.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingPath = null;
    }

    @Override
    public <T> void getDataSuccess(final T data) {
        // Results of any other type, or with no category list, are ignored and the current rows
        // stay.
        if (!(data instanceof MusicReformer) || ((MusicReformer) data).lstCategory == null)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout categoryLayout = (LinearLayout) findViewById(R.id.category_layout);
                // Clearing first keeps repeated results from duplicating the category rows.
                categoryLayout.removeAllViews();
                for (final MusicModel category : ((MusicReformer) data).lstCategory) {
                    TextView item = (TextView) LayoutInflater.from(FitLocalMusicActivity.this).inflate(R.layout.music_category_item, categoryLayout, false);
                    item.setText(category.categoryName);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // FitMusicClassifyDetailsActivity reads this "category.id" extra in
                            // initLayout to request that category's tracks.
                            startActivity(new Intent(FitLocalMusicActivity.this, FitMusicClassifyDetailsActivity.class).putExtra("category.id", category.categoryId));
                            AnimationUtil.pageJumpAnim(FitLocalMusicActivity.this, 0);
                        }
                    });
                    categoryLayout.addView(item);
                }
            }
        });
    }
}
