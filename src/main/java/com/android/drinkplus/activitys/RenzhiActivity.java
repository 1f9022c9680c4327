/*
 * Shows the activity_shiming layout and gives the weixiu image a click listener with an empty
 * body, so a tap on it runs no code.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;

public class RenzhiActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shiming);
		
		ImageView wexiu = (ImageView) findViewById(R.id.weixiu);
		wexiu.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View view) {
				
			}
		});
		
	}

}
