/*
 * Binder interface for the read-only subset of the license calls: device id, full device id and
 * per-package license bytes. Stub.onTransact checks the interface token, unpacks the arguments,
 * calls the subclass, and writes the no-exception marker followed by the result. asInterface
 * returns the local object or wraps a remote binder in AppLicenseReaderProxy. Its three
 * transaction codes and argument layouts equal the first three of IAppLicenseHub, but its own
 * descriptor keeps the two interfaces apart.
 */
package com.mediatek.magtext;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppLicenseReader extends IInterface
{
	int requestDeviceId() throws RemoteException;
	String requestDeviceFullId() throws RemoteException;
	byte[] requestAppLicense(int reqType, String package_name) throws RemoteException;

	abstract class Stub extends Binder implements IAppLicenseReader
	{
		/**
		 * Private, unlike the descriptors in IAppLicenseHub and IAppEventCallback, so only this
		 * Stub can refer to it by name.
		 */
		private static final String DESCRIPTOR = "com.mediatek.magtext.IAppLicenseReader";
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}
		public static IAppLicenseReader asInterface(IBinder iface)
		{
			if(iface == null)
				return null;
			IInterface tmp = iface.queryLocalInterface(DESCRIPTOR);
			if(tmp!=null && tmp instanceof IAppLicenseReader)
				return (IAppLicenseReader) tmp;
			return new AppLicenseReaderProxy(iface);
		}
		public IBinder asBinder()
		{
			return this;
		}
        /**
         * The fallback lives in a static field of AppLicenseReaderProxy. It can be set only once:
         * a second call throws, and null returns false.
         */
        public static boolean setDefaultImpl(IAppLicenseReader impl) {
    	    if (AppLicenseReaderProxy.defaultImpl != null) {
    	        throw new IllegalStateException("setDefaultImpl() called twice");
    	    }
    	    if (impl != null) {
    	            AppLicenseReaderProxy.defaultImpl = impl;
    	            return true;
    	        }
    	        return false;
    	    }		
    	public static IAppLicenseReader getDefaultImpl() {
    	        return AppLicenseReaderProxy.defaultImpl;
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
			case IAppLicenseReader.TRANSACTION_requestDeviceId:
			{
				data.enforceInterface(DESCRIPTOR);
				int val = this.requestDeviceId();
				reply.writeNoException();
				reply.writeInt(val);
				return true;
			}
			case IAppLicenseReader.TRANSACTION_requestDeviceFullId:
			{
				data.enforceInterface(DESCRIPTOR);
				String val = this.requestDeviceFullId();
				reply.writeNoException();
				reply.writeString(val);
				return true;
			}
			case IAppLicenseReader.TRANSACTION_requestAppLicense:
			{
				data.enforceInterface(DESCRIPTOR);
				// reqType is read before package_name, which is the order the client must write
				// them in.
				int arg1 = data.readInt();
				String arg2 = data.readString();
				byte[] val = this.requestAppLicense(arg1, arg2);
				reply.writeNoException();
				reply.writeByteArray(val);
				return true;
			}
			}
			return super.onTransact(reqId, data, reply, flag);
		}
	}
	/**
	 * Returns 0 or null from every method and has no binder.
	 */
	class Default implements IAppLicenseReader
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
	}
	/**
	 * Codes +1 to +3 must match those used by any client sending calls under this descriptor.
	 */
	public static final int TRANSACTION_requestDeviceId = IBinder.FIRST_CALL_TRANSACTION + 1;
	public static final int TRANSACTION_requestDeviceFullId = IBinder.FIRST_CALL_TRANSACTION + 2;
	public static final int TRANSACTION_requestAppLicense = IBinder.FIRST_CALL_TRANSACTION + 3;
}
