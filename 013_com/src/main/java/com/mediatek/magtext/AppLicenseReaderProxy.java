package com.mediatek.magtext;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IAppLicenseReader: each method parcels its arguments, makes a blocking transact
 * and reads the reply.
 */
public final class AppLicenseReaderProxy implements IAppLicenseReader
{
	/**
	 * Written first in every call, as the interface token; it has to match the service side's
	 * descriptor.
	 */
	private static final String DESCRIPTOR = "com.mediatek.magtext.IAppLicenseReader";

	/**
	 * Set once through Stub.setDefaultImpl, and used only when transact returns false.
	 */
	public static IAppLicenseReader defaultImpl;

	public final IBinder remote;

	public AppLicenseReaderProxy(IBinder remote)
	{
		this.remote = remote;
	}

	public final IBinder asBinder()
	{
		return remote;
	}

	public int requestDeviceId() throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			// The defaultImpl result is returned directly, and no reply is read.
			if(!remote.transact(TRANSACTION_requestDeviceId, _data, _reply, 0) && defaultImpl != null)
			{
				return defaultImpl.requestDeviceId();
			}
			// Rethrows an exception that the service wrote in place of a result.
			_reply.readException();
			return _reply.readInt();
		}
		finally
		{
			// Both parcels are recycled on every path, including the defaultImpl return and thrown
			// exceptions.
			_reply.recycle();
			_data.recycle();
		}
	}

	public String requestDeviceFullId() throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			if(!remote.transact(TRANSACTION_requestDeviceFullId, _data, _reply, 0) && defaultImpl != null)
			{
				return defaultImpl.requestDeviceFullId();
			}
			_reply.readException();
			return _reply.readString();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	public byte[] requestAppLicense(int reqType, String package_name) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			// Written in a fixed order, reqType then package name, and the service reads them in
			// that order.
			_data.writeInt(reqType);
			_data.writeString(package_name);
			if(!remote.transact(TRANSACTION_requestAppLicense, _data, _reply, 0) && defaultImpl != null)
			{
				return defaultImpl.requestAppLicense(reqType, package_name);
			}
			_reply.readException();
			// createByteArray returns null when the service wrote a null array.
			return _reply.createByteArray();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}
}
