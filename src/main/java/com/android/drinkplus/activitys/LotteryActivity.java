/*
 * Lists the current shop's lottery records. One GET to Constants.CHOUJIANGJILU is sent with the
 * stored user's guid as shop_guid, the reply is parsed into FansBeanc and shown through
 * MyAadspter_draw, and l_wu appears when the list is empty. Back opens XcydmineActivity as a new
 * screen instead of finishing this one.
 */
package com.android.drinkplus.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.adapters.MyAadspter_draw;
import com.android.drinkplus.beans.FansBeanc;
import com.android.drinkplus.beans.JsonUtil;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.android.drinkplus.views.MyListView;

/**
 * 本店的抽奖记录(/yuandi/prize/infos?shop_guid=)，与红包记录(RealActivity)同样的列表页
 */
public class LotteryActivity extends BaseActivity implements MyListView.OnRefreshListener {
	private MyListView list;
	private View l_wu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_draw);
		l_wu = findViewById(R.id.l_wu);
		list = (MyListView) findViewById(R.id.list_draww);
		list.setOnRefreshListener(this);
		findViewById(R.id.draw_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LotteryActivity.this, XcydmineActivity.class));
			}
		});
		// A stored user is a precondition here: its guid is read without a null check.
		User user = getUser_2();
		new LoadDataFromServer(this, Constants.CHOUJIANGJILU + "?shop_guid=" + user.getGuid())
				.getDataByGet(new LoadDataFromServer.DataCallBack() {
					@Override
					public void onDataCallBack(JSONObject obj) {
						ProgressDialogMaker.dismissProgressDialog();
						try {
							if (obj.getInteger("code") == 0) {
								FansBeanc records = JsonUtil.jsonToBean(obj.toString(), FansBeanc.class);
								// Null and empty data both count as empty and show l_wu. A
								// non-zero code leaves both the list and l_wu untouched.
								boolean empty = records.getData() == null || records.getData().isEmpty();
								l_wu.setVisibility(empty ? View.VISIBLE : View.GONE);
								list.setAdapter(new MyAadspter_draw(LotteryActivity.this, records.getData()));
							}
						} catch (Exception e) {
							Toast.makeText(LotteryActivity.this, "服务器异常...", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public boolean onRefresh() {
		return true;
	}
}
