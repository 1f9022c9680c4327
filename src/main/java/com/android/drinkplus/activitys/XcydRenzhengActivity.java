/*
 * Runs the shop certification screen. On creation it fetches the shop's certification status from
 * the server, copies the returned licence, name and inviter fields into RzBean-backed fields, and
 * lets jxdata set the button image and lock the fields for the status. The user picks a trade
 * category, a location and a photo in other activities, and onActivityResult collects the results
 * into shared fields: shop_trade_type, geoLat/geoLng and url_head, the URL of the photo after
 * upload. The submit button calls data_json, which posts the form only while certificationStatus
 * is -1 or 2. That means the status response must arrive before a tap does anything.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.aliyun.OOSManager;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.JsonUtil;
import com.android.drinkplus.beans.RzBean;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.gaode.LocationActivity;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.views.DialogMaker;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class XcydRenzhengActivity extends Activity {
	private static final String TAG = "XcydRenzhengActivity";
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	/**
	 * REQUEST_HEAD below has the same value 3, so the result of a crop started by startPhotoZoom
	 * is handled by the REQUEST_HEAD branch of onActivityResult.
	 */
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	private String imageName;
	private ImageView iv_avatarrr;
	/**
	 * Same value as PHOTO_REQUEST_GALLERY, so onActivityResult has a single branch for request
	 * code 2.
	 */
	private static final int PHOTO_GALLERY_HEAD = 2;
	private static final int REQUEST_HEAD = 3;
	/**
	 * Holds the URL returned by OOSManager after a photo upload. Submission is refused while it is
	 * null or empty, and each upload resets it to null first, so an upload with an empty path
	 * leaves it null.
	 */
	String url_head = null;
	/**
	 * Built once when the activity object is created, from the application's root path plus
	 * "/image/".
	 */
	String file_dir = SysApplication.getInstance().getRootPath() + "/image/";
	private EditText xkzregister, service_username, id_number,shop_job;
	/**
	 * Request code for the category picker. XIUXIAN, RY, JY and QT are the other result codes that
	 * onActivityResult accepts for a category label.
	 */
	private static final int FOOD = 21;
	TextView hy,uplow;
	private static final int XIUXIAN = 22;
	private static final int RY = 23;
	private static final int JY = 24;
	private static final int QT = 25;
	String result_food;
	/**
	 * Shares the value 22 with XIUXIAN.
	 */
	private static final int PHOTO_GALLERY_SHOP = 22;
	private Button btnn, btn;
	/**
	 * Set only in the FOOD branch of onActivityResult, from the chosen label. It stays null until
	 * a category is picked, and while null it blocks submission.
	 */
	String shop_trade_type;
	private CheckBox check_box;
	String service_username1,license_name,invitedUserId;
	private LinearLayout jiantou;
	User user;

	/**
	 * Coordinates arrive as strings from LocationActivity. They stay null until a location is
	 * picked, and until then data_json sends no lat/lng in the -1 branch.
	 */
	String geoLng,geoLat,location;
	TextView location_;
	LinearLayout gaode;
	public EditText xkzname;
	/**
	 * Defaults to 0 until the status response is parsed. Status 0 makes data_json do nothing, so
	 * taps before the response are ignored.
	 */
	int certificationStatus;
	RzBean fansBean;

	String license_no;

	RadioGroup rz_rg;
	RadioButton persion_gr, persion_shop;
	LinearLayout yyzz;
	TextView xkzbh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.renzheng_anquan);
		hy = (TextView) findViewById(R.id.hy);
		location_=(TextView) findViewById(R.id.job1);
		gaode=(LinearLayout)findViewById(R.id.gaode);
		// Wires the location row so that it opens the map picker.
		gao();


		uplow = (TextView) findViewById(R.id.d_01);
		iv_avatarrr = (ImageView) findViewById(R.id.iv_avatarrr);
		xkzname = (EditText) findViewById(R.id.xkzname);
		xkzregister = (EditText) findViewById(R.id.xkzregister);
		service_username = (EditText) findViewById(R.id.service_username);
		shop_job=(EditText) findViewById(R.id.job);
		jiantou=(LinearLayout)findViewById(R.id.jiantou);
		// The category picker returns its label under request code FOOD.
		jiantou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(
						XcydRenzhengActivity.this,DianpuOptionjActivity.class),
						FOOD);

			}
		});


		ImageView returnnn = (ImageView) findViewById(R.id.iv_back);
		// Starts XcydmineActivity as a new screen. This activity is not finished.
		returnnn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(XcydRenzhengActivity.this,
						XcydmineActivity.class);
				startActivity(intent);
			}
		});

		btnn = (Button) findViewById(R.id.btnn);

		// Later steps read getGuid and getAddress from this user for both the status query and the
		// submission.
		user = SysApplication.getInstance().getUser_2();
		iv_avatarrr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showHeadDialog();
			}
		});

		// GET query for the current status, keyed by the shop's guid.
		String url = Constants.SERVER_URLL + "/yuandi/shop/certificationStatus?shop_guid=" + user.getGuid();
		final LoadDataFromServer submitTask = new LoadDataFromServer(XcydRenzhengActivity.this, url);
		// Code 0 fills the fields and then refreshes the UI, and code 153 shows a toast. Any other
		// code leaves the screen unchanged, so certificationStatus stays at its default 0.
		submitTask.getDataByGet(new LoadDataFromServer.DataCallBack(){
			@SuppressLint("ShowToast")
			@Override
			public void onDataCallBack(JSONObject obj) {
				try {
					int code = obj.getInteger("code");
					if (code == 0) {
						// Maps the whole response onto RzBean. Its data part supplies the status
						// and the stored form values.
						fansBean = JsonUtil.jsonToBean(obj.toString(), RzBean.class);
						// json_rz must run before jxdata, because jxdata reads the fields it
						// fills.
						json_rz(fansBean);
						jxdata();
					} else if (code == 153) {
						Toast.makeText(XcydRenzhengActivity.this, "邀请人填写错误", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(XcydRenzhengActivity.this, "数据解析错误", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		});


		// Shows the photo already on record for the user, if any.
		if (!TextUtils.isEmpty(user.service_image)) {
			Picasso.with(this).load(user.service_image).into(iv_avatarrr);
		}

		// Submission goes through data_json, whose behaviour depends on certificationStatus.
		btnn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				data_json();
			}

		});
	}
	private void gao() {
		gaode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(XcydRenzhengActivity.this,
						LocationActivity.class);
				// Request code 100 brings back the address and coordinates in onActivityResult.
				startActivityForResult(intent, 100);

			}
		});
	}

	/**
	 * Copies the status and the stored form values out of the bean's data part into fields that
	 * jxdata and data_json use.
	 */
	private void json_rz(RzBean fansBean2) {
		certificationStatus=fansBean2.getData().getCertificationStatus();

		license_name=fansBean2.getData().getLicense_name();
		license_no=fansBean2.getData().getLicense_no();
		service_username1=fansBean2.getData().getService_username();
		invitedUserId=fansBean2.getData().getInvitedUserId();

	}

	/**
	 * Sets up the screen for the loaded status. Status -1 only sets the submit image. Status 0
	 * (pending) and status 1 (approved) show the stored values, the category label saved on this
	 * device, and the user's address, and stop the text fields from taking focus. Status 2
	 * (rejected) only shows a toast, so the fields stay editable for a resubmission.
	 */
	public void jxdata(){
		Log.e("sh", String.valueOf(certificationStatus));
		switch (certificationStatus) {


			case -1://提交申请
				btnn.setBackgroundResource(R.drawable.btn_submit_nor333x);
				break;
			case 0://等待审核
				SharedPreferences settings1 = getSharedPreferences("setting",
						MODE_PRIVATE);
				// The label written in the FOOD branch of onActivityResult. It is an empty string
				// if no category was ever picked on this device.
				String result_food1 = settings1.getString("result_food", "");

				hy.setText(result_food1);
				Log.e("certificationStatus", String.valueOf(certificationStatus));
				btnn.setBackgroundResource(R.drawable.btn_loading_nor13x);
				xkzname.setText(license_name);
				// String.valueOf on a null String reference yields the text "null", so a missing
				// value shows as that word.
				xkzregister.setText(String.valueOf(license_no));
				shop_job.setText(String.valueOf(invitedUserId));
				service_username.setText(service_username1);
				location_.setText(user.getAddress());
				Log.e("certificationStatus", String.valueOf(certificationStatus));
				Log.e("invitedUserId",String.valueOf(invitedUserId));
				Log.e("license_name", license_name);
				Log.e("service_username1",  service_username1);
				// Taking focus away keeps the user from editing values that the server already
				// holds while a review is pending.
				xkzname.setFocusable(false);
				xkzregister.setFocusable(false);
				xkzregister.setFocusableInTouchMode(false);
				shop_job.setFocusableInTouchMode(false);

				shop_job.setFocusableInTouchMode(false);
				service_username.setFocusable(false);
				service_username.setFocusableInTouchMode(false);

				break;
			// Same display as pending; only the button image differs.
			case 1://认证通过

				SharedPreferences settings111 = this.getSharedPreferences("setting",
						MODE_PRIVATE);
				String result_food11 = settings111.getString("result_food", "");
				Log.e("sss", result_food11);

				location_.setText(user.getAddress());
				btnn.setBackgroundResource(R.drawable.btn_accomplish_nor67663x);
				hy.setText(result_food11);
				xkzname.setText(license_name);
				xkzregister.setText(String.valueOf(license_no));
				shop_job.setText(String.valueOf(invitedUserId));
				service_username.setText(service_username1);
				Log.e("certificationStatus", String.valueOf(certificationStatus));
				Log.e("invitedUserId",String.valueOf(invitedUserId));
				Log.e("license_name", license_name);
				Log.e("service_username1",  service_username1);
				xkzname.setFocusable(false);
				xkzregister.setFocusable(false);
				xkzregister.setFocusableInTouchMode(false);
				shop_job.setFocusableInTouchMode(false);

				shop_job.setFocusableInTouchMode(false);
				service_username.setFocusable(false);
				service_username.setFocusableInTouchMode(false);


				break;
			// No field is filled or locked, so the user can re-enter everything and resubmit
			// through data_json.
			case 2://认证不通过
				Toast.makeText(XcydRenzhengActivity.this, "审核被拒绝，请您重新提交", Toast.LENGTH_SHORT).show();

				break;
		}

	}

	/**
	 * Acts on the status loaded at start-up. Statuses -1 and 2 validate the form and POST it to
	 * updateCertificationStatus, status 0 does nothing, and status 1 refreshes and locks the shown
	 * fields without contacting the server.
	 */
	public void data_json(){
		Log.e("dddddddddd", String.valueOf(certificationStatus));
		switch (certificationStatus) {

			case -1://提交申请
				btnn.setBackgroundResource(R.drawable.btn_submit_nor333x);
				Map<String, String> map1 = new HashMap<String, String>();
				String xkz = xkzname.getText().toString();
				String xkzzc = xkzregister.getText().toString();
				String frxm = service_username.getText().toString();
				String shop_job1 = shop_job.getText().toString();
				// All four text fields, the uploaded photo URL and the trade type must be
				// non-empty. If any is missing, a toast is shown and no request is sent.
				if(TextUtils.isEmpty(xkz) || TextUtils.isEmpty(xkzzc)
						|| TextUtils.isEmpty(frxm) || TextUtils.isEmpty(shop_job1)
						|| TextUtils.isEmpty(url_head) || TextUtils.isEmpty(shop_trade_type)){
					Toast.makeText(this, "认证信息不能为空", Toast.LENGTH_SHORT).show();
				}else{

					map1.put("license_name", xkz);
					map1.put("license_no", xkzzc);
					map1.put("service_username", frxm);
					map1.put("service_image", url_head);
					map1.put("invited_id", shop_job1);
					map1.put("shop_trade_type", shop_trade_type);
					map1.put("address", user.getAddress());
					// Province and city are fixed strings rather than values taken from the picked
					// location.
					map1.put("province", "安徽省");
					map1.put("city", "合肥");
					// Coordinates are included only after a location has been picked in this
					// session.
					if(geoLat!=null&&geoLng!=null){

						Log.e("ss", geoLat);
						Log.e("ss", geoLng);
						map1.put("lat", geoLat);
						map1.put("lng", geoLng);
					}
					Log.e("jjj", url_head);
					Log.e("jjj", xkzzc);
					Log.e("jjj", frxm);
					Log.e("jjj", xkzzc);
					String url = Constants.SERVER_URLL + "/yuandi/shop/updateCertificationStatus?shop_guid="
							+ user.getGuid();
					Log.e("111111",url);
					// The map becomes the POST parameters. The shop is identified by the guid in
					// the query string.
					final LoadDataFromServer task = new LoadDataFromServer(this, url, map1);
					task.getDataByPost(new LoadDataFromServer.DataCallBack() {
						@Override
						public void onDataCallBack(JSONObject data) {
							// Closes any DialogMaker progress dialog before the response code is
							// examined.
							DialogMaker.dismissProgressDialog();
							try {
								int code = data.getInteger("code");
								Log.e("pppppppp",String.valueOf(code));
								// Code 0 means saved and opens XcydmineActivity, code 2 reports an
								// update failure, and every other code asks the user to retry.
								if (code == 0) {
									Toast.makeText(XcydRenzhengActivity.this, "提交成功...", Toast.LENGTH_SHORT).show();

									Intent intent = new Intent(
											XcydRenzhengActivity.this,
											XcydmineActivity.class);
									startActivity(intent);

								} else if (code == 2) {
									Toast.makeText(XcydRenzhengActivity.this,
											"更新失败...", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(XcydRenzhengActivity.this,
											"服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								Toast.makeText(XcydRenzhengActivity.this,
										"数据解析错误...", Toast.LENGTH_SHORT)
										.show();
								e.printStackTrace();
							}
						}
					});
				}
				break;
			// A pending review cannot be changed from here, so a tap is ignored.
			case 0://等待审核


				break;
			// Re-shows the approved values and keeps them locked. Nothing is sent.
			case 1://认证通过
				location_.setText(user.getAddress());
				xkzname.setText(license_name);
				xkzregister.setText(String.valueOf(license_no));
				shop_job.setText(String.valueOf(invitedUserId));
				service_username.setText(service_username1);
				xkzregister.setFocusable(false);
				xkzregister.setFocusableInTouchMode(false);
				shop_job.setFocusableInTouchMode(false);

				shop_job.setFocusableInTouchMode(false);
				service_username.setFocusable(false);
				service_username.setFocusableInTouchMode(false);
				break;
			// Resubmission after a rejection. Unlike -1, lat/lng are first taken from the stored
			// user, then replaced by picked coordinates if present, because a later put on the
			// same key overwrites the earlier value. Example: stored lat 31.8, picked geoLat
			// "31.9" → "31.9" is sent.
			case 2://认证不通过
				btnn.setBackgroundResource(R.drawable.btn_submit_nor333x);
				Map<String, String> map11 = new HashMap<String, String>();
				String xkz1 = xkzname.getText().toString();
				String xkzzc1 = xkzregister.getText().toString();
				String frxm1 = service_username.getText().toString();
				String shop_job11 = shop_job.getText().toString();

				if(TextUtils.isEmpty(xkz1) || TextUtils.isEmpty(xkzzc1)
						|| TextUtils.isEmpty(frxm1) || TextUtils.isEmpty(shop_job11)
						|| TextUtils.isEmpty(url_head) || TextUtils.isEmpty(shop_trade_type)){
					Toast.makeText(this, "认证信息不能为空", Toast.LENGTH_SHORT).show();
				}else{

					map11.put("license_name", xkz1);
					map11.put("license_no", xkzzc1);
					map11.put("service_username", frxm1);
					map11.put("service_image", url_head);
					map11.put("invited_id", shop_job11);
					Log.e("sdsdsadadad", shop_trade_type);
					map11.put("shop_trade_type", shop_trade_type);
					map11.put("address", user.getAddress());
					map11.put("province", "安徽省");
					map11.put("city", "合肥");
					// Fallback coordinates from the user object, used when nothing was picked this
					// session.
					map11.put("lat", String.valueOf(user.getLat()));
					map11.put("lng", String.valueOf(user.getLng()));
					Log.e("jjj", url_head);
					Log.e("lat", String.valueOf(user.getLat()));
					Log.e("lng", String.valueOf(user.getLng()));
					Log.e("jjj", xkzzc1);
					if(geoLat!=null&&geoLng!=null){
						Log.e("ss", geoLat);
						Log.e("ss", geoLng);
						map11.put("lat", geoLat);
						map11.put("lng", geoLng);
					}
					String url = Constants.SERVER_URLL + "/yuandi/shop/updateCertificationStatus?shop_guid="
							+ user.getGuid();
					Log.e("111111",url);
					final LoadDataFromServer task = new LoadDataFromServer(this, url, map11);
					task.getDataByPost(new LoadDataFromServer.DataCallBack() {
						@Override
						public void onDataCallBack(JSONObject data) {
							DialogMaker.dismissProgressDialog();
							try {
								int code = data.getInteger("code");
								Log.e("pppppppp",String.valueOf(code));
								if (code == 0) {
									Toast.makeText(XcydRenzhengActivity.this, "提交成功...", Toast.LENGTH_SHORT).show();

									Intent intent = new Intent(
											XcydRenzhengActivity.this,
											XcydmineActivity.class);
									startActivity(intent);

								} else if (code == 2) {
									Toast.makeText(XcydRenzhengActivity.this,
											"更新失败...", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(XcydRenzhengActivity.this,
											"服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								Toast.makeText(XcydRenzhengActivity.this,
										"数据解析错误...", Toast.LENGTH_SHORT)
										.show();
								e.printStackTrace();
							}
						}
					});
				}


				break;
		}


	}






	/**
	 * Offers two photo sources in a dialog. The camera returns under REQUEST_HEAD with its bitmap
	 * in the "data" extra. The gallery returns a URI under PHOTO_GALLERY_HEAD, which is then sent
	 * to cropHead.
	 */
	private void showHeadDialog() {
		AlertDialog dlg = new AlertDialog.Builder(this).create();
		// The custom layout is set after show() so that the alert's own layout, installed when it
		// is first shown, does not replace it.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.alertdialog);
		TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
		tv_paizhao.setText("拍照");
		tv_paizhao.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, REQUEST_HEAD);
				// Each choice closes the dialog right after launching its activity.
				dlg.cancel();
			}
		});
		TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
		tv_xiangce.setText("相册");
		tv_xiangce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 图库选择图片
				Intent intent = new Intent(
						Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, PHOTO_GALLERY_HEAD);
				dlg.cancel();
			}
		});
	}

	/**
	 * Writes the bitmap as PNG data (the quality argument does not affect PNG) to head.jpg at the
	 * external storage root. It then records that path on the user and uploads the file, which
	 * sets url_head for submission. I/O failures are only printed, so url_head keeps its earlier
	 * value.
	 */
	private void saveHeadImg(Bitmap mBitmap) {
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/head.jpg");
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(file);
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			String headImg = file.getAbsolutePath().toString();
			user.setHeadImage(headImg);
			// The upload result is assigned inside uploadHead, so url_head is already updated when
			// this call returns.
			uploadHead(file.getAbsolutePath().toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the system crop activity for a square crop of size×size pixels. Because return-data is
	 * true, the cropped bitmap comes back in the "data" extra to the REQUEST_HEAD branch. The
	 * gallery path uses 300.
	 */
	private void cropHead(Uri uri1, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri1, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_HEAD);
	}

	/**
	 * Uploads the local file with the current time in milliseconds as the object name and stores
	 * the returned URL in url_head. An empty path leaves url_head null, and a null user changes
	 * nothing.
	 */
	private void uploadHead(String image) {
		if (user == null) {
		} else {
			url_head=null;
			if (!TextUtils.isEmpty(image)) {
				url_head = OOSManager.getInstance().upload("xiangcaoshequ",
						"" + System.currentTimeMillis(), image, "image/*");
			}
		}
	}

	/**
	 * Month-day-hour-minute-second-millisecond with no year. Example: 3 January 14:05:09.123 →
	 * "0103140509123", because SS still prints all three millisecond digits.
	 */
	@SuppressLint("SimpleDateFormat")
	private String getNowTime() {
		long time = System.currentTimeMillis();
		@SuppressWarnings("deprecation")
		Date date = new Date(time);
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
		return dateFormat.format(date);
	}

	/**
	 * Results other than RESULT_OK are dropped entirely, including the call to super.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case PHOTO_REQUEST_TAKEPHOTO:
					// The camera-file path is cropped to 880×880 via startPhotoZoom. Its result
					// returns under code 3, the same as REQUEST_HEAD.
					startPhotoZoom(Uri.fromFile(new File(file_dir, imageName)),
							880);
					break;
				case REQUEST_HEAD:
					if (data != null) {
						// The camera or crop bitmap is saved and uploaded first, then shown in the
						// avatar view.
						Bitmap headBitmap = data.getParcelableExtra("data");
						saveHeadImg(headBitmap);
						iv_avatarrr.setImageBitmap(headBitmap);
					}
					break;
				case PHOTO_GALLERY_HEAD:
					if (data != null) {
						cropHead(data.getData(), 300);
					}
					break;
				case FOOD:
					// The chosen label is kept in the "setting" preferences so that jxdata can
					// show it on a later visit. It is mapped to one of five trade-type codes. An
					// unrecognised label leaves shop_trade_type unchanged, and the toast only
					// echoes the code.
					result_food = data.getExtras().getString("result");
					SharedPreferences settings = getSharedPreferences("setting",
							MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("result_food", result_food);
					editor.commit();
					if(result_food.equals("美食")){
						shop_trade_type="1001";
						Toast.makeText(this, shop_trade_type, Toast.LENGTH_SHORT).show();
					}else if(result_food.equals("休闲娱乐")){
						shop_trade_type="1002";
						Toast.makeText(this, shop_trade_type, Toast.LENGTH_SHORT).show();
					}else if(result_food.equals("家居生活")){
						shop_trade_type="1003";
						Toast.makeText(this, shop_trade_type, Toast.LENGTH_SHORT).show();
					}else if(result_food.equals("学习培训")){
						shop_trade_type="1004";
						Toast.makeText(this, shop_trade_type, Toast.LENGTH_SHORT).show();
					}else if(result_food.equals("商务服饰")){
						shop_trade_type="1005";
						Toast.makeText(this, shop_trade_type, Toast.LENGTH_SHORT).show();
					}

					hy.setText(result_food);
					break;
				// These codes only display the returned label; shop_trade_type is not changed.
				case XIUXIAN:
					String result1 = data.getExtras().getString("result1");
					hy.setText(result1);
					Log.e("result", result1);
					break;
				case RY:
					String result2 = data.getExtras().getString("result2");
					hy.setText(result2);
					Log.e("result", result2);
					break;
				case JY:
					String result3 = data.getExtras().getString("result3");
					hy.setText(result3);
					Log.e("result", result3);
					break;
				case QT:
					String result4 = data.getExtras().getString("result4");
					hy.setText(result4);
					Log.e("result", result4);
					break;
				// The picker returns the address in result1, the latitude in result2 and the
				// longitude in result3. The address is also set on the user, because data_json
				// submits user.getAddress(). The coordinates are stored in the "ssds" preferences
				// as well.
				case 100:
					 location = data.getExtras().getString("result1");
					geoLat = data.getExtras().getString("result2");
					 geoLng = data.getExtras().getString("result3");
					location_.setText(location);
					user.setAddress(location);
					Log.e("s2ss", geoLat);
					Log.e("ss3s", geoLng);
					Log.e("sssss3s", location);
					SharedPreferences settings1 = this.getSharedPreferences("ssds",
							MODE_PRIVATE);
					SharedPreferences.Editor editor1 = settings1.edit();
					editor1.putString("Lat", geoLat);
					editor1.putString("Lng", geoLng);
					editor1.commit();
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Like cropHead, but it also asks for the result to be written to file_dir+imageName in PNG
	 * format. Its request code PHOTO_REQUEST_CUT is handled by the REQUEST_HEAD branch.
	 */
	@SuppressLint("SdCardPath")
	private void startPhotoZoom(Uri uri1, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri1, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", true);
		ManageLog.i("imageName = " + imageName);
		intent.putExtra("output", file_dir + imageName);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * Uploads the file at file_dir+imageName as image/jpeg, using the same millisecond naming as
	 * uploadHead, and resets url_head before the upload.
	 */
	@SuppressLint("SdCardPath")
	private void updateAvatarInServer(String image) {
		if (user == null) {
			ManageLog.i("user == null !!!!!");
		} else {
			url_head=null;
			if (!TextUtils.isEmpty(file_dir + imageName)) {
				url_head = OOSManager.getInstance().upload("xiangcaoshequ",
						"" + System.currentTimeMillis(), file_dir + imageName,
						"image/jpeg");
			}
		}
	}
}
