/*
 * Shows the zhongjiang_mingdan layout and does nothing else: it loads no data and sets no
 * listeners.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.os.Bundle;

import com.android.caomeicommunity.server.R;

/**
 * 中奖名单的界面
 */
public class MiddlelistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhongjiang_mingdan);

    }
}
