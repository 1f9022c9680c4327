// Part of the backend stand-in: the shop's own page and its records (profile, red packets and
// their winners, followers, invited shops, lottery prizes).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ShopPageEndpoints {

    static void register(ServerStandIn s) {
        s.on("GET", "/yuandi/shop/selfInfos", r -> selfInfos(s, r));
        s.on("GET", "/yuandi/redPacket/infos", r -> ServerStandIn.page(s.mine(s.shop(r), "redPackets"), r));
        s.on("GET", "/yuandi/redPacket/winners", r -> ServerStandIn.page(s.where("winners", "redPacket_guid", r.q("redPacket_guid")), r));
        s.on("GET", "/yuandi/follow/infos", r -> ServerStandIn.page(s.mine(s.shop(r), "follows"), r));
        s.on("GET", "/yuandi/shop/invite", r -> invited(s, s.shop(r)));
        s.on("GET", "/yuandi/prize/infos", r -> s.mine(s.shop(r), "prizes"));
    }

    static Object selfInfos(ServerStandIn s, ServerStandIn.Req r) {
        JSONObject shop = s.shop(r);
        JSONObject o = new JSONObject(true);
        for (String k : new String[] {"id", "name", "summary", "mobile", "address", "detailAddress", "city",
                "detail_image", "shop_work", "reward", "money"}) {
            o.put(k, shop.get(k));
        }
        o.put("head_image", shop.getString("headImage"));
        return o;
    }

    /** Shops whose inviter (inviteid) is this shop's work number (its id). */
    static JSONArray invited(ServerStandIn s, JSONObject shop) {
        JSONArray list = new JSONArray();
        for (Object o : s.coll("shops")) {
            JSONObject invited = (JSONObject) o;
            if (shop.getString("id").equals(invited.getString("inviteid"))) {
                JSONObject row = new JSONObject(true);
                row.put("mobile", invited.getString("mobile"));
                row.put("head_image", invited.getString("headImage"));
                row.put("status", invited.getIntValue("status"));
                list.add(row);
            }
        }
        return list;
    }
}
