/*
 * Floating panel that can be dragged by touch, placed by screen fractions, and tells a click apart
 * from a drag. On down, onTouchEvent records the raw touch and the window origin. It moves the
 * window by the total finger offset once that offset exceeds TOUCH_SLOP. On up or cancel it either
 * swallows the end of a drag or calls onPanelClick, and subclasses override the two empty hooks.
 * setPosition places the window on the UI thread and makes it invisible when a fraction falls
 * outside 0 to 1.
 */
package com.rallaria.pandora.srp.ui.component;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.rallaria.pandora.nsr.IRecorderProtocol;
import com.rallaria.pandora.srp.util.log.LogUtil;

/**
 * @ClassName: MovableClickFloatPanel
 * @Description: 可移动可点击组件 1.提供移动机制 2.提供按百分比设置位置的方法
 *               3.提供外部设置录制管理器的方法 4.提供单击和外部点击回调
 */
public class MovableClickFloatPanel extends MarkableFloatPanel {

	private float mTouchStartX;
	private float mTouchStartY;
	/**
	 * Pixels a finger must move on at least one axis before the gesture counts as a drag rather
	 * than a click.
	 */
	private static final int TOUCH_SLOP = 8;
	protected IRecorderProtocol mRecordMgr;
	private float mLastRawX;
	private float mLastRawY;
	private boolean mClickable = true;
	private boolean isLockMove = false;

	public MovableClickFloatPanel(Context context) {
		super(context);
		unFocusWindow();
	}

	public void setRecordManager(IRecorderProtocol recordMgr) {
		mRecordMgr = recordMgr;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isNeedPermissionPhone) {
			return false;
		}
		final int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			WindowManager.LayoutParams p = getAttributes();
			mLastRawX = event.getRawX();
			mLastRawY = event.getRawY();
			mTouchStartX = p.x;
			mTouchStartY = p.y;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// Offsets are measured from the down position, not the previous move, so the new
			// origin is the start plus the total offset; e.g. start x 100, down at raw 300 and now
			// at raw 350 give x 150.
			float dx = event.getRawX() - mLastRawX;
			float dy = event.getRawY() - mLastRawY;
			if ((Math.abs(dx) < TOUCH_SLOP && Math.abs(dy) < TOUCH_SLOP)) {
				return false;
			}

			// Set even while moving is locked, so a drag never ends as a click.
			mClickable = false;
			float newX = mTouchStartX + dx;
			float newY = mTouchStartY + dy;

			if (!isLockMove) {
				updateViewPosition(newX, newY);
			}
			break;
		}
		case MotionEvent.ACTION_OUTSIDE:
			onPanelOutSideClick();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			// Cancel is handled like up, so a cancelled touch without a drag also calls
			// onPanelClick.
			if (!mClickable) {
				mClickable = true;
				return true;
			}

			onPanelClick();
			break;
		}
		}

		return false;
	}

	/**
	 * 锁定后拖动不再移动悬浮框
	 */
	public void lockMove() {
		if (isLockMove) {
			return;
		}
		isLockMove = true;
	}

	public void unLockMove() {
		if (!isLockMove) {
			return;
		}
		isLockMove = false;
	}

	/**
	 * @Title: setPosition
	 * @Description: 按比例设置悬浮位置; 0~1之间根据比例定位,小于0设置在0,大于1设置在屏幕宽高处;
	 *               超出0~1范围时隐藏悬浮框
	 */
	public void setPosition(float x, float y) {
		try {
			final float xPosition = x;
			final float yPosition = y;
			final Runnable proc = new Runnable() {
				@Override
				public void run() {
					try {
						// Skipped while the panel is not attached, since updateViewLayout requires
						// a view that the window manager holds.
						if (!mAttached)
							return;
						WindowManager.LayoutParams p = getAttributes();
						Point position = getInScreenPosition(xPosition, yPosition);
						p.x = position.x;
						p.y = position.y;
						getWindowManager().updateViewLayout(getViewContainer(), p);
					} catch (Exception e) {
						LogUtil.e("MovableClickFloatPanel", e.getMessage());
					}
				}
			};
			runOnUIThread(proc);
			// Runs on the calling thread, possibly before proc has moved the window.
			hideOutOfScreen(x, y);
		} catch (Exception e) {
			LogUtil.e("MovableClickFloatPanel[setPosition]", e.getMessage(), e);
		}
	}

	/**
	 * @Title: getInScreenPosition
	 * @Description: 按比例计算悬浮位置(左上角); 0~1之间根据比例定位,小于0为0,大于1为屏幕宽高
	 */
	private Point getInScreenPosition(float xPrecent, float yPrecent) {
		int x = 0;
		int y = 0;
		if (xPrecent < 0) {
			x = 0;
		} else if (xPrecent > 1) {
			// A fraction above 1 puts the left edge at the screen width, fully off-screen;
			// hideOutOfScreen also makes the panel invisible in that case.
			x = getScreenWidth();
		} else {
			x = (int) (getScreenWidth() * xPrecent - getViewContainer()
					.getMeasuredWidth() / 2);
			if (x < 0) {
				x = 0;
			}
		}

		if (yPrecent < 0) {
			y = 0;
		} else if (yPrecent > 1) {
			y = getScreenHeight();
		} else {
			y = (int) (getScreenHeight() * yPrecent - getViewContainer()
					.getMeasuredHeight() / 2);
			if (y < 0) {
				y = 0;
			}
		}
		return new Point(x, y);
	}

	private void hideOutOfScreen(float x, float y) {
		// A panel that is already GONE keeps that state, and only its current position is saved as
		// the mark.
		if (getViewContainer().getVisibility() == View.GONE) {
			LogUtil.i("MovableClickFloatPanel", "visible is gone!");
			saveMarkPosition();
			return;
		}

		if ((x < 0) || (y < 0) || (x > 1) || (y > 1)) {
			getViewContainer().setVisibility(View.INVISIBLE);
		} else {
			getViewContainer().setVisibility(View.VISIBLE);
		}
	}

	private void updateViewPosition(float x, float y) {
		final int sw = getScreenWidth();
		final int sh = getScreenHeight();

		final WindowManager.LayoutParams p = getAttributes();

		final int oldX = p.x;
		final int oldY = p.y;

		int w = getViewContainer().getMeasuredWidth();
		int h = getViewContainer().getMeasuredHeight();

		// Clamps the left/top edge to [0, screen size minus panel size]; e.g. screen width 1080,
		// panel width 100 and x 1020 give 980.
		if (x < 0) {
			p.x = 0;
		} else if (x > (sw - w)) {
			p.x = sw - w;
		} else {
			p.x = (int) x;
		}

		if (y < 0) {
			p.y = 0;
		} else if (y > (sh - h)) {
			p.y = sh - h;
		} else {
			p.y = (int) y;
		}

		// Skips the window manager call when clamping leaves the position unchanged, as when
		// pushing against an edge.
		if (p.x != oldX || p.y != oldY) {
			try {
				getWindowManager().updateViewLayout(getViewContainer(), p);
			} catch (Exception e) {
				LogUtil.e("MovableClickFloatPanel[updateViewPosition]",
						e.getMessage(), e);
			}
		}
	}

	protected void onPanelClick() {
		// Do nothing
	}

	protected void onPanelOutSideClick() {
		// Do nothing
	}
}
