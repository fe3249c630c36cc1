/*
 * Registers the content handlers with FitServer. Each handler reads form fields through Req, reads
 * or changes State's shared JSON lists (articles, videos, comments, likes, reports, frozenUsers)
 * and answers with r.ok or r.error. Replies are deep copies that topic() and comment() decorate
 * with like and comment counts. These counts are worked out on every request, not stored. The
 * liked lists, comment lists and messages reverse the stored list before paging, and paged() asks
 * Req.page for SIZE + 1 items so the extra one only sets hasNextPage. Liking, commenting,
 * deleting, reporting and freezing all require r.user(); commenting, deleting and freezing also
 * check keySign, an md5 of userId, the value and NdkUtils.getSignBaseUrl(). A reply takes its
 * parent's dialogueId, and a parent without one first gets its own commentId.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lorvelix.fit.NdkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Content browsing (fitmoudle12): categories (contentClassify, type "0" articles, "1" videos),
 * articles and videos by category, video details, counts, likes (likes: likeType "0" article,
 * "1" video, "2" comment, "3" action), the liked lists, comments on a topic (tpcType "0" article,
 * "1" video, "2" course), dialogues, the messages about the user's comments, reports and frozen
 * users. Lists come newest first, SIZE at a time after the cursor the app sends. Dates are stored
 * as yyyy-MM-dd HH:mm:ss; lastDate goes out in milliseconds, as the app shows it.
 */
class PathsBrowse
{
    private static final int SIZE = 10;
    private static final String[] SENSITIVE = { "加微信", "代购" };

    static void add()
    {
        FitServer.on("/SFitWeb/sfitcmtlk/getClassify", PathsBrowse::classify);
        FitServer.on("/SFitWeb/sfitcmtlk/getTopicClassDet", r -> classDet(r, "articles", "0", "lstTopic"));
        FitServer.on("/SFitWeb/sfitcmtlk/getVideoClassDet", r -> classDet(r, "videos", "1", "lstVideo"));
        FitServer.on("/SFitWeb/sfitcmtlk/getVideoDet", r -> {
            JsonObject video = State.find("videos", "tpcId", r.f("tpcId"));
            return video == null ? r.error("视频不存在", "MESSAGE_3") : r.ok(topic(r, video, "1"));
        });
        FitServer.on("/SFitWeb/sfitcmtlk/getContentActNumber", r -> {
            JsonObject article = State.find("articles", "tpcId", r.f("tpcId")), video = State.find("videos", "tpcId", r.f("tpcId"));
            if (article == null && video == null)
                return r.error("内容不存在", "MESSAGE_3");
            JsonObject item = article != null ? topic(r, article, "0") : topic(r, video, "1");
            JsonObject ret = new JsonObject();
            for (String key : new String[] { "likeNum", "commentNumber", "shareNumber" })
                ret.addProperty(key, State.str(item, key));
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfitcmtlk/addLike", PathsBrowse::addLike);
        FitServer.on("/SFitWeb/sfitcmtlk/getLikeTopic", r -> liked(r, "0", "articles", "tpcId", "lstTopic"));
        FitServer.on("/SFitWeb/sfitcmtlk/getLikeVideo", r -> liked(r, "1", "videos", "tpcId", "lstVideo"));
        FitServer.on("/SFitWeb/sfit/getLikeAction", r -> liked(r, "3", "actions", "actionId", "lstActDetInfo"));
        FitServer.on("/SFitWeb/sfitcmtlk/getCommentList", PathsBrowse::commentList);
        FitServer.on("/SFitWeb/sfitcmtlk/getDialogue", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : State.where(State.list("comments"), "dialogueId", r.f("dialogueId").isEmpty() ? "-" : r.f("dialogueId")))
                list.add(comment(r, e.getAsJsonObject()));
            JsonObject ret = new JsonObject();
            ret.add("lstNewComment", list);
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfitcmtlk/getCommentMessage", PathsBrowse::messages);
        FitServer.on("/SFitWeb/sfitcmtlk/addComment", PathsBrowse::addComment);
        FitServer.on("/SFitWeb/sfitcmtlk/deleteComment", PathsBrowse::deleteComment);
        FitServer.on("/SFitWeb/sfitcmtlk/reportComment", PathsBrowse::report);
        FitServer.on("/SFitWeb/sfitcmtlk/freezeUser", PathsBrowse::freeze);
    }

    private static JsonArray reversed(JsonArray items)
    {
        JsonArray out = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--)
            out.add(items.get(i));
        return out;
    }

    /** listName: the SIZE items after the one whose key is after; hasNextPage "1" when more follow. */
    private static JsonObject paged(JsonArray items, String key, String after, String listName)
    {
        JsonArray page = Req.page(items, key, after, SIZE + 1);
        JsonObject ret = new JsonObject();
        ret.addProperty("hasNextPage", page.size() > SIZE ? "1" : "0");
        if (page.size() > SIZE)
            page.remove(SIZE);
        ret.add(listName, page);
        return ret;
    }

    private static String millis(String date)
    {
        try
        {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime());
        }
        catch (ParseException e)
        {
            return date;
        }
    }

