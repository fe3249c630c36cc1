package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Custom plans (TrainPresenter): the preview of a plan for the options sent, with or without its
 * rest days; the user's plan's branch (customPlans: userId, targetCode, difficultCode,
 * customDays from today + startOffset; the options' names in customTargets and customDifficults);
 * outOrder, which clears the user's orderf.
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
        FitServer.on("/SFitWeb/sfit/getCusPlanPrevPlan", r -> preview(r, false));
        FitServer.on("/SFitWeb/sfit/getCusPlanPrevPlanWithRest", r -> preview(r, true));
        FitServer.on("/SFitWeb/sfit/getTailorbranch", PathsCamp::tailorBranch);
        FitServer.on("/SFitWeb/sfit/outOrder", r -> {
            JsonObject user = r.user();
            if (user == null)
                return r.error("用户不存在", "MESSAGE_2");
            user.addProperty("orderf", "0");
            return r.ok(new JsonObject());
        });
    }

    /**
     * lstCusP: a week of the plan for form.targetCode, difficultCode and weekTimes. The weekTimes
     * training days are spread over the week, each with difficultCode + 1 of the target's courses
     * in turn; with rest, the rest days (no courses) stand between them.
     */
    private static JsonObject preview(Req r, boolean rest)
    {
        JsonObject target = State.find("customTargets", "targetCode", r.f("targetCode"));
        int times = r.num("weekTimes", 0), courses = r.num("difficultCode", 0) + 1, n = 0;
        if (target == null || State.find("customDifficults", "difficultCode", r.f("difficultCode")) == null || times < 1 || times > 7)
            return r.error("请选择健身目标、难度和每周训练天数", "MESSAGE_3");
        JsonArray planIds = target.getAsJsonArray("lstPlanId"), days = new JsonArray();
        for (int i = 0; i < 7; i++)
        {
            boolean train = i * times % 7 < times;
            if (!train && !rest)
                continue;
            JsonObject day = new JsonObject();
            JsonArray order = new JsonArray();
            for (int k = 0; train && k < Math.min(courses, planIds.size()); k++)
            {
                JsonObject plan = State.find("plans", "planId", planIds.get(n++ % planIds.size()).getAsString()), course = new JsonObject();
                for (String key : new String[] { "planId", "planName", "imageURL", "calorie", "difficultyLevel", "apparatus" })
                    course.addProperty(key, State.str(plan, key));
                course.addProperty("trainDuration", State.str(plan, "avgTime"));
                order.add(course);
            }
            day.addProperty("noDay", String.valueOf(days.size() + 1));
            day.addProperty("lockStatus", "0");
            day.add("lstOrder", order);
            days.add(day);
        }
        JsonObject ret = new JsonObject();
        ret.add("lstCusP", days);
        return r.ok(ret);
    }

    /**
     * The user's plan's target and difficulty; branchFlg "1" once its customDays are over (the
     * month's feedback), else "0".
     */
    private static JsonObject tailorBranch(Req r)
    {
        JsonObject plan = State.find("customPlans", "userId", r.f("userId")), ret = new JsonObject();
        if (plan == null)
            return r.error("还没有定制计划", "MESSAGE_3");
        ret.addProperty("targetCode", State.str(plan, "targetCode"));
        ret.addProperty("targetName", State.str(State.find("customTargets", "targetCode", State.str(plan, "targetCode")), "targetName"));
        ret.addProperty("difficultCode", State.str(plan, "difficultCode"));
        ret.addProperty("difficultName", State.str(State.find("customDifficults", "difficultCode", State.str(plan, "difficultCode")), "difficultName"));
        LocalDate end = LocalDate.now().plusDays(Integer.parseInt(State.str(plan, "startOffset")) + Integer.parseInt(State.str(plan, "customDays")));
        ret.addProperty("branchFlg", end.isAfter(LocalDate.now()) ? "0" : "1");
        return r.ok(ret);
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
