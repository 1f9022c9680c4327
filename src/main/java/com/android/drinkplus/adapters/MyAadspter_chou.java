/*
 * Shows a ranked list of shops that took part, built from FansBeanChou.DataBean. It uses the same
 * lay_act11 row as the other ranking adapters. getView inflates each new row once, caches its
 * views in an inner DrawList, and on every bind sets the rank, shop name, red packet sum and a
 * circular Glide avatar.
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
import com.android.drinkplus.beans.FansBeanChou;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

//榜单参与
public class MyAadspter_chou extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<FansBeanChou.DataBean> mFansBeanData;
    private Context mContext;

    public MyAadspter_chou(Context context, List<FansBeanChou.DataBean> fansBeanData) {
        mContext = context;
        mFansBeanData = fansBeanData;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Zero rows when the list is null; getItem and getView do not check for null themselves.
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
            // Inflated against the parent without attaching, so the row's XML layout parameters
            // are kept.
            view = layoutInflater.inflate(R.layout.lay_act11, viewGroup, false);
            drawlsit.num = (TextView) view.findViewById(R.id.num);
            drawlsit.shop_name = (TextView) view.findViewById(R.id.shop_name);
            drawlsit.redPacket_all = (TextView) view.findViewById(R.id.redPacket_all);
            drawlsit.head_image = (ImageView) view.findViewById(R.id.head_image);
            view.setTag(drawlsit);
        } else {
            drawlsit = (DrawList) view.getTag();
        }

        // The rank is derived only from the position, one-based: the third row, position 2, shows
        // "3".
        drawlsit.num.setText(String.valueOf(position + 1));
        drawlsit.shop_name.setText(mFansBeanData.get(position).getShop_name());
        // The sum is turned into text by concatenation, so numbers need no formatting; a null
        // object would print "null".
        drawlsit.redPacket_all.setText("" + mFansBeanData.get(position).getRedPacket_sum());

        String url = mFansBeanData.get(position).getHead_image();
        // Glide loads against the application context with a circular transform and full disk
        // caching. Binding a recycled row to a new URL replaces the request made for its previous
        // item.
        Glide.with(SysApplication.getAppContext()).load(url)
                .transform(new GlideCircleTransform(SysApplication.getAppContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(drawlsit.head_image);


        return view;

    }

    /**
     * Hides the package-level DrawList in this adapter and caches the four views of one ranked
     * row.
     */
    class DrawList {
        TextView num, shop_name, redPacket_all;
        ImageView head_image;

    }

}
