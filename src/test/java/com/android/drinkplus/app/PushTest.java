package com.android.drinkplus.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.android.drinkplus.AppTestCase;
import com.android.drinkplus.activitys.MainActivity;
import com.android.drinkplus.beans.MessageInfo;
import com.android.drinkplus.beans.User;
import com.baidu.android.pushservice.PushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestCase {

    @Test
    public void aType1PushIsStoredAndItsNotificationOpensTheOrder() {
        login(startToLogin(), "13800000001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        PushManager.startWork(app, 0, "YOUR_BAIDU_PUSH_API_KEY");
        waitFor(() -> server.shopField("shop_001", "push") != null);
        assertNotNull(((JSONObject) server.shopField("shop_001", "push")).getString("channel_id"));

        PushManager.sendMessage(app, "type:1,orderGuid:order_001,message:附近有新订单", null);
        idle();
        List<MessageInfo> stored = SysApplication.getDB().findAll(MessageInfo.class);
        assertEquals(1, stored.size());
        assertEquals("附近有新订单", stored.get(0).getOrder_name());
        assertEquals("shop_001", stored.get(0).getUser_guid());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(8090);
        ShadowPendingIntent pending = shadowOf(n.contentIntent);
        Intent open = pending.getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("order_001", open.getStringExtra("order_guid"));
    }

    @Test
    public void aType11PushLogsInAgainAndRefreshesTheStoredUser() {
        login(startToLogin(), "13800000001", "123456");
        User stale = SysApplication.getInstance().getUser_2();
        stale.setName("旧名字");
        SysApplication.getDB().deleteAll(User.class);
        SysApplication.getDB().save(stale);
        PushManager.sendMessage(RuntimeEnvironment.getApplication(), "type:11,message:审核通过", null);
        assertTrue(waitFor(() -> "草莓小店".equals(SysApplication.getInstance().getUser_2().getName())));
        assertEquals("123456", SysApplication.getInstance().getUser_2().getPassword());
    }
}
