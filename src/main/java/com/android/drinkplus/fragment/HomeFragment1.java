/*
 * Shows nearby orders to the signed-in user as a list and lets them act on each one. onCreateView
 * inflates the layout only once, and findViews starts a location request. The first location fix
 * stores ll_location and posts message 1 to mhandler, which calls getOrders. getOrders parses the
 * reply into beans, and message 0 then builds a new MyOrderAdapter over beans. Pull-to-refresh and
 * a push broadcast both reload the first page, while load-more sends minId and appends to beans.
 * Each row can play a downloaded voice note, show its text, dial a phone number, or post a bid or
 * an ignore, and a successful bid or ignore reloads the list through message 1.
 */
package com.android.drinkplus.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.activitys.MainActivity;
import com.android.drinkplus.activitys.PhotoActivity;
import com.android.drinkplus.activitys.SearchLoactionActivity;
import com.android.drinkplus.adapters.SmallGridAdapter;
import com.android.drinkplus.aliyun.OOSManager;
import com.android.drinkplus.app.BaiduPushReceiver;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.OrderInfo;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.CommonTools;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.NetWorkUtil;
import com.android.drinkplus.views.RefreshLayout;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment keeps one inflated layout for its whole life, and that layout is reused each time
 * the view is recreated. mhandler is the single place where UI updates from network callbacks and
 * worker threads are applied.
 */
public class HomeFragment1 extends BaseFragment{

	
	private Activity mActivity;
	private View layout;
	private List<OrderInfo> beans;
	/**
	 * Mirrors whether progressbar is visible. Message 7 reads it so the error drawable is only set
	 * on a bar the user can see.
	 */
	private boolean isProgressbarShow = true; 
	
	private ListView lv_servicer;
	private Button btn_reload;
	private User user;
	
	/**
	 * Set in onAttach. It is the context that getOrders and getMoreOrders pass to
	 * LoadDataFromServer.
	 */
	protected Context THIS;
	/**
	 * Stays null until the first location fix arrives. Both list requests return early without
	 * contacting the server while it is null.
	 */
	public LatLng ll_location = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	private TextView tv_location;
	
	protected MediaPlayer mPlayer;
	
	public int mLastPos1;
	public boolean isDragging1;

	RefreshLayout swipe;
	
