/*
 * Floating panel that remembers its window position in a shared preference and restores it when
 * started. Two integer keys hold the mark, and -1 means nothing is saved. saveMarkPosition records
 * the window's current x and y on stop, hide and destroy while isSaveMark is on. onStart reads the
 * mark back while isRevertMark is on and snaps partly off-screen values to the nearest edge.
 * initPosition gives subclasses a fallback placement from screen fractions.
 */
package com.rallaria.pandora.srp.ui.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.WindowManager;

import com.rallaria.pandora.srp.util.PreferenceUtil;
import com.rallaria.pandora.srp.util.log.LogUtil;

/**
 * @ClassName: MarkableFloatPanel 过度类，为悬浮框在拖动时提供标记的过度类 1.提供标记机制
 *             2.提供getCurCenterPosition方法，获取当前悬浮框的中心点坐标
 */
public class MarkableFloatPanel extends SRPNotFullFloatPanel {

	private static final String KEY_RECORD_ICON_POSITION_X = "record_icon_position_x";
	private static final String KEY_RECORD_ICON_POSITION_Y = "record_icon_position_y";

	private String TAG = "PSR MarkableFloatPanel";
	private SharedPreferences mSharedPreferences;
	private Context mContext;

	private boolean isRevertMark = true;// 恢复到加载前的位置
	private boolean isSaveMark = true;// 记录当前位置或加载前的位置

	public MarkableFloatPanel(Context context) {
		super(context);
		mContext = context;
		mSharedPreferences = PreferenceUtil.getGlobalCachePreference(mContext);
	}

	protected void setRevertMark(boolean isRevert) {
		isRevertMark = isRevert;
	}

	protected void setSaveMark(boolean isSave) {
		isSaveMark = isSave;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (isRevertMark) {
			int state = 0;
			WindowManager.LayoutParams p = getAttributes();
			Point tempPoint = getRecordIconPositionByPreF();
			// Only a saved point of exactly (-1,-1) skips restoring. Adding the panel width to the
			// saved x tests whether the panel would stick partly past the left or right screen
			// edge.
			if (!tempPoint.equals(-1, -1)) {
				int valueX = tempPoint.x
						+ getViewContainer().getMeasuredWidth();
				// Example with width 100 on a 1080 px screen: a saved x of -30 gives valueX 70,
				// inside (0,100), so x snaps to 0. A saved 1000 gives 1100, inside (1080,1180), so
				// x becomes 980. Any other value is used as saved, and y follows the same rule
				// with the height.
				if ((valueX > 0) && (valueX < getViewContainer().getMeasuredWidth())) {
					p.x = 0;
					state = 1;
				} else if (valueX > getScreenWidth()
						&& (valueX < getScreenWidth()
								+ getViewContainer().getMeasuredWidth())) {
					p.x = getScreenWidth() - getViewContainer().getMeasuredWidth();
					state = 2;
				}else{
					p.x = tempPoint.x;
				}
				// state only feeds the log: 1 for a snap to the left or top edge, 2 for the right
				// or bottom edge, 0 when nothing snapped; the y step overwrites the value left by
				// x.
				LogUtil.i(TAG, "onStart setPositionX : " + p.x + ";state:"
						+ state);
				int valueY = tempPoint.y
						+ getViewContainer().getMeasuredHeight();
				if ((valueY > 0) && (valueY < getViewContainer().getMeasuredHeight())) {
					p.y = 0;
					state = 1;
				} else if (valueY > getScreenHeight()
						&& (valueY < getScreenHeight()
								+ getViewContainer().getMeasuredHeight())) {
					p.y = getScreenHeight() - getViewContainer().getMeasuredHeight();
					state = 2;
				}else{
					p.y = tempPoint.y;
				}
				LogUtil.i(TAG, "onStart setPositionY : " + p.y + ";state:"
						+ state);
			}
			// The restored p.x and p.y are passed to setGravity with top-left gravity only when
			// isNeedPermissionPhone is set; otherwise they stay only in the attributes.
			if (isNeedPermissionPhone) {			
				setGravity(Gravity.TOP | Gravity.LEFT, p.x, p.y);
			}
		}
	}

