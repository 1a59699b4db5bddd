/*
 * Hosts the single content view of a floating panel and lets a FloatContainerListener see key and
 * touch events before the normal FrameLayout dispatch. When a listener is set, a touch that goes
 * down outside the child is reported through onTouchOutside. That gesture is then consumed here
 * and reaches neither the listener nor the children. isOutSide carries that decision from the down
 * to the later move, up and cancel events.
 */
package com.rallaria.pandora.srp.ui.component;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 移动float到宿主内时的容器组件
 */
class FloatViewContainer extends FrameLayout {

	/**
	 * Set on each ACTION_DOWN and read by the later events of the same gesture; true means the
	 * gesture started outside the child.
	 */
	private boolean isOutSide = false;

	private FloatContainerListener mListener;

	public FloatViewContainer(Context context) {
		super(context);
	}

	public void setFloatContainerListener(FloatContainerListener listener) {
		mListener = listener;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (mListener != null && mListener.dispatchKeyEvent(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Uses a 5 px tolerance on every side: left and top compare against -5 in container
	 * coordinates, right and bottom against the child's far edges. Example: a child at (0,0) sized
	 * 200x100 counts a touch at x=205 as inside and x=206 as outside. With no child, nothing
	 * counts as outside.
	 */
	private boolean isOutOfBounds(int x, int y) {
		View childView = getWrappedChild();
		if (childView == null) {
			return false;
		} else if ((x < -5) || (y < -5)
				|| (x > (childView.getX() + childView.getWidth() + 5))
				|| (y > (childView.getY() + childView.getHeight() + 5))) {
			return true;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (null != mListener) {
			final int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				int x = (int) event.getX();
				int y = (int) event.getY();
				if (isOutOfBounds(x, y)) {
					isOutSide = true;
					mListener.onTouchOutside();
					Log.i("FloatViewContainer", "ACTION_DOWN=====");
					return true;
				}
				// A down inside the child clears the flag and passes null to the listener's
				// onConfigurationChanged before normal dispatch continues.
				isOutSide = false;
				if(mListener!=null) {
					mListener.onConfigurationChanged(null);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isOutSide) {
					Log.i("FloatViewContainer", "ACTION_MOVE=====");
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isOutSide) {
					Log.i("FloatViewContainer", "ACTION_UP=====");
					return true;
				}
				break;
			}
		}
		// Events not consumed above go to the listener first, and reach the children only if it
		// returns false.
		if(mListener != null && mListener.dispatchTouchEvent(event)) {
			return true;
		}
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (null != mListener) {
			mListener.onConfigurationChanged(newConfig);
		}
		postInvalidate();
	}

	/**
	 * Applies a freshly defaulted Configuration to the Resources object on every call, so the
	 * change also reaches anything else sharing that object.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		if (res != null) {
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
		return res == null ? super.getResources() : res;
	}
	
	public void setContentView(int layoutResID) {
		removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResID, this);
	}

	public void setContentView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		setContentView(view, params);
	}

	public void setContentView(View view, ViewGroup.LayoutParams params) {
		removeAllViews();
		addView(view, params);
	}
	
	public View getWrappedChild() {
		int cnt = getChildCount();
		return cnt > 0 ? getChildAt(0) : null;
	}
	
	public interface FloatContainerListener {
		public void onTouchOutside();
		public boolean dispatchKeyEvent(KeyEvent event);
		public boolean dispatchTouchEvent(MotionEvent event);
		public void onConfigurationChanged(Configuration newConfig);
	}
}
