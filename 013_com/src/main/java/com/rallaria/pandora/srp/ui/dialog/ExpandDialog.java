/*
 * A movable floating panel with back, record and video-manager buttons, a loading spinner, a
 * progress wheel and a red dot. Updates from any thread go through sendMsg to a main-looper
 * handler: WHAT_PROGRESS shows the wheel for values below 360 and hides it at 360 or more, and
 * WHAT_RED_DOT toggles the dot and saves it to SharedPreferences. Tapping record registers an
 * observer for start success and start failure. That observer closes this panel and asks
 * SrpUIController for the recording panel or the plain record panel, and onDestroy removes it. The
 * red-dot flag is static, shared by every instance, and saved again when the panel is destroyed.
 */
package com.rallaria.pandora.srp.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.rallaria.pandora.srp.cache.SharedPreferences;
import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.event.ER;
import com.rallaria.pandora.srp.event.Event;
import com.rallaria.pandora.srp.event.EventCenter;
import com.rallaria.pandora.srp.event.EventSource;
import com.rallaria.pandora.srp.event.Observer;
import com.rallaria.pandora.srp.ui.SrpUIController;
import com.rallaria.pandora.srp.ui.component.MovableClickFloatPanel;
import com.rallaria.pandora.srp.ui.component.ProgressWheel;
import com.rallaria.pandora.srp.util.RecordControllerActivity;
import com.rallaria.pandora.srp.util.ResUtil;
import com.rallaria.pandora.srp.util.log.LogUtil;

public class ExpandDialog extends MovableClickFloatPanel implements View.OnClickListener {

	private static final int WHAT_RED_DOT = 1;
	private static final int WHAT_PROGRESS = 0;
	/**
	 * Static, so it is shared by all instances; onCreate reloads it from preferences.
	 */
	private static boolean mIsRedDot;
	private String TAG = "PSR ExpandDialog";


	private ImageView mRedDot;
	private ProgressBar mRecordStatusLoadProgress;
	private ImageView mBtn_record;

	private ProgressWheel mProgressWheel;
	private Context mContext;

	/**
	 * Uses the main looper so view changes run on the UI thread even when sendMsg is called from
	 * another thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case WHAT_PROGRESS:
				// obj must be an Integer; a null obj fails when unboxed.
				int progress = (Integer) msg.obj;
				LogUtil.i(TAG,"progress =" + progress);
				if (mProgressWheel != null) {
					// Example: 360 hides the wheel, while 359 shows it and sets 359.
					if (progress >= 360) {
						mProgressWheel.setVisibility(View.INVISIBLE);
					} else {
						mProgressWheel.setVisibility(View.VISIBLE);
						mProgressWheel.setProgress(progress);
					}
				}
				break;
			case WHAT_RED_DOT:
				boolean status = (Boolean) msg.obj;
				LogUtil.i(TAG,"redDot =" + status);
				mIsRedDot = status;
				// Relies on onCreate having assigned mRedDot before the message arrives.
				if (mIsRedDot) {
					mRedDot.setVisibility(View.VISIBLE);
				} else {
					mRedDot.setVisibility(View.GONE);
				}
				SharedPreferences.getInstance().setOpenRedDot(mIsRedDot);
				break;
			}
		}
	};

	/**
	 * 监听录制状态，关闭当前浮窗并切换到录制浮窗
	 */
	private Observer mRecordStateListener = new Observer() {
		@Override
		public void onNotify(Event event) {
			if (event == null) {
				return;
			}
			// The observer is registered only for these two codes; a null event is ignored.
			switch (event.what) {
			case ER.RecordStatus.STATUS_START_SUCCESS: // 开始录制
				finish();
				SrpUIController.getInstance().showRecordDialogForRecording(mContext);
				break;
			case ER.RecordStatus.STATUS_START_FAIL:
				finish();
				SrpUIController.getInstance().showRecordDialog(mContext, false);
				break;

			default:
				break;
			}
		}

	};

	public ExpandDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		Context context = getContext();
		// The layout and every view id are resolved by name through ResUtil.
		setContentView(ResUtil.getLayoutId(context, "psr_layout_float_record_expand"));
		View backBtn = findViewById(ResUtil.getId(context, "ic_back"));
		backBtn.setOnClickListener(this);
		mBtn_record = (ImageView) findViewById(ResUtil.getId(context, "btn_record"));
		mBtn_record.setOnClickListener(this);
		ImageView btn_manager = (ImageView) findViewById(ResUtil.getId(context, "btn_videomanager"));
		btn_manager.setOnClickListener(this);

