/*
 * Binds string-keyed maps to rows inflated from rank_zi, keeping each row's views in a Rank holder
 * stored in its tag so recycled rows skip the lookups. Each call sets three text views from the
 * keys rank_01, rank_03 and rank_04 of the map at position i.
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

import java.util.List;
import java.util.Map;

public class MyAadspter_rank extends BaseAdapter {
	private Context context;
	private List<Map<String, Object>> data;
	private LayoutInflater layoutInflater;

	public MyAadspter_rank(Context context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;

		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup group) {
		Rank bill_d = null;
		// A null view means a new row is needed, and only then are the four child views looked up.
		if (view == null) {
			bill_d = new Rank();
			view = layoutInflater.inflate(R.layout.rank_zi, null);
			bill_d.rank_01 = (TextView) view.findViewById(R.id.rank_01);

			bill_d.rank_02 = (ImageView) view.findViewById(R.id.rank_02);
			bill_d.rank_03 = (TextView) view.findViewById(R.id.rank_03);
			bill_d.rank_04 = (TextView) view.findViewById(R.id.rank_04);

			view.setTag(bill_d);
		} else {
			bill_d = (Rank) view.getTag();
		}

		// rank_02 is an image view that is looked up but never set, so only the three text columns
		// change between items. A value that is not a String throws on the cast.
		bill_d.rank_01.setText((String) data.get(i).get("rank_01"));
		bill_d.rank_03.setText((String) data.get(i).get("rank_03"));
		bill_d.rank_04.setText((String) data.get(i).get("rank_04"));
		return view;
	}

	/**
	 * Holds the four child views found at inflation, so a recycled row reuses them.
	 */
	public final class Rank {

		public TextView rank_01;
		public ImageView rank_02;
		public TextView rank_03;
		public TextView rank_04;
	}
}
