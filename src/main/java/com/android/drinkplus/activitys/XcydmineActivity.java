/*
 * Shows the signed-in shop's profile page and links to related screens. onCreate only looks up
 * views and attaches click listeners that start other activities; it loads no data. Each onResume
 * sends a GET request for the shop's own info, keyed by the current user's guid, and on a code 0
 * reply passes the data object to initListView. initListView copies the JSON values into fields,
 * fills the name, phone, city, summary, balance and avatar views with fallbacks for empty values,
 * and saves part of the profile to the private preferences file test.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.java.Fanbeninfo;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.List;

@SuppressWarnings("ALL")
public class XcydmineActivity extends Activity {
    String url_head = null;
    ImageView iv_avatar1;
    String name1;
    String address1;
    int money1;
    String summary1;
    String mobile1;
    String city;
    String head_image1;
    String detailAddress;
    String shop_work1;
    String detail_image1;
    int baozhang1;
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    User user;
    private ImageView iv_avatar;
    private TextView tv_name;
    private EditText id_number;
    private Button btn;
    private TextView yue;
    private TextView tv_fxid;
    String file_dir = SysApplication.getInstance().getRootPath() + "/image/";
    TextView tv_fxidd;
    Fanbeninfo fansBean;
    private List<Fanbeninfo.DataBean> fansBeanData;
    //头像名称
    private String imageName;
    TextView address;
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.xcbbb_mine);
        final ImageView lottery=(ImageView)findViewById(R.id.lottery);
        final ImageView red_paper=(ImageView)findViewById(R.id.red_paper);
        // address is kept in a field, like iv_avatar1, tv_name, tv_fxid, tv_fxidd and yue, because
        // initListView writes to it later; the other views are locals that only get listeners.
        address=(TextView)findViewById(R.id.address_);
        final ImageView attention=(ImageView)findViewById(R.id.attention);
        ImageView iv_back=(ImageView)findViewById(R.id.iv_back);
        ImageView yuding_=(ImageView)findViewById(R.id.yuding_);
        iv_avatar1 = (ImageView) this.findViewById(R.id.iv_avatar1);
        tv_fxidd=(TextView)findViewById(R.id.tv_fxidd);
        tv_name=(TextView)findViewById(R.id.tv_name);

        yue=(TextView)findViewById(R.id.yue);
        tv_fxid=(TextView)findViewById(R.id.tv_fxid);
        RelativeLayout  tta=(RelativeLayout) findViewById(R.id.tta);
        TextView h1 = (TextView)findViewById(R.id.h1);
        TextView h2 =  (TextView)findViewById(R.id.h2);
        TextView h3 = (TextView)findViewById(R.id.h3);
        TextView h4=(TextView) findViewById(R.id.h4);
        // The header area and the certification icon further down both open
        // XcydPersonInfoActivity.
        tta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XcydmineActivity.this,XcydPersonInfoActivity.class);
                XcydmineActivity.this.startActivity(intent);
            }
        });
        // The h1 to h4 text entries repeat the icon shortcuts below: h1 and red_paper open
        // RealActivity, h2 and lottery open LotteryActivity, h3 and attention open
        // XcydactionActivity, and h4 is the only link here to XcydreservationActivity.
        h1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XcydmineActivity.this,RealActivity.class);
                XcydmineActivity.this.startActivity(intent);
            }
        });
        h2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XcydmineActivity.this,LotteryActivity.class);
                XcydmineActivity.this.startActivity(intent);
            }
        });
        h3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XcydmineActivity.this,XcydactionActivity.class);
                XcydmineActivity.this.startActivity(intent);
            }
        });
        h4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XcydmineActivity.this,XcydreservationActivity.class);
                XcydmineActivity.this.startActivity(intent);
            }
        });
        final ImageView iv_renzheng_icon=(ImageView)findViewById(R.id.iv_renzheng_icon);
        iv_renzheng_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XcydmineActivity.this, XcydPersonInfoActivity.class);
                XcydmineActivity.this.startActivity(intent);
            }
        });
        PercentLinearLayout myword_ka = (PercentLinearLayout) findViewById(R.id.myword_ka);
        myword_ka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XcydmineActivity.this, MyWorkCardActivity.class);
                XcydmineActivity.this.startActivity(intent);
            }
        });
        final PercentLinearLayout re_xcb=(PercentLinearLayout)findViewById(R.id.re_xcb);
        final PercentLinearLayout re_setting=(PercentLinearLayout)findViewById(R.id.re_setting);
        final PercentLinearLayout re_fan=(PercentLinearLayout)findViewById(R.id.re_fan);
        final PercentLinearLayout re_rengzheng=(PercentLinearLayout)findViewById(R.id.re_rengzheng);
       re_rengzheng.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               Intent intent = new Intent(XcydmineActivity.this, XcydRenzhengActivity.class);
                                               XcydmineActivity.this.startActivity(intent);
                                           }
                                       });
       re_fan.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         Intent intent = new Intent(XcydmineActivity.this, SuggestActivity.class);
                                         XcydmineActivity.this.startActivity(intent);
                                     }

                                 }
        );
        re_setting.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              Intent intent = new Intent(XcydmineActivity.this, SettingActivity.class);
                                              XcydmineActivity.this.startActivity(intent);
                                          }

                                      }
        );
        re_xcb.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              Intent intent = new Intent(XcydmineActivity.this, AboutActivity.class);
                                              XcydmineActivity.this.startActivity(intent);
                                          }

                                      }
        );

        // Unlike the other links, back starts FieldActivity and then finishes this activity, which
        // removes it from the back stack, so it is rebuilt and refetched the next time it opens.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XcydmineActivity.this,FieldActivity.class);
                XcydmineActivity.this.startActivity(intent);
                XcydmineActivity.this.finish();
            }
        });
        lottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XcydmineActivity.this,LotteryActivity.class);
                XcydmineActivity.this.startActivity(intent);
            }
        });
        red_paper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XcydmineActivity.this,RealActivity.class);
                XcydmineActivity.this.startActivity(intent);
            }
        });
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XcydmineActivity.this,XcydactionActivity.class);
                XcydmineActivity.this.startActivity(intent);
            }
        });
        yuding_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
    /**
     * Called from the onResume callback with the reply's data object. getIntValue gives 0 for a
     * missing id or money, and getString gives null for missing text keys, which the
     * TextUtils.isEmpty checks below turn into fallback text. Any exception here passes to the
     * caller's catch and shows the server error toast. Views set before the failure keep their new
     * values, while later views and the saved preferences stay as they were.
     */
    public void initListView(JSONObject json) {
        int id=json.getIntValue("id");

        summary1=json.getString("summary");
        name1=json.getString("name");
        mobile1=json.getString("mobile");
        money1=json.getIntValue("money");
        address1=json.getString("address");
        detailAddress=json.getString("detailAddress");
        String reward=json.getString("reward");
        head_image1=json.getString("head_image");
        city=json.getString("city");
        shop_work1=json.getString("shop_work");
        detailAddress=json.getString("detailAddress");

        detail_image1=json.getString("detail_image");
        // summary is shown as received, without the fallback text that the name, phone and city
        // get below.
        tv_fxid.setText(summary1);
        // The avatar loads only when a URL is present; otherwise the image view keeps whatever it
        // showed before. Glide gets the application context, so the request is not tied to this
        // activity's lifecycle; it crops the image to a circle and caches both the original and
        // the transformed image on disk.
        if (!TextUtils.isEmpty(head_image1)) {
            Glide
                    .with(SysApplication.getAppContext())
                    .load(head_image1)
                    .transform(new GlideCircleTransform(SysApplication.getAppContext()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_avatar1);
        }
        Log.e("reward",String.valueOf(reward));
        if (TextUtils.isEmpty(name1)){
            tv_name.setText("设置商家名字");
        }else {
            tv_name.setText(name1);
        }
        // A null or empty reward shows zero. Otherwise reward is parsed as an int, so a
        // non-numeric value throws NumberFormatException and ends this method before the phone,
        // city and preferences are updated.
        if(TextUtils.isEmpty(reward)){
            yue.setText("￥0.00元");
        }
        else{

            // reward is in fen; shown as whole yuan
            int amount = Integer.parseInt(reward);
            // Integer division truncates: 250 gives 2 and shows ￥2元, while 99 gives 0 and falls
            // into the ￥0.00元 branch, as does any negative amount such as -500.
            int  amount1=amount/100;
            if(amount1<=0){
                yue.setText("￥0.00元");
            }
            else {
                int  amount2=amount/100;
                yue.setText("￥"+amount2+"元");
            }


        }

        if (TextUtils.isEmpty(mobile1)){
            tv_fxidd.setText("手机号码为空");
        }else {
            tv_fxidd.setText(mobile1);
        }
        if (TextUtils.isEmpty(city)){
            // An empty city falls back to a fixed default city name instead of being left blank.
            address.setText("合肥");
        }else {
            address.setText(city);
        }

        if(TextUtils.isEmpty(head_image1)){

        }
        // Only summary, name, detail image, shop work, head image and id are persisted here;
        // mobile, city, money and the addresses are not. The keys are exact strings, and the head
        // image goes under head_image without the 1 suffix that the other text keys carry, so
        // anything reading this file must use the same keys.
        SharedPreferences mySharePreferences =
                getSharedPreferences("test",MODE_PRIVATE);
        SharedPreferences.Editor editor=mySharePreferences.edit();
       Log.e("detail_image1",String.valueOf(detail_image1));
        Log.e("shop_work1",String.valueOf(shop_work1));
        editor.putString("summary1",summary1);
        editor.putString("name1",name1);
        editor.putString("detail_image1",detail_image1);
        editor.putString("shop_work1",shop_work1);
        editor.putString("head_image",head_image1);
        editor.putInt("id",id);

        // commit writes the values to disk synchronously before returning, so they are stored once
        // this method ends.
        editor.commit();
    }


    @Override
    protected void onResume() {

        // The profile is refetched on every resume, so edits made in screens opened from here show
        // on return. The request uses the guid of the user returned by getUser_2.
        user= SysApplication.getInstance().getUser_2();
        String url=Constants.SERVER_URLL + "/yuandi/shop/selfInfos?shop_guid="+user.getGuid();
        Log.e("1111111",url);
        LoadDataFromServer submitTask = new LoadDataFromServer(this, url);
        submitTask.getDataByGet(new LoadDataFromServer.DataCallBack() {
            @SuppressLint("ShowToast")
            @Override
            public void onDataCallBack(JSONObject data) {
                // The dismiss call sits before the try, so it runs for every reply, even one that
                // fails to parse.
                ProgressDialogMaker.dismissProgressDialog();
                try {
                    // getInteger returns an Integer, so a reply without code unboxes null and
                    // throws into the catch below, as does a null reply. Codes other than 0 are
                    // ignored and leave the page as it was.
                    int code=data.getInteger("code");
                    switch (code){
                        case 0:
                            JSONObject json=data.getJSONObject("data");
                            initListView(json);
                            break;
                    }
                } catch (Exception e) {
                    Toast.makeText(XcydmineActivity.this, "服务器异常...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        super.onResume();
    }





    @Override
    protected void onStart() {
        super.onStart();
    }

}
