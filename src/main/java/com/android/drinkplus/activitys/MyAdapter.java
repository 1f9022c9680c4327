package com.android.drinkplus.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.adapters.RowAdapter;

import java.util.Arrays;

/**
 * 中奖名单网格：每格一个名字，配imgId中的头像和imgId1中的角标(数组比名字短时不显示)
 */
public class MyAdapter extends RowAdapter<String> {
	private final int[] imgId;
	private final int[] imgId1;

	public MyAdapter(Context context, String[] names, int[] imgId, int[] imgId1) {
		super(context, Arrays.asList(names), R.layout.gr_zj);
		this.imgId = imgId;
		this.imgId1 = imgId1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		image((ImageView) row.findViewById(R.id.iv_avatar), imgId, position);
		image((ImageView) row.findViewById(R.id.iv_avatar1), imgId1, position);
		return row;
	}

	@Override
	protected void bind(View row, String name) {
		((TextView) row.findViewById(R.id.tv_name)).setText(name);
	}

	private static void image(ImageView view, int[] ids, int position) {
		if (position < ids.length) {
			view.setImageResource(ids[position]);
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
}
