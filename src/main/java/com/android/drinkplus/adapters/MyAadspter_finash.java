/*
 * Binds string-keyed maps to rows inflated from finash_list through a Bill_dairu holder saved in
 * each row's tag. A fresh row has its views looked up once. Every call then writes ten string
 * values from the map at position i: the six shared new_* fields, plus four finash_* text views
 * read from keys of the same names. No click handlers are set, and none of the image views it
 * looks up are ever written.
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

public class MyAadspter_finash extends BaseAdapter {
	private Context context;
	private List<Map<String, Object>> data;
	private LayoutInflater layoutInflater;

	public MyAadspter_finash(Context context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;

		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count is the list's size at the time of the call, so the list handed to the
		// constructor must already exist.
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
		// The layout is inflated and searched only for a new row, and recycled rows take their
		// holder from the tag.
		if (view == null) {
			bill_d = new Bill_dairu();
			view = layoutInflater.inflate(R.layout.finash_list, null);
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
			// Unlike the other order-row holders, this one has no new_12 field, so no view with
			// that id is looked up.
			bill_d.new_11 = (TextView) view.findViewById(R.id.new_11);

			bill_d.new_13 = (ImageView) view.findViewById(R.id.new_13);
			bill_d.new_14 = (ImageView) view.findViewById(R.id.new_14);
			// new_15 is paired with the id new_111 and is filled below from the key new_111.
			bill_d.new_15 = (TextView) view.findViewById(R.id.new_111);
			// Each finash_* view is looked up by an id equal to its field name, and is filled
			// below from the map key of that same name.
			bill_d.finash_dingdan=(TextView) view.findViewById(R.id.finash_dingdan);
			bill_d.finash_shoujia01=(TextView) view.findViewById(R.id.finash_shoujia01);
			bill_d.finash_shoujia02=(TextView) view.findViewById(R.id.finash_shoujia02);
			bill_d.finash_time=(TextView) view.findViewById(R.id.finash_time);

			view.setTag(bill_d);
		} else {
			bill_d = (Bill_dairu) view.getTag();
		}

		// Every value is cast to String, so a map holding another type under one of these keys
		// throws ClassCastException, while a missing key leaves its view empty.
		bill_d.new_02.setText((String) data.get(i).get("new_02"));
		bill_d.new_03.setText((String) data.get(i).get("new_03"));
		bill_d.new_04.setText((String) data.get(i).get("new_04"));
		bill_d.new_09.setText((String) data.get(i).get("new_09"));
		bill_d.new_11.setText((String) data.get(i).get("new_11"));
		bill_d.new_15.setText((String) data.get(i).get("new_111"));
		
		// These four keys appear only in rows for this adapter, so the maps passed in must carry
		// them along with the six shared keys.
		bill_d.finash_dingdan.setText((String) data.get(i).get("finash_dingdan"));
		bill_d.finash_shoujia01.setText((String) data.get(i).get("finash_shoujia01"));
		bill_d.finash_shoujia02.setText((String) data.get(i).get("finash_shoujia02"));
		bill_d.finash_time.setText((String) data.get(i).get("finash_time"));
		return view;
	}

	/**
	 * Caches a row's child views, so rebinding a recycled row skips repeated findViewById calls.
	 */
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
		public ImageView new_13;
		public ImageView new_14;
		public TextView new_15;
		public TextView finash_dingdan;
		public TextView finash_shoujia01;
		public TextView finash_shoujia02;
		public TextView finash_time;

	}
}
