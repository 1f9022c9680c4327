package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.beans.ImageBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 订单附带的图片(小图网格)
 */
public class SmallGridAdapter extends RowAdapter<ImageBean> {

	public SmallGridAdapter(Context context, List<ImageBean> list) {
		super(context, list, R.layout.item_small_image_gridview);
	}

	@Override
	protected void bind(View row, ImageBean item) {
		Glide.with(mContext).load(item.url).placeholder(R.drawable.default_useravatar)
				.diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) row.findViewById(R.id.imageView1));
	}
}
