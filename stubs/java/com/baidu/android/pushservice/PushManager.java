// Stand-in for the Baidu Push SDK's PushManager (not served): delivers bind/unbind results and messages to the app by broadcast.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    private static final String PREFS = "baidu_push_stand_in";

    /** Sends a successful bind result (method_bind) to the app's own package. */
    public static void startWork(Context context, int loginType, String apiKey) {
        // apiKey and loginType are ignored and nothing reaches Baidu's server, so the bind always
        // succeeds; the real SDK binds over the network and can report an error.
        SharedPreferences prefs = prefs(context);
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("method", "method_bind");
        intent.putExtra("error_msg", 0);
        intent.putExtra("app_id", id(prefs, "app_id"));
        intent.putExtra("user_id", id(prefs, "user_id"));
        intent.putExtra("channel_id", id(prefs, "channel_id"));
        intent.putExtra("request_id", UUID.randomUUID().toString());
        context.sendBroadcast(intent);
    }

    /** Sends an unbind result (method_unbind) to the app's own package. */
    public static void stopWork(Context context) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("method", "method_unbind");
        intent.putExtra("error_msg", 0);
        intent.putExtra("request_id", UUID.randomUUID().toString());
        context.sendBroadcast(intent);
    }

    /** Simulates a pass-through push arriving: broadcasts the MESSAGE action to the app's own package. */
    public static void sendMessage(Context context, String message, String customContent) {
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("message_string", message);
        intent.putExtra("custom_content", customContent);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Generated once per app and then kept in the app's preferences. */
    private static String id(SharedPreferences prefs, String key) {
        String v = prefs.getString(key, null);
        if (v == null) {
            v = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, v).apply();
        }
        return v;
    }
}
