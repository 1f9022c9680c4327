/*
 * Shows a read-only list of recommendation entries, one row per bean, with a status count, a
 * mobile number and a circular head image. getView inflates a row once, caches its three child
 * views in a DrawList on the row's tag, and rebinds them for each position. The rows have no
 * buttons or listeners, and the adapter only reads the list.
 */
package com.android.drinkplus.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.Feanstui;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class MyAadspter_tuijian extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<Feanstui.DataBean> mFansBeanData;


    User user;
    public MyAadspter_tuijian(Context context, List<Feanstui.DataBean> fansBeanData) {
        this.mContext = context;
        this.mFansBeanData = fansBeanData;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        DrawList drawlsit;
        // New rows get their holder built once here; recycled rows reuse the holder from the tag.
        if (view==null){
            drawlsit=new DrawList();
            view=layoutInflater.inflate(R.layout.xcyd_tuijian_list,viewGroup,false);

            drawlsit.recommend=(TextView)view.findViewById(R.id.recommend);
            drawlsit.phone=(TextView)view.findViewById(R.id.phone);
            drawlsit.tuijian_head=(ImageView)view.findViewById(R.id.tuijian_head);
            view.setTag(drawlsit);
        }else{
            drawlsit=(DrawList)view.getTag();

        }

        // The count shown after the label comes from the bean's status field, and string
        // concatenation prints a null status as "null".
        drawlsit.recommend.setText("您推荐的人数为："+mFansBeanData.get(position).getStatus());
        drawlsit.phone.setText(""+mFansBeanData.get(position).getMobile());


        String url=mFansBeanData.get(position).getHead_image();
        // String.valueOf lets a null URL be logged as "null" instead of throwing.
        Log.e("uuuuuu",String.valueOf(url));

        // The head image is cropped to a circle and Glide caches it on disk for every row.
        Glide.with(SysApplication.getAppContext()).load(url)
                .transform(new GlideCircleTransform(SysApplication.getAppContext()))   //剪切为圆形
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(drawlsit.tuijian_head);
        return view;
    }

    /**
     * Caches the three views each row binds, so scrolling does not repeat the findViewById
     * lookups.
     */
    class  DrawList{
        ImageView tuijian_head;
        TextView  recommend;
        TextView  phone;
    }
}
