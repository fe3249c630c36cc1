package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Courses, the action library and music (fitmoudle8). Lessons are plans (with lstStag of lstActId),
 * multi-lesson plans coursePlans (lstIndividualId), collections courseGroups; planClassify lists
 * the classifies (curriculumtype "2" a collection by groupId, "4" energy courses). Joining a plan
 * adds {userId, planId} to joinedPlans. Energy actions (unlockEnergy above 0) open until the
 * user's actionEndTime (ms) in energyAccounts; unlocking costs actionUnlock.needEnergy.
 */
class PathsCourses
{
    static void add()
    {
        FitServer.on("/SFitWeb/sfit/getPlanClassify", PathsCourses::planClassify);
        FitServer.on("/SFitWeb/sfit/getClassifyPlan", PathsCourses::classifyPlan);
        FitServer.on("/SFitWeb/sfit/getGrpPlan", PathsCourses::grpPlan);
        FitServer.on("/SFitWeb/sfit/getPlanDet", PathsCourses::planDet);
        FitServer.on("/SFitWeb/sfit/joinPlan", r -> {
            if (State.find("coursePlans", "planId", r.f("planId")) == null)
                return r.error("课程不存在", "MESSAGE_3");
            if (!joined(r, r.f("planId")))
            {
                JsonObject join = new JsonObject();
                join.addProperty("userId", r.f("userId"));
                join.addProperty("planId", r.f("planId"));
                State.list("joinedPlans").add(join);
            }
            return r.ok(new JsonObject());
        });
        FitServer.on("/SFitWeb/sfit/getActClassify", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : State.list("actionClassify"))
            {
                JsonObject classify = new JsonObject();
                String id = State.str(e.getAsJsonObject(), "classifyId");
                classify.addProperty("actClassifyId", id);
                classify.addProperty("actClassifyName", State.str(e.getAsJsonObject(), "classifyName"));
                classify.addProperty("actNum", String.valueOf(State.where(State.list("actions"), "classifyId", id).size()));
                list.add(classify);
            }
            return actions(r, "lstActClassifyInfo", list);
        });
        FitServer.on("/SFitWeb/sfit/selAction", r -> actions(r, "lstActDetInfo", found(r, "classifyId", r.f("actClassifyId").isEmpty() ? "-" : r.f("actClassifyId"), "")));
        FitServer.on("/SFitWeb/sfit/searchAction", r -> actions(r, "lstActDetInfo", found(r, "", "", r.f("keyWord").trim().isEmpty() ? "\n" : r.f("keyWord").trim())));
        FitServer.on("/SFitWeb/sfit/relateAction", r -> {
            JsonObject action = State.find("actions", "actionId", r.f("actionId"));
            if (action == null)
                return r.error("动作不存在", "MESSAGE_3");
            JsonArray list = new JsonArray();
            for (JsonElement e : found(r, "", "", ""))
                if (!State.str(e.getAsJsonObject(), "actionId").equals(r.f("actionId"))
                        && (State.str(e.getAsJsonObject(), "classifyId").equals(State.str(action, "classifyId")) || State.str(e.getAsJsonObject(), "part").equals(State.str(action, "part"))))
                    list.add(e);
            return actions(r, "lstActDetInfo", list);
        });
        FitServer.on("/SFitWeb/sfit/getUserEnergyDet", r -> {
            JsonObject ret = State.data.getAsJsonObject("actionUnlock").deepCopy();
            ret.addProperty("energyValue", State.str(account(r), "energyValue"));
            ret.addProperty("endTime", endTime(r));
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfit/unlockAction", r -> {
            JsonObject account = account(r), unlock = State.data.getAsJsonObject("actionUnlock");
            int energy = Integer.parseInt(State.str(account, "energyValue")), need = Integer.parseInt(State.str(unlock, "needEnergy"));
            if (energy < need)
                return r.error("能量不足，无法解锁", "MESSAGE_4");
            long from = endTime(r).isEmpty() ? System.currentTimeMillis() : Long.parseLong(endTime(r));
            account.addProperty("energyValue", String.valueOf(energy - need));
            account.addProperty("actionEndTime", String.valueOf(from + Long.parseLong(State.str(unlock, "unlockDays")) * 86400000L));
            JsonObject ret = new JsonObject();
            ret.addProperty("energyValue", State.str(account, "energyValue"));
            ret.addProperty("endTime", endTime(r));
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfitduiba/signSearch", r -> {
            JsonObject duiba = new JsonObject(), ret = new JsonObject();
            duiba.addProperty("status", "1");
            duiba.addProperty("todaySigned", "false");
            duiba.addProperty("autourl", "https://activity.fitness.example/sign?uid=" + r.f("userId"));
            ret.add("duibaEnt", duiba);
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfit/getMusicCategoryList", r -> {
            JsonObject ret = new JsonObject();
            ret.add("lstCategory", State.list("musicCategories"));
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfit/getMusicList", r -> {
            JsonObject category = State.find("musicCategories", "categoryId", r.f("categoryId"));
            if (category == null)
                return r.error("音乐分类不存在", "MESSAGE_3");
            JsonObject ret = category.deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement e : State.where(State.list("music"), "categoryId", r.f("categoryId")))
            {
                JsonObject music = e.getAsJsonObject().deepCopy();
                // the stand-in answers no audio: the download saves what the server replies
                if (State.str(music, "musicUrl").isEmpty())
                    music.addProperty("musicUrl", System.getProperty("standin.server") + "/music/" + State.str(music, "musicId") + ".mp3");
                list.add(music);
            }
            ret.add("lstMusic", list);
            return r.ok(ret);
        });
    }

    private static boolean joined(Req r, String planId)
    {
        return !State.where(State.where(State.list("joinedPlans"), "userId", r.f("userId").isEmpty() ? "-" : r.f("userId")), "planId", planId).isEmpty();
    }

    /** The user's energy account, created with no energy. */
    static JsonObject account(Req r)
    {
        JsonObject account = State.find("energyAccounts", "userId", r.f("userId"));
        if (account == null)
        {
            account = new JsonObject();
            account.addProperty("userId", r.f("userId"));
            account.addProperty("energyValue", "0");
            account.addProperty("actionEndTime", "");
            State.list("energyAccounts").add(account);
        }
        return account;
    }

    /** The user's unlock end (ms) while it lasts, else "". */
    private static String endTime(Req r)
    {
        String end = State.str(account(r), "actionEndTime");
        return !end.isEmpty() && Long.parseLong(end) > System.currentTimeMillis() ? end : "";
    }

    /** Actions (not rests) whose key equals value (all when key is ""), whose name contains word. */
    private static JsonArray found(Req r, String key, String value, String word)
    {
        JsonArray list = new JsonArray();
        for (JsonElement e : State.where(State.list("actions"), "type", "0"))
        {
            JsonObject action = e.getAsJsonObject();
            if ((key.isEmpty() || value.equals(State.str(action, key))) && State.str(action, "name").contains(word))
                list.add(action);
        }
        return list;
    }

    /** entRet: name = list (actions marked energyActFlag, endTime), and the user's unlock endTime. */
    private static JsonObject actions(Req r, String name, JsonArray list)
    {
        JsonArray out = new JsonArray();
        for (JsonElement e : list)
        {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (item.has("actionId"))
            {
                boolean energy = !State.str(item, "unlockEnergy").matches("0?");
                item.addProperty("energyActFlag", energy ? "1" : "0");
                item.addProperty("endTime", energy ? endTime(r) : "");
            }
            out.add(item);
        }
        JsonObject ret = new JsonObject();
        ret.add(name, out);
        ret.addProperty("endTime", endTime(r));
        return r.ok(ret);
    }

    /** planClassify as the classify list: classifyId, groupId, curriculumtype, curriculumName, courseNumber. */
    private static JsonObject planClassify(Req r)
    {
        JsonArray list = new JsonArray();
        for (JsonElement e : State.list("planClassify"))
        {
            JsonObject c = e.getAsJsonObject(), item = new JsonObject();
            JsonObject group = State.find("courseGroups", "groupId", State.str(c, "groupId"));
            item.addProperty("classifyId", State.str(c, "categoryId"));
            item.addProperty("groupId", State.str(c, "groupId"));
            item.addProperty("curriculumtype", State.str(c, "curriculumtype").isEmpty() ? "1" : State.str(c, "curriculumtype"));
            item.addProperty("curriculumName", State.str(c, "categoryName"));
            item.addProperty("curriculumImageUrl", State.str(c, "imageURL"));
            int count = 0;
            if (group != null)
                for (JsonElement g : group.getAsJsonArray("lstGroup"))
                    count += g.getAsJsonObject().getAsJsonArray("lstPlanId").size();
            else
                count = State.where(State.list("plans"), "categoryId", State.str(c, "categoryId")).size()
                        + State.where(State.list("coursePlans"), "categoryId", State.str(c, "categoryId")).size();
            item.addProperty("courseNumber", String.valueOf(count));
            list.add(item);
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("curriculumName", "全部课程");
        ret.add("lstCurriculum", list);
        return r.ok(ret);
    }

    /** A lesson or plan as a list item (TrainData); plans count their lessons in trainDuration. */
    private static JsonObject item(Req r, JsonObject plan)
    {
        JsonObject o = new JsonObject();
        for (String key : new String[] { "planId", "planName", "imageURL", "difficultyLevel", "apparatus", "calorie", "numberOfParticipants", "energyFlag", "summary" })
            o.addProperty(key, State.str(plan, key));
        o.addProperty("trainDuration", plan.has("lstIndividualId") ? String.valueOf(plan.getAsJsonArray("lstIndividualId").size()) : State.str(plan, "avgTime"));
        o.addProperty("stateCode", joined(r, State.str(plan, "planId")) ? "1" : "0");
        return o;
    }

    /**
     * A classify's plans (lstTraint) and lessons (lstIndividual): by classifyId, else by
     * curriculumType unless "0"; only names containing keyWord.
     */
    private static JsonObject classifyPlan(Req r)
    {
        String classify = !r.f("classifyId").isEmpty() ? r.f("classifyId") : "0".equals(r.f("curriculumType")) ? "" : r.f("curriculumType");
        JsonObject category = State.find("planClassify", "categoryId", classify), ret = new JsonObject();
        ret.addProperty("curriculumName", category == null ? "全部课程" : State.str(category, "categoryName"));
        String[][] sections = { { "coursePlans", "lstTraint" }, { "plans", "lstIndividual" } };
        for (String[] section : sections)
        {
            JsonArray list = new JsonArray();
            for (JsonElement e : State.where(State.list(section[0]), "categoryId", classify))
                if (State.str(e.getAsJsonObject(), "planName").contains(r.f("keyWord")))
                    list.add(item(r, e.getAsJsonObject()));
            ret.add(section[1], list);
        }
        return r.ok(ret);
    }

    private static JsonObject grpPlan(Req r)
    {
        JsonObject group = State.find("courseGroups", "groupId", r.f("groupId"));
        if (group == null)
            return r.error("课程合集不存在", "MESSAGE_3");
        JsonObject ret = group.deepCopy();
        for (JsonElement g : ret.getAsJsonArray("lstGroup"))
        {
            JsonArray lessons = new JsonArray();
            for (JsonElement id : g.getAsJsonObject().getAsJsonArray("lstPlanId"))
                lessons.add(item(r, State.find("plans", "planId", id.getAsString())));
            g.getAsJsonObject().add("lstIndividual", lessons);
        }
        return r.ok(ret);
    }

    /**
     * entPlan for a multi-lesson plan, entSinP (with its stages' actions) for a lesson; a lesson's
     * finishNumber is how many times this user has trained it (their train records of it).
     */
    private static JsonObject planDet(Req r)
    {
        JsonObject plan = State.find("coursePlans", "planId", r.f("planId")), ret = new JsonObject();
        if (plan != null)
        {
            JsonObject entPlan = item(r, plan);
            for (String key : new String[] { "part", "avgTime", "trainFrequency" })
                entPlan.addProperty(key, State.str(plan, key));
            entPlan.addProperty("sectionCount", State.str(entPlan, "trainDuration"));
            JsonArray lessons = new JsonArray();
            for (JsonElement id : plan.getAsJsonArray("lstIndividualId"))
                lessons.add(item(r, State.find("plans", "planId", id.getAsString())));
            entPlan.add("lstIndividual", lessons);
            ret.add("entPlan", entPlan);
            return r.ok(ret);
        }
        JsonObject lesson = State.find("plans", "planId", r.f("planId"));
        if (lesson == null)
            return r.error("课程不存在", "MESSAGE_3");
        JsonObject entSinP = item(r, lesson);
        entSinP.remove("planId");
        entSinP.addProperty("individualId", State.str(lesson, "planId"));
        entSinP.addProperty("individualName", State.str(lesson, "planName"));
        entSinP.addProperty("individualTrainDuration", State.str(lesson, "avgTime"));
        entSinP.addProperty("individualCalorie", State.str(lesson, "calorie"));
        entSinP.addProperty("individualDifficultyLevel", State.str(lesson, "difficultyLevel"));
        entSinP.addProperty("stageCode", "1");
        entSinP.addProperty("finishNumber", String.valueOf(State.where(State.where(State.list("trainRecords"), "userId", r.f("userId")), "individualId", State.str(lesson, "planId")).size()));
        int actionNum = 0;
        JsonArray stages = new JsonArray();
        for (JsonElement s : lesson.getAsJsonArray("lstStag"))
        {
            JsonObject stage = s.getAsJsonObject().deepCopy();
            JsonArray acts = new JsonArray();
            for (JsonElement id : stage.getAsJsonArray("lstActId"))
                acts.add(State.find("actions", "actionId", id.getAsString()));
            stage.remove("lstActId");
            stage.addProperty("actNum", String.valueOf(acts.size()));
            stage.add("lstAction", acts);
            actionNum += acts.size();
            stages.add(stage);
        }
        entSinP.addProperty("actionNum", String.valueOf(actionNum));
        entSinP.add("lstStag", stages);
        ret.add("entSinP", entSinP);
        return r.ok(ret);
    }
}
