/*
 * Creates one or two MVDSurfaceView surfaces and inserts them into the current activity's view
 * tree next to a host game SurfaceView, which it finds by matching class names. It then keeps
 * their size and position in step with rotation. A lazily created singleton holds the surfaces,
 * their LinearLayout wrappers and a home-key listener. Static flags (cover, under-view, toast)
 * chosen before install decide how many surfaces are built and where they are placed. The host
 * calls getInstance and then hostEmbeddedActivity, whose UI-thread task runs createMVDView and
 * then one of three install methods. updateMVDViewLayout and updateUIViewLayout resize the
 * surfaces later, removeMVDView detaches them, and reset also uninitializes the native library and
 * drops the singleton.
 */
package com.prinovik.iris.mvdlibrary;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

/*
 * This MVDView class implements the MVD view and its integration with the host app.
 * The host is either a Unity-based or a native Android based app.
 * It creates MVD surface views and embeds them in the host's view tree. It also
 * provides an interface to the host app to control/show the MVD view.
 */
public class MVDView {
	private static final String TAG = "MVDView";

	/**
	 * Volatile so the unlocked null check in getInstance sees a fully constructed object published
	 * by another thread.
	 */
	private static volatile MVDView instance = null;
	private static boolean mbEnableUnderViewTranslucent = true;

	/**
	 * When true, createMVDView also builds the second (video) surface and starts the home
	 * listener, the install methods attach that surface, and removal stops the listener.
	 * enableDualChannel also sets it.
	 */
	public static boolean bMVDCover = true;

	/**
	 * Matched as a substring of each view's fully qualified class name in searchView. The default
	 * therefore also matches any class whose name merely contains it, MVDSurfaceView included.
	 */
	public static String mGameViewName = "SurfaceView";
	public static int mCoverLayerId = 1;
	/**
	 * Set to the decor root by every install method and then only passed to the showSubView tree
	 * dumps.
	 */
	public static ViewGroup gameViewGroup;

	/**
	 * Overwritten by getInstance whenever it takes the lock; a null argument restores this
	 * default.
	 */
	public static String mUnityPlayerClassName = "com.unity3d.player.UnityPlayer";

	/**
	 * Read when choosing insertion positions: installMVDView_1 inserts at index 0 when it is true
	 * and appends at the end otherwise.
	 */
	private static boolean mIsUnityHostMode = false; // or native host mode
	private static Activity mUnityActivity = null;
	private static boolean mIsEmbeddedMode = false;
	/**
	 * Set through showMVDView. It picks whether the install methods place the MVD layouts under
	 * the game view or stack them above it. When it is false, both layout updaters also raise
	 * their surface to the top of the Z order.
	 */
	protected static boolean mbEnableUnderView = true;
	protected static boolean mbEnableShowToast = false;

	/**
	 * Both start at 1. A width of exactly 1 tells updateMVDViewLayout to store values but skip the
	 * UI-thread resize.
	 */
	private int mMVDViewWidth = 1;
	private int mMVDViewHeight = 1;
	/**
	 * Rotation in degrees from the last updateMVDViewLayout call. It selects the margin corner and
	 * is passed to draw when a home key is pressed.
	 */
	private int mLastRotation = 0;

	private MVDSurfaceView mMVDSurfaceView = null;
	private SurfaceHolder mMVDSurfaceHolder = null;

	/**
	 * Non-null only between an install and removeEmbeddedMVDView, which returns early without it.
	 */
	private LinearLayout mvdSurfaceLayout;

	private MVDSurfaceView mVideoSurfaceView;
	private SurfaceHolder mVideoSurfaceHolder;
	private LinearLayout videoSurfaceLayout;
	/**
	 * Kept as a field so the home-listener callbacks can call draw on the same callback that
	 * serves the video surface.
	 */
	private GameVideoSurfaceCallback mGVSurfaceCallback = null;

	private HomeListen mHomeListen = null;
	private int mIrisState = 0;

	/**
	 * Stays 0 until the home listener fires: 1 after a home press, 2 after a long press (the
	 * recent-apps key).
	 */
	public int mExited = 0;

