/*
 * Drives the article and video comment screens under Robolectric and checks both what they list
 * and what the server state holds afterwards. The private helpers build on one another. article
 * opens topic T001 and waits through listed until a seeded comment appears. model finds a row by
 * its text in the adapter list that list returns. row scrolls to that model and climbs to its
 * ContentCommentView so taps land on the row. The tests post, reply, like, delete, report and
 * freeze through the views, then read the server's likes, comments, reports and frozen users
 * through State.
 */
package com.lorvelix.fit.fitmoudle12.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.ContentAllDialogueActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.ContentCommentActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.MineLikesAndCommentActivity;
import com.lorvelix.fit.fitmoudle12.browse.adapter.ContentCommentAdapter;

import fit.support.AppSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * Comments against the stand-in server's seed: on article T001 小美's K001 (two likes, answered
 * by 阿强's K002), the user's own K003 (answered by 小美's K004); on video V001 小美's K005.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest
{
    private static ContentCommentActivity article()
    {
        // Waiting for a seeded comment before returning means every test built on this starts from
        // a fully loaded list rather than an empty adapter.
        return listed(Screens.open(ContentCommentActivity.class, "tpc.id", "T001", "tpc.type", "0"), "谢谢分享，明天就开始练");
    }

    /** Waits until the page lists the comment (the page reloads half a second after a send). */
    private static ContentCommentActivity listed(ContentCommentActivity page, String text)
    {
        // Each poll moves the main looper's clock on by 100 ms, so a reload posted half a second
        // after a send runs by about the fifth poll; the text doubles as the failure message.
        assertTrue(text, AppSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Goes through model, so only a row in the newest section counts as listed.
            return model(page, text) != null;
        }));
        return page;
    }

    /**
     * Takes any root view, so the same helper sends from the comment page, the dialogue page and
     * the messages page; it does not wait, so callers follow it with listed or toast.
     */
    private static void send(View page, String text)
    {
        ((EditText)page.findViewById(R.id.comment_edit_text)).setText(text);
        page.findViewById(R.id.comment_send_btn).performClick();
    }

    /** The comments the page lists: the hot ones, then the newest. */
    private static List<NewHotCommentModel> list(ContentCommentActivity page)
    {
        ContentCommentAdapter adapter = (ContentCommentAdapter)((RecyclerView)page.findViewById(R.id.recycler_view)).getAdapter();
        // Before the first load the adapter is null; returning an empty list lets polling callers
        // keep waiting instead of failing.
        return adapter == null ? new ArrayList<>() : adapter.getList();
    }

    /**
     * Matches on text and headIndex 1; the first hot row carries headIndex 0, so a row from the
     * hot section is never returned.
     */
    private static NewHotCommentModel model(ContentCommentActivity page, String text)
    {
        for (NewHotCommentModel model : list(page))
            if (text.equals(model.comment) && model.headIndex == 1)
                return model;
        // Null means not listed, which the delete and refusal tests rely on.
        return null;
    }

    /** Whether the server holds the user's like of the comment (the page sends it without waiting). */
    private static boolean liked(String commentId)
    {
        // Narrows the server's likes to user 10001, likeType "2" and this comment id; a non-empty
        // result means the like is stored.
        return !State.where(State.where(State.where(State.list("likes"), "userId", "10001"), "likeType", "2"), "contentId", commentId).isEmpty();
    }

    /** The comment's row, scrolled into view. */
    private static ContentCommentView row(ContentCommentActivity page, String text)
    {
        ((RecyclerView)page.findViewById(R.id.recycler_view)).scrollToPosition(list(page).indexOf(model(page, text)));
        // Gives the RecyclerView time to lay out the scrolled-to rows before their text is
        // searched for.
        AppSession.settle(100);
        View view = Screens.find(page.getWindow().getDecorView(), text);
        // Climbs from the text view to the whole row, so callers can click the row itself or find
        // views such as its like layout inside it.
        while (!(view instanceof ContentCommentView))
            view = (View)view.getParent();
        return (ContentCommentView)view;
    }

    @Test
    public void listShowsHotThenNewest()
    {
        ContentCommentActivity page = article();
        // The first row is the hot comment K001 with its two seeded likes, marked as hot by
        // headIndex 0.
        assertEquals("K001", list(page).get(0).commentId);
        assertEquals(0, list(page).get(0).headIndex);
        assertEquals("2", list(page).get(0).likeNum);
        // In the newest section the later reply is placed above the user's earlier comment.
        assertTrue(list(page).indexOf(model(page, "一起加油")) < list(page).indexOf(model(page, "谢谢分享，明天就开始练")));
        assertTrue(Screens.texts(page).contains("写得很实用，收藏了"));
    }

    @Test
    public void commentThenReplyJoinsTheDialogue()
    {
        ContentCommentActivity page = article();
        // Typed, pasted, typed on after the paste.
        EditText input = page.findViewById(R.id.comment_edit_text);
        input.setText("收藏了");
        input.setSelection(3);
        ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, "，周末"));
        input.onTextContextMenuItem(android.R.id.paste);
        input.getText().insert(input.getSelectionStart(), "试试");
        assertEquals("收藏了，周末试试", input.getText().toString());
        page.findViewById(R.id.comment_send_btn).performClick();
        // The toast confirms the send before the delayed reload lists it.
        assertTrue(Screens.toast("回复成功"));
        listed(page, "收藏了，周末试试");
        // A top-level comment goes out with an empty fatherCommentId.
        assertEquals("", model(page, "收藏了，周末试试").fatherCommentId);
        // Tapping a reply's row opens the comment menu; choosing 回复 aims the next send at that
        // reply's writer, as the hint shows.
        row(page, "同感，新手必看").performClick();
        Screens.tap(Screens.dialog(), "回复");
        assertEquals("@阿强", ((EditText)page.findViewById(R.id.comment_edit_text)).getHint().toString());
        send(page.getWindow().getDecorView(), "说得对，很实用");
        listed(page, "说得对，很实用");
        // A reply to the reply K002 joins the dialogue rooted at K001 rather than starting a new
        // one.
        assertEquals("K001", model(page, "说得对，很实用").dialogueId);
        // Opening the dialogue screen directly shows the reply prefixed with the addressee, next
        // to the earlier text that belongs to the same dialogue.
        ContentAllDialogueActivity dialogue = Screens.open(ContentAllDialogueActivity.class, "tpc.id", "T001", "tpc.type", "0", "dialogue.id", "K001");
        Screens.shows(dialogue, "@阿强 说得对，很实用");
        assertTrue(Screens.texts(dialogue).contains("写得很实用，收藏了"));
    }

    /** Tapping the quoted parent under 阿强's K002 answers 小美's K001, not K002. */
    @Test
    public void replyToTheQuotedParentAnswersTheParent()
    {
        ContentAllDialogueActivity dialogue = Screens.open(ContentAllDialogueActivity.class, "tpc.id", "T001", "tpc.type", "0", "dialogue.id", "K001");
        Screens.shows(dialogue, "@小美 同感，新手必看");
        View row = Screens.find(dialogue.getWindow().getDecorView(), "@小美 同感，新手必看");
        while (!(row instanceof ContentCommentView))
            row = (View)row.getParent();
        // The quoted-parent view inside the reply's row is its own tap target, separate from the
        // row.
        row.findViewById(R.id.mine_parent_comment).performClick();
        Screens.tap(Screens.dialog(), "回复");
        assertEquals("@小美", ((EditText)dialogue.findViewById(R.id.comment_edit_text)).getHint().toString());
        send(dialogue.getWindow().getDecorView(), "好的，谢谢");
        assertTrue(Screens.toast("回复成功"));
        // Read straight from the server's comments, so the check does not depend on how the page
        // renders the reply.
        assertEquals("K001", State.str(State.find("comments", "comment", "好的，谢谢"), "fatherCommentId"));
        // A fresh dialogue screen proves the reply was stored, not just shown locally.
        Screens.shows(Screens.open(ContentAllDialogueActivity.class, "tpc.id", "T001", "tpc.type", "0", "dialogue.id", "K001"), "@小美 好的，谢谢");
    }

    @Test
    public void likeCountsOnTheServer()
    {
        ContentCommentActivity page = article();
        // The comment starts unliked for this user.
        assertEquals("0", model(page, "一起加油").isLike);
        row(page, "一起加油").findViewById(R.id.content_comment_like_layout).performClick();
        // The count rises to 1 in the page's model at once, before the server has answered.
        assertEquals("1", model(page, "一起加油").likeNum);
        // The page sends the like without waiting, so the server check has to poll.
        assertTrue(AppSession.waitFor(() -> liked("K004")));
        // A fresh page reads isLike from the server, showing the like was stored.
        ContentCommentActivity again = article();
        assertEquals("1", model(again, "一起加油").isLike);
        // A second tap on the same like layout takes the like back.
        row(again, "一起加油").findViewById(R.id.content_comment_like_layout).performClick();
        assertTrue(AppSession.waitFor(() -> !liked("K004")));
        assertEquals("0", model(article(), "一起加油").isLike);
    }

    @Test
    public void ownCommentIsDeleted()
    {
        ContentCommentActivity page = article();
        // Only the user's own comment is used, so its menu offers 删除.
        send(page.getWindow().getDecorView(), "这条稍后删除");
        listed(page, "这条稍后删除");
        row(page, "这条稍后删除").performClick();
        Screens.tap(Screens.dialog(), "删除");
        assertTrue(Screens.toast("操作成功"));
        // Requiring another comment to still be listed stops an empty or not-yet-loaded list from
        // passing the check.
        assertTrue(AppSession.waitFor(() -> model(page, "这条稍后删除") == null && model(page, "一起加油") != null));
    }

    @Test
    public void reportOncePerComment()
    {
        ContentCommentActivity page = article();
        // The same row and reason are reported twice: the first pass expects success and the
        // second expects the already-reported answer.
        for (String answer : new String[] { "举报成功", "你已经举报过该评论" })
        {
            row(page, "同感，新手必看").performClick();
            Screens.tap(Screens.dialog(), "举报");
            Screens.tap(Screens.dialog(), "广告");
            assertTrue(answer, Screens.toast(answer));
        }
    }

    /** The report dialog numbers its reasons from 1 ("其他" goes as code 0). */
    @Test
    public void reportFromTheMessagesSendsTheChosenReason()
    {
        // Message type 4 lists replies to the user; tapping one opens the same comment menu as the
        // comment page.
        MineLikesAndCommentActivity replies = Screens.open(MineLikesAndCommentActivity.class, "message.type", "4");
        Screens.shows(replies, "一起加油");
        Screens.tap(replies, "一起加油");
        Screens.tap(Screens.dialog(), "举报");
        Screens.tap(Screens.dialog(), "色情低俗");
        assertTrue(Screens.toast("举报成功"));
        // The report is stored against K004, the comment tapped in the messages list.
        JsonObject report = State.find("reports", "commentId", "K004");
        assertEquals("色情低俗", State.str(report, "reportComment"));
        // The reason chosen is the second one listed, so its stored code is "2".
        assertEquals("2", State.str(report, "reportCode"));
    }

    @Test
    public void adminFreezesTheWriter()
    {
        // Topic type 1 opens the video's comments.
        ContentCommentActivity page = Screens.open(ContentCommentActivity.class, "tpc.id", "V001", "tpc.type", "1");
        listed(page, "跟着练了一周，效果不错");
        // A long press, not a tap, opens the menu that holds 冻结用户.
        row(page, "跟着练了一周，效果不错").performLongClick();
        Screens.tap(Screens.dialog(), "冻结用户");
        Screens.tap(Screens.dialog(), "冻结7天");
        assertTrue(Screens.toast("操作成功"));
        // The freeze is stored against the comment's writer, user 10002.
        assertNotNull(State.find("frozenUsers", "userId", "10002"));
    }

    @Test
    public void refusedCommentStaysOut()
    {
        ContentCommentActivity page = article();
        send(page.getWindow().getDecorView(), "有需要加微信");
        // The server refuses the text, and the page shows the refusal as a toast.
        assertTrue(Screens.toast("评论包含敏感词，请修改后再发"));
        // article waits for the list to load first, so the null means the text was kept out, not
        // that the list was still empty.
        assertEquals(null, model(article(), "有需要加微信"));
    }

    @Test
    public void messagesLeadToTheTopicAndTakeAReply()
    {
        // Message type 3 lists likes of the user's comments.
        MineLikesAndCommentActivity liked = Screens.open(MineLikesAndCommentActivity.class, "message.type", "3");
        Screens.shows(liked, "赞了你的评论");
        assertTrue(Screens.texts(liked).contains("小美"));
        Screens.tap(liked, "赞了你的评论");
        // Tapping a like message starts the comment page with from.type "1"; that intent is opened
        // as given.
        Intent intent = Screens.next(liked);
        assertEquals("1", intent.getStringExtra("from.type"));
        ContentCommentActivity page = Screens.open(intent);
        Screens.shows(page, "新手如何开始健身");
        Screens.tap(page, "新手如何开始健身");
        // Tapping the topic title on that page starts the article details for T001.
        Intent article = Screens.next(page);
        assertEquals(BrowseArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("T001", article.getStringExtra("article.id"));

        MineLikesAndCommentActivity replies = Screens.open(MineLikesAndCommentActivity.class, "message.type", "4");
        Screens.shows(replies, "一起加油");
        // The replies list leaves out a reply between other users.
        assertFalse(Screens.texts(replies).contains("同感，新手必看"));
        Screens.tap(replies, "一起加油");
        Screens.tap(Screens.dialog(), "回复");
        send(replies.getWindow().getDecorView(), "好的，一起坚持");
        assertTrue(Screens.toast("回复成功"));
        // The dialogue opened here is rooted at the user's own K003 and is given no topic type.
        Screens.shows(Screens.open(ContentAllDialogueActivity.class, "tpc.id", "T001", "dialogue.id", "K003"), "@小美 好的，一起坚持");
    }
}
