/*
 * Shows a ranked list of shops, each row with a rank, name, red packet total and round avatar.
 * getView inflates lay_act11 once per new row, caches its views in an inner DrawList, and fills
 * them from FansBeanall.DataBean on every bind. Avatars load through Glide with a circular
 * transform.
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
import com.android.drinkplus.beans.FansBeanall;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

//榜单主界面
public class MyAadspter_all extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<FansBeanall.DataBean> mFansBeanData;
    private Context mContext;
    public MyAadspter_all(Context context, List<FansBeanall.DataBean> fansBeanData) {
        mContext = context;
        mFansBeanData = fansBeanData;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be created before data arrives.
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
            // The parent is passed with false, so the row keeps its XML layout parameters and the
            // list still does the attaching.
            view = layoutInflater.inflate(R.layout.lay_act11, viewGroup, false);
            drawlsit.shop_name = (TextView) view.findViewById(R.id.shop_name);
            drawlsit.redPacket_all=(TextView)view.findViewById(R.id.redPacket_all);
            drawlsit.num=(TextView)view.findViewById(R.id.num);
            drawlsit.head_image = (ImageView) view.findViewById(R.id.head_image);
            view.setTag(drawlsit);
        } else {
            drawlsit = (DrawList) view.getTag();
        }

        // The rank comes from the position, not the data: position 0 shows "1" and position 4
        // shows "5", so the list must already be sorted.
        drawlsit.num.setText(String.valueOf(position+1));
        drawlsit.shop_name.setText(mFansBeanData.get(position).getShop_name()) ;
        // Concatenating with "" turns the sum into text whatever its type; a null object would
        // show as "null".
        drawlsit.redPacket_all.setText(""+mFansBeanData.get(position).getRedPacket_sum());

        //头像
        String url = mFansBeanData.get(position).getHead_image();
        // Glide uses the application context, so loads are not tied to the activity's lifecycle.
        // Loading into a recycled ImageView replaces that view's earlier request.
        // DiskCacheStrategy.ALL caches both the source image and the transformed one.
        Glide.with(SysApplication.getAppContext()).load(url)
                .transform(new GlideCircleTransform(SysApplication.getAppContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(drawlsit.head_image);


        return view;
    }

    /**
     * Hides the package-level DrawList inside this adapter; it caches the three text views and the
     * avatar of one row.
     */
    class DrawList {
        TextView shop_name,redPacket_all,num;
        ImageView head_image;
    }

}
