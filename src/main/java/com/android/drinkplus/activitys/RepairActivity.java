/*
 * Screen for starting a repair request, built on BaseActivity. onCreate inflates activity_repair
 * and stores the "type" intent extra. Its fields are typed for a date, a description, a location,
 * a budget, a photo grid, location lookup and voice recording and playback.
 */
package com.android.drinkplus.activitys;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.adapters.GridAdapter;
import com.baidu.location.LocationClient;

/**
 * 发起报修界面
 */
public class RepairActivity extends BaseActivity {
	
	private RadioGroup radioGroup1;
	private Context THIS = this;
	private int type;
	protected String strDate;
	private TextView tv_date;
	private EditText et_info;
	private Button btn_submit;
	private TextView ev_location;
	private EditText ev_budget;
	private static final int TAKE_PICTURE = 0;
	private GridView noScrollgridview;
	private GridAdapter adapter;
    LocationClient mLocClient;
	private Button btnVoice;
	private TextView tv_voice_file;
	private MediaPlayer mPlayer = null;
    /**
     * The recorder and player start null and path starts empty; onCreate does not set them.
     */
    private MediaRecorder mRecorder = null;
    private String path = "";
	protected String FileName;
	protected int year;
	protected int month;
	protected int day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repair);
		// Defaults to 1 when the starting intent has no "type" int extra.
		type=getIntent().getIntExtra("type", 1);
		
	}
}
