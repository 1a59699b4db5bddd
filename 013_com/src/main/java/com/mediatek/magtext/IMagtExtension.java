/*
 * Binder interface for the MAGT extension service. Clients release the session, register and
 * unregister app-event callbacks, push key and value config strings, register named event
 * services, and fetch an event receiver binder by type. Stub.onTransact verifies the interface
 * token, unpacks the arguments and runs the subclass's method; for every call except
 * SendConfigData it then writes the no-exception marker and the result. asInterface returns the
 * local object or a MagtExtensionProxy, and setDefaultImpl stores a once-only fallback in a static
 * field of that proxy class.
 */
package com.mediatek.magtext;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMagtExtension extends IInterface
{
	int Release() throws RemoteException;
	int RegisterEventCallback(IAppEventCallback cb) throws RemoteException;
	int UnregisterEventCallback(IAppEventCallback cb) throws RemoteException;
	void SendConfigData(String key, String val) throws RemoteException;
	int RegisterEventService(String svc_name, IBinder binder) throws RemoteException;
	int UnregisterEventService(String svc_name) throws RemoteException;
	IBinder GetEventReceiver(String evt_type) throws RemoteException;

	abstract class Stub extends Binder implements IMagtExtension
	{
		private static final String DESCRIPTOR = "com.mediatek.magtext.IMagtExtension";
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}
		/**
		 * Returns the object itself when the binder is local, a new MagtExtensionProxy for a
		 * remote binder, and null for null.
		 */
		public static IMagtExtension asInterface(IBinder iface)
		{
			if(iface == null)
				return null;
			IInterface tmp = iface.queryLocalInterface(DESCRIPTOR);
			if(tmp!=null && tmp instanceof IMagtExtension)
				return (IMagtExtension) tmp;
			return new MagtExtensionProxy(iface);
		}
		public IBinder asBinder()
		{
			return this;
		}
        /**
         * A second call with a default already stored throws IllegalStateException. Passing null
         * stores nothing and returns false.
         */
        public static boolean setDefaultImpl(IMagtExtension impl) {
    	    if (MagtExtensionProxy.defaultImpl != null) {
    	        throw new IllegalStateException("setDefaultImpl() called twice");
    	    }
    	    if (impl != null) {
    	            MagtExtensionProxy.defaultImpl = impl;
    	            return true;
    	        }
    	        return false;
    	    }		
    	public static IMagtExtension getDefaultImpl() {
    	        return MagtExtensionProxy.defaultImpl;
    	}		
		@Override
		public boolean onTransact(int reqId, Parcel data, Parcel reply, int flag) throws RemoteException
		{
			switch(reqId)
			{
			case IBinder.INTERFACE_TRANSACTION:
			{
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case IMagtExtension.TRANSACTION_Release:
			{
				data.enforceInterface(DESCRIPTOR);
				int val = this.Release();
				reply.writeNoException();
				reply.writeInt(val);
				return true;
			}
			case IMagtExtension.TRANSACTION_RegisterEventCallback:
			{
				data.enforceInterface(DESCRIPTOR);
				// The raw binder is wrapped back into an IAppEventCallback, so when the client is
				// in another process the service calls OnAppStateChanged through a one-way
				// AppEventCallbackProxy. A null binder gives a null cb.
				IAppEventCallback cb = IAppEventCallback.Stub.asInterface(data.readStrongBinder());
				int val = this.RegisterEventCallback(cb);
				reply.writeNoException();
				reply.writeInt(val);
				return true;
			}
			case IMagtExtension.TRANSACTION_UnregisterEventCallback:
			{
				data.enforceInterface(DESCRIPTOR);
				// For a remote client, each call creates a new proxy, so the object here is not
				// the one passed at registration. Its asBinder() returns the client's underlying
				// callback binder.
				IAppEventCallback cb = IAppEventCallback.Stub.asInterface(data.readStrongBinder());
				int val = this.UnregisterEventCallback(cb);
				reply.writeNoException();
				reply.writeInt(val);
				return true;
			}
			// No reply data is written here, not even the no-exception marker.
			case IMagtExtension.TRANSACTION_SendConfigData:
			{
				data.enforceInterface(DESCRIPTOR);
				String arg1 = data.readString();
				String arg2 = data.readString();
				this.SendConfigData(arg1, arg2);
				return true;
			}
			case IMagtExtension.TRANSACTION_RegisterEventService:
			{
				data.enforceInterface(DESCRIPTOR);
				String arg1 = data.readString();
				// The binder is passed on as is, without being wrapped in any interface.
				IBinder arg2 = data.readStrongBinder();
				int val = this.RegisterEventService(arg1, arg2);
				reply.writeNoException();
				reply.writeInt(val);
				return true;
			}
			case IMagtExtension.TRANSACTION_UnregisterEventService:
			{
				data.enforceInterface(DESCRIPTOR);
				String arg1 = data.readString();
				int val = this.UnregisterEventService(arg1);
				reply.writeNoException();
				reply.writeInt(val);
				return true;
			}
			case IMagtExtension.TRANSACTION_GetEventReceiver:
			{
				data.enforceInterface(DESCRIPTOR);
				String arg1 = data.readString();
				IBinder val = this.GetEventReceiver(arg1);
				reply.writeNoException();
				// A null receiver is written as a null binder and reads back as null on the
				// client.
				reply.writeStrongBinder(val);
				return true;
			}
			}
			return super.onTransact(reqId, data, reply, flag);
		}
	}
	class Default implements IMagtExtension
	{
		@Override
		public IBinder GetEventReceiver(String evt_type)
		{
			return null;
		}
		@Override
		public int RegisterEventCallback(IAppEventCallback cb)
		{
			return 0;
		}
		@Override
		public int RegisterEventService(String svc_name, IBinder binder)
		{
			return 0;
		}
		@Override
		public int Release()
		{
			return 0;
		}
		@Override
		public void SendConfigData(String key, String val)
		{
		}
		@Override
		public int UnregisterEventCallback(IAppEventCallback cb)
		{
			return 0;
		}
		@Override
		public int UnregisterEventService(String svc_name)
		{
			return 0;
		}
		@Override
		public IBinder asBinder()
		{
			return null;
		}
	}
	/**
	 * Codes start at +200 and run consecutively through +206, and both client and service must use
	 * these values.
	 */
	public static final int TRANSACTION_Release = IBinder.FIRST_CALL_TRANSACTION + 200;
	public static final int TRANSACTION_RegisterEventCallback = IBinder.FIRST_CALL_TRANSACTION + 201;
	public static final int TRANSACTION_UnregisterEventCallback = IBinder.FIRST_CALL_TRANSACTION + 202;
	public static final int TRANSACTION_SendConfigData = IBinder.FIRST_CALL_TRANSACTION + 203;
	public static final int TRANSACTION_RegisterEventService = IBinder.FIRST_CALL_TRANSACTION + 204;
	public static final int TRANSACTION_UnregisterEventService = IBinder.FIRST_CALL_TRANSACTION + 205;
	public static final int TRANSACTION_GetEventReceiver = IBinder.FIRST_CALL_TRANSACTION + 206;
}
