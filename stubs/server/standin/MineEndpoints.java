// Stand-in endpoints (not the real backend) of the service side's "mine" tab: avatar, bio, recommend count,
// real-name verification and shop settings.
package standin;

import com.alibaba.fastjson.JSONObject;

import standin.ServerStandIn.Fail;
import standin.ServerStandIn.Req;

class MineEndpoints {

    static final int PERSONAL = 0, BUSINESS = 1, VERIFIED = 1, CHECKING = 0;
    /** What a verification may carry. */
    static final String[] VERIFY_FIELDS = {"idcard_num", "idcard_image", "credit_image", "service_image",
            "service_userimage", "service_username", "xkzname", "xkzregister", "remarks", "major", "province", "city"};

    static void register(ServerStandIn s) {
        s.on("GET", "/yuandi/shop/recommend/size", r -> recommendSize(s, r));
        s.on("PUT", "/yuandi/user/([^/]+)", r -> avatar(s, r));
        s.on("PUT", "/yuandi/shop/summary", r -> summary(s, r));
        s.on("PUT", "/yuandi/shop/safe/([^/]+)", r -> verify(s, r));
        s.on("PUT", "/yuandi/shop/shopSet/?", r -> shopSet(s, r));
    }

    /** How many shops this shop recommended. */
    static Object recommendSize(ServerStandIn s, Req r) {
        return s.mine(s.requireShop(r), "recommendedShops").size();
    }

    /** The shop's own user record: a new headImage (and its name). */
    static Object avatar(ServerStandIn s, Req r) {
        JSONObject shop = s.requireShop(r);
        if (!shop.getString("guid").equals(r.group(1))) throw new Fail(403, "not this shop's user");
        if (r.str("headImage").isEmpty()) throw new Fail(400, "headImage required");
        shop.put("headImage", r.str("headImage"));
        if (!r.str("name").isEmpty()) shop.put("name", r.str("name"));
        return ServerStandIn.publicShop(shop);
    }

    static Object summary(ServerStandIn s, Req r) {
        JSONObject shop = s.requireShop(r);
        shop.put("summary", r.q("summary") == null ? "" : r.q("summary"));
        return ServerStandIn.publicShop(shop);
    }

    /**
     * Real-name verification, 0 personal or 1 business. A first submission must carry the identity
     * (personal: an 18-character ID number and its photo; business: owner's name, shop and owner photos)
     * and goes to review (status 0); a verified shop may change the rest and stays verified.
     */
    static Object verify(ServerStandIn s, Req r) {
        JSONObject shop = s.requireShop(r);
        int type;
        try {
            type = Integer.parseInt(r.group(1));
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad type");
        }
        if (type != PERSONAL && type != BUSINESS) throw new Fail(400, "bad type");
        boolean verified = shop.getIntValue("status") == VERIFIED;
        if (!verified && type == PERSONAL
                && (!r.str("idcard_num").matches("\\d{17}[\\dXx]") || r.str("idcard_image").isEmpty())) {
            throw new Fail(400, "ID card number and photo required");
        }
        if (!verified && type == BUSINESS && (r.str("service_username").isEmpty()
                || r.str("service_image").isEmpty() || r.str("service_userimage").isEmpty())) {
            throw new Fail(400, "owner's name, shop and owner photos required");
        }
        for (String key : VERIFY_FIELDS) {
            if (r.body.containsKey(key)) shop.put(key, r.body.get(key));
        }
        if (type == PERSONAL && !r.str("service_image").isEmpty()) shop.put("headImage", r.str("service_image"));
        shop.put("type", type);
        if (!verified) shop.put("status", CHECKING);
        return ServerStandIn.publicShop(shop);
    }

    /** Shop settings: avatar, name, work (and the fixed options the screen sends). */
    static Object shopSet(ServerStandIn s, Req r) {
        JSONObject shop = s.requireShop(r);
        if (r.str("name").trim().isEmpty() || r.str("head_image").isEmpty()) {
            throw new Fail(400, "name and head_image required");
        }
        shop.put("headImage", r.str("head_image"));
        shop.put("name", r.str("name").trim());
        if (!r.str("summary").isEmpty()) shop.put("summary", r.str("summary"));
        for (String key : new String[]{"shopinfo_image", "shop_work", "shop_type", "zhibao", "baozhang"}) {
            shop.put(key, r.str(key));
        }
        return ServerStandIn.publicShop(shop);
    }
}
