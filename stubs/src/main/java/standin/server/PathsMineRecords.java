package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Mine (fitmoudle10): the physical test (its actions, scoring the answers, history, recommended
 * courses) and the train records (day, week, month and total pages, all records, one record's
 * details, share posters). Sections: phyTest (bgm and stages; test actions carry lstOption with
 * scores), phyLevels (minPercent, levelCode, levelName), phyRecommends (by levelCode),
 * phyResults (userId, phyTestEs, phyDate, levelCode, levelName, fitNumber, lstPhyScore),
 * trainRecords (as PathsTraining adds them: trainDuration in seconds, imageURL the photo; seed
 * records give daysAgo and time, made into moveTime at start), sharePosters. getRecommendPlan
 * answers the head of the training page (entTotal) from the records.
 */
class PathsMineRecords
{
    private static final int PAGE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void add()
    {
        for (JsonElement e : State.list("trainRecords"))
            if (e.getAsJsonObject().has("daysAgo"))
                e.getAsJsonObject().addProperty("moveTime", LocalDate.now().minusDays(Long.parseLong(State.str(e.getAsJsonObject(), "daysAgo"))) + " " + State.str(e.getAsJsonObject(), "time"));
        FitServer.on("/SFitWeb/sfitphytest/getPhyAct", r -> r.ok(State.data.getAsJsonObject("phyTest")));
        FitServer.on("/SFitWeb/sfitphytest/getPhyResult", PathsMineRecords::phyResult);
        FitServer.on("/SFitWeb/sfitphytest/getPhyHistory", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : State.where(State.list("phyResults"), "userId", r.f("userId")))
                list.add(e);
            JsonArray newest = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--)
                newest.add(list.get(i));
            JsonObject ret = new JsonObject();
            ret.add("lstPhyRes", newest);
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfitphytest/getPhyRecommend", r -> {
            JsonArray results = State.where(State.list("phyResults"), "userId", r.f("userId"));
            if (results.size() == 0)
                return r.error("还没有体能测试记录", "MESSAGE_3");
            String level = State.str(results.get(results.size() - 1).getAsJsonObject(), "levelCode");
            JsonObject ret = new JsonObject();
            ret.add("lstPhyRec", State.where(State.list("phyRecommends"), "levelCode", level));
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfit/getTrainSection", PathsMineRecords::trainSection);
        FitServer.on("/SFitWeb/sfit/getTrainData", PathsMineRecords::trainData);
        FitServer.on("/SFitWeb/sfit/getTrainDataTotal", r -> {
            List<JsonObject> all = records(r.f("userId"));
            JsonObject data = summary(all, "");
            data.addProperty("nextTrainDuration", String.valueOf((minutes(all) / 100 + 1) * 100));
            Map<String, List<JsonObject>> weeks = group(all, d -> d.with(DayOfWeek.MONDAY).toString());
            String bestWeek = "";
            for (String week : weeks.keySet())
                if (bestWeek.isEmpty() || minutes(weeks.get(week)) > minutes(weeks.get(bestWeek)))
                    bestWeek = week;
            data.addProperty("weekLongestTrainData", bestWeek.isEmpty() ? "" : String.valueOf(minutes(weeks.get(bestWeek))));
            data.addProperty("weekLongestTrainDate", bestWeek);
            return trainRet(r, data, all);
        });
        FitServer.on("/SFitWeb/sfit/getTrainRecord", r -> {
            List<JsonObject> all = records(r.f("userId"));
            JsonArray newest = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--)
                newest.add(all.get(i));
            List<JsonObject> page = new ArrayList<>();
            for (JsonElement e : Req.page(newest, "moveTime", r.f("moveTime"), PAGE))
                page.add(e.getAsJsonObject());
            return monthList(r, page, all);
        });
        FitServer.on("/SFitWeb/sfit/getMonthTrainRecord", r -> {
            if (!r.f("moveTime").matches("\\d{4}-\\d{2}"))
                return r.error("请选择月份", "MESSAGE_3");
            List<JsonObject> all = records(r.f("userId")), month = new ArrayList<>();
            for (JsonObject o : all)
                if (State.str(o, "moveTime").startsWith(r.f("moveTime")))
                    month.add(0, o);
            return monthList(r, month, all);
        });
        FitServer.on("/SFitWeb/sfit/getTrainDetails", PathsMineRecords::trainDetails);
        FitServer.on("/SFitWeb/sfit/getRecommendPlan", PathsMineRecords::recommendPlan);
        FitServer.on("/SFitWeb/sfit/getSharePoster", r -> {
            JsonObject ret = new JsonObject();
            ret.add("lstMaterial", State.list("sharePosters"));
            return r.ok(ret);
        });
    }

    /**
     * optJson: {"lstUserOpt":[{"actionId","code"}]}, one answer for each test action. The score of
     * an action is its chosen option's score out of its best option; the level follows the percent.
     */
    private static JsonObject phyResult(Req r)
    {
        if (r.user() == null)
            return r.error("请先登录", "MESSAGE_2");
        Map<String, String> answers = new LinkedHashMap<>();
        try
        {
            for (JsonElement e : JsonParser.parseString(r.f("optJson")).getAsJsonObject().getAsJsonArray("lstUserOpt"))
                answers.put(State.str(e.getAsJsonObject(), "actionId"), State.str(e.getAsJsonObject(), "code"));
        }
        catch (RuntimeException e)
        {
            return r.error("测试结果有误", "MESSAGE_3");
        }
        JsonArray scores = new JsonArray();
        int got = 0, full = 0;
        for (JsonElement stage : State.data.getAsJsonObject("phyTest").getAsJsonArray("lstStag"))
            for (JsonElement a : stage.getAsJsonObject().getAsJsonArray("lstAction"))
            {
                JsonObject action = a.getAsJsonObject();
                if (!action.has("lstOption") || action.getAsJsonArray("lstOption").size() == 0)
                    continue;
                int score = -1, best = 0;
                for (JsonElement o : action.getAsJsonArray("lstOption"))
                {
                    int value = Integer.parseInt(State.str(o.getAsJsonObject(), "score"));
                    best = Math.max(best, value);
                    if (State.str(o.getAsJsonObject(), "code").equals(answers.get(State.str(action, "actionId"))))
                        score = value;
                }
                if (score < 0)
                    return r.error("测试未完成", "MESSAGE_3");
                JsonObject item = new JsonObject();
                item.addProperty("name", State.str(action, "name"));
                item.addProperty("getScore", String.valueOf(score));
                item.addProperty("fullScore", String.valueOf(best));
                scores.add(item);
                got += score;
                full += best;
            }
        int percent = full == 0 ? 0 : got * 100 / full;
        JsonObject result = new JsonObject(), level = null;
        for (JsonElement e : State.list("phyLevels"))
            if (level == null && percent >= Integer.parseInt(State.str(e.getAsJsonObject(), "minPercent")))
                level = e.getAsJsonObject();
        result.addProperty("userId", r.f("userId"));
        result.addProperty("phyTestEs", State.newId());
        result.addProperty("phyDate", State.now().substring(0, 10));
        result.addProperty("levelCode", State.str(level, "levelCode"));
        result.addProperty("levelName", State.str(level, "levelName"));
        result.addProperty("fitNumber", String.valueOf(percent));
        result.add("lstPhyScore", scores);
        State.list("phyResults").add(result);
        return r.ok(result);
    }

    /**
     * entTotal: the user's trainings, days, punched days (flg "1"), the run of days up to today (or
     * yesterday, when today has none yet), calorie, minutes, the next hundred minutes as the goal,
     * the last training's minutes and the user's grade.
     */
    private static JsonObject recommendPlan(Req r)
    {
        JsonObject user = r.user(), total = new JsonObject(), ret = new JsonObject();
        if (user == null)
            return r.error("请先登录", "MESSAGE_2");
        List<JsonObject> all = records(r.f("userId")), punched = new ArrayList<>();
        for (JsonObject o : all)
            if ("1".equals(State.str(o, "flg")))
                punched.add(o);
        Map<String, List<JsonObject>> days = group(all, LocalDate::toString);
        LocalDate last = LocalDate.now().minusDays(days.containsKey(LocalDate.now().toString()) ? 0 : 1);
        int run = 0, minutes = minutes(all);
        while (days.containsKey(last.minusDays(run).toString()))
            run++;
        total.addProperty("trainNums", String.valueOf(all.size()));
        total.addProperty("trainDays", String.valueOf(days.size()));
        total.addProperty("punchDays", String.valueOf(group(punched, LocalDate::toString).size()));
        total.addProperty("continuousDays", String.valueOf(run));
        total.addProperty("calorie", String.valueOf(calorie(all)));
        total.addProperty("trainDuration", String.valueOf(minutes));
        total.addProperty("nextTrainDuration", String.valueOf((minutes / 100 + 1) * 100));
        total.addProperty("lastTrainDuration", String.valueOf(all.isEmpty() ? 0 : minutes(all.subList(all.size() - 1, all.size()))));
        total.addProperty("levelName", State.str(user, "gradeName"));
        ret.add("entTotal", total);
        return r.ok(ret);
    }

    /** The user's records, oldest first. */
    private static List<JsonObject> records(String userId)
    {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : State.where(State.list("trainRecords"), "userId", userId))
            list.add(e.getAsJsonObject());
        list.sort((a, b) -> State.str(a, "moveTime").compareTo(State.str(b, "moveTime")));
        return list;
    }

    private static LocalDate day(JsonObject record)
    {
        return LocalDateTime.parse(State.str(record, "moveTime"), TIME).toLocalDate();
    }

    private static int minutes(List<JsonObject> list)
    {
        double seconds = 0;
        for (JsonObject o : list)
            seconds += Double.parseDouble("0" + State.str(o, "trainDuration"));
        return (int) Math.round(seconds / 60);
    }

    private static int calorie(List<JsonObject> list)
    {
        double sum = 0;
        for (JsonObject o : list)
            sum += Double.parseDouble("0" + State.str(o, "calorie"));
        return (int) Math.round(sum);
    }

    /** Records by the key of their date, in date order. */
    private static Map<String, List<JsonObject>> group(List<JsonObject> list, Function<LocalDate, String> key)
    {
        Map<String, List<JsonObject>> map = new TreeMap<>();
        for (JsonObject o : list)
            map.computeIfAbsent(key.apply(day(o)), k -> new ArrayList<>()).add(o);
        return map;
    }

    /** entTrainData for the records of one period: counts, totals, the best day and the longest run of days. */
    private static JsonObject summary(List<JsonObject> list, String trainDate)
    {
        Map<String, List<JsonObject>> days = group(list, LocalDate::toString);
        String bestDay = "", runStart = "", start = "";
        int run = 0, longest = 0;
        LocalDate last = null;
        for (String d : days.keySet())
        {
            if (bestDay.isEmpty() || minutes(days.get(d)) > minutes(days.get(bestDay)))
                bestDay = d;
            LocalDate date = LocalDate.parse(d);
            run = last != null && last.plusDays(1).equals(date) ? run + 1 : 1;
            start = run == 1 ? d : start;
            if (run > longest)
            {
                longest = run;
                runStart = start;
            }
            last = date;
        }
        JsonObject data = new JsonObject();
        data.addProperty("trainNums", String.valueOf(list.size()));
        data.addProperty("trainDays", String.valueOf(days.size()));
        data.addProperty("trainDuration", String.valueOf(minutes(list)));
        data.addProperty("calorie", String.valueOf(calorie(list)));
        data.addProperty("decoratioCount", "0");
        data.addProperty("trainDate", trainDate);
        data.addProperty("longestTrainData", bestDay.isEmpty() ? "" : String.valueOf(minutes(days.get(bestDay))));
        data.addProperty("longestTrainDate", bestDay);
        data.addProperty("longestContinuousData", longest > 1 ? String.valueOf(longest) : "");
        data.addProperty("longestContinuousDate", longest > 1 ? runStart : "");
        return data;
    }

    /** entTrainData, the (empty) medals of the period and its days, newest first. */
    private static JsonObject trainRet(Req r, JsonObject data, List<JsonObject> list)
    {
        JsonObject ret = new JsonObject();
        ret.add("entTrainData", data);
        ret.add("lstMedal", new JsonArray());
        ret.add("lstDay", days(list, records(r.f("userId"))));
        return r.ok(ret);
    }

    private static JsonArray days(List<JsonObject> list, List<JsonObject> all)
    {
        JsonArray days = new JsonArray();
        Map<String, List<JsonObject>> byDay = new TreeMap<>(Comparator.reverseOrder());
        byDay.putAll(group(list, LocalDate::toString));
        for (String d : byDay.keySet())
        {
            JsonObject day = new JsonObject();
            JsonArray items = new JsonArray();
            for (int i = byDay.get(d).size() - 1; i >= 0; i--)
                items.add(item(byDay.get(d).get(i), all));
            day.addProperty("dayTime", d);
            day.addProperty("trainDuration", minutes(byDay.get(d)) + "分钟");
            day.addProperty("calorie", calorie(byDay.get(d)) + "千卡");
            day.add("lstItem", items);
            days.add(day);
        }
        return days;
    }

    /** One record as the lists show it; time is how many times the user has done this course so far. */
    private static JsonObject item(JsonObject o, List<JsonObject> all)
    {
        int times = 0;
        for (JsonObject a : all)
            if (State.str(a, "planId").equals(State.str(o, "planId")) && State.str(a, "moveTime").compareTo(State.str(o, "moveTime")) <= 0)
                times++;
        JsonObject item = new JsonObject();
        for (String key : new String[] { "historyId", "planId", "planName", "moveTime", "energyFlag", "olapInfo" })
            item.addProperty(key, State.str(o, key));
        item.addProperty("trainDuration", String.valueOf(minutes(List.of(o))));
        item.addProperty("calorie", String.valueOf(calorie(List.of(o))));
        item.addProperty("flg", State.str(o, "imageURL").isEmpty() ? "0" : "1");
        item.addProperty("dateTime", State.str(o, "moveTime").substring(11, 16));
        item.addProperty("time", String.valueOf(times));
        return item;
    }

    /** dataType "0" the last 30 days, "1" the last 12 weeks (from Monday), "2" the last 12 months. */
    private static JsonObject trainSection(Req r)
    {
        Map<String, List<JsonObject>> map = periods(r.f("dataType"), records(r.f("userId")));
        if (map == null)
            return r.error("参数错误", "MESSAGE_3");
        JsonArray list = new JsonArray();
        int longest = 0;
        for (String key : map.keySet())
        {
            JsonObject bar = new JsonObject();
            bar.addProperty("moveTime", key);
            bar.addProperty("trainDate", "2".equals(r.f("dataType")) ? Integer.parseInt(key.substring(5)) + "月" : Integer.parseInt(key.substring(5, 7)) + "." + Integer.parseInt(key.substring(8)));
            bar.addProperty("trainDuration", String.valueOf(minutes(map.get(key))));
            longest = Math.max(longest, minutes(map.get(key)));
            list.add(bar);
        }
        JsonObject ret = new JsonObject();
        ret.add("lstTrainSection", list);
        ret.addProperty("longestTrainData", String.valueOf(longest));
        return r.ok(ret);
    }

    /** The records of each bar of the page, keyed by the moveTime the bar sends back; null for an unknown type. */
    private static Map<String, List<JsonObject>> periods(String dataType, List<JsonObject> all)
    {
        Map<String, List<JsonObject>> map = new LinkedHashMap<>();
        LocalDate today = LocalDate.now();
        for (int i = "0".equals(dataType) ? 29 : 11; i >= 0; i--)
        {
            if ("0".equals(dataType))
                map.put(today.minusDays(i).toString(), new ArrayList<>());
            else if ("1".equals(dataType))
                map.put(today.with(DayOfWeek.MONDAY).minusWeeks(i).toString(), new ArrayList<>());
            else if ("2".equals(dataType))
                map.put(YearMonth.from(today).minusMonths(i).toString(), new ArrayList<>());
            else
                return null;
        }
        for (JsonObject o : all)
        {
            LocalDate d = day(o);
            String key = "0".equals(dataType) ? d.toString() : "1".equals(dataType) ? d.with(DayOfWeek.MONDAY).toString() : YearMonth.from(d).toString();
            if (map.containsKey(key))
                map.get(key).add(o);
        }
        return map;
    }

    /** One period of the day, week or month page: moveTime is its bar's key, empty for the latest. */
    private static JsonObject trainData(Req r)
    {
        Map<String, List<JsonObject>> map = periods(r.f("dataType"), records(r.f("userId")));
        if (map == null)
            return r.error("参数错误", "MESSAGE_3");
        String key = r.f("moveTime");
        if (key.isEmpty())
            for (String k : map.keySet())
                key = k;
        if (!map.containsKey(key))
            return r.error("参数错误", "MESSAGE_3");
        String label = "1".equals(r.f("dataType")) ? key + "至" + LocalDate.parse(key).plusDays(6) : "2".equals(r.f("dataType")) ? key.replace("-", "年") + "月" : key;
        return trainRet(r, summary(map.get(key), label), map.get(key));
    }

    /** lstMouth: the given records (newest first) by month and day; the month totals count all of its records. */
    private static JsonObject monthList(Req r, List<JsonObject> page, List<JsonObject> all)
    {
        Map<String, List<JsonObject>> months = new LinkedHashMap<>();
        for (JsonObject o : page)
            months.computeIfAbsent(YearMonth.from(day(o)).toString(), k -> new ArrayList<>()).add(0, o);
        JsonArray list = new JsonArray();
        for (String m : months.keySet())
        {
            List<JsonObject> whole = new ArrayList<>();
            for (JsonObject o : all)
                if (State.str(o, "moveTime").startsWith(m))
                    whole.add(o);
            JsonObject month = new JsonObject();
            month.addProperty("mouth", m);
            month.addProperty("count", String.valueOf(whole.size()));
            month.addProperty("time", String.valueOf(minutes(whole)));
            month.addProperty("mouCalorie", String.valueOf(calorie(whole)));
            month.add("lstDay", days(months.get(m), all));
            list.add(month);
        }
        JsonObject ret = new JsonObject();
        ret.add("lstMouth", list);
        return r.ok(ret);
    }

    /** lstTrainInfo of one of the user's records; json holds its course's stages and actions. */
    private static JsonObject trainDetails(Req r)
    {
        JsonObject record = null;
        for (JsonObject o : records(r.f("userId")))
            if (State.str(o, "historyId").equals(r.f("historyId")))
                record = o;
        if (record == null)
            return r.error("训练记录不存在", "MESSAGE_3");
        JsonArray stages = new JsonArray();
        JsonObject plan = State.find("plans", "planId", State.str(record, "planId"));
        for (JsonElement s : plan == null ? new JsonArray() : plan.getAsJsonArray("lstStag"))
        {
            JsonObject stage = new JsonObject();
            JsonArray actions = new JsonArray();
            int seconds = 0;
            for (JsonElement id : s.getAsJsonObject().getAsJsonArray("lstActId"))
            {
                JsonObject source = State.find("actions", "actionId", id.getAsString()), action = new JsonObject();
                action.addProperty("actionName", State.str(source, "name"));
                action.addProperty("actionDuration", State.str(source, "duration") + ("0".equals(State.str(source, "durationUnit")) ? "次" : "秒"));
                actions.add(action);
                seconds += Integer.parseInt(State.str(source, "duration"));
            }
            stage.addProperty("stageName", State.str(s.getAsJsonObject(), "stagName"));
            stage.addProperty("duration", String.valueOf(seconds));
            stage.add("actionArray", actions);
            stages.add(stage);
        }
        LocalDateTime time = LocalDateTime.parse(State.str(record, "moveTime"), TIME);
        JsonObject info = new JsonObject(), ret = new JsonObject();
        info.addProperty("trainDateTime", time.format(DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm")));
        info.addProperty("trainName", State.str(record, "planName"));
        info.addProperty("trainComment", "第" + item(record, records(r.f("userId"))).get("time").getAsString() + "次完成该课程");
        info.addProperty("trainTime", String.valueOf(minutes(List.of(record))));
        info.addProperty("calorie", String.valueOf(calorie(List.of(record))));
        info.addProperty("flg", State.str(record, "imageURL").isEmpty() ? "0" : "1");
        info.addProperty("energyFlag", State.str(record, "energyFlag"));
        info.addProperty("feelingCode", State.str(record, "feelingCode"));
        info.addProperty("json", stages.toString());
        info.addProperty("shareImgUrl", "");
        ret.add("lstTrainInfo", info);
        return r.ok(ret);
    }
}
