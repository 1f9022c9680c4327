/*
 * Shows the winners of one red packet as a grid. onCreate shows packet_count from the launching
 * intent, looks up the grid through init, then sends a GET to the winners endpoint for the
 * intent's redPacket_guid. If the reply has code 0 and a non-empty data list, the list is parsed
 * into FansBeanlq and handed to MyAdapter_lq by initListView. Any other reply leaves the grid with
 * no adapter.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.adapters.MyAdapter_lq;
import com.android.drinkplus.beans.FansBeanlq;
import com.android.drinkplus.beans.JsonUtil;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ProgressDialogMaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//领取红包之后的红包获取顺序界面
public class zj_lqActivity extends Activity {
    private GridView gr_zj;
    private MyAdapter_lq adapter = null;
    private List<HashMap<String, Object>> list = null;
    private String[] data = new String[]{"玛丽", "徐杰", "王菲","李丽", "张李文", "汪顺", "王科","周更", };
    //图标id
    private int[] imgId = new int[]{R.drawable.pkq, R.drawable.pkq,R.drawable.pkq, R.drawable.pkq,R.drawable.pkq, R.drawable.pkq, R.drawable.pkq,R.drawable.pkq};
    FansBeanlq fansBean;
    JSONObject json;
    private List<FansBeanlq.DataBean> fansBeanData;
    User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lq_gr);
        TextView packetcount = (TextView) findViewById(R.id.countt);
        // If the intent carries no packet_count, count is null and string concatenation shows the
        // text "null" between the label parts.
        String count=getIntent().getStringExtra("packet_count");
        packetcount.setText("红包个数:"+count+"个");

        // init runs before the request is sent, so gr_zj is already found when initListView later
        // binds the adapter to it.
        init();

        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens RealActivity without finishing this activity, so this screen stays on the
                // back stack beneath it.
                final Intent intent = new Intent(zj_lqActivity.this, RealActivity.class);
                zj_lqActivity.this.startActivity(intent);
            }
        });

// The guid extra is appended to the query as it stands, and times is always 0; a missing extra
// puts the text "null" into the URL.
String url = Constants.SERVER_URLL + "/yuandi/redPacket/winners?redPacket_guid=" + getIntent().getStringExtra("redPacket_guid") + "&times=0";
Log.e("1111111",url);
LoadDataFromServer submitTask = new LoadDataFromServer(zj_lqActivity.this, url);
submitTask.getDataByGet(new LoadDataFromServer.DataCallBack() {
    @SuppressLint("ShowToast")
    @Override
    public void onDataCallBack(JSONObject obj) {
        // The dialog is dismissed before the code is read, so it closes for every reply, including
        // ones that later throw.
        ProgressDialogMaker.dismissProgressDialog();
        try {
            // getInteger returns an Integer; if "code" is absent, unboxing it into int throws, and
            // the catch below shows the toast.
            int code = obj.getInteger("code");
            switch (code) {
                case 0:
                    fansBean = JsonUtil.jsonToBean(obj.toString(), FansBeanlq.class);
                    // An empty data list is skipped, so no adapter is set and the grid stays
                    // blank; a null list throws here and ends in the toast.
                    if (fansBean.getData().size() > 0) {
                        fansBeanData = fansBean.getData();
                        initListView(fansBeanData);
                    }

                    break;
                // Any non-zero code is ignored silently, with no message to the user.
                default:
                    break;
            }
        } catch (Exception e) {
            // Any failure in parsing or binding ends here as one generic server-error toast.
            Toast.makeText(zj_lqActivity.this, "服务器异常...", Toast.LENGTH_SHORT).show();
        }
    }
});
}

    private void init()
    {
        gr_zj = (GridView) findViewById(R.id.gr_zj);
        list = new ArrayList<HashMap<String, Object>>();
    }
    /**
     * Each call builds a new MyAdapter_lq over the given list and replaces the grid's current
     * adapter.
     */
    private void initListView(List<FansBeanlq.DataBean> fansBeanData) {
        System.out.println("FansBean111===="+fansBeanData.toString());
        adapter = new MyAdapter_lq(this, fansBeanData);
        gr_zj.setAdapter(adapter);
    }
}
