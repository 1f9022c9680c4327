/*
 * Shows the draw-result grid. onCreate sets the layout and wires the return image to open
 * LotteryActivity. It then finds the grid in init and binds a MyAdapter built from three fixed
 * arrays in setData.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//抽奖结果
public class zj_mdActivity extends Activity {
    private GridView gr_zj;
    private MyAdapter adapter = null;
    private List<HashMap<String, Object>> list = null;
    private String[] data = new String[]{""};
    //图标id
    private int[] imgId = new int[]{};

    private int[] imgId1 = new int[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zj_md);


        ImageView draw_return= (ImageView) findViewById(R.id.draw_return);
        draw_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(zj_mdActivity.this, LotteryActivity.class);
                zj_mdActivity.this.startActivity(intent);
            }
        });

        // init must run first, because setData uses gr_zj and would fail if it were still null.
        init();
        setData();

    }

    private void init()
    {
        gr_zj = (GridView) findViewById(R.id.gr_zj);
        list = new ArrayList<HashMap<String, Object>>();
    }

    /**
     * The fixed arrays go to MyAdapter unchanged, so what the grid shows depends entirely on that
     * adapter.
     */
    private void setData() {
        //实例化适配器
        adapter = new MyAdapter(this,data,imgId,imgId1);
        gr_zj.setAdapter(adapter);
    }
}
