package com.prinovik.iris.mvdlibrary;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells when the user presses the navigation bar's Home button (the system closes its dialogs
 * with reason "homekey") or its recent-apps button (reason "recentapps").
 */
class HomeListen {
    interface OnHomeBtnPressLitener {
        void onHomeBtnPress();

        void onHomeBtnLongPress();
    }

    private final Activity mActivity;
    private OnHomeBtnPressLitener mListener;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if (mListener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                mListener.onHomeBtnPress();
            } else if (reason.equals("recentapps")) {
                mListener.onHomeBtnLongPress();
            }
        }
    };

    HomeListen(Activity activity) {
        mActivity = activity;
    }

    void setOnHomeBtnPressListener(OnHomeBtnPressLitener listener) {
        mListener = listener;
    }

    void start() {
        mActivity.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_EXPORTED);
    }

    void stop() {
        mActivity.unregisterReceiver(mReceiver);
    }
}
