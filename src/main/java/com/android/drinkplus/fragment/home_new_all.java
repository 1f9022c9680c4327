/*
 * Builds the all-orders tab by joining the rows of the new-orders tab and then the in-progress tab
 * into one list, shown through MyAadspter_dingdan.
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

import java.util.List;
import java.util.Map;

/**
 * "全部" tab: the new and in-progress sample rows together, in the order-list row of
 * MyAadspter_dingdan.
 */
public class home_new_all extends Fragment {
    private ListView all_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.home_new_all, container, false);
        all_list = (ListView) view.findViewById(R.id.all_list);
        // Lets focusable views inside each row, such as buttons, take focus and clicks as well as
        // the row itself.
        all_list.setItemsCanFocus(true);
        all_list.setAdapter(new MyAadspter_dingdan(getActivity(), getData()));
        return view;
    }

    public List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new home_new_dingdan().getData();
        // Appending keeps the new-order rows first and the in-progress rows after them, so list
        // positions follow that order.
        list.addAll(new home_new_doing().getData());
        return list;
    }
}
