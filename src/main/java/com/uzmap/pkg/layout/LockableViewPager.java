/*
 * A ViewPager whose swiping can be switched off, and which keeps its parent from stealing touches
 * while the user pages. The parent lock is taken in onInterceptTouchEvent and released by the page
 * listener once a scroll settles. onPageChanged is a hook that subclasses override to react to
 * each selected page.
 */
package com.uzmap.pkg.layout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class LockableViewPager extends ViewPager {

	private boolean scrollEnabled = true;

	public LockableViewPager(Context context) {
		this(context, null);
	}

	public LockableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAnimationCacheEnabled(false);
		setAlwaysDrawnWithCacheEnabled(false);
		setFocusable(false);
		setOverScrollMode(OVER_SCROLL_NEVER);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// A pixel offset of zero means the pages are exactly aligned, so the parent may
				// intercept again.
				if (positionOffsetPixels == 0) {
					setParentDisallowIntercept(false);
				}
			}

			@Override
			public void onPageSelected(int position) {
				LockableViewPager.this.onPageChanged(position);
			}
		});
	}

	private final void setParentDisallowIntercept(boolean disallow) {
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(disallow);
		}
	}

	protected void onPageChanged(int index) {
	}

	/**
	 * Named listener type accepted by addPageListener.
	 */
	public static class EmptyPageChangeListener extends SimpleOnPageChangeListener {
	}

	public void addPageListener(EmptyPageChangeListener listener) {
		addOnPageChangeListener(listener);
	}

	public void setScrollEnabled(boolean enabled) {
		if (scrollEnabled != enabled) {
			scrollEnabled = enabled;
		}
	}

	protected final boolean isScrollEnabled() {
		return scrollEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false from both touch methods lets events go to the pages' children, while the
		// pager itself never scrolls by touch.
		if (!scrollEnabled) {
			return false;
		}
		// Set on every intercepted event while scrolling is enabled.
		setParentDisallowIntercept(true);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!scrollEnabled) {
			return false;
		}
		return super.onTouchEvent(ev);
	}
}
