package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Training (fitmoudle3): finishPlan, the punch card that uploads a finished training. It adds the
 * user's train record (trainRecords: historyId, userId, planId, individualId, planName, moveTime,
 * trainDuration in seconds, calorie, feelingCode, imageURL, customDetailId, loseFatId, flg "1"
 * punched, inputDate) and counts it into the user's trainCount and trainTime (minutes).
 */
class PathsTraining
{
    static void add()
    {
        FitServer.on("/SFitWeb/sfit/finishPlan", PathsTraining::finishPlan);
    }

    /** entRet: the record. The same training (moveTime) punched again gives the record it has. */
    private static JsonObject finishPlan(Req r)
    {
        JsonObject user = r.user();
        if (user == null)
            return r.error("用户不存在", "MESSAGE_2");
        if (r.f("planId").isEmpty() || r.f("moveTime").isEmpty() || r.num("trainDuration", -1) < 0)
            return r.error("训练数据不完整", "MESSAGE_3");
        if (!r.f("feelingCode").matches("[012]"))
            return r.error("请先选择本次训练感受", "MESSAGE_3");
        for (JsonElement e : State.where(State.list("trainRecords"), "userId", r.f("userId")))
            if (r.f("moveTime").equals(State.str(e.getAsJsonObject(), "moveTime")))
                return r.ok(e);
        JsonObject plan = State.find("plans", "planId", r.f("planId")), record = new JsonObject();
        record.addProperty("historyId", State.newId());
        record.addProperty("userId", r.f("userId"));
        for (String key : new String[] { "planId", "individualId", "moveTime", "trainDuration", "calorie", "feelingCode", "imageURL", "customDetailId", "loseFatId" })
            record.addProperty(key, r.f(key));
        record.addProperty("planName", plan == null ? "" : State.str(plan, "planName"));
        record.addProperty("energyFlag", plan == null ? "0" : State.str(plan, "energyFlag"));
        record.addProperty("flg", "1");
        record.addProperty("inputDate", State.now());
        State.list("trainRecords").add(record);
        user.addProperty("trainCount", String.valueOf(Integer.parseInt("0" + State.str(user, "trainCount")) + 1));
        user.addProperty("trainTime", String.valueOf(Integer.parseInt("0" + State.str(user, "trainTime")) + r.num("trainDuration", 0) / 60));
        return r.ok(record);
    }
}
