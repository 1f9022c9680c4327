/*
 * Drives the service shop's side through its screens against the records in server, then checks
 * both what is shown and what server stored. Each test first fixes the device at shop_001's place
 * and lets media play, then logs in as the shop's mobile. Most tests go on through FieldActivity,
 * RuZhuActivity and GradeActivity into MainActivity. Its home tab lists open orders by time and by
 * distance, and its second tab lists this shop's quotes. Row helpers read rows by inflating them
 * through each list's adapter, and asynchronous results are awaited with waitFor. atTheShop,
 * settleIn() and tab are public because PushTest uses them too.
 */
package com.android.drinkplus.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.AppTestCase;
import com.android.drinkplus.activitys.FieldActivity;
import com.android.drinkplus.activitys.GradeActivity;
import com.android.drinkplus.activitys.IndustryActivity;
import com.android.drinkplus.activitys.MainActivity;
import com.android.drinkplus.activitys.NewLoginActivity;
import com.android.drinkplus.activitys.PhotoActivity;
import com.android.drinkplus.activitys.RuZhuActivity;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.hyphenate.easeui.ui.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service side from the start: login, settle in, trade, then MainActivity's home and my-quotes tabs. */
public class ServiceHomeTest extends AppTestCase {

    @Before
    public void deviceAtTheShop() {
        // Runs before every test, so each one starts with the device placed and media playable.
        atTheShop();
    }

    /** The device stands at shop_001's place and plays any sound it is given. */
    public static void atTheShop() {
        // Both location permissions are granted so the app may read the position set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // This is the point every distance asserted on the home tab is measured from.
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Any media source reports 1000 ms of playback with no preparation delay, so MediaPlayer
        // prepares and starts on whatever voice file the app gives it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Login → FieldActivity → 入驻 → 申请服务 → a trade → MainActivity. */
    public static MainActivity settleIn() {
        // Logging in with the shop's mobile and password yields a FieldActivity, from which the
        // settle-in steps start.
        return settleIn(login(startToLogin(), "13800000001", "123456"));
    }

    static MainActivity settleIn(FieldActivity field) {
        // xcb_ruzhu opens RuZhuActivity. guandao then picks a trade on GradeActivity, and
        // MainActivity opens once the server has answered.
        click(field, R.id.xcb_ruzhu);
        GradeActivity grade = apply(next(field));
        click(grade, R.id.guandao);
        return nextAfterAnswer(grade);
    }

    /** 申请服务 on the sides screen: the trades. */
    static GradeActivity apply(RuZhuActivity ruzhu) {
        // The GradeActivity comes only after the server's answer, so nextAfterAnswer is used here
        // rather than next.
        click(ruzhu, R.id.xcb_sqfw);
        return nextAfterAnswer(ruzhu);
    }

    /**
     * Passes once the adapter holds at least rows rows, so later pages may already be there. The
     * assertion fails if waitFor gives up first.
     */
    static ListView listShown(Activity main, int id, int rows) {
        ListView list = (ListView) main.findViewById(id);
        assertTrue("rows shown", waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= rows));
        return list;
    }

