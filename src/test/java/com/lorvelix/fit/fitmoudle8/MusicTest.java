/*
 * Tests the music screens: downloading a classify's songs and listing the local music read from
 * the music folder. Two @Before methods run before each test. One switches the network to mobile,
 * which makes every download ask about traffic first. The other empties the folder so that only
 * files written by the test show as downloaded.
 */
package com.lorvelix.fit.fitmoudle8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CompoundButton;

import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle8.activity.FitLocalMusicActivity;
import com.lorvelix.fit.fitmoudle8.activity.FitMusicClassifyDetailsActivity;

import fit.support.AppSession;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Music against the stand-in seed: classify 1 (动感: M001 晨跑节拍 2300KB, M002 燃脂节奏 800KB for
 * members), classify 2 (舒缓). Downloads go to the music folder, where the local music is read.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest
{
    @Before
    public void mobileNetwork()
    {
        // On a mobile network, each download first shows a dialog giving the traffic it will use.
        AppSession.network(ConnectivityManager.TYPE_MOBILE);
    }

    /** The music folder outlives a test: music other tests left would show as downloaded. */
    @Before
    public void noLocalMusic()
    {
        AppSession.server(); // before VersionUpdateCheck loads, so its hosts are the stand-in's
        File[] left = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME).listFiles();
        // listFiles returns null when the folder does not exist yet, so an empty array is looped
        // over instead.
        for (File file : left == null ? new File[0] : left)
            file.delete();
    }

    private static String message()
    {
        // Reads the message of the latest AlertDialog through its shadow.
        return shadowOf((AlertDialog)ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void aClassifysMusicDownloadsIntoTheLocalMusic()
    {
        FitLocalMusicActivity settings = Screens8.open(FitLocalMusicActivity.class);
        Screens8.shows(settings, "动感");
        Screens8.tap(settings, "动感");
        FitMusicClassifyDetailsActivity classify = Screens8.<FitMusicClassifyDetailsActivity>start(Screens8.next(settings)).get();
        Screens8.shows(classify, "晨跑节拍");
        // 2300KB is shown as 2.2MB (2300 / 1024 ≈ 2.25), while 800KB stays in KB.
        assertTrue(Screens8.texts(classify).containsAll(Arrays.asList("2.2MB", "燃脂节奏", "800KB")));
        // A song of another classify is not listed.
        assertFalse(Screens8.texts(classify).contains("晚安拉伸"));

        // The first 下载 is M001's; once it shows 已下载, the next tap on 下载 reaches M002, the members'
        // song.
        Screens8.tap(classify, "下载");
        assertEquals("下载该音乐将消耗2.2MB流量，确定下载吗？", message());
        Screens8.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppSession.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast())));
        Screens8.shows(classify, "已下载");
        // members' music is not downloaded for others
        Screens8.tap(classify, "下载");
        Screens8.press(AlertDialog.BUTTON_POSITIVE);
        // For the members' song, confirming the traffic ends in a toast and no download.
        assertEquals("会员专享音乐，开通会员后可下载", ShadowToast.getTextOfLatestToast());

        FitLocalMusicActivity local = Screens8.open(FitLocalMusicActivity.class);
        Screens8.shows(local, "晨跑节拍");
        // The local list holds only the file that was actually downloaded.
        assertFalse(Screens8.texts(local).contains("燃脂节奏"));
    }

    @Test
    public void localMusicIsNewestFirstWithoutMembersMusicAndPlaysOnTap() throws Exception
    {
        File folder = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);
        folder.mkdirs();
        // The file names are split on '&'. The first field orders the list, 300 before 200 before
        // 100. The name with a trailing "&1" is a members' song and is left out. notes.txt is just
        // another file in the folder.
        for (String name : new String[] { "100&旧的歌&1&L1&a.mp3", "300&新的歌&1&L2&b.mp3", "200&会员的歌&1&L3&c.mp3&1", "notes.txt" })
            new File(folder, name).createNewFile();
        FitLocalMusicActivity local = Screens8.open(FitLocalMusicActivity.class);
        Screens8.shows(local, "旧的歌");
        List<String> texts = Screens8.texts(local);
        // The list is newest first: 300 before 100.
        assertTrue(texts.indexOf("新的歌") < texts.indexOf("旧的歌"));
        assertFalse(texts.contains("会员的歌"));

        Screens8.tap(local, "新的歌");
        // The playing mark sits in the same row as the title, so it is looked up from the title
        // view's parent.
        View playing = ((View)Screens8.find(local.getWindow().getDecorView(), "新的歌").getParent()).findViewById(R.id.playing_img);
        assertEquals(View.VISIBLE, playing.getVisibility());
        Screens8.tap(local, "新的歌");
        // Tapping the song that is playing stops it and hides the mark again.
        assertEquals(View.GONE, playing.getVisibility());

        ((CompoundButton)local.findViewById(R.id.music_switch)).setChecked(false);
        AppSession.settle(50);
        // Turning the music switch off takes the songs off the list.
        assertFalse(Screens8.texts(local).contains("新的歌"));
    }
}
