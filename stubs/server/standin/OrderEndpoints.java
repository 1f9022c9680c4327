// Stand-in endpoints (not the real backend) of the service side: settling in, the trade, orders near the shop, quotes.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import standin.ServerStandIn.Fail;
import standin.ServerStandIn.Req;

class OrderEndpoints {

    /** Orders listed per request, and how far (metres) an order may be from the shop to be listed. */
    static final int PAGE = 5;
    static final double NEAR = 10000;
    static final int OPEN = 0, QUOTED = 10, CHOSEN = 20, DONE = 3, CANCELLED = -1;

    static void register(ServerStandIn s) {
        s.on("POST", "/yuandi/shop/settledArea", r -> settle(s, r, "xctype"));
        s.on("POST", "/yuandi/shop/work", r -> settle(s, r, "work"));
        s.on("GET", "/yuandi/recommend/shop/everyday", r -> everyday(s, r));
        s.on("GET", "/yuandi/order/shop/index/list", r -> byTime(s, r));
        s.on("GET", "/yuandi/order/shop/index/list/distance", r -> byDistance(s, r));
        s.on("POST", "/yuandi/order/([^/]+)/vote", r -> vote(s, r));
        s.on("DELETE", "/yuandi/order/([^/]+)/notsee", r -> notSee(s, r));
        s.on("GET", "/app/order/shop/list", r -> myQuotes(s, r));
    }

    /** Settling in (side: xctype) and the trade (work) of the shop with that mobile. */
    static Object settle(ServerStandIn s, Req r, String field) {
        JSONObject shop = s.registeredShop(r.str("mobile"));
        int value = r.body.getIntValue(field.equals("work") ? "type" : "xctype");
        if (value == 0) throw new Fail(400, field + " required");
        shop.put(field, value);
        return ServerStandIn.publicShop(shop);
    }

    /** Today's recommended voice: the newest one, as a one-item list. */
    static Object everyday(ServerStandIn s, Req r) {
        s.requireShop(r);
        JSONArray list = new JSONArray();
        JSONObject newest = null;
        for (Object o : s.coll("voices")) {
            JSONObject v = (JSONObject) o;
            if (newest == null || v.getString("createDate").compareTo(newest.getString("createDate")) > 0) newest = v;
        }
        if (newest != null) list.add(newest);
        return list;
    }

    /** Open orders within NEAR of lat/lng that the shop has not hidden, each with its distance, newest first. */
    static List<JSONObject> near(ServerStandIn s, JSONObject shop, Req r) {
        double lat = Double.parseDouble(r.q("lat")), lng = Double.parseDouble(r.q("lng"));
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.coll("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("status") != OPEN || hidden(s, shop, order)) continue;
            JSONObject view = view(s, shop, order);
            double d = distance(lat, lng, order.getDoubleValue("lat"), order.getDoubleValue("lng"));
            if (d > NEAR) continue;
            view.put("distance", Math.round(d));
            list.add(view);
        }
        list.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        return list;
    }

    /** By time: newest first; with id, the older ones after it. */
    static Object byTime(ServerStandIn s, Req r) {
        JSONObject shop = s.requireShop(r);
        int after = r.q("id") == null ? Integer.MAX_VALUE : Integer.parseInt(r.q("id"));
        JSONArray page = new JSONArray();
        for (JSONObject o : near(s, shop, r)) {
            if (o.getIntValue("id") < after && page.size() < PAGE) page.add(o);
        }
        return page;
    }

