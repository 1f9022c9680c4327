/*
 * Shows a work card for the stored user, with picture, name, certification badge and a work number
 * built from a saved id, plus a count of invited people fetched from the server. onCreate binds
 * the views through findViews before initViews fills them. It then sends a GET to the invite
 * endpoint with the user's guid, parses the reply into Feanstui and shows the list's size as the
 * count. Tapping the recommendation label opens XcydMytuijianActivity.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.Feanstui;
import com.android.drinkplus.beans.JsonUtil;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class MyWorkCardActivity extends BaseActivity {
    private ImageView iv_head;
    private ImageView iv_shop_renzheng_icon;
    TextView tv_name;
    ImageView iv_back;
    User user;
    User user1;
    TextView MyTuijian_;
    int fansCount;
    int id1;
    JSONObject json;
    private List<Feanstui.DataBean> fansBeanData;
    TextView fansCountView;

    Feanstui fansBean;

    TextView tv_work_number;
    TextView tv_company;
    TextView tv_nianling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buju_a);
        fansCountView= (TextView) findViewById(R.id.tv_name1);
        tv_work_number = (TextView) findViewById(R.id.tv_work_number);
        // The id is read from the private "test" preferences; a missing value gives 0.
        SharedPreferences sp = getSharedPreferences("test", Context.MODE_PRIVATE);
        id1 = sp.getInt("id", 0);

        // Four zeros are simply put in front, so id 42 shows as 000042 and a missing id shows as
        // 00000.
        tv_work_number.setText("0000" + String.valueOf(id1));
        Log.e("swwwss", String.valueOf(id1));
        user = getUser_2();
        // findViews must run before initViews, because initViews writes into the views that
        // findViews looks up.
        findViews();
        initViews();
        MyTuijian_ = (TextView) findViewById(R.id.tv_name2);
        MyTuijian_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyWorkCardActivity.this, XcydMytuijianActivity.class);
                startActivity(intent);
            }
        });
        user= SysApplication.getInstance().getUser_2();

        // The guid of the application's current user selects whose invites are counted.
        final String url = Constants.SERVER_URLL + "/yuandi/shop/invite" + "?shop_guid=" + user.getGuid();

        Log.e("url", url);
        LoadDataFromServer submitTask = new LoadDataFromServer(MyWorkCardActivity.this, url);

        submitTask.getDataByGet(new LoadDataFromServer.DataCallBack() {

            @SuppressLint("ShowToast")
            @Override
            public void onDataCallBack(com.alibaba.fastjson.JSONObject obj) {
                // Dismissed before parsing, so the progress dialog closes whatever the outcome.
                ProgressDialogMaker.dismissProgressDialog();

                try {
                    int code = obj.getInteger("code");
                    Log.e("code", String.valueOf(code));
                    switch (code) {
                        case 0:   //获取成功

                            fansBean = JsonUtil.jsonToBean(obj.toString(), Feanstui.class);

                            // An empty list leaves the count view unchanged, and a non-zero code
                            // falls through to the default branch without any message.
                            if (fansBean.getData().size() > 0) {
                                fansBeanData = fansBean.getData();
                                initListView(fansBeanData);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Any exception while the reply is parsed shows a server error toast.
                    Toast.makeText(MyWorkCardActivity.this, "服务器异常...", Toast.LENGTH_SHORT).show();
                }

            }
        });



    }

    private void initListView(List<Feanstui.DataBean> fansBeanData) {
        // Only the size of the list is used; three invitees display as 3.
        fansCount = fansBeanData.size();
        Log.e("aa", String.valueOf(fansCount));
        fansCountView.setText(String.valueOf(fansCount));

    }


    /**
     * 加载数据
     */
    private void initViews() {
        if (!TextUtils.isEmpty(user.headImage)) {
            Glide.with(SysApplication.getAppContext()).load(user.headImage)
                    .transform(new GlideCircleTransform(SysApplication.getAppContext())).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_head);
        }

        if (!TextUtils.isEmpty(user.getName())) {
            tv_name.setText(user.getName());
        }
        // Status 1 shows the certification badge; any other value hides it with GONE, so it takes
        // up no space.
        if (user.getStatus() == 1) { // 认证成功
            iv_shop_renzheng_icon.setVisibility(View.VISIBLE);
        } else {
            iv_shop_renzheng_icon.setVisibility(View.GONE);
        }

        if (user.workID > 0) {
            new DecimalFormat("0000000");
        }
        if (!TextUtils.isEmpty(user.age)) {
            int current_year;

            current_year = new Date().getYear();
            // The text before the first dash is taken as the year, so 1990-05-01 gives 1990; the
            // parsed year is only logged, next to getYear, which counts years from 1900.
            String str_year = user.age.trim().substring(0, user.age.trim().indexOf("-"));
            int year;

            if (!TextUtils.isEmpty(str_year)) {
                try {
                    year = Integer.parseInt(str_year);
                    ManageLog.e("year = " + year + " ; current_year = "
                            + current_year);
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }

    }




    /**
     * Binds the head, badge, name and back views; no listener is attached to iv_back here.
     */
    private void findViews() {
        iv_head = (ImageView) findViewById(R.id.iv_head);
        iv_shop_renzheng_icon = (ImageView) findViewById(R.id.iv_shop_renzheng_icon);

        tv_name = (TextView) findViewById(R.id.tv_name);

        iv_back = (ImageView) findViewById(R.id.iv_back);


    }



}
