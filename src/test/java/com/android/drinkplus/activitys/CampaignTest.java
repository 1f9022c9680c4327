/*
 * Drives the shop's campaign list, campaign details, campaign editing and booking screens as a
 * user would, against data seeded on the test server and reset before each test. Helpers log in,
 * open an entry from the shop page, wait for lists to fill and read row texts. They also draw rows
 * into recycled views to check that a button in a reused row acts on the booking it now shows.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.AppTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CampaignTest extends AppTestCase {

    /** Logs in, opens the shop's page from the home's "我的" and, from there, the entry given. */
    static <T extends Activity> T fromShopPage(String mobile, int entry) {
        // Logs in with the fixed test password and waits until the shop page shows its profile
        // before tapping.
        XcydmineActivity mine = shopPage(mobile);
        click(mine, entry);
        // Fails if the tap started no screen, naming the latest toast.
        return next(mine);
    }

    /** The list's rows (its header left out) once the server has answered, laid out as shown. */
    static List<View> rows(Activity a, int listId) {
        ListView list = (ListView) a.findViewById(listId);
        // Waits until the adapter has rows beyond the header and every adapter item has a child
        // view, so all rows are laid out. The wait is bounded and does not fail by itself.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()
                && list.getChildCount() >= list.getAdapter().getCount());
        List<View> rows = new ArrayList<>();
        // Children are counted from the header count, which matches adapter positions only while
        // the list is unscrolled.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static List<String> texts(List<View> rows, int... ids) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            StringBuilder sb = new StringBuilder();
            for (int id : ids) {
                // Fields are joined by single spaces with none at the start, so a name id and a
                // price id give, say, "客户名称小明 现价20".
                sb.append(sb.length() > 0 ? " " : "").append(text(row, id));
            }
            out.add(sb.toString());
        }
        return out;
    }

    /** Taps the coupons tab (a radio button: no click listener of its own, so click() can't tell). */
    static void tab(Activity a) {
        // Calls performClick directly because click() fails when performClick returns false, as it
        // does for a view with no click listener.
        a.findViewById(R.id.shop_dreservation1).performClick();
        idle();
    }

    static void clickRow(Activity a, int listId, View row) {
        ListView list = (ListView) a.findViewById(listId);
        int position = list.getPositionForView(row);
        // performItemClick returns true only when the list has an item click listener, so a row
        // that reacts to nothing fails here.
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
        idle();
    }

    /** Taps the list's header (shown when pulled down to refresh): it opens nothing. */
    static void tapHeader(Activity a, int listId) {
        ListView list = (ListView) a.findViewById(listId);
        // Position 0 of the header-wrapped adapter is the header, drawn fresh here, and no
        // activity may start from it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The details of the list's row, once the server has answered. */
    static XcydactionthemActivity details(XcydactionActivity campaigns, View row) {
        clickRow(campaigns, R.id.listaction, row);
        XcydactionthemActivity details = next(campaigns);
        // The details screen fills in the theme only after the server answers, so an empty theme
        // means it is still loading.
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.theme_).length() > 0);
        return details;
    }

    /** The first two sale items and coupons of 草莓采摘节, as seeded. */
    static void showsTheFirstTwoItemsAndCoupons(View d) {
        // Each assertion joins the fields of one fixed slot on the details screen, which has two
        // item slots and two coupon slots.
        assertEquals("奶油草莓一斤 20元/件 原价30元/件 50", text(d, R.id.baz) + " " + text(d, R.id.price) + " "
                + text(d, R.id.xianhuax) + " " + text(d, R.id.count_a));
        assertTrue(d.findViewById(R.id.ttq1).isShown());
        assertEquals("草莓礼盒 68元/件 原价98元/件 20", text(d, R.id.them222) + " " + text(d, R.id.price1) + " "
                + text(d, R.id.jiage) + " " + text(d, R.id.count222));
        assertTrue(d.findViewById(R.id.h1).isShown() && d.findViewById(R.id.h4).isShown());
        assertEquals("满50减10 10 100", text(d, R.id.test) + " " + text(d, R.id.test2) + " " + text(d, R.id.counta1));
        assertEquals("全场八折 8 50", text(d, R.id.z4) + " " + text(d, R.id.z1) + " " + text(d, R.id.z7));
    }

    @Test
    public void campaignsListOpensDetailsAndTheVideo() {
        XcydactionActivity campaigns = fromShopPage("13800000001", R.id.h3);
        // Tapping the header before the rows arrive must also open nothing.
        tapHeader(campaigns, R.id.listaction);
        List<View> rows = rows(campaigns, R.id.listaction);
        // The expected order puts the later-dated campaign first.
        assertEquals(Arrays.asList("元旦水果拼盘 2026-12-05 09:30:00", "草莓采摘节 2026-11-28 10:00:00"),
                texts(rows, R.id.action_them, R.id.action_data));
        tapHeader(campaigns, R.id.listaction);

        // Index 1 is 草莓采摘节, the campaign whose details, items and video are checked below.
        XcydactionthemActivity details = details(campaigns, rows.get(1));
        View d = details.getWindow().getDecorView();
        assertEquals("草莓采摘节 2026-12-01 2026-12-31 冬季草莓上市，到店采摘有优惠",
                text(d, R.id.theme_) + " " + text(d, R.id.time_1) + " " + text(d, R.id.time_2) + " " + text(d, R.id.action_content));
        showsTheFirstTwoItemsAndCoupons(d);
        assertTrue(d.findViewById(R.id.video_btn).isShown());

        click(details, R.id.video_pic);
        PlayActivity player = next(details);
        // The video address is the server's base URL plus the stored path. It is passed to the
        // player under the key "extra" and set on its VideoView.
        String video = server.url() + "/oss/xiangcaoshequ.com/videos/video_001.mp4";
        assertEquals(video, player.getIntent().getStringExtra("extra"));
        assertEquals(video, shadowOf((VideoView) player.findViewById(R.id.bbvideoview)).getVideoURIString());

        // given a third sale item and a third coupon (on the backend), the campaign still shows its first two of each
        JSONObject campaign = server.find("campaigns", "campaign_guid", "campaign_001");
        campaign.getJSONArray("sales").add(JSON.parseObject("{\"sale_guid\":\"sale_009\",\"description\":\"草莓干\","
                + "\"sale_image\":\"\",\"original_price\":15,\"sale_price\":12,\"sale_num\":10}"));
        campaign.getJSONArray("coupons").add(JSON.parseObject("{\"coupon_guid\":\"coupon_009\",\"theme\":\"满100减30\","
                + "\"coupon_type\":\"1\",\"coupon_amount\":30,\"coupon_count\":10,\"apply_type\":\"满100可用\"}"));
        showsTheFirstTwoItemsAndCoupons(details(campaigns, rows.get(1)).getWindow().getDecorView());
    }

    @Test
    public void editedThemeShowsInThePreviewAndAfterSubmittingInTheList() {
        XcydactionActivity campaigns = fromShopPage("13800000001", R.id.h3);
        // The edit button inside the second row opens the form for 草莓采摘节.
        rows(campaigns, R.id.listaction).get(1).findViewById(R.id.action_dissure).performClick();
        XcydissureActivity form = next(campaigns);
        // Waits for the form to load the campaign; c2 holds the second sale item's name.
        waitFor(() -> text(form.getWindow().getDecorView(), R.id.theme_).length() > 0);
        assertEquals("草莓采摘节", text(form.getWindow().getDecorView(), R.id.theme_));
        assertEquals("草莓礼盒", text(form.getWindow().getDecorView(), R.id.c2));
        type(form, R.id.theme_, "草莓采摘节第二季");

        // The preview shows the edited theme before it is submitted, so it takes the text from the
        // form.
        click(form, R.id.tv_look);
        XcydpreviewActivity preview = next(form);
        assertEquals("草莓采摘节第二季", text(preview.getWindow().getDecorView(), R.id.theme_));
        click(preview, R.id.video_pic);
        Play1Activity player = next(preview);
        // Play1Activity gets the same video address under the key "extra1".
        assertEquals(server.url() + "/oss/xiangcaoshequ.com/videos/video_001.mp4", player.getIntent().getStringExtra("extra1"));

        // Submitting finishes the form; the wait lets the request complete first.
        click(form, R.id.btn_submit);
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        // Leaving and reopening the list through the shop page reloads it, so the new theme must
        // come from the server.
        click(campaigns, R.id.draw_return);
        XcydmineActivity mine = next(campaigns);
        click(mine, R.id.h3);
        assertEquals(Arrays.asList("元旦水果拼盘", "草莓采摘节第二季"), texts(rows(next(mine), R.id.listaction), R.id.action_them));
    }

    /** The list's row at that position (its header left out), drawn into convertView as a scrolled list does. */
    static View row(Activity a, int listId, int position, View convertView) {
        ListView list = (ListView) a.findViewById(listId);
        // Positions skip the header, and passing convertView reuses a view the way a scrolled
        // ListView recycles one.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, convertView, list);
    }

    /** Draws the row of {@code from} again for {@code to} (scrolled), taps its button and waits for the answer. */
    static View useScrolled(Activity a, int listId, int from, int to, int button) {
        // Draws row from, then redraws that same view for row to, as recycling does, and taps the
        // button in it.
        View row = row(a, listId, to, row(a, listId, from, null));
        Button use = (Button) row.findViewById(button);
        use.performClick();
        // Waits until the reused button reads 已使用.
        waitFor(() -> "已使用".equals(use.getText().toString()));
        return row;
    }

    @Test
    public void bookingsUseMarksTheRowUsedAndTheReloadSaysSo() {
        XcydreservationActivity bookings = fromShopPage("13800000001", R.id.h4);
        List<View> sales = rows(bookings, R.id.choujiang_list);
        // Seeded bookings: 阿强 and 小明 unused, 小红 already used. Each line joins name, current price,
        // original price and button text.
        assertEquals(Arrays.asList("客户名称阿强 现价39 原价58 未使用", "客户名称小明 现价20 原价30 未使用",
                "客户名称小红 现价68 原价98 已使用"), texts(sales, R.id.text_name, R.id.xianjia, R.id.yuanjia, R.id.btn_use));
        Button use = (Button) sales.get(1).findViewById(R.id.btn_use);
        use.performClick();
        waitFor(() -> "已使用".equals(use.getText().toString()));
        // Only the tapped row changes; the others keep their state.
        assertEquals(Arrays.asList("未使用", "已使用", "已使用"), texts(sales, R.id.btn_use));
        // 小红's row scrolled round to show 阿强's booking: its button uses 阿强's, which stays used when drawn again
        View scrolled = useScrolled(bookings, R.id.choujiang_list, 2, 0, R.id.btn_use);
        // receive_flag 1 for book_003 on the server shows that the recycled button used the
        // booking it displayed.
        assertEquals(1, server.find("bookings", "book_guid", "book_003").getIntValue("receive_flag"));
        // Redrawing the view for row 1 and then back for row 0 must still show 已使用, so the text
        // comes from the booking and is not left over in the view.
        assertEquals("已使用", text(row(bookings, R.id.choujiang_list, 0, row(bookings, R.id.choujiang_list, 1, scrolled)), R.id.btn_use));

        // Switches to the coupon list, which has its own ListView.
        tab(bookings);
        List<View> coupons = rows(bookings, R.id.choujiang_list1);
        // The first coupon row uses different view ids from the others, so it is read separately;
        // 阿强's coupon is already used.
        assertEquals("客户名称阿强 拼盘减5元 5 已使用", texts(coupons.subList(0, 1), R.id.text_name, R.id.them_ka, R.id.text_price, R.id.btn1).get(0));
        assertEquals(Arrays.asList("客户名称小明 满50减10 10 待使用", "客户名称小红 全场八折 8 待使用"),
                texts(coupons.subList(1, 3), R.id.text_name1, R.id.t1, R.id.t2, R.id.btn2));
        Button useCoupon = (Button) coupons.get(2).findViewById(R.id.btn2);
        useCoupon.performClick();
        waitFor(() -> "已使用".equals(useCoupon.getText().toString()));
        assertEquals(Arrays.asList("待使用", "已使用"), texts(coupons.subList(1, 3), R.id.btn2));
        // Row 2's view is redrawn for row 1 and its button tapped, after which book_101 must be
        // marked received.
        View scrolledCoupon = useScrolled(bookings, R.id.choujiang_list1, 2, 1, R.id.btn2);
        assertEquals(1, server.find("bookings", "book_guid", "book_101").getIntValue("receive_flag"));
        assertEquals("已使用", text(row(bookings, R.id.choujiang_list1, 1, row(bookings, R.id.choujiang_list1, 2, scrolledCoupon)), R.id.btn2));

        // Reopening the screen reloads both lists, so every use must have reached the server.
        click(bookings, R.id.draw_return);
        XcydmineActivity mine = next(bookings);
        click(mine, R.id.h4);
        XcydreservationActivity again = next(mine);
        assertEquals(Arrays.asList("已使用", "已使用", "已使用"), texts(rows(again, R.id.choujiang_list), R.id.btn_use));
        tab(again);
        assertEquals(Arrays.asList("已使用", "已使用"), texts(rows(again, R.id.choujiang_list1).subList(1, 3), R.id.btn2));
    }

    @Test
    public void aShopWithoutCampaignsSeesTheEmptyStates() {
        // This shop has no campaigns or bookings; l_wu is the campaign list's empty view.
        XcydactionActivity campaigns = fromShopPage("13800000003", R.id.h3);
        waitFor(() -> campaigns.findViewById(R.id.l_wu).isShown());
        assertTrue(campaigns.findViewById(R.id.l_wu).isShown());
        click(campaigns, R.id.draw_return);
        XcydmineActivity mine = next(campaigns);
        click(mine, R.id.h4);
        XcydreservationActivity bookings = next(mine);
        tab(bookings);
        // On the coupon tab, aa is the empty view, and the booking list gets no adapter at all.
        waitFor(() -> bookings.findViewById(R.id.aa).isShown());
        assertTrue(bookings.findViewById(R.id.aa).isShown());
        assertNull(((ListView) bookings.findViewById(R.id.choujiang_list)).getAdapter());
    }
}