    private static JsonArray likes(String likeType, String contentId)
    {
        return State.where(State.where(State.list("likes"), "likeType", likeType), "contentId", contentId);
    }

    private static boolean liked(Req r, String likeType, String contentId)
    {
        return !r.f("userId").isEmpty() && State.where(likes(likeType, contentId), "userId", r.f("userId")).size() > 0;
    }

    private static JsonObject findTopic(String tpcType, String tpcId)
    {
        return "0".equals(tpcType) ? State.find("articles", "tpcId", tpcId) : "1".equals(tpcType) ? State.find("videos", "tpcId", tpcId)
                : "2".equals(tpcType) ? State.find("plans", "planId", tpcId) : null;
    }

    private static JsonArray comments(String tpcType, String tpcId)
    {
        return State.where(State.where(State.list("comments"), "tpcType", tpcType), "tpcId", tpcId);
    }

    /** An article, video or course as the requesting user sees it, with its counts. */
    private static JsonObject topic(Req r, JsonObject item, String tpcType)
    {
        JsonObject t = item.deepCopy();
        if ("2".equals(tpcType))
        {
            t.addProperty("tpcId", State.str(item, "planId"));
            t.addProperty("tpcTitle", State.str(item, "planName"));
            t.addProperty("imageUrl", State.str(item, "imageURL"));
            t.addProperty("trainDuration", State.str(item, "avgTime"));
        }
        String id = State.str(t, "tpcId");
        t.addProperty("lastDate", millis(State.str(item, "lastDate")));
        t.addProperty("likeNum", String.valueOf(likes(tpcType, id).size()));
        t.addProperty("isLike", liked(r, tpcType, id) ? "1" : "0");
        t.addProperty("commentNumber", String.valueOf(comments(tpcType, id).size()));
        t.addProperty("videoUrl", State.str(item, "videoURL"));
        return t;
    }

    /** lstCategory: the categories of tpcType with their number of items. */
    private static JsonObject classify(Req r)
    {
        JsonArray list = new JsonArray();
        for (JsonElement e : State.where(State.list("contentClassify"), "type", r.f("tpcType")))
        {
            JsonObject category = e.getAsJsonObject().deepCopy();
            String section = "1".equals(State.str(category, "type")) ? "videos" : "articles";
            category.addProperty("contentNumber", String.valueOf(State.where(State.list(section), "categoryId", State.str(category, "categoryId")).size()));
            list.add(category);
        }
        JsonObject ret = new JsonObject();
        ret.add("lstCategory", list);
        return r.ok(ret);
    }

