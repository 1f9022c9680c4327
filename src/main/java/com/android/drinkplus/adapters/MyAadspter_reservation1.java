/*
 * Shows a list of coupon entries in which the first row uses a different layout from the rest, and
 * lets the user mark each coupon as used on the server. getItemViewType puts position 0 in TYPE_1,
 * backed by the kajuan2 layout and DrawList, and every other position in TYPE_2, backed by kajuan1
 * and DrawList1. getView builds or reuses the holder that matches the type and then binds the
 * bean's fields into it. Each layout's button sends a POST with the coupon_guid and type=2. When
 * the reply code is 0 or 101, the callback relabels that button and sets the bean's receive_flag
 * to "1", which the next bind reads again.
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
import com.android.drinkplus.beans.Kajuan;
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

public class MyAadspter_reservation1 extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Shared with the caller and changed in place by the click callbacks, which set receive_flag
     * to "1" after a successful call.
     */
    private List<Kajuan.DataBean> mFansBeanData;


    User user;
    Button btn1;
    Button btn2;
    /**
     * These values double as ListView view-type ids, so they must stay in the range 0 to
     * getViewTypeCount() - 1.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_3 = 2;

    public MyAadspter_reservation1(Context context, List<Kajuan.DataBean> fansBeanData) {
        this.mContext = context;
        this.mFansBeanData = fansBeanData;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mFansBeanData == null ? 0 : mFansBeanData.size();
    }

    @Override
    public Object getItem(int i) {

        return mFansBeanData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row gets the TYPE_1 layout; for example, positions 1, 2 and 3 all return
        // TYPE_2.
        if (position == 0) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct types returned above, 0 and 1. The ListView keeps a
        // separate recycle pool per type, so a view it hands back was built for the same type, and
        // the holder casts below depend on that.
        return 2;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Exactly one of the two holders gets set, chosen by type, and the binding switch reads
        // only that one.
        DrawList drawlsit = null;
        DrawList1 drawlsit1 = null;

        int type = getItemViewType(position);
        if (view == null) {
            switch (type) {
                case TYPE_1:
                    drawlsit = new DrawList();

                    view = layoutInflater.inflate(R.layout.kajuan2, viewGroup, false);
                    btn1 = (Button) view.findViewById(R.id.btn1);
                    // This tag is never read, because the TYPE_1 listener uses the captured
                    // position instead.
                    btn1.setTag(position);
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The captured position is safe to use here: only position 0 maps to
                            // TYPE_1, so a view of this type is always bound to row 0.
                            user = SysApplication.getInstance().getUser_2();
                            Map<String, String> map = new HashMap<>();
                            // The empty map means the request data is only coupon_guid and type=2
                            // in the query string.
                            String urlll = Constants.SERVER_URLL + "/yuandi/book/act?product_guid=" + mFansBeanData.get(position).getCoupon_guid() + "&type=2";
                            LoadDataFromServer loadData = new LoadDataFromServer(mContext, urlll, map);
                            loadData.getDataByPost(new LoadDataFromServer.DataCallBack() {
                                @Override
                                public void onDataCallBack(JSONObject data) {
                                    // The dialog is closed before parsing, so it goes away
                                    // whatever the code is.
                                    DialogMaker.dismissProgressDialog();
                                    try {
                                        ManageLog.i("登录接口返回数据：" + data);
                                        int errorcode = data.getInteger("code");

                                        // Codes 0 and 101 both count as used; any other code
                                        // leaves the button label and the bean unchanged.
                                        if (errorcode == 0) {
                                            ((Button) view).setText("已使用");
                                            mFansBeanData.get(position).receive_flag = "1";
                                        }
                                        if (errorcode == 101) {
                                            ((Button) view).setText("已使用");
                                            mFansBeanData.get(position).receive_flag = "1";
                                        }
                                    } catch (Exception e) {
                                        // A null data object or a missing "code" ends up here,
                                        // because unboxing the null Integer into int throws.
                                        Toast.makeText(mContext, "数据解析错误...", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    });
                    drawlsit.btn11 = (Button) view.findViewById(R.id.btn1);
                    drawlsit.img_yuding = (ImageView) view.findViewById(R.id.img_yuding);
                    drawlsit.text_name = (TextView) view.findViewById(R.id.text_name);
                    drawlsit.test_time = (TextView) view.findViewById(R.id.test_time);
                    drawlsit.text_price = (TextView) view.findViewById(R.id.text_price);
                    drawlsit.them_ka = (TextView) view.findViewById(R.id.them_ka);
                    view.setTag(drawlsit);
                    break;
                case TYPE_2:
                    drawlsit1 = new DrawList1();
                    view = layoutInflater.inflate(R.layout.kajuan1, viewGroup, false);
                    btn2 = (Button) view.findViewById(R.id.btn2);
                    btn2.setTag(position);
                    btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // TYPE_2 views are recycled across positions 1 and up, so the row is
                            // read from the tag, which each bind refreshes, rather than from the
                            // captured position.
                            final int row = (Integer) view.getTag();
                            user = SysApplication.getInstance().getUser_2();
                            Map<String, String> map = new HashMap<>();
                            // Same request as the first row, built from the row found through the
                            // tag.
                            String urlll = Constants.SERVER_URLL + "/yuandi/book/act?product_guid=" + mFansBeanData.get(row).getCoupon_guid() + "&type=2";
                            LoadDataFromServer loadData = new LoadDataFromServer(mContext, urlll, map);
                            loadData.getDataByPost(new LoadDataFromServer.DataCallBack() {
                                @Override
                                public void onDataCallBack(JSONObject data) {
                                    DialogMaker.dismissProgressDialog();
                                    try {
                                        ManageLog.i("登录接口返回数据：" + data);
                                        int errorcode = data.getInteger("code");

                                        if (errorcode == 0) {
                                            ((Button) view).setText("已使用");
                                            mFansBeanData.get(row).receive_flag = "1";
                                        }
                                        if (errorcode == 101) {
                                            ((Button) view).setText("已使用");
                                            mFansBeanData.get(row).receive_flag = "1";
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText(mContext, "数据解析错误...", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                    // btn22 is the same view as btn2, so the setTag on btn22 during binding is
                    // what the listener above reads.
                    drawlsit1.btn22 = (Button) view.findViewById(R.id.btn2);
                    drawlsit1.img_yuding1 = (ImageView) view.findViewById(R.id.img_yuding1);
                    drawlsit1.text_name1 = (TextView) view.findViewById(R.id.text_name1);
                    drawlsit1.test_time1 = (TextView) view.findViewById(R.id.test_time1);
                    drawlsit1.t1 = (TextView) view.findViewById(R.id.t1);
                    drawlsit1.t2 = (TextView) view.findViewById(R.id.t2);
                    view.setTag(drawlsit1);
                    break;
            }

        } else {
            switch (type) {
                case TYPE_1:
                    // The recycled view's tag is cast by type, which works only because the
                    // per-type recycling keeps views and holders matched.
                    drawlsit = (DrawList) view.getTag();
                    break;
                case TYPE_2:
                    drawlsit1 = (DrawList1) view.getTag();
                    break;
            }
        }

        // Binding runs for new and recycled views alike, so every field a row shows is set again
        // here.
        switch (type) {
            case TYPE_1:
                drawlsit.them_ka.setText(mFansBeanData.get(position).getCoupon_theme());
                drawlsit.test_time.setText(mFansBeanData.get(position).getCampaign_start_time() + "至" + mFansBeanData.get(position).getCampaign_end_time());
                // Adding the amount to an empty string turns it into text whatever its type, so
                // setText never takes it as a resource id.
                drawlsit.text_price.setText(""+mFansBeanData.get(position).getCoupon_amount());
                drawlsit.text_name.setText("客户名称" + mFansBeanData.get(position).getNick_name());


                String url = mFansBeanData.get(position).getUser_image();
                Glide.with(SysApplication.getAppContext()).load(url)
                        .transform(new GlideCircleTransform(SysApplication.getAppContext()))   //剪切为圆形
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(drawlsit.img_yuding);


                // receive_flag 1 or 2 shows "已使用" and 0 shows "待使用"; other numbers leave the old
                // label. A null or non-numeric flag makes parseInt throw here, uncaught.
                if (Integer.parseInt(mFansBeanData.get(position).getReceive_flag()) == 2) {
                    drawlsit.btn11.setText("已使用");
                } else if (Integer.parseInt(mFansBeanData.get(position).getReceive_flag()) == 1) {
                    drawlsit.btn11.setText("已使用");
                } else if (Integer.parseInt(mFansBeanData.get(position).getReceive_flag()) == 0) {
                    drawlsit.btn11.setText("待使用");
                }
                break;
            case TYPE_2:
                // TYPE_2 rows show the campaign start and end times joined by "至", as the first
                // row does, but show theme and amount in t1 and t2.
                drawlsit1.test_time1.setText(mFansBeanData.get(position).getCampaign_start_time() + "至" + mFansBeanData.get(position).getCampaign_end_time());
                drawlsit1.text_name1.setText("客户名称" + mFansBeanData.get(position).getNick_name());

                String urll=mFansBeanData.get(position).getUser_image();
                Glide.with(SysApplication.getAppContext()).load(urll)
                        .transform(new GlideCircleTransform(SysApplication.getAppContext()))   //剪切为圆形
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(drawlsit1.img_yuding1);

                drawlsit1.t1.setText(""+mFansBeanData.get(position).getCoupon_theme());
                drawlsit1.t2.setText(""+mFansBeanData.get(position).getCoupon_amount());
                // Refreshing the tag on each bind keeps a recycled button posting for the row it
                // now displays.
                drawlsit1.btn22.setTag(position);


                // Same receive_flag mapping as the first row; unmatched values keep the previous
                // label and bad strings make parseInt throw.
                if (Integer.parseInt(mFansBeanData.get(position).getReceive_flag()) == 2) {
                    drawlsit1.btn22.setText("已使用");
                } else if (Integer.parseInt(mFansBeanData.get(position).getReceive_flag()) == 1) {
                    drawlsit1.btn22.setText("已使用");
                } else if (Integer.parseInt(mFansBeanData.get(position).getReceive_flag()) == 0) {
                    drawlsit1.btn22.setText("待使用");
                }
                break;
        }
        return view;
    }


    /**
     * View holder for the single first-row layout.
     */
    class DrawList {
        ImageView img_yuding;
        TextView text_name;
        TextView test_time;
        Button btn11;
        TextView text_price;
        TextView them_ka;
    }

    /**
     * View holder for every row after the first.
     */
    class DrawList1 {
        ImageView img_yuding1;
        TextView text_name1;
        TextView test_time1;
        Button btn22;
        TextView t1;
        TextView t2;
    }
}
