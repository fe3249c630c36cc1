package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The stand-in server's state: data.json parsed once, then changed in place by the paths. The
 * server answers under this class's lock, and list, find and where take it, so a test may read
 * the state while the app's requests run. Sections a part adds (cart, orders, ...) start empty.
 */
public class State
{
    public static final JsonObject data = load();
    private static int lastId = 1000;

    private static JsonObject load()
    {
        try (InputStream in = State.class.getResourceAsStream("data.json"))
        {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(text.replace("${host}", System.getProperty("standin.server", ""))).getAsJsonObject();
        }
        catch (Exception e)
        {
            throw new IllegalStateException("standin/server/data.json", e);
        }
    }

    /**
     * Puts the state back to data.json's seed, with extra on top: for each section, each item is
     * laid over the item whose first field has the same value, or added. The tests give this way
     * the state that only tests may set (what the user has paid for or earned).
     */
    static void reset(JsonObject extra)
    {
        for (String key : new java.util.ArrayList<>(data.keySet()))
            data.remove(key);
        for (java.util.Map.Entry<String, JsonElement> e : load().entrySet())
            data.add(e.getKey(), e.getValue());
        for (java.util.Map.Entry<String, JsonElement> section : extra.entrySet())
            for (JsonElement e : section.getValue().getAsJsonArray())
            {
                JsonObject item = e.getAsJsonObject();
                String key = item.keySet().iterator().next();
                JsonObject target = find(section.getKey(), key, str(item, key));
                if (target == null)
                    list(section.getKey()).add(item);
                else
                    for (java.util.Map.Entry<String, JsonElement> field : item.entrySet())
                        target.add(field.getKey(), field.getValue());
            }
    }

    /** The named top-level list, created empty when data.json has none. */
    public static synchronized JsonArray list(String name)
    {
        if (!data.has(name))
            data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first item of the named list whose key equals value, or null. */
    public static synchronized JsonObject find(String list, String key, String value)
    {
        for (JsonElement e : list(list))
            if (!value.isEmpty() && value.equals(str(e.getAsJsonObject(), key)))
                return e.getAsJsonObject();
        return null;
    }

    /** The items whose key equals value (all of them when value is empty). */
    public static synchronized JsonArray where(JsonArray items, String key, String value)
    {
        JsonArray out = new JsonArray();
        for (JsonElement e : items)
            if (value.isEmpty() || value.equals(str(e.getAsJsonObject(), key)))
                out.add(e);
        return out;
    }

    /** The item's key as a string ("" when missing or not a plain value). */
    public static String str(JsonObject o, String key)
    {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    public static String newId()
    {
        return String.valueOf(++lastId);
    }

    /** The server's clock as the app reads dates: yyyy-MM-dd HH:mm:ss. */
    public static String now()
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
