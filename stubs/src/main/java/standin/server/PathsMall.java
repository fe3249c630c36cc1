package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvelix.fit.NdkUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The mall (fitmoudle13, /SFitMallWeb/fitmall/). Sections: mallClasses (with their sub-classes in
 * lstBrandInfo), mallBrands, products (proClassCode, subClassCode, brandCode, colours, sizes and
 * lstinventoryInfo keyed "colour&size", or the one code a product has), mallBanners,
 * mallServices, mallRecTypes (lstProCode), mallLimits (proCode, endOffsetMinutes), mallHotWords,
 * coupons and userCoupons (state "0" unused, "1" used), and the per-user state mallCart,
 * mallAddresses, mallAccounts (settlement keys) and mallOrders (orderState "1" to pay, "2" to
 * ship, "3" shipped, "4" done, "5" cancelled; unpaid orders are cancelled after 30 minutes).
 * Payment is not served: no order becomes paid. Lists are sorted by sort ("0" ordNumber, "1"/"2"
 * price up/down, "3" discount) and paged after the proCode sent.
 */
class PathsMall
{
    private static final String API = "/SFitMallWeb/fitmall/";
    private static final int PAGE = 4;
    private static final long PAY_TIME = 30 * 60 * 1000L;

    static void add()
    {
        FitServer.on(API + "mallRecommend", PathsMall::recommend);
        FitServer.on(API + "productsDet", PathsMall::productsDet);
        FitServer.on(API + "getPublicInfo", PathsMall::publicInfo);
        FitServer.on(API + "getMallHotWords", r -> r.ok(with("lstHotWords", State.list("mallHotWords"))));
        FitServer.on(API + "getMallClassify", r -> {
            JsonObject ret = with("lstClassInfo", State.list("mallClasses"));
            ret.add("lstBrandInfo", State.list("mallBrands"));
            return r.ok(ret);
        });
        FitServer.on(API + "searchProByKey", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : State.list("products"))
                if (!r.f("wordName").isEmpty() && State.str(e.getAsJsonObject(), "proName").contains(r.f("wordName")))
                    found.add(e);
            return r.ok(products(r, found));
        });
        FitServer.on(API + "recommendList", r -> {
            JsonObject rec = State.find("mallRecTypes", "recCode", r.f("recCode"));
            if (rec == null)
                return r.error("推荐不存在", "MESSAGE_3");
            JsonArray found = new JsonArray();
            for (JsonElement code : rec.getAsJsonArray("lstProCode"))
                found.add(State.find("products", "proCode", code.getAsString()));
            JsonObject ret = products(r, found);
            ret.addProperty("recName", State.str(rec, "recName"));
            return r.ok(ret);
        });
        FitServer.on(API + "getClassifyPro", r -> classified(r, "1".equals(r.f("classType")) ? "brandCode" : "subClassCode"));
        FitServer.on(API + "proClassify", r -> classified(r, "proClassCode"));
        FitServer.on(API + "getshopCart", r -> {
            JsonArray lines = new JsonArray();
            for (JsonElement e : State.where(State.list("mallCart"), "userId", r.f("userId")))
                lines.add(cartLine(e.getAsJsonObject()));
            return r.ok(with("lstPro", lines));
        });
        FitServer.on(API + "addshopCart", PathsMall::addCart);
        FitServer.on(API + "updateshopCart", PathsMall::updateCart);
        FitServer.on(API + "deleteProduct", r -> {
            if (!signed(r, r.f("shopCartId")))
                return fail(r, "签名错误", "MESSAGE_1");
            for (String id : r.f("shopCartId").split(","))
                State.list("mallCart").remove(mine("mallCart", r, "shopCartId", id));
            return r.ok(cartNum(r));
        });
        FitServer.on(API + "checkInventory", r -> {
            for (JsonElement e : goods(r))
                if (stockOf(e.getAsJsonObject()) < num(e.getAsJsonObject(), "buyNum"))
                    return r.ok(with("result", "over"));
            return r.ok(with("result", "normal"));
        });
        FitServer.on(API + "accountshopCart", PathsMall::account);
        FitServer.on(API + "checkCoupon", r -> {
            JsonObject coupon = usable(r, r.f("couponId"), goods(r));
            JsonArray list = new JsonArray();
            if (coupon != null)
            {
                coupon.addProperty("isSelected", true);
                list.add(coupon);
            }
            return r.ok(with("lstCouponDet", list));
        });
        FitServer.on(API + "generateOrder", PathsMall::generateOrder);
        FitServer.on(API + "myOrder", PathsMall::myOrder);
        FitServer.on(API + "orderInfo", r -> {
            JsonObject order = order(r);
            return order == null ? r.error("订单不存在", "MESSAGE_3") : r.ok(with("entorderdetInfo", order));
        });
        FitServer.on(API + "deleteOrder", PathsMall::deleteOrder);
        FitServer.on(API + "orderTracking", PathsMall::tracking);
        FitServer.on(API + "getadressList", r -> {
            JsonArray list = State.where(State.list("mallAddresses"), "userId", r.f("userId"));
            List<JsonElement> sorted = new ArrayList<>();
            list.forEach(sorted::add);
            sorted.sort(Comparator.comparing(e -> !"1".equals(State.str(e.getAsJsonObject(), "isAdress"))));
            JsonArray out = new JsonArray();
            sorted.forEach(out::add);
            return r.ok(with("lstadressInfo", out));
        });
        FitServer.on(API + "addeditAdress", PathsMall::editAddress);
        FitServer.on(API + "deleteAdress", r -> {
            JsonObject address = mine("mallAddresses", r, "adressCode", r.f("adressCode"));
            if (!signed(r, r.f("adressCode")) || address == null)
                return fail(r, "收货地址不存在", "MESSAGE_12");
            State.list("mallAddresses").remove(address);
            return ok();
        });
        FitServer.on(API + "getCoupon", r -> {
            JsonArray groups = new JsonArray();
            for (String type : new String[] { "0", "1", "2" })
            {
                JsonArray list = new JsonArray();
                for (JsonElement e : State.where(State.list("userCoupons"), "userId", r.f("userId")))
                    if (type.equals(couponType(e.getAsJsonObject())))
                        list.add(coupon(State.str(e.getAsJsonObject(), "couponId")));
                JsonObject group = with("lstCouponDet", list);
                group.addProperty("couponType", type);
                groups.add(group);
            }
            return r.ok(with("lstMyCoupon", groups));
        });
    }

    private static JsonObject with(String key, JsonElement value)
    {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject with(String key, String value)
    {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** {"result":"Y"} without entRet: the app reads an empty answer as done. */
    private static JsonObject ok()
    {
        return with("result", "Y");
    }

    /** A failure the mall screens read themselves: entError also carries errorMessage. */
    private static JsonObject fail(Req r, String message, String code)
    {
        JsonObject o = r.error(message, code);
        o.getAsJsonObject("entError").addProperty("errorMessage", message);
        return o;
    }

    /** keySign = MD5(userId + text + NdkUtils.getSignBaseUrl()) upper-case hex. */
    private static boolean signed(Req r, String text)
    {
        return Req.md5(r.f("userId") + text + NdkUtils.getSignBaseUrl()).equals(r.f("keySign"));
    }

    private static int num(JsonObject o, String key)
    {
        try
        {
            return Integer.parseInt(State.str(o, key));
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    private static BigDecimal money(String value)
    {
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String text(BigDecimal value)
    {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The user's item of the named list whose key equals value, or null. */
    private static JsonObject mine(String list, Req r, String key, String value)
    {
        for (JsonElement e : State.where(State.list(list), "userId", r.f("userId")))
            if (value.equals(State.str(e.getAsJsonObject(), key)))
                return e.getAsJsonObject();
        return null;
    }

    /** The goods of form.lstGoods (proCode, colorCode, sizeCode, buyNum ...). */
    private static JsonArray goods(Req r)
    {
        return r.f("lstGoods").isEmpty() ? new JsonArray() : JsonParser.parseString(r.f("lstGoods")).getAsJsonArray();
    }

    /** The stock entry of a product's variant: "colour&size", or the one code it has. */
    private static JsonObject inventory(JsonObject product, String color, String size)
    {
        color = "-1".equals(color) ? "" : color;
        size = "-1".equals(size) ? "" : size;
        String code = color.isEmpty() ? size : size.isEmpty() ? color : color + "&" + size;
        for (JsonElement e : product.getAsJsonArray("lstinventoryInfo"))
            if (code.equals(State.str(e.getAsJsonObject(), "inventoryCode")))
                return e.getAsJsonObject();
        return null;
    }

    /** Stock of the variant an item (cart line, goods entry) names; 0 when it has none. */
    private static int stockOf(JsonObject item)
    {
        JsonObject product = State.find("products", "proCode", State.str(item, "proCode"));
        JsonObject inv = product == null ? null : inventory(product, State.str(item, "colorCode"), State.str(item, "sizeCode"));
        return inv == null ? 0 : num(inv, "inventoryNum");
    }

    private static String priceOf(JsonObject item)
    {
        JsonObject product = State.find("products", "proCode", State.str(item, "proCode"));
        JsonObject inv = product == null ? null : inventory(product, State.str(item, "colorCode"), State.str(item, "sizeCode"));
        return inv == null ? "" : State.str(inv, "fitPrice");
    }

    /** "0" no stock, "1" on sale, "2" little stock left, "3" off the shelf. */
    private static String state(JsonObject product, int stock)
    {
        return "3".equals(State.str(product, "proState")) ? "3" : stock <= 0 ? "0" : stock <= 5 ? "2" : "1";
    }

    /** The colour and size names of a variant: "黑色； M码". */
    private static String spec(JsonObject product, String color, String size)
    {
        StringBuilder s = new StringBuilder();
        for (String[] dim : new String[][] { { "lstcolorInfo", "colorCode", color, "colorComment" }, { "lstsizeInfo", "sizeCode", size, "sizeComment" } })
            for (JsonElement e : product.getAsJsonArray(dim[0]))
                if (dim[2].equals(State.str(e.getAsJsonObject(), dim[1])))
                    s.append(s.length() == 0 ? "" : "； ").append(State.str(e.getAsJsonObject(), dim[3]));
        return s.toString();
    }

    /** A product as the lists show it (EntInformationData). */
    private static JsonObject info(JsonObject product)
    {
        JsonObject o = new JsonObject();
        for (String key : new String[] { "proCode", "proName", "proUrl", "proClassCode", "protypeCode", "price", "fitPrice", "sale", "saleComment", "actType", "ordNumber" })
            o.addProperty(key, State.str(product, key));
        int stock = 0;
        for (JsonElement e : product.getAsJsonArray("lstinventoryInfo"))
            stock += num(e.getAsJsonObject(), "inventoryNum");
        o.addProperty("inventoryInstr", String.valueOf(stock));
        o.addProperty("proState", state(product, stock));
        return o;
    }

    /** lstPro: the products sorted by form.sort and paged after form.proCode; hasNextPage. */
    private static JsonObject products(Req r, JsonArray found)
    {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : found)
            if (e != null && e.isJsonObject())
                list.add(info(e.getAsJsonObject()));
        Comparator<JsonObject> order = Comparator.comparing(o -> num(o, "ordNumber"));
        if ("1".equals(r.f("sort")) || "2".equals(r.f("sort")))
            order = Comparator.comparing(o -> money(State.str(o, "fitPrice")));
        else if ("3".equals(r.f("sort")))
            order = Comparator.comparing(o -> money(State.str(o, "sale").isEmpty() ? "10" : State.str(o, "sale")));
        list.sort("2".equals(r.f("sort")) ? order.reversed() : order);
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        JsonArray page = Req.page(sorted, "proCode", r.f("proCode"), PAGE);
        JsonObject ret = with("lstPro", page);
        boolean more = page.size() > 0 && !sorted.get(sorted.size() - 1).equals(page.get(page.size() - 1));
        ret.addProperty("hasNextPage", more ? "1" : "0");
        return ret;
    }

    /** The products whose key (proClassCode, subClassCode or brandCode) is form.proClassCode. */
    private static JsonObject classified(Req r, String key)
    {
        String name = "";
        for (JsonElement c : State.list("mallClasses"))
        {
            JsonObject cls = c.getAsJsonObject();
            if (r.f("proClassCode").equals(State.str(cls, "proClassCode")))
                name = State.str(cls, "proClassName");
            for (JsonElement sub : cls.getAsJsonArray("lstBrandInfo"))
                if (r.f("proClassCode").equals(State.str(sub.getAsJsonObject(), "proClassCode")))
                    name = State.str(sub.getAsJsonObject(), "proClassName");
        }
        JsonObject brand = State.find("mallBrands", "proClassCode", r.f("proClassCode"));
        name = brand != null ? State.str(brand, "proClassName") : name;
        if (name.isEmpty())
            return r.error("分类不存在", "MESSAGE_3");
        JsonObject ret = products(r, State.where(State.list("products"), key, r.f("proClassCode")));
        ret.addProperty("proClassName", name);
        ret.add("lstBanner", new JsonArray());
        return r.ok(ret);
    }

    /** The home page; lstpopulRec pages after form.proCode. */
    private static JsonObject recommend(Req r)
    {
        JsonObject ret = products(r, State.list("products"));
        ret.add("lstpopulRec", ret.remove("lstPro"));
        ret.addProperty("populTitle", "人气推荐");
        ret.add("lstBanner", State.list("mallBanners"));
        ret.add("lstService", State.list("mallServices"));
        JsonArray recTypes = new JsonArray(), classes = new JsonArray(), limits = new JsonArray();
        for (JsonElement e : State.list("mallRecTypes"))
        {
            JsonObject rec = e.getAsJsonObject().deepCopy();
            rec.remove("lstProCode");
            recTypes.add(rec);
        }
        for (JsonElement e : State.list("mallClasses"))
        {
            JsonObject cls = e.getAsJsonObject().deepCopy();
            cls.remove("lstBrandInfo");
            classes.add(cls);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : State.list("mallLimits"))
        {
            JsonObject limit = new JsonObject();
            limit.addProperty("limitName", State.str(e.getAsJsonObject(), "limitName"));
            limit.addProperty("startTime", String.valueOf(now));
            limit.addProperty("endTime", String.valueOf(now + num(e.getAsJsonObject(), "endOffsetMinutes") * 60000L));
            limit.add("entInformation", info(State.find("products", "proCode", State.str(e.getAsJsonObject(), "proCode"))));
            limits.add(limit);
        }
        ret.add("lstRecType", recTypes);
        ret.add("lstProducts", classes);
        ret.add("lstLimit", limits);
        return r.ok(ret);
    }

    private static JsonObject productsDet(Req r)
    {
        JsonObject product = State.find("products", "proCode", r.f("proCode"));
        if (product == null)
            return r.error("商品已下架", "MESSAGE_8");
        JsonObject det = new JsonObject(), stand = new JsonObject();
        det.add("entInformation", info(product));
        for (String key : new String[] { "proInstr", "saleScale", "saleMax", "provideoInstr", "provideoUrl" })
            det.addProperty(key, State.str(product, key));
        det.add("lstimageUrl", product.get("lstimageUrl"));
        JsonArray services = new JsonArray();
        for (JsonElement code : product.getAsJsonArray("lstService"))
            services.add(State.find("mallServices", "serviceCode", code.getAsString()));
        det.add("lstService", services);
        for (String key : new String[] { "color", "size" })
            stand.addProperty(key, State.str(product, key));
        for (String key : new String[] { "lstcolorInfo", "lstsizeInfo", "lstinventoryInfo" })
            stand.add(key, product.get(key));
        det.add("entprostandInfo", stand);
        return r.ok(with("entinforDet", det));
    }

    private static JsonObject cartNum(Req r)
    {
        return with("shopcartNum", String.valueOf(State.where(State.list("mallCart"), "userId", r.f("userId")).size()));
    }

    private static JsonObject publicInfo(Req r)
    {
        JsonObject ret = cartNum(r);
        ret.addProperty("vipDiscount", "95");
        ret.addProperty("energyValue", State.str(PathsCourses.account(r), "energyValue"));
        ret.addProperty("searchComment", State.str(State.list("mallHotWords").get(0).getAsJsonObject(), "wordName"));
        ret.add("lstSaleInfo", new JsonArray());
        JsonObject address = mine("mallAddresses", r, "isAdress", "1");
        if (address != null)
            ret.add("entadressInfo", address);
        return r.ok(ret);
    }

    /** A cart line as the cart shows it (EntshopcartInfoData). */
    private static JsonObject cartLine(JsonObject line)
    {
        JsonObject product = State.find("products", "proCode", State.str(line, "proCode"));
        JsonObject o = info(product);
        for (String key : new String[] { "shopCartId", "colorCode", "sizeCode", "buyNum", "choiceState" })
            o.addProperty(key, State.str(line, key));
        int stock = stockOf(line);
        o.addProperty("fitPrice", priceOf(line));
        o.addProperty("inventoryNum", String.valueOf(stock));
        o.addProperty("proState", state(product, stock));
        o.addProperty("comment", spec(product, State.str(line, "colorCode"), State.str(line, "sizeCode")));
        return o;
    }

    private static JsonObject addCart(Req r)
    {
        if (r.user() == null || !signed(r, r.f("proCode") + r.f("buyNum")))
            return fail(r, "签名错误", "MESSAGE_1");
        JsonObject product = State.find("products", "proCode", r.f("proCode"));
        if (product == null || inventory(product, r.f("colorCode"), r.f("sizeCode")) == null)
            return fail(r, "商品已下架", "MESSAGE_8");
        JsonObject line = null;
        for (JsonElement e : State.where(State.list("mallCart"), "userId", r.f("userId")))
            if (r.f("proCode").equals(State.str(e.getAsJsonObject(), "proCode")) && r.f("colorCode").equals(State.str(e.getAsJsonObject(), "colorCode"))
                    && r.f("sizeCode").equals(State.str(e.getAsJsonObject(), "sizeCode")))
                line = e.getAsJsonObject();
        int buyNum = r.num("buyNum", 0) + (line == null ? 0 : num(line, "buyNum"));
        JsonObject goods = new JsonObject();
        goods.addProperty("proCode", r.f("proCode"));
        goods.addProperty("colorCode", r.f("colorCode"));
        goods.addProperty("sizeCode", r.f("sizeCode"));
        if (r.num("buyNum", 0) < 1 || buyNum > stockOf(goods))
            return fail(r, "库存不足", "MESSAGE_6");
        if (line == null)
        {
            line = goods;
            line.addProperty("shopCartId", State.newId());
            line.addProperty("userId", r.f("userId"));
            line.addProperty("protypeCode", r.f("protypeCode"));
            line.addProperty("choiceState", "1");
            State.list("mallCart").add(line);
        }
        line.addProperty("buyNum", String.valueOf(buyNum));
        return r.ok(cartNum(r));
    }

    /** lstUpdate: the changed lines' counts and choices; signed over proCode + buyNum of each. */
    private static JsonObject updateCart(Req r)
    {
        JsonArray updates = JsonParser.parseString(r.f("lstUpdate")).getAsJsonArray();
        StringBuilder sign = new StringBuilder();
        for (JsonElement e : updates)
            sign.append(State.str(e.getAsJsonObject(), "proCode")).append(State.str(e.getAsJsonObject(), "buyNum"));
        if (!signed(r, sign.toString()))
            return fail(r, "签名错误", "MESSAGE_1");
        for (JsonElement e : updates)
        {
            JsonObject line = mine("mallCart", r, "shopCartId", State.str(e.getAsJsonObject(), "shopCartId"));
            if (line == null)
                continue;
            if (num(e.getAsJsonObject(), "buyNum") > 0)
                line.addProperty("buyNum", State.str(e.getAsJsonObject(), "buyNum"));
            line.addProperty("choiceState", "1".equals(State.str(e.getAsJsonObject(), "choiceState")) ? "1" : "0");
        }
        return r.ok(cartNum(r));
    }

    /** Checks the goods (shelf, stock, price) and the coupon; null when all are right. */
    private static JsonObject checkGoods(Req r, JsonArray goods)
    {
        if (goods.size() == 0)
            return fail(r, "请选择商品", "MESSAGE_3");
        for (JsonElement e : goods)
        {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = State.find("products", "proCode", State.str(item, "proCode"));
            if (product == null || "3".equals(State.str(product, "proState")) || priceOf(item).isEmpty())
                return fail(r, "商品已下架", "MESSAGE_8");
            if (num(item, "buyNum") < 1 || num(item, "buyNum") > stockOf(item))
                return fail(r, State.str(product, "proName") + "库存不足", "MESSAGE_6");
            if (item.has("fitPrice") && money(State.str(item, "fitPrice")).compareTo(money(priceOf(item))) != 0)
                return fail(r, State.str(product, "proName") + "价格变化", "MESSAGE_9");
        }
        return null;
    }

    /** Settles the goods: a timeKey for generateOrder and the coupons usable for them. */
    private static JsonObject account(Req r)
    {
        JsonArray goods = goods(r);
        JsonObject error = checkGoods(r, goods);
        if (error != null)
            return error;
        JsonObject account = new JsonObject(), ret = new JsonObject();
        account.addProperty("timeKey", State.newId());
        account.addProperty("userId", r.f("userId"));
        State.list("mallAccounts").add(account);
        JsonArray coupons = new JsonArray();
        for (JsonElement e : State.where(State.list("userCoupons"), "userId", r.f("userId")))
        {
            JsonObject coupon = usable(r, State.str(e.getAsJsonObject(), "couponId"), goods);
            if (coupon != null)
                coupons.add(coupon);
        }
        ret.addProperty("timeKey", State.str(account, "timeKey"));
        ret.add("lstCouponDet", coupons);
        return r.ok(ret);
    }

    private static JsonObject coupon(String couponId)
    {
        return State.find("coupons", "couponId", couponId).deepCopy();
    }

    /** "0" unused, "1" used, "2" expired. */
    private static String couponType(JsonObject userCoupon)
    {
        if ("1".equals(State.str(userCoupon, "state")))
            return "1";
        long end = Long.parseLong(State.str(coupon(State.str(userCoupon, "couponId")), "couponEndTime"));
        return end < System.currentTimeMillis() ? "2" : "0";
    }

    /**
     * The user's unused coupon when the goods reach its threshold: all goods count for
     * suitCategory "0", those of class couponSkip for "1", product couponSkip for "4".
     */
    private static JsonObject usable(Req r, String couponId, JsonArray goods)
    {
        JsonObject userCoupon = mine("userCoupons", r, "couponId", couponId);
        if (userCoupon == null || !"0".equals(couponType(userCoupon)))
            return null;
        JsonObject coupon = coupon(couponId);
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : goods)
        {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = State.find("products", "proCode", State.str(item, "proCode"));
            String skip = State.str(coupon, "couponSkip"), category = State.str(coupon, "suitCategory");
            if (product != null && ("0".equals(category) || "1".equals(category) && skip.equals(State.str(product, "proClassCode"))
                    || "4".equals(category) && skip.equals(State.str(product, "proCode"))))
                amount = amount.add(money(priceOf(item)).multiply(new BigDecimal(num(item, "buyNum"))));
        }
        return amount.signum() > 0 && amount.compareTo(money(State.str(coupon, "fullAmount"))) >= 0 ? coupon : null;
    }

    private static JsonObject generateOrder(Req r)
    {
        JsonObject account = mine("mallAccounts", r, "timeKey", r.f("timeKey"));
        if (account == null)
            return fail(r, "结算已超时，请重新结算", "MESSAGE_7");
        JsonObject address = mine("mallAddresses", r, "adressCode", r.f("adressCode"));
        if (address == null)
            return fail(r, "收货地址不存在", "MESSAGE_12");
        JsonArray goods = goods(r);
        JsonObject error = checkGoods(r, goods);
        if (error != null)
            return error;
        JsonObject coupon = r.f("couponId").isEmpty() ? null : usable(r, r.f("couponId"), goods);
        if (!r.f("couponId").isEmpty() && coupon == null)
            return fail(r, "优惠券不可用", "MESSAGE_11");
        BigDecimal total = BigDecimal.ZERO;
        int totalNum = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement e : goods)
        {
            JsonObject item = e.getAsJsonObject(), product = State.find("products", "proCode", State.str(item, "proCode"));
            JsonObject inv = inventory(product, State.str(item, "colorCode"), State.str(item, "sizeCode")), line = new JsonObject();
            inv.addProperty("inventoryNum", String.valueOf(num(inv, "inventoryNum") - num(item, "buyNum")));
            for (String key : new String[] { "proCode", "proName", "proUrl", "price", "protypeCode" })
                line.addProperty(key, State.str(product, key));
            for (String key : new String[] { "colorCode", "sizeCode", "buyNum" })
                line.addProperty(key, State.str(item, key));
            line.addProperty("fitPrice", State.str(inv, "fitPrice"));
            line.addProperty("shopComment", spec(product, State.str(item, "colorCode"), State.str(item, "sizeCode")));
            lines.add(line);
            total = total.add(money(State.str(inv, "fitPrice")).multiply(new BigDecimal(num(item, "buyNum"))));
            totalNum += num(item, "buyNum");
            // the settled goods leave the cart
            for (JsonElement c : State.where(State.list("mallCart"), "userId", r.f("userId")))
                if ("1".equals(State.str(c.getAsJsonObject(), "choiceState")) && State.str(item, "proCode").equals(State.str(c.getAsJsonObject(), "proCode"))
                        && State.str(item, "colorCode").equals(State.str(c.getAsJsonObject(), "colorCode")) && State.str(item, "sizeCode").equals(State.str(c.getAsJsonObject(), "sizeCode")))
                    State.list("mallCart").remove(c);
        }
        if (coupon != null)
            mine("userCoupons", r, "couponId", r.f("couponId")).addProperty("state", "1");
        State.list("mallAccounts").remove(account);
        BigDecimal couponAmount = coupon == null ? BigDecimal.ZERO : money(State.str(coupon, "couponAmount"));
        BigDecimal real = total.add(money(State.str(address, "postage"))).subtract(couponAmount).max(BigDecimal.ZERO);
        JsonObject base = new JsonObject(), order = new JsonObject();
        base.addProperty("orderId", State.newId());
        base.addProperty("orderState", "1");
        base.addProperty("totalNum", String.valueOf(totalNum));
        base.addProperty("realPrice", text(real));
        base.add("lstorderInfo", lines);
        order.addProperty("userId", r.f("userId"));
        order.addProperty("orderType", "3");
        order.addProperty("orderTime", String.valueOf(System.currentTimeMillis()));
        order.addProperty("payType", "");
        order.addProperty("totalPrice", text(total));
        order.addProperty("couponAmount", coupon == null ? "" : text(couponAmount));
        order.add("entadressInfo", address.deepCopy());
        order.add("entorderbaseInfo", base);
        order.add("lstSaleInfo", new JsonArray());
        State.list("mallOrders").add(order);
        JsonObject ret = with("orderId", State.str(base, "orderId"));
        ret.addProperty("energyValue", State.str(PathsCourses.account(r), "energyValue"));
        return r.ok(ret);
    }

    /** Unpaid orders are cancelled 30 minutes after they were placed; their goods go back. */
    private static void expire()
    {
        for (JsonElement e : State.list("mallOrders"))
        {
            JsonObject base = e.getAsJsonObject().getAsJsonObject("entorderbaseInfo");
            if ("1".equals(State.str(base, "orderState")) && Long.parseLong(State.str(e.getAsJsonObject(), "orderTime")) + PAY_TIME < System.currentTimeMillis())
                cancel(e.getAsJsonObject());
        }
    }

    private static void cancel(JsonObject order)
    {
        JsonObject base = order.getAsJsonObject("entorderbaseInfo");
        base.addProperty("orderState", "5");
        for (JsonElement e : base.getAsJsonArray("lstorderInfo"))
        {
            JsonObject product = State.find("products", "proCode", State.str(e.getAsJsonObject(), "proCode"));
            JsonObject inv = product == null ? null : inventory(product, State.str(e.getAsJsonObject(), "colorCode"), State.str(e.getAsJsonObject(), "sizeCode"));
            if (inv != null)
                inv.addProperty("inventoryNum", String.valueOf(num(inv, "inventoryNum") + num(e.getAsJsonObject(), "buyNum")));
        }
    }

    /** The user's order form.orderId, or null (also when the sign is wrong). */
    private static JsonObject order(Req r)
    {
        expire();
        if (!signed(r, r.f("orderId")))
            return null;
        for (JsonElement e : State.where(State.list("mallOrders"), "userId", r.f("userId")))
            if (r.f("orderId").equals(State.str(e.getAsJsonObject().getAsJsonObject("entorderbaseInfo"), "orderId")))
                return e.getAsJsonObject();
        return null;
    }

    /** orderType "0" all, "1" to pay, "2" to receive (2, 3, 6), "3" done or cancelled; newest first. */
    private static JsonObject myOrder(Req r)
    {
        if (!signed(r, r.f("orderType")))
            return r.error("签名错误", "MESSAGE_1");
        expire();
        String states = new String[] { "123456", "1", "236", "45" }[Math.max(0, Math.min(3, r.num("orderType", 0)))];
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : State.where(State.list("mallOrders"), "userId", r.f("userId")))
            if (states.contains(State.str(e.getAsJsonObject().getAsJsonObject("entorderbaseInfo"), "orderState")))
                list.add(e.getAsJsonObject());
        list.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(State.str(o, "orderTime"))).reversed());
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        JsonArray page = Req.page(sorted, "orderTime", r.f("orderTime"), PAGE);
        JsonObject ret = with("lstorderdetInfo", page);
        ret.addProperty("orderNum", String.valueOf(list.size()));
        ret.addProperty("hasNextPage", page.size() > 0 && !sorted.get(sorted.size() - 1).equals(page.get(page.size() - 1)) ? "1" : "0");
        return r.ok(ret);
    }

    /** operationType "0" cancels an unpaid order, "1" deletes a done or cancelled one. */
    private static JsonObject deleteOrder(Req r)
    {
        JsonObject order = order(r);
        if (order == null)
            return fail(r, "订单不存在", "MESSAGE_3");
        String state = State.str(order.getAsJsonObject("entorderbaseInfo"), "orderState");
        if ("0".equals(r.f("operationType")) && "1".equals(state))
            cancel(order);
        else if ("1".equals(r.f("operationType")) && ("4".equals(state) || "5".equals(state)))
            State.list("mallOrders").remove(order);
        else
            return fail(r, "该订单不能" + ("0".equals(r.f("operationType")) ? "取消" : "删除"), "MESSAGE_3");
        return ok();
    }

    /** The packages of a shipped order: the whole order in one package. */
    private static JsonObject tracking(Req r)
    {
        JsonObject order = order(r);
        if (order == null)
            return r.error("订单不存在", "MESSAGE_3");
        JsonArray packages = new JsonArray();
        JsonObject base = order.getAsJsonObject("entorderbaseInfo");
        if (order.has("entdeliveryInfo"))
        {
            JsonObject pack = new JsonObject();
            pack.addProperty("packageName", "包裹1");
            pack.addProperty("packageCode", "1");
            pack.addProperty("totalNum", State.str(base, "totalNum"));
            pack.addProperty("sendTime", State.str(order, "sendTime"));
            pack.add("entdeliveryInfo", order.get("entdeliveryInfo"));
            pack.add("lstPackagePro", base.get("lstorderInfo"));
            packages.add(pack);
        }
        return r.ok(with("lstPackage", packages));
    }

    /** Adds (no adressCode) or changes an address; the default one ("1") is the only default. */
    private static JsonObject editAddress(Req r)
    {
        JsonObject data = JsonParser.parseString(r.f("entadressInfo")).getAsJsonObject();
        String code = State.str(data, "adressCode");
        if (!signed(r, code.isEmpty() && !data.has("adressCode") ? "null" : code))
            return fail(r, "签名错误", "MESSAGE_1");
        if (State.str(data, "name").isEmpty() || !State.str(data, "telNumber").matches("\\d{11}") || State.str(data, "area").isEmpty() || State.str(data, "adress").isEmpty())
            return fail(r, "地址信息有误", "MESSAGE_13");
        JsonObject address = code.isEmpty() ? new JsonObject() : mine("mallAddresses", r, "adressCode", code);
        if (address == null)
            return fail(r, "收货地址不存在", "MESSAGE_12");
        JsonArray own = State.where(State.list("mallAddresses"), "userId", r.f("userId"));
        if (code.isEmpty())
        {
            code = State.newId();
            address.addProperty("userId", r.f("userId"));
            address.addProperty("postage", "0.00");
            State.list("mallAddresses").add(address);
        }
        for (String key : new String[] { "name", "telNumber", "area", "provinceCode", "cityCode", "areaCode", "adress" })
            address.addProperty(key, State.str(data, key));
        address.addProperty("adressCode", code);
        boolean isDefault = "1".equals(State.str(data, "isAdress")) || own.size() == 0;
        if (isDefault)
            for (JsonElement e : own)
                e.getAsJsonObject().addProperty("isAdress", "0");
        address.addProperty("isAdress", isDefault ? "1" : "0");
        return r.ok(with("adressCode", code));
    }
}
