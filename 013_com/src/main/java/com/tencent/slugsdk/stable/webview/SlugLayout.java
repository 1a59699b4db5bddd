/*
 * Builds the root RelativeLayout for an activity and prepares the window around it. The
 * constructor runs initLayout, which creates the layout with the configured background colour and
 * requests fullscreen immersive system UI. On screens that SlugNotchScreen reports as notched, it
 * also records the notch height and sets the window's cutout mode through reflection. Children are
 * added with addViewForLayoutParams or directly through getView, as BackButton does, and
 * setLayoutToContentView makes the layout the activity's content. If initLayout fails, layout
 * stays null and later calls log the resulting exceptions.
 */
package com.tencent.slugsdk.stable.webview;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNotchScreen;

import java.lang.reflect.Field;

public class SlugLayout {
	private static final String TAG = "SlugLayout";
	private static final int WEBVIEW_ID = 1;

	private static final String MANUFACTURER_HUAWEI = "huawei";
	private static final String MANUFACTURER_XIAOMI = "Xiaomi";
	private static final String MANUFACTURER_OPPO = "oppo";
	private static final String MANUFACTURER_VIVO = "vivo";
	private static final String METHOD_HASNOTCHINSCREEN = "hasNotchInScreen";
	private static final String METHOD_GETNOTCHSIZE = "getNotchSize";
	private static final String METHOD_ISFEATURESUPPORT = "isFeatureSupport";
	private static final String METHOD_GETINT = "getInt";
	private static final String RO_MIUI_NOTCH = "ro.miui.notch";

	private static final int VIVO_NOTCH = 0x00000020;
	private static final String LAYOUT_INDISPLAYCUTOUTMODE = "layoutInDisplayCutoutMode";
	private static final String HW_NOTCHSIZEUTIL = "com.huawei.android.util.HwNotchSizeUtil";
	private static final String SYSTEM_PROPERTIES = "android.os.SystemProperties";
	private static final String OPPO_HETEROMORPHISM = "com.oppo.feature.screen.heteromorphism";
	private static final String VIVO_FTFEATURE = "android.util.FtFeature";

	private RelativeLayout layout;
	private Activity act;
	private boolean notchScreen;
	private int backgroundColor;
	/**
	 * Read only when notchScreen is true, and otherwise left at 0.
	 */
	private int notchHeight;

	public SlugLayout(Activity act) {
		try{
			this.act = act;
			this.initLayout();
		}catch(Exception e){
			SlugLog.e(TAG, e);
		}
	}

	/**
	 * Each stage has its own try, so a failure setting UI flags or cutout mode still leaves the
	 * layout usable.
	 */
	private void initLayout(){
		try{
			layout = new RelativeLayout(act);
			backgroundColor = SlugConfig.getInstance().getBackgroundColor();
			layout.setBackgroundColor(backgroundColor);

			try{
				SlugLog.i(TAG, "start setSystemUiVisibility");
				// The flags hide the status and navigation bars and let content draw beneath them.
				// STICKY lets swiped-in bars hide again by themselves.
				act.getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
						View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}catch(Exception e){
				SlugLog.e(TAG, e);
			}

			notchScreen = SlugNotchScreen.isNotchScreen(act);
			if(notchScreen) {
				notchHeight = SlugNotchScreen.getNotchHeight(this.act);
				try {
					Window window = act.getWindow();
					WindowManager.LayoutParams lp = window.getAttributes();
					// Looked up by name through reflection; if the field is missing, the exception
					// is logged and the window keeps its attributes. The value 1 is the platform's
					// short-edges mode, which lets content extend into the cutout.
					Field layoutInDisplayCutoutMode = WindowManager.LayoutParams.class.getDeclaredField(LAYOUT_INDISPLAYCUTOUTMODE);
					layoutInDisplayCutoutMode.setInt(lp, 1);
					window.setAttributes(lp);
				}catch(Exception e){
					SlugLog.e(TAG, e);
				}
			}
		}catch(Exception e){
			SlugLog.e(TAG, e);
		}
	}

	/**
	 * Returns match-parent params. The top and bottom values are computed from the notch, but the
	 * margins set in either orientation are zero.
	 */
	public RelativeLayout.LayoutParams getLayoutParams() {
		try {
			int top = notchHeight;
			int bottom = 0;
			if (!notchScreen) {
				top = 0;
				bottom = 0;
			} else {
				bottom = notchHeight;
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			if (this.act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				params.leftMargin = 0;
				params.rightMargin = 0;
			} else {
				params.topMargin = 0;
				params.bottomMargin = 0;
			}

			return params;
		}catch(Exception e){
			SlugLog.e(TAG, e);
			// A null here reaches addView in addViewForLayoutParams, whose catch logs the failure.
			return null;
		}
	}

	/**
	 * Replaces the activity's whole content view with this layout.
	 */
	public void setLayoutToContentView() {
		try{
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_BOTTOM, WEBVIEW_ID);
			lp.addRule(RelativeLayout.ALIGN_RIGHT, WEBVIEW_ID);
			act.setContentView(layout, lp);
		}catch(Exception e){
			SlugLog.e(TAG, e);
		}
	}

	public int getBackgroundColor() {
		return this.backgroundColor;
	}

	/**
	 * Each call builds fresh params, so views never share one LayoutParams instance.
	 */
	public void addViewForLayoutParams(View v) {
		try{
			layout.addView(v, this.getLayoutParams());
		}catch(Exception e){
			SlugLog.e(TAG, e);
		}
	}

	public ViewGroup getView() {
		return layout;
	}
}
