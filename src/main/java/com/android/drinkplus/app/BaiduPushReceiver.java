/*
 * Handles callbacks from the Baidu push service. When binding succeeds and a user is logged in, it
 * uploads the binding identifiers to the server using that user's token. Each pass-through message
 * is parsed from comma-separated key:value pairs and stored as a MessageInfo record. The message
 * is then broadcast under an action chosen by its type and announced with sound, vibration and a
 * status-bar notification. Types 11 and 12 also start a re-login through updateUserInfo, which
 * replaces the stored User and broadcasts PUSH_MSG_Jungle on success. The remaining callbacks only
 * log or show a toast.
 */
package com.android.drinkplus.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.activitys.MainActivity;
import com.android.drinkplus.beans.MessageInfo;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.DesUtil;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.views.DialogMaker;
import com.baidu.android.pushservice.PushMessageReceiver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Baidu Push service Receiver for app
 */
public class BaiduPushReceiver extends PushMessageReceiver {
	
    /**
     * Intent actions for the broadcasts sent here, used as written; a receiver matches only if it
     * registers the identical string, character for character.
     */
    public static String  PUSH_MSG_VoteOrder = "com.caomeiCommunity.baidupush.VoteOrder ";
    public static String  PUSH_MSG_ChooseOrder = "com.caomeiCommunity.baidupush.ChooseOrder";  
    public static String  PUSH_MSG_CreateOrder= "com.caomeiCommunity.baidupush.CreateOrder ";
    public static String  PUSH_MSG_Jungle= "com.caomeiCommunity.baidupush.shenghe ";
	
	/**
	 * Set to true only in onBind when a user is logged in, and never set back to false in this
	 * class, since onUnbind only logs.
	 */
	public static boolean isBind = false;
	
	/**
	 * Shared by the callbacks and read again from SysApplication before each use, so it holds
	 * whoever is logged in at that moment.
	 */
	User user;
	/** 消息通知管理*/
	private NotificationManager m_Manager;
	/** 震动器定义*/
	private Vibrator vibrator ;
	/** app通知*/
	private Notification m_Notification ;
	/** 意图传递*/
	private PendingIntent m_PendingIntent ;
	/**铃声*/
	private MediaPlayer mMediaPlayer=null;

	/**
	 * Push Service 返回绑定结果，已登录时把绑定参数上传给服务器。
	 */
    @Override
    public void onBind(Context context,
            int errorCode,
            String appid,
            String userId,
            String channelId,
            String requestId) {
    	String responseString = "有消息达到: arg1 = " + errorCode +  "  ; appid = " + appid + " ; userId = " + userId +
    			" ; channelId = " + channelId + " ; requestId = " + requestId;
    	ManageLog.i(responseString);
    	
    	// Without a logged-in user the binding is only logged: nothing is uploaded and isBind
    	// keeps its value.
    	user = SysApplication.getInstance().getUser_2();
    	
    	if(user==null){
    		ManageLog.i("user = null,无法绑定百度推送");
    	}else{
    	
    	isBind = true;
    	
    		 //上传关键参数给服务器
        	Map<String, String> map = new HashMap<String, String>();
        	
        	map.put("app_id", appid);
        	map.put("channel_id", channelId);
        	map.put("user_id", userId);
        	map.put("phone_type", "3");
        	
    		// The token goes into the URL query string, and the four map entries are sent through
    		// getDataByPut.
    		LoadDataFromServer task = new LoadDataFromServer(context,Constants.SERVER_URLL + "/app/shop/push"+"?token="+user.getToken(), map);
			task.getDataByPut(new LoadDataFromServer.DataCallBack() {
				@Override
				public void onDataCallBack(JSONObject data) {
					try{
						ManageLog.i("接口返回数据："+data);
						// getInteger returns a boxed value, so a missing "code" or a null response
						// throws here; the catch below logs it.
						int code = data.getInteger("code");
						if(code == 0){
							data.getJSONObject("data");
						}else{
							ManageLog.i("服务器繁忙请重试..");
							return;
						}
					}catch(Exception e){
						ManageLog.i(e.getMessage());
						e.printStackTrace();
					}
				}
			});

    	
    	}
    }

    @Override
    public void onDelTags(Context context,
            int errorCode,
            List<String> successTags,
            List<String> failTags,
            String requestId) {
    	String responseString = "有消息达到: arg1 = " + errorCode +  "  ; arg2 = " + successTags;
    	ManageLog.i(responseString);
    }
    
