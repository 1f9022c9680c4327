/*
 * Shows nearby orders in two swipe-refresh lists, one sorted by time and one by distance, plus a
 * profile header and a daily recommended voice clip. A single Baidu location fix posts message 1
 * to mhandler, which fetches both lists. Each fetch replaces or extends beans or beans_diatance
 * and posts back so initViews rebuilds the adapters. The time list pages by the id of its last
 * order (minId); the distance list pages by number (minPage_distance). Broadcasts refresh the time
 * list or the header, and MyOrderAdapter rows let the user play, read, chat about, bid on or
 * ignore an order.
 */
package com.android.drinkplus.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import com.android.drinkplus.activitys.MessageListActivity;
import com.android.drinkplus.activitys.PhotoActivity;
import com.android.drinkplus.activitys.SecureActivity;
import com.android.drinkplus.adapters.SmallGridAdapter;
import com.android.drinkplus.aliyun.OOSManager;
import com.android.drinkplus.app.BaiduPushReceiver;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.OrderInfo;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.beans.VoiceBean;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.CommonTools;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.NetWorkUtil;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.android.drinkplus.views.RefreshLayout;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.ui.ChatActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment state lives in fields shared between lifecycle callbacks, network callbacks and
 * mhandler, so a field set in one path is usually read in another.
 */
