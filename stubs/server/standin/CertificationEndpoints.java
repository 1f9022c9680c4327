// Stand-in for the backend's shop certification endpoints (not the real server): a shop's certification status and its submission.
package standin;

import com.alibaba.fastjson.JSONObject;

import standin.ServerStandIn.Fail;
import standin.ServerStandIn.Req;

class CertificationEndpoints {
    /** certificationStatus: -1 none (no such field on the shop), 0 pending, 1 passed, 2 refused. */
    static final int NONE = -1, PENDING = 0, REFUSED = 2;

    static void register(ServerStandIn s) {
        s.on("GET", "/yuandi/shop/certificationStatus", r -> status(s, r));
        s.on("POST", "/yuandi/shop/updateCertificationStatus", r -> update(s, r));
    }

    static Object status(ServerStandIn s, Req r) {
        JSONObject shop = s.shop(r);
        JSONObject d = new JSONObject(true);
        d.put("certificationStatus", shop.containsKey("certificationStatus") ? shop.getIntValue("certificationStatus") : NONE);
        d.put("license_name", shop.getString("license_name"));
        d.put("license_no", shop.getString("license_no"));
        d.put("service_username", shop.getString("service_username"));
        d.put("invitedUserId", shop.getString("invitedUserId"));
        return d;
    }

    /**
     * Records the submission as pending. Refused (code 2) when the shop has one pending or passed, a field
     * is missing, or the inviter is no shop's work number ("0000" + its id, as its work card shows).
     */
    static Object update(ServerStandIn s, Req r) {
        JSONObject shop = s.shop(r);
        int status = shop.containsKey("certificationStatus") ? shop.getIntValue("certificationStatus") : NONE;
        if (status != NONE && status != REFUSED) throw new Fail(2, "already submitted");
        for (String key : new String[]{"license_name", "license_no", "service_username", "service_image", "invited_id"}) {
            if (r.str(key).trim().isEmpty()) throw new Fail(2, key + " required");
        }
        if (inviter(s, r.str("invited_id")) == null) throw new Fail(2, "unknown inviter");
        shop.put("certificationStatus", PENDING);
        shop.put("license_name", r.str("license_name"));
        shop.put("license_no", r.str("license_no"));
        shop.put("service_username", r.str("service_username"));
        shop.put("service_image", r.str("service_image"));
        shop.put("invitedUserId", r.str("invited_id"));
        shop.put("shop_trade_type", r.str("shop_trade_type"));
        for (String key : new String[]{"address", "province", "city"}) {
            if (!r.str(key).isEmpty()) shop.put(key, r.str(key));
        }
        if (!r.str("lat").isEmpty() && !r.str("lng").isEmpty()) {
            shop.put("lat", Double.parseDouble(r.str("lat")));
            shop.put("lng", Double.parseDouble(r.str("lng")));
        }
        return null;
    }

    static JSONObject inviter(ServerStandIn s, String workNumber) {
        for (Object o : s.coll("shops")) {
            JSONObject shop = (JSONObject) o;
            if (("0000" + shop.getIntValue("id")).equals(workNumber.trim())) return shop;
        }
        return null;
    }
}
