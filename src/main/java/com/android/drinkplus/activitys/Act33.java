/*
 * Loads the ranking list with type=3 from the server and shows it in a ListView through
 * MyAadspter_chou. onCreate starts a GET request. Its callback closes the progress dialog, turns
 * the JSON into a FansBeanChou and passes a non-empty data list to initListView.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.adapters.MyAadspter_chou;
import com.android.drinkplus.beans.FansBeanChou;
import com.android.drinkplus.beans.JsonUtil;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ProgressDialogMaker;

import java.util.List;

public class Act33 extends Activity {
    private ListView list_chou;
    FansBeanChou fansBean;
    private List<FansBeanChou.DataBean> fansBeanData;
    JSONObject json;
    User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act33);

        list_chou = (ListView) findViewById(R.id.list_chou);
        // The type=3 query value picks this ranking; the rest of the request matches the other two
        // ranking screens.
        String base_url = Constants.SERVER_URLL + "/yuandi/campaign/getRankingList?type=3";
        Log.e("1111111",base_url);

        LoadDataFromServer submitTask = new LoadDataFromServer(this, base_url);
        submitTask.getDataByGet(new LoadDataFromServer.DataCallBack() {
            @SuppressLint("ShowToast")
            @Override
            public void onDataCallBack(JSONObject data) {
                // The dialog is closed before parsing, so it is hidden even when parsing fails.
                ProgressDialogMaker.dismissProgressDialog();
                try {
                    // If "code" is missing, fastjson returns null and unboxing it into int throws,
                    // so control goes to the toast below.
                    int code = data.getInteger("code");
                    switch (code) {
                        // Only code 0 is handled; other codes show nothing and set no adapter.
                        case 0:
                            fansBean = JsonUtil.jsonToBean(data.toString(), FansBeanChou.class);
                            // An empty data list leaves the ListView without an adapter.
                            if (fansBean.getData().size() > 0) {
                                fansBeanData = fansBean.getData();
                                initListView(fansBeanData);
                            }
                            break;
                    }
                } catch (Exception e) {
                    Toast.makeText(Act33.this, "服务器异常...", Toast.LENGTH_SHORT)
                            .show();

                }
            }
        });

    }

    /*
     * 渲染ListView
     */
    private void initListView( List<FansBeanChou.DataBean> fansBeanData) {
        System.out.println("FansBean====" + fansBeanData.toString());
        // A new adapter is built over the given list on each call and replaces the previous one.
        list_chou.setAdapter(new MyAadspter_chou(Act33.this, fansBeanData));
    }

}
