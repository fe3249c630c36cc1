package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The paths every part shares: server time, login, user info and its update, version check.
 */
class PathsShared
{
    /**
     * Not changed by updateUserInfo: the form fields modelToJSONObject adds to every request, and
     * the membership and purchase marks (no request makes a user VIP).
     */
    private static final List<String> FIXED = Arrays.asList("userId", "mySex", "sex", "version", "device",
            "phoneType", "accessToken", "unionid", "wxUnionid", "isBuild", "sign", "isVip", "orderf");

    static void add()
    {
        FitServer.on("/SFitWeb/sfit/getSystemTime", r -> {
            JsonObject time = new JsonObject();
            time.addProperty("timeKey", State.now());
            return r.ok(time);
        });
        FitServer.on("/SFitWeb/sfit/login", PathsShared::login);
        FitServer.on("/SFitWeb/sfit/getUserInfo", r -> mineinfo(r, r.user()));
        FitServer.on("/SFitWeb/sfit/updateUserInfo", r -> {
            JsonObject user = r.user();
            for (Map.Entry<String, String> e : r.form.entrySet())
            {
                String name = e.getKey().substring(e.getKey().indexOf('.') + 1);
                if (user != null && e.getKey().startsWith("form.") && !FIXED.contains(name))
                    user.addProperty(name, e.getValue());
            }
            return mineinfo(r, user);
        });
        FitServer.on("/SFitWeb/sfit/checkVersion", r -> {
            JsonObject version = State.data.getAsJsonObject("version").deepCopy(), ret = new JsonObject();
            // The app sends its versionName as form.version; any but the latest is offered the update.
            version.addProperty("updateFlg", State.str(version, "versionName").equals(r.f("version")) ? "0" : "1");
            ret.add("entVersion", version);
            return r.ok(ret);
        });
    }

    /**
     * By phone number, by a third-party uid (weixinUid, qqUid or weiboUid), or, with neither, the
     * stored user of form.userId.
     */
    private static JsonObject login(Req r)
    {
        if (!r.f("phoneNumber").isEmpty())
        {
            JsonObject user = State.find("users", "phoneNumber", r.f("phoneNumber"));
            return user == null ? r.error("该手机号尚未注册过Fit", "MESSAGE_2") : mineinfo(r, user);
        }
        if (!r.f("uid").isEmpty())
        {
            for (JsonElement e : State.list("users"))
                for (String key : new String[] { "weixinUid", "qqUid", "weiboUid" })
                    if (r.f("uid").equals(State.str(e.getAsJsonObject(), key)))
                        return mineinfo(r, e.getAsJsonObject());
            return r.error("该账号尚未注册过Fit", "MESSAGE_2");
        }
        return mineinfo(r, r.user());
    }

    /** entRet.mineinfo: the user. */
    private static JsonObject mineinfo(Req r, JsonObject user)
    {
        if (user == null)
            return r.error("用户不存在", "MESSAGE_2");
        JsonObject ret = new JsonObject();
        ret.add("mineinfo", user);
        return r.ok(ret);
    }
}
