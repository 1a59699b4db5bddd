/*
 * Hosts a content view in a separate window, added through the game activity's WindowManager as an
 * application window, through the context's window service as a toast-type window, or handed to a
 * MiExToast when FloatPanelUtil says that route is needed. show, hide and finish are funneled onto
 * the main thread by runOnUIThread. They drive the onCreate, onStart, onStop and onDestroy
 * callbacks, which subclasses override and must call through to super. The flags mCreated,
 * mShowing, mAttached and mFinished record where the panel is in that cycle. Key events reach an
 * optional OnKeyListener first, then the key callbacks, where Back finishes the panel. Dialogs
 * shown by id are cached and dismissed in onDestroy.
 */
package com.rallaria.pandora.srp.ui.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.rallaria.pandora.srp.ui.dialog.SupportDialog;
import com.rallaria.pandora.srp.util.FloatPanelUtil;
import com.rallaria.pandora.srp.util.SRCommon;
import com.rallaria.pandora.srp.util.log.LogUtil;

/**
 * The FloatContainerListener side lets the container forward key events, touch events, outside
 * touches and configuration changes. The KeyEvent.Callback side lets KeyEvent.dispatch call back
 * into onKeyDown and onKeyUp.
 */
public class FloatPanel implements KeyEvent.Callback, FloatViewContainer.FloatContainerListener {
    private static final String TAG = "PSR FloatPanel";
    private Context mContext;

    /**
     * Dialogs keyed by id, created lazily by showDialog. onDestroy dismisses them and sets this to
     * null, so a later showDialog starts a fresh map.
     */
    private SparseArray<ManagedDialog> mManagedDialogs;

    /**
     * Delay in milliseconds before showInner restores window focus that a non-manual hide removed.
     */
    protected static final int DELAY_DEFAULT = 500;
    /**
     * 标志当前是否使用小米特殊的显示UI方式
     */
    public boolean isNeedPermissionPhone = false;

    //区分是否处于Activity Dialog模式
    private boolean mActivityDialogMode;

    public static final int RESULT_CANCELED    = 0;
    /**
     * Reset before each lifecycle callback and set by the base implementation, so
     * checkSuperMethodCalled can tell whether an override called super.
     */
    private volatile boolean mCalled;
    /**
     * Guards onCreate so it runs at most once. It is set only after the super check passes.
     */
    private boolean mCreated;
    private boolean mShowing;

    /**
     * Whether mViewContainer is currently added to mWindowManager. refreshWindowAttributes and
     * finishInner rely on it to avoid touching a window that isn't there.
     */
    protected boolean mAttached;
    private boolean mFinished;
    /**
     * Volatile because outside-touch callbacks read it while setFinishOnTouchOutside writes it.
     */
    private volatile boolean mFinishOnTouchOutside;

    private MiExToast miToast;

    FloatViewContainer mViewContainer;
    WindowManager mWindowManager;

    private Handler mUIHandler;
    private OnKeyListener mOnKeyListener;
    private LayoutInflater mLayoutInflater;

    private FloatViewIntent mIntent;

    /**
     * Fallback system UI visibility, used when FloatPanelUtil returns -1 and by
     * setDefaultSystemUiVisibility.
     */
    private static final int mDefaultSystemUiVisibility = 0x1706;
    
    private DisplayMetrics mDisplayMetrics;
    /**
     * Width and height oriented to the last configuration seen by setOrientation. They stay 0 if
     * no game activity was available at init.
     */
    int mScreenWidth;
    int mScreenHeight;

    /**
     * One params instance is mutated in place by the focus helpers, setAttributes and
     * setFinishOnTouchOutside, then passed to addView and updateViewLayout.
     */
    private final WindowManager.LayoutParams mWindowAttributes = new WindowManager.LayoutParams();

