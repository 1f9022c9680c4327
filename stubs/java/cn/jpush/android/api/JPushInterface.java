// Stand-in for the JPush SDK's JPushInterface (not served): alias/tag registration always reports success.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    /** Reports success (code 0) to the callback on the calling thread. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        // This calls back at once; real JPush calls back later.
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
