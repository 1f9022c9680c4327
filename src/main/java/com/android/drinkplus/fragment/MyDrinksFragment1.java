/*
 * Shows the signed-in shop's orders in two tabs, unfinished and finished, each a ListView inside
 * its own SwipeRefreshLayout. The first view creation, a tab button, a pull-to-refresh or a
 * matching push broadcast calls getMyUnfinishOrders or getMyfinishedOrders. These send a GET with
 * the user's token and a type parameter, parse the JSON array into OrderInfo beans and replace the
 * tab's list. They then post message 0 to mhandler, whose initViews rebuilds both adapters.
 * MyOrderAdapter renders each order's avatar or category icon, pictures, quote, appointment time
 * and status. The inflated layout is cached and reused across view recreations, so findviews and
 * the user lookup must run before any fetch.
 */
package com.android.drinkplus.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.android.drinkplus.adapters.SmallGridAdapter;
import com.android.drinkplus.app.BaiduPushReceiver;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.OrderInfo;
import com.android.drinkplus.beans.OrderVoteInfo;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.CommonTools;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.NetWorkUtil;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.ui.ChatActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyDrinksFragment1 extends BaseFragment {
    /**
     * Two buttons that act as a segmented toggle; each click restyles both so only the selected
     * one shows the pressed background and white text.
     */
    Button btn_orders_unfinish, btn_orders_finished;
    /**
     * Cached root view; onCreateView returns it unchanged when non-null, and onDestroyView
     * detaches it from its parent so it can be attached again.
     */
    private View layout;
    /**
     * Reassigned to the host activity in onCreateView; that value is the context handed to
     * LoadDataFromServer and to the error toasts.
     */
    private Context THIS = getActivity();
    /**
     * Replaced wholesale by each successful unfinished fetch rather than mutated, which is why
     * initViews builds fresh adapters instead of notifying the old ones.
     */
    private List<OrderInfo> beans_unfinish = new ArrayList<OrderInfo>();
    private List<OrderInfo> beans_finished = new ArrayList<OrderInfo>();
    private ListView lv_myorder, lv_myorder_finished;
    private SwipeRefreshLayout swipe;
    private SwipeRefreshLayout swipe_finished;
    /**
     * Taken from MainActivity; both fetch methods do nothing while it is null, and its guid
     * selects this shop's own quote in getView.
     */
    private User user;
    /**
     * Shared by StartPlayVoice so a second call can stop the playback started by the first.
     */
    protected MediaPlayer mPlayer;
    private IWXAPI api;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // fragment instance, not just while its view exists.
        IntentFilter filter = new IntentFilter(BaiduPushReceiver.PUSH_MSG_ChooseOrder);
        getActivity().registerReceiver(chooseReceiver, filter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached layout skips findviews, the user lookup and the initial fetch, so the lists
        // keep their last loaded data until a refresh or tab click.
        if (layout != null) {
            return layout;
        }
        THIS = getActivity();
        layout = inflater.inflate(R.layout.fragment_bill1, container, false);
        findviews();
        // The host must be MainActivity; any other activity makes this cast throw
        // ClassCastException.
        user = ((MainActivity) getActivity()).user;
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Only the unfinished tab is loaded up front; the finished tab is first fetched when its
        // button is clicked or the push broadcast arrives.
        getMyUnfinishOrders();
        return layout;
    }
    public void findviews() {
        btn_orders_unfinish = (Button) layout.findViewById(R.id.btn_orders_unfinish);
        btn_orders_finished = (Button) layout.findViewById(R.id.btn_orders_finished);
        // Switching to the unfinished tab shows its swipe container, hides the other and dismisses
        // any open progress dialog before showing a new one. It then restyles both buttons and
        // refetches.
        btn_orders_unfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipe.setVisibility(View.VISIBLE);
                swipe_finished.setVisibility(View.GONE);
                ProgressDialogMaker.dismissProgressDialog();
                ProgressDialogMaker.showProgressDialog(getActivity());
                btn_orders_unfinish.setBackgroundResource(R.drawable.bg_left_paixu_pressed);
                btn_orders_unfinish.setTextColor(getResources().getColor(R.color.white));
                btn_orders_finished.setTextColor(getResources().getColor(R.color.color_13EAA2));
                btn_orders_finished.setBackgroundResource(R.drawable.bg_right_paixu_normal);
                getMyUnfinishOrders();
            }
        });
        // Mirror of the unfinished handler: shows the finished container and list, hides the
        // unfinished one, swaps the button styles and fetches finished orders.
        btn_orders_finished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipe_finished.setVisibility(View.VISIBLE);
                swipe.setVisibility(View.GONE);
                lv_myorder_finished.setVisibility(View.VISIBLE);
                ProgressDialogMaker.dismissProgressDialog();
                ProgressDialogMaker.showProgressDialog(getActivity());
                btn_orders_unfinish.setBackgroundResource(R.drawable.bg_left_paixu_normal);
                btn_orders_unfinish.setTextColor(getResources().getColor(R.color.color_13EAA2));
                btn_orders_finished.setTextColor(getResources().getColor(R.color.white));
                btn_orders_finished.setBackgroundResource(R.drawable.bg_right_paixu_pressed);
                getMyfinishedOrders();
            }
        });
        // These lookups come after the listeners are set, which works because the listeners only
        // read the fields on a later click, after findviews has returned.
        lv_myorder = (ListView) layout.findViewById(R.id.lv_myorder);
        lv_myorder_finished = (ListView) layout.findViewById(R.id.lv_myorder_finished);
        swipe = (SwipeRefreshLayout) layout.findViewById(R.id.swipe);
        // Each container has its own listener, so a pull refreshes only the tab being shown.
        swipe.setOnRefreshListener(onRefreshListener);
        swipe.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        swipe_finished = (SwipeRefreshLayout) layout.findViewById(R.id.swipe_finished);
        swipe_finished.setOnRefreshListener(onRefreshListener_finished);
        swipe_finished.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);


    }

    public void initViews() {

        // Both adapters are rebuilt on every successful fetch of either tab because each fetch
        // swaps in a new list object. An old adapter would still hold the previous list.
        lv_myorder.setAdapter(new MyOrderAdapter(beans_unfinish));
        lv_myorder_finished.setAdapter(new MyOrderAdapter(beans_finished));
    }

    /**
     * Works as a toggle: an empty filename logs and returns, and a player that is already playing
     * is released and cleared without starting the new file. Otherwise a fresh player is prepared
     * synchronously from the given path and started, and IOException is only logged.
     */
    private void StartPlayVoice(String filename) {
        if (TextUtils.isEmpty(filename)) {
            ManageLog.i("filename is null");
            return;
        }
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.release();
            mPlayer = null;
            return;
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(filename);
            mPlayer.prepare();
            mPlayer.start();

        } catch (IOException e) {
            ManageLog.w("播放失败" + e.getMessage());
        }

    }

    /**
     * Row adapter for one tab's orders; it keeps the list reference it is given, so later changes
     * to that same list object would show up on the next getView.
     */
    public class MyOrderAdapter extends BaseAdapter {
        private List<OrderInfo> list = new ArrayList<OrderInfo>();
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
            // Every row reports id 0, so nothing may rely on item ids to tell rows apart.
            return 0;
        }
        boolean isfinished;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final OrderInfo info = (OrderInfo) getItem(position);
            final ViewHolder viewHolder;
            // ViewHolder pattern: views are looked up once per inflated row and stored in the tag,
            // and recycled rows reuse them. Every binding below must therefore set each field
            // explicitly or inherit a previous order's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(SysApplication.getAppContext()).inflate(R.layout.item_my_vote_order, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_type = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                viewHolder.btn_cancel = (Button) convertView.findViewById(R.id.btn_cancel);
                viewHolder.ibtn_voice = (ImageButton) convertView.findViewById(R.id.ibtn_voice);
                viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                viewHolder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describ);
                viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.gv_pics = (GridView) convertView.findViewById(R.id.gv_pics);
                viewHolder.tv_bugget = (TextView) convertView.findViewById(R.id.tv_bugget);
                viewHolder.rl_images = (RelativeLayout) convertView.findViewById(R.id.rl_images);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The button is enabled only when the order has a voice value. Its click opens
            // ChatActivity with the order owner's guid, nickname and avatar, and returns early
            // without address info because the guid comes from that object.
            viewHolder.ibtn_voice.setEnabled(!TextUtils.isEmpty(info.getVoice()));
            CommonTools.getVoiceFileName();
            viewHolder.ibtn_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.getAddressInfo() == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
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
            // Shows a yes/no confirmation dialog; the "否" button has a null listener, so it only
            // dismisses the dialog.
            viewHolder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater.from(SysApplication.getAppContext()).inflate(R.layout.popwindow_select_receive_way, null);


                    new AlertDialog.Builder(getActivity())
                            .setTitle("取消报价 ").setMessage("确定取消报价吗？")
                            .setPositiveButton("是",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                        }
                                    }).setNegativeButton("否", null).show();
                }
            });
            // The URLs are gathered in the same order as imageInfoList, so the clicked grid
            // position is a valid index into image_urls when passed as "ID" to PhotoActivity.
            viewHolder.gv_pics.setAdapter(new SmallGridAdapter(getActivity(), info.imageInfoList));
            final ArrayList<String> urls = new ArrayList<String>();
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
            // The whole image block is hidden when the order has no pictures, so an empty grid
            // takes no space.
            viewHolder.rl_images.setVisibility(info.imageInfoList.size() == 0 ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(info.getCreateTime())) {
                viewHolder.tv_date.setText("无");
            } else {
                viewHolder.tv_date.setText(info.getCreateTime());
            }
            if (TextUtils.isEmpty(info.getContent())) {
                viewHolder.tv_date.setText("无");
            } else {
                viewHolder.tv_date.setText(info.getContent());
            }
            // The base address is set only when address info exists; the status 20 branch below
            // replaces it with address plus detail address.
            if (info.getAddressInfo() != null) {
                viewHolder.tv_address.setText("地址： " + info.getAddressInfo().getAddress());
            }
            viewHolder.tv_describe.setText(info.getContent());


            // When the order has no text content, the description falls back to "big
            // category-small category" from the order type info.
            if (TextUtils.isEmpty(info.getContent()) && info.getOrderTypeInfo() != null) {
                viewHolder.tv_describe.setText(info.getOrderTypeInfo().getBig_name() + "-" + info.getOrderTypeInfo().getSmall_name());
            }
            // Without an avatar URL the category icon is used. flag is true only when both content
            // and type info are missing, so the category name becomes the description only when
            // neither earlier source filled it. Example: empty content, null type info and type
            // 300 give the housekeeping icon and "家政".
            if (TextUtils.isEmpty(info.getUser_head_image())) {
                // 默认头像
                setTypeIcon(viewHolder.iv_type, info.getType(), viewHolder.tv_describe, TextUtils.isEmpty(info.getContent()) && info.getOrderTypeInfo() == null);
            } else {
                // Loads the avatar through Glide as a circle, caching both source and transformed
                // images on disk.
                Glide.with(SysApplication.getAppContext())
                        .load(info.getUser_head_image())
                        .transform(new GlideCircleTransform(SysApplication.getAppContext()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.iv_type);
            }
            // The quote defaults to "面议" (negotiable). The loop looks for votes whose shop guid
            // equals the user's guid, and when several match, the last one wins. Its shop guid
            // must be non-null for equals to work.
            if (info.getOrderVoteInfoList().size() <= 0) {
                viewHolder.tv_bugget.setText("报价： " + "面议");
            } else {
                viewHolder.tv_bugget.setText("报价： " + "面议");
                DecimalFormat df = new DecimalFormat(",###.##");
                for (int i = 0; i < info.getOrderVoteInfoList().size(); i++) {
                    OrderVoteInfo ovi = info.getOrderVoteInfoList().get(i);
                    if (ovi.getShop_guid().equals(user.guid)) {
                        // Amounts below about 0.001001 count as no price and show "面议". Otherwise
                        // ",###.##" groups thousands and keeps at most two decimals, e.g. 1234.5
                        // becomes "1,234.5" and 0 stays negotiable.
                        if (ovi.money - 0.000001 < 0.001) {
                            viewHolder.tv_bugget.setText("报价： " + "面议");
                        } else {
                            viewHolder.tv_bugget.setText("报价： " + df.format(ovi.money));
                        }
                    }
                }
            }

            // An empty appointment time shows "面议"; otherwise the server's time string is shown
            // after the label.
            if (TextUtils.isEmpty(info.getTime())) {
                viewHolder.tv_date.setText("预约时间：" + "面议");
            } else {
                viewHolder.tv_date.setText("预约时间：" + info.getTime());
            }
            // Status codes: 20 means the quote was accepted (cancel hidden, full address), 10
            // means quoted (cancel visible), 3 means in progress and -1 means cancelled. Any other
            // value sets neither the text nor the button, so the row keeps what the layout or an
            // earlier binding of the recycled view left.
            if (info.getStatus() == 20) {
                viewHolder.tv_status.setText("报价已被接受");
                viewHolder.btn_cancel.setVisibility(View.INVISIBLE);
                if (info.getAddressInfo() != null) {
                    viewHolder.tv_address.setText("地址： " + info.getAddressInfo().getAddress() + " " + info.getAddressInfo().getDetailAddress());
                }
            } else if (info.getStatus() == 10) {
                viewHolder.tv_status.setText("已报价");
                viewHolder.btn_cancel.setVisibility(View.VISIBLE);
            } else if (info.getStatus() == 3) {
                viewHolder.tv_status.setText("进行中");
                viewHolder.btn_cancel.setVisibility(View.INVISIBLE);
            } else if (info.getStatus() == -1) {
                viewHolder.tv_status.setText("订单已取消");
                viewHolder.btn_cancel.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
        public class ViewHolder {
            Button btn_cancel;
            ImageButton ibtn_voice;
            ImageView iv_type;
            TextView tv_describe, tv_date, tv_address, tv_status, tv_bugget;
            GridView gv_pics;
            RelativeLayout rl_images;
        }
    }
    /**
     * Maps type codes 100 to 500 to a background drawable and, when flag is true, a category label
     * in the description. Any other code leaves both the icon and the text unchanged; e.g. type
     * 400 with flag true gives the tutor drawable and "家教".
     */
    public void setTypeIcon(ImageView iv_icon, int type, TextView tv_describ, Boolean flag) {
        ManageLog.i("type = " + type);
        switch (type) {
            case 100: {
                iv_icon.setBackgroundResource(R.drawable.repair);
                if (flag)
                    tv_describ.setText("维修");
                break;
            }
            case 200: {
                iv_icon.setBackgroundResource(R.drawable.decorate);
                if (flag)
                    tv_describ.setText("装修");
                break;
            }
            case 300: {
                iv_icon.setBackgroundResource(R.drawable.housekeeping);
                if (flag)
                    tv_describ.setText("家政");
                break;
            }
            case 400: {
                iv_icon.setBackgroundResource(R.drawable.tutor);
                if (flag)
                    tv_describ.setText("家教");
                break;
            }
            case 500: {
                iv_icon.setBackgroundResource(R.drawable.etc);
                if (flag)
                    tv_describ.setText("其他");
                break;
            }
        }
    }
    /**
     * Refetches both tabs when the push action for choosing an order arrives; the action check
     * ignores any other broadcast sent to this receiver.
     */
    BroadcastReceiver chooseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ManageLog.i("收到百度推送服务发送的广播");
            String action = intent.getAction();
            if (BaiduPushReceiver.PUSH_MSG_ChooseOrder.equals(action)) {
                getMyUnfinishOrders();
                getMyfinishedOrders();
            }
        }
    };
    /**
     * With no network, the spinner is stopped here at once because no request is sent and no
     * callback would clear it.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (NetWorkUtil.networkCanUse(getActivity())) {
                getMyUnfinishOrders();
            } else {
                Toast.makeText(getActivity(), "网络连接失败..", Toast.LENGTH_SHORT).show();
                swipe.setRefreshing(false);
            }
        }
    };
    /**
     * Same check as the unfinished listener, but it refetches and stops only the finished tab's
     * spinner.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener_finished = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (NetWorkUtil.networkCanUse(getActivity())) {
                getMyfinishedOrders();
            } else {
                Toast.makeText(getActivity(), "网络连接失败..", Toast.LENGTH_SHORT).show();
                swipe_finished.setRefreshing(false);
            }
        }
    };
    /**
     * Shows the blocking progress dialog only when the pull spinner is not already showing
     * progress. Code 0 with non-empty data replaces the list and posts 0 to rebuild adapters. Code
     * 0 with empty data stops the spinner but keeps the old list. A non-zero code or JSONException
     * posts 3 to stop both spinners.
     */
    void getMyUnfinishOrders() {
        if (user != null) {
            if (!swipe.isRefreshing()) {
                ProgressDialogMaker.showProgressDialog(getActivity());
            }
            LoadDataFromServer task = new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/app/order/shop/list"
                    + "?token=" + user.getToken() + "&type=unfinish");
            task.getDataByGet(new LoadDataFromServer.DataCallBack() {
                @Override
                public void onDataCallBack(JSONObject data) {
                    try {
                        ManageLog.i("发布接口返回数据：" + data);
                        int code = data.getInteger("code");
                        String json = data.getString("data");
                        if (code == 0) {
                            swipe.setRefreshing(false);
                            if (!TextUtils.isEmpty(json)) {
                                beans_unfinish = JSON.parseArray(json, OrderInfo.class);
                                mhandler.sendEmptyMessage(0);
                            }
                        } else {
                            mhandler.sendEmptyMessage(3);
                            Toast.makeText(THIS,
                                    "网络连接超时，请重新发布", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mhandler.sendEmptyMessage(3);
                    }
                }
            });
        }
    }
    /**
     * Same flow as the unfinished fetch with type=finish, except the finished spinner is stopped
     * before the code is checked, on success and failure alike.
     */
    void getMyfinishedOrders() {
        if (user != null) {
            if (!swipe_finished.isRefreshing()) {
                ProgressDialogMaker.showProgressDialog(getActivity());
            }
            LoadDataFromServer task = new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/app/order/shop/list"
                    + "?token=" + user.getToken() + "&type=finish");
            task.getDataByGet(new LoadDataFromServer.DataCallBack() {
                @Override
                public void onDataCallBack(JSONObject data) {
                    try {
                        ManageLog.i("发布接口返回数据：" + data);
                        int code = data.getInteger("code");
                        String json = data.getString("data");
                        swipe_finished.setRefreshing(false);
                        if (code == 0) {
                            if (!TextUtils.isEmpty(json)) {
                                beans_finished = JSON.parseArray(json, OrderInfo.class);
                                mhandler.sendEmptyMessage(0);
                            }
                        } else {
                            mhandler.sendEmptyMessage(3);
                            Toast.makeText(THIS,
                                    "网络连接超时，请重新发布", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mhandler.sendEmptyMessage(3);
                    }
                }
            });
        }
    }

    /**
     * Needs api from onCreateView. flag 0 sends the web page card to a single WeChat chat and any
     * other value posts it to the timeline. The thumbnail is decoded from a drawable resource each
     * call.
     */
    private void share2weixin(int flag) {
        if (!api.isWXAppInstalled()) {
            // 提醒用户没有安装微信客户端
            Toast.makeText(getActivity(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "https://www.baidu.com/";
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "小D饮券分享";
            msg.description = "点击获取可口可乐兑换券";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_weixin);
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id that identifies this
            // request when WeChat responds.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }
    /**
     * Message codes: 3 stops both spinners, 0 rebuilds both adapters and stops both spinners, and
     * 6 plays the file path held in msg.obj. The no-argument Handler binds to the Looper of the
     * thread that constructs the fragment.
     */
    public Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    swipe.setRefreshing(false);
                    swipe_finished.setRefreshing(false);
                    break;
                case 0:
                    initViews();
                    swipe.setRefreshing(false);
                    swipe_finished.setRefreshing(false);
                    break;
                case 6:
                    StartPlayVoice(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering keeps a repeated onDestroy from unregistering
        // twice, which would throw IllegalArgumentException.
        if (chooseReceiver != null) {
            getActivity().unregisterReceiver(chooseReceiver);
            chooseReceiver = null;
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops both pull spinners so neither is left running when the fragment comes back;
        // in-flight callbacks may still update the lists.
        swipe.setRefreshing(false);
        swipe_finished.setRefreshing(false);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached layout must leave its old container, because onCreateView returns the same
        // view next time and a view that still has a parent cannot be added to another.
        ViewGroup parent = (ViewGroup) layout.getParent();
        parent.removeView(layout);
    }
    @Override
    public void onStop() {
        super.onStop();
    }
}
