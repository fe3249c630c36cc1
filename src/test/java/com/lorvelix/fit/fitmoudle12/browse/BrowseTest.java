/*
 * Tests the article, video and like pages against the server's seed, mostly through the Screens
 * helper, which opens pages, waits for text, taps and reads started intents. Before every test the
 * network is set to mobile, so playing or caching a video first asks for confirmation. liked reads
 * the server's like rows for user 10001 directly, and tests poll it because the pages send likes
 * without waiting for the answer. Tests that change a seeded like put it back, so each test can
 * rely on the seed whatever order the tests run in. The last test calls PresenterImpl with no
 * activity to check how article lists page.
 */
package com.lorvelix.fit.fitmoudle12.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.CacheDBModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.XUtilDB;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseAllLabelsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleListActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseMyLikeActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoLabelsListActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.ContentCommentActivity;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.videopresenter.manager.cachemanager.VideoCacheDBManager;

import fit.support.AppSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.db.sqlite.WhereBuilder;

import standin.server.State;

/**
 * Articles, videos and likes against the stand-in server's seed: categories C01 (T001, T002) and
 * C03 (T003) of articles, C02 of videos (V001, V002); the user likes T001, V001 and action A001.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest
{
    @Before
    public void mobileNetwork()
    {
        // Runs before each test, so the play and cache confirmations appear in every test that
        // reaches them.
        AppSession.network(ConnectivityManager.TYPE_MOBILE);
    }

    private static int count(TextView view)
    {
        // Like counts are plain integers. Any other text makes parseInt throw.
        return Integer.parseInt(view.getText().toString());
    }

    /** Whether the server holds the user's like (likeType "0" article, "1" video); the pages send it without waiting. */
    private static boolean liked(String likeType, String contentId)
    {
        // Filters the likes table by user, then type, then content. Any remaining row means the
        // like is held.
        return !State.where(State.where(State.where(State.list("likes"), "userId", "10001"), "likeType", likeType), "contentId", contentId).isEmpty();
    }

    private static void choosePositive()
    {
        ((AlertDialog)ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the positive choice's work time to run before the test goes on.
        AppSession.settle(50);
    }

    @Test
    public void labelsOpenTheirArticles()
    {
        BrowseAllLabelsActivity labels = Screens.open(BrowseAllLabelsActivity.class);
        Screens.shows(labels, "#饮食营养");
        // The seed gives C01 two articles and C03 one, so both counts appear. The video category
        // is not an article label.
        assertTrue(Screens.texts(labels).containsAll(Arrays.asList("#健身知识", "2篇文章", "1篇文章")));
        assertFalse(Screens.texts(labels).contains("#跟练视频"));
        GridView grid = labels.findViewById(R.id.grid_view);
        // The item at position 1 is C03, which the next assertion confirms through the started
        // intent.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent intent = Screens.next(labels);
        assertEquals("C03", intent.getStringExtra("article.id"));
        BrowseArticleListActivity articles = Screens.open(intent);
        Screens.shows(articles, "减脂期怎么吃");
        assertTrue(Screens.texts(articles).contains("饮食营养"));
        // The C03 list holds only its own article, not C01's.
        assertFalse(Screens.texts(articles).contains("新手如何开始健身"));
    }

    @Test
    public void articleDetailsShowAndChangeTheLike()
    {
        // The extras come in key-value pairs after the activity class.
        BrowseArticleListActivity articles = Screens.open(BrowseArticleListActivity.class, "article.id", "C01", "article.title", "#健身知识");
        Screens.shows(articles, "跑步前后的拉伸");
        Screens.tap(articles, "新手如何开始健身");
        Intent intent = Screens.next(articles);
        // The article path marks its detail page with tag "0". The web-page test below shows what
        // a page without counts looks like.
        assertEquals("0", intent.getStringExtra("webPage.tag"));
        BrowseArticleDetailsActivity details = Screens.open(intent);
        assertEquals("https://bea.fitness.example/article/T001.html", shadowOf((WebView)details.findViewById(R.id.web_view)).getLastLoadedUrl());
        TextView like = details.findViewById(R.id.like_tv);
        // The seed count, read before the like is changed.
        int likes = count(like);
        // The user likes T001: a tap takes the like back, and the server counts one less
        like.performClick();
        assertEquals(likes - 1, count(like));
        assertTrue(AppSession.waitFor(() -> !liked("0", "T001")));
        // Reopens the same article with articles as the context, so the next started activity is
        // read from articles.
        FitJumpImpl.getInstance().pushJumpArticleActivtiy(articles, "https://bea.fitness.example/article/T001.html", "T001");
        BrowseArticleDetailsActivity again = Screens.open(Screens.next(articles));
        TextView like2 = again.findViewById(R.id.like_tv);
        // The reopened page shows the count the server now reports, one less than before.
        assertTrue(AppSession.waitFor(() -> count(like2) == likes - 1));
        like2.performClick();
        // Tapping again restores the seeded like. The request is not awaited here.
        assertEquals(likes, count(like2));
        again.findViewById(R.id.comment_tv).performClick();
        Intent comments = Screens.next(again);
        assertEquals(ContentCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("T001", comments.getStringExtra("tpc.id"));
        // Type "0" for an article, matching likeType "0". Videos pass "1" below.
        assertEquals("0", comments.getStringExtra("tpc.type"));
    }

    @Test
    public void webPageShowsItsTitleWithoutCounts()
    {
        FitJumpImpl.getInstance().settingJumpWebView(RuntimeEnvironment.getApplication(), "用户协议", "https://bea.fitness.example/agreement.html");
        // The jump used the application as context, so the intent is read from the application's
        // shadow.
        BrowseArticleDetailsActivity page = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(Screens.texts(page).contains("用户协议"));
        // A plain web page hides the bottom bar with its counts and comments.
        assertEquals(View.GONE, page.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals("https://bea.fitness.example/agreement.html", shadowOf((WebView)page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void videoLabelsOpenDetailsThatPlay()
    {
        BrowseVideoLabelsListActivity videos = Screens.open(BrowseVideoLabelsListActivity.class, "category.id", "C02", "category.name", "#跟练视频");
        Screens.shows(videos, "五分钟拉伸放松");
        // The category label and the duration are joined with two spaces on each side of the
        // bullet, and the test matches that text exactly.
        assertTrue(Screens.texts(videos).containsAll(Arrays.asList("腹部燃脂十分钟", "#跟练视频  •  10:00", "跟练视频")));
        Screens.tap(videos, "腹部燃脂十分钟");
        Intent intent = Screens.next(videos);
        assertEquals("V002", intent.getStringExtra("tpc.id"));
        // V002 is the second video of C02, so the list handed on starts at index 1.
        assertEquals(1, ((BrowseVideoListReformer)intent.getSerializableExtra("video.list.reformer")).curPlayIndex);
        BrowseVideoDetailsActivity details = Screens.open(intent);
        Screens.shows(details, "无器械腹部训练，适合在家练习。");
        // Over mobile data the player opens once the user agrees
        details.findViewById(R.id.play_btn).performClick();
        assertTrue(Screens.texts(Screens.dialog()).contains("是否使用流量播放视频?"));
        choosePositive();
        BrowseVideoListReformer played = (BrowseVideoListReformer)Screens.next(details).getSerializableExtra("video.list.reformer");
        // The player gets the chosen item's URL, built from the server base plus the file path.
        assertEquals(AppSession.server() + "/video/V002.mp4", played.lstWeekVideo.get(played.curPlayIndex).videoURL);
    }

    @Test
    public void videoDetailsFromANoticeLikeCommentAndCache()
    {
        // Opens the details by video id alone, as a notice would, with the application as context.
        FitJumpImpl.getInstance().pushBrowseVideoDetailsActivity(RuntimeEnvironment.getApplication(), "V002");
        BrowseVideoDetailsActivity details = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.shows(details, "#跟练视频  •  10:00");
        // the app keeps the details it got (its answer to a like drops what it keeps)
        assertTrue(AppSession.waitFor(() -> SharePreferenceUtils.getApiIsUseCache("/SFitWeb/sfitcmtlk/getVideoDet")));
        TextView like = details.findViewById(R.id.like_tv);
        int likes = count(like);
        like.performClick();
        // The count rises at once on the tap, before the server answers.
        assertEquals(likes + 1, count(like));
        // the like has come back: the server holds it, the app dropped the details it kept
        assertTrue(AppSession.waitFor(() -> liked("1", "V002") && !SharePreferenceUtils.getApiIsUseCache("/SFitWeb/sfitcmtlk/getVideoDet")));
        // Reopens with the same intent. With the cache mark cleared, the details come from the
        // server again.
        BrowseVideoDetailsActivity again = Screens.open(details.getIntent());
        TextView like2 = again.findViewById(R.id.like_tv);
        assertTrue(AppSession.waitFor(() -> count(like2) == likes + 1));
        // Takes the like back, leaving V002 unliked as in the seed. The request is not awaited.
        like2.performClick();
        again.findViewById(R.id.comment_tv).performClick();
        assertEquals("1", Screens.next(again).getStringExtra("tpc.type"));
        // Caching asks first over mobile data, then keeps the stand-in's file
        again.findViewById(R.id.cache_tv).performClick();
        // Over mobile data, caching asks first, just as playing does.
        assertTrue(Screens.texts(Screens.dialog()).contains("是否使用流量缓存视频?"));
        choosePositive();
        // Waits until the cache button switches to its cached label.
        assertTrue(AppSession.waitFor(() -> "已缓存".equals(((TextView)again.findViewById(R.id.cache_tv)).getText().toString())));
        // The cache table now holds a row for V002.
        assertEquals("V002", VideoCacheDBManager.getIntance().selectCache("V002").tpcId);
        // The local database outlives the test: the other tests play V002 uncached
        XUtilDB.getInstance().deletInfo(CacheDBModel.class, WhereBuilder.b("tpcId", "=", "V002"));
    }

    @Test
    public void myLikesListEachKindAndFollowTheDetails()
    {
        BrowseMyLikeActivity likes = Screens.open(BrowseMyLikeActivity.class);
        // The video tab shows first. The other two buttons switch to articles and actions.
        Screens.shows(likes, "五分钟拉伸放松");
        likes.findViewById(R.id.article_tv).performClick();
        Screens.shows(likes, "新手如何开始健身");
        likes.findViewById(R.id.action_tv).performClick();
        Screens.shows(likes, "开合跳");
        // Unliking from the list removes the video; liking it again on its page brings it back
        likes.findViewById(R.id.video_tv).performClick();
        View row = Screens.find(likes.getWindow().getDecorView(), "五分钟拉伸放松");
        // Climbs from the matched text up to the row itself, because the long click is handled on
        // the row view.
        while (row.getId() != R.id.my_like_video_item_sv)
            row = (View)row.getParent();
        row.performLongClick();
        // The first item of the row's menu removes the like.
        shadowOf((AlertDialog)ShadowDialog.getLatestDialog()).clickOnItem(0);
        // Removing the only liked video leaves the list showing its empty text.
        Screens.shows(likes, "还没有喜欢的视频");
        assertTrue(AppSession.waitFor(() -> !liked("1", "V001")));
        BrowseVideoDetailsActivity video = Screens.open(BrowseVideoDetailsActivity.class, "tpc.id", "V001");
        Screens.shows(video, "五分钟拉伸放松");
        video.findViewById(R.id.like_tv).performClick();
        // Liking V001 again from its page restores the seed state, which is then checked on a
        // fresh likes page.
        assertTrue(AppSession.waitFor(() -> liked("1", "V001")));
        Screens.shows(Screens.open(BrowseMyLikeActivity.class), "五分钟拉伸放松");
    }

    /** Lists page after the last item held. */
    @Test
    public void articlesPageAfterTheLastHeld()
    {
        AppSession.login();
        List<Object> answers = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        // The listener keeps only article-list answers. The other callbacks do nothing.
        PresenterImpl presenter = new PresenterImpl(new FitInterfaceUtils.UIInitListener()
        {
            public void fitOnClick(View view)
            {
            }

            public void initLayout(Bundle savedInstanceState)
            {
            }

            public <T> void getDataSuccess(T t)
            {
                if (t instanceof BrowseArticleListReformer)
                    answers.add(t);
            }

            public <T> void getDataFail(T t)
            {
            }

            public <T> void onRefresh(T t)
            {
            }
        });
        RequestModel model = new RequestModel();
        model.categoryId = "C01";
        presenter.getArticleList(model, context);
        assertTrue(AppSession.waitFor(() -> answers.size() == 1));
        BrowseArticleListReformer first = (BrowseArticleListReformer)answers.get(0);
        // C01 holds two articles and reports hasNextPage "0".
        assertEquals(2, first.lstTopic.size());
        assertEquals("0", first.hasNextPage);
        // Sending the first item's loadMoreData as inputDate asks for the page after it. With the
        // two seeded articles, that page is T002 alone.
        model.inputDate = first.lstTopic.get(0).loadMoreData;
        presenter.getArticleList(model, context);
        assertTrue(AppSession.waitFor(() -> answers.size() == 2));
        assertEquals("T002", ((BrowseArticleListReformer)answers.get(1)).lstTopic.get(0).tpcId);
        assertEquals(1, ((BrowseArticleListReformer)answers.get(1)).lstTopic.size());
    }
}
