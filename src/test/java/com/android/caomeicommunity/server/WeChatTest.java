/*
 * Checks that the app registers AppRegister for the WeChat refresh broadcast and that sending it
 * runs without failure. It then checks that tapping the pay button on WeiActivity leaves the
 * screen open and showing.
 */
package com.android.caomeicommunity.server;

import android.app.Application;
import android.content.Intent;

import com.android.drinkplus.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeChatTest extends AppTestCase {

    @Test
    public void weChatsRefreshReachesAppRegisterAndThePayButtonRunsWithoutWeChat() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // Looks for AppRegister among the receivers the app registers for this action.
        assertTrue(shadowOf(app).getReceiversForIntent(refresh).stream().anyMatch(r -> r instanceof AppRegister));
        app.sendBroadcast(refresh);
        idle();
        WeiActivity wei = open(WeiActivity.class);
        click(wei, R.id.btn1);
        assertFalse(wei.isFinishing());
        assertTrue(wei.findViewById(R.id.btn1).isShown());
    }
}
