package com.android.drinkplus.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.aliyun.OOSManager;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.Feanmaction;
import com.android.drinkplus.beans.JsonUtil;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.java.Faben;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 发布/修改活动：主题、介绍、起止时间、备注、最多两件特价商品、两张卡券(1代金券 2折扣券)和视频。
 * 带 campaign_guid(flag "100"，来自我的活动列表)时先载入该活动；预览进入XcydpreviewActivity，
 * 提交把Faben形状的JSON发到Constants.Dissure。图片和视频从相册选取，经OSS上传后记下地址。
 */
public class XcydissureActivity extends BaseActivity {
	/** 输入框、它在Faben中的字段("段.字段")和预览页Bundle中的键(null为预览不显示) */
	private static final int[] IDS = {R.id.theme_, R.id.action_jieshao, R.id.time_1, R.id.time_2, R.id.bzz,
			R.id.comment, R.id.yuanjia, R.id.xianjia, R.id.count_a, R.id.c2, R.id.jiage, R.id.price1, R.id.count22,
			R.id.test, R.id.a, R.id.counta1, R.id.test2, R.id.z4, R.id.a1, R.id.z7, R.id.z1};
	private static final String[][] FIELDS = {{"campaignInfo.theme", "s2"}, {"campaignInfo.introduce", "s4"},
			{"campaignInfo.startTime", "s9"}, {"campaignInfo.endTime", "s10"}, {"campaignInfo.comment", "bz"},
			{"campaignInfo.comment1", "s8"}, {"campaignInfo.originalPrice1", "s5"}, {"campaignInfo.price1", "s6"},
			{"campaignInfo.count1", "s7"}, {"campaignInfo.comment2", "comment2_2"},
			{"campaignInfo.originalPrice2", "originalPrice2_2"}, {"campaignInfo.price2", "price2_2"},
			{"campaignInfo.count2", "count2_2"}, {"couponInfo.theme1", "theme1_1"},
			{"couponInfo.coupon_amount1", "coupon_amount1_1"}, {"couponInfo.coupon_count1", null},
			{"couponInfo.apply_type1", "apply_type1_1"}, {"couponInfo.theme2", "theme2_2"},
			{"couponInfo.coupon_amount2", "coupon_amount2_2"}, {"couponInfo.coupon_count2", null},
			{"couponInfo.apply_type2", "apply_type2_2"}};
	/** 从相册选取并上传的图片/视频：显示它的视图、Faben字段、预览键、选取的类型 */
	private static final int[] PICK_IDS = {R.id.pic, R.id.pic1, R.id.video_img, R.id.btn_video};
	private static final String[][] PICKS = {{"campaignInfo.image1", "image1", "image/*"},
			{"campaignInfo.image2", "image2", "image/*"}, {"videoInfo.image", "videoimg", "image/*"},
			{"videoInfo.video_url", "videopath", "video/*"}};
	private final String[] picked = new String[PICKS.length];

