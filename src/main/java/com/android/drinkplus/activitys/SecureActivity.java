package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.aliyun.OOSManager;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.City;
import com.android.drinkplus.beans.MyRegion;
import com.android.drinkplus.beans.Profession;
import com.android.drinkplus.beans.ShopTypeInfo;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.others.LoadDataFromServer.DataCallBack;
import com.android.drinkplus.utils.CityUtils;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.NetWorkUtil;
import com.android.drinkplus.utils.PhoneInfoUtils;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.android.drinkplus.utils.SdCardUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名认证
 */

public class SecureActivity extends BaseActivity {
    /**
     * Review states of the stored User. setViewStatus compares against the same raw numbers 1, 0,
     * 2 and -1 rather than these names, so a change here must also be made there.
     */
    public static final int CHECKED = 1;
    public static final int CHECKING = 0;
    public static final int CHECK_REFUSE = 2;
    public static final int UNCHECKING = -1;
    private ImageView backIv = null;
    private RadioGroup selectRG = null;
    private RadioButton personRB = null;
    private RadioButton bussinessRB = null;
    /**
     * Base folder for camera shots and crop output. It ends with a slash because the camera
     * listener builds the file as dirPath + imageName with no separator; MyHandler adds an extra
     * "/", which java.io.File collapses.
     */
    private String dirPath = Environment.getExternalStorageDirectory() + "/xiangcao/";
	private LinearLayout personLL = null;
	private LinearLayout bussinessLL = null;
	private LinearLayout personPhotoLL = null;
	private ImageView personPhotoIv = null;
	private EditText personPhotoEt = null;
	private EditText personCardNoEt = null;
	private ImageView iv_edit = null;
	private LinearLayout personCardPhotoLL = null;
	private ImageView personCardPhotoIv = null;
	private EditText personCardPhotoEt = null;
	private LinearLayout inviteWorkNumLL = null;
	private EditText bussinessInviteWorkNumEt = null;
    private LinearLayout bussinessPagePhotoLL = null;
	private EditText bussinessPagePhotoEt = null;
	private ImageView bussinessPagePhotoIv = null;
	private LinearLayout bussinessProfessionLL = null;
	private EditText bussinessProfessionEt = null;
	private EditText bussinessOwnerEt = null;
	private LinearLayout bussinessOwnerPhotoLL = null;
	private EditText bussinessOwnerPhotoEt = null;
	private ImageView bussinessOwnerPhotoIv = null;
	private EditText bussinessMarkEt = null;
	private TextView statusTv = null;
	private Button submitBtn = null;
	private TextView CityTv;
	  private TextView personInvitedTitleTv; 
	  private TextView personIdcardNoTitleTv;
	  private TextView personIdcardPhotoTitleTV;
	 private TextView bussinessNameTitleTv; 
	 private TextView bussinessInvitedTitleTv;
	 private TextView bussinessOwnerNameTitleTv;
	 private TextView tv_bussiness_page_photo_title;
	private User user;
	/**
	 * Replaced as a whole by the JSON result of request code 4; each entry's key is parsed to an
	 * Integer for the "major" parameter in submit() and update().
	 */
	List<Profession> personSelProfessionList = new ArrayList<Profession>();
	//商家从事行业
	List<Profession> bussinessSelProfessionList = new ArrayList<Profession>();
	
	/**
	 * Written by each photo click listener just before showPhotoDialog and read only when the
	 * result reaches updatePhoto, so it must still hold the clicked slot when the camera, gallery
	 * or crop activity returns.
	 */
	private int selType = 0;//1:个人照片 2:身份证照片 3:商家店铺照片 4:商家老板照片  5：商家资质照片
	//根据 值添加实名认证的类型
	private int type = 0;//0:个人 1:商家
	private LinearLayout submitLl;
	private Context THIS = this;
	/**
	 * Retries allowed after a failed upload. Each retry loop runs while the URL is empty and the
	 * counter is below this value; with 1, a photo gets at most two upload calls: first call
	 * empty, counter 0 < 1, second call, counter becomes 1 and the loop stops.
	 */
	private int TRY_COUNT = 1;//重复上传次数

	String TAG = getClass().getSimpleName();
	private ArrayList<MyRegion> regions_province;
	private ArrayList<MyRegion> regions_citys;
	private CityAdapter adapter_bussiness_province;
	private CityAdapter adapter_province;
	private CityAdapter adapter_citys;
	private CityAdapter bussiness_adapter_citys;
    @SuppressLint("HandlerLeak")
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CityUtils.PROVINCE:
				System.out.println("省份列表what======" + msg.what);
				if(personRB.isChecked()){
					// The unchecked cast relies on CityUtils posting an ArrayList of MyRegion as
					// msg.obj for the PROVINCE code.
					regions_province = (ArrayList<MyRegion>) msg.obj;
					adapter_province = new CityAdapter(SecureActivity.this,
			                regions_province);
				}else{
					bussiness_regions_province = (ArrayList<MyRegion>) msg.obj;
		                adapter_bussiness_province = new CityAdapter(SecureActivity.this,
		                		bussiness_regions_province);
				}
				