    //list标签
    @Override
    public void onListTags(Context context,
            int errorCode,
            List<String> tags,
            String requestId) {
    	String responseString = "有消息达到: arg1 = " + errorCode +  "  ; arg2 = " + tags;
    	ManageLog.i(responseString);
    }
    
    //透传消息
    @Override
    public void onMessage(Context context,
            String message,
            String customContentString) {
    	String responseString = "有消息达到: arg1 = " + message +  "  ; arg2 = " + customContentString;
    	ManageLog.i(responseString);
    	// Pass-through messages are the only payloads parsed here; handlerMsg2Broadcast does all
    	// the storing and alerting.
    	handlerMsg2Broadcast(context, message);   
    }
    
    
    /**
     * 解析推送消息（逗号分隔的 key:value），保存消息，发送广播并弹出通知
     * @param context
     * @param msg
     */
    	private void handlerMsg2Broadcast(Context context, String msg) {
    		// A null or empty message does nothing: no record, no broadcast and no notification.
    		if(!TextUtils.isEmpty(msg)){
    			String type = "";
    			String orderGuid = "";
    			String shopGuid = "";
    			String message = "";
    			// Example: "type:3,orderGuid:A1,message:New order" gives type "3", orderGuid "A1"
    			// and message "New order". Each piece takes everything after its first colon. A
    			// piece with no colon keeps its whole text, because indexOf returns -1 and adding
    			// 1 gives 0. A later duplicate key overwrites an earlier one, and message text is
    			// cut at its first comma.
    			String[] strs = msg.split(",");
    			if(strs!=null&&strs.length>0){
    				for(String str:strs){
    					// The order of the tests matters. They match substrings, so a piece
    					// containing both "type" and "message" is taken as the type, and a
    					// helpGuid value overwrites shopGuid.
    					if(str.contains("type")){
    						type = str.substring(str.indexOf(":")+1);
    					}else if(str.contains("orderGuid")){
    						orderGuid = str.substring(str.indexOf(":")+1);
    					}else if(str.contains("shopGuid")){
    						shopGuid = str.substring(str.indexOf(":")+1);
    					}else if(str.contains("message")){
    						message = str.substring(str.indexOf(":")+1);
    					}else if(str.contains("helpGuid")){
    						shopGuid = str.substring(str.indexOf(":")+1);
    					}
    				}
    			}
    			ManageLog.i("type = "+type+" ; orderGuid = "+orderGuid+" ; shopGuid = "+shopGuid+" ; message = "+message);
    			
				Intent intent = new Intent();
				MessageInfo info = new MessageInfo();
				info.setOrder_guid(orderGuid);
				info.setOrder_name(message);
				// If no user is logged in, the record is still saved, with a null user guid.
				user = SysApplication.getInstance().getUser_2();
				info.setUser_guid(user == null ? null : user.guid);
				//发送日期
        		 Date currentTime = new Date();  
 	             // Local time at the moment of receipt, stored as the record's date.
 	             SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
 	             String dateString = formatter.format(currentTime);
				info.setData(dateString);
    			// Type "1" maps to the CreateOrder action and stored type 0, and "3" maps to
    			// ChooseOrder and stored type 1. Types "11" and "12" start a re-login and set no
    			// action, as does any other type. The record is saved whatever the type is.
    			if("1".equals(type)){
    				intent.setAction(PUSH_MSG_CreateOrder);
    				info.setType(0);
    			}else if("3".equals(type)){
    				intent.setAction(PUSH_MSG_ChooseOrder);
    				info.setType(1);
    			}else if("11".equals(type)){
    				updateUserInfo(context);
    			}else if("12".equals(type)){
    				updateUserInfo(context);
    			}
    			SysApplication.getDB().save(info);
    			
    			// The broadcast always carries the orderGuid extra, which is empty when the
    			// payload had none.
    			intent.putExtra("orderGuid", orderGuid);
    			context.getApplicationContext().sendBroadcast(intent);
    			
    			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    			// Takes the device out of silent or vibrate mode so the sound is heard, and the
    			// setting stays changed after this method returns.
    			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    			PlaySound(context);
    			vibrator =(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
    			// Vibrates for 1500 ms, alongside the sound.
    			vibrator.vibrate(1500);
    			
    			m_Manager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE); 
        		// Every message uses the fixed id 8090, so the newest notification replaces the
        		// previous one instead of stacking.
        		m_Manager.cancel(8090);
        		/* 将被触发的Intent */
        		Intent intent_activity = new Intent(context,MainActivity.class); 
        		// Tapping the notification opens MainActivity with the parsed order guid.
        		intent_activity.putExtra("order_guid", orderGuid);
        		/* 建立PendingIntent作为设定递延启动的意图 */ 
        		m_PendingIntent = PendingIntent.getActivity(context, 0, intent_activity, PendingIntent.FLAG_IMMUTABLE); 
        		// This bare Notification only carries the icon and ticker text into the builder
        		// below. For types other than 1, 3, 11 and 12 the ticker stays null.
        		m_Notification = new Notification();
        		/* 设置statusbar显示的icon */
        		m_Notification.icon = R.drawable.ic_launcher; 
        		/* 设置statusbar显示的文字讯息 */
        		if("1".equals(type)){
        			m_Notification.tickerText=message;
    			}else if("3".equals(type)){
    				m_Notification.tickerText=message;
    			}else if("11".equals(type)){
    			// Types 11 and 12 get fixed ticker text, while the content text below is still the
    			// parsed message.
    			String content = "您的商户认证已【审核通过】，可以接单啦，请点击开始接单...";
    				m_Notification.tickerText=content;
    			}else if("12".equals(type)){
    				String content = "您的商户认证审核【未通过】，请修改后重新提交...";
    				m_Notification.tickerText=content;
    			}
        		/* 设置 Notification 的事件讯息 */
        		m_Manager.createNotificationChannel(new NotificationChannel("push", "香草社区", NotificationManager.IMPORTANCE_DEFAULT));
        		// Notification.Builder with a channel id needs the "push" channel created on the
        		// line above.
        		m_Notification = new Notification.Builder(context, "push").setSmallIcon(m_Notification.icon).setTicker(m_Notification.tickerText)
        				.setContentTitle("香草社区").setContentText(message).setContentIntent(m_PendingIntent).build();
        		m_Manager.notify(8090,m_Notification);
			}
    }
    
    
    /*
     * 更新用户信息
     */
    public void updateUserInfo(final Context context) {
		// 上传参数
		user = SysApplication.getInstance().getUser_2();
		ManageLog.i("user = "+user);
		// With no logged-in user, nothing is sent.
		if (user != null) {
			Map<String, String> map = new HashMap<String, String>();
			// Only the request value is lowercased; the stored user keeps its original mobile.
			String mobile = user.mobile.toLowerCase();// 全部字符变成小写
			String password = user.Password;
			map.put("mobile", mobile);
			try {
				// The password is DES-encrypted through DesUtil. If encryption throws, the request
				// is sent without a password entry.
				map.put("password", DesUtil.encrypt(password));
			} catch (Exception e) {
				e.printStackTrace();
			}// 使用des加密
			// 跳转网络登录
			LoadDataFromServer task = new LoadDataFromServer(context,
					Constants.SERVER_URLL + "/app/shop/login", map);
			task.getDataByPost(new LoadDataFromServer.DataCallBack() {
				@Override
				public void onDataCallBack(JSONObject data) {
					ManageLog.i("登录接口返回数据：" + data);
					int code = data.getInteger("code");
					if (code == 0) {
						// 关闭加载框
						DialogMaker.dismissProgressDialog();

						// The server's user object is completed with the old mobile, password and
						// work ID, so the next re-login can reuse them.
						String userStr = data.getString("data");
						User user_new = JSON.parseObject(userStr, User.class);
						user_new.mobile = user.mobile;
						user_new.Password = user.Password;
						user_new.setWorkID(user.getWorkID());
						user = user_new;
						// 数据存储
						SysApplication.getDB()
								.deleteAll(User.class);
						SysApplication.getDB().save(user_new);
						Intent intent = new Intent();
						// Tells listeners that the stored user was refreshed after the review
						// result arrived.
						intent.setAction(PUSH_MSG_Jungle);
		    			context.getApplicationContext().sendBroadcast(intent);
						 
						 
					}
				}
			});
		}
    }
    
    
    
