/*
 * Binds a list of string-keyed maps to rows inflated from dingdan_list, one row per map, and
 * reuses recycled rows through a Bill_dairu holder kept in each row's tag. The constructor caches
 * the inflater. getView inflates a row and looks up its views only when no recycled row is given.
 * On every call it then copies six string values from the map at position i into the holder's text
 * views. Clicking the image with id new_14 opens a dialog built from dialog_baojia, and the
 * builder and dialog content view are kept in fields.
 */
package com.android.drinkplus.adapters;

import android.app.AlertDialog;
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

public class MyAadspter_dingdan extends BaseAdapter {
	private Context context;
	private List<Map<String, Object>> data;
	private LayoutInflater layoutInflater;
	/**
	 * Assigned only inside the click handler, and each click overwrites both, so they always refer
	 * to the most recently opened dialog.
	 */
	private android.app.AlertDialog.Builder builder;
	private View layout;

	public MyAadspter_dingdan(Context context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The row count follows the list's current size, so changes to the list appear once the
		// adapter is notified of them.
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
		// Ids are plain positions, so an item's id changes whenever items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(final int i, View view, ViewGroup group) {
		Bill_dairu bill_d = null;
		// A null view means there is no recycled row to reuse, so the layout is inflated and its
		// children are looked up once; later calls read them back from the tag.
		if (view == null) {
			bill_d = new Bill_dairu();
			view = layoutInflater.inflate(R.layout.dingdan_list, null);
			// 点击图片弹出报价对话框
			ImageView baojia = (ImageView) view.findViewById(R.id.new_14);
			// The listener is attached only when the row is first built and does not read i, so a
			// recycled row keeps the same handler whatever item it shows.
			baojia.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog is built from the clicked view's context, not the adapter's
					// stored context.
					builder = new AlertDialog.Builder(v.getContext());
					layout = layoutInflater.inflate(R.layout.dialog_baojia,
							null);
					builder.setView(layout);
					AlertDialog dlg = builder.create();
					dlg.show();
				}
			});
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
			// The holder's new_15 slot is bound to the view with id new_111, which matches the map
			// key new_111 read below.
			bill_d.new_15 = (TextView) view.findViewById(R.id.new_111);

			view.setTag(bill_d);
		} else {
			bill_d = (Bill_dairu) view.getTag();
		}

		// Only the six text views are refreshed on each call. The holder's image views are looked
		// up but never set, so they keep what the layout gives them. Each value is cast to String,
		// so a map holding another type under these keys throws ClassCastException.
		bill_d.new_02.setText((String) data.get(i).get("new_02"));
		bill_d.new_03.setText((String) data.get(i).get("new_03"));
		bill_d.new_04.setText((String) data.get(i).get("new_04"));
		bill_d.new_09.setText((String) data.get(i).get("new_09"));
		bill_d.new_11.setText((String) data.get(i).get("new_11"));
		bill_d.new_15.setText((String) data.get(i).get("new_111"));
		return view;
	}

	/**
	 * Caches a row's child views when the row is inflated, so rebinding a recycled row needs no
	 * further findViewById lookups.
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
		public ImageView new_12;
		public ImageView new_13;
		public ImageView new_14;
		public TextView new_15;

	}
}
