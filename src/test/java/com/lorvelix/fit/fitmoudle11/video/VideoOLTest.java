/*
 * Plays the server's category C02 in VideoOL01Activity under Robolectric. play(index) logs in,
 * grants storage, has every ShadowMediaPlayer source report a 2000 ms duration, and fetches the
 * list from getVideoClassDet. It parses the list into a BrowseVideoListReformer that starts at
 * curPlayIndex. The tests move the main looper clock with idleFor, so the video end, the share
 * dialog and the next-video countdown happen on schedule. The guide preference is set or cleared
 * first, because it decides whether the guide overlay shows.
 */
package com.lorvelix.fit.fitmoudle11.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.fitmoudle11.video.activity.VideoOL01Activity;
import com.lorvelix.fit.fitmoudle11.video.event.NetWorkEvent;
import com.lorvelix.fit.fitmoudle11.video.utils.SharePreferenceUtils11;
import com.lorvelix.fit.supportlib.http.request.FitRxRequest;

import fit.support.AppSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * Playing the videos of the stand-in server's category C02 (V001, V002), as the label list hands
 * them over; every video prepares and plays for 2 s.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoOLTest
{
    private static VideoOL01Activity play(int index)
    {
        AppSession.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // MediaInfo(2000, 0) gives each source a 2000 ms duration and no preparation delay, so
        // three idle seconds always run past the end.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        RequestModel model = new RequestModel();
        model.categoryId = "C02";
        AtomicReference<ResponseModel> answer = new AtomicReference<>();
        // An error is dropped, so answer stays null and the assertion below fails on timeout.
        FitRxRequest.createJsonRequest(0, "/SFitWeb/sfitcmtlk/getVideoClassDet", model, RuntimeEnvironment.getApplication()).subscribe(answer::set, e -> { });
        assertTrue(AppSession.waitFor(() -> answer.get() != null));
        BrowseVideoListReformer list = new BrowseVideoListReformer();
        // Takes the lstVideo array out of the answer's data JSON. The anonymous TypeToken keeps
        // the ArrayList<BrowseEntity> element type for Gson.
        list.lstWeekVideo = new Gson().fromJson(JsonParser.parseString(answer.get().strDataJson).getAsJsonObject().get("lstVideo"),
                new TypeToken<ArrayList<BrowseEntity>>() { }.getType());
        list.curPlayIndex = index;
        // The list travels as the "video.list.reformer" extra. The browse pages use the same key
        // when they hand a list to the player.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoOL01Activity.class).putExtra("video.list.reformer", list);
        return Robolectric.buildActivity(VideoOL01Activity.class, intent).setup().get();
    }

    private static String title(VideoOL01Activity activity)
    {
        // Lets pending main-thread work run first. String.valueOf turns a missing title into
        // "null" rather than throwing.
        AppSession.settle(50);
        return String.valueOf(((Toolbar) activity.findViewById(R.id.videool_toolbar)).getTitle());
    }

    @Test
    public void theGuideStartsPlayingAndTheEndOffersTheNextVideoWhichFollowsByItself()
    {
        // Clearing the preference makes the guide overlay show on this run.
        SharePreferenceUtils11.clearGuideVideool(RuntimeEnvironment.getApplication());
        VideoOL01Activity activity = play(0);
        assertEquals("五分钟拉伸放松", title(activity));
        View guide = activity.findViewById(R.id.videool_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(SharePreferenceUtils11.getGuideVideool(activity));
        // Three seconds is past the 2 s duration, so the first video ends and the share dialog
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        RecyclerView next = share.findViewById(R.id.recyclerView);
        // Starting at index 0 of two videos, exactly one video is left to offer.
        assertEquals(1, next.getAdapter().getItemCount());
        // The next video's square counts down five seconds, then it plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(share.isShowing());
        assertEquals("腹部燃脂十分钟", title(activity));
        // Moving on to the next video keeps the activity open, unlike the end of the last video.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theLastVideosEndLeavesWhenTheShareDialogCloses()
    {
        // Marking the guide as seen keeps the overlay out of the way.
        SharePreferenceUtils11.putGuideVideool(RuntimeEnvironment.getApplication());
        // Index 1 is the last of the two videos, so nothing follows it.
        VideoOL01Activity activity = play(1);
        assertEquals("腹部燃脂十分钟", title(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.closeBtnLayout).performClick();
        AppSession.settle(50);
        assertTrue(activity.isFinishing());
    }

    /** The progress timer starts when the player reports its buffer filled, as ijkplayer does for a network video. */
    @Test
    public void afterPauseAndPlayTheProgressMovesOn()
    {
        SharePreferenceUtils11.putGuideVideool(RuntimeEnvironment.getApplication());
        AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();
        // Must be registered before play() builds the activity, so the listener captures the
        // shadow of the player the activity creates.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player.set(shadow));
        VideoOL01Activity activity = play(1);
        // Sent after setup(), since the player exists only from then on.
        player.get().invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        SeekBar seekBar = activity.findViewById(R.id.action_seekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Polls until the timer has moved the seek bar at all.
        assertTrue(AppSession.waitFor(() -> seekBar.getProgress() > 0));
        activity.findViewById(R.id.playBtn).performClick();
        // Pauses, then settles long enough for any tick already queued to land before the paused
        // value is taken.
        AppSession.settle(600);
        int paused = seekBar.getProgress();
        activity.findViewById(R.id.playBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After play is pressed again, the progress must pass the paused value. The failure
        // message shows that value.
        assertTrue("progress after " + paused, AppSession.waitFor(() -> seekBar.getProgress() > paused));
    }

    @Test
    public void onMobileDataTheVideoWaitsForTheUsersChoice()
    {
        VideoOL01Activity activity = play(0);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected mobile one, so the next network event is handled as
        // mobile data.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        // Posting the event makes the activity check the network and raise its choice dialog.
        EventBus.getDefault().post(new NetWorkEvent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.videool_net_continue).performClick();
        // Continuing closes the dialog and keeps playing.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        EventBus.getDefault().post(new NetWorkEvent());
        // A second event raises the dialog again. Choosing exit finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.videool_net_exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
