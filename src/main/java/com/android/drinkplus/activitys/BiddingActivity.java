/*
 * Shows the bidding screen by inflating its layout in onCreate; the fields below hold a bid's
 * request bean, location, date, password, description, images, budget, type, address and voice
 * data.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.adapters.SmallGridAdapter;
import com.android.drinkplus.beans.RequestBean;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BiddingActivity extends Activity {
	
	private TextView tv_bugget;

	private RequestBean bean;
	/**
	 * Coordinates use the Baidu map SDK's LatLng type, which holds latitude and longitude.
	 */
	private LatLng mLocation;//经纬度
	private String date;
	private String passWord;//密码
	private String describ;//文字描述
	/**
	 * Starts as an empty list, not null, so it can be iterated or added to without a null check.
	 */
	private List<String> images = new ArrayList<String>();
	private float bugget;
	private int type;
	private String location ;//地址
	private ImageButton ibtn_voice;
	private String voicePath;
	private GridView gv_pics;
	private SmallGridAdapter adapter;
	private TextView tv_date,tv_password,tv_describ;
	private ImageView tv_back;
	/**
	 * Holds the activity as a Context for use from anonymous inner classes.
	 */
	protected Context THIS = this;
	private boolean isHaveRequestBean = false;
	private Button btn_show_list;
	protected MediaPlayer mPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This only inflates the layout; no views are looked up and no fields are assigned here.
		setContentView(R.layout.activity_bidding);
	}
}
