/*
 * Shows the merchant's "mine" page: contact number, name, summary, avatar, verification badge, a
 * recommendation count and entry rows into the settings, shop, message, info, feedback and about
 * screens. onCreate registers a receiver for the push broadcast, onCreateView inflates or reuses
 * one cached layout, and onActivityCreated reads the stored user, binds every view and starts the
 * count request. The avatar flow runs showPhotoDialog, then onActivityResult, then startPhotoZoom,
 * then onActivityResult again, then updateAvatarInServer, all sharing the file name held in
 * imageName. Editing the summary also returns through onActivityResult.
 */
package com.android.drinkplus.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.activitys.AboutActivity;
import com.android.drinkplus.activitys.CsActivity;
import com.android.drinkplus.activitys.EditPersonalMemoActivity;
import com.android.drinkplus.activitys.MainActivity;
import com.android.drinkplus.activitys.MessageListActivity;
import com.android.drinkplus.activitys.MyDianPuActivity;
import com.android.drinkplus.activitys.MyUserInfoActivity;
import com.android.drinkplus.activitys.MyWorkCardActivity;
import com.android.drinkplus.activitys.NewLoginActivity;
import com.android.drinkplus.activitys.Renzheng_Activity;
import com.android.drinkplus.activitys.SecureActivity;
import com.android.drinkplus.activitys.SettingActivity;
import com.android.drinkplus.activitys.SuggestActivity;
import com.android.drinkplus.aliyun.OOSManager;
import com.android.drinkplus.app.BaiduPushReceiver;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.baidu.android.pushservice.PushManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.ui.ConversationListFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment{


	TextView tv_fxid;
	TextView tv_count;
	User user;
	Button btn_logout;
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 当通过拍照设置头像时触发的返回码
	private static final int PHOTO_REQUEST_GALLERY = 2;// 当通过相册设置头像时触发的返回码
	private static final int PHOTO_REQUEST_CUT = 3;// 裁剪完成之后触发的返回码
	private static final int UPDATE_NICK = 5; // 修改签名信息
	public static final  String UPDATE_SIGNATURE ="update_signature";
	private String avatar = "";
	private String imageName;// 截图后头像图片名称,这个名称的图片是由app产生的
	private ImageView iv_avatar;
	String fxid;
	ImageView iv_renzheng_icon;
	String nick;
	private View layout;
	private RelativeLayout re_rengzheng, re_work_card,re_xcb,re_fan,re_dianpuu;
	private TextView tv_name,tv_fxidd;
	/**
	 * Directory, ending in a slash, where the camera writes its photo and the cropper writes the
	 * cropped avatar, so file_dir + imageName is the full path.
	 */
	String file_dir = SysApplication.getInstance().getRootPath()+"/image/";//这里是本地存放头像的目录   
	/**
	 * Bound to the looper of the thread that constructs the fragment; handleMessage copies the
	 * shared count string into tv_count after getRecommendCount's callback has set it.
	 */
	Handler handler=new Handler(){
		   @Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				tv_count = (TextView) layout
						.findViewById(R.id.tv_count);
				tv_count.setText(count);
			}
	   };

	   /**
	    * On the push broadcast, re-reads the stored user and re-applies the verification state. It
	    * relies on onActivityCreated having already assigned the views that initRenzhenAndWorkCard
	    * touches.
	    */
	   BroadcastReceiver createReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				ManageLog.i("收到百度推送服务发送的广播");
				String action = intent.getAction();
				ConversationListFragment.isHaveSysMessage=true;
				if (BaiduPushReceiver.PUSH_MSG_Jungle.equals(action)){
					user = SysApplication.getInstance().getUser_2();
					initRenzhenAndWorkCard();
				}
			}
	    };

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tv_fxidd = (TextView) getView().findViewById(R.id.tv_fxidd);
		user = SysApplication.getInstance().getUser_2();
		tv_fxidd.setText("联系方式  "+user.getMobile());
		Log.e("99999999999999999999","联系方式  "+user.getMobile());
		RelativeLayout re_xcb = (RelativeLayout) getView().findViewById(R.id.re_xcb);
		RelativeLayout re_fan = (RelativeLayout) getView().findViewById(R.id.re_fan);
		RelativeLayout re_setting = (RelativeLayout) getView().findViewById(R.id.re_setting);
		re_fan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), SuggestActivity.class));
			}
		});
		re_xcb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(),AboutActivity.class));
			}
		});
		re_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),SettingActivity.class));
			}
		});
		Button btn = (Button) getView().findViewById(R.id.btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),CsActivity.class));
			}
		});
		
		tv_name = (TextView) layout.findViewById(R.id.tv_name);
		// An empty name shows the "unverified merchant" label, and so does initRenzhenAndWorkCard
		// for verified users.
		if (TextUtils.isEmpty(user.name)){
			tv_name.setText("未认证商家");
		}else{
			tv_name.setText(user.name);
		}
		
		tv_fxid = (TextView) layout.findViewById(R.id.tv_fxid);
		if (TextUtils.isEmpty(user.summary)){
			tv_fxid.setText("还没有简介哦,快点击我设置吧！");
		}else{
			tv_fxid.setText(user.summary);
		}
		tv_fxid.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the current summary, a limit of 30 and result code 0 to the editor. The
				// edited text comes back in the "result" extra under request code UPDATE_NICK.
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("mimecontent", user.summary);
				bundle.putInt("num", 30);
				bundle.putInt("resultcode", 0);
				intent.putExtras(bundle);
				intent.setClass(getActivity(), EditPersonalMemoActivity.class);
				startActivityForResult(intent, UPDATE_NICK);
			}
		});
		btn_logout = (Button) getView().findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logout stops Baidu push and blanks the in-memory token, then opens the login
				// screen with CLEAR_TASK|NEW_TASK so the back stack is emptied and the user cannot
				// return here with Back.
				PushManager.stopWork(SysApplication.getAppContext());
				user.token = "";
				Intent intent = new Intent();
				intent.setClass(getActivity(), NewLoginActivity.class);
		   		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		// Looked up in the activity's whole view hierarchy rather than only this fragment's
		// layout.
		iv_renzheng_icon = (ImageView) getActivity().findViewById(R.id.iv_renzheng_icon);
		re_rengzheng = (RelativeLayout) getView().findViewById(R.id.re_rengzheng);
		re_work_card = (RelativeLayout) getView().findViewById(R.id.re_work_card);
		re_dianpuu = (RelativeLayout) getView().findViewById(R.id.dp);


		re_dianpuu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					startActivity(new Intent(getActivity(), MyDianPuActivity.class));

			}
		});

		iv_avatar = (ImageView) getView().findViewById(R.id.iv_avatar);
		// Runs after iv_avatar and the three rows are assigned, since it sets listeners on them
		// and may load the avatar into iv_avatar.
		initRenzhenAndWorkCard();
		RelativeLayout re_message = (RelativeLayout) getView().findViewById(R.id.re_message);
		re_message.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ConversationListFragment.isHaveSysMessage = false;
				startActivity(new Intent(getActivity(), MessageListActivity.class));
			}
		});
		RelativeLayout re_myinfo = (RelativeLayout) getView().findViewById(R.id.re_myinfo);
		re_myinfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MyUserInfoActivity.class));
			}
		});
		iv_avatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPhotoDialog();
			}
		});
		// Glide loads the URL, crops it into a circle and caches both source and result on disk;
		// with no URL the layout's default image stays.
		if (!TextUtils.isEmpty(user.headImage)){
			Glide.with(SysApplication.getAppContext()).load(user.headImage)
					.transform(new GlideCircleTransform(SysApplication.getAppContext()))
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(iv_avatar);					
		}

		getRecommendCount();
	}

	/**
	 * Written by the network callback and read by handler, so the TextView is only touched from
	 * handleMessage.
	 */
	String count="0";
	/**
	 * Fetches the recommendation count with a GET that carries the user token and shows a progress
	 * dialog until the reply arrives. Only code 0 updates the count. A reply without a code makes
	 * the Integer unboxing throw, and that exception, like any other, is only printed; the dialog
	 * is dismissed first in either case.
	 */
	void getRecommendCount(){
		if (user!=null){
			ProgressDialogMaker.showProgressDialog(getActivity());
			LoadDataFromServer task = new LoadDataFromServer(getActivity(), Constants.SERVER_URLL + "/yuandi/shop/recommend/size?token="+user.getToken());
			task.getDataByGet(new LoadDataFromServer.DataCallBack() {
				@Override
				public void onDataCallBack(JSONObject data) {

					try {
						ProgressDialogMaker.dismissProgressDialog();
						ManageLog.i("发布接口返回数据：" + data);
						int code = data.getInteger("code"); // 返回码，0表示正常
						String json = data.getString("data");
						if (code == 0){
							handler.obtainMessage();
							count=json;
							handler.sendEmptyMessage(0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}

	}

	/**
	 * Chooses the row targets by user.getStatus(): 1 shows the badge, refreshes name and avatar,
	 * and sends verification to Renzheng_Activity; 0 hides the badge with the same targets; any
	 * other value hides the badge, sends verification to SecureActivity and sets the shop row's
	 * listener again.
	 */
	private void initRenzhenAndWorkCard(){

			if (user.getStatus()==1){
				// 已认证
				iv_renzheng_icon.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(user.name)){
					tv_name.setText("未认证商家");
				}else{
					tv_name.setText(user.name);
				}
				if (!TextUtils.isEmpty(user.headImage)){
					Glide.with(SysApplication.getAppContext()).load(user.headImage)
							.transform(new GlideCircleTransform(SysApplication.getAppContext()))
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(iv_avatar);
				}
				re_rengzheng.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(), Renzheng_Activity.class));
					}
				});

				re_work_card.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(), MyWorkCardActivity.class));
					}
				});

			}else if (user.getStatus()==0){
				iv_renzheng_icon.setVisibility(View.INVISIBLE);
				re_rengzheng.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(), Renzheng_Activity.class));
					}
				});
				re_work_card.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(), MyWorkCardActivity.class));
					}
				});

			}else{
				iv_renzheng_icon.setVisibility(View.INVISIBLE);
				re_rengzheng.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(), SecureActivity.class));
					}
				});
				re_work_card.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(), MyWorkCardActivity.class));
					}
				});
				re_dianpuu.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), MyDianPuActivity.class);
						startActivity(i);
					}
				});
			}
	}
	
	@SuppressLint("SimpleDateFormat")
	private String getNowTime() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
		return dateFormat.format(date);
	}

	/**
	 * The dialog shows before setContentView because its window content is only built once it is
	 * showing. Both choices set imageName first, so the crop output and the later decode use the
	 * same file name.
	 */
	private void showPhotoDialog() { // 选择头像提示框
		AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.alertdialog);
		TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
		tv_paizhao.setText("拍照");
		tv_paizhao.setOnClickListener(new OnClickListener() {

			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {
				imageName = getNowTime() + ".png";
				// 调用系统拍照应用来进行拍照，得到的照片保存在file_dir下，裁剪时从这里读取
				new File(file_dir).mkdirs();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
						file_dir, imageName)));
				startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
				dlg.cancel();
			}
		});
		TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
		tv_xiangce.setText("相册");
		tv_xiangce.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imageName = getNowTime() + ".png";
				// 调用系统相册程序来进行获取照片
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				dlg.cancel();
			}
		});
	}

	/**
	 * 调用系统裁剪功能
	 */
	@SuppressLint("SdCardPath")
	private void startPhotoZoom(Uri uri, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", false);

		ManageLog.i("imageName = " + imageName);
		// 先确保输出目录存在
		File dir = new File(file_dir.substring(0, file_dir.length()-1));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(file_dir,
				imageName)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       if (resultCode == Activity.RESULT_OK) {
           switch (requestCode) {
           case PHOTO_REQUEST_TAKEPHOTO:// 当选择拍照时调用   
               startPhotoZoom(
                       Uri.fromFile(new File(file_dir, imageName)),480);
               break;

           case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时
               // 做非空判断，当我们觉得不满意想重新剪裁的时候便不会报异常
               if (data != null)
                   startPhotoZoom(data.getData(),480);
               break;
				case PHOTO_REQUEST_CUT:// 返回的结果
					// Decodes the cropped file at file_dir + imageName, the same path
					// startPhotoZoom set as the crop output.
					Bitmap bitm = BitmapFactory.decodeFile(file_dir
							+ imageName);
					iv_avatar.setImageBitmap(bitm);
					updateAvatarInServer(imageName);// 更新服务器上的用户头像
					break;
           case UPDATE_NICK:// 修改简介
               ManageLog.i("修改简介返回");

                   // Reads the edited summary from the "result" extra and broadcasts
                   // UPDATE_SIGNATURE so other screens can refresh the signature.
                   Bundle bundle = data.getExtras();

						tv_fxid.setText(bundle.getString("result"));
						Intent intent = new Intent();
						intent.setAction(UPDATE_SIGNATURE);
						getActivity().sendBroadcast(intent);

               break;
           }
           super.onActivityResult(requestCode, resultCode, data);
       }
   }
    
    /***
     * 上传用户头像到项目服务器
     */
	@SuppressLint("SdCardPath")
	private void updateAvatarInServer(String img) {
		if (((MainActivity)getActivity()).user == null) {
			ManageLog.i("user == null !!!!!");
			return;
		} else {
			String url_head = null;
					// 上传图片到阿里云的OSS服务器
					if (!TextUtils.isEmpty(file_dir + imageName)) {
						url_head = OOSManager.getInstance().upload("xiangcaoshequ","images/" + String.valueOf(System.currentTimeMillis()),file_dir + imageName,"image/jpeg");
					}
					final Map<String, String> map = new HashMap<String, String>();
					if (!TextUtils.isEmpty(url_head)) {
						map.put("headImage", url_head);
						map.put("name",((MainActivity)getActivity()).user.getName());

			LoadDataFromServer task = new LoadDataFromServer(
					MineFragment.this.getActivity(),
					Constants.SERVER_URLL + "/yuandi/user/"
							+ ((MainActivity)getActivity()).user.guid + "?token="
							+ ((MainActivity)getActivity()).user.getToken(), map);
			task.getDataByPut(new LoadDataFromServer.DataCallBack() {
				@Override
				public void onDataCallBack(JSONObject data) {
					try {
						int code = data.getInteger("code"); // 返回码，0表示成功
						// On success the new URL goes into the in-memory user, and the stored User
						// table is cleared before saving, which leaves exactly one saved user row.
						if (code == 0) {
							Toast.makeText(MineFragment.this.getActivity(), "更新头像成功",Toast.LENGTH_SHORT).show();
							((MainActivity)getActivity()).user.setHeadImage(map.get("headImage"));
							SysApplication.getDB().deleteAll(User.class);
							SysApplication.getDB().save(((MainActivity)getActivity()).user);
						} else {
							Toast.makeText(MineFragment.this.getActivity(), "更新失败...",Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						Toast.makeText(MineFragment.this.getActivity(), "数据解析错误...",Toast.LENGTH_SHORT).show();
						 e.printStackTrace();
					}
				}
			});
					}
		}
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter createFilter = new IntentFilter(BaiduPushReceiver.PUSH_MSG_Jungle);
		getActivity().registerReceiver(createReceiver, createFilter);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Reuses the first inflated layout, so view state and listeners survive the view being
		// recreated; onDestroyView detaches it so it can be added to a new container.
		if (layout != null) {
			return layout;
		} else {
			layout =  inflater.inflate(R.layout.fragment_mine,container,false);
			return layout;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulling the receiver after unregistering keeps a second onDestroy from unregistering it
		// twice.
		if (createReceiver!=null){
			getActivity().unregisterReceiver(createReceiver);
			createReceiver=null;
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the cached layout from its old parent; without this, returning it from
		// onCreateView again would add a view that already has a parent and throw.
		ViewGroup parent = (ViewGroup) layout.getParent();
		parent.removeView(layout);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
