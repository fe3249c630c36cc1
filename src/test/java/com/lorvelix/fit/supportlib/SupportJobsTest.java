/*
 * Calls the supportlib jobs directly, without screens. They cover FindDownload with a Progress
 * listener, the area and plan databases, Sound over a shadowed SoundPool, and SSOLogin reporting
 * into Answers. Downloads finish asynchronously, so those tests poll with AppSession.waitFor until
 * the listener's done flag is set. Video files are deleted before and after each download test,
 * because the video folder persists between tests.
 */
package com.lorvelix.fit.supportlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.CourseSyncModel;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle3.video.common.NumberOffAudioUtils3;
import com.lorvelix.fit.middlelib.presenter.find.FindPresenterImpI;
import com.lorvelix.fit.supportlib.areadbinfo.AreaInfoPresenterImpl;
import com.lorvelix.fit.supportlib.areadbinfo.model.AllAreaModel;
import com.lorvelix.fit.supportlib.download.FindDownload;
import com.lorvelix.fit.supportlib.plandbinfo.GetPlanPresenterImpl;
import com.lorvelix.fit.supportlib.share.SSOLogin;
import com.lorvelix.fit.supportlib.sound.Sound;
import com.lorvelix.fit.uicommon.R;
import com.lorvelix.fit.videopresenter.VideoUtils;