	/**
	 * Reloads the first page when the push action for a new order arrives. It is registered in
	 * onCreate and unregistered in onDestroy.
	 */
	BroadcastReceiver createReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			ManageLog.i("收到百度推送服务发送的广播");
			String action = intent.getAction();
			if (BaiduPushReceiver.PUSH_MSG_CreateOrder.equals(action)) {
				getOrders();
			}
		}
	};
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		THIS = activity;
		mActivity = activity;
	}
	
	ProgressBar progressbar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter(
				BaiduPushReceiver.PUSH_MSG_CreateOrder);
		// Registered on the host activity, not on the fragment's own context, so onDestroy must
		// unregister it from getActivity() as well.
		getActivity().registerReceiver(createReceiver, filter);
	}
	
	/**
	 * Asks for high-accuracy GPS coordinates of type bd09ll, with the address included. The
	 * listener stops the client after its first non-null fix, so in effect one position is used
	 * per start.
	 */
	private void InitLocation() {
		mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a new fix every 1000 ms until mLocClient.stop() is called in onReceiveLocation.
		option.setScanSpan(1000);

		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	
	
	/**
	 * Created in InitLocation. MyLocationListenner calls stop on it, so InitLocation must run
	 * before any fix can be delivered.
	 */
	LocationClient mLocClient;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		
		ManageLog.d("layout = " + layout);
		// On a later onCreateView the same view is returned and findViews does not run again.
		// Listeners, location and the adapter stay as they were, and onDestroyView has already
		// removed the view from its old parent.
		if (layout != null) {
			ManageLog.d("layout != null ");
		} else {
			// The host must be a MainActivity, or the cast throws. The user is read once, at the
			// first inflation only.
			user = ((MainActivity)getActivity()).user;
			ManageLog.d("layout == null ");
			layout = inflater.inflate(R.layout.fragment_home, container,
					false);
			findViews();
		}
		
		return layout;
	}
	
	
	/**
	 * Loads the first page of orders. On code 0 with non-empty data it replaces beans, resets
	 * minId to the last item's id and posts 0 to rebuild the list.
	 */
	public void getOrders() {
		
		if (user == null || ll_location == null) {
			ManageLog.i(" " + user + " ; ll_location = " + ll_location);
			return;
		}
		
		
		// The URL is built by plain concatenation. For example, token T, lat 39.9 and lng 116.4
		// give "...list?token=T&lat=39.9&lng=116.4".
		LoadDataFromServer task = new LoadDataFromServer(
				THIS,
				Constants.SERVER_URLL + "/yuandi/order/shop/index/list?token="
						+ user.getToken() +"&lat="+ll_location.latitude + "&lng=" + ll_location.longitude);
		
		task.getDataByGet(new LoadDataFromServer.DataCallBack() {

			@Override
			public void onDataCallBack(JSONObject data) {
				try {
					ManageLog.i("接口返回数据：" + data);
					int code = data.getInteger("code");
					
					String json = data.getString("data");

					if (code == 0) {
						if (!TextUtils.isEmpty(json)) {

							// Replaces the whole list. Any pages appended earlier by getMoreOrders
							// are dropped, and the paging restarts from this page.
							beans = JSON.parseArray(json, OrderInfo.class);
							if (beans != null && beans.size()>0) {
								// The id of the last element is the paging cursor. getMoreOrders
								// sends it as the id parameter to ask for the following orders.
								minId = beans.get(beans.size() -1).id; 
							}
							
							mhandler.sendEmptyMessage(0);
						}
					} else {
						// A non-zero code stops the refresh spinner (3) and switches a visible
						// progress bar to the network-error drawable (7).
						mhandler.sendEmptyMessage(3);
						mhandler.sendEmptyMessage(7);
						Toast.makeText(getActivity(), "网络连接超时，请重新发布", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mhandler.sendEmptyMessage(3);
				}
			}
		});
	}
	
	
	/**
	 * Fetches the next page with the same query plus id=minId. For example, if the first page
	 * ended with id 41, the request carries &id=41, and a reply ending at id 32 moves minId to 32.
	 */
	public void getMoreOrders() {
		if (user == null || ll_location == null) {
			ManageLog.i(" " + user + " ; ll_location = " + ll_location);
			return;
		}
		
		
		LoadDataFromServer task = new LoadDataFromServer(
				THIS,
				Constants.SERVER_URLL + "/yuandi/order/shop/index/list?token="
						+ user.getToken() +"&lat="+ll_location.latitude + "&lng=" + ll_location.longitude+"&id="+minId);
		
		task.getDataByGet(new LoadDataFromServer.DataCallBack() {

			@Override
			public void onDataCallBack(JSONObject data) {
				try {
					ManageLog.i("接口返回数据：" + data);
					int code = data.getInteger("code");
					
					String json = data.getString("data");

					if (code == 0) {
						if (!TextUtils.isEmpty(json)) {

							List<OrderInfo> more_beans = JSON.parseArray(json, OrderInfo.class);
							if (more_beans != null && more_beans.size()>0) {
								minId = more_beans.get(more_beans.size() -1).id; 
								// Appends to the same list the current adapter holds, so beans
								// must already be non-null from an earlier successful getOrders.
								beans.addAll(more_beans);
								mhandler.sendEmptyMessage(0);
							}else{
								// An empty page only ends the load-more indicator and tells the
								// user there are no more orders nearby; minId stays unchanged.
								swipe.setLoading(false);
								Toast.makeText(getActivity(), "附近没有更多订单！", Toast.LENGTH_LONG).show();
							}
						}
					} else {
						mhandler.sendEmptyMessage(3);
						mhandler.sendEmptyMessage(7);
						Toast.makeText(getActivity(), "网络连接超时，请重新发布", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mhandler.sendEmptyMessage(3);
				}
			}
		});
	}
	
	/**
	 * Message codes: 0 shows the loaded list, 1 reloads the first page, 3 stops the refresh
	 * spinner, 4 and 5 show and hide the progress bar, 6 plays the file path in msg.obj, and 7
	 * shows the error drawable. Worker threads post here so that view and player work runs on the
	 * handler's thread.
	 */
	public Handler mhandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			ManageLog.i("what = " + msg.what);
			switch (msg.what) {
			case 0:// 获取数据，刷新Listview
				// Hides the bar and clears the flag before rebuilding, so a later message 7 will
				// not change the drawable.
				progressbar.setVisibility(View.INVISIBLE);
				isProgressbarShow = false;
				initViews();
				
				swipe.setRefreshing(false);
				swipe.setLoading(false);
				
				break;
			case 1:
				getOrders();
				break;
				
			case 3:
				swipe.setRefreshing(false);
				break;
			case 4:// 显示progressbar
					progressbar.setVisibility(View.VISIBLE);
					isProgressbarShow = true;
				break;
			case 5:// 隐藏 progressbar
				progressbar.setVisibility(View.INVISIBLE);
				isProgressbarShow = false;
				break;
			case 6:// 开始播放录音
				StartPlayVoice(msg.obj.toString());
				break;
			case 7:
				// Only a visible bar gets the error drawable; a hidden one is left as it is.
				if (isProgressbarShow) {
					progressbar.setIndeterminateDrawable(getResources()
							.getDrawable(R.drawable.net_error_loading));
				}
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Holds 0 until getOrders receives a non-empty page.
	 */
	private int minId = 0;
	// 播放录音
	private void StartPlayVoice(String filename) {
		
		// Acts as a toggle. If a player is already playing, this call only releases it and plays
		// nothing. Otherwise any old player is released and a new one loads the file and starts
		// it.
		if (TextUtils.isEmpty(filename)) {
			ManageLog.i("filename is null");
			return;
		}
			
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.release();
			mPlayer = null;
		} else {
			if (mPlayer != null) {
				mPlayer.release();
			}
			mPlayer = new MediaPlayer();
			try {
				mPlayer.setDataSource(filename);
				// prepare() is synchronous, so the handler's thread waits here while the local
				// file is opened.
				mPlayer.prepare();
				mPlayer.start();
			} catch (IOException e) {
				// Only IOException is caught; the failed player stays in mPlayer and is released
				// on the next call or in onDestroy.
				ManageLog.w("播放失败" + e.getMessage());
			}
		}
	}
	
	/**
	 * Keeps the caller's list reference rather than a copy, so getMoreOrders' addAll on beans is
	 * seen through this adapter.
	 */
	public class MyOrderAdapter extends BaseAdapter{

		private List<OrderInfo> list = new ArrayList<OrderInfo>();
		public MyOrderAdapter(List<OrderInfo> list){
			this.list = list;
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns 0 for every row, so row ids cannot be used to tell orders apart.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			final OrderInfo info = (OrderInfo) getItem(position);
			ViewHolder viewHolder;
			
			// A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when
			// a row view is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(SysApplication.getAppContext()).inflate(R.layout.item_request_listview, null);
				
				viewHolder = new ViewHolder();
				viewHolder.iv_type = (ImageView) convertView.findViewById(R.id.iv_icon); //订单类型图标
				viewHolder.btn_vote = (Button) convertView.findViewById(R.id.btn_vote); // 我要报价按钮
				viewHolder.btn_ignore = (Button) convertView.findViewById(R.id.btn_ignore); //忽略按钮
				viewHolder.ibtn_voice = (ImageButton) convertView.findViewById(R.id.ibtn_voice); //播放语音按钮
				viewHolder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describ); // 订单类型值 维修，装修，搬家等
				viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
				viewHolder.gv_pics = (GridView) convertView.findViewById(R.id.gv_pics);
				viewHolder.tv_bugget = (TextView) convertView.findViewById(R.id.tv_bugget);
				viewHolder.rl_images = (RelativeLayout) convertView.findViewById(R.id.rl_images);
				viewHolder.ibtn_show_content = (ImageButton) convertView.findViewById(R.id.ibtn_show_content); // 显示文字
				viewHolder.ibtn_call = (ImageButton) convertView.findViewById(R.id.ibtn_call); //电话事件
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final ImageButton tmp_button = viewHolder.ibtn_voice; //播放语音按钮
			
			// The voice button's tag holds a Boolean. It starts as false and the download thread
			// sets it to true after a successful download.
			if (tmp_button.getTag() == null) {
				//如果tag是空的就将tag设置成false
				tmp_button.setTag(false);
			}
			final boolean isPlaying = (Boolean)tmp_button.getTag();
			// Asks CommonTools for a file name on every bind, and the click handler below
			// downloads into that path.
			viewHolder.filePath = CommonTools.getVoiceFileName();
			final String voicePath = viewHolder.filePath;
			// The voice button is enabled only when the order has a voice key to download.
			viewHolder.ibtn_voice.setEnabled(!TextUtils.isEmpty(info.getVoice()));
			
			viewHolder.ibtn_voice.setOnClickListener(new View.OnClickListener() { //播放录音
				@Override
				public void onClick(View v) {
					 if (!TextUtils.isEmpty(info.getVoice())) {
						
						// The download runs on a new thread so network and file I/O stay off the
						// handler's thread. On success it posts message 6 with the path, and on
						// failure nothing else happens.
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								
								boolean isSuccess = OOSManager.getInstance(). downLoad("xiangcaoshequ", info.getVoice(), voicePath);
								
								if (isSuccess) {
									tmp_button.setTag(true);
									Message msg = mhandler.obtainMessage(6);
									msg.obj = voicePath;
									mhandler.sendMessage(msg);
								}
							}
						}).start();
					 }
				}
			});
			
			viewHolder.ibtn_show_content.setOnClickListener(new View.OnClickListener() { // 显示内容
				@Override
				public void onClick(View v) {
					View view = LayoutInflater.from(SysApplication.getAppContext()).inflate(R.layout.dialog_show_content, null);
					((TextView)view.findViewById(R.id.tv_content)).setText(info.getContent());
					
					ManageLog.i("content = " + info.getContent());
					// The third argument makes the popup focusable, so it takes key input such as
					// back while it is shown.
					final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
					popupWindow.setBackgroundDrawable(getResources()
							.getDrawable(R.color.transparent));
					ManageLog.i("show content dialog");
					// Centered over the fragment's layout, which stays attached while the list is
					// on screen.
					popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
				
				}
			});
			
			viewHolder.ibtn_call.setOnClickListener(new View.OnClickListener() { // 启动电话
				@Override
				public void onClick(View v) {
					if (info.getAddressInfo() != null) {
						String mobile = info.getAddressInfo().mobile;
						ManageLog.i("mobile = " + mobile);
						if (!TextUtils.isEmpty(mobile)) {
							// ACTION_CALL dials at once without a confirmation screen, and the
							// platform requires the CALL_PHONE permission for it.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
							startActivity(intent);
						}
					}
				
				}
			});
			
			// Opens a bidding popup that holds a price type, an amount and a note, and posts them
			// to the order's vote endpoint.
			viewHolder.btn_vote.setOnClickListener(new View.OnClickListener() { // 我要报价点击事件
				@Override
				public void onClick(View v) {

					ManageLog.i("报价事件");
					View view = LayoutInflater.from(
							SysApplication.getAppContext()).inflate(
							R.layout.dialog_layout_bidding, null);
					ManageLog.i("报价事件1");
					final RadioGroup rg_give_price_type = (RadioGroup) view.findViewById(R.id.rg_give_price_type);
					final EditText et_price = (EditText) view.findViewById(R.id.edit_price);
					final EditText et_info = (EditText) view.findViewById(R.id.et_info);
					Button btn_OK = (Button) view
							.findViewById(R.id.btn_OK);
					Button btn_cancel = (Button) view
							.findViewById(R.id.btn_cancel);

					final PopupWindow popupWindow = new PopupWindow(view,
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, true);

					ManageLog.i("报价事件1");
					
					btn_OK.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							if (user == null) {
								ManageLog.i("user == null,返回");
							} else {

								Map<String, Object> map = new HashMap<String, Object>();
								// radioButton1 means an online price, which must be non-empty. For
								// example, radioButton1 with "200" gives type=1 and money="200",
								// while the other button with an empty amount gives type=2 alone.
								if (rg_give_price_type.getCheckedRadioButtonId() == R.id.radioButton1) {
									if (TextUtils.isEmpty(et_price.getText().toString())) {
										Toast.makeText(getActivity(), "请输入网上报价金额！", Toast.LENGTH_LONG).show();
										return;
									}
									map.put("type", 1);
									
								} else {
									map.put("type", 2);
								}
							
								if (!TextUtils.isEmpty(et_info.getText().toString())) {
									map.put("content", et_info.getText().toString());
								}
								
								if (!TextUtils.isEmpty(et_price.getText().toString())) {
									map.put("money", et_price.getText().toString());
								}
								// Posts the map to /yuandi/order/{guid}/vote, with the user token
								// in the query string.
								LoadDataFromServer task = new LoadDataFromServer(
										getActivity(),
										map,
										Constants.SERVER_URLL
												+ "/yuandi/order/"
												+ info.guid + "/vote"
												+ "?token="
												+ user.getToken());
								
								// Shows the progress bar first. Every branch of the callback posts
								// 5 to hide it again.
								mhandler.sendEmptyMessage(4);
								task.getDataByPost(new LoadDataFromServer.DataCallBack() {

											@Override
											public void onDataCallBack(JSONObject data) {

												try {

													ManageLog.i("接口返回数据："+ data);
													int code = data.getInteger("code");
													if (code == 0) {
														Toast.makeText(getActivity(), "报价成功", Toast.LENGTH_LONG).show();
														mhandler.sendEmptyMessage(5);
														// Success reloads the first page through message 1
														// and closes the popup. On failure the popup stays
														// open so the user can submit again.
														mhandler.sendEmptyMessage(1);
														popupWindow.dismiss();
													} else {
														mhandler.sendEmptyMessage(5);
														Toast.makeText(getActivity(), "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
														ManageLog.i("服务器繁忙请重试..");
													}

												} catch (JSONException e) {
													mhandler.sendEmptyMessage(5);
													Toast.makeText(getActivity(), "数据解析错误...", Toast.LENGTH_SHORT).show();
													e.printStackTrace();
												}
											}
										});
							}
						}
					});

					btn_cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
					
					ManageLog.i("报价事件3");

					popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
					ManageLog.i("报价事件4");

					View parent = getActivity().getWindow().getDecorView();
					popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
					ManageLog.i("报价事件5");
				}
			});

			// Sends a DELETE to /yuandi/order/{guid}/notsee for this order.
			viewHolder.btn_ignore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (user == null) {
						ManageLog.i("user == null,返回");
					} else {
						
						// Shown directly rather than through message 4. On success the bar is
						// hidden only when message 1's reload reaches message 0.
						progressbar.setVisibility(View.VISIBLE);
						isProgressbarShow = true;
						
						LoadDataFromServer task = new LoadDataFromServer(
								getActivity(),
								Constants.SERVER_URLL
										+ "/yuandi/order/"
										+ info.getGuid()
										+ "/notsee?token="
										+ user.getToken());
						task.getDataByDelete(new LoadDataFromServer.DataCallBack() {
									@Override
									public void onDataCallBack(JSONObject data) {

										try {

											ManageLog.i("接口返回数据：" + data);
											int code = data.getInteger("code");
											if ((code == 0)) {
												// 需要刷新数据
												mhandler.sendEmptyMessage(1);
												Toast.makeText(getActivity(), "忽略成功", Toast.LENGTH_LONG).show();
											} else {
												
												progressbar.setVisibility(View.INVISIBLE);
												isProgressbarShow = false;
												Toast.makeText(getActivity(), "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
												ManageLog.i("服务器繁忙请重试..");
											}

										} catch (JSONException e) {
											Toast.makeText(getActivity(), "数据解析错误...", Toast.LENGTH_SHORT).show();
											progressbar.setVisibility(View.INVISIBLE);
											isProgressbarShow = false;
											e.printStackTrace();
										}
									}
								});
					}
				}
			});

			// Builds thumbnail URLs in the same order as the grid's items, so the tapped position
			// works as an index into image_urls for PhotoActivity. imageInfoList must be non-null.
			viewHolder.gv_pics.setAdapter(new SmallGridAdapter(getActivity(),info.imageInfoList));
			ArrayList<String> urls = new ArrayList<String>();
			for (int i = 0; i < info.imageInfoList.size(); i++) {
				urls.add(info.imageInfoList.get(i).url);

			}
			viewHolder.gv_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), PhotoActivity.class);
					intent.putStringArrayListExtra("image_urls", urls);
					intent.putExtra("ID", position);
					getActivity().startActivity(intent);
				}

			});
			// The image area is collapsed when the order has no pictures.
			viewHolder.rl_images.setVisibility(info.imageInfoList.size() == 0 ? View.GONE : View.VISIBLE);
			if (TextUtils.isEmpty(info.getCreateTime())) {
				viewHolder.tv_date.setText("无");
			} else {
				viewHolder.tv_date.setText(info.getCreateTime());
			}

			setTypeIcon(viewHolder.iv_type, info.getType(),viewHolder.tv_describe);

			if (info.getAddressInfo() != null) {
				viewHolder.tv_bugget.setText("地址： " + info.getAddressInfo().getAddress());
			}
			
			// tv_date ends up showing the appointment time, or "面议" when there is none. The
			// creation time written just above is replaced on every bind.
			if (TextUtils.isEmpty(info.getTime())) {
				viewHolder.tv_date.setText("预约时间：面议");
			} else {
				viewHolder.tv_date.setText("预约时间：" +info.getTime() );
			}

			// Status 0 shows both the bid and ignore buttons, and status 10 hides both.
			if (info.getStatus() == 0) {
				viewHolder.btn_vote.setVisibility(View.VISIBLE);
				viewHolder.btn_ignore.setVisibility(View.VISIBLE);
			} else if (info.getStatus() == 10) {
				viewHolder.btn_vote.setVisibility(View.INVISIBLE);
				viewHolder.btn_ignore.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}

		
		/**
		 * Caches one row's views. filePath is reassigned on every bind.
		 */
		public class ViewHolder {
			
			ImageView iv_type; //订单类型图标
			TextView tv_bugget;
			TextView tv_date;
			Button btn_vote; // 我要报价按钮
			Button btn_ignore; //忽略按钮
			ImageButton ibtn_voice; //播放语音按钮
			ImageButton ibtn_call; //电话事件
			boolean isVoiceDwoned = false;
			TextView tv_describe; // 订单类型值 维修，装修，搬家等
			GridView gv_pics;
			RelativeLayout rl_images;
			String filePath;
			ProgressBar pb;
			ImageButton ibtn_show_content;
		}
	}
	
	
	/**
	 * Maps an order type code to an icon and a label, grouped by tens: 11–14, 21–24, 31, 41–42 and
	 * 51–54. For example, type 23 sets repair_icon_normal and "装修". Any other code leaves both
	 * views unchanged.
	 */
	public void setTypeIcon(ImageView iv_icon, int type, TextView tv_describ) {

		ManageLog.i("type = " + type);

		switch (type) {
		// 维修
		case 11:
		case 12:
		case 13:
		case 14:
			iv_icon.setBackgroundResource(R.drawable.repair_electric_normal);
			tv_describ.setText("维修");
			break;
		// 装修
		case 21:
		case 22:
		case 23:
		case 24:
			iv_icon.setBackgroundResource(R.drawable.repair_icon_normal);
			tv_describ.setText("装修");
			break;
		// 搬家
		case 31:
			iv_icon.setBackgroundResource(R.drawable.move_house_normal);
			tv_describ.setText("搬家");
			break;
		// 家政
		case 41:
		case 42:
			iv_icon.setBackgroundResource(R.drawable.housekeeping_normal);
			tv_describ.setText("家政");
			break;
		// 其他
		case 51:
		case 52:
		case 53:
		case 54:
			iv_icon.setBackgroundResource(R.drawable.more_normal);
			tv_describ.setText("其他");
		default:
			break;
		}
	}
	
	
	/**
	 * Must run after layout is inflated. It starts location here, so the first fetch waits for a
	 * fix while the progress bar stays visible.
	 */
	private void findViews(){
		
		lv_servicer = (ListView) layout.findViewById(R.id.lv_servicer);
		tv_location = (TextView) layout.findViewById(R.id.tv_location);
		tv_location.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), SearchLoactionActivity.class);
				getActivity().startActivity(intent);
			}
		});
		 InitLocation(); 
		btn_reload = (Button) layout.findViewById(R.id.btn_reload);
		btn_reload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		swipe = (RefreshLayout) layout.findViewById(R.id.swipe);
		// Pull-down reloads the first page, and the load listener fetches the next page after
		// minId.
		swipe.setOnRefreshListener(onRefreshListener);
		swipe.setOnLoadListener(onLoadListener);
		swipe.setColorSchemeResources(android.R.color.holo_red_light,android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
		
		
		progressbar = (ProgressBar) layout.findViewById(R.id.progressbar);
		progressbar.setVisibility(View.VISIBLE);
		isProgressbarShow = true;
	}
	
	/**
	 * Builds a new adapter over beans each time message 0 arrives, including after an append.
	 */
	private void initViews() {
		MyOrderAdapter adapter = new MyOrderAdapter(beans);
		lv_servicer.setAdapter(adapter);
		progressbar.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 监听坐标
	 *
	 */
	public class MyLocationListenner implements BDLocationListener {

		/**
		 * A non-null fix sets ll_location, posts 1 to fetch orders and stops the client, so later
		 * fixes do not trigger more requests. The address is only logged, with "号" added when it
		 * is missing, so "…路12" is logged as "…路12号".
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				if (location.getAddrStr() != null) {
					String myLoaction;
					if (location.getAddrStr().endsWith("号")) {
						myLoaction = location.getAddrStr();
					}else{
						myLoaction = location.getAddrStr()+"号";
					}
					
					ManageLog.d("当前地址为:" + myLoaction);
				}

				ll_location = new LatLng(location.getLatitude(),location.getLongitude());
				mhandler.sendEmptyMessage(1);
				mLocClient.stop();
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	 /**
	  * Load-more is skipped when there is no network, and the loading indicator is cleared so it
	  * does not stay on.
	  */
	 RefreshLayout.OnLoadListener onLoadListener = new RefreshLayout.OnLoadListener() {
		@Override
		public void onLoad() {
			if (NetWorkUtil.networkCanUse(getActivity())) {
				getMoreOrders();
			} else {
				Toast.makeText(getActivity(), "网络连接失败..", Toast.LENGTH_LONG).show();
				swipe.setLoading(false);
			}
		}
	};
	 
	 
	 /**
	  * Refresh is skipped when there is no network, and the spinner is stopped at once.
	  */
	 SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		 
		@Override
		public void onRefresh() {
			if (NetWorkUtil.networkCanUse(getActivity())) {
				getOrders();
			} else {
				Toast.makeText(getActivity(), "网络连接失败..", Toast.LENGTH_LONG).show();
				swipe.setRefreshing(false);
			}
		}
	};
	 
	 
	/**
	 * Releases the player and unregisters the receiver on the host activity. The field is set to
	 * null so it is not unregistered twice.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		if (createReceiver != null) {
			getActivity().unregisterReceiver(createReceiver);
			createReceiver = null;
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * Detaches the retained layout from its old container so that a later onCreateView can return
	 * the same view into a new parent.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parent = (ViewGroup) layout.getParent();
		parent.removeView(layout);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
	}
}