    /** The category's articles or videos, paged by lastDate. */
    private static JsonObject classDet(Req r, String section, String tpcType, String listName)
    {
        JsonObject category = State.find("contentClassify", "categoryId", r.f("categoryId"));
        if (category == null || !tpcType.equals(State.str(category, "type")))
            return r.error("分类不存在", "MESSAGE_3");
        JsonArray items = new JsonArray();
        for (JsonElement e : State.where(State.list(section), "categoryId", r.f("categoryId")))
            items.add(topic(r, e.getAsJsonObject(), tpcType));
        JsonObject ret = paged(items, "lastDate", r.f("inputDate"), listName);
        ret.addProperty("categoryName", State.str(category, "categoryName"));
        return r.ok(ret);
    }

    /** flg "1" likes the content, "0" takes the like back. */
    private static JsonObject addLike(Req r)
    {
        JsonObject user = r.user();
        String type = r.f("likeType"), id = r.f("contentId");
        if (user == null)
            return r.error("请先登录", "MESSAGE_2");
        boolean exists = "0".equals(type) || "1".equals(type) ? findTopic(type, id) != null
                : "2".equals(type) ? State.find("comments", "commentId", id) != null : "3".equals(type) && State.find("actions", "actionId", id) != null;
        if (!exists)
            return r.error("内容不存在", "MESSAGE_3");
        JsonArray likes = State.list("likes");
        for (JsonElement e : State.where(likes(type, id), "userId", r.f("userId")))
            likes.remove(e);
        if ("1".equals(r.f("flg")))
        {
            JsonObject like = new JsonObject();
            like.addProperty("likeId", "L" + State.newId());
            like.addProperty("userId", r.f("userId"));
            like.addProperty("userName", State.str(user, "userName"));
            like.addProperty("userImg", State.str(user, "userImg"));
            like.addProperty("likeType", type);
            like.addProperty("contentId", id);
            like.addProperty("inputDate", State.now());
            likes.add(like);
        }
        return r.ok(JsonNull.INSTANCE);
    }

    /** The user's liked articles, videos or actions, the latest like first, paged by its inputDate. */
    private static JsonObject liked(Req r, String likeType, String section, String idKey, String listName)
    {
        JsonArray items = new JsonArray();
        for (JsonElement e : reversed(State.where(State.where(State.list("likes"), "likeType", likeType), "userId", r.f("userId").isEmpty() ? "-" : r.f("userId"))))
        {
            JsonObject item = State.find(section, idKey, State.str(e.getAsJsonObject(), "contentId"));
            if (item == null)
                continue;
            item = "3".equals(likeType) ? item.deepCopy() : topic(r, item, likeType);
            if ("3".equals(likeType))
            {
                item.addProperty("energyActFlag", State.str(item, "unlockEnergy").matches("0?") ? "0" : "1");
                item.addProperty("endTime", "");
            }
            item.addProperty("inputDate", State.str(e.getAsJsonObject(), "inputDate"));
            items.add(item);
        }
        return r.ok(paged(items, "inputDate", r.f("inputDate"), listName));
    }

    /** A comment as the requesting user sees it: likes, its parent, and popType, the actions offered. */
    private static JsonObject comment(Req r, JsonObject c)
    {
        JsonObject o = c.deepCopy();
        String id = State.str(c, "commentId");
        o.addProperty("likeNum", String.valueOf(likes("2", id).size()));
        o.addProperty("isLike", liked(r, "2", id) ? "1" : "0");
        o.addProperty("popType", popType(r, c));
        o.addProperty("lastDate", millis(State.str(c, "lastDate")));
        JsonObject father = State.find("comments", "commentId", State.str(c, "fatherCommentId"));
        if (father != null)
        {
            o.addProperty("fatherUserId", State.str(father, "userId"));
            o.addProperty("fatherUserName", State.str(father, "userName"));
            o.addProperty("fatherComment", State.str(father, "comment"));
            o.addProperty("fatherPopType", popType(r, father));
        }
        return o;
    }

    /** Others' comments: reply and report ("1" also shows the dialogue); one's own: delete ("3" also the dialogue). */
    private static String popType(Req r, JsonObject c)
    {
        boolean dialogue = !State.str(c, "dialogueId").isEmpty();
        if (r.f("userId").equals(State.str(c, "userId")))
            return dialogue ? "3" : "4";
        return dialogue ? "1" : "2";
    }

