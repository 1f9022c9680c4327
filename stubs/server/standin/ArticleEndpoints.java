// Part of the backend stand-in: the article feed ArticleActivity reads.
package standin;

import com.alibaba.fastjson.JSON;

class ArticleEndpoints {

    /** Articles answer by GET /yuandi/shop/login: code 1, the list as a JSON string in msg. */
    static final int ARTICLES = 1;

    static void register(ServerStandIn s) {
        s.on("GET", "/yuandi/shop/login", r -> {
            // Fail carries just that shape ({"code":1,"msg":"[...]","data":null}).
            throw new ServerStandIn.Fail(ARTICLES, JSON.toJSONString(s.coll("articles")));
        });
    }
}
