/*
 * Checks the shop home screen reached by logging in as 13800000001. Its ranking image opens a
 * ranking screen whose three tabs list the same three shops in three different orders, and its
 * help entry opens six help pages, each of which returns to help and then home. Each tab's rows
 * are read by building them straight from the list's adapter.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.AppTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class FieldTest extends AppTestCase {

    static FieldActivity home() {
        // Logging in with the right password for 13800000001 lands on FieldActivity, as LoginTest
        // asserts.
        return login(startToLogin(), "13800000001", "123456");
    }

    /** The rows (shop, figure) a ranking tab lists, top first, once the server has answered. */
    static List<String> ranked(RankActivity rank, Class<? extends Activity> tab, int listId) {
        // Robolectric does not run a TabActivity's embedded activities: open the tab's own screen
        ListView list = (ListView) open(new Intent(rank, tab)).findViewById(listId);
        // Waiting on the adapter rather than on a row count means an empty ranking still returns,
        // as an empty list.
        waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row for each position, so rows can
            // be read even though the list is never laid out.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.shop_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.redPacket_all)).getText());
        }
        return names;
    }

    @Test
    public void rankingImageOpensTheThreeRankingsEachInItsOrder() {
        FieldActivity home = home();
        assertNotNull("the xiu page shows", home.findViewById(R.id.ranking));
        click(home, R.id.ranking);
        RankActivity rank = next(home);
        // Each tab sorts by its own figure, highest first: 300/200/100 in Act11, 30/20/10 in Act22
        // and 9/6/3 in Act33.
        assertEquals(Arrays.asList("草莓小店 300", "蓝莓小店 200", "西瓜小店 100"), ranked(rank, Act11.class, R.id.list_all));
        assertEquals(Arrays.asList("蓝莓小店 30", "西瓜小店 20", "草莓小店 10"), ranked(rank, Act22.class, R.id.list_count));
        assertEquals(Arrays.asList("西瓜小店 9", "草莓小店 6", "蓝莓小店 3"), ranked(rank, Act33.class, R.id.list_chou));
        click(rank, R.id.runk_return);
        assertTrue(next(rank) instanceof FieldActivity);
    }

    @Test
    public void helpOpensEachOfItsSixPagesAndEachReturns() {
        FieldActivity home = home();
        click(home, R.id.xcyd_help_start);
        XcydhelpActivity help = next(home);
        int[] entries = {R.id.xcyd_help01, R.id.xcyd_help02, R.id.xcyd_help03, R.id.xcyd_help04,
                R.id.xcyd_help05, R.id.xcyd_help06};
        int[] backs = {R.id.help_return1, R.id.help_return2, R.id.help_return3, R.id.help_return4,
                R.id.help_return5, R.id.help_return6};
        for (int i = 0; i < 6; i++) {
            click(help, entries[i]);
            Activity page = next(help);
            // Pages are named Xyydhelp1 to Xyydhelp6 in entry order, and each page's last child
            // view holds text containing 我的店铺.
            assertEquals("Xyydhelp" + (i + 1), page.getClass().getSimpleName());
            ViewGroup shown = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(((TextView) shown.getChildAt(shown.getChildCount() - 1)).getText().toString().contains("我的店铺"));
            click(page, backs[i]);
            assertTrue(next(page) instanceof XcydhelpActivity);
        }
        click(help, R.id.fanhui);
        assertTrue(next(help) instanceof FieldActivity);
    }

    @Test
    public void predictActivityOpensTheRankings() {
        // The predict screen is opened without logging in, so its ranking link is checked on its
        // own.
        XcydpredictActivity predict = open(XcydpredictActivity.class);
        click(predict, R.id.ranking);
        assertTrue(next(predict) instanceof RankActivity);
    }
}
