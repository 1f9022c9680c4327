/*
 * Builds a read-only preview of a shop post from values passed in the launching intent's "data"
 * Bundle, with the current user's name and round avatar at the top. onCreate first binds every
 * view. It then reads the first-page fields (text, theme, times, the first item's prices and
 * image, the video), then the second item's fields, then two coupon groups and a remark. Each
 * optional section (the second item block, each coupon block, the remark block) is revealed only
 * when all of its strings are non-empty. Nothing is fetched or sent; every value comes from the
 * Bundle or the application's stored user.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;

public class XcydpreviewActivity extends Activity {
	TextView p1, originalPrice1_2, price1_1, count1;
	TextView originalPrice2, price2, count2;
	TextView z5, y1;
	User user;
	String endTime, image1, image2, originalPrice1, price1,
			originalPrice2_2, price2_2, count1_1, count2_2, startTime,
			comment1_1, comment2_2, shop_name_dissure, content11, theme,
			bzzz;
	ImageView dissure_persion,btn_video;
	ImageView pic, pic1,video_pic;
	TextView content1, comment1, comment2;
	RelativeLayout ttq1, yh, h1, h3, h4, h6;

	TextView endtime1, endtime2,bz,them;
	TextView start_time_1,end_time_2;
	TextView theme1_1, apply_type1_1, coupon_amount1_1;
	TextView apply_type2_2, theme2_2, coupon_amount2_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_them1);
		z5 = (TextView) findViewById(R.id.z5);
		y1 = (TextView) findViewById(R.id.y1);
		ttq1 = (RelativeLayout) findViewById(R.id.ttq1a);
		yh = (RelativeLayout) findViewById(R.id.yh);
		h1 = (RelativeLayout) findViewById(R.id.h1);
		h3 = (RelativeLayout) findViewById(R.id.h3);
		h4 = (RelativeLayout) findViewById(R.id.h4);
		h6 = (RelativeLayout) findViewById(R.id.h6);
		bz=(TextView) findViewById(R.id.bzz);
		them=(TextView) findViewById(R.id.theme_);
		start_time_1=(TextView) findViewById(R.id.time_1);
		end_time_2=(TextView) findViewById(R.id.time_2);
		price1_1=(TextView) findViewById(R.id.price);
		originalPrice1_2=(TextView) findViewById(R.id.price2);
		// OR-ing with the existing flags adds strike-through and keeps the paint's other flags;
		// this view shows the first item's original price.
		originalPrice1_2.getPaint().setFlags(originalPrice1_2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线
		
		video_pic=(ImageView) findViewById(R.id.video_pic);
		content1=(TextView) findViewById(R.id.cooentt);
		
		btn_video=(ImageView) findViewById(R.id.btn_video);
		pic=(ImageView) findViewById(R.id.pic);
		pic1=(ImageView) findViewById(R.id.pic1);
		comment1=(TextView) findViewById(R.id.comment);
		count1=(TextView) findViewById(R.id.p1);
		p1=(TextView) findViewById(R.id.p1);
		originalPrice2=(TextView) findViewById(R.id.price1);
		price2=(TextView) findViewById(R.id.y22);
		// Despite its name, price2 receives the second item's original price below, which is why
		// this view is the struck-through one.
		price2.getPaint().setFlags(price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线
		comment2=(TextView) findViewById(R.id.c2);
		count2=(TextView) findViewById(R.id.count22);
		theme1_1 = (TextView) findViewById(R.id.test);
		apply_type1_1 = (TextView) findViewById(R.id.test2);
		endtime1 = (TextView) findViewById(R.id.y2);
		coupon_amount1_1 = (TextView) findViewById(R.id.a);
		apply_type2_2 = (TextView) findViewById(R.id.z1);
		theme2_2 = (TextView) findViewById(R.id.z4);
		endtime2 = (TextView) findViewById(R.id.z6);
		coupon_amount2_2 = (TextView) findViewById(R.id.a1);

		TextView pe = (TextView) findViewById(R.id.persion);
		dissure_persion = (ImageView) findViewById(R.id.dissure_persion);
		// Requires SysApplication to hold a user, since its name is read on the next line without
		// a null check.
		user = SysApplication.getInstance().getUser_2();
		pe.setText(user.getName());
		// With no head image URL nothing is loaded and the layout's own image stays; otherwise
		// Glide crops the image to a circle and caches both source and result on disk.
		if (!TextUtils.isEmpty(user.headImage)) {
			Glide.with(SysApplication.getAppContext())
					.load(user.headImage)
					.transform(
							new GlideCircleTransform(SysApplication
									.getAppContext()))
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(dissure_persion);
		}

		// 接受第一页的数据
		Intent intent = getIntent();
		// The launching intent must carry a Bundle under "data"; every read below uses it
		// directly.
		Bundle b = intent.getBundleExtra("data");
		content11 = b.getString("s4");
		theme = b.getString("s2");
		startTime = b.getString("s9");
		endTime = b.getString("s10");
		image1 = b.getString("image1");
		price1 = b.getString("s6");
		originalPrice1 = b.getString("s5");
		comment1_1 = b.getString("s8");
		count1_1 = b.getString("s7");
		bzzz = b.getString("bz");
		String s12_dianp = b.getString("s12");
		String shangp = b.getString("s13");
		String s14_shangp = b.getString("s14");
		String s15_shangp = b.getString("s15");
		
		// 视频
		String videopath = b.getString("videopath");
		String videoimg = b.getString("videoimg");

		// The thumbnail is loaded from videoimg only when videopath is set, with the default
		// avatar shown while it loads.
		if (videopath != null) {
			Picasso.with(this).load(videoimg).placeholder(R.drawable.default_useravatar).into(video_pic);
		}
		// Whether the video can be played follows videoimg, not videopath: with an image URL the
		// play icon shows, and tapping the thumbnail opens Play1Activity with videopath under
		// "extra1".
		if(videoimg==null){
			btn_video.setVisibility(View.GONE);
		}else{
			btn_video.setVisibility(View.VISIBLE);
			video_pic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(XcydpreviewActivity.this,
							Play1Activity.class);
					intent.putExtra("extra1", videopath);
					startActivity(intent);
					
				}
			});
		}
		
		// Later keys win: if both s12 and s13 are present, y1 ends up showing s13, and z5 likewise
		// shows s15 over s14.
		if (s12_dianp != null) {
			y1.setText(s12_dianp);
		}
		if (shangp != null) {
			y1.setText(shangp);
		}
		if (s14_shangp != null) {
			z5.setText(s14_shangp);
		}
		if (s15_shangp != null) {
			z5.setText(s15_shangp);
		}
		Log.e("theme", theme);
		them.setText(theme);
		// Both coupon rows show the same endTime, and string concatenation renders a missing value
		// as the text "null".
		endtime1.setText("有效至期为"+endTime);
		endtime2.setText("有效至期为"+endTime);

		// 接受第二页的数据
		originalPrice2_2 = b.getString("originalPrice2_2");
		price2_2 = b.getString("price2_2");
		count2_2 = b.getString("count2_2");
		comment2_2 = b.getString("comment2_2");
		image2 = b.getString("image2");

		if(!TextUtils.isEmpty(image1)){
			Picasso.with(this).load(image1).placeholder(R.drawable.img_none_3x).into(pic);
		}
		if(!TextUtils.isEmpty(image2)){
			Picasso.with(this).load(image2).placeholder(R.drawable.img_none_3x).into(pic1);
		}
		content1.setText(content11);
		comment1.setText(comment1_1);
		// The second item's prices are wrapped as 现价…元/件 and 原价…元/件, so for example price2_2 "8"
		// gives "现价8元/件".
		originalPrice2.setText("现价"+price2_2+"元/件");
		price2.setText("原价"+originalPrice2_2+"元/件");
		comment2.setText(comment2_2);
		count2.setText(count2_2);
		// 拿数据并判断首页数据是否为空
		originalPrice1_2.setText("原价" + originalPrice1 + "元/件");
		price1_1.setText("现价" + price1 + "元/件");
		comment2.setText(comment2_2);
		count1.setText(count1_1);
		// TextUtils.isEmpty treats null and "" alike, so a single missing or blank value among
		// these five hides the whole second-item block ttq1.
		if (!TextUtils.isEmpty(originalPrice2_2)
				&& !TextUtils.isEmpty(price2_2)
				&& !TextUtils.isEmpty(count2_2)
				&& !TextUtils.isEmpty(comment2_2)
				&& !TextUtils.isEmpty(image2)) {

			ttq1.setVisibility(View.VISIBLE);
			originalPrice1_2.setText("原价" + originalPrice1 + "元/件");
			// In this branch the first item's current price is rewritten without the 现价 prefix.
			// For example, price1 "12" shows "现价12元/件" when the second item is absent and "12元/件"
			// when it is present.
			price1_1.setText(price1 + "元/件");
			// The start and end times are filled only when the second item is complete.
			start_time_1.setText(startTime);
			end_time_2.setText(endTime);
			them.setText(theme);
			count1.setText(count1_1);
		} else {
			ttq1.setVisibility(View.GONE);
		}
		
		// 拿数据并判断首页的卡券数据
		String theme1_a = b.getString("theme1_1");
		String coupon_amount1_a = b.getString("coupon_amount1_1");
		String apply_type1_a = b.getString("apply_type1_1");

		// yh and h1 become visible only when theme, amount and apply type are all non-empty;
		// otherwise their visibility stays as the layout defines it.
		if (!TextUtils.isEmpty(theme1_a)
				&& !TextUtils.isEmpty(coupon_amount1_a)
				&& !TextUtils.isEmpty(apply_type1_a)) {
			yh.setVisibility(View.VISIBLE);
			h1.setVisibility(View.VISIBLE);
			theme1_1.setText(theme1_a);
			apply_type1_1.setText(apply_type1_a);
			coupon_amount1_1.setText(coupon_amount1_a);
		}

		// 拿数据并判断第二页的卡券数据
		String apply_type2_a = b.getString("apply_type2_2");
		String theme2_a = b.getString("theme2_2");
		String coupon_amount2_a = b.getString("coupon_amount2_2");

		// The same all-or-nothing rule applies to the second coupon group, which reveals h3 and
		// h4.
		if (!TextUtils.isEmpty(apply_type2_a)
				&& !TextUtils.isEmpty(theme2_a)
				&& !TextUtils.isEmpty(coupon_amount2_a)) {
			h3.setVisibility(View.VISIBLE);
			h4.setVisibility(View.VISIBLE);
			apply_type2_2.setText(apply_type2_a);
			theme2_2.setText(theme2_a);
			coupon_amount2_2.setText(coupon_amount2_a);
		}
		// A non-empty remark under "bz" reveals h6 and fills it.
		if (!TextUtils.isEmpty(bzzz)) {
				h6.setVisibility(View.VISIBLE);
				bz.setText(bzzz);	
		}


	}

	
}
