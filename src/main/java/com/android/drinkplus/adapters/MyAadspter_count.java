/*
 * Shows a ranked list of branch shops from FansBeancount.DataBean, one lay_act11 row per entry.
 * getView creates and caches a row's views in an inner DrawList only when no recycled row is
 * given. Each bind sets the one-based rank, shop name and red packet sum, and loads a circular
 * avatar through Glide.
 */
package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.FansBeancount;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

//分店榜单
public class MyAadspter_count extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<FansBeancount.DataBean> mFansBeanData;
    private Context mContext;

    public MyAadspter_count(Context context, List<FansBeancount.DataBean> fansBeanData) {
        mContext = context;
        mFansBeanData = fansBeanData;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Zero rows when no list is set, so an empty screen shows before data exists.
        return mFansBeanData == null ? 0 : mFansBeanData.size();
    }

    @Override
    public Object getItem(int i) {
        return mFansBeanData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        DrawList drawlsit = null;
        if (view == null) {

            drawlsit = new DrawList();
            // The parent is given with false, so the row's XML layout parameters apply while the
            // list attaches the row itself.
            view = layoutInflater.inflate(R.layout.lay_act11, viewGroup, false);
            drawlsit.num = (TextView) view.findViewById(R.id.num);
            drawlsit.shop_name = (TextView) view.findViewById(R.id.shop_name);
            drawlsit.redPacket_all = (TextView) view.findViewById(R.id.redPacket_all);
            drawlsit.head_image = (ImageView) view.findViewById(R.id.head_image);
            view.setTag(drawlsit);
        } else {
            drawlsit = (DrawList) view.getTag();
        }

        // The rank is the position plus one, so the list's order is the ranking: position 0 shows
        // "1".
        drawlsit.num.setText(String.valueOf(position + 1));
        drawlsit.shop_name.setText(mFansBeanData.get(position).getShop_name());
        // Concatenation with "" turns the sum into text; a null object sum would show "null".
        drawlsit.redPacket_all.setText("" + mFansBeanData.get(position).getRedPacket_sum());

        String url = mFansBeanData.get(position).getHead_image();
        // Glide loads with the application context, a circular transform and full disk caching,
        // and replaces any earlier request on a recycled ImageView.
        Glide.with(SysApplication.getAppContext()).load(url)
                .transform(new GlideCircleTransform(SysApplication.getAppContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(drawlsit.head_image);

        return view;
    }

    /**
     * Hides the package-level DrawList in this adapter and caches the three text views and avatar
     * of one branch row.
     */
    class DrawList {
        TextView num, shop_name, redPacket_all;
        ImageView head_image;

    }

}
