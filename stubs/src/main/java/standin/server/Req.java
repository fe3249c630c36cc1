package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvelix.fit.NdkUtils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the stand-in server: its path, its decoded form fields and the helpers a path
 * answers with (ok, error, page).
 */
public class Req
{
    public final String path;
    public final Map<String, String> form = new HashMap<>();

    Req(String path, String body)
    {
        this.path = path;
        for (String pair : body.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The value of form.<name> ("" when not sent). */
    public String f(String name)
    {
        return form.getOrDefault("form." + name, "");
    }

    public int num(String name, int def)
    {
        try
        {
            return Integer.parseInt(f(name).trim());
        }
        catch (NumberFormatException e)
        {
            return def;
        }
    }

    /** The requesting user (by form.userId), or null. */
    public JsonObject user()
    {
        return State.find("users", "userId", f("userId"));
    }

    /** {"result":"Y","entRet":entRet} */
    public JsonObject ok(JsonElement entRet)
    {
        JsonObject o = new JsonObject();
        o.addProperty("result", "Y");
        o.add("entRet", entRet);
        return o;
    }

    /** {"result":"N","message":message,"entError":{"errorCode":code}} */
    public JsonObject error(String message, String code)
    {
        JsonObject o = new JsonObject(), e = new JsonObject();
        e.addProperty("errorCode", code);
        o.addProperty("result", "N");
        o.addProperty("message", message);
        o.add("entError", e);
        return o;
    }

    /**
     * The app pages by the last item it holds: the size items after the one whose key equals
     * after (from the start when after is empty or not found).
     */
    public static JsonArray page(JsonArray items, String key, String after, int size)
    {
        JsonArray out = new JsonArray();
        int start = 0;
        for (int i = 0; i < items.size() && !after.isEmpty(); i++)
            if (after.equals(State.str(items.get(i).getAsJsonObject(), key)))
                start = i + 1;
        for (int i = start; i < items.size() && out.size() < size; i++)
            out.add(items.get(i));
        return out;
    }

    /**
     * form.sign is MD5(userId + version + device + api + NdkUtils.getSignBaseUrl()) (userId only
     * when sent); the client-for-web posts sign entP.ceP6 = MD5(ceP0 + ceP4 + ceP5 + suffix).
     */
    boolean signed()
    {
        String suffix = NdkUtils.getSignBaseUrl();
        if (form.containsKey("entP.ceP6"))
            return md5(form.get("entP.ceP0") + form.get("entP.ceP4") + form.get("entP.ceP5") + suffix).equals(form.get("entP.ceP6"));
        String base = f("userId") + f("version") + f("device");
        // The api signed is the path as the app named it: with its leading "/" on the API host,
        // without it on the statistics host ("base/" + "apush/...").
        return md5(base + path + suffix).equals(f("sign")) || md5(base + path.substring(1) + suffix).equals(f("sign"));
    }

    static String md5(String s)
    {
        try
        {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02X", b));
            return hex.toString();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }
}
