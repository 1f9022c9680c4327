/*
 * Shows the bill screen, wires the back icon to close the activity, and looks up the withdraw
 * button and the two payment checkboxes.
 */
package com.android.drinkplus.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;

public class MybillActivity extends BaseActivity {
    private Button tixian_bil;
    private CheckBox zfb_z;
    private CheckBox wei_w;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bil);
        tixian_bil= (Button) findViewById(R.id.tixian);
        ImageView billl_return= (ImageView) findViewById(R.id.billl_retunr);
        // Tapping the back icon finishes this activity and returns to the previous screen.
        billl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        zfb_z= (CheckBox) findViewById(R.id.zfb_z);
        wei_w= (CheckBox) findViewById(R.id.wx_w);
        tixian_bil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
