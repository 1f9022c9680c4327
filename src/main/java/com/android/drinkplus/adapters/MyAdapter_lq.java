/*
 * Lists red-packet winners. Each row shows a circular avatar loaded with Glide, a nickname and the
 * amount followed by 元. The constructor's list is held by reference and read on every call, so the
 * count and rows reflect whatever that list holds when the ListView next asks. Row views are
 * recycled through a DrawList holder stored as the view's tag.
 */
package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.beans.FansBeanlq;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 红包领取者(头像、昵称、领到的金额)
 */
public class MyAdapter_lq extends BaseAdapter {
	/**
	 * Kept for Glide and for the circle transform built on each bind.
	 */
	private Context mContext;
	private List<FansBeanlq.DataBean> mFansBeanData;
	private LayoutInflater layoutInflater;

	public MyAdapter_lq(Context context, List<FansBeanlq.DataBean> data) {
		this.mContext = context;
		this.mFansBeanData = data;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mFansBeanData.size();
	}

	@Override
	public Object getItem(int position) {
		return mFansBeanData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		DrawList drawlsit = null;
		if (convertView == null) {
			drawlsit = new DrawList();
			convertView = layoutInflater.inflate(R.layout.gr_lq, group, false);
			drawlsit.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			drawlsit.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			drawlsit.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(drawlsit);
		} else {
			drawlsit = (DrawList) convertView.getTag();
		}
		// Every bind reads from the list again, whether the view was just inflated or recycled.
		FansBeanlq.DataBean item = mFansBeanData.get(position);
		drawlsit.tv_name.setText(item.getNick_name());
		// The default avatar fills the view while the image loads. ALL caches both the source and
		// the transformed result on disk.
		Glide.with(mContext).load(item.getHead_image()).placeholder(R.drawable.default_useravatar)
				.transform(new GlideCircleTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(drawlsit.iv_avatar);
		// amount is a double, so concatenation gives its Java text: 1.5 becomes 1.5元, and 2
		// becomes 2.0元.
		drawlsit.tv_price.setText(item.getAmount() + "元");
		return convertView;
	}

	/**
	 * View holder for the three child views, looked up once at inflation.
	 */
	class DrawList {
		TextView tv_name;
		ImageView iv_avatar;
		TextView tv_price;
	}
}
