/*
 * Spins a turntable image when the start button is tapped and closes the screen from the back
 * text. Each tap queues a view property animation that eases in and out while turning the image
 * ten full turns over two seconds.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;

public class TurnTableActivity extends Activity {
	private ImageView iv_turnTable;
	private Button btn_start_turn;
	private TextView tv_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_turn_table);
		
		//find views
		iv_turnTable = (ImageView) findViewById(R.id.iv_turntable);
		btn_start_turn = (Button) findViewById(R.id.btn_start_turn);
		
		btn_start_turn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// rotationBy adds 3600 degrees (ten turns) to the current rotation, so each tap
				// spins from wherever the last spin stopped; the animator starts by itself without
				// an explicit start call.
				iv_turnTable.animate().setInterpolator(new AccelerateDecelerateInterpolator()).rotationBy(3600f).setDuration(2000);
				iv_turnTable.clearAnimation();
				
			}
		});
		
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				TurnTableActivity.this.finish();
			}
		});
		
	}
	
}