		mRecordStatusLoadProgress = (ProgressBar) findViewById(ResUtil.getId(context,"record_loading_icon"));
		mProgressWheel = (ProgressWheel) findViewById(ResUtil.getId(context,
				"pb_progress"));

		mRedDot = (ImageView) findViewById(ResUtil.getId(context, "red_dot"));
		// The initial dot state comes from preferences and replaces any value left by an earlier
		// instance.
		mIsRedDot = SharedPreferences.getInstance().isRedDotShow();
		if (mIsRedDot) {
            mRedDot.setVisibility(View.VISIBLE);
        } else {
            mRedDot.setVisibility(View.GONE);
        }

		// Starts with the spinner hidden and the record button clickable.
		setRecordStatusDialogLoading(false);

		// A touch outside the panel closes it.
		setFinishOnTouchOutside(true);
		
        // When the lock-position setting is on, the panel cannot be dragged.
        if (UserSettings.getBoolean(UserSettings.KEY_LOCK_POSITION, false)) {
        	lockMove();
        }
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * While loading, the spinner shows and the record button stops taking clicks, which blocks a
	 * second record request.
	 */
	public void setRecordStatusDialogLoading(boolean isShow) {
    	int visibility;
    	if (isShow) {
    		visibility = View.VISIBLE;
    	} else {
    		visibility = View.GONE;
    	}
    	mRecordStatusLoadProgress.setVisibility(visibility);
    	mBtn_record.setClickable(!isShow);
    }
	
	@Override
	public void onClick(final View v) {
		// 防抖动,500ms内不允许重复点击
		v.setEnabled(false);
		// The view re-enables itself 500 ms later, so taps in that window are ignored.
		v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 500);
		int id = v.getId();
		// Ids are resolved at runtime, so they are compared in an if-chain; a switch needs
		// constant case values.
		if (id == ResUtil.getId(getContext(), "ic_back")) {
			finish();
			SrpUIController.getInstance().showRecordDialog(mContext, false);
		} else if (id == ResUtil.getId(getContext(), "btn_record")) {
			// The observer is added before recording is requested, so the start result is received
			// even if it is delivered during the request.
			EventCenter.addUIObserver(mRecordStateListener, "RecordStatus",
					ER.RecordStatus.STATUS_START_SUCCESS, ER.RecordStatus.STATUS_START_FAIL);
			// When the activity-layer setting is on, the request goes through
			// RecordControllerActivity; otherwise mRecordMgr handles it directly.
			if (UserSettings.getBoolean(UserSettings.KEY_ACTIVITY_LAYER_SUPPORT, false)) {
				RecordControllerActivity.recordHandler(2, mContext);
			} else {
				mRecordMgr.prepareRecordEnv(2);
			}
		}  else if (id == ResUtil.getId(getContext(), "btn_videomanager")) {
			mRecordMgr.dispatchResult(4,
					0, "");
		} 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// Prevent the back-key from being sent when dialog is showing, so when user press the key continuously, the onKeyDown in activity may be executed various times.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Message.obtain takes a message from the shared pool; this method can be called from any
	 * thread.
	 */
	public void sendMsg(int what, Object obj) {
		Message m = Message.obtain();
		m.what = what;
		m.obj = obj;
		mHandler.sendMessage(m);
	}
	
	/**
	 * The static flag changes at once, but the view and the saved preference are updated later on
	 * the main thread.
	 */
	public void updateRedDot(boolean isRedDot) {
		mIsRedDot = isRedDot;
		sendMsg(WHAT_RED_DOT, mIsRedDot);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Saves the last flag value when the panel closes.
		SharedPreferences.getInstance().setOpenRedDot(mIsRedDot);
		// Uses the same source and codes that the record tap registered with.
		EventCenter.removeObserver(mRecordStateListener, new EventSource(
				"RecordStatus"),
				ER.RecordStatus.STATUS_START_SUCCESS, ER.RecordStatus.STATUS_START_FAIL);
	}

}
