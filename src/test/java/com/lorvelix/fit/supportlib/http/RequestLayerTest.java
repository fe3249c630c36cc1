package com.lorvelix.fit.supportlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.CurriculumReformer;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.reformer.TypeListReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.middlelib.presenter.find.FindPresenterImpI;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.cache.FitRequestCacheUtils;

import fit.support.AppSession;
import fit.support.Answers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared paths through ApiImpl and FitRxRequest against the stand-in server: login, the
 * cache, the server time, user info, the version check and the request signature.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest
{
    /**
     * The API path of the course list. It serves both to build the cache file's key and to set the
     * preference flag for that API, so both must match what classify() requests.
     */
    private static final String CLASSIFY = "/SFitWeb/sfit/getClassifyPlan";

    /** A request that names another user than the one it is signed for. */
    private static class ForgedRequest extends RequestModel
    {
        /**
         * Differs from the seed user "10001" that login sets, so the request body names a user
         * other than the logged-in one.
         */
        public String userId = "10002";
    }

    /** Classify 1's courses through the find presenter (ApiImpl.getHttp), as the course list asks. */
    private static Answers classify()
    {
        // The presenter reports every success and failure into this list. The null second argument
        // is passed as it stands.
        Answers answers = new Answers();
        CurriculumReformer filter = new CurriculumReformer();
        // The same curriculumType "1" that the cache test puts in its RequestModel, so both arrive
        // at the same cache key.
        filter.curriculumType = "1";
        new FindPresenterImpI(answers, null).sereenCurriculumInfo(filter, RuntimeEnvironment.getApplication());
        return answers;
    }

    private static String name(Object answer)
    {
        // Throws ClassCastException if the answer is not a course answer, for example the
        // SystemTimeReformer that follows it.
        return ((TypeListReformer) answer).curriculumName;
    }

    private static String tag(Object answer)
    {
        return ((BaseReformer) answer).strNetworkRefreshTag;
    }

    /** The time the app takes for the server's, within three seconds of the expected one. */
    private static void assertNear(long expected, SystemTimeReformer time)
    {
        // Parses timeKey with the pattern into a millisecond timestamp and requires it to lie
        // within 3000 ms of expected. On failure the assertion message is the timeKey itself.
        assertTrue(time.timeKey, Math.abs(Long.parseLong(DateUtils.date2TimeStamp(time.timeKey, "yyyy-MM-dd HH:mm:ss")) - expected) < 3000);
    }

    @Test
    public void loginThroughTheAppsRequestLayerSetsTheUser()
    {
        AppSession.login();
        assertEquals("10001", BaseApplication.userModel.userId);
    }

    @Test
    public void aStaleCacheShowsFirstThenTheRefreshWhichIsCachedUntilCleared() throws Exception
    {
        AppSession.login();
        RequestModel model = new RequestModel();
        model.curriculumType = "1";
        // Names the cache file the way the request layer does, from the same path and
        // curriculumType "1". The file written here is therefore the one classify() reads.
        File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), new FitRequestCacheUtils(CLASSIFY, model).spliceCacheKey());
        Files.write(cache.toPath(), "{\"curriculumName\":\"旧的分类\"}\u00b12000-01-01 00:00:00".getBytes(StandardCharsets.UTF_8));
        // Marks CLASSIFY as a cached API in preferences. This is the same flag the user info test
        // waits to see set after a first answer.
        SharePreferenceUtils.putApiIsUseCache(CLASSIFY);
        Answers answers = classify();
        // The stale copy comes first, with no refresh tag, before any network answer.
        assertEquals("旧的分类", name(answers.get(0)));
        assertNull(tag(answers.get(0)));
        // Runs the looper until the server time arrives. By then the network answer has arrived at
        // index 1, tagged "refresh".
        answers.time();
        assertEquals("减脂", name(answers.get(1)));
        assertEquals("refresh", tag(answers.get(1)));

        // Cached anew, the answer serves alone for five minutes
        assertTrue(AppSession.waitFor(() -> CommonUtils.readFile(cache.getName()).contains("减脂")));
        answers = classify();
        assertEquals("减脂", name(answers.get(0)));
        assertNull(tag(answers.get(0)));
        // Fresh cache: the second answer is the server time, not a refresh.
        assertTrue(answers.get(1) instanceof SystemTimeReformer);
        // After another 300 ms still only two answers, so no network refresh followed.
        AppSession.settle(300);
        assertEquals(2, answers.size());

        // Once the cache is deleted, the first answer comes from the network and carries the
        // "refresh" tag.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.ClassifyPlan);
        answers = classify();
        answers.time();
        assertEquals("refresh", tag(answers.get(0)));
    }

    @Test
    public void serverTimeIsAskedAfterAnAnswerThenReusedForFiveMinutes()
    {
        AppSession.login();
        assertNear(System.currentTimeMillis(), classify().time());
        long offset = Long.parseLong(SharePreferenceUtils2.getTimeDiff());
        // Server and local clock agree, so the stored offset must fall in (-3000, 0] ms.
        assertTrue(String.valueOf(offset), offset <= 0 && offset > -3000);

        // Within five minutes the local clock plus the stored offset stands in for the server's
        SharePreferenceUtils2.putTimeDiff("3600000");
        // With an offset of 3600000 ms (one hour), the time reported is now plus one hour. The
        // stored offset stays unchanged, so no new server time was fetched.
        assertNear(System.currentTimeMillis() + 3600000, classify().time());
        assertEquals("3600000", SharePreferenceUtils2.getTimeDiff());

        // Sets the last local time to 301000 ms ago, just past five minutes (300000 ms). The next
        // answer fetches the server time anew, and the offset returns near zero.
        SharePreferenceUtils2.putOldLocalTime(String.valueOf(System.currentTimeMillis() - 301000));
        assertNear(System.currentTimeMillis(), classify().time());
        assertTrue(Math.abs(Long.parseLong(SharePreferenceUtils2.getTimeDiff())) < 3000);
    }

    @Test
    public void userInfoIsCachedUntilAnUpdateWhoseChangeTheNextOneShows()
    {
        AppSession.login();
        ApiImpl api = new ApiImpl();
        Context context = RuntimeEnvironment.getApplication();
        ResponseModel info = Answers.first(api.getUserInfo(context));
        assertEquals("小健", info.mineinfo.userName);
        // strDataJson is set only on an answer read from the server; the cached copy below has
        // none.
        assertNotNull(info.strDataJson);
        assertTrue(AppSession.waitFor(() -> SharePreferenceUtils.getApiIsUseCache("/SFitWeb/sfit/getUserInfo")));
        // The cached copy: not read from the server, so without strDataJson
        assertNull(Answers.<ResponseModel>first(api.getUserInfo(context)).strDataJson);

        RequestModel change = new RequestModel();
        change.userName = "新名字";
        // The update's answer already carries the new name, and the app's user model takes it too.
        assertEquals("新名字", Answers.<ResponseModel>first(api.updateUserInfo(change, context)).mineinfo.userName);
        assertEquals("新名字", BaseApplication.userModel.userName);
        ResponseModel again = Answers.first(api.getUserInfo(context));
        // After the update, getUserInfo reads the server again, not the old cached copy.
        assertNotNull(again.strDataJson);
        assertEquals("新名字", again.mineinfo.userName);
    }

    @Test
    public void offlineWithNothingCachedARequestReportsANetworkError()
    {
        AppSession.login();
        Context context = RuntimeEnvironment.getApplication();
        // Clears the active network, so the device counts as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Throwable failed = Answers.first(new ApiImpl().getUserInfo(context));
        assertEquals("network.error", failed.getMessage());
    }

    @Test
    public void versionCheckOffersTheLatestToOtherVersions() throws Exception
    {
        AppSession.login();
        Context context = RuntimeEnvironment.getApplication();
        JSONObject version = new JSONObject(Answers.<ResponseModel>first(new ApiImpl().checkVersion(context)).strDataJson).getJSONObject("entVersion");
        assertEquals("1", version.getString("updateFlg"));
        assertEquals(AppSession.server() + "/apk/fit.apk", version.getString("linkUrl"));

        // Sets the installed versionName to the latest one, so a second check answers updateFlg
        // "0".
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = version.getString("versionName");
        String latest = Answers.<ResponseModel>first(new ApiImpl().checkVersion(context)).strDataJson;
        assertEquals("0", new JSONObject(latest).getJSONObject("entVersion").getString("updateFlg"));
    }

    @Test
    public void aRequestSignedForAnotherUserIsRefused()
    {
        AppSession.login();
        Throwable refused = Answers.first(new ApiImpl().updateUserInfo(new ForgedRequest(), RuntimeEnvironment.getApplication()));
        // The server's refusal reaches the subscriber as a Throwable carrying the server's
        // message.
        assertEquals("签名错误", refused.getMessage());
        // The name is still the seed's "小健", so the forged update changed nothing.
        assertEquals("小健", Answers.<ResponseModel>first(new ApiImpl().getUserInfo(RuntimeEnvironment.getApplication())).mineinfo.userName);
    }
}
