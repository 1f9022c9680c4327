package com.android.caomeicommunity.server;

import android.content.Intent;

import com.android.drinkplus.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WeChatTest extends AppTestCase {

    @Test
    public void appRegisterAndThePayButtonRunWithoutWeChatAndPayNothing() {
        new AppRegister().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        WeiActivity wei = open(WeiActivity.class);
        click(wei, R.id.btn1);
        assertFalse("no WeChat app: the request is refused", new WXPayUtils.WXPayBuilder().setAppId(Constants.APP_ID)
                .build().toWXPayNotSign(wei, "123"));
        assertFalse(wei.isFinishing());
        assertTrue(wei.findViewById(R.id.btn1).isShown());
    }
}