	/**
	 * @Title: initPosition
	 * @Description: 初始化录制icon的位置,有标记时使用标记,否则根据屏幕宽高按百分比算出;
	 *               xPercent yPercent 小于0表示靠边（x在左边，y在下边），0~1为百分比，大于1为具体坐标
	 */
	protected void initPosition(float xPercent, float yPercent) {
		WindowManager.LayoutParams p = getAttributes();
		Point tempPoint = getRecordIconPositionByPreF();
		// Falls back to fractions when either saved coordinate is -1. Example: a 1080 px wide
		// screen, a 100 px wide panel and xPercent 0.5 give 540 - 50 = 490 as the left edge,
		// centring the panel; negative results clamp to 0.
		if (((tempPoint.x == -1) || tempPoint.y == -1)) {// 获取不到标记，用默认百分比
			// x轴
			if (xPercent < 0) {
				p.x = 0;
			} else if (xPercent > 1) {
				p.x = (int) xPercent;
			} else {
				p.x = (int) (getScreenWidth() * xPercent - getViewContainer()
						.getMeasuredWidth() / 2);
				if (p.x < 0) {
					p.x = 0;
				}
			}
			// y轴
			if (yPercent < 0) {
				p.y = getScreenHeight() - getViewContainer().getMeasuredHeight();
			} else if (yPercent > 1) {
				p.y = (int) yPercent;
			} else {
				p.y = (int) (getScreenHeight() * yPercent - getViewContainer()
						.getMeasuredHeight() / 2);
				if (p.y < 0) {
					p.y = 0;
				}
			}
		} else {// 根据标记画圆
			if (tempPoint.equals(0, 0)) {
				p.x = 0;
				p.y = 0;
			} else {
				p.x = tempPoint.x;
				p.y = tempPoint.y;
			}
		}
	}


	/**
	 * @Title: getCurCenterPosition
	 * @Description: 获取当前录制icon的中心点
	 */
	public Point getCurCenterPosition() {
		WindowManager.LayoutParams p = getAttributes();
		// The center is the window's left/top plus half the measured size, using integer division;
		// e.g. x 490 and width 101 give 540.
		int cx = p.x + getViewContainer().getMeasuredWidth() / 2;
		int cy = p.y + getViewContainer().getMeasuredHeight() / 2;
		return new Point(cx, cy);
	}

	/**
	 * @Title: getCurCenterPositionPercent
	 * @Description: 获取当前录制icon的中心点的百分比坐标
	 */
	public PointF getCurCenterPositionPercent() {
		int screenW = getScreenWidth();
		int screenH = getScreenHeight();
		Point curCenterPoint = getCurCenterPosition();
		float xPercent = 0, yPercent = 0;
		// Zero screen dimensions leave the fraction at 0 instead of dividing by zero. Example:
		// center x 540 on a 1080 px screen gives 0.5.
		if (screenW != 0) {
			xPercent = (float) curCenterPoint.x / screenW;
		}
		if (screenH != 0) {
			yPercent = (float) curCenterPoint.y / screenH;
		}
		return new PointF(xPercent, yPercent);
	}

	/**
	 * @Title: setRecordIconPositionToPreF
	 * @Description: 记录标记的坐标到SharePreference
	 */
	protected void setRecordIconPositionToPreF(int x, int y) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putInt(KEY_RECORD_ICON_POSITION_X, x);
		editor.putInt(KEY_RECORD_ICON_POSITION_Y, y);
		// commit writes synchronously, so the mark is stored before stopping or hiding returns.
		editor.commit();
	}

	/**
	 * @Title: getRecordIconPositionByPreF
	 * @Description: 从SharePreference获取标记的坐标
	 */
	protected Point getRecordIconPositionByPreF() {
		// Returns -1 for a key that was never written; onStart and initPosition treat that as no
		// mark.
		int x = mSharedPreferences
				.getInt(KEY_RECORD_ICON_POSITION_X, -1);
		int y = mSharedPreferences
				.getInt(KEY_RECORD_ICON_POSITION_Y, -1);
		return new Point(x, y);
	}

	/**
	 * @Title: saveMarkPosition
	 * @Description: 记录当前位置作为标记
	 */
	protected void saveMarkPosition() {
		// When isSaveMark is false the existing mark stays untouched, so a later start restores
		// the older position.
		if(isSaveMark){
			WindowManager.LayoutParams p = getAttributes();
			int x = p.x;
			int y = p.y;
			LogUtil.i(TAG, "saveMarkPosition x,y:" + x + ":" + y);
			setRecordIconPositionToPreF(x, y);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		saveMarkPosition();
	}

	@Override
	public void hide() {
		super.hide();
		saveMarkPosition();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		saveMarkPosition();
	}

}
