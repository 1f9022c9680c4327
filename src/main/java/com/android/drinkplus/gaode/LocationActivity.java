/*
 * Takes one location fix from the Baidu location client, shows it on screen, and returns the
 * address, latitude and longitude as string extras when the user confirms. The client starts in
 * onCreate with this activity as its listener. The first fix both updates the text and stops
 * further updates. Until that fix arrives, the send button refuses to answer.
 */
package com.android.drinkplus.gaode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.caomeicommunity.server.R;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位店铺位置：确定后返回 result1 地址、result2 纬度、result3 经度(都是字符串)
 */
public class LocationActivity extends Activity implements BDLocationListener {
	private LocationClient mLocClient;
	private BDLocation location;
	private TextView tv_location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_amap);
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_location.setText("正在定位...");
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_location_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the first callback, location is still null, so the user gets a toast and
				// the activity stays open.
				if (location == null) {
					Toast.makeText(LocationActivity.this, "还没有定位到当前位置", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent data = new Intent();
				data.putExtra("result1", location.getAddrStr());
				data.putExtra("result2", String.valueOf(location.getLatitude()));
				data.putExtra("result3", String.valueOf(location.getLongitude()));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Coordinates come in Baidu's bd09ll latitude/longitude system, so callers receive them in
		// that system.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		location = bdLocation;
		// An empty address string falls back to the raw coordinates, shown for example as "30.5,
		// 114.3".
		tv_location.setText(bdLocation.getAddrStr().length() > 0 ? bdLocation.getAddrStr()
				: bdLocation.getLatitude() + ", " + bdLocation.getLongitude());
		mLocClient.stop();
	}

	@Override
	protected void onDestroy() {
		mLocClient.stop();
		super.onDestroy();
	}
}
