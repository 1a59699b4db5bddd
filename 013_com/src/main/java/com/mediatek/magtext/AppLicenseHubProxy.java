/*
 * Client-side proxy for IAppLicenseHub that marshals each call into a Parcel, sends it
 * synchronously to the wrapped remote binder and unmarshals the result. Every method follows the
 * same order: write the interface token, write the arguments in the exact order
 * IAppLicenseHub.Stub.onTransact reads them, transact, then read the exception marker before the
 * result. If transact returns false and a default implementation was registered through the Stub,
 * that implementation answers instead.
 */
package com.mediatek.magtext;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppLicenseHubProxy implements IAppLicenseHub
{
	public AppLicenseHubProxy(IBinder remote)
	{
		this.remote = remote;
	}
	public final IBinder asBinder()
	{
		return remote;
	}
	public static IAppLicenseHub defaultImpl;
	public int requestDeviceId() throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(IAppLicenseHub.Stub.DESCRIPTOR);
			// Flag 0 makes this a blocking call whose answer lands in _reply.
			if(!remote.transact(IAppLicenseHub.Stub.TRANSACTION_requestDeviceId, _data, _reply, 0) && IAppLicenseHub.Stub.getDefaultImpl() != null)
			{
				return IAppLicenseHub.Stub.getDefaultImpl().requestDeviceId();
			}
			// Rethrows any exception the remote side wrote into the reply. It must come before
			// reading the value, because the Stub writes the no-exception marker first.
			_reply.readException();
			return _reply.readInt();
		}
		finally
		{
			// Both Parcels are recycled on every exit, including the early return through the
			// default implementation.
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
			_data.writeInterfaceToken(IAppLicenseHub.Stub.DESCRIPTOR);
			if(!remote.transact(IAppLicenseHub.Stub.TRANSACTION_requestDeviceFullId, _data, _reply, 0) && IAppLicenseHub.Stub.getDefaultImpl() != null)
			{
				return IAppLicenseHub.Stub.getDefaultImpl().requestDeviceFullId();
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
			_data.writeInterfaceToken(IAppLicenseHub.Stub.DESCRIPTOR);
			_data.writeInt(reqType);
			_data.writeString(package_name);
			if(!remote.transact(IAppLicenseHub.Stub.TRANSACTION_requestAppLicense, _data, _reply, 0) && IAppLicenseHub.Stub.getDefaultImpl() != null)
			{
				return IAppLicenseHub.Stub.getDefaultImpl().requestAppLicense(reqType, package_name);
			}
			_reply.readException();
			// A null array written by the remote side comes back as null here rather than as an
			// empty array.
			return _reply.createByteArray();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}
	public int resetDatabase() throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(IAppLicenseHub.Stub.DESCRIPTOR);
			if(!remote.transact(IAppLicenseHub.Stub.TRANSACTION_resetDatabase, _data, _reply, 0) && IAppLicenseHub.Stub.getDefaultImpl() != null)
			{
				return IAppLicenseHub.Stub.getDefaultImpl().resetDatabase();
			}
			_reply.readException();
			return _reply.readInt();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}
	public int storeAppLicense(int respType, String package_name, byte[] lic_content) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(IAppLicenseHub.Stub.DESCRIPTOR);
			_data.writeInt(respType);
			_data.writeString(package_name);
			// A null lic_content is written as a length of -1, which the Stub's createByteArray
			// turns back into null.
			_data.writeByteArray(lic_content);
			if(!remote.transact(IAppLicenseHub.Stub.TRANSACTION_storeAppLicense, _data, _reply, 0) && IAppLicenseHub.Stub.getDefaultImpl() != null)
			{
				return IAppLicenseHub.Stub.getDefaultImpl().storeAppLicense(respType, package_name, lic_content);
			}
			_reply.readException();
			return _reply.readInt();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}
	public final IBinder remote;
}
