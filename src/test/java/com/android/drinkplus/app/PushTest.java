/*
 * Checks what push messages do once they are delivered with PushManager.sendMessage as
 * "type:N,orderGuid:…,message:…" text. Each test first places the device at shop_001 through
 * ServiceHomeTest.atTheShop. Most tests then log in or settle in with ServiceHomeTest's helpers,
 * add or change records in server, and send a push. They then wait for the app to reload a list,
 * post a notification or refresh the stored user. Results arrive asynchronously, so they are
 * awaited with waitFor or idle.
 */
package com.android.drinkplus.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.AppTestCase;
import com.android.drinkplus.activitys.MainActivity;
import com.android.drinkplus.activitys.MessageListActivity;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.fragment.ServiceHomeTest;
import com.baidu.android.pushservice.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestCase {

    /**
     * The Robolectric application, used both to deliver pushes and to reach the
     * NotificationManager.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void atTheShop() {
        ServiceHomeTest.atTheShop();
    }

    /**
     * Inflates every adapter row fresh, with a null convertView, and reads the TextView with the
     * given id. It therefore sees the adapter's current data, not the rows the ListView has laid
     * out. The list must already have an adapter.
     */
    static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void aServiceShopIsBoundAndAType1PushReloadsHomeIsStoredAndNotified() {
        MainActivity main = ServiceHomeTest.settleIn();
        // Waits until shop_001's record in server holds push ids, so the shop is bound before any
        // push is sent.
        assertTrue("bound: the stand-in holds the push ids", waitFor(() -> server.find("shops", "guid", "shop_001").get("push") != null));
        ListView home = (ListView) main.findViewById(R.id.lv_order_time);
        assertTrue(waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() > 0));
        // The new order's text must be absent at first, so that seeing it later proves a reload.
        assertFalse(texts(home, R.id.tv_describ).contains("阳台漏水"));

        // The order goes into server before the push, since the push text carries only the type,
        // guid and message, and the reload the push triggers can then fetch it.
        server.add("orders", JSON.parseObject("{\"id\":11,\"guid\":\"order_011\",\"type\":100,\"status\":0,"
                + "\"content\":\"阳台漏水\",\"time\":\"2026-12-14 09:00\",\"createTime\":\"2026-12-13 09:00:00\","
                + "\"user_name\":\"赵先生\",\"lat\":39.9090,\"lng\":116.3975,\"imageInfoList\":[],"
                + "\"orderTypeInfo\":{\"big_type\":100,\"big_name\":\"维修\",\"small_type\":101,\"small_name\":\"水电维修\"},"
                + "\"addressInfo\":{\"mobile\":\"13900000111\",\"address\":\"东城区\"}}"));
        PushManager.sendMessage(app, "type:1,orderGuid:order_011,message:阳台漏水", null);
        assertTrue("the home list reloads", waitFor(() -> texts(home, R.id.tv_describ).contains("阳台漏水")));

        // iv_news opens MessageListActivity, whose first row holds the stored push text.
        click(main, R.id.iv_news);
        ListView messages = (ListView) ((MessageListActivity) next(main)).findViewById(R.id.lv_mymessage);
        assertTrue(texts(messages, R.id.tv_content).get(0).contains("阳台漏水"));
        // Push notifications are posted under id 8090. The content intent must open MainActivity
        // with the order guid as the order_guid extra.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(8090);
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("order_011", opens.getStringExtra("order_guid"));
    }

    @Test
    public void aPushWhileNobodyIsLoggedInIsStillNotified() {
        // Nobody logs in here, yet the notification still carries the guid taken from the message.
        PushManager.sendMessage(app, "type:1,orderGuid:order_001,message:客厅吊灯不亮了", null);
        // Runs pending main-looper work so the notification is posted before it is read.
        idle();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(8090);
        assertEquals("order_001", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("order_guid"));
    }

    @Test
    public void aType3PushReloadsMyQuotes() {
        MainActivity main = ServiceHomeTest.settleIn();
        ServiceHomeTest.tab(main, 1);
        ListView unfinished = (ListView) main.findViewById(R.id.lv_myorder);
        // At first one unfinished quote, for order_009, is listed.
        assertTrue(waitFor(() -> unfinished.getAdapter() != null && unfinished.getAdapter().getCount() == 1));
        // Status 3 on the server takes order_009 out of the unfinished list on its next load. The
        // type 3 push triggers that load, so the count drops from 1 to 0.
        server.find("orders", "guid", "order_009").put("status", 3);
        PushManager.sendMessage(app, "type:3,orderGuid:order_009,message:洗衣机不脱水", null);
        assertTrue("my quotes reload", waitFor(() -> unfinished.getAdapter().getCount() == 0));
    }

    @Test
    public void aType11PushLogsInAgainAndRefreshesTheStoredUser() {
        login(startToLogin(), "13800000001", "123456");
        // Replaces the stored user with a copy whose name is changed. deleteAll first leaves this
        // copy as the only stored User, so the name coming back as the server's proves the type 11
        // push logged in again and saved the reply.
        User stale = SysApplication.getInstance().getUser_2();
        stale.setName("旧名字");
        SysApplication.getDB().deleteAll(User.class);
        SysApplication.getDB().save(stale);
        PushManager.sendMessage(app, "type:11,message:审核通过", null);
        assertTrue(waitFor(() -> "草莓小店".equals(SysApplication.getInstance().getUser_2().getName())));
        // The refreshed user still holds the password used at login.
        assertEquals("123456", SysApplication.getInstance().getUser_2().getPassword());
    }
}
