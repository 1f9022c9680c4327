// Stand-in for the backend's campaign and booking endpoints (not the real server): a shop's campaigns, their details and edits, customers' bookings.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import standin.ServerStandIn.Fail;
import standin.ServerStandIn.Req;

class CampaignEndpoints {
    static final int ALREADY_USED = 101;

    static void register(ServerStandIn s) {
        s.on("GET", "/api/campaign/infos", r -> infos(s, r));
        s.on("GET", "/api/campaign/details", r -> details(s, r));
        s.on("POST", "/yuandi/campaign/regist", r -> regist(s, r));
        s.on("GET", "/yuandi/book/infos", r -> bookings(s, r));
        s.on("POST", "/yuandi/book/act", r -> use(s, r));
    }

    /** The shop's campaigns, newest first, a page (times = 0, 1, ...) at a time. */
    static Object infos(ServerStandIn s, Req r) {
        JSONArray rows = new JSONArray();
        for (JSONObject c : campaigns(s, r.q("shop_guid"))) {
            JSONObject row = new JSONObject(true);
            row.put("campaign_guid", c.getString("campaign_guid"));
            row.put("theme", c.getString("theme"));
            row.put("create_time", c.getString("create_time"));
            rows.add(row);
        }
        return ServerStandIn.page(rows, r);
    }

    static Object details(ServerStandIn s, Req r) {
        JSONObject c = campaign(s, r.q("campaign_guid"));
        JSONObject d = new JSONObject(true);
        d.put("campaign_theme", c.getString("theme"));
        d.put("campaign_introduce", c.getString("introduce"));
        d.put("campaign_comment", c.getString("comment"));
        d.put("campaign_start_time", c.getString("start_time"));
        d.put("campaign_end_time", c.getString("end_time"));
        d.put("saleDetailInfoList", c.getJSONArray("sales"));
        d.put("couponList", c.getJSONArray("coupons"));
        JSONObject video = c.getJSONObject("video");
        JSONObject v = new JSONObject(true);
        v.put("image", video.getString("image"));
        v.put("video_url", video.getString("video_url").isEmpty() ? null : video.getString("video_url"));
        d.put("videoBean", v);
        return d;
    }

