/*
 * A ListView with pull-to-refresh. init builds a header and hides it above the list with negative
 * top padding. onScroll records the first visible position, and onTouchEvent moves a four-state
 * machine by drag distance, with every state change going through changeHeaderViewbyState.
 * Releasing past the threshold starts RefreshAsync, which calls the listener off the UI thread and
 * then returns to DONE. Pull handling stays off until setOnRefreshListener is called.
 */
package com.android.drinkplus.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.caomeicommunity.server.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyListView extends ListView implements AbsListView.OnScrollListener {
	private boolean LOGD = false;
	private String TAG = "MyListView";

	private boolean refreshable = false;
	
	private View headerView;
	private ImageView arrowImageView;

	private ProgressBar refreshPB;
	private TextView tipsTextView;
	private TextView timeTextView;

	private OnRefreshListener refreshListener;

	private int startY = 0;

	/**
	 * The drag distance is divided by this before it moves the header, so the header moves one
	 * pixel for every three pixels of finger travel.
	 */
	private static final int RATIO = 3;

	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private int state;
	/**
	 * True once startY has been taken for the current gesture; ACTION_UP clears it so the next
	 * gesture records a fresh start.
	 */
	private boolean isRecored;
	private int headerHeight = 0;

	/**
	 * Set by onScroll; a pull can only begin while this is 0, which is when the first list
	 * position is at the top.
	 */
	private int firstVisibleIndex;
	private Animation arrowRotateAnim;

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOnScrollListener(this);

		headerView = LayoutInflater.from(context).inflate(R.layout.header, null);

		arrowImageView = (ImageView) headerView.findViewById(R.id.img_arrow);
		refreshPB = (ProgressBar) headerView.findViewById(R.id.progress_refresh);
		tipsTextView = (TextView) headerView.findViewById(R.id.text_tips);
		timeTextView = (TextView) headerView.findViewById(R.id.text_last_refresh_time);
		timeTextView.setText(getTime());

		arrowRotateAnim = AnimationUtils.loadAnimation(context, R.anim.arrow_rotate);

		// Measured before layout so the height is known at once; for example, a 120 px header gets
		// top padding -120, which places it fully above the list.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();

		headerView.setPadding(0, -headerHeight, 0, 0);
		headerView.invalidate();

		addHeaderView(headerView);

		state = DONE;
		changeHeaderViewbyState();

	}

	private Animation createAnimation() {
		Animation animation = new RotateAnimation(0F, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		LinearInterpolator lin = new LinearInterpolator();
		animation.setInterpolator(lin);

		animation.setDuration(250);
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * Measures a view that has no parent yet. Width comes from its own layout width against an
	 * empty parent spec. Height is exact when a positive height is set, and otherwise unbounded,
	 * so the view takes its wrap-content height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstVisibleIndex = firstVisibleItem;
		if (LOGD) Log.i(TAG, "onScroll");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (LOGD) Log.i(TAG, "onScrollStateChanged");
	}

	/**
	 * Always passes the event on to ListView so normal scrolling keeps working; the pull logic
	 * only watches the gesture and updates header state.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (LOGD) Log.i(TAG, "onTouchEvent");
		if (refreshable) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (firstVisibleIndex == 0 && !isRecored) {
						startY = (int) ev.getY();
						isRecored = true;
					}
					break;
				// Lifting the finger cancels a short pull (PULL_TO_REFRESH to DONE) or starts a
				// refresh once past the threshold (RELEASE_TO_REFRESH to REFRESHING).
				case MotionEvent.ACTION_UP:
					if (state == PULL_TO_REFRESH) {
						state = DONE;
						changeHeaderViewbyState();
					} else if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						changeHeaderViewbyState();

						new RefreshAsync().execute();
					}
					isRecored = false;
					break;
				case MotionEvent.ACTION_MOVE:
					int tmpY = (int) ev.getY();
					if (firstVisibleIndex == 0 && !isRecored) {
						startY = tmpY;
						isRecored = true;
					}

					if (state == RELEASE_TO_REFRESH) {
						// Dragging back under the threshold returns to PULL_TO_REFRESH. It returns
						// to DONE once the finger is at or above the start point.
						if ((tmpY - startY) / RATIO < headerHeight) {
							if (tmpY - startY > 0) {
								state = PULL_TO_REFRESH;
								changeHeaderViewbyState();
							} else if (tmpY - startY <= 0) {
								state = DONE;
								changeHeaderViewbyState();
							}
						}
					}

					if (state == PULL_TO_REFRESH) {
						// With RATIO 3 and headerHeight 120, the drag must reach 363 px, because
						// integer division gives 362/3 = 120, which is not greater than 120.
						if ((tmpY - startY) / RATIO > headerHeight) {
							state = RELEASE_TO_REFRESH;
							changeHeaderViewbyState();
						}
					}

					if (state == DONE) {
						if (isRecored && tmpY - startY > 0) {
							if (LOGD) Log.i(TAG, "start drag");
							state = PULL_TO_REFRESH;
							changeHeaderViewbyState();
						}
					}

					// This runs after the state changes above because changeHeaderViewbyState
					// resets the padding to -headerHeight. It then shows a third of the drag: 150
					// px of drag with a 120 px header gives padding -70.
					if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
						if (LOGD) Log.i(TAG, "state == PULL_TO_REFRESH");
						headerView.setPadding(0, -headerHeight + (tmpY - startY) / RATIO, 0, 0);
					}
					break;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * DONE and PULL_TO_REFRESH share the hidden-header look. RELEASE_TO_REFRESH only changes the
	 * text and spins the arrow, keeping the padding set by the drag. REFRESHING shows the progress
	 * bar, stamps the time and opens the header fully.
	 */
	private void changeHeaderViewbyState() {
		switch (state) {
			case PULL_TO_REFRESH:
			case DONE:
				arrowImageView.setVisibility(View.VISIBLE);
				refreshPB.setVisibility(View.GONE);
				tipsTextView.setText("下拉刷新");
				headerView.setPadding(0, -headerHeight, 0, 0);
				break;
			case RELEASE_TO_REFRESH:
				tipsTextView.setText("松开刷新");
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(arrowRotateAnim);
				break;
			case REFRESHING:
				arrowImageView.clearAnimation();
				arrowImageView.setVisibility(View.GONE);
				refreshPB.setVisibility(View.VISIBLE);
				tipsTextView.setText("正在刷新");
				timeTextView.setText(getTime());
				headerView.setPadding(0, 0, 0, 0);
				break;
		}
	}

	private String getTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
		sdf.applyPattern("yyyy/MM/dd HH:mm:ss");
		return sdf.format(System.currentTimeMillis());
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
		refreshable = true;
	}

	public interface OnRefreshListener {
		boolean onRefresh();
	}

	/**
	 * doInBackground calls the listener on a worker thread and yields false when there is none.
	 * onPostExecute, back on the UI thread, hides the header and picks the success or fail toast
	 * from that result.
	 */
	private class RefreshAsync extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			boolean result = false;
			if (refreshListener != null) {
				result = refreshListener.onRefresh();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			state = DONE;
			changeHeaderViewbyState();

			if (result) {
				Toast.makeText(getContext(), "refresh success", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getContext(), "refresh fail", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