				break;
			case CityUtils.CITY:
				System.out.println("城市列表what======" + msg.what);
				 if(personRB.isChecked()){

	                	regions_citys = (ArrayList<MyRegion>) msg.obj;
	                    
	                    adapter_citys = new CityAdapter(SecureActivity.this,
	                            regions_citys);
	                }
	                else{

						bussiness_regions_citys = (ArrayList<MyRegion>) msg.obj;
						bussiness_adapter_citys = new CityAdapter(SecureActivity.this,
	                            bussiness_regions_citys);
					}				
				break;		
			}
		};
	};
	private ArrayList<MyRegion> bussiness_regions_citys;
	public ArrayList<MyRegion> bussiness_regions_province;
	/**
	 * Builds a spinner row in code: a horizontal LinearLayout holding one TextView with the region
	 * name, 200 pixels wide with a 1-pixel margin on each side.
	 */
	class MyAdapterView extends LinearLayout {
		public static final String LOG_TAG = "MyAdapterView";

		public MyAdapterView(Context context, MyRegion myListItem) {
			super(context);
			this.setOrientation(HORIZONTAL);

			LayoutParams params = new LayoutParams(200,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(1, 1, 1, 1);
			TextView name = new TextView(context);
			name.setText(myListItem.getName());

			this.addView(name, params);
		}

	}
	/**
	 * Province spinner listener. It reads from the person or the business province list according
	 * to personRB, so the position must index the list that backed the spinner.
	 */
	class SpinnerOnSelectedListener1 implements OnItemSelectedListener {


		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position,
				long id) {
			ManageLog.i("当前选择是个人吗："+personRB.isChecked());
			if(personRB.isChecked()){
				
				String newProvince = regions_province.get(position).getName();
				// Only a real change of province resets the stored city and district codes;
				// choosing the same province again keeps the current city code.
				if(!newProvince.equals(city.getProvince())){
					city.setProvince(newProvince);
					city.setRegionId(regions_province.get(position).getId());
					city.setProvinceCode(regions_province.get(position).getId());
					city.setCityCode("");
					city.setDistrictCode("");
				}
			}else{
				String newProvince =bussiness_regions_province. get(position).getName();
				if(!newProvince.equals(city.getProvince())){
					city.setProvince(newProvince);
					city.setRegionId(bussiness_regions_province.get(position).getId());
					city.setProvinceCode(bussiness_regions_province.get(position).getId());
					city.setCityCode("");
					city.setDistrictCode("");
				}
			}
			// Runs on every selection, including an unchanged province, so the city list is
			// requested again each time and arrives through hand as CityUtils.CITY.
			util.initCities(city.getProvinceCode());
		}
	
		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {

		}
	}
	
	
	//地区选择适配
	public class CityAdapter extends BaseAdapter {
        private Context context;                        // 运行上下文
        private List<MyRegion> myList;    // 城市列表
        LayoutInflater inflater;
        /**
         * Spinner adapter over a MyRegion list; the list is kept by reference, so changing it
         * outside changes what the adapter reports.
         */
        public CityAdapter(Context context,List<MyRegion> myList ) {
            this.context = context;
            this.myList = myList;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return myList.size();
        }
        @Override
        public Object getItem(int position) {
            return myList.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The row position doubles as the id; region ids are reached through getItem.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyRegion myListItem = myList.get(position);

            // Inflates the platform dropdown row each call, sets the region name at 14sp and a
            // white background; convertView is not reused, so every row is a new view.
            View view = inflater.inflate(
                    android.R.layout.simple_spinner_dropdown_item, null);
            CheckedTextView tv_city = (CheckedTextView) view.findViewById(android.R.id.text1);
            tv_city.setText(myListItem.getName());
            tv_city.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            view.setBackgroundColor(Color.WHITE);
            return view;
        }
	}
	
	/**
	 * City spinner listener, the partner of SpinnerOnSelectedListener1: it writes the city name
	 * and code into the shared city object and clears only the district code.
	 */
	class SpinnerOnSelectedListener2 implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position,
				long id) {
			

			ManageLog.i("当前选择是个人吗：" + personRB.isChecked());
			if (personRB.isChecked()) {

				String newCity = regions_citys.get(position).getName();
				ManageLog.i("当前newCity："+city.getCity());
				ManageLog.i("newCity = " + newCity + " ; oldCity = "
						+ city.getCity());
				// Skips the update when the same city is chosen again, so the region id keeps the
				// city id last chosen.
				if (!newCity.equals(city.getCity())) {

					city.setCity(newCity);
					city.setRegionId(regions_citys.get(position).getId());
					city.setCityCode(regions_citys.get(position).getId());
					city.setDistrictCode("");
				}
			} else {
				String newCity = bussiness_regions_citys.get(position).getName();
				ManageLog.i("当前newCity："+city.getCity());
				ManageLog.i("newCity = " + newCity + " ; oldCity = "
						+ city.getCity());
				if (!newCity.equals(city.getCity())) {
					city.setCity(newCity);
					city.setRegionId(bussiness_regions_citys.get(position).getId());
					city.setCityCode(bussiness_regions_citys.get(position).getId());
					city.setDistrictCode("");
				}
			}
			ManageLog.i("当前选择省："+city.getProvince()+" ; 市："+city.getCity());
		
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {

		}
	}
	/**
	 * Selection shared by both spinner listeners and read by update() for the "province" and
	 * "city" parameters; it is created in initView, so the listeners need initView to have run.
	 */
	private City city;
	private CityUtils util;
	
	// ************ 扫描.jpg类型的资源 ************
			private final static int MSG_SAVE_GALLERY = 2;
			/**
			 * Message codes for MyHandler; MSG_SAVE_GALLERY carries an image Uri in msg.obj, the
			 * two scanner codes carry nothing.
			 */
			private final static int MSG_SCAN = 4;
			private final static int MSG_MEDIA_SCAN_STARTED = 0;
			private final static int MSG_MEDIA_SCAN_FINISHED = 1;
			private final static int SCAN_TIME = 200;
			private final static int SCAN_CNT = 10;
			/**
			 * Bound to the main looper in onCreate, so handleMessage runs on the UI thread, where
			 * starting the crop activity is allowed.
			 */
			private MyHandler mScanHandler;
			private ScanSdFilesReceiver mScanReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secure);
		// Created before initView so the scanner receiver and the gallery save always find a
		// handler to post to.
		mScanHandler = new MyHandler(getMainLooper(), this);
		initView();
	}


    /**
     * Binds every view and listener, then creates CityUtils and loads the user. The order matters:
     * util must exist before setViewStatus, because setChecked there can fire the radio listener,
     * which calls util.initProvince.
     */
    private void initView() {
         personInvitedTitleTv = (TextView) findViewById(R.id.tv_invited_title); 
         personIdcardNoTitleTv =  (TextView) findViewById(R.id.tv_idcardno_title);
        personIdcardPhotoTitleTV = (TextView) findViewById(R.id.tv_idcard_photo_title);
         bussinessInvitedTitleTv = (TextView) findViewById(R.id.tv_bussiness_invited_title); 
        bussinessOwnerNameTitleTv = (TextView) findViewById(R.id.tv_bussiness_owner_name_title); 
        tv_bussiness_page_photo_title = (TextView) findViewById(R.id.tv_bussiness_page_photo_title); 
        
        
    	city = new City();

    	backIv = (ImageView) findViewById(R.id.iv_back);
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        
        backIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		personCardNoEt = (EditText) findViewById(R.id.person_card_no_et);
		
		CityTv  = (TextView) findViewById(R.id.tv_city);
		selectRG = (RadioGroup) findViewById(R.id.type_rg);
		personRB = (RadioButton) findViewById(R.id.person_rb);
		bussinessRB = (RadioButton) findViewById(R.id.bussiness_rb);
		// Switching type shows one panel, hides the other and requests the province list again, so
		// hand rebuilds the adapters for the panel now checked.
		selectRG.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == personRB.getId()){
					personLL.setVisibility(View.VISIBLE);
					bussinessLL.setVisibility(View.GONE);
					type = 0;
				}else{
					personLL.setVisibility(View.GONE);
					bussinessLL.setVisibility(View.VISIBLE);
					type = 1;
				}
				util.initProvince();
			}
		});
		personLL = (LinearLayout) findViewById(R.id.person_ll);
		bussinessLL = (LinearLayout) findViewById(R.id.bussiness_ll);

		personPhotoLL = (LinearLayout) findViewById(R.id.ll_person_photo);
		personPhotoIv = (ImageView) findViewById(R.id.iv_person_photo);
		personPhotoEt = (EditText) findViewById(R.id.et_person_photo);
		// The hint field and its container both open the picker for slot 1, so a tap anywhere on
		// the row starts the same flow.
		personPhotoEt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				selType = 1;
				showPhotoDialog();
			}
		});
		
		personPhotoLL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				selType = 1;
				showPhotoDialog();
			}
		});
		personCardPhotoLL = (LinearLayout) findViewById(R.id.ll_person_card_photo);
		personCardPhotoIv = (ImageView) findViewById(R.id.iv_person_card_photo);
		personCardPhotoEt = (EditText) findViewById(R.id.et_person_card_photo);
		// Slot 2 is the identity card photo; updatePhoto stores its path in personalCardPhoto,
		// which submit() uploads as "idcard_image".
		personCardPhotoEt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				selType = 2;
				showPhotoDialog();
			}
		});
		
		personCardPhotoLL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				selType = 2;
				showPhotoDialog();
			}
		});

		inviteWorkNumLL = (LinearLayout) findViewById(R.id.ll_invited_worknum);
		bussinessInviteWorkNumEt = (EditText) findViewById(R.id.et_bussiness_invited_worknum);
		statusTv = (TextView) findViewById(R.id.tv_status);

		
	
		bussinessMarkEt = (EditText) findViewById(R.id.et_bussiness_mark);
		
		bussinessPagePhotoLL = (LinearLayout) findViewById(R.id.bussiness_page_photo_ll);
		bussinessPagePhotoEt = (EditText) findViewById(R.id.bussiness_page_photo_et);
		bussinessPagePhotoIv = (ImageView) findViewById(R.id.bussiness_page_photo_iv);
		// Slot 3 is the shop photo; its path goes to bussinessPhoto and is uploaded as
		// "service_image" for a business.
		bussinessPagePhotoEt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				selType = 3;
				showPhotoDialog();
			}
		});
		bussinessPagePhotoLL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				selType = 3;
				showPhotoDialog();
			}
		});
		
		bussinessProfessionLL = (LinearLayout) findViewById(R.id.bussiness_profession_ll);
		bussinessProfessionEt = (EditText) findViewById(R.id.bussiness_profession_et);
		// Opens the category picker with request code 5; onActivityResult parses the returned
		// "professions" JSON into bussinessSelProfessionList and fills the text field.
		bussinessProfessionLL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SecureActivity.this,SelProfessionActivity.class);
				startActivityForResult(intent, 5);
			}
		});
		
		bussinessProfessionEt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SecureActivity.this,SelProfessionActivity.class);
				startActivityForResult(intent, 5);
			}
		});
		bussinessOwnerEt = (EditText) findViewById(R.id.bussiness_owner_name_et);
		bussinessOwnerPhotoLL = (LinearLayout) findViewById(R.id.bussiness_owner_photo_ll);
		bussinessOwnerPhotoEt = (EditText) findViewById(R.id.bussiness_owner_photo_et);
		bussinessOwnerPhotoIv = (ImageView) findViewById(R.id.bussiness_owner_photo_iv);
		// Slot 4 is the owner photo; its path goes to bussinessOwnerPhoto and is uploaded as
		// "service_userimage".
		bussinessOwnerPhotoEt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				selType = 4;
				showPhotoDialog();
			}
		});
		bussinessOwnerPhotoLL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				selType = 4;
				showPhotoDialog();
			}
		});
		submitBtn = (Button) findViewById(R.id.secure_submit_btn);
		submitLl = (LinearLayout) findViewById(R.id.ll_submit);
		
		//提交实名认证信息
		submitBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(isUpdate){
					update();
				}else{
					submit();					
				}
			}
		});

		
		util = new CityUtils(this, hand);
		util.initProvince();

		
		 // setViewStatus reads this User at once, so the application must already hold a logged-in
		 // user when this screen opens.
		 user = SysApplication.getInstance().getUser_2();
		setViewStatus();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * 设置view的样式状态
	 */
    public void setViewStatus(){
       
    	// Statuses 0 (pending) and 1 (approved) fill the form from the stored User and lock it;
    	// status 2 and -1 skip this block and leave the empty form open for input.
    	if(user.getStatus() ==0||user.getStatus() ==1){
    		//审核中或已通过审核，从本地数据展示到view上，并禁止编辑
    		
    		//0:个人 1:商家
    		if(user.getType()==0){
    		   
    			CityTv.setVisibility(View.VISIBLE);
        		CityTv.setText(user.getProvince()+"  "+user.getCity());
        		personRB.setChecked(true);
    			
        		
        		//个人布局显示，商家布局隐藏
    			personLL.setVisibility(View.VISIBLE);
    			bussinessLL.setVisibility(View.GONE);
    			
    			
    			//实名认证，选择个人商家类型禁用
    			selectRG.setEnabled(false);
    			bussinessRB.setEnabled(false);
    			
    			personCardPhotoIv.setEnabled(false);
    			personCardPhotoEt.setEnabled(false);
    			personCardNoEt.setEnabled(false);
    			personPhotoEt.setEnabled(false);
    			personPhotoEt.setVisibility(View.GONE);
    			personCardPhotoEt.setVisibility(View.GONE);	
    			personPhotoIv.setEnabled(false);
    			    
    			//拼接个人从事行业名称
    			List<ShopTypeInfo> shopTypelist = user.getShopTypeInfoList();
                 // Joins the category names with commas: for names a, b, c the loop adds "," only
                 // before i = 1 and i = 2, giving "a,b,c"; a null or empty list leaves an empty
                 // string.
                 String name = "";
                 if(shopTypelist!=null&&shopTypelist.size()>0){
    				
    				for (int i = 0; i < shopTypelist.size(); i++) {
    					if(i>0&&i<shopTypelist.size()){
    						name+=",";
    					}
    					name+=shopTypelist.get(i).small_name;
    				};
    			}
                 if(TextUtils.isEmpty(user.getRemarks())){
                	 
                 };
                 personCardNoEt.setText(user.getIdcard_num()); 
                ManageLog.i("行业为："+name +" ; shopTypelist size = "+ (shopTypelist == null ? 0 : shopTypelist.size()));
         	    
     	        //设置证件照片图片
        		Glide.with(SysApplication.getAppContext())
				.load(user.getHeadImage())
				.into(personPhotoIv);;
				Glide.with(SysApplication.getAppContext())
				.load(user.getIdcard_image())
				.into(personCardPhotoIv);;
				
		        personPhotoIv.setVisibility(View.VISIBLE);
		        personCardPhotoIv.setVisibility(View.VISIBLE);
		        
		        // Clearing clickability on both the image and its container stops a tap from
		        // reaching showPhotoDialog while the record is locked.
		        personPhotoIv.setClickable(false);
		        personCardPhotoIv.setClickable(false);
		        personCardPhotoLL.setClickable(false);
		        personPhotoLL.setClickable(false);
		        
		      
    			
                
    		}else{

    			// Business record: it mirrors the person branch, locking the business fields and
    			// showing the shop and owner images loaded by Glide.
    			personLL.setVisibility(View.GONE);
    			personRB.setEnabled(false);

    			//商家布局显示，个人布局隐藏
    			bussinessLL.setVisibility(View.VISIBLE);
    			bussinessRB.setChecked(true);
    			
    			//商家资料禁用编辑
    			
				bussinessMarkEt.setEnabled(false);
				bussinessOwnerEt.setEnabled(false);
				bussinessOwnerPhotoEt.setEnabled(false);
				bussinessOwnerPhotoIv.setEnabled(false);

				bussinessPagePhotoEt.setEnabled(false);
				bussinessPagePhotoIv.setEnabled(false);
				bussinessProfessionEt.setEnabled(false);
				bussinessInviteWorkNumEt.setEnabled(false);
    			
    			bussinessOwnerPhotoEt.setVisibility(View.GONE);
    			bussinessPagePhotoEt.setVisibility(View.GONE);
    			
    			//设置商家从事行业显示
    			List<ShopTypeInfo> shopTypelist = user.getShopTypeInfoList();
                 String name = "";
                 if(shopTypelist!=null&&shopTypelist.size()>0){
    				for (int i = 0; i < shopTypelist.size(); i++) {
    					if(i>0&&i<shopTypelist.size()){
    						name+=",";
    					}
    					name+=shopTypelist.get(i).small_name;
    				};
    			}
				// The server stores "0" when no inviter was given; it is shown as a placeholder
				// word meaning none instead of the raw zero.
				if("0".equals(user.getInviteid())){
					 bussinessInviteWorkNumEt.setText("无");
				}else{
					bussinessInviteWorkNumEt.setText(user.getInviteid());
				}
				
				 
               	bussinessOwnerEt.setText(user.getService_username());
               	
                 bussinessProfessionEt.setText(name); 
                 
                ManageLog.i("行业为："+name);
         	    
                bussinessOwnerPhotoEt.setText(user.getService_username());
   	    
     	        //设置证件照片图片
				Glide.with(SysApplication.getAppContext())
				.load(user.getService_image())
				.into(bussinessPagePhotoIv);;
				Glide.with(SysApplication.getAppContext())
				.load(user.getService_userimage())
				.into(bussinessOwnerPhotoIv);;
				
				bussinessPagePhotoIv.setVisibility(View.VISIBLE);
				bussinessOwnerPhotoIv.setVisibility(View.VISIBLE);
				bussinessPagePhotoIv.setClickable(false);
				bussinessOwnerPhotoIv.setClickable(false);
				bussinessProfessionLL.setClickable(false);
				bussinessProfessionEt.setClickable(false);
				bussinessOwnerPhotoLL.setClickable(false);
				bussinessPagePhotoLL.setClickable(false);

    		}
    		// Pending and approved records hide the submit row; for an approved one the edit icon
    		// below shows it again.
    		submitLl.setVisibility(View.GONE);
    	}
    	
    	// Only an approved record gets the edit icon; its click turns the screen into update mode.
    	if(user.getStatus() ==1){
    		statusTv.setText("恭喜您！您的实名认证已通过审核！");
    		
		    iv_edit.setVisibility(View.VISIBLE);
		    iv_edit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					iv_edit.setVisibility(View.GONE);
					// From here on the submit button calls update(), which sends only the changed
					// photo, categories, remarks and the region.
					isUpdate = true;
					statusTv.setVisibility(View.GONE);
					if(user.getType()==0){
						if(TextUtils.isEmpty(user.getRemarks())){

						}
						
						// Only the person photo row is unlocked; the card number and card photo
						// stay locked and are greyed to show they cannot be edited.
						personPhotoLL.setEnabled(true);
	    				personPhotoLL.setClickable(true);
	    				personPhotoIv.setClickable(true);
	    				personPhotoIv.setEnabled(true);
	    				
						CityTv.setVisibility(View.GONE);
						//设置文字颜色灰色
						personInvitedTitleTv.setTextColor(Color.GRAY); 
						personIdcardNoTitleTv.setTextColor(Color.GRAY); 
						personCardNoEt.setTextColor(Color.GRAY); 
						personIdcardPhotoTitleTV.setTextColor(Color.GRAY); 
		    		}else{
						
		    				// For a business the remarks, owner photo row and category picker are
		    				// unlocked, and the fixed fields are greyed.
		    				bussinessMarkEt.setEnabled(true);
		    				if(TextUtils.isEmpty(user.getRemarks())){
		    					bussinessMarkEt.setHint("请填写");
		    				}
		    				bussinessOwnerPhotoLL.setEnabled(true);
		    				bussinessOwnerPhotoLL.setClickable(true);
		    				bussinessOwnerPhotoIv.setClickable(true);
		    				bussinessOwnerPhotoIv.setEnabled(true);
		    				
		    				bussinessProfessionLL.setEnabled(true);
		    				bussinessProfessionEt.setEnabled(true);
		    				bussinessProfessionLL.setClickable(true);
		    				bussinessProfessionEt.setClickable(true);
		    				 
		    				bussinessInvitedTitleTv.setTextColor(Color.GRAY); 
		    				bussinessInviteWorkNumEt.setTextColor(Color.GRAY); 
		    				bussinessOwnerNameTitleTv.setTextColor(Color.GRAY); 
		    				bussinessOwnerEt.setTextColor(Color.GRAY); 
		    				tv_bussiness_page_photo_title.setTextColor(Color.GRAY); 
		    			}
                    submitLl.setVisibility(View.VISIBLE);
				}
			});
    		}else if(user.getStatus() ==0){
        		// A pending record only shows this notice; with no edit icon and the submit row
        		// hidden, nothing can be sent again.
        		statusTv.setText("您的实名认证信息已提交审核，请您耐心等待！");

    		}else if(user.getStatus() ==2){
    			// A refused record keeps the form editable with the submit row visible and
    			// isUpdate false, so the user files again through submit().
    			statusTv.setTextColor(Color.RED);
        		statusTv.setText("对不起！您的实名认证申请已被管理员拒绝！\n 请您重新填写个人资料后提交审核！");

    		}else if(user.getStatus() ==-1){
    			// Not yet filed: no status text is shown.
    			statusTv.setVisibility(View.GONE);
    		}
    }
    /**
     * False until the edit icon is clicked; decides between update() and submit().
     */
    public boolean isUpdate = false;
    /**
     * Set in onDestroy and checked by ScanSdFilesReceiver, so broadcasts arriving after
     * destruction are ignored.
     */
    boolean mDestroyed = false;
    
    /**
     * 编辑，修改 实名认证信息 并提交
     * 
     */
	public void update(){
		
		// Without a network only a toast is shown and nothing is uploaded or sent.
		if(!NetWorkUtil.isNetAvailable(THIS)){
			Toast.makeText(THIS, "当前网络不可用!", Toast.LENGTH_SHORT).show();
		}else{
			Map<String, Object> params = new HashMap<String, Object>();
			// Person edit: every image is optional here, uploaded only when a new path was picked
			// in this session.
			if(type ==0){
				
				ProgressDialogMaker.showProgressDialog(THIS);
				if(!TextUtils.isEmpty(personalPhoto)){
					File file = new File(personalPhoto);
					if(file.exists()){
						ManageLog.i("图片存在");
					}
					// Returns the stored image URL, or an empty string when the upload fails; the
					// object key uses the current millisecond time, so each attempt writes a new
					// key.
					String headImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
												+System.currentTimeMillis(), personalPhoto, "image/jpeg");
					int TRY_NUM = 0;
					while(TextUtils.isEmpty(headImageUrl)&&TRY_NUM<TRY_COUNT){
						//重复上传
						headImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
								+System.currentTimeMillis(), personalPhoto, "image/jpeg");
						TRY_NUM++;
					}
					if(TextUtils.isEmpty(headImageUrl)){
						Toast.makeText(THIS, "上传头像失败，请重新提交！", Toast.LENGTH_SHORT).show();
						ProgressDialogMaker.dismissProgressDialog();
						return;
					}
				// The person photo reuses the "service_image" key; the success callback reads it
				// back from params to update the local head image.
				params.put("service_image",headImageUrl);
				}
			
				
				// The credit photo has a single attempt and no retry loop, unlike the other
				// uploads.
				if(!TextUtils.isEmpty(creditPhoto)){
					String creditImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
							+System.currentTimeMillis(), creditPhoto, "image/jpeg");
					if(TextUtils.isEmpty(creditImageUrl)){
						Toast.makeText(THIS, "上传资质照片失败，请重新提交！", Toast.LENGTH_SHORT).show();
						ProgressDialogMaker.dismissProgressDialog();
						return;
					}
					params.put("credit_image", creditImageUrl);

				}
				// Sent only when categories were picked again; otherwise the server keeps the old
				// ones.
				if (personSelProfessionList != null
						&& personSelProfessionList.size() > 0) {
					List<Integer> list = new ArrayList<Integer>();
					for (int i = 0; i < personSelProfessionList.size(); i++) {
						list.add(Integer.valueOf(personSelProfessionList.get(i).getKey()));
					}
					params.put("major", list);
				}
			}else{
				// Business edit: remarks are always sent, even when unchanged or empty.
				params.put("remarks", bussinessMarkEt.getText().toString());
                ProgressDialogMaker.showProgressDialog(THIS);
				if(!TextUtils.isEmpty(bussinessPhoto)){
					String bussinessImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
							+System.currentTimeMillis(), bussinessPhoto, "image/jpeg");
					int TRY_NUM = 0;
					while(TextUtils.isEmpty(bussinessImageUrl)&&TRY_NUM<TRY_COUNT){
						//重复上传
						bussinessImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
								+System.currentTimeMillis(), bussinessPhoto, "image/jpeg");
						TRY_NUM++;
					}
					if(TextUtils.isEmpty(bussinessImageUrl)){
						Toast.makeText(THIS, "上传商家头像失败，请重新提交！", Toast.LENGTH_SHORT).show();
						ProgressDialogMaker.dismissProgressDialog();
						return;
					}
					params.put("service_image", bussinessImageUrl);

				}
				if (bussinessSelProfessionList != null
						&& bussinessSelProfessionList.size() > 0) {
					List<Integer> list = new ArrayList<Integer>();
					for (int i = 0; i < bussinessSelProfessionList.size(); i++) {
						list.add(Integer.valueOf(bussinessSelProfessionList.get(i).getKey()));
					}
					params.put("major", list);
				}
		
			}
	    	
	    	
	    	
			// Region values come from the spinner selection in city, which the listeners fill only
			// after a selection.
			params.put("province", city.getProvince());
			params.put("city", city.getCity());
			// Endpoint path ends with the type (0 or 1), and the user's token is appended as a
			// query parameter.
			String url = Constants.SERVER_URLL + "/yuandi/shop/safe/" + type;
			url+="?token="+user.getToken();
			LoadDataFromServer submitTask = new LoadDataFromServer(this,
					params, url);	
			
			submitTask.getDataByPut(new DataCallBack() {
				@SuppressLint("ShowToast") 
				@Override
				public void onDataCallBack(JSONObject data) {
					ProgressDialogMaker.dismissProgressDialog();
					try {
						// If the reply has no "code", getInteger returns null and unboxing throws;
						// the catch below then shows the server-error toast.
						int code = data.getInteger("code");
						if (code == 0) {
							//修改本地User数据 
							if(type == 0){//代表个人 
								// Mirrors the accepted edit into the local User so the next screen
								// shows the new data without fetching it again.
								if(!TextUtils.isEmpty(personalPhoto)){
									user.setHeadImage(params.get("service_image").toString());
									
								}
								List<ShopTypeInfo> list = new ArrayList<ShopTypeInfo>();
								if (personSelProfessionList != null
										&& personSelProfessionList.size() > 0) {
									
									for (int i = 0; i < personSelProfessionList.size(); i++) {
										ShopTypeInfo shopType = new ShopTypeInfo();
										shopType.small_name= personSelProfessionList.get(i).getValue();
										shopType.small_type= personSelProfessionList.get(i).getType();
										
										list.add(shopType);
									}
									user.setShopTypeInfoList(list);
								}
								
							}else{
								user.setRemarks(bussinessMarkEt.getText().toString());
								if(!TextUtils.isEmpty(bussinessPhoto)){
									user.setHeadImage(params.get("service_image").toString());
									
								}
								List<ShopTypeInfo> list = new ArrayList<ShopTypeInfo>();
								if (bussinessSelProfessionList != null
										&& bussinessSelProfessionList.size() > 0) {
									
									for (int i = 0; i < bussinessSelProfessionList.size(); i++) {
										ShopTypeInfo shopType = new ShopTypeInfo();
										shopType.small_name= bussinessSelProfessionList.get(i).getValue();
										shopType.small_type= bussinessSelProfessionList.get(i).getType();
										
										list.add(shopType);
									}
									user.setShopTypeInfoList(list);
								}
							}
							user.setProvince(city.getProvince());
							user.setCity(city.getCity());
							// Clearing the table before saving keeps exactly one User row in the
							// local database.
							SysApplication.getDB().deleteAll(User.class);
							SysApplication.getDB().save(user);
							// Success leaves this screen for the confirmation screen; failure
							// keeps the form so the user can try again.
							startActivity(new Intent(SecureActivity.this, SecureOkActivity.class));
							finish();
						} else{
							Toast.makeText(SecureActivity.this, "提交失败...",
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						Toast.makeText(SecureActivity.this, "服务器异常...", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
		}
	}

	/**
	 * 提交实名认证信息
	 */
	private void submit() {
		// Business filing: the shop photo and owner photo are both required and each has its own
		// retry loop.
		if(type == 1){//代表商家
			
			ProgressDialogMaker.showProgressDialog(THIS);
			
			
			Map<String, Object> params = new HashMap<String, Object>();
			// The remarks field is sent as "xkzname" on a first filing, while update() sends the
			// same field as "remarks".
			params.put("xkzname", bussinessMarkEt.getText().toString());
			
			//商家邀请码，可选项
			if(!TextUtils.isEmpty(bussinessInviteWorkNumEt.getText()))
			params.put("xkzregister", bussinessInviteWorkNumEt.getText().toString());
			try {
		    
				// Any exception thrown by the uploads below lands in the catch at the end of the
				// try, which aborts with a toast and closes the progress dialog.
				String bussinessImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
						+System.currentTimeMillis(), bussinessPhoto, "image/jpeg");
				int TRY_NUM = 0;
				while(TextUtils.isEmpty(bussinessImageUrl)&&TRY_NUM<TRY_COUNT){
					//重复上传
					bussinessImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
							+System.currentTimeMillis(), bussinessPhoto, "image/jpeg");
					TRY_NUM++;
				}
				if(TextUtils.isEmpty(bussinessImageUrl)){
					Toast.makeText(THIS, "上传商家头像失败，请重新提交！", Toast.LENGTH_SHORT).show();
					ProgressDialogMaker.dismissProgressDialog();
					return;
				}
				params.put("service_image", bussinessImageUrl);
				
				//商家从事服务行业id数组
				List<Integer> list = new ArrayList<Integer>();
				// Sends the category keys; with nothing picked this is an empty list.
				for (int i = 0; i < bussinessSelProfessionList.size(); i++) {
					list.add(Integer.valueOf(bussinessSelProfessionList.get(i).getKey()));
				}
				params.put("major", list);
				
				//必填，商家老板头像
				String bussinessOwnerImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
						+System.currentTimeMillis(), bussinessOwnerPhoto, "image/jpeg");
				int TRYNUM = 0;
				while(TextUtils.isEmpty(bussinessOwnerImageUrl)&&TRYNUM<TRY_COUNT){
					//重复上传
					bussinessOwnerImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
							+System.currentTimeMillis(), bussinessOwnerPhoto, "image/jpeg");
					TRYNUM++;
				}
				if(TextUtils.isEmpty(bussinessOwnerImageUrl)){
					Toast.makeText(THIS, "上传商家营业执照失败，请重新提交！", Toast.LENGTH_SHORT).show();
					ProgressDialogMaker.dismissProgressDialog();
					return;
				}
				params.put("service_userimage", bussinessOwnerImageUrl);	
			}catch (Exception e) {
				Toast.makeText(THIS, "上传图片失败，请重新提交...", Toast.LENGTH_SHORT).show();
				ManageLog.e(e.getMessage());
				ProgressDialogMaker.dismissProgressDialog();
				return;
			}
			//私有，商家老板姓名
			params.put("service_username", bussinessOwnerEt.getText().toString());
			

			String url = Constants.SERVER_URLL + "/yuandi/shop/safe/" + type;
			url+="?token="+user.getToken();
			LoadDataFromServer submitTask = new LoadDataFromServer(this,
					params, url);			
			submitTask.getDataByPut(new DataCallBack() {
				@SuppressLint("ShowToast") 
				@Override
				public void onDataCallBack(JSONObject data) {
					ProgressDialogMaker.dismissProgressDialog();
					try {
						int code = data.getInteger("code");
						if (code == 0) {
							startActivity(new Intent(SecureActivity.this, SecureOkActivity.class));
							finish();
						} else{
							Toast.makeText(SecureActivity.this, "提交失败...",
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						Toast.makeText(SecureActivity.this, "服务器异常...", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
		}else if(type == 0){//代表个人		
			
			// Debug log written each time a person form is submitted.
			Log.e("3444444444444444444444444444444444444444444444444444", "34444444444444444444444");

			// Person filing first checks the network; when it is down only a toast is shown.
			if(!NetWorkUtil.isNetAvailable(THIS)){
				Toast.makeText(THIS, "当前网络不可用!", Toast.LENGTH_SHORT).show();
			}else{
		    
				ProgressDialogMaker.showProgressDialog(THIS);
				Map<String, Object> params = new HashMap<String, Object>();
		    	
				ManageLog.i("personalPhoto = "+personalPhoto);
				
				try {
					// With no personal photo picked, personalPhoto is null and the File
					// constructor throws NullPointerException, which the catch turns into the
					// upload-failed toast.
					File file = new File(personalPhoto);
					if(file.exists()){
						ManageLog.i("图片存在");
					}

					// Head photo is required: after the first attempt and one retry with an empty
					// URL the method returns without sending.
					String headImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
							+System.currentTimeMillis(), personalPhoto, "image/jpeg");
					int TRY_NUM = 0;
					while(TextUtils.isEmpty(headImageUrl)&&TRY_NUM<TRY_COUNT){
						//重复上传
						headImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
								+System.currentTimeMillis(), personalPhoto, "image/jpeg");
						TRY_NUM++;
					}
					if(TextUtils.isEmpty(headImageUrl)){
						Toast.makeText(THIS, "上传头像失败，请重新提交！", Toast.LENGTH_SHORT).show();
						ProgressDialogMaker.dismissProgressDialog();
						return;
					}
					params.put("service_image", headImageUrl);
							
					// The credit photo is optional and only uploaded when updatePhoto stored a
					// path for slot 5.
					if(!TextUtils.isEmpty(creditPhoto)){
						File creditFile = new File(creditPhoto);
						if(creditFile.exists()){
							ManageLog.i("资质图片存在");
						}
						
						String creditImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
								+System.currentTimeMillis(), creditPhoto, "image/jpeg");
						int TRY_COUNT_CREDIT = 0;
						while(TextUtils.isEmpty(creditImageUrl)&&TRY_COUNT_CREDIT<TRY_COUNT){
							//重复上传
							creditImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
									+System.currentTimeMillis(), creditPhoto, "image/jpeg");
							TRY_COUNT_CREDIT++;
						}
						if(TextUtils.isEmpty(creditImageUrl)){
							Toast.makeText(THIS, "上传资质照片失败，请重新提交！", Toast.LENGTH_SHORT).show();
							ProgressDialogMaker.dismissProgressDialog();
							return;
						}
						params.put("credit_image", creditImageUrl);
					}
					//用户行业，转成对应表的行业id
					
					List<Integer> list = new ArrayList<Integer>();
					for (int i = 0; i < personSelProfessionList.size(); i++) {
						list.add(Integer.valueOf(personSelProfessionList.get(i).getKey()));
					}
					params.put("major", list);
					
					//必填，身份证照
					   
					String cardNoImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
							+System.currentTimeMillis(), personalCardPhoto, "image/jpeg");
					int TRY_COUNT_CARDNO = 0;
					while(TextUtils.isEmpty(cardNoImageUrl)&&TRY_COUNT_CARDNO<TRY_COUNT){
						//重复上传
						cardNoImageUrl = OOSManager.getInstance().upload("xiangcaoshequ", "images/"
								+System.currentTimeMillis(), personalCardPhoto, "image/jpeg");
						TRY_COUNT_CARDNO++;
					}
					if(TextUtils.isEmpty(cardNoImageUrl)){
						Toast.makeText(THIS, "上传身份证图像失败，请重新提交！", Toast.LENGTH_SHORT).show();
						ProgressDialogMaker.dismissProgressDialog();
						return;
					}
					params.put("idcard_image", cardNoImageUrl);
				}catch (Exception e) {
					Toast.makeText(THIS, "上传图片失败，请重新提交...", Toast.LENGTH_SHORT).show();
					ProgressDialogMaker.dismissProgressDialog();
					return;
				}
				
				//私有，用户身份证号码
				params.put("idcard_num", personCardNoEt.getText().toString());
		
				String url = Constants.SERVER_URLL + "/yuandi/shop/safe/" + type;
				url+="?token="+user.getToken();
				LoadDataFromServer submitTask = new LoadDataFromServer(this,
						params, url);			
				submitTask.getDataByPut(new DataCallBack() {
					@SuppressLint("ShowToast") 
					@Override
					public void onDataCallBack(JSONObject data) {
						ProgressDialogMaker.dismissProgressDialog();
						try {
							int code = data.getInteger("code");
							if (code == 0) {
								startActivity(new Intent(SecureActivity.this, SecureOkActivity.class));
								finish();
							} else{
								Toast.makeText(SecureActivity.this, "提交失败...",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(SecureActivity.this, "服务器异常...", Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
		
			
			}
		}
	}
	
	
	/**
	 * Returns true for both types; the person branch has no conditions.
	 */
	private boolean check(){
		if(type==0){//个人
		}
		return true;
		
	}
    

	/**
	 * Two-choice picker built on the shared alertdialog layout. The camera choice returns request
	 * code 1 and the gallery choice request code 2, and both cancel the dialog after launching.
	 */
	private void showPhotoDialog() {
		AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.alertdialog);
		TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
		tv_paizhao.setText("拍照");
		tv_paizhao.setOnClickListener(new OnClickListener() {
			@SuppressLint("SdCardPath")
			public void onClick(View v) {
				// A new time-based name is chosen per shot; the empty file is created first and
				// made writable for all so the camera app can write into it through EXTRA_OUTPUT.
				imageName = getNowTime()+".jpg";
				File dir = new File(dirPath);
				if (!dir.exists())
					dir.mkdirs();
				ManageLog.i("root path = "+dirPath);
				File file = new File(dirPath+imageName);
				try {
					file.createNewFile();
					file.setWritable(true, false);
				} catch (IOException e) {
					ManageLog.i(e.getMessage());
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				Uri imageUri = Uri.fromFile(file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				intent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());
				intent.putExtra("noFaceDetection", true);
				startActivityForResult(intent, 1);
				dlg.cancel();
			}
		});
		TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
		tv_xiangce.setText("相册");
		tv_xiangce.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The gallery result comes back as a content Uri, which updatePhoto resolves
				// through getRealPathFromURI.
				imageName = getNowTime()+".jpg";
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, 2);
				dlg.cancel();
			}

		});
	}
	/**
	 * The scanner receiver is unregistered only if MyHandler has not already done so, which sets
	 * the field to null.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDestroyed = true;
		if (mScanReceiver != null) {
			unregisterReceiver(mScanReceiver);
		}
	}
	
	/**
	 * Forwards media-scanner start and finish broadcasts to mScanHandler; the flag check drops
	 * broadcasts after onDestroy.
	 */
	private class ScanSdFilesReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (mDestroyed) {
				return;
			}
			String action = intent.getAction();
			ManageLog.d("ScanSdFilesReceiver action = " + action);
			if (Intent.ACTION_MEDIA_SCANNER_STARTED.equals(action)) {
				mScanHandler.sendEmptyMessage(MSG_MEDIA_SCAN_STARTED);
			}

			if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(action)) {
				mScanHandler.sendEmptyMessage(MSG_MEDIA_SCAN_FINISHED);
			}

		}

	}
	
	 /**
	  * Holds the activity through a WeakReference, so queued messages do not keep a destroyed
	  * activity alive; each message first checks the reference and drops itself when it is gone.
	  */
	 private static class MyHandler extends Handler {

			private WeakReference<SecureActivity> mActivityRef;
			private boolean mCancel = false;
			private int mScanCnt = 0;

			public MyHandler(Looper looper, SecureActivity activity) {
				super(looper);
				mActivityRef = new WeakReference<SecureActivity>(activity);
			}

			@Override
			public void handleMessage(Message msg) {
				final SecureActivity activity = mActivityRef.get();
				if (activity == null) {
					return;
				}
				switch (msg.what) {
				// Saves the image behind the Uri in msg.obj into the media store.
				case MSG_SAVE_GALLERY:
					Uri imagePath = (Uri) msg.obj;
					activity.saveImageToGallery(activity,imagePath);
					break;
				case MSG_MEDIA_SCAN_STARTED:
					// Clears any earlier cancel so the matching finish message can go on to crop.
					mCancel = false;
					ManageLog.i("开始刷新sd卡");
					break;
				// On finish the receiver is unregistered once and set to null so onDestroy does
				// not unregister it twice; if the current image file exists, a 480 by 480 crop is
				// started.
				case MSG_MEDIA_SCAN_FINISHED:
					if (activity.mScanReceiver != null) {
						activity.unregisterReceiver(activity.mScanReceiver);
						activity.mScanReceiver = null;
					}
					if (mCancel) {
						return;
					}
					File file = new File(activity.dirPath+"/"+activity.imageName);
					
					Uri imageUri = Uri.fromFile(file);
					if (file != null && file.exists()) {
						activity.startPhotoZoom(imageUri,480,480);
					}
					break;
				}
			}
		}
	
	   /**
	    * Returns null on any failure, including OutOfMemoryError for large images, so callers must
	    * allow for a null bitmap.
	    */
	   private Bitmap getBitmapFromUri(Context context, Uri uri) {
	        try {
	             Bitmap mBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
	             return mBitmap;
	        } catch (OutOfMemoryError e) {
	        	ManageLog.d("getBitmapFromUri OutOfMemoryError" + e.getMessage());
	        } catch (Exception e) {
	       	ManageLog.d("getBitmapFromUri Exception" + e.getMessage());

	        }
	        return null;
	   }
	   /**
		 * 保存图片到图库
		 */
		private void saveImageToGallery(Context context,Uri imagePath) {
	        // Inserts the decoded bitmap into the media store under a millisecond file name, then
	        // broadcasts a scan request for the source Uri so galleries see it.
	        Bitmap bmp = getBitmapFromUri(context, imagePath);
	        // 首先保存图片
	        String fileName = System.currentTimeMillis()+".jpg";
	        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, "");
	        // 最后通知图库更新
	        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(imagePath);
            context.sendBroadcast(intent);
		}
		/**
		 * Registers ScanSdFilesReceiver once for file-scheme scanner events, then broadcasts
		 * MEDIA_MOUNTED on external storage to start a scan. Returns false only if the broadcast
		 * throws; the arguments are not read.
		 */
		private boolean manualRefreshSDCard(Uri uri, int requestCode) {
			if (mScanReceiver == null) {
				IntentFilter intentFilter = new IntentFilter(
						Intent.ACTION_MEDIA_SCANNER_STARTED);
				intentFilter
						.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
				intentFilter.addDataScheme("file");
				mScanReceiver = new ScanSdFilesReceiver();
				registerReceiver(mScanReceiver, intentFilter);
			}

			try {
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
						.parse("file://"
								+ Environment.getExternalStorageDirectory())));
			} catch (Exception e) {
				ManageLog.d(e.getMessage());
				return false;
			}

			return true;
		}

		/**
		 * 判断SDCard是否存在
		 * 
		 * @return boolean
		 */
		private boolean isSDCARDMounted() {
			// Delegates to SdCardUtils; getTempFile uses it as a gate before touching dirPath.
			return SdCardUtils.checkSDCardStatus();
		}

		/**
		 * 获取 filename 对应的 file
		 * 
		 * @param filename
		 *            文件名
		 * @return
		 */
		private File getTempFile(String filename) {
			// Returns null when the card is not mounted or the name is null; otherwise it creates
			// the parent folder and an empty file if missing, logging rather than throwing on
			// IOException.
			File f = null;
			if (isSDCARDMounted() && null != filename) {
				f = new File(dirPath, filename);
				if (!f.getParentFile().exists()) {
					f.getParentFile().mkdirs();
				}

				try {
					if (f.exists()) {
						Log.i(TAG, "f.exists()");
					} else {
						boolean sucess = f.createNewFile();
						Log.i(TAG, "f.createNewFile(): " + sucess);
					}
				} catch (IOException e) {
					Log.d(TAG, "getTempFile IOException", e);
				}
			}
			return f;
		}

		/**
		 * 获取 filename 对应的 Uri
		 * 
		 * @param filename
		 *            文件名
		 * @return
		 */
		private Uri getTempUri(String filename) {
			// File form of getTempFile: updatePhoto passes imageName here for camera and crop
			// results, which were written to the same path.
			Uri uri = null;
			File f = getTempFile(filename);
			if (null != f) {
				uri = Uri.fromFile(f);
			}
			return uri;
		}

		@SuppressWarnings("deprecation")
		public String getRealPathFromURI(Uri contentUri) {
			String result = null;
			if (contentUri.getScheme().toString().compareTo("content") == 0) {
				String[] proj = { MediaStore.Audio.Media.DATA };
				Cursor cursor = null;
				try {
					ContentResolver cr = this.getContentResolver();
					if(cr==null) return null;
					cursor = cr.query(contentUri, proj, null, null, null);
					if(cursor==null) {
						return null;
					}
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
					if (cursor.moveToFirst()) {
						result = cursor.getString(column_index);
					}
				} catch (Exception e) {
					return null;
				} finally{
					if(cursor!=null)
					cursor.close();
				}
			} else if (contentUri.getScheme().compareTo("file") == 0) {
				result = contentUri.toString().replace("file://", "");
			}
			return result;
		}
	   /**
	    * Picks the larger rounded ratio of image size to target size. Example: 3000 by 4000
	    * against 1080 by 1920 gives round(2.08) = 2 and round(2.78) = 3, so 3; an image within
	    * both bounds keeps 1.
	    */
	   private static int calculateInSampleSize(BitmapFactory.Options options,
				int reqWidth, int reqHeight) {
			// 源图片的高度和宽度

			int height = options.outHeight;
			int width = options.outWidth;
			int inSampleSize = 1;

			if (height > reqHeight || width > reqWidth) {
				// 计算出实际宽高和目标宽高的比率
				final int heightRatio = Math.round((float) height / (float) reqHeight);
				final int widthRatio = Math.round((float) width / (float) reqWidth);
				// 选择宽和高中较大的比率作为inSampleSize的值
				inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
			}
			return inSampleSize;
		}
	  /**
	   * Current capture name; it links the camera file, the crop output and MyHandler's lookup, so
	   * it must not change while a capture or crop is open.
	   */
	  private String imageName;
	  /**
	   * Local paths picked for each slot; they stay null until updatePhoto fills them, which
	   * submit() and update() check for.
	   */
	  private String personalPhoto;
	  private String personalCardPhoto;
	  private String bussinessPhoto;
	  private String bussinessOwnerPhoto;
	  private String creditPhoto;
	  private String cardNoImageUrl;
	  
	@SuppressLint("SdCardPath")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; a cancelled camera, gallery or picker leaves every
		// field unchanged.
		if(resultCode == RESULT_OK){
			switch(requestCode){
			// The camera wrote to dirPath + imageName, so updatePhoto(null) rebuilds that path
			// from imageName rather than reading the returned intent.
			case 1://拍照
				ManageLog.i("imageName = "+imageName+" ; dirPath = "+dirPath);
				updatePhoto(null);
				break;
			// Gallery picks arrive as a content Uri in data; with no data nothing is stored.
			case 2:
				if(data!=null){
					updatePhoto(data.getData());
				}
				break;
			// Crop output overwrites the same imageName file, so it is read back the same way as a
			// camera shot.
			case 3:
				updatePhoto(null);
				break;
			case 4:
				// Replaces the person category list with the parsed JSON; an empty or missing
				// extra keeps the old list.
				String selProfession = data.getStringExtra("professions");
				if(selProfession!=null&&!"".equals(selProfession)){
					personSelProfessionList = JSON.parseArray(selProfession, Profession.class);
					String name = "";
					for (int i = 0; i < personSelProfessionList.size(); i++) {
						if(i>0&&i<personSelProfessionList.size()){
							name+=",";
						};
						name+=personSelProfessionList.get(i).getValue();
					}
				}
				break;
			case 5:
				String selProfession1 = data.getStringExtra("professions");
				if(selProfession1!=null&&!"".equals(selProfession1)){
					// Joins the names for display: values "Tea" and "Coffee" give "Tea,Coffee",
					// shown in the business category field.
					bussinessSelProfessionList = JSON.parseArray(selProfession1, Profession.class);
					String name = "";
					for (int i = 0; i < bussinessSelProfessionList.size(); i++) {
						if(i>0&&i<bussinessSelProfessionList.size()){
							name+=",";
						};
						name+=bussinessSelProfessionList.get(i).getValue();
					}
					bussinessProfessionEt.setText(name);					
				}
				break;
			}

		super.onActivityResult(requestCode, resultCode, data);
		
		}

	}
	/**
	 * A camera or crop result passes null, so the path is rebuilt from imageName. If no path is
	 * found, no slot is filled.
	 */
	private void updatePhoto(Uri uri){
		String filePath = getRealPathFromURI(uri==null?getTempUri(imageName):uri);
		if(filePath!=null){
		ManageLog.i("image file path = "+filePath+"; imageName = "+imageName+" ; dirPath = "+dirPath);
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the image size, so calculateInSampleSize can choose a step
		// before any pixels are loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// Scales against the screen size, so the preview bitmap is no larger than the screen
		// needs.
		options.inSampleSize = calculateInSampleSize(options,
				PhoneInfoUtils.getScreenWidth(SysApplication.getAppContext()),
				PhoneInfoUtils.getScreenHeight(SysApplication.getAppContext()));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		// Routes the path and preview by selType: slots 1 to 4 also hide the hint field and show
		// the image, slot 5 only keeps the path.
		if(selType == 1){
			personalPhoto = filePath;
		    personPhotoEt.setVisibility(View.GONE);
			personPhotoIv.setImageBitmap(bitmap);
			personPhotoIv.setVisibility(View.VISIBLE);
		}else if(selType == 2){
			personalCardPhoto = filePath;
		    personCardPhotoEt.setVisibility(View.GONE);
			personCardPhotoIv.setImageBitmap(bitmap);
			personCardPhotoIv.setVisibility(View.VISIBLE);
		}else if(selType == 3){
			bussinessPhoto = filePath;
		    bussinessPagePhotoEt.setVisibility(View.GONE);
		    bussinessPagePhotoIv.setImageBitmap(bitmap);
		    bussinessPagePhotoIv.setVisibility(View.VISIBLE);
		}else if(selType == 4){
			bussinessOwnerPhoto = filePath;
			bussinessOwnerPhotoEt.setVisibility(View.GONE);
		    bussinessOwnerPhotoIv.setImageBitmap(bitmap);
		    bussinessOwnerPhotoIv.setVisibility(View.VISIBLE);
		}else if(selType == 5){
		      creditPhoto = filePath;
		}
		}
	}
	/**
	 * 裁剪图片，结果保存到SD卡
	 */
	@SuppressLint("SdCardPath")
	private void startPhotoZoom(Uri uri, int outputX,int outputY) {
		// Asks a crop activity for a square result of outputX by outputY written over the current
		// imageName file, with no data returned in the intent; the result comes back as request
		// code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);

		intent.putExtra("return-data", false);
		File dir = new File(dirPath);
		if(!dir.exists()) dir.mkdirs();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dirPath,imageName)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, 3);
	}
	 @SuppressLint("SimpleDateFormat") 
	 private String getNowTime(){
		 Date date = new Date(System.currentTimeMillis());
		 SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
		 String time = dateFormat.format(date);
		 return time;		 
	 }
}
