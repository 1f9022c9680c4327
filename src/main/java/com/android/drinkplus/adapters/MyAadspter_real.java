/*
 * Shows FansBean.DataBean records in rows inflated from activity_rel_packet, caching each row's
 * views in a DrawList holder kept in its tag. Every call formats six labelled lines from the item
 * at position: creation time, packet total, packet type, participant count, packet count and
 * remaining count.
 */
package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.beans.FansBean;

import java.util.List;

public class MyAadspter_real extends BaseAdapter {
	private Context mContext;
	private List<FansBean.DataBean> mFansBeanData;

	private LayoutInflater layoutInflater;

	public MyAadspter_real(Context context, List<FansBean.DataBean> data) {
		this.mContext = context;
		this.mFansBeanData = data;

		layoutInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// The size is read directly, so the list must be non-null whenever the list view asks for
		// the count.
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
	public View getView(final int position, View convertView, ViewGroup group) {
		DrawList drawlsit = null;
		if (convertView == null) {
			drawlsit = new DrawList();
			// The padding set right after inflating is in raw pixels, not dp, and is applied once
			// per new row; recycled rows keep it because they skip this branch.
			convertView = layoutInflater.inflate(R.layout.activity_rel_packet,
					group, false);
			// 间距
			convertView.setPadding(0, 20, 0, 20);

			// The holder fields rel_01 to rel_06 map in order to the layout ids one_01 to one_06.
			drawlsit.rel_01 = (TextView) convertView.findViewById(R.id.one_01);
			drawlsit.rel_02 = (TextView) convertView.findViewById(R.id.one_02);
			drawlsit.rel_03 = (TextView) convertView.findViewById(R.id.one_03);
			drawlsit.rel_04 = (TextView) convertView.findViewById(R.id.one_04);
			drawlsit.rel_05 = (TextView) convertView.findViewById(R.id.one_05);
			drawlsit.rel_06 = (TextView) convertView.findViewById(R.id.one_06);
			convertView.setTag(drawlsit);
		} else {
			drawlsit = (DrawList) convertView.getTag();
		}
		// 时间
		drawlsit.rel_01.setText("时间:" + mFansBeanData.get(position).getCreate_time());

		// 红包总额
		drawlsit.rel_02.setText("红包总额:"
				+ mFansBeanData.get(position).getPacket_sum() + "元");
		// 红包类型
		if (mFansBeanData.get(position).getPacket_type() == 1) {
			// rel_04 is labelled only for type 1; any other type shows it empty, as laid out.
			drawlsit.rel_04.setText("红包类型:定额红包");
		} else {
			drawlsit.rel_04.setText("");
		}
		// 参与人数
		drawlsit.rel_03.setText("参与人数"
				+ mFansBeanData.get(position).getParticipants_num() + "人");
		// 红包个数
		drawlsit.rel_05.setText("红包个数:"
				+ mFansBeanData.get(position).getPacket_count() + "个");
		// Each numeric getter is concatenated into a string, so setText always gets text and never
		// treats the number as a resource id.
		drawlsit.rel_06.setText("剩余红包个数:"
					+ mFansBeanData.get(position).getRemain_num() + "个");

		return convertView;

	}

	/**
	 * Caches the six text views of a row so rebinding a recycled row needs no lookups.
	 */
	class DrawList {
		TextView rel_01;
		TextView rel_02;
		TextView rel_03;
		TextView rel_04;
		TextView rel_05;
		TextView rel_06;

	}
}
