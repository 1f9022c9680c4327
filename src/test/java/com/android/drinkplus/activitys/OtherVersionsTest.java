/*
 * Robolectric tests that open screens directly and check what they show and where their controls
 * lead. Activities are opened on their own, and fragments are hosted in a bare
 * BaseFragmentActivity. The helpers here build list rows straight from adapters, read text by id
 * and check popups and finishing. They work alongside AppTestCase's open, next, click, idle,
 * waitFor and its fake server with seeded data. Some tests change shared state such as the static
 * Data lists, SharedPreferences or the server's tables. Those tests take a count before acting and
 * compare against it afterwards, rather than assuming an empty start.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.AppTestCase;
import com.android.drinkplus.fragment.HomeFragment1;
import com.android.drinkplus.fragment.ServiceHomeTest;
import com.android.drinkplus.fragment.DrinkItemFragment;
import com.android.drinkplus.fragment.MyDrinksFragment;
import com.android.drinkplus.fragment.NewHomeFragment001;
import com.android.drinkplus.utils.Data;
import com.baidu.android.pushservice.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens from other versions of the app, opened directly as nothing in this version opens them. */
public class OtherVersionsTest extends AppTestCase {

    /**
     * Returns only the hosting activity and drops its controller, so a test that must pause or
     * resume the host uses the two-argument form instead.
     */
    static BaseFragmentActivity host(Fragment fragment) {
        return host(fragment, null).get();
    }

    /**
     * setup() takes the activity through create, start and resume before the fragment is added.
     * commitNow then attaches the fragment synchronously, so its views exist as soon as this
     * returns. Finally idle() runs any work the fragment posted while starting.
     */
    static ActivityController<BaseFragmentActivity> host(Fragment fragment, Intent intent) {
        ActivityController<BaseFragmentActivity> host = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup();
        // The fragment goes into the activity's root content frame, so its view becomes the whole
        // page.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return host;
    }

