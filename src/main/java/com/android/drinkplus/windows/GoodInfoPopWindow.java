/*
 * Shows product details in a bottom-anchored popup, with a swipeable pager of three product images
 * and buttons to add the item to the cart or buy it at once. The constructor runs findViews,
 * initViews, setListeners and initPager in that order, since each step needs views or page arrays
 * set before it, then wraps the layout in the PopupWindow. setParentView must be called before
 * showAsDropDown, or nothing is shown. Both purchase buttons append to the shared static
 * Data.arrayList_cart, filled from the text shown in the popup.
 */
package com.android.drinkplus.windows;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.activitys.BuyActivity;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.utils.Data;
import com.android.drinkplus.utils.ManageLog;

/**
 * 商品信息弹出窗口
 */

public class GoodInfoPopWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

	private View layout;
	private ViewPager viewpager;
	private View parentView;
	private PopupWindow popupWindow;
	private Button btn_add_to_cart,btn_buy_now;
	private TextView tv_price,tv_name,tv_guige,tv_describe;
	private ImageView iv_cancel;
	private ProgressBar progressBar1;
	private OnItemClickListener listener;
	private Context context;
	/**
	 * Holds one inflated page for each entry in mGoodPicture, at the same index; the pager adapter
	 * hands these views out directly.
	 */
	public View[] mPageViews;
	public int[] mGoodPicture;

	private final int ADDORREDUCE = 1;

	private TextView tv_buy_numbers, tv_count_page, tv_all_page;
	private Button btn_add, btn_subtract;

	private String str_color = "", str_type = "";

	private void initData() {
	}

	private void setListeners() {
		btn_add_to_cart.setOnClickListener(this);
		btn_buy_now.setOnClickListener(this);
		viewpager.setOnClickListener(this);
		iv_cancel.setOnClickListener(this);
	}

	public void setParentView(View view) {
		this.parentView = view;
	}

	public GoodInfoPopWindow(Context context) {

		this.context = context;
		layout = LayoutInflater.from(context).inflate(R.layout.popwindow_good_info, null);
		mGoodPicture = new int[] { R.drawable.kele, R.drawable.xuebi, R.drawable.fenda };
		mPageViews = new View[mGoodPicture.length];

		findViews();
		initData();
		initViews();
		setListeners();
		initPager();

		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popWindow_anim_style);
		// A background drawable is set so touches outside the popup can dismiss it; transparent
		// keeps the layout's own look.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOnDismissListener(this);
	}

	private void initPager() {
		MyPagerAdapter adapter = new MyPagerAdapter();
		viewpager.setAdapter(adapter);

		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}

			public void onPageSelected(int position) {
				// Shows the page number counted from 1, so position 0 displays 1.
				tv_count_page.setText("" + (position + 1));
			}
		});
	}



	private void findViews() {
		btn_add_to_cart = (Button) layout.findViewById(R.id.btn_add_to_cart);
		btn_buy_now = (Button) layout.findViewById(R.id.btn_buy_now);
		
		tv_price = (TextView) layout.findViewById(R.id.tv_price);
		tv_name = (TextView) layout.findViewById(R.id.tv_name);
		tv_guige = (TextView) layout.findViewById(R.id.tv_kind);
		tv_describe = (TextView) layout.findViewById(R.id.tv_describe);
		tv_count_page = (TextView) layout.findViewById(R.id.tv_count_page);
		tv_all_page = (TextView) layout.findViewById(R.id.tv_all_page);
		progressBar1 = (ProgressBar) layout.findViewById(R.id.progressBar1);
		progressBar1.setVisibility(View.INVISIBLE);
		viewpager = (ViewPager) layout.findViewById(R.id.pager);
		iv_cancel=(ImageView)layout.findViewById(R.id.iv_cancel);

	}

	private void initViews() {
		btn_add_to_cart.setOnClickListener(this);
		btn_buy_now.setOnClickListener(this);
		viewpager.setOnClickListener(this);
		iv_cancel.setOnClickListener(this);

		// Builds every page up front. Each page uses the banner item layout, with one product
		// image as its background and 20 px top and bottom margins.
		for (int i = 0; i < mGoodPicture.length; i++) {
			View view = LayoutInflater.from(context).inflate(R.layout.fragment_banner_item, null);
			ImageView imageview1 = (ImageView) view.findViewById(R.id.imageView1);
			imageview1.setBackgroundResource(mGoodPicture[i]);

			// The cast needs the image's parent in the banner item layout to be a RelativeLayout;
			// any other parent throws ClassCastException here.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageview1.getLayoutParams();
			lp.topMargin = 20;
			lp.bottomMargin = 20;
			imageview1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageview1.setLayoutParams(lp);
			mPageViews[i] = view;
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onClickOKPop();

		void onClickCancelPop();

	}

	@Override
	public void onDismiss() {
	}

	/**
	 * Does nothing when no parent view has been set. Focus and outside touch are set after
	 * showing, and update() applies them to the window already on screen.
	 */
	public void showAsDropDown() {
		if (parentView != null) {
			popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.update();
		}
	}

	public void dissmiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_subtract:
			if (!tv_buy_numbers.getText().toString().equals("1")) {
				String num_reduce = "" + (Integer.valueOf(tv_buy_numbers.getText().toString()) - 1);
				tv_buy_numbers.setText(num_reduce);
			} else {
				Toast.makeText(context, "购买数量不能低于1件", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_add:
			String num_add = "" + (Integer.valueOf(tv_buy_numbers.getText().toString()) + 1);
			tv_buy_numbers.setText(num_add);
			break;
		case R.id.iv_cancel:
			dissmiss();
			break;
		case R.id.btn_add_to_cart:
			// Each press creates a separate cart entry with count 1, even when the same product is
			// already in the cart. The new entry is then saved, the popup closed and a toast
			// shown.
			Data.CartGoodBean bean = new Data.CartGoodBean();
			bean.setCount(1);
			bean.setName(tv_name.getText().toString());
			bean.setDescribe(tv_describe.getText().toString());
			bean.setGuige(tv_guige.getText().toString());
			bean.setPrice(tv_price.getText().toString());
			Data.arrayList_cart.add(bean);
			ManageLog.d("向购物车Data里面添加数据");
			setSaveData();
			this.dissmiss();
           Toast.makeText(context, "添加到购物车成功", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_buy_now:
			// Builds the same kind of entry as the cart button, then hands it straight to
			// BuyActivity.
			Data.CartGoodBean bean1 = new Data.CartGoodBean();
			bean1.setCount(1);
			bean1.setDescribe(tv_describe.getText().toString());
			bean1.setGuige(tv_guige.getText().toString());
			bean1.setName(tv_name.getText().toString());
			bean1.setPrice(tv_price.getText().toString());
			Data.arrayList_cart.add(bean1);
            Intent intent =new Intent();
            // The activity is started from the application context, which is not an Activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed.
            intent.setClass(SysApplication.getAppContext(), BuyActivity.class);
            // Passes the new entry's list index as a string: with two items already in the cart,
            // the new one sits at index 2, so the extra is "2".
            intent.putExtra("goods",""+(Data.arrayList_cart.size()-1));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SysApplication.getAppContext().startActivity(intent);
            this.dissmiss();
			break;	
		}

	}
	
	
	/**
	 * Writes only the newest cart entry, under keys ending in the list size, plus the size itself.
	 * With three entries it writes ArrayCart_size 3 and count3, name3, guige3, describe3 and
	 * price3. Earlier entries rely on earlier calls, so this must run after each append that
	 * should be kept. commit writes synchronously.
	 */
	private void setSaveData() {
		// 购物清单本地化
		SharedPreferences sp = context.getSharedPreferences("SAVE_CART",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		int size = Data.arrayList_cart.size();
		editor.putInt("ArrayCart_size", size);

		editor.putInt("count" + size, Data.arrayList_cart.get(size - 1).getCount());
		editor.putString("name" + size,Data.arrayList_cart.get(size - 1).getName().toString());
		editor.putString("guige" + size, Data.arrayList_cart.get(size - 1).getGuige());
		editor.putString("describe" + size, Data.arrayList_cart.get(size - 1).getDescribe().toString());
		editor.putString("price" + size, Data.arrayList_cart.get(size - 1).getPrice());
		editor.commit();
	}

	/**
	 * The pages are the prebuilt views in mPageViews, and each view is also its own key object,
	 * which is why isViewFromObject compares identity.
	 */
	public class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mPageViews.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mPageViews[position], 0);

			return mPageViews[position];
		}

		/**
		 * Removes that position's page view from the pager. The view stays in mPageViews, so it
		 * can be added again when the page comes back.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(mPageViews[arg1]);
		}

	}

}
