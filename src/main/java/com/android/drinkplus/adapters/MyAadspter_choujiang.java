/*
 * Binds a list of string maps to reservation rows showing four text fields keyed t1_c to t4_c.
 * getView inflates a row only when none is recycled, caches its text views in a DrawList holder,
 * and attaches a click handler to the zj_md image. That handler shows a fixed toast.
 */
package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.caomeicommunity.server.R;

import java.util.List;
import java.util.Map;

public class MyAadspter_choujiang extends BaseAdapter {

    private LayoutInflater layoutInflater;

    private Context context;

    private List<Map<String, Object>> data;

    //构造函数：把相关内容传送过来

    public MyAadspter_choujiang(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // data must not be null, because size() is called on it without a check.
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
        DrawList drawlsit = null;
        if (view == null) {

            /*获得页面*/
            drawlsit = new DrawList();
            // Inflated with no parent, so layout attributes on the XML root are ignored for this
            // row.
            view = layoutInflater.inflate(R.layout.reservation, null);
            ImageView zj_md = (ImageView) view.findViewById(R.id.zj_md);
            // The listener is attached only when the row is created; it does not depend on the
            // position, so recycled rows can keep it.
            zj_md.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context,"23442",Toast.LENGTH_SHORT).show();

                }
            });
            /*获得控件*/
            drawlsit.t1_c = (TextView) view.findViewById(R.id.t1_c);
            drawlsit.t2_c = (TextView) view.findViewById(R.id.t2_c);
            drawlsit.t3_c =(TextView) view.findViewById(R.id.t3_c);
            drawlsit.t4_c =(TextView) view.findViewById(R.id.t4_c);

            view.setTag(drawlsit);
        } else {
            drawlsit = (DrawList) view.getTag();
        }

        // Values must be Strings or the cast throws; a missing key gives null, which the TextView
        // shows as empty.
        drawlsit.t1_c.setText((String) data.get(i).get("t1_c"));
        drawlsit.t2_c.setText((String) data.get(i).get("t2_c"));
        drawlsit.t3_c.setText((String) data.get(i).get("t3_c"));
        drawlsit.t4_c.setText((String) data.get(i).get("t4_c"));

        return view;
    }

    /**
     * Hides the package-level DrawList inside this adapter and caches the four text views of one
     * reservation row.
     */
    public final class DrawList {
        TextView t1_c,t2_c,t3_c,t4_c;
    }

}
