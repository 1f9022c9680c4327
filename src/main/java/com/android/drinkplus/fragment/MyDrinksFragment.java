/*
 * Shows the bill page, whose rows bill_d1 and bill_d3 and button bill_d4 each open a bill-related
 * activity. It reuses one layout that is inflated once.
 */
package com.android.drinkplus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.activitys.MybillActivity;
import com.android.drinkplus.activitys.MybillyiActivity;
import com.android.drinkplus.activitys.MydairuActivity;

public class MyDrinksFragment extends BaseFragment{
	
	private boolean flag = true;
	private LinearLayout bill_d1;
	public LinearLayout bill_d2;
	private LinearLayout bill_d3;
	private LinearLayout bill_d4;
	private View layout;
	public static int color = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Returns the same inflated view on every call after the first, so anything set on it
		// persists while the fragment instance lives.
		if(layout != null){
			return layout;
		}else{
			layout =  inflater.inflate(R.layout.activity_bill_shouru,container,false);
			return layout;
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The views are looked up into locals here, so the fields of the same names are never
		// assigned by this method.
		LinearLayout bill_d1 = (LinearLayout) getView().findViewById(R.id.bill_d1);
		LinearLayout bill_d2 = (LinearLayout) getView().findViewById(R.id.bill_d2);
		LinearLayout bill_d3 = (LinearLayout) getView().findViewById(R.id.bill_d3);
		Button bill_d4 = (Button)getView().findViewById(R.id.bill_d4);
		bill_d4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),MybillActivity.class));
			}
		});
		bill_d1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),MydairuActivity.class));
			}
		});
		bill_d3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),MybillyiActivity.class));
			}
		});

	}


}
