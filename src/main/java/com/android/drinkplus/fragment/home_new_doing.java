/*
 * Fills a list with three identical sample rows from getData through MyAadspter_doing. It reuses
 * the home_new_dingdan layout and its list view instead of a layout of its own, so a change to
 * that layout affects both fragments.
 */
package com.android.drinkplus.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.adapters.MyAadspter_doing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class home_new_doing extends Fragment {
    private ListView dong_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.home_new_dingdan, container, false);
        // The id is dingdan_list because the layout is the one shared with home_new_dingdan.
        dong_list=(ListView)view.findViewById(R.id.dingdan_list);
        List<Map<String, Object>> list = getData();
        dong_list.setAdapter(new MyAadspter_doing(getActivity(), list));
        return view;
    }

    /**
     * Rows carry an order number under "doing_03" and a note under "doing_02", the key where
     * home_new_dingdan stores its order number; each call builds a new list with one map per row.
     */
    public List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < 3; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // 订单编号
            map.put("doing_03", "订单编号: 012345678");
            // 预计所得
            map.put("doing_02", "订单完成后,请与用户协商核实，最终确认金额。");
            // 客户名（大字）
            map.put("new_111", "玛丽20171245");
            // 客人距离
            map.put("new_03", "1.6km");
            // 备注
            map.put("new_02", "家在颐和园，急需要寻找每周一次的");
            // 标签
            map.put("new_04","家庭保洁");
            // 地址
            map.put("new_09", "合肥市蜀山区西二环与望江西路交口某某小区....");
            //时间
            map.put("new_11", "预约时间:2017-6-25 14:20");
            list.add(map);
        }
        return list;
    }
}
