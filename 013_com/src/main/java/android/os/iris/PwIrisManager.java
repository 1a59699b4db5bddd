/*
 * Wraps an IPwIrisWhiteList service for in-process callers and turns each RemoteException into a
 * logged stack trace, plus a -1 result for getters. When no service was given, each method logs a
 * warning instead. The constructor registers a local listener with the service, and the service's
 * report calls then update a cached state that getIrisState returns without a remote call.
 * clearListener unregisters the listener and setListener can register it again, with
 * mListenerInstalled tracking which applies.
 */
package android.os.iris;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

public class PwIrisManager {
    private final Context mContext;
    private final IPwIrisWhiteList mPwIrisWhiteListService;

    private static final String TAG = "PwIrisManager";

    private boolean mListenerInstalled = false;

    private int mIrisState;

    /**
     * Field initializers, including mCallback, run before this body, so the callback object
     * already exists when setListener registers it.
     */
    public PwIrisManager(Context context, IPwIrisWhiteList service) {
        mContext = context;

        mPwIrisWhiteListService = service;
        if (!mListenerInstalled)
            setListener();

    }

    public void setListener() {
        if (mPwIrisWhiteListService != null && mListenerInstalled == false) {
            try {
                // The cached state is reset before registering, so until the service's first
                // report getIrisState returns -1.
                mIrisState = -1;
                mPwIrisWhiteListService.registerCallback(mCallback);
                // The flag is set only after registerCallback returns, so a failed registration
                // leaves it false and a later setListener call retries.
                mListenerInstalled = true;
                Log.e(TAG, "PwIrisWhiteListService callback registered");
            } catch (RemoteException e) {
                Log.e(TAG, "PwIrisWhiteListService callback registeration failed");
                e.printStackTrace();
            }
        }
        else {
            Log.w(TAG, "PwIrisWhiteListService disconnected");
        }
    }

    public void clearListener() {
        mIrisState = -1;
        if (mPwIrisWhiteListService != null) {
            try {
                mPwIrisWhiteListService.unregisterCallback(mCallback);
                // A failed unregister leaves the flag true, so getIrisState keeps returning the -1
                // set above instead of -2.
                mListenerInstalled = false;
                Log.w(TAG, "PwIrisWhiteListService callback unregistered");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        else {
            Log.w(TAG, "PwIrisWhiteListService disconnected");
        }
    }

    /**
     * @param pkglist whilte list packages
     */
    public void updateWhiteList(String pkg, List<String> pkglist) {
        if (mPwIrisWhiteListService != null) {

            try {
                mPwIrisWhiteListService.updateWhiteList(pkg, pkglist);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        else {
            Log.w(TAG, "PwIrisWhiteListService disconnected");
        }
    }

    public int getIrisType() {
        if (mPwIrisWhiteListService != null) {
            try {
                // A RemoteException is reported as -1, the same value used when no service was
                // given, so callers cannot tell the two apart.
                return mPwIrisWhiteListService.getIrisType();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1;
            }
        }
        else {
            Log.w(TAG, "PwIrisWhiteListService disconnected");
            return -1;
        }
    }

    /* iris state last reported through the callback;
    -2 when no listener is installed, -1 when the service is missing */
    public int getIrisState() {
        if (mPwIrisWhiteListService != null) {
            // The cached value is overwritten with -2 rather than just returned, so after
            // clearListener it stays -2 until setListener resets it to -1.
            if (!mListenerInstalled)
                mIrisState = -2;
            Log.e(TAG, "return iris state from callback: " + mIrisState );
            return mIrisState;
        }
        else {
            Log.w(TAG, "PwIrisWhiteListService disconnected");
            return -1;
        }
    }

    public int getIrisWorkMode() {
        if (mPwIrisWhiteListService != null) {
            try {
                return mPwIrisWhiteListService.getIrisWorkMode();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1;
            }
        }
        else {
            Log.w(TAG, "PwIrisWhiteListService disconnected");
            return -1;
        }
    }

    public void setWhiteListMode(int mode) {
        if (mPwIrisWhiteListService != null) {

            try {
                mPwIrisWhiteListService.setWhiteListMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        else {
            Log.w(TAG, "PwIrisWhiteListService disconnected");
        }
    }

    public void setIrisCommand(String cmd) {
        if (mPwIrisWhiteListService != null) {

            try {
                mPwIrisWhiteListService.setIrisCommand(cmd);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        else {
            Log.w(TAG, "PwIrisWhiteListService disconnected");
        }
    }

    /**
     * report arrives through this Stub's onTransact when the service calls the registered
     * listener, and it only stores the value for getIrisState to read later.
     */
    private IPwIrisStateListenter mCallback = new IPwIrisStateListenter.Stub() {
        public void report (int deviceStatus) {
            Log.e(TAG, "PwIrisWhiteListService report iris in state: " +  deviceStatus);
            mIrisState = deviceStatus;
        }
    };

}