    /*
     * 播放通知铃声
     * @param context
     */ 
    public void PlaySound(Context context)
    {
    	ManageLog.e("正在响铃");
        // Plays the system's default notification sound.
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); 
        // The player is reused across calls. Once playback finishes it is released and nulled, so
        // the next call creates a new one.
        if(mMediaPlayer==null){
        	 mMediaPlayer = new MediaPlayer();
        }
        // Every failure is only printed, so a missing or unplayable sound does not stop the
        // vibration and notification that follow.
        try 
        {
         	/* 复位后才能重新设置数据源 */
         	mMediaPlayer.reset();
         	/* 设置数据源 */
         	mMediaPlayer.setDataSource(context, alert);
         	/* 不循环播放 */
         	mMediaPlayer.setLooping(false);
         	/* 播完即释放 */
         	mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
         		@Override
         		public void onCompletion(MediaPlayer mp) {
         			mp.release();
         			mMediaPlayer = null;
         		}
         	});
         	/* 准备 MediaPlayer */
         	mMediaPlayer.prepare();
         	/* 播放 MediaPlayer */
         	mMediaPlayer.start();
        } 
        catch (IllegalArgumentException err) 
        {
        	
         	err.printStackTrace();
        } 
        catch (SecurityException err) 
        {
         	err.printStackTrace();
        } 
        catch (IllegalStateException err) 
        {
         	err.printStackTrace();
        } 
        catch (IOException err) 
        {
         	err.printStackTrace();
        }
        catch(Exception err){
        	err.printStackTrace();
        }
     }

    
    @Override
    public void onNotificationArrived(Context context,
            String title,
            String description,
            String customContentString) {
    	String responseString = "有消息达到: arg1 = " + title +  "  ; arg2 = " + description + " ; arg3 = " + customContentString;
    	// This callback only shows the title, description and custom content as a long toast.
    	Toast.makeText(context, responseString, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNotificationClicked(Context context,
            String title,
            String description,
            String customContentString) {
    	String responseString = "有消息达到: arg1 = " + title +  "  ; arg2 = " + description ;
    	ManageLog.i(responseString);
    }

    @Override
    public void onSetTags(Context context,
            int errorCode,
            List<String> successTags,
            List<String> failTags,
            String requestId) {
    	String responseString = "有消息达到: arg1 = " + errorCode +  "  ; arg2 = " + successTags;
    	ManageLog.i(responseString);
    }

    @Override
    public void onUnbind(Context context,
            int errorCode,
            String requestId) {
    	String responseString = "有消息达到: arg1 = " + errorCode +  "  ; arg2 = " + requestId;
    	ManageLog.i(responseString);
    }
    
    /**
     * 解析推送消息并打开主界面
     * @param context
     * @param msg
     */
    private void handlerMsg2StartActivity(Context context, String msg){
    	if(!TextUtils.isEmpty(msg)){
    		// Values are read at fixed offsets from each key. For
    		// "type:1,orderGuid:A1,shopGuid:S9", type is the single character 5 places after
    		// "type" ("1"). orderGuid runs from index 17 (7+10) to just before the comma at 19
    		// ("A1"). shopGuid starts at 29 (20+9) and gives "S9".
    		int index1 = msg.indexOf("type");
    		int index2 = msg.indexOf("orderGuid");
    		int index3 = msg.indexOf("shopGuid");
    		ManageLog.i("index1 = "+index1+" ; index2 = "+index2+" ; index3 = "+index3);
    		String type = null;
    		String orderGuid = null;
    		String shopGuid = null;
    		if(index1 >= 0){
    			// Assumes exactly one separator and a one-character type. Longer types are cut to
    			// their first character.
    			type = msg.substring(index1+5, index1+6);
    		}
    		if(index2 >= 0){
    			if(index3 >= 0){
    				orderGuid = msg.substring(index2+10, index3-1);
    			}else{
    				orderGuid = msg.substring(index2+10);
    			}
    		}
    		if(index3 >= 0){
    			shopGuid = msg.substring(index3+9);
    		}
    		ManageLog.i("type = "+type+" ; orderGuid = "+orderGuid+" ; shopGuid = "+shopGuid);
    		
    		
    		
    			Intent intent = new Intent();
    			// NEW_TASK is needed because the activity is started from the application context
    			// rather than from an activity.
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    			intent.putExtra("type", type);
    			// Types 1 and 3 both open MainActivity with the order guid, type 3 also sets the
    			// ChooseOrder action, and any other type starts nothing.
    			if("1".equals(type)){
    				intent.setClass(context.getApplicationContext(), MainActivity.class);
        			intent.putExtra("guid", orderGuid);
        			context.getApplicationContext().startActivity(intent);
    			}else if("3".equals(type)){
    				intent.setAction(PUSH_MSG_ChooseOrder);
    				intent.setClass(context.getApplicationContext(), MainActivity.class);
        			intent.putExtra("guid", orderGuid);
        			context.getApplicationContext().startActivity(intent);
    			}
    	}
    }

}
