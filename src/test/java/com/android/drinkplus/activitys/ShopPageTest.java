/*
 * Tests for the shop's own page, opened through shopPage, and for each screen its entries lead to.
 * The page must show profile fields for a seeded shop and for a new shop with no balance. The
 * screens behind it must list the shop's red packets, lotteries, fans and invited shops, and show
 * empty states when there are no records. The helpers wait for a list's adapter and count its rows
 * without header views. A drag helper feeds raw touch events to test the pull-down header.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.AppTestCase;
import com.android.drinkplus.app.SysApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopPageTest extends AppTestCase {

    /**
     * Reads the text of a TextView found anywhere in the activity's window.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list's adapter once the server has answered (its rows after the list's header). */
    static AdapterView<?> filled(Activity a, int id) {
        // waitFor's result is ignored. If the server never answers, the list is returned with a
        // null adapter, and the caller's next getAdapter call throws.
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    static int rows(AdapterView<?> list) {
        // Header views are counted by the adapter, so they are taken off; a GridView has none. For
        // example, 3 adapter items with 1 header give 2 rows.
        return list.getAdapter().getCount() - (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
    }

    @Test
    public void shopPageShowsTheProfileAndEachEntryOpensItsScreen() {
        XcydmineActivity page = shopPage("13800000001");
        assertEquals("草莓小店", text(page, R.id.tv_name));
        assertEquals("13800000001", text(page, R.id.tv_fxidd));
        assertEquals("北京", text(page, R.id.address_));
        assertEquals("￥123元", text(page, R.id.yue));
        assertEquals("新鲜水果，社区直送", text(page, R.id.tv_fxid));
        // The arrays run in parallel, and some entries open the same screen, such as h1 and
        // red_paper both opening RealActivity.
        int[] entries = {R.id.h1, R.id.h2, R.id.h3, R.id.h4, R.id.red_paper, R.id.lottery, R.id.attention,
                R.id.tta, R.id.iv_renzheng_icon, R.id.myword_ka, R.id.re_fan, R.id.re_rengzheng, R.id.re_setting,
                R.id.re_xcb};
        Class<?>[] screens = {RealActivity.class, LotteryActivity.class, XcydactionActivity.class,
                XcydreservationActivity.class, RealActivity.class, LotteryActivity.class, XcydactionActivity.class,
                XcydPersonInfoActivity.class, XcydPersonInfoActivity.class, MyWorkCardActivity.class,
                SuggestActivity.class, XcydRenzhengActivity.class, SettingActivity.class, AboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(page, entries[i]);
            // getNextStartedActivity removes each intent from the queue, so each pass sees only
            // the intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
        click(page, R.id.iv_back);
        // The back control starts FieldActivity rather than only finishing.
        assertTrue(next(page) instanceof FieldActivity);
    }

    @Test
    public void aNewShopsPageIsFilledThoughItHasNoBalanceOrWork() {
        XcydmineActivity page = shopPage("13800000005");
        assertEquals("新开小店", text(page, R.id.tv_name));
        // A zero balance shows two decimals, while the seeded shop's 123 shows none.
        assertEquals("￥0.00元", text(page, R.id.yue));
    }

    @Test
    public void redPacketsListTheShopsRecordsAndARowShowsItsWinners() {
        XcydmineActivity page = shopPage("13800000001");
        click(page, R.id.h1);
        RealActivity real = next(page);
        ListView list = (ListView) filled(real, R.id.list_rel_packett);
        assertEquals(2, rows(list));
        // Adapter positions include headers, so headers + 1 is the second record.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("红包总额:100.0元", ((TextView) row.findViewById(R.id.one_02)).getText().toString());
        // the first record's (定额) row scrolled round to the second: it shows that record's type as a fresh row does
        View scrolled = list.getAdapter().getView(list.getHeaderViewsCount() + 1,
                list.getAdapter().getView(list.getHeaderViewsCount(), null, list), list);
        assertEquals(((TextView) row.findViewById(R.id.one_04)).getText().toString(),
                ((TextView) scrolled.findViewById(R.id.one_04)).getText().toString());
        // performItemClick takes the adapter position including headers, the same one as the row
        // read above.
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
        zj_lqActivity winners = next(real);
        assertEquals("红包个数:4个", text(winners, R.id.countt));
        AdapterView<?> grid = filled(winners, R.id.gr_zj);
        assertEquals(4, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("大伟", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
    }

    /** A finger on the list: down at the first height, then moving through the others. */
    static void drag(ListView list, int... ys) {
        // All events share one timestamp and x = 10. The first height gives ACTION_DOWN and each
        // later one ACTION_MOVE; no ACTION_UP is sent.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            list.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, ys[i], 0));
        }
        idle();
    }

    @Test
    public void theRedPacketListPullsItsHeaderDownOnlyFromItsTop() {
        // Nine extra records for shop_001 make the list long enough to scroll away from its top.
        for (int i = 0; i < 9; i++) {
            server.add("redPackets", JSON.parseObject("{\"redPacket_guid\":\"redPacket_1" + i + "\",\"shop_guid\":\"shop_001\","
                    + "\"packet_type\":1,\"packet_sum\":50,\"packet_count\":5,\"remain_num\":5,\"participants_num\":0,"
                    + "\"create_time\":\"2026-10-0" + (i + 1) + " 10:00:00\"}"));
        }
        XcydmineActivity page = shopPage("13800000001");
        click(page, R.id.h1);
        RealActivity real = next(page);
        ListView list = (ListView) filled(real, R.id.list_rel_packett);
        // For a header position the list's adapter returns the header view itself, so the padding
        // read here follows the live header.
        View header = list.getAdapter().getView(0, null, list);
        int hidden = header.getPaddingTop();
        // A 60-pixel drag downward from the top must grow the header's top padding.
        drag(list, 100, 160);
        assertTrue(header.getPaddingTop() > hidden);
        // Releasing must put the padding back to its hidden value.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 160, 0));
        assertEquals(hidden, header.getPaddingTop());

        // Scrolling to position 8 leaves the top, and the same drag must then leave the header
        // hidden.
        list.setSelection(8);
        idle();
        assertTrue(list.getFirstVisiblePosition() > 0);
        drag(list, 300, 350);
        assertEquals(hidden, header.getPaddingTop());
    }

    @Test
    public void aShopWithNoRecordsSeesTheEmptyState() {
        // The shop with this number has no red packets or lotteries, so both screens must show
        // their l_wu view.
        XcydmineActivity page = shopPage("13800000005");
        click(page, R.id.h1);
        RealActivity real = next(page);
        View empty = real.findViewById(R.id.l_wu);
        assertTrue(waitFor(() -> empty.getVisibility() == View.VISIBLE));
        click(page, R.id.h2);
        LotteryActivity lottery = next(page);
        View none = lottery.findViewById(R.id.l_wu);
        assertTrue(waitFor(() -> none.getVisibility() == View.VISIBLE));
    }

    @Test
    public void lotteryListsTheShopsPrizesAndARowOpensTheResult() {
        XcydmineActivity page = shopPage("13800000001");
        click(page, R.id.h2);
        LotteryActivity lottery = next(page);
        ListView list = (ListView) filled(lottery, R.id.list_draww);
        // The shop has one lottery, and its row's zj_md button opens the result screen.
        assertEquals(1, rows(list));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("草莓礼盒", ((TextView) row.findViewById(R.id.t1_c)).getText().toString());
        row.findViewById(R.id.zj_md).performClick();
        zj_mdActivity result = next(lottery);
        click(result, R.id.draw_return);
        // The result screen's return control starts LotteryActivity instead of only finishing.
        assertTrue(next(result) instanceof LotteryActivity);
    }

    @Test
    public void fansShowTheShopsFollowersInAGrid() {
        XcydmineActivity page = shopPage("13800000001");
        click(page, R.id.re_fan);
        SuggestActivity fans = next(page);
        AdapterView<?> grid = filled(fans, R.id.gr_zjj);
        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals("阿强", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void workCardShowsTheShopAndItsInvitedShops() {
        XcydmineActivity page = shopPage("13800000001");
        click(page, R.id.myword_ka);
        MyWorkCardActivity card = next(page);
        assertEquals("草莓小店", text(card, R.id.tv_name));
        // The work number is shown zero-padded to five digits.
        assertEquals("00001", text(card, R.id.tv_work_number));
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_shop_renzheng_icon).getVisibility());
        // The invited-shop count arrives later than the profile, so it is polled until it reads 2.
        assertTrue(waitFor(() -> text(card, R.id.tv_name1).equals("2")));
        click(card, R.id.tv_name2);
        XcydMytuijianActivity invited = next(card);
        ListView list = (ListView) filled(invited, R.id.list_draww);
        assertEquals(2, rows(list));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("13800000003", ((TextView) row.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void settingsLogoutClearsTheTokenAndOpensLogin() {
        XcydmineActivity page = shopPage("13800000001");
        click(page, R.id.re_setting);
        SettingActivity settings = next(page);
        click(settings, R.id.re_forget_password_activity);
        assertTrue(next(settings) instanceof ForeverActivity);
        click(settings, R.id.secure_submit_btn);
        assertTrue(next(settings) instanceof NewLoginActivity);
        // Logging out must leave the stored user's token as an empty string, not null.
        assertEquals("", SysApplication.getInstance().getUser_2().getToken());
    }

    @Test
    public void personInfoAndAboutShowTheirContent() {
        XcydmineActivity page = shopPage("13800000001");
        click(page, R.id.tta);
        Activity info = next(page);
        assertEquals("草莓小店", text(info, R.id.tv_name));
        assertEquals("13800000001", text(info, R.id.tv_fxid));
        click(page, R.id.re_xcb);
        Activity about = next(page);
        // Only checks that the version text contains "1.0", so longer version strings also pass.
        assertTrue(text(about, R.id.tv_version).contains("1.0"));
    }
}
