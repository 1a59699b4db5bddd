/*
 * Floats a WebView in its own window above the activity, sized in 720x1280 design units and
 * draggable by touch. The constructor measures the real display and derives mScale, which every
 * later size, rect and zoom uses to turn design units into pixels. show() adds the root view to
 * the WindowManager and creates the drag listener, so the layout and scroll-range calls depend on
 * it having run. lock() and unlock() rebuild a touch region for the insets listener registered on
 * the root's ViewTreeObserver. pushScrollRect() and popScrollRect() keep a stack of rects where
 * touches scroll the page instead of dragging the window.
 */
package com.tencent.wx.gamelive.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.mars.ilink.xlog.Log;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class LiveControllerView {
    private WebView                    mWebView;
    private FrameLayout                mRootView;
    /**
     * Window-pixel region handed to the insets listener; it is reused and emptied before each
     * rebuild.
     */
    private final Region               mTouchRegion = new Region();
    private final Context              mContext;
    public final static int            FLOATING_APP = 0;
    public final static int            FLOATING_SYSTEM = 1;
    private final WindowManager        mWindowManager;
    private final int                  mWindowWidth;
    private final int                  mWindowHeight;

    /**
     * Pixels per design unit, fixed at construction.
     */
    private final float mScale;

    private FloatViewMoveListener      mWebviewLisener;
    /**
     * Holds unscaled design-unit rects; only the top one is active, and it is scaled when applied.
     */
    private Stack<Rect> mScrollRectStack = new Stack<>();
    private OnComputeInternalInsetsListener mInvocationHandler;

    public WebView getWebView() {
        return mWebView;
    }

    public LiveControllerView(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getRealMetrics(metrics);
        mWindowWidth = metrics.widthPixels;
        mWindowHeight = metrics.heightPixels;

        // Orientation-independent: the short side is compared with 720 and the long side with
        // 1280.
        float shortVal = Math.min(mWindowWidth, mWindowHeight);
        float longVal  = Math.max(mWindowWidth, mWindowHeight);

        float ratio = shortVal / longVal;
        // Scales by whichever side limits the fit: 1080x2340 gives ratio 0.46, so 1080/720 = 1.5;
        // 1536x2048 gives 0.75, so 2048/1280 = 1.6.
        if (ratio <= (720f / 1280f)) {
            mScale = shortVal / 720.0f;
        } else {
            mScale = longVal / 1280.0f;
        }

        Log.d("WXGameLive", "LiveControllerView  mWindowWidth: " + mWindowWidth + " mWindowHeight: " + mWindowHeight + "  mScale: " + mScale);

        initView();
    }

    private void initView() {
        mRootView = new FrameLayout(mContext);

        mWebView = new WebView(mContext);
        mRootView.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // setInitialScale takes a percentage, so a scale of 1.5 becomes 150.
        mWebView.setInitialScale((int) (mScale * 100));
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setSupportZoom(false);

        mInvocationHandler = new OnComputeInternalInsetsListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        // Centres a 400x360 design-unit window; buildLayoutParams scales the size itself, so only
        // the offsets are scaled here. At scale 1.5 on 1080x2340 that is x = (1080-600)/2 = 240
        // and y = (2340-540)/2 = 900.
        WindowManager.LayoutParams params = buildLayoutParams(FLOATING_APP, (int)(mWindowWidth - 400 * mScale)/2, (int)(mWindowHeight - 360 * mScale)/2,400, 360);
        // The listener keeps this same params object, so changing it and calling updateViewLayout
        // moves the window.
        mWebviewLisener = new FloatViewMoveListener(mRootView, params);
        mWebView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        mWebView.setOnTouchListener(mWebviewLisener);
        mWindowManager.addView(mRootView, params);
    }

    /**
     * Runs on the UI thread; the guard on mRootView makes later calls no-ops once the fields are
     * nulled. The page is blanked and the WebView destroyed before both views are detached.
     */
    public void dismiss() {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWindowManager != null && mRootView != null) {
                    Log.d("WXGameLive", "remove webview");
                    mWebView.loadUrl("about:blank");
                    mWebView.clearHistory();
                    mWebView.destroy();

                    mRootView.removeView(mWebView);
                    mWindowManager.removeView(mRootView);
                    Log.d("WXGameLive", "remove webview ok");
                    mRootView = null;
                    mWebView  = null;
                }
            }
        });
    }

    /**
     * Uses GONE rather than INVISIBLE, so the root takes no layout space while hidden.
     */
    public void hide(final boolean hide) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRootView.setVisibility(hide?View.GONE:View.VISIBLE);
            }
        });
    }

    /**
     * Scales the caller's Rect in place from design units to pixels, then makes it the whole touch
     * region. The listener is removed before being added so only one registration stays on the
     * observer.
     */
    public void lock(final Rect touchRect) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTouchRegion.setEmpty();
                Log.i("WXGameLive", "touchRect: " + touchRect.toString());

                touchRect.left = (int)(touchRect.left * mScale);
                touchRect.top  = (int)(touchRect.top  * mScale);
                touchRect.right = (int)(touchRect.right * mScale);
                touchRect.bottom = (int)(touchRect.bottom * mScale);

                mTouchRegion.op(touchRect, Region.Op.UNION);
                ViewTreeObserverReflection.removeOnComputeInternalInsetsListener(
                        mRootView.getViewTreeObserver());
                ViewTreeObserverReflection.addOnComputeInternalInsetsListener(
                        mRootView.getViewTreeObserver(), mInvocationHandler.getListener());
                mInvocationHandler.setTouchRegion(mTouchRegion);
            }
        });
    }

    /**
     * Resets the touch region to the WebView's bounds within the root, in pixels.
     */
    public void unlock() {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTouchRegion.setEmpty();
                Log.d("WXGameLive", "==unlock webview regrin left: " + mWebView.getLeft() + " top:" + mWebView.getTop() +
                        "  right: " + mWebView.getRight() + "  Bottom: " + mWebView.getBottom());
                mTouchRegion.op(mWebView.getLeft(), mWebView.getTop(),
                        mWebView.getRight(), mWebView.getBottom(), Region.Op.UNION);
                mInvocationHandler.setTouchRegion(mTouchRegion);
            }
        });
    }

    /**
     * Takes design units; returns early if the context is null or the root view has been cleared
     * by dismiss().
     */
    public void setSize(final int width, final int height) {
        if (mContext == null || mRootView == null) {
            return;
        }

        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mRootView.getLayoutParams();
                params.width = (int)(width * mScale);
                params.height = (int)(height * mScale);
                Log.i("WXGameLive", "setSize width: " + params.width + "  height: " + params.height);
                mWindowManager.updateViewLayout(mRootView, params);
            }
        });
    }

    /**
     * Replaces all window flags, including the NOT_FOCUSABLE and NOT_TOUCH_MODAL set by
     * buildLayoutParams, so callers must pass those again to keep them.
     */
    public void updateViewLayoutFlags(final int flags) {
        if (mContext == null || mRootView == null) {
            return;
        }

        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams)mRootView.getLayoutParams();
                params.flags = flags;
                mWindowManager.updateViewLayout(mRootView, params);
            }
        });
    }

    /**
     * The newest rect becomes the active scroll range at once.
     */
    public void pushScrollRect(Rect rect) {
        mScrollRectStack.push(rect);
        setScrollRange(true, rect);
    }

    /**
     * Pops the newest rect and re-applies the one beneath it, or turns scrolling off when none is
     * left. For example, push A, push B, pop leaves A active. Popping an empty stack also turns
     * scrolling off.
     */
    public void popScrollRect() {

        if (!mScrollRectStack.empty()) {
            mScrollRectStack.pop();
        } else {
            setScrollRange(false, null);
        }

        if (!mScrollRectStack.empty()) {
            setScrollRange(true, mScrollRectStack.peek());
        } else {
            setScrollRange(false, null);
        }
    }

    /**
     * A false enable or a null range turns scrolling off; otherwise a scaled pixel copy is
     * applied.
     */
    private void setScrollRange(final boolean enable, @Nullable final Rect range) {
        if (mContext == null || mRootView == null) {
            return;
        }

        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!enable || range == null) {
                    mWebviewLisener.setScrollRange(false, null);
                } else {
                    // scale a copy so the rect kept on the stack is not scaled again when it is restored
                    Rect scaled = new Rect(range);
                    scaled.left   = (int) (scaled.left   * mScale);
                    scaled.top    = (int) (scaled.top    * mScale);
                    scaled.right  = (int) (scaled.right  * mScale);
                    scaled.bottom = (int) (scaled.bottom * mScale);
                    Log.d("WXGameLive", "enableScroll range: " + scaled.toString());
                    mWebviewLisener.setScrollRange(true, scaled);
                }
            }
        });

    }

    /**
     * Drags the floating window by raw screen deltas unless the press started inside the scroll
     * range. A press that moves less than 10 pixels from its down point counts as a click.
     */
    public class FloatViewMoveListener implements View.OnTouchListener {
        /**
         * Weak reference, so the listener does not keep the root view alive after dismissal.
         */
        private WeakReference<View>                 mView;
        private WindowManager.LayoutParams          mFloatParams;
        private int                                 mStartX,  mStartY;
        private int                                 mTouchStartX,  mTouchStartY;
        private int                                 mDownRawX,  mDownRawY;
        private boolean                             isMove;
        private Rect                                mScrollRange   = null;
        private boolean                             mIsScroll      = false;

        public FloatViewMoveListener(View view, WindowManager.LayoutParams params) {
            mView = new WeakReference<>(view);
            mFloatParams = params;
        }

        /**
         * Copies the rect so later changes by the caller do not alter the active range.
         */
        public void setScrollRange(boolean enable, @Nullable Rect range) {
            if (enable && range != null) {
                mScrollRange = new Rect(range);
            } else {
                mScrollRange = null;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isMove  = false;
                    mIsScroll = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mDownRawX = mTouchStartX;
                    mDownRawY = mTouchStartY;
                    // View-local coordinates are checked against the pixel scroll range; the
                    // strict comparisons leave its edges outside it.
                    mStartX = (int) event.getX();
                    mStartY = (int) event.getY();

                    if (mScrollRange != null) {
                        Log.d("WXGameLive", "mScrollRange: " + mScrollRange.toString());
                        if (mStartX > mScrollRange.left && mStartX < mScrollRange.right
                         && mStartY > mScrollRange.top  && mStartY < mScrollRange.bottom) {
                            mIsScroll = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Presses that began inside the scroll range leave the window in place and are
                    // passed to the WebView.
                    if (mIsScroll) {
                        break;
                    }

                    int mMoveX = (int) event.getRawX();
                    int mMoveY = (int) event.getRawY();

                    // Moves by the change since the last event, not since the down event, so each
                    // step uses the previous raw position.
                    mFloatParams.x = mFloatParams.x + (mMoveX - mTouchStartX);
                    mFloatParams.y = mFloatParams.y + (mMoveY - mTouchStartY);

                    // Clamps to the screen, applying min before max so an oversized window sticks
                    // at 0. A 600-pixel-wide window on a 1080 screen keeps x between 0 and 480.
                    mFloatParams.x = Math.min(mFloatParams.x, mWindowWidth - mFloatParams.width);
                    mFloatParams.y = Math.min(mFloatParams.y, mWindowHeight - mFloatParams.height);

                    mFloatParams.x = Math.max(0, mFloatParams.x);
                    mFloatParams.y = Math.max(0, mFloatParams.y);

                    mWindowManager.updateViewLayout(mView.get(), mFloatParams);

                    mTouchStartX = mMoveX;
                    mTouchStartY = mMoveY;

                    // Distance is measured from the down point, so small jitter that returns home
                    // never counts as a drag.
                    float dx = (int) event.getRawX() - mDownRawX;
                    float dy = (int) event.getRawY() - mDownRawY;
                    if (Math.abs(dx) >= 10 || Math.abs(dy) >= 10) {
                        isMove = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isMove) {
                        //没有移动
                        v.performClick();
                    }
                    break;
            }
            // Consumes events only after a drag passes the threshold; before that, and for scroll
            // presses, the WebView still gets them.
            return isMove;
        }
    }

    /**
     * Width and height are design units scaled here, while x and y are already pixels.
     * FLOATING_SYSTEM picks the overlay type by SDK level, and anything else gets a panel window.
     */
    private WindowManager.LayoutParams buildLayoutParams(int floatingType, int x, int y, int width, int height) {
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        if (floatingType == FLOATING_SYSTEM)  {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android 8.0
                mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        }

        // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it, and
        // NOT_FOCUSABLE keeps key focus there.
        mParams.flags  = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.format = PixelFormat.TRANSPARENT;
        mParams.x = x;
        mParams.y = y;
        mParams.width  = (int)(width * mScale);
        mParams.height = (int)(height * mScale);

        // With top-left gravity, x and y are offsets from the screen's top-left corner, which the
        // drag clamping assumes.
        mParams.gravity = Gravity.START | Gravity.TOP;
        return mParams;
    }
}
