/*
 * Builds the finished-orders tab by taking the in-progress tab's rows, adding fixed order-number,
 * price and finish-time strings to every row, and handing the list to MyAadspter_finash for a
 * single ListView.
 */
package com.android.drinkplus.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.adapters.MyAadspter_finash;

import java.util.List;
import java.util.Map;

/**
 * "已完成" tab: the doing tab's sample rows with the settled order number, prices and time, shown
 * through MyAadspter_finash.
 */
public class Home_new_finashH extends Fragment {
    private ListView finash_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.home_new_finash, container, false);
        finash_list = (ListView) view.findViewById(R.id.dingdan_list);
        // The adapter gets the activity as its context, so this only works while the fragment is
        // attached.
        finash_list.setAdapter(new MyAadspter_finash(getActivity(), getData()));
        return view;
    }

    public List<Map<String, Object>> getData() {
        // A throwaway home_new_doing instance is created only to borrow its getData rows; it is
        // never attached, so only that method's output is used.
        List<Map<String, Object>> list = new home_new_doing().getData();
        for (Map<String, Object> map : list) {
            // 订单编号
            map.put("finash_dingdan", "订单编号: 012345678");
            // 报价与实收
            map.put("finash_shoujia01", "报价:200元");
            map.put("finash_shoujia02", "实收:180元");
            // 完成时间
            map.put("finash_time", "完成时间:2017-6-25 16:30");
        }
        return list;
    }
}