	private MVDView() {
	}

	/**
	 * Double-checked locking: the outer check avoids locking once created, and the inner check
	 * stops two racing threads from both constructing. initJNILib runs once per created instance.
	 * A NoSuchMethodError from it is only logged, so the instance is still returned.
	 */
	public static MVDView getInstance(String name) {
		if (instance == null) {
			synchronized (MVDView.class) {
				mUnityPlayerClassName = name != null ? name : "com.unity3d.player.UnityPlayer";
				if (instance == null) {
					instance = new MVDView();
					try {
						initJNILib();
					} catch (NoSuchMethodError err) {
						Log.i(TAG, err.getMessage());
					}

				}
			}
		}
		Log.d(TAG, "getInstance : " + System.identityHashCode(instance));
		return instance;
	}

	/**
	 * Order: native uninit, then view detach, then dropping the singleton, so the next getInstance
	 * builds a new object and calls initJNILib again. The view removal runs on the caller's
	 * thread, unlike removeMVDView, which posts to the UI thread.
	 */
	public void reset() {
		uninitJNILib();
		removeEmbeddedMVDView();
		instance = null;
	}

	/**
	 * Every method re-reads the activity through here instead of caching it, so a changed host
	 * activity is picked up on the next call.
	 */
	protected static Activity getActivity() {
		return PxlwSDKLib.getActivity();
	}

	/**
	 * A no-op when the view's layout params do not support margins.
	 */
	private void setMargins(View v, int l, int t, int r, int b) {
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}

