/*
 * Lists the red-packet records for the current shop user. onCreate builds a GET URL from the
 * user's guid, and LoadDataFromServer fetches it. The callback parses a code-0 reply into
 * FansBean: a non-empty list fills the list view through initListView, and an empty one shows the
 * no-data layout. Tapping a row opens zj_lqActivity with that record's guid and packet count.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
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
import com.android.drinkplus.adapters.MyAadspter_real;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.FansBean;
import com.android.drinkplus.beans.JsonUtil;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.android.drinkplus.views.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealActivity extends BaseActivity implements MyListView.OnRefreshListener{
	
	int count,count1;              
	private MyListView list_red_packet;
	User user;
	JSONObject json;
	LinearLayout l_wu; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_red_packet);
		l_wu=(LinearLayout) findViewById(R.id.l_wu);
		list_red_packet = (MyListView) findViewById(R.id.list_rel_packett);
		ImageView rel_returnn=(ImageView) findViewById(R.id.rel_returnn);
		rel_returnn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(RealActivity.this,XcydmineActivity.class);
				startActivity(intent);
			}
		});
		// This user's guid becomes the shop_guid query value, so getUser_2 must return a user
		// before this screen opens.
		user=SysApplication.getInstance().getUser_2();

		Map<String,String>mapstr2=new HashMap<String,String>();
		// times is always sent as 0; a guid of abc gives
		// .../yuandi/redPacket/infos?shop_guid=abc&times=0.
		String url=Constants.SERVER_URLL + "/yuandi/redPacket/infos"+"?shop_guid="+user.getGuid()+"&times=0";
		Log.e("1111111", url);
		LoadDataFromServer submitTask = new LoadDataFromServer(this, url);
		submitTask.getDataByGet(new LoadDataFromServer.DataCallBack() {
			@SuppressLint("ShowToast")
			@Override
			public void onDataCallBack(JSONObject obj) {
				// The progress dialog is dismissed first, so it closes whatever the reply holds.
				ProgressDialogMaker.dismissProgressDialog();
				System.out.println("HONGBAOJILU====="+obj.toString());
				try {
					// If code is missing, getInteger yields null and unboxing it throws, which
					// lands in the toast below; any code other than 0 is ignored.
					int i = obj.getInteger("code");
					switch (i) {
					case 0:
						fansBean=JsonUtil.jsonToBean(obj.toString(), FansBean.class);
						if(fansBean.getData().size()>0){
							fansBeanData=fansBean.getData();
							initListView(fansBeanData);
						}
						else{
							l_wu.setVisibility(View.VISIBLE);//无数据
						}
						break;
					default:
						break;
					}
				} catch (Exception e) {
					Toast.makeText(RealActivity.this, "服务器异常...", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}
		
		/**
		 * Both fields are filled in the server callback and stay null until a code-0 reply with
		 * data arrives.
		 */
		FansBean fansBean;
		private List<FansBean.DataBean> fansBeanData;
		private void initListView(List<FansBean.DataBean> fansBeanData) {
			System.out.println("FansBean===="+fansBeanData.toString());
			list_red_packet.setAdapter(new MyAadspter_real(this, fansBeanData));
			list_red_packet.setOnRefreshListener(this);
			list_red_packet.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					FansBean.DataBean record = (FansBean.DataBean) adapterView.getItemAtPosition(position);
					Intent intent=new Intent(RealActivity.this,zj_lqActivity.class);
					intent.putExtra("redPacket_guid", record.redPacket_guid);
					// packet_count is converted to a String before it is put in the intent.
					intent.putExtra("packet_count", String.valueOf(record.getPacket_count()));
					startActivity(intent);
				}
			});
			
		}
		@Override
		public boolean onRefresh() {//下拉刷新
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return true;
		}		
}
