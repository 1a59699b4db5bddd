/*
 * Binder interface for a one-method app-state callback. Stub receives OnAppStateChanged
 * transactions and dispatches them to a subclass, AppEventCallbackProxy sends them from the
 * client, and asInterface picks between the two. The argument order written by the proxy and read
 * in onTransact (two strings, then three ints) is the wire contract, so both sides must change
 * together.
 */
package com.mediatek.magtext;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppEventCallback extends IInterface
{
    public void OnAppStateChanged(String package_name, String process_name, int eventType, int displayID, int sessionEvent) throws RemoteException;
    abstract class Stub extends Binder implements IAppEventCallback
    {
        static final String DESCRIPTOR = "com.mediatek.magtext.IAppEventCallback";
        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Returns the local Stub itself when the binder lives in this process, so calls skip
         * marshalling. A binder from another process is wrapped in a new AppEventCallbackProxy,
         * and null stays null.
         */
        public static IAppEventCallback asInterface(IBinder iface)
        {
            if(iface == null)
                return null;
             IInterface tmp = iface.queryLocalInterface(DESCRIPTOR);
             if(tmp != null && tmp instanceof IAppEventCallback)
                 return (IAppEventCallback) tmp;
             return new AppEventCallbackProxy(iface);
        }
        public IBinder asBinder()
        {
            return this;
        }
        /**
         * The default can be set only once: a second call with one already stored throws
         * IllegalStateException. Passing null stores nothing and returns false.
         */
        public static boolean setDefaultImpl(IAppEventCallback impl) {
    	    if (AppEventCallbackProxy.defaultImpl != null) {
    	        throw new IllegalStateException("setDefaultImpl() called twice");
    	    }
    	    if (impl != null) {
    	            AppEventCallbackProxy.defaultImpl = impl;
    	            return true;
    	        }
    	        return false;
    	    }
    	public static IAppEventCallback getDefaultImpl() {
    	        return AppEventCallbackProxy.defaultImpl;
    	}
        @Override
        public boolean onTransact(int reqId, Parcel data, Parcel reply, int flag)throws RemoteException
        {
            switch(reqId)
            {
            case IBinder.INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case IAppEventCallback.TRANSACTION_OnAppStateChanged:
            {
                data.enforceInterface(DESCRIPTOR);
                String package_name = data.readString();
                String process_name = data.readString();
                int eventType = data.readInt();
                int displayID = data.readInt();
                int sessionEvent = data.readInt();
                // Nothing is written to reply, which matches the proxy's one-way send that
                // supplies no reply Parcel.
                this.OnAppStateChanged(package_name, process_name, eventType, displayID, sessionEvent);
                return true;
            }
            }
            return super.onTransact(reqId, data, reply, flag);
        }
    }
    class Default implements IAppEventCallback
    {
        @Override
        public void OnAppStateChanged(String package_name, String process_name, int eventType, int displayID, int sessionEvent)
        {
        }
        @Override
        public IBinder asBinder()
        {
            return null;
        }
    }
    /**
     * Transaction code shared by proxy and Stub. Changing it on only one side makes the other side
     * fall through to super.onTransact.
     */
    public static final int TRANSACTION_OnAppStateChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
}
