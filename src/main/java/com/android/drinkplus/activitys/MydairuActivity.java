/*
 * Shows the pending-income list, filled with three fixed rows through MyAadspter, and closes the
 * screen when the back icon is tapped.
 */
package com.android.drinkplus.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.adapters.MyAadspter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MydairuActivity extends BaseActivity {
    private ImageView dairu_billl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_dairu);
        dairu_billl= (ImageView) findViewById(R.id.dairu_billl);
        ListView dairu_list = (ListView) findViewById(R.id.dairu);
        List<Map<String,Object>> list = getData();
        MyAadspter simpleAdapter = new MyAadspter(this, list);
        // The rows built by getData are what MyAadspter shows in the dairu list.
        dairu_list.setAdapter(simpleAdapter);
        dairu_billl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }
    /**
     * Builds three separate maps that each carry the same six fixed entries, covering payment
     * label, amount, total, time and arrival time.
     */
    public  List<Map<String,Object>> getData(){
        List<Map<String,Object>> list=new ArrayList<Map<String,Object>>();
        for(int i=0;i<3;i++)
        {
            Map<String,Object> map=new HashMap<String,Object>();
            map.put("bill_zfje","用户支付金额");
            map.put("bill_zftime","100.00");
            map.put("bill_zf","2612.00");
            map.put("bill_time","2017-07-02  14:20");
            map.put("bill_daozhang","到账时间");
            map.put("bill_daozhangtime","2017-07-09 14:20");
            list.add(map);
        }
        return list;
    }
}
