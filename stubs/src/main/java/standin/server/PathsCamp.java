package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The fat-loss camp (fitmoudle7): getLoseFatPlan. A camp (loseFatCamps) runs classDays days from
 * today + startOffset, so every run lands at the same point of it; day n's course cycles through
 * lstPlanId. A day is finished when lstFinished names it or the user has a train record of that
 * course on that date (trainRecords: userId, planId, moveTime "yyyy-MM-dd HH:mm:ss").
 */
class PathsCamp
{
    static void add()
    {
        FitServer.on("/SFitWeb/sfit/getLoseFatPlan", PathsCamp::loseFatPlan);
    }

    /** entLoseFatData: the camp; lstLoseFatPlan: its days. Only the camp's members may see it. */
    private static JsonObject loseFatPlan(Req r)
    {
        JsonObject camp = State.find("loseFatCamps", "loseFatId", r.f("loseFatId"));
        if (camp == null)
            return r.error("减脂营不存在", "MESSAGE_3");
        if (!camp.getAsJsonArray("lstMember").contains(new JsonPrimitive(r.f("userId"))))
            return r.error("您还没有报名这期减脂营", "MESSAGE_2");
        LocalDate today = LocalDate.now(), start = today.plusDays(Integer.parseInt(State.str(camp, "startOffset")));
        int days = Integer.parseInt(State.str(camp, "classDays")), finishDays = 0;
        JsonArray planIds = camp.getAsJsonArray("lstPlanId"), list = new JsonArray();
        for (int i = 0; i < days; i++)
        {
            LocalDate date = start.plusDays(i);
            String planId = planIds.get(i % planIds.size()).getAsString();
            boolean finish = camp.getAsJsonArray("lstFinished").contains(new JsonPrimitive(String.valueOf(i + 1))) || trained(r.f("userId"), planId, date);
            JsonObject plan = State.find("plans", "planId", planId), day = new JsonObject();
            JsonElement links = camp.getAsJsonObject("planVideos").get(planId);
            day.addProperty("planId", planId);
            day.addProperty("planName", plan == null ? "" : State.str(plan, "planName"));
            day.addProperty("finishFlag", finish ? "1" : "0");
            day.addProperty("todayFlag", date.equals(today) ? "1" : "0");
            day.add("linkUrls", links == null ? new JsonArray() : links);
            list.add(day);
            finishDays += finish ? 1 : 0;
        }
        JsonObject info = new JsonObject(), ret = new JsonObject();
        for (String key : new String[] { "classTitle", "classComment", "imageURL", "renewalLink" })
            info.addProperty(key, State.str(camp, key));
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM.dd");
        info.addProperty("classDate", start.format(md) + "-" + start.plusDays(days - 1).format(md));
        info.addProperty("finishDays", String.valueOf(finishDays));
        ret.add("entLoseFatData", info);
        ret.add("lstLoseFatPlan", list);
        return r.ok(ret);
    }

    private static boolean trained(String userId, String planId, LocalDate date)
    {
        for (JsonElement e : State.where(State.where(State.list("trainRecords"), "userId", userId), "planId", planId))
            if (State.str(e.getAsJsonObject(), "moveTime").startsWith(date.toString()))
                return true;
        return false;
    }
}
