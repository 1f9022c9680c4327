/*
 * Shows a screen with a list of three rows and a back control that closes it. The activity
 * inflates its layout, then wires the list to an inner adapter and the back view to finish(). The
 * adapter inflates each row once, caches its child views in a holder kept as the row's tag, and
 * strikes through the old-price text.
 */
package com.android.drinkplus.activitys;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;

public class GrabSurpriseActivity extends BaseActivity {
	private ListView lv_grab_surprise;
	private TextView tv_old_price;
	private TextView tv_back;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before findViews, or its findViewById lookups return null.
		setContentView(R.layout.activity_grab_surprise);
		findViews();
	};

	private void findViews() {
		lv_grab_surprise = (ListView) findViewById(R.id.lv_grab_surprise);
		SurpriseAdapter adapter = new SurpriseAdapter(this);
		lv_grab_surprise.setAdapter(adapter);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	public class SurpriseAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Context mContext;

		public SurpriseAdapter(Context context) {
			mContext = context;
			inflater = LayoutInflater.from(context);
		}

		// Fixed number of placeholder items
		public int getCount() {
			// The ListView asks for rows at positions 0 to 2 only.
			return 3;
		}

		public Object getItem(int arg0) {
			// No per-position item or distinct id is supplied: every position yields null and 0.
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(int arg0, View convertView, ViewGroup arg2) {
			// A recycled row is returned unchanged, since nothing is bound per position.
			if (convertView == null) {
				// Passing false uses the parent only for layout params; the ListView attaches the
				// row itself.
				convertView = inflater.inflate(R.layout.item_grab_surprise_listview, arg2, false);
				ViewHolder holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.iv_item_surprise);
				holder.tv_old_price = (TextView) convertView.findViewById(R.id.tv_item_old_price);
				// Strike-through is added to the paint's other flags. It runs once per inflated row,
				// and recycled rows keep it.
				holder.tv_old_price.getPaint().setFlags(holder.tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.tv_new_price = (TextView) convertView.findViewById(R.id.tv_item_new_price);
				holder.btn_buy = (Button) convertView.findViewById(R.id.btn_item_buy);
				// The tag keeps the holder with the row for later reuse.
				convertView.setTag(holder);
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public TextView tv_old_price;
			public TextView tv_new_price;
			public Button btn_buy;
		}
	}
}
