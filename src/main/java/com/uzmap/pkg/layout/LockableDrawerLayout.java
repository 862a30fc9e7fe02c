/*
 * A DrawerLayout that can report forced lock modes and can swallow touches on the main content
 * while a drawer is open. setLeftEnabled and setRightEnabled feed getDrawerLockMode.
 * setDefaultTouch(false) creates a ViewDragHelper that the two touch overrides use only for
 * hit-testing. setMinDrawerMargin writes the superclass's private minimum margin by reflection.
 */
package com.uzmap.pkg.layout;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import experiment.drawerlayout.ViewDragHelper;

import java.lang.reflect.Field;

public class LockableDrawerLayout extends DrawerLayout {
	
	private boolean leftEnabled = true;
	private boolean rightEnabled = true;
	private boolean defaultTouch = true;
	private ViewDragHelper dragHelper;

	public LockableDrawerLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LockableDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {

	}
	
	protected boolean isLeftDrawerOpen() {
		return isDrawerOpen(Gravity.LEFT);
	}
	
	protected boolean isRightDrawerOpen() {
		return isDrawerOpen(Gravity.RIGHT);
	}
	
	protected boolean isAnyDrawerOpen() {
		return isLeftDrawerOpen() || isRightDrawerOpen();
	}
	
	public void setLeftEnabled(boolean enabled) {
		if (enabled != leftEnabled) {
			leftEnabled = enabled;
		}
	}
	
	public void setRightEnabled(boolean enabled) {
		if (enabled != rightEnabled) {
			rightEnabled = enabled;
		}
	}

	/**
	 * The drag helper is built only on the switch to false. Both touch overrides use it only while
	 * defaultTouch is false, so it exists whenever they call it. Switching back to true keeps the
	 * old helper.
	 */
	public void setDefaultTouch(boolean defaultTouch) {
		if (defaultTouch != this.defaultTouch) {
			this.defaultTouch = defaultTouch;
			if (!this.defaultTouch) {
				dragHelper = ViewDragHelper.create(this , 1.f , new ViewDragHelper.Callback() {
				});
				// edge flags 3: left and right edges
				dragHelper.setEdgeTrackingEnabled(3);
			}
		}
	}
	
	/**
	 * The first two checks ignore edgeGravity. With the left flag off and no drawer open, it
	 * reports LOCK_MODE_LOCKED_OPEN; with the right flag off and a drawer open, it reports
	 * LOCK_MODE_LOCKED_CLOSED. Otherwise it returns the mode stored by the superclass.
	 */
	@Override
	public int getDrawerLockMode(int edgeGravity) {

		if (!leftEnabled && !isAnyDrawerOpen()) {
			return LOCK_MODE_LOCKED_OPEN;
		}

		if (!rightEnabled && isAnyDrawerOpen()) {
			return LOCK_MODE_LOCKED_CLOSED;
		}

		return super.getDrawerLockMode(edgeGravity);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (defaultTouch) {
			return super.onInterceptTouchEvent(ev);
		}
		// A press that starts on the content view while a drawer is open is intercepted, so the
		// content's children never receive it.
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			float x = ev.getX();
			float y = ev.getY();
			View view = dragHelper.findTopChildUnder((int)x , (int)y);
			if(view != null && isContentView(view) && isAnyDrawerOpen()) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (defaultTouch) {
			return super.onTouchEvent(event);
		}
		// Consuming the release here skips DrawerLayout's own handling of a release over the
		// content.
		if(MotionEvent.ACTION_UP == event.getAction()) {
			float x = event.getX();
			float y = event.getY();
			View view = dragHelper.findTopChildUnder((int)x , (int)y);
			if(view != null && isContentView(view) && isAnyDrawerOpen()){
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * The content child has no gravity, while drawer children carry a side gravity.
	 */
	private boolean isContentView(View releasedChild) {
		LayoutParams layoutParams = (LayoutParams) releasedChild.getLayoutParams();
		return layoutParams.gravity == Gravity.NO_GRAVITY;
	}

	/**
	 * 设置滑出时距离屏幕的最小宽度
	 */
	public final void setMinDrawerMargin(int pixels) {
		// If the field cannot be found or set, the exception is printed and the margin keeps its
		// previous value.
		try {
			Class<DrawerLayout> drawerLayout = DrawerLayout.class;
			Field mMinDrawerMargin = drawerLayout.getDeclaredField("mMinDrawerMargin");
			mMinDrawerMargin.setAccessible(true);
			mMinDrawerMargin.setInt(this, pixels);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