    public FloatPanel(Context context) {
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        mUIHandler = new Handler(Looper.getMainLooper());
        mViewContainer = new FloatViewContainer(context);
        mViewContainer.setFloatContainerListener(this);

        Activity gameActivity = SRCommon.getGameActivity();
        // If a game activity exists, its WindowManager is used and activity dialog mode is
        // switched on. Otherwise the context's window service is used.
        mWindowManager = gameActivity != null ? gameActivity.getWindowManager() : null;
        if (mWindowManager == null) {
            mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);;
        } else {
            mActivityDialogMode = true;
        }

        mDisplayMetrics = new DisplayMetrics();
        // Real metrics are captured once. setOrientation only reorders these two numbers, so it
        // assumes the display size stays fixed afterwards.
        mWindowManager.getDefaultDisplay().getRealMetrics(mDisplayMetrics);

        setOrientation(null);

        // In activity dialog mode the permission route is never considered, so the panel always
        // uses the window path.
        if (!mActivityDialogMode) {
            isNeedPermissionPhone = FloatPanelUtil.isNeedPermissionPhone(context);
        }
        // Only one route is set up. In the MiExToast route mWindowAttributes is left unfilled, and
        // getAttributes returns miToast.params instead.
        if (isNeedPermissionPhone) {
            initMiExToast(context);
        } else {
            LogUtil.i(TAG, "initFloatViewContainer is called!");
            initFloatViewContainer(context);
        }
    }

    //更新Screen相关信息
    protected void setOrientation(Configuration configuration){
        Configuration orientation = configuration;
        // A null configuration means reading the game activity's current one. Without a game
        // activity, the fields keep their old values.
        if (orientation == null)
        {
            Activity gameActivity = SRCommon.getGameActivity();
            if (gameActivity == null)
            {
                LogUtil.e(TAG, "please invoke ScreenRecordAssistant#initScreenRecord first");
                return;
            }
            orientation = gameActivity.getResources().getConfiguration();
        }

        switch (orientation.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                mScreenWidth = Math.max(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
                mScreenHeight = Math.min(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                mScreenWidth = Math.min(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
                mScreenHeight = Math.max(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
                break;
            default:
                mScreenWidth = mDisplayMetrics.widthPixels;
                mScreenHeight = mDisplayMetrics.heightPixels;
                break;
        }
    }

    protected int getScreenWidth() {
        return mScreenWidth;
    }

    protected int getScreenHeight() {
        return mScreenHeight;
    }

    /**
     * Builds full-screen params anchored at the top-left corner. init calls this once, before any
     * show, so these values are what the first addView uses.
     */
    private void initFloatViewContainer(Context context) {
        WindowManager.LayoutParams wl = mWindowAttributes;
        mWindowAttributes.x = 0;
        mWindowAttributes.y = 0;
        mWindowAttributes.format = PixelFormat.RGBA_8888;
        mWindowAttributes.gravity = Gravity.LEFT|Gravity.TOP;
        // The window type follows the WindowManager chosen in init: an application window for the
        // activity's manager, a toast window for the system one.
        mWindowAttributes.type = mActivityDialogMode ? WindowManager.LayoutParams.TYPE_APPLICATION : WindowManager.LayoutParams.TYPE_TOAST;

        if (mActivityDialogMode) {
            int systemUiVisibility = FloatPanelUtil.getUnityPlayerSystemUiVisibility();
            LogUtil.i(TAG, "systemUiVisibility:" + systemUiVisibility);
            // A result of -1 from FloatPanelUtil is replaced with the default constant before it
            // is stored.
            if (systemUiVisibility == -1) {
                systemUiVisibility = mDefaultSystemUiVisibility;
                LogUtil.i(TAG, "systemUiVisibility original:" + systemUiVisibility);
            }
            mWindowAttributes.systemUiVisibility = systemUiVisibility;
        }

        // Plain assignment here replaces any earlier flags. Keep-screen-on is then added in both
        // modes.
        mWindowAttributes.flags = mActivityDialogMode ? WindowManager.LayoutParams.FLAG_FULLSCREEN : WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mWindowAttributes.flags = mWindowAttributes.flags | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        // The soft keyboard starts hidden, and the window resizes when it appears.
        wl.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        // -1 is MATCH_PARENT, so the window fills the screen in both dimensions.
        wl.width = -1;
        wl.height = -1;
    }

    /**
     * 设置默认的systemUiVisibility属性
     */
    public void setDefaultSystemUiVisibility(){
        mWindowAttributes.systemUiVisibility = mDefaultSystemUiVisibility;
    }

    /**
     * Clears FLAG_NOT_FOCUSABLE in the stored params only. refreshWindowAttributes must follow for
     * the live window to change, as in the delayed task in showInner.
     */
    protected void focusWindow() {
        mWindowAttributes.flags &= (~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        String clsName = getClass().getSimpleName();
        LogUtil.i(TAG, clsName + " focusWindow is called! ");
    }

    /**
     * Sets FLAG_NOT_FOCUSABLE in the stored params. hideInner follows this with
     * refreshWindowAttributes.
     */
    protected void unFocusWindow() {
        mWindowAttributes.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        String clsName = getClass().getSimpleName();
        LogUtil.i(TAG, clsName + " unFocusWindow is called! ");
    }

    private final int FOCUS = 1;
    private final int NOT_FOCUS = 0;

    //-1无效状态 0:NOT_FOCUS 1:FOCUS
    private int windowFocusableCache = -1;
    //获取窗口焦点状态
    private int getWindowFocusStatus(){
        if (mWindowAttributes == null)
            return -1;
        // Reports NOT_FOCUS when the FLAG_NOT_FOCUSABLE bit is set, and FOCUS otherwise.
        return ((mWindowAttributes.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)?NOT_FOCUS:FOCUS;
    }

    private void refreshWindowAttributes() {
        // Skipped when the container is not attached or already finished, since there is no live
        // window to update.
        if (mWindowAttributes == null || mFinished || !mAttached) {
            return;
        }

        try {
            mWindowManager.updateViewLayout(mViewContainer, mWindowAttributes);
            LogUtil.i(TAG, "refreshWindowAttributes is called!" + " isfocusable:"+getWindowFocusStatus());
        }catch (IllegalArgumentException e){
            LogUtil.e(TAG, "refreshWindowAttributes fail because: " + e.getMessage());
        }
    }

    /**
     * From API 28 on, lets the window extend into display cutout areas along the short edges. Like
     * the other attribute helpers, it only edits params, so it must run before addView or be
     * followed by an update.
     */
    protected void fixAndroidPDisplayCutout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getAttributes();
            if (lp != null) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }
    }

    private void initMiExToast(Context context) {
        LogUtil.d(TAG, "initMiExToast");
        miToast = new MiExToast(context);
        miToast.setDuration(0);
    }

    public FloatViewIntent getIntent() {
        return mIntent;
    }

    public void setIntent(FloatViewIntent intent) {
        this.mIntent = intent;
    }

    public View getViewContainer() {
        return mViewContainer;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        miToast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * mCreated is checked again here because dispatchOnCreate, when called twice off the main
     * thread, can post this twice before the first run. The check lets only one run call onCreate.
     */
    private Runnable mCreateAction = new Runnable() {
        @Override
        public void run() {
            if (!mCreated) {
                mCalled = false;
                onCreate();
                // Throws when an override skipped super, leaving mCreated false.
                checkSuperMethodCalled("onCreate()");
                mCreated = true;
            }
        }
    };

    void dispatchOnCreate() {
        if (!mCreated) {
            runOnUIThread(mCreateAction);
        }
    }

    /**
     * Unlike create, start has no guard. Each show from a non-showing state calls onStart again.
     */
    private Runnable mStartAction = new Runnable() {
        @Override
        public void run() {
            mCalled = false;
            onStart();
            checkSuperMethodCalled("onStart()");
        }
    };

    void dispatchOnStart() {
        runOnUIThread(mStartAction);
    }

    private Runnable mStopAction = new Runnable() {
        @Override
        public void run() {
            mCalled = false;
            onStop();
            checkSuperMethodCalled("onStop()");
        }
    };

    void dispatchOnStop() {
        runOnUIThread(mStopAction);
    }

    private Runnable mDestroyAction = new Runnable() {
        @Override
        public void run() {
            mCalled = false;
            onDestroy();
            checkSuperMethodCalled("onDestroy()");
        }
    };

    void dispatchOnDestroy() {
        runOnUIThread(mDestroyAction);
    }

    /**
     * Subclass hooks posted to the main thread. These have no super-call check.
     */
    void dispatchOnNewIntent(final FloatViewIntent intent){
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                FloatPanel.this.onNewIntent(intent);
            }
        });
    };

    void dispatchPanelResult(final int requestCode, final int resultCode, final Intent data){
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                FloatPanel.this.onFloatPanelResult(requestCode, resultCode, data);
            }
        });
    }

    protected void onCreate() {
        mCalled = true;
    }

    protected void onStart() {
        mCalled = true;
    }

    protected void onStop() {
        mCalled = true;
    }

    /**
     * Dismisses only dialogs still showing, then drops the whole cache.
     */
    protected void onDestroy() {
        mCalled = true;
        if (mManagedDialogs != null) {
            final int numDialogs = mManagedDialogs.size();
            for (int i = 0; i < numDialogs; i++) {
                final ManagedDialog md = mManagedDialogs.valueAt(i);
                if (md.mDialog.isShowing()) {
                    md.mDialog.dismiss();
                }
            }
            mManagedDialogs = null;
        }
    }


    private Runnable mShowAction = new Runnable() {
        @Override
        public void run() {
            if (isNeedPermissionPhone) {
                showMiExToast();
            } else {
                showInner();
            }
        }
    };
    /**
     * Safe to call from any thread. On the main thread it runs synchronously through
     * runOnUIThread.
     */
    public void show() {
        runOnUIThread(mShowAction);
    }

    public void hide() {
      hide(true);
    }

    /**
     * Runs on the main thread, so onCreate and onStart execute inline before the toast receives
     * the container. If miToast is null, those callbacks have still run but mShowing stays false.
     */
    private void showMiExToast() {
        if (mViewContainer == null)
            return;

        if (mShowing) {
            mViewContainer.setVisibility(View.VISIBLE);
            return;
        }
        dispatchOnCreate();
        dispatchOnStart();
        if (miToast == null) {
            return;
        }
        miToast.setView(mViewContainer);
        miToast.show();
        mShowing = true;
        mViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * onCreate and onStart run inline before addView, so content and attributes set in them are in
     * place when the window is first added.
     */
    private void showInner() {
        if (mViewContainer == null)
            return;

        if (mShowing) {
            mViewContainer.setVisibility(View.VISIBLE);
            return;
        }
        dispatchOnCreate();
        dispatchOnStart();
        // A finished panel is never attached again. finishInner returns immediately here because
        // mFinished is already set.
        if (mFinished) {
            finishInner();
            return;
        }
        // On first show the container is added with the current params. The finally makes the
        // container visible even if addView throws, while the exception propagates and leaves
        // mShowing and mAttached false.
        if (!mAttached) {
            WindowManager.LayoutParams lp = getAttributes();
            try {
                mWindowManager.addView(mViewContainer, lp);
                mShowing = true;
                mAttached = true;
            } finally {
                mViewContainer.setVisibility(View.VISIBLE);
            }
        } else {
            mShowing = true;
            if (windowFocusableCache == FOCUS) {
                Runnable focusTask = new Runnable() {
                    @Override
                    public void run() {
                        focusWindow();
                        refreshWindowAttributes();
                        windowFocusableCache = -1;
                    }
                };
                runOnUIThread(focusTask, DELAY_DEFAULT);
            }
        }
        mViewContainer.setVisibility(View.VISIBLE);
    }

    private Runnable mFinishAction = new Runnable() {
        @Override
        public void run() {
            if (isNeedPermissionPhone) {
                finishMiInner();
            } else {
                finishInner();
            }
        }
    };
    /**
     * Safe from any thread. The route is chosen the same way as in show.
     */
    public void finish() {
        runOnUIThread(mFinishAction);
    }

    /**
     * onDestroy is dispatched before the toast is hidden. mFinished is set only once the toast has
     * been hidden.
     */
    private void finishMiInner() {
        if (mViewContainer == null || mFinished)
            return;
        dispatchOnDestroy();

        if (miToast == null) {
            return;
        }
        miToast.hide();
        mFinished = true;
        mShowing = false;
    }

    /**
     * removeViewImmediate detaches the window synchronously. mFinished is set only when that
     * succeeds, but the finally always runs onDestroy and clears the showing and attached flags.
     */
    private void finishInner() {
        if (mViewContainer == null || mFinished)
            return;

        try {
            if (mAttached) {
                mWindowManager.removeViewImmediate(mViewContainer);
            }
            mFinished = true;
        } catch (Exception e) {
            LogUtil.w(TAG, e.getMessage(), e);
        } finally {
            // Calls the destroy action directly rather than through dispatchOnDestroy. finishInner
            // already runs on the main thread through mFinishAction or showInner.
            mDestroyAction.run();
            mShowing = false;
            mAttached = false;
        }
    }

    /**
     * With manual true, the container is set to GONE. With false, the view stays visible but the
     * window is made non-focusable, and that is remembered so the next show can restore focus.
     */
    void hide(final boolean manual) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (isNeedPermissionPhone) {
                    hideMiInner(manual);
                } else {
                    hideInner(manual);
                }
            }
        };
        runOnUIThread(run);
    }

    /**
     * mShowing is cleared even if the view is already GONE. onStop fires only when visibility
     * actually changes, so repeated hides don't repeat it.
     */
    private void hideMiInner(boolean manual) {
        mShowing = false;
        if (mViewContainer == null || mViewContainer.getVisibility() == View.GONE)
            return;

        mViewContainer.setVisibility(View.GONE);
        dispatchOnStop();
    }


    /**
     * Trace for a focused panel: hide(false) caches FOCUS, sets NOT_FOCUSABLE and updates the
     * window. The next show finds it attached and posts the 500 ms focus restore. Because the view
     * isn't set to GONE on this path, repeated hide(false) calls each dispatch onStop.
     */
    private void hideInner(final boolean manual) {
          mShowing = false;
        if (mViewContainer != null && mViewContainer.getVisibility() != View.GONE) {
            if (manual == false) {
                if (getWindowFocusStatus() == FOCUS) {
                    windowFocusableCache = FOCUS;
                    unFocusWindow();
                    refreshWindowAttributes();
                }
            }else {
                mViewContainer.setVisibility(View.GONE);
            }

            dispatchOnStop();
        }
        Log.i(TAG, "hideInner:"+manual);
    }

    /**
     * Finds a view that was identified by the id attribute from the XML that
     * was processed in {@link FloatPanel#onCreate}.
     * 
     * @param id the R.id attribute to retrieve
     * @return the view if it is found or null
     */
    public View findViewById(int id) {
        // Delegates to the container, so it finds views only after a setContentView call.
        return mViewContainer.findViewById(id);
    }

    /**
     * Inflates the given layout resource into this FloatPanel's view container.
     * 
     * @param layoutResID Resource ID to be inflated.
     */
    public void setContentView(int layoutResID) {
        mViewContainer.setContentView(layoutResID);
        onContentChange();
    }

    /**
     * Set the FloatPanel to use a custom view inside its view container.
     * 
     * @param view the view to use
     */
    public void setContentView(View view) {
        mViewContainer.setContentView(view);
        onContentChange();
    }

    /**
     * Set the FloatPanel to use a custom view inside its view container.
     * 
     * @param view the view to use
     * @param params custom layout params.
     */
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mViewContainer.setContentView(view, params);
        onContentChange();
    }

    /**
     * This method is only called in 
     * {@link #setContentView(View, android.view.ViewGroup.LayoutParams)},
     * {@link #setContentView(View)}
     * and {@link #setContentView(int)}
     */
    protected void onContentChange() {}

    /**
     * Set a background on the root view itself
     */
    protected void setBackgroundResource(int resId) {
        mViewContainer.setBackgroundResource(resId);
    }

    /**
     * Set a background on the root view itself
     */
    protected void setBackground(Drawable drawable) {
        mViewContainer.setBackgroundDrawable(drawable);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mOnKeyListener != null && mOnKeyListener.onKey(event.getKeyCode(), event)) {
            return true;
        }
        
        final FloatViewContainer decor = mViewContainer;
        return event.dispatch(this, decor != null ? decor.getKeyDispatcherState() : null, this);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return onTouchEvent(ev);
    }
    
    @Override
    public void onTouchOutside() {
        if (mFinishOnTouchOutside) {
            finish();
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration config){
        setOrientation(config);
    }
    
    public static interface OnKeyListener {
        
        /**
         * Called when a key was pressed or released.
         * 
         * @param keyCode The keycode of the button event.
         * @param event The button event.
         * 
         * @return Return true if this event was consumed.
         */
        boolean onKey(int keyCode, KeyEvent event);
        
    }
    
    /**
     * Set a {@link OnKeyListener} to listen for button event.
     *
     */
    public void setOnKeyListener(OnKeyListener listener) {
        mOnKeyListener = listener;
    }
    
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
    
    /**
     * Returns a {@link LayoutInflater} with this context's styling
     * theme.
     *
     * @return LayoutInflater The shared LayoutInflater.
     */
    public LayoutInflater getLayoutInflater() {
        // Created once from mContext on first use and reused after that.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        
        return mLayoutInflater;
    }
    
    /**
     * Return the context {@link FloatPanel} is running in to get
     * Services
     */
    public Context getContext() {
        return mContext;
    }


    /**
     * 设置应用本身的{@link WindowManager.LayoutParams}属性
     */
    public void setAttributes(WindowManager.LayoutParams params){
        // In the toast route, the given object replaces miToast.params by reference. In the window
        // route, its fields are copied into mWindowAttributes, so later edits to params have no
        // effect. Either way, the change applies on the next add or update.
        if (isNeedPermissionPhone) {
            miToast.params = params;
        }else {
            mWindowAttributes.copyFrom(params);
        }
    }

    /**
     * Returns the live params object. Callers such as setFinishOnTouchOutside and
     * fixAndroidPDisplayCutout modify it in place.
     */
    public final WindowManager.LayoutParams getAttributes(){
        if (isNeedPermissionPhone){
            return miToast.params;
        }
        return mWindowAttributes;
    }

    public boolean isManualManage(){
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down and tracked, so onKeyUp can tell that this panel saw the
        // matching down event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.startTracking();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only a tracked, uncanceled Back release finishes the panel. A release whose down
            // event went elsewhere, or one the system canceled, is ignored.
            if (event.isTracking() && !event.isCanceled()) {
                onBackPressed();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    public void setFinishOnTouchOutside(boolean finish) {
        // The flag changes only when the value changes, and only on the stored params. An already
        // attached window sees it only after its next update.
        if (finish != mFinishOnTouchOutside) {
            if (finish)
                getAttributes().flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            if (!finish)
                getAttributes().flags &= ~WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            mFinishOnTouchOutside = finish;
        }
    }

    /**
     * By default Back finishes the panel. Overrides can keep it open.
     */
    public void onBackPressed() {
        finish();
    }

    public boolean isFinishing(){
        return mFinished;
    }
    public boolean isShowing(){
        return  mShowing;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data){}
    
    protected void onNewIntent(FloatViewIntent intent){}
    
    protected void onFloatPanelResult(int requestCode, int resultCode, Intent data){}
    
    public WindowManager getWindowManager() {
        return mWindowManager;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
    
    /**
     * The single-argument form also clears any result data set earlier. Both forms write under the
     * instance lock.
     */
    public final void setResult(int resultCode) {
        synchronized (this) {
            mResultCode = resultCode;
            mResultData = null;
        }
    }
    
    public final void setResult(int resultCode, Intent resultData) {
        synchronized (this) {
            mResultCode = resultCode;
            mResultData = resultData;
        }
    }
    private int mResultCode = RESULT_CANCELED;
    private Intent mResultData = null;

    /**
     * Relies on the dispatch runnables having reset mCalled to false just before the callback.
     */
    private void checkSuperMethodCalled(String methodName) {
        if (!mCalled) {
            throw new RuntimeException("FloatPanel " + getClass().getName() + " did not call through to super." + methodName);
        }
    }

    /**
     * @param id
     * @return
     */
    protected SupportDialog onCreateDialog(int id) {
        // Returns null by default, so showDialog returns false and caches nothing unless a
        // subclass builds the dialog.
        return null;
    }

    /**
     * @param id
     * @param args
     */
    protected SupportDialog onCreateDialog(int id, Bundle args) {
        return onCreateDialog(id);
    }

    /**
     * Pairs a cached dialog with the arguments from its most recent showDialog call.
     */
    private static class ManagedDialog {
        SupportDialog mDialog;
        Bundle mArgs;
    }

    public final void showDialog(int id) {
        showDialog(id, null);
    }

    /**
     * @param id
     * @param args
     * @return
     */
    public final boolean showDialog(int id, Bundle args) {
        if (mManagedDialogs == null) {
            mManagedDialogs = new SparseArray<ManagedDialog>();
        }
        ManagedDialog md = mManagedDialogs.get(id);
        if (md == null) {
            md = new ManagedDialog();
            md.mDialog = createDialog(id, null, args);
            if (md.mDialog == null) {
                return false;
            }
            mManagedDialogs.put(id, md);
        }

        md.mArgs = args;
        md.mDialog.show();
        return true;
    }

    /**
     * Dismiss a dialog that was previously shown via {@link #showDialog(int)}.
     *
     * @param id The id of the managed dialog.
     */
    public final void dismissDialog(int id) {
        // Unknown ids and an absent map are ignored. The dialog stays cached, so showDialog reuses
        // the same instance.
        if (mManagedDialogs == null) {
            return;
        }
        ManagedDialog md = mManagedDialogs.get(id);
        if (md == null) {
            return;
        }
        md.mDialog.dismiss();
    }

    private SupportDialog createDialog(Integer dialogId, Bundle state, Bundle args) {
        // Delegates to onCreateDialog(id, args), which by default falls back to
        // onCreateDialog(id).
        final SupportDialog dialog = onCreateDialog(dialogId, args);
        if (dialog == null) {
            return null;
        }

        return dialog;
    }

    /**
     * Remove a dialog that was previously shown via {@link #showDialog(int)}. The
     * next time that the dialog is shown, it will be created anew.
     *
     * @param id The id of the managed dialog.
     */
    public final void removeDialog(int id) {
        // Dismisses the dialog and drops its cache entry, so the next showDialog calls
        // onCreateDialog again.
        if (mManagedDialogs != null) {
            final ManagedDialog md = mManagedDialogs.get(id);
            if (md != null) {
                md.mDialog.dismiss();
                mManagedDialogs.remove(id);
            }
        }
    }

    public void runOnUIThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // On the main thread the runnable runs inline, so lifecycle dispatches there are
        // synchronous. From other threads it is posted and runs later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mUIHandler.post(runnable);
        }
    }

    public void runOnUIThread(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        // Always posts, even on the main thread, so the runnable runs after the current call
        // returns.
        mUIHandler.postDelayed(runnable, delayMillis);
    }
}