    /** Each row's description and its second line (distance on the home tab, quote on my quotes). */
    static List<String> rows(ListView list, int second) {
        // Rows are inflated fresh and joined as "description second" with one space. The ignore
        // test splits on that space, which works only while descriptions hold none.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.tv_describ)).getText() + " "
                    + ((TextView) row.findViewById(second)).getText());
        }
        return out;
    }

    /** Scrolls to the last row and waits for the next rows. */
    static void scrollToEnd(ListView list, int rows) {
        // Selecting the last index brings the list to its end, which loads the next page. rows is
        // the total count expected afterwards, e.g. 7 after a first page of 5.
        list.setSelection(list.getAdapter().getCount() - 1);
        assertTrue("more rows", waitFor(() -> list.getAdapter().getCount() >= rows));
    }

    /** The row of the list whose description is that text, drawn into the rows before it as a scrolled list reuses them. */
    static View row(ListView list, String describ) {
        // row starts as null and is passed back as the convertView, so each lookup binds a
        // recycled view. A click on the returned row therefore exercises the adapter's handling of
        // reused rows. If no row matches, the AssertionError names the text.
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            row = list.getAdapter().getView(i, row, list);
            if (describ.equals(((TextView) row.findViewById(R.id.tv_describ)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + describ);
    }

    static View quoteWindow(View row) {
        // btn_vote opens the quote form in a popup window, whose content view is taken from the
        // latest popup Robolectric recorded.
        row.findViewById(R.id.btn_vote).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Robolectric's TabHost keeps the tab indicators unclickable: choose the tab as a click on it would. */
    public static void tab(MainActivity main, int i) {
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(i);
        // Runs pending main-looper work so the chosen tab's content exists before the caller looks
        // up its views.
        idle();
    }

    @Test
    public void settlingInSendsTheSideAndTradeForTheShopsMobileAndOpensMainActivity() {
        FieldActivity field = login(startToLogin(), "13800000001", "123456");
        click(field, R.id.xcb_ruzhu);
        GradeActivity grade = apply(next(field));
        ViewGroup box = (ViewGroup) grade.findViewById(R.id.box);
        // weixiu must add exactly one child to box, counted against the children shown before the
        // click.
        int shown = box.getChildCount();
        click(grade, R.id.weixiu);
        assertEquals(shown + 1, box.getChildCount());
        // retunr_hangye goes back to RuZhuActivity, from which apply reaches a GradeActivity
        // again.
        click(grade, R.id.retunr_hangye);
        assertNotNull(apply(next(grade)));
        // The same FieldActivity serves for the full settle-in, which ends in MainActivity.
        MainActivity main = settleIn(field);
        assertNotNull(main.findViewById(R.id.lv_order_time));
        // The side and trade chosen end up on the shop found by its mobile, as xctype 1 and work
        // 102.
        JSONObject shop = server.find("shops", "mobile", "13800000001");
        assertEquals(1, shop.getIntValue("xctype"));
        assertEquals(102, shop.getIntValue("work"));
    }

    @Test
    public void theShopSideOfSettlingInChoosesAnIndustryAndGoesBackToTheShopHome() {
        FieldActivity field = login(startToLogin(), "13800000001", "123456");
        click(field, R.id.xcb_ruzhu);
        RuZhuActivity ruzhu = next(field);
        // xcydd takes the shop side: IndustryActivity opens after the server answers. Choosing
        // service then returns to FieldActivity, and shop_001's work becomes 1003.
        click(ruzhu, R.id.xcydd);
        IndustryActivity industry = nextAfterAnswer(ruzhu);
        click(industry, R.id.service);
        assertTrue(nextAfterAnswer(industry) instanceof FieldActivity);
        assertEquals(1003, server.find("shops", "guid", "shop_001").getIntValue("work"));
    }

    @Test
    public void homeListsNearbyOpenOrdersByTimeAndByDistanceAndMoreAtTheEnd() {
        MainActivity main = settleIn();
        ListView byTime = listShown(main, R.id.lv_order_time, 5);
        // The first page holds five rows in time order. Distances show no trailing zeros, e.g. 4
        // km and 0.5 km beside 2.502 km.
        assertEquals(Arrays.asList("搬家帮忙 距离：2.502 km", "空调清洗 距离：1.501 km", "卫生间翻新 距离：4 km",
                "初二数学辅导 距离：2.002 km", "厨房下水道堵了 距离：1.001 km"), rows(byTime, R.id.tv_distance));
        // The end of the list loads two more rows, seven in all.
        scrollToEnd(byTime, 7);
        assertEquals(Arrays.asList("家政-日常保洁 距离：3.002 km", "客厅吊灯不亮了 距离：0.5 km"),
                rows(byTime, R.id.tv_distance).subList(5, 7));

        // btn_distance_paixu shows a separate list, lv_order_distance, sorted nearest first from
        // 0.5 km. Its second page holds the two farthest orders.
        click(main, R.id.btn_distance_paixu);
        ListView byDistance = listShown(main, R.id.lv_order_distance, 5);
        assertEquals(Arrays.asList("客厅吊灯不亮了 距离：0.5 km", "厨房下水道堵了 距离：1.001 km", "空调清洗 距离：1.501 km",
                "初二数学辅导 距离：2.002 km", "搬家帮忙 距离：2.502 km"), rows(byDistance, R.id.tv_distance));
        scrollToEnd(byDistance, 7);
        assertEquals(Arrays.asList("家政-日常保洁 距离：3.002 km", "卫生间翻新 距离：4 km"),
                rows(byDistance, R.id.tv_distance).subList(5, 7));

        // A copy of order_001 with a new id and guid, a latitude near the device's and no
        // addressInfo, so it sorts first by distance.
        JSONObject near = (JSONObject) server.find("orders", "guid", "order_001").clone();
        near.put("id", 11);
        near.put("guid", "order_011");
        near.put("content", "阳台水管漏水");
        near.put("lat", 39.9096);
        near.remove("addressInfo");
        server.add("orders", near);
        ((NewHomeFragment) main.getSupportFragmentManager().findFragmentByTag("home")).onRefreshListener_distance.onRefresh(); // a pull
        assertTrue(waitFor(() -> rows(byDistance, R.id.tv_distance).get(0).startsWith("阳台水管漏水")));
        // The pull reloads only the first page: five rows, although seven were loaded before and
        // one order was added.
        assertEquals(5, byDistance.getAdapter().getCount());
        row(byDistance, "阳台水管漏水").findViewById(R.id.ibtn_call).performClick(); // no address, so no one to chat with
        // Calling this order starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        View window = quoteWindow(row(byDistance, "阳台水管漏水"));
        ((RadioGroup) window.findViewById(R.id.rg_give_price_type)).getChildAt(1).performClick();
        window.findViewById(R.id.btn_OK).performClick();
        assertEquals("报价成功", toastAfterAnswer("报价成功"));
        tab(main, 1);
        // On my quotes this row's voice button starts nothing either, while a row with an address
        // opens a chat there.
        row(listShown(main, R.id.lv_myorder, 2), "阳台水管漏水").findViewById(R.id.ibtn_voice).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aQuoteWithAPriceIsRecordedAndShowsInMyQuotes() {
        MainActivity main = settleIn();
        // Opens the quote form for the order shown as 初二数学辅导, which server holds as order_004.
        View window = quoteWindow(row(listShown(main, R.id.lv_order_time, 5), "初二数学辅导"));
        ((TextView) window.findViewById(R.id.edit_price)).setText("88");
        ((TextView) window.findViewById(R.id.et_info)).setText("明天上午可以上门");
        window.findViewById(R.id.btn_OK).performClick();
        assertEquals("报价成功", toastAfterAnswer("报价成功"));
        // server keeps the quote under orderVotes, with the shop's guid, the price as money and
        // the note as content.
        JSONObject vote = server.find("orderVotes", "order_guid", "order_004");
        assertEquals("shop_001", vote.getString("shop_guid"));
        assertEquals(88.0, vote.getDoubleValue("money"), 0);
        assertEquals("明天上午可以上门", vote.getString("content"));

        tab(main, 1);
        ListView mine = listShown(main, R.id.lv_myorder, 2);
        // My quotes shows the shop's own price for each order, with the earlier quote first and
        // the new one last.
        assertEquals(Arrays.asList("洗衣机不脱水 报价： 150", "初二数学辅导 报价： 88"), rows(mine, R.id.tv_bugget));
        View quoted = row(mine, "初二数学辅导");
        assertEquals("已报价", ((TextView) quoted.findViewById(R.id.tv_status)).getText());
        quoted.findViewById(R.id.ibtn_voice).performClick();
        ChatActivity chat = next(main);
        // The first child under the chat's content view is its title, which names the order's
        // customer.
        assertEquals("与王女士聊天", ((TextView) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getText());
    }

    @Test
    public void aPricedQuoteWithoutAPriceIsPromptedAndANegotiableOneGoesThrough() {
        MainActivity main = settleIn();
        View window = quoteWindow(row(listShown(main, R.id.lv_order_time, 5), "搬家帮忙"));
        // Pressing OK with the priced type and no amount shows a toast. idleAWhile gives any
        // request time to arrive before the check that none was stored.
        window.findViewById(R.id.btn_OK).performClick();
        assertEquals("请输入网上报价金额！", ShadowToast.getTextOfLatestToast());
        idleAWhile();
        assertNull(server.find("orderVotes", "order_guid", "order_007"));

        ((RadioGroup) window.findViewById(R.id.rg_give_price_type)).getChildAt(1).performClick();
        window.findViewById(R.id.btn_OK).performClick();
        assertEquals("报价成功", toastAfterAnswer("报价成功"));
        JSONObject vote = server.find("orderVotes", "order_guid", "order_007");
        // The negotiable quote is stored as type 2 with money 0.
        assertEquals(2, vote.getIntValue("type"));
        assertEquals(0.0, vote.getDoubleValue("money"), 0);
    }

    @Test
    public void ignoringAnOrderRemovesItFromTheList() {
        MainActivity main = settleIn();
        ListView byTime = listShown(main, R.id.lv_order_time, 5);
        // Ignoring asks for confirmation in an AlertDialog, and its positive button confirms.
        row(byTime, "卫生间翻新").findViewById(R.id.btn_ignore).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("忽略成功", toastAfterAnswer("忽略成功"));
        assertTrue(waitFor(() -> !rows(byTime, R.id.tv_distance).contains("卫生间翻新 距离：4 km")));
        // The list still holds five rows because the sixth order by time moves up, so the first
        // page is fetched again rather than one row being dropped.
        assertEquals(Arrays.asList("搬家帮忙", "空调清洗", "初二数学辅导", "厨房下水道堵了", "家政-日常保洁"),
                Arrays.asList(rows(byTime, R.id.tv_distance).stream().map(s -> s.split(" ")[0]).toArray()));
    }

    @Test
    public void aRowOpensItsPicturesAtThePictureTappedChatsWithTheCustomerAndPlaysItsVoice() throws Exception {
        MainActivity main = settleIn();
        NewHomeFragment home = (NewHomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        assertTrue(waitFor(() -> home.mPlayer != null)); // today's voice plays on opening
        // Lets the opening playback, 1000 ms long by the media info set in atTheShop, run out
        // before this row's voice is played.
        idleFor(2000);
        click(main, R.id.btn_distance_paixu);
        View row = row(listShown(main, R.id.lv_order_distance, 5), "客厅吊灯不亮了");

        GridView pics = (GridView) row.findViewById(R.id.gv_pics);
        // Clicking the second picture (position 1) opens PhotoActivity with both picture URLs,
        // paged to index 1.
        pics.performItemClick(pics.getAdapter().getView(1, null, pics), 1, 1);
        PhotoActivity photo = next(main);
        assertEquals(2, photo.getIntent().getStringArrayListExtra("image_urls").size());
        assertEquals(1, ((ViewPager) photo.findViewById(R.id.viewpager)).getCurrentItem());

        // The call button opens a chat with the order's customer.
        row.findViewById(R.id.ibtn_call).performClick();
        ChatActivity chat = next(main);
        assertEquals("与王女士聊天", ((TextView) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getText());

        row.findViewById(R.id.ibtn_voice).performClick();
        File dir = new File(SysApplication.getInstance().getRootPath(), "voice");
        // The row's voice is saved as the one .amr file under the root path's voice folder and
        // then played from there.
        assertTrue(waitFor(() -> dir.list((d, name) -> name.endsWith(".amr")).length == 1 && home.mPlayer != null
                && shadowOf(home.mPlayer).getState() == ShadowMediaPlayer.State.STARTED));
        File voice = dir.listFiles((d, name) -> name.endsWith(".amr"))[0];
        assertEquals(DataSource.toDataSource(voice.getAbsolutePath()), shadowOf(home.mPlayer).getDataSource());
        // ISO-8859-1 maps each byte to one char, so the check reads the file's first bytes as the
        // AMR header "#!AMR".
        assertTrue(new String(Files.readAllBytes(voice.toPath()), "ISO-8859-1").startsWith("#!AMR"));
    }

    @Test
    public void myQuotesListsUnfinishedAndFinishedOrdersWithThisShopsOwnPrice() {
        MainActivity main = settleIn();
        tab(main, 1);
        ListView unfinished = listShown(main, R.id.lv_myorder, 1);
        // The unfinished list holds only the accepted quote, with the shop's price of 150.
        assertEquals(Arrays.asList("洗衣机不脱水 报价： 150"), rows(unfinished, R.id.tv_bugget));
        assertEquals("报价已被接受", ((TextView) row(unfinished, "洗衣机不脱水").findViewById(R.id.tv_status)).getText());
        // btn_orders_finished shows lv_myorder_finished, where a quote without a price reads 面议 in
        // place of an amount.
        click(main, R.id.btn_orders_finished);
        ListView finished = listShown(main, R.id.lv_myorder_finished, 1);
        assertEquals(Arrays.asList("家庭保洁 报价： 面议"), rows(finished, R.id.tv_bugget));
    }

    @Test
    public void anExpiredTokenOnTheHomeListOpensLogin() {
        FieldActivity field = login(startToLogin(), "13800000001", "123456");
        User user = SysApplication.getInstance().getUser_2();
        // The stored user's token is replaced after login, so the home list's first request uses a
        // token the server rejects.
        user.token = "expired";
        SysApplication.getDB().deleteAll(User.class);
        SysApplication.getDB().save(user);
        MainActivity main = settleIn(field);
        // That rejection opens NewLoginActivity and clears the stored token to the empty string.
        assertTrue(nextAfterAnswer(main) instanceof NewLoginActivity);
        assertEquals("", SysApplication.getInstance().getUser_2().getToken());
    }
}