    /** The topic with its counts; lstHotComment (the most liked, two likes or more) on the first page only; lstNewComment paged by commentId. */
    private static JsonObject commentList(Req r)
    {
        JsonObject item = findTopic(r.f("tpcType"), r.f("tpcId"));
        if (item == null)
            return r.error("内容不存在", "MESSAGE_3");
        JsonArray all = new JsonArray();
        for (JsonElement e : reversed(comments(r.f("tpcType"), r.f("tpcId"))))
            all.add(comment(r, e.getAsJsonObject()));
        JsonObject ret = paged(all, "commentId", r.f("commentId"), "lstNewComment");
        List<JsonObject> hot = new ArrayList<>();
        for (JsonElement e : all)
            if (Integer.parseInt(State.str(e.getAsJsonObject(), "likeNum")) >= 2)
                hot.add(e.getAsJsonObject());
        hot.sort((a, b) -> Integer.parseInt(State.str(b, "likeNum")) - Integer.parseInt(State.str(a, "likeNum")));
        JsonArray hotList = new JsonArray();
        for (int i = 0; i < hot.size() && i < 3 && r.f("commentId").isEmpty(); i++)
            hotList.add(hot.get(i));
        ret.add("lstHotComment", hotList);
        JsonObject topic = topic(r, item, r.f("tpcType"));
        for (String key : topic.keySet())
            if (!ret.has(key) && topic.get(key).isJsonPrimitive())
                ret.add(key, topic.get(key));
        return r.ok(ret);
    }

    /** messageType "4": others' replies to the user's comments; "3": others' likes of them. Paged by msgId. */
    private static JsonObject messages(Req r)
    {
        String me = r.f("userId");
        JsonArray items = new JsonArray();
        if ("4".equals(r.f("messageType")))
        {
            for (JsonElement e : reversed(State.list("comments")))
            {
                JsonObject father = State.find("comments", "commentId", State.str(e.getAsJsonObject(), "fatherCommentId"));
                if (father == null || !me.equals(State.str(father, "userId")) || me.equals(State.str(e.getAsJsonObject(), "userId")))
                    continue;
                JsonObject item = comment(r, e.getAsJsonObject());
                item.addProperty("msgId", State.str(item, "commentId"));
                item.addProperty("popType", "5");
                items.add(item);
            }
        }
        else if ("3".equals(r.f("messageType")))
        {
            for (JsonElement e : reversed(State.where(State.list("likes"), "likeType", "2")))
            {
                JsonObject like = e.getAsJsonObject(), c = State.find("comments", "commentId", State.str(like, "contentId"));
                if (c == null || !me.equals(State.str(c, "userId")) || me.equals(State.str(like, "userId")))
                    continue;
                JsonObject item = new JsonObject();
                for (String key : new String[] { "tpcId", "tpcType", "commentId", "dialogueId" })
                    item.addProperty(key, State.str(c, key));
                for (String key : new String[] { "userId", "userName", "userImg" })
                    item.addProperty(key, State.str(like, key));
                item.addProperty("msgId", State.str(like, "likeId"));
                item.addProperty("lastDate", millis(State.str(like, "inputDate")));
                item.addProperty("comment", "赞了你的评论");
                item.addProperty("fatherComment", State.str(c, "comment"));
                item.addProperty("popType", "5");
                items.add(item);
            }
        }
        else
            return r.error("消息类型错误", "MESSAGE_3");
        return r.ok(paged(items, "msgId", r.f("msgId"), "lstNewComment"));
    }

    private static boolean signed(Req r, String value)
    {
        return Req.md5(r.f("userId") + value + NdkUtils.getSignBaseUrl()).equals(r.f("keySign"));
    }