    /** By distance: nearest first, page (from 1) of PAGE orders. */
    static Object byDistance(ServerStandIn s, Req r) {
        JSONObject shop = s.requireShop(r);
        int page = r.q("page") == null ? 1 : Integer.parseInt(r.q("page"));
        List<JSONObject> list = near(s, shop, r);
        list.sort(Comparator.comparingLong(o -> o.getLongValue("distance")));
        int from = Math.min(list.size(), (page - 1) * PAGE);
        return new JSONArray(new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + PAGE))));
    }

    /** The shop's quote on an open order: type 1 with money, 2 negotiable (money 0); a new quote replaces its old one. */
    static Object vote(ServerStandIn s, Req r) {
        JSONObject shop = s.requireShop(r);
        JSONObject order = s.find("orders", "guid", r.group(1));
        if (order == null) throw new Fail(404, "no such order");
        if (order.getIntValue("status") != OPEN) throw new Fail(120, "order is no longer open");
        int type = r.body.getIntValue("type");
        double money = r.body.getDoubleValue("money");
        if (type != 1 && type != 2) throw new Fail(400, "type must be 1 or 2");
        if (type == 1 && money <= 0) throw new Fail(400, "money required");
        JSONArray votes = s.coll("orderVotes");
        JSONObject old = vote(s, shop, order);
        if (old != null) votes.remove(old);
        JSONObject v = new JSONObject(true);
        v.put("order_guid", order.getString("guid"));
        v.put("shop_guid", shop.getString("guid"));
        v.put("type", type);
        v.put("money", type == 1 ? money : 0);
        v.put("content", r.str("content"));
        v.put("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        votes.add(v);
        return v;
    }

    /** Hides an order from this shop's lists. */
    static Object notSee(ServerStandIn s, Req r) {
        JSONObject shop = s.requireShop(r);
        JSONObject order = s.find("orders", "guid", r.group(1));
        if (order == null) throw new Fail(404, "no such order");
        if (!hidden(s, shop, order)) {
            JSONObject h = new JSONObject(true);
            h.put("order_guid", order.getString("guid"));
            h.put("shop_guid", shop.getString("guid"));
            s.coll("orderHidden").add(h);
        }
        return null;
    }

    /** Orders the shop quoted on: unfinish (open or chosen) or finish (done or cancelled), newest first. */
    static Object myQuotes(ServerStandIn s, Req r) {
        JSONObject shop = s.requireShop(r);
        boolean finished = "finish".equals(r.q("type"));
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.coll("orders")) {
            JSONObject order = (JSONObject) o;
            int status = order.getIntValue("status");
            boolean done = status == DONE || status == CANCELLED;
            if (vote(s, shop, order) != null && done == finished) list.add(view(s, shop, order));
        }
        list.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        return new JSONArray(new ArrayList<Object>(list));
    }

    /** An order as this shop sees it: with the quotes on it, and status 10 once it quoted on an open order. */
    static JSONObject view(ServerStandIn s, JSONObject shop, JSONObject order) {
        JSONObject o = new JSONObject(new LinkedHashMap<String, Object>(order));
        JSONArray votes = new JSONArray();
        for (Object v : s.coll("orderVotes")) {
            JSONObject vote = (JSONObject) v;
            if (!vote.getString("order_guid").equals(order.getString("guid"))) continue;
            JSONObject info = new JSONObject(true);
            info.put("shop_guid", vote.getString("shop_guid"));
            info.put("money", vote.getDoubleValue("money"));
            votes.add(info);
        }
        o.put("orderVoteInfoList", votes);
        if (order.getIntValue("status") == OPEN && vote(s, shop, order) != null) o.put("status", QUOTED);
        return o;
    }

    static JSONObject vote(ServerStandIn s, JSONObject shop, JSONObject order) {
        return mark(s, "orderVotes", shop, order);
    }

    static boolean hidden(ServerStandIn s, JSONObject shop, JSONObject order) {
        return mark(s, "orderHidden", shop, order) != null;
    }

    /** The shop's record (quote or hiding) about that order in a collection, or null. */
    static JSONObject mark(ServerStandIn s, String coll, JSONObject shop, JSONObject order) {
        for (Object o : s.mine(shop, coll)) {
            if (((JSONObject) o).getString("order_guid").equals(order.getString("guid"))) return (JSONObject) o;
        }
        return null;
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
