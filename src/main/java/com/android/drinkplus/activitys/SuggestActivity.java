/*
 * Feedback screen that loads the current shop's followers from the server and shows them in a
 * grid. onCreate reads the logged-in user, binds the back icon and grid, then starts a GET
 * request; the callback parses the JSON into a bean and, when the list is non-empty, builds the
 * grid adapter. The grid must be bound by init before the callback runs initListView.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.adapters.MyAdapter_lqq;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.FansBengz;
import com.android.drinkplus.beans.JsonUtil;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ProgressDialogMaker;

import java.util.List;

/*
 * 软件绑定：">意见反馈"  的详细内容
 */
public class SuggestActivity extends BaseActivity {
	private ImageView jy;
	JSONObject json;
	User user,user1;
	FansBengz fansBean;
	private List<FansBengz.DataBean> fansBeanData;


	private MyAdapter_lqq adapter=null;
	GridView gr_zj;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jianyifankui);

		// 获取User 的实例
		user1 = SysApplication.getInstance().getUser_2();
		jy=(ImageView) findViewById(R.id.jy_fanhui);
		jy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SuggestActivity.this.finish();
			}
		});
		init();
		LoadDataFromServer submitTask;
		// The query asks for followers of this shop's guid with times set to 0.
		String url = Constants.SERVER_URLL + "/yuandi/follow/infos?shop_guid="+user1.getGuid()+"&times=0";
		Log.e("1111111", url);
		submitTask = new LoadDataFromServer(this, url);
		submitTask.getDataByGet(new LoadDataFromServer.DataCallBack() {

			@SuppressLint("ShowToast")
			@Override
			public void onDataCallBack(JSONObject obj) {
				// The progress dialog is dismissed first so it closes whatever the response
				// contains.
				ProgressDialogMaker.dismissProgressDialog();
				try {
					// Only code 0 is treated as success; every other code is ignored and leaves
					// the grid empty.
					int code = obj.getInteger("code");
					switch (code) {
					case 0:
						fansBean = JsonUtil.jsonToBean(obj.toString(), FansBengz.class);
						// An empty data list sets no adapter, so the grid stays blank without any
						// message.
						if(fansBean.getData().size()>0){
							fansBeanData = fansBean.getData();
							initListView(fansBeanData);
						}
						break;
					default:
						break;

					}
				}catch(Exception e){
					Toast.makeText(SuggestActivity.this,"服务器异常...",Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 *初始化函数
	 */
	void init(){
		gr_zj=(GridView) findViewById(R.id.gr_zjj);
	}

	/**
	 * Replaces the grid's adapter with a new one built from the given follower list.
	 */
	private void initListView(List<FansBengz.DataBean>  fansBeanData) {
		System.out.println("FansBean111===="+fansBeanData.toString());

		adapter=new MyAdapter_lqq(this,fansBeanData);
		gr_zj.setAdapter(adapter);
	}

}