    /** A comment on the topic, or a reply (fatherCommentId) that joins the parent's dialogue. */
    private static JsonObject addComment(Req r)
    {
        JsonObject user = r.user();
        String text = r.f("comment");
        if (user == null)
            return r.error("请先登录", "MESSAGE_2");
        if (text.trim().isEmpty() || !signed(r, text))
            return r.error("评论内容有误", "MESSAGE_3");
        if ("1".equals(State.str(user, "badFlag")) || State.find("frozenUsers", "userId", r.f("userId")) != null)
            return r.error("h_32_2", "MESSAGE_3");
        for (String word : SENSITIVE)
            if (text.contains(word))
                return r.error("h_32_3", "MESSAGE_3");
        if (findTopic(r.f("tpcType"), r.f("tpcId")) == null)
            return r.error("内容不存在", "MESSAGE_3");
        JsonObject father = State.find("comments", "commentId", r.f("fatherCommentId"));
        if (!r.f("fatherCommentId").isEmpty() && father == null)
            return r.error("评论不存在", "MESSAGE_3");
        JsonObject c = new JsonObject();
        c.addProperty("commentId", "K" + State.newId());
        for (String key : new String[] { "tpcId", "tpcType", "userId", "comment", "fatherCommentId" })
            c.addProperty(key, r.f(key));
        for (String key : new String[] { "userName", "userImg", "isVip" })
            c.addProperty(key, State.str(user, key));
        c.addProperty("lastDate", State.now());
        if (father != null)
        {
            if (State.str(father, "dialogueId").isEmpty())
                father.addProperty("dialogueId", State.str(father, "commentId"));
            c.addProperty("dialogueId", State.str(father, "dialogueId"));
        }
        State.list("comments").add(c);
        return r.ok(JsonNull.INSTANCE);
    }

    /** By its writer (deleteUserId) or an admin; the comment's likes go with it. */
    private static JsonObject deleteComment(Req r)
    {
        JsonObject user = r.user(), c = State.find("comments", "commentId", r.f("commentId"));
        if (user == null || !signed(r, r.f("commentId")))
            return r.error("签名错误", "MESSAGE_2");
        if (c == null)
            return r.error("评论不存在", "MESSAGE_3");
        if (!State.str(c, "userId").equals(r.f("deleteUserId")) || !(r.f("userId").equals(r.f("deleteUserId")) || "1".equals(State.str(user, "adminFlag"))))
            return r.error("没有权限删除该评论", "MESSAGE_3");
        State.list("comments").remove(c);
        for (JsonElement e : likes("2", r.f("commentId")))
            State.list("likes").remove(e);
        return r.ok(JsonNull.INSTANCE);
    }

    /** One report per user and comment; reportCode 0-4. */
    private static JsonObject report(Req r)
    {
        JsonObject c = State.find("comments", "commentId", r.f("commentId"));
        if (r.user() == null || c == null || !r.f("reportCode").matches("[0-4]"))
            return r.error("举报失败", "MESSAGE_3");
        JsonArray reports = State.list("reports");
        if (State.where(State.where(reports, "commentId", r.f("commentId")), "userId", r.f("userId")).size() > 0)
            return r.error("你已经举报过该评论", "MESSAGE_3");
        JsonObject report = new JsonObject();
        for (String key : new String[] { "userId", "commentId", "reportUserId", "reportCode", "reportComment" })
            report.addProperty(key, r.f(key));
        reports.add(report);
        return r.ok(JsonNull.INSTANCE);
    }

    /** Admins only; a frozen user's comments are refused (h_32_2). */
    private static JsonObject freeze(Req r)
    {
        JsonObject user = r.user();
        if (user == null || !"1".equals(State.str(user, "adminFlag")))
            return r.error("没有权限", "MESSAGE_3");
        if (r.f("freezeUserId").isEmpty() || !signed(r, r.f("freezeUserId")))
            return r.error("签名错误", "MESSAGE_2");
        if (State.find("frozenUsers", "userId", r.f("freezeUserId")) == null)
        {
            JsonObject frozen = new JsonObject();
            frozen.addProperty("userId", r.f("freezeUserId"));
            frozen.addProperty("freezeCode", r.f("freezeCode"));
            State.list("frozenUsers").add(frozen);
        }
        return r.ok(JsonNull.INSTANCE);
    }
}
