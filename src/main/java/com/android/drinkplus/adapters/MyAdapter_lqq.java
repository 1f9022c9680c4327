package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.beans.FansBengz;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 关注本店的粉丝(头像+昵称)
 */
public class MyAdapter_lqq extends RowAdapter<FansBengz.DataBean> {

	public MyAdapter_lqq(Context context, List<FansBengz.DataBean> list) {
		super(context, list, R.layout.lq_grr);
	}

	@Override
	protected void bind(View row, FansBengz.DataBean item) {
		person(row, item.getNick_name(), item.getHead_image());
	}

	/** 一格中的昵称(tv_name)与圆形头像(iv_avatar) */
	static void person(View row, String name, String headImage) {
		((TextView) row.findViewById(R.id.tv_name)).setText(name);
		Context context = row.getContext();
		Glide.with(context).load(headImage).placeholder(R.drawable.default_useravatar)
				.transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL)
				.into((ImageView) row.findViewById(R.id.iv_avatar));
	}
}
