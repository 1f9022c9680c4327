/*
 * Shows the current user's locally stored messages in a pull-to-refresh list. onCreate loads the
 * user, then findviews wires the back button and the swipe layout and builds the first adapter
 * from every stored MessageInfo. That list is filtered in memory by getUserList. A pull to refresh
 * queries rows by exact user_guid, filters them the same way, and installs a new adapter. The user
 * field is shared by the initial load, the refresh listener and the filter.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.MessageInfo;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.utils.ManageLog;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    ImageView iv_back;
    private Context THIS = this;
    private ListView lv_myMessage;
    private List<MessageInfo> beans;
    MessageAdapter adapter;
    private User user;
    private SwipeRefreshLayout swipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // The user must be set before findviews, because findviews builds query strings from
        // user.guid and then filters with getUserList.
        user = getUser_2();
        findviews();

    }


    private void findviews() {
        lv_myMessage = (ListView) findViewById(R.id.lv_mymessage);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipe.setOnRefreshListener(onRefreshListener);
// 设置下拉刷新的按钮的颜色
        swipe.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        List<MessageInfo> beans2 = new ArrayList<>();
        beans2 = SysApplication.getDB().findAllByWhere(MessageInfo.class, "user_guid  like '%" + user.guid + "'");
        List<MessageInfo> beans3 = new ArrayList<>();
        List<MessageInfo> beans5 = SysApplication.getDB().findAllByWhere(MessageInfo.class, "user_guid  = \"" + user.guid +"\"" );
        List<MessageInfo> beans4 =SysApplication.getDB().findAll(MessageInfo.class);
        ManageLog.i("条件查找个数：" +beans2.size()+" ; list2 :" + beans3.size() + " ; list3:" + beans5.size());
        // The first list shown comes from all stored messages, narrowed by getUserList to rows
        // whose user guid equals the current user's guid.
        adapter = new MessageAdapter(getUserList(beans4));
        lv_myMessage.setAdapter(adapter);
    }

    /**
     * A refresh runs the database query synchronously on the UI thread and replaces the adapter
     * instead of updating the old one. It then calls setRefreshing(false) itself to stop the
     * spinner once the new list is in place.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            List<MessageInfo> beans1 = new ArrayList<>();
            beans1 =SysApplication.getDB().findAllByWhere(MessageInfo.class, "user_guid ='" + user.guid + "'");
            adapter = new MessageAdapter(getUserList(beans1));
            lv_myMessage.setAdapter(adapter);
            swipe.setRefreshing(false);

        }
    };
    /**
     * Builds a new list of the entries whose user guid equals the current user's guid and keeps
     * their input order. If the user is null it returns an empty list. Example: with user.guid "a"
     * and entry guids ["a", "b", "a"], the first and third entries are returned.
     */
    List<MessageInfo> getUserList(List<MessageInfo>list){
        List<MessageInfo>_list = new ArrayList<>();
        if(user!=null){
            for (MessageInfo be : list){

                ManageLog.i("消息user guid："+be.getUser_guid());
                // equals is called on the user's guid, so a message with a null guid is just
                // skipped.
                if(user.guid.equals(be.getUser_guid())){
                    _list.add(be);
                }
            }
        }
        return _list;
    }

    /**
     * Adapter over the list passed in. It keeps that list reference, so count and items are read
     * straight from it.
     */
    public class MessageAdapter extends BaseAdapter {
        private Resources res;
        private List<MessageInfo> list = new ArrayList<MessageInfo>();

        public MessageAdapter(List<MessageInfo> list) {
            this.list = list;
            res = THIS.getResources();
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
            // Every row reports id 0, so the list has no stable ids.
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // View recycling: a row layout is inflated only when there is no view to reuse. Its
            // two TextViews are cached in a ViewHolder stored as the tag, and reused rows take
            // them back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(SysApplication.getAppContext()).inflate(R.layout.item_messages_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_content = (TextView)convertView.findViewById(R.id.tv_content);
                viewHolder.tv_date = (TextView)convertView.findViewById(R.id.tv_date);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MessageInfo mess = (MessageInfo)getItem(position);
            // The content line shows the message's order name and the date line shows getData.
            viewHolder.tv_content.setText(mess.getOrder_name());
            viewHolder.tv_date.setText(mess.getData());


            return convertView;
        }


        public class ViewHolder {
            TextView tv_content;
            TextView tv_date;

        }

    }
}
