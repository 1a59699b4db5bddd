/*
 * Client-side proxy that turns an IAppEventCallback call into a one-way binder transaction on the
 * wrapped remote object.
 */
package com.mediatek.magtext;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppEventCallbackProxy implements IAppEventCallback
{
    public AppEventCallbackProxy(IBinder remote)
    {
        this.remote = remote;
    }
    public final IBinder asBinder()
    {
        return remote;
    }
    public static IAppEventCallback defaultImpl;
    public void OnAppStateChanged(String package_name, String process_name, int eventType, int displayID, int sessionEvent) throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken(IAppEventCallback.Stub.DESCRIPTOR);
            _data.writeString(package_name);
            _data.writeString(process_name);
            _data.writeInt(eventType);
            _data.writeInt(displayID);
            _data.writeInt(sessionEvent);
	        // FLAG_ONEWAY with a null reply means the call returns without waiting. The static
	        // default implementation runs only when transact returns false and a default has been
	        // set.
	        if (remote.transact(IAppEventCallback.Stub.TRANSACTION_OnAppStateChanged, _data, null, IBinder.FLAG_ONEWAY) || IAppEventCallback.Stub.getDefaultImpl() == null) {
	            return;
	        }
	        IAppEventCallback.Stub.getDefaultImpl().OnAppStateChanged(package_name, process_name, eventType, displayID, sessionEvent);
        }
        finally
        {
            // Runs on every path, including a thrown RemoteException, so the pooled Parcel always
            // goes back to the pool.
            _data.recycle();
        }
    }
    public final IBinder remote;
}
