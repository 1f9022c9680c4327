/*
 * Edits a promotional activity and posts it as a Faben to Constants.Dissure along with the user's
 * token and shop guid. Text fields are read only at preview or submit time. Picked media addresses
 * live in image1, image2, videoimg and videopath and are written only through setPicked. Each
 * media pick runs pick, then onActivityResult, then a copy to a local file, an OSS upload and
 * setPicked with the returned address. In edit mode, load fills the form from the details
 * endpoint, and campaign_guid is appended to the submit URL.
 */
package com.android.drinkplus.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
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
 * 提交把Faben发到Constants.Dissure。图片和视频从相册选取，经OSS上传后记下地址。
 */
public class XcydissureActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The request codes double as slot ids for setPicked. VIDEO is the highest, which lets
	 * onActivityResult drop any other request.
	 */
	private static final int IMAGE1 = 0, IMAGE2 = 1, VIDEO_IMAGE = 2, VIDEO = 3;
	EditText theme, introduce, startTime, endTime, comment;
	EditText comment1, originalPrice1, price1, count1;
	EditText comment2, originalPrice2, price2, count2;
	EditText theme1, coupon_amount1, coupon_count1, apply_type1;
	EditText theme2, coupon_amount2, coupon_count2, apply_type2;
	ImageView pic, pic1, video_img;
	/**
	 * Uploaded or loaded media addresses; null means nothing chosen, and setPicked never stores an
	 * empty string.
	 */
	String image1, image2, videoimg, videopath;
	User user;
	/**
	 * Set only when the screen is launched for an existing activity. Whenever it is non-empty it
	 * is also sent on submit, even if flag was not "100".
	 */
	String campaign_guid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_issure);
		theme = (EditText) findViewById(R.id.theme_);
		introduce = (EditText) findViewById(R.id.action_jieshao);
		startTime = (EditText) findViewById(R.id.time_1);
		endTime = (EditText) findViewById(R.id.time_2);
		comment = (EditText) findViewById(R.id.bzz);
		comment1 = (EditText) findViewById(R.id.comment);
		originalPrice1 = (EditText) findViewById(R.id.yuanjia);
		price1 = (EditText) findViewById(R.id.xianjia);
		count1 = (EditText) findViewById(R.id.count_a);
		comment2 = (EditText) findViewById(R.id.c2);
		originalPrice2 = (EditText) findViewById(R.id.jiage);
		price2 = (EditText) findViewById(R.id.price1);
		count2 = (EditText) findViewById(R.id.count22);
		theme1 = (EditText) findViewById(R.id.test);
		coupon_amount1 = (EditText) findViewById(R.id.a);
		coupon_count1 = (EditText) findViewById(R.id.counta1);
		apply_type1 = (EditText) findViewById(R.id.test2);
		theme2 = (EditText) findViewById(R.id.z4);
		coupon_amount2 = (EditText) findViewById(R.id.a1);
		coupon_count2 = (EditText) findViewById(R.id.z7);
		apply_type2 = (EditText) findViewById(R.id.z1);
		pic = (ImageView) findViewById(R.id.pic);
		pic1 = (ImageView) findViewById(R.id.pic1);
		video_img = (ImageView) findViewById(R.id.video_img);

		user = getUser_2();
		campaign_guid = getIntent().getStringExtra("campaign_guid");
		// Edit mode needs both flag "100" and a non-empty campaign_guid; flag "100" without a guid
		// opens an empty publish form.
		boolean edit = "100".equals(getIntent().getStringExtra("flag")) && !TextUtils.isEmpty(campaign_guid);
		((TextView) findViewById(R.id.tv_title)).setText(edit ? "修改活动" : "发布活动");
		findViewById(R.id.iv_back).setOnClickListener(this);
		pic.setOnClickListener(this);
		pic1.setOnClickListener(this);
		video_img.setOnClickListener(this);
		findViewById(R.id.btn_video).setOnClickListener(this);
		findViewById(R.id.tv_look).setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		if (edit) {
			load();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.pic:
			pick("image/*", IMAGE1);
			break;
		case R.id.pic1:
			pick("image/*", IMAGE2);
			break;
		case R.id.video_img:
			pick("image/*", VIDEO_IMAGE);
			break;
		case R.id.btn_video:
			pick("video/*", VIDEO);
			break;
		case R.id.tv_look:
			preview();
			break;
		case R.id.btn_submit:
			submit();
			break;
		}
	}

	private void pick(String type, int requestCode) {
		// The request code is the slot the chosen file is stored in; pic uses IMAGE1, so its
		// upload ends up in image1.
		startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type), requestCode);
	}

	/** 载入要修改的活动(与活动详情页同一接口) */
	private void load() {
		// Runs only in edit mode. A non-zero code leaves the form empty without any message.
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

	/**
	 * Fills at most the first two sale items and the first two coupons; further entries from the
	 * server are ignored. Images go through setPicked, so they are both shown and kept for submit.
	 */
	private void fill(Feanmaction.DataBean d) {
		theme.setText(d.getCampaign_theme());
		introduce.setText(d.getCampaign_introduce());
		comment.setText(d.getCampaign_comment());
		startTime.setText(d.getCampaign_start_time());
		endTime.setText(d.getCampaign_end_time());
		List<Feanmaction.SaleDetailInfoListBean> sales = d.getSaleDetailInfoList();
		if (sales != null && sales.size() > 0) {
			Feanmaction.SaleDetailInfoListBean s = sales.get(0);
			comment1.setText(s.getDescription());
			// Numbers are written as text, so an unchanged value is submitted back as the same
			// digits after trimming.
			originalPrice1.setText(String.valueOf(s.getOriginal_price()));
			price1.setText(String.valueOf(s.getSale_price()));
			count1.setText(String.valueOf(s.getSale_num()));
			setPicked(IMAGE1, s.getSale_image());
		}
		if (sales != null && sales.size() > 1) {
			Feanmaction.SaleDetailInfoListBean s = sales.get(1);
			comment2.setText(s.getDescription());
			originalPrice2.setText(String.valueOf(s.getOriginal_price()));
			price2.setText(String.valueOf(s.getSale_price()));
			count2.setText(String.valueOf(s.getSale_num()));
			setPicked(IMAGE2, s.getSale_image());
		}
		List<Feanmaction.CouponListBean> coupons = d.getCouponList();
		// Server order decides the slots: index 0 goes to the first and index 1 to the second,
		// with no type check when there are two. A single type "1" coupon fills only the first
		// slot.
		for (int i = 0; coupons != null && i < coupons.size() && i < 2; i++) {
			Feanmaction.CouponListBean c = coupons.get(i);
			// 只有一张折扣券时放在第二个(折扣券)位置
			if (i == 0 && !(coupons.size() == 1 && "2".equals(c.getCoupon_type()))) {
				theme1.setText(c.getTheme());
				coupon_amount1.setText(String.valueOf(c.getCoupon_amount()));
				coupon_count1.setText(String.valueOf(c.getCoupon_count()));
			} else {
				theme2.setText(c.getTheme());
				coupon_amount2.setText(String.valueOf(c.getCoupon_amount()));
				coupon_count2.setText(String.valueOf(c.getCoupon_count()));
			}
		}
		// The video cover and address are both kept. VIDEO has no view, so setPicked only stores
		// its address.
		if (d.getVideoBean() != null) {
			setPicked(VIDEO_IMAGE, d.getVideoBean().getImage());
			setPicked(VIDEO, d.getVideoBean().getVideo_url());
		}
	}

	/** 记下选取(或载入)的图片/视频地址，图片显示在它的视图上 */
	private void setPicked(int which, String url) {
		// Empty becomes null, so the videopath == null test in submit treats an empty server value
		// as no video.
		url = TextUtils.isEmpty(url) ? null : url;
		ImageView view = null;
		if (which == IMAGE1) {
			image1 = url;
			view = pic;
		} else if (which == IMAGE2) {
			image2 = url;
			view = pic1;
		} else if (which == VIDEO_IMAGE) {
			videoimg = url;
			view = video_img;
		} else {
			videopath = url;
		}
		// Nothing is drawn for VIDEO or for a cleared address, and the view keeps whatever it
		// showed before.
		if (url != null && view != null) {
			Picasso.with(this).load(url).placeholder(R.drawable.img_none_3x).into(view);
		}
	}

	private String text(TextView view) {
		// Trimmed so that a field containing only spaces counts as empty in the checks made by
		// submit.
		return view.getText().toString().trim();
	}

	private void preview() {
		// The preview receives the form only through this bundle, under the data extra, with each
		// value stored under the key shown.
		Bundle b = new Bundle();
		b.putString("s2", text(theme));
		b.putString("s4", text(introduce));
		b.putString("s9", text(startTime));
		b.putString("s10", text(endTime));
		b.putString("bz", text(comment));
		b.putString("s8", text(comment1));
		b.putString("s5", text(originalPrice1));
		b.putString("s6", text(price1));
		b.putString("s7", text(count1));
		b.putString("comment2_2", text(comment2));
		b.putString("originalPrice2_2", text(originalPrice2));
		b.putString("price2_2", text(price2));
		b.putString("count2_2", text(count2));
		b.putString("theme1_1", text(theme1));
		b.putString("coupon_amount1_1", text(coupon_amount1));
		b.putString("apply_type1_1", text(apply_type1));
		b.putString("theme2_2", text(theme2));
		b.putString("coupon_amount2_2", text(coupon_amount2));
		b.putString("apply_type2_2", text(apply_type2));
		b.putString("image1", image1);
		b.putString("image2", image2);
		b.putString("videoimg", videoimg);
		b.putString("videopath", videopath);
		// Without a stored user the name keys are simply absent, so the preview still opens; s12
		// and s14 both carry the same name.
		if (user != null) {
			b.putString("s12", user.getName());
			b.putString("s14", user.getName());
		}
		startActivity(new Intent(this, XcydpreviewActivity.class).putExtra("data", b));
	}

	private void submit() {
		// Theme is the only required field. It is checked before login, so an empty theme is
		// reported first.
		if (TextUtils.isEmpty(text(theme))) {
			Toast.makeText(this, "请填写活动主题", Toast.LENGTH_SHORT).show();
			return;
		}
		if (user == null) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		Faben.CampaignInfoBean campaignInfo = new Faben.CampaignInfoBean();
		campaignInfo.setTheme(text(theme));
		campaignInfo.setIntroduce(text(introduce));
		campaignInfo.setStartTime(text(startTime));
		campaignInfo.setEndTime(text(endTime));
		campaignInfo.setComment(text(comment));
		campaignInfo.setComment1(text(comment1));
		campaignInfo.setOriginalPrice1(text(originalPrice1));
		campaignInfo.setPrice1(text(price1));
		campaignInfo.setCount1(text(count1));
		campaignInfo.setImage1(image1);
		campaignInfo.setComment2(text(comment2));
		campaignInfo.setOriginalPrice2(text(originalPrice2));
		campaignInfo.setPrice2(text(price2));
		campaignInfo.setCount2(text(count2));
		campaignInfo.setImage2(image2);
		Faben.CouponInfoBean couponInfo = new Faben.CouponInfoBean();
		couponInfo.setTheme1(text(theme1));
		couponInfo.setCoupon_amount1(text(coupon_amount1));
		couponInfo.setCoupon_count1(text(coupon_count1));
		couponInfo.setApply_type1(text(apply_type1));
		couponInfo.setTheme2(text(theme2));
		couponInfo.setCoupon_amount2(text(coupon_amount2));
		couponInfo.setCoupon_count2(text(coupon_count2));
		couponInfo.setApply_type2(text(apply_type2));
		// The coupon type follows the slot, not any input: a theme in slot 1 sets type "1" and a
		// theme in slot 2 sets type "2". An empty theme leaves the type unset, while amount and
		// count are still sent.
		if (!TextUtils.isEmpty(text(theme1))) {
			couponInfo.setCoupon_type1("1");
		}
		if (!TextUtils.isEmpty(text(theme2))) {
			couponInfo.setCoupon_type2("2");
		}
		Faben.VideoInfo videoInfo = new Faben.VideoInfo();
		videoInfo.setImage(videoimg);
		videoInfo.setVideo_url(videopath);
		// Type is 1 exactly when a video address exists, whatever the cover; a cover without a
		// video still sends type 0.
		videoInfo.setType(videopath == null ? 0 : 1);
		Faben faben = new Faben();
		faben.setCampaignInfo(campaignInfo);
		faben.setCouponInfo(couponInfo);
		faben.setVideoInfo(videoInfo);

		// Constants.Dissure must already end with a query separator, because "token=" is appended
		// directly to it.
		String url = Constants.Dissure + "token=" + user.getToken() + "&shop_guid=" + user.getGuid()
				+ (TextUtils.isEmpty(campaign_guid) ? "" : "&campaign_guid=" + campaign_guid);
		// fastjson turns the Faben beans into the POST body. The reply's msg is toasted whatever
		// the code, and only code 0 closes the form.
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

	/** 把选取的内容复制到本地文件后上传，记下访问地址 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Drops cancelled picks, missing data and any request code above VIDEO, so only the four
		// pick codes reach setPicked.
		if (resultCode != RESULT_OK || data == null || data.getData() == null || requestCode > VIDEO) {
			return;
		}
		Uri uri = data.getData();
		// The extension comes from the content's MIME type. With an unknown type it falls back by
		// request, so a video pick with no type gets "mp4".
		String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
		if (extension == null) {
			extension = requestCode == VIDEO ? "mp4" : "jpg";
		}
		String url = null;
		try {
			// One fixed file name per extension under the app root path, overwritten by every pick
			// with that extension.
			File file = new File(SysApplication.getInstance().getRootPath(), "upload." + extension);
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			// Copies in 8 KB chunks until read stops returning bytes.
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
			out.close();
			// The object key is "images/" or "videos/" plus the current millis and the extension,
			// such as "videos/<millis>.mp4", so successive uploads get different names. The
			// returned address is what setPicked stores.
			url = OOSManager.getInstance().upload("xiangcaoshequ", (requestCode == VIDEO ? "videos/" : "images/")
					+ System.currentTimeMillis() + "." + extension, file.getAbsolutePath(), extension);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, whether thrown or a null return, leaves the slot's previous value unchanged
		// and shows a single toast.
		if (url == null) {
			Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
		} else {
			setPicked(requestCode, url);
		}
	}
}