	/**
	 * Resizes only the video surface, on the UI thread; rotation is only logged. A negative width
	 * or height means "use the decor view's size" for the surface buffer.
	 */
	public void updateUIViewLayout(int rotation, final int width, final int height) {
		Log.d(TAG, "updateUIViewLayout " + " rotation=" + rotation + ", width=" + width + ", height=" + height);
		final Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Activity activity = getActivity();
				View rootView = getActivity().getWindow().getDecorView();
				int scWidth = rootView.getWidth();
				int scHeight = rootView.getHeight();
				Log.d(TAG, "screen scWidth = " + scWidth + ", scHeight = " + scHeight);
				if (activity == null) {
					return;
				}
				// Example: width -1 and height -1 on a 1080x2340 decor give a 1080x2340 buffer.
				int vW = (width < 0)? scWidth : width;
				int vH = (height < 0)? scHeight : height;
				if (mVideoSurfaceView == null) {
					return;
				}
				Log.d(TAG, "cover vW = " + vW + ", vH = " + vH);
				// setFixedSize fixes the buffer resolution independently of the view's laid-out
				// size set below.
				mVideoSurfaceView.getHolder().setFixedSize(vW,vH);
				mVideoSurfaceView.setScaleX(1.0f);
				mVideoSurfaceView.setScaleY(1.0f);
				if (!mbEnableUnderView) {
					mVideoSurfaceView.setZOrderOnTop(true);
				}
				android.view.ViewGroup.LayoutParams lp = mVideoSurfaceView.getLayoutParams();
				lp.width = vW;
				lp.height = vH;

				mVideoSurfaceView.setLayoutParams(lp);
				if (mVideoSurfaceView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mVideoSurfaceView
									.getLayoutParams();
					p.setMargins(0, 0, 0, 0);

					// If either argument is below 10, the arguments are written swapped into the
					// params: -1 and -1 stay -1, which is MATCH_PARENT for both. Otherwise, for
					// example 1920x1080 on a 1080x2340 screen, the buffer is 1920x1080 but the
					// view is laid out at 1080x2340.
					if (width < 10 || height < 10) {
						p.height = width;
						p.width = height;
					}
					else {
						p.height = scHeight;
						p.width = scWidth;
					}

					mVideoSurfaceView.requestLayout();
				}
			}
		});
	}

	/**
	 * Non-positive sizes are replaced with the decor size on the caller's thread. The fields are
	 * stored before posting, so the UI task always reads the latest stored values, even ones
	 * written by a later call.
	 */
	public void updateMVDViewLayout(int rotation, int width, int height) {
		Log.d(TAG, "updateMVDViewLayout " + " rotation=" + rotation);
		if ((width <= 0) || (height <= 0)) {
			View rootView = getActivity().getWindow().getDecorView();
			width = rootView.getWidth();
			height = rootView.getHeight();
		}
		mMVDViewWidth = width;
		mMVDViewHeight = height;
		mLastRotation = rotation;
		if (mMVDViewWidth == 1) {
			return;
		}
		final Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Activity activity = getActivity();
				View rootView = getActivity().getWindow().getDecorView();
				int scWidth = rootView.getWidth();
				int scHeight = rootView.getHeight();
				Log.d(TAG, "screen scWidth = " + scWidth + ", scHeight = " + scHeight);
				if ((activity == null) || (mMVDSurfaceView == null)) {
					return;
				}
				mMVDSurfaceView.getHolder().setFixedSize(mMVDViewWidth, mMVDViewHeight);
				mMVDSurfaceView.setScaleX(1.0f);
				mMVDSurfaceView.setScaleY(1.0f);
				if (!mbEnableUnderView) {
					mMVDSurfaceView.setZOrderOnTop(true);
				}
				android.view.ViewGroup.LayoutParams lp = mMVDSurfaceView.getLayoutParams();
				lp.width = mMVDViewWidth;
				lp.height = mMVDViewHeight;
				mMVDSurfaceView.setLayoutParams(lp);
				int x = 0;
				int y = 0;
				// Margins pin the surface to a screen corner by rotation. Example: screen
				// 1080x2340 and view 1080x1080 at 90 give y=1260 (bottom edge), 180 gives
				// bottom-right, and 270 gives the right edge. Any value other than these four
				// keeps the top-left corner.
				switch (mLastRotation) {
					case 0:
						break;
					case 90:
						y = scHeight - mMVDViewHeight;
						break;
					case 180:
						x = scWidth - mMVDViewWidth;
						y = scHeight - mMVDViewHeight;
						break;
					case 270:
						x = scWidth - mMVDViewWidth;
						break;
				}
				if (mMVDSurfaceView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mMVDSurfaceView.getLayoutParams();
					p.setMargins(x, y, 0, 0);
					mMVDSurfaceView.requestLayout();
				}
			}
		});
	}

	/**
	 * Returns true both when a surface already exists and when the install has only been posted;
	 * false means only that no activity was available. Whether the install actually succeeded
	 * shows up later, as mIsEmbeddedMode set on the UI thread.
	 */
	public boolean hostEmbeddedActivity(final int preferredOrientation) {
		final Activity activity = getActivity();
		if (mMVDSurfaceView != null) { // has started, return immediately
			return true;
		}
		if (getActivity() == null) {
			return false;
		}
		activity.runOnUiThread(new Runnable() { // create MVD layout and add in parent activity, only called once
			@Override
			public void run() {
				Activity activity = getActivity();
				// Rechecked on the UI thread so that two quick calls, both seeing a null surface,
				// still install only once.
				if ((activity == null) || (mMVDSurfaceView != null)) {
					return;
				}
				boolean result = addEmbeddedMVDView(preferredOrientation);
				if (result == true) {
					mIsEmbeddedMode = true;
					uiToastMessage("Embedded UI, Embedded Mode Activated");
				}
			}
		});

		return true;
	}

	/**
	 * The main surface is created only once and then reused. When cover mode is on, a new video
	 * surface, callback and home listener are created on every call. The size given to setViewSize
	 * is whatever the last layout update stored, or 1x1 before any update.
	 */
	protected boolean createMVDView(Activity activity) {
		if (activity == null) {
			return false;
		}

		Log.d(TAG, "createMVDView : " + mMVDViewWidth + "," + mMVDViewHeight);
		/// Create MVDView if it is not initted
		if (mMVDSurfaceView == null) {
			mMVDSurfaceView = new MVDSurfaceView(activity);
			mMVDSurfaceView.setFocusable(false);
			mMVDSurfaceView.setFocusableInTouchMode(false);
			mMVDSurfaceView.setViewSize(mMVDViewWidth, mMVDViewHeight);
			mMVDSurfaceHolder = mMVDSurfaceView.getHolder();
			mMVDSurfaceHolder.setFormat(-2);
			mMVDSurfaceHolder.addCallback(new MVDSurfaceCallback());
		}
		Log.d(TAG, "createMVDView : " + mMVDSurfaceView + "," + mMVDViewWidth + "," + mMVDViewHeight);

		if (bMVDCover) {
			mVideoSurfaceView = new MVDSurfaceView(activity);
			mVideoSurfaceView.setFocusable(false);
			mVideoSurfaceView.setFocusableInTouchMode(false);
			mVideoSurfaceView.setViewSize(mMVDViewWidth,mMVDViewHeight);
			mVideoSurfaceHolder = mVideoSurfaceView.getHolder();
			mVideoSurfaceHolder.setFormat(-2);
			mGVSurfaceCallback = new GameVideoSurfaceCallback(this);
			mVideoSurfaceHolder.addCallback(mGVSurfaceCallback);
			initHomeListen();

		}
		return true;
	}

	/**
	 * Depth-first, but it returns at the first ViewGroup child it meets before a name match,
	 * including a null result. Later siblings are then not examined, which differs from
	 * searchView.
	 */
	public static View searchSubView(ViewGroup viewTree, String name) {

		for (int i = 0, count = viewTree.getChildCount(); i < count; i++) {
			View child = viewTree.getChildAt(i);
			if (child.getClass().getName().indexOf(name) >= 0) {
				return child;
			}
			else if (child instanceof ViewGroup) {
				return searchSubView((ViewGroup) child, name);
			}
		}
		return null;
	}

	/**
	 * Walks the whole tree, logging each child with a growing indent. It appends every view whose
	 * class name contains "MVDSurfaceView" to the caller's list and returns that same list.
	 */
	public static ArrayList<View> getSubView(ViewGroup viewTree, String prefix, ArrayList<View> arrView) {
		for (int i = 0, count = viewTree.getChildCount(); i < count; i++) {
			View child = viewTree.getChildAt(i);
			Log.d(TAG, prefix + "idx:" + i + "; view:" + child);
			if (child.getClass().getName().indexOf("MVDSurfaceView") >= 0) {
				arrView.add(child);
			}
			if (child instanceof ViewGroup) {
				getSubView((ViewGroup) child, prefix + "    ",arrView);
			}
		}
		return arrView;
	}

	/**
	 * Finds every MVDSurfaceView anywhere under the decor root, including any left from earlier
	 * installs, and detaches each together with its wrapping LinearLayout. It then clears the
	 * fields so hostEmbeddedActivity can install again.
	 */
	public void removeEmbeddedMVDView() {
		if (mMVDSurfaceView == null) {
			return;
		}

		Log.d(TAG, "removeEmbeddedMVDView: " + mMVDSurfaceView);
		Activity activity = getActivity();
		if (activity == null || mvdSurfaceLayout == null) {
			return;
		}
		ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();

		ArrayList<View> arrView = new ArrayList<View>();
		getSubView(rootView, "    ", arrView);
		Log.d(TAG, "arrView.size = " + arrView.size());
		if (!arrView.isEmpty()) {
			Log.d(TAG, arrView.get(0).getClass().getName() + "idx:" + 0 + "; view:" + arrView.get(0));
		}
		Log.d(TAG, "arrView.size = " + arrView.size());
		for (int i = 0; i < arrView.size(); i ++) {
			SurfaceView v = (SurfaceView)arrView.get(i);
			Log.d(TAG, "gmvd0 : " + v);
			ViewGroup parent = (ViewGroup)v.getParent();
			rootView.removeView(v);
			// The wrapper is emptied first, then removed from its own parent. The cast relies on
			// every MVDSurfaceView being wrapped in a LinearLayout, as the install methods do.
			parent.removeAllViews();
			if (parent != null) {
				Log.d(TAG, "gmvd0 : " + v);
				Log.d(TAG, "gmvd0 parent: " + parent);
				((ViewGroup)parent.getParent()).removeView((LinearLayout) parent);

			}
		}
		rootView.removeView(mvdSurfaceLayout);
		mvdSurfaceLayout.removeAllViews();
		mMVDSurfaceView = null;
		mMVDSurfaceHolder = null;
		mvdSurfaceLayout = null;
		if (bMVDCover) {
			mHomeListen.stop();
			mHomeListen = null;
			if (videoSurfaceLayout != null) {
				videoSurfaceLayout.removeAllViews();
			}
			mVideoSurfaceView = null;
			mVideoSurfaceHolder = null;
			videoSurfaceLayout = null;
		}
	}

	/**
	 * Posts removal to the UI thread. It does nothing when no surface is installed.
	 */
	public void removeMVDView() {
		final Activity activity = getActivity();
		if (getActivity() == null) {
			return;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Activity activity = getActivity();
				if ((activity == null) || (mMVDSurfaceView == null)) {
					return;
				}
				removeEmbeddedMVDView();
				mIsEmbeddedMode = false;
				uiToastMessage("Removed MVDView.");
			}
		});
	}

	/**
	 * Full depth-first pre-order search that keeps scanning later siblings when a subtree has no
	 * match. It returns the first view whose class name contains name, or null.
	 */
	public static View searchView(ViewGroup viewTree, String name) {

		for (int i = 0, count = viewTree.getChildCount(); i < count; i++) {
			View child = viewTree.getChildAt(i);
			if (child.getClass().getName().indexOf(name) >= 0) {
				return child;
			}
			else if (child instanceof ViewGroup) {
				View found = searchView((ViewGroup) child, name);
				if (found != null) {
					return found;
				}
			}
		}

		return null;
	}

	/**
	 * Logs the tree with four extra spaces per level; it always returns null.
	 */
	public static View showSubView(ViewGroup viewTree, String prefix) {
		for (int i = 0, count = viewTree.getChildCount(); i < count; i++) {
			View child = viewTree.getChildAt(i);
			Log.d(TAG,prefix + "idx:" + i + "; view:" + child);
			if (child instanceof ViewGroup) {

				showSubView((ViewGroup) child, prefix + "    ");
			}
		}
		return null;
	}

	/**
	 * Starts at v's parent and climbs until a class name contains "FrameLayout", so v itself is
	 * never tested.
	 */
	private static ViewGroup findParentLayout(View v) {
		if (v == null) {
			return null;
		}

		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent.getClass().getName().indexOf("FrameLayout") >= 0) {
			return parent;
		}

		return findParentLayout(parent);
	}

	 /**
	  * Default install: the target container is the game view's nearest FrameLayout ancestor. In
	  * under mode the layouts are appended and the game view is raised to the top media-overlay
	  * layer with a new pixel format, so the MVD surfaces lie beneath it. In over mode they are
	  * appended with the game view left unchanged. If no game view is found, the wrappers are
	  * built but nothing is attached.
	  */
	 protected void installMVDView() {
		 if (mMVDSurfaceView == null) {
		 return;
		 }
		
		 Activity activity = getActivity();
		 if (activity != null) {
		 ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
			 gameViewGroup = rootView;
		 ViewGroup.LayoutParams rootLayoutParam = rootView.getLayoutParams();
		
		 setLayoutInDisplayCutoutMode(activity);
			 showSubView(gameViewGroup, "    ");
			 
		 SurfaceView gameView = (SurfaceView) searchView(rootView, mGameViewName);
		 mvdSurfaceLayout = new LinearLayout(activity);
			 // Uses the root's current pixel size, which is 0x0 if the root has not been laid out
			 // yet.
			 ViewGroup.LayoutParams mvdParams = new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight());
		 mvdSurfaceLayout.setLayoutParams(mvdParams);
			 mvdSurfaceLayout.addView(mMVDSurfaceView);

			 ViewGroup.LayoutParams videoParams = null;
			 if (bMVDCover) {
				 videoSurfaceLayout = new LinearLayout(activity);
				 videoParams = new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight());
				 videoSurfaceLayout.setLayoutParams(videoParams);
				 videoSurfaceLayout.addView(mVideoSurfaceView);
			 }

			 if (gameView != null) {
				 ViewGroup parentLayout = findParentLayout(gameView);
				 if (parentLayout != null) {
					 rootView = parentLayout;
				 } else {
					 rootView = (ViewGroup) gameView.getParent();
				 }
			 }
		
			 boolean unityEmbeddedMode = mIsUnityHostMode;
		 if (gameView != null) {
			 if (mbEnableUnderView) { // under game view, game needs to add MVDView to its parent
				 if (videoParams == null) {
					 rootView.addView(mvdSurfaceLayout, new ViewGroup.LayoutParams(mvdParams.width, mvdParams.height));
					 gameView.setZOrderOnTop(true);
					 gameView.setZOrderMediaOverlay(true);
					 mMVDSurfaceView.setFocusable(false);
					 mvdSurfaceLayout.setFocusable(false);
				 } else {
					 rootView.addView(mvdSurfaceLayout, new ViewGroup.LayoutParams(mvdParams.width, mvdParams.height));
					 rootView.addView(videoSurfaceLayout, new ViewGroup.LayoutParams(videoParams.width, videoParams.height));
					 mMVDSurfaceView.setFocusable(false);
					 mvdSurfaceLayout.setFocusable(false);
					 mVideoSurfaceView.setFocusable(false);
					 videoSurfaceLayout.setFocusable(false);
				 }
				 gameView.setZOrderOnTop(true);
				 gameView.setZOrderMediaOverlay(true);
				 gameView.getHolder().setFormat(-3);
			 }
			 else { // over game view, state does not change for game, needs to add mvdview to game's parent
				 int gameIndex = rootView.indexOfChild(gameView);
				 // Index -1 appends the wrapper as the container's last child, drawing it after
				 // the game view.
				 rootView.addView(mvdSurfaceLayout, -1,
						 new ViewGroup.LayoutParams(mvdParams.width, mvdParams.height));
				 if (videoParams != null) {
					 rootView.addView(videoSurfaceLayout, new ViewGroup.LayoutParams(videoParams.width,videoParams.height));
					 mVideoSurfaceView.setFocusable(false);
					 videoSurfaceLayout.setFocusable(false);
				 }

				 mMVDSurfaceView.setFocusable(false);
				 mvdSurfaceLayout.setFocusable(false);
			 }
				// The game view stays focusable so input keeps reaching the host, while every MVD
				// surface and wrapper is set non-focusable.
				gameView.setFocusable(true);
				gameView.setFocusableInTouchMode(true);
				 showSubView(gameViewGroup, "    ");
		 }
		 }
	 }

	/**
	 * Lowers the whole window's opacity to half.
	 */
	private void setActivityAlphaLevel(Activity activity) {
		if (activity == null) {
			return;
		}
		Window window = activity.getWindow();
		WindowManager.LayoutParams winParams = window.getAttributes();
		winParams.alpha = 0.5f;
		window.setAttributes(winParams);
	}

	/**
	 * Applies only on API 28 and above. The window attributes are written back even when the mode
	 * already matched.
	 */
	private void setLayoutInDisplayCutoutMode(Activity activity) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			final int fit = 1;
			if (lp.layoutInDisplayCutoutMode != fit) {
				lp.layoutInDisplayCutoutMode = fit;
			}
			activity.getWindow().setAttributes(lp);
		}
	}

	/**
	 * Chooses the install method by preferredOrientation: 1 goes to installMVDView_1, 2 to
	 * installMVDView_2, and any other value to installMVDView. A RuntimeException becomes a false
	 * result plus a toast. True is returned even when the install found no game view.
	 */
	public boolean addEmbeddedMVDView(int preferredOrientation) {
		Activity activity = getActivity();
		if (activity != null) {
			try {
				boolean result = createMVDView(activity);
				if (result == false) {
					uiToastMessage("Embedded UI, Fail to create MVD view");
					return false;
				}
				switch (preferredOrientation) {
				case 0x01:
					installMVDView_1();
					break;
				case 0x02:
					installMVDView_2();
					break;
				default:
					installMVDView();

				}

				return true;
			}
			catch (RuntimeException e) {
				uiToastMessage("Embedded UI, Fail with Runtime Exception:" + e);
				return false;
			}
		}
		else {
			return false;
		}
	}

	/**
	 * Always returns true. The toast is shown only while mbEnableShowToast is set, and is posted
	 * to the UI thread so callers on any thread may use it.
	 */
	public static boolean uiToastMessage(final String message) {
		if (mbEnableShowToast == true) {
			final Activity activity = getActivity();
			if (activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
						toast.show();
					}
				});
			}
		}
		return (true);
	}

	public static boolean hostToastMessage(final String message) {
		if (mbEnableShowToast == true) {
			final Activity activity = getActivity();
			if (activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
						toast.show();
					}
				});
			}
		}
		return true;
	}

	/**
	 * The listener is created in a posted task, so mHomeListen stays null until that task runs.
	 * Both callbacks record mExited and then call draw(-1, mLastRotation) on the video callback,
	 * which createMVDView assigns before calling this.
	 */
	private void initHomeListen() {
		final Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mHomeListen = new HomeListen(getActivity());

					mHomeListen.setOnHomeBtnPressListener(new HomeListen.OnHomeBtnPressLitener() {
						@Override
						public void onHomeBtnPress() {
							mExited = 1;
							mGVSurfaceCallback.draw(-1,mLastRotation);
							Log.d(TAG, "iris listener: nav bar HOME button clicked ");
							hostToastMessage("User按Home键！");
						}

						@Override
						public void onHomeBtnLongPress() {
							mExited = 2;
							mGVSurfaceCallback.draw(-1,mLastRotation);
							Log.d(TAG, "iris listener: nav bar RecentApps button clicked ");
							hostToastMessage("User按RecentApps键！");
						}
					});

					mHomeListen.start();
				}
			});
		}
	}

	public static void showToast(boolean value) {
		mbEnableShowToast = value;
	}

	/**
	 * Sets the under-view flag, which only affects placement done by a later install and Z order
	 * set by later layout updates.
	 */
	public static void showMVDView(boolean value){
	    mbEnableUnderView = value;
    }

	/**
	 * The slot argument is ignored; the call only enables the second surface.
	 */
	public void enableDualChannel(int slot) {
		bMVDCover = true;
	}

	/**
	 * Uses the game view's direct parent as the container. In under mode the game view is removed
	 * and re-added last with MATCH_PARENT. Example with parent [game]: index 0 gives [video, mvd,
	 * game], and index -1 gives [mvd, video, game]. In over mode the wrappers go straight after
	 * the game view: [game, mvd, video].
	 */
	protected void installMVDView_1() {
		Log.d(TAG, "installMVDView_1");

		if (mMVDSurfaceView == null) {
			return;
		}

		final Activity activity = getActivity();
		if (activity != null) {
			ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
			gameViewGroup = rootView;
			ViewGroup.LayoutParams rootLayoutParam = rootView.getLayoutParams();

			setLayoutInDisplayCutoutMode(activity);
			showSubView(gameViewGroup, "    ");

			SurfaceView gameView = (SurfaceView) searchView(rootView, mGameViewName);
			mvdSurfaceLayout = new LinearLayout(activity);
			ViewGroup.LayoutParams mvdParams = new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight());
			mvdSurfaceLayout.setLayoutParams(mvdParams);
			mvdSurfaceLayout.addView(mMVDSurfaceView);

			ViewGroup.LayoutParams videoParams = null;
			if (bMVDCover) {
				videoSurfaceLayout = new LinearLayout(activity);
				videoParams = new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight());
				videoSurfaceLayout.setLayoutParams(videoParams);
				videoSurfaceLayout.addView(mVideoSurfaceView);
			}

			if (gameView != null) {
				rootView = (ViewGroup) gameView.getParent();
			}

            int index = (mIsUnityHostMode == true) ? 0 : -1;

            if (gameView != null) {
				if (mbEnableUnderView) {
                    Log.d(TAG,"mbEnableUnderView:"+mbEnableUnderView);
                    rootView.removeView(gameView);
                    rootView.addView(
							mvdSurfaceLayout, index, new ViewGroup.LayoutParams(mvdParams.width, mvdParams.height));

					if (videoParams != null) {

                        rootView.addView(videoSurfaceLayout, index,
                                new ViewGroup.LayoutParams(videoParams.width,videoParams.height));
                    }
                    rootView.addView(gameView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					gameView.getHolder().setFormat(PixelFormat.TRANSPARENT);
				}
				else { // over game view, state does not change for game, needs to add mvdview to game's parent
					Log.d(TAG,"mbEnableUnderView:"+mbEnableUnderView);

                    int idx = rootView.indexOfChild(gameView);
                    rootView.addView(mvdSurfaceLayout, idx+1, new ViewGroup.LayoutParams(mvdParams.width, mvdParams.height));
                    mMVDSurfaceView.setFocusable(false);
					mvdSurfaceLayout.setFocusable(false);

					if (videoParams != null) {
						rootView.addView(videoSurfaceLayout, idx+2, new ViewGroup.LayoutParams(videoParams.width,videoParams.height));
						mVideoSurfaceView.setFocusable(false);
						videoSurfaceLayout.setFocusable(false);
                    }
				}
				gameView.setFocusable(true);
				gameView.setFocusableInTouchMode(true);
                showSubView(gameViewGroup, "    ");
            }
		}
	}

	/**
	 * Attaches only the video wrapper: it is appended to the game view's parent and raised to the
	 * top media-overlay layer with a transparent format. The main MVD wrapper is built but not
	 * added. mbEnableUnderView is only logged here.
	 */
	protected void installMVDView_2() {
		Log.d(TAG, "installMVDView_2");

		if (mMVDSurfaceView == null) {
			return;
		}

		final Activity activity = getActivity();

		if (activity != null) {
			ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
			gameViewGroup = rootView;
			ViewGroup.LayoutParams rootLayoutParam = rootView.getLayoutParams();
			setLayoutInDisplayCutoutMode(activity);
			showSubView(gameViewGroup, "    ");
			
			SurfaceView gameView = (SurfaceView) searchView(rootView, mGameViewName);
			mvdSurfaceLayout = new LinearLayout(activity);
			ViewGroup.LayoutParams mvdParams = new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight());
		    mvdSurfaceLayout.setLayoutParams(mvdParams);
		    mvdSurfaceLayout.addView(mMVDSurfaceView);

			ViewGroup.LayoutParams videoParams = null;
			if (bMVDCover) {
                videoSurfaceLayout = new LinearLayout(activity);
                videoParams = new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight());
                videoSurfaceLayout.setLayoutParams(videoParams);
                videoSurfaceLayout.addView(mVideoSurfaceView);
            }

		    if (gameView != null) { 
		    	rootView = (ViewGroup) gameView.getParent();
		    }
		    
			boolean unityEmbeddedMode = mIsUnityHostMode; 
		    if (gameView != null) {
			    	Log.d(TAG,"mbEnableUnderView:"+mbEnableUnderView);
                    int idx = rootView.indexOfChild(gameView);
                    if (videoParams != null) {
                        rootView.addView(videoSurfaceLayout,
                                new ViewGroup.LayoutParams(videoParams.width,videoParams.height));
                        mVideoSurfaceView.setFocusable(false);
                        videoSurfaceLayout.setFocusable(false);

                        mVideoSurfaceView.setZOrderOnTop(true);
                        mVideoSurfaceView.setZOrderMediaOverlay(true);
                        mVideoSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
                    }

					gameView.setFocusable(true);
					gameView.setFocusableInTouchMode(true);
					showSubView(gameViewGroup, "    ");
		    }
		}
	}

	private static native void initJNILib();

	private static native void uninitJNILib();
}
