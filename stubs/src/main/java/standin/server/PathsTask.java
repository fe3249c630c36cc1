package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The challenges and the rest of fitmoudle: challenge lists, details, join, joined users,
 * winners, a challenge's courses; the medals received (a succeeded challenge's, training's and
 * weight's); the VIP goods and their orders (vipOrders: orderId, userId, commodityId,
 * commodityTitle, price, payState "0" unpaid, inputDate; payment is not served, so no order
 * becomes paid and no user VIP); the verification-code time. A user's join (challengeJoins:
 * missionId, userId, finishNum) is what the lists and details show: in progress until finishNum
 * reaches missionMainNum (succeeded), failed when the challenge ended (endDate before today) short
 * of it.
 */
class PathsTask
{
    static void add()
    {
        FitServer.on("/SFitWeb/sfit/getChallenge", r -> missions(r, false));
        FitServer.on("/SFitWeb/sfit/getJoinChallenge", r -> missions(r, true));
        FitServer.on("/SFitWeb/sfit/getJoinMission", r -> missions(r, true));
        FitServer.on("/SFitWeb/sfit/getChallengeDet", r -> {
            JsonObject mission = State.find("challenges", "missionId", r.f("missionId"));
            return mission == null ? r.error("挑战不存在", "MESSAGE_3") : r.ok(view(mission, r.f("userId"), true));
        });
        FitServer.on("/SFitWeb/sfit/joinMission", PathsTask::join);
        FitServer.on("/SFitWeb/sfit/getJoinChallengeUser", r -> {
            if (State.find("challenges", "missionId", r.f("missionId")) == null)
                return r.error("挑战不存在", "MESSAGE_3");
            JsonObject ret = new JsonObject();
            ret.add("lstJoinUser", joinUsers(r.f("missionId")));
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfit/getWinners", r -> {
            JsonObject mission = State.find("challenges", "missionId", r.f("missionId")), ret = new JsonObject();
            if (mission == null)
                return r.error("挑战不存在", "MESSAGE_3");
            JsonArray winners = mission.getAsJsonArray("lstReward").deepCopy();
            for (JsonElement e : winners)
                e.getAsJsonObject().addProperty("isUserTag", r.f("userId").equals(State.str(e.getAsJsonObject(), "userId")) ? "1" : "0");
            ret.add("lstReward", winners);
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfit/getMissionPlan", r -> {
            JsonObject mission = State.find("challenges", "missionId", r.f("missionId")), ret = new JsonObject();
            if (mission == null)
                return r.error("挑战不存在", "MESSAGE_3");
            JsonArray plans = new JsonArray();
            for (JsonElement id : mission.getAsJsonArray("lstPlanId"))
            {
                JsonObject plan = State.find("plans", "planId", id.getAsString()), train = new JsonObject();
                for (String key : new String[] { "planId", "planName", "imageURL", "calorie", "difficultyLevel", "apparatus", "energyFlag", "stateCode" })
                    train.addProperty(key, State.str(plan, key));
                train.addProperty("trainDuration", State.str(plan, "avgTime"));
                plans.add(train);
            }
            ret.add("lstTraint", plans);
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfit/receiveMedal", PathsTask::receiveMedal);
        FitServer.on("/SFitWeb/sfit/getVipCommodity", r -> r.ok(State.data.getAsJsonObject("vipCommodity")));
        FitServer.on("/SFitWeb/sfit/getAliSign", PathsTask::vipOrder);
        FitServer.on("/SFitWeb/sfit/aliCheckResults", r -> {
            JsonObject order = State.find("vipOrders", "orderId", r.f("orderId"));
            if (order == null || !r.f("userId").equals(State.str(order, "userId")))
                return r.error("订单不存在", "MESSAGE_3");
            return "1".equals(State.str(order, "payState")) ? r.ok(order) : r.error("支付未完成，未开通会员", "MESSAGE_4");
        });
        FitServer.on("/SFitWeb/sfit/getNeceData", r -> {
            if (!r.f("phoneNumber").matches("1\\d{10}"))
                return r.error("请输入正确的手机号", "MESSAGE_5");
            JsonObject ret = new JsonObject();
            ret.addProperty("timeKey", State.now());
            return r.ok(ret);
        });
    }

    /**
     * An unpaid order of the VIP package form.commodityId at its price; entRet: the order's id and
     * the pay parameters the payment SDK takes (orderInfo).
     */
    private static JsonObject vipOrder(Req r)
    {
        for (JsonElement p : State.data.getAsJsonObject("vipCommodity").getAsJsonArray("lstVipPackage"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("lstVipCommodity"))
            {
                JsonObject commodity = c.getAsJsonObject(), order = new JsonObject(), ret = new JsonObject();
                if (!r.f("commodityId").equals(State.str(commodity, "commodityId")))
                    continue;
                order.addProperty("orderId", State.newId());
                order.addProperty("userId", r.f("userId"));
                for (String key : new String[] { "commodityId", "commodityTitle", "price" })
                    order.addProperty(key, State.str(commodity, key));
                order.addProperty("payState", "0");
                order.addProperty("inputDate", State.now());
                State.list("vipOrders").add(order);
                ret.addProperty("orderId", State.str(order, "orderId"));
                ret.addProperty("orderInfo", "out_trade_no=" + State.str(order, "orderId") + "&subject=" + State.str(order, "commodityTitle") + "&total_amount=" + State.str(order, "price"));
                return r.ok(ret);
            }
        return r.error("会员套餐不存在", "MESSAGE_3");
    }

    /** lstMission: every challenge, or (mine) those the user joined. */
    private static JsonObject missions(Req r, boolean mine)
    {
        JsonArray list = new JsonArray();
        for (JsonElement e : State.list("challenges"))
            if (!mine || joinOf(State.str(e.getAsJsonObject(), "missionId"), r.f("userId")) != null)
                list.add(view(e.getAsJsonObject(), r.f("userId"), false));
        JsonObject ret = new JsonObject();
        ret.add("lstMission", list);
        return r.ok(ret);
    }

    /**
     * The challenge as the user sees it. stateCode "-1" not joined, "0" in progress, "1"
     * succeeded, "2" failed; buttonType "2" join, "3" ended, "1" in progress, "10" succeeded (the
     * prize draw), "4" failed.
     */
    private static JsonObject view(JsonObject mission, String userId, boolean details)
    {
        String missionId = State.str(mission, "missionId"), total = State.str(mission, "missionMainNum");
        JsonObject join = joinOf(missionId, userId), v = new JsonObject();
        for (String key : new String[] { "missionId", "missionName", "missionType", "imageURL", "comment", "introduce", "missionMain", "missionMainNum", "missionColorMain" })
            v.addProperty(key, State.str(mission, key));
        JsonArray users = joinUsers(missionId);
        v.addProperty("joinNumber", String.valueOf(users.size()));
        v.addProperty("numberOfParticipants", users.size() + "人参加");
        String state = join == null ? "-1" : state(mission, join), finish = join == null ? "0" : State.str(join, "finishNum");
        String[] button = join == null ? (ended(mission) ? new String[] { "3", "挑战已结束" } : new String[] { "2", "立即报名" })
                : "1".equals(state) ? new String[] { "10", "挑战成功，去抽奖" } : "2".equals(state) ? new String[] { "4", "挑战失败" } : new String[] { "1", "已报名，挑战中" };
        v.addProperty("stateCode", state);
        v.addProperty("missionState", "0".equals(state) ? "0" : "1");
        v.addProperty("missionMainFinishNum", finish);
        v.addProperty("stateIntr", join == null ? (ended(mission) ? "已结束" : "未报名") : "已完成" + finish + "/" + total);
        v.addProperty("buttonType", button[0]);
        v.addProperty("buttonName", button[1]);
        if (details)
            v.add("lstJoinUser", users);
        return v;
    }

    private static String state(JsonObject mission, JsonObject join)
    {
        if (Integer.parseInt(State.str(join, "finishNum")) >= Integer.parseInt(State.str(mission, "missionMainNum")))
            return "1";
        return ended(mission) ? "2" : "0";
    }

    private static boolean ended(JsonObject mission)
    {
        return LocalDate.parse(State.str(mission, "endDate")).isBefore(LocalDate.now());
    }

    private static JsonObject joinOf(String missionId, String userId)
    {
        for (JsonElement e : State.where(State.list("challengeJoins"), "missionId", missionId))
            if (!userId.isEmpty() && userId.equals(State.str(e.getAsJsonObject(), "userId")))
                return e.getAsJsonObject();
        return null;
    }

    /** The joined users, latest first, with their state in the challenge. */
    private static JsonArray joinUsers(String missionId)
    {
        JsonObject mission = State.find("challenges", "missionId", missionId);
        JsonArray joins = State.where(State.list("challengeJoins"), "missionId", missionId), users = new JsonArray();
        for (int i = joins.size() - 1; i >= 0; i--)
        {
            JsonObject join = joins.get(i).getAsJsonObject(), user = new JsonObject();
            for (String key : new String[] { "userId", "userName", "userImg", "isVip" })
                user.addProperty(key, State.str(join, key));
            user.addProperty("stateCode", state(mission, join));
            users.add(user);
        }
        return users;
    }

    /** Only an open challenge the user has not joined yet; the join starts at 0 done. */
    private static JsonObject join(Req r)
    {
        JsonObject mission = State.find("challenges", "missionId", r.f("missionId")), user = r.user();
        if (mission == null || user == null)
            return r.error("挑战不存在", "MESSAGE_3");
        if (joinOf(r.f("missionId"), r.f("userId")) != null)
            return r.error("你已经报名了这个挑战", "MESSAGE_4");
        if (ended(mission))
            return r.error("挑战已结束，无法报名", "MESSAGE_4");
        JsonObject join = new JsonObject();
        join.addProperty("missionId", r.f("missionId"));
        for (String key : new String[] { "userId", "userName", "userImg", "isVip" })
            join.addProperty(key, State.str(user, key));
        join.addProperty("finishNum", "0");
        State.list("challengeJoins").add(join);
        return r.ok(view(mission, r.f("userId"), true));
    }

    /**
     * lstMedal: the medals of form.medalType the user has earned and not received yet, each once
     * (receivedMedals keeps userId, medalId, missionId). A challenge's medal ("3") is earned by
     * succeeding in the challenge form.missionId that names it; a training ("1") or weight ("7")
     * medal once the user's trainRecords or weightRecords number its times. No other type earns one.
     */
    private static JsonObject receiveMedal(Req r)
    {
        String type = r.f("medalType"), records = "1".equals(type) ? "trainRecords" : "7".equals(type) ? "weightRecords" : null;
        JsonObject mission = State.find("challenges", "missionId", r.f("missionId")), ret = new JsonObject();
        JsonArray medals = new JsonArray();
        JsonObject join = mission == null ? null : joinOf(r.f("missionId"), r.f("userId"));
        for (JsonElement e : State.where(State.list("medals"), "medalType", type))
        {
            JsonObject medal = e.getAsJsonObject();
            boolean earned = "3".equals(type) ? join != null && "1".equals(state(mission, join)) && State.str(medal, "medalId").equals(State.str(mission, "medalId"))
                    : records != null && State.where(State.list(records), "userId", r.f("userId")).size() >= Integer.parseInt(State.str(medal, "times"));
            if (!earned || !State.where(State.where(State.where(State.list("receivedMedals"), "userId", r.f("userId")), "medalId", State.str(medal, "medalId")), "missionId", r.f("missionId")).isEmpty())
                continue;
            JsonObject got = new JsonObject();
            got.addProperty("userId", r.f("userId"));
            got.addProperty("medalId", State.str(medal, "medalId"));
            got.addProperty("missionId", r.f("missionId"));
            State.list("receivedMedals").add(got);
            medal = medal.deepCopy();
            medal.addProperty("getDate", State.now().substring(0, 10));
            medals.add(medal);
        }
        ret.addProperty("type", type);
        ret.add("lstMedal", medals);
        return r.ok(ret);
    }
}
