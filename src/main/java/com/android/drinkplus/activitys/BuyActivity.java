/*
 * Confirms an order for selected cart entries. The "goods" extra is split into cart positions, and
 * each position is looked up in Data.arrayList_cart to fill a list, a total item count and a total
 * price. The list is stretched to the full height of its rows. Pressing the confirm button appends
 * the selected entries to Data.arrayList_bill_unreceived and closes the screen. The selection
 * array is shared by the totals loop, the button handler and the adapter, so it must be filled
 * before initViews runs.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.utils.Data;

public class BuyActivity extends Activity {
    /**
     * 显示总价
     */
    private TextView tv_sum_price;
    /**
     * 显示件数
     */
    private TextView tv_count;
    /**
     * 确认下单按钮
     */
    private Button btn_buy;
    /**
     * 要购买的商品的位置
     */
    private String[] good_to_buy = null;
    /**
     * 购物车物品列表
     */
    private ListView lv_good;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        // Each ';'-separated token is a cart position, so "0;2" selects the first and third cart
        // entries; this must run before initViews, which reads the array.
        good_to_buy = getIntent().getStringExtra("goods").split(";");
        findViews();
        initViews();
        initDatas();
    }

    public void findViews() {
        tv_sum_price = (TextView) findViewById(R.id.tv_sum_price);
        tv_count = (TextView) findViewById(R.id.tv_count);
        btn_buy = (Button) findViewById(R.id.btn_buy_ok);
        lv_good = (ListView) findViewById(R.id.lv_good);

    }

    /**
     * Sets the list height to the sum of all measured rows plus the dividers between them, so
     * every row shows without the list scrolling on its own. It reads the list's current adapter
     * and returns early if none is set, so it must be called after setAdapter.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Worked example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px,
        // since there is one divider fewer than there are rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    public void initDatas() {

    }

    public void initViews() {
        lv_good.setAdapter(new BuyListAdapter());
        // Runs right after setAdapter because the height is measured from that adapter's rows.
        setListViewHeightBasedOnChildren(lv_good);
        int count = 0;
        float sum_price = 0;
        for (int i = 0; i < good_to_buy.length; i++) {
            Data.CartGoodBean buy_cart_good = Data.arrayList_cart.get(Integer.valueOf(good_to_buy[i]));
            // The first character of the stored price is dropped and the rest is trimmed and
            // parsed, so a price such as "￥12.5" yields 12.5. Each line adds count × price, e.g. 3
            // × 12.5 = 37.5.
            float price = Float.valueOf(buy_cart_good.getPrice().substring(1).trim());
            sum_price = sum_price + (buy_cart_good.getCount() * price);
            count = count + buy_cart_good.getCount();
        }
        tv_count.setText("共" + count + "件饮品");
        tv_sum_price.setText("￥ " + String.valueOf(sum_price));
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same bean objects taken from the cart are tagged with their source and
                // appended to the unreceived bill list, so both lists refer to one object per
                // entry.
                for (int i = 0; i < good_to_buy.length; i++) {
                    Data.CartGoodBean buy_cart_good = Data.arrayList_cart.get(Integer.valueOf(good_to_buy[i]));
                    buy_cart_good.setFrom("来自APP商城购买");
                    Data.arrayList_bill_unreceived.add(buy_cart_good);
                }
                finish();
            }
        });
    }

    /**
     * Adapts only the selected positions, not the whole cart: row i shows the cart entry named by
     * the i-th token of the selection.
     */
    public class BuyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return good_to_buy.length;
        }

        @Override
        public Object getItem(int position) {
            return Data.arrayList_cart.get(Integer.valueOf(good_to_buy[position]));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewholder;
            // A row is inflated only when no recycled view is offered; its child views are cached
            // in a ViewHolder stored as the view's tag, so reuse skips the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(SysApplication.getAppContext()).inflate(R.layout.item_buy_good, null);
                viewholder = new ViewHolder();
                viewholder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewholder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
                viewholder.tv_number = (TextView) convertView.findViewById(R.id.tv_count);
                viewholder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                viewholder.tv_guige = (TextView) convertView.findViewById(R.id.tv_kind);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            Data.CartGoodBean buy_cart_good = Data.arrayList_cart.get(Integer.valueOf(good_to_buy[position]));
            viewholder.tv_name.setText(buy_cart_good.getName());
            viewholder.tv_describe.setText(buy_cart_good.getDescribe());
            viewholder.tv_guige.setText(buy_cart_good.getGuige());
            // The quantity is shown as, for example, "X 3", while the price string is shown
            // exactly as stored.
            viewholder.tv_number.setText("X " + String.valueOf(buy_cart_good.getCount()));
            viewholder.tv_price.setText(buy_cart_good.getPrice());
            return convertView;
        }

        public class ViewHolder {
            TextView tv_number;
            TextView tv_name;
            TextView tv_describe;
            TextView tv_guige;
            TextView tv_price;
        }
    }

}