public class NewHomeFragment extends BaseFragment {
    /**
     * Inflated once and kept across view recreation: onCreateView returns it unchanged when it is
     * non-null, and onDestroyView detaches it so it can be attached again.
     */
    private View layout;
    private ListView lv_orders_time, lv_orders_distance;
    RefreshLayout swipe_time, swipe_distance;
    ImageView ibtn_voice, iv_news;
    Button btn_distance_paixu, btn_time_paixu;
    /**
     * Animation taken from ibtn_voice's background while a clip plays; it is stopped whenever
     * playback is stopped or released.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * The one player shared by every playback path; null before the first play and after
     * StartPlayVoice or onPause releases it.
     */
    protected MediaPlayer mPlayer;
    ImageView iv_head;
    TextView tv_name, tv_describ, tv_renzheng;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Used as the Context for server requests and toasts inside the fetch callbacks.
        THIS = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册百度推送消息广播
        IntentFilter filter = new IntentFilter(BaiduPushReceiver.PUSH_MSG_CreateOrder);
        filter.addAction(BaiduPushReceiver.PUSH_MSG_Jungle);
        filter.addAction(MineFragment.UPDATE_SIGNATURE);
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives for the
        // fragment's whole lifetime, not only while its view exists.
        getActivity().registerReceiver(createReceiver, filter);
    }

    /**
     * 初始化定位信息
     */
    private void InitLocation() {
        // Starts a Baidu location request; myListener stops the client after the first non-null
        // fix, so one start yields one fix even though a 1000 ms scan span is set.
        mLocClient = new LocationClient(getActivity()); // 声明LocationClient类
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setIsNeedAddress(true);
        // The options must be set before start(), otherwise the client runs with its defaults.
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ManageLog.d("layout = " + layout);
        // A cached layout means views, listeners, location and the voice fetch were already set
        // up, so all of that is skipped.
        if (layout != null) {
            ManageLog.d("layout != null ");
            return layout;
        } else {
            // The cast requires the host activity to be MainActivity; a null user makes every
            // fetch below return early.
            user = ((MainActivity) getActivity()).user;
            ManageLog.d("layout == null ");
            layout = inflater.inflate(R.layout.fragment_new_home, container, false);
            // findViews must run before getRecommendVoice, because that callback can post message
            // 6, whose playback path changes ibtn_voice.
            findViews();
            getRecommendVoice();
            return layout;
        }
    }

    /**
     * 每日推荐语音
     */

    public String voiceUrl;
    /**
     * Fetches today's recommended clip and decides whether to auto-play it by comparing it with
     * the one VoiceBean row kept in the local database. voiceUrl is set in every success branch,
     * so the header voice button can replay the clip on demand even when it was not auto-played.
     */
    public void getRecommendVoice() {
        if (user == null) {
            ManageLog.i("user =  " + user);
            return;
        }
        LoadDataFromServer task = new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/yuandi/recommend/shop/everyday?token=" + user.getToken());
        task.getDataByGet(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    ManageLog.i("接口返回数据：" + data);
                    int code = data.getInteger("code");
                    String json = data.getString("data");
                    if (code == 0) {
                        if (!TextUtils.isEmpty(json)) {
                            // Only the first clip of the returned array is used.
                            VoiceBean voiceBean = JSON.parseArray(json, VoiceBean.class).get(0);
                            List<VoiceBean> oldVoiceBeans = null;
                            ManageLog.i("播放语音：" + voiceBean.url);
                            try {
                                // A failed read leaves oldVoiceBeans null, which sends the clip
                                // down the first-time branch below and saves it as new.
                                oldVoiceBeans = SysApplication.getDB().findAll(VoiceBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ManageLog.i("播放语音：" + voiceBean.url);
                            // playData has day precision, so a given clip is auto-played at most
                            // once per calendar day.
                            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String date = sDateFormat.format(new Date());
                            if (oldVoiceBeans != null && oldVoiceBeans.size() > 0) {
                                VoiceBean bean = oldVoiceBeans.get(0);
                                // 同一条语音今天已播放过，只记录地址不再自动播放
                                if (bean.createDate.equals(voiceBean.createDate) && bean.getPlayData().equals(date)) {
                                    voiceUrl = voiceBean.url;
                                } else {
                                    // Clearing the table first keeps at most one stored row, which
                                    // is why only oldVoiceBeans.get(0) is compared.
                                    SysApplication.getDB().deleteAll(VoiceBean.class);
                                    voiceBean.setPlayData(date);
                                    SysApplication.getDB().save(voiceBean);
                                    ManageLog.i("播放语音：" + voiceBean.url);
                                    voiceUrl = voiceBean.url;
                                    // Playback is posted as message 6 so StartPlayVoice runs on
                                    // mhandler's thread, whatever thread this callback uses.
                                    Message msg = mhandler.obtainMessage(6);
                                    msg.obj = voiceBean.url;
                                    mhandler.sendMessage(msg);
                                }
                            } else {
                                // No stored clip yet: record it with today's date and auto-play
                                // it.
                                voiceUrl = voiceBean.url;
                                voiceBean.setPlayData(date);
                                SysApplication.getDB().save(voiceBean);
                                Message msg = mhandler.obtainMessage(6);
                                msg.obj = voiceBean.url;
                                mhandler.sendMessage(msg);
                                ManageLog.i("播放语音：" + voiceBean.url);
                            }
                        }
                    } else {
                        // Any non-zero code only shows a toast; voiceUrl keeps its previous value.
                        Toast.makeText(THIS, "网络连接超时，请重新发布", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Downloads a clip from the object store to a local mp3 path on a worker thread. On success it
     * stores that path in ibtn_voice's tag and posts message 6 to play it; an empty url does
     * nothing.
     */
    private void DownloadVoiceFile(final VoiceBean voiceBean) {
        if (!TextUtils.isEmpty(voiceBean.url)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String voicePath = CommonTools.getMp3VoiceFileName();
                    boolean isSuccess = OOSManager.getInstance().downLoad("xiangcaoshequ", voiceBean.url, voicePath);
                    if (isSuccess) {
                        ibtn_voice.setTag(voicePath);
                        Message msg = mhandler.obtainMessage(6);
                        msg.obj = voicePath;
                        mhandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * 定位
     */

    public LatLng ll_location = null;//定位成功获取的地址
    /**
     * Registered on mLocClient in InitLocation.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * Turns the first fix into ll_location, posts message 1 to fetch both order lists, then stops
     * the client. A null location is ignored and the client keeps scanning.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                if (location.getAddrStr() != null) {
                    String myLoaction;
                    // The address with 号 appended is only logged; nothing else reads it.
                    if (location.getAddrStr().endsWith("号")) {
                        myLoaction = location.getAddrStr();
                    } else {
                        myLoaction = location.getAddrStr() + "号";
                    }
                    ManageLog.d("当前地址为:" + myLoaction);
                }
                // Every order fetch returns early while ll_location is null, so this assignment is
                // what unlocks them.
                ll_location = new LatLng(location.getLatitude(), location.getLongitude());
                mhandler.sendEmptyMessage(1);
                // Stopping here means a later refresh reuses this first position; nothing in this
                // class restarts the client.
                mLocClient.stop();
            }
        }

        /**
         * Empty, so POI results are ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * 初始化 广播接收 创建新订单广播
     */
    BroadcastReceiver createReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ManageLog.i("收到百度推送服务发送的广播");
            String action = intent.getAction();
            // A new-order push reloads only the time-sorted list. The other two actions reread the
            // user from the application and refresh the header.
            if (BaiduPushReceiver.PUSH_MSG_CreateOrder.equals(action)) {
                getOrdersOrderByTime();
            } else if (BaiduPushReceiver.PUSH_MSG_Jungle.equals(action)) {
                user = SysApplication.getInstance().getUser_2();
                updateHeadView();
            }  else if (MineFragment.UPDATE_SIGNATURE.equals(action)) {
                user = SysApplication.getInstance().getUser_2();
                updateHeadView();
            }
        }
    };
    LocationClient mLocClient;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds the fragment, and every case runs there. Codes: 0 and 2 rebuild both adapters
     * and stop all refresh indicators; 1 fetches both lists; 3 only stops the indicators; 6 plays
     * the path or URL in msg.obj. Any other code is only logged.
     */
    public Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ManageLog.i("what = " + msg.what);
            switch (msg.what) {
                case 0:
                    // initViews recreates both adapters, so a list that was replaced by a fetch
                    // becomes visible.
                    initViews();
                    swipe_time.setRefreshing(false);
                    swipe_time.setLoading(false);
                    swipe_distance.setRefreshing(false);
                    swipe_distance.setLoading(false);
                    break;
                case 1:
                    getOrdersOrderByTime();
                    getOrdersOrderByDistance();
                    break;
                case 2:
                    initViews();
                    swipe_time.setRefreshing(false);
                    swipe_time.setLoading(false);
                    swipe_distance.setRefreshing(false);
                    swipe_distance.setLoading(false);
                    break;
                case 3:
                    swipe_time.setRefreshing(false);
                    swipe_time.setLoading(false);
                    swipe_distance.setRefreshing(false);
                    swipe_distance.setLoading(false);
                    break;
                case 6:
                    // msg.obj is either a local file path or a remote URL; StartPlayVoice accepts
                    // both.
                    StartPlayVoice(msg.obj.toString());
                    break;
            }
        }
    };
    /**
     * Set from MainActivity in onCreateView and replaced by the broadcast receiver; every server
     * call reads its token.
     */
    private User user;
    protected Context THIS;
    /**
     * Current time-sorted orders, replaced by getOrdersOrderByTime and appended to by
     * getMoreTimeOrders. An adapter holds the list reference it was given, so a reassigned list is
     * only shown after initViews.
     */
    private List<OrderInfo> beans = new ArrayList<>();
    /**
     * Current distance-sorted orders, handled the same way as beans by the distance fetches.
     */
    private List<OrderInfo> beans_diatance = new ArrayList<>();
    /**
     * Id of the last order in the time list, sent as the id cursor to fetch the next batch; 0
     * until the first load that returns orders.
     */
    private int minId = 0;
    /**
     * Next page number to request for the distance list. A full reload resets it to 1 and each
     * non-empty page adds one, so it is 2 after the first load.
     */
    private int minPage_distance = 0;

    /**
     * 下拉刷新监听器
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener_time = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // 这里是主线程
            if (NetWorkUtil.networkCanUse(getActivity())) {
                getOrdersOrderByTime();
            } else {
                // Offline, the spinner is cleared here, because no server callback will arrive to
                // clear it.
                Toast.makeText(getActivity(), "网络连接失败..", Toast.LENGTH_SHORT).show();
                swipe_time.setRefreshing(false);
            }
        }
    };


    /**
     * 下拉刷新监听器
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener_distance = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // 这里是主线程
            if (NetWorkUtil.networkCanUse(getActivity())) {
                getOrdersOrderByDistance();
            } else {
                Toast.makeText(getActivity(), "网络连接失败..", Toast.LENGTH_SHORT).show();
                swipe_distance.setRefreshing(false);
            }
        }
    };
    /**
     * 上拉加载监听器
     */
    RefreshLayout.OnLoadListener onLoadListener_time = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            if (NetWorkUtil.networkCanUse(getActivity())) {
                // Load-more on the time list continues from the minId cursor.
                getMoreTimeOrders();
            } else {
                Toast.makeText(getActivity(), "网络连接失败..", Toast.LENGTH_SHORT).show();
                // Offline, only the load-more indicator is cleared; the list is untouched.
                swipe_time.setLoading(false);
            }
        }
    };

    /**
     * 上拉加载监听器
     */
    RefreshLayout.OnLoadListener onLoadListener_distance = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            if (NetWorkUtil.networkCanUse(getActivity())) {
                // Load-more on the distance list asks for page minPage_distance.
                getMoreDistanceOrders();
            } else {
                Toast.makeText(getActivity(), "网络连接失败..", Toast.LENGTH_LONG).show();
                swipe_distance.setLoading(false);
            }
        }
    };

    /**
     * 根据 "距离" 获取订单列表
     */
    public void getOrdersOrderByDistance() {
        // Reloads the distance list from page 1. It needs both a user and a location fix and
        // returns silently without either.
        if (user == null || ll_location == null) {
            ManageLog.i(" " + user + " ; ll_location = " + ll_location);
            return;
        }
        // A pull-to-refresh gesture already shows its own spinner, so the modal dialog appears
        // only when the call did not come from that gesture.
        if (!swipe_distance.isRefreshing()) {
            ProgressDialogMaker.showProgressDialog(getActivity());
        }
        // A full reload always restarts paging at page 1.
        minPage_distance = 1;
        LoadDataFromServer task = new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/yuandi/order/shop/index/list/distance?token=" + user.getToken() + "&lat=" + ll_location.latitude + "&" + "lng=" + ll_location.longitude + "&page=" + minPage_distance);
        task.getDataByGet(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    ManageLog.i("接口返回数据：" + data);
                    int code = data.getInteger("code");
                    String json = data.getString("data");
                    // All four indicators are cleared for every response, whichever list asked,
                    // before the code is checked.
                    swipe_time.setRefreshing(false);
                    swipe_time.setLoading(false);
                    swipe_distance.setRefreshing(false);
                    swipe_distance.setLoading(false);
                    if (code == 0) {
                        if (!TextUtils.isEmpty(json)) {
                            // Assigns a new list object; the existing adapter keeps the old one
                            // until message 2 runs initViews.
                            beans_diatance = JSON.parseArray(json, OrderInfo.class);
                            // Page 1 is now loaded, so the next load-more asks for page 2.
                            minPage_distance++;
                            mhandler.sendEmptyMessage(2);
                        }
                    } else {
                        // A non-zero code stops the indicators and shows the timeout toast; the
                        // list keeps its old contents.
                        mhandler.sendEmptyMessage(3);
                        mhandler.sendEmptyMessage(7);
                        Toast.makeText(THIS, "网络连接超时，请重新发布", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure while reading the response, including a missing code field that
                    // cannot unbox to int, ends in message 3 to stop the indicators.
                    e.printStackTrace();
                    mhandler.sendEmptyMessage(3);
                }
            }
        });
    }


    /**
     * 根据 "时间" 获取订单列表
     */
    public void getOrdersOrderByTime() {
        // Reloads the time-sorted list without a cursor, then keeps the last order's id in minId
        // for paging. Like the distance reload, it needs a user and a location fix.
        if (user == null || ll_location == null) {
            ManageLog.i(" " + user + " ; ll_location = " + ll_location);
            return;
        }
        if (!swipe_time.isRefreshing()) {
            ProgressDialogMaker.showProgressDialog(getActivity());
        }
        LoadDataFromServer task = new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/yuandi/order/shop/index/list?token=" + user.getToken() + "&lat=" + ll_location.latitude + "&" + "lng=" + ll_location.longitude);
        task.getDataByGet(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    ManageLog.i("接口返回数据：" + data);
                    int code = data.getInteger("code");
                    String json = data.getString("data");
                    swipe_time.setRefreshing(false);
                    swipe_time.setLoading(false);
                    swipe_distance.setRefreshing(false);
                    swipe_distance.setLoading(false);
                    if (code == 0) {
                        if (!TextUtils.isEmpty(json)) {
                            beans = JSON.parseArray(json, OrderInfo.class);
                            if (beans != null && beans.size() > 0) {
                                // Example: if the response holds orders with ids 58, 57 and 53 in
                                // that order, minId becomes 53, and the next getMoreTimeOrders
                                // sends id=53.
                                minId = beans.get(beans.size() - 1).id;
                            }
                            // A code-0 response with an empty data string posts nothing, so both
                            // the list and minId keep their previous values.
                            mhandler.sendEmptyMessage(0);
                        }
                    } else {
                        mhandler.sendEmptyMessage(3);
                        mhandler.sendEmptyMessage(7);
                        Toast.makeText(THIS, "网络连接超时，请重新发布", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mhandler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * 获取更多订单  根据 时间
     */
    public void getMoreTimeOrders() {
        // Fetches the next batch of the time list after minId and appends it.
        if (user == null || ll_location == null) {
            ManageLog.i(" " + user + " ; ll_location = " + ll_location);
            return;
        }
        if (!swipe_time.isRefreshing()) {
            ProgressDialogMaker.showProgressDialog(getActivity());
        }
        // Same endpoint as the full reload, with minId added as the cursor.
        LoadDataFromServer task = new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/yuandi/order/shop/index/list?token=" + user.getToken() + "&lat=" + ll_location.latitude + "&" + "lng=" + ll_location.longitude + "&id=" + minId);
        task.getDataByGet(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    ManageLog.i("接口返回数据：" + data);
                    int code = data.getInteger("code");
                    String json = data.getString("data");
                    swipe_time.setRefreshing(false);
                    swipe_time.setLoading(false);
                    swipe_distance.setRefreshing(false);
                    swipe_distance.setLoading(false);
                    if (code == 0) {
                        if (!TextUtils.isEmpty(json)) {
                            List<OrderInfo> more_beans = JSON.parseArray(json, OrderInfo.class);
                            if (more_beans != null && more_beans.size() > 0) {
                                // The cursor moves to the last order of this batch, so repeated
                                // loads walk forward batch by batch.
                                minId = more_beans.get(more_beans.size() - 1).id;
                                // Appending changes the list timeAdapter wraps, so
                                // notifyDataSetChanged shows the new rows. Message 0 then rebuilds
                                // the adapters over the same list.
                                beans.addAll(more_beans);
                                timeAdapter.notifyDataSetChanged();
                                mhandler.sendEmptyMessage(0);
                            } else {
                                // An empty batch leaves minId unchanged and tells the user there
                                // are no more nearby orders.
                                swipe_time.setLoading(false);
                                Toast.makeText(getActivity(), "附近没有更多订单！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        mhandler.sendEmptyMessage(3);
                        mhandler.sendEmptyMessage(7);
                        Toast.makeText(THIS, "网络连接超时，请重新发布", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mhandler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * 获取更多订单 根据 距离
     */
    public void getMoreDistanceOrders() {
        // Fetches page minPage_distance of the distance list and appends it, without resetting the
        // page number.
        if (user == null || ll_location == null) {
            ManageLog.i(" " + user + " ; ll_location = " + ll_location);
            return;
        }
        if (!swipe_distance.isRefreshing()) {
            ProgressDialogMaker.showProgressDialog(getActivity());
        }
        LoadDataFromServer task = new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/yuandi/order/shop/index/list/distance?token=" + user.getToken() + "&lat=" + ll_location.latitude + "&" + "lng=" + ll_location.longitude + "&page=" + minPage_distance);
        task.getDataByGet(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    ManageLog.i("接口返回数据：" + data);
                    int code = data.getInteger("code");
                    String json = data.getString("data");
                    swipe_time.setRefreshing(false);
                    swipe_time.setLoading(false);
                    swipe_distance.setRefreshing(false);
                    swipe_distance.setLoading(false);
                    if (code == 0) {
                        if (!TextUtils.isEmpty(json)) {
                            List<OrderInfo> more_beans = JSON.parseArray(json, OrderInfo.class);
                            if (more_beans != null && more_beans.size() > 0) {
                                // The page number advances only after a non-empty page, so an
                                // empty page is requested again on the next load-more.
                                minPage_distance++;
                                beans_diatance.addAll(more_beans);
                                distanceAdapter.notifyDataSetChanged();
                                mhandler.sendEmptyMessage(0);
                            } else {
                                swipe_distance.setLoading(false);
                                Toast.makeText(getActivity(), "附近没有更多订单！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        mhandler.sendEmptyMessage(3);
                        mhandler.sendEmptyMessage(7);
                        Toast.makeText(THIS, "网络连接超时，请重新发布", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mhandler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * 开始播放录音文件
     */
    public void StartPlayVoice(String filename) {
        // Plays filename, which may be a local path or a URL, through mPlayer and acts as a
        // toggle. A call while a clip is playing stops and releases it instead of starting
        // anything; an empty filename does nothing.
        if (TextUtils.isEmpty(filename)) {
            ManageLog.i("filename is null");
            return;
        }
        int statusFlag = 0;
        AudioManager mAudioManager = (AudioManager) SysApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        int mode = mAudioManager.getRingerMode();
        // Only silent mode suppresses playback; vibrate and normal modes both play.
        if (mode == AudioManager.RINGER_MODE_SILENT) {
            statusFlag = 1; //系统状态设置为静音时   true
        } else {
            statusFlag = 0; // 系统状态设置为正常或振动
        }
        if (statusFlag == 1) {
            ManageLog.i("系统被设置为静音，暂不播放！");
            return;
        }

        // Toggle branch: a tap while playing releases the player, restores the idle voice icon and
        // stops the animation.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.release();
            mPlayer = null;
            ibtn_voice.setBackgroundResource(R.drawable.voice3);
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
            return;
        } else {
            mPlayer = new MediaPlayer();
        }
        try {
            ManageLog.i("开始播放" + filename);
            // reset() leaves the new player in the idle state that setDataSource requires.
            mPlayer.reset();
            mPlayer.setDataSource(filename);
            // prepare() is synchronous, so the calling thread waits until the source is ready,
            // including the network fetch when filename is a URL.
            mPlayer.prepare();
            mPlayer.start();
            ibtn_voice.setBackgroundResource(R.drawable.play_voice);
            // The cast requires play_voice to be an animation drawable; the animation runs until
            // playback is stopped.
            mAnimationDrawable = (AnimationDrawable) ibtn_voice.getBackground();
            mAnimationDrawable.start();
        } catch (IOException e) {
            // The icon changes only after start(), so when setDataSource or prepare fails the idle
            // icon stays and only a warning is logged.
            ManageLog.w("播放失败" + e.getMessage());
        }
    }


    /**
     * Binds one OrderInfo per row through a view holder. Each bind attaches fresh click listeners,
     * so they act on that row's current order.
     */
    public class MyOrderAdapter extends BaseAdapter {
        /**
         * Holds a row's child views so a recycled row skips the findViewById calls.
         */
        public class ViewHolder {
            TextView tv_distance;
            TextView tv_bugget;
            TextView tv_describe;
            ImageView iv_type;
            Button btn_vote, btn_ignore;
            ImageButton ibtn_voice, ibtn_show_content, ibtn_call;
            /**
             * Local target for the row's voice download, reassigned on every bind.
             */
            String filePath;
            boolean isVoiceDwoned = false;
            GridView gv_pics;
            RelativeLayout rl_images;
            TextView tv_date;
            ProgressBar pb;
        }

        /**
         * The caller's list itself, not a copy, so appending to the caller's list and calling
         * notifyDataSetChanged shows the new rows.
         */
        private List<OrderInfo> list = new ArrayList<>();

        public MyOrderAdapter(List<OrderInfo> list) {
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
            // Always 0, so rows are addressed by position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final OrderInfo info = (OrderInfo) getItem(position);
            final ViewHolder viewHolder;
            // New rows are inflated and their views looked up once; recycled rows take the holder
            // from their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(SysApplication.getAppContext()).inflate(R.layout.item_request_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_type = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.btn_vote = (Button) convertView.findViewById(R.id.btn_vote);
                viewHolder.btn_ignore = (Button) convertView.findViewById(R.id.btn_ignore);
                viewHolder.ibtn_voice = (ImageButton) convertView.findViewById(R.id.ibtn_voice);
                viewHolder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describ);
                viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.gv_pics = (GridView) convertView.findViewById(R.id.gv_pics);
                viewHolder.tv_bugget = (TextView) convertView.findViewById(R.id.tv_bugget);
                viewHolder.rl_images = (RelativeLayout) convertView.findViewById(R.id.rl_images);
                viewHolder.ibtn_show_content = (ImageButton) convertView.findViewById(R.id.ibtn_show_content);
                viewHolder.ibtn_call = (ImageButton) convertView.findViewById(R.id.ibtn_call);
                viewHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // ibtn_voice's tag holds a boolean that becomes true once a download succeeds; a
            // recycled row keeps the value it already had.
            if (viewHolder.ibtn_voice.getTag() == null) {
                viewHolder.ibtn_voice.setTag(false);
            }
            boolean isPlaying = (boolean) viewHolder.ibtn_voice.getTag();
            viewHolder.filePath = CommonTools.getVoiceFileName();
            // The path is copied into a final local for the click handler, so rebinding the same
            // view later does not change where a running download writes.
            final String voicePath = viewHolder.filePath;
            // Rows without a voice key have the button disabled.
            viewHolder.ibtn_voice.setEnabled(!TextUtils.isEmpty(info.getVoice()));
            viewHolder.ibtn_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(info.getVoice())) {
                        // The download runs on a worker thread, and playback is posted back as
                        // message 6 so the player is driven from mhandler's thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                boolean isSuccess = OOSManager.getInstance().downLoad("xiangcaoshequ", info.getVoice(), voicePath);
                                if (isSuccess) {
                                    viewHolder.ibtn_voice.setTag(true);
                                    Message msg = mhandler.obtainMessage(6);
                                    msg.obj = voicePath;
                                    mhandler.sendMessage(msg);
                                }
                            }
                        }).start();
                    }
                }
            });
            viewHolder.ibtn_show_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = LayoutInflater.from(SysApplication.getAppContext()).inflate(R.layout.dialog_show_content, null);
                    ((TextView) view.findViewById(R.id.tv_content)).setText(info.getContent());
                    ManageLog.i("content = " + info.getContent());
                    // The final true makes the popup focusable, so it receives touch and key
                    // input.
                    final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // A background drawable is set so the popup can be dismissed by touching
                    // outside it.
                    popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
                    ManageLog.i("show content dialog");
                    // The popup is centred over the fragment's cached layout.
                    popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            });
            viewHolder.ibtn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chat needs the order's addressInfo for the peer's user id; without it the
                    // tap does nothing.
                    if (info.getAddressInfo() == null) {
                        return;
                    }
                    Intent intent;
                    intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", info.getAddressInfo().getUser_guid());
                    try {
                        ManageLog.i("toChatUserNickName = " + info.getUser_name());
                        intent.putExtra("toChatUserNickName", info.getUser_name());
                        intent.putExtra("toChatUserImagePhoto", info.getUser_head_image());
                        getActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            viewHolder.btn_vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ManageLog.i("报价事件");
                    // Builds the bidding popup; its OK handler checks the input and posts the bid,
                    // and its cancel handler only closes it.
                    View view = LayoutInflater.from(SysApplication.getAppContext()).inflate(R.layout.dialog_layout_bidding, null);
                    ManageLog.i("报价事件1");
                    final RadioGroup rg_give_price_type = (RadioGroup) view.findViewById(R.id.rg_give_price_type);
                    final EditText et_price = (EditText) view.findViewById(R.id.edit_price);
                    final EditText et_info = (EditText) view.findViewById(R.id.et_info);
                    Button btn_OK = (Button) view.findViewById(R.id.btn_OK);
                    Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
                    final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    ManageLog.i("报价事件1");
                    btn_OK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (user == null) {
                                ManageLog.i("user == null,返回");
                                return;
                            }
                            Map<String, Object> map = new HashMap<>();
                            // radioButton1 is the online-price option: it requires a non-empty
                            // price and sends type 1. Any other choice sends type 2, and the price
                            // is optional.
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
                            // money is sent whenever the field is non-empty, for either type;
                            // content likewise only when filled in.
                            if (!TextUtils.isEmpty(et_price.getText().toString())) {
                                map.put("money", et_price.getText().toString());
                            }
                            // The bid goes as a POST to the order's vote endpoint, keyed by its
                            // guid.
                            LoadDataFromServer task = new LoadDataFromServer(getActivity(), map, Constants.SERVER_URLL + "/yuandi/order/" + info.guid + "/vote?token=" + user.getToken());
                            ProgressDialogMaker.showProgressDialog(getActivity());
                            task.getDataByPost(new LoadDataFromServer.DataCallBack() {
                                @Override
                                public void onDataCallBack(JSONObject data) {
                                    try {
                                        ManageLog.i("接口返回数据：" + data);
                                        int code = data.getInteger("code");
                                        if (code == 0) {
                                            Toast.makeText(getActivity(), "报价成功", Toast.LENGTH_LONG).show();
                                            // On success message 1 reloads both lists and the
                                            // popup closes. On a non-zero code the popup stays
                                            // open so the user can retry.
                                            mhandler.sendEmptyMessage(1);
                                            popupWindow.dismiss();
                                        } else {
                                            Toast.makeText(getActivity(), "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                                            ManageLog.i("服务器繁忙请重试..");
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "数据解析错误...", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                            });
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
                    // parent is assigned here but not used; the popup is shown on layout on the
                    // next line.
                    View parent = getActivity().getWindow().getDecorView();
                    popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                    ManageLog.i("报价事件5");
                }
            });
            viewHolder.btn_ignore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignoring asks for confirmation first; only the positive button sends the
                    // request.
                    new AlertDialog.Builder(getActivity()).setTitle("忽略订单").setMessage("忽略该订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (user == null) {
                                ManageLog.i("user == null,返回");
                                return;
                            }
                            dialog.dismiss();
                            ProgressDialogMaker.showProgressDialog(getActivity());
                            // A DELETE on the order's notsee endpoint hides this order for the
                            // user.
                            LoadDataFromServer task = new LoadDataFromServer(getActivity(), Constants.SERVER_URLL + "/yuandi/order/" + info.getGuid() + "/notsee?token=" + user.getToken());
                            task.getDataByDelete(new LoadDataFromServer.DataCallBack() {
                                @Override
                                public void onDataCallBack(JSONObject data) {
                                    try {
                                        ManageLog.i("接口返回数据：" + data);
                                        int code = data.getInteger("code");
                                        if (code == 0) {
                                            // On success message 1 reloads both lists.
                                            mhandler.sendEmptyMessage(1);
                                            Toast.makeText(getActivity(), "忽略成功", Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(getActivity(), "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                                            ManageLog.i("服务器繁忙请重试..");
                                        }
                                    } catch (JSONException e) {
                                        Toast.makeText(getActivity(), "数据解析错误...", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    if (user == null) {
                        ManageLog.i("user == null,返回");
                        return;
                    }
                }
            });
            // imageInfoList must be non-null, since its size is read unconditionally here and
            // below.
            viewHolder.gv_pics.setAdapter(new SmallGridAdapter(getActivity(), info.imageInfoList));
            // urls collects every picture URL so a tap opens the full set in PhotoActivity, with
            // the tapped index under the ID extra.
            final ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < info.imageInfoList.size(); i++) {
                urls.add(info.imageInfoList.get(i).url);
            }
            viewHolder.gv_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PhotoActivity.class);
                    intent.putStringArrayListExtra("image_urls", urls);
                    intent.putExtra("ID", position);
                    getActivity().startActivity(intent);
                }
            });
            // The picture area is hidden for orders without pictures.
            viewHolder.rl_images.setVisibility(info.imageInfoList.size() == 0 ? View.GONE : View.VISIBLE);
            // The creation time written here is replaced below by the appointment text, which is
            // what the row ends up showing.
            if (TextUtils.isEmpty(info.getCreateTime())) {
                viewHolder.tv_date.setText("无");
            } else {
                viewHolder.tv_date.setText(info.getCreateTime());
            }
            viewHolder.tv_describe.setText(info.getContent());
            // Without content, the description falls back to the type names joined as big-small.
            if (TextUtils.isEmpty(info.getContent())) {
                if (info.getOrderTypeInfo() != null)
                    viewHolder.tv_describe.setText(info.getOrderTypeInfo().getBig_name() + "-" + info.getOrderTypeInfo().getSmall_name());
            }
            // Without a head image, the row shows the type icon; flag is true only when there is
            // neither content nor type info, so setTypeIcon also writes the type label. Otherwise
            // Glide loads the head image cropped to a circle.
            if (TextUtils.isEmpty(info.getUser_head_image())) {
                setTypeIcon(viewHolder.iv_type, info.getType(), viewHolder.tv_describe, TextUtils.isEmpty(info.getContent()) && info.getOrderTypeInfo() == null);
            } else {
                Glide.with(SysApplication.getAppContext())
                        .load(info.getUser_head_image()).transform(new GlideCircleTransform(SysApplication.getAppContext())).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.iv_type);
            }

            // The address line is only written when addressInfo exists; otherwise its current text
            // is left unchanged.
            if (info.getAddressInfo() != null) {
                viewHolder.tv_bugget.setText("地址： " + info.getAddressInfo().getAddress());
            }
            // An empty appointment time shows 面议, which stands for a time to be agreed.
            if (TextUtils.isEmpty(info.getTime())) {
                viewHolder.tv_date.setText("预约时间：面议");
            } else {
                viewHolder.tv_date.setText("预约时间：" + info.getTime());
            }

            // Status 0 shows the bid and ignore buttons and status 10 hides them; any other status
            // leaves their visibility as it was.
            if (info.getStatus() == 0) {
                viewHolder.btn_vote.setVisibility(View.VISIBLE);
                viewHolder.btn_ignore.setVisibility(View.VISIBLE);
            } else if (info.getStatus() == 10) {
                viewHolder.btn_vote.setVisibility(View.INVISIBLE);
                viewHolder.btn_ignore.setVisibility(View.INVISIBLE);
            }
            // The distance is shown in km, dividing by 1000.0 to keep the fraction. Example: 2500
            // gives "2.5 km"; 3000 gives "3.0", which subZeroAndDot shortens to "3 km".
            double distance = info.getDistance() / 1000.0;
            viewHolder.tv_distance.setText("距离：" + subZeroAndDot("" + distance) + " km");
            return convertView;
        }

        /**
         * Removes trailing zeros and then a bare trailing dot, but only when the string has a dot
         * after its first character, so "120" stays "120". Example: "2.50" becomes "2.5", and
         * "3.0" becomes "3." and then "3".
         */
        public String subZeroAndDot(String s) {
            if (s.indexOf(".") > 0) {
                // The lazy 0+? is anchored at $, so it still removes the whole trailing run of
                // zeros.
                s = s.replaceAll("0+?$", "");//去掉多余的0
                s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
            }
            return s;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (createReceiver != null) {
            // Setting the field to null after unregistering keeps a later call from unregistering
            // again, which would throw IllegalArgumentException.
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
        // Clears all progress UI so nothing keeps spinning while another screen is in front.
        ProgressDialogMaker.dismissProgressDialog();
        swipe_time.setRefreshing(false);
        swipe_time.setLoading(false);
        swipe_distance.setRefreshing(false);
        swipe_distance.setLoading(false);
        // Playback always stops when the fragment pauses; the next play creates a fresh
        // MediaPlayer.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            ibtn_voice.setBackgroundResource(R.drawable.voice3);
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
        }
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
     * Created only by initViews, on messages 0 and 2.
     */
    MyOrderAdapter timeAdapter = null;
    MyOrderAdapter distanceAdapter = null;

    /**
     * Binds header and list views and their listeners, starts the location request and fills the
     * header from user. It runs once per inflated layout.
     */
    private void findViews() {
        iv_news = (ImageView) layout.findViewById(R.id.iv_news);
        iv_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageListActivity.class));
            }
        });
        lv_orders_time = (ListView) layout.findViewById(R.id.lv_order_time);
        lv_orders_distance = (ListView) layout.findViewById(R.id.lv_order_distance);
        ibtn_voice = (ImageView) layout.findViewById(R.id.ibtn_voice);
        ibtn_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the day's clip from voiceUrl; a second tap while it plays stops it
                // through StartPlayVoice's toggle.
                if (!TextUtils.isEmpty(voiceUrl)) {
                    ManageLog.i("voiceUrl = " + voiceUrl);
                    StartPlayVoice(voiceUrl);
                }
            }
        });
        btn_time_paixu = (Button) layout.findViewById(R.id.btn_time_paixu);
        btn_time_paixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists stay loaded; the sort buttons only swap which RefreshLayout is
                // visible, restyle the two buttons and reload the chosen list.
                swipe_distance.setVisibility(View.INVISIBLE);
                swipe_time.setVisibility(View.VISIBLE);
                ProgressDialogMaker.dismissProgressDialog();
                ProgressDialogMaker.showProgressDialog(getActivity());
                btn_time_paixu.setBackgroundResource(R.drawable.bg_left_paixu_pressed);
                btn_time_paixu.setTextColor(getResources().getColor(R.color.white));
                btn_distance_paixu.setTextColor(getResources().getColor(R.color.color_13EAA2));
                btn_distance_paixu.setBackgroundResource(R.drawable.bg_right_paixu_normal);
                getOrdersOrderByTime();
            }
        });
        btn_distance_paixu = (Button) layout.findViewById(R.id.btn_distance_paixu);
        btn_distance_paixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the time button, mirrored for the distance list.
                swipe_time.setVisibility(View.INVISIBLE);
                swipe_distance.setVisibility(View.VISIBLE);
                ProgressDialogMaker.dismissProgressDialog();
                ProgressDialogMaker.showProgressDialog(getActivity());
                btn_time_paixu.setBackgroundResource(R.drawable.bg_left_paixu_normal);
                btn_distance_paixu.setBackgroundResource(R.drawable.bg_right_paixu_pressed);
                btn_distance_paixu.setTextColor(getResources().getColor(R.color.white));
                btn_time_paixu.setTextColor(getResources().getColor(R.color.color_13EAA2));
                getOrdersOrderByDistance();
            }
        });
        // The first fix posts message 1, and that is what loads both lists; no list loads before a
        // fix arrives.
        InitLocation();
        /**
         * 设置时间下拉刷新监听器
         */
        swipe_time = (RefreshLayout) layout.findViewById(R.id.swipe_time);
        // Pull-down calls onRefreshListener_time and pull-up calls onLoadListener_time; the
        // distance layout below is wired the same way.
        swipe_time.setOnRefreshListener(onRefreshListener_time);
        swipe_time.setOnLoadListener(onLoadListener_time);
        // 设置下拉刷新的样式
        swipe_time.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        /**
         * 设置距离下拉刷新监听器
         */
        swipe_distance = (RefreshLayout) layout.findViewById(R.id.swipe_distance);
        swipe_distance.setOnRefreshListener(onRefreshListener_distance);
        swipe_distance.setOnLoadListener(onLoadListener_distance);
        // 设置下拉刷新的样式
        swipe_distance.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        iv_head = (ImageView) layout.findViewById(R.id.iv_head);
        tv_name = (TextView) layout.findViewById(R.id.tv_name);
        tv_describ = (TextView) layout.findViewById(R.id.tv_describ);
        tv_renzheng = (TextView) layout.findViewById(R.id.tv_renzheng);
        tv_renzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SecureActivity.class));
            }
        });

        // Fills the header once at setup; the receiver calls updateHeadView again when the user
        // changes.
        updateHeadView();
    }

    /**
     * Fills the header from user. Empty fields leave the current view contents, and a null user
     * changes nothing.
     */
    private void updateHeadView() {
        if (user != null) {
            if (!TextUtils.isEmpty(user.headImage)) {
                Glide.with(SysApplication.getAppContext())
                        .load(user.headImage).transform(new GlideCircleTransform(SysApplication.getAppContext())).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_head);
            }
            if (!TextUtils.isEmpty(user.summary)) {
                tv_describ.setText(user.summary);
            }
            // For any status other than -1 and 2 the name is shown and the verification link
            // hidden; for those two values both stay as they were.
            if (user.status != -1 && user.status != 2) {
                tv_name.setText(user.getName());
                tv_renzheng.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets the icon for an order type code and, when flag is true, writes the matching type label
     * into tv_describ. Only the codes 100, 200, 300, 400 and 500 are handled; any other code
     * leaves the icon and text unchanged.
     */
    public void setTypeIcon(ImageView iv_icon, int type, TextView tv_describ, Boolean flag) {
        ManageLog.i("type = " + type);
        switch (type) {
            case 100:
                iv_icon.setBackgroundResource(R.drawable.repair);
                if (flag)
                    tv_describ.setText("维修");
                break;
            case 200:
                iv_icon.setBackgroundResource(R.drawable.decorate);
                if (flag)
                    tv_describ.setText("装修");
                break;
            case 300:
                iv_icon.setBackgroundResource(R.drawable.housekeeping);
                if (flag)
                    tv_describ.setText("家政");
                break;
            case 400:
                iv_icon.setBackgroundResource(R.drawable.tutor);
                if (flag)
                    tv_describ.setText("家教");
                break;
            case 500:
                iv_icon.setBackgroundResource(R.drawable.etc);
                if (flag)
                    tv_describ.setText("其他");
                break;
        }
    }

    /**
     * Creates new adapters on every call, wrapping beans and beans_diatance as they are now. The
     * full reloads assign new list objects, and older adapters would keep showing the previous
     * lists.
     */
    private void initViews() {
        timeAdapter = new MyOrderAdapter(beans);
        distanceAdapter = new MyOrderAdapter(beans_diatance);
        lv_orders_time.setAdapter(timeAdapter);
        lv_orders_distance.setAdapter(distanceAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // layout is reused by the next onCreateView, and a view that still has a parent cannot be
        // added to another one, so it is detached here.
        ViewGroup parent = (ViewGroup) layout.getParent();
        parent.removeView(layout);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
