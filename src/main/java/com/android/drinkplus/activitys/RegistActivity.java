/*
 * Drives phone-number registration and password reset on one screen. onResume reads the "type"
 * extra into is_forget_password, which sets the title and later makes register() choose the reset
 * endpoint (PUT) for "forget" or the registration endpoint (POST) otherwise. sendMsg() posts the
 * phone number to the SMS endpoint and starts the anonymous Handler, which runs a 60-second
 * countdown on the send button. A successful server reply passes its "data" object to
 * register(JSONObject), which stores it as the local User. TextChange keeps the submit button
 * enabled only while all four inputs hold text.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.java.Checkphone;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.DesUtil;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.NetWorkUtil;
import com.android.drinkplus.views.ClearableEditTextWithIcon;
import com.android.drinkplus.views.DialogMaker;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends Activity {

       Button btn_sendMsg;
	   Button btn_next; //注册按钮
       ImageView iv_back;//返回箭头
       TextView tv_title; //显示标题
       ProgressDialog dialog;
    
       String is_forget_password;
       /**
        * Activity reference for the anonymous listeners and server callbacks, where a plain this
        * would mean the inner object.
        */
       private Context THIS = this;
       private TextView xy;//协议
       private CheckBox xy_checkbox;
       private ClearableEditTextWithIcon et_usertel,et_password2,et_password1,et_code;
   	   private Resources res;
       @Override
       protected void onDestroy() {
           super.onDestroy();
           // Drops pending countdown ticks, so the self-rescheduling what=3 message stops posting
           // to a destroyed screen.
           handler.removeCallbacksAndMessages(null);
       }

       Handler handler = new Handler(){

    		// Seconds left. It lives in the handler, so it keeps its value between messages, and
    		// it is only reset to 60 once it reaches 0.
    		int time = 60;
    		@Override
    		public void handleMessage(Message msg) {
    			switch(msg.what){
    			// what=1 starts a countdown. The button is disabled so that a second request or a
    			// second tick chain cannot begin.
    			case 1:
    				btn_sendMsg.setEnabled(false);
    				handler.sendEmptyMessage(3);
    				break;
    			case 2:
    				btn_sendMsg.setEnabled(true);
    				btn_sendMsg.setText("重新获取验证码");
    				break;
    			// Each tick shows time and then decrements it, so a tap shows 60, 59 … 1 one
    			// second apart. The tick after 1 finds 0, resets to 60 and sends what=2, which
    			// re-enables the button about 60 seconds after the tap.
    			case 3:
    				if (time == 0) {
    					time = 60;
    					handler.sendEmptyMessage(2);
    					break;
    				}
    				btn_sendMsg.setText(time+"");
    				handler.sendEmptyMessageDelayed(3, 1000);
    				time--;
    				break;
    			// what=0 comes from sendMsg() when the phone field is empty.
    			case 0:
    				Toast.makeText(THIS,"请先输入手机号",Toast.LENGTH_LONG).show();
    				break;
    			default:
    				break;
    			}
    			
    			
    		}
    	};

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        res = getResources();
        tv_title = (TextView) findViewById(R.id.tv_title);
        xy_checkbox = (CheckBox) findViewById(R.id.checkbox_xcb);
        dialog = new ProgressDialog(THIS);
        
        et_usertel=(ClearableEditTextWithIcon) findViewById(R.id.edit_login_account);
        et_usertel.setDeleteImage(R.drawable.bg_delete);
        
        btn_sendMsg = (Button) findViewById(R.id.btn_sendMsg);
        xy = (TextView) findViewById(R.id.xy);
        //弹出对话框显示协议内容
        xy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder=new AlertDialog.Builder(RegistActivity.this);
				builder.setMessage("香草帮协议");
				builder.show();
			}
		});

        xy_checkbox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (xy_checkbox.isChecked()) {
					Toast.makeText(RegistActivity.this, "同意", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(RegistActivity.this, "请同意", Toast.LENGTH_SHORT).show();
				}
			  }
			
		});

        btn_sendMsg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendMsg();
			}
		});
        
        et_code=(ClearableEditTextWithIcon) findViewById(R.id.et_code);
        et_password1=(ClearableEditTextWithIcon) findViewById(R.id.edit_password1);
        et_password2=(ClearableEditTextWithIcon) findViewById(R.id.edit_password2);
        
        et_code.setDeleteImage(R.drawable.bg_delete);
        et_password1.setDeleteImage(R.drawable.bg_delete);;
        et_password2.setDeleteImage(R.drawable.bg_delete);;
        
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				register();
			}
		});
        
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // The back arrow starts the login screen; finish() is not called here.
				 Intent intent = new Intent(RegistActivity.this,NewLoginActivity.class);
				 startActivity(intent);
				
			}
		});
        
       
        et_usertel.addTextChangedListener(new TextChange());
        et_password1.addTextChangedListener(new TextChange());
        et_password2.addTextChangedListener(new TextChange());
        et_code.addTextChangedListener(new TextChange());
    }
    @Override
	protected void onResume() {
		super.onResume();
		// Re-read on each resume. Only "forget" changes which endpoint register() calls; "modify"
		// shares its title but still takes the registration branch. A missing or empty extra
		// leaves the layout's title.
		is_forget_password = getIntent().getStringExtra("type");
		if(!TextUtils.isEmpty(is_forget_password)){
			if(is_forget_password.equals("forget")){
				tv_title.setText("修改密码");
			}else if(is_forget_password.equals("modify")){
				tv_title.setText("修改密码");
			}else{
				tv_title.setText("注册");
			}
		}
	}
    
    //注册。。。。。。。。。。