import fit.support.AppSession;
import fit.support.Answers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The shared jobs of supportlib: training video downloads, the area and plan databases, sound and
 * third-party sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest
{
    /** A download's listener: the progress it last heard, and whether the batch ended. */
    private static class Progress implements FitInterfaceUtils.DownLoadListener
    {
        /**
         * The last value passed to onLoading; a cancelled download reports -1 here.
         */
        float progress;
        /**
         * Null until the batch ends, then true for success or false for failure; null is what lets
         * the waits tell "not yet" apart from a result.
         */
        Boolean done;

        public void onLoading(float progress)
        {
            this.progress = progress;
        }

        public void onSuccess()
        {
            done = true;
        }

        public void onFailure()
        {
            done = false;
        }
    }

    /**
     * The network type is set first, and the listener and presenter are attached before any
     * downLoadFile call.
     */
    private static FindDownload download(Progress progress, int network)
    {
        AppSession.network(network);
        FindDownload download = new FindDownload();
        download.setDownloadInterface(progress, new FindPresenterImpI());
        return download;
    }

    private static ArrayList<String> videos(String... names)
    {
        ArrayList<String> urls = new ArrayList<>();
        // Each URL points at the server's /video/action/ path.
        for (String name : names)
            urls.add(AppSession.server() + "/video/action/" + name);
        return urls;
    }

    @Test
    public void trainVideosDownloadOnWifiAndAreThenFoundLocally()
    {
        AppSession.login();
        ArrayList<String> urls = videos("A001.mp4");
        // The local path is derived from the URL; the file is deleted first because files already
        // on disk are dropped from a download.
        File video = new File(VideoUtils.getAlbumTrainPath(urls.get(0)));
        video.delete();
        Progress progress = new Progress();
        // downLoadFile returns false here while the download goes on asynchronously and reports
        // through the listener.
        assertFalse(download(progress, ConnectivityManager.TYPE_WIFI).downLoadFile(urls, RuntimeEnvironment.getApplication(), "P001", "1",
                new DialogManager(), "0", "-1", "0", ""));
        assertTrue(AppSession.waitFor(() -> progress.done != null));
        assertTrue(progress.done);
        // The served video is 2048 bytes.
        assertEquals(2048, video.length());

        // What is on disk, local paths, blanks and repeats are dropped; the query is no part of the name
        ArrayList<String> check = videos("A001.mp4?t=1", "A004.mp4", "A004.mp4");
        check.addAll(Arrays.asList("/storage/emulated/0/a.mp4", ""));
        // checkDownLoad edits the list in place. A001 is dropped because it is on disk, even with
        // "?t=1" appended. The second A004, the local path and the blank are dropped too. One
        // entry is left, so the result is false.
        assertFalse(new FindDownload().checkDownLoad(check));
        assertEquals(videos("A004.mp4"), check);
        // With every file of the list on disk, the result is true.
        assertTrue(new FindDownload().checkDownLoad(urls));
        // The video folder outlives the test
        video.delete();
    }

    @Test
    public void ofTwoVideosTheFirstOneInShowsHalfTheDownload()
    {
        AppSession.login();
        // Names of unlike length: xUtils' lock-file hash of the long host paths can't tell A001 from A004
        ArrayList<String> urls = videos("A001.mp4");
        urls.add(AppSession.server() + "/video/camp_p001_1.mp4");
        for (String url : urls)
            new File(VideoUtils.getAlbumTrainPath(url)).delete();
        ArrayList<Float> heard = new ArrayList<>();
        Progress progress = new Progress()
        {
            @Override
            public void onLoading(float progress)
            {
                heard.add(progress);
            }
        };
        download(progress, ConnectivityManager.TYPE_WIFI).downLoadFile(urls, RuntimeEnvironment.getApplication(), "P001", "1",
                new DialogManager(), "0", "-1", "0", "");
        assertTrue(AppSession.waitFor(() -> progress.done != null));
        // With two files, the first completed file gives 1 / 2 = 0.5, and that is the first value
        // heard, so no partial fraction is reported before a file ends.
        assertEquals(0.5f, heard.get(0), 1e-4f);
        for (String url : urls)
            new File(VideoUtils.getAlbumTrainPath(url)).delete();
    }

    @Test
    public void offWifiTheDownloadAsksFirstAndACancelReportsMinusOne()
    {
        AppSession.login();
        ArrayList<String> urls = videos("A004.mp4");
        new File(VideoUtils.getAlbumTrainPath(urls.get(0))).delete();
        Progress progress = new Progress();
        // The size argument "12MB" appears verbatim in the traffic question.
        download(progress, ConnectivityManager.TYPE_MOBILE).downLoadFile(urls, RuntimeEnvironment.getApplication(), "P001", "1",
                new DialogManager(), "0", "12MB", "0", "");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前网络为非Wi-Fi状态，需要消耗12MB流量，确定继续下载训练视频吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppSession.settle(300);
        // Cancelling reports -1 to onLoading and calls neither onSuccess nor onFailure.
        assertEquals(-1f, progress.progress, 0f);
        // A fixed settle is used because a cancel leaves nothing to wait for.
        assertNull(progress.done);
        assertFalse(new File(VideoUtils.getAlbumTrainPath(urls.get(0))).exists());
    }

    @Test
    public void areaDatabaseListsEachProvincesCitiesAndTheirAreas()
    {
        AreaInfoPresenterImpl areas = new AreaInfoPresenterImpl(RuntimeEnvironment.getApplication());
        AllAreaModel all = areas.getAllAreaInfo();
        // Provinces come back in database order as an array.
        assertEquals(Arrays.asList("北京市", "上海市", "浙江省", "广东省"), Arrays.asList(all.provinceNamelst));
        // Cities are keyed by province code and areas by city code; the casts show that the map
        // values are typed wider than String[].
        assertEquals(Arrays.asList("广州市", "深圳市"), Arrays.asList((String[]) all.cityNameMap.get("440000")));
        assertEquals(Arrays.asList("福田区", "南山区"), Arrays.asList((String[]) all.areaNameMap.get("440300")));
        assertEquals("浦东新区", areas.codeToName("310115"));
    }

    @Test
    public void planDatabaseKeepsAPlanAndItsStateUnlessMarkedForUpdate()
    {
        AppSession.login();
        GetPlanPresenterImpl plans = new GetPlanPresenterImpl(RuntimeEnvironment.getApplication());
        CourseSyncModel pair = new CourseSyncModel();
        pair.planId = "P001";
        pair.oppositePlanId = "P101";
        // P001 is registered for update paired with P101.
        plans.addUpdateTblInfo(new ArrayList<>(Arrays.asList(pair)));
        plans.setPlanStateInfo("P101", "{\"planId\":\"P101\",\"stateCode\":\"1\",\"finishNumber\":\"3\"}");
        // State written for a plan marked for update is not returned: plan_state_json reads back
        // as null.
        assertNull(plans.getPlanInfo("P101", "2", "1").plan_state_json);

        plans.setPlanProjectInfo("P101", "{\"entRet\":{\"planName\":\"燃脂\"}}");
        plans.setUserStateCode("P101", "2");
        // After project info and user state code "2" are set, the plan info reads back as the
        // inner entRet object only.
        assertEquals("{\"planName\":\"燃脂\"}", plans.getPlanInfo("P101", "2", "1").plan_info_json);
        // The state now read back contains finishNumber "4", one more than the "3" that was
        // written.
        assertTrue(plans.getPlanInfo("P101", "2", "1").plan_state_json.contains("\"finishNumber\":\"4\""));
        // Plans are kept for the coach's sex: the other coach has none
        BaseApplication.userModel.coachSexf = "0";
        // For the other coach the plan info is an empty string, not null.
        assertEquals("", plans.getPlanInfo("P101", "2", "1").plan_info_json);
    }

    @Test
    public void soundsPlayOnceLoadedAtTheDefaultThenTheSetVolume() throws Exception
    {
        Sound sound = new Sound(RuntimeEnvironment.getApplication(), EnumConstant.VolumeType.COUNT_VOLUME);
        ShadowSoundPool pool = shadowOf(sound.sndPool);
        sound.soundPlay(R.raw.jy2);
        // A sound requested before it has loaded does not play yet.
        assertFalse(pool.wasResourcePlayed(R.raw.jy2));
        pool.notifyResourceLoaded(R.raw.jy2, true);
        // It plays once loading is reported, at the default volume of 0.8.
        assertEquals(0.8f, pool.getResourcePlaybacks(R.raw.jy2).get(0).leftVolume, 0f);
        sound.setVolume(0.5f);
        sound.soundPlay(R.raw.jy2);
        // setVolume applies to the next playback, here 0.5.
        assertEquals(0.5f, pool.getResourcePlaybacks(R.raw.jy2).get(1).leftVolume, 0f);
        // The training's voices are assets; only a missing one fails, and that is logged
        for (String voice : new String[] { NumberOffAudioUtils3.getNumAudio(20), NumberOffAudioUtils3.getEndingTimeAudioCount(5), "Sounds/finish.wav", "Sounds/Numbers/99.wav" })
            sound.soundPlayAssetVoice(voice);
        // Of the four asset voices only 99.wav is missing, so exactly one entry is logged under
        // the tag "Fit", and its message names that file.
        assertEquals(1, ShadowLog.getLogsForTag("Fit").size());
        assertTrue(ShadowLog.getLogsForTag("Fit").get(0).msg, ShadowLog.getLogsForTag("Fit").get(0).msg.contains("99.wav"));
    }

    @Test
    public void thirdPartySignInReportsThatNobodySignedIn()
    {
        Answers answers = new Answers();
        SSOLogin login = new SSOLogin(answers, null);
        login.login(RuntimeEnvironment.getApplication(), "QQ", "3");
        login.login(RuntimeEnvironment.getApplication(), "Wechat", "7");
        login.login(RuntimeEnvironment.getApplication(), "Facebook", "9");
        // Three providers are tried but only two answers arrive: a cancel for QQ and "WeChat not
        // installed"; Facebook adds nothing.
        assertEquals(Arrays.asList("QQ授权取消", "未安装微信"), answers);
    }
}