	private final Handler handler = new Handler();
	private User user;
	private String campaign_guid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_issure);
		user = getUser_2();
		campaign_guid = getIntent().getStringExtra("campaign_guid");
		boolean edit = "100".equals(getIntent().getStringExtra("flag")) && !TextUtils.isEmpty(campaign_guid);
		((TextView) findViewById(R.id.tv_title)).setText(edit ? "修改活动" : "发布活动");
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		for (int i = 0; i < PICK_IDS.length; i++) {
			final int request = i;
			findViewById(PICK_IDS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(PICKS[request][2]), request);
				}
			});
		}
		findViewById(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preview();
			}
		});
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		if (edit) {
			load();
		}
	}

	/** 载入要修改的活动(与活动详情页同一接口) */
	private void load() {
		new LoadDataFromServer(this, Constants.SERVER_URLL + "/api/campaign/details?campaign_guid=" + campaign_guid)
				.getDataByGet(new LoadDataFromServer.DataCallBack() {
					@Override
					public void onDataCallBack(JSONObject data) {
						ProgressDialogMaker.dismissProgressDialog();
						try {
							if (data.getInteger("code") == 0) {
								fill(JsonUtil.jsonToBean(data.toString(), Feanmaction.class).getData());
							}
						} catch (Exception e) {
							Toast.makeText(XcydissureActivity.this, "服务器异常...", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	private void fill(Feanmaction.DataBean d) {
		set("campaignInfo.theme", d.getCampaign_theme());
		set("campaignInfo.introduce", d.getCampaign_introduce());
		set("campaignInfo.comment", d.getCampaign_comment());
		set("campaignInfo.startTime", d.getCampaign_start_time());
		set("campaignInfo.endTime", d.getCampaign_end_time());
		List<Feanmaction.SaleDetailInfoListBean> sales = d.getSaleDetailInfoList();
		for (int i = 0; sales != null && i < sales.size() && i < 2; i++) {
			Feanmaction.SaleDetailInfoListBean s = sales.get(i);
			String n = String.valueOf(i + 1);
			set("campaignInfo.comment" + n, s.getDescription());
			set("campaignInfo.originalPrice" + n, String.valueOf(s.getOriginal_price()));
			set("campaignInfo.price" + n, String.valueOf(s.getSale_price()));
			set("campaignInfo.count" + n, String.valueOf(s.getSale_num()));
			setPicked(i, s.getSale_image());
		}
		List<Feanmaction.CouponListBean> coupons = d.getCouponList();
		for (int i = 0; coupons != null && i < coupons.size() && i < 2; i++) {
			Feanmaction.CouponListBean c = coupons.get(i);
			// 只有一张折扣券时放在第二个(折扣券)位置
			String n = coupons.size() == 1 && "2".equals(c.getCoupon_type()) ? "2" : String.valueOf(i + 1);
			set("couponInfo.theme" + n, c.getTheme());
			set("couponInfo.coupon_amount" + n, String.valueOf(c.getCoupon_amount()));
			set("couponInfo.coupon_count" + n, String.valueOf(c.getCoupon_count()));
		}
		if (d.getVideoBean() != null) {
			setPicked(2, d.getVideoBean().getImage());
			setPicked(3, d.getVideoBean().getVideo_url());
		}
	}

	private void set(String field, String value) {
		for (int i = 0; i < FIELDS.length; i++) {
			if (FIELDS[i][0].equals(field)) {
				((TextView) findViewById(IDS[i])).setText(value);
			}
		}
	}

	private String get(int i) {
		return ((TextView) findViewById(IDS[i])).getText().toString().trim();
	}

	private void setPicked(int i, String url) {
		picked[i] = TextUtils.isEmpty(url) ? null : url;
		View view = findViewById(PICK_IDS[i]);
		if (picked[i] != null && view instanceof ImageView && PICKS[i][2].startsWith("image")) {
			Picasso.with(this).load(picked[i]).placeholder(R.drawable.img_none_3x).into((ImageView) view);
		}
	}

	/** 表单内容，按Faben的结构 */
	private Faben faben() {
		JSONObject body = new JSONObject();
		for (int i = 0; i < IDS.length; i++) {
			put(body, FIELDS[i][0], get(i));
		}
		for (int i = 0; i < PICKS.length; i++) {
			put(body, PICKS[i][0], picked[i]);
		}
		for (String n : new String[]{"1", "2"}) {
			if (!TextUtils.isEmpty(body.getJSONObject("couponInfo").getString("theme" + n))) {
				put(body, "couponInfo.coupon_type" + n, n);
			}
		}
		body.getJSONObject("videoInfo").put("type", picked[3] == null ? 0 : 1);
		return JSON.toJavaObject(body, Faben.class);
	}

	private static void put(JSONObject body, String field, Object value) {
		String[] path = field.split("\\.");
		JSONObject part = body.getJSONObject(path[0]);
		if (part == null) {
			part = new JSONObject();
			body.put(path[0], part);
		}
		part.put(path[1], value);
	}

	private void preview() {
		Bundle b = new Bundle();
		for (int i = 0; i < IDS.length; i++) {
			if (FIELDS[i][1] != null) {
				b.putString(FIELDS[i][1], get(i));
			}
		}
		for (int i = 0; i < PICKS.length; i++) {
			b.putString(PICKS[i][1], picked[i]);
		}
		if (user != null) {
			b.putString("s12", user.getName());
			b.putString("s14", user.getName());
		}
		startActivity(new Intent(this, XcydpreviewActivity.class).putExtra("data", b));
	}

	private void submit() {
		Faben faben = faben();
		if (TextUtils.isEmpty(faben.getCampaignInfo().getTheme())) {
			Toast.makeText(this, "请填写活动主题", Toast.LENGTH_SHORT).show();
			return;
		}
		if (user == null) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		String url = Constants.Dissure + "token=" + user.getToken() + "&shop_guid=" + user.getGuid()
				+ (TextUtils.isEmpty(campaign_guid) ? "" : "&campaign_guid=" + campaign_guid);
		new LoadDataFromServer(this, (JSONObject) JSON.toJSON(faben), url).getDataByPost(new LoadDataFromServer.DataCallBack() {
			@Override
			public void onDataCallBack(JSONObject data) {
				ProgressDialogMaker.dismissProgressDialog();
				try {
					Toast.makeText(XcydissureActivity.this, data.getString("msg"), Toast.LENGTH_SHORT).show();
					if (data.getInteger("code") == 0) {
						finish();
					}
				} catch (Exception e) {
					Toast.makeText(XcydissureActivity.this, "服务器异常...", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null || data.getData() == null || requestCode >= PICKS.length) {
			return;
		}
		final Uri uri = data.getData();
		String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
		final String type = ext != null ? ext : requestCode == 3 ? "mp4" : "jpg";
		ProgressDialogMaker.showProgressDialog(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String url = upload(uri, type, requestCode == 3 ? "videos/" : "images/");
				handler.post(new Runnable() {
					@Override
					public void run() {
						ProgressDialogMaker.dismissProgressDialog();
						if (url == null) {
							Toast.makeText(XcydissureActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
						} else {
							setPicked(requestCode, url);
						}
					}
				});
			}
		}).start();
	}

	/** 把选取的内容复制到本地文件后上传，返回访问地址(失败为null) */
	private String upload(Uri uri, String type, String dir) {
		try {
			File file = new File(SysApplication.getInstance().getRootPath(), "upload." + type);
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
			out.close();
			return OOSManager.getInstance().upload("xiangcaoshequ", dir + System.currentTimeMillis() + "." + type,
					file.getAbsolutePath(), type);
		} catch (Exception e) {
			return null;
		}
	}
}
