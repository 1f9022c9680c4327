package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.beans.FansBeanlq;

import java.util.List;

/**
 * 红包领取者(头像、昵称、领到的金额)
 */
public class MyAdapter_lq extends RowAdapter<FansBeanlq.DataBean> {

	public MyAdapter_lq(Context context, List<FansBeanlq.DataBean> list) {
		super(context, list, R.layout.gr_lq);
	}

	@Override
	protected void bind(View row, FansBeanlq.DataBean item) {
		MyAdapter_lqq.person(row, item.getNick_name(), item.getHead_image());
		((TextView) row.findViewById(R.id.tv_price)).setText(item.getAmount() + "元");
	}
}