    /** Saves the form (Faben's shape) as the token's shop's campaign: a new one, or the one ?campaign_guid= names. */
    static Object regist(ServerStandIn s, Req r) {
        JSONObject shop = s.requireShop(r);
        JSONObject info = part(r, "campaignInfo");
        JSONObject coupon = part(r, "couponInfo");
        JSONObject video = part(r, "videoInfo");
        if (text(info, "theme").isEmpty()) throw new Fail(400, "theme required");
        JSONObject c;
        String guid = r.q("campaign_guid");
        if (guid == null || guid.isEmpty()) {
            c = new JSONObject(true);
            c.put("campaign_guid", "campaign_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            c.put("shop_guid", shop.getString("guid"));
            c.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.put("sales", new JSONArray());
            c.put("coupons", new JSONArray());
            s.coll("campaigns").add(c);
        } else {
            c = campaign(s, guid);
            if (!shop.getString("guid").equals(c.getString("shop_guid"))) throw new Fail(404, "no such campaign");
        }
        c.put("theme", text(info, "theme"));
        c.put("introduce", text(info, "introduce"));
        c.put("comment", text(info, "comment"));
        c.put("start_time", text(info, "startTime"));
        c.put("end_time", text(info, "endTime"));
        JSONArray sales = new JSONArray();
        for (int n = 1; n <= 2; n++) {
            if (text(info, "comment" + n).isEmpty()) continue;
            JSONObject sale = new JSONObject(true);
            JSONArray old = c.getJSONArray("sales");
            sale.put("sale_guid", keep(n <= old.size() ? old.getJSONObject(n - 1) : null, "sale_guid"));
            sale.put("description", text(info, "comment" + n));
            sale.put("sale_image", text(info, "image" + n));
            sale.put("original_price", number(info, "originalPrice" + n));
            sale.put("sale_price", number(info, "price" + n));
            sale.put("sale_num", number(info, "count" + n));
            sales.add(sale);
        }
        JSONArray coupons = new JSONArray();
        for (int n = 1; n <= 2; n++) {
            if (text(coupon, "theme" + n).isEmpty()) continue;
            JSONObject k = new JSONObject(true);
            String type = text(coupon, "coupon_type" + n).isEmpty() ? String.valueOf(n) : text(coupon, "coupon_type" + n);
            k.put("coupon_guid", keep(find(c.getJSONArray("coupons"), "coupon_type", type), "coupon_guid"));
            k.put("theme", text(coupon, "theme" + n));
            k.put("coupon_type", type);
            k.put("coupon_amount", number(coupon, "coupon_amount" + n));
            k.put("coupon_count", number(coupon, "coupon_count" + n));
            k.put("apply_type", text(coupon, "apply_type" + n));
            coupons.add(k);
        }
        c.put("sales", sales);
        c.put("coupons", coupons);
        JSONObject v = new JSONObject(true);
        v.put("image", text(video, "image"));
        v.put("video_url", text(video, "video_url"));
        c.put("video", v);
        JSONObject done = new JSONObject(true);
        done.put("campaign_guid", c.getString("campaign_guid"));
        return done;
    }

    /** Bookings of this shop's campaigns: data_type 1 sale items, 2 coupons; a page at a time. */
    static Object bookings(ServerStandIn s, Req r) {
        int type = Integer.parseInt(r.q("data_type"));
        JSONArray rows = new JSONArray();
        for (JSONObject c : campaigns(s, r.q("shop_guid"))) {
            for (Object o : s.coll("bookings")) {
                JSONObject b = (JSONObject) o;
                if (b.getIntValue("type") != type || !c.getString("campaign_guid").equals(b.getString("campaign_guid"))) continue;
                JSONObject item = find(c.getJSONArray(type == 1 ? "sales" : "coupons"), type == 1 ? "sale_guid" : "coupon_guid", b.getString("item_guid"));
                if (item == null) continue; // the item was taken off the campaign
                JSONObject row = new JSONObject(true);
                if (type == 1) {
                    row.put("sale_guid", b.getString("book_guid"));
                    row.put("theme", item.getString("description"));
                    row.put("price", item.getIntValue("sale_price"));
                    row.put("original_price", item.getIntValue("original_price"));
                } else {
                    row.put("coupon_guid", b.getString("book_guid"));
                    row.put("coupon_theme", item.getString("theme"));
                    row.put("coupon_amount", item.getIntValue("coupon_amount"));
                }
                row.put("nick_name", b.getString("nick_name"));
                row.put("user_image", b.getString("user_image"));
                row.put("receive_flag", b.getIntValue("receive_flag"));
                row.put("campaign_start_time", c.getString("start_time"));
                row.put("campaign_end_time", c.getString("end_time"));
                rows.add(row);
            }
        }
        return ServerStandIn.page(rows, r);
    }

    /** Marks a booking used; 101 when it already was. */
    static Object use(ServerStandIn s, Req r) {
        for (Object o : s.coll("bookings")) {
            JSONObject b = (JSONObject) o;
            if (b.getString("book_guid").equals(r.q("product_guid")) && String.valueOf(b.getIntValue("type")).equals(r.q("type"))) {
                if (b.getIntValue("receive_flag") != 0) throw new Fail(ALREADY_USED, "already used");
                b.put("receive_flag", 1);
                return null;
            }
        }
        throw new Fail(404, "no such booking");
    }

    // ---------------------------------------------------------------- helpers

    /** The shop's campaigns, newest first. */
    static List<JSONObject> campaigns(ServerStandIn s, String shopGuid) {
        List<JSONObject> list = s.where("campaigns", "shop_guid", shopGuid).toJavaList(JSONObject.class);
        list.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        return list;
    }

    static JSONObject campaign(ServerStandIn s, String guid) {
        JSONObject c = s.find("campaigns", "campaign_guid", guid);
        if (c == null) throw new Fail(404, "no such campaign");
        return c;
    }

    static JSONObject find(JSONArray items, String key, String value) {
        for (Object o : items) {
            if (((JSONObject) o).getString(key).equals(value)) return (JSONObject) o;
        }
        return null;
    }

    static JSONObject part(Req r, String name) {
        JSONObject o = r.body.getJSONObject(name);
        return o == null ? new JSONObject() : o;
    }

    static String text(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v.trim();
    }

    static int number(JSONObject o, String key) {
        try {
            return text(o, key).isEmpty() ? 0 : Integer.parseInt(text(o, key));
        } catch (NumberFormatException e) {
            throw new Fail(400, key + " is not a number");
        }
    }

    /** The guid the item had before the edit (its bookings keep pointing at it), or a new one. */
    static String keep(JSONObject old, String key) {
        return old != null ? old.getString(key) : key.replace("guid", "") + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }
}
