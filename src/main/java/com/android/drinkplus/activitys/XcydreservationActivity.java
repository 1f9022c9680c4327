/*
 * Lists the current shop's reservations, fetched from the server by shop guid, in two tabs chosen
 * by a radio group. onCreate requests data_type=1 at once and binds a non-empty result to
 * choujiang_list. Checking shop_dreservation1 shows the l_wu panel, hides that list and requests
 * data_type=2; that result is bound to choujiang_list1, or the aa image is shown if it is empty.
 * Both callbacks act only on code 0, store the parsed bean in a field and turn any exception into
 * a 服务器异常 toast.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.adapters.MyAadspter_reservation;
import com.android.drinkplus.adapters.MyAadspter_reservation1;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.FansBeand;
import com.android.drinkplus.beans.JsonUtil;
import com.android.drinkplus.beans.Kajuan;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.views.MyListView;

import java.util.List;

public class XcydreservationActivity extends BaseActivity implements
		MyListView.OnRefreshListener {
	User user;
	
	FansBeand fansBean;
	private MyListView choujiang_list;
	private MyListView choujiang_list1;
	private MyListView choujiang_list2;
	private List<FansBeand.DataBean> fansBeanData;
	private List<Kajuan.DataBean> fansBeanData1;
	RadioGroup shop_yh;
	Kajuan kajuan;
	RadioButton shop_dreservation,shop_dreservation1;
	int type_int;
	LinearLayout l_wu;
	ImageView aa;
	JSONObject json;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yonghuyuding);
		l_wu=(LinearLayout) findViewById(R.id.l_wu);
		aa=(ImageView) findViewById(R.id.aa);
		shop_yh=(RadioGroup) findViewById(R.id.shop_yh);
		shop_dreservation=(RadioButton) findViewById(R.id.shop_dreservation);
		shop_dreservation=(RadioButton) findViewById(R.id.shop_dreservation1);
		choujiang_list = (MyListView) findViewById(R.id.choujiang_list);
		choujiang_list1 = (MyListView) findViewById(R.id.choujiang_list1);
		choujiang_list2 = (MyListView) findViewById(R.id.choujiang_list2);
		
		ImageView draw_return=(ImageView) findViewById(R.id.draw_return);
		draw_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns by starting XcydmineActivity as a new activity; this one is not
				// finished, so it stays on the back stack.
				Intent intent=new Intent(XcydreservationActivity.this,XcydmineActivity.class);
				startActivity(intent);							
			}
		});
		shop_yh.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				 // Each time the second button is checked, a fresh request is made and, when data
				 // arrives, a new adapter replaces the old one. Any other checked id just swaps
				 // the panels back.
				 if (checkedId == R.id.shop_dreservation1) {
					 l_wu.setVisibility(View.VISIBLE);
					 choujiang_list.setVisibility(View.GONE);
					 user = SysApplication.getInstance().getUser_2();
					 // For guid "g1" this gives SERVER_URLL +
					 // "/yuandi/book/infos?shop_guid=g1&times=0&data_type=2"; the first tab's URL
					 // differs only in data_type=1.
					 String url = Constants.SERVER_URLL + "/yuandi/book/infos?" + "shop_guid="
								+ user.getGuid()+"&times=0" +"&data_type=2";
					 Log.e("1111111", url);
						LoadDataFromServer submitTask = new LoadDataFromServer(
								XcydreservationActivity.this, url);
						submitTask
								.getDataByGet(new LoadDataFromServer.DataCallBack() {

						                     
									@SuppressLint("ShowToast")
									@Override
									public void onDataCallBack(JSONObject obj) {
										try {
											// fastjson's getInteger returns null when "code" is
											// missing, and unboxing that into int throws; the
											// catch below turns this into the toast.
											int code = obj.getInteger("code");
											switch (code) {

											// Codes other than 0 fall through the switch with no
											// message and no view change.
											case 0:

												kajuan = JsonUtil.jsonToBean(
														obj.toString(),
														Kajuan.class);
												if (kajuan.getData().size() > 0) {
													fansBeanData1 = kajuan.getData();
													initListView1(fansBeanData1);
												}else{
													aa.setVisibility(View.VISIBLE);
												}
												break;
											}

										} catch (Exception e) {

											Toast.makeText(
													XcydreservationActivity.this,
													"服务器异常...", Toast.LENGTH_SHORT)
													.show();
										}	
									}
					        	 
								});

				 }else{
					 l_wu.setVisibility(View.GONE);
					 choujiang_list.setVisibility(View.VISIBLE);
				 }
			}
		});
		
		// The user is read again here because the field is otherwise set only inside the radio
		// listener.
		user = SysApplication.getInstance().getUser_2();
		String url = Constants.SERVER_URLL + "/yuandi/book/infos?" + "shop_guid="
				+ user.getGuid()+"&times=0" +"&data_type=1";
		Log.e("11222111", url);
		LoadDataFromServer submitTask = new LoadDataFromServer(this, url);
		submitTask.getDataByGet(new LoadDataFromServer.DataCallBack() {



			@SuppressLint("ShowToast")
			@Override
			public void onDataCallBack(JSONObject obj) {
				try {
					int code = obj.getInteger("code");
					switch (code) {
					case 0:
						fansBean = JsonUtil.jsonToBean(obj.toString(),
								FansBeand.class);
						// An empty first-tab result leaves the list without an adapter and shows
						// nothing extra, unlike the second tab.
						if (fansBean.getData().size() > 0) {
							fansBeanData = fansBean.getData();

							initListView(fansBeanData);
						}

						break;

					}

				} catch (Exception e) {

					Toast.makeText(XcydreservationActivity.this, "服务器异常...",
							Toast.LENGTH_SHORT).show();
				}

			}

		});
		
		// This listener is registered before any data arrives. initListView replaces it, since a
		// list view keeps a single item-click listener.
		choujiang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				fansBean.getData().get(position).getSale_guid();

			}
		});
		
	}
	
	/**
	 * Each call builds a new adapter over the given items and registers this activity for
	 * pull-to-refresh.
	 */
	private void initListView(List<FansBeand.DataBean> fansBeanData) {
		System.out.println("FansBean====" + fansBeanData.toString());
		MyAadspter_reservation adspter = new MyAadspter_reservation(this, fansBeanData);
		choujiang_list.setAdapter(adspter);
		choujiang_list.setOnRefreshListener(this);	
		choujiang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			

			}
		});
	}
	
	private void initListView1(List<Kajuan.DataBean> fansBeanData1) {
		System.out.println("FansBean====" + fansBeanData1.toString());
		MyAadspter_reservation1 adspter = new MyAadspter_reservation1(this, fansBeanData1);
		choujiang_list1.setAdapter(adspter);
		choujiang_list1.setOnRefreshListener(this);	
		choujiang_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			

			}
		});
	}

	/**
	 * Blocks the calling thread for one second and returns true without reloading any data; an
	 * interrupt is printed and true is still returned.
	 */
	@Override
	public boolean onRefresh() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return true;
	}

}
