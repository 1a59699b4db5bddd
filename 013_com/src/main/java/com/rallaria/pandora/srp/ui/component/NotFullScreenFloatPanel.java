/*
 * Floating panel whose window passes touches outside itself to whatever lies behind it and sizes
 * itself to its content. After the content changes, onContentChange measures the container within
 * the screen size and switches the window to wrap_content.
 */
package com.rallaria.pandora.srp.ui.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * @ClassName: NotFullScreenFloatPanel
 * @Description: 提供弹出式组件 1.不拦截窗口外的触摸事件 2.自适应布局（wrap_content）
 */
public class NotFullScreenFloatPanel extends FloatPanel {

	public NotFullScreenFloatPanel(Context context) {
		super(context);
		WindowManager.LayoutParams p = getAttributes();
		if (p != null) {
			// FLAG_NOT_TOUCH_MODAL sends touches outside this window to the windows behind it
			// instead of to this one.
			p.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		}
	}

	@Override
	protected void onContentChange() {
		final View contentParent = mViewContainer.getWrappedChild();
		ViewGroup.LayoutParams layoutParams = null;
		if (contentParent != null) {
			layoutParams = contentParent.getLayoutParams();
		}

		// The screen size is an upper bound, or the exact size for a dimension where the child
		// asks for MATCH_PARENT; with no child or no layout params, both stay upper bounds.
		int widthSpec = View.MeasureSpec.AT_MOST;
		int heightSpec = View.MeasureSpec.AT_MOST;
		if (layoutParams != null) {
			if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
				widthSpec = View.MeasureSpec.EXACTLY;
			}

			if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
				heightSpec = View.MeasureSpec.EXACTLY;
			}
		}
		mViewContainer.measure(View.MeasureSpec.makeMeasureSpec(mScreenWidth, widthSpec),
				View.MeasureSpec.makeMeasureSpec(mScreenHeight, heightSpec));

		final WindowManager.LayoutParams p = getAttributes();
		p.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		p.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
	}
}
