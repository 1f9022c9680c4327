/*
 * Fills a grid with one thumbnail per ImageBean by loading its url through Glide into the
 * imageView1 child of a cell. No holder is used, so the child is found again on every bind. The
 * list is held by reference and read on each call.
 */
package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.beans.ImageBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 订单附带的图片(小图网格)
 */
public class SmallGridAdapter extends BaseAdapter {
	private Context mContext;
	private List<ImageBean> list;
	private LayoutInflater layoutInflater;

	public SmallGridAdapter(Context context, List<ImageBean> list) {
		this.mContext = context;
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		// A recycled cell is reused as it is. The Glide call below runs on every bind, so the new
		// url replaces any earlier request on that ImageView.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_small_image_gridview, group, false);
		}
		// The avatar placeholder doubles as the loading image for order pictures.
		Glide.with(mContext).load(list.get(position).url).placeholder(R.drawable.default_useravatar)
				.diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) convertView.findViewById(R.id.imageView1));
		return convertView;
	}
}
