/*
 * Binder interface for a license store, through which clients ask for device ids and per-package
 * license bytes, store license bytes, and reset the store. AppLicenseHubProxy marshals calls on
 * the client, and Stub.onTransact unpacks them on the service and calls the subclass's
 * implementation. asInterface chooses between the local object and a proxy. Each reply holds the
 * no-exception marker followed by the result, which is the order the proxy reads them back.
 */
package com.mediatek.magtext;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppLicenseHub extends IInterface
{
	int requestDeviceId() throws RemoteException;
	String requestDeviceFullId() throws RemoteException;
	byte[] requestAppLicense(int reqType, String package_name) throws RemoteException;
	int resetDatabase() throws RemoteException;
	int storeAppLicense(int respType, String package_name, byte[] lic_content) throws RemoteException;
	abstract class Stub extends Binder implements IAppLicenseHub
	{
		/**
		 * The proxy writes this as the interface token, and enforceInterface checks it here. It is
		 * package-private, so AppLicenseHubProxy in the same package can read it.
		 */
		static final String DESCRIPTOR = "com.mediatek.magtext.IAppLicenseHub";
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}
		public static IAppLicenseHub asInterface(IBinder iface)
		{
			if(iface == null)
				return null;
			IInterface tmp = iface.queryLocalInterface(DESCRIPTOR);
			if(tmp!=null && tmp instanceof IAppLicenseHub)
				return (IAppLicenseHub) tmp;
			return new AppLicenseHubProxy(iface);
		}
		public IBinder asBinder()
		{
			return this;
		}
        /**
         * Stores the fallback in the static field on AppLicenseHubProxy. It can be set only once:
         * a second call throws IllegalStateException, and null returns false without storing
         * anything.
         */
        public static boolean setDefaultImpl(IAppLicenseHub impl) {
    	    if (AppLicenseHubProxy.defaultImpl != null) {
    	        throw new IllegalStateException("setDefaultImpl() called twice");
    	    }
    	    if (impl != null) {
    	            AppLicenseHubProxy.defaultImpl = impl;
    	            return true;
    	        }
    	        return false;
    	    }		
    	public static IAppLicenseHub getDefaultImpl() {
    	        return AppLicenseHubProxy.defaultImpl;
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
			case IAppLicenseHub.TRANSACTION_requestDeviceId:
			{
				// enforceInterface rejects a Parcel whose token differs from DESCRIPTOR, such as
				// one written for the IAppLicenseReader descriptor with the same transaction code.
				data.enforceInterface(DESCRIPTOR);
				int val = this.requestDeviceId();
				reply.writeNoException();
				reply.writeInt(val);
				return true;
			}
			case IAppLicenseHub.TRANSACTION_requestDeviceFullId:
			{
				data.enforceInterface(DESCRIPTOR);
				String val = this.requestDeviceFullId();
				reply.writeNoException();
				reply.writeString(val);
				return true;
			}
			case IAppLicenseHub.TRANSACTION_requestAppLicense:
			{
				data.enforceInterface(DESCRIPTOR);
				int arg1 = data.readInt();
				String arg2 = data.readString();
				byte[] val = this.requestAppLicense(arg1, arg2);
				reply.writeNoException();
				reply.writeByteArray(val);
				return true;
			}
			case IAppLicenseHub.TRANSACTION_resetDatabase:
			{
				data.enforceInterface(DESCRIPTOR);
				int val = this.resetDatabase();
				reply.writeNoException();
				reply.writeInt(val);
				return true;
			}
			case IAppLicenseHub.TRANSACTION_storeAppLicense:
			{
				data.enforceInterface(DESCRIPTOR);
				int arg1 = data.readInt();
				String arg2 = data.readString();
				// The read order of int, string, then byte array matches the write order in
				// AppLicenseHubProxy.storeAppLicense. A length of -1 yields a null array.
				byte[] arg3 = data.createByteArray();
				int val = this.storeAppLicense(arg1, arg2, arg3);
				reply.writeNoException();
				reply.writeInt(val);
				return true;
			}
			}
			return super.onTransact(reqId, data, reply, flag);
		}
	}
	/**
	 * No-op implementation that returns 0 or null from every method and can be handed to
	 * setDefaultImpl.
	 */
	class Default implements IAppLicenseHub
	{
		@Override
		public IBinder asBinder()
		{
			return null;
		}
		@Override
		public byte[] requestAppLicense(int reqType, String package_name)
		{
			return null;
		}
		@Override
		public String requestDeviceFullId()
		{
			return null;
		}
		@Override
		public int requestDeviceId()
		{
			return 0;
		}
		@Override
		public int resetDatabase()
		{
			return 0;
		}
		@Override
		public int storeAppLicense(int respType, String package_name, byte[] lic_content)
		{
			return 0;
		}
	}
	public static final int TRANSACTION_requestDeviceId = IBinder.FIRST_CALL_TRANSACTION + 1;
	public static final int TRANSACTION_requestDeviceFullId = IBinder.FIRST_CALL_TRANSACTION + 2;
	public static final int TRANSACTION_requestAppLicense = IBinder.FIRST_CALL_TRANSACTION + 3;
	/**
	 * Codes need not be contiguous or ordered: resetDatabase is +12 and storeAppLicense is +11.
	 * These values must match across client and service.
	 */
	public static final int TRANSACTION_resetDatabase = IBinder.FIRST_CALL_TRANSACTION + 12;
	public static final int TRANSACTION_storeAppLicense = IBinder.FIRST_CALL_TRANSACTION + 11;
}
