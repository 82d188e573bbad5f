/*
 * A vertical container that places a text prompt above and below a subclass-supplied content view
 * and turns a pull at either edge into a refresh request. onInterceptTouchEvent uses the mode, the
 * touch slop and the subclass's edge checks to decide whether a vertical move becomes a drag.
 * onTouchEvent then updates the prompt and, on release, compares the damped distance with a 48dp
 * threshold. A long enough pull sets the refreshing flags and calls the listener, and touches are
 * ignored until onRefreshComplete clears those flags.
 */
package com.jh.smdk.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：在内容顶部向下拉或在底部向上拉，松手超过阈值时回调 OnRefreshListener，
 * 数据回来后调用 onRefreshComplete 复位。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/** 不能拉动 */
		DISABLED,
		/** 只能下拉刷新 */
		PULL_FROM_START,
		/** 只能上拉加载 */
		PULL_FROM_END,
		/** 两者都可以 */
		BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Raw finger travel is divided by this before the threshold test, so at density 2 the 48dp
	 * threshold of 96px needs 192px of travel.
	 */
	private static final float FRICTION = 2.0f;

	private final T mRefreshableView;
	protected final TextView mHeaderLayout;
	protected final TextView mFooterLayout;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;
	/**
	 * System touch slop in pixels; smaller moves neither start a drag nor update mLastY.
	 */
	private final int mTouchSlop;
	/**
	 * Y where the current gesture went down; pulledFarEnough measures from here.
	 */
	private float mInitialY;
	private float mLastY;
	private boolean mIsBeingDragged;
	/** 当前这次拉动的方向：true 为从顶部下拉 */
	private boolean mPullFromStart;
	/**
	 * While true, both touch handlers return false at once, so the child gets every event until
	 * onRefreshComplete runs.
	 */
	private boolean mRefreshing;
	private boolean mHeaderShown;
	private boolean mFooterShown;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = createLoadingLayout(context, "下拉刷新");
		mFooterLayout = createLoadingLayout(context, "上拉加载更多");
		// createRefreshableView is called from this constructor before any subclass constructor
		// body runs, so subclass fields are still at their defaults inside it.
		mRefreshableView = createRefreshableView(context, attrs);
		addRefreshableView(mRefreshableView);
	}

	private TextView createLoadingLayout(Context context, String text) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		// 16dp of vertical padding: at density 2 that is 32px above and below the text.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		view.setPadding(0, padding, 0, padding);
		view.setVisibility(View.GONE);
		return view;
	}

	/** 子类创建可刷新的内容视图 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容是否已滚到顶部 */
	protected abstract boolean isReadyForPullStart();

	/** 内容是否已滚到底部 */
	protected abstract boolean isReadyForPullEnd();

	/** 把内容视图和头尾的加载提示放进容器；列表把头尾加到列表里面 */
	protected void addRefreshableView(T refreshableView) {
		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 gives the content all the space the header and footer leave over.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	/** 正在刷新且是从顶部下拉触发的 */
	public final boolean isHeaderShown() {
		return mHeaderShown;
	}

	/** 正在刷新且是从底部上拉触发的 */
	public final boolean isFooterShown() {
		return mFooterShown;
	}

	public final boolean isRefreshing() {
		return mRefreshing;
	}

	/** 刷新结束，收起头尾提示 */
	public final void onRefreshComplete() {
		// Also called when a drag ends short of the threshold, so it must stay harmless when no
		// refresh is running.
		mRefreshing = false;
		mHeaderShown = false;
		mFooterShown = false;
		mHeaderLayout.setVisibility(View.GONE);
		mFooterLayout.setVisibility(View.GONE);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A new gesture restarts measuring and clears any drag flag left from the previous
				// one.
				mInitialY = mLastY = event.getY();
				mIsBeingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// mLastY moves only once the slop is passed, so small moves add up: with a 16px
				// slop, five 4px moves give a diff of 20 and can start a drag.
				float diff = event.getY() - mLastY;
				if (Math.abs(diff) > mTouchSlop) {
					// A downward pull counts only when the content is at its top and an upward one
					// only at its bottom, each also gated by the mode; otherwise the child keeps
					// the move for its own scrolling.
					if (diff > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
						mPullFromStart = true;
						mIsBeingDragged = true;
					} else if (diff < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
						mPullFromStart = false;
						mIsBeingDragged = true;
					}
					// Updated even when no drag starts, so the next test measures from this point.
					mLastY = event.getY();
				}
				break;
			default:
				break;
		}
		// Once this returns true the parent takes the rest of the gesture and the child receives a
		// cancel.
		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mInitialY = mLastY = event.getY();
				// Claims the gesture so later moves reach this view when no child consumed the
				// down.
				return true;
			case MotionEvent.ACTION_MOVE:
				if (mIsBeingDragged) {
					mLastY = event.getY();
					TextView loading = mPullFromStart ? mHeaderLayout : mFooterLayout;
					// The label switches to the release prompt once pulledFarEnough holds and
					// switches back if the finger retreats.
					loading.setText(pulledFarEnough() ? "松开刷新" : (mPullFromStart ? "下拉刷新" : "上拉加载更多"));
					loading.setVisibility(View.VISIBLE);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mIsBeingDragged) {
					mIsBeingDragged = false;
					// Releasing past the threshold starts a refresh; a short pull just hides the
					// prompt again.
					if (pulledFarEnough()) {
						startRefreshing();
					} else {
						onRefreshComplete();
					}
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	private boolean pulledFarEnough() {
		// At density 3 the threshold is 144px, so raw travel of 288px or more passes; the absolute
		// value means direction is not checked here.
		return Math.abs(mLastY - mInitialY) / FRICTION >= mHeaderLayout.getContext().getResources().getDisplayMetrics().density * 48;
	}

	private void startRefreshing() {
		// The flags are set before the listener runs, so inside onRefresh isRefreshing is already
		// true and exactly one of isHeaderShown or isFooterShown is true.
		mRefreshing = true;
		mHeaderShown = mPullFromStart;
		mFooterShown = !mPullFromStart;
		TextView loading = mPullFromStart ? mHeaderLayout : mFooterLayout;
		loading.setText("正在加载…");
		loading.setVisibility(View.VISIBLE);
		// With no listener the view stays in the refreshing state until something calls
		// onRefreshComplete.
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
	}
}
