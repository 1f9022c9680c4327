/*
 * Shows a list of service providers built from one hard-coded sample entry and lets the user leave
 * with the back icon. onCreate inflates the layout, then findViews binds the list and back icon,
 * then initViews fills the shared list field and attaches the adapter. The inner adapter reads
 * that same list and renders each provider's name, good-rating percentage, address and a price
 * into recycled row views.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Context;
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
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.beans.HelperBean;
import com.baidu.mapapi.model.LatLng;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectServicerActivity extends Activity {
	private Context THIS = this;
	private ListView lv_servicer;
	private ImageView iv_back;
	private ServicerAdapter adapter;
	private List<HelperBean> list = new ArrayList<HelperBean>() {
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_servicer);

		findViews();
		initViews();

	}

	private void findViews() {
		lv_servicer = (ListView) findViewById(R.id.lv_servicer);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				SelectServicerActivity.this.finish();
			}
		});
	}

	/**
	 * Builds the single sample provider (one service type, rating 0.78, coordinates 0,0) and hands
	 * the activity's list to the adapter, so later changes to that list show once the adapter is
	 * notified.
	 */
	private void initViews() {
		List<Integer> typeList1 = new ArrayList<>();
		typeList1.add(Constants.ZhuangXiu);
		HelperBean helper1 = new HelperBean("s001", "张工", "", "13800000000",
				0.78f, typeList1, "示例市示例区示例路1号", new LatLng(0, 0));
		list.add(helper1);
		adapter = new ServicerAdapter(list);
		lv_servicer.setAdapter(adapter);
	}

	/**
	 * Adapter that holds a reference to the list it is given rather than a copy, and inflates rows
	 * with the activity as context.
	 */
	class ServicerAdapter extends BaseAdapter {
		private List<HelperBean> list;
		LayoutInflater inflater;

		public ServicerAdapter(List<HelperBean> list) {
			this.list = list;
			inflater = LayoutInflater.from(THIS);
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
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are recycled: a new row is inflated and its child views looked up once and
			// stored as the tag, while a reused row gets its holder back from the tag, skipping
			// repeated lookups.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_servicer, parent,
						false);
				holder = new ViewHolder();
				holder.iv_header = (ImageView) convertView
						.findViewById(R.id.iv_header);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_goodrate = (TextView) convertView
						.findViewById(R.id.tv_goodrate);
				holder.tv_location = (TextView) convertView
						.findViewById(R.id.tv_location);
				holder.iv_call = (ImageView) convertView
						.findViewById(R.id.iv_call);
				holder.btn_agree = (Button) convertView
						.findViewById(R.id.btn_agree);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			HelperBean current = (HelperBean) getItem(position);
			holder.tv_name.setText(current.getName());
			// The percent pattern multiplies by 100 and keeps two decimals, so a rate of 0.78 is
			// shown as "78.00%".
			DecimalFormat df = new DecimalFormat("#.00%");
			String rate = df.format(current.getGoodEvaluateRate());
			holder.tv_goodrate.setText(rate);
			holder.tv_location.setText(current.getmLocation_chn());
			// The price text is a fixed string, so every row shows the same price regardless of
			// the provider.
			String price = "5,200";
			holder.tv_price.setText(price);
			// Stores the provider's mobile number as the call icon's tag, tying the number to that
			// row's view.
			holder.iv_call.setTag(current.getMobile());

			return convertView;
		}

		class ViewHolder {
			ImageView iv_header;
			ImageView iv_call;
			Button btn_agree;
			TextView tv_name;
			TextView tv_goodrate;
			TextView tv_location;
			TextView tv_price;
		}

	}

}