    /**
     * Fails with a NullPointerException when the id is not found under root, and with a
     * ClassCastException when the view is not a TextView, so a wrong id fails the test at this
     * point.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Passing a null convertView makes the adapter inflate a fresh row for the position, so this
     * reads a row's data even when the list has not been laid out. A position past the adapter's
     * count throws.
     */
    static View row(View root, int listId, int position) {
        ListView list = (ListView) root.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * isFinishing is checked right after the click with no idling, so the click handler must call
     * finish() itself, synchronously.
     */
    static void finishesOn(Activity a, int id) {
        click(a, id);
        assertTrue(a.isFinishing());
    }

    /**
     * Takes the most recent popup shown in the application and asserts it is open, so a stale,
     * dismissed popup fails here instead of at a later lookup.
     */
    static View popupButton(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void buyingFromTheDrinkPopupOpensTheOrderWithItsTotal() {
        BaseFragmentActivity shop = host(new DrinkItemFragment());
        click(shop, R.id.ll_item1);
        popupButton(R.id.btn_add_to_cart).performClick();
        assertEquals("添加到购物车成功", ShadowToast.getTextOfLatestToast());
        // The cart is read back from the app's SAVE_CART preferences instead of from the screen.
        SharedPreferences cart = RuntimeEnvironment.getApplication().getSharedPreferences("SAVE_CART", Context.MODE_PRIVATE);
        // The keys checked below are suffixed with the stored ArrayCart_size value, so the test
        // expects the item just added under the index equal to that size.
        int saved = cart.getInt("ArrayCart_size", 0);
        assertEquals("330ml 冰爽碳酸饮料", cart.getString("guige" + saved, null) + " " + cart.getString("describe" + saved, null));
        click(shop, R.id.ll_item2);
        popupButton(R.id.iv_cancel).performClick();
        // After the cancel button, the same latest popup must be dismissed, not replaced by a new
        // one.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        click(shop, R.id.ll_item6);
        popupButton(R.id.btn_buy_now).performClick();
        // The order screen is built from the intent the buy-now button started, so its extras
        // carry the single drink and its price.
        BuyActivity buy = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("共1件饮品", text(buy.getWindow().getDecorView(), R.id.tv_count));
        assertEquals("￥ 3.5", text(buy.getWindow().getDecorView(), R.id.tv_sum_price));
        assertEquals("可乐", text(row(buy.getWindow().getDecorView(), R.id.lv_good, 0), R.id.tv_name));
        // The bill list is static and may already hold orders from earlier tests, so the test
        // counts before confirming and expects exactly one more afterwards.
        int unreceived = Data.arrayList_bill_unreceived.size();
        finishesOn(buy, R.id.btn_buy_ok);
        assertEquals(unreceived + 1, Data.arrayList_bill_unreceived.size());
    }

    /** The framework's own TabHost: Robolectric's stock shadow finds no TabWidget before the view is attached. */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    /**
     * Registered together with FrameworkTabHost in the tab test's Config. An empty shadow in place
     * of the stock one lets TabSpec's framework code run unchanged.
     */
    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    @Test
    @Config(shadows = {FrameworkTabHost.class, FrameworkTabSpec.class})
    public void theOrderTabsSwitch() {
        NewHomeFragment001 home = new NewHomeFragment001();
        // host's two-argument form keeps the controller so the test can pause and resume the
        // activity later.
        ActivityController<BaseFragmentActivity> opened = host(home, new Intent().putExtra("3", "3")); // opened for the new orders
        BaseFragmentActivity a = opened.get();
        FragmentTabHost tabs = (FragmentTabHost) a.findViewById(R.id.tabhosts);
        // The tab fragments belong to the home fragment's child manager, so lookups by tag must go
        // through it and not through the activity's manager.
        FragmentManager fm = home.getChildFragmentManager();
        View newOrder = row(fm.findFragmentByTag("dingdan").getView(), R.id.dingdan_list, 0);
        assertEquals("玛丽20171245", text(newOrder, R.id.new_111));
        // The new_14 button in a new-order row must open a dialog.
        newOrder.findViewById(R.id.new_14).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The four arrays run in parallel, and entry i describes tab i + 1. The doing and
        // wangcheng tabs both use the dingdan_list id, while alll uses all_list.
        String[] tags = {"doing", "wangcheng", "alll"};
        int[] lists = {R.id.dingdan_list, R.id.dingdan_list, R.id.all_list};
        int[] fields = {R.id.dong_03, R.id.finash_shoujia02, R.id.new_111};
        String[] texts = {"订单编号: 012345678", "实收:180元", "玛丽20171245"};
        for (int i = 0; i < tags.length; i++) {
            // Tab 0 is dingdan and is already current, so the loop clicks tabs 1 to 3.
            tabs.getTabWidget().getChildTabViewAt(i + 1).performClick();
            // Idling lets the tab host's pending fragment transaction run, so the new tab's
            // fragment has a view before it is looked up.
            idle();
            assertEquals(tags[i], tabs.getCurrentTabTag());
            View shown = fm.findFragmentByTag(tags[i]).getView();
            assertTrue(shown.isShown());
            assertEquals(texts[i], text(row(shown, lists[i], 0), fields[i]));
        }
        // The all tab lists six orders in total.
        assertEquals(6, ((ListView) fm.findFragmentByTag("alll").getView().findViewById(R.id.all_list)).getCount());
        // Once other tabs have been selected, the first tab's fragment is no longer visible.
        assertFalse(fm.findFragmentByTag("dingdan").isVisible());
        // After a pause and a resume, the host is expected back on the dingdan tab with that tab's
        // view shown again.
        opened.pause().resume();
        idle();
        assertEquals("dingdan", tabs.getCurrentTabTag());
        assertTrue(fm.findFragmentByTag("dingdan").getView().isShown());
    }

    @Test
    public void paidOutBillsShowTheirRows() {
        BaseFragmentActivity income = host(new MyDrinksFragment());
        // The bill_d3 entry of the hosted income fragment opens the paid-out bill list.
        click(income, R.id.bill_d3);
        MybillyiActivity bills = next(income);
        View first = row(bills.getWindow().getDecorView(), R.id.tixian_bill_list, 0);
        assertEquals("转出", text(first, R.id.bill_zfje));
        assertEquals("2017-06-01", text(first, R.id.bill_time));
        assertEquals("2612.00", text(first, R.id.bill_zf));
        click(bills, R.id.time_dialog);
        // The time_dialog control must open a date picker, not some other kind of dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        finishesOn(bills, R.id.yitixian_billl);
    }

    @Test
    public void articlesLoadFromTheServerAndStayForOffline() {
        ArticleActivity articles = open(ArticleActivity.class);
        // Clock time and polling give the server request a chance to answer. The list is checked
        // only once its adapter holds three rows.
        idleFor(1000);
        ListView list = (ListView) articles.findViewById(R.id.listView);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
        assertEquals(View.GONE, articles.findViewById(R.id.progressbar).getVisibility());
        // Calling findViewById on the list with its own id returns the list itself, so row() works
        // with the ListView as its root.
        assertEquals("如何发起一次抽奖活动", text(row(list, R.id.listView, 1), R.id.adapter_article_title_tv));
        shadowOf(list).performItemClick(1);
        ArticleContentActivity article = next(articles);
        assertEquals("小香", text(article.getWindow().getDecorView(), R.id.textView_author));
        assertEquals("在商家首页点击抽奖，填写奖品与人数后发布即可。", text(article.getWindow().getDecorView(), R.id.tv_content));
        finishesOn(article, R.id.iv_back);

        // Clearing the active network makes the next ArticleActivity take its no-network path.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ArticleActivity offline = open(ArticleActivity.class);
        ListView stored = (ListView) offline.findViewById(R.id.listView);
        // The three articles are asserted without any waiting, so they must come from what the
        // first, online load stored.
        assertEquals(3, stored.getAdapter().getCount());
        assertEquals("红包活动常见问题", text(row(stored, R.id.listView, 2), R.id.adapter_article_title_tv));
    }

    /**
     * The unchecked warning comes from casting each Class<?> to Class<Activity> for open().
     */
    @Test
    @SuppressWarnings("unchecked")
    public void eachOtherScreenShowsItsLayoutAndItsControlsWork() {
        // The two arrays run in parallel. Each of these screens must put a TextView holding its
        // label as the first child of the content frame, or the cast below throws.
        String[] labels = {"搜索位置", "竞价", "发起报修", "中奖名单"};
        Class<?>[] plain = {SearchLoactionActivity.class, BiddingActivity.class, RepairActivity.class, MiddlelistActivity.class};
        for (int i = 0; i < plain.length; i++) {
            Activity a = open((Class<Activity>) plain[i]);
            assertEquals(labels[i], ((TextView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getText());
        }
        // These two screens are only required to open without throwing.
        open(RegisterActivity.class);
        open(LoginActivity1.class);
        assertTrue(open(RenzhiActivity.class).findViewById(R.id.weixiu).isShown());

        // A fresh host for the income fragment, whose bill_d1 and bill_d4 entries open the pending
        // and withdraw screens.
        BaseFragmentActivity income = host(new MyDrinksFragment());
        click(income, R.id.bill_d1);
        MydairuActivity pending = next(income);
        assertEquals("用户支付金额", text(row(pending.getWindow().getDecorView(), R.id.dairu, 2), R.id.bill_zfje));
        finishesOn(pending, R.id.dairu_billl);
        click(income, R.id.bill_d4);
        MybillActivity withdraw = next(income);
        // performClick toggles a CheckBox, so the check below expects it to start unchecked.
        withdraw.findViewById(R.id.zfb_z).performClick();
        assertTrue(((CheckBox) withdraw.findViewById(R.id.zfb_z)).isChecked());
        // The withdraw button only has to run without throwing, because nothing after it is
        // asserted about its result.
        click(withdraw, R.id.tixian);
        finishesOn(withdraw, R.id.billl_retunr);

        GrabSurpriseActivity grab = open(GrabSurpriseActivity.class);
        assertEquals(3, ((ListView) grab.findViewById(R.id.lv_grab_surprise)).getAdapter().getCount());
        finishesOn(grab, R.id.tv_back);

        TurnTableActivity table = open(TurnTableActivity.class);
        click(table, R.id.btn_start_turn);
        // Advancing the clock by 2100 ms lets the spin finish. 3600 degrees is ten full turns, and
        // the 0 tolerance demands that exact end angle.
        idleFor(2100);
        assertEquals(3600f, table.findViewById(R.id.iv_turntable).getRotation(), 0f);
        finishesOn(table, R.id.tv_back);

        SelectServicerActivity servicers = open(SelectServicerActivity.class);
        assertEquals(1, ((ListView) servicers.findViewById(R.id.lv_servicer)).getAdapter().getCount());
        View servicer = row(servicers.getWindow().getDecorView(), R.id.lv_servicer, 0);
        assertEquals("张工", text(servicer, R.id.tv_name));
        // The rate is shown with two decimals and a percent sign, and the price with a thousands
        // separator, as 5,200.
        assertEquals("78.00%", text(servicer, R.id.tv_goodrate));
        assertEquals("5,200", text(servicer, R.id.tv_price));
        finishesOn(servicers, R.id.iv_back);
    }

    @Test
    public void theOlderHomeTabListsNearbyOrdersInsideMainActivityAndOpensTheLocationSearch() {
        // Sets up the shop state that ServiceHomeTest uses before logging in.
        ServiceHomeTest.atTheShop();
        login(startToLogin(), "13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        // HomeFragment1 is added over MainActivity's content, so its views are found through the
        // activity.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment1()).commitNow();
        ListView orders = (ListView) main.findViewById(R.id.lv_servicer);
        assertTrue(waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 5));
        assertEquals("地址： 东城区天坛路7号", text(orders.getAdapter().getView(0, null, orders), R.id.tv_bugget));

        // The new order is made from order_001's record, renumbered to id 11 and guid order_011,
        // and added to the server's orders.
        JSONObject pictured = (JSONObject) server.find("orders", "guid", "order_001").clone(); // a new order with pictures and a voice
        pictured.put("id", 11);
        pictured.put("guid", "order_011");
        server.add("orders", pictured);
        // The push message names order_011 as its orderGuid, and the list is expected to reload
        // when it arrives.
        PushManager.sendMessage(RuntimeEnvironment.getApplication(), "type:1,orderGuid:order_011,message:客厅吊灯不亮了", null);
        // A change in row 0's address shows that the reload after the push has happened.
        assertTrue(waitFor(() -> text(orders.getAdapter().getView(0, null, orders), R.id.tv_bugget).equals("地址： 东城区东长安街15号")));
        // Passing row 0's view as convertView for position 2 checks that the adapter resets image
        // visibility, the picture grid and the voice button for order_006, which has none of them.
        View row = orders.getAdapter().getView(2, orders.getAdapter().getView(0, null, orders), orders); // scrolled: the new order's row shows order_006
        assertEquals("地址： 东城区北池子大街6号", text(row, R.id.tv_bugget));
        assertEquals(View.GONE, row.findViewById(R.id.rl_images).getVisibility());
        assertEquals(0, ((GridView) row.findViewById(R.id.gv_pics)).getAdapter().getCount());
        assertFalse(row.findViewById(R.id.ibtn_voice).isEnabled());
        row.findViewById(R.id.ibtn_call).performClick();
        // The call button must start an intent whose data is a tel: URI with the order's phone
        // number.
        assertEquals("tel:13900000103", shadowOf(main).getNextStartedActivity().getDataString());
        row.findViewById(R.id.btn_ignore).performClick();
        assertEquals("忽略成功", toastAfterAnswer("忽略成功"));
        // Ignoring a row records an orderHidden entry pairing shop_001 with the ignored order_006.
        assertEquals("order_006", server.find("orderHidden", "shop_guid", "shop_001").getString("order_guid"));
        click(main, R.id.tv_location);
        assertTrue(next(main) instanceof SearchLoactionActivity);
    }
}
