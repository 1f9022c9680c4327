/*
 * Full-screen pager over the image_urls string list, starting at the index in ID. Each page is a
 * fresh ImageView filled by Glide and removed when the pager drops it. Tapping any image closes
 * the screen. A missing list becomes an empty one, so the pager shows nothing rather than failing.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * 看大图：extras image_urls(图片地址列表)，ID(先显示第几张)；点图片返回
 */
public class PhotoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
		final ArrayList<String> images = urls == null ? new ArrayList<String>() : urls;
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is the ImageView itself, since instantiateItem returns
				// it.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(PhotoActivity.this);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				Glide.with(PhotoActivity.this).load(images.get(position)).placeholder(R.drawable.img_none_3x)
						.diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Mirrors the addView in instantiateItem; without it, off-screen pages would pile
				// up in the container.
				container.removeView((View) object);
			}
		});
		// Defaults to 0. ViewPager clamps an index beyond the list to the last page.
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
	}
}
