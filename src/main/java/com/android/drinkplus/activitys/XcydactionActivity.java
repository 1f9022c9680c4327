/*
 * Lists the signed-in shop's campaigns and opens the detail screen for a tapped one. onCreate
 * builds the views with an empty adapter, then sends a GET for the shop's campaigns. On code 0 the
 * parsed list goes to the adapter, or the l_wu placeholder is shown when the list is empty. Item
 * clicks read the campaign guid from the same fansBean the response filled, so the rows and the
 * data line up with a one-row header offset.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.adapters.MyAadspter_action;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.FansAction;
import com.android.drinkplus.beans.JsonUtil;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.android.drinkplus.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class XcydactionActivity extends Activity implements MyListView.OnRefreshListener{
	private ImageView returnn;
	private MyAadspter_action myAadspter_action;
	private MyListView myaction_demo;
	JSONObject json;
	int pageIndex = 0;

	User user;	
	FansAction fansBean;
	
	private List<FansAction.DataBean> newData = new ArrayList<FansAction.DataBean>();
	private List<FansAction.DataBean> fansBeanData;
	String blankText;
    LinearLayout l_wu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcyd_mind_wde);
        user = SysApplication.getInstance().getUser_2();          
        l_wu=(LinearLayout) findViewById(R.id.l_wu);
		initView();
		initListener();
        
		// The stored user must be set before this screen opens, since its guid goes into the
		// query; times is always sent as 0.
		String url = Constants.SERVER_URLL + "/api/campaign/infos?shop_guid="+user.getGuid()+"&times=0";
        user = SysApplication.getInstance().getUser_2();          
        Log.e("1111111", url);
        LoadDataFromServer task = new LoadDataFromServer(this,url);
        task.getDataByGet(new LoadDataFromServer.DataCallBack() {
            @SuppressLint("ShowToast")
            @Override
            public void onDataCallBack(JSONObject data) {
                ProgressDialogMaker.dismissProgressDialog();
                System.out.println("HONGBAOJILU====="+data.toString());
                try{
                    // A response without code makes getInteger return null, and the unboxing
                    // throws into the catch, which shows the toast. Codes other than 0 leave the
                    // list empty and show no placeholder.
                    int code = data.getInteger("code");
                    switch (code) {
                    case 0:
                    	fansBean = JsonUtil.jsonToBean(data.toString(), FansAction.class);    
    				    // getData() must be non-null here; an empty list shows the l_wu
    				    // placeholder instead of filling the adapter.
    				    if(fansBean.getData().size()>0){
    				    	fansBeanData = fansBean.getData();
         					initListView(fansBeanData);       				    	        					
    				    }  
    				    else{
        					l_wu.setVisibility(View.VISIBLE);
    				    }
                        break;
                    default:
                        break;
                    }
                }catch (Exception e) {
                    Toast.makeText(XcydactionActivity.this, "服务器异常...", Toast.LENGTH_SHORT).show();
                }
            }
        });                          
	}

	private void initListener() {
		returnn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts XcydmineActivity as a new screen rather than finishing this one.
				Intent intent = new Intent(XcydactionActivity.this,
						XcydmineActivity.class);
				startActivity(intent);
			}
		});

		myaction_demo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(XcydactionActivity.this,XcydactionthemActivity.class);
				// position-1 skips the header row that MyListView puts at position 0; the header
				// opens nothing, and campaign rows exist only once the response has set fansBean.
				if (position < 1) return;
				String c_guid= fansBean.getData().get(position-1).getCampaign_guid();
				Log.e("sss", c_guid);
				intent.putExtra("campaign_guid",c_guid);
				startActivity(intent);
			}
		});
	}

	private void initView() {
		returnn = (ImageView) findViewById(R.id.draw_return);
		myaction_demo = (MyListView) findViewById(R.id.listaction);
		// The adapter starts with no data; initListView fills it once the response arrives.
		myAadspter_action = new MyAadspter_action(this, null);
		myaction_demo.setAdapter(myAadspter_action);
	}

    private void initListView(List<FansAction.DataBean> fansBeanData) {        
        System.out.println("FansBean===="+fansBeanData.toString());
        // Passes the whole parsed list to the adapter's notify method to show it.
        myAadspter_action.notify(fansBeanData);       
    }


	@Override
	public boolean onRefresh() {
        // Refresh only waits two seconds and returns true; no new request is made, so the list
        // keeps the data from its first load.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
	}
}
