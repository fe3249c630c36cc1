package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The camera's paths: the watermark packets (getPoster), adding a fitness photo and the photo
 * album that shows it.
 */
class PathsCamera
{
    static void add()
    {
        FitServer.on("/SFitWeb/sfit/getPoster", r -> {
            JsonObject ret = new JsonObject();
            ret.addProperty("lastUpdateTime", State.now());
            ret.add("lstPosPacket", State.list("posterPackets"));
            ret.add("lstWmPacket", State.list("watermarkPackets"));
            return r.ok(ret);
        });
        FitServer.on("/SFitWeb/sfit/addTrainPhoto", PathsCamera::addTrainPhoto);
        FitServer.on("/SFitWeb/sfit/getTrainPhotoAlbum", PathsCamera::album);
    }

    /** The photo needs its URL, image type and photo type; it belongs to the requesting user. */
    private static JsonObject addTrainPhoto(Req r)
    {
        if (r.user() == null)
            return r.error("请先登录", "MESSAGE_2");
        if (r.f("imageURL").isEmpty() || r.f("imageType").isEmpty() || r.f("photoType").isEmpty())
            return r.error("照片信息不完整", "MESSAGE_3");
        JsonObject photo = new JsonObject(), ret = new JsonObject();
        photo.addProperty("imgId", State.newId());
        photo.addProperty("userId", r.f("userId"));
        for (String key : new String[] { "imageURL", "imageType", "photoType", "bodyDirection", "comment", "currentWeight", "planId" })
            photo.addProperty(key, r.f(key));
        photo.addProperty("moveTime", r.f("moveTime").isEmpty() ? State.now() : r.f("moveTime"));
        State.list("trainPhotos").add(photo);
        ret.addProperty("imgId", State.str(photo, "imgId"));
        return r.ok(ret);
    }

    /** The user's photos, newest first, in one album per month (yyyy-MM of moveTime). */
    private static JsonObject album(Req r)
    {
        if (r.user() == null)
            return r.error("请先登录", "MESSAGE_2");
        JsonArray albums = new JsonArray();
        JsonArray photos = State.where(State.list("trainPhotos"), "userId", r.f("userId"));
        for (int i = photos.size() - 1; i >= 0; i--)
        {
            JsonObject photo = photos.get(i).getAsJsonObject();
            String month = State.str(photo, "moveTime").replaceAll("^(\\d{4}-\\d{2}).*", "$1");
            JsonObject last = albums.size() == 0 ? null : albums.get(albums.size() - 1).getAsJsonObject();
            if (last == null || !month.equals(State.str(last, "mouth")))
            {
                last = new JsonObject();
                last.addProperty("mouth", month);
                last.add("lstPhoto", new JsonArray());
                albums.add(last);
            }
            last.getAsJsonArray("lstPhoto").add(photo);
        }
        JsonObject ret = new JsonObject();
        ret.add("lstAlbum", albums);
        return r.ok(ret);
    }
}
