/*
 * Grid adapter for a list of winners. The names array sets the item count, and each cell shows a
 * name with two optional images. Each cell's views are kept in a Winner tag, so recycled cells
 * skip the lookups. The image arrays may be shorter than names, and cells past their end hide that
 * image.
 */
package com.android.drinkplus.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;

/**
 * 中奖名单网格：每格一个名字，配imgId中的头像和imgId1中的角标(数组比名字短时不显示)
 */
public class MyAdapter extends BaseAdapter {
	private String[] names;
	private int[] imgId;
	private int[] imgId1;
	private LayoutInflater layoutInflater;

	public MyAdapter(Context context, String[] names, int[] imgId, int[] imgId1) {
		this.names = names;
		this.imgId = imgId;
		this.imgId1 = imgId1;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// names alone sets the count; the image arrays only need to be non-null.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		Winner winner = null;
		if (convertView == null) {
			winner = new Winner();
			convertView = layoutInflater.inflate(R.layout.gr_zj, group, false);
			winner.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			winner.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			winner.iv_avatar1 = (ImageView) convertView.findViewById(R.id.iv_avatar1);
			convertView.setTag(winner);
		} else {
			winner = (Winner) convertView.getTag();
		}
		winner.tv_name.setText(names[position]);
		// Example: with 5 names and 3 imgId entries, cells 0-2 show avatars and cells 3-4 hide
		// them. VISIBLE is set explicitly because a recycled cell may arrive hidden.
		if (position < imgId.length) {
			winner.iv_avatar.setImageResource(imgId[position]);
			winner.iv_avatar.setVisibility(View.VISIBLE);
		} else {
			winner.iv_avatar.setVisibility(View.GONE);
		}
		if (position < imgId1.length) {
			winner.iv_avatar1.setImageResource(imgId1[position]);
			winner.iv_avatar1.setVisibility(View.VISIBLE);
		} else {
			winner.iv_avatar1.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * View holder stored as the cell's tag, one per inflated view.
	 */
	class Winner {
		TextView tv_name;
		ImageView iv_avatar;
		ImageView iv_avatar1;
	}
}
