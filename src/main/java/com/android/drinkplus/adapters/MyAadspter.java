/*
 * Binds a list of string maps to bill rows. getView inflates activity_bill once per new row and
 * caches its six TextViews in a Bill_dairu holder. It then fills each field from the map key of
 * the same name.
 */
package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;

import java.util.List;
import java.util.Map;

public class MyAadspter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Each map holds one row; the keys must match the field names read in getView.
     */
    private List<Map<String, Object>> data;
    //构造函数：把相关内容传送过来
    public MyAadspter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // data must not be null, because getCount calls size() on it directly.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Bill_dairu bill_d = null;
        if (view == null) {

            /*获得页面*/
            bill_d = new Bill_dairu();
            // Inflated with no parent, so layout attributes on the XML root are not applied to the
            // row.
            view = layoutInflater.inflate(R.layout.activity_bill, null);
            /*获得控件*/
            bill_d.bill_zfje = (TextView) view.findViewById(R.id.bill_zfje);
            bill_d.bill_zftime = (TextView) view.findViewById(R.id.bill_zftime);
            bill_d.bill_zf = (TextView) view.findViewById(R.id.bill_zf);
            bill_d.bill_time = (TextView) view.findViewById(R.id.bill_time);
            bill_d.bill_daozhang =(TextView) view.findViewById(R.id.bill_daozhang);
            bill_d.bill_daozhangtime =(TextView) view.findViewById(R.id.bill_daozhangtime);
            // The holder is stored as the tag, so a recycled row reuses the cached views instead
            // of calling findViewById again.
            view.setTag(bill_d);
        } else {
            bill_d = (Bill_dairu) view.getTag();
        }

        // Each value is cast to String, so any other type throws ClassCastException. A missing key
        // gives null, and TextView shows null as empty text.
        bill_d.bill_zfje.setText((String) data.get(i).get("bill_zfje"));
        bill_d.bill_zftime.setText((String) data.get(i).get("bill_zftime"));
        bill_d.bill_zf.setText((String) data.get(i).get("bill_zf"));
        bill_d.bill_time.setText((String) data.get(i).get("bill_time"));
        bill_d.bill_daozhang.setText((String) data.get(i).get("bill_daozhang"));
        bill_d.bill_daozhangtime.setText((String) data.get(i).get("bill_daozhangtime"));

        return view;
    }

    /**
     * Holds the six text views of one bill row.
     */
    public final class Bill_dairu {
        public TextView bill_zfje,bill_zftime,bill_zf,bill_time,bill_daozhang,bill_daozhangtime;
    }

}
