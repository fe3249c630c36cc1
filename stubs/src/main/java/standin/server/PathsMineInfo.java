package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Mine (fitmoudle10, fitmoudle4): messages and their counts, feedback detail, medals, weight and
 * girth records, the body-fat scale (products, bind, unbind) and the training reminders of the
 * push settings (apush on the statistics host). Sections: messages (userId, messageType, msgId,
 * isNewTag ...), feedbacks, medalInfo (by userId), weightRecords (userId, girthType, recordDate,
 * weight, dataJson), scalePros, scaleDevices (userId, scaleName, scaleDeviceId), pushNotices.
 */
class PathsMineInfo
{
    private static final int PAGE = 10;

    static void add()
    {
        FitServer.on("/SFitWeb/sfit/getMessageList", PathsMineInfo::messageList);
        FitServer.on("/SFitWeb/sfit/getMessageNumber", PathsMineInfo::messageNumber);
        FitServer.on("/SFitWeb/sfitcmtlk/deleteMessage", r -> {
            JsonObject message = mine("messages", r.f("userId"), "msgId", r.f("msgId"));
            if (message == null)
                return r.error("消息不存在", "MESSAGE_3");
            State.list("messages").remove(message);
            return r.ok(new JsonObject());
        });
        FitServer.on("/SFitWeb/sfit/getFeedbackDet", r -> {
            JsonObject feedback = mine("feedbacks", r.f("userId"), "feedbackId", r.f("feedbackId"));
            return feedback == null ? r.error("反馈不存在", "MESSAGE_3") : r.ok(feedback);
        });
        FitServer.on("/SFitWeb/sfit/getMedal", r -> {
            JsonObject medal = State.find("medalInfo", "userId", r.f("userId"));
            return medal == null ? r.error("用户不存在", "MESSAGE_2") : r.ok(medal);
        });
        FitServer.on("/SFitWeb/sfit/getWeight", PathsMineInfo::weight);
        FitServer.on("/SFitWeb/sfit/recordWeight", PathsMineInfo::recordWeight);
        FitServer.on("/SFitMallWeb/fitmall/getScalePro", r -> {
            JsonObject ret = new JsonObject();
            ret.add("lstPro", State.list("scalePros"));
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfit/getBindScale", r -> {
            JsonObject ret = new JsonObject();
            ret.add("lstScaleDevice", State.where(State.list("scaleDevices"), "userId", r.f("userId")));
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfit/bindScale", PathsMineInfo::bindScale);
        FitServer.on("/apush/ap_a", r -> {
            JsonObject ret = web("Y", null);
            ret.add("lstAP", State.where(State.list("pushNotices"), "userId", r.form.get("entP.ceP0")));
            return ret;
        });
        FitServer.on("/apush/ap_b", PathsMineInfo::saveNotices);
    }

    /** The user's item of the named list whose key equals value, or null. */
    private static JsonObject mine(String list, String userId, String key, String value)
    {
        for (JsonElement e : State.where(State.where(State.list(list), "userId", userId), key, value))
            return e.getAsJsonObject();
        return null;
    }

    private static long num(JsonObject o, String key)
    {
        try
        {
            return Long.parseLong(State.str(o, key));
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /**
     * Newest first. flag "1": the first page, or with historyId only the messages newer than it;
     * flag "0": the page older than historyId.
     */
    private static JsonObject messageList(Req r)
    {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : State.where(State.where(State.list("messages"), "userId", r.f("userId")), "messageType", r.f("messageType")))
            items.add(e.getAsJsonObject());
        items.sort(Comparator.comparingLong((JsonObject o) -> num(o, "msgId")).reversed());
        long history = r.f("historyId").isEmpty() ? -1 : Long.parseLong(r.f("historyId"));
        JsonArray page = new JsonArray();
        boolean more = false;
        for (JsonObject item : items)
        {
            long id = num(item, "msgId");
            boolean wanted = history < 0 || ("0".equals(r.f("flag")) ? id < history : id > history);
            if (!wanted)
                continue;
            if (page.size() == PAGE)
                more = true;
            else
                page.add(item);
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("hasNextPage", more ? "1" : "0");
        ret.add("listMsgItem", page);
        return r.ok(ret);
    }

    /** Unread (isNewTag "1") counts: replies (type 4), likes (3), training reminders (5). */
    private static JsonObject messageNumber(Req r)
    {
        JsonObject ret = new JsonObject();
        String[][] counts = { { "commentNum", "4" }, { "likeNum", "3" }, { "remindNum", "5" } };
        for (String[] count : counts)
        {
            JsonArray of = State.where(State.where(State.list("messages"), "userId", r.f("userId")), "messageType", count[1]);
            ret.addProperty(count[0], String.valueOf(State.where(of, "isNewTag", "1").size()));
        }
        ret.addProperty("useComment", "解锁该动作将消耗能量");
        return r.ok(ret);
    }

    /** lstGetRecord: the user's records by girthType, from recordDate on when sent; lastRecordDate. */
    private static JsonObject weight(Req r)
    {
        JsonArray groups = new JsonArray();
        String last = "";
        for (String type : new String[] { "0", "1", "2", "3", "4", "5", "6", "7" })
        {
            JsonArray weights = new JsonArray();
            for (JsonElement e : State.where(State.where(State.list("weightRecords"), "userId", r.f("userId")), "girthType", type))
            {
                String date = State.str(e.getAsJsonObject(), "recordDate");
                if (date.compareTo(r.f("recordDate")) < 0)
                    continue;
                weights.add(e);
                last = date.compareTo(last) > 0 ? date : last;
            }
            if (weights.size() == 0)
                continue;
            JsonObject group = new JsonObject();
            group.addProperty("girthType", type);
            group.add("lstWeight", weights);
            groups.add(group);
        }
        JsonObject ret = new JsonObject();
        ret.add("lstGetRecord", groups);
        ret.addProperty("lastRecordDate", last);
        return r.ok(ret);
    }

    /** lstRecord: one record per user, girthType and day (the day part of recordDate). */
    private static JsonObject recordWeight(Req r)
    {
        JsonArray records;
        try
        {
            records = JsonParser.parseString(r.f("lstRecord")).getAsJsonArray();
        }
        catch (RuntimeException e)
        {
            return r.error("记录格式错误", "MESSAGE_3");
        }
        for (JsonElement e : records)
        {
            JsonObject in = e.getAsJsonObject();
            String date = State.str(in, "recordDate"), type = State.str(in, "girthType");
            if (date.length() < 10 || type.isEmpty())
                return r.error("记录格式错误", "MESSAGE_3");
            JsonObject record = null;
            for (JsonElement old : State.where(State.where(State.where(State.list("weightRecords"), "userId", r.f("userId")), "girthType", type), "recordDate", date.substring(0, 10)))
                record = old.getAsJsonObject();
            if (record == null)
            {
                record = new JsonObject();
                record.addProperty("userId", r.f("userId"));
                record.addProperty("girthType", type);
                record.addProperty("recordDate", date.substring(0, 10));
                State.list("weightRecords").add(record);
            }
            record.addProperty("weight", State.str(in, "weight"));
            record.addProperty("dataJson", State.str(in, "dataJson"));
            if ("0".equals(type) && r.user() != null)
                r.user().addProperty("currentWeight", State.str(in, "weight"));
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("result", "Y");
        ret.addProperty("entRet", "记录成功");
        return r.ok(ret);
    }

    /** flag "1" binds the scale to the user, "0" unbinds it; the answer is entRet {result, entRet}. */
    private static JsonObject bindScale(Req r)
    {
        JsonObject scale = mine("scaleDevices", r.f("userId"), "scaleDeviceId", r.f("scaleDeviceId")), ret = new JsonObject();
        boolean bind = "1".equals(r.f("flag"));
        if (r.f("scaleDeviceId").isEmpty())
            return r.error("缺少体脂秤", "MESSAGE_3");
        if (bind == (scale != null))
        {
            ret.addProperty("result", "N");
            ret.addProperty("entRet", bind ? "该体脂秤已绑定" : "未绑定该体脂秤");
            return r.ok(ret);
        }
        if (bind)
        {
            scale = new JsonObject();
            scale.addProperty("userId", r.f("userId"));
            scale.addProperty("scaleDeviceId", r.f("scaleDeviceId"));
            scale.addProperty("scaleName", r.f("scaleName"));
            State.list("scaleDevices").add(scale);
        }
        else
            State.list("scaleDevices").remove(scale);
        ret.addProperty("result", "Y");
        ret.addProperty("entRet", bind ? "绑定成功" : "解绑成功");
        return r.ok(ret);
    }

    /** ceP7: the reminders (noticeTime, noticeOnOff, weekList) replace the user's; ceP9-14: the switches. */
    private static JsonObject saveNotices(Req r)
    {
        String userId = r.form.get("entP.ceP0");
        JsonObject user = State.find("users", "userId", userId == null ? "" : userId);
        JsonArray notices;
        try
        {
            notices = JsonParser.parseString(r.form.getOrDefault("entP.ceP7", "")).getAsJsonArray();
        }
        catch (RuntimeException e)
        {
            return web("N", "提醒格式错误");
        }
        if (user == null)
            return web("N", "用户不存在");
        for (JsonElement e : State.where(State.list("pushNotices"), "userId", userId))
            State.list("pushNotices").remove(e);
        for (JsonElement e : notices)
        {
            JsonObject in = e.getAsJsonObject(), notice = new JsonObject();
            notice.addProperty("userId", userId);
            notice.addProperty("noticeTime", State.str(in, "noticeTime"));
            notice.addProperty("noticeOnOff", State.str(in, "noticeOnOff"));
            notice.add("weekList", in.get("weekList"));
            State.list("pushNotices").add(notice);
        }
        String[] flags = { "messageRemindFlag", "likeRemindFlag", "commentRemindFlag", "reminderFlag", "systemRemindFlag", "coachNotification" };
        for (int i = 0; i < flags.length; i++)
            if (r.form.containsKey("entP.ceP" + (9 + i)))
                user.addProperty(flags[i], r.form.get("entP.ceP" + (9 + i)));
        return web("Y", null);
    }

    /** The client-for-web answer: {"rs":"Y"} or {"rs":"N","message":...}. */
    private static JsonObject web(String rs, String message)
    {
        JsonObject o = new JsonObject();
        o.addProperty("rs", rs);
        if (message != null)
            o.addProperty("message", message);
        return o;
    }
}
