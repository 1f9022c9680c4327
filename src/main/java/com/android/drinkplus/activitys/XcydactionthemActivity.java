/*
 * Loads one campaign's details by the campaign_guid extra and lays them out on a fixed screen.
 * onCreate binds the views and sends a GET. On code 0 the response is parsed into fansBean, and
 * init writes the theme, introduction and dates, then up to two sale items, up to two coupons and
 * a video thumbnail. The sale and coupon blocks use the scalar fields declared at the top as
 * scratch space. Each slot's visibility is set only in those blocks, so a slot the data never
 * reaches keeps its layout default.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.Feanmaction;
import com.android.drinkplus.beans.JsonUtil;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.squareup.picasso.Picasso;

import java.util.List;

public class XcydactionthemActivity extends Activity {

	/**
	 * Scratch values copied out of the current sale item or coupon before they are written to
	 * views; init overwrites them on each pass, so they carry nothing from one response to the
	 * next.
	 */
	String mianshu, imag1,theem_a1,theem_a12,mianshu1, imag11,Coupon_type;
	int Original_price_a,counta1,counta12,Original_price_a1, Sale_price, Sale_price1,num, num1,saleDetailCount,couponCount,amounta1,amounta12;
	public TextView theme_;
	ImageView pic, pic1;
	TextView test_1, test2_1, y2_1, counta11, z1, z4, z5, z6, z7, count222,count_a, them222, yuanjia, 
	price1,action_content_a, time_1_a, time_2_a, price_a,baz_a,xianhuax_a,them_a;
	private List<Feanmaction.DataBean> fansBeanDatas;

	RelativeLayout h3, h4, h1, yh, ttq1;
	Feanmaction fansBean;
	ImageView pic_a;

	// 视频
	ImageView video_pic, video_btn;
	User user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_them);			
		ttq1 = (RelativeLayout) findViewById(R.id.ttq1);
		yh = (RelativeLayout) findViewById(R.id.yh);
		h3 = (RelativeLayout) findViewById(R.id.h3);
		h1 = (RelativeLayout) findViewById(R.id.h1);
		h4 = (RelativeLayout) findViewById(R.id.h4);		
		video_pic = (ImageView) findViewById(R.id.video_pic);
		video_btn = (ImageView) findViewById(R.id.video_btn);

		// price1 and yuanjia show the second sale item's sale price and original price in the ttq1
		// slot.
		price1 = (TextView) findViewById(R.id.price1);
		yuanjia = (TextView) findViewById(R.id.jiage);

		them222 = (TextView) findViewById(R.id.them222);
		count222 = (TextView) findViewById(R.id.count222);
		pic1 = (ImageView) findViewById(R.id.pic1);
		test_1 = (TextView) findViewById(R.id.test);
		test2_1 = (TextView) findViewById(R.id.test2);
		y2_1 = (TextView) findViewById(R.id.y2);

		counta11 = (TextView) findViewById(R.id.counta1);
		z1 = (TextView) findViewById(R.id.z1);
		z4 = (TextView) findViewById(R.id.z4);
		z6 = (TextView) findViewById(R.id.z6);
		z7 = (TextView) findViewById(R.id.z7);
		z5 = (TextView) findViewById(R.id.z5);
		
		TextView xianhuax = (TextView) findViewById(R.id.xianhuax);
		// jiage is the same view as yuanjia (both R.id.jiage), so yuanjia also gets the
		// strike-through set below.
		TextView jiage = (TextView) findViewById(R.id.jiage);
		// The OR keeps the paint's existing flags and adds strike-through; xianhuax is the same
		// view that xianhuax_a binds below.
		xianhuax.getPaint().setFlags(xianhuax.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中横线
		jiage.getPaint().setFlags(jiage.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中横线

		
		// them_a and theme_ both bind R.id.theme_, and pic_a and pic both bind R.id.pic, so either
		// name writes the same view.
		them_a = (TextView) findViewById(R.id.theme_);
		action_content_a = (TextView) findViewById(R.id.action_content);
		time_1_a = (TextView) findViewById(R.id.time_1);
		time_2_a = (TextView) findViewById(R.id.time_2);
		count_a = (TextView) findViewById(R.id.count_a);
		pic_a = (ImageView) findViewById(R.id.pic);
		price_a = (TextView) findViewById(R.id.price);
		xianhuax_a=(TextView) findViewById(R.id.xianhuax);
		baz_a=(TextView) findViewById(R.id.baz);
		
        String campaign_guid = getIntent().getStringExtra("campaign_guid");       
        Log.e("ssssss",campaign_guid);   
        theme_ = (TextView) findViewById(R.id.theme_);
        pic = (ImageView) findViewById(R.id.pic);
        user = SysApplication.getInstance().getUser_2();
        String url = Constants.SERVER_URLL + "/api/campaign/details?campaign_guid="+campaign_guid;
        Log.e("1111111", url);
        LoadDataFromServer task = new LoadDataFromServer(this,url);
        task.getDataByGet(new LoadDataFromServer.DataCallBack() {
            @SuppressLint("ShowToast")
            @Override
            public void onDataCallBack(JSONObject data) {
                // The dialog is closed before parsing, so it also closes on non-zero codes and on
                // exceptions.
                ProgressDialogMaker.dismissProgressDialog();
                // Any exception in parsing or in init leaves the rest of the layout at its defaults
                // and is reported.
                try{
                    // A response without code makes getInteger return null, and the unboxing
                    // throws into the catch, which shows the toast. A non-zero code leaves every
                    // view at its layout default.
                    int code = data.getInteger("code");
                    switch (code) {
                    case 0:
                    	fansBean = JsonUtil.jsonToBean(data.toString(), Feanmaction.class);  
                    	init(fansBean);
                        break;
                    default:
                        break;
                    }
                }catch (Exception e) {
                    Toast.makeText(XcydactionthemActivity.this, "服务器异常...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


	/**
	 * Writes a parsed campaign into the views. getData, both lists and the video bean must be
	 * non-null, since each is dereferenced without a check.
	 */
	private void init(Feanmaction fansBean) {		
		Log.e("www", "1111");
		String them_b=fansBean.getData().getCampaign_theme();
		String start_time_b=fansBean.getData().getCampaign_start_time();
		String Campaign_end_time_b=fansBean.getData().getCampaign_end_time();
		final String introduce=fansBean.getData().getCampaign_introduce();		
		them_a.setText(them_b);
		action_content_a.setText(introduce);
		time_1_a.setText(start_time_b);
		time_2_a.setText(Campaign_end_time_b);
		
		Log.e("www", "2222");
		
		// The first slot is filled only when there is exactly one item; a longer list fills it
		// in the block further down.
		if(fansBean.getData().getSaleDetailInfoList().isEmpty()){
			Log.e("aaassssssssssaa", "33333");
		}else{
			// With one item, the loop below runs once and writes item 0 into the first slot
			// (pic_a, price_a, xianhuax_a, baz_a, count_a). For example, a sale price of 25 and an
			// original price of 30 show as "25元/件" and "原价30元/件".
			saleDetailCount = fansBean.getData().getSaleDetailInfoList().size();
			if(saleDetailCount==1){
				Log.e("ewqwq1223131aa", "pppppp");
				for (int i = 0; i < saleDetailCount; i++) {
					Log.e("555555555", "pppppp");
					mianshu = fansBean.getData().getSaleDetailInfoList().get(0).getDescription();
					Original_price_a = fansBean.getData().getSaleDetailInfoList().get(0).getOriginal_price();
					Sale_price = fansBean.getData().getSaleDetailInfoList().get(0).getSale_price();
					imag1 = fansBean.getData().getSaleDetailInfoList().get(0).getSale_image();
					num = fansBean.getData().getSaleDetailInfoList().get(0).getSale_num();
					xianhuax_a.setText(String.valueOf("原价"+Original_price_a)+"元/件");
					price_a.setText(String.valueOf(Sale_price)+"元/件");
					baz_a.setText(mianshu);
					count_a.setText(String.valueOf(num));
					Picasso.with(this).load(imag1).placeholder(R.drawable.choujiang_pic1).into(pic_a);
				}
			}			
		}
		
		// With two or more items, item 0 goes to the first slot and item 1 to the ttq1 slot. The
		// loops just repeat the same assignments.
		int cc = fansBean.getData().getSaleDetailInfoList().size();
		Log.e("666666", "pppppp");
		// Only indexes 0 and 1 are read, so items past the second are never shown. With fewer than
		// two items, ttq1 keeps its layout visibility.
		if (cc >= 2) {
			Log.e("7777777777", "pppppp");
			for (int i = 0; i < cc; i++) {
				for (int j = 0; j < 1; j++) {
					Log.e("888888888888", "pppppp");
					mianshu = fansBean.getData().getSaleDetailInfoList().get(0).getDescription();
					Original_price_a = fansBean.getData().getSaleDetailInfoList().get(0).getOriginal_price();
					Sale_price = fansBean.getData().getSaleDetailInfoList().get(0).getSale_price();
					imag1 = fansBean.getData().getSaleDetailInfoList().get(0).getSale_image();
					num = fansBean.getData().getSaleDetailInfoList().get(0).getSale_num();
					xianhuax_a.setText(String.valueOf("原价"+Original_price_a)+"元/件");
					price_a.setText(String.valueOf(Sale_price)+"元/件");
					baz_a.setText(mianshu);
					count_a.setText(String.valueOf(num));
					Picasso.with(this).load(imag1).placeholder(R.drawable.choujiang_pic1).into(pic_a);
				}
				mianshu1 = fansBean.getData().getSaleDetailInfoList().get(1).getDescription();
				Original_price_a1 = fansBean.getData().getSaleDetailInfoList().get(1).getOriginal_price();
				Sale_price1 = fansBean.getData().getSaleDetailInfoList().get(1).getSale_price();
				imag11 = fansBean.getData().getSaleDetailInfoList().get(1).getSale_image();
				num1 = fansBean.getData().getSaleDetailInfoList().get(1).getSale_num();				
				// String.valueOf of an int is never empty, so only an empty description or image
				// URL hides ttq1; a zero price or count still shows.
				if (TextUtils.isEmpty(mianshu1)||TextUtils.isEmpty(String.valueOf(Original_price_a1))||
						TextUtils.isEmpty(String.valueOf(Sale_price1))||TextUtils.isEmpty(imag11)||
						TextUtils.isEmpty(String.valueOf(num1))){
					ttq1.setVisibility(View.GONE);
				}else{						
					ttq1.setVisibility(View.VISIBLE);					
					price1.setText(String.valueOf(Sale_price1)+"元/件");
					yuanjia.setText(String.valueOf("原价"+Original_price_a1)+"元/件");
					them222.setText(mianshu1);
					count222.setText(String.valueOf(num1));
					Picasso.with(this).load(imag11).placeholder(R.drawable.choujiang_pic1).into(pic1);
					Log.e("www", "999999");
				}
			}
		}
		
		// An empty coupon list leaves yh, h1, h3 and h4 at their layout visibility.
		if (fansBean.getData().getCouponList().isEmpty()){			
		} else {
			couponCount = fansBean.getData().getCouponList().size();
			// A single coupon goes to one slot picked by its type: "1" fills yh/h1, "2" fills
			// h3/h4, and any other type fills neither.
			if (couponCount == 1) {
				for (int i = 0; i < couponCount; i++) {
					theem_a1 = fansBean.getData().getCouponList().get(i).getTheme();
					amounta1 = fansBean.getData().getCouponList().get(i).getCoupon_amount();
					counta1 = fansBean.getData().getCouponList().get(i).getCoupon_count();
					Coupon_type=fansBean.getData().getCouponList().get(i).getCoupon_type();
				}
				// Only an empty theme can take this branch, since the ints never give empty
				// strings. It hides yh/h1 even when the coupon is of type "2".
				if (TextUtils.isEmpty(theem_a1)||TextUtils.isEmpty(String.valueOf(amounta1))||
						TextUtils.isEmpty(String.valueOf(counta1))){
					yh.setVisibility(View.GONE);
					h1.setVisibility(View.GONE);
				}else{
					// Coupon_type must not be null here, or equals throws and the rest of init
					// (video included) is skipped.
					if (Coupon_type.equals("2")){
						h4.setVisibility(View.VISIBLE);
						h3.setVisibility(View.VISIBLE);
						z4.setText(theem_a1);
						z1.setText(String.valueOf(amounta1));
						// The expiry shown is the campaign end time, not a date taken from the
						// coupon.
						z6.setText("有效至期为:"+Campaign_end_time_b);
						z7.setText(String.valueOf(counta1));
					}else if(Coupon_type.equals("1")){
						yh.setVisibility(View.VISIBLE);
						h1.setVisibility(View.VISIBLE);
						test_1.setText(theem_a1);
						test2_1.setText(String.valueOf(amounta1));
						y2_1.setText("有效至期为:"+Campaign_end_time_b);
						counta11.setText(String.valueOf(counta1));
					}					
				}				
			}
			// With two or more coupons, the first always goes to yh/h1 and the second to h3/h4,
			// whatever their types.
			if (couponCount >= 2) {
				// For example, with three coupons the first fills yh/h1, the second fills h3/h4,
				// and the third is never read.
				Log.e("a",String.valueOf(couponCount));
				theem_a1 = fansBean.getData().getCouponList().get(0).getTheme();
				amounta1 = fansBean.getData().getCouponList().get(0).getCoupon_amount();
				counta1 = fansBean.getData().getCouponList().get(0).getCoupon_count();				
				if (TextUtils.isEmpty(theem_a1)||TextUtils.isEmpty(String.valueOf(amounta1))||
						TextUtils.isEmpty(String.valueOf(counta1))){
					yh.setVisibility(View.GONE);
					h1.setVisibility(View.GONE);
				}else{
					yh.setVisibility(View.VISIBLE);
					h1.setVisibility(View.VISIBLE);
					test_1.setText(theem_a1);
					test2_1.setText(String.valueOf(amounta1));
					y2_1.setText("有效至期为:"+Campaign_end_time_b);
					counta11.setText(String.valueOf(counta1));					
				}
				// Each pass reads index 1 again, so the loop has the same result as a single pass.
				for (int i = 0; i < couponCount; i++) {
					theem_a12 =  fansBean.getData().getCouponList().get(1).getTheme();
					amounta12 = fansBean.getData().getCouponList().get(1).getCoupon_amount();
					counta12 = fansBean.getData().getCouponList().get(1).getCoupon_count();
					if (TextUtils.isEmpty(theem_a12)||TextUtils.isEmpty(String.valueOf(amounta12))||
							TextUtils.isEmpty(String.valueOf(counta12))){
						h4.setVisibility(View.GONE);
						h3.setVisibility(View.GONE);
					}else{
						h4.setVisibility(View.VISIBLE);
						h3.setVisibility(View.VISIBLE);
						z4.setText(theem_a12);
						z1.setText(String.valueOf(amounta12));
						z6.setText("有效至期为:"+Campaign_end_time_b);
						z7.setText(String.valueOf(counta12));
					}					
				}
			}
		}	
		
        // An empty image hides the play button but leaves video_pic showing its layout image. A
        // null image throws here and ends in the server-error toast.
        if (fansBean.getData().getVideoBean().getImage().isEmpty()) {
            video_btn.setVisibility(View.GONE);
        } else {
            video_btn.setVisibility(View.VISIBLE);
            Picasso.with(this).load(fansBean.getData().getVideoBean().getImage()) 
            .placeholder(R.drawable.default_useravatar) 
            .into(video_pic); 
        }

        // The listener is set on video_pic, so a tap on the thumbnail starts PlayActivity with the
        // URL as the "extra" string. With a null URL, tapping the thumbnail does nothing.
        if (fansBean.getData().getVideoBean().getVideo_url() != null) {
            video_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(XcydactionthemActivity.this, PlayActivity.class);
                    intent.putExtra("extra", fansBean.getData().getVideoBean().getVideo_url());
                    startActivity(intent);
                }
            });
        }		
	}
}
