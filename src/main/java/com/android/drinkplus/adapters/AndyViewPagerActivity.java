/*
 * Shows a swipeable series of full-screen images, one for each drawable in pages, and opens
 * NewLoginActivity when the last image is tapped. An anonymous PagerAdapter builds each page on
 * demand. instantiateItem creates an ImageView, adds it to the container and returns that same
 * view as the page key, which isViewFromObject compares by identity and destroyItem later removes.
 */
package com.android.drinkplus.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.activitys.NewLoginActivity;

/**
 * 首次启动的引导页，最后一页点击进入登录界面
 */
public class AndyViewPagerActivity extends Activity {

	/**
	 * Array order is display order; the click handler goes on whatever entry is last.
	 */
	private final int[] pages = { R.drawable.demo1, R.drawable.demo2, R.drawable.demo3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView page = new ImageView(AndyViewPagerActivity.this);
				page.setScaleType(ImageView.ScaleType.CENTER_CROP);
				page.setImageResource(pages[position]);
				// Only the final page gets a listener; with three drawables that is position 2.
				if (position == pages.length - 1) {
					page.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(new Intent(AndyViewPagerActivity.this, NewLoginActivity.class));
							// finish takes this screen off the back stack, so Back from the login
							// screen does not come here again.
							finish();
						}
					});
				}
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}
}
