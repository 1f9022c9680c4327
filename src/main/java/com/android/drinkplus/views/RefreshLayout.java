/*
 * Extends SwipeRefreshLayout with load-more. After layout it finds the first list among its
 * descendants, becomes that list's scroll listener, and calls OnLoadListener when the end comes
 * into view; isLoading blocks further calls until the caller resets it.
 */
package com.android.drinkplus.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 下拉刷新，并在里面的列表滚到底部时加载更多(OnLoadListener)，加载完成后由调用者setLoading(false)
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

	public interface OnLoadListener {
		void onLoad();
	}

	private AbsListView mListView;
	private OnLoadListener mOnLoadListener;
	private boolean isLoading = false;

	public RefreshLayout(Context context) {
		this(context, null);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The search runs until a list is found; setOnScrollListener replaces any scroll listener
		// the list already had.
		if (mListView == null) {
			mListView = findList(this);
			if (mListView != null) {
				mListView.setOnScrollListener(this);
			}
		}
	}

	private static AbsListView findList(View view) {
		if (view instanceof AbsListView) {
			return (AbsListView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				AbsListView list = findList(group.getChildAt(i));
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}

	public void setOnLoadListener(OnLoadListener loadListener) {
		mOnLoadListener = loadListener;
	}

	public void setLoading(boolean loading) {
		isLoading = loading;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/** 列表已滚动过(首行不在顶部)且最后一行可见时加载更多 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With first 3, visible 7 and total 10, 3 plus 7 reaches 10 and loading starts. A list
		// short enough that row 0 stays visible never loads more.
		if (!isLoading && !isRefreshing() && mOnLoadListener != null && firstVisibleItem > 0
				&& totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Set before the callback so scroll events during the load do not fire it again.
			isLoading = true;
			mOnLoadListener.onLoad();
		}
	}
}
