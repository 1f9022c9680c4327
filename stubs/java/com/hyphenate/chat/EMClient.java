// Stand-in for the Hyphenate IM SDK's EMClient (not served): login/logout always report success.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Reports success on the calling thread. */
    public void login(String userName, String password, EMCallBack callback) {
        if (callback != null) callback.onSuccess();
    }

    /** Reports success on the calling thread. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        if (callback != null) callback.onSuccess();
    }
}
