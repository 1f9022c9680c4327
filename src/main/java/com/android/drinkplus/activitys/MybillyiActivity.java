/*
 * Shows the withdrawn-bill list filled with three fixed rows through MyAadspter, with a back icon
 * that closes the screen and a calendar icon that opens a date picker.
 */
package com.android.drinkplus.activitys;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.adapters.MyAadspter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MybillyiActivity extends BaseActivity {
    private ImageView time_dialog;
    private DatePickerDialog dialog;
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_yitixian);
        ImageView yitixian_billl = (ImageView) findViewById(R.id.yitixian_billl);
        ImageView time_dialog= (ImageView) findViewById(R.id.time_dialog);
        time_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Calendar is made on each tap, so the picker starts on the current date;
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so March is passed as
                // 2.
                calendar= Calendar.getInstance();
                dialog=new DatePickerDialog(MybillyiActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                    }
                },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();

            }
        });
        // The back icon just finishes the activity.
        yitixian_billl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ListView tixian_bill_list = (ListView) findViewById(R.id.tixian_bill_list);
        List<Map<String,Object>> list = getData();
        // The rows built by getData are what MyAadspter shows in the list.
        MyAadspter simpleAdapter = new MyAadspter(this, list);
        tixian_bill_list.setAdapter(simpleAdapter);
    }
    /**
     * Returns three separate maps with identical fixed values under bill_zfje, bill_time and
     * bill_zf; a new map is made on each pass, so the rows never share one instance.
     */
    public  List<Map<String,Object>> getData(){
        List<Map<String,Object>> list=new ArrayList<Map<String,Object>>();
        for(int i=0;i<3;i++)
        {
            Map<String,Object> map=new HashMap<String,Object>();
            map.put("bill_zfje","转出");
            map.put("bill_time","2017-06-01");
            map.put("bill_zf","2612.00");
            list.add(map);
        }
        return list;
    }
}
