/*
 * Binds string-keyed maps to rows inflated from doing_list, using the same holder pattern. A fresh
 * row has its views looked up once and stored in its tag. Every call then writes the strings from
 * the map at position i into those views. Besides the six fields it shares with
 * MyAadspter_dingdan, it fills two more text views from the keys doing_02 and doing_03. No click
 * handlers are attached.
 */
package com.android.drinkplus.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;

import java.util.List;
import java.util.Map;

public class MyAadspter_doing extends BaseAdapter {
	private Context context;
	private List<Map<String, Object>> data;
	private LayoutInflater layoutInflater;

	public MyAadspter_doing(Context context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
		// LayoutInflater.from returns the same inflater service that a direct getSystemService
		// lookup would.
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The size is read on every layout pass, so the list must stay the same object the adapter
		// was built with for changes to show.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		Log.e("data",
				"-------ewrwrwwwwwwwwwwwrwrwwwwwwwwwwwwwwwwwwwwwwwwwwwwww-----------");
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup group) {
		Bill_dairu bill_d = null;
		// Lookups happen only for a newly inflated row, and a recycled row reuses the holder
		// stored in its tag.
		if (view == null) {
			bill_d = new Bill_dairu();
			view = layoutInflater.inflate(R.layout.doing_list, null);
			bill_d.new_01 = (ImageView) view.findViewById(R.id.new_01);
			bill_d.new_02 = (TextView) view.findViewById(R.id.new_02);
			bill_d.new_03 = (TextView) view.findViewById(R.id.new_03);
			bill_d.new_04 = (TextView) view.findViewById(R.id.new_04);
			bill_d.new_05 = (ImageView) view.findViewById(R.id.new_05);
			bill_d.new_06 = (ImageView) view.findViewById(R.id.new_06);
			bill_d.new_07 = (ImageView) view.findViewById(R.id.new_07);
			bill_d.new_08 = (ImageView) view.findViewById(R.id.new_08);
			bill_d.new_09 = (TextView) view.findViewById(R.id.new_09);
			bill_d.new_10 = (ImageView) view.findViewById(R.id.new_10);
			bill_d.new_11 = (TextView) view.findViewById(R.id.new_11);
			bill_d.new_12 = (ImageView) view.findViewById(R.id.new_12);
			bill_d.new_13 = (ImageView) view.findViewById(R.id.new_13);
			bill_d.new_14 = (ImageView) view.findViewById(R.id.new_14);
			// new_15 is bound to the id new_111, and below it is filled from the key new_111.
			bill_d.new_15 = (TextView) view.findViewById(R.id.new_111);
			// The doing_01, doing_02 and doing_03 fields are bound to ids spelled dong_01, dong_02
			// and dong_03 in the layout.
			bill_d.doing_01=(ImageView) view.findViewById(R.id.dong_01);
			bill_d.doing_02=(TextView) view.findViewById(R.id.dong_02);
			bill_d.doing_03=(TextView) view.findViewById(R.id.dong_03);

			view.setTag(bill_d);
		} else {
			bill_d = (Bill_dairu) view.getTag();
		}

		// A key missing from the map yields null, which TextView shows as empty text. A value that
		// is not a String throws on the cast.
		bill_d.new_02.setText((String) data.get(i).get("new_02"));
		bill_d.new_03.setText((String) data.get(i).get("new_03"));
		bill_d.new_04.setText((String) data.get(i).get("new_04"));
		bill_d.new_09.setText((String) data.get(i).get("new_09"));
		bill_d.new_11.setText((String) data.get(i).get("new_11"));
		bill_d.new_15.setText((String) data.get(i).get("new_111"));
		// doing_01 is looked up but never written, so its image comes only from the layout.
		bill_d.doing_02.setText((String) data.get(i).get("doing_02"));
		bill_d.doing_03.setText((String) data.get(i).get("doing_03"));
		return view;
	}

	public final class Bill_dairu {

		public ImageView new_01;
		public TextView new_02;
		public TextView new_03;
		public TextView new_04;
		public ImageView new_05;
		public ImageView new_06;
		public ImageView new_07;
		public ImageView new_08;
		public TextView new_09;
		public ImageView new_10;
		public TextView new_11;
		public ImageView new_12;
		public ImageView new_13;
		public ImageView new_14;
		public TextView new_15;
		public ImageView doing_01;
		public TextView doing_02;
		public TextView doing_03;

	}
}
