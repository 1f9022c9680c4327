/*
 * Shows FansBeanc.DataBean entries in rows inflated from activity_draw, and reuses each recycled
 * row through a DrawList holder kept in its tag. For each position it writes the prize name,
 * participant count, creation time and end time. It also loads the prize image URL with Picasso
 * into choujiang_pic2, showing choujiang_pic1 until that load completes. Tapping the zj_md image
 * in any row starts zj_mdActivity from the adapter's stored context.
 */
package com.android.drinkplus.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.activitys.zj_mdActivity;
import com.android.drinkplus.beans.FansBeanc;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyAadspter_draw extends BaseAdapter {
	private Context mContext;
	private List<FansBeanc.DataBean> mFansBeanData;

	private LayoutInflater layoutInflater;

	public MyAadspter_draw(Context context, List<FansBeanc.DataBean> data) {
		this.mContext = context;
		this.mFansBeanData = data;
		layoutInflater = LayoutInflater.from(context);

		Log.e("QQQQQ", "111");

	}

	@Override
	public int getCount() {
		Log.e("QQQQQ", "222");
		// A null list counts as zero rows, so getView is never asked for a row in that case.
		return mFansBeanData == null ? 0 : mFansBeanData.size();

	}

	@Override
	public Object getItem(int position) {
		Log.e("QQQQQ", "323333");

		return mFansBeanData.get(position);
	}

	@Override
	public long getItemId(int position) {
		Log.e("QQQQQ", "44444");
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup group) {
		Log.e("QQQQQ", "55555");
		DrawList drawlsit = null;
		if (convertView == null) {
			drawlsit = new DrawList();
			// Inflating with the parent and false takes layout parameters from the parent without
			// attaching the row, and the list adds the row itself.
			convertView = layoutInflater.inflate(R.layout.activity_draw,
					group, false);
			// 点击跳转到 zj_mdActivity
			final ImageView zj_md = (ImageView) convertView
					.findViewById(R.id.zj_md);
			zj_md.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Every row starts the same activity with no extras, so the intent carries
					// nothing about which item was tapped.
					Intent intent = new Intent(mContext,
							zj_mdActivity.class);
					mContext.startActivity(intent);
				}
			});
			drawlsit.t1_c = (TextView) convertView.findViewById(R.id.t1_c);
			drawlsit.t2_c = (TextView) convertView.findViewById(R.id.t2_c);
			drawlsit.t3_c = (TextView) convertView.findViewById(R.id.t3_c);
			drawlsit.t4_c = (TextView) convertView.findViewById(R.id.t4_c);
			drawlsit.choujiang_pic2 = (ImageView) convertView
					.findViewById(R.id.choujiang_pic2);
			convertView.setTag(drawlsit);
		} else {
			drawlsit = (DrawList) convertView.getTag();
		}

		// An empty prize name is replaced by a fixed padded placeholder text, and any other name
		// is shown unchanged.
		if (mFansBeanData.get(position).getPrize_name().equals("")) {
			drawlsit.t1_c.setText("    null  ");
		} else {
			drawlsit.t1_c.setText(mFansBeanData.get(position).getPrize_name());
		}
		drawlsit.t2_c.setText("参与人数:" + mFansBeanData.get(position).getPrize_num()
				+ "人");
		// Concatenating with an empty string turns the value into text whatever its type, so
		// setText receives a string and never treats a number as a resource id.
		drawlsit.t3_c
				.setText("" + mFansBeanData.get(position).getCreate_time());
		drawlsit.t4_c.setText("" + mFansBeanData.get(position).getEnd_time());
		// 图片

		String url = mFansBeanData.get(position).getPrize_image();
		Log.e("uuuuuu", String.valueOf(url));
		// Picasso replaces any earlier request for this same ImageView, so an image still loading
		// for a recycled row's old item does not land on the new one.
		Picasso.with(mContext).load(url).placeholder(R.drawable.choujiang_pic1)
				.into(drawlsit.choujiang_pic2);
		return convertView;

	}

	class DrawList {
		TextView t1_c;
		TextView t2_c;
		TextView t3_c;
		TextView t4_c;
		ImageView choujiang_pic2;

	}
}
