/*
 * Shows a list of sample orders: getData builds three identical rows as string-keyed maps, and
 * onCreateView hands them to MyAadspter_dingdan for the list in the home_new_dingdan layout. The
 * keys in each map are the only link between the row data and the adapter.
 */
package com.android.drinkplus.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.adapters.MyAadspter_dingdan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class home_new_dingdan extends Fragment{
    ListView dingdan_list;
    private View view1;
    private LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.home_new_dingdan, container, false);
        inflater.inflate(R.layout.dingdan_list, container, false);
        dingdan_list=(ListView)view.findViewById(R.id.dingdan_list);
        // Lets focusable views inside the rows take focus instead of only the whole row.
        dingdan_list.setItemsCanFocus(true);
        init();
        List<Map<String, Object>> list = getData();
        dingdan_list.setAdapter(new MyAadspter_dingdan(getActivity(), list));



        return view;
    }
    void init() {
    }


    /**
     * Returns a new list on each call, with 3 rows of fixed strings; the loop index is not used,
     * so all rows read the same.
     */
    public List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < 3; i++) {
            // A fresh map per row, so the rows don't share one map and changing one leaves the
            // others as they were.
            Map<String, Object> map = new HashMap<String, Object>();
            // 订单编号(小字)
            map.put("doing_02", "玛丽20171245");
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