private void register() {
        
	    // Nothing is sent unless every field check passes. The network check comes next, so the
	    // progress dialog is only shown for a request that is actually made.
	    if(checkContentValid(true)){
			if(!NetWorkUtil.isNetAvailable(THIS)){
				Toast.makeText(THIS, "网络不可用",Toast.LENGTH_SHORT).show();
				return;
			}
			DialogMaker.showProgressDialog(this, getString(R.string.registering), false);
	        String code = et_code.getText().toString();
	        String account = et_usertel.getText().toString();
	        String password1 = et_password1.getText().toString();
	        et_password2.getText().toString();
	     	Map<String, String> map = new HashMap<String, String>();
			map.put("code",code);
			map.put("mobile", account);
			try {
				// Only the first password is sent, encrypted by DesUtil. If encryption throws, the
				// trace is printed and the request goes out with no password entry.
				map.put("password", DesUtil.encrypt(password1));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if("forget".equals(is_forget_password)){ //该用户忘记密码后 再次初始化其密码
				LoadDataFromServer registerTask =
						new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/yuandi/shop/forgetpassword", map);
				registerTask.getDataByPut(new LoadDataFromServer.DataCallBack() {
	
					@SuppressLint("ShowToast")
					@Override
					public void onDataCallBack(JSONObject data) {
						try {
							// fastjson's getInteger yields null when "code" is absent, so the
							// unboxing throws and the catch still dismisses the progress dialog.
							int code = data.getInteger("code");
							if(code==0){
								Toast.makeText(THIS, "修改密码成功...", Toast.LENGTH_SHORT).show();
								JSONObject json	=	data.getJSONObject("data");
								// Code 0 stores the returned account locally. Codes other than
								// those listed get no message, but the dialog is still dismissed
								// below.
								register(json);
							}else if(code==105){
								Toast.makeText(THIS, "账号或密码错误...", Toast.LENGTH_SHORT).show();
							}else if(code==106){
								Toast.makeText(THIS, "账号进入黑名单...", Toast.LENGTH_SHORT).show();
							}else if(code==109){
								Toast.makeText(THIS, "手机号未注册...", Toast.LENGTH_SHORT).show();
							}else if(code==102){
								Toast.makeText(THIS, "验证码错误...", Toast.LENGTH_SHORT).show();
							}else if(code==108){
								Toast.makeText(THIS, "手机号已注册...", Toast.LENGTH_SHORT).show();
								ManageLog.i("手机号已注册...");
							}
							DialogMaker.dismissProgressDialog();
						} catch (Exception e) {
							DialogMaker.dismissProgressDialog();
							e.printStackTrace();
						}
					}
				});
			}else{
				LoadDataFromServer registerTask =
						new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/yuandi/shop/register", map);
				
				registerTask.getDataByPost(new LoadDataFromServer.DataCallBack() {
	
					@SuppressLint("ShowToast")
					@Override
					public void onDataCallBack(JSONObject data) {
						try {
							int code = data.getInteger("code");
							if(code==0){
								Toast.makeText(THIS, "注册成功", Toast.LENGTH_SHORT).show();
								//注册成功之后跳转到登录页面
								Intent intent = new Intent(THIS,NewLoginActivity.class);
								// The login screen is started before the reply's data is stored,
								// so an exception in register(json) lands in the catch after
								// navigation.
								THIS.startActivity(intent);
								JSONObject json	=	data.getJSONObject("data");
								register(json);
							}else if(code==105){
								Toast.makeText(THIS, "账号或密码错误...", Toast.LENGTH_SHORT).show();
								ManageLog.i("账号或密码错误...");
							}else if(code==106){
								Toast.makeText(THIS, "账号进入黑名单...", Toast.LENGTH_SHORT).show();
								ManageLog.i("账号进入黑名单...");
							}else if(code==109){
								Toast.makeText(THIS, "手机号未注册...", Toast.LENGTH_SHORT).show();
								ManageLog.i("手机号未注册...");
							}else if(code==102){
								Toast.makeText(THIS, "验证码错误...", Toast.LENGTH_SHORT).show();
								ManageLog.i("验证码错误");
							}else if(code==108){
								Toast.makeText(THIS, "手机号已注册...", Toast.LENGTH_SHORT).show();
								ManageLog.i("手机号已注册...");
							}
							DialogMaker.dismissProgressDialog();
						} catch (Exception e) {
							DialogMaker.dismissProgressDialog();
							e.printStackTrace();
						}
					}
				});
			}
		}
	}
    //注册。。。。。
    public void register(JSONObject json){
    	// A missing "id" gives 0 from getIntValue rather than throwing.
    	int id = json.getIntValue("id"); //id
    	String GUID = json.getString("GUID");//用户惟一ID
    	String name = json.getString("name");//真实姓名
    	String bornDate = json.getString("bornDate");//生日
    	String headImage	=	json.getString("headImage");
    	String token	=	json.getString("token");
    	String mobile = et_usertel.getText().toString().trim();
        String password = et_password1.getText().toString().trim();
        
        User user = new User();
        // fastjson maps the whole reply object onto User; password and workID are then overwritten
        // from the form and the id field.
        user = JSON.parseObject((json.toString()),User.class);
        // The stored password is the trimmed plain form text, while the request sent the untrimmed
        // text, encrypted. A typed " abc123 " is sent as typed but saved as "abc123".
        user.setPassword(password);
        user.setWorkID(id);
        // Existing User records are deleted before the save, so the new record is not among those
        // removed.
        SysApplication.getDB().deleteAll(User.class);
        SysApplication.getDB().save(user);
    }

    /**
     * Checks run in the order phone, length, match, code, agreement. The first failure shows its
     * toast and yields false. tipError only gates the length toast.
     */
    private boolean checkContentValid(boolean tipError) {
    	boolean res = false;
		String account = et_usertel.getText().toString();
		
		if(!Checkphone.isMobileNO(account)){
			Toast.makeText(this,"请输入正确手机号码",Toast.LENGTH_SHORT).show();
			return false;
		}
		
		String password1 = et_password1.getText().toString();
		String password2 = et_password2.getText().toString();
		// The first password must be 6 to 20 characters inclusive: 5 fails, 20 passes, 21 fails.
		if(et_password1.length()<6||et_password1.length()>20){
			if(tipError){
				Toast.makeText(this, R.string.register_password_tip, Toast.LENGTH_SHORT).show();
			}
		}else if(!password1.equals(password2)){
			Toast.makeText(this, "两次密码输入不相同，请重新输入", Toast.LENGTH_LONG).show();
		}else if(TextUtils.isEmpty(et_code.getText().toString())){
			Toast.makeText(this, "请重新输入验证码", Toast.LENGTH_LONG).show();
		}else if(!xy_checkbox.isChecked()){
			Toast.makeText(this, "请同意", Toast.LENGTH_SHORT).show();
		}else{
			res = true;
		}
		return res;
	}
    /**
	 * 发送短信
	 */
	void sendMsg(){
		// Lower-casing leaves digit strings unchanged. Unlike register(), this only checks that
		// the field is not empty; it does not validate the phone format.
		String account = et_usertel.getEditableText().toString().toLowerCase();
	    if(TextUtils.isEmpty(account)){
	    	ManageLog.i("手机号为空");
	    	handler.sendEmptyMessage(0);
	    }else{
	    	Map<String, String> map = new HashMap<String, String>();
			map.put("mobile", account);
			LoadDataFromServer task = 
					new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/yuandi/sms?type=register", map);
			task.getDataByPost(new LoadDataFromServer.DataCallBack() {
				@Override
				public void onDataCallBack(JSONObject data) {
					// The reply is only logged; it has no effect on the countdown.
					try {
						ManageLog.i("登录接口返回数据："+data);
						
					} catch (Exception e) {
						ManageLog.i(e.getMessage());
						e.printStackTrace();
					}
				}
				
			});
	    	// The countdown starts as soon as the request is queued, without waiting for the
	    	// server's reply.
	    	handler.sendEmptyMessage(1);
	    }
	    
		
	}
	/**
	 * One instance is attached to each input. It holds no state, so all instances behave the same.
	 */
	class TextChange implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		@Override
		public void onTextChanged(CharSequence cs, int start, int before,
				int count) {

			boolean Sign2 = et_usertel.getText().length() > 0;

			boolean Sign3 = et_password1.getText().length() > 0;
			boolean Sign4 =et_password2.getText().length() > 0;
			boolean Sign5=et_code.getText().length()> 0;
			// Non-short-circuit & reads all four lengths. The button is on only when every field
			// is non-empty; for example, an empty code field keeps it off.
			if (Sign2 & Sign3 & Sign4 & Sign5) {
				btn_next.setEnabled(true);
			} else {
				btn_next.setEnabled(false);
			}
			
		}
	}
  
}
