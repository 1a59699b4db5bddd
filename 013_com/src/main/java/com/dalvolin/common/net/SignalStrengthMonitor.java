/*
 * Tracks the phone's GSM signal strength by registering a PhoneStateListener with the
 * TelephonyManager. startListening registers directly when called on the main thread and otherwise
 * posts the registration to TaskExecutor. Registration succeeds at most once per monitor, and each
 * callback stores the latest value in signalStrength while holding the monitor's lock.
 */
package com.dalvolin.common.net;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.dalvolin.common.thread.TaskExecutor;
import com.dalvolin.common.utils.ThreadUtils;

import java.lang.ref.WeakReference;

public class SignalStrengthMonitor {

    private int signalStrength;

    private SignalListener listener;


    public void startListening(final @NonNull Context context) {
        if (ThreadUtils.isMainThread()) {
            registerListener(context);
        } else {
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    registerListener(context);
                }
            });
        }
    }

    private void registerListener(@NonNull Context context) {
        // A non-null listener means registration already succeeded, so repeat calls do nothing.
        if (this.listener != null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service nothing is registered and listener stays null, so a later
        // call tries again.
        if (tm == null) {
            return;
        }
        this.listener = new SignalListener(this);
        tm.listen(this.listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    private static class SignalListener extends PhoneStateListener {

        /**
         * The reference is weak so that the TelephonyManager holding this listener does not keep
         * the monitor alive, and once the monitor is collected, updates are dropped.
         */
        private final WeakReference<SignalStrengthMonitor> owner;

        SignalListener(@NonNull SignalStrengthMonitor owner) {
            super();
            this.owner = new WeakReference<SignalStrengthMonitor>(owner);
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            SignalStrengthMonitor owner = this.owner.get();
            if (owner != null) {
                // The write takes the monitor instance's own lock, the same lock any synchronized
                // method on it would use.
                synchronized (owner) {
                    owner.signalStrength = signalStrength.getGsmSignalStrength();
                }
            }
        }
    }
}
