/*
 * Shows a list of reservation entries and lets the user mark each one as used on the server.
 * getView inflates a row once, caches its child views in a DrawList holder on the row's tag, and
 * rebinds that holder for each position. The row's button sends a POST whose product_guid is the
 * row's sale_guid. When the reply code is 0 or 101, the callback relabels the clicked button and
 * sets the bean's receive_flag to "1". The bean list is shared with the caller and written to by
 * those callbacks, so a rebind after a click shows the row as used.
 */
package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.FansBeand;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.views.DialogMaker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAadspter_reservation extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Backing list passed in by the caller; the click callbacks change receive_flag on its beans
     * in place rather than copying them.
     */
    private List<FansBeand.DataBean> mFansBeanData;
    User user;
    Button btn_use;

    public MyAadspter_reservation(Context context, List<FansBeand.DataBean> fansBeanData) {
        this.mContext = context;
        this.mFansBeanData = fansBeanData;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows instead of failing here.
        return mFansBeanData == null ? 0 : mFansBeanData.size();
    }

    @Override
    public Object getItem(int i) {

        return mFansBeanData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids change if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final DrawList drawlsit;
        // Inflation, listener setup and holder creation happen only when the ListView has no
        // recycled row to hand back.
        if (view == null) {
            drawlsit = new DrawList();
            view = layoutInflater.inflate(R.layout.yuding_dan, viewGroup, false);
            btn_use= (Button) view.findViewById(R.id.btn_use);
            // This tag only holds the position the row was first built for; it is overwritten on
            // every bind further down.
            btn_use.setTag(position);
            btn_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is read from the tag at click time rather than captured, because the
                    // same button may now be showing a different position.
                    final int row = (Integer) view.getTag();
                    user = SysApplication.getInstance().getUser_2();
                    Map<String,String>map=new HashMap<>();
                    // The map sent with the POST is empty, so the sale_guid and type=1 in the
                    // query string are the only request data.
                    String urlll = Constants.SERVER_URLL + "/yuandi/book/act?product_guid="+mFansBeanData.get(row).getSale_guid()+"&type=1";
                    LoadDataFromServer loadData = new LoadDataFromServer(mContext, urlll, map);
                    loadData.getDataByPost(new LoadDataFromServer.DataCallBack() {
                        @Override
                        public void onDataCallBack(JSONObject data) {
                            // The progress dialog is dismissed before the reply is parsed, so it
                            // closes whatever the code turns out to be.
                            DialogMaker.dismissProgressDialog();
                            try {
                                ManageLog.i("登录接口返回数据：" + data);
                                int errorcode = data.getInteger("code");

                                // Codes 0 and 101 are handled the same way; any other code leaves
                                // both the button and the bean unchanged.
                                if(errorcode==0){
                                    ((Button) view).setText("已使用");
                                    mFansBeanData.get(row).receive_flag = "1";
                                }
                                if(errorcode==101){
                                    ((Button) view).setText("已使用");
                                    mFansBeanData.get(row).receive_flag = "1";
                                }
                            } catch (Exception e) {
                                // Reached when data is null or has no "code", because unboxing the
                                // null Integer into int throws.
                                Toast.makeText(mContext, "数据解析错误...", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
            drawlsit.btn = (Button) view.findViewById(R.id.btn_use);
            drawlsit.img_yuding = (ImageView) view.findViewById(R.id.img_yuding);
            drawlsit.text_name = (TextView) view.findViewById(R.id.text_name);
            drawlsit.test_time = (TextView) view.findViewById(R.id.test_time);
            drawlsit.pic_user = (ImageView) view.findViewById(R.id.pic_user);
            drawlsit.xianjia = (TextView) view.findViewById(R.id.xianjia);
            drawlsit.yuanjia = (TextView) view.findViewById(R.id.yuanjia);
            drawlsit.all_ = (TextView) view.findViewById(R.id.all_);
            view.setTag(drawlsit);
        } else {
            drawlsit = (DrawList) view.getTag();
        }
        // Retagging on every bind makes a recycled button post for the position it now shows, not
        // the one it was inflated for.
        drawlsit.btn.setTag(position);


        // receive_flag 1 or 2 shows "已使用" and 0 shows "未使用"; any other number sets nothing, so a
        // recycled button keeps its previous label. A null or non-numeric flag makes parseInt
        // throw, and nothing here catches it.
        if (Integer.parseInt(mFansBeanData.get(position).getReceive_flag()) == 2) {
            drawlsit.btn.setText("已使用");
        } else if (Integer.parseInt(mFansBeanData.get(position).getReceive_flag()) == 1) {
            drawlsit.btn.setText("已使用");
        } else if(Integer.parseInt(mFansBeanData.get(position).getReceive_flag()) == 0){
            drawlsit.btn.setText("未使用");
        }
        drawlsit.text_name.setText("客户名称"+mFansBeanData.get(position).getNick_name());
        drawlsit.xianjia.setText("现价"+mFansBeanData.get(position).getPrice());
        drawlsit.yuanjia.setText("原价"+mFansBeanData.get(position).getOriginal_price());
        drawlsit.all_.setText(mFansBeanData.get(position).getTheme());
        drawlsit.test_time.setText(mFansBeanData.get(position).getCampaign_start_time()+"至"+mFansBeanData.get(position).getCampaign_end_time());

        // url and url_pic come from the same getter, so both image views load the same user image,
        // cropped to a circle and cached on disk.
        String url=mFansBeanData.get(position).getUser_image();
        String  url_pic=mFansBeanData.get(position).getUser_image();
        Glide.with(SysApplication.getAppContext()).load(url)
                .transform(new GlideCircleTransform(SysApplication.getAppContext()))   //剪切为圆形
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(drawlsit.img_yuding);

        Glide.with(SysApplication.getAppContext()).load(url_pic)
                .transform(new GlideCircleTransform(SysApplication.getAppContext()))   //剪切为圆形
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(drawlsit.pic_user);


        return view;
    }


    /**
     * Holds the row's child views so that rebinding skips the findViewById lookups.
     */
    class DrawList {
        ImageView img_yuding;
        ImageView pic_user;
        TextView text_name;
        TextView test_time;
        TextView xianjia;
        TextView yuanjia;
        TextView all_;
        Button btn;

    }
}
